package com.obvalin.innervation.parser;

import com.obvalin.innervation.model.SubscribeInfo;
import com.obvalin.innervation.model.ResponseData;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Reads a head with code and msg, then "int32" values inside "body".
 */
public class SubscribeParser extends BaseParser {
    private SubscribeInfo info;

    @Override
    public void endElement(String uri, String localName, String name)
            throws SAXException {
        super.endElement(uri, localName, name);

        if (localName.equals("code")) {
            String zhiLing = ">>>localName" + localName;
            this.mRespObj.code = mBuf.toString().trim();
            this.mBuf.setLength(0);
        } else if (localName.equals("msg")) {
            this.mRespObj.msg = mBuf.toString().trim();
            this.mBuf.setLength(0);
        } else if (localName.equals("int32")) {
            String zhiLing = ">>>localName" + localName + "zhiL:"
                    + mBuf.toString().trim();

            // Every "int32" writes into its own new info and adds it. Several
            // values therefore give separate entries, each holding its own
            // value.
            info = new SubscribeInfo();
            info.data = mBuf.toString().trim();
            this.mRespObj.dataList.add(info);
            this.mBuf.setLength(0);

        }
    }

    @Override
    public void startElement(String arg0, String localName, String name,
            Attributes attributes) throws SAXException {
        super.startElement(arg0, localName, name, attributes);
        // The list and a first info object exist only after "body" starts.
        if (localName.equals("body")) {
            this.mRespObj.dataList = new ArrayList<ResponseData>();
            info = new SubscribeInfo();
        }

    }

}
