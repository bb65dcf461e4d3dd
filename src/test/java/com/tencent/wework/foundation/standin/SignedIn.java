package com.tencent.wework.foundation.standin;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.GrandProfileService;
import com.tencent.wework.foundation.model.pb.Common;

import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;

import unnamed.EnterpriseService;
import unnamed.PermissionHelper;

/**
 * Test helper: logs in as the login screens do (an SMS code asked for and typed back) through the
 * app's GrandProfileService over the native core's stand-in, for tests of screens behind the login.
 * It ends as those screens end a login that succeeded. The permissions that the launcher asks for
 * before the login are granted, as they were to get there.
 */
public final class SignedIn {
    public static final String CODE = "86";
    public static final String PHONE = "13800000001";

    private SignedIn() {
    }

    public static void logIn() {
        // no account of an earlier test is left in the stand-in
        ShadowWeworkApplication.reset();
        GrandProfileService grand = Application.getInstance().GetProfileManager().GetGrandProfileService();
        Common.PhoneItem phone = new Common.PhoneItem();
        phone.internationalCode = CODE.getBytes(StandardCharsets.UTF_8);
        phone.phoneNumber = PHONE.getBytes(StandardCharsets.UTF_8);
        grand.LoginGetCaptcha(phone, 0, null);
        shadowOf(Looper.getMainLooper()).idle();
        final int[] result = { -1 };
        grand.LoginCheckCaptcha(phone, NativeCore.get().lastCaptcha(CODE, PHONE), false,
                (appAuthRet, corpAuthRet, errId) -> result[0] = appAuthRet);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, result[0]);
        // as the enterprise step of the login screens does, the app turns to the new profile
        Application.getInstance().GetProfileManager().RefreshCurrentProfile();
        // and ends as the code's screen does on a success (LocalNormalEnterpriseInfoActivity.start):
        // the conversation engine starts on the account
        EnterpriseService.onLoginSuccess(0, 0, null);
        // a user who got this far granted, at the first start, what the app can't start without
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionHelper.sdcardPermissions);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionHelper.phoneStatePermissions);
    }
}
