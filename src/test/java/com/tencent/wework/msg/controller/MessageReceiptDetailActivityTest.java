package com.tencent.wework.msg.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.ConversationService;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.standin.NativeCore;
import com.tencent.wework.foundation.standin.SignedIn;
import com.tencent.wework.setting.MeTab;
import com.zhengwu.wuhan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.MessageItem2;
import unnamed.MessageManager;

/**
 * A message sent with a receipt in a group: who has read it and who has not, on the screen of
 * an inner group or, with a person of another enterprise in it, of an external group.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageReceiptDetailActivityTest {

    @Test
    public void seeWhoReadAMessageAndWhoDidNot() {
        SignedIn.logIn();
        long sales = NativeCore.get().addDepartment("Sales", 0);
        long carol = NativeCore.get().addUser("Carol", "13900000003", sales);
        seeWhoRead(MessageReceiptDetailActivity.class, sales, carol, "Carol", true);
    }

    /** The screen opened for a message no longer held in memory loads it and lists both sides. */
    @Test
    public void seeWhoReadAMessageThatIsNoLongerCached() {
        SignedIn.logIn();
        long sales = NativeCore.get().addDepartment("Sales", 0);
        seeWhoRead(MessageReceiptDetailActivity.class, sales, NativeCore.get().addUser("Carol", "13900000003", sales), "Carol", false);
    }

    @Test
    public void seeWhoReadAMessageInAnExternalGroup() {
        SignedIn.logIn();
        long olivia = NativeCore.get().addOutsider("Olivia", "13900000009");
        seeWhoRead(ExternalGroupMessageReceiptDetailActivity.class, NativeCore.get().addDepartment("Sales", 0), olivia, "Olivia", true);
    }

    /** Bob reads a receipt message sent to him and the other member; the row opens the screen of the group's kind. */
    private static void seeWhoRead(Class<? extends Activity> screenClass, long department, long other, String otherName, boolean cached) {
        NativeCore core = NativeCore.get();
        final long bob = core.addUser("Bob", "13900000002", department);
        final User[][] users = { null };
        Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetDepartmentService()
                .GetUserByIdWithScene(new long[] { bob, other }, 0, 0L, "", (errorCode, found) -> users[0] = found);
        MessageListActivityTest.idle();
        final Conversation[] team = { null };
        ConversationService.getService().CreateConversation("Team", users[0], null,
                (errorCode, conversation, errorMsg) -> team[0] = conversation);
        MessageListActivityTest.idle();

        MessageListActivity chat = Robolectric.buildActivity(MessageListActivity.class,
                MessageListActivity.createIntent(team[0].getInfo().id, 0, false, false)).setup().get();
        MessageListActivityTest.idle();
        // The state button twice: the input asks for receipts.
        MeTab.press(chat.findViewById(R.id.state_switch_button));
        MeTab.press(chat.findViewById(R.id.state_switch_button));
        ((EditText) chat.findViewById(R.id.message_edit_text)).setText("Please confirm the plan");
        MeTab.press(chat.findViewById(R.id.message_edit_bar_send_button));
        ListView list = chat.findViewById(R.id.message_list_view);
        MessageItem2 sent = (MessageItem2) list.getAdapter().getItem(1);
        assertTrue(core.readBy(sent.getRawMessage(), bob));
        assertFalse(core.readBy(sent.getRawMessage(), bob));
        MessageListActivityTest.idle();

        View row = MessageListActivityTest.row(list, 1);
        assertTrue(MessageListActivityTest.texts(row).toString(), MessageListActivityTest.texts(row).contains(
                chat.getString(R.string.receipt_message_read, 1)));
        MeTab.press(row.findViewById(R.id.message_item_receipt_status));
        Intent detail = shadowOf(chat).getNextStartedActivity();
        assertEquals(screenClass.getName(), detail.getComponent().getClassName());
        if (!cached) {
            MessageManager.getInstance().clearMessages(detail.getLongExtra("extra_key_conversation_id", 0L));
        }
        Activity receipts = Robolectric.buildActivity(screenClass, detail).setup().get();
        MessageListActivityTest.idle();
        View screen = receipts.getWindow().getDecorView();
        // The left tab lists who has not read it yet, the right tab who has.
        assertTrue(MessageListActivityTest.texts(screen).toString(), MessageListActivityTest.texts(screen).contains(otherName));
        assertFalse(MessageListActivityTest.texts(screen).contains("Bob"));
        MeTab.press(screen.findViewById(R.id.right_tab));
        assertTrue(MessageListActivityTest.texts(screen).toString(), MessageListActivityTest.texts(screen).contains("Bob"));
        assertFalse(MessageListActivityTest.texts(screen).contains(otherName));
    }
}
