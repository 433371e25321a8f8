/*
 * Draws a toggle as a horizontal line split by a thumb icon. The part left of the thumb is in the
 * checked color and the part right of it in the unchecked color, with a shaded circle behind the
 * thumb while pressed. onMeasure loads the icon for checkedState, and ToggleSizeListener derives
 * thumbSize, thumbHeight and padding from it; these fix the view's size. On the first onDraw the
 * ThumbDragger gets its bounds and any pending checked value. After that, ToggleTouchListener
 * drives the dragger, and ToggleAnimatorHost writes thumbX and checkedState back here.
 */
package com.rendalia;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.dalneno.instawallpaper.R;

public class CustomToggle extends RelativeLayout
{
    private int viewWidth, viewHeight;
    /**
     * Set by ToggleSizeListener from the thumb icon's size, in pixels.
     */
    int thumbHeight, thumbSize;
    /**
     * Inset of both line ends from the view edges, and also the thumb's first x position.
     */
    int padding = 0;
    /**
     * Decides which icon is shown and is flipped only by ToggleAnimatorHost; checked instead holds
     * the value wanted before the first draw.
     */
    boolean checkedState = false;
    boolean pressed = false;
    private int checkedIconRes;
    private int uncheckedIconRes;
    private int checkedLineColor;
    private int uncheckedLineColor;
    private boolean checked;
    private Bitmap thumbBitmap;
    private Paint bitmapPaint;
    private Paint checkedLinePaint;
    private Paint strokePaint;
    private Paint shadowPaint;
    OnCheckChangedListener onCheckChangedListener;
    private boolean initialized = false;
    /**
     * Left edge of the thumb in pixels; 0 means it has not been placed yet (see
     * ToggleSizeListener).
     */
    float thumbX = 0;
    ThumbDragger toggleAnimator;

    public CustomToggle(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initFromAttributes(attrs);
    }

    public CustomToggle(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initFromAttributes(attrs);
    }

    /**
     * With no attributes every value takes its default.
     */
    public CustomToggle(Context context)
    {
        super(context);
        initFromAttributes(null);
    }

    private int getCompatColor(int color)
    {
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) ? getResources().getColor(color, null) : getResources().getColor(color);
    }

    private void initPaints()
    {
        strokePaint = new Paint();
        strokePaint.setStrokeWidth(getResources().getDimensionPixelSize(DimenRes.dp_2));
        checkedLinePaint = new Paint();
        checkedLinePaint.setStrokeWidth(getResources().getDimensionPixelSize(DimenRes.dp_2));
        shadowPaint = new Paint();
        shadowPaint.setColor(Color.parseColor("#1A000000"));
    }

    private void initFromAttributes(AttributeSet attrs)
    {
        toggleAnimator = ThumbDragger.create(new ToggleAnimatorHost(this));
        //default background color
        setBackgroundColor(Color.parseColor("#00000000"));
        initPaints();
        bitmapPaint = new Paint();
        setOnTouchListener(new ToggleTouchListener(this));
        //read values from attributes, with defaults
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.CustomToggle);
        if (typedArray != null)
        {
            checkedIconRes = typedArray.getResourceId(R.styleable.CustomToggle_iconChecked, R.drawable.circle);
            uncheckedIconRes = typedArray.getResourceId(R.styleable.CustomToggle_iconUnChecked, R.drawable.circle_off);
            checkedLineColor = typedArray.getColor(R.styleable.CustomToggle_lineCheckedColor, getCompatColor(ColorResources.bright_turquoise));
            uncheckedLineColor = typedArray.getColor(R.styleable.CustomToggle_lineUnCheckedColor, getCompatColor(ColorResources.dusty_gray));
            // Only this branch reads isChecked; the else branch leaves checked at false.
            checked = typedArray.getBoolean(R.styleable.CustomToggle_isChecked, false);

            // Values are copied out above because the array can't be read after recycle.
            typedArray.recycle();
        }
        else
        {
            //fall back to default values
            checkedIconRes = R.drawable.circle;
            uncheckedIconRes = R.drawable.circle_off;
            checkedLineColor = getCompatColor(ColorResources.bright_turquoise);
            uncheckedLineColor = getCompatColor(ColorResources.dusty_gray);
        }
    }



    /**
     * Converting the icon to a bitmap calls ToggleSizeListener, which rewrites thumbSize,
     * thumbHeight and padding. This runs from onMeasure and whenever ToggleAnimatorHost sees the
     * state flip.
     */
    final void updateThumbBitmap()
    {
        final Resources res = getResources();
        final int iconId = checkedState ? checkedIconRes : uncheckedIconRes;
        final Drawable iconDrawable = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? res.getDrawable(iconId, null) : res.getDrawable(iconId);
        strokePaint.setColor(uncheckedLineColor);
        checkedLinePaint.setColor(checkedLineColor);
        thumbBitmap = DrawableBitmaps.toBitmap(iconDrawable, new ToggleSizeListener(this));
    }

    @Override
    protected void onDraw(final Canvas canvas)
    {
        super.onDraw(canvas);
        if (!initialized)
        {
            // Deferred to the first draw because viewWidth comes from onSizeChanged. Only a true
            // value is pushed, since an unchecked thumb already sits at padding.
            initialized = true;
            toggleAnimator.setBounds(viewWidth, thumbSize, padding);
            if (checked) toggleAnimator.setChecked(this.checked, false);
        }
        // Integer division: a height of 72 gives 36, which is also the shadow radius, so the
        // circle spans the full height.
        float lineStartY = viewHeight / 2;
        if (pressed)
            canvas.drawCircle(this.thumbX + (float) (this.thumbSize / 2), lineStartY, lineStartY, this.shadowPaint);
        // For a 40-pixel icon, padding is 16 and the width is 100: the checked line runs from 16
        // to thumbX, and the unchecked line from thumbX + 40 to 84.
        canvas.drawLine((float) this.padding, lineStartY, this.thumbX, lineStartY, this.checkedLinePaint);
        float lineEndX = this.thumbX + (float) thumbSize;
        canvas.drawLine(lineEndX, lineStartY, (float) (this.viewWidth - this.padding), lineStartY, this.strokePaint);
        if (this.thumbBitmap != null)
        {
            // Centered vertically: for a 40 by 40 icon in a height of 72, the top is at 16.
            canvas.drawBitmap(this.thumbBitmap, this.thumbX, (float) ((this.viewHeight - this.thumbSize) / 2), this.bitmapPaint);
        }
    }


    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec)
    {
        // Runs first because it sets thumbSize, thumbHeight and padding, which are used just
        // below.
        updateThumbBitmap();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Replaces whatever super measured and ignores the parent's spec; a 40 by 40 icon gives
        // 100 by 72.
        int width = (int) (thumbSize * 2.5);
        int height = (int) (thumbHeight + (padding * 2));
        setMeasuredDimension(width, height);
    }


    @Override
    protected void onSizeChanged(final int w, final int h, final int oldw, final int oldh)
    {
        viewWidth = w;
        viewHeight = h;
        super.onSizeChanged(w, h, oldw, oldh);
        if (toggleAnimator == null) toggleAnimator = ThumbDragger.create(new ToggleAnimatorHost(this));
    }


    public void setChecked(boolean checked)
    {
        // Before the first draw the dragger has no bounds yet, so the value waits in checked.
        if (initialized)
        {
            toggleAnimator.setChecked(checked, false);
        }
        else
        {
            this.checked = checked;
        }
    }

    public void setOnCheckChangedListener(final OnCheckChangedListener onCheckChangedListener)
    {
        this.onCheckChangedListener = onCheckChangedListener;
    }
}
