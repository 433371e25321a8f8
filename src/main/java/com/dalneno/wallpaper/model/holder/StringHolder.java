package com.dalneno.wallpaper.model.holder;

/**
 * EventBus event type the list fragments subscribe to.
 */
public class StringHolder {
}
