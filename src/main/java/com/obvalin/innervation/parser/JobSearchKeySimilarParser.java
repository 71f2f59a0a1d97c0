/*
 * Builds the request for the similar-job search and maps its JSON reply onto grouped results.
 * MyRequestBody sets the service method, version and test flag in its constructor, and
 * setParameter fills the search key, four filter codes, an update time and the paging range in one
 * call. parseData pulls the "data" object out of the reply and lets Gson fill MyResponseBody with
 * the echoed key, the total count and the list of JobSearchKeyGroupsInfo groups.
 */
package com.obvalin.innervation.parser;

import android.text.TextUtils;

import com.obvalin.innervation.model.JobSearchKeyGroupsInfo;
import com.obvalin.mobileframe.model.RequestBody;
import com.obvalin.mobileframe.model.ResponseBody;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.json.JSONObject;

public class JobSearchKeySimilarParser extends BasicParser<JobSearchKeySimilarParser.MyResponseBody> {
    
    public static final class MyRequestBody extends RequestBody
    {
        public class Parameter
        {
            public String key;
            
            public String beginIndex;
            
            public String endIndex;
            
            public String cityCode;
            
            public String industryCode;
            
            public String workMode;
            
            public String entTypeCode;
            
            public String updateTime;
        }
        
        public Parameter parameter = new Parameter();
        
        public MyRequestBody()
        {
            servReqInfo = new ServReqInfo();
            servReqInfo.method = "/job/similar";
            servReqInfo.intVer = "v1.0.0";
            servReqInfo.testFlag = "true";
        }
        
        /**
         * The argument order is not the field order: the filters come right after key and the
         * paging bounds come last, so positional mix-ups pass unnoticed because every argument is
         * a String. Values are stored as given, nulls included.
         */
        public final MyRequestBody setParameter(String key, String cityCode, String industryCode, String workMode, String entTypeCode, String updateTime, String begin, String end)
        {
            this.parameter.key = key;
            this.parameter.cityCode = cityCode;
            this.parameter.industryCode = industryCode;
            this.parameter.workMode =workMode;
            this.parameter.entTypeCode = entTypeCode;
            this.parameter.updateTime = updateTime;
            this.parameter.beginIndex = begin;
            this.parameter.endIndex = end;
            return this;
        }
    }
      
    /**
     * Gson fills these by field name from the "data" object; keys it cannot match leave a field at
     * its default, 0 for total and null for the others.
     */
    public static final class MyResponseBody extends ResponseBody {
        public String key;
        
        public int total;
        
        public List<JobSearchKeyGroupsInfo> jobgroups;
        
    }
    
    public JobSearchKeySimilarParser(JSONObject jsonObject) {
        super(jsonObject);
    }

    /**
     * Returns null for empty text, a non-object reply, a missing or JSON-null "data" entry, or any
     * mapping exception, which is printed and not rethrown.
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
