/*
 * Starts the error notice through ErrorNoticeActivity.start with only a title set, and builds the
 * screen from the intent the application recorded. It checks that the text view shows the title
 * and that the button finishes the screen.
 */
package com.tencent.wework.common.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.tencent.wework.foundation.standin.SignedIn;
import com.tencent.wework.setting.MeTab;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The error notice shows its title and closes on its confirm button. */
@RunWith(RobolectricTestRunner.class)
public class ErrorNoticeActivityTest {

    @Test
    public void seeAnErrorNoticeAndConfirmIt() {
        SignedIn.logIn();
        ErrorNoticeActivity.Param param = new ErrorNoticeActivity.Param();
        param.title = "Service is being repaired";
        // Started from the application context, so the started intent is read from the
        // application's shadow rather than from an activity's.
        ErrorNoticeActivity.start(RuntimeEnvironment.getApplication(), param);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();

        ErrorNoticeActivity notice = Robolectric.buildActivity(ErrorNoticeActivity.class, started).setup().get();
        assertEquals("Service is being repaired",
                ((TextView) notice.findViewById(com.tencent.R.id.text)).getText().toString());
        // The confirm button must finish the notice with no further step.
        MeTab.press(notice.findViewById(com.tencent.R.id.button));
        assertTrue(notice.isFinishing());
    }
}
