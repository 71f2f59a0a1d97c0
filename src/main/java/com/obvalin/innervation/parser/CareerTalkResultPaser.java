/*
 * SAX handler that turns the campus talk list XML into CampusCareerTalk objects in
 * mRespObj.dataList. startElement opens the list on campustalks and a new object on each
 * campustalk. endElement copies the trimmed buffer text of each closing field into that object and
 * appends the object when campustalk closes. code, msg and count are kept outside the items.
 */
package com.obvalin.innervation.parser;

import com.obvalin.innervation.model.CampusCareerTalk;

import java.util.ArrayList;

import org.xml.sax.Attributes;

public class CareerTalkResultPaser extends BaseParser {
    
    public String count;
    private CampusCareerTalk obj;
    

    @Override
    public void endElement(String uri, String localName, String qName) {
        
        if (localName.equals("code")) {
            mRespObj.code = mBuf.toString().trim();
        } else if (localName.equals("msg")) {
            mRespObj.msg = mBuf.toString().trim();
        }else if (localName.equals("count")) {
            count = mBuf.toString().trim();
        }else if (localName.equals("id")) {
            obj.id = mBuf.toString().trim();
        }else if (localName.equals("name")) {
            obj.name = mBuf.toString().trim();
        }else if (localName.equals("starttime")) {
            obj.starttime = mBuf.toString().trim();
        }else if (localName.equals("cityname")) {
            obj.cityname = mBuf.toString().trim();
        }else if ("universityname".equals(localName)) {
            obj.universityname = mBuf.toString().trim();
        }else if (localName.equals("campustalk")) {
            // This appends the current obj reference, so each item must get its own object from
            // startElement.
            mRespObj.dataList.add(obj);
        }
        // Clearing the buffer after every closing tag keeps one element's text from running into
        // the next.
        mBuf.setLength(0);
        
    }

    @Override
    public void startElement(String uri, String localName, String qName,
            Attributes attributes) {
        if (localName.equals("campustalks")) {
            mRespObj.dataList= new ArrayList<>();
            mBuf.setLength(0);
        }
        
        if (localName.equals("campustalk")) {
            obj = new CampusCareerTalk();
            mBuf.setLength(0);
        }
    }

}
