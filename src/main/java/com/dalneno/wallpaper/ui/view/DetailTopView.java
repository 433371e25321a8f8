/*
 * Header of a detail screen: an image area with an indeterminate progress bar over it. Passing the
 * image through setImage replaces the drawable and hides the bar, and nothing in this class shows
 * the bar again.
 */
package com.dalneno.wallpaper.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dalneno.common.util.Logger;
import com.dalneno.instawallpaper.R;
import com.dalneno.wallpaper.constant.AdLoader;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class DetailTopView  extends FrameLayout {

    ImageView ivTop;
    MaterialProgressBar progressBar;

    public DetailTopView(Context context) {
        this(context, null);
    }

    public DetailTopView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initView(context);
    }


    public void initView(Context context)
    {
        inflate(context, R.layout.view_detail_top, this);
        ivTop = (ImageView) findViewById(R.id.tv_top_bg);
        progressBar = (MaterialProgressBar) findViewById(R.id.indeterminate_progress_library);
    }

    /**
     * Lets callers work on the image view directly; an image set this way leaves the progress bar
     * visible.
     */
    public ImageView getIvTop() {
        return ivTop;
    }

    public void setImage(Drawable drawable)
    {
        // Only logs, under the ad loader tag, when a drawable is being replaced; the replacement
        // happens either way.
        if(ivTop.getDrawable() != null)
        {
            Logger.d(AdLoader.TAG, "ivTop.getDrawable() != null");
        }
        ivTop.setImageDrawable(drawable);

        progressBar.setVisibility(GONE);
    }
}
