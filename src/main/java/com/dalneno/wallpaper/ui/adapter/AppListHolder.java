/*
 * Caches a link row's icon and name views, stored in the row's tag.
 */
package com.dalneno.wallpaper.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class AppListHolder {

    ImageView icon;
    TextView name;
}
