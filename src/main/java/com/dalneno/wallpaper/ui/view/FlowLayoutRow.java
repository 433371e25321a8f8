/*
 * Holds one row of a flow layout. addChild adds each child's measured width plus spacing and
 * tracks the tallest child. canFitChild tells the caller whether the next child still fits within
 * maxWidth, and layoutChildren places the children left to right. Children must be measured before
 * any of these calls.
 */
package com.dalneno.wallpaper.ui.view;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 流式布局的一行结构：维护行已用宽度、行高以及是否能容纳下一个子项，并执行等间距布局。
 */
class FlowLayoutRow {
    /**
     * Sum of child widths plus the gaps between them. The first child's width is capped at
     * maxWidth.
     */
    private float usedWidth;
    private float maxWidth;
    float lineHeight;
    private float spacing;
    private List<View> children = new ArrayList<>();

    public FlowLayoutRow(int maxWidth, int spacing) {
        this.maxWidth = maxWidth;
        this.spacing = spacing;
    }

    /**
     * 布局本行内的所有子项（等间距左对齐，垂直居中于行高）。
     */
    public void layoutChildren(int left, int top) {
        int count = children.size();
        if (maxWidth > usedWidth) {
        }
        for (int i = 0; i < count; i++) {
            View v = children.get(i);
            int w = v.getMeasuredWidth();
            int h = v.getMeasuredHeight();
            // Centres the child vertically within the row. For example, top 100, lineHeight 40 and
            // h 30 give 100 + 5 + 0.5, which truncates to 105.
            int y = (int) (top + (lineHeight - h) / 2f + 0.5f);
            v.layout(left, y, left + w, y + h);
            left += (w + spacing);
        }
    }

    /**
     * 将子项加入本行。
     */
    public void addChild(View child) {
        int lastSize = children.size();
        int childW = child.getMeasuredWidth();
        int childH = child.getMeasuredHeight();
        if (lastSize == 0) {
            // A lone child wider than the row counts as maxWidth; for example, a 500-wide child in
            // a 400 row records 400.
            usedWidth = childW > maxWidth ? maxWidth : childW;
            lineHeight = childH;
        } else {
            // Spacing is added before each child after the first, so n children add n-1 gaps.
            usedWidth += (childW + spacing);
            lineHeight = lineHeight < childH ? childH : lineHeight;
        }
        children.add(child);
    }

    /**
     * 判断子项是否能放入本行。首项永远可以；其余项需要不超过 maxWidth。
     */
    public boolean canFitChild(View child) {
        if (children.size() == 0) {
            return true;
        }
        // Example: with usedWidth 300, spacing 10 and maxWidth 400, a 90-wide child fits exactly
        // (400 is not over 400), but a 91-wide child does not.
        return !(usedWidth + spacing + child.getMeasuredWidth() > maxWidth);
    }
}
