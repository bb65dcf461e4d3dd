package com.tencent.wework.setting;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.standin.SignedIn;

import unnamed.LocalLoginEngine;

/**
 * Test helper: logs in over the native stand-in and creates the user's enterprise, as a user of
 * the "me" tab and its settings is: logged in, in a corp.
 */
public final class InCorp {
    public static final String CORP = "Wuhan Office";
    public static final String NAME = "Li Lei";

    private InCorp() {
    }

    public static void logIn() {
        SignedIn.logIn();
        Application.getInstance().GetProfileManager().GetGrandProfileService().CreateCorp(CORP, NAME, null);
        shadowOf(Looper.getMainLooper()).idle();
        // the deployment's domains, as the login's entry screen fetched them from its server
        LocalLoginEngine.setDomainWithCallback("gov.wuhan.local", 443, "", 0, (server, local, error, info) -> { });
        shadowOf(Looper.getMainLooper()).idle();
    }
}
