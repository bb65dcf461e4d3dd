/*
 * Robolectric test of LogListActivity, after setUp logs in through InCorp. The helper write
 * submits a daily report straight through WorkflowApplyService and idles so it is stored. The test
 * writes two reports and then opens the list from the work-log entry of the workbench. It expects
 * both logs in the adapter, then presses the first row and builds LogDetailActivity from the
 * intent started for a result, checking that its title names the daily kind.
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
        // Idling after each submission keeps the two writes in order and finished before the list
        // opens.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void todaysLogsAreListed() {
        write("Shipped the check-in screen");
        write("Reviewed the mail set-up");

        LogListActivity activity = Robolectric.buildActivity(LogListActivity.class, Workbench.open(R.string.work_log_app_title)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = (RecyclerView) activity.findViewById(com.tencent.R.id.list);
        // The item count must be exactly two, so nothing besides the two logs written above is
        // counted.
        assertEquals(2, list.getAdapter().getItemCount());

        // a log opens its detail, titled with its kind
        MeTab.press(list.getChildAt(0));
        // The row starts the detail for a result, so the intent is read with
        // getNextStartedActivityForResult.
        Intent detail = shadowOf(activity).getNextStartedActivityForResult().intent;
        LogDetailActivity screen = Robolectric.buildActivity(LogDetailActivity.class, detail).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The title joins "My " with the daily-kind string, matching journaltype 1 in write.
        assertTrue(MeTab.texts(screen.getWindow().getDecorView()).contains("My " + screen.getString(R.string.work_log_type_day)));
    }
}
