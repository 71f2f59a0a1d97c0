/*
 * Turns a list of exercitation records, given as SAX events, into Exercitation objects in
 * mRespObj.dataList. The exercitations start tag opens the list. Each exercitation start creates a
 * record, its child tags fill the fields from trimmed buffer text, and its end tag appends it.
 * Begin and end times are rewritten from yyyy-MM-dd to yyyy.MM.dd.
 */
package com.obvalin.innervation.parser;

import com.obvalin.innervation.model.Exercitation;
import com.obvalin.innervation.model.ResponseData;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.xml.sax.Attributes;

public class ExercitationParser  extends BaseParser {
	
	private Exercitation exercitation;


	@Override
	public void endElement(String uri, String localName, String name) {
		if (localName.equals("code")) {
			mRespObj.code = mBuf.toString().trim();
			mBuf.setLength(0);
		} else if (localName.equals("msg")) {
			mRespObj.msg = mBuf.toString().trim();
			mBuf.setLength(0);
		} else if(localName.equals("id")){
			exercitation.id = mBuf.toString().trim();
			mBuf.setLength(0);
		}else if(localName.equals("entname")){
			exercitation.entname = mBuf.toString().trim();
			mBuf.setLength(0);
		}else if(localName.equals("jobname")){
			exercitation.jobname = mBuf.toString().trim();
			mBuf.setLength(0);
		}else if(localName.equals("industrycode")){
			exercitation.industrycode = mBuf.toString().trim();
			mBuf.setLength(0);
		}else if(localName.equals("begintime")){
			exercitation.begintime = mBuf.toString().trim();
			// An empty time is kept as "". Otherwise, text starting with a yyyy-MM-dd date is
			// reformatted with dots; any text after the date, such as a time, is dropped by the
			// reformatting.
			if(!"".equals(exercitation.begintime)){
			  	try {
			  		String today = exercitation.begintime;
					SimpleDateFormat f=new SimpleDateFormat("yyyy-MM-dd");
					Date d = f.parse(today);
					SimpleDateFormat f1=new SimpleDateFormat("yyyy.MM.dd");
					today = f1.format(d);
					exercitation.begintime = today;
				} catch (ParseException e) {
					e.printStackTrace();
				}
			}
			mBuf.setLength(0);
		}else if(localName.equals("endtime")){
			exercitation.endtime = mBuf.toString().trim();
			// Same conversion as begintime: an empty value stays "", and text that fails to parse
			// is kept unchanged.
			if(!"".equals(exercitation.endtime)){
			  	try {
			  		String today = exercitation.endtime;
					SimpleDateFormat f=new SimpleDateFormat("yyyy-MM-dd");
					Date d = f.parse(today);
					SimpleDateFormat f1=new SimpleDateFormat("yyyy.MM.dd");
					today = f1.format(d);
					exercitation.endtime = today;
				} catch (ParseException e) {
					e.printStackTrace();
				}
			}
			mBuf.setLength(0);
		}else if(localName.equals("jobdesc")){
			exercitation.jobdesc = mBuf.toString().trim();
			mBuf.setLength(0);
		}else if(localName.equals("author")){
			exercitation.author = mBuf.toString().trim();
			mBuf.setLength(0);
		}else if(localName.equals("exercitation")){
			// Appended only at its end tag, so every field read inside the element is already set.
			mRespObj.dataList.add(exercitation);
			mBuf.setLength(0);
		}
	}

	@Override
	public void startElement(String uri, String localName, String name,
			Attributes attributes) {
		if (localName.equals("exercitations")) {
			mRespObj.dataList = new ArrayList<ResponseData>();
		}  else if(localName.equals("exercitation")){
			exercitation = new Exercitation();
		} 			
	}

}
