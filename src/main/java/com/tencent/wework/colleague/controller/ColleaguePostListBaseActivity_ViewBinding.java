/*
 * Puts five views of a post list screen into fields of the target activity. Each view is looked up
 * by resource id under the source view and must be present with the given type. unbind sets the
 * fields back to null, and a second unbind call throws because the first one clears target.
 */
package com.tencent.wework.colleague.controller;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.tencent.wework.colleague.view.WWPullRefreshLayout;
import com.tencent.wework.common.views.EmptyViewStub;
import com.tencent.wework.common.views.TopBarView;
import com.zhengwu.wuhan.R;

import unnamed.ViewFinder;

/**
 * Holds the activity whose fields it fills, until unbind releases it.
 */
public class ColleaguePostListBaseActivity_ViewBinding<T extends ColleaguePostListBaseActivity> implements Unbinder {
    protected T target;

    public ColleaguePostListBaseActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.mTopBarView = ViewFinder.findRequiredViewAsType(source, R.id.top_nav_bar, "field 'mTopBarView'", TopBarView.class);
        target.mEmptyViewStub = ViewFinder.findRequiredViewAsType(source, R.id.empty_view_stub, "field 'mEmptyViewStub'", EmptyViewStub.class);
        target.mPullRefreshLayout = ViewFinder.findRequiredViewAsType(source, R.id.pull_to_refresh, "field 'mPullRefreshLayout'", WWPullRefreshLayout.class);
        // The list id comes from the com.tencent.qmui R class, not the app's own R, so the layout
        // must use that id.
        target.mPostListView = ViewFinder.findRequiredViewAsType(source, com.tencent.qmui.R.id.listview, "field 'mPostListView'", ListView.class);
        target.mPostButton = ViewFinder.findRequiredViewAsType(source, R.id.post_btn, "field 'mPostButton'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // target is null only after an earlier unbind, so a repeated call fails here instead of
        // clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTopBarView = null;
        target.mEmptyViewStub = null;
        target.mPullRefreshLayout = null;
        target.mPostListView = null;
        target.mPostButton = null;

        this.target = null;
    }
}
