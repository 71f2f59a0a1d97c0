/*
 * Builds the request that subscribes to or unsubscribes from an enterprise, choosing
 * "/like/subEnt" or "/like/unsubEnt" by a flag; parseData returns null for any input.
 */
package com.obvalin.innervation.parser;

import com.obvalin.innervation.session.AppConstants;
import com.obvalin.mobileframe.model.RequestBody;
import com.obvalin.mobileframe.model.ResponseBody;

import org.json.JSONObject;

/**
 * 
 * 订阅/取消订阅企业
 */
public class SubscribeEnpParser extends BasicParser<ResponseBody> {

    public SubscribeEnpParser(JSONObject obj) {
        super(obj);
    }

    @Override
    public ResponseBody parseData(String json) {
        return null;
    }

    public static final class MyRequestBody extends RequestBody {
        /**
         * The constructor path matches the subscribe case, so a body sent without calling
         * setParameter targets "/like/subEnt".
         */
        public MyRequestBody() {
            servReqInfo = new ServReqInfo();
            servReqInfo.method = "/like/subEnt";
            servReqInfo.intVer = "v1.0.0";
            servReqInfo.testFlag = "true";
        }

        public class Parameter {
            public String userId;
            public String entId;
        }

        public Parameter parameter = new Parameter();

        /**
         * 
         * @Title: setParameter
         * @Description: 设置订阅企业参数
         * @param id
         *            企业Id
         * @param state
         *            true为订阅 false为取消订阅
         * @return
         */
        public final MyRequestBody setParameter(String id, boolean state) {
            parameter.entId = id;
            parameter.userId = AppConstants.currentUserId;
            // The path is overwritten on this object, so calling setParameter(id, false) and then
            // setParameter(id, true) ends on "/like/subEnt". userId is read from AppConstants at
            // each call.
            if (state) {
                servReqInfo.method = "/like/subEnt";
            } else {
                servReqInfo.method = "/like/unsubEnt";
            }
            return this;
        }
    }
}
