/*
 * A single row with one text view that can show a left drawable. initLayout inflates the layout,
 * then sets the inherited divider helper and the background. bindView then finds the text view
 * that setMainText and setDrawable write to, so those setters need bindView to have run.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tencent.wework.common.views.BaseLinearLayout;
import com.zhengwu.wuhan.R;

import unnamed.AppUtils;

public class ConversationListOperationView extends BaseLinearLayout {
    private TextView mainTextView;

    public ConversationListOperationView(Context context) {
        super(context);
    }

    public ConversationListOperationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMainText(CharSequence text) {
        this.mainTextView.setText(text);
    }

    public void setDrawable(int drawableId) {
        // The drawable goes on the left side of the text; 0 removes it.
        this.mainTextView.setCompoundDrawablesWithIntrinsicBounds(drawableId, 0, 0, 0);
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        View inflate = inflater.inflate(R.layout.conversation_list_operation_view_layout, this);
        // Divider flags and the left margin go to the inherited layout helper. The margin uses the
        // common item text margin dimension.
        this.mLayoutHelper.setDividerFlags(0, 1);
        this.mLayoutHelper.setDividerMarginLeft(AppUtils.getDimensionPixelSize2(R.dimen.common_item_view_text_margin_left));
        setBackgroundResource(R.drawable.common_item_background_color);
        return inflate;
    }

    @Override
    public void bindView() {
        // The parent's bindView runs first, then the text view is looked up.
        super.bindView();
        this.mainTextView = (TextView) findViewById(R.id.conversation_list_operation_text_view);
    }
}
