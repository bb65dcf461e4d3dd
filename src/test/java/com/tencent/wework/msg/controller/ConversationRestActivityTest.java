/*
 * Tests rest mode end to end under Robolectric. openRestDialog creates a group, launches the main
 * screen and taps the top bar's menu entry whose adapter id is 4, which leaves the rest dialog as
 * the latest dialog. One test picks the dialog's first region and checks that rest is on. It then
 * follows the rest bar in the conversation list to the rest page and cancels there. The other test
 * sets a single work day, picks the second region and checks the stored rest length against that
 * day's start time.
 */
package com.tencent.wework.msg.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.msg.views.RelaxWordingView;
import com.tencent.wework.setting.MeTab;
import com.zhengwu.wuhan.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

import unnamed.SettingEngine;

/** Rest mode: started from the conversation list's add menu, shown as a bar, and ended on the rest page. */
@RunWith(RobolectricTestRunner.class)
public class ConversationRestActivityTest {

    @After
    public void tearDown() {
        // Runs after every test, failed ones included, because each test creates a group through
        // openRestDialog.
        GroupSettingActivityTest.reset();
    }

    /**
     * Depth-first search that returns the first view, in child order, that is an instance of type,
     * the root included; returns null when nothing matches.
     */
    private static View find(View view, Class<?> type) {
        if (type.isInstance(view)) {
            return view;
        }
        // The instanceof check in the loop condition ends the loop at once for a leaf view, so
        // only ViewGroups have their children walked.
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            View found = find(((android.view.ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static com.tencent.wework.launch.WwMainActivity openRestDialog() {
        GroupSettingActivityTest.createGroup("Team");
        com.tencent.wework.launch.WwMainActivity activity = ConversationListFragmentTest.launch();
        MeTab.press(activity.findViewById(R.id.top_bar_view).findViewById(R.id.top_bar_right_button1));
        ListView menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.dropdown_list_view);
        for (int i = 0; i < menu.getCount(); i++) {
            // The loop does not stop at the match, so every entry with adapter id 4 is tapped.
            if (menu.getAdapter().getItemId(i) == 4) {
                MeTab.tap(menu, i);
            }
        }
        return activity;
    }

    @Test
    public void restForAnHourThenEndIt() {
        com.tencent.wework.launch.WwMainActivity activity = openRestDialog();
        MeTab.press(ShadowDialog.getLatestDialog().findViewById(R.id.click_region_1));
        assertTrue(SettingEngine.isRelaxTime2());

        View bar = find(activity.findViewById(R.id.conversation_list), RelaxWordingView.class);
        MeTab.press(bar);
        // Robolectric only records started activities, so the recorded intent is used to build the
        // rest page by hand.
        Intent rest = shadowOf(activity).getNextStartedActivity();
        ConversationRestActivity page = Robolectric.buildActivity(ConversationRestActivity.class, rest).setup().get();
        MeTab.press(page.findViewById(R.id.rest_cancel_btn));

        assertFalse(SettingEngine.isRelaxTime2());
        assertTrue(page.isFinishing());
    }

    /** With only the day three days ahead a work day, the rest lasts until that day's start time. */
    @Test
    public void restUntilTheNextWorkDaysStart() {
        openRestDialog();
        Calendar start = Calendar.getInstance();
        start.add(Calendar.DATE, 3);
        // Calendar numbers Sunday 1 to Saturday 7, and (day + 5) % 7 maps Monday to bit 0 and
        // Sunday to bit 6; for a Thursday (5) the mask is 1 << 3 = 8, with no other day set.
        SettingEngine.setWorkDayMask(1 << ((start.get(Calendar.DAY_OF_WEEK) + 5) % 7));
        int[] hourMinute = SettingEngine.getWorkStartHourMinute(null);
        start.set(Calendar.HOUR_OF_DAY, hourMinute[0]);
        start.set(Calendar.MINUTE, hourMinute[1]);
        start.set(Calendar.SECOND, 0);
        MeTab.press(ShadowDialog.getLatestDialog().findViewById(R.id.click_region_2));

        // Counts seconds from now to the work start; the 60-second tolerance absorbs the
        // milliseconds left in start and the time the press takes.
        long expected = (start.getTimeInMillis() - System.currentTimeMillis()) / 1000;
        int rest = Application.getInstance().GetProfileManager().GetCurrentProfile().getSettings().getInt("KEY_REST_TIME");
        assertEquals(expected, rest, 60);
    }
}
