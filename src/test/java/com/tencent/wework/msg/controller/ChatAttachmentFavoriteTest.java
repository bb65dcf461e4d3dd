/*
 * Puts two favourites in a group chat (a text from Bob and a PNG picture saved to the cache
 * directory) by long-pressing their rows. It then opens a single chat with Bob and sends each kept
 * item through the attachment grid's favourites screen and its confirm dialog. The order of the
 * two sends, picture first and text second, is then checked in the chat's rows. A small
 * depth-first search finds the dialog's send button by its label.
 */
package com.tencent.wework.msg.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import com.tencent.pb.collectionfile.controller.MyFavoriteActivity;
import com.tencent.wework.foundation.logic.ConversationService;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.standin.FileServer;
import com.tencent.wework.foundation.standin.NativeCore;
import com.tencent.wework.setting.MeTab;
import com.zhengwu.wuhan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The chat's add button: its favourites entry sends kept items into the chat. */
@RunWith(RobolectricTestRunner.class)
public class ChatAttachmentFavoriteTest {

    /** A text and a picture, kept from the group's chat, are sent one after the other into the single chat with Bob. */
    @Test
    public void sendTwoFavouritesIntoAChat() throws Exception {
        // Bob is the group's second member, index 1, and so the sender of both messages.
        Conversation team = GroupSettingActivityTest.createGroup("Team");
        User bob = team.getmMembers()[1].getUser();
        NativeCore.get().receiveMessage(team, bob.getRemoteId(), 0, ConversationListFragmentTest.richText("Slides are ready"));
        // A 40×30 bitmap is written as PNG so that the received file is a real image that can be
        // previewed later.
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888);
        java.io.File picture = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        // try-with-resources closes the stream, so the file is complete before it is handed to the
        // file server.
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(picture)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        FileServer.get().receiveFile(team, bob.getRemoteId(), 14, picture);
        MessageListActivity group = ConversationListFragmentTest.openChat(ConversationListFragmentTest.launch(), team.getInfo().id);
        ListView messages = group.findViewById(R.id.message_list_view);
        // The text and the picture are the last two rows: count - 2 is the text and count - 1 is
        // the picture.
        int count = messages.getAdapter().getCount();
        MessageListActivityTest.pickFromMenu(MessageListActivityTest.row(messages, count - 2), group.getString(R.string.make_favorite));
        // The picture row's menu opens from its picture view, so that view is named; the text row
        // uses the row itself.
        MessageListActivityTest.pickFromMenu(MessageListActivityTest.row(messages, count - 1), R.id.picture_view, group.getString(R.string.make_favorite));

        final Conversation[] single = { null };
        ConversationService.getService().CreateConversation(new User[] { bob }, (errorCode, conversation, errorMsg) -> single[0] = conversation);
        // single[0] is read straight away, with no idle after CreateConversation.
        MessageListActivity chat = ConversationListFragmentTest.openChat(ConversationListFragmentTest.launch(), single[0].getInfo().id);
        // Pass 0 sends the picture, which is newest in the favourites list; pass 1 sends the text.
        for (int i = 0; i < 2; i++) {
            Intent intent = MessageListActivityTest.pickMore(chat, 8);
            assertEquals(MyFavoriteActivity.class.getName(), intent.getComponent().getClassName());
            MyFavoriteActivity favourites = Robolectric.buildActivity(MyFavoriteActivity.class, intent).setup().get();
            MessageListActivityTest.idle();
            ListView kept = favourites.findViewById(R.id.myfile_list);
            // Sending does not use up a favourite, so the list still holds both items on the
            // second pass.
            assertEquals(2, kept.getAdapter().getCount());
            MeTab.tap(kept, i);
            Dialog confirm = ShadowDialog.getLatestDialog();
            // the picture, picked first, shows its preview in the dialog
            assertTrue(i > 0 || ((android.widget.ImageView) confirm.findViewById(R.id.send_favorite_pop_image)).getDrawable() != null);
            MeTab.press(button(confirm.getWindow().getDecorView(), chat.getString(R.string.collection_send_confirm)));
            MessageListActivityTest.idle();
            assertTrue(favourites.isFinishing());
        }
        ListView list = chat.findViewById(R.id.message_list_view);
        // The new single chat holds only the two sent items.
        assertEquals(2, list.getAdapter().getCount());
        // the newest kept item, the picture, was picked first
        assertTrue(MessageListActivityTest.row(list, 0) instanceof com.tencent.wework.msg.views.MessageListOutgoingImageItemView);
        assertTrue(MeTab.texts(MessageListActivityTest.row(list, 1)).contains("Slides are ready"));
    }

    /**
     * Searches depth-first, parents before children, and returns the first Button whose text
     * equals the label, or null if there is none; contentEquals compares styled text without
     * converting it to a String first.
     */
    private static Button button(View view, String label) {
        if (view instanceof Button && label.contentEquals(((Button) view).getText())) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = button(((ViewGroup) view).getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
