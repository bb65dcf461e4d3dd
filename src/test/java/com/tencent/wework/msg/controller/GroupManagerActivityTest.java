package com.tencent.wework.msg.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.tencent.wework.foundation.model.Conversation;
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

import unnamed.ConversationEngine;
import unnamed.MemberListAdapter2;

/** The owner's group management: who may change the group, who may speak, the owner, dissolving. */
@RunWith(RobolectricTestRunner.class)
public class GroupManagerActivityTest {

    @After
    public void tearDown() {
        GroupSettingActivityTest.reset();
    }

    private static void toggle(android.app.Activity activity, int row) {
        MeTab.press(activity.findViewById(row).findViewById(R.id.common_item_switch));
    }

    @Test
    public void manageTheGroupFromItsSettings() {
        Conversation team = GroupSettingActivityTest.createGroup("Team");
        MessageListActivity chat = ConversationListFragmentTest.openChat(ConversationListFragmentTest.launch(), team.getInfo().id);
        MeTab.press(chat.findViewById(R.id.message_list_setting_button));
        GroupSettingActivity settings = Robolectric.buildActivity(GroupSettingActivity.class,
                ConversationListFragmentTest.nextScreen()).setup().get();
        GroupSettingActivityTest.idle();
        MeTab.press(settings.findViewById(R.id.group_manager_item));
        Intent manage = ConversationListFragmentTest.nextScreen();
        GroupManagerActivity manager = Robolectric.buildActivity(GroupManagerActivity.class, manage).setup().get();

        toggle(manager, R.id.group_mgr_switch_item_view);
        assertTrue(team.getIsOwnerManagerOnly());
        toggle(manager, R.id.group_mgr_invite_confirm_switch_item);
        assertTrue(team.IsAddMemberNeedConfirm());

        // nobody but the owner may speak
        MeTab.press(manager.findViewById(R.id.group_mgr_forbid_speak_item_view));
        GroupForbidSpeakSettingActivity forbid = Robolectric.buildActivity(GroupForbidSpeakSettingActivity.class,
                shadowOf(manager).getNextStartedActivity()).setup().get();
        toggle(forbid, R.id.group_mgr_forbid_speak_item_view);
        assertTrue(team.getIsAllForbidSpeak());

        // hand the group to Carol
        MeTab.press(manager.findViewById(R.id.group_mgr_transfer_admin_item_view));
        GroupMemberActivity transfer = Robolectric.buildActivity(GroupMemberActivity.class,
                shadowOf(manager).getNextStartedActivity()).setup().get();
        GroupSettingActivityTest.idle();
        RecyclerView members = transfer.findViewById(R.id.member_list_view);
        // the owner is not offered
        assertEquals(2, members.getAdapter().getItemCount());
        int carol = -1;
        for (int i = 0; i < 2; i++) {
            if (team.getmMembers()[2].getUser().getRemoteId() == ((MemberListAdapter2) members.getAdapter()).getDataList().get(i).mUser.getRemoteId()) {
                carol = i;
            }
        }
        members.scrollToPosition(carol);
        GroupSettingActivityTest.idle();
        MessageListActivityTest.touch(members.findViewHolderForAdapterPosition(carol).itemView, android.os.SystemClock.uptimeMillis());
        MeTab.press(ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_postive_btn));
        assertEquals(team.getmMembers()[2].getUser().getRemoteId(), team.getInfo().creatorId);
    }

    @Test
    public void dissolveTheGroup() {
        Conversation team = GroupSettingActivityTest.createGroup("Team");
        GroupSettingActivity settings = Robolectric.buildActivity(GroupSettingActivity.class,
                GroupSettingActivity.createIntent(RuntimeEnvironment.getApplication(), team.getInfo().id)).setup().get();
        GroupManagerActivity manager = Robolectric.buildActivity(GroupManagerActivity.class,
                GroupManagerActivity.newIntent(settings).putExtra("conversation_id", new ConversationItem.ConversationID(team.getInfo().id)))
                .setup().get();
        MeTab.press(manager.findViewById(R.id.group_dissolve));
        MeTab.press(ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_postive_btn));

        assertTrue(manager.isFinishing());
        assertTrue(ConversationEngine.getInstance().isDismissed(team.getInfo().id));
    }
}
