/*
 * Shows one colleague in a week schedule list row: avatar and name, then either that colleague's
 * schedule time, subject and color tag, or a no-schedule label. bind switches between the two
 * states through visibility, name color and the enabled flag. In both states it then loads the
 * user's name and avatar asynchronously. The constructor inflates the layout and binds the child
 * fields through ButterKnife first, so bind depends on it.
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

import com.rockerhieu.emojicon.EmojiconTextView;
import com.tencent.wework.calendar.model.WWCalendarInfo;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.foundation.callback.IGetUserCallback;
import com.tencent.wework.foundation.model.User;
import com.zhengwu.wuhan.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import unnamed.CalendarUtil;
import unnamed.AppUtils;
import unnamed.UserManager;
import unnamed.ColorCompat;

public class ScheduleWeekItemView extends LinearLayout {

    @BindView(R.id.item_avatar)
    PhotoImageView mAvatarView;
    @BindView(R.id.item_name)
    EmojiconTextView mNameTv;
    @BindView(R.id.item_content_area)
    LinearLayout mContentArea;
    @BindView(R.id.item_time)
    TextView mTimeTv;
    @BindView(R.id.item_subject)
    TextView mSubjectTv;
    @BindView(R.id.item_color_tag)
    ScheduleColorView mColorView;
    @BindView(R.id.item_no_schedule)
    TextView mNoneScheduleTv;

    public ScheduleWeekItemView(Context context) {
        this(context, null);
    }

    public ScheduleWeekItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundResource(R.drawable.common_s_list_item_bg_with_no_border);
        LayoutInflater.from(context).inflate(R.layout.schedule_week_item_view, this);
        // 11 dp vertical and 14 dp horizontal padding.
        int verticalSize = AppUtils.dip2px(11.0F);
        int horizontalSize = AppUtils.dip2px(14.0F);
        setPadding(horizontalSize, verticalSize, horizontalSize, verticalSize);
        ButterKnife.bind(this);
    }

    public void bind(WWCalendarInfo data, long userId, boolean colleagueSchedule) {
        if (colleagueSchedule) {
            mNoneScheduleTv.setVisibility(GONE);
            mContentArea.setVisibility(VISIBLE);
            mColorView.setVisibility(VISIBLE);
            // Start time arrives in seconds and is shown as 24-hour time; CalendarUtil decides
            // all-day from start, end and the event's own flag, and an all-day event shows a fixed
            // label instead.
            Date date = new Date(data.getStartTime() * 1000L);
            String startTime = new SimpleDateFormat("HH:mm", Locale.getDefault()).format(date);
            boolean isAllDay = CalendarUtil.isAllDay(data.getStartTime(), data.getEndTime(), data.isAllDay());
            mTimeTv.setText(isAllDay ? "全天" : startTime);
            mSubjectTv.setText(data.getSubject());

            // The event's label color wins when it has one, otherwise the theme color is used;
            // either is made opaque before painting the dot.
            int curColor = CalendarUtil.hasLabel(data) ? data.getLabel().getColor() : CalendarUtil.getThemeColor();
            mColorView.setColor(CalendarUtil.toOpaqueColor(curColor));
            mNameTv.setTextColor(ColorCompat.getColor(getContext(), R.color.config_color_gray_1));
        } else {
            mNoneScheduleTv.setVisibility(VISIBLE);
            mContentArea.setVisibility(GONE);
            mColorView.setVisibility(GONE);
            mNameTv.setTextColor(ColorCompat.getColor(getContext(), R.color.config_color_gray_6));
        }

        // Rows without a schedule are disabled.
        setEnabled(colleagueSchedule);

        // Name and avatar are set only in the callback, in both states, so they can appear after
        // the rest of the row.
        UserManager.getUserWithScene(userId, 4, 0L, new IGetUserCallback() {
            @Override
            public void onResult(int errCode, User user) {
                // 用户姓名
                mNameTv.setText(user.getDisplayName());
                // 用户头像
                mAvatarView.setContact(user.getHeadUrl());
            }
        });
    }
}
