/*
 * Adds grid spacing around RecyclerView items according to layoutMode: mode 0 for three columns,
 * the other modes for two. Spacing is given in dp and converted with DensityUtil. In modes 1, 2
 * and 4 the positions list names items that get no side spacing. Later items are shifted by how
 * many listed items come before them, so the column parity still holds.
 */
package com.dalneno.wallpaper.ui.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dalneno.common.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    public static final String TAG = SpaceItemDecoration.class.getSimpleName();

    private int spacing;
    private int layoutMode;
    /**
     * The three-argument constructor stores the list by reference, and modes 2 and 4 may rewrite
     * its first entry.
     */
    private List<Integer> positions = new ArrayList<>();

    public SpaceItemDecoration(int space, int layoutMode) {
        this.spacing = space;
        this.layoutMode = layoutMode;
    }

    public SpaceItemDecoration(int space, int layoutMode, List<Integer> positions) {
        this.spacing = space;
        this.layoutMode = layoutMode;
        this.positions = positions;
    }

    /** Position 之前有几个可跳过的位置
     */
    public int countSkippedBefore(int position){
        // Counts entries strictly below position: for positions [2, 5] and position 6 the result
        // is 2.
        if(positions == null || positions.isEmpty())
            return 0;
        int count = 0;
        for(int i = 0;i<positions.size();i++){
            if(positions.get(i) < position)
                count ++;
        }
        return count;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view,
            RecyclerView parent, RecyclerView.State state) {
        int positon = parent.getChildPosition(view);
        switch (layoutMode) {
            case 0:
                // The left column gets full spacing outside and half inside, and the right column
                // the reverse. Position 5 is in the right column since (5 + 1) % 3 == 0; position
                // 4 matches neither test and gets no side spacing.
                if(positon % 3 == 0){
                    outRect.left = DensityUtil.dipToPx(spacing);
                    outRect.right = DensityUtil.dipToPx(spacing / 2.0f);
                }
                if((positon+1) % 3 == 0){
                    outRect.left = DensityUtil.dipToPx(spacing / 2.0f);
                    outRect.right = DensityUtil.dipToPx(spacing);
                }
                outRect.bottom = DensityUtil.dipToPx(10.0f);

                if(positon == 0 || positon == 1 || positon == 2){
                    outRect.top = DensityUtil.dipToPx(spacing);
                }
                break;
            case 1:
                if(!positions.contains(positon)) {
                    // With positions [3], position 5 becomes 6, which is even, so it gets half
                    // spacing on the left.
                    positon = positon + countSkippedBefore(positon);
                    if (positon != 0 && (positon % 2) != 0) {
                        outRect.right = DensityUtil.dipToPx(spacing / 2.0f);
                    }

                    if(positon != 0 && (positon % 2) == 0) {
                        outRect.left = DensityUtil.dipToPx(spacing / 2.0f);
                    }
                }

                // Every item except the one at adjusted position 0 gets top spacing, listed items
                // included.
                if(positon != 0){
                    outRect.top = DensityUtil.dipToPx(spacing);
                }
                break;
            case 2:
            case 4:

                // An odd first entry is lowered by one and written back into the stored list;
                // after that the entry is even, so the change is made only once.
                if(positions != null && positions.size() > 0 && (positions.get(0) % 2) != 0){
                    positions.set(0, positions.get(0) - 1);
                }

                if(!positions.contains(positon)) {
                    positon = positon + countSkippedBefore(positon);
                    // Parity here is the reverse of mode 1: odd adjusted positions get half
                    // spacing on the left and even ones on the right.
                    if (positon % 2 != 0) {
                        outRect.left = DensityUtil.dipToPx(spacing / 2.0f);
                    }

                    if (positon % 2 == 0) {
                        outRect.right = DensityUtil.dipToPx(spacing / 2.0f);
                    }
                }

                // If 0 is listed, only adjusted position 0 gets no top spacing; otherwise the
                // first two items get none.
                if(positions.contains(0) && positon == 0){
                    break;
                }else if(!positions.contains(0)){
                    if(positon != 0 && positon != 1) {
                        outRect.top = DensityUtil.dipToPx(spacing);
                    }
                }else{
                    outRect.top = DensityUtil.dipToPx(spacing);
                }

                break;

            case 3:
            case 5:
                // Plain two columns with no skipped positions; only the first row gets no top
                // spacing.
                if (positon % 2 != 0) {
                    outRect.left = DensityUtil.dipToPx(spacing / 2.0f);
                }

                if (positon % 2 == 0) {
                    outRect.right = DensityUtil.dipToPx(spacing / 2.0f);
                }
                if(positon != 0 && positon != 1){
                    outRect.top = DensityUtil.dipToPx(spacing);
                }
                break;
        }
    }
}
