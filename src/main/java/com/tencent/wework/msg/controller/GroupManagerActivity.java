/*
 * Shows the group management screen for the engine's current conversation: an admin-only switch,
 * links to the mute settings and owner transfer, a dissolve action, and switches for invite
 * confirmation and nicknames. The admin flag, limited-group flag and member count come from
 * ConversationEngine2. The invite and nickname states come from a ConversationItem that
 * ConversationEngine looks up by the same id. Each switch is first set to the requested value and
 * then corrected from the engine's callback. Dissolving goes from the confirmation dialog to
 * doDissolveGroup, which on success returns result code 1 and finishes. The dissolve view, its
 * text, its color and the canDissolveGroup check are protected, so subclasses can change them.
 */
package com.tencent.wework.msg.controller;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.common.utils.StatisticsUtil;
import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.foundation.callback.ICoversationOperateCallback;
import com.tencent.wework.foundation.callback.ICreateConversationCallback;
import com.tencent.wework.foundation.callback.IDismissConversationCallback;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.msg.model.ConversationItem;
import com.tencent.wework.setting.views.CommonItemView;
import com.zhengwu.wuhan.R;

import unnamed.AppFeatureConfig;
import unnamed.AppUtils;
import unnamed.ConversationEngine;
import unnamed.ConversationEngine2;
import unnamed.DialogUtil;
import unnamed.LogUtil;
import unnamed.ToastUtil;
import unnamed.ViewUtil;

public class GroupManagerActivity extends SuperActivity
        implements TopBarView.OnButtonClickedListener {
    private TopBarView mTopBarView;
    /**
     * Filled only from the optional "conversation_id" intent extra and exposed by
     * getConversationID. newIntent adds no such extra, so it stays null for that route; the rest
     * of this class uses ConversationEngine2's id instead.
     */
    private ConversationItem.ConversationID mConversationID;

    private CommonItemView adminMgrSwitchItemView;
    private CommonItemView forbidSpeakItemView;
    private CommonItemView transferAdminItemView;
    private View dissolveDividerAbove = null;
    private View dissolveDividerBelow = null;
    private ConfigurableTextView dissolveTextView = null;
    private CommonItemView inviteConfirmSwitchItemView;
    private CommonItemView nickNameSwitchItemView;

    /**
     * Cached in initData and flipped only when setAdminMgrOnly2's callback reports success.
     */
    private boolean adminMgrOnly = false;
    private boolean forbidSpeakToAll = false;
    /**
     * Cached in initData; when true, canDissolveGroup returns false whatever the member count.
     */
    private boolean limitedGroup = false;

    /**
     * Shared by the transfer item, the mute-settings item and the dissolve text, dispatching on
     * which view was clicked. The transfer item opens GroupMemberActivity for the current
     * conversation with 1 as its last argument.
     */
    private View.OnClickListener itemClickListener =
            new View.OnClickListener() {
                @Override
                public void onClick(View paramView) {
                    if (paramView == transferAdminItemView) {
                        StatisticsUtil.reportEvent(
                                78502838, "transfer_room_owener", 1);

                        startActivity(
                                GroupMemberActivity.newIntent(
                                        GroupManagerActivity.this,
                                        ConversationEngine2.getInstance().getConversationId(),
                                        1));
                    } else if (paramView == forbidSpeakItemView) {
                        StatisticsUtil.reportEvent(
                                78502838, "speaking_prohibition", 1);
                        startActivity(GroupForbidSpeakSettingActivity.newIntent(GroupManagerActivity.this));
                    } else if (paramView == dissolveTextView) {
                        showDissolveDialog();
                    }
                }
            };


    public static Intent newIntent(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, GroupManagerActivity.class);
        return intent;
    }

    private void initTopBar() {
        mTopBarView.setButton(1, R.drawable.top_bar_back_normal, 0);
        mTopBarView.setButton(2, 0, R.string.group_manager);

        mTopBarView.setOnButtonClickedListener(this);
    }

    protected final ConversationItem.ConversationID getConversationID() {
        return mConversationID;
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        // The extra is optional; with no intent, or no extra, mConversationID keeps whatever value
        // it had.
        if (getIntent() != null) {
            mConversationID =
                    (ConversationItem.ConversationID)
                            getIntent().getParcelableExtra("conversation_id");
        }

        adminMgrOnly = ConversationEngine2.getInstance().isAdminMgrOnly();

        limitedGroup = ConversationEngine2.getInstance().isLimitedGroup();

        super.initData(context, attrs);
    }

    @Override
    public View initLayout(LayoutInflater paramLayoutInflater) {
        setContentView(R.layout.group_setting_manager_layout);
        return null;
    }

    @Override
    public void bindView() {
        mTopBarView = (TopBarView) findViewById(R.id.top_bar_view);
        adminMgrSwitchItemView = (CommonItemView) findViewById(R.id.group_mgr_switch_item_view);
        forbidSpeakItemView = (CommonItemView) findViewById(R.id.group_mgr_forbid_speak_item_view);
        transferAdminItemView = (CommonItemView) findViewById(R.id.group_mgr_transfer_admin_item_view);

        dissolveDividerAbove = findViewById(R.id.divider_dissolve_above);
        dissolveDividerBelow = findViewById(R.id.divider_dissolve_below);
        dissolveTextView = (ConfigurableTextView) findViewById(R.id.group_dissolve);

        inviteConfirmSwitchItemView = (CommonItemView) findViewById(R.id.group_mgr_invite_confirm_switch_item);
        nickNameSwitchItemView = (CommonItemView) findViewById(R.id.group_mgr_nick_name_switch_item);
    }

    @Override
    public void initView() {
        initTopBar();
        initItemView();
    }

    /**
     * Shows the requested state at once, then sends it only when a ConversationItem exists and its
     * stored value differs. The callback resets the switch from the returned conversation. Returns
     * true only if a request was sent. Example: stored false, request true: the request is sent
     * and true is returned. If ci is null, the switch keeps the requested value and nothing is
     * sent.
     */
    private boolean doOpenNickName(boolean isChecked) {
        nickNameSwitchItemView.setChecked(isChecked);

        ConversationItem ci = ConversationEngine.getInstance().findItemById(ConversationEngine2.getInstance().getConversationId());
        LogUtil.d("GroupManagerActivity", "doOpenNickName isChecked", isChecked);

        if (ci != null && isChecked != ci.isOpenNickName()) {
            ConversationEngine.getInstance().setOpenNickName(ci.getConversation(), nickNameSwitchItemView.isChecked(),
                    new ICreateConversationCallback() {
                        @Override
                        public void onResult(int wwRet, Conversation conv) {
                            nickNameSwitchItemView.setChecked(ConversationItem.getOpenNickName(conv));
                        }
                    });

            return true;
        }

        return false;
    }

    /**
     * Works the same way as doOpenNickName, for the invite-confirmation setting: the switch is set
     * first, a request is sent only if ci exists and differs, and the server's value is written
     * back in the callback.
     */
    private boolean doInviteConfirmSwitch(boolean isChecked) {
        inviteConfirmSwitchItemView.setChecked(isChecked);

        ConversationItem ci = ConversationEngine.getInstance().findItemById(ConversationEngine2.getInstance().getConversationId());
        LogUtil.d("GroupManagerActivity", "doInviteConfirmSwitch isChecked", isChecked);

        if (ci != null && isChecked != ci.isInviteConfirm()) {
            ConversationEngine.getInstance().setConfirmAddMember(ci.getConversation(), inviteConfirmSwitchItemView.isChecked(),
                    new ICreateConversationCallback() {
                        @Override
                        public void onResult(int wwRet, Conversation conv) {
                            inviteConfirmSwitchItemView.setChecked(ConversationItem.getInviteConfirm(conv));
                        }
                    });

            return true;
        }

        return false;
    }

    private void initItemView() {
        adminMgrSwitchItemView.setContentInfo(
                AppUtils.getString(R.string.group_mgr_switch_label));
        adminMgrSwitchItemView.setAccessoryChecked(
                adminMgrOnly,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!NetworkUtil.isNetworkConnected()) {
                            ToastUtil.showToast(R.string.toast_no_network, 2);
                        } else {
                            // Passes null as the context; the same null reaches showProgress and
                            // dismissProgress inside setAdminMgrOnly2.
                            setAdminMgrOnly2(null);
                        }
                    }
                });

        forbidSpeakItemView.setContentInfo(AppUtils.getString(R.string.group_mgr_forbid_speak_label));
        forbidSpeakItemView.setRightIconShown(true);
        forbidSpeakItemView.setBottomDividerShown(true);
        // Opens the mute settings screen through itemClickListener.
        forbidSpeakItemView.setOnClickListener(itemClickListener);

        transferAdminItemView.setContentInfo(
                AppUtils.getString(R.string.group_mgr_transfer_admin_label));

        transferAdminItemView.setTopDividerVisible(false);
        transferAdminItemView.setIconVisible(false);
        transferAdminItemView.setRightIconShown(true);
        transferAdminItemView.setBottomDividerShown(true);
        transferAdminItemView.setOnClickListener(itemClickListener);

        refreshDissolveView();

        ConversationItem ci = ConversationEngine.getInstance().findItemById(ConversationEngine2.getInstance().getConversationId());
        // The invite and nickname switches get their state and click handlers only when the
        // current conversation's item is found; otherwise they keep the layout's defaults.
        if (ci != null) {
            inviteConfirmSwitchItemView.setAccessoryChecked(ci.isInviteConfirm(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The target value is the opposite of what the switch shows now.
                    boolean isChecked = !inviteConfirmSwitchItemView.isChecked();
                    LogUtil.d(
                            "GroupManagerActivity", "initItemView isChecked", isChecked,
                            "mGroupMgrSwitchItemView.isChecked()", adminMgrSwitchItemView.isChecked(),
                            "mInviteConfirmSwitchItemView.isChecked()", inviteConfirmSwitchItemView.isChecked());

                    if (doInviteConfirmSwitch(isChecked)) {
                        LogUtil.log(Log.INFO, "GroupManagerActivity", "doInviteConfirmSwitch isChecked: " + isChecked);
                    }
                }
            });

            // Runs once at setup with the switch's current state. When the switch already matches
            // ci.isInviteConfirm(), this sends nothing; a request goes out only if the two differ.
            doInviteConfirmSwitch(inviteConfirmSwitchItemView.isChecked());
        }

        if (ci != null) {
            nickNameSwitchItemView.setAccessoryChecked(ci.isOpenNickName(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean isChecked = !nickNameSwitchItemView.isChecked();
                    LogUtil.d("GroupManagerActivity", "initItemView isOpenNickName isChecked", isChecked);
                    if (doOpenNickName(isChecked)) {
                        LogUtil.log(Log.INFO, "GroupManagerActivity", "doOpenNickName isChecked: " + isChecked);
                    }
                }
            });
        }

        // With the feature off, both extra switches and their tip views are hidden.
        if (!AppFeatureConfig.isGroupSwitchEnabled()) {
            ViewUtil.setVisibility(inviteConfirmSwitchItemView, View.GONE);
            ViewUtil.setVisibility(nickNameSwitchItemView, View.GONE);
            ViewUtil.setVisibility(findViewById(R.id.group_mgr_invite_confirm_tips), View.GONE);
            ViewUtil.setVisibility(findViewById(R.id.group_mgr_nick_name_tips), View.GONE);
        }

        // Hides only the nickname switch; its tip view is left as it was.
        if (ConversationEngine.getInstance().isNickNameDisabled(ConversationEngine2.getInstance().getConversationId())) {
            ViewUtil.setVisibility(nickNameSwitchItemView, View.GONE);
        }
    }

    /**
     * canDissolveGroup decides whether the dissolve text and both dividers are shown. The click
     * listener is attached only in the visible case.
     */
    protected void refreshDissolveView() {
        if (canDissolveGroup()) {
            dissolveDividerAbove.setVisibility(View.VISIBLE);
            dissolveTextView.setVisibility(View.VISIBLE);
            dissolveDividerBelow.setVisibility(View.VISIBLE);
            dissolveTextView.setText(getDissolveText());
            dissolveTextView.setTextColor(getDissolveTextColor());
            dissolveTextView.setOnClickListener(itemClickListener);
        } else {
            dissolveDividerAbove.setVisibility(View.GONE);
            dissolveTextView.setVisibility(View.GONE);
            dissolveDividerBelow.setVisibility(View.GONE);
        }
    }

    protected CharSequence getDissolveText() {
        return AppUtils.getString(R.string.group_mgr_dissolve);
    }

    protected int getDissolveTextColor() {
        return AppUtils.getColor(R.drawable.group_setting_exit_text_color);
    }

    /**
     * Optimistic toggle: the switch shows the target before the engine answers. On success the
     * field flips to match. On failure the switch is set back to the old value and a toast is
     * shown. Example: adminMgrOnly false: the switch turns on; if the request fails, the switch
     * turns back off and adminMgrOnly stays false.
     */
    private void setAdminMgrOnly2(Context context) {
        LogUtil.d("GroupManagerActivity", "setAdminMgrOnly()", adminMgrOnly);

        adminMgrSwitchItemView.setChecked(!adminMgrOnly);

        showProgress(context, "");

        ConversationEngine2.getInstance().setAdminMgrOnly(!adminMgrOnly, new ICoversationOperateCallback()
        {
            @Override
            public void onResult(int wwRet, Conversation conv) {
                dismissProgress(context);
                // Evaluated before any flip, so this logs the requested value.
                LogUtil.d("GroupManagerActivity", "setAdminMgrOnly()", !adminMgrOnly, wwRet);

                if (wwRet == 0) {
                    adminMgrOnly = !adminMgrOnly;
                    adminMgrSwitchItemView.setChecked(adminMgrOnly);
                } else {
                    adminMgrSwitchItemView.setChecked(adminMgrOnly);
                    ToastUtil.showToast(R.string.group_mgr_set_admin_only_fail, 2);
                }
            }
        });
    }

    /**
     * Needs a non-limited group with more than one member. Example: a member count of 1, or
     * limitedGroup true, hides the dissolve action.
     */
    protected boolean canDissolveGroup() {
        return !limitedGroup && ConversationEngine2.getInstance().getMemberCount() > 1;
    }

    /**
     * Shows a waiting dialog, then asks ConversationEngine to dismiss the current conversation.
     * Success returns result code 1 to the caller and closes the screen. Failure logs the code and
     * shows an error dialog whose only button just closes it.
     */
    private void doDissolveGroup() {
        LogUtil.d("GroupManagerActivity", "doDissolveGroup");

        this.showProgress(AppUtils.getString(R.string.common_waiting));

        ConversationEngine.getInstance().dismissConversation(
                ConversationEngine2.getInstance().getConversationId(),
                new IDismissConversationCallback() {

                    @Override
                    public void onResult(int wwRet) {
                        dismissProgress();

                        if (wwRet == 0) {
                            setResult(1);
                            finish();
                        } else {
                            LogUtil.e("GroupManagerActivity", "doDissolveGroup error", wwRet);

                            String message =
                                    AppUtils.getString(R.string.group_mgr_dissolve_error);

                            DialogUtil.showDialog(
                                    GroupManagerActivity.this,
                                    null,
                                    message, AppUtils.getString(R.string.common_ok),
                                    null,
                                    new DialogInterface.OnClickListener() {

                                        @Override
                                        public void onClick(
                                                DialogInterface dialog, int which) {
                                            switch (which) {
                                                case DialogInterface.BUTTON_POSITIVE:
                                                    break;
                                                default:
                                                    break;
                                            }
                                        }
                                    });
                        }
                    }
                });
    }

    /**
     * Counts the dialog opening, the confirm and the cancel separately. Only the positive button
     * starts doDissolveGroup, and its counter is reported after the dissolve request is started.
     */
    protected void showDissolveDialog() {
        StatisticsUtil.reportCount(StatisticsUtil.EmCountReportItem.DisbandChat,1);
        DialogUtil.showDialog(
                this,
                AppUtils.getString(R.string.group_mgr_dissolve_wording),
                null,
                AppUtils.getString(R.string.group_mgr_dissolve_confirm),
                AppUtils.getString(R.string.common_cancel),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case DialogInterface.BUTTON_POSITIVE:
                                doDissolveGroup();
                                StatisticsUtil.reportCount(StatisticsUtil.EmCountReportItem.DisbandChatIndeed,1);
                                break;

                            case DialogInterface.BUTTON_NEGATIVE:
                                StatisticsUtil.reportCount(StatisticsUtil.EmCountReportItem.DisbandChatCancel,1);
                                break;
                            default:
                                break;
                        }
                    }
                });
    }

    @Override
    public void onTopBarViewButtonClicked(View paramView, int paramInt) {
        // Button 1 is the back icon set in initTopBar; the title button does nothing.
        switch (paramInt) {
            case 1:
                onBackClick();
                break;
            default:
                break;
        }
    }
}
