package com.tencent.wework.msg.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.support.v4.app.Fragment;

import com.tencent.wecall.talkroom.engine.TalkRoomEngine;
import com.tencent.wework.contact.controller.CommonSelectActivity;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.multitalk.controller.VoipCallActivity;
import com.tencent.wework.setting.MeTab;
import com.zhengwu.wuhan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import unnamed.LocalLoginEngine;

/** The call entry of a chat's add button: the call screen opens on the talk room, and the ended call's record lands in the chat. */
@RunWith(RobolectricTestRunner.class)
public class ChatAttachmentCallTest {

    /** The server address, as the login screens set it: its domain info offers calls. */
    private static void offerCalls() {
        LocalLoginEngine.setDomainWithCallback("gov.wuhan.local", 443, "", 0, (server, local, error, info) -> { });
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The call screen that opened, once the call's members are known, on a room of the talk room. */
    private static VoipCallActivity callScreen() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent call = ConversationListFragmentTest.nextScreen();
        assertEquals(VoipCallActivity.class.getName(), call.getComponent().getClassName());
        VoipCallActivity screen = Robolectric.buildActivity(VoipCallActivity.class, call).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(TalkRoomEngine.getInstance().isWorking());
        return screen;
    }

    /** The call is ended on the page the call screen shows last. */
    private static void hangUp(VoipCallActivity screen) {
        shadowOf(Looper.getMainLooper()).idle();
        List<Fragment> shown = screen.getSupportFragmentManager().getFragments();
        MeTab.press(shown.get(shown.size() - 1).getView().findViewById(R.id.voip_end));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(TalkRoomEngine.getInstance().isWorking());
    }

    @Test
    public void callThePeerOfASingleChat() {
        MessageListActivityTest chats = new MessageListActivityTest();
        chats.setUp();
        try {
            offerCalls();
            MessageListActivity chat = chats.open();
            MessageListActivityTest.pickMore(chat, 4);
            VoipCallActivity screen = callScreen();
            // Bob, the chat's peer, rings and picks up
            assertEquals(2, TalkRoomEngine.getInstance().getRoom().getMembers().size());
            assertTrue(TalkRoomEngine.getInstance().answer(Long.parseLong(TalkRoomEngine.getInstance().getRoom().getMembers().get(1).clientId)));
            hangUp(screen);
            String record = MeTab.texts(chat.findViewById(R.id.message_list_view));
            assertTrue(record, record.matches("(?s).*Call duration \\d\\d:\\d\\d.*"));
        } finally {
            chats.tearDown();
        }
    }

    @Test
    public void callMembersPickedInAGroupChat() {
        Conversation group = GroupSettingActivityTest.createGroup("Team");
        try {
            offerCalls();
            MessageListActivity chat = ConversationListFragmentTest.openChat(ConversationListFragmentTest.launch(), group.getInfo().id);
            Intent picker = MessageListActivityTest.pickMore(chat, 4);
            CommonSelectActivity picked = GroupCreateTest.pick(picker, "Bob", "Carol");
            shadowOf(chat).receiveResult(picker, shadowOf(picked).getResultCode(), shadowOf(picked).getResultIntent());
            VoipCallActivity screen = callScreen();
            assertEquals(3, TalkRoomEngine.getInstance().getRoom().getMembers().size());
            // no one picks up: the group's chat records the call as canceled
            hangUp(screen);
            View list = chat.findViewById(R.id.message_list_view);
            assertTrue(MeTab.texts(list).contains("Canceled"));
            // a line of the chat's own, drawn across its middle
            ArrayList<View> record = new ArrayList<>();
            list.findViewsWithText(record, "Canceled", View.FIND_VIEWS_WITH_TEXT);
            assertEquals(list.getWidth() / 2, record.get(0).getLeft() + record.get(0).getWidth() / 2, 2);
        } finally {
            GroupSettingActivityTest.reset();
        }
    }
}
