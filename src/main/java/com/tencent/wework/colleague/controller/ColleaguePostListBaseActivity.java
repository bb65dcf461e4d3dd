/*
 * Provides the shared list screen for colleague posts. ButterKnife binds the views, the list view
 * is wired to a PostListAdapter filtered by source type, and a footer shows the loading and end
 * states. Subclasses supply the data source, the first load, paging and the empty view;
 * initDataSource runs before initData, so postData exists when loading starts. Posts are held in
 * postData, and each refreshView rebinds the adapter from its sorted posts and updates the empty
 * view. Post change events from ColleagueBbsService arrive through the observer added in onCreate
 * and removed in onDestroy.
 */
package com.tencent.wework.colleague.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tencent.wework.colleague.controller.postdetail.IntentParam;
import com.tencent.wework.colleague.controller.postdetail.PostDetailActivity;
import com.tencent.wework.colleague.view.WWPullRefreshLayout;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.common.views.EmptyViewStub;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.foundation.logic.ColleagueBbsService;
import com.tencent.wework.foundation.model.pb.ColleagueBbsProtocol;
import com.tencent.wework.foundation.observer.IForumServiceObserver;
import com.tencent.wework.foundation.observer.IPostListChangeListener;
import com.zhengwu.wuhan.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.ColleagueBbsManager;
import unnamed.DensityUtil;
import unnamed.LogUtil;
import unnamed.PostCache;
import unnamed.PostListAdapter;
import unnamed.StatusBarUtil;
import unnamed.StringUtil3;
import unnamed.ViewUtil;
import unnamed.AppUtils;
import unnamed.EnterpriseManager;

/**
 * 朋友圈帖子列表基础类
 */
public abstract class ColleaguePostListBaseActivity extends SuperActivity implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, IForumServiceObserver,
        IPostListChangeListener {
	/**
	 * Maps the source type given to obtainIntent to the activity class started for it. Any other
	 * type has no entry.
	 */
	private static SparseArray<String> sourceClassNames = new SparseArray<>();
	static {
		sourceClassNames.put(0, "com.tencent.wework.colleague.controller.ColleaguePostListActivity");
		sourceClassNames.put(1, "com.tencent.wework.colleague.controller.ColleagueFollowedPostListActivity");
		sourceClassNames.put(2, "com.tencent.wework.colleague.controller.ColleagueCreatedPostListActivity");
	}

	@BindView(R.id.top_nav_bar)
	TopBarView mTopBarView;

	@BindView(R.id.empty_view_stub)
	EmptyViewStub mEmptyViewStub;

	@BindView(R.id.pull_to_refresh)
	WWPullRefreshLayout mPullRefreshLayout;

	@BindView(com.tencent.qmui.R.id.listview)
	ListView mPostListView;

	@BindView(R.id.post_btn)
	TextView mPostButton;

	/**
	 * -1 means there has been no click yet, so the first click always gets through.
	 */
	private long mLastClickTime = -1;
	private String mTitle;

	protected PostListAdapter postAdapter;

	protected PostCache postData;

	private int sourceType;
	/**
	 * Stays false until a page has been added or the device is found offline. Until then
	 * updateEmptyView keeps the empty view hidden.
	 */
	protected boolean dataLoaded = false;

	/**
	 * Reports the end of a load. loadEnded is true when the response says there are no more pages,
	 * and callers pass it on to updateFooterLoading.
	 */
	interface LoadCallback {
		void onLoad(int postCount, boolean loadEnded);
	}

	/**
	 * Returns null when sourceType has no entry. The type and title travel as extras that
	 * readIntentExtras reads back, and source 0 also gets extra launch flags.
	 */
	public static Intent obtainIntent(int sourceType, String title) {
		String target = sourceClassNames.get(sourceType);
		LogUtil.warn("ColleaguePostListBaseActivity", "obtainIntent target=", target, " source=", sourceType);
		Intent intent = null;
		if (target != null) {
			intent = new Intent();
			intent.setClassName(AppUtils.appContext, target);
			intent.putExtra("extra_data_source", sourceType);
			intent.putExtra("extra_data_title", title);
			if (sourceType == 0) {
				intent.addFlags(71303168);
			}
		}
		return intent;
	}

	private void readIntentExtras() {
		// A missing source extra defaults to 0, the all-posts list.
		sourceType = getIntent().getIntExtra("extra_data_source", 0);
		mTitle = getIntent().getStringExtra("extra_data_title");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The extras are read before super.onCreate. sourceType feeds the adapter filter in
		// initListView, and mTitle feeds the top bar title.
		readIntentExtras();
		super.onCreate(savedInstanceState);
		ColleagueBbsService.getService().addPostListObserver(this);
		ColleagueBbsManager.getInstance().loadConfig(null);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// A new intent delivered to an existing instance reloads the list through the subclass's
		// initData.
		initData();
	}

	@Override
	protected void onResume() {
		super.onResume();
		refreshView();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ColleagueBbsService.getService().removePostListObserver(this);
	}

	@Override
	public View initLayout(LayoutInflater inflater) {
		setContentView(inflater.inflate(R.layout.colleague_post_list_layout, null));
		// ButterKnife fills the @BindView fields from the layout that was just set.
		ButterKnife.bind(this);
		return null;
	}

	@Override
	public void bindView() {
		initTopBarView();
		bindTopBarListener();
		initListView();
		initPullRefresh();
	}

	@Override
	public void initData(Context context, AttributeSet attrs) {
		super.initData(context, attrs);
		// initDataSource has to come first, because the loads started by initData fill postData.
		initDataSource();
		initData();
	}

	@Override
	public void initView() {
	}

	protected void initTopBarView() {
		mTopBarView.setButton(1, R.drawable.top_bar_back_normal, null);
		mTopBarView.setButton(2, -1, getTopBarTitle());
		if (mPostListView != null) {
			mTopBarView.bindListView(mPostListView);
		}
	}

	protected void bindTopBarListener() {
		mTopBarView.setOnButtonClickedListener(new TopBarView.OnButtonClickedListener() {
			@Override
			public void onTopBarViewButtonClicked(View view_, int id_) {
				switch (id_) {
					case 1:
						onBackClick();
						break;
				}
			}
		});
	}

	private void initListView() {
		mPostListView.setOnItemClickListener(this);
		mPostListView.setOnItemLongClickListener(this);

		// 当拉到最后，加载更多
		mPostListView.setOnScrollListener(new AbsListView.OnScrollListener() {

			// The last values reported by onScroll, read when the scroll state changes.
			int firstVisibleItem = 0, visibleItemCount = 0, totalItemCount = 0, scrollState = AbsListView.OnScrollListener.SCROLL_STATE_IDLE;
			int loadThreshold = 10;

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				this.scrollState = scrollState;
				hideKeyboardOnScroll(scrollState);
				// The check runs only when the scroll state changes, so a load starts when
				// scrolling stops near the end and no end of the list has been reported yet.
				if (shouldLoadMore() && !loadEnded) {
					onLoadMore();
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				this.firstVisibleItem = firstVisibleItem;
				this.visibleItemCount = visibleItemCount;
				this.totalItemCount = totalItemCount;
			}

			private boolean shouldLoadMore() {
				// For example, firstVisibleItem 15 plus visibleItemCount 6 gives 21, which reaches
				// a totalItemCount of 30 minus 10, so loading starts once the list is idle.
				boolean touchBottomEdge = firstVisibleItem + visibleItemCount >= totalItemCount - loadThreshold;
				boolean isIdle = scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE;
				return touchBottomEdge && isIdle;
			}

			private void onLoadMore() {
				loadMore();
			}
		});
		initFooterView();

		postAdapter = new PostListAdapter(this);
		postAdapter.setFilter(ColleagueBbsManager.getPostFilter(sourceType));
		mPostListView.setAdapter(postAdapter);
	}

	private View footerView;
	private TextView footerLoadMoreView;
	private View footerLoadingView;
	private View footerEndView;

	private void initFooterView() {
		View view = LayoutInflater.from(mPostListView.getContext()).inflate(R.layout.colleague_post_list_footer_layout, null);
		ViewUtil.consumeTouch(view);
		mPostListView.addFooterView(view);
		footerView = view;
		footerLoadMoreView = (TextView) view.findViewById(R.id.footer_load_more);
		footerLoadingView = view.findViewById(R.id.footer_loading);
		footerEndView = view.findViewById(R.id.footer_loadend);
		// The footer and its parts start hidden; updateFooterLoading turns them on.
		footerView.setVisibility(View.GONE);
		footerLoadingView.setVisibility(View.GONE);
		footerEndView.setVisibility(View.GONE);
	}

	protected void hideKeyboardOnScroll(int scrollState) {
		AppUtils.hideSoftInput(this);
	}

	protected void updateEmptyView() {
		if (mEmptyViewStub != null) {
			// Before any data arrives, the empty view is hidden so it does not appear during the
			// first load. After that it shows only when the adapter has no rows, and on first use
			// it is inflated through the subclass's showEmptyView.
			if (!dataLoaded) {
				if (mEmptyViewStub.isInstalled()) {
					mEmptyViewStub.hide();
				}
			} else if (postAdapter != null) {
				if (postAdapter.getCount() <= 0) {
					if (mEmptyViewStub.isInstalled()) {
						mEmptyViewStub.show();
					} else {
						showEmptyView();
					}
				} else {
					mEmptyViewStub.hide();
				}
			}
		}
	}

	protected void updateFooterLoading(boolean isLoading, boolean isLoaded) {
		LogUtil.warn("ColleaguePostListBaseActivity", "updateListFooterLoading loading=", isLoading, " loadComplete=", isLoaded);
		// The scroll listener and loadMore read loadEnded. Once loading has ended, the footer
		// stays visible and shows the end marker only when the list is taller than the screen.
		// While loading, the footer shows the spinner; otherwise it is hidden.
		loadEnded = isLoaded;
		if (loadEnded) {
			footerView.setVisibility(View.VISIBLE);
			if (isListFilled()) {
				footerEndView.setVisibility(View.VISIBLE);
			} else {
				footerEndView.setVisibility(View.GONE);
			}
			footerLoadingView.setVisibility(View.GONE);
		} else if (isLoading) {
			footerView.setVisibility(View.VISIBLE);
			footerEndView.setVisibility(View.GONE);
			footerLoadingView.setVisibility(View.VISIBLE);
		} else {
			footerView.setVisibility(View.GONE);
		}
	}

	private boolean isListFilled() {
		if (postAdapter != null) {
			// Estimates each post at 160 dp. For example, at 3 px per dp, 4 posts take 4 × 480 =
			// 1920 px. On a 2160 px screen with a 144 px top bar and a 72 px status bar, 1944 px
			// remain, so the list is not filled and no end marker is shown.
			int itemHeight = DensityUtil.dp2px(this, 160);
			int contentHeight = itemHeight * postAdapter.getCount();
			int availableHeight = DensityUtil.getScreenHeight(this) - getResources().getDimensionPixelSize(R.dimen.topbar_height)
					- StatusBarUtil.getStatusBarHeight(ColleaguePostListBaseActivity.this);
			return contentHeight > availableHeight;
		}
		return false;
	}

	protected boolean loadEnded = false;

	protected abstract void initDataSource();

	protected abstract void loadMore();

	protected abstract void initData();

	protected abstract void showEmptyView();

	@Override
	public void refreshView() {
		super.refreshView();
		// When offline, dataLoaded is forced to true so the empty view can appear instead of
		// staying hidden while waiting for a load.
		if (!NetworkUtil.isNetworkConnected()) {
			dataLoaded = true;
		}

		if (postAdapter != null) {
			// Rebinds from postData's sorted list, so deletions and updates applied to postData
			// show here.
			postAdapter.bindData(postData.getSortedPosts());
		}
		updateEmptyView();
	}

	@Override
	public void onPostListChanged() {
		refreshView();
	}

	@Override
	public void onAddPostInfo(ArrayList<ColleagueBbsProtocol.PostCompleteInfo> addPostCompleteInfoList) {
	}

	@Override
	public void onDeletePostInfo(ArrayList<ColleagueBbsProtocol.PostCompleteInfo> addPostCompleteInfoList) {
		postData.removeAll(addPostCompleteInfoList);
		refreshView();
	}

	@Override
	public void onUpdatePostInfo(ArrayList<ColleagueBbsProtocol.PostCompleteInfo> addPostCompleteInfoList) {
		postData.updateAll(addPostCompleteInfoList);
		refreshView();
	}

	private String getTopBarTitle() {
		if (!StringUtil3.isEmpty(mTitle)) {
			return mTitle;
		}
		return AppUtils.getString(R.string.colleague_post_list_title);
	}

	protected int getPostCount(List<ColleagueBbsProtocol.PostCompleteInfo> posts) {
		if (posts == null || posts.size() == 0) {
			return 0;
		}
		return posts.size();
	}

	// AdapterView.OnItemClickListener

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Clicks within 1000 ms of the previous click are ignored. Taking the absolute difference
		// keeps the check working if the clock moves backwards.
		if (Math.abs(System.currentTimeMillis() - mLastClickTime) < 1000) {
			return;
		}
		mLastClickTime = System.currentTimeMillis();
		int headerViewsCount = mPostListView.getHeaderViewsCount();
		// Header rows hold no post. The adapter index is the position minus the header count, so
		// position 3 with one header opens the post at index 2.
		if (position < headerViewsCount) {
			return;
		}
		IntentParam intentParam = new IntentParam();
		intentParam.postId = postAdapter.getPostIdAt(position - headerViewsCount);
		Intent intent = PostDetailActivity.createIntent(ColleaguePostListBaseActivity.this, intentParam);
		startActivity(intent);
	}

	// AdapterView.OnItemLongClickListener

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		return false;
	}

	protected void initPullRefresh() {
		// Pull-to-refresh stays off unless a subclass overrides this method.
		mPullRefreshLayout.setEnabled(false);
	}

	@Override
	protected boolean shouldShowWaterMask() {
		return EnterpriseManager.isBbsWatermarking();
	}

}
