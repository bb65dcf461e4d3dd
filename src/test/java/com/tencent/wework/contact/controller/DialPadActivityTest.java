package com.tencent.wework.contact.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.tencent.pb.pstn.controller.PstnOutCallActivity;
import com.tencent.wework.foundation.standin.NativeCore;
import com.tencent.wework.foundation.standin.SignedIn;
import com.tencent.wework.setting.MeTab;
import com.zhengwu.wuhan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** The dial pad: the typed number goes back to the caller, or a call to it is placed. */
@RunWith(RobolectricTestRunner.class)
public class DialPadActivityTest {

    private static DialPadActivity open(int requestCode) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DialPadActivity.class);
        intent.putExtra("intent_extra_request_code", requestCode);
        return Robolectric.buildActivity(DialPadActivity.class, intent).setup().get();
    }

    private static void dial(Activity activity, String number) {
        ((EditText) activity.findViewById(R.id.phoneNumber_edit)).setText(number);
        MeTab.press(activity.findViewById(R.id.dial_callbutton_single));
    }

    @Test
    public void theTypedNumberGoesBackToTheCaller() {
        SignedIn.logIn();
        DialPadActivity activity = open(2009);
        dial(activity, "119");

        ShadowActivity shadow = shadowOf(activity);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals("119", shadow.getResultIntent().getStringExtra("intent_extra_phonenum"));
    }

    @Test
    public void aColleaguesMobileCallsTheColleague() {
        SignedIn.logIn();
        NativeCore core = NativeCore.get();
        core.addUser("Li Lei", "13900000002", core.addDepartment("Wuhan Office", 0));
        DialPadActivity activity = open(2010);
        dial(activity, "13900000002");

        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(PstnOutCallActivity.class.getName(), call.getComponent().getClassName());
        assertEquals("Li Lei", call.getStringExtra(PstnOutCallActivity.EXTRA_KEY_NAME));
        assertEquals("13900000002", call.getStringExtra(PstnOutCallActivity.EXTRA_KEY_NUMBER));
    }

    @Test
    public void aBlankNumberIsIgnored() {
        SignedIn.logIn();
        DialPadActivity activity = open(2009);
        dial(activity, "   ");
        assertTrue(!activity.isFinishing());
        assertEquals(null, shadowOf(activity).getResultIntent());
    }
}
