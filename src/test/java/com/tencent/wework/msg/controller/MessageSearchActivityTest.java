package com.tencent.wework.msg.controller;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import com.tencent.wework.foundation.logic.ConversationService;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.Message;
import com.tencent.wework.foundation.model.pb.WwMessage;
import com.zhengwu.wuhan.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.time.Duration;

/** Searching a group's messages from its settings, and opening the chat at a found message. */
@RunWith(RobolectricTestRunner.class)
public class MessageSearchActivityTest {

    private static void type(MessageSearchActivity activity, String key) {
        ((EditText) activity.findViewById(R.id.search_input)).setText(key);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @After
    public void tearDown() {
        GroupSettingActivityTest.reset();
    }

    @Test
    public void searchTheGroupsMessages() {
        Conversation team = GroupSettingActivityTest.createGroup("Team");
        for (String text : new String[] { "weekly report", "lunch?", "report draft attached" }) {
            Message msg = Message.NewMessage();
            WwMessage.Message info = new WwMessage.Message();
            info.content = text.getBytes(StandardCharsets.UTF_8);
            msg.setInfo(info);
            ConversationService.getService().SendMessage(team, msg, null);
        }
        GroupSettingActivityTest.idle();
        GroupSettingActivity settings = Robolectric.buildActivity(GroupSettingActivity.class,
                GroupSettingActivity.createIntent(RuntimeEnvironment.getApplication(), team.getInfo().id)).setup().get();
        settings.findViewById(R.id.search_chat).performClick();
        Intent search = shadowOf(settings).getNextStartedActivity();

        MessageSearchActivity activity = Robolectric.buildActivity(MessageSearchActivity.class, search).setup().get();
        ListView results = activity.findViewById(R.id.search_result_list);
        type(activity, "report");
        assertEquals(2, results.getCount());
        type(activity, "dinner");
        assertEquals(0, results.getCount());

        type(activity, "lunch");
        assertEquals(1, results.getCount());
        shadowOf(results).performItemClick(0);
        Intent chat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MessageListActivity.class.getName(), chat.getComponent().getClassName());
    }
}
