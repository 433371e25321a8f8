/*
 * Maps the chosen item of a single-choice language dialog to a language tag and passes it to the
 * activity's applyLanguage.
 */
package com.dalneno.wallpaper.ui.activity;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

class LanguageSelectCallback implements MaterialDialog.ListCallbackSingleChoice {
    private final SettingActivity activity;

    LanguageSelectCallback(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
        // Positions must follow the dialog's item order, from 0 for en-US through 6 for vi-VN. Any
        // other position changes nothing.
        switch (position) {
            case 0:
                activity.applyLanguage("en-US");
                break;
            case 1:
                activity.applyLanguage("zh-CN");
                break;
            case 2:
                activity.applyLanguage("hi-IN");
                break;
            case 3:
                activity.applyLanguage("id-ID");
                break;
            case 4:
                activity.applyLanguage("ms-MY");
                break;
            case 5:
                activity.applyLanguage("th-TH");
                break;
            case 6:
                activity.applyLanguage("vi-VN");
                break;
        }
        // The language has already been applied before this returns, whatever the return value is.
        return false;
    }
}
