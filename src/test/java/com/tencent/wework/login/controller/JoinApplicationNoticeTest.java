package com.tencent.wework.login.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.model.pb.GrandLogin;
import com.tencent.wework.foundation.standin.CorpApplications;
import com.tencent.wework.foundation.standin.NativeCore;
import com.tencent.wework.foundation.standin.ShadowTeamService;
import com.tencent.wework.foundation.standin.SignedIn;
import com.tencent.wework.launch.WwMainActivity;
import com.tencent.wework.msg.controller.ConversationListFragmentTest;
import com.tencent.wework.msg.controller.MessageListActivity;
import com.tencent.wework.setting.MeTab;
import com.zhengwu.wuhan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The administrator hears of each application to join in the team's chat, and passes or rejects it from its card. */
@RunWith(RobolectricTestRunner.class)
public class JoinApplicationNoticeTest {

    @Test
    public void theAdministratorPassesOneApplicationAndRejectsAnotherFromTheirCards() throws InterruptedException {
        // the administrator's enterprise, created on their device, which they enter again from the launcher
        SignedIn.logIn();
        Application.getInstance().GetProfileManager().GetGrandProfileService().CreateCorp("Acme", "Li Lei", null);
        shadowOf(Looper.getMainLooper()).idle();
        GrandLogin.CorpBriefInfo corp = NativeCore.get().corpsOf(SignedIn.CODE, SignedIn.PHONE).get(0);
        ShadowTeamService.acceptNewMembers(corp.corpid, true);
        LoginNewDeviceApplyTest.logOut();
        WwMainActivity main = LoginNewDeviceApplyTest.administratorEnters();

        // two people apply on the enterprise's join page while the administrator is in the app
        CorpApplications.receive(corp, SignedIn.CODE, "13800000007", null, "Han Meimei");
        CorpApplications.receive(corp, SignedIn.CODE, "13800000009", null, "Wei Hua");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        MessageListActivity chat = ConversationListFragmentTest.openChat(main, LoginNewDeviceApplyTest.teamChat(main));
        ListView cards = chat.findViewById(R.id.message_list_view);
        View first = card(cards, 0);
        assertTrue(MeTab.texts(first).contains("Application to join the enterprise"));
        assertTrue(MeTab.texts(first).contains("Han Meimei"));
        MeTab.press(first.findViewById(R.id.operation_accept));
        View second = card(cards, 1);
        assertTrue(MeTab.texts(second).contains("Wei Hua"));
        MeTab.press(second.findViewById(R.id.operation_reject));

        assertEquals(GrandLogin.MBRSTAT_ACTIVE, CorpApplications.of(corp.corpid).get(0).status);
        assertTrue(CorpApplications.of(corp.corpid).get(0).vid != 0);
        assertEquals(GrandLogin.MBRSTAT_REJECTED, CorpApplications.of(corp.corpid).get(1).status);
        assertEquals(0L, CorpApplications.of(corp.corpid).get(1).vid);
        // the chat opened again a moment later shows the decisions, with no buttons left
        Thread.sleep(1000); // the messages tab takes one click a second
        chat = ConversationListFragmentTest.openChat(main, LoginNewDeviceApplyTest.teamChat(main));
        cards = chat.findViewById(R.id.message_list_view);
        first = card(cards, 0);
        assertTrue(MeTab.texts(first).contains(main.getString(R.string.message_list_app_admin_approval_accept)));
        assertFalse(MeTab.seen(first.findViewById(R.id.operation_accept)));
        assertTrue(MeTab.texts(card(cards, 1)).contains(main.getString(R.string.message_list_app_admin_approval_reject)));
    }

    /** The chat's card of the application at the index (of the last two), scrolled to. */
    private static View card(ListView cards, int index) {
        int position = cards.getAdapter().getCount() - 2 + index;
        cards.setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
        return cards.getChildAt(position - cards.getFirstVisiblePosition());
    }
}
