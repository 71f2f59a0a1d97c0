/*
 * SAX handler for a list of applications: each apply element becomes an ApplyInfo, and the
 * jobdetail element inside it becomes a JobDetailsInfo linked to it. The apply and jobdetail start
 * tags create fresh objects. Child end tags route text either to the application (type, applytime,
 * applyid) or to the job (id, name, companyname, salaries and others). The jobdetail end tag links
 * the job, and the apply end tag copies the shared count and adds the application to
 * mRespObj.dataList.
 */
package com.obvalin.innervation.parser;

import com.obvalin.innervation.model.ApplyInfo;
import com.obvalin.innervation.model.JobDetailsInfo;

import java.util.ArrayList;

import org.xml.sax.Attributes;

public class ApplyParser extends BaseParser
{

	private String mType = "ApplyInfo";
	private ApplyInfo mApplyInfo;
	private JobDetailsInfo mJobInfo;
	/**
	 * Holds the text of the latest count tag; each apply closed after it carries this value, e.g.
	 * count "5" followed by two applies gives both counts "5", while an apply closed before any
	 * count tag gets "".
	 */
	public String counts = "";

	@Override
	public void endElement(String uri, String localName, String name)
	{

		if (localName.equals("code"))
		{
			mRespObj.code = mBuf.toString().trim();
			mBuf.setLength(0);
		}
		else if (localName.equals("msg"))
		{
			mRespObj.msg = mBuf.toString().trim();
			mBuf.setLength(0);
		}
		else if (localName.equals("type"))
		{
			// type, applytime and applyid write to mApplyInfo, so they need an apply start tag
			// earlier in the document; the application's own id comes from applyid, while id goes
			// to the job.
			mApplyInfo.type = mBuf.toString().trim();
			mBuf.setLength(0);
		}
		else if (localName.equals("workmodecode"))
		{
			// Job fields go into the JobDetailsInfo made at the latest jobdetail start tag, which
			// needs to appear before these tags.
			mJobInfo.workmodecode = mBuf.toString().trim();
			mBuf.setLength(0);
		}
		else if (localName.equals("count"))
		{
			counts = mBuf.toString().trim();
			mBuf.setLength(0);
		}
		else if (localName.equals("applytime"))
		{
			mApplyInfo.applytime = mBuf.toString().trim();
			mBuf.setLength(0);
		}
		else if (localName.equals("id"))
		{
			mJobInfo.id = mBuf.toString().trim();
			mBuf.setLength(0);
		}
		else if (localName.equals("name"))
		{
			mJobInfo.name = mBuf.toString().trim();
			mBuf.setLength(0);
		}
		else if (localName.equals("companyname"))
		{
			mJobInfo.company = mBuf.toString().trim();
			mBuf.setLength(0);
		}
		else if (localName.equals("tutorjobid"))
		{
			// The tutorjobid tag is stored in the field turtorId.
			mJobInfo.turtorId = mBuf.toString().trim();
			mBuf.setLength(0);
		}
		else if (localName.equals("applystate"))
		{
			mJobInfo.applystate = mBuf.toString().trim();
			mBuf.setLength(0);
		}
		else if (localName.equals("minsalary"))
		{
			mJobInfo.minsalary = mBuf.toString().trim();
			mBuf.setLength(0);
		}
		else if (localName.equals("maxsalary"))
		{
			mJobInfo.maxsalary = mBuf.toString().trim();
			mBuf.setLength(0);
		}
		else if (localName.equals("createtime"))
		{
			mJobInfo.createtime = mBuf.toString().trim();
			mBuf.setLength(0);
		}
		else if (localName.equals("applyid"))
		{
			mApplyInfo.id = mBuf.toString().trim();
			mBuf.setLength(0);
		}
		else if (localName.equals("isvalid"))
		{
			mJobInfo.isvalid = mBuf.toString().trim();
			mBuf.setLength(0);
		}
		else if (localName.equals("addressname"))
		{
			mJobInfo.addressname = mBuf.toString().trim();
			mBuf.setLength(0);
		}
		else if (localName.equals("istutor"))
		{
			mJobInfo.istutor = mBuf.toString().trim();
			mBuf.setLength(0);
		}
		else if (localName.equals("jobdetail"))
		{
			// The job is linked by reference, so writes to mJobInfo before the next jobdetail
			// start still change the job held by this application.
			mApplyInfo.jobInfo = mJobInfo;
			mBuf.setLength(0);
		}
		else if (localName.equals("apply"))
		{
			// Stamping the count at the apply end tag means the value depends on which count tag
			// was read last, not on where the count sits inside the document.
			mApplyInfo.counts = counts;
			mRespObj.dataList.add(mApplyInfo);
			mBuf.setLength(0);
		}
	}

	@Override
	public void startElement(String namespaceURI, String localName,
			String qName, Attributes atts)
	{

		if (localName.equals("applys"))
		{
			// The list is made at the applys start tag; a second applys element replaces it and
			// drops earlier items.
			mRespObj.dataList = new ArrayList<>();
		}
		else if (localName.equals("apply"))
		{
			mType = "ApplyInfo";
			// A new ApplyInfo for each apply keeps fields from the previous application from
			// carrying over; mJobInfo is replaced only at the next jobdetail start.
			mApplyInfo = new ApplyInfo();
		}
		else if (localName.equals("jobdetail"))
		{
			mJobInfo = new JobDetailsInfo();
		}

	}

}
