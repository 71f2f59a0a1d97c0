/*
 * Fetches a user's subscription previews for a location. MyRequestBody fixes the subList endpoint
 * and carries the user id and a coordinate string. parseData hands the response's data field to
 * Gson, which fills subs with RssPreview entries.
 */
package com.obvalin.innervation.parser;

import android.text.TextUtils;

import com.obvalin.innervation.model.RssPreview;
import com.obvalin.mobileframe.model.RequestBody;
import com.obvalin.mobileframe.model.ResponseBody;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import org.json.JSONObject;

public class RssPreviewParser extends BasicParser<RssPreviewParser.MyResponseBody> {

    public RssPreviewParser(JSONObject json) {
        super(json);
    }

    @Override
    public MyResponseBody parseData(String data) {
        // Null results from empty input, a missing or null data field, or any exception while
        // parsing.
        if (!TextUtils.isEmpty(data)) {
            try {
                JSONObject json = new JSONObject(data);
                if (json.has("data") && !json.isNull("data")) {
                    Gson gson = new Gson();
                    return gson.fromJson(json.getString("data"),
                            new TypeToken<MyResponseBody>() {
                            }.getType());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public final static class MyResponseBody extends ResponseBody {
        /**
         * Null when the data object has no subs key.
         */
        public ArrayList<RssPreview> subs;

    }

    public final static class MyRequestBody extends RequestBody {
        public Parameter parameter = new Parameter();

        public class Parameter {
            public String userId;

            public String geocoord;

        }

        public MyRequestBody() {
            servReqInfo = new RequestBody.ServReqInfo();
            servReqInfo.method = "/travel/subList";
            servReqInfo.intVer = "v1.0.0";
            servReqInfo.testFlag = "true";
        }

        /**
         * The latlong argument is stored unchanged in geocoord; its format is whatever the caller
         * passes in.
         */
        public final MyRequestBody setParameter(String userId, String latlong) {

            parameter.userId = userId;
            parameter.geocoord = latlong;
            return this;
        }

    }

}
