package com.tencent.wework.setting.controller;

import static org.junit.Assert.assertEquals;
import android.content.Intent;
import android.widget.TextView;

import com.tencent.wework.common.controller.CommonWebViewActivity;
import com.tencent.wework.contact.controller.CommonSelectActivity;
import com.tencent.wework.login.controller.LoginSmsTest;
import com.tencent.wework.setting.InCorp;
import com.tencent.wework.setting.MeTab;
import com.zhengwu.wuhan.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.AppUtils;

/** About, from the settings: the app's version, the user agreement in the app's web view, and feedback. */
@RunWith(RobolectricTestRunner.class)
public class AboutRTXTest {

    @Before
    public void setUp() {
        InCorp.logIn();
    }

    /** Opens About from the settings' row. */
    private static AboutRTXActivity about() {
        Intent about = MeTab.click(MeTab.settings().findViewById(R.id.setting_about_rtx));
        return Robolectric.buildActivity(AboutRTXActivity.class, about).setup().get();
    }

    @Test
    public void showsThePackagesVersion() {
        AboutRTXActivity about = about();
        assertEquals(about.getString(R.string.app_version, "1.0", 1),
                ((TextView) about.findViewById(R.id.rtx_version_view)).getText().toString());
    }

    @Test
    public void agreementOpens() {
        AboutRTXActivity about = about();
        Intent protocol = MeTab.click(about.findViewById(R.id.app_protocol));
        assertEquals(CommonWebViewActivity.class.getName(), protocol.getComponent().getClassName());
        assertEquals(AppUtils.getEulaUrl(), protocol.getStringExtra("extra_web_url"));
    }

    @Test
    public void feedbackToAColleagueOpensThePickerWithTheLogs() {
        AboutRTXActivity about = about();
        MeTab.press(about.findViewById(R.id.feedback));
        LoginSmsTest.choose(about.getString(R.string.send_feed_back_to_colleague));
        Intent picker = MeTab.next();
        assertEquals(CommonSelectActivity.class.getName(), picker.getComponent().getClassName());
        assertEquals(102, picker.getIntExtra("extra_key_select_sense", 0));
    }
}
