/*
 * Shows the colleague post list and loads it in pages, with a top bar for sorting, searching and a
 * menu. On start, initData shows the locally cached posts and then calls loadNoticePosts, which
 * always goes on to loadPostList for the first network page. The lastResponse field holds the
 * paging state shared by those calls: while it is null, the next successful page clears postData
 * and rebuilds it, and once set it supplies the paging data for loadMore requests. Changing the
 * sort order in the dialog resets that state and reloads. Leaving the screen marks all posts read.
 */
package com.tencent.wework.colleague.controller;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.tencent.qmui.widget.QMUIPullRefreshLayout;
import com.tencent.wework.colleague.view.WWPullRefreshLayout;
import com.tencent.wework.common.controller.CommonAppConvMenuActivity;
import com.tencent.wework.common.views.EmptyViewStub;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.foundation.logic.ColleagueBbsService;
import com.tencent.wework.foundation.model.pb.ColleagueBbsProtocol;
import com.tencent.wework.msg.model.ConversationItem;
import com.zhengwu.wuhan.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AccountManager;
import unnamed.ColleagueBbsManager;
import unnamed.ColleagueBbsUtil;
import unnamed.ConversationEngine;
import unnamed.CustomListDialog;
import unnamed.DensityUtil;
import unnamed.DialogUtil;
import unnamed.DrawableTextUtil;
import unnamed.AppUtils;
import unnamed.ColorCompat;
import unnamed.LogUtil;
import unnamed.Post;
import unnamed.ToastUtil;

/**
 * 朋友圈帖子列表
 */
public class ColleaguePostListActivity extends ColleaguePostListBaseActivity implements QMUIPullRefreshLayout.OnPullListener {
    // dialog position -> order type
    private static Map<Integer, Integer> orderTypeMap = new HashMap<>();
    static {
        orderTypeMap.put(0, 2);
        orderTypeMap.put(1, 1);
        orderTypeMap.put(2, 3);
    }

    /**
     * Null means the next successful page starts a fresh list. Non-null supplies orderData and
     * isGetHot for the following page request.
     */
    private ColleagueBbsProtocol.GetPostCompleteListRsp lastResponse;
    private ColleagueBbsManager postManager;
    /**
     * Defaults to 2 but is replaced in initData by the value stored in ColleagueBbsManager.
     */
    protected int orderType = 2;
    /**
     * Holds posts put at the head of the list, and only for order type 2. onRefresh clears it so
     * that posts from an earlier load are not reused.
     */
    private List<Post> noticePosts = null;
    private CustomListDialog orderDialog;

    @Override
    public void initView() {
        super.initView();
        updateWaterMask();
        mPostButton.setVisibility(View.VISIBLE);
        // The button text is built with the edit drawable at 12dp, converted to pixels for this
        // context.
        CharSequence postButtonText = DrawableTextUtil.buildDrawableText(true, DensityUtil.dp2px(this, 12),
                getResources().getString(R.string.colleague_post),
                ColorCompat.getDrawable(ColleaguePostListActivity.this, R.drawable.ic_colleague_post_edit));
        mPostButton.setText(postButtonText);
        mPostButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openNewPost();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        updateNoDisturbIcon();
    }

    @Override
    protected void initTopBarView() {
        super.initTopBarView();
        // Sort (64) and search (16) buttons are added only when the service is ready. These ids,
        // and 8 for the menu, are the ones dispatched in bindTopBarListener.
        if (ColleagueBbsManager.getInstance().isServiceReady()) {
            mTopBarView.setButton(64, R.drawable.colleague_post_sort, null);
            mTopBarView.setButton(16, R.drawable.top_bar_search_normal, null);
        }
        updateNoDisturbIcon();
        mTopBarView.setButton(8, R.drawable.top_bar_btn_more, null);
    }

    protected void updateNoDisturbIcon() {
        if (mTopBarView != null) {
            // The extra drawable on button 2 stays 0 unless the conversation found by remote id
            // 10034 reports an unread tip.
            int drawableId = 0;
            ConversationItem mConvItem = ConversationEngine.getInstance().findItemByRemoteId(10034L);
            if (mConvItem != null && mConvItem.hasUnreadTip()) {
                drawableId = R.drawable.top_bar_no_disturb;
            }
            mTopBarView.setButtonExtraDrawable(2, drawableId);
        }
    }

    @Override
    protected void bindTopBarListener() {
        mTopBarView.setOnButtonClickedListener(new TopBarView.OnButtonClickedListener() {
            @Override
            public void onTopBarViewButtonClicked(View view_, int id_) {
                switch (id_) {
                    case 1:
                        onBackClick();
                        break;
                    case 8:
                        openPostMenu();
                        break;
                    case 16:
                        onSearchClicked();
                        break;
                    case 64:
                        showOrderDialog();
                        break;
                }
            }
        });
    }

    private void openPostMenu() {
        // Uses the same remote id 10034 that updateNoDisturbIcon looks up.
        CommonAppConvMenuActivity.startForResult(this, 10034L, 0);
    }

    protected void onSearchClicked() {
        Intent intent = new Intent(this, SearchPostActivity.class);
        startActivity(intent);
    }

    private void showOrderDialog() {
        // Converts the current order type back to a dialog row so that row is pre-checked. For
        // example, orderType 3 gives row 2.
        int orderTypeKey = findKeyByValue(orderType);
        if (orderDialog == null) {
            List<String> sortList = new ArrayList<String>();
            sortList.add(AppUtils.getString(R.string.colleague_post_list_response));
            sortList.add(AppUtils.getString(R.string.colleague_post_list_new));
            sortList.add(AppUtils.getString(R.string.colleague_post_list_hot));
            DialogUtil.showSingleChoiceList(this, null, sortList, false, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // `which` is a row index 0–2, so the lookup is always a key of orderTypeMap
                    // and unboxes without a null.
                    int selectOrderType = orderTypeMap.get(which);
                    showOrderToast(selectOrderType);
                    // The toast appears even when the same order is chosen again, but data is
                    // reloaded only when the order type actually changes.
                    if (selectOrderType != orderType) {
                        orderType = selectOrderType;
                        applyOrderType();
                    }
                }
            }, orderTypeKey);
        } else {
            orderDialog.setItemChecked(orderTypeKey);
        }
    }

    private void showOrderToast(int selectOrderType) {
        int stringId;
        // Order type 1 gets the create-time text and 3 the hot text. Every other value, including
        // the default 2, gets the update-time text.
        switch (selectOrderType) {
            case 1:
                stringId = R.string.colleague_order_type_create_time;
                break;
            case 3:
                stringId = R.string.colleague_order_type_hot;
                break;
            default:
                stringId = R.string.colleague_order_type_update_time;
                break;
        }
        ToastUtil.showToast(AppUtils.getString(stringId), com.tencent.R.drawable.icon_success);
    }

    /**
     * Saves the new order in the manager so initData picks it up next time, then empties the
     * cached list and swaps the comparator. lastResponse and dataLoaded are reset so the first
     * page of the new order clears the list and is treated as a fresh load.
     */
    private void applyOrderType() {
        ColleagueBbsManager.getInstance().setOrderType(orderType);
        postData.clearCache();
        postData.setComparator(ColleagueBbsManager.getInstance().getPostComparator(orderType));
        lastResponse = null;
        dataLoaded = false;
        loadNoticePosts(new LoadCallback() {

            @Override
            public void onLoad(int requestNumber, boolean loadEnded) {
                updateFooterLoading(false, loadEnded);
                LogUtil.warn("ColleaguePostListActivity", "Order type change reloadData end");
            }
        });
    }

    /**
     * Linear search over the three entries. If no entry holds the value it returns 0, so dialog
     * row 0 is checked.
     */
    private int findKeyByValue(int value) {
        int key = 0;
        for (Map.Entry<Integer, Integer> entry : orderTypeMap.entrySet()) {
            if (value == entry.getValue()) {
                key = entry.getKey();
                break;
            }
        }
        return key;
    }

    @Override
    protected void initPullRefresh() {
        mPullRefreshLayout.setOnPullListener(this);
    }

    @Override
    public void mJ(int i) {

    }

    @Override
    public void mK(int i) {

    }

    @Override
    public void onRefresh() {
        LogUtil.log(Log.INFO, "ColleaguePostListActivity", "onRefresh");
        // Cleared before reloading. If the new notice result is empty, or the order type is not 2,
        // no old notice posts are put back in front of the list.
        noticePosts = null;
        // A weak reference stops the async callback from keeping the layout alive. If the layout
        // has been collected, the delayed call is skipped.
        final WeakReference<WWPullRefreshLayout> layoutRef = new WeakReference<>(mPullRefreshLayout);
        // Shows the footer as loading until the callback reports the outcome, including the error
        // path in loadPostList.
        updateFooterLoading(true, false);
        loadNoticePosts(new LoadCallback() {
            @Override
            public void onLoad(final int requestNumber, boolean loadEnded) {

                LogUtil.log(Log.INFO, "ColleaguePostListActivity", "onRefresh onLoad, lastReqTime: " + requestNumber + ", complete: " + loadEnded);

                updateFooterLoading(false, loadEnded);
                final WWPullRefreshLayout refreshLayout = layoutRef.get();
                if (refreshLayout != null) {
                    // Waits 500 ms after the data arrives before calling adS on the layout.
                    refreshLayout.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            refreshLayout.adS();
                        }
                    }, 500);
                }
            }
        });
    }

    @Override
    public void initData(Context context, AttributeSet attributeSet) {
        // Both fields are set before delegating to super.initData. initDataSource uses orderType
        // for the comparator, and loadPostList uses postManager.
        orderType = ColleagueBbsManager.getInstance().getOrderType();
        postManager = ColleagueBbsManager.getInstance();
        super.initData(context, attributeSet);
    }

    @Override
    protected void initDataSource() {
        // Uses the manager's data source 0 and sorts it by the comparator for the current order
        // type.
        postData = ColleagueBbsManager.getInstance().getDataSource(0);
        postData.setComparator(ColleagueBbsManager.getInstance().getPostComparator(orderType));
    }

    @Override
    protected void initData() {
        // Cached posts appear first. Because loadNoticePosts resets lastResponse, the first
        // network page then clears them and replaces them.
        loadCachedPosts();
        loadNoticePosts(new LoadCallback() {
            @Override
            public void onLoad(int requestNumber, boolean loadEnded) {
                updateFooterLoading(false, loadEnded);
                LogUtil.warn("ColleaguePostListActivity", "reloadData end");
            }
        });
    }

    protected void loadCachedPosts() {
        final ColleagueBbsService.GetPostListCallBack callBack = new ColleagueBbsService.GetPostListCallBack() {

            @Override
            public void onResult(int errCode, List<ColleagueBbsProtocol.PostCompleteInfo> postCompleteInfoList) {
                LogUtil.warn("ColleaguePostListActivity", "loadCache code", errCode, "size", getPostCount(postCompleteInfoList));
                // A nonzero errCode leaves the current list unchanged. On success the cache fully
                // replaces postData.
                if (errCode == 0) {
                    postData.clearCache();
                    postData.addAll(ColleagueBbsUtil.toPostList(postCompleteInfoList));
                    refreshView();
                }
            }
        };
        ColleagueBbsService.getService().getCachedPostList(callBack);
    }

    protected void loadNoticePosts(final LoadCallback callback) {
        // Resetting here makes the page that follows count as a first page, even after earlier
        // paging.
        lastResponse = null;
        final ColleagueBbsService.GetPostListCallBack callBack = new ColleagueBbsService.GetPostListCallBack() {

            @Override
            public void onResult(int errCode, List<ColleagueBbsProtocol.PostCompleteInfo> postCompleteInfoList) {
                // errCode is not checked, and loadPostList runs in every case. A null or empty
                // notice result leaves noticePosts as it was.
                if (orderType == 2 && postCompleteInfoList != null && postCompleteInfoList.size() > 0) {
                    noticePosts = ColleagueBbsUtil.toPostList(postCompleteInfoList);
                }
                ColleaguePostListActivity.this.loadPostList(true, callback);
            }
        };
        ColleagueBbsService.getService().getNoticePostList(callBack);
    }

    @Override
    protected void loadMore() {
        // Paging continues from the update time of the adapter's last item. An empty adapter gives
        // 0, so no request is made and the footer is not changed.
        final int lastUpdateTime = getLastUpdateTime();
        LogUtil.logFormatted(Log.INFO, "ColleaguePostListActivity", "loadMore, lastUpdateTime: ", lastUpdateTime);
        if (lastUpdateTime > 0) {
            updateFooterLoading(true, loadEnded);
            LoadCallback callback = new LoadCallback() {
                @Override
                public void onLoad(int requestNumber, boolean loadEnded) {
                    LogUtil.log(Log.INFO, "ColleaguePostListActivity", "loadMore onLoad, lastReqTime: " + requestNumber + ", lastUpdateTime: " + lastUpdateTime + ", complete: "
                            + loadEnded);
                    updateFooterLoading(false, loadEnded);
                }
            };
            // firstLoad false lets buildPostListRequest add the previous response's paging data if
            // one exists.
            loadPostList(false, callback);
        }
    }

    private int getLastUpdateTime() {
        int lastPostUpdateTime = 0;
        Post lastPost = postAdapter.getLastItem();
        if (lastPost != null) {
            lastPostUpdateTime = lastPost.postInfo.updateTime;
        }
        return lastPostUpdateTime;
    }

    protected void loadPostList(final boolean firstLoad, final LoadCallback callback) {
        ColleagueBbsProtocol.GetPostListReq req = buildPostListRequest(firstLoad);
        LogUtil.debug("ColleaguePostListActivity", "getPostList, orderType: ", req.orderType + ", isInit: ", firstLoad, "order data :", req.orderData, "tagId:", req.tagId);
        postManager.fetchPostList(req, new ColleagueBbsManager.PostListCallback() {
            @Override
            public void onResult(int errorCode, ColleagueBbsProtocol.GetPostCompleteListRsp rsp) {
                LogUtil.debug("ColleaguePostListActivity", "getPostList error code ", errorCode);
                // On an error or a null response the callback still runs with the current
                // loadEnded, so the footer and pull-refresh indicator stop loading.
                if (errorCode != 0 || rsp == null) {
                    if (callback != null) {
                        callback.onLoad(0, loadEnded);
                    }
                    return;
                }
                // Only the first successful page after a reset clears the list. With order type 2,
                // the saved notice posts are put in ahead of the page's posts.
                if (lastResponse == null) {
                    postData.clearCache();
                    if (orderType == 2 && noticePosts != null) {
                        postData.addAll(noticePosts);
                    }
                }
                lastResponse = rsp;
                // Wraps the response array in a list for conversion. Posts are appended, and
                // postData's comparator sets the displayed order.
                List<ColleagueBbsProtocol.PostCompleteInfo> completeInfos = Arrays.asList(rsp.postCompleteList);
                LogUtil.debug("ColleaguePostListActivity", "getPostList size ", completeInfos.size(), "is_end", rsp.isEnd);
                postData.addAll(ColleagueBbsUtil.toPostList(completeInfos));
                dataLoaded = true;
                refreshView();
                if (callback != null && completeInfos != null) {
                    // The request number passed on is always 0. isEnd from this page tells the
                    // footer whether more pages exist.
                    callback.onLoad(0, lastResponse.isEnd);
                }
            }
        });
    }

    protected ColleagueBbsProtocol.GetPostListReq buildPostListRequest(boolean firstLoad) {
        ColleagueBbsProtocol.GetPostListReq req = new ColleagueBbsProtocol.GetPostListReq();
        req.corpId = AccountManager.getCorpId();
        // Each request asks for at most 20 posts.
        req.limit = 20;
        req.orderType = orderType;
        // Paging fields are set only when both conditions hold. For example, after page one,
        // loadMore sends the last item's updateTime together with orderData and isGetHot from page
        // one. A first load sends lastUpdateTime 0.
        if (lastResponse != null && !firstLoad) {
            req.lastUpdateTime = getLastUpdateTime();
            req.orderData = lastResponse.orderData;
            req.isGetHot = lastResponse.isGetHot;
        } else {
            req.lastUpdateTime = 0;
        }
        return req;
    }

    @Override
    protected void showEmptyView() {
        // The empty view uses the layout with a main button, and that button opens the new-post
        // screen just like the top post button.
        mEmptyViewStub.trySetLayoutResource(EmptyViewStub.mainButtonLayout);
        mEmptyViewStub.inflateAndApplyDefault()
                .setImageResource(EmptyViewStub.iconId, R.drawable.ic_colleague_all_list_empty)
                .setTextResource(EmptyViewStub.descId, R.string.colleague_bbs_all_empty)
                .setTextResource(EmptyViewStub.mainButtonId, R.string.colleague_post)
                .setOnClick(EmptyViewStub.mainButtonId, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openNewPost();
                    }
                })
                .show();
    }

    void openNewPost() {
        Intent intent = new Intent(this, ColleagueNewPostActivity.class);
        startActivity(intent);
    }

    @Override
    public void onAddPostInfo(ArrayList<ColleagueBbsProtocol.PostCompleteInfo> addPostCompleteInfoList) {
        refreshView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Marking read runs each time the activity is destroyed, after the base class cleanup.
        markAllRead();
    }

    protected void markAllRead() {
        // Marks every post read and the conversation read, then clears the manager's cache.
        ColleagueBbsService.getService().markAllPostRead();
        ColleagueBbsService.getService().markReadConversation();
        ColleagueBbsManager.getInstance().clearCache();
    }
}
