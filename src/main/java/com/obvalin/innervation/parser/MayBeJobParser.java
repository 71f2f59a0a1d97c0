/*
 * Builds the request for the "/job/similarJob" call and maps its JSON reply onto a list of related
 * jobs. MyRequestBody fixes method, version and test flag in its constructor, and setParameter
 * fills the search key, an outside job id and the paging range. parseData reads the "data" object
 * of the reply and has Gson fill MyResponseBody with the key, a total and the jobgroups list of
 * MayBeJobInfo entries.
 */
package com.obvalin.innervation.parser;

import android.text.TextUtils;

import com.obvalin.innervation.model.MayBeJobInfo;
import com.obvalin.mobileframe.model.RequestBody;
import com.obvalin.mobileframe.model.ResponseBody;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.json.JSONObject;

public class MayBeJobParser extends BasicParser<MayBeJobParser.MyResponseBody>{
    
    public static final class MyRequestBody extends RequestBody
    {
        public class Parameter
        {
            public String key;
            
            public String outJobId;
            
            public String beginIndex;
            
            public String endIndex;
            
        }
        
        public Parameter parameter = new Parameter();
        
        public MyRequestBody()
        {
            servReqInfo = new ServReqInfo();
            servReqInfo.method = "/job/similarJob";
            servReqInfo.intVer = "v1.0.0";
            servReqInfo.testFlag = "true";
        }
        
        /**
         * Argument order is key, outJobId, begin, end; all are Strings stored as given, so swapped
         * or null values go through unchecked. Returns this so the call can be chained after the
         * constructor.
         */
        public final MyRequestBody setParameter(String key, String outJobId, String begin, String end)
        {
            this.parameter.key = key;
            this.parameter.outJobId = outJobId;
            this.parameter.beginIndex = begin;
            this.parameter.endIndex = end;
            return this;
        }
    }
      
    /**
     * Field names must match the reply's keys for Gson to fill them; unmatched fields keep their
     * defaults.
     */
    public static final class MyResponseBody extends ResponseBody {
        public String key;
        
        public int total;
        
        public List<MayBeJobInfo> jobgroups;
        
    }
    
    public MayBeJobParser(JSONObject jsonObject) {
        super(jsonObject);
    }

    /**
     * Yields null on empty text, a non-object reply, a missing or JSON-null "data" entry, or any
     * exception during mapping, which is printed only.
     */
    @Override
    public MyResponseBody parseData(String content) {
        if (!TextUtils.isEmpty(content)) {
            try {
                JSONObject object = new JSONObject(content); 
                if (object.has("data") && !object.isNull("data")) {
                    Gson gson = new Gson();
                    return gson.fromJson(object.getString("data"), new TypeToken<MyResponseBody>() {}.getType());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
