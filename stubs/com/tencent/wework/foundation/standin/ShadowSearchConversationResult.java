package com.tencent.wework.foundation.standin;

import com.tencent.wework.foundation.logic.search.SearchConversationResult;
import com.tencent.wework.foundation.logic.search.SearchedConversationUsers;
import com.tencent.wework.foundation.model.Conversation;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for a native conversation search result: the conversations found and, for each, the
 * members that matched.
 */
@Implements(value = SearchConversationResult.class, isInAndroidSdk = false)
public class ShadowSearchConversationResult {
    @RealObject
    private SearchConversationResult mRealResult;

    @SuppressWarnings("unchecked")
    private Map<Conversation, SearchedConversationUsers> found() {
        Object result = NativeCore.get().searchResults.get(mRealResult.getNativeHandle());
        return result instanceof Map ? (Map<Conversation, SearchedConversationUsers>) result
                : new LinkedHashMap<Conversation, SearchedConversationUsers>();
    }

    @Implementation
    protected Conversation[] nativeGetConversations() {
        return found().keySet().toArray(new Conversation[0]);
    }

    @Implementation
    protected SearchedConversationUsers nativeGetConversationUsers(Conversation conversation) {
        return found().get(conversation);
    }
}
