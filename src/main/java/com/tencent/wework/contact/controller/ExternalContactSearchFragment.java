/*
 * Runs the inherited search through searchWithOptions with the fixed arguments 111 and false,
 * passing the fuzzy flag through.
 */
package com.tencent.wework.contact.controller;

import unnamed.LogUtil;

public class ExternalContactSearchFragment extends DepartmentSearchFragment {
    @Override
    protected void searchData(boolean isFuzzy) {
        // Any exception from the search is logged, and this search does not run.
        try {
            this.mSearchHelper.searchWithOptions(this.mSearchKey, 111, false, isFuzzy);
        } catch (Exception e) {
            LogUtil.w("ExternalContactSearchFragment", "ExternalContactSearchFragment searchData e: ", e);
        }
    }
}
