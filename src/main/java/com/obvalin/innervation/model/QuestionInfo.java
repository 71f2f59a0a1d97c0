/*
 * Response record with only content and id, both plain Strings.
 */
package com.obvalin.innervation.model;

/**
 * 
 * 功能描述:问题Model
 */
public class QuestionInfo extends ResponseData {
	public String content;
	public String id;
}
