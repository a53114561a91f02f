/*
 * Wraps the app's default SharedPreferences in one shared instance, created on first use from the
 * application context. Callers read and edit settings through the exposed preferences object, and
 * the set of enabled apps comes from here.
 */
package com.brivetro.watomatic.model.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.HashSet;
import java.util.Set;

/**
 * The app's settings, kept in its default SharedPreferences.
 */
public class PreferencesManager {
    public static PreferencesManager instance;
    public final SharedPreferences sharedPrefs;
    /**
     * Preference key of the switch that the service test turns on to get a notification for each
     * reply sent.
     */
    public final String showNotificationPrefKey = "pref_show_notification_replied_msg";

    private PreferencesManager(Context context) {
        this.sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static PreferencesManager getPreferencesInstance(Context context) {
        if (instance == null) {
            instance = new PreferencesManager(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * The package names of the apps to reply in.
     */
    public Set<String> getEnabledApps() {
        // With nothing stored yet, an empty set is returned, so no app is enabled.
        // SharedPreferences requires that the returned set not be changed in place.
        return sharedPrefs.getStringSet("pref_enabled_apps", new HashSet<>());
    }
}
