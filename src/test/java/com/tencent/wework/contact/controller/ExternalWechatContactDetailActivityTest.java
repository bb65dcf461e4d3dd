/*
 * Robolectric tests of the WeChat contact detail screen. Each test logs in, seeds a person through
 * ShadowContactService, and gets that person back through the account's search with the found
 * helper. It then builds the detail activity from ContactDetailActivity.buildIntent and drives it
 * by clicking views and building the next activity from each started intent. The settings screen
 * and the detail are built separately, so the settings' result is handed back to the detail with
 * receiveResult. The checks read the started intents, their extras, the profile settings and the
 * contact service.
 */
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
import com.tencent.wework.setting.MeTab;
import com.zhengwu.wuhan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The WeChat contact detail of a contact the account added: its settings open, and from them the
 * contact's remark editor; its special-notify switch; and a person not yet added is asked.
 */
@RunWith(RobolectricTestRunner.class)
public class ExternalWechatContactDetailActivityTest {

    /** The person of the mobile, as the account's search finds them. */
    private static User found(String mobile) {
        // The search answers through a callback, and a lambda cannot assign a local variable, so
        // the user is stored in an AtomicReference.
        AtomicReference<User> found = new AtomicReference<>();
        // Only users[0] is taken, so the search must return at least one user; an empty array
        // would throw inside the callback.
        ContactService.getService().SearchContact(mobile, (code, users) -> found.set(users[0]));
        // Idling the main looper runs the posted callback, so found is set before get() reads it;
        // without this the helper could return null.
        shadowOf(Looper.getMainLooper()).idle();
        return found.get();
    }

    @Test
    public void theSettingsOpenTheContactsRemarkEditor() {
        SignedIn.logIn();
        ShadowContactService.addContact("Wang Fang", "13900000009", "Hubei Trading");
        User person = found("13900000009");
        // The person is the user found by mobile; the detail class to open is passed in, and the
        // other arguments are left null or false.
        Intent intent = ContactDetailActivity.buildIntent(RuntimeEnvironment.getApplication(), person, null, null, null,
                ExternalWechatContactDetailActivity.class, false);
        // setup() runs create, start and resume, so the top bar exists before it is clicked.
        Activity detail = Robolectric.buildActivity(ExternalWechatContactDetailActivity.class, intent).setup().get();
        // The click returns the intent it started, and the next assertion checks that this intent
        // names the settings screen.
        Intent settingsIntent = MeTab.click(((TopBarView) detail.findViewById(R.id.top_bar_view)).getButton(8));
        assertEquals(ExternalWechatContactDetailSettingActivity.class.getName(), settingsIntent.getComponent().getClassName());
        Activity settings = Robolectric.buildActivity(ExternalWechatContactDetailSettingActivity.class, settingsIntent).setup().get();

        Intent remark = MeTab.click(settings.findViewById(R.id.contact_detail_setting_description_view));
        assertEquals(ContactRemarkEditActivity.class.getName(), remark.getComponent().getClassName());
        // The user goes to the remark editor as a Parcelable under "extra_key_user" and still
        // carries the seeded name.
        assertEquals("Wang Fang", ((User) remark.getParcelableExtra("extra_key_user")).getInfo().name);
    }

    @Test
    public void theSpecialNotifySwitchMakesTheContactImportant() {
        SignedIn.logIn();
        ShadowContactService.addContact("Wang Fang", "13900000009", "Hubei Trading");
        User person = found("13900000009");
        Intent intent = ContactDetailActivity.buildIntent(RuntimeEnvironment.getApplication(), person, null, null, null,
                ExternalWechatContactDetailActivity.class, false);
        Activity detail = Robolectric.buildActivity(ExternalWechatContactDetailActivity.class, intent).setup().get();
        Intent settingsIntent = MeTab.click(((TopBarView) detail.findViewById(R.id.top_bar_view)).getButton(8));
        Activity settings = Robolectric.buildActivity(ExternalWechatContactDetailSettingActivity.class, settingsIntent).setup().get();

        // Looking the switch up from the vip row picks the switch inside that row.
        MeTab.press(settings.findViewById(R.id.contact_detail_setting_vip).findViewById(R.id.common_item_switch));
        // The top bar press comes before the result is read, so the result code and intent read
        // next are the ones it leaves.
        MeTab.press(((TopBarView) settings.findViewById(R.id.top_bar_view)).getButton(1));
        shadowOf(detail).receiveResult(settingsIntent, shadowOf(settings).getResultCode(), shadowOf(settings).getResultIntent());

        // The star flag is read from the current profile's settings and keyed by the person's
        // remote id.
        assertTrue(Application.getInstance().GetProfileManager().GetCurrentProfile().getSettings()
                .isContactStar(person.getRemoteId()));
    }

    @Test
    public void addingAnOutsidePersonSendsTheVerifyRequest() {
        SignedIn.logIn();
        // The person is seeded with addPerson rather than addContact, so the search finds them but
        // they are not yet one of the account's contacts.
        ShadowContactService.addPerson("Zhang Wei", "13900000005", "Hubei Trading");
        User person = found("13900000005");

        Intent intent = ContactDetailActivity.buildIntent(RuntimeEnvironment.getApplication(), person, null, null,
                null, ExternalWechatContactDetailActivity.class, false);
        // The activity is typed as its own class so the test can reach its bottomBar field.
        ExternalWechatContactDetailActivity detail = Robolectric.buildActivity(ExternalWechatContactDetailActivity.class, intent).setup().get();
        MeTab.press(detail.bottomBar.findViewById(R.id.button3));
        // Idling for a second also runs delayed tasks, such as the check on the person that comes
        // before the verify screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // the person is checked first, then the verify request opens for them
        Intent verifyIntent = MeTab.next();
        assertEquals(FriendAddVerifyActivity.class.getName(), verifyIntent.getComponent().getClassName());
        Activity verify = Robolectric.buildActivity(FriendAddVerifyActivity.class, verifyIntent).setup().get();
        // The top bar button 32 of the verify screen sends the request; three seconds of idling
        // let the request and its reply run.
        MeTab.press(((TopBarView) verify.findViewById(R.id.top_bar_view)).getButton(32));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(ContactService.getService().IsContactApplying(person.getRemoteId()));
    }
}
