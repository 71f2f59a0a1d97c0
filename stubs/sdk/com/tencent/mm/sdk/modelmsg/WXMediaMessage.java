package com.tencent.mm.sdk.modelmsg;

/**
 * Stand-in for the WeChat SDK (com.tencent.mm.sdk), which no registry serves under this package:
 * a message to share, carrying one media object.
 */
public class WXMediaMessage {

	public String description;

	public IMediaObject mediaObject;

	public interface IMediaObject {
	}
}
