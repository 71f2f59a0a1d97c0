/*
 * Builds one InviteDetail from an invitation-record XML reply. Start tags create the objects:
 * <body> creates the result list and the detail, <inviteds> creates the entry list, and <invited>
 * creates each entry. End tags copy the trimmed buffered text into whichever object is current.
 * Totals and the invite code go onto the detail, and per-entry fields go onto the current Invited,
 * which is appended at </invited>. The detail itself is added to dataList only at </body>.
 */
package com.obvalin.innervation.parser;

import com.obvalin.innervation.model.InviteDetail;
import com.obvalin.innervation.model.Invited;
import com.obvalin.innervation.model.ResponseData;

import java.util.ArrayList;

import org.xml.sax.Attributes;

/**
 * 查询邀请记录
 * 
 */
public class InviteDetailParser extends BaseParser {
    public InviteDetail inviteDetail;
    /**
     * Current entry, replaced at each <invited> start. Per-entry field tags therefore need an
     * <invited> to have started, and they write into the latest one.
     */
    public Invited invited;

    @Override
    public void endElement(String uri, String localName, String qName) {
        if (localName.equals("code")) {
            this.mRespObj.code = this.mBuf.toString().trim();
            mBuf.setLength(0);
        } else if (localName.equals("msg")) {
            this.mRespObj.msg = this.mBuf.toString().trim();
            mBuf.setLength(0);
        } else if (localName.equals("totalcount")) {
            inviteDetail.totalcount = this.mBuf.toString().trim();
            mBuf.setLength(0);
        } else if (localName.equals("invitecount")) {
            inviteDetail.invitecount = this.mBuf.toString().trim();
            mBuf.setLength(0);
        } else if (localName.equals("invitecode")) {
            inviteDetail.invitecode = this.mBuf.toString().trim();
            mBuf.setLength(0);
        } else if (localName.equals("id")) {
            invited.id = this.mBuf.toString().trim();
            mBuf.setLength(0);
        } else if (localName.equals("createtime")) {
            invited.createtime = this.mBuf.toString().trim();
            mBuf.setLength(0);
        } else if (localName.equals("invitetype")) {
            invited.invitetype = this.mBuf.toString().trim();
            mBuf.setLength(0);
        } else if (localName.equals("userid")) {
            invited.userid = this.mBuf.toString().trim();
            mBuf.setLength(0);
        } else if (localName.equals("username")) {
            invited.username = this.mBuf.toString().trim();
            mBuf.setLength(0);
        } else if (localName.equals("ingot")) {
            invited.ingot = this.mBuf.toString().trim();
            mBuf.setLength(0);
        } else if (localName.equals("invited")) {
            // Appends the finished entry. inviteDetail.list exists only if an <inviteds> start
            // came first in the same body.
            this.inviteDetail.list.add(invited);
            mBuf.setLength(0);
        } else if (localName.equals("body")) {
            // The detail is added only once its whole body has been read, so each <body>
            // contributes exactly one item.
            this.mRespObj.dataList.add(inviteDetail);
            mBuf.setLength(0);
        }

    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) {
        if (localName.equals("body")) {
            this.mRespObj.dataList = new ArrayList<ResponseData>();
            // The list and the detail are both recreated per <body>, so a second body replaces
            // whatever the first one produced.
            inviteDetail = new InviteDetail();
        } else if (localName.equals("inviteds")) {
            inviteDetail.list = new ArrayList<Invited>();
        } else if (localName.equals("invited")) {
            invited = new Invited();

        }
    }

}
