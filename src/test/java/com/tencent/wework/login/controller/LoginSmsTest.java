/*
 * Drives SMS code login through the app's own screens and holds helpers that other login tests
 * import. entryFromTheLauncher reaches the login entry; typeNumber and logInBySms walk the two SMS
 * steps. choose taps a menu item by its text, nextScreen reads the next started screen, and find
 * and text search view trees. Each screen is built with Robolectric from the intent the screen
 * before started, so tests keep the order: launcher, entry, step 1, step 2, then the enterprise
 * card or list. Codes come from NativeCore's last captcha for +86 and the number. LoginServer
 * supplies accounts and enterprises, and AccountManager tells whether the login went through.
 */
package com.tencent.wework.login.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.wework.common.views.SwitchTab;
import com.tencent.wework.contact.controller.Colleagues;
import com.tencent.wework.contact.controller.ContactDetailActivity;
import com.tencent.wework.enterprise.worklog.controller.LogEditActivity;
import com.tencent.wework.enterprise.worklog.controller.LogListActivity;
import com.tencent.wework.enterprisemgr.controller.LocalLoginEnterpriseListActivity;
import com.tencent.wework.enterprisemgr.controller.LocalNormalEnterpriseInfoActivity;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.ConversationService;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.standin.LoginServer;
import com.tencent.wework.launch.WwMainActivity;
import com.tencent.wework.login.views.MultiInputView;
import com.tencent.wework.foundation.standin.NativeCore;
import com.tencent.wework.setting.MeTab;
import com.tencent.wework.setting.Workbench;
import com.tencent.wework.setting.controller.SettingDetailActivity;
import com.zhengwu.wuhan.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import unnamed.AccountManager;

/**
 * Login by phone number and SMS code: the entry screen finds the organization's login server, the
 * first step sends a code to the number, the second step logs the phone in with that code.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginSmsTest {
    /**
     * The number each test logs in with, unless it types another.
     */
    private static final String PHONE = "13800000002";
    /** The login screen that the entry screen opened. */
    private LoginRememberLocalAccountActivity entry;

    /**
     * Every test starts at the login entry the launcher opens, kept in entry for the helpers that
     * take it.
     */
    @Before
    public void enterTheOrganization() {
        entry = entryFromTheLauncher();
    }

    /**
     * The login entry as a user reaches it: the launcher, its permissions granted, opens the
     * beginning screen, whose button finds the organization's login server and opens the entry;
     * once that server is known, the launcher opens the entry itself.
     */
    public static LoginRememberLocalAccountActivity entryFromTheLauncher() {
        // Granted before the launcher is built, so its start runs with these permissions already
        // held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        Robolectric.buildActivity(WwMainActivity.class).setup();
        // One second of main looper time lets the launcher's start post and open its next screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Started intents without a component are skipped until one names a screen.
        Intent entry = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (entry.getComponent() == null) {
            entry = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        // The beginning screen shows only while the server is unknown; in either case the screen
        // reached must be the remembered-account entry.
        if (LoginBeginningActivity.class.getName().equals(entry.getComponent().getClassName())) {
            LoginBeginningActivity beginning = Robolectric.buildActivity(LoginBeginningActivity.class, entry).setup().get();
            MeTab.press(beginning.findViewById(R.id.login_beginning_btn));
            entry = nextScreen(beginning);
        }
        assertEquals(LoginRememberLocalAccountActivity.class.getName(), entry.getComponent().getClassName());
        return Robolectric.buildActivity(LoginRememberLocalAccountActivity.class, entry).setup().get();
    }

    /** Logs the number in by the SMS code, chosen in the entry's menu of other login ways; the code's screen. */
    public static LoginSmsStep2Activity logInBySms(LoginRememberLocalAccountActivity entry, String phone) {
        // Opens step 1 from the entry's menu and presses it to send a code. Then builds step 2
        // from the started intent and submits the code NativeCore recorded; callers read the
        // following screen from the returned step 2.
        LocalLoginAuthActivity auth = typeNumber(entry, phone);
        MeTab.press(auth.findViewById(R.id.action_btn));
        LoginSmsStep2Activity step2 = Robolectric.buildActivity(LoginSmsStep2Activity.class, nextScreen(auth)).setup().get();
        step2.mVerifyInputView.getInputView().setText(NativeCore.get().lastCaptcha("86", phone));
        MeTab.press(step2.findViewById(R.id.next_action));
        return step2;
    }

    /** Chooses the item of the text in the menu shown. */
    public static void choose(String item) {
        // Finds the first TextView whose text equals item in the latest dialog, then climbs to the
        // nearest ancestor with a click listener. This way the press reaches the row that holds
        // the label.
        View view = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), item);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        MeTab.press(view);
    }


    @Test
    public void smsCodeLogsThePhoneIn() {
        LocalLoginAuthActivity step1 = typeNumber(entry, PHONE);
        MeTab.press(step1.findViewById(R.id.action_btn));

        // Pressing step 1 sends the code: the next screen is step 2, and NativeCore now holds a
        // code for the number.
        Intent next = nextScreen(step1);
        assertEquals(LoginSmsStep2Activity.class.getName(), next.getComponent().getClassName());
        String code = NativeCore.get().lastCaptcha("86", PHONE);
        assertNotNull(code);

        LoginSmsStep2Activity step2 = Robolectric.buildActivity(LoginSmsStep2Activity.class, next).setup().get();
        // Step 2's title shows the number in international form, +86, then the digits grouped
        // three, four and four.
        assertTrue(text(step2.mBigTitleView).contains("+86 138 0000 0002"));
        step2.mVerifyInputView.getInputView().setText(code);
        MeTab.press(step2.findViewById(R.id.next_action));

        assertTrue(AccountManager.isLoggedIn());
        // The current profile's account string holds the number after a '-', so element 1 of the
        // split is compared with PHONE.
        assertEquals(PHONE, Application.getInstance().GetProfileManager().GetCurrentProfile().account().split("-")[1]);
        Intent entered = nextScreen(step2);
        assertEquals(LocalNormalEnterpriseInfoActivity.class.getName(), entered.getComponent().getClassName());
    }

    @Test
    public void severalEnterprisesAreListedAndTheChosenOneIsEntered() {
        // PHONE belongs to two enterprises, and River Office also gets the member of another
        // number. That makes its count 2, against Harbour Office's 1.
        LoginServer.get().addCorp("86", PHONE, "Harbour Office");
        long chosen = LoginServer.get().addCorp("86", PHONE, "River Office");
        LoginServer.get().addMember("86", "13800000012", chosen);
        LocalLoginEnterpriseListActivity list = enterpriseListAfterSmsLogin();
        // each row shows how many members the enterprise has
        assertEquals("1", memberCount(list, "Harbour Office"));
        assertEquals("2", memberCount(list, "River Office"));
        // Choosing River Office opens its card directly and makes its id AccountManager's corp id.
        Intent entered = choose(list, "River Office");

        assertEquals(LocalNormalEnterpriseInfoActivity.class.getName(), entered.getComponent().getClassName());
        assertEquals(chosen, AccountManager.getCorpId());
        LocalNormalEnterpriseInfoActivity info = Robolectric.buildActivity(LocalNormalEnterpriseInfoActivity.class, entered).setup().get();
        assertTrue(text(info).contains("River Office"));
    }

    @Test
    public void anEnterpriseWithAMemberPasswordIsEnteredWithIt() {
        LoginServer.get().addCorp("86", PHONE, "Harbour Office");
        // River Office gets a member password here, so choosing it opens the password screen
        // instead of the card.
        long chosen = LoginServer.get().addCorp("86", PHONE, "River Office", "riverpass1");
        Intent ask = choose(enterpriseListAfterSmsLogin(), "River Office");

        assertEquals(LoginSidAuthVidPwdActivity.class.getName(), ask.getComponent().getClassName());
        LoginSidAuthVidPwdActivity password = Robolectric.buildActivity(LoginSidAuthVidPwdActivity.class, ask).setup().get();
        assertTrue(text(password).contains("River Office"));
        MultiInputView input = password.findViewById(R.id.password_input_view);
        input.getmLowerEditText().setText("wrongpass");
        // A wrong password toasts login_fail and starts no screen; the same screen then accepts
        // the right one.
        MeTab.press(password.findViewById(R.id.login_password_modification_button));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.login_fail), ShadowToast.getTextOfLatestToast());
        assertNull(nextScreen(password));

        input.getmLowerEditText().setText("riverpass1");
        MeTab.press(password.findViewById(R.id.login_password_modification_button));
        assertEquals(chosen, AccountManager.getCorpId());
        Intent entered = nextScreen(password);
        assertEquals(LocalNormalEnterpriseInfoActivity.class.getName(), entered.getComponent().getClassName());
        // the card, and then the "me" tab, show the enterprise entered
        LocalNormalEnterpriseInfoActivity info = Robolectric.buildActivity(LocalNormalEnterpriseInfoActivity.class, entered).setup().get();
        assertTrue(text(info).contains("River Office"));
        assertFalse(text(info).contains("Harbour Office"));
        // The enter button starts the main screen. Window focus and five seconds of looper time
        // let it load before the "me" tab is pressed.
        MeTab.press(info.findViewById(R.id.enter_button));
        Intent main = nextScreen(info);
        assertEquals(WwMainActivity.class.getName(), main.getComponent().getClassName());
        WwMainActivity activity = Robolectric.buildActivity(WwMainActivity.class, main).setup().get();
        activity.onWindowFocusChanged(true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // The switch tab's child at index 3 is pressed, and its my-enterprise row must name River
        // Office.
        MeTab.press(((SwitchTab) activity.findViewById(R.id.switch_tab)).getChildAt(3));
        assertTrue(text(activity.findViewById(R.id.setting_my_enterprise)).contains("River Office"));
    }

    /**
     * Sign out from the settings lands on the remembered number's login screen, where the SMS way
     * from its menu shows the code input, and the code sent logs back into the same enterprise, with the
     * chat and the colleague of before.
     */
    @Test
    public void aUserLoggedOutInTheSettingsLogsBackInByTheCodeOnTheScreenShown() {
        // Logs in, then adds Bob to the root department, so there is a colleague to find after
        // signing back in.
        Intent card = nextScreen(logInBySms(entry, PHONE));
        long bob = NativeCore.get().addUser("Bob", "13900000002", NativeCore.get().rootDepartment());
        LocalNormalEnterpriseInfoActivity info = Robolectric.buildActivity(LocalNormalEnterpriseInfoActivity.class, card).setup().get();
        String corp = text(info);
        // The lookup answers through a callback, so a one-element array carries the found users
        // out of the lambda. The idle after it lets the callback run before users[0] is read.
        User[][] users = { null };
        Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetDepartmentService()
                .GetUserByIdWithScene(new long[] { bob }, 0, 0L, "", (errorCode, found) -> users[0] = found);
        idle();
        // A conversation named Team with Bob is created before sign-out, so the main screen after
        // the new login must list it.
        ConversationService.getService().CreateConversation("Team", users[0], null, (errorCode, conversation, message) -> { });
        idle();
        // After sign-out, the entry's menu switches this same screen to SMS. code_re_get sends a
        // new code, and the login button submits it.
        LoginRememberLocalAccountActivity again = signOutInTheSettings();
        MeTab.press(again.findViewById(R.id.more));
        choose(again.getString(R.string.login_by_sms_textview));
        MeTab.press(again.findViewById(R.id.code_re_get));
        again.mSmsVerifyInputLayout.getInputView().setText(NativeCore.get().lastCaptcha("86", PHONE));
        MeTab.press(again.mLoginBtn);

        assertTrue(AccountManager.isLoggedIn());
        // The card after logging back in comes from MeTab.next rather than from this screen's
        // started intents.
        Intent cardAgain = MeTab.next();
        assertEquals(LocalNormalEnterpriseInfoActivity.class.getName(), cardAgain.getComponent().getClassName());
        LocalNormalEnterpriseInfoActivity infoAgain = Robolectric.buildActivity(LocalNormalEnterpriseInfoActivity.class, cardAgain).setup().get();
        // The card's whole text must match the first card's, so the same enterprise was entered
        // again.
        assertEquals(corp, text(infoAgain));
        MeTab.press(infoAgain.findViewById(R.id.enter_button));
        // the chat and the colleague of before come back
        WwMainActivity main = Robolectric.buildActivity(WwMainActivity.class, nextScreen(infoAgain)).setup().get();
        main.onWindowFocusChanged(true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(text(main.findViewById(R.id.conversation_list)).contains("Team"));
        MeTab.press(((SwitchTab) main.findViewById(R.id.switch_tab)).getChildAt(1));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNotNull(Colleagues.row(main.findViewById(R.id.contact_list), "Bob"));
    }

    /** Signs out from the settings' exit row and its confirm; the login screen that follows. */
    private static LoginRememberLocalAccountActivity signOutInTheSettings() {
        // Presses the exit row to open a dialog holding a list. The label for leaving the current
        // account is found and climbed to the list's direct child, then tapped at that child's
        // position. Last comes the confirm dialog's OK.
        SettingDetailActivity settings = MeTab.settings();
        MeTab.press(settings.findViewById(R.id.setting_exit));
        View row = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), settings.getString(R.string.setting_exit_current_account));
        while (!(row.getParent() instanceof ListView)) {
            row = (View) row.getParent();
        }
        MeTab.tap((ListView) row.getParent(), ((ListView) row.getParent()).getPositionForView(row));
        choose(settings.getString(R.string.common_ok));
        assertFalse(AccountManager.isLoggedIn());

        // Skips the screens started on the way until the remembered-account login screen.
        Intent shown = MeTab.next();
        while (!LoginRememberLocalAccountActivity.class.getName().equals(shown.getComponent().getClassName())) {
            shown = MeTab.next();
        }
        return Robolectric.buildActivity(LoginRememberLocalAccountActivity.class, shown).setup().get();
    }

    /** A member signed in after another signed out in the settings opens the work log's editor without the other's draft. */
    @Test
    public void theNextMemberSignedInAfterASignOutDoesNotGetTheDraftOfTheOneBefore() {
        // A second account with a password, so it can log in by password after the first member
        // signs out.
        LoginServer.get().createAccount("86", "13800000012", "abc12345");
        contactsTab(nextScreen(logInBySms(entry, PHONE)));
        // Types a draft in a new log, then destroys the editor; that text must not reach the next
        // member's editor.
        ActivityController<LogEditActivity> editor = workLogEditor();
        ((EditText) editor.get().findViewById(R.id.content_edit)).setText("Half a plan");
        editor.pause().stop().destroy();

        // the other member's password, new on this device, then the code to their mobile
        LocalLoginAuthActivity auth = LocalLoginTest.logInByAccount(signOutInTheSettings(), "13800000012", "abc12345");
        LoginSafeVerifyInfoActivity info = Robolectric.buildActivity(LoginSafeVerifyInfoActivity.class, nextScreen(auth)).setup().get();
        MeTab.press(info.findViewById(R.id.action_btn));
        LoginSafeVerifyChooseMobileActivity mobile = Robolectric.buildActivity(LoginSafeVerifyChooseMobileActivity.class, nextScreen(info)).setup().get();
        MeTab.press(mobile.findViewById(R.id.action_btn_first));
        LoginSafeVerifySMSCodeInputActivity code = Robolectric.buildActivity(LoginSafeVerifySMSCodeInputActivity.class, nextScreen(mobile)).setup().get();
        code.mVerifyInputView.getInputView().setText(NativeCore.get().lastCaptcha("86", "13800000012"));
        MeTab.press(code.findViewById(R.id.next_action));
        contactsTab(nextScreen(code));

        // The second member's new-log editor must open with an empty content field.
        assertEquals("", ((EditText) workLogEditor().get().findViewById(R.id.content_edit)).getText().toString());
    }

    /** The editor of a new log, opened over the work log that the workbench's row opened. */
    private static ActivityController<LogEditActivity> workLogEditor() {
        // Workbench.open gives the intent of the workbench row, which LogListActivity is built
        // from. The idle after each build lets posted loading finish before the next step.
        LogListActivity list = Robolectric.buildActivity(LogListActivity.class, Workbench.open(R.string.work_log_app_title)).setup().get();
        idle();
        // EXTRA_CREATE set to true opens the editor for a new log rather than an existing one.
        ActivityController<LogEditActivity> editor = Robolectric.buildActivity(LogEditActivity.class,
                new Intent(list, LogEditActivity.class).putExtra(LogEditActivity.EXTRA_CREATE, true)).setup();
        idle();
        return editor;
    }

    /**
     * The organization's enterprise shows on the contact tab as its department, under its name,
     * with the user signed in by SMS in it; a second phone signed in afterwards finds the first
     * user there too and opens their detail.
     */
    @Test
    public void theContactTabListsTheSignedInUsersInTheOrganizationsDepartment() {
        // Logs in by SMS and opens the contacts tab. The user's display name is taken from
        // AccountManager to find their row.
        WwMainActivity first = contactsTab(nextScreen(logInBySms(entry, PHONE)));
        String name = AccountManager.getUserName();
        // the organization that the launcher's beginning screen found by its name
        assertEquals("wuhancity", Colleagues.shown(first).getTopBar().getButton(2).getText().toString());
        assertNotNull(Colleagues.row(first.findViewById(R.id.contact_list), name));

        // After a full log out, the launcher opens the entry directly, since the server is known
        // by now. Its change-account item leads to the login of another number.
        LoginNewDeviceApplyTest.logOut();
        LoginRememberLocalAccountActivity again = entryFromTheLauncher();
        MeTab.press(again.findViewById(R.id.more));
        choose(again.getString(R.string.login_change_account));
        LocalLoginAuthActivity other = Robolectric.buildActivity(LocalLoginAuthActivity.class, nextScreen(again)).setup().get();
        // The click switches this screen to SMS login, and the action button's click gives the
        // step 2 intent directly.
        MeTab.click(other.findViewById(R.id.login_with_sms_view));
        other.mInternationalPhoneView.getController().getPhoneNumberInput().setText("13800000012");
        LoginSmsStep2Activity code = Robolectric.buildActivity(LoginSmsStep2Activity.class, MeTab.click(other.findViewById(R.id.action_btn))).setup().get();
        code.mVerifyInputView.getInputView().setText(NativeCore.get().lastCaptcha("86", "13800000012"));
        MeTab.press(code.findViewById(R.id.next_action));
        WwMainActivity second = contactsTab(nextScreen(code));
        assertEquals("wuhancity", Colleagues.shown(second).getTopBar().getButton(2).getText().toString());
        // The second user shows under their number. Tapping the first user's row must open a
        // ContactDetailActivity that names them.
        assertNotNull(Colleagues.row(second.findViewById(R.id.contact_list), "13800000012"));
        assertTrue(Colleagues.tap(Colleagues.shown(second), name));
        Intent detail = MeTab.next();
        while (!ContactDetailActivity.class.getName().equals(detail.getComponent().getClassName())) {
            detail = MeTab.next();
        }
        ContactDetailActivity opened = Robolectric.buildActivity(ContactDetailActivity.class, detail).setup().get();
        assertTrue(text(opened).contains(name));
    }

    /** The card of the enterprise entered, its enter button, then the main screen's contact tab. */
    private static WwMainActivity contactsTab(Intent card) {
        // Builds the card and presses enter, then builds the main screen from the intent that
        // press started.
        LocalNormalEnterpriseInfoActivity info = Robolectric.buildActivity(LocalNormalEnterpriseInfoActivity.class, card).setup().get();
        MeTab.press(info.findViewById(R.id.enter_button));
        WwMainActivity main = Robolectric.buildActivity(WwMainActivity.class, nextScreen(info)).setup().get();
        main.onWindowFocusChanged(true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // Child 1 of the switch tab is the contacts tab; one more second of looper time lets its
        // list fill.
        MeTab.press(((SwitchTab) main.findViewById(R.id.switch_tab)).getChildAt(1));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return main;
    }

    /** Logs the phone in by its SMS code, to the list of its enterprises. */
    private LocalLoginEnterpriseListActivity enterpriseListAfterSmsLogin() {
        // Logging in with more than one enterprise must open the enterprise list rather than a
        // card; the idle lets its rows load.
        Intent next = nextScreen(logInBySms(entry, PHONE));
        assertEquals(LocalLoginEnterpriseListActivity.class.getName(), next.getComponent().getClassName());
        LocalLoginEnterpriseListActivity list = Robolectric.buildActivity(LocalLoginEnterpriseListActivity.class, next).setup().get();
        idle();
        return list;
    }

    /** The member count on the row of the enterprise of the name. */
    private static String memberCount(LocalLoginEnterpriseListActivity list, String name) {
        // Looks only at the rows the ListView has laid out as children. Returns the second
        // description of the first row holding the name, or null when none does.
        ListView corps = list.findViewById(R.id.my_enterprise_list);
        for (int i = 0; i < corps.getChildCount(); i++) {
            if (find(corps.getChildAt(i), name) != null) {
                return ((TextView) corps.getChildAt(i).findViewById(R.id.list_item_description_2)).getText().toString();
            }
        }
        return null;
    }

    /** Taps the enterprise of the name in the list; the screen that opens next. */
    private static Intent choose(LocalLoginEnterpriseListActivity list, String name) {
        // Finds the row by its text and taps its adapter position. Returns the screen the list
        // started, or null if none.
        ListView corps = list.findViewById(R.id.my_enterprise_list);
        View row = find(corps, name);
        MeTab.tap(corps, corps.getPositionForView(row));
        return nextScreen(list);
    }

    @Test
    public void emptyNumberCannotAskForACode() {
        // An empty number leaves the send button disabled, while a single digit enables it. Only
        // emptiness is checked while typing; validity is judged on press, as the next test shows.
        LocalLoginAuthActivity step1 = typeNumber(entry, "");
        assertFalse(step1.findViewById(R.id.action_btn).isEnabled());
        typeInto(step1, "1");
        assertTrue(step1.findViewById(R.id.action_btn).isEnabled());
    }

    @Test
    public void wrongNumberIsRefusedWithItsMessage() {
        // A five-digit number can be pressed, but it starts no screen, shows a dialog with the
        // error and sends no code.
        LocalLoginAuthActivity step1 = typeNumber(entry, "12345");
        MeTab.press(step1.findViewById(R.id.action_btn));

        assertNull(nextScreen(step1));
        assertTrue(text(ShadowDialog.getLatestDialog()).contains("Invalid mobile number"));
        assertNull(NativeCore.get().lastCaptcha("86", "12345"));
    }

    @Test
    public void wrongSmsCodeIsRefused() {
        LocalLoginAuthActivity step1 = typeNumber(entry, PHONE);
        MeTab.press(step1.findViewById(R.id.action_btn));
        Intent next = nextScreen(step1);
        String code = NativeCore.get().lastCaptcha("86", PHONE);

        LoginSmsStep2Activity step2 = Robolectric.buildActivity(LoginSmsStep2Activity.class, next).setup().get();
        // Picks a code certain to differ from the one sent: 111111 if the sent code is 000000,
        // else 000000.
        String wrong = code.equals("000000") ? "111111" : "000000";
        step2.mVerifyInputView.getInputView().setText(wrong);
        MeTab.press(step2.findViewById(R.id.next_action));

        assertFalse(AccountManager.isLoggedIn());
        assertEquals("Wrong verification code", ShadowToast.getTextOfLatestToast());
        assertNull(nextScreen(step2));
        // the sent code still works after a wrong try
        assertNotEquals(wrong, code);
        // The code sent before the wrong try still logs in on the same screen.
        step2.mVerifyInputView.getInputView().setText(code);
        MeTab.press(step2.findViewById(R.id.next_action));
        assertTrue(AccountManager.isLoggedIn());
    }

    /**
     * Depth-first search, in child order, for the first TextView whose text equals text exactly.
     * contentEquals compares with the CharSequence, styled or not; returns null when there is no
     * match.
     */
    static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The SMS login, chosen in the entry's menu of other login ways, with the number typed. */
    private static LocalLoginAuthActivity typeNumber(LoginRememberLocalAccountActivity entry, String number) {
        // Opens the entry's menu of other login ways and takes the SMS item. Its screen must be
        // LocalLoginAuthActivity, built here with the number typed in.
        MeTab.press(entry.findViewById(R.id.more));
        choose(entry.getString(R.string.login_by_sms_textview));
        Intent smsLogin = nextScreen(entry);
        assertEquals(LocalLoginAuthActivity.class.getName(), smsLogin.getComponent().getClassName());
        LocalLoginAuthActivity step1 = Robolectric.buildActivity(LocalLoginAuthActivity.class, smsLogin).setup().get();
        typeInto(step1, number);
        return step1;
    }

    private static void typeInto(LocalLoginAuthActivity step1, String number) {
        step1.mInternationalPhoneView.getController().getPhoneNumberInput().setText(number);
    }

    /** The next screen the activity started, past the runtime permission requests. */
    static Intent nextScreen(Activity activity) {
        // Drops started intents that name no component. Returns null once the activity's queue is
        // empty, which tests use to check that nothing opened.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        while (intent != null && intent.getComponent() == null) {
            intent = shadowOf(activity).getNextStartedActivity();
        }
        return intent;
    }

    /**
     * Runs everything now due on the main looper without moving its clock forward.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A null dialog gives an empty string, so a contains check fails rather than throwing.
     */
    static String text(Dialog dialog) {
        return dialog == null ? "" : text(dialog.getWindow().getDecorView());
    }

    static String text(Activity activity) {
        return text(activity.getWindow().getDecorView());
    }

    /**
     * Joins the text of every TextView under the view in tree order, each followed by a newline.
     * Buttons and EditTexts are TextViews, so their text counts too.
     */
    static String text(View view) {
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(text(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }
}
