/*
 * Reads one flat JSON object into a single UpdateInfoObject, copying versionNum, description,
 * softAddress and lastUpgrade where present, and makes it the only entry of a newly made dataList.
 */
package com.obvalin.innervation.parser;

import com.obvalin.innervation.model.UpdateInfoObject;
import com.obvalin.innervation.model.ResponseData;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchUpdateInfoParser extends BaseJsonParser {

	@Override
	public void parseData(String jsonString) {
		// The list is made before parsing starts, so on malformed JSON the catch leaves it empty
		// rather than null.
		mRespObj.dataList = new ArrayList<ResponseData>();
		try {
			JSONObject dataObject = new JSONObject(jsonString);
			
			UpdateInfoObject updateInfoObject = new UpdateInfoObject();
			if (dataObject.has("versionNum")) {
				updateInfoObject.versionNum = dataObject.getString("versionNum");
			}
			if (dataObject.has("description")) {
				updateInfoObject.description = dataObject.getString("description");
			}
			if (dataObject.has("softAddress")) {
				updateInfoObject.softAddress = dataObject.getString("softAddress");
			}
			if (dataObject.has("lastUpgrade")) {
				updateInfoObject.lastUpgrade = dataObject.getString("lastUpgrade");
			}
			mRespObj.dataList.add(updateInfoObject);
			
		} catch (JSONException e) {
			e.printStackTrace();
		} 
	}
		
}
