/*
 * Shows the posts the current user follows, backed by data source 1 and sorted in followed order.
 * Loading works like the created-posts list: cached posts come first, then the newest network
 * page. firstLoadTime decides whether a late cache result is still wanted, and the first network
 * success clears the cache. loadMore pages back from the link time of the last adapter item. A
 * long press offers an unstar entry that deletes the post through ColleagueBbsManager, and pushed
 * post updates are merged in onUpdatePostInfo.
 */
package com.tencent.wework.colleague.controller;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.tencent.wework.colleague.util.ColleagueBbsPostComparator;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.EmptyViewStub;
import com.tencent.wework.foundation.logic.ColleagueBbsService;
import com.tencent.wework.foundation.model.pb.ColleagueBbsProtocol;
import com.zhengwu.wuhan.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import unnamed.AppUtils;
import unnamed.ColleagueBbsManager;
import unnamed.ColleagueBbsUtil;
import unnamed.DialogUtil;
import unnamed.KeyedTaskList;
import unnamed.LogUtil;
import unnamed.Post;

public class ColleagueFollowedPostListActivity extends ColleaguePostListBaseActivity {

    /**
     * Stays -1 until the first successful network page, then holds that page's reference time; the
     * cache callback adds posts only while it is still -1.
     */
    private int firstLoadTime = -1;

    @Override
    protected void showEmptyView() {
        mEmptyViewStub.trySetLayoutResource(EmptyViewStub.normalLayout);
        mEmptyViewStub
                .inflateAndApplyDefault()
                .setImageResource(EmptyViewStub.iconId, R.drawable.ic_colleague_star_empty)
                .setTextResource(EmptyViewStub.descId, R.string.colleague_bbs_star_empty)
                .show();
    }

    @Override
    protected void initDataSource() {
        // Type 1 is shared by the data source, the post filter, the cache read and the network
        // requests.
        postData = ColleagueBbsManager.getInstance().getDataSource(1);
        postData.setComparator(ColleagueBbsPostComparator.of(ColleagueBbsPostComparator.OrderType.ORDER_TYPE_FOLLOWED));
    }

    @Override
    protected void initData() {
        LogUtil.warn("ColleagueFollowedPostListActivity", "initData");
        try {
            // Loading is skipped for an activity that is finishing or destroyed, and any exception
            // is logged instead of being thrown.
            if (!isFinishing() && !isDestroyed()) {
                loadCachedPosts();

                reloadData();
            }
        } catch (Exception ex) {
            LogUtil.warn("ColleagueFollowedPostListActivity", "initData err?", ex);
        }

    }

    private void loadCachedPosts() {
        ColleagueBbsService.getService().getCachedSelfRelatedPostList(
                1,
                new ColleagueBbsService.GetPostListCallBack() {
                    @Override
                    public void onResult(int code, List<ColleagueBbsProtocol.PostCompleteInfo> postList) {
                        LogUtil.warn("ColleagueFollowedPostListActivity", "loadCache code ", code, " size=", getPostCount(postList));
                        // Cached results are added only while firstLoadTime is -1.
                        if (code == 0 && firstLoadTime < 0) {
                            // A cached result that arrives after the network page would put stale
                            // posts back into the cleared list, so it is ignored.
                            postData.addAll(ColleagueBbsUtil.toPostList(postList));
                            refreshView();
                        }
                    }
                }
        );
    }

    //加载最新的数据
    private void reloadData() {
        // Reference time 0 requests the newest 20 followed posts; the footer loading state is
        // cleared with whatever end flag the load reports.
        loadPostList(0, 20, new LoadCallback() {
            @Override
            public void onLoad(int reqTime, boolean loadEnded) {
                updateFooterLoading(false, loadEnded);
                LogUtil.warn("ColleagueFollowedPostListActivity", "loadRemote end");
            }
        });
    }

    @Override
    protected void loadMore() {

        int lastUpdateTime = getLastUpdateTime();

        LogUtil.log(Log.INFO, "ColleagueFollowedPostListActivity", "loadMore, lastUpdateTime: " + lastUpdateTime);

        // A value of 0 means the list has no last item, so there is nothing to page back from and
        // no request is sent.
        if (lastUpdateTime > 0) {
            updateFooterLoading(true, loadEnded);

            loadPostList(
                    lastUpdateTime,
                    20,
                    new LoadCallback() {

                        public void onLoad(int lastReqTime, boolean complete) {
                            LogUtil.log(Log.INFO, "ColleagueFollowedPostListActivity", "loadMore onLoad, lastReqTime: " + lastReqTime + ", lastUpdateTime: " + lastUpdateTime + ", complete: " + complete);
                            if (lastUpdateTime == lastReqTime) {
                                updateFooterLoading(false, complete);
                            }
                        }
                    });
        }
    }

    private int getLastUpdateTime() {
        Post lastPost = postAdapter.getLastItem();
        // Followed posts page by link time rather than creation time, so the last item's link time
        // becomes the next reference time.
        return lastPost == null ? 0 : lastPost.getLinkTime();
    }

    /**
     * 加载关注的帖子
     */
    public void loadPostList(int refTime, final int limit, final LoadCallback callback) {
        ColleagueBbsService.getService().getSelfRelatedPostList(
                1,
                refTime,
                limit,
                new ColleagueBbsService.GetPostListCallBack() {
                    @Override
                    public void onResult(int errorcode, List<ColleagueBbsProtocol.PostCompleteInfo> postList) {
                        LogUtil.warn("ColleagueFollowedPostListActivity", "getPostList ", " errorcode=", errorcode, " postList.size=", getPostCount(postList));
                        if (errorcode == 0) {
                            if (firstLoadTime < 0) {
                                firstLoadTime = refTime;
                                // Only the first successful page drops the cached posts; later
                                // pages append to what is already shown.
                                postData.clearCache();
                            }
                            postData.addAll(ColleagueBbsUtil.toPostList(postList));
                            dataLoaded = true;
                            refreshView();
                            // The list has ended when the page is shorter than the limit: with
                            // limit 20, 7 posts give true and 20 posts give false. A successful
                            // call with a null list invokes no callback.
                            if (callback != null && postList != null) {
                                callback.onLoad(refTime, !(postList.size() >= limit));
                            }
                        } else if (callback != null) {
                            // On failure the end flag is false, so the footer stays ready for
                            // another attempt.
                            callback.onLoad(refTime, false);
                        }
                    }
                }
        );
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

        try {
            // Header views take adapter positions, so they are subtracted; pressing a header gives
            // a negative index and returns false.
            int idx = position - mPostListView.getHeaderViewsCount();
            if (idx < 0) return false;
            final Post post = postAdapter.getPostAt(idx);
            if (post == null) return false;

            // The activity is held weakly, so the delete callback, which may run after the screen
            // has closed, can check whether it still exists before refreshing.
            WeakReference<SuperActivity> weakActivity = new WeakReference<SuperActivity>(this);
            KeyedTaskList list = new KeyedTaskList();
            // The dialog offers a single unstar entry; choosing it deletes the post by its id
            // through ColleagueBbsManager.
            list.addItem(AppUtils.getString(R.string.post_unstar), new Runnable() {
                @Override
                public void run() {
                    ColleagueBbsManager.getInstance().deletePost(post.postInfo.id, new ColleagueBbsService.OperatePostCallback() {
                        @Override
                        public void onResult(int errorcode, int limitcode, ColleagueBbsProtocol.PostCompleteInfo info) {
                            // Refreshes only while the activity is alive; a cleared or destroyed
                            // activity turns the callback into a no-op.
                            if (weakActivity.get() == null || weakActivity.get().isDestroyed()) {
                                return;
                            }
                            refreshView();
                        }
                    });
                }
            });

            DialogUtil.showProvidedList((Context) weakActivity.get(), null, list);

            return true;
        } catch (Exception e) {
            /*nop*/
        }

        // Exceptions while resolving the post or building the dialog are swallowed, and the long
        // press counts as not handled.
        return false;
    }

    @Override
    public void onUpdatePostInfo(ArrayList<ColleagueBbsProtocol.PostCompleteInfo> datas) {
        // Applies pushed post updates to the data source, drops the posts that its filter no
        // longer takes (unfollowed or deleted), then redraws the list.
        postData.updateAll(datas);
        for (ColleagueBbsProtocol.PostCompleteInfo info : datas) {
            if (ColleagueBbsManager.getPostFilter(1).accept(postData.getPost(info.id))) {
                postData.removePost(info);
            }
        }
        // The list is redrawn once, after all updates and removals have been applied.
        refreshView();
    }
}
