/*
 * Serializable holder for a followable type with its name, state, count and description text, all
 * strings.
 */
package com.obvalin.innervation.model;

import java.io.Serializable;

public class CanAddFollowObject implements Serializable
{

    private static final long serialVersionUID = -505131110091584558L;
    
    public String type;
    
    public String typeName;
    
    public String state;
    
    public String num;
    
    public String descText;
}
