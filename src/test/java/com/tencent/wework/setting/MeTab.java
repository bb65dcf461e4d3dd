package com.tencent.wework.setting;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.wework.common.views.SwitchTab;
import com.tencent.wework.launch.WwMainActivity;
import com.tencent.wework.setting.controller.GeneralSettingActivity;
import com.tencent.wework.setting.controller.SettingDetailActivity;
import com.tencent.wework.setting.controller.SettingMineInfoActivity;
import com.zhengwu.wuhan.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/**
 * Test helper: the launcher's main screen, on its "me" tab, and the settings it opens, as a
 * logged-in user reaches them.
 */
public final class MeTab {

    private MeTab() {
    }

    /** Starts the launcher's main screen with the permissions its start asks for granted, past its splash. */
    public static ActivityController<WwMainActivity> launch() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        ActivityController<WwMainActivity> main = Robolectric.buildActivity(WwMainActivity.class).setup();
        main.get().onWindowFocusChanged(true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        return main;
    }

    /** Starts the launcher's main screen and shows its last tab, the "me" tab. */
    public static ActivityController<WwMainActivity> open() {
        ActivityController<WwMainActivity> main = launch();
        SwitchTab tabs = main.get().findViewById(R.id.switch_tab);
        press(tabs.getChildAt(tabs.getChildCount() - 1));
        while (next() != null) {
            // the screens the start opened are behind the user now
        }
        return main;
    }

    /** Opens the settings from the "me" tab's settings row. */
    public static SettingDetailActivity settings() {
        Intent settings = click(open().get().findViewById(R.id.setting_detail));
        return Robolectric.buildActivity(SettingDetailActivity.class, settings).setup().get();
    }

    /** Opens the user's own info from the "me" tab's card. */
    public static SettingMineInfoActivity mine() {
        Intent mine = click(open().get().findViewById(R.id.setting_brief_info_card_view).findViewById(R.id.summary_container));
        return Robolectric.buildActivity(SettingMineInfoActivity.class, mine).setup().get();
    }

    /** Opens the general settings from the settings, taps the row of that name and returns the screen it started. */
    public static Intent general(int rowName) {
        Intent opened = click(settings().findViewById(R.id.setting_general));
        GeneralSettingActivity general = Robolectric.buildActivity(GeneralSettingActivity.class, opened).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ListView rows = list(general.getWindow().getDecorView());
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            if (texts(rows.getAdapter().getView(i, null, rows)).contains(general.getString(rowName))) {
                tap(rows, i);
                return next();
            }
        }
        throw new AssertionError("no row " + general.getString(rowName));
    }

    private static ListView list(View view) {
        for (int i = 0; view instanceof ViewGroup && !(view instanceof ListView) && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = list(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return view instanceof ListView ? (ListView) view : null;
    }

    /** Clicks the view, which the user sees, and returns the screen it started. */
    public static Intent click(View view) {
        press(view);
        return next();
    }

    /** Presses the view, which the user sees, and lets the screen settle. */
    public static void press(View view) {
        assertTrue("not on the screen: " + view, seen(view));
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Long-presses the view, which the user sees, and lets the screen settle. */
    public static void longPress(View view) {
        assertTrue("not on the screen: " + view, seen(view));
        assertTrue("the long press was not taken: " + view, view.performLongClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Scrolls the list to the row at the position, as a user does, and taps the row, which the user sees. */
    public static void tap(android.widget.AbsListView list, int position) {
        list.setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        assertTrue("the row is not on the screen", row != null && seen(row));
        list.performItemClick(row, position, list.getAdapter().getItemId(position));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Whether the user sees the view: once its screen is scrolled to it, as a user scrolls a page
     * or a list to reach a row, it is shown and on the screen with a size.
     */
    public static boolean seen(View view) {
        // the screen settles, drawn anew, before the user looks at it
        shadowOf(Looper.getMainLooper()).idle();
        if (!view.isShown()) {
            return false;
        }
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        Rect onScreen = new Rect();
        return view.getGlobalVisibleRect(onScreen) && !onScreen.isEmpty();
    }

    /** The next screen started, past the runtime permission requests; null when none. */
    public static Intent next() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (intent != null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction())) {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        return intent;
    }

    /** The texts of the view and of the views below it (list headers too), one a line. */
    public static String texts(View view) {
        StringBuilder text = new StringBuilder();
        if (view instanceof TextView) {
            text.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                text.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return text.toString();
    }
}
