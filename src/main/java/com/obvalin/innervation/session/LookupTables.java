/*
 * Static tables that map codes to Chinese display labels for enterprise nature, job type, publish
 * time and industry. Each call builds a new map or list, so callers can change the result without
 * affecting other callers. The key direction differs: enterpriseNatures and industries are keyed
 * by code, while jobTypes, jobTypeOptions and publishTimes are keyed by label and give back the
 * code. LinkedHashMap and List results keep insertion order, and HashMap results have no defined
 * order.
 */
package com.obvalin.innervation.session;

import com.obvalin.innervation.model.FamilyIntentDataInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public final class LookupTables {

	// 企业性质
	public static LinkedHashMap<String, String> enterpriseNatures() {
		// Keyed by code; "-1" is the no-limit entry (不限) and comes first because LinkedHashMap
		// keeps insertion order.
		LinkedHashMap<String, String> enterpriseNatures = new LinkedHashMap<String, String>();
		enterpriseNatures.put("-1", "不限");
		enterpriseNatures.put("100", "国有");
		enterpriseNatures.put("120", "合资");
		enterpriseNatures.put("140", "私营");
		enterpriseNatures.put("142", "外资");
		enterpriseNatures.put("143", "民营");
		return enterpriseNatures;
	}

	/**
	 * Keyed by label. Here 不限 maps to "0", but in jobTypeOptions it maps to "5", so the two tables
	 * cannot be swapped for each other.
	 */
	public static HashMap<String, String> jobTypes() {
		// 职位类型
		HashMap<String, String> jobTypes = new HashMap<String, String>();
		jobTypes.put("不限", "0");
		jobTypes.put("全职", "1");
		jobTypes.put("兼职", "2");
		jobTypes.put("实习", "3");
		return jobTypes;
	}

	/**
	 * Adds a combined part-time plus internship option with code "4"; iteration follows the order
	 * written here, starting with 不限.
	 */
	public static LinkedHashMap<String, String> jobTypeOptions() {
		// 职位类型选项
		LinkedHashMap<String, String> options = new LinkedHashMap<String, String>();
		options.put("不限", "5");
		options.put("全职", "1");
		options.put("兼职", "2");
		options.put("实习", "3");
		options.put("兼职+实习", "4");
		return options;
	}

	/**
	 * Keyed by label; codes go 1 through 5, then 7 for 近三月, and "0" for 不限. Iteration order does
	 * not follow the order written here.
	 */
	public static HashMap<String, String> publishTimes() {
		// 发布时间
		HashMap<String, String> publishTimes = new HashMap<String, String>();
		publishTimes.put("今天", "1");
		publishTimes.put("近三天", "2");
		publishTimes.put("近一周", "3");
		publishTimes.put("近两周", "4");
		publishTimes.put("近一月", "5");
		publishTimes.put("近三月", "7");
		publishTimes.put("不限", "0");
		return publishTimes;
	}

	/**
	 * Code-to-label map with the same 34 pairs as industryList. A lookup such as get("205")
	 * returns its label, but iteration order is undefined.
	 */
	public static HashMap<String, String> industries() {
		// 所属行业
		HashMap<String, String> industries = new HashMap<String, String>();
		// "001" is the no-limit entry.
		industries.put("001", "不限");
		industries.put("003", "电子、电器");
		industries.put("011", "机械、仪器、仪表");
		industries.put("031", "电力、机电、焊工");
		industries.put("045", "建筑、工程施工");
		industries.put("057", "运输、物流、快递、仓储");
		industries.put("065", "家政、物业、生活服务");
		industries.put("076", "裁剪缝纫、纺织印染、制鞋工");
		industries.put("089", "商业、餐饮、旅游、娱乐");
		industries.put("119", "食品、饮料");
		industries.put("127", "化工、橡胶、塑料加工");
		industries.put("145", "造纸、纸品加工");
		industries.put("151", "印刷、出版");
		industries.put("160", "冶金、地矿");
		industries.put("168", "工艺品、文体、美术品制作");
		industries.put("181", "木制品加工");
		industries.put("191", "农、林、牧、渔");
		industries.put("201", "财务、审计、统计");
		industries.put("203", "翻译");
		industries.put("204", "行政、后勤、人力资源");
		industries.put("205", "计算机、网络、技术");
		industries.put("206", "教育、培训");
		industries.put("207", "金融（银行、基金、证券、期货、投资）");
		industries.put("208", "经营管理");
		industries.put("209", "客户服务");
		industries.put("210", "贸易、采购");
		industries.put("211", "美术、设计、创意");
		industries.put("214", "生物、制药、环保");
		industries.put("215", "市场、公关、媒介类");
		industries.put("216", "文体、影视、写作、媒体");
		industries.put("218", "销售");
		industries.put("219", "医疗卫生、美容保健");
		industries.put("220", "质量管理");
		industries.put("221", "咨询、顾问、法律");

		return industries;
	}

	/**
	 * Ordered form of industries: one FamilyIntentDataInfo per code and label, in ascending code
	 * order, with the no-limit entry "001" at index 0. Any change here must also be made in
	 * industries to keep the two in step.
	 */
	public static List<FamilyIntentDataInfo> industryList() {
		// 所属行业
		List<FamilyIntentDataInfo> industries = new ArrayList<FamilyIntentDataInfo>();

		industries.add(new FamilyIntentDataInfo("001", "不限"));
		industries.add(new FamilyIntentDataInfo("003", "电子、电器"));
		industries.add(new FamilyIntentDataInfo("011", "机械、仪器、仪表"));
		industries.add(new FamilyIntentDataInfo("031", "电力、机电、焊工"));
		industries.add(new FamilyIntentDataInfo("045", "建筑、工程施工"));
		industries.add(new FamilyIntentDataInfo("057", "运输、物流、快递、仓储"));
		industries.add(new FamilyIntentDataInfo("065", "家政、物业、生活服务"));
		industries.add(new FamilyIntentDataInfo("076", "裁剪缝纫、纺织印染、制鞋工"));
		industries.add(new FamilyIntentDataInfo("089", "商业、餐饮、旅游、娱乐"));
		industries.add(new FamilyIntentDataInfo("119", "食品、饮料"));
		industries.add(new FamilyIntentDataInfo("127", "化工、橡胶、塑料加工"));
		industries.add(new FamilyIntentDataInfo("145", "造纸、纸品加工"));
		industries.add(new FamilyIntentDataInfo("151", "印刷、出版"));
		industries.add(new FamilyIntentDataInfo("160", "冶金、地矿"));
		industries.add(new FamilyIntentDataInfo("168", "工艺品、文体、美术品制作"));
		industries.add(new FamilyIntentDataInfo("181", "木制品加工"));
		industries.add(new FamilyIntentDataInfo("191", "农、林、牧、渔"));
		industries.add(new FamilyIntentDataInfo("201", "财务、审计、统计"));
		industries.add(new FamilyIntentDataInfo("203", "翻译"));
		industries.add(new FamilyIntentDataInfo("204", "行政、后勤、人力资源"));
		industries.add(new FamilyIntentDataInfo("205", "计算机、网络、技术"));
		industries.add(new FamilyIntentDataInfo("206", "教育、培训"));
		industries.add(new FamilyIntentDataInfo("207", "金融（银行、基金、证券、期货、投资）"));
		industries.add(new FamilyIntentDataInfo("208", "经营管理"));
		industries.add(new FamilyIntentDataInfo("209", "客户服务"));
		industries.add(new FamilyIntentDataInfo("210", "贸易、采购"));
		industries.add(new FamilyIntentDataInfo("211", "美术、设计、创意"));
		industries.add(new FamilyIntentDataInfo("214", "生物、制药、环保"));
		industries.add(new FamilyIntentDataInfo("215", "市场、公关、媒介类"));
		industries.add(new FamilyIntentDataInfo("216", "文体、影视、写作、媒体"));
		industries.add(new FamilyIntentDataInfo("218", "销售"));
		industries.add(new FamilyIntentDataInfo("219", "医疗卫生、美容保健"));
		industries.add(new FamilyIntentDataInfo("220", "质量管理"));
		industries.add(new FamilyIntentDataInfo("221", "咨询、顾问、法律"));

		return industries;
	}

}
