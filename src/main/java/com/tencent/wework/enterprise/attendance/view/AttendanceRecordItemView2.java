/*
 * Inflates its row layout into itself and keeps the five child views, which the setters fill for
 * each record. The note and photo setters set visibility both ways, so a row given an empty value
 * after a filled one hides that part again. The other setters only replace text.
 */
package com.tencent.wework.enterprise.attendance.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tencent.wework.common.views.PhotoImageView;
import com.zhengwu.wuhan.R;

/**
 * One outside check-in row of the attendance record list: its time, place, address, note and
 * first photo. An empty photo url hides the photo.
 */
public class AttendanceRecordItemView2
        extends FrameLayout {
    private final TextView timeView;
    private final TextView titleView;
    private final TextView detailView;
    private final TextView commentView;
    private final PhotoImageView photoView;

    public AttendanceRecordItemView2(Context context) {
        super(context);
        // Passing this as the root attaches the inflated children to this frame, so the lookups
        // below find them.
        LayoutInflater.from(context).inflate(R.layout.attendance_record_item_view_2, this);

        // Ids come from both com.tencent.R and the app's R; an id the layout lacks leaves its
        // field null and its setter throws.
        timeView = (TextView) findViewById(com.tencent.R.id.time);
        titleView = (TextView) findViewById(com.tencent.R.id.title);
        detailView = (TextView) findViewById(R.id.address);
        commentView = (TextView) findViewById(R.id.comment);
        photoView = (PhotoImageView) findViewById(com.tencent.R.id.image);
    }

    public void setTimeText(CharSequence text) {
        timeView.setText(text);
    }

    public void setTitleText(CharSequence text) {
        titleView.setText(text);
    }

    public void setDetailText(CharSequence text) {
        detailView.setText(text);
    }

    /** An empty note hides its line. */
    public void setCommentText(CharSequence text) {
        commentView.setText(text);
        commentView.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    /**
     * A null url counts as empty through TextUtils.isEmpty and hides the photo; a non-empty url
     * shows the view again before loading it.
     */
    public void setPhoto(String url) {
        if (TextUtils.isEmpty(url)) {
            photoView.setVisibility(GONE);
        } else {
            photoView.setVisibility(VISIBLE);
            photoView.setImage(url);
        }
    }
}
