package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The font size the user chose in the settings: a level, as the font size list offers them (0
 * automatic, that is the system's size, then 1 small to 5 biggest, 2 being the standard size), that
 * scales the text of the configurable views. The level is kept in the preferences; a change is told to
 * the observers of "event_topic_font_level_changed".
 */
public class FontConfigManager {

    public static final String TOPIC_FONT_LEVEL_CHANGED = "event_topic_font_level_changed";

    private static final String PREFS_NAME = "font_config";
    private static final String KEY_FONT_LEVEL = "font_level";
    /** Levels 0 (automatic) to 5 (biggest), the scale of level i at index i. */
    private static final float[] SCALES = {1.0f, 0.88f, 1.0f, 1.12f, 1.24f, 1.36f};

    private static FontConfigManager sInstance;

    private int fontLevel;

    public static synchronized FontConfigManager getInstance() {
        if (sInstance == null) {
            sInstance = new FontConfigManager();
        }
        return sInstance;
    }

    private FontConfigManager() {
        fontLevel = getPreferences().getInt(KEY_FONT_LEVEL, 0);
    }

    private static SharedPreferences getPreferences() {
        return AppUtils.appContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public int getFontLevel() {
        return fontLevel;
    }

    /**
     * A level outside 0 to 5 is brought to the nearest one.
     */
    public void setFontLevel(int level) {
        level = Math.max(0, Math.min(SCALES.length - 1, level));
        if (level == fontLevel) {
            return;
        }
        fontLevel = level;
        getPreferences().edit().putInt(KEY_FONT_LEVEL, level).apply();
        AppUtils.getInstance().postEvent(TOPIC_FONT_LEVEL_CHANGED, level, 0, 0, null);
    }

    public static float getScale(int level) {
        return SCALES[Math.max(0, Math.min(SCALES.length - 1, level))];
    }

    public float getScale() {
        return getScale(fontLevel);
    }

    public float getFontScale() {
        return getScale();
    }

    public float getFontScaleSavedInPref() {
        return getScale(getPreferences().getInt(KEY_FONT_LEVEL, 0));
    }
}
