/*
 * Parses user-list responses into CopemateInfoVo entries, turning university ids and major codes
 * into names through a LocalDataRepository built from the constructor's Context. It also accepts a
 * reply whose body is a single int32 value, stored as one entry's userCounts. code and msg are
 * taken only between the start and end of head, tracked by mIsHead. Each userinfo receives the
 * latest count when it closes, and is then added to dataList.
 */
package com.obvalin.innervation.parser;

import android.content.Context;

import com.obvalin.innervation.model.CopemateInfoVo;
import com.obvalin.innervation.model.MajorInfo;
import com.obvalin.innervation.model.UniversityInfo;
import com.obvalin.innervation.util.LocalDataRepository;

import java.util.ArrayList;

import org.xml.sax.Attributes;

public class CopemateParse extends BaseParser {
	
	/** 返回的数据结构对象 */
	private CopemateInfoVo mCopemateInfoVo;
	
	/**
	 * True only while inside head, so code or msg elsewhere in the response are ignored.
	 */
	private boolean mIsHead = false;


	private LocalDataRepository dbHelper = null;//加载数据的dbhelper
	
	/**
	 * Latest count text. A userinfo that closes before any count element gets an empty string.
	 */
	private String count = "";

	public CopemateParse(Context context)
	{
		dbHelper = new LocalDataRepository(context);
	}
	@Override
	public void endElement(String uri, String localName, String qName) {

		if (localName.equals("code")) {
			if (mIsHead) {
				mRespObj.code = mBuf.toString().trim();
			}
			mBuf.setLength(0);
		} else if (localName.equals("msg")) {
			if (mIsHead) {
				mRespObj.msg = mBuf.toString().trim();
			}
			mBuf.setLength(0);
		} else if(localName.equals("int32")){
			mCopemateInfoVo.userCounts = mBuf.toString().trim();
			mRespObj.dataList.add(mCopemateInfoVo);
			mBuf.setLength(0);
		}else if(localName.equals("count")){
			count = mBuf.toString().trim();
			mBuf.setLength(0);
		} else if (localName.equals("id")) {
			mCopemateInfoVo.uuid = mBuf.toString().trim();
			mBuf.setLength(0);
		} else if (localName.equals("realname")) {
			mCopemateInfoVo.userName = mBuf.toString().trim();
			mBuf.setLength(0);
		} else if (localName.equals("headimage")) {
			mCopemateInfoVo.imgURL = mBuf.toString().trim();
			mBuf.setLength(0);
		} else if (localName.equals("universityid")) {
			// The stored value is the resolved name, or an empty string when no university
			// matches. Each lookup walks the repository list until it finds a match.
			mCopemateInfoVo.universityCode = getUniversityName(dbHelper, mBuf.toString().trim());
			mBuf.setLength(0);
		} else if (localName.equals("majorcode")) {
			// The major name, not the code, ends up in professionCode, and an unknown code gives
			// an empty string.
			mCopemateInfoVo.professionCode = getCodeName(dbHelper, mBuf.toString().trim());
			mBuf.setLength(0);
		} else if (localName.equals("entindustry")) {
			mCopemateInfoVo.entindustry = mBuf.toString().trim();
			mBuf.setLength(0);
		} else if (localName.equals("enttype")) {
			mCopemateInfoVo.enttype = mBuf.toString().trim();
			mBuf.setLength(0);
		} else if (localName.equals("jobname")) {
			mCopemateInfoVo.jobname = mBuf.toString().trim();
			mBuf.setLength(0);
		} else if(localName.equals("sex")){
			mCopemateInfoVo.sex = mBuf.toString().trim();
			mBuf.setLength(0);
		} else if (localName.equals("userinfo")) {
			mCopemateInfoVo.userCounts = count;
			mRespObj.dataList.add(mCopemateInfoVo);
			mBuf.setLength(0);
		} else if (localName.equals("head")) {
			mIsHead = false;
		}
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) {

		if (localName.equals("userinfos")) {
			mRespObj.dataList = new ArrayList<>();
		} else if (localName.equals("userinfo")) {
			mCopemateInfoVo = new CopemateInfoVo();
		} else if(localName.equals("body")){
			// body and userinfos both start a new list, so when both appear only the records added
			// after the later one remain.
			mRespObj.dataList = new ArrayList<>();
		}else if (localName.equals("head")) {
			mIsHead = true;
		}else if (localName.equals("int32")) {
			// A bare int32 reply gets its own fresh list and entry, which endElement fills and
			// appends.
			mCopemateInfoVo = new CopemateInfoVo();
			mRespObj.dataList = new ArrayList<>();
		}
	}
	
	/**
	 * 通过专业code取对应的专业名称，找不到时返回空串
	 */
	private String getCodeName(LocalDataRepository db, String uid) {

		String name = "";
		// Only top-level majors are searched, and the first matching code supplies the name.
		for (MajorInfo major : db.getMajorsTopLevel())
		{
			if (major.code.equals(uid))
			{
				name = major.name;
				break;
			}
		}
		return name;
	}
	/**
	 * 通过学校id取对应的学校名称，找不到时返回空串
	 */
	private String getUniversityName(LocalDataRepository db, String universityId) {

		String name = "";
		// The first university whose id equals the given one supplies the name.
		for (UniversityInfo university : db.getUniversities())
		{
			if (university.universityId.equals(universityId))
			{
				name = university.universityName;
				break;
			}
		}
		return name;
	}
}
