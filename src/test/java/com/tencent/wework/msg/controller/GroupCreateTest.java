package com.tencent.wework.msg.controller;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;
import android.widget.ListView;

import com.tencent.wework.contact.controller.CommonSelectActivity;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.foundation.logic.ConversationService;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.User;
import com.zhengwu.wuhan.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A new group: the colleagues picked from the conversation list's add menu become its members. */
@RunWith(RobolectricTestRunner.class)
public class GroupCreateTest {

    @After
    public void tearDown() {
        GroupSettingActivityTest.reset();
    }

    @Test
    public void createAGroupFromTheContactSelector() {
        Conversation team = GroupSettingActivityTest.createGroup("Team");
        User bob = team.getmMembers()[1].getUser();
        User carol = team.getmMembers()[2].getUser();
        ConversationListActivity activity = Robolectric.buildActivity(ConversationListActivity.class).setup().get();
        GroupSettingActivityTest.idle();

        activity.findViewById(R.id.top_bar_view).findViewById(R.id.top_bar_right_button1).performClick();
        ListView menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.dropdown_list_view);
        shadowOf(menu).performItemClick(0);
        Intent picker = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommonSelectActivity.class.getName(), picker.getComponent().getClassName());
        Intent picked = new Intent().putExtra("extra_key_select_result",
                new Parcelable[] { new ContactItem(1, bob, false), new ContactItem(1, carol, false) });
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, picked);
        GroupSettingActivityTest.idle();

        Conversation created = null;
        for (Conversation conversation : ConversationService.getService().GetConversationList()) {
            created = conversation.getInfo().id != team.getInfo().id && conversation.getInfo().type == 1 ? conversation : created;
        }
        assertEquals(3, created.getmMembers().length);
        Intent chat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MessageListActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(created.getInfo().id, chat.getLongExtra("extra_key_conversation_id", 0));
    }
}
