/*
 * Lets the user switch a group conversation between "everyone muted" and "normal" and edit the
 * member list that goes with the current mode. When everyone is muted, the grid shows members
 * allowed to speak; otherwise it shows muted members. Conversation state lives in the
 * ConversationEngine2 singleton, and this activity keeps a local copy in forbidSpeakToAll and
 * members, which updateData reloads. The switch calls setForbidSpeakToAll, and the grid's add and
 * remove buttons open a member selector whose result comes back through onActivityResult to
 * setMembersForbiddenList. A subscription to the conversation-update topic reloads the screen when
 * message type 115 arrives.
 */
package com.tencent.wework.msg.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.common.utils.StatisticsUtil;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.foundation.callback.ICoversationOperateCallback;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.ConversationMember;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.msg.views.GroupSettingGridView;
import com.tencent.wework.setting.views.CommonItemView;
import com.zhengwu.wuhan.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppUtils;
import unnamed.ConversationEngine2;
import unnamed.DialogUtil;
import unnamed.LogUtil;
import unnamed.MemberGridAdapter2;
import unnamed.SelectFactory;
import unnamed.ToastUtil;

public class GroupForbidSpeakSettingActivity extends SuperActivity
        implements TopBarView.OnButtonClickedListener {
    /**
     * The same array is passed to both registerObserver and unregisterObserver, and onTPFEvent
     * compares against this literal, so a topic renamed here must also be renamed there.
     */
    private static String[] TOPICS = {"event_topic_conversation_updata"};
    private TopBarView mTopBarView = null;
    private CommonItemView allowSpeakItemView = null;
    private TextView forbidSpeakTipsView = null;

    private TextView memberFrameTitleView = null;
    private GroupSettingGridView memberGridView = null;
    private TextView memberFrameTipsView = null;
    private View memberFrameDivider = null;

    private MemberGridAdapter2 memberAdapter;

    /**
     * Local copy of the engine's mute-all flag; it decides which list members holds and which
     * texts refreshMemberFrame shows. It changes only in initData and after a toggle request
     * succeeds.
     */
    private boolean forbidSpeakToAll = false;
    /**
     * Holds the allowed speakers in mute-all mode and the muted members otherwise; it is replaced
     * by updateData, and readers guard against it being null.
     */
    private List<ConversationMember> members = new ArrayList<>();

    private View.OnClickListener emptyClickListener = new View.OnClickListener() {
        public void onClick(View paramView) {
        }
    };

    /**
     * The intent carries no extras; the conversation being edited is whichever id
     * ConversationEngine2 currently reports.
     */
    public static Intent newIntent(Context context) {
        Intent localIntent = new Intent();
        localIntent.setClass(context, GroupForbidSpeakSettingActivity.class);
        return localIntent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Paired with the unregister in onDestroy so topic events stop reaching this activity once
        // it is destroyed.
        AppUtils.getInstance().registerObserver(this, TOPICS);
    }

    @Override
    protected void onDestroy() {
        AppUtils.getInstance().unregisterObserver(TOPICS, this);

        super.onDestroy();
    }

    private void initTopBar() {
        mTopBarView.setButton(1, R.drawable.top_bar_back_normal, 0);
        mTopBarView.setButton(2, 0, R.string.group_mgr_forbid_speak_label);

        mTopBarView.setOnButtonClickedListener(this);
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);

        if (getIntent() != null) {
        }

        // The flag must be read before updateData, because updateData picks which member list to
        // load based on it.
        forbidSpeakToAll = ConversationEngine2.getInstance().isForbidSpeakToAll();
        updateData();
    }

    @Override
    public void updateData() {
        super.updateData();

        // Reloads the current conversation before the lists are read, so they reflect the engine's
        // current conversation id.
        ConversationEngine2.getInstance().loadConversation(ConversationEngine2.getInstance().getConversationId());
        if (forbidSpeakToAll) {
            members = ConversationEngine2.getInstance().getAllowSpeakMembers();
        } else {
            members = ConversationEngine2.getInstance().getForbidSpeakMembers();
        }

        // memberAdapter is created in bindView, so updateData throws if it runs before bindView.
        memberAdapter.updateData(members);

        LogUtil.d(
                "GroupForbidSpeakSettingActivity.jdoe",
                "updateData()",
                forbidSpeakToAll,
                members == null ? "null" : members.size());
    }

    @Override
    public View initLayout(LayoutInflater layoutInflater) {
        setContentView(R.layout.group_setting_forbidden_speak_layout);
        // The content view is set directly, so no view is returned to the caller.
        return null;
    }

    @Override
    public void bindView() {
        mTopBarView = (TopBarView) findViewById(R.id.top_bar_view);
        allowSpeakItemView = (CommonItemView) findViewById(R.id.group_mgr_forbid_speak_item_view);
        forbidSpeakTipsView = (TextView) findViewById(R.id.group_mgr_forbid_speak_tips);
        memberFrameTitleView = (TextView) findViewById(R.id.member_select_frame_title);
        memberGridView = (GroupSettingGridView) findViewById(R.id.member_grid_view);
        memberFrameTipsView = (TextView) findViewById(R.id.member_select_frame_tips);
        memberFrameDivider = findViewById(R.id.common_item_divider_above_member_frame);

        memberAdapter = new MemberGridAdapter2(this);
        memberGridView.setAdapter(memberAdapter);

        // gridItemClickListener is a field initializer, so it is already set by the time bindView
        // runs.
        memberAdapter.setOnGridItemClickListener(gridItemClickListener);
    }

    @Override
    public void initView() {
        initTopBar();
        refreshView();
    }

    @Override
    public void refreshView() {
        initAllowSpeakItem();
        refreshMemberFrame();
    }

    private void initAllowSpeakItem() {
        allowSpeakItemView.setContentInfo(AppUtils.getString(R.string.group_mgr_forbid_speak_to_all_label));
        // The switch shows the cached flag. With no network, a toast is shown and no request is
        // sent; otherwise the opposite state is requested.
        allowSpeakItemView.setAccessoryChecked(
                forbidSpeakToAll,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!NetworkUtil.isNetworkConnected()) {
                            ToastUtil.showToast(R.string.toast_no_network, 2);
                        } else {
                            doForbidSpeakToAll2();
                        }
                    }
                });
    }

    /**
     * In mute-all mode the general tip and the divider above the member frame are hidden and
     * allow-speak texts are used; in normal mode both views are shown with muted-member texts.
     */
    private void refreshMemberFrame() {
        if (forbidSpeakToAll) {
            forbidSpeakTipsView.setVisibility(View.GONE);
            memberFrameDivider.setVisibility(View.GONE);
            memberFrameTitleView.setText(R.string.group_mgr_allow_speak_member_title);
            memberFrameTipsView.setText(R.string.group_mgr_forbid_speak_to_all_tips);
        } else {
            forbidSpeakTipsView.setVisibility(View.VISIBLE);
            memberFrameDivider.setVisibility(View.VISIBLE);
            memberFrameTitleView.setText(R.string.group_mgr_forbid_speak_member_title);
            memberFrameTipsView.setText(R.string.group_mgr_forbid_speak_member_tips);
        }
    }

    /**
     * Title resource ids are ignored here; the visible title is set as top bar button 2 in
     * initTopBar.
     */
    @Override
    public void setTitle(int resId) {
    }


    private void doForbidSpeakToAll2() {
        LogUtil.d(
                "GroupForbidSpeakSettingActivity.jdoe",
                "doForbidSpeakToAll()",
                forbidSpeakToAll);

        // Requests the opposite of the cached flag. The flag itself is left unchanged until the
        // callback reports success, so a failed request leaves the local state and lists as they
        // were.
        ConversationEngine2.getInstance().setForbidSpeakToAll(
                !forbidSpeakToAll,
                new ICoversationOperateCallback() {
                    public void onResult(
                            int paramInt, Conversation paramConversation) {
                        // The flag has not been flipped yet at this point, so !forbidSpeakToAll
                        // logs the value that was requested.
                        LogUtil.d(
                                "GroupForbidSpeakSettingActivity.jdoe",
                                "doForbidSpeakToAll()",
                                !forbidSpeakToAll,
                                paramInt);

                        if (paramInt == 0) {
                            // The flag is flipped first and the event is reported afterwards. For
                            // example, going from false to true reports
                            // "speaking_prohibition_all_on".
                            forbidSpeakToAll = !forbidSpeakToAll;

                            if (forbidSpeakToAll) {
                                StatisticsUtil.reportEvent(78502838, "speaking_prohibition_all_on", 1);
                            } else {
                                StatisticsUtil.reportEvent(78502838, "speaking_prohibition_all_off", 1);
                            }

                            // Order matters: the flag is already flipped, so updateData loads the
                            // list for the new mode, and refreshMemberFrame then swaps the texts
                            // to match.
                            allowSpeakItemView.setChecked(forbidSpeakToAll);
                            updateData();
                            refreshMemberFrame();
                        } else {

                            // Any nonzero result is treated as failure and shows the same failure
                            // toast.
                            ToastUtil.showToast(R.string.group_mgr_set_admin_only_fail, 2);
                        }
                    }
                });
    }

    @Override
    public void onTopBarViewButtonClicked(View paramView, int paramInt) {
        // Only button 1, the back button, does anything; button 2 is just the title.
        switch (paramInt) {
            case 1:
                onBackClick();
                break;
            default:
                break;
        }
    }

    /**
     * The add and delete grid buttons open member selectors. Clicks on a member item or on its
     * delete icon are only logged.
     */
    MemberGridAdapter2.MemberGridListener gridItemClickListener =
            new MemberGridAdapter2.MemberGridListener() {
                @Override
                public void onAddClick(View paramView, int paramInt, long paramLong) {
                    LogUtil.d(
                            "GroupForbidSpeakSettingActivity.jdoe",
                            "onAddItemClick()",
                            paramInt,
                            paramLong);
                    showAddMemberSelector();
                }

                @Override
                public void onDelClick(View paramView, int paramInt, long paramLong) {
                    LogUtil.d(
                            "GroupForbidSpeakSettingActivity.jdoe",
                            "onDeleteItemClick()",
                            paramInt,
                            paramLong);
                    showRemoveMemberSelector();
                }

                @Override
                public void onItemClick(View view, int position, long userId) {
                    LogUtil.d(
                            "GroupForbidSpeakSettingActivity.jdoe",
                            "onItemClick()",
                            position,
                            userId);

                }

                @Override
                public void onDeleteClick(View view, long userId) {
                    LogUtil.d("GroupForbidSpeakSettingActivity.jdoe", "onDeleteIconClick()", userId);
                }
            };

    /**
     * Collects the remote ids of the members in the current list and passes them to the selector.
     * For example, three listed members produce a three-element array; a null list produces an
     * empty array.
     */
    private void showAddMemberSelector() {
        int i;
        if (members != null) {
            i = members.size();
        } else {
            i = 0;
        }

        long[] arrayOfLong = new long[i];
        for (int j = 0; j < i; j++) {
            arrayOfLong[j] = members.get(j).getUser().getRemoteId();
        }

        // Reports a different statistics event depending on whether allowed speakers or muted
        // members are being added.
        if (forbidSpeakToAll) {
            StatisticsUtil.reportEvent(78502838, "add_speak_member", 1);
        } else {
            StatisticsUtil.reportEvent(78502838, "add_prohibited_member", 1);
        }

        // Request code 118 is used in both modes; onActivityResult does not check the mode and
        // maps 118 to an add.
        SelectFactory.startMemberSelect(
                this,
                118,
                arrayOfLong,
                ConversationEngine2.getInstance().getConversationId(),
                forbidSpeakToAll
                        ? R.string.group_mgr_allow_speak_member_select_title
                        : R.string.group_mgr_forbid_speak_member_select_title,
                118);
    }

    /**
     * Uses code 120 in mute-all mode and 119 otherwise, and passes no id array. onActivityResult
     * handles 119 and 120 in the same way, as removals.
     */
    private void showRemoveMemberSelector() {
        int requestCode;

        if (forbidSpeakToAll) {
            requestCode = 120;
        } else {
            requestCode = 119;
        }

        SelectFactory.startMemberSelect(
                this,
                requestCode,
                null,
                ConversationEngine2.getInstance().getConversationId(),
                forbidSpeakToAll
                        ? R.string.group_mgr_allow_speak_member_remove_title
                        : R.string.group_mgr_forbid_speak_member_remove_title,
                requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        LogUtil.d(
                "GroupForbidSpeakSettingActivity.jdoe",
                "onActivityResult()",
                requestCode,
                resultCode);

        // Only results with RESULT_OK act: 118 becomes an add, and 119 or 120 becomes a removal.
        // Any other code, or a cancelled result, is ignored.
        switch (requestCode) {
            case 118:
                if (resultCode == Activity.RESULT_OK) {
                    handleForbiddenMemberChanged(SelectFactory.getSelectedContacts(data), true);
                }
                break;

            case 119:
            case 120:
                if (resultCode == Activity.RESULT_OK) {
                    handleForbiddenMemberChanged(SelectFactory.getSelectedContacts(data), false);
                }
                break;


            default:

                break;
        }
    }

    /**
     * A null selection does nothing and shows no progress dialog. Otherwise each selected
     * contact's mUser is collected in selection order.
     */
    private void handleForbiddenMemberChanged(ContactItem[] contactItems, boolean isAdd) {
        if (contactItems != null) {
            ArrayList<User> arrayList = new ArrayList<>();

            for (ContactItem contactItem : contactItems) {
                arrayList.add(contactItem.mUser);
            }

            LogUtil.w(
                    "GroupForbidSpeakSettingActivity.jdoe",
                    "handleForbiddenMemberChanged ",
                    forbidSpeakToAll,
                    isAdd,
                    arrayList.size());

            // 2 when adding allowed speakers, 1 when adding forbidden members, 0 when removing
            int memberType;

            if (isAdd) {
                if (forbidSpeakToAll) {
                    memberType = 2;
                } else {
                    memberType = 1;
                }
            } else {
                memberType = 0;
            }


            // The progress dialog is shown before the asynchronous request and is dismissed in the
            // callback whatever the result.
            DialogUtil.showProgress(this, AppUtils.getString(R.string.progressing));

            // Copied into a final local so the anonymous callback can capture it for logging.
            final int finalMemberType = memberType;
            ConversationEngine2.getInstance()
                    .setMembersForbiddenList(
                            arrayList,
                            finalMemberType,
                            new ICoversationOperateCallback() {
                                public void onResult(

                                        int resultCode, Conversation paramConversation) {
                                    LogUtil.d(
                                            "GroupForbidSpeakSettingActivity.jdoe",
                                            "handleForbiddenMemberChanged setMembersForbiddenList()-->onResult:",
                                            finalMemberType,
                                            resultCode);
                                    DialogUtil.dismissProgress(GroupForbidSpeakSettingActivity.this);
                                    // On success nothing is refreshed here; the grid reloads only
                                    // when updateData runs, from the topic event handler or after
                                    // a toggle.
                                    if (resultCode != 0) {
                                        ToastUtil.showToast(
                                                R.string.group_mgr_set_admin_only_fail,
                                                2);
                                    }
                                }
                            });
        }
    }

    @Override
    public void onTPFEvent(
            String topic, int msgType, int errorId, int arg2, Object param) {
        LogUtil.d(
                "GroupForbidSpeakSettingActivity.jdoe",
                "onTPFEvent():",
                topic,
                msgType,
                errorId,
                arg2);

        // Only the conversation-update topic with message type 115 causes a reload. updateData
        // refetches the list, and refreshView reapplies the switch state and frame texts.
        if (TextUtils.equals(topic, "event_topic_conversation_updata")) {
            switch (msgType) {
                case 115:
                    updateData();
                    refreshView();
                    break;
                default:
                    break;
            }
        }
    }
}
