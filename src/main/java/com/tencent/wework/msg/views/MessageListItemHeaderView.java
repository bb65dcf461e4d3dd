/*
 * Header above a message list item holding an optional new-message separator and a time label,
 * both kept in view stubs and inflated only when first shown. init runs initData, initLayout,
 * bindView and initView in that order. The getters take an autoCreate flag, so hiding never
 * inflates a stub that was never shown. The time label is a MessageListInfoItemView, whose own
 * setContent also hides it on empty text.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.zhengwu.wuhan.R;

import unnamed.ViewUtil;

public class MessageListItemHeaderView extends LinearLayout {
    private static final String TAG = MessageListItemHeaderView.class.getSimpleName();
    private View newMessageSeperatorView = null;
    private MessageListInfoItemView timeDescriptionView = null;

    public MessageListItemHeaderView(Context context) {
        super(context);
        this.init(context, null);
    }

    public MessageListItemHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init(context, attrs);
    }

    public void setNewMessageSeperatorVisible(boolean visible) {
        // Showing inflates the separator stub if needed; hiding passes the cached view as it is,
        // which stays null if the separator was never shown.
        if (visible) {
            ViewUtil.show(this.getNewMessageSeperatorView(true));
        } else {
            ViewUtil.hide(this.getNewMessageSeperatorView(false));
        }
    }

    public void setTimeDescription(String content) {
        // Empty text hides the label without inflating it, and non-empty text inflates and shows
        // it. The text is then set only when isVisible reports the label visible, so after a hide
        // the old text stays in place but is not shown.
        if (TextUtils.isEmpty(content)) {
            ViewUtil.hide(this.getTimeDescriptionView(false));
        } else {
            ViewUtil.show(this.getTimeDescriptionView(true));
        }
        if (ViewUtil.isVisible(this.getTimeDescriptionView(false))) {
            this.getTimeDescriptionView(true).setContent(content);
        }
    }

    private void init(Context context, AttributeSet attrs) {
        this.initData(context, attrs);
        this.initLayout(LayoutInflater.from(context));
        this.bindView();
        this.initView();
    }

    private View getNewMessageSeperatorView(boolean autoCreate) {
        if (this.newMessageSeperatorView == null && autoCreate) {
            // Resolved from the stub id and the id of the inflated view, then cached so the stub
            // is looked up only once.
            this.newMessageSeperatorView = ViewUtil.findStubbedView(this, R.id.vs_message_list_item_header_view_new_message_seperator_view, R.id.message_list_item_header_view_new_message_seperator_view);
        }
        return this.newMessageSeperatorView;
    }

    private MessageListInfoItemView getTimeDescriptionView(boolean autoCreate) {
        if (this.timeDescriptionView == null && autoCreate) {
            this.timeDescriptionView = (MessageListInfoItemView) ViewUtil.findStubbedView(this, R.id.vs_message_list_item_header_view_time_description_view, R.id.message_list_item_header_view_time_description_view);
        }
        return this.timeDescriptionView;
    }

    public void initData(Context context, AttributeSet attrs) {
    }

    public void initView() {
        // Children of the inflated header layout stack vertically.
        this.setOrientation(LinearLayout.VERTICAL);
    }

    public View initLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.message_list_item_header_layout, this);
    }

    public void bindView() {
    }
}
