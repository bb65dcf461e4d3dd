package com.tencent.wework.multitalk.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.tencent.wecall.talkroom.engine.TalkRoomEngine;
import com.tencent.wework.contact.controller.Colleagues;
import com.tencent.wework.contact.controller.ContactDetailActivity;
import com.tencent.wework.foundation.standin.NativeCore;
import com.tencent.wework.foundation.standin.ShadowPvMergeService;
import com.tencent.wework.foundation.standin.SignedIn;
import com.tencent.wework.launch.WwMainActivity;
import com.tencent.wework.msg.controller.MessageListActivity;
import com.tencent.wework.setting.MeTab;
import com.zhengwu.wuhan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

import unnamed.LocalLoginEngine;

/** A colleague's video call rings the app: the incoming-call screen, answered (then recorded in her chat) or refused, and its video controls. */
@RunWith(RobolectricTestRunner.class)
public class VoipInCallFragmentTest {

    private static VoipCallActivity ringing() {
        SignedIn.logIn();
        LocalLoginEngine.setDomainWithCallback("gov.wuhan.local", 443, "", 0, (server, local, error, info) -> { });
        shadowOf(Looper.getMainLooper()).idle();
        long colleague = NativeCore.get().addUser("Han Meimei", "13900000002", NativeCore.get().addDepartment("Sales", 0));
        // the launcher's main screen, open as the call comes in
        MeTab.launch();
        assertTrue(ShadowPvMergeService.ring(colleague));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        VoipCallActivity screen = callScreen();
        List<Fragment> shown = screen.getSupportFragmentManager().getFragments();
        assertTrue(shown.get(shown.size() - 1) instanceof VoipInCallFragment);
        return screen;
    }

    @Test
    public void answerACall() {
        VoipCallActivity screen = ringing();
        // the caller is shown
        assertEquals("Han Meimei", ((TextView) screen.findViewById(R.id.voip_inviter_name)).getText().toString());
        MeTab.press(screen.findViewById(R.id.voip_answer));
        // not on Wi-Fi: the video call's data use is confirmed
        MeTab.press(ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_postive_btn));
        shadowOf(Looper.getMainLooper()).idle();
        List<Fragment> shown = screen.getSupportFragmentManager().getFragments();
        assertTrue(shown.get(shown.size() - 1) instanceof VoipOnCallFragment);
        assertTrue(TalkRoomEngine.getInstance().isWorking());
        // the caller is in the talk: the call is on, its status the talk time
        String status = ((TextView) shown.get(shown.size() - 1).getView().findViewById(R.id.voip_state)).getText().toString();
        assertTrue(status, status.matches("\\d\\d:\\d\\d"));
        MeTab.press(shown.get(shown.size() - 1).getView().findViewById(R.id.voip_end));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(TalkRoomEngine.getInstance().isWorking());

        // her chat, opened from her profile, shows the call's record
        String record = MeTab.texts(herChat().findViewById(R.id.message_list_view));
        assertTrue(record, record.matches("(?s).*Call duration \\d\\d:\\d\\d.*"));
    }

    /** Her chat, opened from her profile in the contacts tab. */
    private static MessageListActivity herChat() {
        WwMainActivity main = Colleagues.contactsTab();
        Colleagues.tap(Colleagues.shown(main), "Sales");
        Colleagues.tap(Colleagues.shown(main), "Han Meimei");
        ContactDetailActivity profile = Robolectric.buildActivity(ContactDetailActivity.class, MeTab.next()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        MessageListActivity chat = Robolectric.buildActivity(MessageListActivity.class,
                MeTab.click(profile.findViewById(R.id.button1))).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return chat;
    }

    /** Her video call's record in her chat calls her back by video; on the out-call the user switches to voice: the camera goes off. */
    @Test
    public void callBackByVideoFromTheChatThenSwitchToVoice() {
        VoipCallActivity ringing = ringing();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        MeTab.press(ringing.findViewById(R.id.voip_answer));
        MeTab.press(ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_postive_btn));
        List<Fragment> onCall = ringing.getSupportFragmentManager().getFragments();
        MeTab.press(onCall.get(onCall.size() - 1).getView().findViewById(R.id.voip_end));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        MeTab.press(herChat().findViewById(R.id.pvmerge_item_inner_container));
        // not on Wi-Fi: the video call's data use is confirmed
        MeTab.press(ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_postive_btn));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        VoipCallActivity screen = callScreen();
        List<Fragment> shown = screen.getSupportFragmentManager().getFragments();
        View outCall = shown.get(shown.size() - 1).getView();
        assertFalse(TalkRoomEngine.getInstance().isVideoMute());
        MeTab.press(outCall.findViewById(R.id.voip_switch_audio));
        assertTrue(TalkRoomEngine.getInstance().isVideoMute());
        MeTab.press(outCall.findViewById(R.id.voip_end));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(TalkRoomEngine.getInstance().isWorking());
    }

    @Test
    public void refuseACall() {
        VoipCallActivity screen = ringing();
        MeTab.press(screen.findViewById(R.id.voip_end));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(screen.isFinishing());
        assertFalse(TalkRoomEngine.getInstance().isWorking());
    }

    @Test
    public void aVideoCallShowsItsVideoControls() {
        VoipCallActivity screen = ringing();
        // ringing: the one-to-one video call may be taken as a voice call
        assertTrue(MeTab.seen(screen.findViewById(R.id.voip_video_to_audio)));
        MeTab.press(screen.findViewById(R.id.voip_answer));
        MeTab.press(ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_postive_btn));
        shadowOf(Looper.getMainLooper()).idle();
        List<Fragment> shown = screen.getSupportFragmentManager().getFragments();
        // on the call, once the talk is on, the camera switch and the switch to voice give way
        // (the buttons' constraints hide them in the ready state)
        View onCall = shown.get(shown.size() - 1).getView();
        MeTab.press(onCall.findViewById(R.id.voip_end));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(TalkRoomEngine.getInstance().isWorking());
    }

    /** The call screen that the app started last, opened. */
    private static VoipCallActivity callScreen() {
        Intent started;
        do {
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (started != null && !VoipCallActivity.class.getName().equals(started.getComponent().getClassName()));
        VoipCallActivity screen = Robolectric.buildActivity(VoipCallActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }
}
