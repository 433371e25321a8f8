/*
 * Keeps a crop-tool cell's icon and label views for reuse across binds.
 */
package com.dalneno.wallpaper.constant;

import android.widget.ImageView;
import android.widget.TextView;

class CropToolViewHolder {
    ImageView icon;
    TextView label;

    CropToolViewHolder() {
        super();
    }
}
