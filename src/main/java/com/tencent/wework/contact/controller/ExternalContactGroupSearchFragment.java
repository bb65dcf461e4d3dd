/*
 * Limits the inherited search to one group by passing the host activity's groupId to
 * searchInGroup.
 */
package com.tencent.wework.contact.controller;

import unnamed.LogUtil;

public class ExternalContactGroupSearchFragment extends DepartmentSearchFragment {
    @Override
    protected void searchData(boolean isFuzzy) {
        // The cast fails if the host is not an ExternalContactGroupSearchActivity; that failure
        // and any search exception are only logged.
        try {
            this.mSearchHelper.searchInGroup(this.mSearchKey, ((ExternalContactGroupSearchActivity) getActivity()).groupId);
        } catch (Exception e) {
            LogUtil.w("ExternalContactGroupSearchFragment", "ExternalContactGroupSearchFragment searchData e: ", e);
        }
    }
}
