/*
 * Marks which newspapers the user subscribes to. Each "productcode" element holding "1", "2" or
 * "3" sets isSubscribed on entry 0, 1 or 2 of the list passed in, changing those objects in place.
 * The code and msg elements go to the response, and productname text is dropped.
 */
package com.obvalin.innervation.parser;

import com.obvalin.innervation.model.NewsPaper;
import com.obvalin.innervation.model.ResponseData;

import java.util.ArrayList;

import org.xml.sax.Attributes;

public class SubscribeListParser extends BaseParser {

    private ArrayList<NewsPaper> mNewsPaperList;

    /**
     * The list is kept by reference and needs an entry at each index a code reaches. For example,
     * a "3" needs three entries, or get throws IndexOutOfBoundsException.
     */
    public SubscribeListParser(ArrayList<NewsPaper> newsPaperList) {
        this.mNewsPaperList = newsPaperList;
    }

    /*
     * (non-Javadoc)
     * @see
     * com.obvalin.innervation.parser.BaseParser#endElement(java.lang.String,
     * java.lang.String, java.lang.String)
     */
    @Override
    public void endElement(String uri, String localName, String name) {
        if (localName.equals("code")) {
            this.mRespObj.code = mBuf.toString().trim();
            this.mBuf.setLength(0);
        } else if (localName.equals("msg")) {
            this.mRespObj.msg = mBuf.toString().trim();
            this.mBuf.setLength(0);
        } else if (localName.equals("productcode")) {
            // Flags are only ever set to true here, so a true left from earlier stays true. Any
            // other code, such as "4", changes nothing.
            if ("1".equals(mBuf.toString().trim())) {
                mNewsPaperList.get(0).isSubscribed = true;
            } else if ("2".equals(mBuf.toString().trim())) {
                mNewsPaperList.get(1).isSubscribed = true;
            } else if ("3".equals(mBuf.toString().trim())) {
                mNewsPaperList.get(2).isSubscribed = true;
            }
            this.mBuf.setLength(0);
        } else if (localName.equals("productname")) {
            this.mBuf.setLength(0);
        }
    }

    /*
     * (non-Javadoc)
     * @see
     * com.obvalin.innervation.parser.BaseParser#startElement(java.lang.String,
     * java.lang.String, java.lang.String,
     * org.xml.sax.Attributes)
     */
    @Override
    public void startElement(String uri, String localName, String name,
            Attributes attributes) {
        if (localName.equals("studentrequirementdetail")) {
            this.mRespObj.dataList = new ArrayList<ResponseData>();
        }
    }

    public ArrayList<NewsPaper> getmNewsPaperList() {
        return mNewsPaperList;
    }

}
