/*
 * Tests finding, by a code sent to one's phone, the enterprises that hold one's application to
 * join, and sending that application again. applied seeds an enterprise that holds the signed-in
 * phone's application. search walks from the enterprise list's menu through both code steps.
 * openWaitingApplication taps through to the send-application screen. The results are read back
 * from CorpApplications.
 */
package com.tencent.wework.enterprisemgr.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import com.tencent.wework.common.views.InternationalPhoneNumberLineView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.foundation.model.pb.GrandLogin;
import com.tencent.wework.foundation.model.pb.TeamCommon;
import com.tencent.wework.foundation.standin.CorpApplications;
import com.tencent.wework.foundation.standin.LoginServer;
import com.tencent.wework.foundation.standin.NativeCore;
import com.tencent.wework.foundation.standin.ShadowTeamService;
import com.tencent.wework.foundation.standin.SignedIn;
import com.tencent.wework.login.controller.LoginVeryfyStep1Activity;
import com.tencent.wework.login.controller.LoginVeryfyStep2Activity;
import com.tencent.wework.setting.MeTab;
import com.zhengwu.wuhan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import unnamed.AppUtils;

/**
 * Searching the enterprises that hold one's application to join, from the enterprise list's menu,
 * by a code sent to one's phone, and sending the application again.
 */
@RunWith(RobolectricTestRunner.class)
public class EnterpriseSearchTest {
    /**
     * The phone that owns the enterprise applied to; it differs from SignedIn.PHONE so the
     * applicant is not already a member.
     */
    private static final String ADMIN = "13800000009";

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the next screen started, past the intents that start none of the app's (runtime permission requests). */
    private static <T extends Activity> T open(Class<T> screen, Activity from) {
        // Reads the queue of the from activity, so the screen must have been started by that
        // activity and not by the application.
        Intent next = shadowOf(from).getNextStartedActivity();
        while (next != null && next.getComponent() == null) {
            next = shadowOf(from).getNextStartedActivity();
        }
        // Fails at once when the next screen is not the one expected, and a null intent fails here
        // too.
        assertEquals(screen.getName(), next.getComponent().getClassName());
        T activity = Robolectric.buildActivity(screen, next).setup().get();
        idle();
        return activity;
    }

    /** The enterprise, which takes new members, has the user's application; returns the enterprise. */
    static long applied() {
        SignedIn.logIn();
        // The enterprise is created under ADMIN's phone, and its brief info is read back so the
        // application can be filed against it.
        long corpId = LoginServer.get().addCorp(SignedIn.CODE, ADMIN, "Harbour Office");
        GrandLogin.CorpBriefInfo corp = NativeCore.get().corpsOf(SignedIn.CODE, ADMIN).get(0);
        // Taking new members is switched on first, and tests that need a closed enterprise switch
        // it off afterwards.
        ShadowTeamService.acceptNewMembers(corpId, true);
        // Files the signed-in phone's application under the given name, which counts as its first
        // attempt.
        CorpApplications.receive(corp, SignedIn.CODE, SignedIn.PHONE, null, "Han Meimei");
        return corpId;
    }

    /** From the enterprise list's menu to the list of enterprises that the phone's code finds. */
    private static EnterpriseSearchResultListActivity search() {
        // Opens the list with page type 1 and idles so the menu's top bar is ready.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EnterpriseListActivity.class);
        intent.putExtra("enterprise_list_page_type", 1);
        EnterpriseListActivity list = Robolectric.buildActivity(EnterpriseListActivity.class, intent).setup().get();
        idle();
        return search(list, EnterpriseSearchResultListActivity.class);
    }

    /** From the enterprise list's menu to the screen of the enterprises that the signed-in phone's code finds. */
    static <T extends Activity> T search(EnterpriseListActivity list, Class<T> screen) {
        MeTab.press(((TopBarView) list.findViewById(R.id.top_bar_view)).getButton(8));
        ListView menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.dropdown_list_view);
        // Entry 0 of the more menu is the search, which starts the code step for a phone.
        MeTab.tap(menu, 0);

        LoginVeryfyStep1Activity step1 = open(LoginVeryfyStep1Activity.class, list);
        ((InternationalPhoneNumberLineView) step1.findViewById(R.id.international_phone_number_view))
                .getController().getPhoneNumberInput().setText(SignedIn.PHONE);
        MeTab.press(step1.findViewById(R.id.action_btn));
        LoginVeryfyStep2Activity step2 = open(LoginVeryfyStep2Activity.class, step1);
        ((EditText) step2.findViewById(R.id.input_verifycode)).setText(NativeCore.get().lastCaptcha(SignedIn.CODE, SignedIn.PHONE));
        MeTab.press(step2.findViewById(R.id.action_btn));
        return open(screen, step2);
    }

    private static SendApplyStep1Activity openWaitingApplication(EnterpriseSearchResultListActivity found) {
        ListView corps = found.findViewById(R.id.my_enterprise_list);
        // Taps every row that has an item behind it, skipping rows whose item is null. open then
        // takes the first screen started, which with one application is that enterprise's page.
        for (int i = 0; i < corps.getAdapter().getCount(); i++) {
            if (corps.getAdapter().getItem(i) != null) {
                MeTab.tap(corps, i);
            }
        }
        VerifyEnterpriseInfoActivity info = open(VerifyEnterpriseInfoActivity.class, found);
        // The enterprise's page leads to the send-application screen through its action button.
        MeTab.press(info.findViewById(R.id.action_button));
        return open(SendApplyStep1Activity.class, info);
    }

    @Test
    public void theFoundApplicationIsSentAgain() {
        long corpId = applied();
        SendApplyStep1Activity apply = openWaitingApplication(search());
        EditText name = apply.findViewById(R.id.apply_member_name_edit);
        // The send screen is pre-filled with the name of the earlier application.
        assertEquals("Han Meimei", name.getText().toString());
        name.setText("Han Mei");
        MeTab.press(apply.findViewById(R.id.send_apply_btn));

        open(SendApplyStep2Activity.class, apply);
        TeamCommon.ApplicationRecord sent = CorpApplications.of(corpId).get(0);
        assertEquals("Han Mei", sent.name);
        assertEquals(SignedIn.PHONE, sent.mobile);
        // An attempt count of 2 means the original application was sent again, not added as a new
        // record.
        assertEquals(2, sent.attemptCount);
    }

    @Test
    public void anEnterpriseThatTakesNoNewMembersAnyMoreIsNotAskedAgain() {
        long corpId = applied();
        // Closing the enterprise after the application was made means the resend is refused.
        ShadowTeamService.acceptNewMembers(corpId, false);
        SendApplyStep1Activity apply = openWaitingApplication(search());
        MeTab.press(apply.findViewById(R.id.send_apply_btn));

        // The refusal comes as a dialog whose text names the enterprise.
        assertTrue(ManageEnterpriseActivityTest.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                AppUtils.getString(R.string.send_apply_fail_info, "Harbour Office")));
        // The stored application keeps one attempt, so nothing was sent.
        assertEquals(1, CorpApplications.of(corpId).get(0).attemptCount);
    }
}
