/*
 * Incoming push row for check-in reminders. Each bind looks up the title and content text views,
 * turns off auto-linking and clicks on the content text, routes taps and long presses on the
 * content view to this row, and shows the message's title and content. A tap either opens the
 * attendance screen with check-in launch options or, when business apps are off, opens the app
 * info page for app id 10011.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.tencent.wework.common.utils.StatisticsUtil;
import com.tencent.wework.enterprise.attendance.controller.AttendanceActivity2;
import com.tencent.wework.enterprise.controller.EnterpriseAppInfoActivity;
import com.tencent.wework.msg.controller.ConversationListFragment;
import com.tencent.wework.msg.model.ConversationItem;
import com.zhengwu.wuhan.R;

import unnamed.AppUtils;
import unnamed.MessageItem2;

public class MessageListCheckinPushItemView extends MessageListBaseItemView implements View.OnClickListener {

    /**
     * Package-visible, and found again with findViewById on every bind rather than cached.
     */
    TextView titleView;
    TextView contentView;

    public MessageListCheckinPushItemView(Context context) {
        super(context);
    }

    public MessageListCheckinPushItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getType() {
        return 23;
    }

    @Override
    protected int getContainerLayoutId() {
        return R.layout.message_list_incoming_item_container_layout;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.message_list_checkin_push_item_view;
    }

    @Override
    public void onBindItem(ConversationItem conversationItem, MessageItem2 messageItem) {
        super.onBindItem(conversationItem, messageItem);

        titleView = (TextView) findViewById(com.tencent.R.id.title);
        contentView = (TextView) findViewById(com.tencent.R.id.content);

        // With no auto-link mask and a non-clickable text view, taps on the text are not taken by
        // the TextView and reach the content view's listener.
        contentView.setAutoLinkMask(0);
        contentView.setClickable(false);

        getContentView().setOnClickListener(this);
        getContentView().setOnLongClickListener(this);

        titleView.setText(messageItem.getTitle());
        contentView.setText(messageItem.getContent());
    }

    @Override
    public void onClick(View v) {
        // The parent click handling runs first for any view, before the launch below.
        super.onClick(v);
        // The static businessAppEnabled flag on ConversationListFragment is read at click time to
        // choose the branch.
        if (ConversationListFragment.businessAppEnabled) {
            StatisticsUtil.reportAction(78502610, "enter_card", 1);
            AttendanceActivity2.LaunchOptions options = new AttendanceActivity2.LaunchOptions();
            // from = 2 and the two flags are passed to AttendanceActivity2 through createIntent;
            // this view does not read them again.
            options.from = 2;
            options.forceSelectDutyCheck = true;
            options.needClearUnread = true;
            getContext().startActivity(AttendanceActivity2.createIntent(getContext(), options));
        } else {
            // Uses the application context, and looks up 10011L as it stands in
            // EnterpriseAppInfoActivity's app list.
            EnterpriseAppInfoActivity.launchAppInfo(AppUtils.appContext, EnterpriseAppInfoActivity.findAppItemById(10011L));
        }
    }
}
