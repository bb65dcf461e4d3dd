/*
 * Checks reminders end to end under Robolectric. The first test adds one through the top bars of
 * ReminderListActivity and RemindEditActivity, then reads it back from the list that stayed open.
 * The second test creates an overdue reminder directly through RemindManager and finds it in
 * AlertListActivity, opened from the me tab's notice row. It lets queued main-looper work run
 * before and after building the alert screen.
 */
package com.tencent.wework.setting.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.setting.InCorp;
import com.tencent.wework.setting.MeTab;
import com.zhengwu.wuhan.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.RemindItem;
import unnamed.RemindManager;

/** Reminders: one added from the reminder list is kept by the reminder service and listed; one due is among the alerts. */
@RunWith(RobolectricTestRunner.class)
public class ReminderTest {

    @Before
    public void setUp() {
        InCorp.logIn();
    }

    /**
     * Casts the view with id top_bar_view; both the list and the edit screen reach their top bar
     * buttons through it.
     */
    private static TopBarView topBar(android.app.Activity screen) {
        return (TopBarView) screen.findViewById(R.id.top_bar_view);
    }

    @Test
    public void addReminderFromTheList() {
        ReminderListActivity list = Robolectric.buildActivity(ReminderListActivity.class).setup().get();
        // The list's top bar button 8 yields the intent for the edit screen; on the edit screen
        // the same button index saves.
        Intent add = MeTab.click(topBar(list).getButton(8));

        RemindEditActivity edit = Robolectric.buildActivity(RemindEditActivity.class, add).setup().get();
        ((EditText) edit.findViewById(R.id.subject)).setText("Send the weekly report");
        MeTab.press(topBar(edit).getButton(8));
        // The save must close the editor before the list is read.
        assertTrue(edit.isFinishing());

        // back on the list: the reminder is there, with the id the reminder service gave it
        ListView reminders = (ListView) list.findViewById(R.id.data_list);
        // The first data row, past any header views, must hold the new reminder.
        RemindItem item = (RemindItem) reminders.getAdapter().getItem(reminders.getHeaderViewsCount());
        // The stored content is not a String, so it is converted with new String before comparing.
        assertEquals("Send the weekly report", new String(item.getRemind().getInfo().content));
        assertTrue(item.getId() != 0);
    }

    @Test
    public void aReminderDueIsListedAmongTheAlerts() {
        // The due time is one hour before now (3600 * 1000 ms = 3,600,000 ms), so the reminder is
        // already reached when the alerts load.
        RemindManager.getInstance().createRemind("Call the client", System.currentTimeMillis() - 3600 * 1000L, null);
        // Runs the work queued on the main looper, so the creation has finished before any screen
        // is built.
        shadowOf(Looper.getMainLooper()).idle();

        AlertListActivity alerts = Robolectric.buildActivity(AlertListActivity.class,
                MeTab.click(MeTab.open().get().findViewById(R.id.setting_notice))).setup().get();
        // Idling again after setup lets the alert list finish loading before its adapter is read.
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = (ListView) alerts.findViewById(R.id.data_list);
        RemindItem item = (RemindItem) list.getAdapter().getItem(list.getHeaderViewsCount());
        assertEquals("Call the client", item.getContent());
        // isReached() must be true because the due time lies in the past.
        assertTrue(item.isReached());
    }
}
