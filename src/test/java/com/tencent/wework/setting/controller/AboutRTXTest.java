package com.tencent.wework.setting.controller;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.tencent.wework.common.controller.CommonWebViewActivity;
import com.tencent.wework.setting.InCorp;
import com.zhengwu.wuhan.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AppUtils;

/** About: the user agreement opens in the app's web view. */
@RunWith(RobolectricTestRunner.class)
public class AboutRTXTest {

    @Before
    public void setUp() {
        InCorp.logIn();
    }

    @Test
    public void agreementOpens() {
        AboutRTXActivity about = Robolectric.buildActivity(AboutRTXActivity.class).setup().get();
        about.findViewById(R.id.app_protocol).performClick();
        Intent protocol = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CommonWebViewActivity.class.getName(), protocol.getComponent().getClassName());
        assertEquals(AppUtils.getEulaUrl(), protocol.getStringExtra("extra_web_url"));
    }
}
