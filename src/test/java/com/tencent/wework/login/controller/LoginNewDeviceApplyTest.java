/*
 * Runs a new-device login application from end to end by switching accounts on one app instance.
 * The administrator creates an enterprise and logs out, and a member account is created. The
 * member's login stops at safe verification, where the member sends an application. The
 * administrator then logs back in by SMS and accepts the notice in the team chat, after which the
 * member's second login goes through. logOut ends each session before the other account logs in,
 * so the steps must run in this order.
 */
package com.tencent.wework.login.controller;

import static com.tencent.wework.login.controller.LoginSmsTest.nextScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.tencent.wework.enterprisemgr.controller.LocalLoginEnterpriseListActivity;
import com.tencent.wework.enterprisemgr.controller.LocalNormalEnterpriseInfoActivity;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.standin.LoginServer;
import com.tencent.wework.foundation.standin.NativeCore;
import com.tencent.wework.foundation.standin.SignedIn;
import com.tencent.wework.launch.WwMainActivity;
import com.tencent.wework.msg.controller.ConversationListFragmentTest;
import com.tencent.wework.msg.controller.MessageListActivity;
import com.tencent.wework.msg.model.ConversationItem;
import com.tencent.wework.setting.MeTab;
import com.zhengwu.wuhan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.AccountManager;

/**
 * Applying to log in from a new device: the safe verification offers the application, the
 * administrator passes it from the notice that reaches them, and the member's login goes on.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginNewDeviceApplyTest {
    private static final String MEMBER = "13800000008";

    @Test
    public void theAdministratorPassesTheApplicationAndTheLoginGoesOn() throws InterruptedException {
        // the administrator's enterprise, created on their own device
        SignedIn.logIn();
        Application.getInstance().GetProfileManager().GetGrandProfileService().CreateCorp("Acme", "Li Lei", null);
        // Idled so the enterprise creation finishes before the logout.
        idle();
        logOut();
        // The member's account uses the administrator's country code, SignedIn.CODE.
        LoginServer.get().createAccount(SignedIn.CODE, MEMBER, "harbour12");

        LocalLoginAuthActivity auth = LocalLoginTest.logInByAccount(LoginSmsTest.entryFromTheLauncher(), MEMBER, "harbour12");
        // The member's first login from this device stops at the safe verification info screen,
        // which offers the application.
        LoginSafeVerifyInfoActivity info = Robolectric.buildActivity(LoginSafeVerifyInfoActivity.class, nextScreen(auth)).setup().get();
        LoginNewDeviceApplyActivity apply = Robolectric.buildActivity(LoginNewDeviceApplyActivity.class,
                MeTab.click(info.findViewById(R.id.apply_new_device))).setup().get();
        // mIconButton starts disabled while the reason field is empty.
        assertFalse(apply.mIconButton.isEnabled());
        apply.mApplyInfo.setText("my phone was replaced");
        LoginDeviceApplyFinishActivity done = Robolectric.buildActivity(LoginDeviceApplyFinishActivity.class,
                MeTab.click(apply.findViewById(R.id.login_apply_device_submit))).setup().get();
        assertEquals("The application was sent to the administrator", done.mDescTv.getText().toString());

        // the administrator logs in and passes it from the notice in their messages
        WwMainActivity main = administratorEnters();
        View notice = notice(main);
        // The notice row carries the reason the member typed.
        assertTrue(MeTab.texts(notice).contains("my phone was replaced"));
        MeTab.press(notice.findViewById(R.id.operation_accept));
        // the chat opened again a moment later shows the application approved, with no buttons
        Thread.sleep(1000); // the messages tab takes one click a second
        // The chat is opened again, not reused, so the row shows its state after the acceptance.
        notice = notice(main);
        assertTrue(MeTab.texts(notice).contains(main.getString(R.string.message_list_app_admin_approval_accept)));
        assertFalse(MeTab.seen(notice.findViewById(R.id.operation_accept)));
        logOut();

        auth = LocalLoginTest.logInByAccount(LoginSmsTest.entryFromTheLauncher(), MEMBER, "harbour12");
        // After the acceptance, the same account and password log in and reach the enterprise info
        // screen.
        assertTrue(AccountManager.isLoggedIn());
        assertEquals(LocalNormalEnterpriseInfoActivity.class.getName(), nextScreen(auth).getComponent().getClassName());
    }

    /** The administrator (the signed-in phone) logs in by SMS from the launcher and enters their enterprise: its main screen. */
    static WwMainActivity administratorEnters() {
        // Switches account from the launcher's remembered-account entry through the more menu,
        // then logs SignedIn.PHONE in by SMS code.
        LoginRememberLocalAccountActivity entry = LoginSmsTest.entryFromTheLauncher();
        MeTab.press(entry.findViewById(R.id.more));
        LoginSmsTest.choose(entry.getString(R.string.login_change_account));
        LocalLoginAuthActivity other = Robolectric.buildActivity(LocalLoginAuthActivity.class, nextScreen(entry)).setup().get();
        MeTab.click(other.findViewById(R.id.login_with_sms_view));
        other.mInternationalPhoneView.getController().getPhoneNumberInput().setText(SignedIn.PHONE);
        LoginSmsStep2Activity admin = Robolectric.buildActivity(LoginSmsStep2Activity.class, MeTab.click(other.findViewById(R.id.action_btn))).setup().get();
        admin.mVerifyInputView.getInputView().setText(NativeCore.get().lastCaptcha(SignedIn.CODE, SignedIn.PHONE));
        MeTab.press(admin.findViewById(R.id.next_action));
        LocalLoginEnterpriseListActivity corps = Robolectric.buildActivity(LocalLoginEnterpriseListActivity.class, nextScreen(admin)).setup().get();
        // Idled so the enterprise list is filled before its first row is tapped.
        idle();
        ListView rows = corps.findViewById(R.id.my_enterprise_list);
        MeTab.tap(rows, 0);
        LocalNormalEnterpriseInfoActivity entered = Robolectric.buildActivity(LocalNormalEnterpriseInfoActivity.class, nextScreen(corps)).setup().get();
        WwMainActivity main = Robolectric.buildActivity(WwMainActivity.class, MeTab.click(entered.findViewById(R.id.enter_button))).setup().get();
        // Focus is passed by hand and the looper idled, so whatever the activity runs on gaining
        // focus, and what that posts, is done before the conversation list is read.
        main.onWindowFocusChanged(true);
        idle();
        return main;
    }

    /** The application's notice: the last row of the team's chat, opened from the messages tab. */
    private static View notice(WwMainActivity main) {
        MessageListActivity notices = ConversationListFragmentTest.openChat(main, teamChat(main));
        ListView messages = notices.findViewById(R.id.message_list_view);
        // Scrolls to the last message and idles so the list lays it out. getChildAt counts only
        // visible rows, so the child index is the last position minus the first visible one: with
        // 12 messages and row 9 first visible, the index is 11 - 9 = 2.
        messages.setSelection(messages.getAdapter().getCount() - 1);
        idle();
        return messages.getChildAt(messages.getAdapter().getCount() - 1 - messages.getFirstVisiblePosition());
    }

    /** The local id of the team's chat, as the messages tab lists it. */
    static long teamChat(WwMainActivity main) {
        // Skips rows that are not ConversationItem, matches the chat by its remote id
        // LoginServer.TEAM_VID, and returns its local id, which openChat takes. With no match, the
        // AssertionError fails the test.
        ListView list = main.findViewById(R.id.conversation_list);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i) instanceof ConversationItem
                    && ((ConversationItem) list.getAdapter().getItem(i)).getRemoteId() == LoginServer.TEAM_VID) {
                return ((ConversationItem) list.getAdapter().getItem(i)).getId();
            }
        }
        throw new AssertionError("no team chat");
    }

    static void logOut() {
        // Refreshing after the logout updates the current profile before the next login starts,
        // and idling lets posted work finish.
        Application.getInstance().GetProfileManager().GetGrandProfileService().Logout(null);
        Application.getInstance().GetProfileManager().RefreshCurrentProfile();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
