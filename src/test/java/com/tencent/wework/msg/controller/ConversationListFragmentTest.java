package com.tencent.wework.msg.controller;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.tencent.wework.foundation.observer.IConversationListObserver;
import com.tencent.wework.launch.WwMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;

import unnamed.AppForegroundUtils;
import unnamed.ConversationEngine;

/** The main screen hands the conversation sync's changes on to its conversation list. */
@RunWith(RobolectricTestRunner.class)
public class ConversationListFragmentTest {

    @Test
    public void theSyncTipIsShownOnceAfterTheSyncChanges() throws Exception {
        // logged in, with a group already in the list
        GroupSettingActivityTest.createGroup("Team");
        WwMainActivity activity = Robolectric.buildActivity(WwMainActivity.class).setup().get();
        activity.onWindowFocusChanged(true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("0") instanceof ConversationListFragment);
        // back in front: the list may show its sync tip
        assertTrue(AppForegroundUtils.isSyncTipPending());

        // the server's sync moves on, as the native service tells its observer
        Field observer = ConversationEngine.getConversationService().getClass().getDeclaredField("m_internalObserver");
        observer.setAccessible(true);
        ((IConversationListObserver) observer.get(ConversationEngine.getConversationService())).OnSyncStateChanged(2, 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(AppForegroundUtils.isSyncTipPending());
    }
}
