/*
 * Collects feedback text and a contact email, checks them and submits them in the background. Each
 * field gets a ContentTextWatcher bound to this activity, and updateSubmitButton greys out and
 * disables the button while either field is blank. A click runs validateAndSubmit, which stores
 * the trimmed values for sendFeedback to pass to a FeedbackSubmitTask on TaskExecutor. onResult,
 * the FeedbackCallback method, dismisses the progress dialog, clears the submitting flag and
 * forwards the status to the handler. showNetworkError also pre-fills the contact field from
 * device account names that look like email addresses.
 */
package com.dalneno.wallpaper.ui.activity;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dalneno.common.util.Logger;
import com.dalneno.common.util.NetworkUtil;
import com.dalneno.common.util.SystemUtil;
import com.dalneno.instawallpaper.R;
import com.dalneno.wallpaper.base.BaseActivity;
import com.dalneno.wallpaper.job.FeedbackCallback;
import com.dalneno.wallpaper.job.FeedbackSubmitTask;
import com.dalneno.wallpaper.places.ValueBox;
import com.dalneno.wallpaper.task.TaskExecutor;
import com.dalneno.wallpaper.utils.ToolbarUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FeedbackActivity extends BaseActivity implements
        View.OnClickListener, FeedbackCallback {
    private final String tag = FeedbackActivity.class.getSimpleName();

    private final int stateIdle = 0x0000;

    private final int stateBusy = 0x0001;

    private EditText contentEdit;

    private EditText contactEdit;

    private TextView submitView;

    private MaterialDialog progressDialog;

    /**
     * 是否正在提交中的标志。
     */
    private boolean submitting = false;


    /**
     * Filled by validateAndSubmit and read by sendFeedback, so they must be set before the task is
     * built.
     */
    private String email = "", content = "";

    /**
     * Receives message 0 after a 200 status and 1 after any other, from onResult.
     */
    private Handler handler;

    public FeedbackActivity() {
        handler = new FeedbackHandler(this);
    }

    /*
     * 主要是对外观效果的处理 EditText监测
     */
    private void bindTextWatchers() {
        // Each field gets its own watcher instance, and both are bound to this activity.
        contentEdit.addTextChangedListener(new ContentTextWatcher(this));
        contactEdit.addTextChangedListener(new ContentTextWatcher(this));
    }

    /**
     * 更新提交按钮样式
     */
    final void updateSubmitButton() {
        // Both values are trimmed, so input of only spaces counts as blank and leaves the button
        // grey and unclickable.
        String content = contentEdit.getText().toString().trim();
        String email = contactEdit.getText().toString().trim();
        if ("".equals(content) || "".equals(email)) {
            submitView.setTextColor(
                    getResources().getColor(R.color.common_gray)
            );
            submitView.setBackgroundDrawable(
                    getResources().getDrawable(
                            R.drawable.feedback_submit_gray_bg
                    )
            );
            submitView.setClickable(false);
        } else {
            submitView.setTextColor(
                    getResources().getColor(R.color.common_white)
            );
            submitView.setBackgroundDrawable(
                    getResources().getDrawable(R.drawable.feedback_submit_bg)
            );
            submitView.setClickable(true);
        }
    }

    /**
     * 验证表单，提交
     */
    private void validateAndSubmit() {
        email = contactEdit.getText().toString().trim();
        content = contentEdit.getText().toString().trim();
        // Two blank fields return silently, with no toast. A submission already in flight is also
        // ignored, which blocks repeat taps until onResult.
        if (TextUtils.isEmpty(email) && TextUtils.isEmpty(content)) {
            return;
        }
        if (submitting) {
            return;
        }
        // The checks run in order, and each failure shows one toast and stops. The order is: no
        // network, empty content, empty email, content under 20 characters, email failing the
        // pattern, email over 220 characters. Example: a 15-character message with a valid email
        // gets only the too-short toast.
        if (!NetworkUtil.isNetworkAvailable(getApplicationContext())) {
            Toast.makeText(
                    getApplicationContext(),
                    R.string.feedback_net_link_error, Toast.LENGTH_SHORT
            ).show();
            return;
        } else if ("".equals(content)) {
            Toast.makeText(
                    getApplicationContext(),
                    R.string.feedback_submit_content_null, Toast.LENGTH_SHORT
            ).show();
            return;
        } else if ("".equals(email)) {
            Toast.makeText(
                    getApplicationContext(),
                    R.string.feedback_submit_email_null, Toast.LENGTH_SHORT
            ).show();
            return;
        } else if (content.length() < 20) {
            Toast.makeText(
                    getApplicationContext(),
                    R.string.feedback_submit_content_short, Toast.LENGTH_SHORT
            ).show();
            return;
        } else {
            // Accepts a local part, then either a domain of dot-terminated labels ending in two or
            // more letters, or a bracketed four-part numeric form. A domain with no dot fails.
            String regEx = "^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,}|[0-9]{1,3})(\\]?)$";
            Pattern pattern = Pattern.compile(regEx);
            Matcher matcher = pattern.matcher(email);
            if (!matcher.matches()) {
                Toast.makeText(
                        getApplicationContext(),
                        R.string.feedback_submit_email_error,
                        Toast.LENGTH_SHORT
                ).show();
                return;
            } else {
                if (email.length() > 220) {
                    Toast.makeText(
                            getApplicationContext(),
                            R.string.feedback_submit_email_long,
                            Toast.LENGTH_SHORT
                    ).show();
                    return;
                }
            }
        }

        // The indeterminate dialog is shown before the flag is set and the task is queued.
        // onResult dismisses it.
        progressDialog = new MaterialDialog.Builder(this).content(R.string.feedback_dialog_alert).contentColorRes(R.color.common_gray3).progress(true, 0).show();

        submitting = true;
        sendFeedback();
    }

    /**
     * 提交反馈信息
     */
    private void sendFeedback() {
        FeedbackSubmitTask feedbackSubmitTask = new FeedbackSubmitTask(
                email,
                content,
                this
        );
        TaskExecutor.getInstance().execute(feedbackSubmitTask);
    }

    @Override
    public void onResult(ValueBox<Object> valueBox) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        submitting = false;
        Logger.debug(tag, "" + valueBox.getNumber());
        // Status 200 becomes message 0, and any other number becomes message 1.
        if (valueBox.getNumber() == 200) {
            handler.sendEmptyMessage(0);
        } else {
            handler.sendEmptyMessage(1);
        }
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_feedback);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        contentEdit = (EditText) findViewById(R.id.et_feedback_content);
        contactEdit = (EditText) findViewById(R.id.et_feedback_contact_info);
        submitView = (TextView) findViewById(R.id.tv_feedback_submit);
    }

    @Override
    protected void showNetworkError() {
        super.showNetworkError();
        ToolbarUtils.setTitle(this, "");
        ((TextView) findViewById(R.id.title)).setText(R.string.feedback_title);
        // The button starts grey, matching the blank-field look that updateSubmitButton uses.
        submitView.setTextColor(getResources().getColor(R.color.common_gray));
        submitView.setBackgroundDrawable(getResources().getDrawable(R.drawable.feedback_submit_gray_bg));
        // Runs only on SDK versions above 7. Each account name that matches the email pattern is
        // written in turn, so the last match in the list stays in the field.
        if (SystemUtil.getSdkVersion() > 7) {// 高于7的版本才会获取
            Pattern emailPattern = Patterns.EMAIL_ADDRESS;
            Account[] accounts = AccountManager
                    .get(getApplicationContext()).getAccounts();
            for (Account account : accounts) {
                if (emailPattern.matcher(account.name).matches()) {
                    contactEdit.setText(account.name);
                }
            }
        }
    }

    @Override
    protected void bindErrorClick() {
        super.bindErrorClick();
        submitView.setOnClickListener(this);
        // Must follow setOnClickListener, which makes the view clickable. The button stays
        // disabled until updateSubmitButton finds both fields filled.
        submitView.setClickable(false);
        bindTextWatchers();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_feedback_submit: {
                Logger.debug(tag, "submit");
                validateAndSubmit();
            }
            break;

        }
    }

}
