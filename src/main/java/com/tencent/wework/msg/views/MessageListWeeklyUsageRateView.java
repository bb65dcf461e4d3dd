/*
 * Shows a weekly usage-rate summary as one row of a message list: the base item view inflates the
 * container and content layouts given here, and onBindItem fills the content from a
 * JobSummarySuperAdminItem. Tapping the info area opens the super-admin summary for the message
 * last bound.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.tencent.wework.common.views.WeeklyUsageRateView;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.msg.model.ConversationItem;
import com.zhengwu.wuhan.R;

import unnamed.JobSummarySuperAdminItem;
import unnamed.JobSummaryUtil;
import unnamed.MessageItem2;

public class MessageListWeeklyUsageRateView extends
        MessageListBaseItemView {
    private TextView titleView = null;
    /**
     * Holds the item from the latest bind; the click listeners read it when tapped, not when
     * attached, so a recycled row opens the item it currently shows.
     */
    private JobSummarySuperAdminItem usageRateData = null;

    public MessageListWeeklyUsageRateView(Context context) {
        super(context);
    }

    public MessageListWeeklyUsageRateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getType() {
        return 139;
    }

    @Override
    protected int getContainerLayoutId() {
        return R.layout.message_list_item_container_layout;
    }

    @Override
    protected int getContentLayoutId() {
        // The root of this layout must be a WeeklyUsageRateView, because onBindItem casts the
        // content view to that type.
        return R.layout.message_list_weekly_usage_rate_view_layout;
    }

    @Override
    public void onBindItem(ConversationItem conversation,
            MessageItem2 messageItem) {
        super.onBindItem(conversation, messageItem);

        // Items of any other type get only the base binding, and usageRateData keeps its earlier
        // value.
        if (messageItem != null
                && messageItem instanceof JobSummarySuperAdminItem) {
            usageRateData = (JobSummarySuperAdminItem) messageItem;

            WeeklyUsageRateView usageRateView = (WeeklyUsageRateView) getContentView();

            usageRateView.setData((JobSummarySuperAdminItem) messageItem);
            usageRateView.getAction().setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            WwRichmessage.JobSummarySuperAdminMsg msg = usageRateData
                                    .getNanoMessage();

                        }
                    });

            // Each bind sets a new listener that replaces the old one, so handlers do not stack up
            // on a reused row.
            usageRateView.getInfoContainer().setOnClickListener(
                    new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            WwRichmessage.JobSummarySuperAdminMsg msg = usageRateData
                                    .getNanoMessage();

                            JobSummaryUtil.openSuperAdminSummary(msg);

                        }
                    });
        }
    }
}
