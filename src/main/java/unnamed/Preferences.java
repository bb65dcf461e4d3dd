/*
 * Declares typed getters and setters keyed by string, plus a process-wide object map that every
 * caller shares through two static methods. getLong with a primitive default forwards to
 * getLongWithDefault, boxing the default.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * A key-value settings store; PreferenceConfig keeps one over a SharedPreferences file.
 * getObject and putObject hold objects that are not saved, for this process only.
 */
public interface Preferences {

    String getString(String key);

    String getString(String key, String defValue);

    int getInt(String key);

    int getInt(String key, int defValue);

    float getFloat(String key, float defValue);

    long getLong(String key);

    long getLongWithDefault(String key, Long defValue);

    default long getLong(String key, long defValue) {
        return getLongWithDefault(key, defValue);
    }

    boolean getBoolean(String key);

    boolean getBoolean(String key, boolean defValue);

    void setString(String key, String value);

    void setInt(String key, int value);

    void setFloat(String key, float value);

    void setLong(String key, long value);

    void setBoolean(String key, boolean value);

    boolean hasKey(String key);

    static Object getObject(String key) {
        // Both static methods lock the same map, so a get never sees it in the middle of a put. A
        // missing key gives null.
        synchronized (ObjectHolder.objects) {
            return ObjectHolder.objects.get(key);
        }
    }

    static void putObject(String key, Object value) {
        synchronized (ObjectHolder.objects) {
            ObjectHolder.objects.put(key, value);
        }
    }

    /**
     * Owns the shared map and is never instantiated.
     */
    final class ObjectHolder {
        static final Map<String, Object> objects = new HashMap<String, Object>();

        private ObjectHolder() {
        }
    }
}
