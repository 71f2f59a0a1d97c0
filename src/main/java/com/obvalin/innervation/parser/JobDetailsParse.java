/*
 * Parses a job-detail XML reply into result entries. Each <job> start creates a fresh
 * JobDetailsInfo and clears mCompanyInfo. The end tags of its fields copy the trimmed buffered
 * text into the job. Company type, industry and size codes are translated into labels on a
 * CompanyInfo. At </job> the job and then its company are appended to dataList, so entries
 * alternate job, company. startElement empties mBuf at every tag, which is why most branches here
 * do not clear it themselves.
 */
package com.obvalin.innervation.parser;

import android.text.TextUtils;

import com.obvalin.innervation.model.CompanyInfo;
import com.obvalin.innervation.model.JobDetailsInfo;
import com.obvalin.innervation.model.ResponseData;
import com.obvalin.innervation.session.LookupTables;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import org.xml.sax.Attributes;

/**
 * [职位详情解析类]
 * 
 */
public class JobDetailsParse extends BaseParser {
	/**
	 * Created at the first company code tag of each job; every job gets its own object.
	 */
	public CompanyInfo mCompanyInfo;
    /**
     * 职位
     */
    private JobDetailsInfo mJobDetailsInfo;

    /**
     * Branches are tried in order and the first match wins. Tags such as count, FANS,
     * UPDATE_DATE_YYMMDD, address, REGION_CODE and SORT_ID are matched, but their text is dropped.
     */
    @Override
    public void endElement(String uri, String localName, String name) {
        if (localName.equals("code")) {
            mRespObj.code = mBuf.toString().trim();
        }else if(localName.equals("msg")) {
            mRespObj.msg=mBuf.toString().trim();
        } else if (localName.equals("id")) {
            // Compared case-sensitively, so only a lower-case <id> sets the job id.
            this.mJobDetailsInfo.id = this.mBuf.toString().trim();
        } else if (localName.equals("count")) {

        } else if (localName.toUpperCase(Locale.getDefault()).equals("JOBNAME")) {
            this.mJobDetailsInfo.name = this.mBuf.toString().trim();
        } else if (localName.toUpperCase(Locale.getDefault()).equals("ENTCONTACTPHONE")) {
            this.mJobDetailsInfo.phone = this.mBuf.toString().trim();
        } else if (localName.toUpperCase(Locale.getDefault()).equals("LOCATIONDETAIL")) {
            this.mJobDetailsInfo.address = this.mBuf.toString().trim();
        } else if (localName.toUpperCase(Locale.getDefault()).equals("ENTNAME")) {
            this.mJobDetailsInfo.company = this.mBuf.toString().trim();
        } else if (localName.toUpperCase(Locale.getDefault()).equals("SKILL")) {
            this.mJobDetailsInfo.skill = this.mBuf.toString().trim();
        } else if (localName.toUpperCase(Locale.getDefault()).equals("ENTCONTACTADDRESS")) {
            this.mJobDetailsInfo.entcontactaddress = this.mBuf.toString().trim();
        } else if (localName.toUpperCase(Locale.getDefault()).equals("ENTLOCATIONFULLNAME")) {
            // The full location name is stored in the field named entlocationid.
            this.mJobDetailsInfo.entlocationid = this.mBuf.toString().trim();
        } else if (localName.toUpperCase(Locale.getDefault()).equals("ENTDESCRIPTION")) {
            this.mJobDetailsInfo.entDescription = this.mBuf.toString().trim();
        } else if (localName.toUpperCase(Locale.getDefault()).equals("ENTID")) {
            this.mJobDetailsInfo.companyId = this.mBuf.toString().trim();
            // This branch also clears mBuf itself. The next start tag clears it again anyway, so
            // the result is the same.
            mBuf.setLength(0);
        } else if (localName.toUpperCase(Locale.getDefault()).equals("MINSALARY")) {
            this.mJobDetailsInfo.minsalary = this.mBuf.toString().trim();
        } else if (localName.toUpperCase(Locale.getDefault()).equals("MAXSALARY")) {
            this.mJobDetailsInfo.maxsalary = this.mBuf.toString().trim();
        } else if (localName.toUpperCase(Locale.getDefault()).equals("FANS")) {

        } else if (localName.toUpperCase(Locale.getDefault()).equals("UPDATE_DATE_YYMMDD")) {

        } else if (localName.toUpperCase(Locale.getDefault()).equals("UPDATETIME")) {
            // UPDATETIME is stored as createtime.
            this.mJobDetailsInfo.createtime = this.mBuf.toString().trim();
        } else if (localName.toUpperCase(Locale.getDefault()).equals("INVALIDTIME")) {
            this.mJobDetailsInfo.invalidtime = this.mBuf.toString().trim();
        } else if (localName.toUpperCase(Locale.getDefault()).equals("PUBTIME")) {
            this.mJobDetailsInfo.pubtime = this.mBuf.toString().trim();
        } else if (localName.toUpperCase(Locale.getDefault()).equals("JOBNUM")) {
            this.mJobDetailsInfo.jobnum = this.mBuf.toString().trim();
        } else if (localName.equals("gender")) {
            this.mJobDetailsInfo.gender = this.mBuf.toString().trim();
        } else if (localName.toUpperCase(Locale.getDefault()).equals("DESCRIPTION")) {
            this.mJobDetailsInfo.description = this.mBuf.toString().trim();
        } else if (localName.toUpperCase(Locale.getDefault()).equals("DESCRIPTION")) {
            this.mJobDetailsInfo.description = this.mBuf.toString().trim();
        } else if (localName.equals("address")) {

        } else if (localName.toUpperCase(Locale.getDefault()).equals("REGION_CODE")) {

        } else if (localName.toUpperCase(Locale.getDefault()).equals("SOURCE")) {
            // The SOURCE tag's text is stored as jobtype.
            this.mJobDetailsInfo.jobtype = this.mBuf.toString().trim();
        } else if (localName.toUpperCase(Locale.getDefault()).equals("COMPETENCYIDS")) {
            this.mJobDetailsInfo.competencyids = this.mBuf.toString().trim();
        } else if (localName.toUpperCase(Locale.getDefault()).equals("BENEFITSIDS")) {
            this.mJobDetailsInfo.benefitsids = this.mBuf.toString().trim();
        } else if (localName.toUpperCase(Locale.getDefault()).equals("OTHERBENEFITS")) {
            this.mJobDetailsInfo.otherbenefits = this.mBuf.toString().trim();
        } else if (localName.toUpperCase(Locale.getDefault()).equals("WORKYEARSDIC")) {
            this.mJobDetailsInfo.workyearsdic = this.mBuf.toString().trim();
        } else if (localName.toUpperCase(Locale.getDefault()).equals("ENTCONTACTPERSON")) {
            this.mJobDetailsInfo.contactname = this.mBuf.toString().trim();
        } else if (localName.toUpperCase(Locale.getDefault()).equals("ISSHOWCONTACT")) {
            this.mJobDetailsInfo.isshowcontact = this.mBuf.toString().trim();
        } else if (localName.toUpperCase(Locale.getDefault()).equals("ISVALID")) {
            this.mJobDetailsInfo.isvalid = this.mBuf.toString().trim();
        } else if (localName.toUpperCase(Locale.getDefault()).equals("SORT_ID")) {

        } else if (localName.equals("userid")) {
            this.mJobDetailsInfo.userid = this.mBuf.toString().trim();
        } else if (localName.equals("isCollected")) {
            this.mJobDetailsInfo.isCollected = this.mBuf.toString().trim();
        } else if (localName.equals("isApplied")) {
            this.mJobDetailsInfo.isApplied = this.mBuf.toString().trim();
        } else if (localName.equals("WORKMODE_CODE")) {
            // Stored as raw text and later used by the tutoring check at </job>.
            this.mJobDetailsInfo.workmodecode = this.mBuf.toString().trim();
        }else if(localName.equals("ENTTYPE_CODE")){
        	new LookupTables();
        	// The trimmed code is looked up in the enterpriseNatures table. mCompanyInfo exists
        	// here because startElement creates it at this tag when it is null. An unknown code
        	// gives null, which the next check replaces with the fallback label.
        	this.mCompanyInfo.enttype = LookupTables.enterpriseNatures().get(this.mBuf.toString().trim());
        	if(TextUtils.isEmpty(mCompanyInfo.enttype)){
        		mCompanyInfo.enttype = "不详";
        	}
        }else if(localName.equals("ENTINDUSTRY_CODE")){
        	new LookupTables();
        	// Same lookup pattern as the type code, using the industries table and the same
        	// fallback label.
        	this.mCompanyInfo.entindustry = LookupTables.industries().get(this.mBuf.toString().trim());
        	if(TextUtils.isEmpty(mCompanyInfo.entindustry)){
        		mCompanyInfo.entindustry = "不详";
        	}
        }else if(localName.equals("ENTEMPLOYEENUM")){
        	new LookupTables();
        	// The map is rebuilt on every ENTEMPLOYEENUM tag. For example, code "3" gives
        	// "100-499人".
        	HashMap<String, String> scales = new HashMap<String, String>();
        	scales.put("1", "50人以下");
        	scales.put("2", "50-99人");
        	scales.put("3", "100-499人");
        	scales.put("4", "500-999人");
        	scales.put("5", "1000人以上");
        	scales.put("-1", "不限");
        	// Any code outside the six keys, including empty text, gets null here and then the
        	// fallback label.
        	this.mCompanyInfo.entscale = scales.get(this.mBuf.toString().trim());
        	if(TextUtils.isEmpty(mCompanyInfo.entscale)){
        		mCompanyInfo.entscale = "不详";
        	}
        }else if (localName.equals("job")) {
        	//和工作家教信息库中工作方式为2的职位标记为家教
        	if("和工作家教信息库".equals(mJobDetailsInfo.company) && "2".equals(mJobDetailsInfo.workmodecode)){
        		// Both values must match exactly: the trimmed ENTNAME text and the WORKMODE_CODE
        		// text.
        		mJobDetailsInfo.istutor = "1";
        	}
            mRespObj.dataList.add(this.mJobDetailsInfo);
            // The company entry always follows its job, so readers take dataList in job/company
            // pairs.
            mRespObj.dataList.add(mCompanyInfo);
        }else if("auditstatus".equals(localName)){
        	this.mJobDetailsInfo.auditstatus = this.mBuf.toString().trim();
        }else if("ISDOUBLECHOOSE".equals(localName)){
        	// Only the exact text "1" sets true. Anything else, including empty text, sets false.
        	if("1".equals(this.mBuf.toString().trim())){
        		this.mJobDetailsInfo.isDoubleChoose=true;
        	}else{
        		this.mJobDetailsInfo.isDoubleChoose=false;
        	}
        }else if("OTHERJOBNUM".equals(localName)){
        	mJobDetailsInfo.otherjobnum = this.mBuf.toString().trim();
        } 
    }

    @Override
    public void startElement(String uri, String localName, String name, Attributes atts) {
        // Each end tag therefore sees only the text gathered since the most recent start tag.
        this.mBuf.setLength(0);
        if (localName.equals("jobs")) {
            // dataList is created at <jobs>, which must open before any </job> adds to it.
            this.mRespObj.dataList = new ArrayList<ResponseData>();
        } else if (localName.equals("job")) {
            this.mJobDetailsInfo = new JobDetailsInfo();
            // If a job then has none of the three company code tags, mCompanyInfo stays null and
            // </job> appends null as that job's company entry.
            this.mCompanyInfo = null;
        }else if((localName.equals("ENTTYPE_CODE") || 
        		localName.equals("ENTINDUSTRY_CODE")||
        		localName.equals("ENTEMPLOYEENUM")) && mCompanyInfo == null){
        	mCompanyInfo = new CompanyInfo();
        }
    }

}
