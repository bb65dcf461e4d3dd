package com.tencent.wework.enterprisemgr.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.model.DomainInfo;
import com.tencent.wework.foundation.model.pb.GrandLogin;
import com.tencent.wework.foundation.model.pb.WwLoginKeys;
import com.tencent.wework.launch.WwMainActivity;
import com.tencent.wework.foundation.standin.NativeCore;
import com.tencent.wework.foundation.standin.SignedIn;
import com.tencent.wework.setting.MeTab;
import com.zhengwu.wuhan.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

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
        DomainInfo.refresh(MessageNano.toByteArray(new WwLoginKeys.DomainsInfo())); // as the login's entry screen found them
        View card = MeTab.open().get().findViewById(R.id.setting_brief_info_card_view);
        assertTrue(MeTab.texts(card).contains("Han Meimei\n"));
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
