/*
 * Exercises LogEditActivity in create mode. Each test types into the content field and presses the
 * post button. Results are read from the journal entries kept by ShadowWorkflowApplyService and
 * from the next started activity. The reporting test logs in again as an enterprise member,
 * rebuilds the editor, and goes through CommonSelectActivity to add a receiver before posting.
 */
package com.tencent.wework.enterprise.worklog.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.tencent.wework.foundation.model.pb.WwJournal;
import com.tencent.wework.foundation.standin.ShadowWorkflowApplyService;
import com.tencent.wework.foundation.standin.SignedIn;
import com.tencent.wework.setting.MeTab;
import com.zhengwu.wuhan.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;
import java.util.List;

/** Writing a work log: the text is posted, kept by the server and opened in its detail. */
@RunWith(RobolectricTestRunner.class)
public class LogEditActivityTest {

    /**
     * The last test replaces this with an editor built after its own enterprise login.
     */
    private LogEditActivity activity;

    @Before
    public void setUp() {
        SignedIn.logIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LogEditActivity.class);
        // Opens the editor with EXTRA_CREATE set to true, the mode that every test here posts
        // from.
        intent.putExtra(LogEditActivity.EXTRA_CREATE, true);
        activity = Robolectric.buildActivity(LogEditActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aWrittenLogIsPostedAndOpened() {
        ((EditText) activity.findViewById(R.id.content_edit)).setText("Shipped the check-in screen");
        MeTab.press(activity.findViewById(R.id.tools_bar_post_button));
        // With no receiver picked, pressing post first shows a dialog, and confirming it is what
        // sends the log.
        Dialog noReceivers = ShadowDialog.getLatestDialog();
        MeTab.press(noReceivers.findViewById(R.id.custom_dialog_postive_btn));
        shadowOf(Looper.getMainLooper()).idle();

        // The shadow service keeps content as bytes, so it is decoded as UTF-8 to check the typed
        // text arrived.
        List<WwJournal.JournalEntry> entries = ShadowWorkflowApplyService.entries();
        assertEquals(1, entries.size());
        assertTrue(new String(entries.get(0).content, StandardCharsets.UTF_8).contains("Shipped the check-in screen"));
        // After posting, the editor starts LogDetailActivity and finishes itself.
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LogDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void emptyTextCannotBePosted() {
        ((EditText) activity.findViewById(R.id.content_edit)).setText("");
        // The post button follows the content: disabled while it is empty, enabled as soon as it
        // holds one character.
        assertFalse(activity.findViewById(R.id.tools_bar_post_button).isEnabled());
        ((EditText) activity.findViewById(R.id.content_edit)).setText("x");
        assertTrue(activity.findViewById(R.id.tools_bar_post_button).isEnabled());
    }

    /** A log reported to a colleague picked from the organization goes to them, as its detail says. */
    @Test
    public void aLogReportedToAColleagueNamesThemInItsDetail() {
        // Logs in again after setUp's sign-in and builds a new editor, so the picker works from
        // this enterprise account.
        com.tencent.wework.setting.InCorp.logIn(); // a member of an enterprise, whose colleagues the picker lists
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LogEditActivity.class).putExtra(LogEditActivity.EXTRA_CREATE, true);
        activity = Robolectric.buildActivity(LogEditActivity.class, intent).setup().get();
        com.tencent.wework.foundation.standin.NativeCore core = com.tencent.wework.foundation.standin.NativeCore.get();
        // Adds one user under the root department, giving the picker a colleague to select by
        // name.
        core.addUser("Han Meimei", "13900000003", core.rootDepartment());
        ((EditText) activity.findViewById(R.id.content_edit)).setText("Shipped the check-in screen");
        MeTab.press(activity.findViewById(R.id.cc_container));
        // MeTab.next supplies the intent started by pressing the cc row, and the picker is built
        // from it.
        android.app.Activity picker = Robolectric.buildActivity(com.tencent.wework.contact.controller.CommonSelectActivity.class, MeTab.next()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Taps the entry with this id first, then the added user by name.
        com.tencent.wework.contact.controller.CommonSelectActivityTest.tap(picker, -200002L);
        com.tencent.wework.contact.controller.CommonSelectActivityTest.tap(picker, "Han Meimei");
        MeTab.press(picker.findViewById(R.id.select_btn_ok));
        // Posts with a receiver picked; unlike the first test, no confirmation dialog is pressed
        // here.
        MeTab.press(activity.findViewById(R.id.tools_bar_post_button));

        // The posted entry carries exactly one report receiver.
        assertEquals(1, ShadowWorkflowApplyService.entries().get(0).reportvids.length);
        // Builds the detail from the intent the editor started, then looks for the picked user's
        // name among its texts.
        LogDetailActivity detail = Robolectric.buildActivity(LogDetailActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(MeTab.texts(detail.getWindow().getDecorView()).contains("Han Meimei"));
    }
}
