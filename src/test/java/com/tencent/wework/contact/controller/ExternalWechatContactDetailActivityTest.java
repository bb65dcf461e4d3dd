package com.tencent.wework.contact.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.ContactService;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.standin.ShadowContactService;
import com.tencent.wework.foundation.standin.SignedIn;
import com.tencent.wework.friends.controller.FriendAddVerifyActivity;
import com.zhengwu.wuhan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The WeChat contact detail: its settings open, and from them the remark editor for the contact (the
 * colleague editor, as the directory puts the person in the account's own enterprise).
 */
@RunWith(RobolectricTestRunner.class)
public class ExternalWechatContactDetailActivityTest {

    @Test
    public void theSettingsOpenTheContactsRemarkEditor() {
        SignedIn.logIn();
        User person = Colleagues.add("Wang Fang", "13900000009");
        Intent intent = ContactDetailActivity.buildIntent(RuntimeEnvironment.getApplication(), person, null, null, null,
                ExternalWechatContactDetailActivity.class, false);
        Activity detail = Robolectric.buildActivity(ExternalWechatContactDetailActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((TopBarView) detail.findViewById(R.id.top_bar_view)).getButton(8).performClick();

        Intent settingsIntent = shadowOf(detail).getNextStartedActivity();
        assertEquals(ExternalWechatContactDetailSettingActivity.class.getName(), settingsIntent.getComponent().getClassName());
        Activity settings = Robolectric.buildActivity(ExternalWechatContactDetailSettingActivity.class, settingsIntent).setup().get();
        settings.findViewById(R.id.contact_detail_setting_description_view).performClick();

        Intent remark = shadowOf(settings).getNextStartedActivity();
        assertEquals(ContactRemarkColleagueEditActivity.class.getName(), remark.getComponent().getClassName());
        assertEquals("Wang Fang", ((User) remark.getParcelableExtra("extra_key_user")).getInfo().name);
    }

    @Test
    public void theSpecialNotifySwitchMakesTheContactImportant() {
        SignedIn.logIn();
        User person = Colleagues.add("Wang Fang", "13900000009");
        Intent intent = ContactDetailActivity.buildIntent(RuntimeEnvironment.getApplication(), person, null, null, null,
                ExternalWechatContactDetailActivity.class, false);
        Activity detail = Robolectric.buildActivity(ExternalWechatContactDetailActivity.class, intent).setup().get();
        ((TopBarView) detail.findViewById(R.id.top_bar_view)).getButton(8).performClick();
        Intent settingsIntent = shadowOf(detail).getNextStartedActivity();
        Activity settings = Robolectric.buildActivity(ExternalWechatContactDetailSettingActivity.class, settingsIntent).setup().get();

        settings.findViewById(R.id.contact_detail_setting_vip).findViewById(R.id.common_item_switch).performClick();
        ((TopBarView) settings.findViewById(R.id.top_bar_view)).getButton(1).performClick();
        shadowOf(detail).receiveResult(settingsIntent, shadowOf(settings).getResultCode(), shadowOf(settings).getResultIntent());

        assertTrue(Application.getInstance().GetProfileManager().GetCurrentProfile().getSettings()
                .isContactStar(person.getRemoteId()));
    }

    @Test
    public void addingAnOutsidePersonSendsTheVerifyRequest() {
        SignedIn.logIn();
        ShadowContactService.addPerson("Zhang Wei", "13900000005", "Hubei Trading");
        AtomicReference<User> found = new AtomicReference<>();
        ContactService.getService().SearchContact("13900000005", (code, users) -> found.set(users[0]));
        shadowOf(Looper.getMainLooper()).idle();

        Intent intent = ContactDetailActivity.buildIntent(RuntimeEnvironment.getApplication(), found.get(), null, null,
                null, ExternalWechatContactDetailActivity.class, false);
        ExternalWechatContactDetailActivity detail = Robolectric.buildActivity(ExternalWechatContactDetailActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        detail.bottomBar.findViewById(R.id.button3).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // the person is checked first, then the verify request opens for them
        Intent verifyIntent = shadowOf(detail).getNextStartedActivity();
        assertEquals(FriendAddVerifyActivity.class.getName(), verifyIntent.getComponent().getClassName());
        Activity verify = Robolectric.buildActivity(FriendAddVerifyActivity.class, verifyIntent).setup().get();
        ((TopBarView) verify.findViewById(R.id.top_bar_view)).getButton(32).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(ContactService.getService().IsContactApplying(found.get().getRemoteId()));
    }
}
