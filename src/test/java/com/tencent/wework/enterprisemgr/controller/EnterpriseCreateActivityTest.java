/*
 * Tests the screen that creates an enterprise for a verified work mail, run under Robolectric
 * against the signed-in account that NativeCore holds. Each test signs in through setUp, fills
 * both name fields, and presses create through the create helper. It then follows the started
 * intents with next, building each following screen from the intent it got. The outcome is read
 * back from the account's enterprise list in NativeCore. Enterprises added beforehand with
 * CorpRecommendations turn creation into a recommendation, which shows one card for one holder or
 * a list for two.
 */
package com.tencent.wework.enterprisemgr.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.wework.enterprise.redenvelopes.controller.RedEnvelopeCollectorActivityTest;
import com.tencent.wework.foundation.model.pb.GrandLogin;
import com.tencent.wework.foundation.standin.CorpRecommendations;
import com.tencent.wework.foundation.standin.NativeCore;
import com.tencent.wework.foundation.standin.SignedIn;
import com.tencent.wework.launch.WwMainActivity;
import com.tencent.wework.login.controller.LocalLoginInitialBindAccountActivity;
import com.tencent.wework.login.controller.SimpleWxAuthActivity;
import com.tencent.wework.login.controller.LoginVeryfyStep2Activity;
import com.tencent.wework.setting.MeTab;
import com.zhengwu.wuhan.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import unnamed.EnterpriseService;

/**
 * Creating an enterprise with a verified work mail (as the mail verification leads to it): the
 * server creates it, or recommends the existing enterprises that hold the mail, where the user
 * joins one or goes on creating.
 */
@RunWith(RobolectricTestRunner.class)
public class EnterpriseCreateActivityTest {
    /**
     * The mail every test creates with; recommendations are added under it and its sent code is
     * read back by it.
     */
    private static final String MAIL = "lilei@acme.com";

    @Before
    public void setUp() {
        // Runs before each test so that corps() and the screens act for the same SignedIn code and
        // phone.
        SignedIn.logIn();
    }

    private static void idle() {
        // Runs the main looper's queued tasks, so posted callbacks and list layout happen before
        // the assertions that depend on them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<GrandLogin.CorpBriefInfo> corps() {
        // The signed-in account's enterprises as NativeCore holds them now, re-read on each call
        // so that every assertion sees the latest state.
        return NativeCore.get().corpsOf(SignedIn.CODE, SignedIn.PHONE);
    }

    /**
     * Returns the next intent that names a screen, skipping intents with no component, such as
     * permission requests. It falls back to the application's queue when the activity started
     * none, which covers screens started from the application context.
     */
    static Intent next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // The loop ends on the first intent with a component or when the activity's queue runs
        // empty, so a queue holding only permission requests ends up at the application fallback.
        while (intent != null && intent.getComponent() == null) {
            intent = shadowOf(activity).getNextStartedActivity();
        }
        return intent != null ? intent : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Opens the create screen for MAIL with is_back_home set, enters both names and presses
     * create, so by the time it returns the request has been made and any next screen has started.
     */
    private static EnterpriseCreateActivity create(String corpName, String realName) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EnterpriseCreateActivity.class)
                .putExtra("is_back_home", true).putExtra("extra_corp_mail", MAIL);
        // setup() takes the activity through create, start and resume, so the views exist and are
        // live before the fields are filled.
        EnterpriseCreateActivity activity = Robolectric.buildActivity(EnterpriseCreateActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.et_corp_name)).setText(corpName);
        ((EditText) activity.findViewById(R.id.et_real_name)).setText(realName);
        MeTab.press(activity.findViewById(R.id.create_button));
        return activity;
    }

    @Test
    public void theUserCreatesTheEnterpriseAndEntersIt() {
        // With nothing recommended for MAIL the enterprise is created at once, and nothing further
        // needs to be pressed.
        EnterpriseCreateActivity activity = create("Acme Works", "Han Meimei");

        assertEquals(1, corps().size());
        assertEquals("Acme Works", corps().get(0).corpName);
        assertEquals(MAIL, corps().get(0).mail);
        // Equal vid and adminVid show that the creator is the new enterprise's administrator.
        assertEquals(corps().get(0).vid, corps().get(0).adminVid);
        assertEquals(WwMainActivity.class.getName(), next(activity).getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anEnterpriseThatHoldsTheMailIsRecommendedAndJoinedByTheMailsCode() {
        // addMemberByMail returns the enterprise's id, which is checked at the end against the one
        // joined.
        long corpId = CorpRecommendations.addMemberByMail("Acme", "Wang Fang", "Li Lei", MAIL);
        EnterpriseCreateActivity activity = create("Acme Works", "Han Meimei");
        // A held mail makes the create press recommend instead of create, so the account still has
        // no enterprise here.
        assertTrue(corps().isEmpty());
        Intent recommended = next(activity);
        assertEquals(LoginEnterpriseRecommendSingleActivity.class.getName(), recommended.getComponent().getClassName());

        // One holding enterprise is shown as a single card built from the intent that the create
        // screen started.
        LoginEnterpriseRecommendSingleActivity single = Robolectric.buildActivity(LoginEnterpriseRecommendSingleActivity.class, recommended).setup().get();
        assertEquals("Acme", ((TextView) single.findViewById(R.id.card_corp_name)).getText().toString());
        MeTab.press(single.findViewById(R.id.enter_button));
        Intent verify = next(single);
        assertEquals(LoginVeryfyStep2Activity.class.getName(), verify.getComponent().getClassName());

        LoginVeryfyStep2Activity step2 = Robolectric.buildActivity(LoginVeryfyStep2Activity.class, verify).setup().get();
        ((EditText) step2.findViewById(R.id.input_verifycode)).setText(NativeCore.get().lastCaptcha("mail", MAIL));
        MeTab.press(step2.findViewById(R.id.action_btn));
        // After verification the account's first enterprise is the recommended one, not a new one.
        assertEquals(corpId, corps().get(0).corpid);
        Intent enter = next(step2);
        assertEquals(NormalEnterpriseInfoActivity.class.getName(), enter.getComponent().getClassName());
    }

    /** Two enterprises hold the mail: the list shows both, and the one picked is verified by the mail's code. */
    @Test
    public void theUserPicksOneOfTheRecommendedEnterprises() {
        CorpRecommendations.addMemberByMail("Acme", "Wang Fang", "Li Lei", MAIL);
        long works = CorpRecommendations.addMemberByMail("Acme Works", "Zhao Min", "Lei Li", MAIL);
        // Two holders of the mail open the list screen instead of the single card.
        Intent recommended = next(create("Acme Works", "Han Meimei"));
        assertEquals(LoginEnterpriseRecommendListActivity.class.getName(), recommended.getComponent().getClassName());

        LoginEnterpriseRecommendListActivity list = Robolectric.buildActivity(LoginEnterpriseRecommendListActivity.class, recommended).setup().get();
        ListView rows = list.findViewById(R.id.enterprise_list);
        // The list lays out its rows only when the looper runs, so getChildAt(1) would be empty
        // without this call.
        idle();
        // Row 1 is the second enterprise added, which shows that rows follow the order of adding
        // in this case, with the member name as the visible description.
        View second = rows.getChildAt(1);
        assertTrue(MeTab.seen(second.findViewById(R.id.list_item_description_1)));
        assertEquals("Acme Works", ((TextView) second.findViewById(R.id.list_item_main_info)).getText().toString());
        assertEquals("Lei Li", ((TextView) second.findViewById(R.id.list_item_description_1)).getText().toString());
        MeTab.tap(rows, 1);

        Intent verify = next(list);
        assertEquals(LoginVeryfyStep2Activity.class.getName(), verify.getComponent().getClassName());
        // getLongExtra falls back to 0, so the check also fails when the extra is missing,
        // provided the id is not 0.
        assertEquals(works, verify.getLongExtra("extra_selected_recomm_corp_id", 0));
        assertEquals(MAIL, verify.getStringExtra("extra_register_email"));
    }

    /** "Not mine" on the list: after the user confirms, the enterprise is created as asked, and opened to be entered. */
    @Test
    public void theUserWhoIsInNoneOfThemGoesOnCreating() {
        RedEnvelopeCollectorActivityTest.signInOnWx();
        // Binding Wx through EnterpriseService with an empty callback, then idling, leaves Wx
        // authorized. That is what lets "not mine" create directly; the next test leaves this out.
        EnterpriseService.getInstance().bindWechat(RuntimeEnvironment.getApplication(), (errCode, hintType, minutes, errMsg) -> { });
        idle();
        CorpRecommendations.addMemberByMail("Acme", "Wang Fang", "Li Lei", MAIL);
        CorpRecommendations.addMemberByMail("Acme Works", "Zhao Min", "Lei Li", MAIL);
        // The name asked for differs from both holders, so the enterprise created below can be
        // told apart from them.
        Intent recommended = next(create("Acme Tools", "Han Meimei"));
        LoginEnterpriseRecommendListActivity list = Robolectric.buildActivity(LoginEnterpriseRecommendListActivity.class, recommended).setup().get();
        MeTab.press(list.findViewById(R.id.bottom_link_btn));
        // The "not mine" button only opens a confirmation dialog, and creation starts on its
        // positive button.
        MeTab.press(ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_postive_btn));

        assertEquals(1, corps().size());
        assertEquals("Acme Tools", corps().get(0).corpName);
        assertEquals(corps().get(0).vid, corps().get(0).adminVid);
        assertEquals(NormalEnterpriseInfoActivity.class.getName(), next(list).getComponent().getClassName());
        assertTrue(list.isFinishing());
    }

    /** "Not mine" with no Wx authorized yet opens the Wx sign-in, whose button signs the device's Wx user in. */
    @Test
    public void theUserWithoutWxGoesOnCreatingBySigningInOnWx() {
        RedEnvelopeCollectorActivityTest.signInOnWx();
        CorpRecommendations.addMemberByMail("Acme", "Wang Fang", "Li Lei", MAIL);
        CorpRecommendations.addMemberByMail("Acme Works", "Zhao Min", "Lei Li", MAIL);
        Intent recommended = next(create("Acme Tools", "Han Meimei"));
        LoginEnterpriseRecommendListActivity list = Robolectric.buildActivity(LoginEnterpriseRecommendListActivity.class, recommended).setup().get();
        MeTab.press(list.findViewById(R.id.bottom_link_btn));
        MeTab.press(ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_postive_btn));
        // Without the Wx binding the confirmation leads to the Wx sign-in screen instead of
        // creating.
        Intent auth = next(list);
        assertEquals(SimpleWxAuthActivity.class.getName(), auth.getComponent().getClassName());

        SimpleWxAuthActivity wx = Robolectric.buildActivity(SimpleWxAuthActivity.class, auth).setup().get();
        MeTab.press(wx.findViewById(R.id.auth_btn));
        // Idling delivers the sign-in result, after which the auth button is enabled again and the
        // bind-account screen starts.
        idle();
        assertTrue(wx.findViewById(R.id.auth_btn).isEnabled());
        assertEquals(LocalLoginInitialBindAccountActivity.class.getName(), next(wx).getComponent().getClassName());
    }

    @Test
    public void theCreateButtonWaitsForBothNames() {
        // A real name made only of a space counts as missing, so the button stays disabled and the
        // press does nothing.
        EnterpriseCreateActivity activity = create("Acme Works", " ");

        assertFalse(activity.findViewById(R.id.create_button).isEnabled());
        // No enterprise was created and the screen stayed open, which confirms that the disabled
        // press had no effect.
        assertTrue(corps().isEmpty());
        assertFalse(activity.isFinishing());
    }
}
