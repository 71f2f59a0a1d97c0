/*
 * Holds one recommended course; RecommendCourseParser fills every field except rankname from
 * matching XML elements.
 */
package com.obvalin.innervation.model;

public class RecommendCourse extends ResponseData {
	private static final long serialVersionUID = 1L;
    public String id;       // 主键ID
    public String name;     // 名称
    public String pichorizontal;
    public String picvertical;
    public String description; 
    public String rankname;
}
