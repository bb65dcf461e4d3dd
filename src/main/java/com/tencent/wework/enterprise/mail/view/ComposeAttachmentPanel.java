/*
 * Keeps a list of AttachInfo and rebuilds one row per entry in the inner list layout whenever it
 * changes. Two buttons above the list report SELECT_IMAGE or SELECT_FAVORITE through the callback,
 * and a tapped row hands its AttachInfo back. The panel only shows and reports; what a tap leads
 * to is up to the callback.
 */
package com.tencent.wework.enterprise.mail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.enterprise.mail.model.AttachInfo;
import com.zhengwu.wuhan.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The attachment panel under the compose editor: buttons to add an image or a favourite, and one
 * row per attachment, which reports a tap to the callback.
 */
public class ComposeAttachmentPanel extends LinearLayout {

    public enum ClickEvent {
        SELECT_IMAGE,
        SELECT_FAVORITE
    }

    public interface AttachmentPanelCallback {
        void onClick(ComposeAttachmentPanel view, ClickEvent event);

        void onAttachmentClicked(AttachInfo attach);
    }

    /**
     * Insertion order is display order; addAttachment does not check for duplicates.
     */
    private final List<AttachInfo> attachments = new ArrayList<>();
    private final LinearLayout list;
    private AttachmentPanelCallback callback;

    public ComposeAttachmentPanel(Context context) {
        this(context, null);
    }

    public ComposeAttachmentPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(HORIZONTAL);
        // Zero width with weight 1 on both buttons splits the row evenly between them.
        buttons.addView(button(R.string.compose_attach_select_image, ClickEvent.SELECT_IMAGE), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(button(R.string.compose_attach_select_favorite, ClickEvent.SELECT_FAVORITE), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(buttons);
        list = new LinearLayout(context);
        list.setOrientation(VERTICAL);
        addView(list);
    }

    /**
     * The callback is read at click time, so one set after the buttons are built still receives
     * their taps.
     */
    private TextView button(int text, final ClickEvent event) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setPadding(16, 24, 16, 24);
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onClick(ComposeAttachmentPanel.this, event);
                }
            }
        });
        return view;
    }

    public void setCallback(AttachmentPanelCallback callback) {
        this.callback = callback;
    }

    public void addAttachment(AttachInfo attach) {
        // A null attachment is ignored.
        if (attach != null) {
            attachments.add(attach);
            refresh();
        }
    }

    public void removeAttachment(AttachInfo attach) {
        // List.remove drops the first equal entry; nothing is redrawn when none matched.
        if (attachments.remove(attach)) {
            refresh();
        }
    }

    public AttachInfo[] getAttachments() {
        // A new array on each call, so callers changing it do not change the panel.
        return attachments.toArray(new AttachInfo[0]);
    }

    public int getAttachmentCount() {
        return attachments.size();
    }

    private void refresh() {
        // Every change rebuilds all rows from the list rather than adding or removing one.
        list.removeAllViews();
        for (final AttachInfo attach : attachments) {
            TextView row = new TextView(getContext());
            // Name, two spaces, then the size as formatted by FileUtil.formatFileSize.
            row.setText(attach.getName() + "  " + FileUtil.formatFileSize(attach.getSize()));
            row.setPadding(16, 16, 16, 16);
            row.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) {
                        callback.onAttachmentClicked(attach);
                    }
                }
            });
            list.addView(row);
        }
    }
}
