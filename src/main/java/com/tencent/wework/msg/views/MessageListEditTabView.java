/*
 * Tab view holding one text view with an optional left icon. The constructor runs initData,
 * initLayout, bindView and initView in that order, so contentTextView is bound before any setter
 * can use it. setTitle and setImage each store their value and then recompute the icon padding
 * from both values. The unread-count methods do nothing and report zero.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tencent.wework.common.views.CommonTabView;
import com.zhengwu.wuhan.R;

import unnamed.AppUtils;

public class MessageListEditTabView extends CommonTabView {

    protected TextView contentTextView = null;

    private int imageResId = 0;
    private String mTitle = null;

    public MessageListEditTabView(Context context) {
        super(context);

        initData(context, null);
        initLayout(LayoutInflater.from(context));
        bindView();
        initView();
    }

    private void updateDrawablePadding() {
        // Padding applies only when both an icon and a non-empty title are set; for example,
        // setImage(id) with a null title leaves the padding at 0 until setTitle supplies text.
        if (imageResId > 0 && !TextUtils.isEmpty(mTitle)) {
            contentTextView.setCompoundDrawablePadding(AppUtils.getDimensionPixelSize2(R.dimen.edit_tab_drawable_padding));
        } else {
            contentTextView.setCompoundDrawablePadding(0);
        }
    }

    @Override
    public void setTitle(String title) {
        mTitle = title;

        contentTextView.setText(title);
        updateDrawablePadding();
    }

    @Override
    public void setImage(int resId) {
        // A resId of 0 removes the left drawable and, through updateDrawablePadding, the padding
        // as well.
        imageResId = resId;

        contentTextView.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
        updateDrawablePadding();
    }

    @Override
    public void setTabSelected(boolean selected) {
        // This only toggles the view's selected state; the text colour changes separately through
        // setTextHighlight.
        setSelected(selected);
    }

    public View initLayout(LayoutInflater li) {
        li.inflate(R.layout.message_list_edit_tab_layout, this);
        // Returns null because the inflated content is attached to this view directly.
        return null;
    }

    public void bindView() {
        contentTextView = (TextView) findViewById(R.id.main_content_view);
    }

    public void initData(Context context, AttributeSet attrs) {

    }

    public void initView() {
        setBackgroundResource(R.drawable.common_tab_background_color);
    }

    public void setUnreadNumberMode(boolean isNum) {

    }

    @Override
    public void setUnreadNumber(int num) {

    }

    @Override
    public int getUnreadNumberCnt() {
        // Always 0, since setUnreadNumber stores nothing.
        return 0;
    }

    public void setTextHighlight(boolean enabled) {
        contentTextView.setTextColor(getResources().getColor(enabled ?
                R.color.common_blue_text_color : R.color.common_gray_text_color));
    }
}
