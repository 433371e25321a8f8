/*
 * Plain data holder for one ad: int codes, title and description text, a click URL, tracking
 * entries, an icon and screenshots, each kept by its setter and returned by its getter.
 */
package com.dalneno.ad.nativeads;

import android.view.View;

import com.dalneno.ad.bean.IconBean;
import com.dalneno.ad.bean.ScreenshotBean;
import com.dalneno.ad.bean.TrackBean;

import java.util.List;

/**
 * Stand-in (no registry serves it) for the in-house native-ad SDK's ad. The SDK stand-in loads no
 * ads, so only the app itself fills one (from its cached splash ad JSON). Showing, clicking and
 * releasing it do nothing.
 */
public class NativeAd {

    private int contentType;
    private int actionType;
    private int actionName;
    private int type;
    private String title;
    private String desc;
    private int rating;
    private int drawType;
    private String clickUrl;
    private String adCallToAction;
    private String adPlatformIcon;
    private List<TrackBean> tracks;
    private IconBean icon;
    private List<ScreenshotBean> screenshots;

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public int getActionType() {
        return actionType;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public int getActionName() {
        return actionName;
    }

    public void setActionName(int actionName) {
        this.actionName = actionName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getRating() {
        return rating;
    }

    public void setRating(int rating) {
        this.rating = rating;
    }

    public int getDrawType() {
        return drawType;
    }

    public void setDrawType(int drawType) {
        this.drawType = drawType;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public void setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
    }

    public String getAdCallToAction() {
        return adCallToAction;
    }

    public void setAdCallToAction(String adCallToAction) {
        this.adCallToAction = adCallToAction;
    }

    public String getAdPlatformIcon() {
        return adPlatformIcon;
    }

    public void setAdPlatformIcon(String adPlatformIcon) {
        this.adPlatformIcon = adPlatformIcon;
    }

    public List<TrackBean> getTracks() {
        return tracks;
    }

    public void setTracks(List<TrackBean> tracks) {
        this.tracks = tracks;
    }

    public IconBean getIcon() {
        return icon;
    }

    public void setIcon(IconBean icon) {
        this.icon = icon;
    }

    public List<ScreenshotBean> getScreenshots() {
        return screenshots;
    }

    public void setScreenshots(List<ScreenshotBean> screenshots) {
        this.screenshots = screenshots;
    }

    public void prepare(View view) {
    }

    public void setListener(NativeEventListener listener) {
    }

    public void clear(View view) {
    }

    public void destroy() {
    }
}
