/*
 * Plain bean of an int type and three strings, each with getter and setter.
 */
package com.dalneno.ad.bean;

/**
 * Stand-in (no registry serves it) for the in-house native-ad SDK's tracking URLs.
 */
public class TrackBean {

    private int type;
    private String imptrackUrl;
    private String ctrackUrl;
    private String contextCode;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getImptrackUrl() {
        return imptrackUrl;
    }

    public void setImptrackUrl(String imptrackUrl) {
        this.imptrackUrl = imptrackUrl;
    }

    public String getCtrackUrl() {
        return ctrackUrl;
    }

    public void setCtrackUrl(String ctrackUrl) {
        this.ctrackUrl = ctrackUrl;
    }

    public String getContextCode() {
        return contextCode;
    }

    public void setContextCode(String contextCode) {
        this.contextCode = contextCode;
    }
}
