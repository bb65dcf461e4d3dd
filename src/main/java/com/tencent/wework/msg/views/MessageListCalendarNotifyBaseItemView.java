/*
 * Abstract base for calendar-update notices in the message list. bindView casts the content view
 * to MessageListCalendarNotifyView, and initView makes it clickable. Each onBindItem copies the
 * notice's description, converted calendar, operator id and type into fields through
 * setCalendarNotifyMsg, which subclasses may extend. A content click opens the calendar detail
 * screen built from those fields.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.view.View;

import com.tencent.wework.calendar.controller.CalendarDetailActivity;
import com.tencent.wework.calendar.model.WWCalendarInfo;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.msg.model.ConversationItem;
import com.zhengwu.wuhan.R;

import unnamed.AppUtils;
import unnamed.CalendarUtil;
import unnamed.MessageItem2;
import unnamed.StringUtils2;

/**
 * 日程更新消息列表项
 */

public abstract class MessageListCalendarNotifyBaseItemView extends MessageListBaseItemView {

    /**
     * Set in bindView; initView and getNotifyItemView rely on that having happened first.
     */
    private MessageListCalendarNotifyView notifyItemView;
    // 日程详情所需字段
    private long operatorId;
    private int notifyType;
    private WWCalendarInfo calendarInfo;
    private String description;

    public MessageListCalendarNotifyBaseItemView(final Context context) {
        super(context);
    }

    public MessageListCalendarNotifyView getNotifyItemView() {
        return notifyItemView;
    }

    @Override
    public int getType() {
        return 128;
    }

    @Override
    protected int getContainerLayoutId() {
        return R.layout.message_list_item_container_layout;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.message_list_calendar_notify_item_replacement_layout;
    }

    @Override
    public void bindView() {
        super.bindView();
        // The content layout's root must be a MessageListCalendarNotifyView, or this cast throws.
        notifyItemView = (MessageListCalendarNotifyView) getContentView();
    }

    @Override
    public void initView() {
        // Needs notifyItemView from bindView; if initView ran first, this call would throw on
        // null.
        notifyItemView.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // All four detail fields come from the last setCalendarNotifyMsg, so a bind must
            // precede a click; calendarInfo is null before it.
            case R.id.message_list_content_view:
                // 跳转到日程详情页
                AppUtils.startActivitySafely(CalendarDetailActivity.createIntentFromMessage(getContext(),
                        calendarInfo.getCalendarId(),
                        calendarInfo,
                        notifyType,
                        description,
                        operatorId,
                        CalendarDetailActivity.FromType.FROM_NOTIFY_MESSAGE.ordinal())
                );
                break;
            default:
                break;
        }
    }

    /**
     * Runs on every bind. The description bytes are converted through StringUtils2, and opvid is
     * kept as the operator id.
     */
    public void setCalendarNotifyMsg(WwRichmessage.CalendarNotifyMsg calendarNotifyMsg) {
        description = StringUtils2.bytesToStringSafe(calendarNotifyMsg.description);
        calendarInfo = CalendarUtil.fromProtocol(calendarNotifyMsg.calendar);
        this.operatorId = calendarNotifyMsg.opvid;
        notifyType = calendarNotifyMsg.type;
    }

    @Override
    public void onBindItem(final ConversationItem convItem, final MessageItem2 data) {
        super.onBindItem(convItem, data);
        // Calls the overridable method, so a subclass override also runs on each bind.
        setCalendarNotifyMsg(data.getCalendarNotifyMsg());
    }
}
