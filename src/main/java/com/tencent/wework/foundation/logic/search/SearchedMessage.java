package com.tencent.wework.foundation.logic.search;

import com.tencent.wework.foundation.model.Message;

/**
 * A message that matched a search, with the matched ranges in its text.
 */
public class SearchedMessage {
    private final Message mMessage;
    private final HighlightInfo[] mHighlights;

    public SearchedMessage(Message message, HighlightInfo[] highlights) {
        this.mMessage = message;
        this.mHighlights = highlights;
    }

    public Message getMessage() {
        return mMessage;
    }

    public HighlightInfo[] getHighlights() {
        return mHighlights;
    }
}
