/*
 * Scrollable-crop panel, built the same way as the fixed one. It uses scrollable-mode icons, a
 * scrollable standard label and the fixed panel's entire and free labels. Entire is highlighted by
 * default, and each option gets its own listener class. resetSelection puts the scrollable icons
 * back after the base clears the highlight.
 */
package com.dalneno.wallpaper.ui.fragment;

import com.dalneno.instawallpaper.R;

public class CropScrollableFragment extends CropBaseFragment
{
    @Override
    protected void applyDefaultSelection()
    {
        super.applyDefaultSelection();
        // Entire gets the white icon to match the gray background the base sets for it.
        entireIcon.setImageResource(R.drawable.crop_scrollable_entire_white);
        standardIcon.setImageResource(R.drawable.crop_scrollable_standard);
        freeIcon.setImageResource(R.drawable.crop_scrollable_free);

        standardLabel.setText(getResources().getString(R.string.crop_scrollable_standard));
        // The entire and free labels share the fixed panel's string resources.
        entireLabel.setText(getResources().getString(R.string.crop_fixed_entire));
        freeLabel.setText(getResources().getString(R.string.crop_fixed_free));
    }

    @Override
    protected void onBindComplete()
    {
        super.onBindComplete();

        standardContainer.setOnClickListener(new CropScrollableStandardListener(this));

        entireContainer.setOnClickListener(new CropScrollableEntireListener(this));

        freeContainer.setOnClickListener(new CropScrollableFreeListener(this));
    }

    @Override
    protected void resetSelection()
    {
        super.resetSelection();
        standardIcon.setImageResource(R.drawable.crop_scrollable_standard);
        // Replaces the white entire icon used for the default highlight.
        entireIcon.setImageResource(R.drawable.crop_scrollable_entire);
        freeIcon.setImageResource(R.drawable.crop_scrollable_free);
    }
}
