/*
 * Base for parsers of JSON replies split into a "head" and a "body" object. parseBase copies msg
 * and code from head into a new ResponseObject and then passes body to the subclass through
 * parseBody; getResponseObject returns the result.
 */
package com.obvalin.innervation.parser;

import com.obvalin.innervation.model.ResponseObject;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class JsonParser
{
    public ResponseObject mRespObj;

    protected abstract void parseBody(JSONObject js);

    /**
     * Replaces mRespObj on every call, so a null json leaves an empty ResponseObject. A missing
     * head or body throws JSONException, which is caught and printed; a missing head therefore
     * skips parseBody, and fields set before the throw are kept.
     */
    public void parseBase(String json)
    {
        try
        {
            mRespObj = new ResponseObject();
            if (json != null)
            {
                JSONObject jsonObj = new JSONObject(json);

                JSONObject headObj = jsonObj.getJSONObject("head");
                if (headObj != null)
                {
                    if (headObj.has("msg"))
                    {
                        mRespObj.msg = headObj.getString("msg");
                    }
                    if (headObj.has("code"))
                    {
                        mRespObj.code = headObj.getString("code");
                    }
                }

                JSONObject bodyObj = jsonObj.getJSONObject("body");
                if (bodyObj != null)
                {
                    parseBody(bodyObj);
                }
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    public ResponseObject getResponseObject()
    {
        return mRespObj;
    }
}
