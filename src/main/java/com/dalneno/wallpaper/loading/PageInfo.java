package com.dalneno.wallpaper.loading;

import java.io.Serializable;

/**
 * Paging state of a list: its URL, its list type (st) and its page (pi).
 */
public class PageInfo implements Serializable {

    private String url;
    private int page;
    private int listType;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getListType() {
        return listType;
    }

    public void setListType(int listType) {
        this.listType = listType;
    }
}
