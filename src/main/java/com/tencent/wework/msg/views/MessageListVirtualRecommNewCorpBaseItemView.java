/*
 * Abstract base for corp-recommendation message items that holds the recommended corp's id for
 * subclasses.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.util.AttributeSet;

public abstract class MessageListVirtualRecommNewCorpBaseItemView extends MessageListBaseItemView {
    /**
     * Starts at 0 in both constructors and is set by subclasses when an item is bound.
     */
    protected long corpId;

    public MessageListVirtualRecommNewCorpBaseItemView(Context context) {
        super(context);
        this.corpId = 0;
    }

    public MessageListVirtualRecommNewCorpBaseItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.corpId = 0;
    }
}
