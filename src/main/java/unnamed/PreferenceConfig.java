/*
 * Adapts one named SharedPreferences file to the Preferences interface. Getters called without a
 * default fall back to the empty string, 0 or false, and every setter writes synchronously with
 * commit().
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public final class PreferenceConfig implements Preferences {
    private SharedPreferences mPreferences = null;

    public PreferenceConfig(Context context, String configName, boolean isMultiProcess) {
        // Mode 4 is Context.MODE_MULTI_PROCESS, used only when multi-process access is asked for
        // and AppUtils.isBeforeHoneycomb() is false; every other case opens the file with mode 0,
        // MODE_PRIVATE.
        if (!isMultiProcess || AppUtils.isBeforeHoneycomb()) {
            this.mPreferences = AppUtils.appContext.getSharedPreferences(configName, 0);
        } else {
            this.mPreferences = AppUtils.appContext.getSharedPreferences(configName, 4);
        }
    }

    @Override
    public String getString(String key) {
        return this.mPreferences.getString(key, "");
    }

    @Override
    public String getString(String key, String defValue) {
        return this.mPreferences.getString(key, defValue);
    }

    @Override
    public int getInt(String key) {
        return this.mPreferences.getInt(key, 0);
    }

    @Override
    public int getInt(String key, int defValue) {
        return this.mPreferences.getInt(key, defValue);
    }

    @Override
    public float getFloat(String key, float defValue) {
        return this.mPreferences.getFloat(key, defValue);
    }

    @Override
    public long getLong(String key) {
        return this.mPreferences.getLong(key, 0);
    }

    @Override
    public long getLongWithDefault(String key, Long defValue) {
        // defValue is unboxed, so passing null throws NullPointerException even when the key
        // exists.
        return this.mPreferences.getLong(key, defValue.longValue());
    }

    @Override
    public boolean getBoolean(String key) {
        return this.mPreferences.getBoolean(key, false);
    }

    @Override
    public boolean getBoolean(String key, boolean defValue) {
        return this.mPreferences.getBoolean(key, defValue);
    }

    @Override
    public void setString(String key, String value) {
        // commit() blocks until the write finishes, and its boolean result is dropped; each setter
        // opens its own editor, so several setters in a row cost one write each.
        this.mPreferences.edit().putString(key, value).commit();
    }

    @Override
    public void setInt(String key, int value) {
        this.mPreferences.edit().putInt(key, value).commit();
    }

    @Override
    public void setFloat(String key, float value) {
        this.mPreferences.edit().putFloat(key, value).commit();
    }

    @Override
    public void setLong(String key, long value) {
        this.mPreferences.edit().putLong(key, value).commit();
    }

    @Override
    public void setBoolean(String key, boolean value) {
        this.mPreferences.edit().putBoolean(key, value).commit();
    }

    @Override
    public boolean hasKey(String key) {
        // Checks presence only; reading the key with a getter of a different type than was stored
        // throws ClassCastException.
        return this.mPreferences.contains(key);
    }
}
