/*
 * Opens LoginGuideActivity, presses its register tips view, and checks that the screen it starts
 * is CommonWebViewActivity.
 */
package com.tencent.wework.login.controller;

import static com.tencent.wework.login.controller.LoginSmsTest.nextScreen;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.tencent.wework.common.controller.CommonWebViewActivity;
import com.tencent.wework.setting.MeTab;
import com.zhengwu.wuhan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The login help screen: its register entry opens the registration page. */
@RunWith(RobolectricTestRunner.class)
public class LoginGuideActivityTest {

    @Test
    public void registerOpensTheRegistrationPage() {
        LoginGuideActivity guide = Robolectric.buildActivity(LoginGuideActivity.class).setup().get();
        MeTab.press(guide.findViewById(R.id.register_tips));

        // The started intent is read through LoginSmsTest.nextScreen; the web view itself is not
        // launched.
        Intent web = nextScreen(guide);
        assertEquals(CommonWebViewActivity.class.getName(), web.getComponent().getClassName());
        // The page travels in the extra_web_url extra and must equal the activity's registerUrl
        // field.
        assertEquals(LoginGuideActivity.registerUrl, web.getStringExtra("extra_web_url"));
    }
}
