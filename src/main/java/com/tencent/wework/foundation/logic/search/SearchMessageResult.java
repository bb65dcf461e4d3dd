/*
 * Wraps a native message-search result. The conversations that matched are read once from native
 * code and cached, and the matching messages of one conversation are requested from native code on
 * every getMessages call. finalize releases the handle through Free and zeroes it, so the handle
 * is released only once.
 */
package com.tencent.wework.foundation.logic.search;

import com.tencent.wework.foundation.common.NativeHandleHolder;
import com.tencent.wework.foundation.model.Conversation;

import java.util.NoSuchElementException;

public class SearchMessageResult extends NativeHandleHolder {
    private Conversation[] mConversations = null;

    private native Conversation[] nativeGetConversations();

    private native SearchedMessage[] nativeGetConversationMessages(Conversation conversation);

    private SearchMessageResult(long nativeHandle) {
        assert nativeHandle != 0;
        this.mNativeHandle = nativeHandle;
    }

    /**
     * A null from native code is not cached: this call throws NoSuchElementException and a later
     * call retries.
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

    public SearchedMessage[] getMessages(Conversation conv) {
        assert this.mNativeHandle != 0;
        return nativeGetConversationMessages(conv);
    }

    @Override
    protected void finalize() {
        if (this.mNativeHandle != 0) {
            Free(0);
            this.mNativeHandle = 0;
        }
    }
}
