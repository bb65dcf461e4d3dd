/*
 * Row for incoming admin messages about join applications, reported as type 19. The inner
 * MessageListAppAdminItemView is found or inflated on first access and cached. At that point its
 * tap is wired to the base onClick and its apply buttons to joinApplyListener. setAppAdminContent
 * stores the base fields, then passes title, icon, subject, description and record status to the
 * inner view, but only while it is visible. Agree and refuse wrap the applicationRecord from the
 * latest bind and send it to the enterprise service; the result code is only logged.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.utils.StatisticsUtil;
import com.tencent.wework.enterprisemgr.controller.ApplyForJoinMemberListActivity;
import com.tencent.wework.foundation.callback.ICommonResultCallback;
import com.tencent.wework.foundation.model.pb.TeamCommon;
import com.zhengwu.wuhan.R;

import unnamed.ApplicationRecordWrapper;
import unnamed.EnterpriseService;
import unnamed.EnterpriseUtils;
import unnamed.LogUtil;
import unnamed.ViewUtil;

public class MessageListAppAdminIncomingItemView extends MessageListAppAdminBaseItemView {
    private MessageListAppAdminItemView itemView = null;
    /**
     * Cast to SuperActivity in the agree and refuse handlers, so this view must be created with
     * such a context or those taps throw ClassCastException.
     */
    private Context mContext = null;

    private ApplyActionListener joinApplyListener = new ApplyActionListener() {
        @Override
        public void onRefuseClick(View view) {
            // If shouldInterruptApplyPass returns true, nothing is reported or sent.
            if (!EnterpriseUtils.shouldInterruptApplyPass((SuperActivity) mContext)) {
                StatisticsUtil.report(78502577, "checkApplication_card_refuse", 1);
                // The record wrapped is the one from the latest bind at click time. Refuse calls
                // approveApplication, while agree calls approveApplicationWithFlag.
                ApplicationRecordWrapper applicationRecordWrapper = new ApplicationRecordWrapper(applicationRecord);
                EnterpriseService.getInstance().approveApplication((SuperActivity) mContext, applicationRecordWrapper, new ICommonResultCallback() {
                    @Override
                    public void onResult(int errorCode) {
                        LogUtil.warn("MessageListAppAdminIncomingItemView", "refuseApply errCode:", Integer.valueOf(errorCode));
                    }
                });
            }
        }

        @Override
        public void onAgreeClick(View view) {
            if (!EnterpriseUtils.shouldInterruptApplyPass((SuperActivity) mContext)) {
                StatisticsUtil.report(78502577, "checkApplication_card_agree", 1);
                ApplicationRecordWrapper applicationRecordWrapper = new ApplicationRecordWrapper(applicationRecord);
                EnterpriseService.getInstance().approveApplicationWithFlag((SuperActivity) mContext, applicationRecordWrapper, new ICommonResultCallback() {
                    @Override
                    public void onResult(int errorCode) {
                        LogUtil.warn("MessageListAppAdminIncomingItemView", "agreeApply errCode:", Integer.valueOf(errorCode));
                    }
                });
            }

        }

        @Override
        public void onOpenListClick(View view) {
            // Opens the list of pending join applications from the stored context.
            Intent intent = new Intent(mContext, ApplyForJoinMemberListActivity.class);
            mContext.startActivity(intent);
        }
    };

    public MessageListAppAdminIncomingItemView(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    protected int getContainerLayoutId() {
        return R.layout.message_list_incoming_item_container_layout;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.message_list_incoming_app_admin_item_view;
    }

    @Override
    public int getType() {
        return 19;
    }

    protected final MessageListAppAdminItemView getMessageListAppAdminItemView() {
        if (this.itemView == null) {
            // Inflation and listener wiring happen only on the first call; later calls return the
            // cached view.
            this.itemView = (MessageListAppAdminItemView) ViewUtil.findOrInflateView(this, R.id.message_list_content_view, R.id.message_list_content_view, getContentLayoutId());
            this.itemView.setOnClickListener(this);
            this.itemView.setJoinApplyBtnClickListener(joinApplyListener);
        }
        return this.itemView;
    }

    @Override
    public void setAppAdminContent(TeamCommon.ApplicationRecord record, CharSequence subject, String logoid, boolean paramBoolean, CharSequence description, CharSequence bottomSummary, String url, CharSequence buttonText, String mediaId) {
        super.setAppAdminContent(record, subject, logoid, paramBoolean, description, bottomSummary, url, buttonText, mediaId);
        // Calling the getter here also inflates and wires the view on the first bind, before its
        // visibility is checked.
        if (ViewUtil.isVisible(getMessageListAppAdminItemView())) {
            getMessageListAppAdminItemView().setTitle(subject);
            getMessageListAppAdminItemView().setIconUrl(logoid, paramBoolean);
            getMessageListAppAdminItemView().setSubject(description);
            getMessageListAppAdminItemView().setDescription(bottomSummary);
            // A null record gives status -1.
            getMessageListAppAdminItemView().setStatus(record != null ? record.status : -1);
        }
    }

    /**
     * Callbacks for the buttons on the inner view: refuse, agree, and open the full list.
     */
    public interface ApplyActionListener {
        void onRefuseClick(View paramView);

        void onAgreeClick(View paramView);

        void onOpenListClick(View paramView);
    }

}
