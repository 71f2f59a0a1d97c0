/*
 * Handles the SAX events of a membership upgrade reply with a head section and a body section.
 * startElement records which of the two was opened last in parentElement and empties mBuf, and
 * endElement uses that to send a "code" value either to the response's code or to the single
 * UpgradNews item. When body closes, that item is added to the response's data list.
 */
package com.obvalin.innervation.parser;

import com.obvalin.innervation.model.ResponseData;

import java.util.ArrayList;

import org.xml.sax.Attributes;

public class MemberUpgradParser extends BaseParser
{
    private String parentElement = null;

    private UpgradNews upgradNews;

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes)
    {
        // Clearing on every start tag keeps each element's text separate, so a value never carries
        // text from an earlier sibling.
        mBuf.setLength(0);
        if ("head".equals(localName) || "body".equals(localName))
        {
            parentElement = localName;
        }
        // This runs only on the body start tag itself, not on the start tags inside it.
        // dataList and upgradNews are built once, so the list ends with the single
        // UpgradNews added when body closes.
        if ("body".equals(localName))
        {
            mRespObj.dataList = new ArrayList<ResponseData>();
            upgradNews = new UpgradNews();
        }
    }

    @Override
    public void endElement(String uri, String localName, String qName)
    {
        // parentElement changes only on head or body start tags and is never reset, so a code tag
        // after body has closed would still go to upgradNews.
        if ("head".equals(parentElement))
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
        }
        else if ("body".equals(parentElement))
        {
            if (localName.equals("code"))
            {
                upgradNews.code = mBuf.toString().trim();
                mBuf.setLength(0);
            }
            else if ("body".equals(localName))
            {
                mRespObj.dataList.add(upgradNews);
                mBuf.setLength(0);
            }
        }
    }

    /**
     * Holds the code value read from the body; toString prints it as, for example,
     * "UpgradNews=[code=1]" for code "1".
     */
    public static class UpgradNews extends ResponseData
    {
        public String code;

        @Override
        public String toString()
        {
            return "UpgradNews=[code=" + code + "]";
        }
    }
}
