package com.tencent.wework.enterprisemgr.controller;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.LoginService;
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

    @Test
    public void aPassedApplicationLetsTheMemberLogInOnTheDevice() {
        SignedIn.logIn();
        Application.getInstance().GetProfileManager().GetGrandProfileService().CreateCorp("Acme", "Li Lei", null);
        idle();
        LoginServer.get().createAccount(SignedIn.CODE, MEMBER, "harbour12");
        LoginService login = Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetLoginService();
        // the right password on a device the member has not used: the safe verification, or an application
        assertEquals(151, logIn(login));
        LocalLoginEngine.applyNewDevice("my phone was replaced", null);
        idle();

        ApplyForDeviceLoginMemberListActivity.start(RuntimeEnvironment.getApplication());
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ApplyForDeviceLoginMemberListActivity list = Robolectric.buildActivity(ApplyForDeviceLoginMemberListActivity.class, intent).setup().get();
        idle();
        ListView members = list.findViewById(R.id.member_list);
        MeTab.press(members.getChildAt(0).findViewById(R.id.pass_action));

        assertEquals(0, logIn(login));
    }
}
