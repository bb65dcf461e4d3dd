/*
 * Shows an outgoing single-call record in the message list, and a tap on it starts a new call to
 * the same conversation. setPVMergeSingleMessageContent picks the icon from callType and records
 * in needsCamera whether the type is 1 or 3. A tap on the inner container asks for permissions. On
 * grant, startVoipCall runs a chain of checks, and each can stop the call with a toast, a dialog
 * or a silent return. Only after all of them pass does it ask VoipManager to place the call with
 * the conversation's member ids.
 */
package com.tencent.wework.msg.views;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.wework.common.utils.StatisticsUtil;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.msg.model.ConversationItem;
import com.zhengwu.wuhan.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import unnamed.AppUtils;
import unnamed.ConversationEngine;
import unnamed.DialogUtil;
import unnamed.EnterpriseManager;
import unnamed.LogUtil;
import unnamed.PermissionHelper;
import unnamed.PhoneCallHelper;
import unnamed.ToastUtil;
import unnamed.ViewUtil;
import unnamed.VoipManager;

public class MessageListPVMergeSingleOutgoingItemView extends MessageListPVMergeSingleBaseItemView {

    /**
     * Set by setPVMergeSingleMessageContent and read at click time to choose the permissions and
     * the denial message, so it reflects the last content bound.
     */
    boolean needsCamera;

    public MessageListPVMergeSingleOutgoingItemView(Context context) {
        super(context);
    }

    @Override
    public int getType() {
        return 37;
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        // Inflates the outgoing container into this view, then finds or inflates the pvmerge
        // content layout under message_list_content_view.
        View view = inflater.inflate(R.layout.message_list_outgoing_item_container_layout, this);
        // 初始化messageview
        ViewUtil.findOrInflateView(this, R.id.message_list_content_view, R.id.message_list_content_view, R.layout.message_list_outgoing_pvmerge_single_item_layout);

        return view;
    }

    @Override
    public void setPVMergeSingleMessageContent(int callType, int callStatus, CharSequence content, int extraInt, String extraText) {
        super.setPVMergeSingleMessageContent(callType, callStatus, content, extraInt, extraText);

        // Call types 1 and 3 get the camera icon and need the camera, and every other type gets
        // the phone icon.
        if (1 == callType || 3 == callType) {
            getMessageIconView().setImageResource(R.drawable.voip_cameral_me_end);
            needsCamera = true;
        } else {
            getMessageIconView().setImageResource(R.drawable.voip_call_me_end);
            needsCamera = false;
        }

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            case R.id.pvmerge_item_inner_container:
                // Types that need the camera ask for CAMERA and RECORD_AUDIO, and all others ask
                // for RECORD_AUDIO only.
                String[] permission = needsCamera ? new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO} : new String[]{Manifest.permission.RECORD_AUDIO};
                PermissionHelper.requestPermissions(new PermissionHelper.PermissionCallback() {
                    @Override
                    public void onResult(boolean granted) {
                        if (granted) {
                            startVoipCall();
                        } else {
                            // The denial dialog names the camera permission when needsCamera is
                            // set, and the recording permission otherwise.
                            PermissionHelper.showPermissionDeniedDialog(getActivity(), needsCamera ? R.string.running_permission_camera : R.string.running_permission_record, null);
                        }
                    }
                }, permission);

                break;
        }
    }

    private void startVoipCall() {
        if (!AppUtils.isSupportVoip()) {
            LogUtil.warn("MessageListBaseItemView", "WARNING: No voip ablility!");
            ToastUtil.show(R.string.pvmerge_voip_talk_unsupport_for_lower_version);
        } else {
            final Set<ConversationItem.ConversationMemberItem> set = ConversationEngine.getInstance().getMemberSet(conversationLocalId);
            // Uses the callType field with the same 1-or-3 test as needsCamera. The result picks
            // the statistics item and the call type passed to startOutCall.
            final boolean isVideo = callType == 3 || callType == 1;

            if (isVideo) {
                StatisticsUtil.reportCount(StatisticsUtil.EmCountReportItem.SIGLE_CALLLOG_VIDEO_CLICK, 1);
            } else {
                StatisticsUtil.reportCount(StatisticsUtil.EmCountReportItem.SIGLE_CALLLOG_VOIP_CLICK, 1);
            }

            // A true result from handleRestrictedCall ends the attempt here, before the
            // external-contact checks.
            if (ConversationEngine.handleRestrictedCall(conversationLocalId,
                    PhoneCallHelper.getCallContext(getContext()))) {
                return;
            }

            // An external conversation is refused with the same dialog in two cases: when open
            // contacts are off, or when external calls are disabled.
            if (ConversationEngine.getInstance().isExternalItem(conversationLocalId) && !EnterpriseManager.isOpenContactsEnabled()) {
                //外部联系人没给权限，不能打电话
                DialogUtil.showMessageDialog(getContext(), AppUtils.getString(R.string.voip_message_send_in_open_contacts_closed),
                        null, AppUtils.getString(R.string.common_ok), null, null);
                return;
            } else if (ConversationEngine.getInstance().isExternalItem(conversationLocalId) && EnterpriseManager.isExternalVoipDisabled()) {
                DialogUtil.showMessageDialog(getContext(), AppUtils.getString(R.string.voip_message_send_in_open_contacts_closed),
                        null, AppUtils.getString(R.string.common_ok), null, null);
                return;
            } else {
                final List<Long> vids = new ArrayList<Long>();

                boolean friendUser = false;
                // Collects every member's user id. If any id passes isWeixinXidUser, friendUser
                // becomes true, which later passes 2 instead of 1 to canStartCall.
                for (ConversationItem.ConversationMemberItem item : set) {
                    vids.add(item.getUserId());
                    if (User.isWeixinXidUser(item.getUserId())) {
                        friendUser = true;
                    }
                }

                // A conversation id of zero or below, or an empty member list, fails with a toast
                // before the conversation lookup.
                if (conversationLocalId <= 0 || vids.size() <= 0) {
                    LogUtil.warn("MessageListBaseItemView", "WARNING: handlerVoipCall() invlaid parameters!", conversationLocalId, vids.size());
                    ToastUtil.show(R.string.pvmerge_call_failed);
                    return;
                }

                final ConversationItem convItem = ConversationEngine.getInstance().findItemById(conversationLocalId);

                if (convItem == null) {
                    LogUtil.warn("MessageListBaseItemView", "WARNING: handlerVoipCall() invlaid convItem!", conversationLocalId);
                    ToastUtil.show(R.string.pvmerge_call_failed);
                    return;
                }

                // The busy check and canStartCall return with no toast. Both this cast and the one
                // in startOutCall need the view's context to be an Activity.
                if (PhoneCallHelper.isBusy((Activity) getContext())) {
                    return;
                }

                if (!VoipManager.canStartCall(friendUser ? 2 : 1)) {
                    return;
                }

                // Passes the conversation's remote id and the full member id list. getCallType
                // receives false and isVideo.
                VoipManager.getInstance().startOutCall((Activity) getContext(),
                        convItem.getRemoteId(), PhoneCallHelper.getCallType(false, isVideo),
                        false, vids);
            }
        }
    }
}
