/*
 * Builds the request for the job recommendation call and turns its JSON reply into a typed result.
 * MyRequestBody fixes the service method, interface version and test flag in its constructor, and
 * setParameter fills the paging range. parseData takes the value stored under "data" in the reply
 * and maps it with Gson onto MyResponseBody, so the reply keys must match the field names total
 * and jobList.
 */
package com.obvalin.innervation.parser;

import android.text.TextUtils;

import com.obvalin.innervation.model.JobRecomman;
import com.obvalin.mobileframe.model.RequestBody;
import com.obvalin.mobileframe.model.ResponseBody;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.json.JSONObject;

public class JobRecommandParser extends BasicParser<JobRecommandParser.MyResponseBody>{
    
    public static final class MyRequestBody extends RequestBody
    {
        public class Parameter
        {
            /**
             * keyWord starts with a fixed value that setParameter never touches, so every request
             * sends it unless a caller assigns the field directly.
             */
            public String keyWord = "HSP_JOB";
            
            public String beginIndex;
            
            public String endIndex;
        }
        
        public Parameter parameter = new Parameter();
        
        public MyRequestBody()
        {
            servReqInfo = new ServReqInfo();
            servReqInfo.method = "/job/recommand";
            servReqInfo.intVer = "v1.0.0";
            servReqInfo.testFlag = "true";
        }

        /**
         * Converts the ints with String.valueOf, so begin 0 and end 10 are sent as "0" and "10";
         * returning this lets construction and setup be chained in one expression.
         */
        public final MyRequestBody setParameter(int begin, int end)
        {
            this.parameter.beginIndex = String.valueOf(begin);
            this.parameter.endIndex = String.valueOf(end);
            return this;
        }
    }
      
    public static final class MyResponseBody extends ResponseBody {
        public int total;
        
        public List<JobRecomman> jobList;
        
    }
    public JobRecommandParser(JSONObject jsonObject) {
        super(jsonObject);
    }

    /**
     * Returns null for null or empty text, text that is not a JSON object, a missing or JSON-null
     * "data" entry, and any Gson mapping failure (only printed), so callers must treat null as no
     * result.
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
