package com.dalneno.wallpaper.job;

import com.dalneno.common.task.BaseTask;
import com.dalneno.wallpaper.constant.ApiClient;
import com.dalneno.wallpaper.places.WallpaperPage;

/**
 * 壁纸列表加载任务
 */
public class WallpaperListTask extends BaseTask {

    private int page = 0;
    private int pageSize = 1;
    private String category = "";

    public WallpaperListTask(int page, int pageSize, String category) {
        this.page = page;
        this.pageSize = pageSize;
        this.category = category;
    }

    @Override
    protected void doTask() throws Exception {
        ApiClient client = new ApiClient(page, pageSize, category);
        WallpaperPage wallpaperPage = client.loadData(-1);
        if (wallpaperPage != null)
            setResult(wallpaperPage);
        else
            setError(new Exception("壁纸列表数据加载失败"));
    }

}
