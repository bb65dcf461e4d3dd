/*
 * Robolectric test in which an administrator, signed in by InCorp, approves an application that
 * CorpApplications files for the applicant's number; the administrator is then logged out, and the
 * applicant logs in by SMS on the same device and enters that enterprise. applicantEnters runs
 * this whole path and returns the enterprise, and both tests build on it: one checks the current
 * enterprise and user name, the other leaves the enterprise and checks it is gone from the
 * applicant's list in NativeCore. Every screen is reached through open, and approval must happen
 * while the administrator is still signed in, before the logout.
 */
package com.tencent.wework.login.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.tencent.wework.enterprisemgr.controller.ApplyForJoinMemberListActivity;
import com.tencent.wework.enterprisemgr.controller.CurrentEnterpriseInfoActivity;
import com.tencent.wework.enterprisemgr.controller.LocalLoginEnterpriseListActivity;
import com.tencent.wework.enterprisemgr.controller.LocalNormalEnterpriseInfoActivity;
import com.tencent.wework.enterprisemgr.controller.ManageEnterpriseActivity;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.model.pb.GrandLogin;
import com.tencent.wework.foundation.standin.CorpApplications;
import com.tencent.wework.foundation.standin.NativeCore;
import com.tencent.wework.foundation.standin.ShadowTeamService;
import com.tencent.wework.foundation.standin.SignedIn;
import com.tencent.wework.launch.WwMainActivity;
import com.tencent.wework.setting.InCorp;
import com.tencent.wework.setting.MeTab;
import com.tencent.wework.setting.controller.SettingMineInfoActivity;
import com.zhengwu.wuhan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import unnamed.AccountManager;
import unnamed.EnterpriseManager;

/** Two people: one applies on the enterprise's join page, its administrator approves, and the applicant logs in to it. */
@RunWith(RobolectricTestRunner.class)
public class PassedApplicantLoginTest {
    /**
     * The applicant's number: it files the application, logs in by SMS, and keys the captcha and
     * enterprise lookups in NativeCore.
     */
    private static final String APPLICANT = "13800000007";

    /**
     * Checks the intent's target before building the activity, so a wrong screen fails with both
     * class names.
     */
    private static <T extends android.app.Activity> T open(Class<T> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        // Idles the main looper so tasks posted during setup have run before the caller reads the
        // activity's views.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The administrator approves the waiting application from "Manage company", reached from their own info. */
    private static void approve() {
        SettingMineInfoActivity mine = MeTab.mine();
        MeTab.press(mine.findViewById(R.id.my_enterprise_view));
        // The enterprise page is started for a result, so it is read with
        // getNextStartedActivityForResult; the plain queue would not hold it.
        CurrentEnterpriseInfoActivity corp = open(CurrentEnterpriseInfoActivity.class, shadowOf(mine).getNextStartedActivityForResult().intent);
        ManageEnterpriseActivity manage = open(ManageEnterpriseActivity.class, MeTab.click(corp.findViewById(R.id.enterprise_claim_btn)));
        ApplyForJoinMemberListActivity list = open(ApplyForJoinMemberListActivity.class, MeTab.click(manage.findViewById(R.id.apply_for_join_view)));
        // Takes the first row, so the applicant's application must head the list; applicantEnters
        // files it just before calling this.
        View row = ((ListView) list.findViewById(R.id.member_list)).getChildAt(0);
        MeTab.press(row.findViewById(R.id.pass_action));
    }

    @Test
    public void anApplicantWithoutAnAccountLogsInToTheEnterpriseOnceApproved() {
        GrandLogin.CorpBriefInfo corp = applicantEnters();
        // The enterprise made current after entering is the one the administrator approved.
        assertEquals(corp.corpid, EnterpriseManager.getCurrentCorpId());
        // The name given with the application becomes the applicant's account name.
        assertEquals("Han Meimei", AccountManager.getUserName());
    }

    /** The approved member, no administrator there, leaves the enterprise from its page's more button. */
    @Test
    public void theApprovedMemberLeavesTheEnterprise() {
        GrandLogin.CorpBriefInfo corp = applicantEnters();
        SettingMineInfoActivity mine = MeTab.mine();
        MeTab.press(mine.findViewById(R.id.my_enterprise_view));
        CurrentEnterpriseInfoActivity info = open(CurrentEnterpriseInfoActivity.class, shadowOf(mine).getNextStartedActivityForResult().intent);
        // The more button sits on the page's top bar and opens a popup window, which the shadow
        // application reports as its latest one.
        MeTab.press(info.findViewById(R.id.top_bar_view).findViewById(R.id.top_bar_right_button1));
        ListView menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.dropdown_list_view);
        // The first menu entry is taken, then the confirmation dialog's positive button is
        // pressed.
        MeTab.tap(menu, 0);
        MeTab.press(ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_postive_btn));
        // Lets the leave request's results arrive before NativeCore is asked.
        shadowOf(Looper.getMainLooper()).idle();

        // Passes when no listed enterprise has the left one's id, including when the applicant has
        // no enterprises at all.
        for (GrandLogin.CorpBriefInfo left : NativeCore.get().corpsOf(SignedIn.CODE, APPLICANT)) {
            assertNotEquals(corp.corpid, left.corpid);
        }
    }

    /** The administrator approves the application of the applicant, who logs in on this phone and enters the enterprise. */
    private static GrandLogin.CorpBriefInfo applicantEnters() {
        InCorp.logIn();
        // The administrator's first enterprise is the one the application is filed against.
        GrandLogin.CorpBriefInfo corp = NativeCore.get().corpsOf(SignedIn.CODE, SignedIn.PHONE).get(0);
        // Sets the enterprise to take new members before any application is filed.
        ShadowTeamService.acceptNewMembers(corp.corpid, true);
        CorpApplications.receive(corp, SignedIn.CODE, APPLICANT, null, "Han Meimei");
        approve();
        // Logs the administrator out and refreshes the current profile, then idles so both take
        // effect before the applicant's login.
        Application.getInstance().GetProfileManager().GetGrandProfileService().Logout(null);
        Application.getInstance().GetProfileManager().RefreshCurrentProfile();
        shadowOf(Looper.getMainLooper()).idle();
        // Drains every intent still queued so the later MeTab.next calls return only the
        // applicant's screens.
        while (MeTab.next() != null) {
            // the administrator's screens are closed with their logout
        }

        // the applicant, on this phone, switches from the account remembered here to their own number
        LoginRememberLocalAccountActivity entry = LoginSmsTest.entryFromTheLauncher();
        // The entry screen's more button offers switching accounts, chosen by its localized text.
        MeTab.press(entry.findViewById(R.id.more));
        LoginSmsTest.choose(entry.getString(R.string.login_change_account));
        LocalLoginAuthActivity auth = open(LocalLoginAuthActivity.class, MeTab.next());
        MeTab.press(auth.findViewById(R.id.login_with_sms_view));
        auth.mInternationalPhoneView.getController().getPhoneNumberInput().setText(APPLICANT);
        MeTab.press(auth.findViewById(R.id.action_btn));
        LoginSmsStep2Activity step2 = open(LoginSmsStep2Activity.class, MeTab.next());
        // NativeCore's last captcha for this number stands in for the code typed from the SMS.
        step2.mVerifyInputView.getInputView().setText(NativeCore.get().lastCaptcha(SignedIn.CODE, APPLICANT));
        MeTab.press(step2.findViewById(R.id.next_action));

        LocalLoginEnterpriseListActivity corps = open(LocalLoginEnterpriseListActivity.class, LoginSmsTest.nextScreen(step2));
        ListView list = corps.findViewById(R.id.my_enterprise_list);
        // Taps the row holding InCorp.CORP's name, by its position in the list rather than a fixed
        // index.
        MeTab.tap(list, list.getPositionForView(LoginSmsTest.find(list, InCorp.CORP)));
        LocalNormalEnterpriseInfoActivity card = open(LocalNormalEnterpriseInfoActivity.class, MeTab.next());
        assertTrue(LoginSmsTest.text(card).contains(InCorp.CORP));
        MeTab.press(card.findViewById(R.id.enter_button));
        assertEquals(WwMainActivity.class.getName(), LoginSmsTest.nextScreen(card).getComponent().getClassName());
        // Returned so callers can compare enterprise ids after entering.
        return corp;
    }
}
