/*
 * Keeps the user's chosen language tag in preferences under one key and turns it into an index, a
 * tag string, or a Locale applied to a Context's resources. A lazily created singleton is reached
 * through getInstance with double-checked locking. The instance holds no fields, so every value
 * comes from PreferenceUtil. saveLanguage also mirrors the tag into DeviceInfo.languageTag, and
 * the stored choice reaches a Context's resources only when applyLocale is called on it.
 */
package com.dalneno.common.config;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;

import com.dalneno.common.util.PreferenceUtil;

import java.util.Locale;

public class LanguageManager {

    private static LanguageManager instance;
    private LanguageManager(){};
    private static final String LANGUAGE_INDEX = "LANGUAGE_INDEX";

    public static LanguageManager getInstance() {

        if (instance == null) {
            synchronized (LanguageManager.class) {
                if (instance == null) {
                    instance = new LanguageManager();
                }
            }
        }
        return instance;
    }
    public void applyLocale(Context context) {
        applyStoredLocale(context);
    }
    public String getStoredLanguage(Context context) {
        return PreferenceUtil.getString(context, LANGUAGE_INDEX, "");
    }

    public void saveLanguage(Context context, String language) {
        DeviceInfo.languageTag = language;
        PreferenceUtil.putString(context, LANGUAGE_INDEX, language);
    }

    /**
     * The seven supported tags map to 0 through 6 in this fixed order; any other value, including
     * the empty default of getStoredLanguage, gives -1.
     */
    public int getLanguageIndex(Context context, String language) {
        switch (language) {
            case "en-US":
                return 0;
            case "zh-CN":
                return 1;
            case "hi-IN":
                return 2;
            case "id-ID":
                return 3;
            case "ms-MY":
                return 4;
            case "th-TH":
                return 5;
            case "vi-VN":
                return 6;
            default:
                return -1;
        }
    }

    public int getCurrentLanguageIndex(Context context) {
        String language = getInstance().getStoredLanguage(context);
        return getInstance().getLanguageIndex(context, language);
    }

    /**
     * With nothing stored, the system locale is used: language "en" with country "GB" gives
     * "en-GB", which may not be one of the seven supported tags, and an empty country gives a
     * trailing hyphen such as "en-".
     */
    public String getCurrentLanguage(Context context) {
        String currentLanguage;
        String language = getInstance().getStoredLanguage(context);
        if(TextUtils.isEmpty(language)) {
            currentLanguage = Locale.getDefault().getLanguage() + '-' + Locale.getDefault().getCountry();
        } else {
            currentLanguage = language;
        }
        return currentLanguage;
    }

    private void applyStoredLocale(Context context) {
        String selectedLanguage = getStoredLanguage(context);
        if(selectedLanguage != "") {
            // Only the language part is kept and the country half of the tag is dropped; an
            // unrecognised tag falls back to English, and Indonesian uses the code "in".
            Locale locale = Locale.ENGLISH;
            switch (selectedLanguage) {
                case "en-US":
                    locale = Locale.ENGLISH;
                    break;
                case "zh-CN":
                    locale = Locale.CHINESE;
                    break;
                case "hi-IN":
                    locale = new Locale("hi","");
                    break;
                case "id-ID":
                    locale =  new Locale("in", "");
                    break;
                case "ms-MY":
                    locale =  new Locale("ms", "");
                    break;
                case "th-TH":
                    locale =  new Locale("th", "");
                    break;
                case "vi-VN":
                    locale =  new Locale("vi", "");
                    break;
                default:
                    locale = Locale.ENGLISH;
                    break;
            }
            // Changes the Configuration object returned by getResources and writes it back
            // together with the current display metrics.
            Configuration configuration = context.getResources().getConfiguration();
            configuration.locale = locale;
            context.getResources().updateConfiguration(configuration,
                    context.getResources().getDisplayMetrics());
        }
    }
}
