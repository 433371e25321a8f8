/*
 * Click handler for the fixed panel's standard option. It clears all highlights, marks standard as
 * selected, then switches the crop activity's clip image view to mode 1 and fits the image.
 */
package com.dalneno.wallpaper.ui.fragment;

import android.view.View;

import com.dalneno.instawallpaper.R;

class CropFixedStandardListener implements View.OnClickListener {

    final CropFixedFragment fragment;

    CropFixedStandardListener(CropFixedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Must come first, since it would otherwise overwrite the highlight set below.
        fragment.resetSelection();
        fragment.standardLabel.setTextColor(fragment.getResources().getColor(R.color.common_gray3));
        fragment.standardIcon.setImageResource(R.drawable.crop_fixed_fit_white);
        fragment.standardBg.setBackgroundResource(R.drawable.crop_item_gray_bg);
        // When no activity was present at view creation, only the visuals change.
        if (fragment.cropActivity != null) {
            fragment.cropActivity.getClipImageView().setMode(1);
            fragment.cropActivity.getClipImageView().fitImage(true);
        }
    }
}
