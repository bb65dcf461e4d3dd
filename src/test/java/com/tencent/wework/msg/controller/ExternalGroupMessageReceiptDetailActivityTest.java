package com.tencent.wework.msg.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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
import com.zhengwu.wuhan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.ConversationEngine;
import unnamed.MessageItem2;

/** A message sent with a receipt in a group with a person of another enterprise: who has read it and who has not. */
@RunWith(RobolectricTestRunner.class)
public class ExternalGroupMessageReceiptDetailActivityTest {

    @Test
    public void seeWhoReadAMessageInAnExternalGroup() {
        SignedIn.logIn();
        ConversationEngine.getInstance().clearCache();
        ConversationEngine.getInstance().init();
        NativeCore core = NativeCore.get();
        final long bob = core.addUser("Bob", "13900000002", core.addDepartment("Sales", 0));
        long olivia = core.addOutsider("Olivia", "13900000009");
        final User[][] users = { null };
        Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetDepartmentService()
                .GetUserByIdWithScene(new long[] { bob, olivia }, 0, 0L, "", (errorCode, found) -> users[0] = found);
        MessageListActivityTest.idle();
        final Conversation[] partners = { null };
        ConversationService.getService().CreateConversation("Partners", users[0], null,
                (errorCode, conversation, errorMsg) -> partners[0] = conversation);
        MessageListActivityTest.idle();

        MessageListActivity chat = Robolectric.buildActivity(MessageListActivity.class,
                MessageListActivity.createIntent(partners[0].getInfo().id, 0, false, false)).setup().get();
        MessageListActivityTest.idle();
        // The state button twice: the input asks for receipts.
        chat.findViewById(R.id.state_switch_button).performClick();
        chat.findViewById(R.id.state_switch_button).performClick();
        ((EditText) chat.findViewById(R.id.message_edit_text)).setText("Please sign the contract");
        chat.findViewById(R.id.message_edit_bar_send_button).performClick();
        MessageListActivityTest.idle();
        ListView list = chat.findViewById(R.id.message_list_view);
        MessageItem2 sent = (MessageItem2) list.getAdapter().getItem(0);
        assertTrue(core.readBy(sent.getRawMessage(), bob));
        MessageListActivityTest.idle();

        View row = list.getAdapter().getView(0, null, list);
        row.findViewById(R.id.message_item_receipt_status).performClick();
        Intent detail = shadowOf(chat).getNextStartedActivity();
        assertEquals(ExternalGroupMessageReceiptDetailActivity.class.getName(), detail.getComponent().getClassName());
        ExternalGroupMessageReceiptDetailActivity receipts = Robolectric.buildActivity(ExternalGroupMessageReceiptDetailActivity.class, detail).setup().get();
        MessageListActivityTest.idle();
        View screen = receipts.getWindow().getDecorView();
        // The left tab lists who has not read it yet, the right tab who has.
        assertTrue(MessageListActivityTest.texts(screen).toString(), MessageListActivityTest.texts(screen).contains("Olivia"));
        assertFalse(MessageListActivityTest.texts(screen).contains("Bob"));
        screen.findViewById(R.id.right_tab).performClick();
        MessageListActivityTest.idle();
        assertTrue(MessageListActivityTest.texts(screen).toString(), MessageListActivityTest.texts(screen).contains("Bob"));
        assertFalse(MessageListActivityTest.texts(screen).contains("Olivia"));
    }
}
