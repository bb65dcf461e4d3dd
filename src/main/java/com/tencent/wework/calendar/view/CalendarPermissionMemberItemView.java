/*
 * Shows one member row in a calendar permission list, with avatar, name and department in a
 * horizontal, vertically centred row that has a list-item background, theme padding and a
 * separator. setMemberInfo fills the bound child views and records the member id. A long press on
 * the row hands that id to the listener given through setActionListener. The child views come from
 * a layout that is inflated and bound in the constructor, so they are only usable once
 * construction finishes.
 */
package com.tencent.wework.calendar.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rockerhieu.emojicon.EmojiconTextView;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.wr.WRLinearLayout;
import com.zhengwu.wuhan.R;

import unnamed.ColorCompat;
import unnamed.AppUtils;
import unnamed.ThemeUtils;

public class CalendarPermissionMemberItemView extends WRLinearLayout {
    /**
     * Id reported on long press. It holds whatever the last setMemberInfo call passed, so a reused
     * row reports its current member.
     */
    private long memberId;
    private ActionListener actionListener;

    public interface ActionListener {
        void onMemberLongClick(long memberId);
    }

    @BindView(R.id.avatar)
    PhotoImageView mAvatarView;
    @BindView(R.id.content_title)
    EmojiconTextView mTitleTv;
    @BindView(R.id.content_desc)
    EmojiconTextView mDescTv;
    private int horizontalPadding;

    public CalendarPermissionMemberItemView(Context context) {
        this(context, null);
    }

    public CalendarPermissionMemberItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.HORIZONTAL);
        setBackgroundResource(R.drawable.common_s_list_item_bg_with_no_border);
        // Vertical padding is a fixed 8dp converted to pixels. Horizontal padding comes from the
        // theme attribute, and the same value is also passed to setDivider.
        final int verticalMargin = AppUtils.dip2px(8);
        horizontalPadding = ThemeUtils.getAttrDimension(context, com.tencent.qmui.R.attr.qmui_content_padding_horizontal);
        setPadding(horizontalPadding, verticalMargin, horizontalPadding, verticalMargin);
        setGravity(Gravity.CENTER_VERTICAL);
        setDivider(horizontalPadding, 0, 1, ColorCompat.getColor(context, R.color.config_color_separator));

        // Inflating into this row and then binding must come before anything reads the annotated
        // fields, which stay null until bind fills them.
        LayoutInflater.from(context).inflate(R.layout.calendar_permission_member_item_view, this);
        ButterKnife.bind(this);

        setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                actionListener.onMemberLongClick(memberId);
                // Returning false leaves the long press unconsumed, so the framework's own
                // long-press handling can still follow the listener call.
                return false;
            }
        });
    }

    public void setMemberInfo(final String name, final String avatar, final String department, long memberId) {
        mTitleTv.setText(name);
        mAvatarView.setContact(avatar);
        mDescTv.setText(department);
        this.memberId = memberId;
    }

    public void setActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
    }
}
