/*
 * Drives the gesture lock end to end through its activities under Robolectric. A pattern is drawn
 * twice on the set-up screen, which stores it as a digit string; the lock screen then rejects a
 * wrong pattern and closes on the right one. Home pressed during set-up must lead to the general
 * settings. Only the corporate app marked as gesture-protected is listed in the gesture settings.
 * The helpers share one order: gestureSettings opens the config screen, setUpGesture follows the
 * set-up intent that screen started, and draw sends one stroke of touches to the pad, then lets
 * the pad's delayed reset run.
 */
package com.tencent.wework.setting.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.tencent.wework.foundation.standin.CorpAppStore;
import com.tencent.wework.setting.InCorp;
import com.tencent.wework.setting.MeTab;
import com.tencent.wework.setting.views.fingerprint.QMGesture;
import com.tencent.wework.setting.views.fingerprint.QMGesturePasswordView;
import com.zhengwu.wuhan.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import unnamed.GesturePrefs;
import unnamed.OpenApiEngine;

/**
 * The gesture password: set twice from the gesture settings, then it unlocks the app and refuses a
 * wrong pattern; the settings list the apps that ask for it.
 */
@RunWith(RobolectricTestRunner.class)
public class GesturePasswordTest {

    @Before
    public void setUp() {
        // Each test starts signed in, so the settings screens it builds open for a current user.
        InCorp.logIn();
    }

    /** Draws the digits (1 to 9, row by row) on the screen's gesture pad. */
    private static void draw(SettingGestureActivity screen, int... digits) {
        // The drawable pad is a child of the gesture password view, found by the view's own id
        // constant.
        QMGesture gesture = (QMGesture) screen.findViewById(R.id.gesture_psw).findViewById(QMGesturePasswordView.GESTURE_VIEW_ID);
        // The pad must be shown and laid out, or its width and height are zero, the cell below is
        // zero and every touch lands on the corner.
        assertTrue(MeTab.seen(gesture));
        // the pad's nine points sit in a square of three cells, in the middle of the pad
        float cell = Math.min(gesture.getWidth(), gesture.getHeight()) / 3f;
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < digits.length; i++) {
            // The digit picks a column from (d-1)%3 and a row from (d-1)/3, aimed at the cell's
            // centre inside the centred square. For a 900x1200 pad, cell is 300 and digit 6 gives
            // column 2, row 1: x = 0 + 2.5*300 = 750, y = 150 + 1.5*300 = 600.
            float x = (gesture.getWidth() - 3 * cell) / 2 + ((digits[i] - 1) % 3 + 0.5f) * cell;
            float y = (gesture.getHeight() - 3 * cell) / 2 + ((digits[i] - 1) / 3 + 0.5f) * cell;
            // All events share downTime t and step 1 ms apart, the first a DOWN and the rest MOVE,
            // so the pad sees them as one continuous stroke.
            gesture.dispatchTouchEvent(MotionEvent.obtain(t, t + i, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
        }
        // The UP ends the stroke, which is when the pad takes the pattern; its position is not
        // used to pick a point.
        gesture.dispatchTouchEvent(MotionEvent.obtain(t, t + digits.length, MotionEvent.ACTION_UP, 0, 0, 0));
        // Advances the main looper by the pad's reset delay, so work the pad posts for that delay
        // runs before the next stroke or assertion.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(QMGesture.RESET_DELAY_MS));
    }

    /** The gesture settings, from the general settings' row; with no gesture yet, they open its set-up. */
    private static ActivityController<SettingGestureConfigActivity> gestureSettings() {
        // setup() runs create, start and resume, so the config screen has already started the
        // set-up screen when this returns.
        return Robolectric.buildActivity(SettingGestureConfigActivity.class, MeTab.general(R.string.setting_gestures_password)).setup();
    }

    private static SettingGestureActivity setUpGesture(SettingGestureConfigActivity config, int... digits) {
        // With no gesture stored, the config screen starts the set-up for a result; that intent is
        // what builds the set-up screen here.
        Intent setup = shadowOf(config).getNextStartedActivityForResult().intent;
        SettingGestureActivity screen = Robolectric.buildActivity(SettingGestureActivity.class, setup).setup().get();
        // The first stroke enters the pattern and the second, identical one confirms it; a
        // different second stroke would not store it.
        draw(screen, digits);
        draw(screen, digits);
        return screen;
    }

    @Test
    public void setThenUnlock() {
        SettingGestureActivity setup = setUpGesture(gestureSettings().get(), 1, 2, 3, 6);
        assertTrue(setup.isFinishing());
        // The pattern is stored as its digits in drawing order, so points 1, 2, 3, 6 become
        // "1236".
        assertEquals("1236", GesturePrefs.getGesturePwd());

        // The lock must be switched on for the lock screen to check the stored pattern.
        SettingGestureConfigActivity.setGestureEnabled(true);
        Intent lock = new Intent().putExtra("arg_page_state", 2).putExtra("arg_hide_top_bar", true);
        ActivityController<GesturePwdActivity> controller = Robolectric.buildActivity(GesturePwdActivity.class, lock).setup();
        draw(controller.get(), 1, 2, 3, 5);
        // A wrong last point (5 for 6) leaves the lock screen open.
        assertFalse(controller.get().isFinishing());
        draw(controller.get(), 1, 2, 3, 6);
        assertTrue(controller.get().isFinishing());
    }

    /** Home pressed while the gesture is being set up opens the general settings. */
    @Test
    public void homeDuringTheSetUpOpensTheGeneralSettings() {
        Intent setup = shadowOf(gestureSettings().get()).getNextStartedActivityForResult().intent;
        Robolectric.buildActivity(SettingGestureActivity.class, setup).setup();
        // This is the broadcast the system sends when Home is pressed; "homekey" is the reason
        // extra the set-up screen's receiver reads.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        // Idling delivers the broadcast, so the receiver has run and started its screen before the
        // check.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(GeneralSettingActivity.class.getName(), MeTab.next().getComponent().getClassName());
    }

    @Test
    public void theAppsThatAskForTheGestureAreListed() {
        // Two web apps in the same group, so the list must leave out the one not protected.
        long expenses = CorpAppStore.get().addWebApp("Expenses", "http://localhost/expenses", "Office");
        CorpAppStore.get().addWebApp("Library", "http://localhost/library", "Office");
        CorpAppStore.get().protectByGesture(expenses);
        // idle() then lets the loaded app details reach the stores the settings read.
        OpenApiEngine.forceGetAllCorpAppDetailList(); // as the workbench loads the enterprise's apps
        shadowOf(Looper.getMainLooper()).idle();
        // The gesture must exist first; without one the settings row would open the set-up instead
        // of the check below.
        setUpGesture(gestureSettings().get(), 1, 2, 3, 6);

        // with a gesture set, the general settings' row asks for it before the gesture settings open
        SettingGesturePwdActivity verify = Robolectric.buildActivity(SettingGesturePwdActivity.class,
                MeTab.general(R.string.setting_gestures_password)).setup().get();
        // The right pattern on the check screen lets it start the gesture settings, taken from
        // MeTab.next().
        draw(verify, 1, 2, 3, 6);
        SettingGestureConfigActivity config = Robolectric.buildActivity(SettingGestureConfigActivity.class, MeTab.next()).setup().get();
        SettingGestureEnterpriseAppListActivity list = Robolectric.buildActivity(SettingGestureEnterpriseAppListActivity.class,
                MeTab.click(config.findViewById(R.id.setting_gestures_open_app_list))).setup().get();
        // Idling lets the list's adapter bind its rows before they are counted.
        shadowOf(Looper.getMainLooper()).idle();
        android.support.v7.widget.RecyclerView rows = list.findViewById(R.id.app_recycler_view);
        // Exactly one row: Expenses was protected, Library was not.
        assertEquals(1, rows.getChildCount());
        assertTrue(shows(rows.getChildAt(0), "Expenses"));
    }

    /**
     * Depth-first search of the view tree for a TextView whose text equals text exactly and which
     * is shown; a match hidden in a collapsed row does not count. The loop condition also stops at
     * once for any view that is not a ViewGroup.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof android.widget.TextView && ((android.widget.TextView) view).getText().toString().equals(text) && MeTab.seen(view)) {
            return true;
        }
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            if (shows(((android.view.ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }
}
