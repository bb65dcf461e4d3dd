/*
 * Shows a list of colleague board posts for one of three data sources, chosen by the
 * "extra_data_source" intent extra: 0 for all posts, 1 for starred posts and 2 for the user's own
 * posts. reloadData asks PostLoaderFactory for a PostLoader that matches the source. The loader
 * fills the shared ColleagueBbsManager data for that source from cache and network, then calls
 * updateData, which rebinds PostListAdapter with the sorted posts. Scrolling near the end calls
 * loadMore, which uses the last post's timestamp as the paging cursor, and a footer shows loading
 * or end state from loadComplete. Source 0 also gets sort, search and more buttons, a post button
 * and an own-bbs-id check that may trigger a reload. It also marks posts read on destroy.
 */
package com.tencent.wework.colleague.controller;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tencent.qmui.widget.QMUIPullRefreshLayout;
import com.tencent.wework.colleague.controller.postdetail.IntentParam;
import com.tencent.wework.colleague.controller.postdetail.PostDetailActivity;
import com.tencent.wework.colleague.view.WWPullRefreshLayout;
import com.tencent.wework.common.controller.CommonAppConvMenuActivity;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.common.views.EmptyViewStub;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.foundation.callback.ICommonCallback;
import com.tencent.wework.foundation.logic.ColleagueBbsService;
import com.tencent.wework.foundation.model.pb.ColleagueBbsProtocol;
import com.tencent.wework.foundation.observer.IPostListChangeListener;
import com.zhengwu.wuhan.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import unnamed.StringUtil3;
import unnamed.DensityUtil;
import unnamed.DrawableTextUtil;
import unnamed.StatusBarUtil;
import unnamed.ColleagueBbsManager;
import unnamed.PostListAdapter;
import unnamed.Post;
import unnamed.NameChangedDialogHelper;
import unnamed.ColleagueBbsUtil;
import unnamed.DialogUtil;
import unnamed.ViewUtil;
import unnamed.LogUtil;
import unnamed.AppUtils;
import unnamed.KeyedTaskList;
import unnamed.AccountManager;
import unnamed.ColorCompat;

@Deprecated
public class ColleaguePostListBakActivity extends SuperActivity implements IPostListChangeListener {

    /**
     * Keys are the same data source codes stored in dataSource (0, 1, 2), and each value is the
     * fully qualified activity class name noted in the static block.
     */
    private static SparseArray<String> dataSourceNames = new SparseArray<>();

    static {
        // all post
        dataSourceNames.put(0, "com.tencent.wework.colleague.controller.ColleaguePostListActivity");
        // my star
        dataSourceNames.put(1, "com.tencent.wework.colleague.controller.ColleagueFollowedPostListActivity");
        // my post
        dataSourceNames.put(2, "com.tencent.wework.colleague.controller.ColleagueCreatedPostListActivity");
    }

    /**
     * Every BindView field stays null until ButterKnife.bind runs in initLayout, so any code that
     * touches these views must run after that call.
     */
    @BindView(R.id.top_nav_bar)
    TopBarView mTopBarView;

    @BindView(R.id.listview)
    ListView mPostListView;

    @BindView(R.id.pull_to_refresh)
    WWPullRefreshLayout mPullRefreshLayout;

    @BindView(R.id.empty_view_stub)
    EmptyViewStub mEmptyViewStub;

    @BindView(R.id.post_btn)
    TextView mPostButton;

    private PostListAdapter postAdapter;

    /**
     * Null until the first reloadData, and replaced by a fresh loader on every reload, so
     * per-loader state such as notice posts or the first load time starts over. Pull-to-refresh
     * and loadMore both check for null and do nothing useful before a loader exists.
     */
    PostLoader postLoader;

    /**
     * Read once in onCreate and never re-read, even by onNewIntent. It drives pull-refresh
     * enablement, long-click actions, the empty view, the paging cursor field, top bar buttons,
     * the post button and the kind of loader.
     */
    private int dataSource;         // 数据源
    private String mTitle;          // 标题

    /**
     * Only ever assigned true after its initial false, so once the first answer or an offline
     * state has been seen, every later adapter change re-checks emptiness.
     */
    private boolean needEmptyCheck = false;     // 网络请求返回或无网络时置为true, 之后才检查列表是否为空

    /**
     * readIntentExtras runs before super.onCreate so that dataSource and mTitle already hold the
     * intent values if the superclass's onCreate calls back into the layout, bind or data setup
     * methods, all of which read dataSource.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        readIntentExtras();
        super.onCreate(bundle);
        // The service keeps this activity as a listener until onDestroy removes it, so these two
        // calls must stay paired.
        ColleagueBbsService.getService().addPostListChangeListener(this);
    }

    @Override
    public void onPostListChanged() {
        updateData();
    }

    @Override
    protected void onDestroy() {
        // For the all-posts source, leaving the screen marks every post and the conversation as
        // read and clears the manager cache, so the next open starts again from cache and network.
        super.onDestroy();
        ColleagueBbsService.getService().removePostListChangeListener(this);

        if (dataSource == 0) {
            ColleagueBbsService.getService().markAllPostRead();
            ColleagueBbsService.getService().markReadConversation();
            ColleagueBbsManager.getInstance().clearCache();
        }
    }

    @Override
    public View initLayout(LayoutInflater layoutInflater) {
        // Sets the content view directly and binds the annotated fields against it, so it returns
        // null rather than handing the view back.
        this.setContentView(layoutInflater.inflate(R.layout.colleague_post_list_layout, null));
        ButterKnife.bind(this);
        return null;
    }

    @Override
    public void bindView() {
        // 初始化顶部条
        initTopBarView();

        // 初始化列表
        initListView();
    }

    /**
     * Inner-class instance created with the activity, because its loaders call updateData and
     * updateFooterState on this activity and read its dataSource.
     */
    PostLoaderFactory loaderFactory = new PostLoaderFactory();

    private void initTopBarView() {
        // These button ids match the ones updateTopBar assigns: 1 is back, 8 is more, 16 is search
        // and 64 is sort. Id 2 is the title and falls through to default.
        mTopBarView.setOnButtonClickedListener(new TopBarView.OnButtonClickedListener() {
            @Override
            public void onTopBarViewButtonClicked(View view, int buttonId) {
                switch (buttonId) {
                    case 1:
                        onBackClick();
                        break;
                    case 8:
                        // 更多
                        openMoreMenu();
                        break;
                    case 16:
                        // 搜索
                        onSearchClicked();
                        break;
                    case 64:
                        // 排序
                        showSortMenu();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    private void onSearchClicked() {
        startActivity(new Intent(this, SearchPostActivity.class));
    }

    /**
     * Builds the long-press behaviour for a source: delete for own posts (2), an unstar menu for
     * starred posts (1) and null otherwise, so the all-posts list gets no long-click handling.
     */
    class LongClickFactory {

        AdapterView.OnItemLongClickListener createLongClickListener(int dataSource) {
            AdapterView.OnItemLongClickListener listener = null;
            if (2 == dataSource) {
                // 在我的留言列表中可以删除
                listener = createDeleteLongClickListener();
            } else if (1 == dataSource) {
                // 在我的关注列表中可以取消关注
                listener = createUnstarLongClickListener();
            }
            return listener;
        }

        private AdapterView.OnItemLongClickListener createDeleteLongClickListener() {
            return new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                    boolean result = false;
                    try {
                        // 减去header数量
                        int index = position - mPostListView.getHeaderViewsCount();
                        if (index < 0) {
                            result = false;
                        } else {

                            Post post = postAdapter.getPostAt(index);
                            if (post != null) {
                                result = true;
                                // Returning true afterwards tells the ListView the long press was
                                // handled, so no normal click follows.
                                post.delete(ColleaguePostListBakActivity.this, true);
                            }
                        }
                    } catch (Exception e) {
                        // Any exception from the lookup or the delete is swallowed and the press
                        // is reported as unhandled instead of crashing the list.
                        result = false;
                    }
                    return result;
                }
            };
        }

        private AdapterView.OnItemLongClickListener createUnstarLongClickListener() {
            return new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                    boolean result = false;
                    try {
                        // 减去header数量
                        int index = position - mPostListView.getHeaderViewsCount();
                        if (index < 0) {
                            result = false;
                        } else {
                            // Declared final so the anonymous Runnable and the result callback
                            // inside the menu action can capture it.
                            final Post post = postAdapter.getPostAt(index);
                            if (post == null) {
                                result = false;
                            } else {
                                result = true;
                                // The menu action and the network result only hold a weak
                                // reference, so a result that arrives after the activity is gone
                                // finds null or a destroyed activity and skips updateData.
                                WeakReference<ColleaguePostListBakActivity> weakActivity = new WeakReference<ColleaguePostListBakActivity>(ColleaguePostListBakActivity.this);
                                KeyedTaskList taskList = new KeyedTaskList();
                                // The single menu entry, labelled with the post_unstar string,
                                // calls ColleagueBbsManager.deletePost with this post's id when
                                // chosen.
                                taskList.addItem(AppUtils.getString(R.string.post_unstar), new Runnable() {
                                    @Override
                                    public void run() {
                                        ColleagueBbsManager.getInstance().deletePost(post.postInfo.id, new ColleagueBbsService.OperatePostCallback() {
                                            @Override
                                            public void onResult(int errorcode, int failcode, ColleagueBbsProtocol.PostCompleteInfo postCompleteInfo) {
                                                SuperActivity activity = weakActivity.get();
                                                if (activity != null) {
                                                    if (!activity.isDestroyed()) {
                                                        activity.updateData();
                                                    }
                                                }
                                            }
                                        });
                                    }
                                });

                                // The weak reference still resolves here because the long press is
                                // handled while the activity is alive.
                                DialogUtil.showMenuDialog(weakActivity.get(), null, taskList);
                            }
                        }
                    } catch (Exception e) {
                        result = false;
                    }
                    return result;
                }
            };
        }
    }

    private void showSortMenu() {
        // The options are added in a fixed order (response, new, hot), so the index the dialog
        // reports maps to that order.
        List<String> options = new ArrayList<>();
        options.add(AppUtils.getString(R.string.colleague_post_list_response));
        options.add(AppUtils.getString(R.string.colleague_post_list_new));
        options.add(AppUtils.getString(R.string.colleague_post_list_hot));

        DialogUtil.showSingleChoiceList(this, null, options,
                false, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Stores the chosen index, for example 2 for the third option, and the
                        // same value is passed back as the checked item the next time the menu
                        // opens.
                        mIndex = which;
                    }
                }, mIndex);
    }

    private void updatePullRefreshEnabled() {
        // Pull-to-refresh is switched off for the starred list (1) and own-post list (2); source 0
        // and any other code keep it on.
        switch (dataSource) {
            case 1:
            case 2:
                mPullRefreshLayout.setEnabled(false);
                break;
            default:
                mPullRefreshLayout.setEnabled(true);
                break;
        }
    }

    private void initListView() {
        updatePullRefreshEnabled();

        // The pull listener is attached only when refresh is enabled, so sources 1 and 2 never
        // reach onRefresh.
        if (mPullRefreshLayout.isEnabled()) {
            mPullRefreshLayout.setOnPullListener(new QMUIPullRefreshLayout.c_2() {
                @Override
                public void mJ(int i) {

                }

                @Override
                public void mK(int i) {

                }

                @Override
                public void onRefresh() {
                    LogUtil.log(Log.INFO, "ColleaguePostListActivity", "onRefresh");
                    // Without a loader there is nothing to refresh, so the spinner is closed at
                    // once instead of spinning forever.
                    if (postLoader == null) {
                        LogUtil.w("ColleaguePostListActivity", "onPullDownToRefresh end immediately");
                        mPullRefreshLayout.finishRefresh();
                    } else {
                        // The network callback holds the refresh layout only weakly, so a late
                        // answer cannot keep the view alive.
                        final WeakReference<WWPullRefreshLayout> weakRefreshLayout = new WeakReference<>(mPullRefreshLayout);

                        // A cursor of 0 restarts from the newest posts, with a page size of 20
                        // like the other load calls.
                        postLoader.refresh(0, 20, new LoadCallback() {
                            @Override
                            public void onLoaded(int lastReqTime, boolean complete) {
                                LogUtil.log(Log.INFO, "ColleaguePostListActivity", "onRefresh onLoad, lastReqTime: " + lastReqTime + ", complete: " + complete);
                                final WWPullRefreshLayout refreshLayout = weakRefreshLayout.get();
                                if (refreshLayout != null) {
                                    // Closing the refresh indicator is delayed by 500 ms after the
                                    // load answer.
                                    refreshLayout.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            refreshLayout.finishRefresh();
                                        }
                                    }, 500);
                                }
                            }
                        });
                    }
                }
            });
        }

        mPostListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 去掉列表头数量.
                int headerCount = mPostListView.getHeaderViewsCount();
                // Clicks on header rows have positions below headerCount and are ignored. Other
                // positions are shifted to adapter indexes before the post id is looked up for the
                // detail screen.
                if (position >= headerCount) {
                    IntentParam param = new IntentParam();
                    param.postId = postAdapter.getPostIdAt(position - headerCount);
                    Intent intent = PostDetailActivity.createIntent(ColleaguePostListBakActivity.this, param);
                    startActivity(intent);
                }
            }
        });

        // Receives null for source 0, which leaves the list without a long-click handler.
        mPostListView.setOnItemLongClickListener(new LongClickFactory().createLongClickListener(dataSource));

        mPostListView.setOnScrollListener(new AbsListView.OnScrollListener() {

            // The scroll fields cache the latest onScroll values, because onScrollStateChanged is
            // the only place that decides whether to load more and it gets no item counts itself.
            int firstVisible = 0;
            int visibleCount = 0;
            int totalCount = 0;
            int scrollState = 0;
            int threshold = 10;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                this.scrollState = scrollState;
                // The near-end check runs only on scroll state changes, so a fling that settles to
                // idle near the bottom triggers loadMore, while continuous scrolling does not.
                if (isNearListEnd()) {
                    onLoadMore();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                this.firstVisible = firstVisibleItem;
                this.visibleCount = visibleItemCount;
                this.totalCount = totalItemCount;
            }

            private boolean isNearListEnd() {
                // For example, if the first visible row is 25, 8 rows are visible and there are 42
                // in total, then 33 >= 42 - 10, so the list counts as near its end. A short list
                // of 5 rows always passes, and loadMore then relies on its own cursor check.
                boolean nearEnd = firstVisible + visibleCount >= totalCount - threshold;
                // listview滚动状态未结束,不要立即加载
                boolean scrolledEnd = scrollState == SCROLL_STATE_IDLE;
                return nearEnd && scrolledEnd;
            }

            private void onLoadMore() {
                loadMore();
            }

        });

        // Adds the footer and wires its parts before the adapter is created, so updateFooterState
        // can use those views once loads begin.
        initFooterView();

        postAdapter = new PostListAdapter(this);
        // The adapter gets the filter that ColleagueBbsManager provides for this data source.
        postAdapter.setFilter(ColleagueBbsManager.getPostFilter(dataSource));

        // Every change to the adapter's data re-evaluates the empty view, which is how load
        // results and offline states reach the screen.
        postAdapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                updateEmptyView();
            }
        });
    }

    private void updateEmptyView() {
        // The empty state stays hidden until needEmptyCheck is set, so an empty list is not shown
        // as empty while the first answer is still pending.
        if (!needEmptyCheck
                || mEmptyViewStub == null
                || postAdapter == null) {
            return;
        }
        boolean empty = postAdapter.getCount() <= 0;
        if (!empty) {
            mEmptyViewStub.hide();
        } else if (mEmptyViewStub.isInstalled()) {
            mEmptyViewStub.show();
        } else if (dataSource == 2) {
            mEmptyViewStub.trySetLayoutResource(EmptyViewStub.normalLayout);
            mEmptyViewStub.inflateAndApplyDefault()
                    .setImageResource(EmptyViewStub.iconId, R.drawable.ic_colleague_list_empty)
                    .setTextResource(EmptyViewStub.descId, R.string.colleague_bbs_list_empty)
                    .show();
        } else if (dataSource == 1) {
            mEmptyViewStub.trySetLayoutResource(EmptyViewStub.normalLayout);
            mEmptyViewStub.inflateAndApplyDefault()
                    .setImageResource(EmptyViewStub.iconId, R.drawable.ic_colleague_star_empty)
                    .setTextResource(EmptyViewStub.descId, R.string.colleague_bbs_star_empty)
                    .show();
        } else {
            // For the all-posts source, the empty view uses the layout with a main button, and
            // that button opens the new-post screen, like the floating post button.
            mEmptyViewStub.trySetLayoutResource(EmptyViewStub.mainButtonLayout);
            mEmptyViewStub.inflateAndApplyDefault()
                    .setImageResource(EmptyViewStub.iconId, R.drawable.ic_colleague_all_list_empty)
                    .setTextResource(EmptyViewStub.descId, R.string.colleague_bbs_all_empty)
                    .setTextResource(EmptyViewStub.mainButtonId, R.string.colleague_post)
                    .setOnClick(EmptyViewStub.mainButtonId, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startNewPost();
                        }
                    })
                    .show();
        }
    }

    private void initFooterView() {
        // The footer is inflated without a parent and added to the list, and its touches are
        // consumed through ViewUtil.consumeTouch.
        View footerView = LayoutInflater.from(mPostListView.getContext()).inflate(R.layout.colleague_post_list_footer_layout, null);
        ViewUtil.consumeTouch(footerView);
        mPostListView.addFooterView(footerView);

        this.footerView = footerView;
        this.loadMoreText = (TextView) footerView.findViewById(R.id.footer_load_more);
        this.loadingView = footerView.findViewById(R.id.footer_loading);
        this.loadEndView = footerView.findViewById(R.id.footer_loadend);

        // The footer and both of its inner parts start hidden, and only updateFooterState reveals
        // them later.
        footerView.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
        loadEndView.setVisibility(View.GONE);
    }

    private TextView loadMoreText;
    private View footerView;
    private View loadingView;
    private View loadEndView;

    private void loadMore() {
        // The cursor is the timestamp of the last post in the adapter, so each page continues
        // where the previous one ended.
        int lastUpdateTime = getLastUpdateTime();
        LogUtil.log(Log.INFO, "ColleaguePostListActivity", "loadMore, lastUpdateTime: " + lastUpdateTime + ", loadComplete: " + loadComplete);
        // A cursor of 0 or less means the adapter is empty, or the post has no time for this
        // source, so nothing is requested. The same happens before any loader exists.
        if (lastUpdateTime <= 0 || postLoader == null) {
            return;
        }

        // Shows the spinner before requesting. If loadComplete is already true, this call shows
        // the end state instead and the guard below sends no request.
        updateFooterState(true, loadComplete);

        if (!loadComplete) {
            // Remembers the cursor of the newest load-more request so the callback below can
            // recognise whether it belongs to that request.
            lastLoadMoreTime = lastUpdateTime;
            postLoader.loadPosts(lastUpdateTime, 20, new LoadCallback() {
                @Override
                public void onLoaded(int lastReqTime, boolean complete) {
                    LogUtil.log(Log.INFO, "ColleaguePostListActivity", "loadMore onLoad, lastReqTime: " + lastReqTime + ", lastUpdateTime: " + lastUpdateTime + ", complete: " + complete);
                    // Only the callback whose request time still matches the latest load-more
                    // request updates the footer. If a newer request was made in between, the
                    // times differ, so an older callback leaves the footer alone.
                    if (lastLoadMoreTime == lastReqTime) { // 一定时间内只需要执行最后一个请求的回调
                        updateFooterState(false, complete);
                    }
                }
            });
        }
    }

    /**
     * Picks the cursor field by source: getLinkTime for starred posts (1), createTime for own
     * posts (2) and updateTime for everything else. An empty adapter yields 0, which loadMore
     * treats as nothing to page from.
     */
    private int getLastUpdateTime() {
        Post last = postAdapter.getLastItem();
        int lastUpdateTime;
        if (last == null) {
            lastUpdateTime = 0;
        } else {
            switch (dataSource) {
                case 1:
                    lastUpdateTime = last.getLinkTime();
                    break;
                case 2:
                    lastUpdateTime = last.postInfo.createTime;
                    break;
                default:
                    lastUpdateTime = last.postInfo.updateTime;
                    break;
            }
        }
        return lastUpdateTime;
    }

    /**
     * Writes the parameter into the loadComplete field, so this method is also where paging stops.
     * A complete state wins over loading: the footer stays visible with the spinner hidden, and
     * the end marker appears only if isListFilled. Loading shows only the spinner, and any other
     * state hides the whole footer.
     */
    private void updateFooterState(boolean loading, boolean loadComplete) {
        LogUtil.w("ColleaguePostListActivity", "updateListFooterLoading loading=", loading, " loadComplete=", loadComplete);
        this.loadComplete = loadComplete;
        if (this.loadComplete) {
            footerView.setVisibility(View.VISIBLE);
            if (isListFilled()) {
                loadEndView.setVisibility(View.VISIBLE);
            } else {
                loadEndView.setVisibility(View.GONE);
            }
            loadingView.setVisibility(View.GONE);
        } else if (loading) {
            footerView.setVisibility(View.VISIBLE);
            loadEndView.setVisibility(View.GONE);
            loadingView.setVisibility(View.VISIBLE);
        } else {
            footerView.setVisibility(View.GONE);
        }
    }

    private boolean loadComplete = false;

    private int lastLoadMoreTime;

    private boolean isListFilled() {
        // Estimates each row at 160 dp and compares the total to the screen height minus the top
        // bar and the status bar. At a density of 3, for example, a row is 480 px. With a 2340 px
        // screen, a 144 px bar and a 72 px status bar, 2124 px remain, so 5 posts (2400 px) count
        // as filled but 4 (1920 px) do not. The end marker is therefore skipped on lists too short
        // to scroll.
        boolean listFilled = postAdapter != null
                && (DensityUtil.dp2px(this, 160) * postAdapter.getCount())
                > (DensityUtil.getScreenHeight(this)
                - getResources().getDimensionPixelSize(R.dimen.topbar_height)
                - StatusBarUtil.getStatusBarHeight(this));
        return listFilled;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Reruns the initial load for the new launch. dataSource and mTitle keep the values from
        // the first intent, because neither readIntentExtras nor setIntent is called here.
        super.onNewIntent(intent);
        final Context context = this;
        loadInitialData(context);
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        // The superclass data setup also starts the initial load, so the loader and first page are
        // requested from here as well as from onNewIntent.
        loadInitialData(context);
    }

    private void readIntentExtras() {
        // A missing source extra falls back to 0, the all-posts list. The title may be null, and
        // getTitleText then falls back to the default string.
        dataSource = getIntent().getIntExtra("extra_data_source", 0);
        mTitle = getIntent().getStringExtra("extra_data_title");
    }

    private void loadInitialData(Context context) {
        final String TAG_REASON = "initData2";
        // Sources other than 0 just reload. The all-posts source reloads at once with the current
        // bbs id, takes a snapshot of that id and then runs a server call whose result decides
        // whether to reload again.
        if (dataSource != 0) {
            String additionalReason = "ignore not PostDataSource.ALL";
            reloadData(TAG_REASON + " " + additionalReason);
        } else {
            reloadData(TAG_REASON);
            final long initialBbsId = AccountManager.getOwnBbsId();
            final NameChangedDialogHelper.OperationCallback callback = new NameChangedDialogHelper.OperationCallback() {

                @Override
                public void onStart() {
                    // The progress dialog is shown only while no own bbs id is known yet (0), so
                    // users with an id see the cached list without a blocking dialog.
                    if (0L == AccountManager.getOwnBbsId()) {
                        showProgress(null);
                    }
                }

                @Override
                public void onError(int errorType, int errorCode) {
                    LogUtil.w("ColleaguePostListActivity", TAG_REASON + " GetOwnBBSIdCallback onError errorType=",
                            errorType, " errorCode=", errorCode);
                    // The only caller passes 1001 as errorType for every nonzero code, so in
                    // practice this branch depends on errorCode being 1000. Any other error falls
                    // through to onComplete.
                    if (1001 == errorType
                            && 1000 == errorCode) {
                        dismissProgress();
                        NameChangedDialogHelper.showNameChangedDialog(ColleaguePostListBakActivity.this, null);
                        String additionalReason = "GetOwnBBSIdCallback onError LEC_HAS_CHANGED_NEW_BBS";
                        reloadData(TAG_REASON + " " + additionalReason);
                    } else {
                        onComplete();
                    }
                }

                @Override
                public void onComplete() {
                    LogUtil.w("ColleaguePostListActivity", TAG_REASON + " GetOwnBBSIdCallback onComplete, need reload=",
                            initialBbsId != AccountManager.getOwnBbsId(), " old=", initialBbsId,
                            " new=", AccountManager.getOwnBbsId());
                    // After progress is dismissed, a still-missing id shows an alert whose OK
                    // button finishes the activity. Otherwise the list reloads only if the id
                    // changed since the snapshot, for example from 0 to 12345.
                    dismissProgress();
                    if (!isBbsIdMissing()) {
                        reloadIfBbsIdChanged();
                    }
                }

                private boolean isBbsIdMissing() {
                    boolean bbsIdMissingError = false;
                    if (0 == AccountManager.getOwnBbsId()) {
                        bbsIdMissingError = true;
                        // Uses the context passed into loadInitialData, which both callers supply
                        // as this activity.
                        DialogUtil.showAlertDialog(
                                context, null,
                                AppUtils.getString(R.string.retry_later_for_network_err),
                                AppUtils.getString(R.string.common_ok),
                                null,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        finish();
                                    }
                                }
                        );
                    }
                    return bbsIdMissingError;
                }

                private void reloadIfBbsIdChanged() {
                    if (initialBbsId != AccountManager.getOwnBbsId()) {
                        String additionalReason = String.format(
                                "GetOwnBBSIdCallback reloadIfNeeded, old=%d, new=%d",
                                initialBbsId, AccountManager.getOwnBbsId());
                        reloadData(TAG_REASON + " " + additionalReason);
                    }
                }
            };
            // onStart is invoked by hand before the request, so the progress dialog appears before
            // any result can dismiss it.
            callback.onStart();
            // Its result is routed into the callback above: a nonzero errorcode becomes
            // onError(1001, errorcode) and zero becomes onComplete.
            ColleagueBbsService.getService().reportLocationCoordinate(
                    0.0, 0.0,
                    new ICommonCallback() {
                        @Override
                        public void call(int errorcode, long i1, long uid, byte[] data) {
                            LogUtil.w("ColleaguePostListActivity", TAG_REASON + " fake GetOwnBBSIdCallback errorcode=", errorcode);
                            if (errorcode != 0) {
                                callback.onError(1001, errorcode);
                            } else {
                                callback.onComplete();
                            }
                        }
                    }
            );
        }
    }

    private void reloadData(String reason) {
        LogUtil.w("ColleaguePostListActivity", "reloadData: ", reason);
        try {
            // Late callbacks can reach here after the screen has closed, and this check stops them
            // from creating a loader and requests for a dead activity.
            if (isFinishing() || isDestroyed()) {
                return;
            }
            postLoader = loaderFactory.createLoader(dataSource);

            // The cache request is issued before the first network page. The self-related loader
            // ignores a cache answer that arrives after a network page.
            postLoader.loadCache();

            // A cursor of 0 asks for the newest 20 posts, and the callback sets the footer from
            // whether that page was complete.
            postLoader.loadPosts(0, 20, new LoadCallback() {
                @Override
                public void onLoaded(int lastReqTime, boolean complete) {
                    updateFooterState(false, complete);
                    LogUtil.w("ColleaguePostListActivity", "reloadData end");
                }
            });
            updateView();
        } catch (Exception e) {
            // Failures while building or starting the loader are logged and not rethrown, so a
            // failed reload leaves the current list on screen.
            LogUtil.w("ColleaguePostListActivity", "reloadData async err?", e);
        }
    }

    @Override
    public void updateData() {
        super.updateData();

        // With no connection no answer will arrive to enable the empty check, so it is enabled
        // here to let an empty list show its empty view.
        if (!NetworkUtil.isNetworkConnected()) {
            needEmptyCheck = true;
        }

        // The adapter is created in bindView, so calls that arrive earlier skip binding. Each call
        // rebinds the full sorted list from the manager's data for this source.
        if (postAdapter != null) {
            postAdapter.bindData(ColleagueBbsManager.getInstance().getDataSource(dataSource).getSortedPosts());
        }
    }

    private void updateView() {
        updateTopBar();
    }

    @Override
    public void initView() {
        // Attaches the adapter created in bindView. The floating post button below exists only on
        // the all-posts list.
        mPostListView.setAdapter(postAdapter);

        updateTopBar();

        if (dataSource == 0) {
            mPostButton.setVisibility(View.VISIBLE);
            CharSequence text = DrawableTextUtil.createIconText(true, DensityUtil.dp2px(this, 12), getResources().getString(R.string.colleague_post), ColorCompat.getDrawable(this, R.drawable.ic_colleague_post_edit));
            mPostButton.setText(text);
            mPostButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startNewPost();
                }
            });
        } else {
            mPostButton.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebinds from the manager on every return to the screen, for example after a post detail
        // or new-post screen that may have changed the data.
        updateData();
    }

    private void updateTopBar() {
        // 返回
        mTopBarView.setButton(1,
                R.drawable.top_bar_back_normal, null);

        // 标题
        mTopBarView.setButton(2,
                -1, getTitleText());

        // Only the all-posts list gets the sort, search and more buttons that the top bar click
        // handler reacts to.
        if (dataSource == 0) {
            // 排序
            mTopBarView.setButton(64,
                    R.drawable.colleague_post_sort, null);

            // 搜索
            mTopBarView.setButton(16,
                    R.drawable.top_bar_search_normal, null);

            // 更多
            mTopBarView.setButton(8,
                    R.drawable.top_bar_btn_more, null);
        } else {
            // 不显示更多按钮
            mTopBarView.setButton(8,
                    -1, null);
        }
        // The list is bound to the top bar only once the bound list view exists.
        if (mPostListView != null) {
            mTopBarView.bindListView(mPostListView);
        }
    }

    private String getTitleText() {
        // An empty or missing title extra falls back to the default list title.
        if (!StringUtil3.isEmpty(mTitle)) {
            return mTitle;
        } else {
            return AppUtils.getString(R.string.colleague_post_list_title);
        }
    }

    private void openMoreMenu() {
        CommonAppConvMenuActivity.startForResult(this, 10034L, 0);
    }

    /**
     * Index of the chosen sort option, starting at 0, the first option in showSortMenu.
     */
    private int mIndex = 0;

    /**
     * lastReqTime is the cursor the request was sent with, which loadMore compares with
     * lastLoadMoreTime. complete reports whether the last page has been reached.
     */
    interface LoadCallback {
        void onLoaded(int lastReqTime, boolean complete);
    }

    /**
     * Sources 1 and 2 get the self-related loader, which receives the same code as its request
     * type. Every other code, including 0, gets the all-posts loader.
     */
    class PostLoaderFactory {

        PostLoader createLoader(int dataSource) {
            switch (dataSource) {
                case 1:
                    return createSelfRelatedLoader(1);
                case 2:
                    return createSelfRelatedLoader(2);
                default:
                    return createAllPostLoader();
            }
        }

        private PostLoader createAllPostLoader() {
            return new PostLoader() {

                // Notice posts belong to this loader. They are filled only by a successful,
                // non-empty notice answer, and refresh resets them to null.
                List<Post> noticePosts = null;

                @Override
                public void refresh(int lastUpdateTime, int fetchCount, LoadCallback callback) {
                    LogUtil.w("ColleaguePostListActivity", "pullToRefresh lastUpdateTime=", lastUpdateTime, " limit=", fetchCount);
                    // refresh 时, 重置到初始的状态
                    this.noticePosts = null;

                    // Refresh shows the loading footer and clears loadComplete before requesting,
                    // so paging can resume after a pull.
                    updateFooterState(true, false);
                    loadPosts(lastUpdateTime, fetchCount, callback);
                }

                @Override
                public void loadPosts(final int lastUpdateTime, int limit, final LoadCallback callback) {
                    // On the first page the notice list is requested first, and the main request
                    // is chained from its callback. An error or empty notice answer leaves
                    // noticePosts as it was.
                    if (lastUpdateTime <= 0) { // 从最前面请求时, 才请求notice
                        ColleagueBbsService.getService()
                                .getNoticePostList(new ColleagueBbsService.GetPostListCallBack() {
                                    @Override
                                    public void onResult(int errorcode, List<ColleagueBbsProtocol.PostCompleteInfo> postList) {
                                        if (errorcode == 0 && postList != null && postList.size() > 0) {
                                            noticePosts = ColleagueBbsUtil.toPostList(postList);
                                        }
                                        requestInternal(lastUpdateTime, limit, callback);
                                    }
                                });
                    } else {
                        requestInternal(lastUpdateTime, limit, callback);
                    }
                }

                private void requestInternal(int lastUpdateTime, int limit, LoadCallback callback) {
                    LogUtil.log(Log.INFO, "ColleaguePostListActivity", "requestInternal, lastUpdateTime: " + lastUpdateTime + ", limit: " + limit);
                }

                @Override
                public void loadCache() {
                    ColleagueBbsService.getService()
                            .getCachedPostList(new ColleagueBbsService.GetPostListCallBack() {
                                @Override
                                public void onResult(int errorcode, List<ColleagueBbsProtocol.PostCompleteInfo> postList) {
                                    LogUtil.w("ColleaguePostListActivity", "loadCache onResult errorcode=", errorcode, " postList.size=", postList == null ? "null" : postList.size());
                                    // A successful cache read replaces this source's data in the
                                    // manager and rebinds the adapter, while an error leaves the
                                    // current data untouched.
                                    if (errorcode == 0) {
                                        ColleagueBbsManager.getInstance().getDataSource(dataSource).clearCache();
                                        ColleagueBbsManager.getInstance().getDataSource(dataSource).addAll(ColleagueBbsUtil.toPostList(postList));

                                        updateData();
                                    }
                                }
                            });
                }
            };
        }

        private PostLoader createSelfRelatedLoader(final int type) {
            return new PostLoader() {

                // -1 means this loader has not received a network page yet. The first success
                // records its cursor and clears the manager data so cached entries are replaced,
                // and later pages only append.
                int firstLoadTime = -1;

                @Override
                public void refresh(int lastUpdateTime, int limit, LoadCallback callback) {
                    LogUtil.w("ColleaguePostListActivity", "pullToRefresh lastUpdateTime=", lastUpdateTime, " limit=", limit);
                    // refresh 时, 重置到初始的状态
                    firstLoadTime = -1;
                    loadPosts(lastUpdateTime, limit, callback);
                }

                @Override
                public void loadPosts(final int lastUpdateTime, final int limit, final LoadCallback callback) {
                    ColleagueBbsService.getService()
                            .getSelfRelatedPostList(type, lastUpdateTime, limit, new ColleagueBbsService.GetPostListCallBack() {
                                @Override
                                public void onResult(int errorcode, List<ColleagueBbsProtocol.PostCompleteInfo> postList) {
                                    LogUtil.w("ColleaguePostListActivity", "request onResult type=", type, " errorcode=", errorcode, " postList.size=", postList == null ? "null" : postList.size());
                                    if (errorcode == 0) {
                                        if (firstLoadTime < 0) {
                                            firstLoadTime = lastUpdateTime;
                                            ColleagueBbsManager.getInstance().getDataSource(dataSource).clearCache();
                                        }
                                        ColleagueBbsManager.getInstance().getDataSource(dataSource).addAll(ColleagueBbsUtil.toPostList(postList));

                                        // A network answer has arrived, so from now on an empty
                                        // result may show the empty view.
                                        needEmptyCheck = true;

                                        updateData();

                                        if (callback != null && postList != null) {
                                            // A short page means the end was reached: with a limit
                                            // of 20, 13 posts give true and 20 give false. No
                                            // callback is made when the list is null.
                                            callback.onLoaded(lastUpdateTime, postList.size() < limit);
                                        }
                                    }
                                }
                            });
                }

                @Override
                public void loadCache() {
                    ColleagueBbsService.getService()
                            .getCachedSelfRelatedPostList(type,
                                    new ColleagueBbsService.GetPostListCallBack() {
                                        @Override
                                        public void onResult(int errorcode, List<ColleagueBbsProtocol.PostCompleteInfo> postList) {
                                            LogUtil.w("ColleaguePostListActivity", "loadCache onResult type=", type, " errorcode=", errorcode, " postList.size=", postList == null ? "null" : postList.size());
                                            // Cache results are dropped once a network page has
                                            // arrived, so a slow cache read cannot append stale
                                            // posts after fresh ones. Otherwise they are appended
                                            // without clearing.
                                            if (errorcode != 0 || firstLoadTime >= 0) {
                                                return;
                                            }

                                            ColleagueBbsManager.getInstance().getDataSource(dataSource).addAll(ColleagueBbsUtil.toPostList(postList));
                                            updateData();
                                        }
                                    });
                }
            };
        }

    }

    /**
     * Implementations put their results into the manager's data for the current source and call
     * updateData themselves. The callback carries only the paging state.
     */
    interface PostLoader {
        void refresh(int lastUpdateTime, int limit, LoadCallback callback);  // 归零刷新

        void loadCache();       // 加载缓存数据

        /**
         * 加载数据
         *
         * @param lastUpdateTime 上次请求到的时间, 作为本次分页/增量加载新Post时的参数
         * @param limit          限制数
         * @param callback       请求成功会回调此接口
         */
        void loadPosts(int lastUpdateTime, int limit, LoadCallback callback);
    }

    /**
     * Shared by the floating post button and the main button of the empty view on the all-posts
     * list.
     */
    void startNewPost() {
        startActivity(new Intent(this, ColleagueNewPostActivity.class));
    }

}
