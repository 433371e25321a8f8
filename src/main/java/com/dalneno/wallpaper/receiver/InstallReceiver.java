/*
 * Handles the Play Store install-referrer broadcast. onReceive first passes the intent to the
 * Google Analytics campaign receiver. Then handleReferrer reads the "referrer" extra, URL-decodes
 * it, and has extractCampaign pull a campaign id from its ampersand-separated pairs for
 * AnalyticsAgent. Any exception along that path is caught and printed in onReceive, so a malformed
 * referrer never escapes the receiver.
 */
package com.dalneno.wallpaper.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.dalneno.analytics.AnalyticsAgent;
import com.dalneno.common.util.Logger;
import com.google.android.gms.analytics.CampaignTrackingReceiver;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.StringTokenizer;

public class InstallReceiver extends BroadcastReceiver {

    static final String TAG = InstallReceiver.class.getSimpleName();

    /**
     * Returns the UTF-8 decoded text, or an empty string if the charset is reported unsupported. A
     * malformed percent escape throws instead, and onReceive catches it.
     */
    private static String decodeReferrer(String referrer) {
        String referrerString = "";
        try {
            referrerString = URLDecoder.decode(referrer, "UTF-8");
        } catch (UnsupportedEncodingException error) {
        }
        return referrerString;
    }

    private void handleReferrer(Context context, Intent intent) {
        Logger.info("9Analytics", "Received an Install nofication of " + intent.getAction());
        String referrer = intent.getStringExtra("referrer");
        Logger.info("9Analytics", "Received an Install referrer of " + referrer);
        // Only the install-referrer action with a non-null extra is parsed. Any other action also
        // reaches the "null" log below.
        if (null != referrer && "com.android.vending.INSTALL_REFERRER".equals(intent.getAction())) {
            // A raw value such as "utm_campaign%3Dspring" has no "=" and decodes to
            // "utm_campaign=spring". A value that already contains "=" is never parsed.
            if (!referrer.contains("=")) {// 只处理经过URL编码的referrer
                Logger.info("9Analytics", "referrer is before decoding: " + referrer);
                referrer = decodeReferrer(referrer);
                Logger.info("9Analytics", "referrer is: " + referrer);
                String campaign = extractCampaign(referrer);
                if (!TextUtils.isEmpty(campaign)) {
                    AnalyticsAgent.setCampaign(campaign);
                }
            }
        } else {
            Logger.info("9Analytics", "referrer is null");
        }
    }

    /**
     * 从referrer中截取渠道的ID
     */
    private String extractCampaign(String referrer) {
        // Example: "utm_source=x&utm_campaign=spring" fills {utm_source=x, utm_campaign=spring},
        // and the method returns "spring".
        Map<String, String> maps = new LinkedHashMap<String, String>();
        StringTokenizer tokenizer = new StringTokenizer(referrer, "&", false);
        while (tokenizer.hasMoreElements()) {
            // A token that splits into anything but two parts adds nothing, so "a=b=c" and "k="
            // are dropped. split removes the trailing empty part of "k=". A repeated key keeps its
            // last value.
            String[] arrays = tokenizer.nextToken().split("=");
            if (arrays != null && arrays.length == 2) {
                if (!(arrays[0] == null) || arrays[1] == null) {
                    maps.put(arrays[0], arrays[1]);
                }
            }
        }
        String campaign = "";
        // utm_campaign is preferred over c. With neither key the result is empty, and
        // handleReferrer then skips setCampaign.
        if (maps.containsKey("utm_campaign")) {
            campaign = maps.get("utm_campaign");
        } else if (maps.containsKey("c")) {
            campaign = maps.get("c");
        }
        return campaign;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            (new CampaignTrackingReceiver()).onReceive(context, intent);
            handleReferrer(context, intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
