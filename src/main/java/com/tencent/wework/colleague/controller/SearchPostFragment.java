/*
 * A search screen for posts that shows a topic area, a post list or an empty view, with a top bar
 * in search mode. The SuperFragment hooks build it in steps: initLayout inflates mRootView,
 * bindView looks up the child views in it, initData shows and sets up the topic flow and creates
 * an adapter, and initView sets up the top bar. No query runs here: each text change only switches
 * the screen to its empty state.
 */
package com.tencent.wework.colleague.controller;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.wework.colleague.view.TopicFlowLayout;
import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.common.views.EmptyViewStub;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.foundation.model.pb.ColleagueBbsProtocol;
import com.zhengwu.wuhan.R;

import java.util.List;

import unnamed.PostListAdapter;
import unnamed.Post;

public class SearchPostFragment extends SuperFragment  
		implements AdapterView.OnItemClickListener, TopicFlowLayout.OnTopicClickListener,
		TopBarView.OnButtonClickedListener {

	private static final String TAG = SearchPostFragment.class.getSimpleName();

	private TextView topicTitleView;
	private TopicFlowLayout topicFlowLayout;
	private String searchText = null;

	private ListView postListView = null;
	private EmptyViewStub emptyView = null;
	private TopBarView mTopBarView = null;

	private PostListAdapter postAdapter = null;
	private PostListAdapter topicAdapter = null;
	private List<Post> postList = null;
	/**
	 * Public, so a caller can set it before initView, where it goes with searchText to the top
	 * bar's search mode; -1 is the default.
	 */
	public int searchType = -1;
	private boolean showTopics = true;
	private String mTitle = null;

	@Override
	public void initData(Context context, AttributeSet attrs) {
		super.initData(context, attrs);

		// Uses topicFlowLayout and topicTitleView, so bindView must already have assigned them, or
		// this dereferences null.
		setupTopicFlow();

		initTopicAdapter();
	}

	private void setupTopicFlow() {
		showTopicViews();
		topicFlowLayout.setShowMode(1);
		topicFlowLayout.setTopic(getActivity(), null, null);
		topicFlowLayout.setOnClickTopicListener(this);
	}

	private void initTopicAdapter() {
		topicAdapter = new PostListAdapter(getActivity());
	}

	@Override
	public View initLayout(LayoutInflater inflater) {
		super.initLayout(inflater);
		// Inflated without a parent, so the root's layout_ attributes are not resolved against a
		// container; bindView reads every child view from this mRootView.
		mRootView = inflater.inflate(R.layout.colleague_search_post, null);

		return mRootView;
	}

	@Override
	public void bindView() {
		mTopBarView = (TopBarView) mRootView.findViewById(R.id.top_bar_view);
		emptyView = (EmptyViewStub) mRootView.findViewById(R.id.colleague_list_empty_view);
		postListView = (ListView) mRootView.findViewById(R.id.colleague_lv_post_list);
		topicFlowLayout = (TopicFlowLayout) mRootView.findViewById(R.id.list_tf_topic);
		topicTitleView = (TextView) mRootView.findViewById(R.id.colleague_tv_topic);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void initView() {
		setupTopBar();
	}

	// 设置topbar的样式。
	private void setupTopBar() {
		mTopBarView.setButton(1, R.drawable.top_bar_back_normal, -1);
		mTopBarView.setButton(2, -1, mTitle);
		mTopBarView.setOnButtonClickedListener(this);
		mTopBarView.setSearchMode(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				// Runs after every edit, including clearing the box, so any change leaves topics
				// and posts hidden and the empty view shown.
				showEmptyState();
			}
		}, searchText, searchType);
	}

	@Override
	public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
	}

	@Override
	public void onTopicClick(ColleagueBbsProtocol.BBSTagInfo topic) {
	}


	// 隐藏话题和帖子列表，显示空视图。
	private void showEmptyState() {
		
		hideTopicViews();

		// INVISIBLE rather than GONE keeps the list's space reserved in the layout.
		postListView.setVisibility(View.INVISIBLE);
		emptyView.setVisibility(View.VISIBLE);
		
	}

	private void hideTopicViews() {
		topicTitleView.setVisibility(View.INVISIBLE);
		topicFlowLayout.setVisibility(View.INVISIBLE);
	}
	private void showTopicViews() {
		topicTitleView.setVisibility(View.VISIBLE);
		topicFlowLayout.setVisibility(View.VISIBLE);
	}

	@Override
	public void onTopBarViewButtonClicked(View v, int buttonId) {
		// Id 1 is the back button set up in setupTopBar; clicks on any other button are ignored.
		if (buttonId == 1) {
			onBackClick();
		}
	}
}
