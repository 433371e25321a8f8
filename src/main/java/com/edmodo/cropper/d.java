package com.edmodo.cropper;

import com.dalneno.instawallpaper.R;

/**
 * The frame bitmap ClipView draws.
 */
final class d {
    static final int clip_view_bg = R.drawable.clip_view_bg;
}
