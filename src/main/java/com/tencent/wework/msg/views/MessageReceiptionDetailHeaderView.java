/*
 * Abstract header for a receipt-detail screen. It is a vertical layout with a middle-ellipsized
 * title showing name and date, plus a content area whose layout each subclass supplies and fills
 * through setContent. The constructor runs init and then update, so a subclass that overrides init
 * does its work while the base constructor is still running.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.tencent.wework.common.views.BaseLinearLayout;
import com.tencent.wework.common.views.MiddleEllipsizeTextView;
import com.zhengwu.wuhan.R;

import unnamed.MessageItem2;
import unnamed.ViewUtil;

public abstract class MessageReceiptionDetailHeaderView extends BaseLinearLayout {
    protected View mCover;
    private MiddleEllipsizeTextView titleView = null;
    private String mName;
    private String date;
    private View mContentView;

    public MessageReceiptionDetailHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Because init is called from this constructor, a subclass's init override runs before
        // that subclass's field initializers. A field it assigns there must have no initializer,
        // or the initializer would overwrite it afterwards.
        init();
        update();
    }

    protected void init() {
        LayoutInflater.from(getContext()).inflate(
                R.layout.message_receiption_header_layout, this);
        setOrientation(LinearLayout.VERTICAL);
        mContentView = ViewUtil.findOrInflateView(this,
                R.id.vs_message_receipt_header_content_view,
                R.id.message_receipt_header_content_view, getContentLayout());
        this.titleView = (MiddleEllipsizeTextView) findViewById(R.id.message_receipt_header_title_view);
        this.mCover = findViewById(com.tencent.R.id.cover);
    }

    protected final View getContentView() {
        return this.mContentView;
    }

    public void setName(String name) {
        this.mName = name;
        updateNameView();
    }

    public void setDate(String date) {
        this.date = date;
        updateDateView();
    }

    private void updateNameView() {
        if (titleView != null) {
            // Name and date are always passed together, so changing either one redraws both; a
            // value not yet set is passed as null.
            this.titleView.setText(mName,date);
        }
    }

    private void updateDateView() {
        if (titleView != null) {
            this.titleView.setText(mName,date);
        }
    }

    protected void update() {
        updateNameView();
        updateDateView();
    }

    protected abstract int getContentLayout();

    public abstract void setContent(MessageItem2 messageItem2);
}
