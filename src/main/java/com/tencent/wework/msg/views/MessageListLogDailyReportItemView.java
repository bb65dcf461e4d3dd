/*
 * Renders an incoming message row of type 65 that summarizes journal entries. On each bind it
 * reads the message's nano content as a journal summary notice, fills the title and description,
 * and keeps the start and end times in a holder. Clicking the content opens the log for that time
 * range and records a statistic. Clicking the photo opens a menu activity for result.
 */
package com.tencent.wework.msg.views;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.tencent.wework.common.controller.CommonAppConvMenuActivity;
import com.tencent.wework.common.utils.StatisticsUtil;
import com.tencent.wework.foundation.model.pb.WwJournal;
import com.tencent.wework.msg.model.ConversationItem;
import com.zhengwu.wuhan.R;

import unnamed.JournalUtils;
import unnamed.KLog;
import unnamed.MessageItem2;

public class MessageListLogDailyReportItemView extends MessageListBaseItemView
{
    public MessageListLogDailyReportItemView(Context context) {
        super(context);
    }

    @Override
    public int getType() {
        return 65;
    }

    @Override
    protected int getContainerLayoutId() {
        return R.layout.message_list_incoming_item_container_layout;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.message_list_log_daily_report_item_layout;
    }

    /**
     * Caches the child views on the first bind, together with the time range from the latest bind,
     * which onClick reads.
     */
    static class ReportHolder
    {
        TextView titleView;
        TextView contentView;
        long startTime = 0;
        long endTime = 0;
    }

    private ReportHolder holder;
    @Override
    public void onBindItem(ConversationItem conversationItem, MessageItem2 messageItem) {
        super.onBindItem(conversationItem, messageItem);

        // Only the first bind looks up views and installs the click and long-click listeners on
        // the content view.
        if (holder == null) {
            holder = new ReportHolder();
            holder.titleView = (TextView) findViewById(com.tencent.R.id.title);
            holder.contentView = (TextView) findViewById(com.tencent.R.id.content);
            // Link detection is turned off, and the text view is not clickable, so taps reach the
            // content view's listener.
            holder.contentView.setAutoLinkMask(0);
            holder.contentView.setClickable(false);
            getContentView().setOnClickListener(this);
            getContentView().setOnLongClickListener(this);
        }

        // Times are reset on every bind, so a failed parse leaves the click inert. The title and
        // content are cleared in that case.
        holder.startTime = 0;
        holder.endTime = 0;
        WwJournal.JournalSumNotifyContent notifyContent = null;
        try {
            // A message holding another content type throws on the cast; the exception is logged
            // and notifyContent stays null.
            notifyContent = (WwJournal.JournalSumNotifyContent) messageItem.getNanoMessage();
        } catch (Exception e) {
            KLog.warn("MessageListLogDailyReportItemView", "onBindItem content error", e);
        }
        if (notifyContent != null) {
            holder.startTime = notifyContent.starttime;
            holder.endTime = notifyContent.endtime;
            holder.titleView.setText(notifyContent.title);
            holder.contentView.setText(notifyContent.desc);
        } else {
            holder.titleView.setText("");
            holder.contentView.setText("");
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.message_list_content_view:
                KLog.warn("MessageListLogDailyReportItemView", "onClick starttime, endtime=", holder.startTime, holder.endTime);
                // A start time of 0 means the last bind parsed nothing, so the click does nothing.
                if (holder != null && holder.startTime > 0) {
                    StatisticsUtil.report(78502885, "log_notice_receive_click", 1);
                    JournalUtils.openLogForDate(holder.startTime, holder.endTime);
                }
                break;

            case R.id.message_list_photo_image:
                // The view's context must be an Activity, because the menu is started for a
                // result.
                CommonAppConvMenuActivity.startForResult((Activity) v.getContext(), 10041L, 100);
                break;
        }
    }
}
