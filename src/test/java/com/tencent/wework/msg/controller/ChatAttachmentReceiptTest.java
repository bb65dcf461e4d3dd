/*
 * Checks under Robolectric that the receipt entry in the chat's attachment grid toggles whether
 * sent texts carry bit 2 in their message flag. It also checks that a text with that bit can still
 * be deleted from its row menu. A MessageListActivityTest instance supplies the chat, and its
 * setUp and tearDown run around each test. The static helpers read the grid entry and send a text.
 */
package com.tencent.wework.msg.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.tencent.wework.msg.views.MsgAttachmentItemView;
import com.tencent.wework.setting.MeTab;
import com.zhengwu.wuhan.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.MessageItem2;

/** The chat's attachment grid turns the chat's receipt mode on and off. */
@RunWith(RobolectricTestRunner.class)
public class ChatAttachmentReceiptTest {
    /**
     * JUnit creates a new instance of the class for each test, so each test gets its own chat
     * helper.
     */
    private final MessageListActivityTest chat = new MessageListActivityTest();

    @Before
    public void setUp() {
        chat.setUp();
    }

    @After
    public void tearDown() {
        chat.tearDown();
    }

    /** The receipt entry as the grid shows it when the add button is pressed again. */
    private static MsgAttachmentItemView receiptEntry(MessageListActivity activity) {
        // The add button is pressed first to bring the grid up. The scan then returns the first
        // child whose attachment type is 3, and throws an AssertionError if there is none.
        MeTab.press(activity.findViewById(R.id.message_edit_bar_add_button));
        GridView grid = activity.findViewById(R.id.attachment_panel);
        for (int i = 0; i < grid.getChildCount(); i++) {
            // Every child is cast to MsgAttachmentItemView, so a grid child of any other type
            // fails here with a ClassCastException.
            if (((MsgAttachmentItemView) grid.getChildAt(i)).getAttachmentType() == 3) {
                return (MsgAttachmentItemView) grid.getChildAt(i);
            }
        }
        throw new AssertionError("no receipt entry");
    }

    private static boolean asksForReceipt(MessageListActivity activity, String text) {
        EditText input = activity.findViewById(R.id.message_edit_text);
        input.setText(text);
        MeTab.press(activity.findViewById(R.id.message_edit_bar_send_button));
        ListView list = activity.findViewById(R.id.message_list_view);
        // The adapter's last item is taken as the text just sent. This holds only when no other
        // row lands after it.
        MessageItem2 sent = (MessageItem2) list.getAdapter().getItem(list.getAdapter().getCount() - 1);
        // Only bit 2 of the native message's flag decides the answer: a flag of 3 gives true,
        // while 1 or 0 gives false.
        return (sent.getNativeMessage().getInfo().flag & 2) != 0;
    }

    @Test
    public void aTextSentInReceiptModeAsksForReceipts() {
        MessageListActivity activity = chat.open();
        MessageListActivityTest.pickMore(activity, 3);
        MsgAttachmentItemView entry = receiptEntry(activity);
        assertEquals("Receipts off", MessageListActivityTest.texts(entry).get(0));
        MeTab.press(activity.findViewById(R.id.message_edit_bar_add_button));
        assertTrue(asksForReceipt(activity, "Read this, please"));

        // Trace: while the entry read "Receipts off", the sent text had the bit set. One press
        // turns the label to "Receipts on", and the next text must go out without the bit.
        MeTab.press(receiptEntry(activity));
        assertEquals("Receipts on", MessageListActivityTest.texts(receiptEntry(activity)).get(0));
        MeTab.press(activity.findViewById(R.id.message_edit_bar_add_button));
        assertTrue(!asksForReceipt(activity, "No need to answer"));
    }

    /** A text that asks for receipts keeps its menu, from which it is deleted. */
    @Test
    public void aTextAskingForReceiptsIsDeletedFromItsMenu() {
        MessageListActivity activity = chat.open();
        MessageListActivityTest.pickMore(activity, 3);
        MeTab.press(activity.findViewById(R.id.message_edit_bar_add_button));
        assertTrue(asksForReceipt(activity, "Read this, please"));
        ListView list = activity.findViewById(R.id.message_list_view);
        MessageListActivityTest.pickFromMenu(MessageListActivityTest.lastRow(list), activity.getString(R.string.delete));
        // Zero rows after the delete, so the sent text was the list's only row and it is gone.
        assertEquals(0, list.getAdapter().getCount());
    }
}
