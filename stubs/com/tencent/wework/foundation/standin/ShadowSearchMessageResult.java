package com.tencent.wework.foundation.standin;

import com.tencent.wework.foundation.logic.search.SearchMessageResult;
import com.tencent.wework.foundation.logic.search.SearchedMessage;
import com.tencent.wework.foundation.model.Conversation;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for a native message search result: the conversations with matching messages, and
 * those messages.
 */
@Implements(value = SearchMessageResult.class, isInAndroidSdk = false)
public class ShadowSearchMessageResult {
    @RealObject
    private SearchMessageResult mRealResult;

    @SuppressWarnings("unchecked")
    private Map<Conversation, SearchedMessage[]> found() {
        Object result = NativeCore.get().searchResults.get(mRealResult.getNativeHandle());
        return result instanceof Map ? (Map<Conversation, SearchedMessage[]>) result
                : new LinkedHashMap<Conversation, SearchedMessage[]>();
    }

    @Implementation
    protected Conversation[] nativeGetConversations() {
        return found().keySet().toArray(new Conversation[0]);
    }

    @Implementation
    protected SearchedMessage[] nativeGetConversationMessages(Conversation conversation) {
        SearchedMessage[] hits = found().get(conversation);
        return hits == null ? new SearchedMessage[0] : hits;
    }
}
