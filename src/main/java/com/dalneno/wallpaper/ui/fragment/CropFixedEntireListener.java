/*
 * Highlights the fixed-crop entire option on click and, when the fragment has a crop activity,
 * switches its clip view to mode 2 and refits the image with fitImage(false).
 */
package com.dalneno.wallpaper.ui.fragment;

import android.view.View;

import com.dalneno.instawallpaper.R;

class CropFixedEntireListener implements View.OnClickListener {

    final CropFixedFragment fragment;

    CropFixedEntireListener(CropFixedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Runs before the three highlight calls below, so they are applied last.
        fragment.resetSelection();
        fragment.entireLabel.setTextColor(fragment.getResources().getColor(R.color.common_gray3));
        fragment.entireIcon.setImageResource(R.drawable.crop_scrollable_entire_white);
        fragment.entireBg.setBackgroundResource(R.drawable.crop_item_gray_bg);

        // When cropActivity is null only the highlight changes and the clip view is left as it
        // was.
        if (fragment.cropActivity != null) {
            fragment.cropActivity.getClipImageView().setMode(2);
            fragment.cropActivity.getClipImageView().fitImage(false);
        }
    }
}
