/*
 * Builds the request for the hot search key list and maps its JSON reply onto a list of keys.
 * MyRequestBody sets the service method, version and test flag when constructed, and setParameter
 * stores the paging range. parseData reads the "data" object of the reply and lets Gson fill
 * MyResponseBody, whose hotsearchkeys list holds one HotSearchKey per entry.
 */
package com.obvalin.innervation.parser;

import android.text.TextUtils;

import com.obvalin.mobileframe.model.RequestBody;
import com.obvalin.mobileframe.model.ResponseBody;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import org.json.JSONObject;

public class JobSearchHotKeysParser extends BasicParser<JobSearchHotKeysParser.MyResponseBody>{
    
    public static final class MyRequestBody extends RequestBody
    {
        public class Parameter
        {         
            public String beginIndex;
            
            public String endIndex;
        }
        
        public Parameter parameter = new Parameter();
        
        public MyRequestBody()
        {
            servReqInfo = new ServReqInfo();
            servReqInfo.method = "/job/hotSearchKeyList";
            servReqInfo.intVer = "v1.0.0";
            servReqInfo.testFlag = "true";
        }
        
        /**
         * Stores the strings exactly as given, with no conversion or check, so a null bound stays
         * null in the request.
         */
        public final MyRequestBody setParameter(String begin, String end)
        {
            this.parameter.beginIndex = begin;
            this.parameter.endIndex =end;
            return this;
        }
    }
    
    /**
     * Each list entry in the reply maps to one of these, taking only its hotSearchKey field.
     */
    public class HotSearchKey {
        public String hotSearchKey;
    }
      
    public static final class MyResponseBody extends ResponseBody {
        public ArrayList<HotSearchKey> hotsearchkeys;     
    }
    
    public JobSearchHotKeysParser(JSONObject jsonObject) {
        super(jsonObject);
    }

    /**
     * Null comes back when the text is empty, is not a JSON object, has no non-null "data" entry,
     * or fails Gson mapping; the exception is only printed.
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
