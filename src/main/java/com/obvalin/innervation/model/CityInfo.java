/*
 * City record whose string fields start as empty strings rather than null, plus a long update
 * timestamp; toString prints all six fields.
 */
package com.obvalin.innervation.model;

import java.io.Serializable;

public class CityInfo extends ResponseData implements Serializable
{
    public String id = "";
    
    public String code = "";
    
    public String pcode = "";
    
    public String name = "";
    
    public String level = "";

    public long cityUpdateTime;

    public CityInfo()
    {
        
    }

    /**
     * Copies field by field into new String objects; a null info, or a null field inside it,
     * throws NullPointerException.
     */
    public CityInfo(CityInfo info)
    {
    	id = new String(info.id);
    	code = new String(info.code);
    	pcode = new String(info.pcode);
    	name = new String(info.name);
    	level = new String(info.level);
    	cityUpdateTime = info.cityUpdateTime;
    }
    
    @Override
    public String toString()
    {
        return "CityInfo [id=" + id + ", code=" + code + ", pcode=" + pcode
                + ", name=" + name + ", level=" + level + ", cityUpdateTime="
                + cityUpdateTime + "]";
    }
}
