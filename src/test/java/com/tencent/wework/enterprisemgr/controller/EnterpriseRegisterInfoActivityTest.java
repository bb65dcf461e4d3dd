/*
 * Tests the screen that asks again for the register info after a search found no enterprise. It is
 * reached from the guide's re-input button, or through EnterpriseRegisterInfoActivity.start from a
 * plain activity that stands in for a phone login. Each test fills the fields, presses enter, and
 * reads the outcome from toasts, from the code that NativeCore sent, or from the next screen
 * opened through open.
 */
package com.tencent.wework.enterprisemgr.controller;

import static com.tencent.wework.enterprisemgr.controller.LoginEnterpriseListActivityTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.tencent.wework.common.views.InternationalPhoneNumberLineView;
import com.tencent.wework.foundation.standin.CorpRecommendations;
import com.tencent.wework.foundation.standin.NativeCore;
import com.tencent.wework.foundation.standin.SignedIn;
import com.tencent.wework.login.controller.LoginVeryfyStep2Activity;
import com.tencent.wework.setting.MeTab;
import com.zhengwu.wuhan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppUtils;

/**
 * Filling in the register info again from the guide that an enterprise search found nothing for:
 * both the phone and the mail are asked, and each is checked before the mail's code is sent.
 */
@RunWith(RobolectricTestRunner.class)
public class EnterpriseRegisterInfoActivityTest {

    @Test
    public void thePhoneAndTheMailAreCheckedBeforeTheMailsCodeIsSent() {
        SignedIn.logIn();
        VirtualEnterpriseCreateGuideActivity guide = Robolectric.buildActivity(VirtualEnterpriseCreateGuideActivity.class).setup().get();
        MeTab.press(guide.findViewById(R.id.btn_re_input));
        // open comes from LoginEnterpriseListActivityTest and builds the screen that the guide's
        // button started.
        EnterpriseRegisterInfoActivity info = open(EnterpriseRegisterInfoActivity.class, guide);
        EditText phone = ((InternationalPhoneNumberLineView) info.findViewById(R.id.international_phone_number_view))
                .getController().getPhoneNumberInput();
        EditText mail = info.findViewById(R.id.et_corp_mail);
        mail.setText("lilei@harbour.com");
        // With only the mail filled the enter button stays disabled, so the phone is required too.
        assertFalse(info.findViewById(R.id.enter_button).isEnabled());

        // The phone is checked first, and a phone with a letter in it gets the phone format toast.
        phone.setText("12a");
        MeTab.press(info.findViewById(R.id.enter_button));
        assertEquals(AppUtils.getString(R.string.phonenumber_format_error_tips), ShadowToast.getTextOfLatestToast());
        phone.setText("13800000014");
        mail.setText("lilei@");
        MeTab.press(info.findViewById(R.id.enter_button));
        assertEquals(AppUtils.getString(R.string.email_format_error_tips), ShadowToast.getTextOfLatestToast());
        // A mail that fails the check sends no code, so NativeCore holds none for it.
        assertNull(NativeCore.get().lastCaptcha("mail", "lilei@"));

        mail.setText("lilei@harbour.com");
        MeTab.press(info.findViewById(R.id.enter_button));
        // With both fields valid a code goes to the mail, and the following open asserts that the
        // code-entry screen starts.
        assertTrue(NativeCore.get().lastCaptcha("mail", "lilei@harbour.com") != null);
        open(LoginVeryfyStep2Activity.class, info);
    }

    /**
     * After a phone login that found no enterprise only the mail is asked; the enterprise that the
     * server recommends for the phone is shown with the phone logged in with.
     */
    @Test
    public void theRecommendedEnterpriseGetsThePhoneLoggedInWith() {
        SignedIn.logIn();
        // A room member with the same area code and number as the phone passed to start below, so
        // that phone is the one the server recommends for.
        CorpRecommendations.addRoomMember("Harbour Office", "Wang Fang", true, "852", "61234567");
        Activity login = Robolectric.buildActivity(Activity.class).setup().get();
        // The plain Activity plays the login screen that starts the register info, passing the
        // phone logged in with.
        EnterpriseRegisterInfoActivity.start(login, 1, true, true, "852", "61234567", 0);
        EnterpriseRegisterInfoActivity info = open(EnterpriseRegisterInfoActivity.class, login);
        ((EditText) info.findViewById(R.id.et_corp_mail)).setText("lilei@harbour.com");
        MeTab.press(info.findViewById(R.id.enter_button));

        Intent room = EnterpriseCreateActivityTest.next(info);
        assertEquals(RoomInviteRecommCorpInfoActivity.class.getName(), room.getComponent().getClassName());
        // The recommendation screen gets the area code and number given to start, not ones typed
        // on this screen.
        assertEquals("852", room.getStringExtra("extra_input_area_code"));
        assertEquals("61234567", room.getStringExtra("extra_input_mobile"));
    }
}
