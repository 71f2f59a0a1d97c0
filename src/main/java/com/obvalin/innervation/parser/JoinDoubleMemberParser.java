/*
 * Builds the request for the "/travel/mClubJoin" call, carrying a user id and an ID card number.
 * The request body sets the method, version and test flag when constructed, and setParameter fills
 * both values and returns the same object for chaining. parseData ignores the reply text and
 * always returns null, so no response object is produced here.
 */
package com.obvalin.innervation.parser;

import com.obvalin.mobileframe.model.RequestBody;
import com.obvalin.mobileframe.model.ResponseBody;

import org.json.JSONObject;

public class JoinDoubleMemberParser extends BasicParser<ResponseBody>{
    
    public static final class MyRequestBody extends RequestBody
    {
        public class Parameter
        {
            public String userId;
            
            public String idCard;
        }
        
        public Parameter parameter = new Parameter();
        
        public MyRequestBody()
        {
            servReqInfo = new ServReqInfo();
            servReqInfo.method = "/travel/mClubJoin";
            servReqInfo.intVer = "v1.0.0";
            servReqInfo.testFlag = "true";
        }
        
        public final MyRequestBody setParameter( String userId, String idCard)
        {
            this.parameter.userId = userId;
            this.parameter.idCard = idCard;
            return this;
        }
    }

    public JoinDoubleMemberParser(JSONObject jsonObject) {
        super(jsonObject);
    }

    @Override
    public ResponseBody parseData(String content) {
        return null;
    }
    
}
