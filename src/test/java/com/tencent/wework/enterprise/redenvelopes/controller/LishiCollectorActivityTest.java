/*
 * Drives the gift flow end to end under Robolectric. openGift signs the user in with Wx bound and
 * has the shadow service issue a gift. It then opens the web screen on a trusted host and feeds
 * its bridge one queued call, expecting the app to start the collect screen. Each test presses the
 * collect icon on that screen. One follows the started detail screen and the reply sent back to
 * the page; the other has a different user take the gift first and checks the refusal dialog. The
 * page field carries the web view from openGift to the assertions, so openGift must run first in
 * each test.
 */
package com.tencent.wework.enterprise.redenvelopes.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.util.Base64;
import android.webkit.WebView;

import com.tencent.wework.common.web.JsWebActivity;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.pb.WwRedenvelopes;
import com.tencent.wework.foundation.standin.ShadowRedEnvelopesService;
import com.tencent.wework.setting.MeTab;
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
import unnamed.ScanHelper;

/** A colleague's gift, opened from its page over the web bridge: collected, its detail shows it and the page hears back. */
@RunWith(RobolectricTestRunner.class)
public class LishiCollectorActivityTest {

    /**
     * Runs every task posted to the main looper, so callbacks from the shadow services and from
     * started screens finish before the next step reads their results.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The gift's page. */
    private WebView page;

    /** Logged in with Wx bound, Bob gives a gift of 5.20 that the gift's page opens; returns the collect screen. */
    private LishiCollectorActivity openGift(WwRedenvelopes.HongBaoMsgContent[] gift) {
        // The array only holds the group that joinTeam creates; the gift needs just the sender's
        // id.
        long bob = RedEnvelopeCollectorActivityTest.joinTeam(new Conversation[1]);
        RedEnvelopeCollectorActivityTest.signInOnWx();
        // Binds with an empty callback; the idle after it lets the bind finish before the gift is
        // issued.
        EnterpriseService.getInstance().bindWechat(RuntimeEnvironment.getApplication(), (errCode, hintType, minutes, errMsg) -> { });
        idle();
        // Stores the gift in the caller's array so the tests can look up its id later; 520 is the
        // amount in hundredths, which the detail screen shows as 5.20.
        gift[0] = ShadowRedEnvelopesService.giveLishi(bob, 1, 520, "For the launch");
        // the gift's page, on a host the app trusts, asks the app to open the gift
        JsWebActivity.startWebActivity(RuntimeEnvironment.getApplication(), "Gift", "https://app." + ScanHelper.trustedHosts[0] + "/wework_admin/hongbao_lishi_recv");
        // Under Robolectric, startWebActivity only records the intent, so the screen and its web
        // view exist only once the activity is built from that recorded intent.
        JsWebActivity web = Robolectric.buildActivity(JsWebActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        idle();
        // Takes the first WebView found depth-first in the screen's view tree and keeps it in the
        // field, so the tests can later read the script the app ran on it.
        page = (WebView) RedEnvelopeCollectorActivityTest.find(web.getWindow().getDecorView(), WebView.class);
        // The bridge's message queue as JSON: one call to utility.gotoLishiRecv with callback id
        // 3, which the first test expects echoed in the reply. The gift's id, ticket and sender id
        // are taken from the issued gift.
        String queue = "[{\"__msg_type\":\"call\",\"func\":\"utility.gotoLishiRecv\",\"__callback_id\":\"3\",\"params\":{"
                + "\"verifyAppId\":\"wx01\",\"verifySignature\":\"5f2a\",\"hongbaoid\":\"" + gift[0].hongbaoid
                + "\",\"hbticket\":\"" + new String(gift[0].hbticket, StandardCharsets.UTF_8) + "\",\"tickettype\":\"1\",\"sendervid\":\"" + bob
                + "\",\"lishistatus\":\"2\",\"recvstatus\":\"0\",\"wishing\":\"For the launch\"}}]";
        // Delivers the queue the way a page would, as a URL whose tail is the queue in Base64
        // without line breaks; the client's override is called directly because no real page runs.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "mi://private/setresult/SCENE_FETCHQUEUE&"
                + Base64.encodeToString(queue.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP));
        idle();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Fails here if the bridge call did not start the collect screen.
        assertEquals(LishiCollectorActivity.class.getName(), opened.getComponent().getClassName());
        LishiCollectorActivity collector = Robolectric.buildActivity(LishiCollectorActivity.class, opened).setup().get();
        idle();
        return collector;
    }

    @Test
    public void aGiftIsCollectedAndTheDetailShowsIt() {
        // A one-slot array, so openGift can hand back the issued gift along with the screen it
        // returns.
        WwRedenvelopes.HongBaoMsgContent[] gift = { null };
        LishiCollectorActivity collector = openGift(gift);
        // Pressing the icon collects the gift, and the detail screen is expected to start after
        // it.
        MeTab.press(collector.findViewById(R.id.praise_icon));
        idle();

        Intent detail = shadowOf(collector).getNextStartedActivity();
        assertEquals(LishiDetailActivity.class.getName(), detail.getComponent().getClassName());
        LishiDetailActivity screen = Robolectric.buildActivity(LishiDetailActivity.class, detail).setup().get();
        idle();
        // The whole 520 is credited to the signed-in user, as the shadow service records it.
        assertEquals(520, ShadowRedEnvelopesService.taken(gift[0].hongbaoid, AccountManager.getVid()));
        assertTrue(RedEnvelopeCollectorActivityTest.shows(screen.getWindow().getDecorView(), "5.20"));
        assertTrue(RedEnvelopeCollectorActivityTest.shows(screen.getWindow().getDecorView(), "For the launch"));
        // the page hears back, to show the gift as collected
        assertTrue(shadowOf(page).getLastEvaluatedJavascript().contains("\"__callback_id\":\"3\",\"__params\":{\"err_code\":0}"));
    }


    @Test
    public void aGiftThatAnotherCollectedIsRefusedWithTheServersMessage() {
        WwRedenvelopes.HongBaoMsgContent[] gift = { null };
        LishiCollectorActivity collector = openGift(gift);
        // Records the gift as collected by a different id, the user's vid plus one, before the
        // press, so the collect attempt meets a gift that is already taken.
        ShadowRedEnvelopesService.collectLishi(gift[0].hongbaoid, AccountManager.getVid() + 1);
        MeTab.press(collector.findViewById(R.id.praise_icon));
        idle();

        assertTrue(RedEnvelopeCollectorActivityTest.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "collected by others"));
        // Nothing is credited to the signed-in user after the refusal.
        assertEquals(0, ShadowRedEnvelopesService.taken(gift[0].hongbaoid, AccountManager.getVid()));
        // the screen stays while its message is read, and the background closes it after
        assertFalse(collector.isFinishing());
        // Dismisses the dialog with its positive button; only after that is a press on the
        // background expected to close the screen.
        MeTab.press(ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_postive_btn));
        MeTab.press(collector.findViewById(R.id.root_view));
        assertTrue(collector.isFinishing());
    }
}
