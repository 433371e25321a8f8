/*
 * Turns a drawable into a bitmap, reporting its size to the callback first. A BitmapDrawable
 * yields its own bitmap at its intrinsic size; any other drawable is drawn into a new ARGB_8888
 * bitmap.
 */
package com.rendalia;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public class DrawableBitmaps
{
    public static Bitmap toBitmap(final Drawable drawable, final SizeCallback sizeCallback )
    {
        int width, height;
        final Bitmap bitmap;
        if (drawable instanceof BitmapDrawable)
        {
            width = drawable.getIntrinsicWidth();
            height = drawable.getIntrinsicHeight();
            sizeCallback.onSizeKnown(width, height);
            bitmap = ((BitmapDrawable)drawable).getBitmap();
        }
        else
        {
            // Nonempty bounds take priority; otherwise the intrinsic size is used. That size is -1
            // for drawables without one, so the callback gets -1 while the bitmap is clamped to 1
            // by 1.
            if (!drawable.getBounds().isEmpty()) width = drawable.getBounds().width();
            else width = drawable.getIntrinsicWidth();
            if (!drawable.getBounds().isEmpty()) height = drawable.getBounds().height();
            else height = drawable.getIntrinsicHeight();
            sizeCallback.onSizeKnown(width, height);
            bitmap = Bitmap.createBitmap(width <= 0 ? 1 : width, height <= 0 ? 1 : height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // The drawable keeps these bounds, so a later call uses them instead of its intrinsic
            // size.
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
        }
        return bitmap;
    }
}
