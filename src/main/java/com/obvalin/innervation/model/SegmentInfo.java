/*
 * Response record of content and pic strings, both printed by toString.
 */
package com.obvalin.innervation.model;

public class SegmentInfo extends ResponseData {
	public String content;
	public String pic;

	@Override
	public String toString() {
		return "SegmentInfo [content=" + content + ", pic=" + pic + "]";
	}

}
