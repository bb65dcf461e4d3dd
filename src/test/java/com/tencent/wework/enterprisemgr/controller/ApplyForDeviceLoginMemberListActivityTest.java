package com.tencent.wework.enterprisemgr.controller;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.tencent.wework.contact.controller.ContactDetailActivity;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.LoginService;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.standin.LoginServer;
import com.tencent.wework.foundation.standin.SignedIn;
import com.tencent.wework.setting.MeTab;
import com.zhengwu.wuhan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.LocalLoginEngine;

/** The administrator passes a member's application to log in from a new device. */
@RunWith(RobolectricTestRunner.class)
public class ApplyForDeviceLoginMemberListActivityTest {
    private static final String MEMBER = "13800000008";

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int logIn(LoginService login) {
        final int[] result = { -1 };
        login.Login(MEMBER, "harbour12", (errorCode, state, credType, data, credData) -> result[0] = errorCode);
        idle();
        return result[0];
    }

    /** The member has applied to log in on a new device; the administrator's list of the applications. */
    private static ListView applied(LoginService login) {
        LoginServer.get().createAccount(SignedIn.CODE, MEMBER, "harbour12");
        // the right password on a device the member has not used: the safe verification, or an application
        assertEquals(151, logIn(login));
        LocalLoginEngine.applyNewDevice("my phone was replaced", null);
        idle();

        ApplyForDeviceLoginMemberListActivity.start(RuntimeEnvironment.getApplication());
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ApplyForDeviceLoginMemberListActivity list = Robolectric.buildActivity(ApplyForDeviceLoginMemberListActivity.class, intent).setup().get();
        idle();
        return list.findViewById(R.id.member_list);
    }

    /** The administrator logged in, in their enterprise: the login service the member logs in through. */
    private static LoginService loginService() {
        SignedIn.logIn();
        Application.getInstance().GetProfileManager().GetGrandProfileService().CreateCorp("Acme", "Li Lei", null);
        idle();
        return Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetLoginService();
    }

    @Test
    public void aPassedApplicationLetsTheMemberLogInOnTheDevice() {
        LoginService login = loginService();
        MeTab.press(applied(login).getChildAt(0).findViewById(R.id.pass_action));

        assertEquals(0, logIn(login));
    }

    @Test
    public void theApplicantsRowOpensTheirDetail() {
        MeTab.tap(applied(loginService()), 0);
        Intent detail = MeTab.next();
        assertEquals(ContactDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(MEMBER, ((User) detail.getParcelableExtra(ContactDetailActivity.EXTRA_KEY_USER)).getInfo().mobile);
    }
}
