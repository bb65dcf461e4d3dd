package com.tencent.wework.launch;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.support.v4.app.Fragment;

import com.tencent.wework.login.controller.LoginSplashFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/** The start: the manifest's application and launcher open on the login splash of a fresh install. */
@RunWith(RobolectricTestRunner.class)
public class WwMainActivityTest {

    @Test
    public void launchOpensTheLoginSplash() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof WwApplication);

        WwMainActivity activity = Robolectric.buildActivity(WwMainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        Fragment splash = activity.getSupportFragmentManager().findFragmentByTag("5");
        assertTrue(splash instanceof LoginSplashFragment);
        assertNotNull(splash.getView());
        assertTrue(splash.getView().isShown());
    }
}
