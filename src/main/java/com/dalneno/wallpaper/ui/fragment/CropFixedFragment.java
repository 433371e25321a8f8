/*
 * Fixed-crop panel. It fills the three options with fixed-mode icons and labels, highlights entire
 * with its white icon by default, and attaches one listener class per option. Its resetSelection
 * restores the unhighlighted icons after the base has cleared the labels and backgrounds.
 */
package com.dalneno.wallpaper.ui.fragment;

import com.dalneno.instawallpaper.R;

public class CropFixedFragment extends CropBaseFragment
{
    @Override
    protected void applyDefaultSelection()
    {
        super.applyDefaultSelection();

        standardIcon.setImageResource(R.drawable.crop_fixed_fit);
        // The white variant matches the gray background that the base gives entire by default.
        entireIcon.setImageResource(R.drawable.crop_scrollable_entire_white);
        freeIcon.setImageResource(R.drawable.crop_fixed_free);

        standardLabel.setText(getResources().getString(R.string.crop_fixed_standard));
        entireLabel.setText(getResources().getString(R.string.crop_fixed_entire));
        freeLabel.setText(getResources().getString(R.string.crop_fixed_free));
    }

    @Override
    protected void onBindComplete()
    {
        super.onBindComplete();

        // Each listener holds this fragment and reads its protected fields when clicked.
        standardContainer.setOnClickListener(new CropFixedStandardListener(this));
        entireContainer.setOnClickListener(new CropFixedEntireListener(this));
        freeContainer.setOnClickListener(new CropFixedFreeListener(this));
    }

    @Override
    protected void resetSelection()
    {
        super.resetSelection();
        standardIcon.setImageResource(R.drawable.crop_fixed_fit);
        // Swaps entire back from its white default icon; standard and free use the same icons as
        // in the default.
        entireIcon.setImageResource(R.drawable.crop_scrollable_entire);
        freeIcon.setImageResource(R.drawable.crop_fixed_free);
    }

}
