package com.tencent.wework.login.controller;

import static com.tencent.wework.login.controller.LoginSmsTest.nextScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.tencent.wework.foundation.standin.ShadowSettingManager;
import com.zhengwu.wuhan.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Applying to log in from a new device: the reason goes to the administrator, and the finish page says so. */
@RunWith(RobolectricTestRunner.class)
public class LoginNewDeviceApplyTest {

    @After
    public void forget() {
        ShadowSettingManager.reset();
    }

    @Test
    public void applicationWithAReasonIsSent() {
        LoginNewDeviceApplyActivity.launch(RuntimeEnvironment.getApplication(), "Zhang San");
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        LoginNewDeviceApplyActivity apply = Robolectric.buildActivity(LoginNewDeviceApplyActivity.class, intent).setup().get();
        assertFalse(apply.mIconButton.isEnabled());

        apply.mApplyInfo.setText("my phone was replaced");
        assertTrue(apply.mIconButton.isEnabled());
        apply.findViewById(R.id.login_apply_device_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent finish = nextScreen(apply);
        assertEquals(LoginDeviceApplyFinishActivity.class.getName(), finish.getComponent().getClassName());
        LoginDeviceApplyFinishActivity done = Robolectric.buildActivity(LoginDeviceApplyFinishActivity.class, finish).setup().get();
        assertEquals("The application was sent to the administrator", done.mDescTv.getText().toString());
    }
}
