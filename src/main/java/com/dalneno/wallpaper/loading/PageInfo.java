package com.dalneno.wallpaper.loading;

import java.io.Serializable;

/**
 * Paging state of a list: name is the list URL, index the list type (st), total the page (pi).
 */
public class PageInfo implements Serializable {

    private String name;
    private int total;
    private int index;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getPage() {
        return total;
    }
}
