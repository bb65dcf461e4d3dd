/*
 * Inflates the shared base layout, places the subclass's layout in its content slot, and binds the
 * top bar lazily so that its button 1 finishes the fragment.
 */
package com.tencent.wework.common.controller;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.tencent.wework.common.views.TopBarView;
import com.zhengwu.wuhan.R;

import unnamed.TopBarProvider;
import unnamed.ViewUtil;

/**
 * Fragment built on base_layout, with a top bar and a content area filled from
 * getLayoutId().
 */
public abstract class BaseFragment extends SuperFragment implements
		TopBarView.OnButtonClickedListener, TopBarProvider {

    private LinearLayout commonRootView;
	/** 内容View **/
	private View mContentView;	
	/** top bar **/
	private TopBarView mTopBarView;	
	/** 获取内容View **/
	public View getContentView() {
		return mContentView;
	}
	@Override
	public TopBarView getTopBar() {
		// Looked up from getRootView() only on the first call, so the fragment's view must exist
		// by then. The fragment registers itself as the bar's click listener at the same time.
		if(mTopBarView == null){
			mTopBarView = (TopBarView) ViewUtil.findViewByIdSafe(getRootView(), R.id.top_bar_view);
			mTopBarView.setOnButtonClickedListener(this);
		}
		return mTopBarView;
	}
	@Override
	public View initLayout(LayoutInflater inflater) {

		View view = LayoutInflater.from(getActivity()).inflate(R.layout.base_layout, null);
		
		// The content view is resolved inside the new view by the container and content ids, with
		// getLayoutId() supplying the subclass layout.
		mContentView = ViewUtil.findOrInflateView(view, R.id.vs_base_content_layout, R.id.base_content_view, getLayoutId());

        commonRootView = (LinearLayout) view.findViewById(R.id.common_root_view);
		return view;
	}
    @Override
    public void onTopBarViewButtonClicked(View v, int buttonId) {
        switch (buttonId) {
        // Only button id 1 is handled; every other id is ignored.
        case 1:
            finish();
            break;

        default:
            break;
        }
    }
}
