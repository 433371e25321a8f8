/*
 * A plain holder for a link tile's icon URL, title and link URL, with getters and setters that
 * store values unchecked.
 */
package com.dalneno.wallpaper.loading;

/**
 * A preview-screen link tile from the remote config.
 */
public class LinkInfo {

    /**
     * Each field stays null until its setter runs.
     */
    private String iconUrl;
    private String title;
    private String linkUrl;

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
