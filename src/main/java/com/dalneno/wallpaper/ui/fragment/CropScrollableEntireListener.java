/*
 * On click, makes the crop view keep a fixed aspect ratio, sets crop mode (10, 10, true, false),
 * then highlights the scrollable entire option.
 */
package com.dalneno.wallpaper.ui.fragment;

import android.view.View;

import com.dalneno.instawallpaper.R;

class CropScrollableEntireListener implements View.OnClickListener {

    final CropScrollableFragment fragment;

    CropScrollableEntireListener(CropScrollableFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Unlike the fixed-crop listeners, cropActivity is used here without a null check, and the
        // crop view is set up before the highlight is reset.
        fragment.cropActivity.getCropImageView().setFixedAspectRatio(true);
        fragment.cropActivity.getCropImageView().setCropMode(10, 10, true, false);

        fragment.resetSelection();
        fragment.entireLabel.setTextColor(fragment.getResources().getColor(R.color.common_gray3));
        fragment.entireIcon.setImageResource(R.drawable.crop_scrollable_entire_white);
        fragment.entireBg.setBackgroundResource(R.drawable.crop_item_gray_bg);
    }
}
