package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for the MMKV key-value store (a separately shipped native library, not served for the
 * JVM): each store is an Android SharedPreferences file under the store's id, written at once.
 * Only the members the app calls, under the names it calls them.
 */
public class MMKV {
    public static final int SINGLE_PROCESS_MODE = 1;
    public static final int MULTI_PROCESS_MODE = 2;
    private static final String DEFAULT_ID = "mmkv.default";

    private static Context appContext;
    private final SharedPreferences preferences;

    private MMKV(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    /** Returns the directory the stores live in. */
    public static String initialize(Context context) {
        appContext = context.getApplicationContext();
        return appContext.getFilesDir().getParent() + "/shared_prefs";
    }

    /** The default store; cryptKey is not used by this stand-in. */
    public static MMKV defaultMMKV(int mode, String cryptKey) {
        return A(DEFAULT_ID, mode);
    }

    /** The store with this id. */
    public static MMKV A(String id, int mode) {
        if (appContext == null) {
            throw new IllegalStateException("MMKV is not initialized");
        }
        return new MMKV(appContext.getSharedPreferences(id, Context.MODE_PRIVATE));
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public MMKV putString(String key, String value) {
        preferences.edit().putString(key, value).commit();
        return this;
    }

    /** Values are written when put; this reports success. */
    public boolean commit() {
        return true;
    }

    /** Removes the value of key. */
    public void gf(String key) {
        preferences.edit().remove(key).commit();
    }

    public boolean Q(String key, String value) {
        return preferences.edit().putString(key, value).commit();
    }

    public boolean i(String key, long value) {
        return preferences.edit().putLong(key, value).commit();
    }

    public boolean B(String key, int value) {
        return preferences.edit().putInt(key, value).commit();
    }

    public boolean x(String key, boolean value) {
        return preferences.edit().putBoolean(key, value).commit();
    }

    /** The number under key, stored as an int or a long; defaultValue when there is none. */
    public long getLong(String key, long defaultValue) {
        Object value = preferences.getAll().get(key);
        return value instanceof Number ? ((Number) value).longValue() : defaultValue;
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        Object value = preferences.getAll().get(key);
        return value instanceof Boolean ? (Boolean) value : defaultValue;
    }
}
