/*
 * Checks reminders and alerts through their list screens under Robolectric. A reminder typed into
 * the edit screen must appear in the reminder list with an id the reminder service gave it, and
 * one made through RemindManager with a past time must appear among the alerts as reached.
 * ShadowAlertPages wraps the shadow reminder service so alerts come back one per page, which makes
 * the alert list show a load-more footer; pressing it must add the second alert after the first.
 * Reminders are created first and the main looper is idled so the service's callbacks have run
 * before any screen is built.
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
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import com.tencent.wework.foundation.logic.RemindService;
import com.tencent.wework.foundation.model.pb.WwRemind;
import com.tencent.wework.foundation.standin.ShadowRemindService;

import unnamed.RemindItem;
import unnamed.RemindManager;

/** Reminders: one added from the reminder list is kept by the reminder service and listed; one due is among the alerts. */
@RunWith(RobolectricTestRunner.class)
public class ReminderTest {

    @Before
    public void setUp() {
        // Each test starts signed in, so the reminder service has a current user.
        InCorp.logIn();
    }

    private static TopBarView topBar(android.app.Activity screen) {
        return (TopBarView) screen.findViewById(R.id.top_bar_view);
    }

    @Test
    public void addReminderFromTheList() {
        ReminderListActivity list = Robolectric.buildActivity(ReminderListActivity.class).setup().get();
        // The top bar button on the list starts the edit screen; its intent builds that screen
        // below.
        Intent add = MeTab.click(topBar(list).getButton(8));

        RemindEditActivity edit = Robolectric.buildActivity(RemindEditActivity.class, add).setup().get();
        ((EditText) edit.findViewById(R.id.subject)).setText("Send the weekly report");
        MeTab.press(topBar(edit).getButton(8));
        // Saving closes the edit screen, with the list built earlier still in place to check.
        assertTrue(edit.isFinishing());

        // back on the list: the reminder is there, with the id the reminder service gave it
        ListView reminders = (ListView) list.findViewById(R.id.data_list);
        // getItem counts headers, so the first reminder is at the header count.
        RemindItem item = (RemindItem) reminders.getAdapter().getItem(reminders.getHeaderViewsCount());
        // The stored content is bytes and is turned back into a String to compare.
        assertEquals("Send the weekly report", new String(item.getRemind().getInfo().content));
        // A non-zero id means the reminder went through the service, not only into the list.
        assertTrue(item.getId() != 0);
    }

    @Test
    public void aReminderDueIsListedAmongTheAlerts() {
        // An hour in the past, so the reminder is already due.
        RemindManager.getInstance().createRemind("Call the client", System.currentTimeMillis() - 3600 * 1000L, null);
        // Idling lets the service's callback finish storing the reminder before the alert list
        // asks for it.
        shadowOf(Looper.getMainLooper()).idle();

        AlertListActivity alerts = Robolectric.buildActivity(AlertListActivity.class,
                MeTab.click(MeTab.open().get().findViewById(R.id.setting_notice))).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = (ListView) alerts.findViewById(R.id.data_list);
        RemindItem item = (RemindItem) list.getAdapter().getItem(list.getHeaderViewsCount());
        assertEquals("Call the client", item.getContent());
        // Its due time has passed, so it counts as reached.
        assertTrue(item.isReached());
    }

    /** The alerts as a server pages them, one a page: the one after the cursor's, with more while any is left. */
    @Implements(value = RemindService.class, isInAndroidSdk = false)
    public static class ShadowAlertPages extends ShadowRemindService {
        /**
         * Calls the shadow service for the full list, then hands the real callback only the alert
         * after preId.
         */
        @Implementation
        @Override
        protected void nativeGetAlertItems(long handle, final long preId, boolean getPast, final RemindService.IInnerGetAlertItemsCallback callback) {
            super.nativeGetAlertItems(handle, preId, getPast, new RemindService.IInnerGetAlertItemsCallback() {
                @Override
                public void onResult(int code, byte[][] all, boolean more) {
                    // next ends one past the alert whose msgId is preId, or stays 0 when preId is
                    // 0 (the first page).
                    int next = 0;
                    try {
                        // With preId 0 nothing is parsed and the first alert is sent. With preId
                        // the id of all[0], that entry matches and next becomes 1. An id not in
                        // the list runs next off the end; that exception, like a parse failure,
                        // turns into an AssertionError.
                        while (preId != 0 && WwRemind.Alert.parseFrom(all[next++]).msgId != preId) {
                        }
                    } catch (Exception e) {
                        throw new AssertionError(e);
                    }
                    // more is true while any alert is left after the one sent: with two alerts,
                    // page one has more = 1 < 2, page two has more = 2 < 2, false.
                    callback.onResult(code, new byte[][] { all[next] }, next + 1 < all.length);
                }
            });
        }
    }

    @Test
    @Config(shadows = ShadowAlertPages.class)
    public void theNextPageOfAlertsIsAddedToTheOnesShown() {
        // Two due alerts, the first an hour and the second two hours in the past.
        RemindManager.getInstance().createRemind("Call the client", System.currentTimeMillis() - 3600 * 1000L, -1, -1, 101, null);
        RemindManager.getInstance().createRemind("Send the report", System.currentTimeMillis() - 7200 * 1000L, -1, -1, 102, null);
        shadowOf(Looper.getMainLooper()).idle();

        AlertListActivity alerts = Robolectric.buildActivity(AlertListActivity.class,
                MeTab.click(MeTab.open().get().findViewById(R.id.setting_notice))).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = (ListView) alerts.findViewById(R.id.data_list);
        // Scrolling to the last position brings the footer into view so it can be pressed.
        list.setSelection(list.getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        // the load-more footer under the first page
        MeTab.press(list.getChildAt(list.getChildCount() - 1));

        // The footer is a ListView footer, so the rows are counted on the wrapped adapter, which
        // holds only alerts.
        android.widget.ListAdapter rows = ((android.widget.HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        assertEquals(2, rows.getCount());
        assertEquals("Call the client", ((RemindItem) rows.getItem(0)).getContent());
        // The second page is added after the first, not in its place.
        assertEquals("Send the report", ((RemindItem) rows.getItem(1)).getContent());
    }
}
