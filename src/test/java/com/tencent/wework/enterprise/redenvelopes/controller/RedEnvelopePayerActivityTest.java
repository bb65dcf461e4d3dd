/*
 * Robolectric test of RedEnvelopePayerActivity opened for a single colleague. It reads the amount
 * the screen shows and checks the confirm button's label. It then confirms and checks three
 * things: the latest toast carries the same amount, a dialog is showing, and the activity keeps
 * running. Finally it presses cancel and expects the activity to finish. The steps run in order on
 * one activity, so the cancel check relies on the confirm having left the activity open.
 */
package com.tencent.wework.enterprise.redenvelopes.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.tencent.wework.foundation.standin.SignedIn;
import com.tencent.wework.setting.MeTab;
import com.zhengwu.wuhan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.DecimalFormat;
import java.util.Arrays;

/** The payer offers an amount for one colleague; confirming hands that amount on and waits, cancelling leaves. */
@RunWith(RobolectricTestRunner.class)
public class RedEnvelopePayerActivityTest {

    @Test
    public void theConfirmHandsOnTheShownAmountAndWaits() {
        SignedIn.logIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RedEnvelopePayerActivity.class)
                .putExtra("extra_key_single_vid", 7L);
        // setup() drives the activity through create, start and resume, so its views are filled
        // before they are read.
        RedEnvelopePayerActivity payer = Robolectric.buildActivity(RedEnvelopePayerActivity.class, intent).setup().get();
        String shown = ((TextView) payer.findViewById(R.id.red_envelope_sum)).getText().toString();
        // one of the amounts that the server's config offers
        assertTrue(Arrays.asList("1.11", "2.22", "6.66", "8.88").contains(shown));
        assertEquals(payer.getString(R.string.red_envelop_praise),
                ((TextView) payer.findViewById(R.id.red_envelop_confirm)).getText().toString());

        MeTab.press(payer.findViewById(R.id.red_envelop_confirm));
        // Running the main looper's queued tasks lets what the confirm posted take place before
        // the asserts.
        shadowOf(Looper.getMainLooper()).idle();
        // The toast is parsed as a float and formatted back with two decimals, so a toast of
        // "6.660" still equals a shown "6.66".
        assertEquals(shown, new DecimalFormat("0.00").format(Float.parseFloat(ShadowToast.getTextOfLatestToast())));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(payer.isFinishing());

        // The cancel button is looked up again on the same activity that the confirm left running.
        MeTab.press(payer.findViewById(R.id.red_envelope_payer_cancel));
        assertTrue(payer.isFinishing());
    }
}
