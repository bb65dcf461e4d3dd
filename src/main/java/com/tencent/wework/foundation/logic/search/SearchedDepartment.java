package com.tencent.wework.foundation.logic.search;

import com.tencent.wework.foundation.model.Department;

/**
 * A department that matched a search, with the matched ranges in its name.
 */
public class SearchedDepartment {
    private final Department mDepartment;
    private final HighlightInfo[] mHighlights;

    public SearchedDepartment(Department department, HighlightInfo[] highlights) {
        this.mDepartment = department;
        this.mHighlights = highlights;
    }

    public Department getDepartment() {
        return mDepartment;
    }

    public HighlightInfo[] getHighlights() {
        return mHighlights;
    }
}
