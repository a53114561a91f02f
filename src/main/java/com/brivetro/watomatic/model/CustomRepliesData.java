/*
 * Returns the reply text that the user saved, read from a private preferences file. One shared
 * instance is created on first use from the application context, and later calls reuse it.
 */
package com.brivetro.watomatic.model;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The reply text that the user saved.
 */
public class CustomRepliesData {
    private static final String DEFAULT_REPLY_TEXT = "Hi, I'm busy right now. I'll get back to you soon.";
    public static CustomRepliesData instance;
    private final SharedPreferences sharedPrefs;

    private CustomRepliesData(Context context) {
        this.sharedPrefs = context.getSharedPreferences("CustomRepliesData", Context.MODE_PRIVATE);
    }

    public static CustomRepliesData getInstance(Context context) {
        // Only the first call builds the instance, from the application context, so the context
        // passed to later calls is ignored.
        if (instance == null) {
            instance = new CustomRepliesData(context.getApplicationContext());
        }
        return instance;
    }

    public String getReplyText() {
        // Until a text is saved under this key, the fixed default reply is returned.
        return sharedPrefs.getString("user_custom_reply", DEFAULT_REPLY_TEXT);
    }
}
