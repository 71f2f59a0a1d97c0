/*
 * Fills one UpdateInfoDiff from a version-update reply by reading a fixed set of keys. The
 * sections under mobileRespHeader, lastVerInfo and smartVerInfo are passed back into parseData, so
 * their keys land in the same fields as the top-level ones.
 */
package com.obvalin.innervation.parser;

import com.obvalin.innervation.model.UpdateInfoDiff;

import org.json.JSONObject;

public class DiffUpdateInfoParser extends BaseJsonParser {

	/**
	 * This is created once and never replaced. Repeated parses therefore accumulate into it, and a
	 * key absent from a later reply keeps its earlier value.
	 */
	public UpdateInfoDiff mUpdateInfoDiff;

	public DiffUpdateInfoParser() {
		mUpdateInfoDiff = new UpdateInfoDiff();
	}

	@Override
	public void parseData(String result) {
		try {
			JSONObject obj = new JSONObject(result);
			// Sections are read before the top-level keys, so a top-level key overwrites the same
			// key from a section. A key in smartVerInfo overwrites the same key from lastVerInfo.
			if (obj.has("mobileRespHeader"))
				parseData(obj.getString("mobileRespHeader"));
			if (obj.has("lastVerInfo"))
				parseData(obj.getString("lastVerInfo"));
			if (obj.has("smartVerInfo"))
				parseData(obj.getString("smartVerInfo"));
			if (obj.has("respCode"))
				mUpdateInfoDiff.respCode = obj.getString("respCode");
			if (obj.has("respDesc"))
				mUpdateInfoDiff.respDesc = obj.getString("respDesc");

			if (obj.has("verCode"))
				mUpdateInfoDiff.verCode = obj.getString("verCode");
			if (obj.has("verName"))
				mUpdateInfoDiff.verName = obj.getString("verName");
			if (obj.has("profile"))
				mUpdateInfoDiff.profile = obj.getString("profile");
			if (obj.has("releaseTime"))
				mUpdateInfoDiff.releaseTime = obj.getString("releaseTime");
			if (obj.has("downloadUrl"))
				mUpdateInfoDiff.downloadUrl = obj.getString("downloadUrl");
			if (obj.has("forceMiniver"))
				mUpdateInfoDiff.forceMiniver = obj.getString("forceMiniver");

			// verCode is read a second time into verCodeDiff. Both fields therefore hold the same
			// text from the last level that had the key.
			if (obj.has("verCode"))
				mUpdateInfoDiff.verCodeDiff = obj.getString("verCode");
			if (obj.has("verSize"))
				mUpdateInfoDiff.verSizeDiff = obj.getString("verSize");
			if (obj.has("url"))
				mUpdateInfoDiff.urlDiff = obj.getString("url");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
