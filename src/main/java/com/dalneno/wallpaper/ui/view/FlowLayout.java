/*
 * Lays children out left to right and wraps them onto new rows. onMeasure sorts visible children
 * into FlowLayoutRow objects, each built with the width inside the padding and the horizontal
 * spacing, and sums the row heights into its own height. onLayout then asks each stored row to
 * place its children, stepping down by the row height plus the vertical spacing, so it relies on
 * the rows from the latest onMeasure.
 */
package com.dalneno.wallpaper.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 流式布局
 */
public class FlowLayout extends ViewGroup {

    private List<FlowLayoutRow> rows = new ArrayList<>();
    private int horizontalSpacing = 10;
    private int verticalSpacing = 10;

    private FlowLayoutRow currentRow;

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    /**
     * New spacing takes effect at the next measure pass; this method does not request one itself.
     */
    public void setSpacing(int horizontalSpacing, int verticalSpacing) {
        this.horizontalSpacing = horizontalSpacing;
        this.verticalSpacing = verticalSpacing;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();
        for (int i = 0; i < rows.size(); i++) {
            FlowLayoutRow row = rows.get(i);
            row.layoutChildren(paddingLeft, paddingTop);
            paddingTop += row.lineHeight + verticalSpacing;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Rows are rebuilt from scratch on every measure, so children or widths from an earlier
        // pass are not carried over.
        rows.clear();
        currentRow = null;

        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int childAvailaleSize = widthSize - getPaddingLeft() - getPaddingRight();
        int childViewCount = getChildCount();

        for (int i = 0; i < childViewCount; i++) {
            View childView = getChildAt(i);
            // Gone children take no space and join no row, so onLayout gives them no position.
            if (childView.getVisibility() == GONE) {
                continue;
            }
            measureChild(childView, widthMeasureSpec, heightMeasureSpec);

            if (currentRow == null) { // No current row so create one and add the
                // child
                currentRow = new FlowLayoutRow(childAvailaleSize,
                        horizontalSpacing);
                rows.add(currentRow);
                currentRow.addChild(childView);
            } else {
                // When the current row rejects the child, a new row is started and the child opens
                // it.
                if (currentRow.canFitChild(childView)) {
                    currentRow.addChild(childView);
                } else { // Need to create a new row
                    currentRow = new FlowLayoutRow(childAvailaleSize,
                            horizontalSpacing);
                    rows.add(currentRow);
                    currentRow.addChild(childView);
                }
            }
        }

        float heightUsed = 0;
        // Spacing goes only between rows: three rows 40 pixels high with spacing 10 give 40 + 50 +
        // 50 = 140.
        for (int i = 0; i < rows.size(); i++) {
            FlowLayoutRow row = rows.get(i);
            heightUsed += row.lineHeight;
            if (i != 0) {
                heightUsed += verticalSpacing;
            }
        }

        // The width is always the spec's size, whatever its mode; adding 0.5 rounds the float sum
        // to the nearest pixel.
        int desiredHeight = (int) (getPaddingTop() + heightUsed
                + getPaddingBottom() + 0.5f);
        setMeasuredDimension(widthSize, desiredHeight);
    }

}
