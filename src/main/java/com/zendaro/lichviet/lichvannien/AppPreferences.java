/*
 * Wraps the app's default SharedPreferences in a lazily created singleton. Only the context passed
 * to the first getInstance call is used; later contexts are ignored. putInt writes synchronously
 * with commit and returns the same instance, so calls can be chained.
 */
package com.zendaro.lichviet.lichvannien;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class AppPreferences {
    private SharedPreferences preferences;
    private static AppPreferences instance;

    private AppPreferences(Context context) {

        preferences = PreferenceManager
                .getDefaultSharedPreferences(context);
    }

    public static AppPreferences getInstance(Context context) {
        if (instance == null) {
            instance = new AppPreferences(context);
        }
        return instance;
    }

    public int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public AppPreferences putInt(String key, int value) {
        preferences.edit().putInt(key, value).commit();
        return instance;
    }

}
