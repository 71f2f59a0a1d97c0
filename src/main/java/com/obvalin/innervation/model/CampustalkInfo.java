/*
 * Response record for a campus talk: id, name, start time and validity flag.
 */
package com.obvalin.innervation.model;

public class CampustalkInfo extends ResponseData
{
    public String id;
    
    public String name;
    
    public String starttime;
    
    public String isvalid;
}
