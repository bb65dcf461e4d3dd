/*
 * Receipt-detail header whose content area is a dynamic-expression view. The content is sized
 * using the quote-message image limits and then given the item's emoji info.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;

import com.zhengwu.wuhan.R;

import unnamed.ImageUtils;
import unnamed.MessageItem2;

public class MessageReceiptionExpressionDetailHeaderView extends
        MessageReceiptionDetailHeaderView {
    private MessageListDynamicExpressionContentView expressionView;

    public MessageReceiptionExpressionDetailHeaderView(Context context,
                                                       AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        // This runs from the base constructor. super.init must come first because it creates the
        // content view cached here. expressionView has no initializer, so the value assigned here
        // survives the rest of construction.
        super.init();
        this.expressionView = (MessageListDynamicExpressionContentView) getContentView();
    }

    @Override
    protected int getContentLayout() {
        return R.layout.common_dynamic_expression_content_view_replacement_layout;
    }

    @Override
    public void setContent(MessageItem2 messageItem) {
        if (messageItem != null) {
            // The item's image size is scaled within the quote max and min bounds, and the content
            // view is resized to the resulting point before the emoji is set. A null item leaves
            // the view as it was.
            Point size = ImageUtils.getScaledImageSize(
                    messageItem.getImageWidth(), messageItem.getImageHeight(),
                    MessageListQuoteMessageBaseItemView.quoteImageMaxWidth,
                    MessageListQuoteMessageBaseItemView.quoteImageMaxHeight,
                    MessageListQuoteMessageBaseItemView.quoteImageMinWidth,
                    MessageListQuoteMessageBaseItemView.quoteImageMinHeight);
            MessageListDynamicExpressionBaseItemView.fitContentSize(
                    getContentView(), size.x, size.y);
            this.expressionView.setEmojiInfo(messageItem.getEmojiInfo(), false);
        }
    }
}
