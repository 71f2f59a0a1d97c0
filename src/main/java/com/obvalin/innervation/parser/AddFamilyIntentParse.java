/*
 * SAX handler that reads code and msg into mRespObj and turns each int64 element into a
 * TutorintentInfo whose id is that element's trimmed text. startElement creates the item and, on
 * first use, the list, while endElement fills the id and appends the item, so both handlers must
 * run for every int64 element.
 */
package com.obvalin.innervation.parser;

import com.obvalin.innervation.model.TutorintentInfo;

import java.util.ArrayList;

import org.xml.sax.Attributes;

public class AddFamilyIntentParse extends BaseParser
{

    private TutorintentInfo tutorintent;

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
        else if (localName.equals("int64"))
        {
            // Each int64 element yields one list entry in document order, e.g. three int64 tags
            // give three items with their three ids.
            tutorintent.id = mBuf.toString().trim();
            mRespObj.dataList.add(tutorintent);
            mBuf.setLength(0);
        }
    }

    @Override
    public void startElement(String namespaceURI, String localName,
        String qName, Attributes atts)
    {

        // The first int64 start tag creates the list, so after parsing it holds every int64
        // value.
        if (localName.equals("int64"))
        {
            tutorintent = new TutorintentInfo();
            if (mRespObj.dataList == null)
            {
                mRespObj.dataList = new ArrayList<>();
            }
        }

    }

}
