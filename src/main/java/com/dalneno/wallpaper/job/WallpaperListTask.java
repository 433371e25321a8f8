/*
 * Loads one page of wallpapers for a stat type, page index and URL through ApiClient and stores it
 * as the task result. A null page becomes an error, while thrown exceptions leave doTask for
 * BaseTask.
 */
package com.dalneno.wallpaper.job;

import com.dalneno.common.task.BaseTask;
import com.dalneno.wallpaper.constant.ApiClient;
import com.dalneno.wallpaper.places.WallpaperPage;

/**
 * 壁纸列表加载任务
 */
public class WallpaperListTask extends BaseTask {

    private int statType = 0;
    private int pageIndex = 1;
    private String url = "";

    public WallpaperListTask(int statType, int pageIndex, String url) {
        this.statType = statType;
        this.pageIndex = pageIndex;
        this.url = url;
    }

    @Override
    protected void doTask() throws Exception {
        ApiClient client = new ApiClient(statType, pageIndex, url);
        WallpaperPage wallpaperPage = client.loadData(-1);
        if (wallpaperPage != null)
            setResult(wallpaperPage);
        else
            setError(new Exception("壁纸列表数据加载失败"));
    }

}
