/*
 * Response envelope with codes, message text, a raw data string and a list of ResponseData
 * payloads; toString prints each list item through its own toString.
 */
package com.obvalin.innervation.model;

import java.util.ArrayList;

public class ResponseObject {

	public String code = null;
	public String msg = null;
	public String resultCode;
	public String errorMsg;

	public String data;
	public ArrayList<ResponseData> dataList;

	@Override
	public String toString() {
		return "ResponseObject [code=" + code + ", msg=" + msg
				+ ", resultCode=" + resultCode + ", errorMsg=" + errorMsg
				+ ", data=" + data + ", dataList=" + dataList + "]";
	}

}
