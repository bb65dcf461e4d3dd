/*
 * Writes a work log from a chat's add button and follows it through posting, the server's journal,
 * the detail screen, sharing back into the chat, and an attached picture. The write helper runs
 * the whole editor flow. It optionally feeds an album result, confirms posting with no receivers,
 * checks the single entry ShadowWorkflowApplyService received, and builds the detail screen from
 * the intent the editor starts. Each test builds its own group chat and hands it to write.
 * tearDown resets the shared group state, so each test sees exactly one journal entry.
 */
package com.tencent.wework.msg.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.contact.controller.CommonSelectActivity;
import com.tencent.wework.contact.controller.CommonSelectActivityTest;
import com.tencent.wework.enterprise.worklog.controller.LogDetailActivity;
import com.tencent.wework.enterprise.worklog.controller.LogEditActivity;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.pb.WwJournal;
import com.tencent.wework.foundation.standin.ShadowWorkflowApplyService;
import com.tencent.wework.msg.model.MediaSendData;
import com.tencent.wework.msg.utils.ForwardDialogUtil;
import com.tencent.wework.setting.MeTab;
import com.zhengwu.wuhan.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** A work log written from a chat's add button: posted, kept by the server and opened in its detail. */
@RunWith(RobolectricTestRunner.class)
public class ChatAttachmentWorkLogTest {

    @After
    public void tearDown() {
        // Resets the shared group and service state, which the single-entry check in write depends
        // on.
        GroupSettingActivityTest.reset();
    }

    /**
     * Writes the log from the chat's add button, with the picture from the album when there is
     * one, and posts it to no one; returns the detail it opens.
     */
    private static LogDetailActivity write(Conversation team, String text, File picture) {
        MessageListActivity chat = ConversationListFragmentTest.openChat(ConversationListFragmentTest.launch(), team.getInfo().id);
        // The add-button entry picked by this index must start the log editor, as the next
        // assertion checks.
        Intent write = MessageListActivityTest.pickMore(chat, 13);
        assertEquals(LogEditActivity.class.getName(), write.getComponent().getClassName());
        LogEditActivity editor = Robolectric.buildActivity(LogEditActivity.class, write).setup().get();
        MessageListActivityTest.idle();

        EditText content = editor.findViewById(R.id.content_edit);
        assertTrue(MeTab.seen(content));
        content.setText(text);
        // When picture is null the album steps are skipped, and the log is posted with text only.
        if (picture != null) {
            // the grid's add cell, then the album, which hands back the picture picked
            MeTab.press(((RecyclerView) editor.findViewById(R.id.photo_grid)).getChildAt(0));
            MeTab.tap((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_list), 0);
            Intent album = shadowOf(editor).getNextStartedActivityForResult().intent;
            assertEquals(CustomAlbumActivity.class.getName(), album.getComponent().getClassName());
            ArrayList<MediaSendData> picked = new ArrayList<>();
            // The album hands back a list of MediaSendData under this extra key, here a single
            // entry whose two paths both point at the given file.
            picked.add(new MediaSendData(3, picture.getPath(), picture.getPath()));
            // Delivers the album's result straight to the editor, as if the user had confirmed the
            // pick.
            shadowOf(editor).receiveResult(album, Activity.RESULT_OK, new Intent().putExtra("album_extra_key_extra_data", picked));
        }
        MeTab.press(editor.findViewById(R.id.tools_bar_post_button));
        // no one to report to yet: the editor asks before posting
        Dialog noReceivers = ShadowDialog.getLatestDialog();
        // Confirming the dialog posts the log even though no one is set to receive it.
        MeTab.press(noReceivers.findViewById(R.id.custom_dialog_postive_btn));

        List<WwJournal.JournalEntry> entries = ShadowWorkflowApplyService.entries();
        assertEquals(1, entries.size());
        // The journal entry's content is raw bytes; decoded as UTF-8 it must contain the typed
        // text.
        assertTrue(new String(entries.get(0).content, StandardCharsets.UTF_8).contains(text));
        assertTrue(editor.isFinishing());
        // The editor finishes and starts the detail screen, whose intent is taken from the
        // started-activity queue.
        Intent detail = MeTab.next();
        assertEquals(LogDetailActivity.class.getName(), detail.getComponent().getClassName());
        LogDetailActivity shown = Robolectric.buildActivity(LogDetailActivity.class, detail).setup().get();
        MessageListActivityTest.idle();
        return shown;
    }

    @Test
    public void aLogWrittenFromAChatIsPostedAndItsDetailShowsIt() {
        // Passing null as the picture skips the album steps in write.
        LogDetailActivity shown = write(GroupSettingActivityTest.createGroup("Team"), "Reviewed the Q3 budget with Bob", null);
        String texts = MeTab.texts(shown.getWindow().getDecorView());
        assertTrue(texts, texts.contains("Reviewed the Q3 budget with Bob"));
        assertTrue(MeTab.seen(shown.findViewById(R.id.content_edit)));
    }

    /** Shared from its detail's menu to the chat, the log arrives there as a card that opens it. */
    @Test
    public void aLogSharedToAChatShowsAsACardThatOpensIt() {
        Conversation team = GroupSettingActivityTest.createGroup("Team");
        LogDetailActivity shown = write(team, "Reviewed the Q3 budget with Bob", null);
        // This top bar button opens a menu dialog, and the menu item at position 1 starts the chat
        // picker used to share the log.
        MeTab.press(((TopBarView) shown.findViewById(R.id.top_bar_view)).getButton(8));
        ListView menu = ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_list);
        MeTab.tap(menu, 1);
        Intent pick = MeTab.next();
        CommonSelectActivity share = Robolectric.buildActivity(CommonSelectActivity.class, pick).setup().get();
        MessageListActivityTest.idle();
        // The picker row is matched by the chat's id, so the log goes to the chat it was written
        // in.
        CommonSelectActivityTest.tap(share, team.getInfo().id);
        // Sharing goes through a forward confirmation screen, and its OK button sends the log.
        MeTab.press(Robolectric.buildActivity(ForwardDialogUtil.class, MeTab.next()).setup().get().findViewById(R.id.new_custom_dialog_ok));
        // Passes the picker's result back to the detail screen so the share completes there.
        shadowOf(shown).receiveResult(pick, shadowOf(share).getResultCode(), shadowOf(share).getResultIntent());
        MessageListActivityTest.idle();

        MessageListActivity chat = ConversationListFragmentTest.openChat(ConversationListFragmentTest.launch(), team.getInfo().id);
        // A fresh chat screen is opened so its list reloads and the shared card is the newest row.
        View card = MessageListActivityTest.lastRow(chat.findViewById(R.id.message_list_view));
        assertTrue(MeTab.texts(card).contains("Reviewed the Q3 budget with Bob"));
        // Clicking the card's content view must start the log's detail screen.
        Intent opened = MeTab.click(card.findViewById(R.id.message_list_content_view));
        assertEquals(LogDetailActivity.class.getName(), opened.getComponent().getClassName());
    }

    /** A picture from the album goes up with the log, and its detail shows it. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPictureAttachedToALogShowsInItsDetail() throws Exception {
        // A small PNG is written to the app's cache to stand for the album pick, filled with one
        // known colour the detail screen is later checked against.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "site.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap red = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
            red.eraseColor(0xffcc2222);
            red.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // write feeds this file through the album result, so the posted log carries it.
        LogDetailActivity shown = write(GroupSettingActivityTest.createGroup("Team"), "The new site", picture);
        ImageView photo = (ImageView) ((RecyclerView) shown.findViewById(R.id.photo_grid)).getChildAt(0);
        assertTrue(MeTab.seen(photo));
        // the picture loads off the main thread
        for (int i = 0; i < 300 && !(photo.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) photo.getDrawable()).getBitmap().getPixel(0, 0) == 0xffcc2222); i++) {
            MessageListActivityTest.idle();
            Thread.sleep(10);
        }
        // Repeated after the loop so a picture that never loads fails here instead of passing
        // silently.
        assertEquals(0xffcc2222, ((BitmapDrawable) photo.getDrawable()).getBitmap().getPixel(0, 0));
    }
}
