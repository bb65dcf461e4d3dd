/*
 * Turns the base group-manager's dissolve button into an on/off switch for the department-group
 * state. departmentGroupEnabled is first read in initData from the cached conversation and the
 * enterprise room switch, and it drives the button's label, colour and click handling. A click
 * either explains why the switch cannot be turned on, turns it on directly, or asks for
 * confirmation before turning it off. setDepartmentGroupEnabled2 then sets the flag, calls the
 * server and recomputes the flag from the reply.
 */
package com.tencent.wework.msg.controller;

import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;

import com.tencent.wework.foundation.callback.ICommonConversationOperateCallback;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.msg.model.ConversationItem;
import com.zhengwu.wuhan.R;

import unnamed.ConversationEngine;
import unnamed.DialogUtil;
import unnamed.EnterpriseManager;
import unnamed.LogUtil;
import unnamed.StringUtils2;
import unnamed.AppUtils;

/**
 * 部门群管理页面
 */
public class DepartmentGroupManagerActivity extends GroupManagerActivity {

    /**
     * True only while the enterprise room switch and this group's department-group state are both
     * open; stays false when the conversation is not in the cache.
     */
    private boolean departmentGroupEnabled = false;

    /**
     * The flag is set optimistically so the button updates at once. The server result then
     * recomputes it from the room switch and the group's own open state.
     */
    private void setDepartmentGroupEnabled2(boolean enable) {
        departmentGroupEnabled = enable;
        refreshDissolveView();
        ConversationEngine.setDepartmentGroupEnabled(getConversationID(), enable, new ICommonConversationOperateCallback() {

            @Override
            public void onResult(int errorCode, Conversation conversation, String errMsg) {
                // The returned conversation goes into the cache before the flag is recomputed from
                // it, so the cache and the button agree.
                ConversationEngine.getInstance().updateConversationCache(new Conversation[]{conversation});
                departmentGroupEnabled = EnterpriseManager.getInstance().isRoomOpen() && ConversationItem.isDepartmentGroupOpen(conversation);
                LogUtil.debug("DepartmentGroupManagerActivity", "setDepartmentGroupEnabled()-->onResult:",
                        errorCode, departmentGroupEnabled,
                        EnterpriseManager.getInstance().isRoomOpen(), ConversationItem.isDepartmentGroupOpen(conversation));
                refreshDissolveView();

                // On failure the dialog comes after the button is redrawn, and a blank server
                // message is replaced by the generic failure text.
                if (errorCode != 0) {
                    if (StringUtils2.isBlankOrNull(errMsg)) {
                        errMsg = AppUtils.getString(R.string.common_operate_fail);
                    }

                    DialogUtil.showConfirmDialog(DepartmentGroupManagerActivity.this, null, errMsg,
                            AppUtils.getString(R.string.common_ok),
                            null, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    switch (which) {
                                    }
                                }
                            });
                }
            }
        });
    }

    @Override
    protected boolean canDissolveGroup() {
        return true;
    }

    @Override
    protected CharSequence getDissolveText() {
        LogUtil.debug("DepartmentGroupManagerActivity", "getGroupDissolveBtnLabel()", departmentGroupEnabled
        );
        // The label names the action: the close text while enabled and the open text while
        // disabled; the colour below follows the same flag.
        return (departmentGroupEnabled ? AppUtils.getString(R.string.group_setting_department_group_close) : AppUtils.getString(R.string.group_setting_department_group_open));
    }

    @Override
    protected int getDissolveTextColor() {
        LogUtil.debug("DepartmentGroupManagerActivity", "getGroupDissolveBtnTextColor()", departmentGroupEnabled);
        return (departmentGroupEnabled ? AppUtils.getColor(R.drawable.group_setting_exit_text_color)
                : AppUtils.getColor(R.color.common_blue_link_color));
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);

        ConversationItem conversationItem = ConversationEngine.getInstance().findItemByConversationId(getConversationID());
        if (conversationItem != null) {
            departmentGroupEnabled = EnterpriseManager.getInstance().isRoomOpen() && conversationItem.isDepartmentGroupOpen();
        }
    }

    @Override
    protected void showDissolveDialog() {
        LogUtil.debug("DepartmentGroupManagerActivity", "handleGroupDissolveBtnClicked()", departmentGroupEnabled,
                EnterpriseManager.getInstance().isRoomOpen());
        // Turning on needs no confirmation, but while the room switch is off only an information
        // dialog appears and nothing changes.
        if (!departmentGroupEnabled) {
            if (!EnterpriseManager.getInstance().isRoomOpen()) {
                DialogUtil.showConfirmDialog(this, null, AppUtils.getString(R.string.group_setting_department_group_open_forbidden_by_enable_info),
                        AppUtils.getString(R.string.common_ok),
                        AppUtils.getString(R.string.cancel),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                switch (which) {
                                }
                            }
                        });
            } else {
                // This passes true, since this branch runs only while the flag is false.
                setDepartmentGroupEnabled2(!departmentGroupEnabled);
            }
            return;
        }

        // Turning off asks first; only the positive button calls setDepartmentGroupEnabled2 with
        // false.
        DialogUtil.showConfirmDialog(this, null, AppUtils.getString(R.string.group_setting_department_group_close_info),
                AppUtils.getString(R.string.common_ok),
                AppUtils.getString(R.string.cancel),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case DialogInterface.BUTTON_POSITIVE:
                                setDepartmentGroupEnabled2(!departmentGroupEnabled);
                                break;
                        }
                    }
                });
    }

    @Override
    public void initView() {
        super.initView();
    }
}
