/*
 * Checks the statistics screen three ways. Collected group envelopes must be counted and summed,
 * an envelope the user sends from a group chat must appear under the sent list and open its
 * detail, and a collected gift must open the gift detail screen. Each test builds its data through
 * the collector and sender tests' helpers and the shadow service. It then sets the device clock
 * before building the statistics screen.
 */
package com.tencent.wework.enterprise.redenvelopes.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.EditText;
import android.widget.ListView;

import com.tencent.wework.foundation.logic.RedEnvelopesService;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.Message;
import com.tencent.wework.foundation.model.pb.WwRedenvelopes;
import com.tencent.wework.foundation.standin.ShadowRedEnvelopesService;
import com.tencent.wework.foundation.standin.WxSignIn;
import com.tencent.wework.msg.controller.MessageListActivity;
import com.tencent.wework.msg.controller.MessageListActivityTest;
import com.tencent.wework.setting.MeTab;
import com.zhengwu.wuhan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;
import java.text.DecimalFormat;

import unnamed.AccountManager;
import unnamed.EnterpriseService;

/** The year's statistics: the envelopes the user collected or sent, counted and summed. */
@RunWith(RobolectricTestRunner.class)
public class RedEnvelopePersonalStatisticsActivityTest {

    @Test
    public void theCollectedEnvelopesAreCountedAndSummed() {
        Conversation[] team = { null };
        long bob = RedEnvelopeCollectorActivityTest.joinTeam(team);
        RedEnvelopeCollectorActivityTest.signInOnWx();
        EnterpriseService.getInstance().bindWechat(RuntimeEnvironment.getApplication(), (errCode, hintType, minutes, errMsg) -> { });
        shadowOf(Looper.getMainLooper()).idle();
        // Two envelopes from the colleague; their ids are read back from the returned messages.
        Message first = ShadowRedEnvelopesService.send(team[0], bob, 2, 2, 500, "Lunch");
        Message second = ShadowRedEnvelopesService.send(team[0], bob, 1, 1, 120, "Coffee");
        for (Message message : new Message[] { first, second }) {
            // Collects each envelope straight through the service, with no screen involved; the
            // idle after the loop runs the callbacks.
            RedEnvelopesService.getService().unWrapHongBao(RedEnvelopeCollectorActivityTest.envelopeId(message), "", 0, null);
        }
        shadowOf(Looper.getMainLooper()).idle();
        // The expected total is what the shadow service credited to the user for both envelopes,
        // in hundredths; for example, 345 would show as 3.45.
        long total = ShadowRedEnvelopesService.taken(RedEnvelopeCollectorActivityTest.envelopeId(first), AccountManager.getVid())
                + ShadowRedEnvelopesService.taken(RedEnvelopeCollectorActivityTest.envelopeId(second), AccountManager.getVid());

        // the device's clock shows today, as the envelopes' times do
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        RedEnvelopePersonalStatisticsActivity statistics = Robolectric.buildActivity(RedEnvelopePersonalStatisticsActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = statistics.findViewById(R.id.red_envelope_list);
        assertTrue(RedEnvelopeCollectorActivityTest.shows(statistics.getWindow().getDecorView(), new DecimalFormat("0.00").format(total / 100.0f)));
        assertTrue(RedEnvelopeCollectorActivityTest.shows(statistics.getWindow().getDecorView(), "2 envelopes"));
        // under the header, the envelopes' rows, each naming its sender
        assertTrue(MeTab.seen(RedEnvelopeCollectorActivityTest.row(list, 2)));
        assertTrue(RedEnvelopeCollectorActivityTest.shows(RedEnvelopeCollectorActivityTest.row(list, 1), "Bob"));
    }

    @Test
    public void anEnvelopeSentFromAGroupChatIsListedUnderSent() {
        MessageListActivity chat = RedEnvelopeSenderActivityTest.teamChatSignedInOnWx();
        WxSignIn.get().letPay();
        Intent opened = MessageListActivityTest.pickMore(chat, 5);
        RedEnvelopeSenderActivity sender = Robolectric.buildActivity(RedEnvelopeSenderActivity.class, opened).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // the screen links the device's WeChat first
        MeTab.press(ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_postive_btn));
        ((EditText) sender.findViewById(R.id.praise_count)).setText("2");
        ((EditText) sender.findViewById(R.id.praise_total_sum)).setText("10");
        ((EditText) sender.findViewById(R.id.praise_word)).setText("Well done");
        // Pressing pay with a count of 2, a total of 10 and the wish text sends the envelope into
        // the chat.
        MeTab.press(sender.findViewById(R.id.praise_pay_button));
        // paid in WeChat, the envelope is in the chat, from the user
        ListView messages = chat.findViewById(R.id.message_list_view);
        assertTrue(RedEnvelopeCollectorActivityTest.shows(MessageListActivityTest.lastRow(messages), "Well done"));

        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        // Opens the statistics from the Me tab's red envelope entry, using the intent that its
        // click starts.
        Intent mine = MeTab.click(MeTab.open().get().findViewById(R.id.setting_red_envelope));
        RedEnvelopePersonalStatisticsActivity statistics = Robolectric.buildActivity(RedEnvelopePersonalStatisticsActivity.class, mine).setup().get();
        // Switches the screen to the envelopes the user sent.
        MeTab.press(statistics.findViewById(R.id.send_title_tv));
        ListView list = statistics.findViewById(R.id.red_envelope_list);
        // Row 0 is the header with the count, and row 1 is the envelope with the total of 10
        // entered above, shown as 10.00 yuan.
        assertTrue(RedEnvelopeCollectorActivityTest.shows(RedEnvelopeCollectorActivityTest.row(list, 0), "1 envelopes"));
        assertTrue(RedEnvelopeCollectorActivityTest.shows(RedEnvelopeCollectorActivityTest.row(list, 1), "10.00 yuan"));
        // Tapping the envelope's row starts its detail screen.
        MeTab.tap(list, 1);
        Intent detail = shadowOf(statistics).getNextStartedActivity();
        RedEnvelopeDetailActivity screen = Robolectric.buildActivity(RedEnvelopeDetailActivity.class, detail).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(RedEnvelopeCollectorActivityTest.shows(screen.getWindow().getDecorView(), "Well done"));
    }

    @Test
    public void aCollectedGiftOpensItsDetail() {
        long bob = RedEnvelopeCollectorActivityTest.joinTeam(new Conversation[1]);
        RedEnvelopeCollectorActivityTest.signInOnWx();
        EnterpriseService.getInstance().bindWechat(RuntimeEnvironment.getApplication(), (errCode, hintType, minutes, errMsg) -> { });
        shadowOf(Looper.getMainLooper()).idle();
        // Issues a gift of 520 from the colleague, then collects it directly through the service
        // with the gift's ticket.
        WwRedenvelopes.HongBaoMsgContent gift = ShadowRedEnvelopesService.giveLishi(bob, 1, 520, "For the launch");
        RedEnvelopesService.getService().unWrapLishi(gift.hongbaoid, new String(gift.hbticket, StandardCharsets.UTF_8), 1, 1, null);
        shadowOf(Looper.getMainLooper()).idle();

        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        RedEnvelopePersonalStatisticsActivity statistics = Robolectric.buildActivity(RedEnvelopePersonalStatisticsActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = statistics.findViewById(R.id.red_envelope_list);
        // the list's first row is its header
        MeTab.tap(list, 1);

        Intent detail = shadowOf(statistics).getNextStartedActivity();
        // A gift's row opens the gift detail screen, not the group envelope one.
        assertEquals(LishiDetailActivity.class.getName(), detail.getComponent().getClassName());
        LishiDetailActivity screen = Robolectric.buildActivity(LishiDetailActivity.class, detail).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(RedEnvelopeCollectorActivityTest.shows(screen.getWindow().getDecorView(), "5.20"));
    }
}
