/*
 * Starts the launcher activity under Robolectric with the manifest's application and checks the
 * first screens. Logged out, the splash fragment requests permissions in order, and then the login
 * entry starts exactly once. Logged in, the main screen shows four tabs whose fragments swap as
 * tabs are pressed, and a new intent asking for the conversations returns to the configured
 * default tab. Permission requests are answered by taking the request intent the activity started
 * for a result and feeding a result back. Started activities are drained from the application's
 * queue to count the login-entry starts.
 */
package com.tencent.wework.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;

import com.tencent.wework.common.views.SwitchTab;
import com.tencent.wework.contact.controller.ContactListFragment;
import com.tencent.wework.foundation.standin.SignedIn;
import com.tencent.wework.login.controller.LoginBeginningActivity;
import com.tencent.wework.login.controller.LoginSplashFragment;
import com.tencent.wework.msg.controller.ConversationListFragment;
import com.tencent.wework.setting.MeTab;
import com.tencent.wework.setting.controller.MainSettingFragment;
import com.zhengwu.wuhan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import unnamed.AccountManager;
import unnamed.AppConfig;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.time.Duration;
import java.util.Arrays;

/** The start: the manifest's application and launcher, logged out and logged in. */
@RunWith(RobolectricTestRunner.class)
public class WwMainActivityTest {

    @Test
    public void freshInstallAsksForPermissionsOnTheSplashThenShowsTheLoginEntry() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof WwApplication);
        ActivityController<WwMainActivity> controller = Robolectric.buildActivity(WwMainActivity.class).setup();
        WwMainActivity activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        // Fragments are found by the tags the activity assigns, so these tag strings must match
        // the ones it uses.
        Fragment splash = activity.getSupportFragmentManager().findFragmentByTag("5");
        assertTrue(splash instanceof LoginSplashFragment);
        assertTrue(MeTab.seen(splash.getView()));
        // the system asks, no refusal dialog: storage first, then the phone state
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // Order matters: each allow takes the next request started for a result, so the storage
        // request must come before the phone-state one.
        allow(activity, Manifest.permission.READ_EXTERNAL_STORAGE);
        allow(activity, Manifest.permission.READ_PHONE_STATE);

        // the permission dialog closes: the screen resumes
        controller.pause().resume();
        // One second of looper time lets the work that resume posts with a delay run before the
        // started activities are counted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertLoginEntryOpensOnce();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withPermissionsGrantedTheLauncherOpensTheLoginEntryOnce() {
        // Granting all three permissions up front means no system request is started, so the
        // splash goes straight on to the login check.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // logged out, each screen's resume reads the guest profile's login keys: empty, no error
        ByteArrayOutputStream errors = new ByteArrayOutputStream();
        PrintStream err = System.err;
        // System.err is swapped for an in-memory stream so that any stack trace printed while the
        // screens resume can be searched. The finally block restores it even if a launch or an
        // assert throws.
        System.setErr(new PrintStream(errors, true));
        try {
            ActivityController<WwMainActivity> controller = Robolectric.buildActivity(WwMainActivity.class).setup();
            // Focus is given by hand because the start waits for it; the five idle seconds cover
            // the delays posted before the login entry opens.
            controller.get().onWindowFocusChanged(true);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            // The single login-entry intent is launched so that its own resume also runs under the
            // captured error stream.
            Robolectric.buildActivity(LoginBeginningActivity.class, assertLoginEntryOpensOnce()).setup();
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            System.setErr(err);
        }
        // Passing the captured text as the message means a failing run shows the trace it found.
        assertFalse(errors.toString(), errors.toString().contains("NullPointerException"));
        assertFalse(AccountManager.hasLoginSession());
    }

    /** The user allows the permissions of the system's request, which must name the one given. */
    private static void allow(Activity activity, String permission) {
        // The system permission dialog appears as an activity started for a result, and its intent
        // lists the requested names under the platform's extra key.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        String[] names = request.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        assertTrue(Arrays.asList(names).contains(permission));
        // Permissions are granted before the result is delivered. The results array is all zeros,
        // which equals PERMISSION_GRANTED for every name, so the result agrees with the grant.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(names);
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[names.length]));
        // Idling lets the activity's result callback run before the next request is taken.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The login entry, which the screens started once. */
    private static Intent assertLoginEntryOpensOnce() {
        Intent next;
        Intent entry = null;
        int opened = 0;
        // Drains the whole started-activity queue, skipping intents with no component (the
        // permission requests) and other screens. It fails unless exactly one login-entry start
        // was found, and returns that intent so the caller can launch it.
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (next.getComponent() != null && LoginBeginningActivity.class.getName().equals(next.getComponent().getClassName())) {
                entry = next;
                opened++;
            }
        }
        assertEquals(1, opened);
        return entry;
    }

    @Test
    public void loggedInTheMainScreenShowsFourTabsAndSwitchesBetweenThem() {
        SignedIn.logIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        WwMainActivity activity = Robolectric.buildActivity(WwMainActivity.class).setup().get();
        // the splash of a new process ends once the window has focus
        activity.onWindowFocusChanged(true);
        // Five seconds of looper time let the splash's delayed end run; the activity staying
        // unfinished shows the logged-in user remains on the main screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertFalse(activity.isFinishing());

        SwitchTab tabs = activity.findViewById(R.id.switch_tab);
        assertEquals(4, tabs.getChildCount());
        assertTrue(shown(activity, "0") instanceof ConversationListFragment);

        // Pressing the second tab shows the fragment tagged "1" and hides "0". The fourth tab's
        // fragment carries the tag "2", so tags do not equal tab indices.
        MeTab.press(tabs.getChildAt(1));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(activity, "1") instanceof ContactListFragment);
        assertFalse(activity.getSupportFragmentManager().findFragmentByTag("0").isVisible());

        MeTab.press(tabs.getChildAt(3));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(activity, "2") instanceof MainSettingFragment);
    }

    @Test
    public void openingTheConversationsAgainShowsTheDefaultTab() {
        SignedIn.logIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // the default tab is the third, the workbench
        AppConfig.defaultTabIndex = 3;
        // The try/finally puts the static default index back to 0, so later tests in the same
        // process see the usual default.
        try {
            ActivityController<WwMainActivity> controller = Robolectric.buildActivity(WwMainActivity.class).setup();
            controller.get().onWindowFocusChanged(true);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            SwitchTab tabs = controller.get().findViewById(R.id.switch_tab);
            assertEquals(3, tabs.getSelectedTab());
            // Moving to tab 1 first makes the later check meaningful: only the new intent can
            // bring the selection back to 3.
            MeTab.press(tabs.getChildAt(1));
            shadowOf(Looper.getMainLooper()).idle();

            // The conversation-list extra must reset the selection to the default, 3, rather than
            // to tab 0 or to the last pressed tab.
            controller.newIntent(new Intent().putExtra("extra_key_conversation_list", true));
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(3, tabs.getSelectedTab());
        } finally {
            AppConfig.defaultTabIndex = 0;
        }
    }

    /**
     * Fails unless the tagged fragment exists, is visible and has a view that MeTab.seen accepts;
     * it returns the fragment so callers can check its type.
     */
    private static Fragment shown(WwMainActivity activity, String tag) {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(tag);
        assertNotNull(fragment);
        assertTrue(fragment.isVisible());
        View view = fragment.getView();
        assertTrue(view != null && MeTab.seen(view));
        return fragment;
    }
}
