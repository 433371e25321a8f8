/*
 * Base for pages that show a loading, empty, error or content view depending on curState. The
 * three fixed views are inflated from the application context and stacked in this FrameLayout.
 * updateState shows only the view that matches the state and creates the subclass's content view
 * on the first success. loadData marks the page as loading and hands it to a LoadingTaskRunnable
 * run by TaskExecutor.
 */
package com.dalneno.wallpaper.ui.view;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.dalneno.instawallpaper.R;
import com.dalneno.wallpaper.WallpaperApplication;
import com.dalneno.wallpaper.task.TaskExecutor;

/**
 * 对加载显示界面的状态改变和显示进一步的封闭
 */
public abstract class LoadingPager extends FrameLayout {
    private View loadingView;
    private View errorView;
    private View emptyView;
    private View contentView;

    //当前状态：-1 初始，0 加载中，1 为空，2 出错，3 成功
    public int curState = -1;

    public LoadingPager(Context context) {
        super(context);
        initViews();
    }

    /**
     * 初始化加载、出错、为空三种视图
     */
    private void initViews() {
        loadingView = View.inflate(WallpaperApplication.getInstance(), R.layout.view_loading, null);
        addView(loadingView);
        errorView = View.inflate(WallpaperApplication.getInstance(), R.layout.view_error, null);
        errorView.findViewById(R.id.rl_no_net_container).setOnClickListener(new RetryClickListener(this));
        addView(errorView);
        emptyView = View.inflate(WallpaperApplication.getInstance(), R.layout.view_empty, null);
        addView(emptyView);
        // The views are shown at once with state -1, which leaves only the loading view visible.
        updateState();
    }

    final void updateState() {
        try {
            //根据当前状态决定是否显示界面
            loadingView.setVisibility((curState == -1 || curState == 0) ? View.VISIBLE : View.GONE);
            emptyView.setVisibility(curState == 1 ? View.VISIBLE : View.GONE);
            errorView.setVisibility(curState == 2 ? View.VISIBLE : View.GONE);
            // The content view is built lazily, once, on the first success; later state changes
            // only toggle its visibility.
            if (contentView == null && curState == 3) {
                try {
                    contentView = createContentView();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                //此时是加载成功状态，并且该布局对象为空
                addView(contentView);//添加成功布局
            }
            if (contentView != null) {
                contentView.setVisibility(curState == 3 ? View.VISIBLE : View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载数据，由子类实现并返回加载结果状态
     */
    public abstract LoadStatus loadInBackground();

    /**
     * 由子类决定如何创建成功的布局
     */
    public abstract View createContentView();

    /**
     * 开始加载数据
     */
    public void loadData() {
        //避免重复加载数据
        if (curState == 3 || curState == 0) {
            return;
        }
        // After reset the views are built again.
        if (loadingView == null) {
            // reset removes all views, so they are inflated again here, and that also shows the
            // loading view.
            initViews();
        }
        //只要开始加载数据了，让loadingview显示
        if (curState != 4) {
            //界面状态依据值切换效果
            curState = 0;
            updateState();
        }
        // In state 4 the state is left as it is and the views are not switched before the task is
        // submitted.
        TaskExecutor.getInstance().execute(new LoadingTaskRunnable(this));
    }

    /**
     * 清空各视图并重置状态
     */
    public void reset() {
        // The views leave with their fields; loadData builds them again.
        removeAllViews();
        // A null loadingView is what makes loadData rebuild the views, and state -1 lets the next
        // loadData go ahead.
        loadingView = null;
        errorView = null;
        emptyView = null;
        contentView = null;
        curState = -1;
    }

    /** 当前的状态
     */
    public int getCurState() {
        return curState;
    }

    public void setCurState(int curState) {
        this.curState = curState;
    }
}
