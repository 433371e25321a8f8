/*
 * A plain holder for a banner entry's description, icon URL, title and link URL, filled and read
 * through getters and setters that perform no checks.
 */
package com.dalneno.wallpaper.loading;

/**
 * A preview-screen banner entry from the remote config.
 */
public class ContentInfo {

    /**
     * Every field starts as null, and each setter stores any value, null included, as given.
     */
    private String desc;
    private String iconUrl;
    private String title;
    private String linkUrl;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }
}
