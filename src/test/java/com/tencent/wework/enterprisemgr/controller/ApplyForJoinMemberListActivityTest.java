package com.tencent.wework.enterprisemgr.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.model.pb.GrandLogin;
import com.tencent.wework.foundation.model.pb.TeamCommon;
import com.tencent.wework.foundation.standin.CorpApplications;
import com.tencent.wework.foundation.standin.NativeCore;
import com.tencent.wework.foundation.standin.ShadowTeamService;
import com.tencent.wework.foundation.standin.SignedIn;
import com.tencent.wework.setting.MeTab;
import com.tencent.wework.setting.controller.SettingMineInfoActivity;
import com.zhengwu.wuhan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.ApplicationRecordWrapper;
import unnamed.ApplyForJoinMemberAdapter;

/** The administrator decides the applications to join the enterprise, from the manage page. */
@RunWith(RobolectricTestRunner.class)
public class ApplyForJoinMemberListActivityTest {
    /**
     * Controller of the list opened last. shownStatus pauses and resumes it and one test destroys
     * it, so openList must have set it before those calls.
     */
    private ActivityController<ApplyForJoinMemberListActivity> mList;

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The user's own enterprise has an application waiting; returns the enterprise. */
    private static long waiting() {
        // Signs in and creates one enterprise, then idles so that it is the first entry of the
        // corps list read next.
        SignedIn.logIn();
        Application.getInstance().GetProfileManager().GetGrandProfileService().CreateCorp("Acme", "Li Lei", null);
        idle();
        GrandLogin.CorpBriefInfo corp = NativeCore.get().corpsOf(SignedIn.CODE, SignedIn.PHONE).get(0);
        // Sets acceptance of new members to true for that enterprise before the application
        // arrives.
        ShadowTeamService.acceptNewMembers(corp.corpid, true);
        // One application from a different phone number arrives at the enterprise.
        CorpApplications.receive(corp, SignedIn.CODE, "13800000007", null, "Han Meimei");
        return corp.corpid;
    }

    /** The list of applications, opened from the manage page. */
    private ListView openList() {
        ManageEnterpriseActivity manage = Robolectric.buildActivity(ManageEnterpriseActivity.class).setup().get();
        MeTab.press(manage.findViewById(R.id.apply_for_join_view));
        // Pressing the join-requests row starts the list activity; the intent's class is checked
        // before the list is built from it.
        Intent intent = shadowOf(manage).getNextStartedActivity();
        assertEquals(ApplyForJoinMemberListActivity.class.getName(), intent.getComponent().getClassName());
        mList = Robolectric.buildActivity(ApplyForJoinMemberListActivity.class, intent).setup();
        idle();
        return mList.get().findViewById(R.id.member_list);
    }

    private ApplyForJoinMemberInfoActivity openApplication() {
        ListView members = openList();
        // Taps row 0, the only application waiting.
        MeTab.tap(members, 0);
        Activity list = mList.get();
        Intent info = shadowOf(list).getNextStartedActivity();
        assertEquals(ApplyForJoinMemberInfoActivity.class.getName(), info.getComponent().getClassName());
        ApplyForJoinMemberInfoActivity page = Robolectric.buildActivity(ApplyForJoinMemberInfoActivity.class, info).setup().get();
        idle();
        return page;
    }

    /** The status of the application that the list shows, once the administrator is back on it. */
    private int shownStatus() {
        // Pausing and resuming lets the list refresh from the stored records before its adapter's
        // first item is read.
        mList.pause().resume();
        idle();
        ListView members = mList.get().findViewById(R.id.member_list);
        ApplicationRecordWrapper shown = ((ApplyForJoinMemberAdapter) members.getAdapter()).getItemAt(0);
        return shown.getStatus();
    }

    /** The creator of an enterprise opens its management from the "me" tab's enterprise page and sees the requests waiting. */
    @Test
    public void theManagePageCountsTheWaitingRequests() {
        RealEnterpriseCreateActivityTest.create("Acme Works", "Han Meimei");
        // The application goes to the entry at index 2 of the user's corps list.
        CorpApplications.receive(NativeCore.get().corpsOf(SignedIn.CODE, SignedIn.PHONE).get(2), SignedIn.CODE, "13800000007", null, "Wang Wu");
        SettingMineInfoActivity mine = MeTab.mine();
        MeTab.press(mine.findViewById(R.id.my_enterprise_view));
        CurrentEnterpriseInfoActivity info = Robolectric.buildActivity(CurrentEnterpriseInfoActivity.class,
                shadowOf(mine).getNextStartedActivityForResult().intent).setup().get();
        idle();
        Intent manage = MeTab.click(info.findViewById(R.id.enterprise_claim_btn));
        ManageEnterpriseActivity page = Robolectric.buildActivity(ManageEnterpriseActivity.class, manage).setup().get();
        idle();

        // Runs of line breaks collapse to one, so the row's texts read as its label followed by a
        // count of one waiting request.
        assertEquals("Join requests\n1\n", MeTab.texts(page.findViewById(R.id.apply_for_join_view)).replaceAll("\n+", "\n"));
    }

    @Test
    public void aPassedApplicantBecomesAColleague() {
        long corpId = waiting();
        ApplyForJoinMemberInfoActivity page = openApplication();
        // Passing on the detail page finishes it and marks the record active, with the deciding
        // manager's name and a non-zero vid.
        MeTab.press(page.findViewById(R.id.pass_button));

        assertTrue(page.isFinishing());
        TeamCommon.ApplicationRecord record = CorpApplications.of(corpId).get(0);
        assertEquals(GrandLogin.MBRSTAT_ACTIVE, record.status);
        // The manager's name is the creator name that waiting passed to CreateCorp.
        assertEquals("Li Lei", record.manageName);
        assertTrue(record.vid != 0);
        assertEquals(GrandLogin.MBRSTAT_ACTIVE, shownStatus());
        // The record is checked as read only after the list is destroyed and the looper idled.
        mList.pause().stop().destroy();
        idle();
        assertTrue(CorpApplications.of(corpId).get(0).hasRead);
    }

    /** Passed from its row in the list, the application shows as passed, and its label then sends nothing more. */
    @Test
    public void aRowPassedInTheListSendsNoSecondDecision() {
        long corpId = waiting();
        ListView members = openList();
        // Passes the application straight from its row's action, without opening the detail.
        MeTab.press(members.getChildAt(0).findViewById(R.id.pass_action));
        assertEquals(GrandLogin.MBRSTAT_ACTIVE, CorpApplications.of(corpId).get(0).status);
        TextView label = members.getChildAt(0).findViewById(R.id.pass_action);
        // The row's action now shows the passed label.
        assertEquals(mList.get().getString(R.string.passed_words), label.getText().toString());

        // Pressing that label again brings up no toast.
        MeTab.press(label);
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void aRejectionIsConfirmedFirst() {
        long corpId = waiting();
        ApplyForJoinMemberInfoActivity page = openApplication();
        // Reject asks for confirmation first. Only after its positive button is the record
        // rejected, with its vid left at 0.
        MeTab.press(page.findViewById(R.id.reject_button));
        Dialog confirm = ShadowDialog.getLatestDialog();
        MeTab.press(confirm.findViewById(R.id.custom_dialog_postive_btn));

        assertEquals(GrandLogin.MBRSTAT_REJECTED, CorpApplications.of(corpId).get(0).status);
        assertEquals(0L, CorpApplications.of(corpId).get(0).vid);
        assertEquals(GrandLogin.MBRSTAT_REJECTED, shownStatus());
    }
}
