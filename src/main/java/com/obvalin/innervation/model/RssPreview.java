/*
 * Preview row whose title and other each pack two "|"-separated parts; each getter returns one
 * part, or the whole string on any exception.
 */
package com.obvalin.innervation.model;

/**
 *  功能描述: 用户关注列表
 */
public class RssPreview {
    public String type;
    public String title;
    public String desc;
    public String other;
    public String targetId;//entid 或pubid
    
    
    private final String tag = "\\|";
    

    /**
     * For title "Dev|Intern" this gives "Intern"; without a pipe the index error is caught and
     * title is returned.
     */
    public String getJobType() {
		try {
			return title.split(tag)[1];
		} catch (Exception e) {
			return title;
		}
	}


	public String getJobName() {
		try {
			return title.split(tag)[0];
		} catch (Exception e) {
			return title;
		}
	}


	public String getSalary() {
		try {
			return other.split(tag)[1];
		} catch (Exception e) {
			return other;
		}
	}


	public String getDate() {
		try {
			return other.split(tag)[0];
		} catch (Exception e) {
			return other;
		}
	}


	public String getDistance() {
		try {
			return HotJobObject.getFormatDistance(other.split(tag)[0]);
		} catch (Exception e) {
			return other;
		}
	}


}
