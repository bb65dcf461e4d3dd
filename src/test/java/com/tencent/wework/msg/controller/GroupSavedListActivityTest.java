/*
 * Checks the contacts' list of saved groups. A group is saved through ConversationService, the
 * contacts tab is opened, and its row with item id -200015 is tapped to start the saved list. The
 * test then searches through the top bar, opens the chat with a tap, and removes the group through
 * a long-press menu. After each search input, the main looper is advanced two seconds so delayed
 * work runs before results are read.
 */
package com.tencent.wework.msg.controller;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import com.tencent.wework.contact.controller.Colleagues;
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
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The groups saved to the contacts: their list, taking one off it, and searching them by name. */
@RunWith(RobolectricTestRunner.class)
public class GroupSavedListActivityTest {

    @After
    public void tearDown() {
        GroupSettingActivityTest.reset();
    }

    @Test
    public void listSearchAndRemoveSavedGroups() {
        Conversation team = GroupSettingActivityTest.createGroup("Team");
        // The true flag saves the group. After the removal at the end, the model's isCollected
        // flag reads false.
        ConversationService.getService().SaveGroupConvToContactList(team, true, null);
        GroupSettingActivityTest.idle();

        // the contact tab's saved groups entry
        WwMainActivity main = Colleagues.contactsTab();
        // The queue of started screens is drained here, so the next MeTab.next() returns the
        // screen that the tap below starts.
        while (MeTab.next() != null) {
            // the screens the start opened are behind the user now
        }
        ListView tab = (ListView) Colleagues.shown(main).getView().findViewById(R.id.contact_list);
        for (int i = 0; i < tab.getAdapter().getCount(); i++) {
            Object item = tab.getAdapter().getItem(i);
            // The saved-groups entry is found by its item id, not by position.
            if (item instanceof ContactItem && ((ContactItem) item).getItemId() == -200015L) {
                MeTab.tap(tab, i);
            }
        }
        GroupSavedListActivity activity = Robolectric.buildActivity(GroupSavedListActivity.class, MeTab.next()).setup().get();
        ListView list = activity.findViewById(R.id.group_conv_list);
        // the saved group and the footer that counts them
        assertEquals(2, list.getCount());
        // Row 0 is the saved group, and its adapter id is the conversation id.
        assertEquals(team.getInfo().id, list.getAdapter().getItemId(0));

        MeTab.press(((com.tencent.wework.common.views.TopBarView) activity.findViewById(R.id.top_bar_view)).getButton(16));
        Intent search = shadowOf(activity).getNextStartedActivity();
        GroupSavedSearchActivity searcher = Robolectric.buildActivity(GroupSavedSearchActivity.class, search).setup().get();
        ((EditText) searcher.findViewById(R.id.search_input)).setText("tea");
        // idleFor runs main-looper tasks due within two seconds; only then is the result list
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // "tea" finds the one saved group, named Team, while "lunch" finds none.
        assertEquals(1, ((ListView) searcher.findViewById(R.id.search_result_list)).getCount());
        ((EditText) searcher.findViewById(R.id.search_input)).setText("lunch");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(0, ((ListView) searcher.findViewById(R.id.search_result_list)).getCount());

        // a tap opens the group's chat
        MeTab.tap(list, 0);
        Intent chat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MessageListActivity.class.getName(), chat.getComponent().getClassName());

        // A long press on the first row opens a list dialog, and its first entry takes the group
        // off the saved list.
        MeTab.longPress(MessageListActivityTest.row(list, 0));
        ListView menu = ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_list);
        MeTab.tap(menu, 0);

        assertEquals(false, team.getInfo().extras.isCollected);
        // Only the footer is left, so the count drops from 2 to 1.
        assertEquals(1, list.getCount());
    }
}
