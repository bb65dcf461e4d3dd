package com.tencent.wework.msg.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.tencent.wework.enterprise.worklog.controller.LogDetailActivity;
import com.tencent.wework.enterprise.worklog.controller.LogEditActivity;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.pb.WwJournal;
import com.tencent.wework.foundation.standin.ShadowWorkflowApplyService;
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

    @Test
    public void aLogWrittenFromAChatIsPostedAndItsDetailShowsIt() {
        Conversation team = GroupSettingActivityTest.createGroup("Team");
        MessageListActivity chat = ConversationListFragmentTest.openChat(ConversationListFragmentTest.launch(), team.getInfo().id);
        Intent write = MessageListActivityTest.pickMore(chat, 13);
        assertEquals(LogEditActivity.class.getName(), write.getComponent().getClassName());
        LogEditActivity editor = Robolectric.buildActivity(LogEditActivity.class, write).setup().get();
        MessageListActivityTest.idle();

        EditText content = editor.findViewById(R.id.content_edit);
        assertTrue(MeTab.seen(content));
        content.setText("Reviewed the Q3 budget with Bob");
        MeTab.press(editor.findViewById(R.id.tools_bar_post_button));
        // no one to report to yet: the editor asks before posting
        Dialog noReceivers = ShadowDialog.getLatestDialog();
        MeTab.press(noReceivers.findViewById(R.id.custom_dialog_postive_btn));

        List<WwJournal.JournalEntry> entries = ShadowWorkflowApplyService.entries();
        assertEquals(1, entries.size());
        assertTrue(new String(entries.get(0).content, StandardCharsets.UTF_8).contains("Reviewed the Q3 budget with Bob"));
        assertTrue(editor.isFinishing());
        Intent detail = MeTab.next();
        assertEquals(LogDetailActivity.class.getName(), detail.getComponent().getClassName());
        LogDetailActivity shown = Robolectric.buildActivity(LogDetailActivity.class, detail).setup().get();
        MessageListActivityTest.idle();
        String texts = MeTab.texts(shown.getWindow().getDecorView());
        assertTrue(texts, texts.contains("Reviewed the Q3 budget with Bob"));
        assertTrue(MeTab.seen(shown.findViewById(R.id.content_edit)));
    }
}
