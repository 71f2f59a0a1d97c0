/*
 * Generic response wrapper. The constructor always creates the header, while the body of type T
 * stays null until it is assigned. The header is an inner class, so each one is tied to its
 * enclosing response.
 */
package com.obvalin.innervation.model;

import com.obvalin.mobileframe.model.ResponseBody;
import com.obvalin.mobileframe.model.ResponseHeader;

/**
 * Basic Response model
 */
public class BasicResponse<T extends ResponseBody>
{
    public BasicResponse<T>.BasicResponseHeader mHeader;
    
    public T mBody;
    
    public BasicResponse()
    {
        mHeader = new BasicResponseHeader();
    }
    
    public class BasicResponseHeader extends ResponseHeader
    {
        public String respCode;
        
        public String respDesc;
        
        public LastVerInfo lastVerInfo;
    }
}
