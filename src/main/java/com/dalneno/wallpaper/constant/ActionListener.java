package com.dalneno.wallpaper.constant;

/**
 * Told by IntentHelper which action code it has just opened.
 */
public interface ActionListener {
    void onAction(int action);
}
