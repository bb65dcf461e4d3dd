/*
 * Wraps a native conversation-search result referenced by mNativeHandle. The conversation array is
 * fetched from native code once and cached in mConversations. The users for a given conversation
 * are fetched anew on each getUsers call. finalize frees the native handle once and zeroes it.
 */
package com.tencent.wework.foundation.logic.search;

import com.tencent.wework.foundation.common.NativeHandleHolder;
import com.tencent.wework.foundation.model.Conversation;

import java.util.NoSuchElementException;

public class SearchConversationResult extends NativeHandleHolder {
    private Conversation[] mConversations;

    private native Conversation[] nativeGetConversations();

    private native SearchedConversationUsers nativeGetConversationUsers(Conversation conversation);

    private SearchConversationResult(long handle) {
        this.mConversations = null;
        assert handle != 0;
        this.mNativeHandle = handle;
    }

    /**
     * If native code returns null the cache stays null, so this call throws NoSuchElementException
     * and the next call asks native code again.
     */
    public Conversation[] getConversations() {
        if (this.mConversations == null) {
            this.mConversations = nativeGetConversations();
        }
        if (this.mConversations != null) {
            return this.mConversations;
        }
        throw new NoSuchElementException();
    }

    public SearchedConversationUsers getUsers(Conversation conversation) {
        assert this.mNativeHandle != 0;
        return nativeGetConversationUsers(conversation);
    }

    @Override
    protected void finalize() {
        if (this.mNativeHandle != 0) {
            Free(2);
            this.mNativeHandle = 0;
        }
    }
}
