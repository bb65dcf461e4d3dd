/*
 * Opens the web screen through its static starter, takes the intent it fired from the shadow
 * application and builds the activity from that intent. It then attaches a resume-listener part
 * that follows the screen's lifecycle. One test checks that a tracked back-key release, which the
 * part leaves alone, still reaches the screen and finishes it. The other checks that saving
 * instance state gives the part the same bundle to write into. The main looper is idled after the
 * start and after setup, so posted work has run before the part is added.
 */
package com.tencent.wework.common.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;

import com.tencent.wework.common.web.JsWebActivity;
import com.tencent.wework.foundation.standin.SignedIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import unnamed.ActivityResumeListener;

/** A screen with a part that follows its life, as the web screen's identity check adds one. */
@RunWith(RobolectricTestRunner.class)
public class LifecycleActivityTest {

    @Test
    public void aKeyThePartLeavesGoesToTheScreen() {
        SignedIn.logIn();
        JsWebActivity.startWebActivity(RuntimeEnvironment.getApplication(), "Help", "https://help.example.org/start");
        // Idling runs any work the start posted, so the started intent has been recorded before it
        // is read back.
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        JsWebActivity web = Robolectric.buildActivity(JsWebActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The plain listener overrides nothing, so key events pass on to the screen.
        web.addLifecycleComponent(new ActivityResumeListener());

        // the back key's lift, after a press that the screen tracked
        KeyEvent up = new KeyEvent(0, 0, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK, 0, 0, -1, 0, KeyEvent.FLAG_TRACKING);
        // Activity treats a back-key release as a back press only when the press was tracked and
        // not cancelled, which is why FLAG_TRACKING is set on the event.
        assertTrue(web.onKeyUp(KeyEvent.KEYCODE_BACK, up));
        // Finishing may be posted, so the looper is idled before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(web.isFinishing());
    }

    @Test
    public void aScreenSavedOnRotationLetsItsPartsSaveToo() {
        SignedIn.logIn();
        JsWebActivity.startWebActivity(RuntimeEnvironment.getApplication(), "Help", "https://help.example.org/start");
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<JsWebActivity> controller = Robolectric.buildActivity(JsWebActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // The subclass overrides only the save callback and writes a marker key into the bundle it
        // receives.
        controller.get().addLifecycleComponent(new ActivityResumeListener() {
            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                outState.putString("part", "saved");
            }
        });

        Bundle state = new Bundle();
        // The controller drives the screen's save path. The marker then shows up in the same
        // bundle only if the screen passed its outState on to the part.
        controller.saveInstanceState(state);
        assertEquals("saved", state.getString("part"));
    }
}
