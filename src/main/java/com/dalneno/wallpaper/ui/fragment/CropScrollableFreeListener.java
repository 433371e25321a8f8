/*
 * On click, lets the crop view's aspect ratio vary, sets crop mode (10, 10, false, true) and
 * highlights the scrollable free option.
 */
package com.dalneno.wallpaper.ui.fragment;

import android.view.View;

import com.dalneno.instawallpaper.R;

class CropScrollableFreeListener implements View.OnClickListener {

    final CropScrollableFragment fragment;

    CropScrollableFreeListener(CropScrollableFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The ratio is released before setCropMode is called; the entire and standard listeners
        // pass true here.
        fragment.cropActivity.getCropImageView().setFixedAspectRatio(false);
        fragment.cropActivity.getCropImageView().setCropMode(10, 10, false, true);

        fragment.resetSelection();
        fragment.freeLabel.setTextColor(fragment.getResources().getColor(R.color.common_gray3));
        fragment.freeIcon.setImageResource(R.drawable.crop_scrollable_free_white);
        fragment.freeBg.setBackgroundResource(R.drawable.crop_item_gray_bg);
    }
}
