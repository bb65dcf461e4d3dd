/*
 * Runs the gift pay-code path. First a login scanner is built, the user joins a team, and Wx is
 * installed, signed in and bound. Then a decoded URL made of the first trusted host, the gift path
 * and an id is handed to the scanner. The scan places an order in the shadow red-envelope service
 * and, with the payment not made, records a start of BuyLishiFailedActivity. That page must show
 * the send-payment-request failure tip.
 */
package com.tencent.wework.enterprise.redenvelopes.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;

import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.standin.ShadowRedEnvelopesService;
import com.tencent.wework.login.controller.LoginScannerActivity;
import com.zhengwu.wuhan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.EnterpriseService;
import unnamed.ScanHelper;

/** A gift's pay code scanned: the gift is ordered, its payment is not made, and the failure page tells why. */
@RunWith(RobolectricTestRunner.class)
public class BuyLishiFailedActivityTest {

    @Test
    public void aScannedGiftIsOrderedAndItsUnpaidPaymentShowsTheFailure() {
        // the phone is on silent: the scanner vibrates instead of beeping
        ((AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE))
                .setRingerMode(AudioManager.RINGER_MODE_SILENT);
        // The scanner is built first, but only its decode callback is used, after the account
        // setup below.
        LoginScannerActivity scanner = Robolectric.buildActivity(LoginScannerActivity.class).setup().get();
        // joinTeam is called for its login, corp and engine setup. The one-slot array receives the
        // team chat, which this test does not use.
        RedEnvelopeCollectorActivityTest.joinTeam(new Conversation[1]);
        RedEnvelopeCollectorActivityTest.signInOnWx();
        // The bind callback ignores its result, and the idle after it lets the bind finish before
        // the scan.
        EnterpriseService.getInstance().bindWechat(RuntimeEnvironment.getApplication(), (errCode, hintType, minutes, errMsg) -> { });
        shadowOf(Looper.getMainLooper()).idle();

        // the gift's pay code, on a host the scanner trusts
        scanner.onDecodeResult("https://" + ScanHelper.trustedHosts[0] + ScanHelper.LOGIN_SCAN_LISHI_URL + "gift42", "QR_CODE", null, false, false);
        shadowOf(Looper.getMainLooper()).idle();
        // The first order carries gift42, so the scan took the id from the end of the URL.
        assertEquals("gift42", ShadowRedEnvelopesService.orders().get(0).hongbaoId);

        // The failure screen's intent is recorded on the application and built by hand.
        Intent failed = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BuyLishiFailedActivity.class.getName(), failed.getComponent().getClassName());
        BuyLishiFailedActivity screen = Robolectric.buildActivity(BuyLishiFailedActivity.class, failed).setup().get();
        // The tip is read from resources, so the check does not depend on the locale.
        assertTrue(RedEnvelopeCollectorActivityTest.shows(screen.getWindow().getDecorView(),
                screen.getString(R.string.red_envelop_pay_error_send_pay_req_fail_tips)));
    }
}
