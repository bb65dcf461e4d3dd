/*
 * Displays a single title string: the constructor inflates the layout and binds the text view,
 * setText stores the value, and updateView copies it to the view.
 */
package com.tencent.wework.enterprise.attendance.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.tencent.wework.common.views.ConfigurableTextView;
import com.zhengwu.wuhan.R;

public class AttendanceRecordTitleItemView
    extends FrameLayout {
    static final class TitleViewHolder {
        private TitleViewHolder() {
        }

        ConfigurableTextView titleView;
    }

    static final class TitleViewState {
        private TitleViewState() {
        }

        String text = "";
    }

    private TitleViewHolder views = new TitleViewHolder();
    private TitleViewState  state = new TitleViewState();

    public AttendanceRecordTitleItemView(Context context) {
        super(context);

        LayoutInflater.from(context).inflate(R.layout.attendance_record_title_item_view, this);

        // The constructor does not call updateView, so the label keeps the layout's own text until
        // setText is first called.
        views.titleView = (ConfigurableTextView) findViewById(com.tencent.R.id.text);
    }

    private void updateView() {
        views.titleView.setText(state.text);
    }

    /**
     * null becomes "" so state.text is never null, and the label refreshes at once.
     */
    public void setText(String text) {
        if(text == null) {
            text = "";
        }
        state.text = text;
        updateView();
    }
}
