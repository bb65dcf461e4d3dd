package com.tencent.wework.enterprise.redenvelopes.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.tencent.wework.common.views.SwitchTab;
import com.tencent.wework.contact.controller.CommonSelectActivity;
import com.tencent.wework.contact.controller.CommonSelectActivityTest;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.standin.ShadowRedEnvelopesService;
import com.tencent.wework.foundation.standin.SignedIn;
import com.tencent.wework.foundation.standin.WxSignIn;
import com.tencent.wework.msg.controller.ConversationListFragmentTest;
import com.tencent.wework.msg.controller.GroupSettingActivityTest;
import com.tencent.wework.msg.controller.MessageListActivity;
import com.tencent.wework.msg.controller.MessageListActivityTest;
import com.tencent.wework.setting.MeTab;
import com.zhengwu.wuhan.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import unnamed.AppUtils;
import unnamed.LocalLoginEngine;

/** Sending a red envelope in a group: count and amount are checked against the server's limits. */
@RunWith(RobolectricTestRunner.class)
public class RedEnvelopeSenderActivityTest {

    /**
     * Some tests rebuild this and replace the one setUp made. enter and topTip always read this
     * field, so a test must assign it before calling them.
     */
    private RedEnvelopeSenderActivity activity;

    @Before
    public void setUp() {
        // Sign-in comes before the activity is built, so its setup runs with an account in place.
        SignedIn.logIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RedEnvelopeSenderActivity.class);
        // The multi flag is set to true, which puts the form in the mode whose count and
        // per-envelope limits the tests check.
        intent.putExtra("extra_key_is_multi", true);
        activity = Robolectric.buildActivity(RedEnvelopeSenderActivity.class, intent).setup().get();
        // Drains tasks posted during setup so the first assertion sees a settled screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Sets both fields as text. The count becomes its decimal string, for example 101 becomes
     * "101", while the amount goes in as typed, so "10" and "30.00" reach the field unchanged.
     * Idling afterwards lets anything the edits posted run before the caller reads the banner or
     * the pay button.
     */
    private void enter(int count, String amount) {
        ((EditText) activity.findViewById(R.id.praise_count)).setText(String.valueOf(count));
        ((EditText) activity.findViewById(R.id.praise_total_sum)).setText(amount);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the banner text only while the error panel is visible and the empty string
     * otherwise, so a hidden panel that still holds old text reads as no error.
     */
    private String topTip() {
        View panel = activity.findViewById(R.id.red_env_error_msg);
        return panel.getVisibility() == View.VISIBLE
                ? ((TextView) activity.findViewById(R.id.red_envelop_top_tip_text)).getText().toString() : "";
    }

    /**
     * Three envelopes for 30.00 is within limits, so the banner is empty and pay is enabled. With
     * no Wx sign-in, pressing pay only shows a dialog, and the shadow service records no order.
     */
    @Test
    public void payingWithoutWechatIsRefusedAndNothingIsOrdered() {
        enter(3, "30.00");
        assertEquals("", topTip());
        View pay = activity.findViewById(R.id.praise_pay_button);
        assertTrue(pay.isEnabled());

        MeTab.press(pay);
        shadowOf(Looper.getMainLooper()).idle();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(ShadowRedEnvelopesService.orders().isEmpty());
    }

    /**
     * 101 envelopes against a limit of 100 gives the count tip. One envelope of 300.00 is over the
     * 200 allowed for a single envelope and gives the single-amount tip. The expected texts come
     * from String.format on the same resources, so they follow whatever wording the resources
     * hold.
     */
    @Test
    public void tooManyEnvelopesOrTooMuchForOneAreRefused() {
        enter(101, "30.00");
        assertEquals(String.format(AppUtils.getString(R.string.red_envelop_random_pay_count_max_tips), 100), topTip());

        enter(1, "300.00");
        assertEquals(String.format(AppUtils.getString(R.string.red_envelop_random_pay_single_max_tips), 200), topTip());

    }

    /**
     * The team's chat of a member signed in on WeChat, opened from the messages tab; the deployment's
     * domains, as the login's entry screen fetched them, offer red envelopes.
     */
    static MessageListActivity teamChatSignedInOnWx() {
        // A one-element array lets joinTeam fill in the conversation it creates; team[0] is read
        // at the end to open that chat.
        Conversation[] team = { null };
        RedEnvelopeCollectorActivityTest.joinTeam(team);
        // The domain callback does nothing, so nothing here waits on its outcome before the Wx
        // sign-in that follows.
        LocalLoginEngine.setDomainWithCallback("gov.wuhan.local", 443, "", 0, (server, local, error, info) -> { });
        RedEnvelopeCollectorActivityTest.signInOnWx();
        // Grants these three permissions on the application shadow before the chat opens, so none
        // is still ungranted when the screens that follow check them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Launches the conversation list and opens the team chat by the id of the conversation
        // that joinTeam stored.
        return ConversationListFragmentTest.openChat(ConversationListFragmentTest.launch(), team[0].getInfo().id);
    }

    /** A payment that WeChat refuses says so; a paid envelope comes into the chat and ends the wait for it. */
    @Test
    public void aRefusedPaymentShowsItsErrorAndAPaidEnvelopeEndsTheWait() {
        MessageListActivity chat = teamChatSignedInOnWx();
        // The sender is built from the intent that the chat's more panel yields for item 5, so it
        // carries that chat's context instead of setUp's extras.
        activity = Robolectric.buildActivity(RedEnvelopeSenderActivity.class, MessageListActivityTest.pickMore(chat, 5)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Confirms the dialog the sender shows on opening, before the form is filled.
        MeTab.press(ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_postive_btn));
        enter(2, "10");
        MeTab.press(activity.findViewById(R.id.praise_pay_button));
        Dialog refused = ShadowDialog.getLatestDialog();
        assertTrue(MeTab.texts(refused.getWindow().getDecorView()).contains(AppUtils.getString(R.string.red_envelop_pay_error_send_pay_req_fail_tips)));
        refused.dismiss();

        WxSignIn.get().letPay();
        MeTab.press(activity.findViewById(R.id.praise_pay_button));
        // Advances the looper clock by 11 seconds, so delayed tasks posted by the payment flow run
        // before the activity is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertTrue(activity.isFinishing());
        // Every dialog shown during the test must be closed by the end. Each failed assertion
        // reports that dialog's texts as its message.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(MeTab.texts(dialog.getWindow().getDecorView()), dialog.isShowing());
        }
    }

    /** An amount without a count on the first tab cannot be paid, though colleagues were picked on the second. */
    @Test
    public void aPickOnTheOtherTabLeavesAnEnvelopeWithoutACountUnpaid() {
        // A fresh group chat, instead of the team chat used above.
        Conversation group = GroupSettingActivityTest.createGroup("Team");
        LocalLoginEngine.setDomainWithCallback("gov.wuhan.local", 443, "", 0, (server, local, error, info) -> { });
        RedEnvelopeCollectorActivityTest.signInOnWx();
        MessageListActivity chat = ConversationListFragmentTest.openChat(ConversationListFragmentTest.launch(), group.getInfo().id);
        activity = Robolectric.buildActivity(RedEnvelopeSenderActivity.class, MessageListActivityTest.pickMore(chat, 5)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        MeTab.press(ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_postive_btn));
        ((EditText) activity.findViewById(R.id.praise_total_sum)).setText("10");
        SwitchTab tabs = activity.findViewById(R.id.switch_tab);
        // Switches to the second tab, where colleagues are picked instead of a count.
        MeTab.press((View) tabs.getTab(1));
        MeTab.press(activity.findViewById(R.id.praise_contact_select));
        // Runs CommonSelectActivity on the intent the sender started, then hands the picker's
        // result code and intent back through receiveResult, as if the picker had finished.
        Intent select = shadowOf(activity).getNextStartedActivityForResult().intent;
        Activity picker = Robolectric.buildActivity(CommonSelectActivity.class, select).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        CommonSelectActivityTest.tap(picker, "Bob");
        MeTab.press(picker.findViewById(R.id.select_btn_ok));
        shadowOf(activity).receiveResult(select, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        ((EditText) activity.findViewById(R.id.praise_total_sum)).setText("5");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.findViewById(R.id.praise_pay_button).isEnabled());

        // Back on the first tab the count is still empty, so pay turns disabled despite the pick
        // made on the other tab.
        MeTab.press((View) tabs.getTab(0));
        assertFalse(activity.findViewById(R.id.praise_pay_button).isEnabled());
    }
}
