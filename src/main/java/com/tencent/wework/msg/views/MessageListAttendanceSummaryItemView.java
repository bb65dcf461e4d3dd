/*
 * Shows a check-in push message in the incoming message list as a title and a text, and opens the
 * attendance record page for that message's day when the bubble is tapped. onBindItem creates the
 * holder once, reads the message's nano payload into the two text views and stores its
 * dayBeginTime. onClick later reads that field, so a tap only acts after a bind that produced a
 * positive day value. The day start is held in seconds; it is turned into milliseconds and split
 * into year, month and day for the activity's date parameters.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.tencent.wework.enterprise.attendance.controller.AttendanceRecordActivity;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.msg.model.ConversationItem;
import com.zhengwu.wuhan.R;

import unnamed.AppUtils;
import unnamed.DateUtils3;
import unnamed.LogUtil;
import unnamed.MessageItem2;
import unnamed.StringUtils2;

public class MessageListAttendanceSummaryItemView extends MessageListBaseItemView {
    private ViewHolder holder;
    /**
     * Day start, in seconds, of the last bound message; 0 means no usable message and turns the
     * click into a no-op.
     */
    int dayBeginTime = 0;


    public MessageListAttendanceSummaryItemView(Context context) {
        super(context);
    }

    @Override
    public int getType() {
        return 66;
    }

    @Override
    protected int getContainerLayoutId() {
        return R.layout.message_list_incoming_item_container_layout;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.message_list_attendance_summary_item_layout;
    }

    @Override
    public void onBindItem(ConversationItem convItem, MessageItem2 data) {
        super.onBindItem(convItem, data);

        // The holder and listeners are set up only on the first bind; later binds of the reused
        // view just refresh the texts and dayBeginTime.
        if (holder == null) {
            holder = new ViewHolder();
            holder.titleView = (TextView) findViewById(com.tencent.R.id.title);
            holder.contentView = (TextView) findViewById(com.tencent.R.id.content);
            //禁用自动link
            holder.contentView.setAutoLinkMask(0);

            // The text view is made unclickable so taps reach the content view, which carries both
            // the click and the long-click handlers.
            holder.contentView.setClickable(false);
            getContentView().setOnClickListener(this);
            getContentView().setOnLongClickListener(this);
        }

        WwRichmessage.CheckinPushMessage message = null;
        // A failed parse or cast is logged. The message then stays null, and the title, text and
        // dayBeginTime are cleared.
        try {
            message = (WwRichmessage.CheckinPushMessage) data.getNanoMessage();
        } catch (Exception e) {
            LogUtil.warn("MessageListAttendanceSummaryItemView", "onBindItem parse error", e);
        }

        if (message != null) {
            dayBeginTime = message.dayBeginTime;
            holder.titleView.setText(new String(message.title));
            holder.contentView.setText(new String(message.text));
        } else {
            dayBeginTime = 0;
            holder.titleView.setText("");
            holder.contentView.setText("");
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            case R.id.message_list_content_view:
                LogUtil.warn("MessageListAttendanceSummaryItemView", "onClick day time", dayBeginTime);
                // Stops here when nothing was bound yet or the day is not positive, such as after
                // a failed parse.
                if (holder == null || dayBeginTime <= 0) {
                    break;
                }

                AttendanceRecordActivity.DateParams dateParams = new AttendanceRecordActivity.DateParams();
                LogUtil.info("MessageListAttendanceSummaryItemView", "MessageListAttendanceSummaryItemView.onClick dayBeginTime: ", StringUtils2.formatDateTime(dayBeginTime * 1000L));
                // Multiplying by 1000L promotes to long before the product is formed;
                // 1,700,000,000 seconds times an int 1000 would overflow int, while the long
                // result is 1,700,000,000,000 ms.
                int[] ymd = DateUtils3.splitDate(dayBeginTime * 1000L);
                dateParams.year = ymd[0];
                dateParams.month = ymd[1];
                dateParams.day = ymd[2];

                LogUtil.info("MessageListAttendanceSummaryItemView", "MessageListAttendanceSummaryItemView.onClick dayBeginTime: ", StringUtils2.formatDateTime(dayBeginTime * 1000L), "ymd", dateParams.year, dateParams.month, dateParams.day);

                AppUtils.startActivitySafely(AttendanceRecordActivity.createIntent(getContext(), dateParams));
                break;
        }
    }

    /**
     * Caches the two text views found on the first bind, so findViewById runs once per view
     * instance.
     */
    static class ViewHolder {
        TextView titleView;
        TextView contentView;
    }
}
