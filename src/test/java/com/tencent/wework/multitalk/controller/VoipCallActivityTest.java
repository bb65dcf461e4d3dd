package com.tencent.wework.multitalk.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.view.View;

import com.tencent.pb.pstn.controller.PstnOutCallActivity;
import com.tencent.wecall.talkroom.engine.TalkRoomEngine;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.contact.model.UserSceneType;
import com.tencent.wework.foundation.logic.ConversationService;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.standin.NativeCore;
import com.tencent.wework.foundation.standin.SignedIn;
import com.tencent.wework.msg.controller.GroupSettingActivity;
import com.tencent.wework.msg.controller.MessageListActivity;
import com.zhengwu.wuhan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import unnamed.ConversationEngine;
import unnamed.LocalLoginEngine;
import unnamed.PermissionHelper;
import unnamed.UserManager;

/** A voice call to a colleague (the out-call screen, the answer, mute, speaker, hang up), and a group's call. */
@RunWith(RobolectricTestRunner.class)
public class VoipCallActivityTest {

    private static Object fragment(VoipCallActivity screen) {
        List<Fragment> shown = screen.getSupportFragmentManager().getFragments();
        return shown.get(shown.size() - 1);
    }

    @Test
    public void callAColleagueOverTheApp() {
        SignedIn.logIn();
        // the server address, as the login screens set it before the login: its domain info offers voice calls
        LocalLoginEngine.setDomainWithCallback("gov.wuhan.local", 443, "", 0, (server, local, error, info) -> { });
        shadowOf(Looper.getMainLooper()).idle();
        long colleague = NativeCore.get().addUser("Han Meimei", "13900000002", NativeCore.get().addDepartment("Sales", 0));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // her number is hidden, so the phone call goes over the app
        PstnOutCallActivity.openCallActivity(host, "Han Meimei", "", "", null, colleague, 262144L, 1, new UserSceneType(11, 0L));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        Intent started;
        do {
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (started != null && !VoipCallActivity.class.getName().equals(started.getComponent().getClassName()));
        assertEquals(VoipCallActivity.class.getName(), started.getComponent().getClassName());
        VoipCallActivity screen = Robolectric.buildActivity(VoipCallActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(fragment(screen) instanceof VoipOutCallFragment);

        // she picks up: the call is on
        assertTrue(TalkRoomEngine.getInstance().answer(colleague));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(fragment(screen) instanceof VoipOnCallFragment);

        View onCall = ((Fragment) fragment(screen)).getView();
        onCall.findViewById(R.id.voip_mic).performClick();
        onCall.findViewById(R.id.voip_speaker).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(TalkRoomEngine.getInstance().isMute());
        assertTrue(TalkRoomEngine.getInstance().isSpeakerOn());

        onCall.findViewById(R.id.voip_end).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        assertFalse(TalkRoomEngine.getInstance().isWorking());
        assertTrue(screen.isFinishing());
    }

    /** A group of three, from its chat's settings: the call row, the members picked, and the call's video controls. */
    @Test
    public void callAGroupFromItsSettings() {
        SignedIn.logIn();
        LocalLoginEngine.setDomainWithCallback("gov.wuhan.local", 443, "", 0, (server, local, error, info) -> { });
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionHelper.sdcardPermissions);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionHelper.phoneStatePermissions);
        ConversationEngine.getInstance().init();
        long sales = NativeCore.get().addDepartment("Sales", 0);
        final User[][] members = { null };
        UserManager.getUsersByIdWithScene(new long[] { NativeCore.get().addUser("Bob", "13900000002", sales),
                NativeCore.get().addUser("Carol", "13900000003", sales) }, 4, 0L, (code, users) -> members[0] = users);
        shadowOf(Looper.getMainLooper()).idle();
        final Conversation[] group = { null };
        ConversationService.getService().CreateConversation("Team", members[0], null, (code, created, message) -> group[0] = created);
        shadowOf(Looper.getMainLooper()).idle();

        Activity chat = Robolectric.buildActivity(MessageListActivity.class,
                MessageListActivity.createIntent(group[0].getInfo().id, 0, false, false)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        chat.findViewById(R.id.message_list_setting_button).performClick();
        Activity settings = Robolectric.buildActivity(GroupSettingActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View callRow = settings.findViewById(R.id.voip_call);
        assertEquals(View.VISIBLE, callRow.getVisibility());
        callRow.performClick();
        Intent picker = shadowOf(settings).getNextStartedActivity();
        shadowOf(settings).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("extra_key_select_result",
                new Parcelable[] { new ContactItem(1, members[0][0], false), new ContactItem(1, members[0][1], false) }));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        Intent started;
        do {
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (started != null && !VoipCallActivity.class.getName().equals(started.getComponent().getClassName()));
        VoipCallActivity screen = Robolectric.buildActivity(VoipCallActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(fragment(screen) instanceof VoipOnCallFragment);
        assertTrue(screen.findViewById(R.id.voip_camera).isShown());
        assertTrue(screen.findViewById(R.id.voip_member_grid).isShown());
        screen.findViewById(R.id.voip_end).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        assertFalse(TalkRoomEngine.getInstance().isWorking());
    }
}
