/*
 * Serializable search criteria snapshot; isEmpty checks every field except id for text, while
 * equals compares all twelve fields, id included, with null-aware string equality.
 */
package com.obvalin.innervation.model;

import java.io.Serializable;

/**
 *
 * 功能描述: 用于保存UI最近搜索、历史快照的Model
 */
public class SearchInfo implements Serializable {
	public String id; // ID
	public String keyWord; // 关键字
	public String cityName; // 城市名称
	public String cityCode; // 城市编码
	public String trade; // 行业
	public String tradeCode;
	public String companyName; // 公司名称
	public String companyCode; // 公司编码
	public String companyScale; // 公司规模
	public String companyScaleCode; // 公司规模编码
	public String updateTime; // 更新时间
	public String updateTimeCode;

	/**
	 * True only when all eleven criteria are null or empty; id is ignored, so an entry with only
	 * id set is empty, while a lone keyWord "java" makes it non-empty.
	 */
	public boolean isEmpty() {
		return !((cityCode != null && !"".equals(cityCode))
				|| (cityName != null && !"".equals(cityName))
				|| (companyName != null && !"".equals(companyName))
				|| (companyScale != null && !"".equals(companyScale))
				|| (keyWord != null && !"".equals(keyWord))
				|| (trade != null && !"".equals(trade))
				|| (updateTime != null && !"".equals(updateTime))
				|| (tradeCode != null && !"".equals(tradeCode))
				|| (companyCode != null && !"".equals(companyCode))
				|| (companyScaleCode != null && !"".equals(companyScaleCode))
				|| (updateTimeCode != null && !"".equals(updateTimeCode)));
	}

	@Override
	public String toString() {
		// Prints all twelve fields in declaration order.
		return "SearchInfo [id=" + id + ", keyWord=" + keyWord + ", cityName="
				+ cityName + ", cityCode=" + cityCode + ", trade=" + trade
				+ ", tradeCode=" + tradeCode + ", companyName=" + companyName
				+ ", companyCode=" + companyCode + ", companyScale="
				+ companyScale + ", companyScaleCode=" + companyScaleCode
				+ ", updateTime=" + updateTime + ", updateTimeCode="
				+ updateTimeCode + "]";
	}

	/**
	 * A null argument returns false; each field matches when both sides are null or hold equal
	 * strings, so two otherwise identical searches with ids "1" and "2" are unequal.
	 */
	@Override
	public boolean equals(Object obj) {
		boolean result = false;
		if (obj != null) {
			SearchInfo other = (SearchInfo) obj;
			// Empty and null are distinct here, unlike in isEmpty: a cityCode of "" does not equal
			// a null cityCode.
			if (((cityCode == null) ? (null == other.cityCode)
					: cityCode.equals(other.cityCode))
					&& ((cityName == null) ? (null == other.cityName)
							: cityName.equals(other.cityName))
					&& ((companyCode == null) ? (null == other.companyCode)
							: companyCode.equals(other.companyCode))
					&& ((companyName == null) ? (null == other.companyName)
							: companyName.equals(other.companyName))
					&& ((companyScale == null) ? (null == other.companyScale)
							: companyScale.equals(other.companyScale))
					&& ((companyScaleCode == null) ? (null == other.companyScaleCode)
							: companyScaleCode.equals(other.companyScaleCode))
					&& ((id == null) ? (null == other.id) : id
							.equals(other.id))
					&& ((keyWord == null) ? (null == other.keyWord)
							: keyWord.equals(other.keyWord))
					&& ((trade == null) ? (null == other.trade) : trade
							.equals(other.trade))
					&& ((tradeCode == null) ? (null == other.tradeCode)
							: tradeCode.equals(other.tradeCode))
					&& ((updateTime == null) ? (null == other.updateTime)
							: updateTime.equals(other.updateTime))
					&& ((updateTimeCode == null) ? (null == other.updateTimeCode)
							: updateTimeCode.equals(other.updateTimeCode))) {
				result = true;

			}
		}

		return result;
	}

}
