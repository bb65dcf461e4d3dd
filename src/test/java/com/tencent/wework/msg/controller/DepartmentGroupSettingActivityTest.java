/*
 * Drives the department-group screens under Robolectric. A department and its group are seeded
 * into the in-process core, and then the conversation list, chat, settings and manager screens are
 * built one after another. Each screen is built from the intent the previous one started, so the
 * assertions check that intent's class and extras. The manager's open/close row is tested twice:
 * before the enterprise config allows department groups, and after a corp is created and its
 * config is reread with the flag on. Fixtures come from GroupSettingActivityTest helpers, and
 * tearDown resets them so one test's groups never reach the next.
 */
package com.tencent.wework.msg.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.standin.NativeCore;
import com.tencent.wework.foundation.standin.ShadowTeamService;
import com.tencent.wework.msg.model.ConversationItem;
import com.tencent.wework.setting.MeTab;
import com.zhengwu.wuhan.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** A department's group: the server makes it of the department's members; it opens as one, with its own manager screen. */
@RunWith(RobolectricTestRunner.class)
public class DepartmentGroupSettingActivityTest {

    @After
    public void tearDown() {
        // Clears the shared core and service state that createGroup and the department calls fill
        // in; without it the next test would start with this test's departments and groups already
        // present.
        GroupSettingActivityTest.reset();
    }

    @Test
    public void openADepartmentsGroupAndItsManager() {
        GroupSettingActivityTest.createGroup("Team");
        NativeCore core = NativeCore.get();
        // addDepartment returns the new department's id, which is used both to place users in it
        // and to create its group.
        long support = core.addDepartment("Support", 0);
        core.addUser("Dave", "13900000004", support);
        core.addUser("Erin", "13900000005", support);
        Conversation group = core.addDepartmentGroup(support);
        // Runs queued main-looper work so the new department group is in the conversation service
        // before the list is launched.
        GroupSettingActivityTest.idle();

        com.tencent.wework.launch.WwMainActivity list = ConversationListFragmentTest.launch();
        ListView conversations = list.findViewById(R.id.conversation_list);
        // -1 marks "not found"; it changes only when a row's id equals the department group's id.
        int position = -1;
        // Every adapter row is scanned rather than assuming a position, because the list also
        // holds the Team group and may hold rows that are not ConversationItem, which the
        // instanceof check skips.
        for (int i = 0; i < conversations.getAdapter().getCount(); i++) {
            Object item = conversations.getAdapter().getItem(i);
            if (item instanceof ConversationItem && ((ConversationItem) item).getId() == group.getInfo().id) {
                position = i;
                // The department group's list name is the department's name.
                assertEquals("Support", ((ConversationItem) item).getName());
            }
        }
        // A department group opens its own message-list activity, read from the application's
        // queue of started activities.
        MeTab.tap(conversations, position);
        Intent chat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DepartmentGroupMessageListActivity.class.getName(), chat.getComponent().getClassName());
        // Only two users were added to the department, yet the group is expected to have three
        // members.
        assertEquals(3, group.getmMembers().length);

        // The chat is built from the exact intent the tap produced, so the extras that name the
        // conversation carry over.
        DepartmentGroupMessageListActivity messages = Robolectric.buildActivity(DepartmentGroupMessageListActivity.class, chat).setup().get();
        GroupSettingActivityTest.idle();
        MeTab.press(messages.findViewById(R.id.message_list_setting_button));
        Intent settingsIntent = shadowOf(messages).getNextStartedActivity();
        assertEquals(DepartmentGroupSettingActivity.class.getName(), settingsIntent.getComponent().getClassName());
        DepartmentGroupSettingActivity settings = Robolectric.buildActivity(DepartmentGroupSettingActivity.class, settingsIntent).setup().get();
        GroupSettingActivityTest.idle();
        MeTab.press(settings.findViewById(R.id.group_manager_item));
        Intent managerIntent = shadowOf(settings).getNextStartedActivity();
        assertEquals(DepartmentGroupManagerActivity.class.getName(), managerIntent.getComponent().getClassName());

        // the enterprise has not opened department groups: the manager says so, and nothing changes
        DepartmentGroupManagerActivity manager = Robolectric.buildActivity(DepartmentGroupManagerActivity.class, managerIntent).setup().get();
        // The manager's group_dissolve view serves as the open/close toggle; its label names the
        // action a press will take.
        TextView toggle = manager.findViewById(R.id.group_dissolve);
        assertEquals(manager.getString(R.string.group_setting_department_group_open), toggle.getText().toString());
        MeTab.press(toggle);
        // Without the enterprise switch, a press only shows a dialog; the label being unchanged
        // afterwards shows the group was not toggled.
        assertNotNull(ShadowDialog.getLatestDialog());
        assertEquals(manager.getString(R.string.group_setting_department_group_open), toggle.getText().toString());
    }

    /** The enterprise allows department groups: the group's manager closes its group and opens it again; its receipt mode stays as it was. */
    @Test
    public void theManagerClosesAndReopensTheDepartmentsGroup() {
        GroupSettingActivityTest.createGroup("Team");
        NativeCore core = NativeCore.get();
        long support = core.addDepartment("Support", 0);
        core.addUser("Dave", "13900000004", support);
        Conversation group = core.addDepartmentGroup(support);
        // the user's enterprise, whose administrator allows department groups on the console; the
        // app rereads the enterprise's config
        Application.getInstance().GetProfileManager().GetGrandProfileService().CreateCorp("Acme", "Li Lei", null);
        // Lets the corp creation settle before the room flag is set and the config is reread.
        GroupSettingActivityTest.idle();
        // The flag is set before refreshCorpInfo so that the reread picks it up and the manager
        // below treats department groups as allowed.
        ShadowTeamService.setRoomOpen(true);
        Application.getInstance().GetProfileManager().GetCurrentProfile().refreshCorpInfo();
        GroupSettingActivityTest.idle();

        // The generic manager intent is retargeted to the department variant, and the conversation
        // id is passed wrapped as ConversationItem.ConversationID, the form of extra the manager
        // reads.
        Intent intent = GroupManagerActivity.newIntent(RuntimeEnvironment.getApplication())
                .setClass(RuntimeEnvironment.getApplication(), DepartmentGroupManagerActivity.class)
                .putExtra("conversation_id", new ConversationItem.ConversationID(group.getInfo().id));
        DepartmentGroupManagerActivity manager = Robolectric.buildActivity(DepartmentGroupManagerActivity.class, intent).setup().get();
        TextView toggle = manager.findViewById(R.id.group_dissolve);
        // With department groups allowed and the group open, the toggle offers to close it.
        assertEquals(manager.getString(R.string.group_setting_department_group_close), toggle.getText().toString());
        MeTab.press(toggle);
        // Closing asks for confirmation through the dialog's positive button.
        MeTab.press(ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_postive_btn));
        assertFalse(ConversationItem.isDepartmentGroupOpen(group));
        // the group is closed, not put in receipt mode
        assertEquals(0, group.getInfo().extras.receiptModeStartTime);
        assertEquals(manager.getString(R.string.group_setting_department_group_open), toggle.getText().toString());

        // Reopening takes a single press with no confirmation; the group is open again,
        // receiptModeStartTime stays 0, and the label flips back to close.
        MeTab.press(toggle);
        assertTrue(ConversationItem.isDepartmentGroupOpen(group));
        assertEquals(0, group.getInfo().extras.receiptModeStartTime);
        assertEquals(manager.getString(R.string.group_setting_department_group_close), toggle.getText().toString());
    }
}
