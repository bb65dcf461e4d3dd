/*
 * Card layout for a calendar-update notice. initLayout inflates the card into this vertical linear
 * layout, and bindView fills the four view fields through ButterKnife. setCalendarNotifyMsg picks
 * an icon from the notice type and sets the title, subject and description from byte fields.
 * bindView must run before setCalendarNotifyMsg, because the setters use the bound fields.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tencent.wework.common.views.BaseLinearLayout;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.zhengwu.wuhan.R;

import unnamed.StringUtils2;

/**
 * 日程更新消息Item
 */

public class MessageListCalendarNotifyView extends BaseLinearLayout {

    @BindView(com.tencent.R.id.item_title)
    TextView mTitleTv;
    @BindView(R.id.item_avatar)
    ImageView mAvatarIv;
    @BindView(R.id.item_subject)
    TextView mSubjectTv;
    @BindView(com.tencent.R.id.item_desc)
    TextView mDescTv;

    public MessageListCalendarNotifyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCalendarNotifyMsg(WwRichmessage.CalendarNotifyMsg calendarNotifyMsg) {
        // Types map in pairs onto three icons: 1 and 6 use add, 2 and 5 use edit, and 3 and 4 use
        // delete. Any other value, including 0, uses the reject icon.
        switch (calendarNotifyMsg.type) {
            case 1:
            case 6:
                mAvatarIv.setImageResource(R.drawable.icon_calendar_msg_add);
                break;
            case 2:
            case 5:
                mAvatarIv.setImageResource(R.drawable.icon_calendar_msg_edit);
                break;
            case 3:
            case 4:
                mAvatarIv.setImageResource(R.drawable.icon_calendar_msg_delete);
                break;
            default:
                mAvatarIv.setImageResource(R.drawable.icon_calendar_msg_reject);
                break;
        }
        // Each byte field goes through StringUtils2.bytesToStringSafe before it is displayed.
        mTitleTv.setText(StringUtils2.bytesToStringSafe(calendarNotifyMsg.title));
        mSubjectTv.setText(StringUtils2.bytesToStringSafe(calendarNotifyMsg.subject));
        mDescTv.setText(StringUtils2.bytesToStringSafe(calendarNotifyMsg.description));
    }

    @Override
    public View initLayout(LayoutInflater layoutInflater) {
        View view = layoutInflater.inflate(R.layout.calendar_message_log_item_view, this);
        // Vertical orientation stacks the inflated children from top to bottom.
        setOrientation(LinearLayout.VERTICAL);
        return view;
    }

    @Override
    public void bindView() {
        ButterKnife.bind(this);
    }

    @Override
    public void onChildrenLayoutFinished() {
        super.onChildrenLayoutFinished();
    }
}
