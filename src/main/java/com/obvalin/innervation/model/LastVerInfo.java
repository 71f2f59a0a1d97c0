/*
 * Serializable record of the latest app release: integer version code and forced minimum version,
 * plus name, size, release time, profile text and download URL.
 */
package com.obvalin.innervation.model;

import java.io.Serializable;

public class LastVerInfo implements Serializable {
    public int verCode;
    public int forceMiniver;
    public String verName;
    public String verSize;
    public String releaseTime;
    public String profile;
    public String downloadUrl;

    public LastVerInfo() {
    }
}
