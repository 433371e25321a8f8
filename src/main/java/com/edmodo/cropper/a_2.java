package com.edmodo.cropper;

import android.view.ViewTreeObserver;

class a_2 implements ViewTreeObserver.OnGlobalLayoutListener{
    final ClipImageView a;
    a_2(ClipImageView clipImageView){
        this.a=clipImageView;
    }
    @Override
    public void onGlobalLayout() {
        // Runs on every layout pass, so the sizes follow the latest layout.
        a.setDrawingCacheEnabled(true);
        a.m = a.getDrawingCache();
        a.k = a.getHeight();
        a.l = a.getWidth();
    }
}
