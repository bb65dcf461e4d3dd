package com.tencent.wework.enterprisemgr.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.enterprise.redenvelopes.controller.RedEnvelopeCollectorActivityTest;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.model.pb.GrandLogin;
import com.tencent.wework.launch.WwMainActivity;
import com.tencent.wework.foundation.standin.LoginServer;
import com.tencent.wework.foundation.standin.NativeCore;
import com.tencent.wework.foundation.standin.SignedIn;
import com.tencent.wework.setting.InCorp;
import com.tencent.wework.setting.MeTab;
import com.zhengwu.wuhan.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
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
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<GrandLogin.CorpBriefInfo> corps() {
        return NativeCore.get().corpsOf(SignedIn.CODE, SignedIn.PHONE);
    }

    /**
     * From the enterprises that the "me" tab's list finds for the phone of a user in an enterprise,
     * the user creates one of the name with its administrator, as the found list's menu opens the
     * create screen once the device's Wx user is bound; returns the create screen.
     */
    public static RealEnterpriseCreateActivity create(String name, String admin) {
        InCorp.logIn();
        LoginServer.get().addCorp(SignedIn.CODE, SignedIn.PHONE, "Harbour Office");
        RedEnvelopeCollectorActivityTest.signInOnWx();
        EnterpriseListActivity mine = Robolectric.buildActivity(EnterpriseListActivity.class,
                MeTab.click(MeTab.open().get().findViewById(R.id.setting_my_enterprise))).setup().get();
        idle();
        EnterpriseSearchResultListActivity found = EnterpriseSearchTest.search(mine, EnterpriseSearchResultListActivity.class);
        // the top bar's more menu creates an enterprise, once the device's Wx user is bound
        MeTab.press(((TopBarView) found.findViewById(R.id.top_bar_view)).getButton(8));
        ListView menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.dropdown_list_view);
        MeTab.tap(menu, 0);
        MeTab.press(ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_postive_btn));
        Intent create = MeTab.next();
        assertEquals(RealEnterpriseCreateActivity.class.getName(), create.getComponent().getClassName());
        RealEnterpriseCreateActivity activity = Robolectric.buildActivity(RealEnterpriseCreateActivity.class, create).setup().get();
        ((EditText) activity.findViewById(R.id.enterprise_name_edit)).setText(name);
        ((EditText) activity.findViewById(R.id.enterprise_admin_name_edit)).setText(admin);
        MeTab.press(activity.findViewById(R.id.create_btn));
        return activity;
    }

    /** The user becomes the created enterprise's administrator, enters it, and the main screen opens on it, naming its owner. */
    @Test
    public void createEnterpriseMakesTheUserItsAdministrator() {
        RealEnterpriseCreateActivity activity = create("Acme Works", "Han Meimei");

        List<GrandLogin.CorpBriefInfo> corps = corps();
        assertEquals(3, corps.size());
        assertEquals("Acme Works", corps.get(2).corpName);
        assertEquals(corps.get(2).vid, corps.get(2).adminVid);
        assertTrue(AccountManager.isLoggedIn());
        assertEquals("Acme Works", Application.getInstance().GetProfileManager().GetCurrentProfile().getCorpInfo().name);
        Intent next = MeTab.next();
        assertEquals(WwMainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());

        // its "me" tab names the owner as given at creation
        View card = MeTab.open().get().findViewById(R.id.setting_brief_info_card_view);
        assertTrue(MeTab.texts(card).contains("Han Meimei\n"));
    }

    @Test
    public void anEmptyNameIsRefused() {
        RealEnterpriseCreateActivity activity = Robolectric.buildActivity(RealEnterpriseCreateActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.enterprise_admin_name_edit)).setText("Han Meimei");
        MeTab.press(activity.findViewById(R.id.create_btn));

        assertEquals(AppUtils.getString(R.string.enterprise_name_input_empty), ShadowToast.getTextOfLatestToast());
        assertTrue(corps().isEmpty());
    }
}
