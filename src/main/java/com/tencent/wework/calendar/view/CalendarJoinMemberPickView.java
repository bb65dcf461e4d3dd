/*
 * Shows one tappable text row per added member, above a fixed add row that stays last. Tapping the
 * add row asks the listener to add members. Tapping a member row removes it at once and then tells
 * the listener. Taps made before a listener is set still remove rows but report nothing.
 */
package com.tencent.wework.calendar.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zhengwu.wuhan.R;

/**
 * The members of a schedule being edited: a row each (a tap removes it) and a row to add more.
 */
public class CalendarJoinMemberPickView extends LinearLayout {

    public interface OuterActionListener {
        void onAddMemberClick();

        void onMemberRemoved(int vid, long itemId);
    }

    private OuterActionListener listener;
    private final TextView addView;

    public CalendarJoinMemberPickView(Context context) {
        this(context, null);
    }

    public CalendarJoinMemberPickView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        addView = new TextView(context);
        addView.setText(R.string.calendar_member_add);
        addView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAddMemberClick();
                }
            }
        });
        addView(addView);
    }

    public void setOuterActionListener(OuterActionListener listener) {
        this.listener = listener;
    }

    public void addMember(String name, String avatarUrl, final long itemId) {
        final TextView row = new TextView(getContext());
        row.setText(name);
        row.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                removeView(row);
                if (listener != null) {
                    listener.onMemberRemoved((int) itemId, itemId);
                }
            }
        });
        // The index getChildCount() - 1 is just before the add row. With only the add row present,
        // the first member lands at index 0 and the add row moves to 1.
        addView(row, getChildCount() - 1);
    }
}
