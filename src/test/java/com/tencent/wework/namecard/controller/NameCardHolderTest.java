package com.tencent.wework.namecard.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.tencent.wework.contact.controller.Colleagues;
import com.tencent.wework.contact.controller.ContactDetailActivity;
import com.tencent.wework.foundation.standin.ShadowContactService;
import com.tencent.wework.setting.InCorp;
import com.tencent.wework.setting.MeTab;
import com.tencent.wework.setting.controller.UserRealNameCardIdCheckActivity;
import com.zhengwu.wuhan.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import unnamed.AppUtils;

/** A card whose mobile is a known person's: its detail's header shows the person and adds or opens them. */
@RunWith(RobolectricTestRunner.class)
public class NameCardHolderTest {

    @Before
    public void setUp() {
        InCorp.logIn();
    }

    /** The screen of the detail of a card typed with the mobile, opened as the editor opens it. */
    private static View detail(String mobile) {
        Intent intent = NameCardJobsTest.addByHand("Zhang Wei", "Hubei Trading",
                AppUtils.getString(R.string.name_card_item_title_mobile), mobile);
        Activity card = Robolectric.buildActivity(NameCardDetailActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return card.getWindow().getDecorView();
    }

    /** A new user of the enterprise is asked for the real-name check before adding an outsider: its confirm opens the check. */
    @Test
    public void aCardOfAPersonNotYetAddedOffersToAddThem() {
        ShadowContactService.addPerson("Zhang Wei", "13900000005", "Hubei Trading");
        // the header's button, by its word
        MeTab.press(NameCardJobsTest.button(detail("13900000005"), AppUtils.getString(R.string.add_contact)));
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(Colleagues.shows(dialog, AppUtils.getString(R.string.friend_add_dialog_realname_rejected_content)));
        Intent check = MeTab.click(NameCardJobsTest.button(dialog, AppUtils.getString(R.string.do_check)));
        assertEquals(UserRealNameCardIdCheckActivity.class.getName(), check.getComponent().getClassName());
    }

    @Test
    public void aCardOfAContactShowsThemWithTheirCompanyAndOpensTheirDetail() {
        ShadowContactService.addContact("Wang Fang", "13900000005", "Jiangxi Steel");
        View header = detail("13900000005");
        View row = header.findViewById(R.id.card_info_corp_container);
        assertTrue(MeTab.seen(row));
        assertTrue(Colleagues.shows(row, "Wang Fang") && Colleagues.shows(row, "Jiangxi Steel"));
        Activity contact = Robolectric.buildActivity(ContactDetailActivity.class, MeTab.click(row)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Colleagues.shows(contact.getWindow().getDecorView(), "Wang Fang"));
    }
}
