package com.dalneno.ad.bean;

/**
 * Stand-in (no registry serves it) for the in-house native-ad SDK's image description.
 */
public class IconBean {

    private String src;
    private String width;
    private String height;

    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public String getWidth() {
        return width;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }
}
