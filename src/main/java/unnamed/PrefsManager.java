/*
 * Opens a named SharedPreferences file of the app context in private mode and hands out it or an
 * editor. Every other method forwards to getPreferences or getEditor under another name.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's named shared preferences and their editors.
 */
public class PrefsManager {

    public static SharedPreferences getPreferences(String name) {
        // AppUtils.appContext must be set before any call.
        return AppUtils.appContext.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static SharedPreferences getPrefs(String name) {
        return getPreferences(name);
    }

    public static SharedPreferences getSharedPrefs(String name) {
        return getPreferences(name);
    }

    public static SharedPreferences.Editor getEditor(String name) {
        // Each call returns a new editor; its changes are saved only once it is committed or
        // applied.
        return getPreferences(name).edit();
    }

    public static SharedPreferences.Editor getPreferencesEditor(String name) {
        return getEditor(name);
    }

    public static SharedPreferences.Editor getPrefsEditor(String name) {
        return getEditor(name);
    }

    public static SharedPreferences.Editor getSharedPrefsEditor(String name) {
        return getEditor(name);
    }
}
