/*
 * Parses a non-null config response into ConfigManager; a null result or a parse failure leaves
 * the current config in place.
 */
package com.dalneno.wallpaper.config;

import org.json.JSONObject;

final class ConfigLoadCallback implements ResultCallback {

    @Override
    public void onResult(String result) {
        if (result != null) {
            try {
                ConfigManager.parseConfig(new JSONObject(result));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}
