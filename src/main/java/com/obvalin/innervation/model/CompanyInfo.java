/*
 * Response record for a company: id, name, scale, type, industry, description text and URL,
 * location detail, and issub.
 */
package com.obvalin.innervation.model;

public class CompanyInfo extends ResponseData
{
    public String id;
    
    public String name;
    
    public String entscale;
    
    public String enttype;
    
    public String entindustry;
    
    public String descrption;
    
    public String descriptionurl;
    
    public String locationdetail;
    
    public String issub;
}
