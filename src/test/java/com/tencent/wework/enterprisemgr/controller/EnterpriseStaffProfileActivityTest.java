/*
 * Tests the profile page where a new user gives their name to join an enterprise. An enterprise
 * that invited the phone is entered directly under that name. An enterprise recommended with a
 * check on new members receives the name as an application instead. The setup helpers seed
 * enterprises through LoginServer and ShadowTeamService before the page is built or reached
 * through afterPhoneLogin. Results are read back from NativeCore, CorpApplications, AccountManager
 * and the screens started.
 */
package com.tencent.wework.enterprisemgr.controller;

import static com.tencent.wework.enterprisemgr.controller.LoginEnterpriseListActivityTest.afterPhoneLogin;
import static com.tencent.wework.enterprisemgr.controller.LoginEnterpriseListActivityTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.foundation.model.pb.GrandLogin;
import com.tencent.wework.foundation.model.pb.TeamCommon;
import com.tencent.wework.foundation.standin.CorpApplications;
import com.tencent.wework.foundation.standin.LoginServer;
import com.tencent.wework.foundation.standin.NativeCore;
import com.tencent.wework.foundation.standin.ShadowTeamService;
import com.tencent.wework.foundation.standin.SignedIn;
import com.tencent.wework.launch.WwMainActivity;
import com.tencent.wework.login.controller.LoginBeginningActivity;
import com.tencent.wework.setting.MeTab;
import com.zhengwu.wuhan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.AccountManager;
import unnamed.AppUtils;
import unnamed.EnterpriseEntity;

/**
 * A new user completes their profile in an enterprise: one that invited them is entered under the
 * name they give; to one recommended to them whose administrator checks new members, the name
 * goes as an application, which then waits for its check.
 */
@RunWith(RobolectricTestRunner.class)
public class EnterpriseStaffProfileActivityTest {
    /**
     * The phone that owns the recommended enterprise, so the signed-in phone is not yet a member.
     */
    private static final String ADMIN = "13800000013";

    /** The profile page that the recommendation of the enterprise, which checks new members, opens for the user logged in. */
    private static EnterpriseStaffProfileActivity recommended() throws Exception {
        // Copies the brief info through bytes, so setting the two flags changes only this copy and
        // not the record NativeCore returned.
        GrandLogin.CorpBriefInfo corp = GrandLogin.CorpBriefInfo.parseFrom(
                MessageNano.toByteArray(NativeCore.get().corpsOf("86", ADMIN).get(0)));
        corp.isAccepted = true;
        // Marking join as needing verification makes the enter button send an application instead
        // of joining.
        corp.joinNeedVerify = true;
        return Robolectric.buildActivity(EnterpriseStaffProfileActivity.class, EnterpriseStaffProfileActivity.buildIntent(
                RuntimeEnvironment.getApplication(), "", SignedIn.PHONE, new EnterpriseEntity(corp), 2, false)).setup().get();
    }

    @Test
    public void theNameGivenIsSentAsAnApplicationThatWaits() throws Exception {
        SignedIn.logIn();
        long corpId = LoginServer.get().addCorp("86", ADMIN, "Harbour Office");
        ShadowTeamService.acceptNewMembers(corpId, true);
        EnterpriseStaffProfileActivity profile = recommended();
        // The enter button stays disabled until a name is given.
        assertFalse(profile.findViewById(R.id.enter_button).isEnabled());
        ((EditText) profile.findViewById(R.id.member_name)).setText("Han Meimei");
        MeTab.press(profile.findViewById(R.id.enter_button));

        TeamCommon.ApplicationRecord sent = CorpApplications.of(corpId).get(0);
        assertEquals("Han Meimei", sent.name);
        assertEquals(SignedIn.PHONE, sent.mobile);
        // After sending, the enterprise's page opens with the given name and shows the application
        // as being checked.
        VerifyEnterpriseInfoActivity info = open(VerifyEnterpriseInfoActivity.class, profile);
        assertEquals("Han Meimei", ((TextView) info.findViewById(R.id.member_brief_name)).getText().toString());
        assertEquals(AppUtils.getString(R.string.enterprise_checking_str),
                ((TextView) info.findViewById(R.id.check_result_str)).getText().toString());
    }

    /**
     * A phone separate from ADMIN's, so invitations and recommendations don't share accounts.
     */
    private static final String INVITED = "13800000015";

    /** The phone is invited to a virtual enterprise; returns the enterprise. */
    private static long invited() {
        long corpId = LoginServer.get().addCorp("86", INVITED, "River Studio");
        // Marks the phone's only enterprise as a virtual invitation, which is what sends the phone
        // login to the profile page.
        NativeCore.get().corpsOf("86", INVITED).get(0).status = GrandLogin.MBRSTAT_VIRTUAL_INVITE;
        return corpId;
    }

    @Test
    public void anInvitedUserGivesTheirNameAndEntersTheVirtualEnterprise() {
        long corpId = invited();
        // Logging in by phone with the invited number lands on the profile page, and
        // afterPhoneLogin asserts that it does.
        EnterpriseStaffProfileActivity profile = afterPhoneLogin(INVITED, EnterpriseStaffProfileActivity.class);
        ((EditText) profile.findViewById(R.id.member_name)).setText("Li Lei");
        MeTab.press(profile.findViewById(R.id.enter_button));

        GrandLogin.CorpBriefInfo corp = NativeCore.get().corpsOf("86", INVITED).get(0);
        // Giving the name turns the virtual membership active and stores the name on the staff
        // info.
        assertEquals(GrandLogin.MBRSTAT_ACTIVE, corp.status);
        assertEquals("Li Lei", corp.staffInfo.name);
        // The enterprise joined becomes the current one, and the main screen starts.
        assertEquals(corpId, AccountManager.getCorpId());
        Intent main = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WwMainActivity.class.getName(), main.getComponent().getClassName());
    }

    @Test
    public void anInvitationThatIsNotTheUsersIsLeftAndLoginBeginsAgain() {
        invited();
        EnterpriseStaffProfileActivity profile = afterPhoneLogin(INVITED, EnterpriseStaffProfileActivity.class);
        // The bottom link declines the invitation after a confirmation dialog.
        MeTab.press(profile.findViewById(R.id.bottom_link_btn));
        MeTab.press(ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_postive_btn));

        // Declining removes the enterprise from the phone's list.
        assertTrue(NativeCore.get().corpsOf("86", INVITED).isEmpty());
        // the user entered no enterprise yet
        open(LoginBeginningActivity.class, profile);
    }

    @Test
    public void anEnterpriseThatTakesNoNewMembersRefusesTheApplication() throws Exception {
        EnterpriseStaffProfileActivity profile = applyWhileClosed();

        // A closed enterprise refuses the application with a toast and stores nothing.
        assertEquals(AppUtils.getString(R.string.join_request_failed_toast), ShadowToast.getTextOfLatestToast());
        assertTrue(CorpApplications.of(closedCorpId).isEmpty());
        // no screen opens, the permission requests of the screen's start aside
        Intent next;
        // Every intent left in the queue must have no component, so no screen opened, only
        // permission requests.
        while ((next = shadowOf(profile).getNextStartedActivity()) != null) {
            assertNull(next.getComponent());
        }
    }

    /** Refused while the enterprise took no new members, the application is sent again once it does. */
    @Test
    public void aRefusedApplicationCanBeSentAgain() throws Exception {
        EnterpriseStaffProfileActivity profile = applyWhileClosed();
        // Opening the enterprise again, and pressing enter on the same page, sends the application
        // that was refused.
        ShadowTeamService.acceptNewMembers(closedCorpId, true);
        MeTab.press(profile.findViewById(R.id.enter_button));

        assertEquals("Han Meimei", CorpApplications.of(closedCorpId).get(0).name);
    }

    /**
     * Set by applyWhileClosed and read in the same test, since JUnit makes a new instance for each
     * test.
     */
    private long closedCorpId;

    /** Han Meimei applies to the recommended enterprise while it takes no new members. */
    private EnterpriseStaffProfileActivity applyWhileClosed() throws Exception {
        SignedIn.logIn();
        closedCorpId = LoginServer.get().addCorp("86", ADMIN, "Harbour Office");
        ShadowTeamService.acceptNewMembers(closedCorpId, false);
        EnterpriseStaffProfileActivity profile = recommended();
        ((EditText) profile.findViewById(R.id.member_name)).setText("Han Meimei");
        MeTab.press(profile.findViewById(R.id.enter_button));
        return profile;
    }
}
