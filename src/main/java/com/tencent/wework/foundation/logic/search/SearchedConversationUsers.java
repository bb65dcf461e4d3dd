package com.tencent.wework.foundation.logic.search;

import com.tencent.wework.foundation.model.User;

/**
 * The members through which a conversation matched a search, with the matched ranges.
 */
public class SearchedConversationUsers {
    private final User[] mUsers;
    private final HighlightInfo[] mHighlights;

    public SearchedConversationUsers(User[] users, HighlightInfo[] highlights) {
        this.mUsers = users;
        this.mHighlights = highlights;
    }

    public User[] getUsers() {
        return mUsers;
    }

    public HighlightInfo[] getHighlights() {
        return mHighlights;
    }
}
