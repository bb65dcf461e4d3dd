/*
 * Exercises the owner's Manage group screen on a group made by
 * GroupSettingActivityTest.createGroup. The screen is reached either from the chat's settings, the
 * way a user gets there, or by building the intents directly. Each test presses rows and switches
 * and confirms dialogs where an action asks for it. It then checks the conversation model itself,
 * such as flags, creator id, dismissal and delivered texts, not just the screen. Each activity is
 * built from the intent the previous screen started, and tearDown resets the shared fixtures after
 * every test.
 */
package com.tencent.wework.msg.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.tencent.wework.common.views.TopBarView;

import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.msg.model.ConversationItem;
import com.tencent.wework.setting.MeTab;
import com.tencent.wework.setting.views.CommonItemView;
import com.zhengwu.wuhan.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import unnamed.ConversationEngine;
import unnamed.MemberListAdapter2;

/** The owner's group management: who may change the group, who may speak, the owner, dissolving. */
@RunWith(RobolectricTestRunner.class)
public class GroupManagerActivityTest {

    @After
    public void tearDown() {
        // Resets the shared groups and users so every test starts from the fixture createGroup
        // builds.
        GroupSettingActivityTest.reset();
    }

    /**
     * The row id locates the row, and the switch is found inside it, because the rows share the
     * same switch id.
     */
    private static void toggle(android.app.Activity activity, int row) {
        MeTab.press(activity.findViewById(row).findViewById(R.id.common_item_switch));
    }

    /** The group's settings, opened from its chat's settings button as the launcher reaches them. */
    private static GroupSettingActivity openSettings(Conversation team) {
        // The chat is opened from the launched conversation list, so its settings button starts
        // the same intent the app builds.
        MessageListActivity chat = ConversationListFragmentTest.openChat(ConversationListFragmentTest.launch(), team.getInfo().id);
        MeTab.press(chat.findViewById(R.id.message_list_setting_button));
        GroupSettingActivity settings = Robolectric.buildActivity(GroupSettingActivity.class,
                ConversationListFragmentTest.nextScreen()).setup().get();
        // Lets the settings screen finish loading the conversation before callers press its rows.
        GroupSettingActivityTest.idle();
        return settings;
    }

    @Test
    public void manageTheGroupFromItsSettings() {
        Conversation team = GroupSettingActivityTest.createGroup("Team");
        GroupSettingActivity settings = openSettings(team);
        MeTab.press(settings.findViewById(R.id.group_manager_item));
        Intent manage = ConversationListFragmentTest.nextScreen();
        GroupManagerActivity manager = Robolectric.buildActivity(GroupManagerActivity.class, manage).setup().get();

        // Each switch is checked on the conversation right after the press, so the change reaches
        // the model at once, not when the screen is left.
        toggle(manager, R.id.group_mgr_switch_item_view);
        assertTrue(team.getIsOwnerManagerOnly());
        toggle(manager, R.id.group_mgr_invite_confirm_switch_item);
        assertTrue(team.IsAddMemberNeedConfirm());

        // nobody but the owner may speak
        MeTab.press(manager.findViewById(R.id.group_mgr_forbid_speak_item_view));
        // Forbidding speech is set on a separate screen, built from the intent the manager
        // started.
        GroupForbidSpeakSettingActivity forbid = Robolectric.buildActivity(GroupForbidSpeakSettingActivity.class,
                shadowOf(manager).getNextStartedActivity()).setup().get();
        toggle(forbid, R.id.group_mgr_forbid_speak_item_view);
        assertTrue(team.getIsAllForbidSpeak());

        // hand the group to Carol
        MeTab.press(manager.findViewById(R.id.group_mgr_transfer_admin_item_view));
        // Transferring ownership goes through the member list, built from the intent the manager
        // started.
        GroupMemberActivity transfer = Robolectric.buildActivity(GroupMemberActivity.class,
                shadowOf(manager).getNextStartedActivity()).setup().get();
        GroupSettingActivityTest.idle();
        RecyclerView members = transfer.findViewById(R.id.member_list_view);
        // the owner is not offered
        assertEquals(2, members.getAdapter().getItemCount());
        // The order of the two candidates is not assumed; the target row is found by matching the
        // remote id of member index 2.
        int carol = -1;
        for (int i = 0; i < 2; i++) {
            if (team.getmMembers()[2].getUser().getRemoteId() == ((MemberListAdapter2) members.getAdapter()).getDataList().get(i).mUser.getRemoteId()) {
                carol = i;
            }
        }
        // Scrolling and then idling makes sure a view holder exists, because
        // findViewHolderForAdapterPosition returns null for a row that is not laid out.
        members.scrollToPosition(carol);
        GroupSettingActivityTest.idle();
        // A raw touch at the current uptime drives the row's own touch handling, which brings up
        // the confirm dialog.
        MessageListActivityTest.touch(members.findViewHolderForAdapterPosition(carol).itemView, android.os.SystemClock.uptimeMillis());
        MeTab.press(ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_postive_btn));
        // Once the transfer is confirmed, the group's creatorId is the new owner's remote id.
        assertEquals(team.getmMembers()[2].getUser().getRemoteId(), team.getInfo().creatorId);
    }

    /**
     * The owner turns member aliases on in Manage group, where the switch is kept, and sets an
     * alias that the settings and the members list show; turned off, the alias row only explains.
     */
    @Test
    public void setAnAliasOnceTheOwnerTurnsAliasesOn() {
        Conversation team = GroupSettingActivityTest.createGroup("Team");
        GroupSettingActivity settings = openSettings(team);
        MeTab.press(settings.findViewById(R.id.group_manager_item));
        Intent manage = ConversationListFragmentTest.nextScreen();
        // The switch is flipped on one manager instance that is then dropped; a second instance
        // built from the same intent must show it checked, which shows the setting outlives the
        // screen.
        toggle(Robolectric.buildActivity(GroupManagerActivity.class, manage).setup().get(), R.id.group_mgr_nick_name_switch_item);
        GroupManagerActivity manager = Robolectric.buildActivity(GroupManagerActivity.class, manage).setup().get();
        assertTrue(((CommonItemView) manager.findViewById(R.id.group_mgr_nick_name_switch_item)).isChecked());

        // The alias row belongs to settings opened before the switch changed, so a press must read
        // the switch's current state.
        MeTab.press(settings.findViewById(R.id.group_nick_name_item_view));
        Intent edit = ConversationListFragmentTest.nextScreen();
        GroupNickNameEditActivity editor = Robolectric.buildActivity(GroupNickNameEditActivity.class, edit).setup().get();
        ((EditText) editor.findViewById(R.id.group_nick_name_edit_view)).setText("  Team lead ");
        MeTab.press(((TopBarView) editor.findViewById(R.id.top_bar_view)).getButton(32));
        // Results are not delivered between separately built activities, so the editor's result is
        // forwarded to settings by hand.
        shadowOf(settings).receiveResult(edit, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        assertEquals("Team lead", ((CommonItemView) settings.findViewById(R.id.group_nick_name_item_view)).getRightTextView().getText().toString());
        // the members read by their names, the user by the alias
        MeTab.press(settings.findViewById(R.id.member_info_view));
        GroupMemberActivity members = Robolectric.buildActivity(GroupMemberActivity.class, ConversationListFragmentTest.nextScreen()).setup().get();
        GroupSettingActivityTest.idle();
        // The list reads the user first, under the alias, then the others by name, with each line
        // ending in a newline.
        assertEquals("Team lead\nBob\nCarol\n", MeTab.texts(members.findViewById(R.id.member_list_view)));

        // The first manager instance is toggled back off; the same alias row now only shows a
        // dialog.
        toggle(manager, R.id.group_mgr_nick_name_switch_item);
        MeTab.press(settings.findViewById(R.id.group_nick_name_item_view));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // A null next screen shows that the editor was not started.
        assertEquals(null, ConversationListFragmentTest.nextScreen());
    }

    @Test
    public void dissolveTheGroup() {
        Conversation team = GroupSettingActivityTest.createGroup("Team");
        // Here settings and manager are built from their intent factories, and the manager gets
        // the conversation id wrapped as ConversationID.
        GroupSettingActivity settings = Robolectric.buildActivity(GroupSettingActivity.class,
                GroupSettingActivity.createIntent(RuntimeEnvironment.getApplication(), team.getInfo().id)).setup().get();
        GroupManagerActivity manager = Robolectric.buildActivity(GroupManagerActivity.class,
                GroupManagerActivity.newIntent(settings).putExtra("conversation_id", new ConversationItem.ConversationID(team.getInfo().id)))
                .setup().get();
        MeTab.press(manager.findViewById(R.id.group_dissolve));
        MeTab.press(ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_postive_btn));

        // Confirming dissolution finishes the manager and marks the conversation as dismissed in
        // the engine.
        assertTrue(manager.isFinishing());
        assertTrue(ConversationEngine.getInstance().isDismissed(team.getInfo().id));
    }

    /** Disbanded from Manage group, the group is off the list; a text typed in its chat, left open, is not sent, nor resent from its failed mark. */
    @Test
    public void aTextInADisbandedGroupsChatIsNotSent() {
        Conversation team = GroupSettingActivityTest.createGroup("Team");
        com.tencent.wework.launch.WwMainActivity main = ConversationListFragmentTest.launch();
        // The chat stays open across the disband, so text can still be typed into it afterwards.
        MessageListActivity chat = ConversationListFragmentTest.openChat(main, team.getInfo().id);
        MeTab.press(chat.findViewById(R.id.message_list_setting_button));
        GroupSettingActivity settings = Robolectric.buildActivity(GroupSettingActivity.class,
                ConversationListFragmentTest.nextScreen()).setup().get();
        GroupSettingActivityTest.idle();
        MeTab.press(settings.findViewById(R.id.group_manager_item));
        GroupManagerActivity manager = Robolectric.buildActivity(GroupManagerActivity.class,
                ConversationListFragmentTest.nextScreen()).setup().get();
        MeTab.press(manager.findViewById(R.id.group_dissolve));
        MeTab.press(ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_postive_btn));
        // row returns null once the group has left the main list.
        assertEquals(null, ConversationListFragmentTest.row(main, team.getInfo().id));

        ((EditText) chat.findViewById(R.id.message_edit_text)).setText("Anyone here?");
        MeTab.press(chat.findViewById(R.id.message_edit_bar_send_button));
        android.view.View row = MessageListActivityTest.lastRow((android.widget.ListView) chat.findViewById(R.id.message_list_view));
        // The state view on the last row becoming visible is the failed mark of a message that was
        // not sent.
        assertTrue(MeTab.seen(row.findViewById(R.id.message_list_item_state_view)));

        // A resend from that mark fails as well, and the core's delivered texts for the group
        // never include the message.
        MessageResendTest.fromMark(row, chat.getString(R.string.resend));
        row = MessageListActivityTest.lastRow((android.widget.ListView) chat.findViewById(R.id.message_list_view));
        assertTrue(MeTab.seen(row.findViewById(R.id.message_list_item_state_view)));
        assertFalse(com.tencent.wework.foundation.standin.NativeCore.get().delivered(team).contains("Anyone here?"));
    }
}
