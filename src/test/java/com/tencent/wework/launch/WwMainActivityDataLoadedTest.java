/*
 * Logs in an account with no conversations, launches the main screen, and checks two things the
 * screen's start must do: stop counting the conversation list as loading and mark contacts ready.
 * It then reaches the conversation service's internal observer by reflection and calls its
 * sync-state callback directly. After idling the main looper so the posted UI work runs, it
 * expects a showing dialog whose views include the reload text.
 */
package com.tencent.wework.launch;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.tencent.wework.foundation.observer.IConversationListObserver;
import com.tencent.wework.foundation.standin.SignedIn;
import com.tencent.wework.setting.MeTab;
import com.zhengwu.wuhan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import unnamed.AccountManager;
import unnamed.ConversationEngine;

/** The main screen of an account with no conversation yet: its data loads, then it hears the sync. */
@RunWith(RobolectricTestRunner.class)
public class WwMainActivityDataLoadedTest {

    @Test
    public void anEmptyAccountsDataCountsAsLoadedAndAFailedSyncOffersAReload() throws Exception {
        SignedIn.logIn();
        // Right after login the list still counts as loading; the assert after the launch shows
        // that the screen's start clears this flag even for an empty account.
        assertTrue(ConversationEngine.getInstance().isLoadingList());
        WwMainActivity activity = MeTab.launch().get();
        assertFalse(ConversationEngine.getInstance().isLoadingList());
        assertTrue(AccountManager.isContactReady());

        // a later sync fails, as the native service tells its observer: the screen offers a reload
        Field observer = ConversationEngine.getConversationService().getClass().getDeclaredField("m_internalObserver");
        // getDeclaredField finds the field whatever its access, and setAccessible lets get read it
        // when it is not public.
        observer.setAccessible(true);
        ((IConversationListObserver) observer.get(ConversationEngine.getConversationService())).OnSyncStateChanged(3, 4);
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog != null && dialog.isShowing());
        assertTrue(hasText(dialog.getWindow().getDecorView(), activity.getString(R.string.reload_data)));
    }

    /**
     * Recursive search that is true when the view, or any descendant, is a TextView whose text
     * matches the string character for character. Using contentEquals against the CharSequence
     * means styled text with the same characters also matches.
     */
    private static boolean hasText(android.view.View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (hasText(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
