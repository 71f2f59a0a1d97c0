/*
 * Response item for one article with its title, content, picture, publish date and click, comment
 * and collect values, plus a list of SegmentInfo parts. toString reports the list's size, so it
 * needs mSegmentList to be set.
 */
package com.obvalin.innervation.model;

import java.util.ArrayList;

public class Writings extends ResponseData {
	public String id;
	public String title;
	public String content;
	public String pic;
	public String publishdate;
	public String iscollect;
	public String clickcount;
	public String commentcount;
	public String isvalid;
	public String istopic;
	public ArrayList<SegmentInfo> mSegmentList;
	@Override
	public String toString() {
	
		return "Writings [title=" + title + ", content=" + content + ", pic=" + pic
			+ ", mSegmentList=" + mSegmentList.size() + ",commentcount=" + commentcount + "]";
	}

}
