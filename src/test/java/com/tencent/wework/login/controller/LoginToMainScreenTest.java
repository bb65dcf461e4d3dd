/*
 * Robolectric tests that log in by SMS with a fixed phone number and then follow each started
 * intent into the next activity, building it and pressing its views. Both tests start from
 * LoginSmsTest's launcher entry and SMS login, then build the enterprise card from the intent that
 * step two started. One presses enter and checks the main screen's tabs and first fragment; the
 * other checks that the card's question-mark tip appears and is hidden again. Delayed work runs
 * only as far as the tests advance the paused main looper with idleFor.
 */
package com.tencent.wework.login.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.tencent.wework.common.views.SwitchTab;
import com.tencent.wework.enterprisemgr.controller.LocalNormalEnterpriseInfoActivity;
import com.tencent.wework.launch.WwMainActivity;
import com.tencent.wework.msg.controller.ConversationListFragment;
import com.tencent.wework.setting.MeTab;
import com.zhengwu.wuhan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The start's login: through the login screens to the main screen with its four tabs. */
@RunWith(RobolectricTestRunner.class)
public class LoginToMainScreenTest {
    private static final String PHONE = "13800000003";

    @Test
    public void logInBySmsAndLandOnTheMainScreen() {
        LoginSmsStep2Activity step2 = LoginSmsTest.logInBySms(LoginSmsTest.entryFromTheLauncher(), PHONE);

        Intent entered = LoginSmsTest.nextScreen(step2);
        // The target class is checked before building, so a wrong screen fails here with both
        // class names rather than later at a missing view.
        assertEquals(LocalNormalEnterpriseInfoActivity.class.getName(), entered.getComponent().getClassName());
        LocalNormalEnterpriseInfoActivity enterprise = Robolectric.buildActivity(LocalNormalEnterpriseInfoActivity.class, entered).setup().get();
        TextView enter = enterprise.findViewById(R.id.enter_button);
        // getGlobalVisibleRect returns false when none of the button is on screen, so the press
        // below acts on a button a user could see and read.
        assertTrue(enter.getText().length() > 0 && enter.getGlobalVisibleRect(new android.graphics.Rect()));
        MeTab.press(enter);

        Intent main = LoginSmsTest.nextScreen(enterprise);
        assertEquals(WwMainActivity.class.getName(), main.getComponent().getClassName());
        WwMainActivity activity = Robolectric.buildActivity(WwMainActivity.class, main).setup().get();
        // Focus is reported by hand, so any work the main screen starts on gaining focus is posted
        // before the five seconds are idled.
        activity.onWindowFocusChanged(true);
        // Advances the main looper's clock by five seconds and runs every task that falls due
        // within that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(4, ((SwitchTab) activity.findViewById(R.id.switch_tab)).getChildCount());
        // The first tab's fragment is looked up by the tag "0" and must be the conversation list
        // and also shown.
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("0") instanceof ConversationListFragment);
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("0").isVisible());
    }

    /** The question mark beside the name on the card that the SMS login opens tells, for two seconds, that the name is not verified. */
    @Test
    public void theCardsQuestionMarkTellsTheNameIsNotVerified() {
        LoginSmsStep2Activity step2 = LoginSmsTest.logInBySms(LoginSmsTest.entryFromTheLauncher(), PHONE);
        LocalNormalEnterpriseInfoActivity card = Robolectric.buildActivity(LocalNormalEnterpriseInfoActivity.class, LoginSmsTest.nextScreen(step2)).setup().get();
        // The tip view comes from com.tencent.R, not from the app's own R class like the card's
        // other views.
        TextView tip = card.findViewById(com.tencent.R.id.tips);
        // Hidden before the press, so the check after it proves the press is what shows the tip.
        assertFalse(MeTab.seen(tip));

        MeTab.press(card.findViewById(R.id.qus_icon));
        assertTrue(MeTab.seen(tip));
        assertEquals(card.getString(R.string.user_unrealname_text), tip.getText().toString());
        // Moving the clock exactly two seconds must run the hiding of the tip, which the next line
        // checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(MeTab.seen(tip));
    }

    /**
     * Runs only the main looper tasks already due, without moving its clock as idleFor does.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
