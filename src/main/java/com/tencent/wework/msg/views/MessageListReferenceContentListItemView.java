/*
 * Item row for a reference content list that shows one description text. The constructor runs the
 * same init steps in the same order as the header view. It inflates the item layout into this
 * RelativeLayout and then binds descView, which setContent writes to.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zhengwu.wuhan.R;

public class MessageListReferenceContentListItemView extends RelativeLayout {

    private TextView descView = null;

    public MessageListReferenceContentListItemView(Context context) {
        super(context);

        initData(context, null);
        initLayout(LayoutInflater.from(context));
        bindView();
        initView();
    }

    public void setContent(CharSequence content) {
        descView.setText(content);
    }

    public void initData(Context context, AttributeSet attrs) {

    }

    public void initView() {

    }

    /**
     * Inflates straight into this view as the root and always returns null.
     */
    public View initLayout(LayoutInflater inflater) {
        inflater.inflate(R.layout.message_list_reference_content_list_item_layout, this);
        return null;
    }

    public void bindView() {
        this.descView  = (TextView)findViewById(R.id.message_list_referece_content_desc_view);
    }
}
