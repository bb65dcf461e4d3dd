package com.tencent.wework.multitalk.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.WindowManagerGlobal;

import com.tencent.pb.pstn.controller.PstnOutCallActivity;
import com.tencent.pb.pstn.view.MultiPstnFloatingCallView;
import com.tencent.wecall.talkroom.engine.TalkRoomEngine;
import com.tencent.wework.contact.model.UserSceneType;
import com.tencent.wework.foundation.standin.NativeCore;
import com.tencent.wework.foundation.standin.SignedIn;
import com.tencent.wework.setting.MeTab;
import com.zhengwu.wuhan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import unnamed.LocalLoginEngine;

/** A voice call to a colleague: the out-call screen, the answer, mute, speaker, hang up. */
@RunWith(RobolectricTestRunner.class)
public class VoipCallActivityTest {

    private static Object fragment(VoipCallActivity screen) {
        List<Fragment> shown = screen.getSupportFragmentManager().getFragments();
        return shown.get(shown.size() - 1);
    }

    @Test
    public void callAColleagueOverTheApp() {
        VoipCallActivity screen = answered();
        View onCall = ((Fragment) fragment(screen)).getView();
        MeTab.press(onCall.findViewById(R.id.voip_mic));
        MeTab.press(onCall.findViewById(R.id.voip_speaker));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(TalkRoomEngine.getInstance().isMute());
        assertTrue(TalkRoomEngine.getInstance().isSpeakerOn());

        MeTab.press(onCall.findViewById(R.id.voip_end));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        assertFalse(TalkRoomEngine.getInstance().isWorking());
        assertTrue(screen.isFinishing());
    }

    /** Minimized, the call goes on in a floating window, whose tap brings the call screen back. */
    @Test
    public void minimizeACallThenGoBackToIt() {
        VoipCallActivity screen = answered();
        MeTab.press(((Fragment) fragment(screen)).getView().findViewById(R.id.voip_hide));
        assertTrue(screen.isFinishing());
        assertTrue(TalkRoomEngine.getInstance().isWorking());
        View floating = null;
        for (View window : (List<View>) ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews")) {
            floating = window instanceof MultiPstnFloatingCallView ? window : floating;
        }
        assertTrue(MeTab.seen(floating));
        Intent back = MeTab.click(floating);
        VoipCallActivity again = Robolectric.buildActivity(VoipCallActivity.class, back).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(fragment(again) instanceof VoipOnCallFragment);
        // the call ends, as the next test's pages check for a call going on
        MeTab.press(((Fragment) fragment(again)).getView().findViewById(R.id.voip_end));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        assertFalse(TalkRoomEngine.getInstance().isWorking());
    }

    /** A voice call to Han Meimei from the call screen's start, which she answers. */
    private static VoipCallActivity answered() {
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
        return screen;
    }
}
