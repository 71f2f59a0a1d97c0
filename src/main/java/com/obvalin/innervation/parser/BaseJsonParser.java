/*
 * Reads a flat JSON reply with resultCode, errorMsg and data keys into a ResponseObject. It passes
 * the data value as a string to parseData, which does nothing here so that a subclass can override
 * it.
 */
package com.obvalin.innervation.parser;

import com.obvalin.innervation.model.ResponseObject;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base Json Parser
 * 
 */
public class BaseJsonParser {
	
	public ResponseObject mRespObj;
	
	public ResponseObject getResponseObject(){
		return mRespObj;
	}
	
	public void parseBase(String raw) {
		try {
			
			// A new object is made on every call, even for null input or bad JSON. So
			// getResponseObject returns null only before the first parseBase.
			mRespObj = new ResponseObject();
			
			if (raw != null) {
				JSONObject json = new JSONObject(raw);
				if (json.has("resultCode")) {
					mRespObj.resultCode = json.getString("resultCode");
				}
				if (json.has("errorMsg")) {
					mRespObj.errorMsg = json.getString("errorMsg");
				}
				if (json.has("data")) {
					parseData(json.getString("data"));
				}
			}			
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}		
	
	public void parseData(String data){}
}
