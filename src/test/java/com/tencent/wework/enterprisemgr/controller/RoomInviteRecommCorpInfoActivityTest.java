/*
 * Robolectric tests cover the page that recommends the enterprise whose Wx group holds the
 * registering phone. recommended() signs in, adds the group member to CorpRecommendations with its
 * accepted flag, fills in the register screen's phone and mail, presses enter and builds the
 * recommendation page from the intent the register screen started. The tests then check where each
 * button leads: to the staff profile with the mail when the enterprise takes new members, to a
 * refusing dialog with no new screen when it does not, and to the create screen once "not mine" is
 * confirmed. A page opened with no kept recommendation finishes at once.
 */
package com.tencent.wework.enterprisemgr.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.tencent.wework.common.views.InternationalPhoneNumberLineView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.foundation.standin.CorpRecommendations;
import com.tencent.wework.foundation.standin.SignedIn;
import com.tencent.wework.setting.MeTab;
import com.zhengwu.wuhan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import unnamed.AppUtils;

/**
 * A new user whose phone is in an enterprise's Wx group registers: the server recommends that
 * enterprise, which the user joins (when it takes new members) or, not theirs, goes on creating.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomInviteRecommCorpInfoActivityTest {
    /**
     * The phone typed on the register screen, the same one registered with CorpRecommendations
     * under country code 86 as a member of Harbour Office's group.
     */
    private static final String PHONE = "13800000021";
    /**
     * The mail typed at registration, which later screens must receive unchanged under
     * extra_corp_mail.
     */
    private static final String MAIL = "lilei@harbour.com";

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The register screen (phone and mail) sends its request; the server recommends the group's enterprise. */
    private static RoomInviteRecommCorpInfoActivity recommended(boolean accepted) {
        SignedIn.logIn();
        // accepted decides the branch: true leads to joining, false to the refusing dialog.
        CorpRecommendations.addRoomMember("Harbour Office", "Wang Fang", accepted, "86", PHONE);
        EnterpriseRegisterInfoActivity register = Robolectric.buildActivity(EnterpriseRegisterInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EnterpriseRegisterInfoActivity.class)).setup().get();
        ((InternationalPhoneNumberLineView) register.findViewById(R.id.international_phone_number_view))
                .getController().getPhoneNumberInput().setText(PHONE);
        ((EditText) register.findViewById(R.id.et_corp_mail)).setText(MAIL);
        MeTab.press(register.findViewById(R.id.enter_button));
        // The register screen's enter button must have started the recommendation page.
        Intent next = EnterpriseCreateActivityTest.next(register);
        assertEquals(RoomInviteRecommCorpInfoActivity.class.getName(), next.getComponent().getClassName());
        RoomInviteRecommCorpInfoActivity room = Robolectric.buildActivity(RoomInviteRecommCorpInfoActivity.class, next).setup().get();
        // The page's card names the group's enterprise as it was registered above.
        assertEquals("Harbour Office", ((TextView) room.findViewById(R.id.card_corp_name)).getText().toString());
        return room;
    }

    @Test
    public void theUserJoinsTheGroupsEnterpriseWithTheirName() {
        RoomInviteRecommCorpInfoActivity room = recommended(true);
        MeTab.press(room.findViewById(R.id.enter_button));

        Intent profile = EnterpriseCreateActivityTest.next(room);
        assertEquals(EnterpriseStaffProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(MAIL, profile.getStringExtra("extra_corp_mail"));
        // The staff profile screen must receive type 2 for this join; 0 is only the fallback when
        // the extra is missing.
        assertEquals(2, profile.getIntExtra("extra_type", 0));
    }

    @Test
    public void theTopBarsBackButtonLeavesTheRecommendation() {
        RoomInviteRecommCorpInfoActivity room = recommended(true);
        MeTab.press(((TopBarView) room.findViewById(R.id.top_bar_view)).getButton(TopBarView.LEFT_BUTTON_1));
        // The left button leaves the page with no further screen checked.
        assertTrue(room.isFinishing());
    }

    /** An enterprise that takes no new members refuses; "not mine" goes on to create one with the mail. */
    @Test
    public void aClosedEnterpriseRefusesAndTheUserGoesOnCreating() {
        RoomInviteRecommCorpInfoActivity room = recommended(false);
        MeTab.press(room.findViewById(R.id.enter_button));
        assertEquals(AppUtils.getString(R.string.room_recomm_corp_not_allow_new_member_join_dialog_content, "Harbour Office"),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_msg)).getText().toString());
        // The refusal starts no screen.
        assertNull(EnterpriseCreateActivityTest.next(room));

        // The bottom link is the "not mine" choice; once its dialog's positive button is pressed,
        // the page starts the create screen with the mail and finishes.
        MeTab.press(room.findViewById(R.id.bottom_link_btn));
        MeTab.press(ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_postive_btn));
        Intent create = EnterpriseCreateActivityTest.next(room);
        assertEquals(EnterpriseCreateActivity.class.getName(), create.getComponent().getClassName());
        assertEquals(MAIL, create.getStringExtra("extra_corp_mail"));
        assertTrue(room.isFinishing());
    }

    /** Opened again once the process was restarted, with no recommendation kept, the page closes. */
    @Test
    public void withoutARecommendationThePageCloses() {
        SignedIn.logIn();
        // A null recommendation is the state that a newly started process holds.
        unnamed.EnterpriseManager.getInstance().setVirtualRecommCorp(null); // what a new process holds
        RoomInviteRecommCorpInfoActivity room = Robolectric.buildActivity(RoomInviteRecommCorpInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RoomInviteRecommCorpInfoActivity.class)).setup().get();
        // With nothing to show, the page finishes during setup.
        assertTrue(room.isFinishing());
    }
}
