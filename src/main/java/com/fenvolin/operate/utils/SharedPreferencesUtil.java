/*
 * Wraps the private "user_info" preferences file. Each getInstance call builds a new wrapper over
 * the same file. Writes go through apply, which updates memory at once and saves to disk in the
 * background.
 */
package com.fenvolin.operate.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's one key-value store. Missing keys read "" for strings, false for booleans and 0 for
 * ints.
 */
public class SharedPreferencesUtil {

    private final SharedPreferences mPreferences;

    private SharedPreferencesUtil(Context context) {
        // The application context is taken so a wrapper never holds an activity.
        mPreferences = context.getApplicationContext()
                .getSharedPreferences("user_info", Context.MODE_PRIVATE);
    }

    public static SharedPreferencesUtil getInstance(Context context) {
        // Nothing is cached here, but every wrapper reads the same named file, so values written
        // through one wrapper are seen by the others.
        return new SharedPreferencesUtil(context);
    }

    public void putString(String key, String value) {
        // apply reports no failure; a read right after this call still sees the new value.
        mPreferences.edit().putString(key, value).apply();
    }

    public String getString(String key) {
        return mPreferences.getString(key, "");
    }

    public String getString(String key, String defValue) {
        return mPreferences.getString(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        mPreferences.edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key) {
        return mPreferences.getBoolean(key, false);
    }

    public void putInt(String key, int value) {
        mPreferences.edit().putInt(key, value).apply();
    }

    public int getInt(String key) {
        return mPreferences.getInt(key, 0);
    }
}
