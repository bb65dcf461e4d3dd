package com.tencent.qmui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for QMUI's empty view (an SDK no registry serves): a centred title and detail line that
 * show when a list has nothing in it.
 */
public class QMUIEmptyView extends LinearLayout {

    private final TextView titleView;
    private final TextView detailView;

    public QMUIEmptyView(Context context) {
        this(context, null);
    }

    public QMUIEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        detailView = new TextView(context);
        detailView.setGravity(Gravity.CENTER);
        addView(titleView);
        addView(detailView);
    }

    public void setTitleColor(int color) {
        titleView.setTextColor(color);
    }

    /** Shows the title and detail; an empty one is hidden. */
    public void show(String title, String detail) {
        setText(titleView, title);
        setText(detailView, detail);
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }

    private static void setText(TextView view, String text) {
        view.setText(text);
        view.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }
}
