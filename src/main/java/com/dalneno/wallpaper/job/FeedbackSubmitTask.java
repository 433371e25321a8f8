/*
 * Sends a user's email and feedback text as a signed ApiRequest on whatever thread runs it. The
 * server's code and message go to the callback in a ValueBox. Any exception is printed and
 * answered with an empty ValueBox, so the callback still hears back when the request fails.
 */
package com.dalneno.wallpaper.job;

import com.dalneno.common.api.ApiResponse;
import com.dalneno.wallpaper.constant.ApiRequester;
import com.dalneno.wallpaper.places.ValueBox;
import com.dalneno.wallpaper.request.ApiRequest;

/**
 * 提交反馈
 */
public class FeedbackSubmitTask implements Runnable {

    private FeedbackCallback callback;

    private String email = "";
    private String content = "";

    public FeedbackSubmitTask(String email, String content, FeedbackCallback callback) {
        this.email = email;
        this.content = content;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            ApiRequest request = new ApiRequest("http://feedback.apps.vendor.example/api/fb/submit");
            request.addParam("email", email);
            request.addParam("cont", content);
            // build must come after the addParam calls, because it copies the parameters into the
            // signed common header.
            request.build();

            ApiRequester requester = new ApiRequester();
            ApiResponse response = requester.execute(request);

            ValueBox<Object> valueBox = new ValueBox<Object>();
            valueBox.setNumber(response.getCode());
            valueBox.setText(response.getMessage());
            callback.onResult(valueBox);
        } catch (Exception e) {
            e.printStackTrace();
            // number 0 is not 200, so the screen reports the failure and allows a retry
            callback.onResult(new ValueBox<Object>());
        }
    }
}
