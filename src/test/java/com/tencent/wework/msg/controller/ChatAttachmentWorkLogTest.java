package com.tencent.wework.msg.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.contact.controller.CommonSelectActivity;
import com.tencent.wework.contact.controller.CommonSelectActivityTest;
import com.tencent.wework.enterprise.worklog.controller.LogDetailActivity;
import com.tencent.wework.enterprise.worklog.controller.LogEditActivity;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.pb.WwJournal;
import com.tencent.wework.foundation.standin.ShadowWorkflowApplyService;
import com.tencent.wework.msg.utils.ForwardDialogUtil;
import com.tencent.wework.setting.MeTab;
import com.zhengwu.wuhan.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;
import java.util.List;

/** A work log written from a chat's add button: posted, kept by the server and opened in its detail. */
@RunWith(RobolectricTestRunner.class)
public class ChatAttachmentWorkLogTest {

    @After
    public void tearDown() {
        GroupSettingActivityTest.reset();
    }

    /** Writes the log from the chat's add button and posts it to no one; returns the detail it opens. */
    private static LogDetailActivity write(Conversation team, String text) {
        MessageListActivity chat = ConversationListFragmentTest.openChat(ConversationListFragmentTest.launch(), team.getInfo().id);
        Intent write = MessageListActivityTest.pickMore(chat, 13);
        assertEquals(LogEditActivity.class.getName(), write.getComponent().getClassName());
        LogEditActivity editor = Robolectric.buildActivity(LogEditActivity.class, write).setup().get();
        MessageListActivityTest.idle();

        EditText content = editor.findViewById(R.id.content_edit);
        assertTrue(MeTab.seen(content));
        content.setText(text);
        MeTab.press(editor.findViewById(R.id.tools_bar_post_button));
        // no one to report to yet: the editor asks before posting
        Dialog noReceivers = ShadowDialog.getLatestDialog();
        MeTab.press(noReceivers.findViewById(R.id.custom_dialog_postive_btn));

        List<WwJournal.JournalEntry> entries = ShadowWorkflowApplyService.entries();
        assertEquals(1, entries.size());
        assertTrue(new String(entries.get(0).content, StandardCharsets.UTF_8).contains(text));
        assertTrue(editor.isFinishing());
        Intent detail = MeTab.next();
        assertEquals(LogDetailActivity.class.getName(), detail.getComponent().getClassName());
        LogDetailActivity shown = Robolectric.buildActivity(LogDetailActivity.class, detail).setup().get();
        MessageListActivityTest.idle();
        return shown;
    }

    @Test
    public void aLogWrittenFromAChatIsPostedAndItsDetailShowsIt() {
        LogDetailActivity shown = write(GroupSettingActivityTest.createGroup("Team"), "Reviewed the Q3 budget with Bob");
        String texts = MeTab.texts(shown.getWindow().getDecorView());
        assertTrue(texts, texts.contains("Reviewed the Q3 budget with Bob"));
        assertTrue(MeTab.seen(shown.findViewById(R.id.content_edit)));
    }

    /** Shared from its detail's menu to the chat, the log arrives there as a card that opens it. */
    @Test
    public void aLogSharedToAChatShowsAsACardThatOpensIt() {
        Conversation team = GroupSettingActivityTest.createGroup("Team");
        LogDetailActivity shown = write(team, "Reviewed the Q3 budget with Bob");
        MeTab.press(((TopBarView) shown.findViewById(R.id.top_bar_view)).getButton(8));
        ListView menu = ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_list);
        MeTab.tap(menu, 1);
        Intent pick = MeTab.next();
        CommonSelectActivity share = Robolectric.buildActivity(CommonSelectActivity.class, pick).setup().get();
        MessageListActivityTest.idle();
        CommonSelectActivityTest.tap(share, team.getInfo().id);
        MeTab.press(Robolectric.buildActivity(ForwardDialogUtil.class, MeTab.next()).setup().get().findViewById(R.id.new_custom_dialog_ok));
        shadowOf(shown).receiveResult(pick, shadowOf(share).getResultCode(), shadowOf(share).getResultIntent());
        MessageListActivityTest.idle();

        MessageListActivity chat = ConversationListFragmentTest.openChat(ConversationListFragmentTest.launch(), team.getInfo().id);
        View card = MessageListActivityTest.lastRow(chat.findViewById(R.id.message_list_view));
        assertTrue(MeTab.texts(card).contains("Reviewed the Q3 budget with Bob"));
        Intent opened = MeTab.click(card.findViewById(R.id.message_list_content_view));
        assertEquals(LogDetailActivity.class.getName(), opened.getComponent().getClassName());
    }
}
