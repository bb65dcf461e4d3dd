/*
 * Tab in the message list edit bar that restyles the inherited content text and can show or hide a
 * "more" icon. initView sets the text to black and applies a pixel size read from a dimension
 * resource.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;

import com.zhengwu.wuhan.R;

import unnamed.AppUtils;
import unnamed.ViewUtil;

public class MessageListAppControlTabView extends MessageListEditTabView {
    private View moreIconView;

    public MessageListAppControlTabView(Context context) {
        super(context);
    }

    /**
     * The icon is looked up only the first time flag is true, so a hide call made before any show
     * passes the still-null field to ViewUtil.setVisible.
     */
    public void setHasPopMenu(boolean flag) {
        if (moreIconView == null && flag) {
            moreIconView = findViewById(R.id.more_icon);
        }

        ViewUtil.setVisible(moreIconView, flag);
    }

    @Override
    public void initView() {
        super.initView();

        contentTextView.setTextColor(AppUtils.getColor(com.tencent.R.color.black));
        // COMPLEX_UNIT_PX matches the value, which is read as a pixel size, so it is not scaled a
        // second time.
        contentTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                AppUtils.getDimensionPixelSize2(R.dimen.message_edit_bar_app_control_tab_text_size));
    }
}
