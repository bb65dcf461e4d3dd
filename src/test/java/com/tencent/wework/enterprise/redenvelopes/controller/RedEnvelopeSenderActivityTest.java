package com.tencent.wework.enterprise.redenvelopes.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.tencent.wework.foundation.standin.ShadowRedEnvelopesService;
import com.tencent.wework.foundation.standin.SignedIn;
import com.tencent.wework.setting.MeTab;
import com.zhengwu.wuhan.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import unnamed.AppUtils;

/** Sending a red envelope in a group: count and amount are checked against the server's limits. */
@RunWith(RobolectricTestRunner.class)
public class RedEnvelopeSenderActivityTest {

    private RedEnvelopeSenderActivity activity;

    @Before
    public void setUp() {
        SignedIn.logIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RedEnvelopeSenderActivity.class);
        intent.putExtra("extra_key_is_multi", true);
        activity = Robolectric.buildActivity(RedEnvelopeSenderActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void enter(int count, String amount) {
        ((EditText) activity.findViewById(R.id.praise_count)).setText(String.valueOf(count));
        ((EditText) activity.findViewById(R.id.praise_total_sum)).setText(amount);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String topTip() {
        View panel = activity.findViewById(R.id.red_env_error_msg);
        return panel.getVisibility() == View.VISIBLE
                ? ((TextView) activity.findViewById(R.id.red_envelop_top_tip_text)).getText().toString() : "";
    }

    @Test
    public void payingWithoutWechatIsRefusedAndNothingIsOrdered() {
        enter(3, "30.00");
        assertEquals("", topTip());
        View pay = activity.findViewById(R.id.praise_pay_button);
        assertTrue(pay.isEnabled());

        MeTab.press(pay);
        shadowOf(Looper.getMainLooper()).idle();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(ShadowRedEnvelopesService.orders().isEmpty());
    }

    @Test
    public void tooManyEnvelopesOrTooMuchForOneAreRefused() {
        enter(101, "30.00");
        assertEquals(String.format(AppUtils.getString(R.string.red_envelop_random_pay_count_max_tips), 100), topTip());

        enter(1, "300.00");
        assertEquals(String.format(AppUtils.getString(R.string.red_envelop_random_pay_single_max_tips), 200), topTip());

    }
}
