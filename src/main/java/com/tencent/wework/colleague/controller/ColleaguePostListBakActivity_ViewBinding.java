/*
 * Binds the five layout views of ColleaguePostListBakActivity into its fields, each looked up from
 * the source view as a required view of the stated type, and sets those fields back to null on
 * unbind.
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

public class ColleaguePostListBakActivity_ViewBinding<T extends ColleaguePostListBakActivity> implements Unbinder {
    protected T target;

    public ColleaguePostListBakActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.mTopBarView = ViewFinder.findRequiredViewAsType(source, R.id.top_nav_bar, "field 'mTopBarView'", TopBarView.class);
        target.mEmptyViewStub = ViewFinder.findRequiredViewAsType(source, R.id.empty_view_stub, "field 'mEmptyViewStub'", EmptyViewStub.class);
        target.mPullRefreshLayout = ViewFinder.findRequiredViewAsType(source, R.id.pull_to_refresh, "field 'mPullRefreshLayout'", WWPullRefreshLayout.class);
        target.mPostListView = ViewFinder.findRequiredViewAsType(source, com.tencent.qmui.R.id.listview, "field 'mPostListView'", ListView.class);
        target.mPostButton = ViewFinder.findRequiredViewAsType(source, R.id.post_btn, "field 'mPostButton'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // unbind works only once per binding. A second call throws, because target was set to null
        // the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTopBarView = null;
        target.mEmptyViewStub = null;
        target.mPullRefreshLayout = null;
        target.mPostListView = null;
        target.mPostButton = null;

        // Dropping the target reference releases the activity and marks this binding as already
        // unbound.
        this.target = null;
    }
}
