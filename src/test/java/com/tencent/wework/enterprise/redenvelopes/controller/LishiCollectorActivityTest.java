package com.tencent.wework.enterprise.redenvelopes.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.pb.WwRedenvelopes;
import com.tencent.wework.foundation.standin.ShadowRedEnvelopesService;
import com.zhengwu.wuhan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;

import unnamed.AccountManager;
import unnamed.EnterpriseService;

/** A colleague's gift, opened from its page as the web bridge opens it: collected, and its detail shows it. */
@RunWith(RobolectricTestRunner.class)
public class LishiCollectorActivityTest {

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logged in with Wx bound, Bob gives a gift of 5.20 that the gift's page opens; returns the collect screen. */
    private static LishiCollectorActivity openGift(WwRedenvelopes.HongBaoMsgContent[] gift) {
        long bob = RedEnvelopeCollectorActivityTest.joinTeam(new Conversation[1]);
        RedEnvelopeCollectorActivityTest.signInOnWx();
        EnterpriseService.getInstance().bindWechat(RuntimeEnvironment.getApplication(), (errCode, hintType, minutes, errMsg) -> { });
        idle();
        gift[0] = ShadowRedEnvelopesService.giveLishi(bob, 1, 520, "For the launch");
        LishiCollectorActivity.launch(bob, 1, gift[0].hongbaoid, new String(gift[0].hbticket, StandardCharsets.UTF_8), 2, "For the launch");
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LishiCollectorActivity.class.getName(), opened.getComponent().getClassName());
        LishiCollectorActivity collector = Robolectric.buildActivity(LishiCollectorActivity.class, opened).setup().get();
        idle();
        return collector;
    }

    @Test
    public void aGiftIsCollectedAndTheDetailShowsIt() {
        WwRedenvelopes.HongBaoMsgContent[] gift = { null };
        LishiCollectorActivity collector = openGift(gift);
        collector.findViewById(R.id.praise_icon).performClick();
        idle();

        Intent detail = shadowOf(collector).getNextStartedActivity();
        assertEquals(LishiDetailActivity.class.getName(), detail.getComponent().getClassName());
        LishiDetailActivity screen = Robolectric.buildActivity(LishiDetailActivity.class, detail).setup().get();
        idle();
        assertEquals(520, ShadowRedEnvelopesService.taken(gift[0].hongbaoid, AccountManager.getVid()));
        assertTrue(RedEnvelopeCollectorActivityTest.shows(screen.getWindow().getDecorView(), "5.20"));
        assertTrue(RedEnvelopeCollectorActivityTest.shows(screen.getWindow().getDecorView(), "For the launch"));
    }


    @Test
    public void aGiftThatAnotherCollectedIsRefusedWithTheServersMessage() {
        WwRedenvelopes.HongBaoMsgContent[] gift = { null };
        LishiCollectorActivity collector = openGift(gift);
        ShadowRedEnvelopesService.collectLishi(gift[0].hongbaoid, AccountManager.getVid() + 1);
        collector.findViewById(R.id.praise_icon).performClick();
        idle();

        assertTrue(RedEnvelopeCollectorActivityTest.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "collected by others"));
        assertEquals(0, ShadowRedEnvelopesService.taken(gift[0].hongbaoid, AccountManager.getVid()));
        assertTrue(collector.isFinishing());
    }
}
