/*
 * Builds an about-page row by inflating a layout into this RelativeLayout and setting its one text
 * from the first attribute of Styleable.about_view_style given in XML.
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

/**
 * 关于页条目的view
 */
public class AboutView extends RelativeLayout {

    private TextView tv_about_name;

    public AboutView(Context context) {
        this(context, null);
    }

    public AboutView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AboutView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The layout must be inflated before the attribute is read, because the text view is only
        // found during inflation.
        initView(context);
        TypedArray attributes = context.obtainStyledAttributes(attrs, Styleable.about_view_style);
        //从自定义属性数组的对应索引中获取自定义属性值
        String aboutText = attributes.getString(0);
        // getString returns null when the attribute is missing from the XML, and the row then
        // shows empty text.
        tv_about_name.setText(aboutText);
        attributes.recycle();
        //回收资源，便于重复利用
    }

    private void initView(Context context) {
        View view = inflate(context, R.layout.ui_aboutview_item, this);
        tv_about_name = (TextView) view.findViewById(R.id.tv_about_name);
    }
}
