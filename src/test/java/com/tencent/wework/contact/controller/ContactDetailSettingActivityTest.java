/*
 * Each test exercises the menu that a contact's detail opens, reached as a user reaches it. It
 * seeds colleagues or an external contact, opens the launcher's contact tab, taps through to the
 * detail, and presses the top bar button that starts ContactDetailSettingActivity. The menu()
 * helper builds both screens and stores them in a two-slot array, detail first and menu second.
 * closed() then hands the menu's result back to the detail once the menu has finished. Each test
 * then checks one effect: an intent started, a dialog action taken, a notification posted, a
 * colleague gone from the department list, or a card and note delivered to a chat.
 */
package com.tencent.wework.contact.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.foundation.logic.ContactService;
import com.tencent.wework.foundation.logic.ConversationService;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.standin.NativeCore;
import com.tencent.wework.foundation.standin.ShadowContactService;
import com.tencent.wework.foundation.standin.SignedIn;
import com.tencent.wework.friends.controller.OutFriendListActivity;
import com.tencent.wework.launch.WwMainActivity;
import com.tencent.wework.msg.utils.ForwardDialogUtil;
import com.tencent.wework.setting.InCorp;
import com.tencent.wework.setting.MeTab;
import com.zhengwu.wuhan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Collections;

/**
 * A detail's menu: a manager removes a colleague, there or from their card's editor; a user deletes
 * a contact they added; a card is recommended.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactDetailSettingActivityTest {

    /**
     * Work posted by clicks and callbacks runs only when this drains the paused main looper.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // Checking the target class before building makes a wrong intent fail as a clear class
        // mismatch, rather than as a cast or setup error.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    /**
     * The detail that the last tap started, and the menu that its top bar's button opens: the menu
     * hands its result to the detail once it closes.
     */
    private static ContactDetailSettingActivity menu(Activity[] screens) {
        // MeTab.next takes the intent the last tap started, so this must run right after the tap
        // that opened the detail. The screens array is filled in place so that the caller keeps
        // both screens for closed().
        screens[0] = open(ContactDetailActivity.class, MeTab.next());
        ContactDetailSettingActivity menu = open(ContactDetailSettingActivity.class,
                MeTab.click(((TopBarView) screens[0].findViewById(R.id.top_bar_view)).getButton(8)));
        screens[1] = menu;
        return menu;
    }

    /** The menu closed: its result reaches the detail below it. */
    private static void closed(Activity[] screens) {
        assertTrue(screens[1].isFinishing());
        // receiveResult matches the menu's intent to the detail's request and calls the detail's
        // onActivityResult with the code and intent the menu set. The one-second idle then lets
        // anything that handler posts or delays run.
        shadowOf(screens[0]).receiveResult(screens[1].getIntent(), shadowOf(screens[1]).getResultCode(),
                shadowOf(screens[1]).getResultIntent());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The menu saves the colleague's mobile to the phone's contacts, as a new contact. */
    @Test
    public void aColleaguesMobileIsSavedToThePhonesContacts() {
        InCorp.logIn();
        Colleagues.addInDepot("Han Meimei", "13900000003");
        WwMainActivity main = Colleagues.contactsTab();
        assertTrue(Colleagues.tap(Colleagues.shown(main), "Hankou Depot"));
        assertTrue(Colleagues.tap(Colleagues.shown(main), "Han Meimei"));
        ContactDetailSettingActivity menu = menu(new Activity[2]);
        // The contacts permissions are granted only after the menu is built, just before the press
        // that saves the number.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_CONTACTS,
                android.Manifest.permission.WRITE_CONTACTS);
        MeTab.press(menu.findViewById(R.id.contact_detail_setting_add_phone_number_view));

        android.widget.ListView actions = ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_list);
        // The action is matched by the menu_add_new_contact string, and its row is mapped to an
        // adapter position as in the detail tests.
        MeTab.tap(actions, actions.getPositionForView(Colleagues.row(actions, menu.getString(R.string.menu_add_new_contact))));
        Intent insert = MeTab.next();
        assertEquals(Intent.ACTION_INSERT, insert.getAction());
        // The insert intent carries the number under the phone extra.
        assertEquals("13900000003", insert.getStringExtra("phone"));
    }

    /** The switch of special alerts makes the colleague an important contact: their next message is told as important. */
    @Test
    public void anImportantContactsMessageIsToldAsImportant() {
        InCorp.logIn();
        User han = Colleagues.addInDepot("Han Meimei", "13900000003");
        // The callback stores the conversation in a one-element array because a lambda cannot
        // reassign a local variable. No idle follows at once; chat[0] is only read after
        // contactsTab has idled the main looper.
        final Conversation[] chat = { null };
        ConversationService.getService().CreateConversation(new User[] { han }, (errorCode, conversation, errorMsg) -> chat[0] = conversation);
        WwMainActivity main = Colleagues.contactsTab();
        assertTrue(Colleagues.tap(Colleagues.shown(main), "Hankou Depot"));
        assertTrue(Colleagues.tap(Colleagues.shown(main), "Han Meimei"));
        Activity[] screens = new Activity[2];
        ContactDetailSettingActivity menu = menu(screens);
        // The vip row's switch is toggled first; the top bar button pressed next closes the menu,
        // and closed() asserts that it is finishing.
        MeTab.press(menu.findViewById(R.id.contact_detail_setting_vip).findViewById(R.id.common_item_switch));
        MeTab.press(((TopBarView) menu.findViewById(R.id.top_bar_view)).getButton(1));
        closed(screens);

        // The incoming message comes from Han Meimei's remote id, with a rich text body serialised
        // to bytes; the two-second idle lets the notification work run.
        NativeCore.get().receiveMessage(chat[0], han.getRemoteId(), 0, com.google.protobuf.nano.MessageNano.toByteArray(unnamed.MessageManager.parseRichMessage("Lunch?")));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        android.app.NotificationManager notices = (android.app.NotificationManager) main.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        // Only the first posted notification is read. Its text must begin with the bracketed
        // important-message prefix formatted with her name, and the text is passed to assertTrue
        // so that a failure prints it.
        String text = shadowOf(notices).getAllNotifications().get(0).extras.getCharSequence(android.app.Notification.EXTRA_TEXT).toString();
        assertTrue(text, text.startsWith("[" + main.getString(R.string.important_msg_someone, "Han Meimei") + "]"));
    }

    @Test
    public void aManagerRemovesAColleagueFromTheEnterprise() {
        InCorp.logIn();
        Colleagues.addInDepot("Han Meimei", "13900000003");
        WwMainActivity main = Colleagues.contactsTab();
        assertTrue(Colleagues.tap(Colleagues.shown(main), "Hankou Depot"));
        assertTrue(Colleagues.tap(Colleagues.shown(main), "Han Meimei"));
        Activity[] screens = new Activity[2];
        ContactDetailSettingActivity menu = menu(screens);

        TextView delete = menu.findViewById(R.id.contact_detail_setting_delete_view);
        // Checking the delete row's label first confirms that a manager sees the removal entry
        // before it is clicked.
        assertEquals(menu.getString(R.string.delete), delete.getText().toString());
        MeTab.click(delete);
        closed(screens);

        // the detail closes, and the department lists the colleague no more
        assertTrue(screens[0].isFinishing());
        // After the detail closes, shown() returns the department list again, and tap returning
        // false means no row there names her.
        assertFalse(Colleagues.tap(Colleagues.shown(main), "Han Meimei"));
    }

    @Test
    public void aManagerDeletesAColleagueFromTheirCardsEditor() {
        InCorp.logIn();
        Colleagues.addInDepot("Han Meimei", "13900000003");
        WwMainActivity main = Colleagues.contactsTab();
        assertTrue(Colleagues.tap(Colleagues.shown(main), "Hankou Depot"));
        assertTrue(Colleagues.tap(Colleagues.shown(main), "Han Meimei"));
        Activity[] screens = new Activity[2];
        ContactDetailSettingActivity menu = menu(screens);
        // The editor is started by the menu, so its result must reach the menu first, and only
        // then can the menu's result reach the detail through closed().
        Intent editing = MeTab.click(menu.findViewById(R.id.contact_detail_setting_edit_view));
        ContactEditActivity edit = open(ContactEditActivity.class, editing);

        MeTab.press(edit.findViewById(R.id.member_delete));
        // Deleting asks for confirmation; the dialog's positive button performs it, and the idle
        // lets the removal and the editor's finish run.
        MeTab.press(ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_postive_btn));
        idle();
        assertTrue(edit.isFinishing());
        shadowOf(menu).receiveResult(editing, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        closed(screens);

        // the editor, the menu and the detail close, and the department lists the colleague no more
        assertTrue(screens[0].isFinishing());
        assertFalse(Colleagues.tap(Colleagues.shown(main), "Han Meimei"));
    }

    @Test
    public void aMemberRecommendsAColleaguesCardToAChat() {
        // SignedIn.logIn inside chatWithWangFang makes the user a member rather than a manager,
        // which the hidden delete row below depends on.
        Conversation chat = chatWithWangFang();
        assertTrue(Colleagues.tap(Colleagues.shown(Colleagues.contactsTab()), "Han Meimei"));
        ContactDetailSettingActivity menu = menu(new Activity[2]);

        // a member who manages nothing may not remove a colleague
        assertFalse(menu.findViewById(R.id.contact_detail_setting_delete_view).isShown());
        CommonSelectActivity picker = open(CommonSelectActivity.class,
                MeTab.click(menu.findViewById(R.id.contact_detail_setting_recommend_to_contact_view)));
        // The chat is picked by its id, and the confirm dialog is itself an activity, built from
        // the next started intent before its OK is clicked.
        CommonSelectActivityTest.tap(picker, chat.getInfo().id);
        MeTab.click(open(ForwardDialogUtil.class, MeTab.next()).findViewById(R.id.new_custom_dialog_ok));

        // the chat's last message is Han Meimei's card
        assertEquals(41, chat.getLastMessage().contentType);
    }

    /** Han Meimei and Wang Fang work in one office, and Wang Fang has written to the member. */
    private static Conversation chatWithWangFang() {
        SignedIn.logIn();
        NativeCore core = NativeCore.get();
        // Both colleagues share one department added at the top; Wang Fang is looked up by mobile
        // to get the User needed to create the chat.
        long office = core.addDepartment("Wuhan Office", 0);
        core.addUser("Han Meimei", "13900000003", office);
        core.addUser("Wang Fang", "13900000004", office);
        User wang = Colleagues.find("13900000004");
        final Conversation[] chat = { null };
        ConversationService.getService().CreateConversation(new User[] { wang }, (code, conversation, message) -> chat[0] = conversation);
        // This idle runs the create callback, so chat[0] is set before the message is received
        // into it.
        idle();
        core.receiveMessage(chat[0], wang.getRemoteId(), 0,
                com.google.protobuf.nano.MessageNano.toByteArray(unnamed.MessageManager.parseRichMessage("Hello")));
        return chat[0];
    }

    /** A note typed in the confirm dialog follows the recommended card into the chat, once. */
    @Test
    public void aNoteTypedWithARecommendedCardArrivesOnce() {
        Conversation chat = chatWithWangFang();
        assertTrue(Colleagues.tap(Colleagues.shown(Colleagues.contactsTab()), "Han Meimei"));
        CommonSelectActivity picker = open(CommonSelectActivity.class,
                MeTab.click(menu(new Activity[2]).findViewById(R.id.contact_detail_setting_recommend_to_contact_view)));
        CommonSelectActivityTest.tap(picker, chat.getInfo().id);
        // The confirm dialog is opened here without clicking OK at once, so the note can be typed
        // into its input first.
        ForwardDialogUtil confirm = open(ForwardDialogUtil.class, MeTab.next());
        ((EditText) confirm.findViewById(R.id.forward_dialog_input_edit_text_view)).setText("Please meet her");
        MeTab.click(confirm.findViewById(R.id.new_custom_dialog_ok));
        idle();
        // delivered lists what was sent into the chat; a frequency of exactly 1 fails both when
        // the note is lost and when it is sent twice.
        assertEquals(1, Collections.frequency(NativeCore.get().delivered(chat), "Please meet her"));
    }

    @Test
    public void aUserDeletesAContactTheyAdded() {
        SignedIn.logIn();
        // addContact returns the contact's id, which the end of the test uses to ask
        // ContactService whether the contact is still added.
        long zhang = ShadowContactService.addContact("Zhang Wei", "13900000005", "Hubei Trading");
        // entry taps the tab's row of that id and returns the started intent, which open()
        // requires to target OutFriendListActivity.
        OutFriendListActivity contacts = open(OutFriendListActivity.class, Colleagues.entry(Colleagues.contactsTab(), -200007L));
        ViewGroup list = contacts.findViewById(R.id.recycler_view);
        // Colleagues.row scrolls the recycler view to the contact's row; pressing it starts the
        // detail that menu() then builds.
        MeTab.press(Colleagues.row(list, "Zhang Wei"));
        Activity[] screens = new Activity[2];
        ContactDetailSettingActivity menu = menu(screens);

        MeTab.click(menu.findViewById(R.id.contact_detail_setting_delete_view));
        // The confirm button is found by its text anywhere under the dialog's decor view, because
        // withText searches the whole view tree.
        MeTab.press(Colleagues.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                menu.getString(R.string.friends_add_delete_in_detail_confirm)));
        closed(screens);

        assertFalse(ContactService.getService().IsContactAdded(zhang));
        assertTrue(screens[0].isFinishing());
        // row returns null when no visible child shows the name after scrolling the whole list, so
        // the contact is no longer listed.
        assertEquals(null, Colleagues.row(list, "Zhang Wei"));
    }

    /** A manager edits colleagues as members; a contact of another enterprise is no member, and their menu offers no edit. */
    @Test
    public void aManagerIsOfferedNoMemberEditForAnExternalContact() {
        // This is a manager, unlike the SignedIn user of aUserDeletesAContactTheyAdded, so the
        // hidden edit row comes from the contact being external and not from a lack of rights.
        InCorp.logIn();
        ShadowContactService.addContact("Zhang Wei", "13900000005", "Hubei Trading");
        OutFriendListActivity contacts = open(OutFriendListActivity.class, Colleagues.entry(Colleagues.contactsTab(), -200007L));
        MeTab.press(Colleagues.row((ViewGroup) contacts.findViewById(R.id.recycler_view), "Zhang Wei"));
        ContactDetailSettingActivity menu = menu(new Activity[2]);

        // The edit row must be hidden while the delete row stays reachable, which shows that the
        // menu itself did open.
        assertFalse(menu.findViewById(R.id.contact_detail_setting_edit_view).isShown());
        assertTrue(MeTab.seen(menu.findViewById(R.id.contact_detail_setting_delete_view)));
    }
}
