/*
 * Keeps the guide flags in one private preferences file, fetched through AppUtils.appContext on
 * every call, so that context must be set first. getInstance and instance return the same object.
 * Writes use apply, so they are seen at once in memory and reach disk later.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 新功能引导的状态（审批、考勤、工作流应用等）：每种引导是否已看过，存在本机。
 */
public class GuideSettings {
    private static final GuideSettings sInstance = new GuideSettings();

    private static final String PREFS = "guide_settings";

    public static GuideSettings getInstance() {
        return sInstance;
    }

    public static GuideSettings instance() {
        return sInstance;
    }

    private SharedPreferences prefs() {
        return AppUtils.appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** 0: not shown yet; 1: shown (or dismissed). */
    public int getGuideState(int type) {
        // Each type has its own key, e.g. type 3 is stored under guide_state_3.
        return prefs().getInt("guide_state_" + type, 0);
    }

    public void setGuideState(int type, int state) {
        prefs().edit().putInt("guide_state_" + type, state).apply();
    }

    /** Guides show until the user has seen the banner once. */
    public boolean isGuideEnabled() {
        return !prefs().getBoolean("guide_banner_shown", false);
    }

    public boolean isEnable() {
        return isGuideEnabled();
    }

    /**
     * Passing true turns isGuideEnabled off; false turns it back on.
     */
    public void markHasShownIt(boolean shown) {
        prefs().edit().putBoolean("guide_banner_shown", shown).apply();
    }

    public void setGuideEntered(boolean entered) {
        prefs().edit().putBoolean("guide_approval_entered", entered).apply();
    }

    public void setAttendanceEntered(boolean entered) {
        prefs().edit().putBoolean("guide_attendance_entered", entered).apply();
    }
}
