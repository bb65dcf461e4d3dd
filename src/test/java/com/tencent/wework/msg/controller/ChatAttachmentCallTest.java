package com.tencent.wework.msg.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Instrumentation;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.support.v4.app.Fragment;

import androidx.test.platform.app.InstrumentationRegistry;

import com.tencent.wecall.talkroom.engine.TalkRoomEngine;
import com.tencent.wework.contact.controller.CommonSelectActivity;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.standin.ShadowPvMergeService;
import com.tencent.wework.multitalk.controller.VoipCallActivity;
import com.tencent.wework.multitalk.controller.VoipInCallFragment;
import com.tencent.wework.multitalk.controller.VoipOnCallFragment;
import com.tencent.wework.setting.MeTab;
import com.zhengwu.wuhan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;

import unnamed.LocalLoginEngine;

/**
 * The calls of a chat: its add button's call entry opens the call screen on the talk room, a
 * colleague's call in a group rings and shows on the group chat's banner, which joins it; an ended
 * call's record lands in the chat.
 */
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

    /** The page the call screen shows last (past the image loader's fragment, which shows none). */
    private static Fragment page(VoipCallActivity screen) {
        shadowOf(Looper.getMainLooper()).idle();
        Fragment page = null;
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            page = fragment.getView() == null ? page : fragment;
        }
        return page;
    }

    /** The call is ended on the page the call screen shows last. */
    private static void hangUp(VoipCallActivity screen) {
        MeTab.press(page(screen).getView().findViewById(R.id.voip_end));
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

    /** A voice call, answered, opens no camera: no camera error shows over the call. */
    @Test
    public void aVoiceCallLeavesTheCameraOff() {
        MessageListActivityTest chats = new MessageListActivityTest();
        chats.setUp();
        try {
            shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(
                    android.Manifest.permission.RECORD_AUDIO, android.Manifest.permission.CAMERA);
            offerCalls();
            MessageListActivityTest.pickMore(chats.open(), 4);
            VoipCallActivity screen = callScreen();
            assertTrue(TalkRoomEngine.getInstance().answer(Long.parseLong(TalkRoomEngine.getInstance().getRoom().getMembers().get(1).clientId)));
            assertTrue(page(screen) instanceof VoipOnCallFragment);
            assertEquals(null, org.robolectric.shadows.ShadowDialog.getLatestDialog());
            hangUp(screen);
        } finally {
            chats.tearDown();
        }
    }

    @Test
    public void callMembersPickedInAGroupChat() {
        Conversation group = GroupSettingActivityTest.createGroup("Team");
        try {
            MessageListActivity chat = ConversationListFragmentTest.openChat(ConversationListFragmentTest.launch(), group.getInfo().id);
            VoipCallActivity screen = callBobAndCarol(chat);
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

    @Test
    public void aColleagueWhoDeclinesIsShownAsDeclined() {
        Conversation group = GroupSettingActivityTest.createGroup("Team");
        try {
            VoipCallActivity screen = callBobAndCarol(ConversationListFragmentTest.openChat(ConversationListFragmentTest.launch(), group.getInfo().id));
            // Bob's device declines the call; Carol's still rings
            assertTrue(TalkRoomEngine.getInstance().decline(Long.parseLong(TalkRoomEngine.getInstance().getRoom().getMembers().get(1).clientId)));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            ArrayList<View> declined = new ArrayList<>();
            screen.getWindow().getDecorView().findViewsWithText(declined, screen.getString(R.string.voip_state_end_call_remote_reject), View.FIND_VIEWS_WITH_TEXT);
            assertTrue(declined.size() == 1 && MeTab.seen(declined.get(0)));
            assertTrue(TalkRoomEngine.getInstance().isWorking());
            hangUp(screen);
        } finally {
            GroupSettingActivityTest.reset();
        }
    }

    /** From the group's chat the user calls Bob and Carol, picked from the add panel's call entry. */
    private static VoipCallActivity callBobAndCarol(MessageListActivity chat) {
        offerCalls();
        Intent picker = MessageListActivityTest.pickMore(chat, 4);
        CommonSelectActivity picked = GroupCreateTest.pick(picker, "Bob", "Carol");
        shadowOf(chat).receiveResult(picker, shadowOf(picked).getResultCode(), shadowOf(picked).getResultIntent());
        return callScreen();
    }

    /** Bob, of the group, starts a voice call in it: the incoming call screen rings, naming him. */
    private static VoipCallActivity groupRings(Conversation group) {
        return groupRings(group, 1, "Bob");
    }

    /** The group's member (by place in its list) starts a voice call in it: the incoming call screen rings, naming him. */
    private static VoipCallActivity groupRings(Conversation group, int member, String name) {
        assertTrue(ShadowPvMergeService.ringGroup(group.getInfo().memberList[member].userRemoteId, group.getInfo().remoteId));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent call = ConversationListFragmentTest.nextScreen();
        while (!VoipCallActivity.class.getName().equals(call.getComponent().getClassName())) {
            call = ConversationListFragmentTest.nextScreen();
        }
        VoipCallActivity screen = Robolectric.buildActivity(VoipCallActivity.class, call).setup().get();
        assertTrue(page(screen) instanceof VoipInCallFragment);
        assertEquals(name, ((TextView) screen.findViewById(R.id.voip_inviter_name)).getText().toString());
        return screen;
    }

    @Test
    public void answerAColleaguesCallInAGroup() {
        Conversation group = GroupSettingActivityTest.createGroup("Team");
        try {
            offerCalls();
            MessageListActivity chat = ConversationListFragmentTest.openChat(ConversationListFragmentTest.launch(), group.getInfo().id);
            VoipCallActivity screen = groupRings(group);
            MeTab.press(screen.findViewById(R.id.voip_answer));
            assertTrue(page(screen) instanceof VoipOnCallFragment);
            assertTrue(MeTab.texts(page(screen).getView()).matches("(?s)Me\\n.*Bob\\n.*Carol\\n.*"));
            hangUp(screen);
            String record = MeTab.texts(chat.findViewById(R.id.message_list_view));
            assertTrue(record, record.matches("(?s).*Call duration \\d\\d:\\d\\d.*"));
        } finally {
            GroupSettingActivityTest.reset();
        }
    }

    /** In a group call, the phone button offers the room's dial-in number and, confirmed, dials it. */
    @Test
    public void aGroupCallGoesOverToThePhone() {
        Conversation group = GroupSettingActivityTest.createGroup("Team");
        try {
            offerCalls();
            ConversationListFragmentTest.openChat(ConversationListFragmentTest.launch(), group.getInfo().id);
            VoipCallActivity screen = groupRings(group);
            MeTab.press(screen.findViewById(R.id.voip_answer));
            MeTab.press(page(screen).getView().findViewById(R.id.voip_telecall));
            MeTab.press(ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_postive_btn));
            Intent dial = MeTab.next();
            while (dial != null && !Intent.ACTION_CALL.equals(dial.getAction())) {
                dial = MeTab.next();
            }
            assertEquals("tel", dial.getData().getScheme());
            assertFalse(dial.getData().getSchemeSpecificPart().isEmpty());
        } finally {
            GroupSettingActivityTest.reset();
        }
    }

    @Test
    public void joinAGroupCallFromTheChatBanner() {
        Conversation group = GroupSettingActivityTest.createGroup("Team");
        try {
            offerCalls();
            MessageListActivity chat = ConversationListFragmentTest.openChat(ConversationListFragmentTest.launch(), group.getInfo().id);
            View banner = chat.findViewById(R.id.voip_top_banner_text);
            assertFalse(MeTab.seen(banner));
            // declined: the call goes on for the others, and the chat's banner tells of it
            VoipCallActivity screen = groupRings(group);
            MeTab.press(screen.findViewById(R.id.voip_end));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            assertTrue(screen.isFinishing());
            assertTrue(MeTab.seen(banner));
            assertEquals("Bob started a voice call", ((TextView) banner).getText().toString());
            MeTab.press(chat.findViewById(R.id.voip_top_banner_btn_enter));
            screen = callScreen();
            assertTrue(MeTab.texts(page(screen).getView()).matches("(?s)Me\\n.*Bob\\n.*Carol\\n.*"));
            // the user, last with Bob, leaves: the call ends and the banner goes
            hangUp(screen);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            assertFalse(MeTab.seen(banner));
        } finally {
            GroupSettingActivityTest.reset();
        }
    }

    @Test
    public void theBannerTellsOfALaterCallInTheOpenChat() {
        Conversation group = GroupSettingActivityTest.createGroup("Team");
        try {
            offerCalls();
            MessageListActivity chat = ConversationListFragmentTest.openChat(ConversationListFragmentTest.launch(), group.getInfo().id);
            View banner = chat.findViewById(R.id.voip_top_banner_text);
            Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
            // Bob's call, answered and ended, while the chat stays open under the call screen
            instrumentation.callActivityOnPause(chat);
            VoipCallActivity screen = groupRings(group);
            MeTab.press(screen.findViewById(R.id.voip_answer));
            hangUp(screen);
            instrumentation.callActivityOnResume(chat);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            assertFalse(MeTab.seen(banner));
            // Carol's call, declined: back in the chat, the banner tells of it
            instrumentation.callActivityOnPause(chat);
            screen = groupRings(group, 2, "Carol");
            MeTab.press(screen.findViewById(R.id.voip_end));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            instrumentation.callActivityOnResume(chat);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertTrue(MeTab.seen(banner));
            assertEquals("Carol started a voice call", ((TextView) banner).getText().toString());
        } finally {
            GroupSettingActivityTest.reset();
        }
    }
}
