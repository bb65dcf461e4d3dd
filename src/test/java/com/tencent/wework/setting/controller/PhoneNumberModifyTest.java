/*
 * Walks the change of the mobile number. askCodeForNewPhone goes from a mobile row through the
 * confirm screen, the number input and its dialog to the code screen for NEW_PHONE. typeCode
 * submits a code, and myMobile reads the number back from the current profile. The code-based
 * tests switch SMS on through ShadowTeamService first; the last test leaves it off and changes the
 * number on its own screen with no code.
 */
package com.tencent.wework.setting.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.tencent.wework.common.views.InternationalPhoneNumberView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.standin.NativeCore;
import com.tencent.wework.foundation.standin.ShadowTeamService;
import com.tencent.wework.foundation.standin.SignedIn;
import com.tencent.wework.setting.InCorp;
import com.tencent.wework.setting.MeTab;
import com.zhengwu.wuhan.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The mobile number moves to a new phone once the code sent there is typed back; a wrong code is refused. */
@RunWith(RobolectricTestRunner.class)
public class PhoneNumberModifyTest {
    /**
     * The new number the tests move to; they check that the profile shows it after a change.
     */
    private static final String NEW_PHONE = "13700000009";

    @Before
    public void setUp() {
        InCorp.logIn();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String myMobile() {
        // Read from the profile on each call, so it reflects any change made since.
        return new String(Application.getInstance().GetProfileManager().GetCurrentProfile().getUserInfo().mobile);
    }

    /** From the mobile number screen to the code screen for the new number. */
    private static PhoneNumberModifyVerifyCodeActivity askCodeForNewPhone() {
        // SMS is switched on before the mobile row is tapped, so the row leads to the code-based
        // flow.
        ShadowTeamService.setSmsOpen(true);
        return askCodeForNewPhone(MeTab.mine().findViewById(R.id.mine_mobile_view));
    }

    /** From the mobile row that the user taps, through the mobile number screen to the code screen for the new number. */
    private static PhoneNumberModifyVerifyCodeActivity askCodeForNewPhone(android.view.View mobileRow) {
        PhoneNumberModifyConfirmActivity current = Robolectric.buildActivity(PhoneNumberModifyConfirmActivity.class,
                MeTab.click(mobileRow)).setup().get();
        // The action button starts the number screen for result, and its intent is read from the
        // shadow.
        MeTab.press(current.findViewById(R.id.action_btn));
        Intent change = shadowOf(current).getNextStartedActivityForResult().intent;

        PhoneNumberModifyActivity input = Robolectric.buildActivity(PhoneNumberModifyActivity.class, change).setup().get();
        InternationalPhoneNumberView number = (InternationalPhoneNumberView) input.findViewById(R.id.international_phone_number_view);
        number.getController().getPhoneNumberInput().setText(NEW_PHONE);
        MeTab.press(((TopBarView) input.findViewById(R.id.top_bar_view)).getButton(32));
        // After the number is typed and the top-bar button pressed, the dialog's positive button
        // must be pressed before the code screen is started.
        MeTab.press(ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_postive_btn));
        Intent verify = shadowOf(input).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(PhoneNumberModifyVerifyCodeActivity.class, verify).setup().get();
    }

    private static void typeCode(PhoneNumberModifyVerifyCodeActivity screen, String code) {
        ((EditText) screen.findViewById(R.id.verify_code_input)).setText(code);
        MeTab.press(((TopBarView) screen.findViewById(R.id.top_bar_view)).getButton(32));
    }

    @Test
    public void mobileMovesWithTheRightCode() {
        PhoneNumberModifyVerifyCodeActivity code = askCodeForNewPhone();
        // The code NativeCore recorded for NEW_PHONE; typing it must finish the screen and update
        // the profile.
        typeCode(code, NativeCore.get().lastCaptcha(SignedIn.CODE, NEW_PHONE));
        assertTrue(code.isFinishing());
        assertEquals(NEW_PHONE, myMobile());
    }

    /** Changed from the settings' account page, the new mobile shows there when the page is opened again. */
    @Test
    public void theAccountPageShowsTheNewMobile() {
        ShadowTeamService.setSmsOpen(true);
        SettingDetailActivity settings = MeTab.settings();
        // Same flow, but entered from the account page's mobile row instead of the profile's.
        PhoneNumberModifyVerifyCodeActivity code = askCodeForNewPhone(accountPage(settings).findViewById(R.id.setting_local_account_mobile));
        typeCode(code, NativeCore.get().lastCaptcha(SignedIn.CODE, NEW_PHONE));

        // A fresh account page is built so it reads the profile after the change.
        assertTrue(MeTab.texts(accountPage(settings).findViewById(R.id.setting_local_account_mobile)).contains(NEW_PHONE));
    }

    private static SettingLocalAccountActivity accountPage(SettingDetailActivity settings) {
        return Robolectric.buildActivity(SettingLocalAccountActivity.class,
                MeTab.click(settings.findViewById(R.id.setting_account_notice))).setup().get();
    }

    @Test
    public void wrongCodeIsRefused() {
        PhoneNumberModifyVerifyCodeActivity code = askCodeForNewPhone();
        String right = NativeCore.get().lastCaptcha(SignedIn.CODE, NEW_PHONE);
        // Types a six-digit code that always differs from the right one: 111111 when the right
        // code is 000000, otherwise 000000.
        typeCode(code, right.equals("000000") ? "111111" : "000000");
        assertFalse(code.isFinishing());
        // The profile keeps its old number.
        assertFalse(NEW_PHONE.equals(myMobile()));
    }

    @Test
    public void withoutSmsTheNumberIsChangedOnItsScreen() {
        // the enterprise sends no codes: the profile's mobile row opens the number's own screen
        SettingMineInfoActivity mine = MeTab.mine();
        LocalPhoneNumberModifyActivity input = Robolectric.buildActivity(LocalPhoneNumberModifyActivity.class,
                MeTab.click(mine.findViewById(R.id.mine_mobile_view))).setup().get();
        InternationalPhoneNumberView number = (InternationalPhoneNumberView) input.findViewById(R.id.international_phone_number_view);
        number.getController().getPhoneNumberInput().setText("12");
        MeTab.press(((TopBarView) input.findViewById(R.id.top_bar_view)).getButton(32));
        // Two digits are refused and the screen stays open.
        assertFalse(input.isFinishing()); // not a phone number

        number.getController().getPhoneNumberInput().setText(NEW_PHONE);
        MeTab.press(((TopBarView) input.findViewById(R.id.top_bar_view)).getButton(32));
        // With SMS off no code is asked for; the number is saved straight from this screen.
        assertTrue(input.isFinishing());
        assertEquals(NEW_PHONE, myMobile());
    }
}
