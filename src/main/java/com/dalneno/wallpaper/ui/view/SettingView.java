/*
 * Settings row with a title, a subtitle and a CustomToggle, inflated into this RelativeLayout.
 * Title and subtitle come from the first two attributes of Styleable.settings_view_style and can
 * be changed later through the setters. Toggle changes go to a SettingToggleListener that holds
 * this view, and callers store a ToggleCallback in listener through setOnCheckListener.
 */
package com.dalneno.wallpaper.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalneno.instawallpaper.R;
import com.dalneno.wallpaper.Styleable;
import com.rendalia.CustomToggle;

/**
 * 设置模块的view
 */
public class SettingView extends RelativeLayout {

    private final String TAG = SettingView.class.getSimpleName();
    private TextView titleView;
    private TextView subtitleView;
    private CustomToggle toggle;

    ToggleCallback listener;

    public void setOnCheckListener(ToggleCallback listener) {
        this.listener = listener;
    }

    public SettingView(Context context) {
        this(context, null);
    }

    public SettingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SettingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Inflation must come first, because the text views that the attributes are written into
        // are found during it.
        initView(context);
        TypedArray attributes = context.obtainStyledAttributes(attrs, Styleable.settings_view_style);
        //从自定义属性数组的对应索引中获取自定义属性值
        String title = attributes.getString(0);
        // Index 1 is the subtitle; a missing attribute gives null and so empty text.
        String subtitle = attributes.getString(1);
        titleView.setText(title);
        subtitleView.setText(subtitle);
        attributes.recycle();
        //回收资源，便于重复利用
    }

    private void initView(Context context) {
        View view = inflate(context, R.layout.ui_settingview_item, this);
        titleView = (TextView) view.findViewById(R.id.tv_settingview_title);
        subtitleView = (TextView) view.findViewById(R.id.tv_settingview_subtitle);
        toggle = (CustomToggle) view.findViewById(R.id.iv_toggle);
        // The toggle's listener is set once here; setOnCheckListener changes only the listener
        // field.
        toggle.setOnCheckChangedListener(new SettingToggleListener(this));
    }

    public void setSubTitle(String subTitle) {
        subtitleView.setText(subTitle);
    }

    /**
     * Both branches set the checked state and then invalidate, so the toggle is redrawn to match.
     */
    public void setSwitchState(boolean switchState) {
        if (switchState) {
            toggle.setChecked(true);
            toggle.invalidate();
        } else {
            toggle.setChecked(false);
            toggle.invalidate();
        }
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }
}
