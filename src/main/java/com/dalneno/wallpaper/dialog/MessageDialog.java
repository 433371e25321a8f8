/*
 * Builds a dialog from an inflated layout whose sections stay hidden until a setter fills them:
 * each title, icon, message, custom view or button setter makes its container visible and fills
 * it. The constructor finds all views once, so the layout must supply every referenced id. Button
 * setters attach ButtonClickListener or CancelClickListener, which report the click or cancel and
 * then close the dialog. DialogParams.apply drives these setters in order before the dialog is
 * shown.
 */
package com.dalneno.wallpaper.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalneno.instawallpaper.R;

public class MessageDialog extends Dialog implements DialogInterface {

    private View buttonContainer;
    private TextView positiveButton;
    private TextView negativeButton;
    private TextView neutralButton;
    private TextView titleView;

    private ImageView iconView;
    private TextView selectedView;

    public MessageDialog(Context context, Context originalContext, int theme, int layoutResId, int gravity) {
        // The window takes its theme from originalContext when one is given, otherwise from
        // context, while the layout below is always inflated from context.
        super(originalContext == null ? context : originalContext, theme);
        this.setContentView(LayoutInflater.from(context).inflate(layoutResId, null));
        this.buttonContainer = findViewById(R.id.button_container);
        this.positiveButton = (TextView) findViewById(R.id.tv_ok);
        this.negativeButton = (TextView) findViewById(R.id.tv_cancel);
        this.neutralButton = (TextView) findViewById(R.id.btn_mid);
        this.titleView = (TextView) findViewById(R.id.tv_title);
        this.iconView = (ImageView) findViewById(R.id.iv_icon);
        final Window window = this.getWindow();
        window.setGravity(gravity);
        // Window sizing is decided once here; a non-null originalContext adds a dimmed background
        // for bottom dialogs.
        this.adjustWindow(gravity == Gravity.BOTTOM, originalContext != null);
    }

    private void adjustWindow(boolean isBottom, boolean hasTheme) {
        Window window = getWindow();
        WindowManager wm = window.getWindowManager();
        Display defaultDisplay = wm.getDefaultDisplay();//获取屏幕宽、高用
        DisplayMetrics dm = new DisplayMetrics();
        defaultDisplay.getMetrics(dm);

        WindowManager.LayoutParams wmlp = window.getAttributes();
        if (isBottom) {
            // A bottom dialog spans the full display width; the attributes only take effect after
            // setAttributes below.
            wmlp.width = defaultDisplay.getWidth(); // 设置对话框的宽度为屏幕宽度
            if (hasTheme) {
                wmlp.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
                wmlp.dimAmount = 0.5f;
            }
            window.setAttributes(wmlp);
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            int w = dm.widthPixels;
            int h = dm.heightPixels;
            if (h < w) {
                wmlp.width = (int) (defaultDisplay.getHeight() * 0.95);
            } else {
                wmlp.width = (int) (defaultDisplay.getWidth() * 0.95);
            }
            window.setAttributes(wmlp);
        }
    }

    public void setIconResource(int resId) {
        // Reveals the shared top area, which also holds the title, before showing the icon.
        findViewById(R.id.top_container).setVisibility(View.VISIBLE);
        iconView.setImageResource(resId);
        iconView.setVisibility(View.VISIBLE);
    }

    /**
     * Sets an icon to display in the top area of the dialog.
     *
     * @param drawable the drawable to be displayed on the dialog
     */
    public void setIconDrawable(Drawable drawable) {
        findViewById(R.id.top_container).setVisibility(View.VISIBLE);
        iconView.setImageDrawable(drawable);
        iconView.setVisibility(View.VISIBLE);
    }

    /**
     * Each non-null call adds another child that fills the frame; a null view hides the custom
     * area instead.
     */
    public void setCustomView(View view) {
        if (view != null) {
            findViewById(R.id.custom_container).setVisibility(View.VISIBLE);
            FrameLayout container = (FrameLayout) findViewById(R.id.fl_custom);
            container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            findViewById(R.id.custom_container).setVisibility(View.GONE);
        }
    }

    public void setMessage(CharSequence message) {
        findViewById(R.id.content_container).setVisibility(View.VISIBLE);
        TextView messageView = (TextView) findViewById(R.id.tv_message);
        // The message is parsed as HTML, so markup is rendered and entities such as &amp; become
        // their character. Any styling spans already in the CharSequence are dropped by toString.
        messageView.setText(Html.fromHtml(message.toString()));
    }

    public void setNegativeButton(CharSequence text, final DialogInterface.OnClickListener listener) {
        buttonContainer.setVisibility(View.VISIBLE);
        negativeButton.setVisibility(View.VISIBLE);
        // Null text keeps whatever text the layout gave the button.
        if (text != null) {
            negativeButton.setText(text);
        }
        // With a listener, a click reports BUTTON_NEGATIVE and then dismisses the dialog; without
        // one, a click cancels the dialog.
        if (listener != null) {
            negativeButton.setOnClickListener(new ButtonClickListener(this, listener, this, DialogInterface.BUTTON_NEGATIVE));
        } else {
            negativeButton.setOnClickListener(new CancelClickListener(this));
        }
    }

    public void setNegativeButtonEnabled(boolean enabled) {//设置为false，不可用
        negativeButton.setEnabled(enabled);
    }

    public void styleNegativeButton(int style) {
        // Whatever style is passed, the button gets the primary-color background and white text,
        // as in the other two style methods.
        negativeButton.setBackgroundResource(R.color.colorPrimary);
        negativeButton.setTextColor(Color.WHITE);
    }

    public void setPositiveButton(CharSequence text, final DialogInterface.OnClickListener listener) {
        buttonContainer.setVisibility(View.VISIBLE);
        positiveButton.setVisibility(View.VISIBLE);
        if (text != null) {
            positiveButton.setText(text);
        }
        if (listener != null) {
            positiveButton.setOnClickListener(new ButtonClickListener(this, listener, this, DialogInterface.BUTTON_POSITIVE));
        } else {
            positiveButton.setOnClickListener(new CancelClickListener(this));
        }
    }

    public void setPositiveButtonEnabled(boolean enabled) {
        positiveButton.setEnabled(enabled);
    }

    public void stylePositiveButton(int style) {
        positiveButton.setBackgroundResource(R.color.colorPrimary);
        positiveButton.setTextColor(Color.WHITE);
    }

    public void setNeutralButton(CharSequence text, final DialogInterface.OnClickListener listener) {
        buttonContainer.setVisibility(View.VISIBLE);
        neutralButton.setVisibility(View.VISIBLE);
        if (text != null) {
            neutralButton.setText(text);
        }
        if (listener != null) {
            // BUTTON3 has the same value as BUTTON_NEUTRAL, -3, and that is the value the listener
            // receives.
            neutralButton.setOnClickListener(new ButtonClickListener(this, listener, this, DialogInterface.BUTTON3));
        } else {
            neutralButton.setOnClickListener(new CancelClickListener(this));
        }
    }

    public void setNeutralButtonEnabled(boolean enabled) {
        neutralButton.setEnabled(enabled);
    }

    public void styleNeutralButton(int style) {
        neutralButton.setBackgroundResource(R.color.colorPrimary);
        neutralButton.setTextColor(Color.WHITE);
    }

    // Re-applies the current title text to the title view
    public void refreshTitle(boolean refresh) {
        titleView.setText(titleView.getText());
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent keyEvent) {
        int keyCode = keyEvent.getKeyCode();
        // The search key is consumed here, so it never reaches the default dialog handling.
        if (keyCode == KeyEvent.KEYCODE_SEARCH) {
            return true;
        } else {
            return super.dispatchKeyEvent(keyEvent);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Any touch first clears the selected state of the held view, then dispatches normally.
        if (selectedView != null) {
            selectedView.setSelected(false);
            selectedView = null;
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Replaces the window-title behaviour of Dialog: the title goes into the layout's title view,
     * and its top container is made visible.
     */
    @Override
    public void setTitle(int resId) {
        findViewById(R.id.top_container).setVisibility(View.VISIBLE);
        titleView.setVisibility(View.VISIBLE);
        titleView.setText(resId);
    }

    @Override
    public void setTitle(CharSequence title) {
        findViewById(R.id.top_container).setVisibility(View.VISIBLE);
        titleView.setVisibility(View.VISIBLE);
        titleView.setText(title);
    }

}
