package com.tencent.wework.enterprisemgr.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.tencent.wework.common.views.SwitchTab;

import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.model.pb.GrandLogin;
import com.tencent.wework.launch.WwMainActivity;
import com.tencent.wework.foundation.standin.NativeCore;
import com.tencent.wework.foundation.standin.SignedIn;
import com.zhengwu.wuhan.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import unnamed.AccountManager;
import unnamed.AppUtils;

/** Creating an enterprise: the signed-in user names it and its administrator, and enters it. */
@RunWith(RobolectricTestRunner.class)
public class RealEnterpriseCreateActivityTest {

    @Before
    public void setUp() {
        // the server's accounts are the process's; this one starts without enterprises
        NativeCore.reset();
        SignedIn.logIn();
        Application.getInstance().GetProfileManager().RefreshCurrentProfile();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<GrandLogin.CorpBriefInfo> corps() {
        return NativeCore.get().corpsOf(SignedIn.CODE, SignedIn.PHONE);
    }

    /** The user becomes the new enterprise's administrator, enters it, and the main screen opens on it, naming its owner. */
    @Test
    public void createEnterpriseMakesTheUserItsAdministrator() {
        RealEnterpriseCreateActivity activity = Robolectric.buildActivity(RealEnterpriseCreateActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.enterprise_name_edit)).setText("Acme Works");
        ((EditText) activity.findViewById(R.id.enterprise_admin_name_edit)).setText("Han Meimei");
        activity.findViewById(R.id.create_btn).performClick();
        idle();

        List<GrandLogin.CorpBriefInfo> corps = corps();
        assertEquals(1, corps.size());
        assertEquals("Acme Works", corps.get(0).corpName);
        assertEquals(corps.get(0).vid, corps.get(0).adminVid);
        assertTrue(AccountManager.isLoggedIn());
        assertEquals("Acme Works", Application.getInstance().GetProfileManager().GetCurrentProfile().getCorpInfo().name);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WwMainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());

        // its "me" tab names the owner as given at creation
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        WwMainActivity main = Robolectric.buildActivity(WwMainActivity.class, next).setup().get();
        main.onWindowFocusChanged(true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        SwitchTab tabs = main.findViewById(R.id.switch_tab);
        tabs.getChildAt(tabs.getChildCount() - 1).performClick();
        idle();
        assertTrue(texts(main.findViewById(R.id.setting_brief_info_card_view)).contains("Han Meimei|"));
    }

    /** The texts that the view shows, each followed by a bar. */
    private static String texts(View view) {
        if (view instanceof android.widget.TextView) {
            return ((android.widget.TextView) view).getText() + "|";
        }
        StringBuilder texts = new StringBuilder();
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            texts.append(texts(((android.view.ViewGroup) view).getChildAt(i)));
        }
        return texts.toString();
    }

    @Test
    public void anEmptyNameIsRefused() {
        RealEnterpriseCreateActivity activity = Robolectric.buildActivity(RealEnterpriseCreateActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.enterprise_admin_name_edit)).setText("Han Meimei");
        activity.findViewById(R.id.create_btn).performClick();
        idle();

        assertEquals(AppUtils.getString(R.string.enterprise_name_input_empty), ShadowToast.getTextOfLatestToast());
        assertTrue(corps().isEmpty());
    }
}
