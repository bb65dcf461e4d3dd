package com.tencent.wework.setting;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.wework.common.views.SwitchTab;
import com.tencent.wework.launch.WwMainActivity;
import com.zhengwu.wuhan.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * Test helper: the launcher's main screen on its workbench tab, and an app opened from its row, as
 * a logged-in user of an enterprise (InCorp) reaches them.
 */
public final class Workbench {

    private Workbench() {
    }

    /** Taps the row of the app of that name on the workbench tab and returns the screen it started. */
    public static Intent open(int appName) {
        WwMainActivity main = MeTab.launch().get();
        SwitchTab tabs = main.findViewById(R.id.switch_tab);
        MeTab.press(tabs.getChildAt(2));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        while (MeTab.next() != null) {
            // the screens the start opened are behind the user now
        }
        RecyclerView apps = main.findViewById(R.id.app_recycler_view);
        boolean clicked = false;
        for (int i = 0; !clicked && i < apps.getAdapter().getItemCount(); i++) {
            // the user scrolls down the apps to the row
            apps.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            clicked = click(apps, main.getString(appName));
        }
        if (!clicked) {
            throw new AssertionError("no row " + main.getString(appName));
        }
        shadowOf(Looper.getMainLooper()).idle();
        return MeTab.next();
    }

    /** Clicks the text that the user sees, or the row that holds it. */
    public static boolean click(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && MeTab.seen(view)) {
            View row = view;
            while (!row.isClickable() && row.getParent() instanceof View) {
                row = (View) row.getParent();
            }
            MeTab.press(row);
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (click(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }
}
