/*
 * SAX handler that turns a list of dynamic-update XML entries into RecordInfo objects on the
 * shared response object. startElement opens a fresh result list at "dynamics" and a fresh
 * RecordInfo at each "dynamic". endElement copies the trimmed buffered text of each closing child
 * tag into the current record, or into the response code and message. The "dynamics" start must
 * come before any "dynamic" end, because each record is appended to that list when its "dynamic"
 * closes.
 */
package com.obvalin.innervation.parser;

import com.obvalin.innervation.model.RecordInfo;
import com.obvalin.innervation.model.ResponseData;

import java.util.ArrayList;

import org.xml.sax.Attributes;

/**
 * @Description:招聘动态解析类
 * 
 */
public class RecordParser extends BaseParser{

    /**
     * Record being filled, replaced at each "dynamic" start; before the first "dynamic" start it
     * is null, so its child tags must come inside a "dynamic" element.
     */
    private RecordInfo mRecordInfo;
    /**
     * Kept across records: the last "count" value read is copied into every record that closes
     * after it, until another "count" arrives.
     */
    private String count = "";
    
    @Override
    public void endElement(String uri, String localName, String qName){
        if(localName.equals("code")){
        	mRespObj.code = mBuf.toString().trim();
        	mBuf.setLength(0);
        }else if(localName.equals("msg")){
        	mRespObj.msg = mBuf.toString().trim();
        	mBuf.setLength(0);
        }else if(localName.equals("id")){
        	mRecordInfo.id = mBuf.toString().trim();
        	mBuf.setLength(0);
        }else if(localName.equals("title")){
        	mRecordInfo.title = mBuf.toString().trim();
        	mBuf.setLength(0);
        }else if(localName.equals("count")){
        	count = mBuf.toString().trim();
        	mBuf.setLength(0);
        }else if(localName.equals("content")){
        	mRecordInfo.content = mBuf.toString().trim();
        	mBuf.setLength(0);
        }else if(localName.equals("createtime")){
        	mRecordInfo.date = mBuf.toString().trim();
        	mBuf.setLength(0);
        }else if(localName.equals("type")){
        	mRecordInfo.type = mBuf.toString().trim();
        	mBuf.setLength(0);
        }else if(localName.equals("dynamic")){
        	// The count is attached only here, at the record's close, so a "count" tag anywhere
        	// before the closing "dynamic" applies to this record.
        	mRecordInfo.count = count;
        	mRespObj.dataList.add(mRecordInfo);
        	mBuf.setLength(0);
        }
    }
    
    @Override
    public void startElement(String uri, String localName, String qName,
            Attributes atts){
        if(localName.equals("dynamics"))
        {
        	mRespObj.dataList = new ArrayList<ResponseData>();
        	mBuf.setLength(0);
        }else if(localName.equals("dynamic")){
        	mRecordInfo = new RecordInfo();
        	mBuf.setLength(0);
        }
    }
}
