package com.tencent.wework.login.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;

import com.tencent.wework.common.views.SwitchTab;
import com.tencent.wework.enterprisemgr.controller.LocalNormalEnterpriseInfoActivity;
import com.tencent.wework.foundation.standin.NativeCore;
import com.tencent.wework.launch.WwMainActivity;
import com.tencent.wework.msg.controller.ConversationListFragment;
import com.zhengwu.wuhan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The start's login: through the login screens to the main screen with its four tabs. */
@RunWith(RobolectricTestRunner.class)
public class LoginToMainScreenTest {
    private static final String PHONE = "13800000003";

    @Test
    public void logInBySmsAndLandOnTheMainScreen() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        LoginBeginningActivity beginning = Robolectric.buildActivity(LoginBeginningActivity.class).setup().get();
        beginning.findViewById(R.id.login_beginning_btn).performClick();
        idle();

        LoginSmsStep1Activity step1 = Robolectric.buildActivity(LoginSmsStep1Activity.class).setup().get();
        step1.mInternationalPhoneView.getController().getPhoneNumberInput().setText(PHONE);
        step1.findViewById(R.id.action_btn).performClick();
        idle();
        LoginSmsStep2Activity step2 = Robolectric.buildActivity(LoginSmsStep2Activity.class, LoginSmsTest.nextScreen(step1)).setup().get();
        step2.mVerifyInputView.getInputView().setText(NativeCore.get().lastCaptcha("86", PHONE));
        step2.findViewById(R.id.next_action).performClick();
        idle();

        Intent entered = LoginSmsTest.nextScreen(step2);
        assertEquals(LocalNormalEnterpriseInfoActivity.class.getName(), entered.getComponent().getClassName());
        LocalNormalEnterpriseInfoActivity enterprise = Robolectric.buildActivity(LocalNormalEnterpriseInfoActivity.class, entered).setup().get();
        enterprise.findViewById(R.id.enter_button).performClick();
        idle();

        Intent main = LoginSmsTest.nextScreen(enterprise);
        assertEquals(WwMainActivity.class.getName(), main.getComponent().getClassName());
        WwMainActivity activity = Robolectric.buildActivity(WwMainActivity.class, main).setup().get();
        activity.onWindowFocusChanged(true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(4, ((SwitchTab) activity.findViewById(R.id.switch_tab)).getChildCount());
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("0") instanceof ConversationListFragment);
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("0").isVisible());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
