/*
 * Receives a feedback submission's outcome as a ValueBox of code and message.
 */
package com.dalneno.wallpaper.job;

import com.dalneno.wallpaper.places.ValueBox;

public interface FeedbackCallback {
    public void onResult(ValueBox<Object> valueBox);
}
