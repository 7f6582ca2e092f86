/*
 * Reads and writes booleans in the context's default shared preferences; a key never written reads
 * as defaultValue, and setPrefBoolean saves with apply, so a read in the same process sees the
 * value at once while the disk write happens later.
 */
package com.fenlenia.trackerforwhatsapp.util;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Booleans kept in the app's shared preferences.
 */
public class PrefUtils {

    public static boolean getPrefBoolean(Context context, String key, boolean defaultValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, defaultValue);
    }

    public static void setPrefBoolean(Context context, String key, boolean value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(key, value).apply();
    }
}
