/*
 * Highlights the fixed-crop free option on click and puts the activity's clip view in mode 3,
 * without calling fitImage, so the image is not refitted.
 */
package com.dalneno.wallpaper.ui.fragment;

import android.view.View;

import com.dalneno.instawallpaper.R;

class CropFixedFreeListener implements View.OnClickListener {

    final CropFixedFragment fragment;

    CropFixedFreeListener(CropFixedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.resetSelection();
        fragment.freeLabel.setTextColor(fragment.getResources().getColor(R.color.common_gray3));
        fragment.freeIcon.setImageResource(R.drawable.crop_fixed_free_white);
        fragment.freeBg.setBackgroundResource(R.drawable.crop_item_gray_bg);

        // With no cropActivity the click only changes the highlight.
        if (fragment.cropActivity != null) {
            fragment.cropActivity.getClipImageView().setMode(3);
        }
    }
}
