/*
 * Tests the external contact list screen under Robolectric by driving its rows, long-press menus,
 * top bar buttons and dialogs as a user would, then checking the screens, intents and the contact
 * service's groups. Before each test a user is signed in and the contact service holds two
 * contacts, each with a company. Each screen is opened through one helper that idles the main
 * looper, so work posted during start-up has run before any assertion. Groups are created through
 * FriendDataHelper before the list opens, so the list shows them when it loads.
 */
package com.tencent.wework.friends.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.contact.controller.Colleagues;
import com.tencent.wework.contact.controller.CommonSelectActivity;
import com.tencent.wework.contact.controller.CommonSelectActivityTest;
import com.tencent.wework.contact.controller.ContactDetailActivity;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.foundation.logic.ContactService;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.standin.ShadowContactService;
import com.tencent.wework.foundation.standin.SignedIn;
import com.tencent.wework.msg.controller.MessageListActivity;
import com.tencent.wework.setting.MeTab;
import com.tencent.wework.setting.views.CommonEditTextItemView;
import com.zhengwu.wuhan.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import unnamed.FriendDataHelper;

/** The external contacts: listed by enterprise, opened, and kept in groups that their editor changes. */
@RunWith(RobolectricTestRunner.class)
public class OutFriendListActivityTest {

    /**
     * Runs before every test, so each test starts from these two contacts plus any it adds itself.
     */
    @Before
    public void setUp() {
        SignedIn.logIn();
        ShadowContactService.addContact("Zhang Wei", "13900000005", "Hubei Trading");
        ShadowContactService.addContact("Zhao Min", "13900000006", "Jiangxi Steel");
    }

    private static Activity open(Intent intent, Class<? extends Activity> type) {
        // setup() takes the activity through its start-up lifecycle, and the idle below lets tasks
        // posted to the main looper run, such as list loads, so callers can assert right away.
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The external contacts, opened from the contact tab's entry of them. */
    private static Activity externalContacts() {
        // The entry's id is passed to Colleagues.entry exactly as given.
        return open(Colleagues.entry(Colleagues.contactsTab(), -200007L), OutFriendListActivity.class);
    }

    /** The row of the screen's list that shows the text; null when none does. */
    private static View row(Activity screen, String text) {
        // The list and the group editor both use recycler_view, so this lookup serves either
        // screen.
        return Colleagues.row((ViewGroup) screen.findViewById(R.id.recycler_view), text);
    }

    /** Long-presses the row, which the user sees, and taps the first action of the menu it opens. */
    private static void firstAction(View row) {
        MeTab.longPress(row);
        // The menu's ListView is the first one found depth-first in the newest dialog, and index 0
        // is its first action.
        MeTab.tap((ListView) find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class), 0);
    }

    @Test
    public void theListShowsExternalContactsAndOpensOne() {
        Activity list = externalContacts();
        assertTrue(row(list, "Zhao Min") != null);
        // click returns the intent the row fires instead of opening the detail screen, so the test
        // reads the intent's target and extras.
        Intent detail = MeTab.click(row(list, "Zhang Wei"));

        assertEquals(ContactDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("Zhang Wei", ((User) detail.getParcelableExtra(ContactDetailActivity.EXTRA_KEY_USER)).getInfo().name);
    }

    /** The contacts are listed by their enterprise until the sort button's choice lists them by name, which the list keeps. */
    @Test
    public void theSortButtonListsTheContactsByNameInsteadOfByEnterprise() {
        // A third contact with another company lets the test check order: sorted by enterprise, An
        // Qi sits below Zhang Wei.
        ShadowContactService.addContact("An Qi", "13900000007", "Yunnan Tea");
        Activity list = externalContacts();
        assertTrue(row(list, "An Qi").getTop() > row(list, "Zhang Wei").getTop());
        // The sort button is looked up by the number 16 as TopBarView.getButton takes it; its
        // dialog's second entry, index 1, sorts by name.
        MeTab.press(((TopBarView) list.findViewById(R.id.top_bar_view)).getButton(16));
        MeTab.tap((ListView) find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class), 1);

        assertTrue(row(list, "An Qi").getTop() < row(list, "Zhang Wei").getTop());
        // A freshly opened list shows the same order, so the choice is kept beyond the first
        // screen.
        Activity again = externalContacts();
        assertTrue(row(again, "An Qi").getTop() < row(again, "Zhang Wei").getTop());
    }

    /** A contact's detail, opened from the list, messages them in a chat named after them. */
    @Test
    public void aContactIsMessagedInAChatNamedAfterThem() {
        ContactDetailActivity detail = (ContactDetailActivity) open(MeTab.click(row(externalContacts(), "Zhang Wei")),
                ContactDetailActivity.class);
        // button1 on the detail screen is the one that leads to the chat.
        Activity chat = open(MeTab.click(detail.findViewById(R.id.button1)), MessageListActivity.class);
        assertTrue(Colleagues.shows(chat.getWindow().getDecorView(), "Zhang Wei"));
    }

    @Test
    public void aContactRemovedFromTheListIsNoLongerAContact() {
        Activity list = externalContacts();
        // The first action of a contact's menu asks to remove them, and the press below confirms
        // through the dialog button that carries the confirm string.
        firstAction(row(list, "Zhao Min"));
        MeTab.press(Colleagues.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                list.getString(R.string.friends_add_delete_in_detail_confirm)));

        assertTrue(row(list, "Zhao Min") == null);
        assertTrue(row(list, "Zhang Wei") != null);
    }

    /** Once the last contact is removed, the letter index over the list goes with them. */
    @Test
    public void removingTheLastContactHidesTheLetterIndex() {
        Activity list = externalContacts();
        assertEquals(View.VISIBLE, list.findViewById(R.id.index_list).getVisibility());
        // Each pass opens a new dialog, so getLatestDialog always returns the confirmation for the
        // current contact.
        for (String name : new String[] {"Zhao Min", "Zhang Wei"}) {
            firstAction(row(list, name));
            MeTab.press(Colleagues.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                    list.getString(R.string.friends_add_delete_in_detail_confirm)));
        }

        // GONE rather than INVISIBLE: the index no longer takes up space once the list is empty.
        assertEquals(View.GONE, list.findViewById(R.id.index_list).getVisibility());
    }

    @Test
    public void aGroupListsItsMembersAndItsEditorRemovesOne() {
        List<User> contacts = new ArrayList<>();
        // Gathers every User from every list in the loaded map, so the group gets both seeded
        // contacts.
        FriendDataHelper.loadGroupOutContacts((code, map, info) -> {
            for (List<ContactItem> items : map.values()) {
                for (ContactItem item : items) {
                    contacts.add(item.getUser());
                }
            }
        });
        // Lets a callback posted to the main looper run, so contacts is filled before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The group is created with both gathered users, and the idle after it lets the creation
        // finish before the list opens.
        FriendDataHelper.createContactGroupWithUsers("Suppliers", contacts.toArray(new User[0]), null);
        shadowOf(Looper.getMainLooper()).idle();

        // the group's row opens the group's own list
        Activity all = externalContacts();
        View suppliers = row(all, "Suppliers");
        // the group's row names it with its size, and lists its members below, apart by commas
        assertEquals("Suppliers · 2", ((TextView) suppliers.findViewById(R.id.tv_main)).getText().toString());
        // Each member is shown as name@company, and the members are joined by commas with no
        // space.
        assertEquals("Zhang Wei@Hubei Trading,Zhao Min@Jiangxi Steel",
                ((TextView) suppliers.findViewById(R.id.tv_detail)).getText().toString());
        // Tapping a group's row opens another OutFriendListActivity, this time for that group
        // alone.
        Activity group = open(MeTab.click(suppliers), OutFriendListActivity.class);
        assertTrue(row(group, "Zhao Min") != null);

        // its editor: a member removed, then saved
        Activity editor = open(MeTab.click(((TopBarView) group.findViewById(R.id.top_bar_view)).getButton(128)),
                OutFriendGroupActivity.class);
        // In the editor, the member's first long-press action removes them, and top bar button 32
        // saves the edit.
        firstAction(row(editor, "Zhao Min"));
        MeTab.press(((TopBarView) editor.findViewById(R.id.top_bar_view)).getButton(32));

        // The group id is read from the intent that opened the group's list, with 0 when the extra
        // is absent.
        long groupId = group.getIntent().getLongExtra(OutFriendListActivity.EXTRA_KEY_GROUP_ID, 0);
        // The saved members are read back from the contact service's cache for that group.
        User[] members = ContactService.getService().GetCacheOneContactGroupInfoUsers(groupId);
        assertEquals(1, members.length);
        assertEquals("Zhang Wei", members[0].getInfo().name);
    }

    /** A group without members is deleted from its row's menu. */
    @Test
    public void anEmptyGroupIsDeletedFromItsRow() {
        // A null user array gives a group with no members.
        FriendDataHelper.createContactGroupWithUsers("Suppliers", null, null);
        shadowOf(Looper.getMainLooper()).idle();
        Activity all = externalContacts();
        // For a group, the first menu action deletes it, and no confirmation press follows.
        firstAction(row(all, "Suppliers"));

        assertTrue(row(all, "Suppliers") == null);
    }

    @Test
    public void aGroupIsCreatedWithContactsPickedInTheSelector() {
        Activity all = externalContacts();
        // The intent is kept so the editor's result can be sent back with it further down.
        Intent create = MeTab.click(row(all, all.getString(R.string.contact_list_new_remark)));
        Activity editor = open(create, OutFriendGroupActivity.class);
        View members = editor.findViewById(R.id.recycler_view);
        ((CommonEditTextItemView) find(members, CommonEditTextItemView.class)).getContentEditTextView().setText("Buyers");

        // the selector lists the external contacts; one is picked
        Activity selector = open(MeTab.click(row(editor, editor.getString(R.string.contact_list_new_remark_member))),
                CommonSelectActivity.class);
        // Only Zhao Min is picked, and select_btn_ok then hands the choice back to the editor
        // before button 32 saves.
        CommonSelectActivityTest.tap(selector, "Zhao Min");
        MeTab.press(selector.findViewById(R.id.select_btn_ok));
        MeTab.press(((TopBarView) editor.findViewById(R.id.top_bar_view)).getButton(32));

        // the list shows the new group with its member
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        // receiveResult delivers the editor's result to the list for the create intent, and the
        // idle lets the list reload before its rows are read.
        shadowOf(all).receiveResult(create, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        View group = row(all, "Buyers");
        // The new group's row names only the picked contact: Zhao Min appears and Zhang Wei does
        // not.
        assertTrue(Colleagues.withText(group, "Zhao Min") != null);
        assertTrue(Colleagues.withText(group, "Zhang Wei") == null);
    }

    /**
     * Depth-first and pre-order: the view itself is checked before its children, the first match
     * is returned, and null means no view of that type exists under it.
     */
    private static View find(View view, Class<?> type) {
        if (type.isInstance(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
