package com.tencent.wework.foundation.standin;

import com.tencent.wework.foundation.logic.search.SearchMessageResult;
import com.tencent.wework.foundation.logic.search.SearchedMessage;
import com.tencent.wework.foundation.model.Conversation;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/**
 * Stand-in for a native message search result: the conversation searched and the messages that
 * matched, if any.
 */
@Implements(value = SearchMessageResult.class, isInAndroidSdk = false)
public class ShadowSearchMessageResult {
    @RealObject
    private SearchMessageResult mRealResult;

    private Object[] found() {
        Object result = NativeCore.get().searchResults.get(mRealResult.getNativeHandle());
        return result instanceof Object[] ? (Object[]) result : null;
    }

    @Implementation
    protected Conversation[] nativeGetConversations() {
        Object[] found = found();
        if (found == null || ((SearchedMessage[]) found[1]).length == 0) {
            return new Conversation[0];
        }
        return new Conversation[] { (Conversation) found[0] };
    }

    @Implementation
    protected SearchedMessage[] nativeGetConversationMessages(Conversation conversation) {
        Object[] found = found();
        if (found == null || found[0] != conversation) {
            return new SearchedMessage[0];
        }
        return (SearchedMessage[]) found[1];
    }
}
