/*
 * Shows the posts the current user created, backed by data source 2 and sorted in created order.
 * initData first asks the service for cached posts and then requests the newest page from the
 * network. Both callbacks add to the shared postData and call refreshView. The firstLoadTime field
 * links them: the first successful network page clears the cache, and any cached result that
 * arrives after that is ignored. loadMore pages backwards from the creation time of the last
 * adapter item, and a long press deletes the pressed post.
 */
package com.tencent.wework.colleague.controller;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.tencent.wework.colleague.util.ColleagueBbsPostComparator;
import com.tencent.wework.common.views.EmptyViewStub;
import com.tencent.wework.foundation.logic.ColleagueBbsService;
import com.tencent.wework.foundation.model.pb.ColleagueBbsProtocol;
import com.zhengwu.wuhan.R;

import java.util.List;

import unnamed.ColleagueBbsManager;
import unnamed.ColleagueBbsUtil;
import unnamed.LogUtil;
import unnamed.Post;

public class ColleagueCreatedPostListActivity extends ColleaguePostListBaseActivity {
    /**
     * Stays -1 until the first successful network page, then holds that page's reference time (0
     * when it came from reloadData), which marks that server data has replaced the cache.
     */
    int firstLoadTime = -1;

    @Override
    protected void showEmptyView() {
        mEmptyViewStub.trySetLayoutResource(EmptyViewStub.normalLayout);
        mEmptyViewStub
                .inflateAndApplyDefault()
                .setImageResource(EmptyViewStub.iconId, R.drawable.ic_colleague_list_empty)
                .setTextResource(EmptyViewStub.descId, R.string.colleague_bbs_list_empty)
                .show();
    }

    @Override
    protected void initDataSource() {
        // Type 2 is used for the data source, the cache read and every network request in this
        // class, so they all address the same list.
        postData = ColleagueBbsManager.getInstance().getDataSource(2);
        postData.setComparator(ColleagueBbsPostComparator.of(ColleagueBbsPostComparator.OrderType.ORDER_TYPE_CREATED));
    }

    @Override
    protected void initData() {
        loadCachedPosts();

        reloadData();
    }

    private void loadCachedPosts() {
        ColleagueBbsService.getService().getCachedSelfRelatedPostList(
                2,
                new ColleagueBbsService.GetPostListCallBack() {
                    @Override
                    public void onResult(int code, List<ColleagueBbsProtocol.PostCompleteInfo> postList) {
                        LogUtil.warn("ColleaguePostListActivity", "loadCache onResult type=", 2, " errorcode=", code, " postList.size=", postList == null ? "null" : postList.size());
                        // Cached results are added only while firstLoadTime is -1.
                        if (code == 0 && firstLoadTime < 0) {
                            // Once a network page has arrived, cached posts from a late callback
                            // would mix stale entries into the freshly cleared data, so they are
                            // dropped instead.
                            postData.addAll(ColleagueBbsUtil.toPostList(postList));

                            refreshView();
                        }
                    }
                }
        );
    }

    //加载最新的数据
    private void reloadData() {
        // Reference time 0 asks for the newest posts, 20 per page; the footer loading state is
        // cleared with whatever end flag the load reports.
        loadPostList(0, 20, new LoadCallback() {
            @Override
            public void onLoad(int reqTime, boolean loadEnded) {

                updateFooterLoading(false, loadEnded);
                LogUtil.warn("ColleaguePostListActivity", "reloadData end");
            }
        });
    }

    /**
     * 加载指定时间之前的帖子列表
     *
     * @param refTime  参考时间，传0是加载最新帖子
     * @param callback 帖子列表返回  callback
     */
    private void loadPostList(final int refTime, final int limit, final LoadCallback callback) {
        ColleagueBbsService.getService().getSelfRelatedPostList(
                2,
                refTime,
                limit,
                new ColleagueBbsService.GetPostListCallBack() {
                    @Override
                    public void onResult(int code, List<ColleagueBbsProtocol.PostCompleteInfo> postList) {
                        LogUtil.warn("ColleaguePostListActivity", "getPost errorcode=", code, "size=", getPostCount(postList));
                        if (code == 0) {
                            if (firstLoadTime < 0) {
                                firstLoadTime = refTime;
                                // Only the first successful response clears the cache, so cached
                                // posts shown earlier are replaced rather than duplicated; later
                                // pages just append.
                                postData.clearCache();
                            }
                            postData.addAll(ColleagueBbsUtil.toPostList(postList));
                            dataLoaded = true;
                            refreshView();
                            // A page shorter than the limit means there are no more posts: with
                            // limit 20, 13 posts give loadEnded true and 20 posts give false. A
                            // successful call with a null list invokes no callback.
                            if (callback != null && postList != null) {
                                callback.onLoad(refTime, !(postList.size() >= limit));
                            }
                        } else if (callback != null) {
                            // A failed load reports false, so the footer does not mark the list as
                            // ended and paging can be tried again.
                            callback.onLoad(refTime, false);
                        }
                    }
                }
        );
    }

    @Override
    protected void loadMore() {

        int lastUpdateTime = getLastUpdateTime();

        LogUtil.log(Log.INFO, "ColleaguePostListActivity", "loadMore, lastUpdateTime: " + lastUpdateTime);

        // 0 means the adapter has no last item, so there is no reference time to page from and
        // nothing is requested.
        if (lastUpdateTime > 0) {
            updateFooterLoading(true, loadEnded);

            loadPostList(
                    lastUpdateTime,
                    20,
                    new LoadCallback() {
                        public void onLoad(int lastReqTime, boolean loadEnded) {
                            LogUtil.log(Log.INFO, "ColleaguePostListActivity", "loadMore onLoad, lastReqTime: " + lastReqTime + ", lastUpdateTime: " + lastUpdateTime + ", complete: " + loadEnded);
                            if (lastUpdateTime == lastReqTime) {
                                updateFooterLoading(false, loadEnded);
                            }
                        }
                    });
        }
    }

    private int getLastUpdateTime() {
        Post lastPost = postAdapter.getLastItem();
        // The creation time of the oldest shown post becomes the reference time for the next older
        // page.
        return lastPost == null ? 0 : lastPost.postInfo.createTime;
    }

    @Override
    public boolean onItemLongClick(final AdapterView<?> parent, View view, final int position, long id) {

        try {
            // Header rows count as adapter positions, so they are subtracted; a press on a header
            // gives a negative index and is not handled.
            int idx = position - mPostListView.getHeaderViewsCount();
            if (idx < 0) return false;
            Post post = postAdapter.getPostAt(idx);
            if (post == null) return false;

            post.delete(this, true);

            return true;
        } catch (Exception e) {
                /*nop*/
        }

        // Any exception while resolving or deleting the post is swallowed, and the long press is
        // reported as not handled.
        return false;
    }
}
