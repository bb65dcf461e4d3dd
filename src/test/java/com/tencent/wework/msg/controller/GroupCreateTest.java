/*
 * Builds groups and one-to-one chats through the conversation list's add menu. The menu's first
 * row starts a contact picker, pick() drives that picker, and the picker's result is handed back
 * to the main activity by hand; the main activity then creates or reuses a conversation and starts
 * its chat. The tests find the new conversation in the service's list and check the chat intent,
 * its system notice and the notice's link. pick() is public and static so it can drive any
 * CommonSelectActivity subclass; it returns the finished picker, and the caller forwards the
 * picker's result code and intent.
 */
package com.tencent.wework.msg.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;

import com.tencent.wework.contact.controller.CommonSelectActivity;
import com.tencent.wework.contact.controller.ContactDetailActivity;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.foundation.logic.ConversationService;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.launch.WwMainActivity;
import com.tencent.wework.setting.MeTab;
import com.zhengwu.wuhan.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** A new group: the colleagues picked from the conversation list's add menu become its members. */
@RunWith(RobolectricTestRunner.class)
public class GroupCreateTest {

    @After
    public void tearDown() {
        // Resets the groups and users that createGroup seeded, so each test starts from the same
        // fixture.
        GroupSettingActivityTest.reset();
    }

    /** The list of the picker's page on top. */
    private static ListView list(Activity picker) {
        // Fragments are searched from last to first, so when several pages hold a contact_list,
        // the most recently added one is returned.
        List<Fragment> fragments = ((FragmentActivity) picker).getSupportFragmentManager().getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            View view = fragments.get(i).getView();
            // Fragments without a view are skipped, as is any view that lacks the list.
            if (view != null && view.findViewById(R.id.contact_list) != null) {
                return view.findViewById(R.id.contact_list);
            }
        }
        // Failing as an assertion turns a missing list into a test failure with a message, instead
        // of a null pointer later on.
        throw new AssertionError("no list");
    }

    /**
     * Opens the picker that the intent starts, taps the rows of the given ids (Long) or names
     * (String: departments and people) in turn, and confirms on its OK bar; returns the picker,
     * which holds the result.
     */
    public static CommonSelectActivity pick(Intent intent, Object... rows) {
        Class<? extends CommonSelectActivity> screen;
        try {
            // The picker class comes from the intent's component, so intents for any
            // CommonSelectActivity subclass work; asSubclass throws ClassCastException for any
            // other class.
            screen = Class.forName(intent.getComponent().getClassName()).asSubclass(CommonSelectActivity.class);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        CommonSelectActivity picker = Robolectric.buildActivity(screen, intent).setup().get();
        GroupSettingActivityTest.idle();
        for (Object row : rows) {
            // The list is looked up again for each row, because a tap can put a different page on
            // top.
            ListView list = list(picker);
            int at = -1;
            // If several rows match, the last one wins, since at is overwritten on every match.
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                Object item = list.getAdapter().getItem(i);
                // A row matches by item id, by display name or by its user's name. Because of
                // boxing, a Long argument equals only a Long id, so callers must write ids with
                // the L suffix; an Integer never matches. String.valueOf turns a null display name
                // into "null" instead of throwing.
                if (item instanceof ContactItem && (row.equals(((ContactItem) item).getItemId())
                        || row.equals(String.valueOf(((ContactItem) item).getDefaultDisplayName()))
                        || ((ContactItem) item).getUser() != null && row.equals(((ContactItem) item).getUser().getInfo().name))) {
                    at = i;
                }
            }
            assertTrue("no row " + row, at >= 0);
            // Adapter positions exclude the header views but ListView positions include them,
            // hence the offset.
            MeTab.tap(list, at + list.getHeaderViewsCount());
        }
        // The selection bar must be showing before OK is pressed; a run in which no tap selected
        // anything fails here.
        assertEquals(View.VISIBLE, picker.findViewById(R.id.multi_select_view).getVisibility());
        MeTab.press(picker.findViewById(R.id.select_btn_ok));
        // RESULT_OK shows that the picker finished with a result the caller can forward.
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        return picker;
    }

    @Test
    public void createAGroupFromTheContactSelector() {
        // Team is kept so that the search below can exclude it when looking for the new group.
        Conversation team = GroupSettingActivityTest.createGroup("Team");
        WwMainActivity activity = ConversationListFragmentTest.launch();

        // The top bar's right button opens a popup menu whose first row starts the contact picker.
        MeTab.press(activity.findViewById(R.id.top_bar_view).findViewById(R.id.top_bar_right_button1));
        ListView menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.dropdown_list_view);
        MeTab.tap(menu, 0);
        Intent intent = ConversationListFragmentTest.nextScreen();
        // the organisation, then the two colleagues in it
        CommonSelectActivity picker = pick(intent, -200002L, "Bob", "Carol");
        // Results are not delivered between separately built activities, so the picker's result is
        // passed to the main activity by hand.
        shadowOf(activity).receiveResult(intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        GroupSettingActivityTest.idle();

        Conversation created = null;
        // The new group is taken to be any conversation of type 1 other than Team; if there are
        // several, the last in the list wins.
        for (Conversation conversation : ConversationService.getService().GetConversationList()) {
            created = conversation.getInfo().id != team.getInfo().id && conversation.getInfo().type == 1 ? conversation : created;
        }
        // Two colleagues were picked, and the group is expected to hold three members.
        assertEquals(3, created.getmMembers().length);
        Intent chat = ConversationListFragmentTest.nextScreen();
        assertEquals(MessageListActivity.class.getName(), chat.getComponent().getClassName());
        // The chat intent carries the new conversation's id under extra_key_conversation_id; 0 is
        // the default if it is missing.
        assertEquals(created.getInfo().id, chat.getLongExtra("extra_key_conversation_id", 0));
        // which tells of the colleagues that the user invited, in the order that they joined
        MessageListActivity opened = Robolectric.buildActivity(MessageListActivity.class, chat).setup().get();
        GroupSettingActivityTest.idle();
        // Members 1 and 2 are the invitees in the order they joined, separated by the same
        // character the notice string puts between names.
        String invited = created.getmMembers()[1].getUser().getInfo().name + "、" + created.getmMembers()[2].getUser().getInfo().name;
        View notice = MessageListActivityTest.lastRow((ListView) opened.findViewById(R.id.message_list_view));
        // startsWith is used because the notice row can hold more text after the invitation
        // sentence.
        assertTrue(String.join("", MessageListActivityTest.texts(notice))
                .startsWith(opened.getString(R.string.message_add_room_member, opened.getString(R.string.you), invited)));
        // its link, as a tap on the notice, opens the profile of the one who invited them (once the double-tap wait is over)
        MessageListActivityTest.tapLink(notice.findViewById(R.id.message_system_info_content).findViewById(R.id.message_info_content));
        assertEquals(ContactDetailActivity.class.getName(), ConversationListFragmentTest.nextScreen().getComponent().getClassName());
    }

    /** A colleague picked alone from the add menu a second time opens the same chat with him, not a new one. */
    @Test
    public void aColleaguePickedAgainOpensTheSameChat() {
        GroupSettingActivityTest.createGroup("Team");
        WwMainActivity activity = ConversationListFragmentTest.launch();
        // One conversation id is stored per round; equal ids mean the second pick reused the first
        // chat.
        long[] chats = new long[2];
        for (int i = 0; i < 2; i++) {
            MeTab.press(activity.findViewById(R.id.top_bar_view).findViewById(R.id.top_bar_right_button1));
            MeTab.tap((ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                    .findViewById(R.id.dropdown_list_view), 0);
            Intent intent = ConversationListFragmentTest.nextScreen();
            // Only one colleague is picked, so the result is a chat with that colleague rather
            // than a new group.
            CommonSelectActivity picker = pick(intent, -200002L, "Bob");
            shadowOf(activity).receiveResult(intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
            GroupSettingActivityTest.idle();
            // The id comes from the chat intent started after the result, which is read after
            // idling.
            chats[i] = ConversationListFragmentTest.nextScreen().getLongExtra("extra_key_conversation_id", 0);
        }
        assertEquals(chats[0], chats[1]);
    }
}
