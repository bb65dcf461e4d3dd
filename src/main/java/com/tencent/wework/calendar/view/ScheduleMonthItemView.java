/*
 * Shows one schedule in a month list row: a color dot, the start time or an all-day label, the
 * subject, and up to two attendee avatars. The constructor inflates the row layout into this view
 * and binds the child fields through ButterKnife, which bind relies on. bind sets the text at once
 * and fills the avatars only when the attendee lookup calls back.
 */
package com.tencent.wework.calendar.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.model.User;
import com.zhengwu.wuhan.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import unnamed.CalendarUtil;
import unnamed.AppUtils;
import unnamed.UserManager;

public class ScheduleMonthItemView extends LinearLayout {

    @BindView(R.id.color_tag)
    ScheduleColorView mColorView;
    @BindView(com.tencent.R.id.time)
    TextView mTimeTv;
    @BindView(R.id.subject)
    TextView mSubjectTv;
    @BindView(R.id.avatars)
    CollapseAvatarsView mAvatarsView;

    public ScheduleMonthItemView(Context context) {
        this(context, null);
    }

    public ScheduleMonthItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundResource(R.drawable.common_s_list_item_bg_with_no_border);
        LayoutInflater.from(context).inflate(R.layout.schedule_month_item_view, this);
        // 12 dp padding at top and bottom, none at the sides.
        int verticalSize = AppUtils.dip2px(12.0F);
        setPadding(0, verticalSize, 0, verticalSize);
        ButterKnife.bind(this);
    }

    public void bind(int color, long repeatStartTime, String subject, long[] attendeeUserId, boolean isAllDay) {
        mColorView.setColor(CalendarUtil.toOpaqueColor(color));

        // The start time arrives in seconds and is shown as 24-hour time in the device's locale
        // and default time zone.
        Date date = new Date(repeatStartTime * 1000L);
        String startTime = new SimpleDateFormat("HH:mm", Locale.getDefault()).format(date);
        mTimeTv.setText(isAllDay ? AppUtils.getString(R.string.calendar_full_day) : startTime);

        mSubjectTv.setText(subject);

        UserManager.getUsersByIdWithScene(attendeeUserId, 4, 0L, new IGetUserByIdCallback() {
            @Override
            public void onResult(int errCode, User[] users) {
                // Keeps at most the first two users and adds them in reverse order, e.g. users A,
                // B, C give [B, A] with count 2, so both are shown.
                int size = users.length;
                int displayCount = Math.min(2, size);
                List<String> avatars = new ArrayList<>();
                for (int i = displayCount - 1; i >= 0; i--) {
                    avatars.add(users[i].getHeadUrl());
                }
                mAvatarsView.setAvatars(avatars, displayCount);
            }
        });
    }
}
