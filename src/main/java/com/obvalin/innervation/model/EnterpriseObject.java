/*
 * Serializable summary of one company: id, name, head image, description text, and hasSub and num
 * kept as strings.
 */
package com.obvalin.innervation.model;

import java.io.Serializable;

public class EnterpriseObject implements Serializable {
    public String entId;
    public String entName;
    public String entHeadImage;
    public String descText;
    public String hasSub;
    public String num;
}
