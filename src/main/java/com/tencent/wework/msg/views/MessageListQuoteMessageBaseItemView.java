/*
 * Abstract base for quote-message item views that supplies shared size limits. These are the quote
 * image's maximum and minimum width and height and the maximum text content width, read from
 * dimension resources, plus a content height of 80 dp converted to pixels. All are static, so they
 * are resolved once when the class loads.
 */
package com.tencent.wework.msg.views;

import android.content.Context;

import com.zhengwu.wuhan.R;

import unnamed.AppUtils;
import unnamed.MessageItem2;

public abstract class MessageListQuoteMessageBaseItemView extends MessageListCommonTranslateItemView<MessageItem2> {
	public static final int quoteImageMaxWidth = AppUtils.getDimensionPixelSize2(R.dimen.message_item_quote_image_content_max_width);
	public static final int quoteImageMaxHeight = AppUtils.getDimensionPixelSize2(R.dimen.message_item_quote_image_content_max_height);
	public static final int quoteImageMinWidth = AppUtils.getDimensionPixelSize2(R.dimen.message_item_quote_image_content_min_width);
	public static final int quoteImageMinHeight = AppUtils.getDimensionPixelSize2(R.dimen.message_item_quote_image_content_min_height);

	protected static final int maxTextContentWidth = AppUtils.getDimensionPixelSize2(R.dimen.message_list_item_max_text_content_width);
	protected static final int CONTENT_HEIGHT = AppUtils.dip2px(80);

	public MessageListQuoteMessageBaseItemView(Context context) {
		super(context);
	}
}
