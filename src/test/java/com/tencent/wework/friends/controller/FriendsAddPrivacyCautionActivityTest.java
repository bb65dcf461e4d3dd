/*
 * Checks that confirming the privacy caution after a login turns on the outside-contacts switch in
 * the current profile's settings, starts the add menu and finishes the caution screen.
 */
package com.tencent.wework.friends.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.ProfileSettings;
import com.tencent.wework.foundation.standin.SignedIn;
import com.tencent.wework.setting.MeTab;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


/** The caution before adding outside friends: confirming turns external contacts on and opens the add menu. */
@RunWith(RobolectricTestRunner.class)
public class FriendsAddPrivacyCautionActivityTest {

    @Test
    public void confirmingEnablesExternalContactsAndOpensTheAddMenu() {
        // The current profile whose settings are read at the end exists only after the login.
        SignedIn.logIn();
        Activity activity = Robolectric.buildActivity(FriendsAddPrivacyCautionActivity.class).setup().get();
        // Runs the work the screen queued while starting, before the button is pressed.
        shadowOf(Looper.getMainLooper()).idle();
        // The Intent that MeTab.click returns names the screen the confirm button opened.
        Intent menu = MeTab.click(activity.findViewById(com.tencent.R.id.button));
        assertEquals(FriendsAddMenuActivity.class.getName(), menu.getComponent().getClassName());
        // the privacy setting's switch for outside contacts is on now
        assertTrue(Application.getInstance().GetProfileManager().GetCurrentProfile().getSettings()
                .getBool(ProfileSettings.KEY_BOOL_OUT_CONTACT));
        // The caution closes itself once it has been confirmed.
        assertTrue(activity.isFinishing());
    }
}
