package com.tencent.mm.sdk.modelmsg;

/**
 * Stand-in for the WeChat SDK (com.tencent.mm.sdk), which no registry serves under this package:
 * the text of a shared message.
 */
public class WXTextObject implements WXMediaMessage.IMediaObject {

	public String text;
}
