/*
 * Holds a search hit's User and its name and email highlight arrays, all fixed at construction;
 * the getters return the stored arrays as they are, without copying.
 */
package com.tencent.wework.foundation.logic.search;

import com.tencent.wework.foundation.model.User;

/**
 * A user that matched a search, with the matched ranges in its name and email.
 */
public class SearchedUser {
    private final User mUser;
    private final HighlightInfo[] mHighlightsOnName;
    private final HighlightInfo[] mHighlightsOnEmail;

    /**
     * Used when a user matched with no highlights: both highlight arrays stay null, so readers
     * must check for null.
     */
    public SearchedUser(User user) {
        this(user, null, null);
    }

    public SearchedUser(User user, HighlightInfo[] highlightsOnName, HighlightInfo[] highlightsOnEmail) {
        this.mUser = user;
        this.mHighlightsOnName = highlightsOnName;
        this.mHighlightsOnEmail = highlightsOnEmail;
    }

    public User getUser() {
        return mUser;
    }

    public HighlightInfo[] getHighlightsOnName() {
        return mHighlightsOnName;
    }

    public HighlightInfo[] getHighlightsOnEmail() {
        return mHighlightsOnEmail;
    }
}
