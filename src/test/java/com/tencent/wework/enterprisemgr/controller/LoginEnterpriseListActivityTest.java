/*
 * Drives a phone-code login through the two verification screens to the enterprise list the server
 * answers with, then follows a chosen row to the screen that enterprise's state opens. Each screen
 * is built with Robolectric from the intent its predecessor started, and the main looper is idled
 * afterwards so posted work has run before anything is checked. Tests seed LoginServer and
 * CorpApplications before the login, because the list reflects what the server holds at that
 * moment.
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
import android.widget.TextView;

import com.tencent.wework.common.views.InternationalPhoneNumberLineView;
import com.tencent.wework.foundation.model.pb.GrandLogin;
import com.tencent.wework.foundation.model.pb.TeamCommon;
import com.tencent.wework.foundation.standin.CorpApplications;
import com.tencent.wework.foundation.standin.LoginServer;
import com.tencent.wework.foundation.standin.NativeCore;
import com.tencent.wework.foundation.standin.ShadowTeamService;
import com.tencent.wework.login.controller.LoginVeryfyStep1Activity;
import com.tencent.wework.login.controller.LoginVeryfyStep2Activity;
import com.tencent.wework.launch.WwMainActivity;
import com.tencent.wework.setting.MeTab;
import com.zhengwu.wuhan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AccountManager;
import unnamed.AppUtils;

/**
 * A phone that several enterprises hold logs in by its code, and the user picks the enterprise to
 * enter from the list the server answered.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginEnterpriseListActivityTest {
    /**
     * PHONE is the user who logs in; ADMIN owns the enterprise in the application tests, so PHONE
     * sees it only through an application.
     */
    private static final String PHONE = "13800000011";
    private static final String ADMIN = "13800000012";

    static void idle() {
        // Runs every task queued on the main looper, so work the activities post during setup or
        // after a press has happened before the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static <T extends Activity> T open(Class<T> screen, Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        // Started intents without a component are skipped until the first explicit one, which must
        // be the expected screen.
        while (next != null && next.getComponent() == null) {
            next = shadowOf(from).getNextStartedActivity();
        }
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // setup() takes the activity through create, start and resume, so its views exist and can
        // be found.
        T activity = Robolectric.buildActivity(screen, next).setup().get();
        idle();
        return activity;
    }

    static LoginEnterpriseListActivity listAfterPhoneLogin(String phone) {
        return afterPhoneLogin(phone, LoginEnterpriseListActivity.class);
    }

    /** Logs the phone in by its code, to the screen that the server's list of its enterprises opens. */
    static <T extends Activity> T afterPhoneLogin(String phone, Class<T> screen) {
        Intent first = new Intent(RuntimeEnvironment.getApplication(), LoginVeryfyStep1Activity.class)
                .putExtra("extra_enter_type", 3).putExtra("extra_back_to_login", true);
        LoginVeryfyStep1Activity step1 = Robolectric.buildActivity(LoginVeryfyStep1Activity.class, first).setup().get();
        ((InternationalPhoneNumberLineView) step1.findViewById(R.id.international_phone_number_view))
                .getController().getPhoneNumberInput().setText(phone);
        MeTab.press(step1.findViewById(R.id.action_btn));
        LoginVeryfyStep2Activity step2 = open(LoginVeryfyStep2Activity.class, step1);
        ((EditText) step2.findViewById(R.id.input_verifycode)).setText(NativeCore.get().lastCaptcha("86", phone));
        MeTab.press(step2.findViewById(R.id.action_btn));
        // Where step 2 leads depends on the server's answer, so the caller names the expected
        // screen, and open fails with a mismatch otherwise.
        return open(screen, step2);
    }

    /** Taps the enterprise of the name in the list, where the list shows it. */
    static void choose(Activity list, String name) {
        ListView corps = list.findViewById(R.id.my_enterprise_list);
        for (int i = 0; i < corps.getAdapter().getCount(); i++) {
            // Each row is rendered through the adapter, and it matches when its collected texts
            // contain the name followed by a newline; the first match is tapped.
            if (MeTab.texts(corps.getAdapter().getView(i, null, corps)).contains(name + "\n")) {
                MeTab.tap(corps, i);
                return;
            }
        }
        // Reached only when no row shows the name.
        throw new AssertionError("no row " + name);
    }

    @Test
    public void anApplicationListedAtLoginIsSentAgainAndTheListShownOnceMore() {
        // The returned id is the key later used to read the enterprise's applications.
        long corpId = LoginServer.get().addCorp("86", ADMIN, "Harbour Office");
        ShadowTeamService.acceptNewMembers(corpId, true);
        // The application from PHONE already sits on ADMIN's first enterprise, so the login list
        // offers Harbour Office as one already applied to.
        CorpApplications.receive(NativeCore.get().corpsOf("86", ADMIN).get(0), "86", PHONE, null, "Han Meimei");
        LoginEnterpriseListActivity list = listAfterPhoneLogin(PHONE);
        choose(list, "Harbour Office");

        // Choosing an enterprise with a pending application opens the verify screen rather than
        // the normal one.
        VerifyEnterpriseInfoActivity info = open(VerifyEnterpriseInfoActivity.class, list);
        // the enterprise shows its administrator and the day it was created
        assertTrue(MeTab.seen(info.findViewById(R.id.enterprise_admin_info)));
        assertEquals(info.getString(R.string.enterprise_item_admin_info, ADMIN),
                ((TextView) info.findViewById(R.id.enterprise_admin_info)).getText().toString());
        // Only the start is compared, as the time text is the formatted string for today's date
        // followed by anything else the screen adds.
        assertTrue(((TextView) info.findViewById(R.id.enterprise_time_info)).getText().toString().startsWith(
                info.getString(R.string.enterprise_item_time_info, java.time.LocalDate.now())));
        MeTab.press(info.findViewById(R.id.action_button));
        SendApplyStep1Activity apply = open(SendApplyStep1Activity.class, info);
        ((EditText) apply.findViewById(R.id.apply_member_name_edit)).setText("Han Mei");
        MeTab.press(apply.findViewById(R.id.send_apply_btn));
        // The resend updates the existing record: it carries the newly typed name, and
        // attemptCount is 2, the application received before login counting as the first.
        TeamCommon.ApplicationRecord sent = CorpApplications.of(corpId).get(0);
        assertEquals("Han Mei", sent.name);
        assertEquals(2, sent.attemptCount);

        SendApplyStep2Activity done = open(SendApplyStep2Activity.class, apply);
        MeTab.press(done.findViewById(R.id.send_apply_ok_btn));
        // OK on the final screen leads back to the enterprise list, shown once more.
        open(LoginEnterpriseListActivity.class, done);
    }

    @Test
    public void aRejectedApplicationIsShownSoAndDroppedOnceSeen() {
        long corpId = LoginServer.get().addCorp("86", ADMIN, "Harbour Office");
        CorpApplications.receive(NativeCore.get().corpsOf("86", ADMIN).get(0), "86", PHONE, null, "Han Meimei");
        // the administrator rejected it
        CorpApplications.of(corpId).get(0).status = GrandLogin.MBRSTAT_REJECTED;
        LoginEnterpriseListActivity list = listAfterPhoneLogin(PHONE);
        choose(list, "Harbour Office");

        VerifyEnterpriseInfoActivity info = open(VerifyEnterpriseInfoActivity.class, list);
        assertEquals(AppUtils.getString(R.string.enterprise_rejected_str),
                ((TextView) info.findViewById(R.id.check_result_str)).getText().toString());
        MeTab.press(info.findViewById(R.id.action_button));
        // On a rejected application the action button removes it from the enterprise and closes
        // the screen.
        assertTrue(CorpApplications.of(corpId).isEmpty());
        assertTrue(info.isFinishing());
    }

    @Test
    public void theChosenEnterpriseIsEntered() {
        LoginServer.get().addCorp("86", PHONE, "Harbour Office");
        // Both enterprises belong to PHONE itself, so choosing one opens the normal info screen;
        // only the second one's id is kept.
        long chosen = LoginServer.get().addCorp("86", PHONE, "River Office");
        LoginEnterpriseListActivity list = listAfterPhoneLogin(PHONE);
        choose(list, "River Office");

        NormalEnterpriseInfoActivity info = open(NormalEnterpriseInfoActivity.class, list);
        MeTab.press(info.findViewById(R.id.enter_button));
        assertEquals(chosen, AccountManager.getCorpId());
        // The main screen is started from the application context, so it is read from the
        // application's shadow rather than from the info screen's.
        Intent main = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WwMainActivity.class.getName(), main.getComponent().getClassName());
    }
}
