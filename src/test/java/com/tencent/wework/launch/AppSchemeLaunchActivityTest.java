package com.tencent.wework.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.tencent.wework.contact.controller.CommonSelectActivity;
import com.tencent.wework.foundation.standin.SignedIn;
import com.tencent.wework.setting.MeTab;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AccountManager;

/** A link of the app's schemes opened from outside reaches its screen, after login when needed. */
@RunWith(RobolectricTestRunner.class)
public class AppSchemeLaunchActivityTest {

    private static Intent link(String uri) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(uri))
                .setClass(RuntimeEnvironment.getApplication(), AppSchemeLaunchActivity.class);
    }

    private static Intent next() {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void aLinkOpenedLoggedOutOpensOnceTheLoginEnds() {
        Intent link = link("wxwork://createconversation");
        AppSchemeLaunchActivity activity = Robolectric.buildActivity(AppSchemeLaunchActivity.class, link).create().get();
        Intent next = next();
        assertTrue(next.getComponent().getClassName().startsWith("com.tencent.wework.login.controller.Login"));
        assertTrue(activity.isFinishing());
        assertSame(link, AccountManager.getPendingIntent());

        // the login ends on the main screen: the link opens there, once
        SignedIn.logIn();
        MeTab.launch();
        Intent reopened = next();
        assertSame(link, reopened);
        Robolectric.buildActivity(AppSchemeLaunchActivity.class, reopened).create();
        assertEquals(CommonSelectActivity.class.getName(), next().getComponent().getClassName());
        assertNull(AccountManager.getPendingIntent());
    }

    @Test
    public void aLinkOpenedLoggedInReachesItsScreen() {
        // the conversation list, and the group chat's member picker
        SignedIn.logIn();
        Robolectric.buildActivity(AppSchemeLaunchActivity.class, link("wxwork://conversationlist")).create();
        Intent next = next();
        assertEquals(WwMainActivity.class.getName(), next.getComponent().getClassName());

        Robolectric.buildActivity(AppSchemeLaunchActivity.class, link("wxwork://createconversation")).create();
        assertEquals(CommonSelectActivity.class.getName(), next().getComponent().getClassName());
    }
}
