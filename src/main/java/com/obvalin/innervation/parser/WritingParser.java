/*
 * SAX handler that builds one Writings article, with its optional list of SegmentInfo paragraphs,
 * from a new or article element. startElement opens the record, the segment list and each segment.
 * isTitle routes shared element names such as content and pic either to the article or to the
 * current segment. Closing segments attaches the list to the article, and closing new or article
 * copies the held comment count and adds the article to dataList.
 */
package com.obvalin.innervation.parser;

import com.obvalin.innervation.model.SegmentInfo;
import com.obvalin.innervation.model.Writings;
import com.obvalin.innervation.model.ResponseData;

import java.util.ArrayList;

import org.xml.sax.Attributes;

public class WritingParser extends BaseParser
{
    private Writings mWritings;
    private SegmentInfo mSegmentInfo;
    private ArrayList<SegmentInfo> mList;
    /**
     * Holds commentcount until the article closes. It is not cleared when a new article opens, so
     * an article without commentcount gets the previous value.
     */
    private String count;

    /**
     * True while reading article-level fields and false inside segments. Closing segments sets it
     * back, so fields after the segment list go to the article again.
     */
    private boolean isTitle = true;

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes)
    {
        if(localName.equals("new")||localName.equals("article"))
        {
            // Each new or article opening replaces dataList, so the list ends with only the last
            // article read.
            mRespObj.dataList = new ArrayList<ResponseData>();
            mWritings = new Writings();
            isTitle = true;
        }
        else if (localName.equals("segments"))
        {
            mList = new ArrayList<SegmentInfo>();
            isTitle = false;
        }
        else if (localName.equals("segment"))
        {
            mSegmentInfo = new SegmentInfo();
        }

    }

    @Override
    public void endElement(String uri, String localName, String qName)
    {
        if (localName.equals("code"))
        {
            mRespObj.code = this.mBuf.toString().trim();
            this.mBuf.setLength(0);
        }
        else if (localName.equals("msg"))
        {
            mRespObj.msg = this.mBuf.toString().trim();
            this.mBuf.setLength(0);
        }
        else if (localName.equals("title"))
        {
            mWritings.title = this.mBuf.toString().trim();
            this.mBuf.setLength(0);
        }
        else if (localName.equals("id"))
        {
            mWritings.id = this.mBuf.toString().trim();
            this.mBuf.setLength(0);
        }
        else if (localName.equals("content"))
        {
            // Segment content keeps its surrounding whitespace, whereas article content is
            // trimmed. Segment text is written to mSegmentInfo, so once segments has opened, a
            // content element must sit inside a segment.
            if (isTitle)
                mWritings.content = this.mBuf.toString().trim();
            else
                mSegmentInfo.content = this.mBuf.toString();
            this.mBuf.setLength(0);
        }
        else if (localName.equals("content"))
        {
            mWritings.content = this.mBuf.toString().trim();
            this.mBuf.setLength(0);
        }
        else if (localName.equals("pic"))
        {
            if (isTitle)
                mWritings.pic = this.mBuf.toString().trim();
            else
                mSegmentInfo.pic = this.mBuf.toString().trim();
            this.mBuf.setLength(0);
        }
        else if (localName.equals("type"))
        {
            // type and items are not stored; emptying mBuf keeps their text out of the next
            // element read.
            this.mBuf.setLength(0);
        }
        else if (localName.equals("items"))
        {
            this.mBuf.setLength(0);
        }

        else if (localName.equals("segment"))
        {
            mList.add(mSegmentInfo);
            this.mBuf.setLength(0);
        }
        else if (localName.equals("segments"))
        {
            mWritings.mSegmentList = mList;
            isTitle = true;
            this.mBuf.setLength(0);
        }
        else if (localName.equals("publishdate"))
        {
            mWritings.publishdate = this.mBuf.toString().trim();
            this.mBuf.setLength(0);
        }
        else if (localName.equals("iscollect"))
        {
            mWritings.iscollect = this.mBuf.toString().trim();
            this.mBuf.setLength(0);
        }
        else if (localName.equals("istopic"))
        {
            mWritings.istopic = this.mBuf.toString().trim();
            this.mBuf.setLength(0);
        }
        else if (localName.equals("commentcount"))
        {
            count = this.mBuf.toString().trim();
            this.mBuf.setLength(0);
        }
        else if (localName.equals("clickcount"))
        {
            mWritings.clickcount = this.mBuf.toString().trim();
            this.mBuf.setLength(0);
        }
        else if (localName.equals("isvalid"))
        {
            mWritings.isvalid = this.mBuf.toString().trim();
            this.mBuf.setLength(0);
        }
        else if(localName.equals("new")||localName.equals("article"))
        {
            mWritings.commentcount = count;
            mRespObj.dataList.add(mWritings);
            this.mBuf.setLength(0);
        }

    }

}
