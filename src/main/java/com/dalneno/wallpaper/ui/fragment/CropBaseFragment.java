/*
 * Base for the crop-option panels, which have three options: standard, entire and free. Each
 * option has a container, an icon, a label and a background. onCreateView inflates the shared
 * layout and then calls bindViews, applyDefaultSelection and onBindComplete in that order, so
 * subclasses set icons and texts after the views are bound and attach click listeners last.
 * resetSelection clears every highlight so that a listener can then mark a single option.
 */
package com.dalneno.wallpaper.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalneno.instawallpaper.R;
import com.dalneno.wallpaper.ui.activity.CropActivity;

public class CropBaseFragment extends Fragment
{
    protected LinearLayout standardContainer;
    protected LinearLayout entireContainer;
    protected LinearLayout freeContainer;

    protected ImageView standardIcon;
    protected ImageView entireIcon;
    protected ImageView freeIcon;

    protected TextView standardLabel;
    protected TextView entireLabel;
    protected TextView freeLabel;

    protected LinearLayout standardBg;
    protected LinearLayout entireBg;
    protected LinearLayout freeBg;

    /**
     * Host activity whose clip image view the listeners drive. It is null when the fragment had no
     * activity at view creation.
     */
    protected CropActivity cropActivity;

    protected void bindViews(View rootView)
    {
        // Every field set here is read by subclasses and listeners, so this must run before any of
        // them.
        standardContainer = (LinearLayout) rootView.findViewById(R.id.ll_standard_container);
        entireContainer = (LinearLayout) rootView.findViewById(R.id.ll_entire_container);
        freeContainer = (LinearLayout) rootView.findViewById(R.id.ll_free_container);

        standardIcon = (ImageView) rootView.findViewById(R.id.iv_standard);
        entireIcon = (ImageView) rootView.findViewById(R.id.iv_entire);
        freeIcon = (ImageView) rootView.findViewById(R.id.iv_free);

        standardLabel = (TextView) rootView.findViewById(R.id.tv_standard);
        entireLabel = (TextView) rootView.findViewById(R.id.tv_entire);
        freeLabel = (TextView) rootView.findViewById(R.id.tv_free);

        standardBg = (LinearLayout) rootView.findViewById(R.id.ll_standard_img_container);
        entireBg = (LinearLayout) rootView.findViewById(R.id.ll_entire_img_container);
        freeBg = (LinearLayout) rootView.findViewById(R.id.ll_free_img_container);
    }

    protected void applyDefaultSelection()
    {
        // The cast requires the host to be a CropActivity; any other host throws
        // ClassCastException.
        cropActivity = (CropActivity) getActivity();
        // Entire starts highlighted with the gray background; the other two use white.
        standardBg.setBackgroundResource(R.drawable.crop_item_white_bg);
        entireBg.setBackgroundResource(R.drawable.crop_item_gray_bg);
        freeBg.setBackgroundResource(R.drawable.crop_item_white_bg);
    }

    /**
     * Hook that runs last in onCreateView. It is empty here, and subclasses override it to attach
     * click listeners once the fields and defaults are set.
     */
    protected void onBindComplete()
    {

    }

    protected void resetSelection()
    {
        // Puts all three options in the unselected look: gray2 labels and white backgrounds. Icons
        // are left to the subclasses, which reset them after calling this.
        standardLabel.setTextColor(getResources().getColor(R.color.common_gray2));
        entireLabel.setTextColor(getResources().getColor(R.color.common_gray2));
        freeLabel.setTextColor(getResources().getColor(R.color.common_gray2));
        standardBg.setBackgroundResource(R.drawable.crop_item_white_bg);
        entireBg.setBackgroundResource(R.drawable.crop_item_white_bg);
        freeBg.setBackgroundResource(R.drawable.crop_item_white_bg);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        // Inflated with a null root, so container supplies no layout params.
        View view = View.inflate(inflater.getContext(), R.layout.fragment_crop_srollable_and_fixed, null);
        // The order matters, because applyDefaultSelection and onBindComplete dereference the
        // fields that bindViews sets.
        bindViews(view);
        applyDefaultSelection();
        onBindComplete();
        return view;
    }
}
