/*
 * Exercises the red envelope sender opened from a chat's add button, checking the orders that
 * ShadowRedEnvelopesService records when the pay button is pressed. One test covers a single chat
 * with Bob, a group chat with Bob and Carol, and the group's reward tab with picked receivers. The
 * tap on the disabled button adds no order, so orders 0, 1 and 2 belong to those three sends in
 * turn. tearDown resets the shared group state after each test. idle runs whatever is queued on
 * the main looper, so callbacks and view updates land before the next assertion.
 */
package com.tencent.wework.msg.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.StaticLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.tencent.wework.common.views.SwitchTab;
import com.tencent.wework.contact.controller.CommonSelectActivity;
import com.tencent.wework.contact.controller.CommonSelectActivityTest;
import com.tencent.wework.enterprise.redenvelopes.controller.RedEnvelopeCollectorActivityTest;
import com.tencent.wework.enterprise.redenvelopes.controller.RedEnvelopeSenderActivity;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.ConversationService;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.standin.NativeCore;
import com.tencent.wework.foundation.standin.ShadowRedEnvelopesService;
import com.tencent.wework.setting.InCorp;
import com.tencent.wework.setting.MeTab;
import com.zhengwu.wuhan.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import unnamed.AppUtils;

/** A red envelope sent from a chat's add button: the typed amount, count and wish reach the pay step, which stays unpaid. */
@RunWith(RobolectricTestRunner.class)
public class ChatAttachmentRedEnvelopeTest {

    @After
    public void tearDown() {
        // Runs after every test, pass or fail, so the chats and users made here do not carry into
        // the next test.
        GroupSettingActivityTest.reset();
    }

    private static void idle() {
        // Runs only the tasks already due on the main looper, without advancing the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The chat opened from the launcher's list; its add button's red envelope entry, and the screen it opens. */
    private static RedEnvelopeSenderActivity envelopeScreen(Conversation chat) {
        MessageListActivity screen = ConversationListFragmentTest.openChat(ConversationListFragmentTest.launch(), chat.getInfo().id);
        // Entry 5 is asked for. The following assertion checks that it opens the sender, which is
        // then built from that same intent.
        Intent opened = MessageListActivityTest.pickMore(screen, 5);
        assertEquals(RedEnvelopeSenderActivity.class.getName(), opened.getComponent().getClassName());
        RedEnvelopeSenderActivity sender = Robolectric.buildActivity(RedEnvelopeSenderActivity.class, opened).setup().get();
        idle();
        return sender;
    }

    private static void type(RedEnvelopeSenderActivity sender, int id, String text) {
        EditText field = sender.findViewById(id);
        // The field must be visible before it is typed into, so a field the screen hides fails
        // here instead of quietly taking text.
        assertTrue(MeTab.seen(field));
        field.setText(text);
        idle();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void anEnvelopeFromASingleAndAGroupChatReachesItsPayStep() {
        // logged in to an enterprise, whose server step fetched the domains: they offer red envelopes
        InCorp.logIn();
        NativeCore core = NativeCore.get();
        long sales = core.addDepartment("Sales", core.rootDepartment());
        long bob = core.addUser("Bob", "13900000002", sales);
        // A one-slot holder, since lambdas cannot assign locals. It is filled once the idle call
        // below lets the callback run.
        final User[][] users = { null };
        Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetDepartmentService()
                .GetUserByIdWithScene(new long[] { bob, core.addUser("Carol", "13900000003", sales) }, 0, 0L, "",
                        (errorCode, found) -> users[0] = found);
        idle();
        // chats[0] is the one-to-one chat with Bob alone, and chats[1] is the Team group with both
        // Bob and Carol.
        final Conversation[] chats = { null, null };
        ConversationService.getService().CreateConversation("Bob", new User[] { users[0][0] }, null,
                (errorCode, conversation, errorMsg) -> chats[0] = conversation);
        ConversationService.getService().CreateConversation("Team", users[0], null,
                (errorCode, conversation, errorMsg) -> chats[1] = conversation);
        idle();
        RedEnvelopeCollectorActivityTest.signInOnWx();

        RedEnvelopeSenderActivity sender = envelopeScreen(chats[0]);
        // the screen asks to link the device's WeChat first, its message whole in the dialog
        // (measured with real text widths)
        TextView ask = ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_title);
        // The title text is laid out at the view's inner width, meaning its width less left and
        // right padding. The laid-out height must not exceed the inner height, so any wrapped line
        // that the view cuts off fails the check.
        assertTrue(StaticLayout.Builder.obtain(ask.getText(), 0, ask.length(), ask.getPaint(), ask.getWidth() - ask.getTotalPaddingLeft()
                - ask.getTotalPaddingRight()).build().getHeight() <= ask.getHeight() - ask.getTotalPaddingTop() - ask.getTotalPaddingBottom());
        // The positive button dismisses the dialog before the form is used.
        MeTab.press(ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_postive_btn));
        // an empty amount: the screen's own check keeps the pay button off, and a tap orders nothing
        View pay = sender.findViewById(R.id.praise_pay_button);
        assertFalse(pay.isEnabled());
        MessageListActivityTest.touch(pay, android.os.SystemClock.uptimeMillis());
        idle();
        assertTrue(ShadowRedEnvelopesService.orders().isEmpty());

        type(sender, R.id.praise_total_sum, "8.88");
        type(sender, R.id.praise_word, "For lunch");
        MeTab.press(pay);
        // "8.88" typed as the total reaches the order as 888, so amounts are kept as whole
        // hundredths. Count 1 and the sole receiver, Bob, come from the single chat without any
        // count field being typed.
        ShadowRedEnvelopesService.Order order = ShadowRedEnvelopesService.orders().get(0);
        assertEquals(1, order.type);
        assertEquals(1, order.count);
        assertEquals(888, order.totalAmount);
        assertEquals("For lunch", order.wish);
        // The order is tied to the chat through its remote id, not the local conversation id.
        assertEquals(chats[0].getInfo().remoteId, order.chatId);
        assertEquals(bob, order.receivers[0]);
        // the pay step answers unpaid: WeChat's payment is not to be had
        assertTrue(MeTab.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains(AppUtils.getString(R.string.red_envelop_pay_error_send_pay_req_fail_tips)));

        RedEnvelopeSenderActivity group = envelopeScreen(chats[1]);
        assertTrue(MeTab.texts(group.getWindow().getDecorView()).contains("3 people in this chat"));
        type(group, R.id.praise_count, "2");
        type(group, R.id.praise_total_sum, "10");
        type(group, R.id.praise_word, "Well done");
        MeTab.press(group.findViewById(R.id.praise_pay_button));
        // The second order, at index 1: "10" becomes 1000 and "2" typed into the count field
        // becomes count 2.
        order = ShadowRedEnvelopesService.orders().get(1);
        assertEquals(2, order.type);
        assertEquals(2, order.count);
        assertEquals(1000, order.totalAmount);
        assertEquals("Well done", order.wish);
        assertEquals(chats[1].getInfo().remoteId, order.chatId);

        // the reward tab: an amount each for the two colleagues picked among the members
        SwitchTab tabs = group.findViewById(R.id.switch_tab);
        // The second child of the SwitchTab is the reward tab. The pay button is then pressed on
        // that tab.
        MeTab.press(tabs.getChildAt(1));
        MeTab.press(group.findViewById(R.id.praise_contact_select));
        Intent select = shadowOf(group).getNextStartedActivity();
        Activity picker = Robolectric.buildActivity(CommonSelectActivity.class, select).setup().get();
        idle();
        CommonSelectActivityTest.tap(picker, "Bob");
        CommonSelectActivityTest.tap(picker, "Carol");
        MeTab.press(picker.findViewById(R.id.select_btn_ok));
        // The picker's result is handed back to the sender by hand, as in the chat tests, so the
        // two picked colleagues reach the form.
        shadowOf(group).receiveResult(select, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idle();
        // "3" with two receivers gives a totalAmount of 600, that is 3 × 2 × 100 hundredths. On
        // this tab the typed sum is therefore per receiver, and count follows the number picked.
        type(group, R.id.praise_total_sum, "3");
        MeTab.press(group.findViewById(R.id.praise_pay_button));
        order = ShadowRedEnvelopesService.orders().get(2);
        assertEquals(3, order.type);
        assertEquals(2, order.count);
        assertEquals(600, order.totalAmount);
        assertEquals(2, order.receivers.length);
    }
}
