/*
 * Plain holder pairing a piece of content text with a picture value.
 */
package com.obvalin.innervation.model;

public class WritingsInfo {

	public String content;
	public String pic;

}
