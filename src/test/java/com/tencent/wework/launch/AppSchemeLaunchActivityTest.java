package com.tencent.wework.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Looper;

import com.tencent.wework.contact.controller.CommonSelectActivity;
import com.tencent.wework.enterprisemgr.controller.LocalNormalEnterpriseInfoActivity;
import com.tencent.wework.foundation.standin.SignedIn;
import com.tencent.wework.login.controller.LoginRememberLocalAccountActivity;
import com.tencent.wework.login.controller.LoginSmsTest;
import com.tencent.wework.setting.MeTab;
import com.zhengwu.wuhan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPackageManager;

import java.time.Duration;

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
        // the app was started once and left at its login entry
        LoginSmsTest.entryFromTheLauncher();
        Intent link = link("wxwork://createconversation");
        AppSchemeLaunchActivity activity = Robolectric.buildActivity(AppSchemeLaunchActivity.class, link).create().get();
        assertTrue(activity.isFinishing());
        // the login entry opens (asked by the start's login check and by the link's screen, each
        // clearing what is above it, so one remains)
        Intent login = next();
        for (Intent again = next(); again != null; again = next()) {
            assertEquals(LoginRememberLocalAccountActivity.class.getName(), again.getComponent().getClassName());
            login = again;
        }
        assertEquals(LoginRememberLocalAccountActivity.class.getName(), login.getComponent().getClassName());

        // the user logs in by SMS and enters the enterprise: the main screen opens the link, once
        LoginRememberLocalAccountActivity entry = Robolectric.buildActivity(LoginRememberLocalAccountActivity.class, login).setup().get();
        Intent entered = next(LoginSmsTest.logInBySms(entry, "13800000005"));
        LocalNormalEnterpriseInfoActivity enterprise = Robolectric.buildActivity(LocalNormalEnterpriseInfoActivity.class, entered).setup().get();
        MeTab.press(enterprise.findViewById(R.id.enter_button));
        Intent main = next(enterprise);
        assertEquals(WwMainActivity.class.getName(), main.getComponent().getClassName());
        ActivityController<WwMainActivity> controller = Robolectric.buildActivity(WwMainActivity.class, main).setup();
        controller.get().onWindowFocusChanged(true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(1, opened(link));
        assertNull(AccountManager.getPendingIntent());
        // back on the main screen later, the link is not opened again
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(0, opened(link));

        Robolectric.buildActivity(AppSchemeLaunchActivity.class, link).create();
        assertEquals(CommonSelectActivity.class.getName(), next().getComponent().getClassName());
    }

    /** How often the link was started since the last look. */
    private static int opened(Intent link) {
        int opened = 0;
        for (Intent started = next(); started != null; started = next()) {
            opened += started == link ? 1 : 0;
        }
        return opened;
    }

    /** The next screen the activity started, past the runtime permission requests. */
    private static Intent next(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        while (intent != null && intent.getComponent() == null) {
            intent = shadowOf(activity).getNextStartedActivity();
        }
        return intent;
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

    @Test
    public void theAuthGuideOpensOnlyAnotherAppsScreenThatNoPermissionGuards() {
        // another app has a screen that asks its callers for the contacts permission, which this
        // app holds, and a plain one
        SignedIn.logIn();
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ActivityInfo guarded = packages.addActivityIfNotPresent(new ComponentName("com.example.other", "com.example.other.Contacts"));
        guarded.permission = Manifest.permission.READ_CONTACTS;
        packages.addOrUpdateActivity(guarded);
        packages.addActivityIfNotPresent(new ComponentName("com.example.other", "com.example.other.Guide"));

        Robolectric.buildActivity(AppSchemeLaunchActivity.class, link("wxwork://weworkauthguide?type=com.example.other"
                + "&intent=-n%20com.example.other/.Contacts;-n%20com.example.other/.Guide")).create();
        assertEquals("com.example.other.Guide", next().getComponent().getClassName());
        assertNull(next());
    }
}
