/*
 * Abstract base for calendar-card items in the message list. ButterKnife fills the date, time and
 * title views. onBindItem converts the message's CalendarInfo into a WWCalendarInfo, shows the
 * topic, the start date and either an all-day label or the start time, and stores the sender id. A
 * content click opens the calendar detail screen with the stored info and id, and a long click
 * shows a forward, revoke, more and delete menu. onBindItem must run before a click.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.content.DialogInterface;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rockerhieu.emojicon.EmojiconTextView;
import com.tencent.wework.calendar.controller.CalendarDetailActivity;
import com.tencent.wework.calendar.model.WWCalendarInfo;
import com.tencent.wework.foundation.model.pb.CalendarProtocol;
import com.tencent.wework.msg.model.ConversationItem;
import com.zhengwu.wuhan.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import unnamed.AppUtils;
import unnamed.CalendarUtil;
import unnamed.DeviceUtil;
import unnamed.DialogUtil;
import unnamed.MessageItem2;
import unnamed.ViewUtil;
import unnamed.WeworkStringUtil;

/**
 * 会话列表日程item基类
 */
public abstract class MessageListCalendarBaseItemView extends MessageListBaseItemView {

    /**
     * Set from the message's sender id on each bind and passed to the detail screen.
     */
    private long messageId;
    /**
     * Converted calendar kept for onClick; it is null until the first bind.
     */
    private WWCalendarInfo calendarInfo; // 日程实体
    @BindView(R.id.date)
    TextView mDateTv; // 日期
    @BindView(com.tencent.R.id.time)
    TextView mTimeTv; // 时间
    @BindView(com.tencent.R.id.title)
    EmojiconTextView mTitleTv; // 事件标题

    public MessageListCalendarBaseItemView(Context context) {
        super(context);
    }


    @Override
    protected int getContentLayoutId() {
        return R.layout.message_list_incoming_calendar_item_layout;
    }

    @Override
    public void initView() {
        super.initView();
        getContentView().setOnClickListener(this);
        getContentView().setOnLongClickListener(this);
    }

    @Override
    public void bindView() {
        // Fields marked with BindView are filled by the matching _ViewBinding class.
        ButterKnife.bind(this);
    }

    @Override
    public void onBindItem(ConversationItem item, MessageItem2 messageItem2) {
        super.onBindItem(item, messageItem2);

        // This local protocol object shadows the calendarInfo field, which is set from it below.
        CalendarProtocol.CalendarInfo calendarInfo = messageItem2.getCalendarCardMsg().calendar;

        // 主题(标题)
        SpannableStringBuilder sb = new SpannableStringBuilder(calendarInfo.topic);
        WeworkStringUtil.applyEmojiToView(sb, mTitleTv);
        mTitleTv.setText(sb);

        // 按需用负的下边距抵消标题的行间距
        LinearLayout.LayoutParams titleLp = (LinearLayout.LayoutParams) mTitleTv.getLayoutParams();
        // The margin is set back to 0 when not needed, so a negative value from an earlier bind of
        // this view does not stay.
        titleLp.bottomMargin = DeviceUtil.addsLastLineSpacing() ? -getResources().getDimensionPixelSize(R.dimen.colleague_message_item_title_lineSpacingExtra) : 0;
        mTitleTv.setLayoutParams(titleLp);

        // 日期和时间
        this.calendarInfo = CalendarUtil.fromProtocol(calendarInfo);
        // The protocol start time is in seconds; formatDate and formatTime multiply by 1000 to get
        // milliseconds.
        long startTime = calendarInfo.startTime;
        mDateTv.setText(formatDate(startTime));
        // The all-day label replaces the time when CalendarUtil.isAllDay accepts the converted
        // start, end and all-day flag; the date line is shown either way.
        mTimeTv.setText(CalendarUtil.isAllDay(this.calendarInfo.getStartTime(), this.calendarInfo.getEndTime(), this.calendarInfo.isAllDay()) ? AppUtils.getString(R.string.calendar_full_day) : formatTime(startTime));

        // 日程机器人昵称
        if (ViewUtil.setVisible(getBottomBar(true), true)) {
            getBottomBar(true).setContent(R.drawable.icon_calendar_small, AppUtils.getString(R.string.calendar_schedule_assistant));
        }

        this.messageId = messageItem2.getSenderId();
    }

    // 格式化日期
    private String formatDate(long timestamp) {
        // The multiply is done in long because timestamp is a long. A new formatter in the default
        // locale and time zone is created on each call.
        Date date = new Date(timestamp * 1000);
        return new SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault()).format(date);
    }

    // 格式化时间
    private String formatTime(long timestamp) {
        Date date = new Date(timestamp * 1000);
        return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(date);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // Uses calendarInfo and messageId from the last bind, so a prior bind is required;
            // calendarInfo is null before it.
            case R.id.message_list_content_view: // 点击跳转到消息详情页 (日程详情页)
                AppUtils.startActivitySafely(CalendarDetailActivity.createIntentWithSender(getContext(), calendarInfo.getCalendarId(), calendarInfo, CalendarDetailActivity.FromType.FROM_SHARE_MESSAGE.ordinal(), messageId));
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onLongClick(View v) {
        // A long click on the content view always opens the menu and consumes the event; other
        // views fall back to the base handling.
        switch (v.getId()) {
            case R.id.message_list_content_view:
                showLongClickMenu();
                return true;
        }

        return super.onLongClick(v);
    }

    @Override
    protected void showLongClickMenu() {

        super.showLongClickMenu();

        // Labels and actions are added in pairs, and the selected index is passed back to
        // runAction, so the order of adds decides which index runs which action.
        final DialogUtil.ActionList actionList = new DialogUtil.ActionList();

        actionList.add(AppUtils.getString(R.string.common_forward), new Runnable() {
            @Override
            public void run() {
                forwardMessage();
            }
        });
        // Revoke and delete appear only when allowed, so indexes shift; with revoke hidden, index
        // 1 runs more.
        if (canRevoke()) {
            actionList.add(AppUtils.getString(R.string.revoke), new Runnable() {
                @Override
                public void run() {
                    revokeMessageWithTip();
                }
            });
        }
        actionList.add(AppUtils.getString(R.string.more), new Runnable() {
            @Override
            public void run() {
                showMoreActions(true);
            }
        });
        if (canDelete()) {
            actionList.add(AppUtils.getString(R.string.delete), new Runnable() {
                @Override
                public void run() {
                    deleteMessage();
                }
            });
        }

        DialogUtil.showStringList(getContext(), null,
                actionList.getKeys(),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        actionList.runAction(which);
                    }
                });
    }
}
