/*
 * Plain pair of a city code and its name.
 */
package com.obvalin.innervation.model;

public class CityItemObject
{
    public String code;
    
    public String name;
}
