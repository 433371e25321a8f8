/*
 * On click, fixes the crop view's aspect ratio, sets crop mode (10, 10, false, false) and
 * highlights the scrollable standard option.
 */
package com.dalneno.wallpaper.ui.fragment;

import android.view.View;

import com.dalneno.instawallpaper.R;

class CropScrollableStandardListener implements View.OnClickListener {

    final CropScrollableFragment fragment;

    CropScrollableStandardListener(CropScrollableFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.cropActivity.getCropImageView().setFixedAspectRatio(true);
        // Both flags false is what sets this option apart from entire (true, false) and free
        // (false, true).
        fragment.cropActivity.getCropImageView().setCropMode(10, 10, false, false);

        fragment.resetSelection();
        fragment.standardLabel.setTextColor(fragment.getResources().getColor(R.color.common_gray3));
        fragment.standardIcon.setImageResource(R.drawable.crop_scrollable_standard_white);
        fragment.standardBg.setBackgroundResource(R.drawable.crop_item_gray_bg);
    }
}
