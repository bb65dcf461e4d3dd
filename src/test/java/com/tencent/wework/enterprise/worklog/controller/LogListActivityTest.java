/*
 * Checks LogListActivity under an enterprise login. write posts a journal straight through
 * WorkflowApplyService, and the list opens from the workbench's work log entry. Its RecyclerView
 * adapter count is then compared with the number of logs written. Other tests drive the day
 * buttons and the date selector's calendar, whose day cells cell finds by text. One test switches
 * between two enterprise accounts and uses seen to read the list count and the editor's opening
 * draft in each. Every test idles the main looper after an action so posted work finishes before
 * checks.
 */
package com.tencent.wework.enterprise.worklog.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.tencent.wework.foundation.logic.WorkflowApplyService;
import com.tencent.wework.foundation.model.pb.WwJournal;
import com.tencent.wework.setting.InCorp;
import com.tencent.wework.setting.MeTab;
import com.tencent.wework.setting.Workbench;
import com.tencent.wework.setting.controller.SwitchAccountListTest;
import com.zhengwu.wuhan.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The work log list: the logs written today are listed under today. */
@RunWith(RobolectricTestRunner.class)
public class LogListActivityTest {

    @Before
    public void setUp() {
        InCorp.logIn();
    }

    private static void write(String text) {
        WwJournal.SubmitJournalReq request = new WwJournal.SubmitJournalReq();
        request.optype = 1;
        request.journaltype = 1; // a daily report, as the editor sends it
        request.content = text.getBytes();
        WorkflowApplyService.getService().operateWorkLog(request, null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void todaysLogsAreListed() {
        write("Shipped the check-in screen");
        write("Reviewed the mail set-up");

        // Workbench.open returns the intent behind the work log app's entry, and the list is built
        // from it.
        LogListActivity activity = Robolectric.buildActivity(LogListActivity.class, Workbench.open(R.string.work_log_app_title)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = (RecyclerView) activity.findViewById(com.tencent.R.id.list);
        // Both logs written above are listed as today's.
        assertEquals(2, list.getAdapter().getItemCount());

        // a log opens its detail, titled with its kind
        MeTab.press(list.getChildAt(0));
        // Pressing the first row starts the detail for a result; the detail is then built from
        // that intent.
        Intent detail = shadowOf(activity).getNextStartedActivityForResult().intent;
        LogDetailActivity screen = Robolectric.buildActivity(LogDetailActivity.class, detail).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The detail's texts include "My " followed by the daily type name, matching the
        // journaltype 1 that write sends.
        assertTrue(MeTab.texts(screen.getWindow().getDecorView()).contains("My " + screen.getString(R.string.work_log_type_day)));
    }

    /** The day moved to with the day buttons is the day that the date selector's calendar marks. */
    @Test
    public void theDayMovedToIsMarkedInTheCalendar() {
        LogListActivity activity = Robolectric.buildActivity(LogListActivity.class, Workbench.open(R.string.work_log_app_title)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // a day of this month, the one the calendar shows
        int today = java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_MONTH);
        MeTab.press(activity.findViewById(today == 1 ? R.id.next_day_container : R.id.prev_day_container));
        // Opens the date selector so that the calendar's day cells exist to search.
        MeTab.press(activity.findViewById(R.id.current_date_selector));

        String picked = String.valueOf(today == 1 ? 2 : today - 1);
        // The moved-to day's cell has white text, and today's cell does not.
        assertEquals(android.graphics.Color.WHITE, cell(activity.findViewById(R.id.calendar_scroll_view), picked).getCurrentTextColor());
        assertTrue(android.graphics.Color.WHITE != cell(activity.findViewById(R.id.calendar_scroll_view), String.valueOf(today)).getCurrentTextColor());
    }

    /** A log and a draft belong to the account that wrote them: the other account sees neither, switching back shows both. */
    @Test
    public void logsAndDraftsStayWithTheAccountThatWroteThem() {
        // Creates a second enterprise for the logged-in member, then idles so it exists before the
        // accounts list is read.
        com.tencent.wework.foundation.logic.Application.getInstance().GetProfileManager().GetGrandProfileService().CreateCorp("Hankou Branch", InCorp.NAME, null);
        shadowOf(Looper.getMainLooper()).idle();
        Intent accounts = SwitchAccountListTest.accountsFromSettings();
        // Switches accounts, then in the account now current writes a log and starts a draft.
        SwitchAccountListTest.switchFrom(accounts, "Hankou Branch", InCorp.CORP);
        write("Shipped the check-in screen");
        org.robolectric.android.controller.ActivityController<LogEditActivity> editor = Robolectric.buildActivity(LogEditActivity.class,
                new Intent(org.robolectric.RuntimeEnvironment.getApplication(), LogEditActivity.class).putExtra(LogEditActivity.EXTRA_CREATE, true)).setup();
        ((android.widget.EditText) editor.get().findViewById(R.id.content_edit)).setText("Half a plan");
        // Pausing, stopping and destroying the editor with text still in it is what leaves the
        // draft behind.
        editor.pause().stop().destroy();

        // In the other account neither the log nor the draft shows. Switching back shows the one
        // log, and the editor opens with the draft.
        SwitchAccountListTest.switchFrom(accounts, InCorp.CORP, "Hankou Branch");
        assertEquals("", seen(0));
        SwitchAccountListTest.switchFrom(accounts, "Hankou Branch", InCorp.CORP);
        assertEquals("Half a plan", seen(1));
    }

    /** The draft that the log editor opens with, after checking that the work log lists the given number of logs today. */
    private static String seen(int logs) {
        // Opens the list and asserts its item count first, then builds a fresh editor in create
        // mode and returns the content text it starts with.
        LogListActivity list = Robolectric.buildActivity(LogListActivity.class, Workbench.open(R.string.work_log_app_title)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(logs, ((RecyclerView) list.findViewById(com.tencent.R.id.list)).getAdapter().getItemCount());
        LogEditActivity editor = Robolectric.buildActivity(LogEditActivity.class,
                new Intent(list, LogEditActivity.class).putExtra(LogEditActivity.EXTRA_CREATE, true)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return ((android.widget.EditText) editor.findViewById(R.id.content_edit)).getText().toString();
    }

    /**
     * Depth-first search for the first TextView whose text equals day exactly, or null if there is
     * none. The match is exact, so "1" does not find a cell reading "12".
     */
    private static android.widget.TextView cell(android.view.View view, String day) {
        if (view instanceof android.widget.TextView && day.equals(((android.widget.TextView) view).getText().toString())) {
            return (android.widget.TextView) view;
        }
        // The loop re-checks for a ViewGroup on each turn, so a leaf that did not match ends the
        // loop at once and falls through to null.
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            android.widget.TextView found = cell(((android.view.ViewGroup) view).getChildAt(i), day);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
