package com.dalneno.wallpaper.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

class ContactTextWatcher implements TextWatcher {
    final FeedbackActivity activity;
    ContactTextWatcher(FeedbackActivity activity){
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.updateSubmitButton();
    }
}
