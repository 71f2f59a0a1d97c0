/*
 * Serializable holder for the attachment-list JSON reply: the ret field plus the list of
 * Attachment entries.
 */
package com.android.qqxd.p2psmalloan.entity.json;

import com.android.qqxd.p2psmalloan.entity.Attachment;

import java.io.Serializable;
import java.util.List;

/**
 * 附件列表的返回JSON实体
 */
public class AttachmentsList implements Serializable{
	private static final long serialVersionUID = 7439362746865264209L;
	public String ret;
	public List<Attachment> attachments;
}
