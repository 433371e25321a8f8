/*
 * Draws one bitmap over a fixed rectangle and reports where the crop window sits. The rectangle's
 * left and right edges are a quarter and three quarters of the screen width, and its top and
 * bottom sit dipToPx(10) in from the view's edges. The bitmap and the rectangle are both built on
 * the first onDraw and reused after that.
 */
package com.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.dalneno.common.util.DensityUtil;
import com.dalneno.instawallpaper.R;

public class ClipView extends View {
	private int viewWidth;
	private int viewHeight;
	public int clipWidth;
	public int clipHeight;
	private Bitmap frameBitmap;
	private Rect frameRect;

	public int getTopX() {
		// viewWidth is 0 until the first draw. Width 1080 with clipWidth at 540 gives 270.
		return (viewWidth - clipWidth) / 2;
	}
	public int getTopY()
	{
		// This matches the top edge of frameRect.
		return DensityUtil.dipToPx(10);
	}
	public ClipView(Context context) {
		this(context, null);

	}

	public ClipView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ClipView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// Both sides start at half the screen width, but onDraw later replaces clipHeight.
		clipWidth=DensityUtil.getScreenWidth(context)/2;
		clipHeight=clipWidth;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		viewWidth = this.getWidth();
		viewHeight = this.getHeight();
		// clipHeight is recomputed on every draw from the current height, while clipWidth keeps
		// the value from the constructor.
		clipHeight=viewHeight-DensityUtil.dipToPx(20);
		Paint paint = new Paint();
		if (frameBitmap == null) {
			frameBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.clip_view_bg);
		}
		// frameRect is built only once, so a later change in view height does not move its bottom
		// edge.
		if (frameRect == null) {
			int left = (int) (DensityUtil.getScreenWidth(getContext()) / 4 + 0.5f);
			int top = DensityUtil.dipToPx(10);
			int right = (int) (DensityUtil.getScreenWidth(getContext()) / 4 * 3 + 0.5f);
			int bottom = viewHeight - DensityUtil.dipToPx(10);

			frameRect = new Rect(left, top, right, bottom);
		}
		canvas.drawBitmap(frameBitmap, null, frameRect, paint);
	}
}
