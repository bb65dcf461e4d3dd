/*
 * Concrete calendar-notice item that, on each bind, stores the notice fields through the base
 * class and then hands the same message to the notify view to fill its icon and texts.
 */
package com.tencent.wework.msg.views;

import android.content.Context;

import com.tencent.wework.foundation.model.pb.WwRichmessage;

public class MessageListCalendarNotifyItemView extends MessageListCalendarNotifyBaseItemView {


    public MessageListCalendarNotifyItemView(Context context) {
        super(context);
    }

    @Override
    public void setCalendarNotifyMsg(WwRichmessage.CalendarNotifyMsg calendarNotifyMsg) {
        super.setCalendarNotifyMsg(calendarNotifyMsg);
        getNotifyItemView().setCalendarNotifyMsg(calendarNotifyMsg);
    }
}
