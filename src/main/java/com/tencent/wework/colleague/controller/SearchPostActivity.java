/*
 * A post search screen built on the shared post-list base activity. Text typed into the top bar
 * field is debounced by 500 ms, sent through ColleagueBbsManager.searchPostList, and each page of
 * results is appended to a PostCache before the view refreshes. Paging works by copying orderData
 * and isGetHot from the last response into the next request, and loadMore simply repeats the
 * search. Without a tag in the intent, an empty query shows the tag list from the manager's
 * config, and tapping a tag opens that tag's post list. With a tag, every search is limited to
 * that tag and no tag list is built.
 */
package com.tencent.wework.colleague.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewStub;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.wework.colleague.view.TopicFlowLayout;
import com.tencent.wework.common.views.EmptyViewStub;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.foundation.model.pb.ColleagueBbsProtocol;
import com.zhengwu.wuhan.R;

import java.util.Arrays;
import java.util.List;

import unnamed.AccountManager;
import unnamed.AppUtils;
import unnamed.ColleagueBbsManager;
import unnamed.ColleagueBbsUtil;
import unnamed.EnterpriseManager;
import unnamed.LogUtil;
import unnamed.PostCache;
import unnamed.StringUtils;
import unnamed.ViewUtil;

public class SearchPostActivity extends ColleaguePostListBaseActivity implements
        TopicFlowLayout.OnTopicClickListener {
    private ColleagueBbsManager bbsManager;
    private RelativeLayout tagLayout;
    /**
     * Read from the manager in initData; it sets both the request order and the PostCache
     * comparator.
     */
    private int orderType;
    private String keyword;
    private Handler handler;
    /**
     * The previous page's response; null makes the next request fetch the first page.
     */
    private ColleagueBbsProtocol.GetPostCompleteListRsp lastResponse;
    private TopicFlowLayout topicFlowLayout;
    private TextView topicTitleView;
    /**
     * Null means an unscoped search with a tag chooser; otherwise it is the tag parsed from the
     * intent.
     */
    private ColleagueBbsProtocol.BBSTagInfo tagInfo;

    /**
     * bytes is a serialized BBSTagInfo that parseTagInfo reads back; a missing array leaves the
     * search unscoped.
     */
    public static Intent createIntent(Context context, byte[] bytes) {
        Intent intent = new Intent();
        intent.setClass(context, SearchPostActivity.class);
        intent.putExtra("key_tag_info", bytes);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Parsed before the base onCreate so that tagInfo is already set for any code that call
        // triggers.
        parseTagInfo();
        super.onCreate(savedInstanceState);
    }

    private void parseTagInfo() {
        try {
            byte[] bytes = getIntent().getByteArrayExtra("key_tag_info");
            if (bytes != null) {
                tagInfo = ColleagueBbsProtocol.BBSTagInfo.parseFrom(bytes);
            }
        } catch (Exception e) {
            // On a parse failure the error is logged and tagInfo stays null, so the screen acts as
            // an unscoped search.
            LogUtil.error("SearchPostActivity", e);
        }
    }

    @Override
    public void bindView() {
        super.bindView();
        // The tag stub is inflated only for unscoped search and stays hidden until the config
        // callback fills it; with a tag, tagLayout and topicFlowLayout stay null.
        if (tagInfo == null) {
            tagLayout = (RelativeLayout) ((ViewStub) findViewById(R.id.tag_view_stub)).inflate();
            ViewUtil.hide(tagLayout);
            topicFlowLayout = (TopicFlowLayout) tagLayout.findViewById(R.id.list_tf_topic);
            topicTitleView = (TextView) tagLayout.findViewById(R.id.colleague_tv_topic);
            topicFlowLayout.setOnClickTopicListener(this);
        }
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        orderType = ColleagueBbsManager.getInstance().getOrderType();

        bbsManager = ColleagueBbsManager.getInstance();
        super.initData(context, attrs);
        if (tagInfo == null) {
            bbsManager.loadConfig(managerCallback);
        }
        // onSearchTextChanged relies on this handler for debouncing.
        handler = new Handler();
    }

    private ColleagueBbsManager.ConfigCallback managerCallback = new ColleagueBbsManager.ConfigCallback() {
        @Override
        public void onResult(boolean succ) {
            // The tag list is shown on the UI thread whatever succ is, using whatever list the
            // manager holds.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    List<ColleagueBbsProtocol.BBSTagInfo> tagInfos = bbsManager.getTagList();
                    showTagList(tagInfos);
                }
            });
        }
    };

    private void showTagList(List<ColleagueBbsProtocol.BBSTagInfo> tagInfos) {
        // A null or empty list hides the tag area instead of showing an empty one.
        if (AppUtils.isEmpty(tagInfos)) {
            LogUtil.error("SearchPostActivity", "fetch tag size is 0");
            ViewUtil.hide(tagLayout);
        } else {
            ViewUtil.show(tagLayout);
            if (topicFlowLayout != null) {
                topicFlowLayout.setTopic(this, tagInfos, null);
            }
        }
    }

    @Override
    protected void initTopBarView() {
        mTopBarView.setButton(1, R.drawable.top_bar_back_normal, -1);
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
                onSearchTextChanged(s.toString());
            }
        }, "", -1);
    }

    @Override
    protected void bindTopBarListener() {
        mTopBarView.setOnButtonClickedListener(new TopBarView.OnButtonClickedListener() {
            @Override
            public void onTopBarViewButtonClicked(View v, int buttonId) {
                switch (buttonId) {
                    case 1: {
                        AppUtils.hideSoftInput(SearchPostActivity.this);
                        onBackClick();
                        break;
                    }
                }
            }
        });
    }

    /**
     * Every change throws away cached posts and the paging state. Empty text cancels the pending
     * search, shows tags again and resets to unloaded. Other text hides the tags and restarts the
     * timer. For example, typing "a" then "b" within 500 ms cancels the "a" search, so only "ab"
     * is sent.
     */
    public void onSearchTextChanged(String text) {
        postData.clearCache();
        lastResponse = null;
        keyword = text;
        if (TextUtils.isEmpty(text)) {
            handler.removeCallbacks(searchRunnable);
            showTagList(bbsManager.getTagList());
            dataLoaded = false;
            refreshView();
            updateFooterLoading(false, false);
        } else {
            ViewUtil.hide(tagLayout);
            handler.removeCallbacks(searchRunnable);
            //500ms内没有新的文字输入才触发搜索请求
            handler.postDelayed(searchRunnable, 500);
        }
    }

    /**
     * Asks for 20 posts per page with the keyword as UTF-8 bytes. tagId is set only when scoped,
     * and the fields copied from lastResponse continue from where the previous page stopped.
     */
    private ColleagueBbsProtocol.SearchPostReq buildSearchRequest() {
        ColleagueBbsProtocol.SearchPostReq req = new ColleagueBbsProtocol.SearchPostReq();
        req.corpId = AccountManager.getCorpId();
        req.limit = 20;
        req.orderType = orderType;

        req.keyWord = StringUtils.utf8Bytes(keyword);

        if (tagInfo != null) {
            req.tagId = tagInfo.tagId;
        }
        if (lastResponse != null) {
            req.orderData = lastResponse.orderData;
            req.isGetHot = lastResponse.isGetHot;
        }
        LogUtil.debug("SearchPostActivity", "prepareReq,orderType", orderType, "keyword:", keyword);
        return req;
    }

    private Runnable searchRunnable = new Runnable() {
        @Override
        public void run() {
            doSearch();
        }
    };

    private void doSearch() {
        ColleagueBbsProtocol.SearchPostReq req = buildSearchRequest();
        // Captures the keyword this request was built for, so that a late answer can be matched
        // against the current text.
        final String searchKeyword = keyword;
        updateFooterLoading(true, false);
        ColleagueBbsManager.getInstance().searchPostList(req, new ColleagueBbsManager.PostListCallback() {
            @Override
            public void onResult(int errorCode, ColleagueBbsProtocol.GetPostCompleteListRsp rsp) {
                LogUtil.debug("SearchPostActivity", "search post error code:", errorCode);
                // Drops responses for a keyword that has since changed, so results for old text
                // never reach the list.
                if (!TextUtils.equals(searchKeyword, keyword)) {
                    return;
                }
                // On success the page is appended and rsp.isEnd tells the footer whether more
                // pages exist. On failure the list is marked loaded and the footer is reset
                // without marking the end.
                if (errorCode == 0 && rsp != null) {
                    LogUtil.debug("SearchPostActivity", "search post size:",
                            AppUtils.getArrayLength(rsp.postCompleteList),
                            "isEnd:", rsp.isEnd, "order data:", rsp.orderData);
                    lastResponse = rsp;
                    List postList = Arrays.asList(rsp.postCompleteList);
                    LogUtil.debug("SearchPostActivity", "search post size:", postList.size());
                    postData.addAll(ColleagueBbsUtil.toPostList(postList));
                    dataLoaded = true;
                    if (postAdapter != null) {
                        postAdapter.setKeyword(keyword);
                    }
                    refreshView();
                    updateFooterLoading(false, rsp.isEnd);
                } else {
                    dataLoaded = true;
                    refreshView();
                    updateFooterLoading(false, false);
                }
            }
        });
    }

    @Override
    protected void showEmptyView() {
        // Only shown when no posts are cached. The stub is inflated and set up the first time, and
        // later calls only show it again.
        if (postData.getSortedPosts().size() <= 0) {
            if (mEmptyViewStub.isInstalled()) {
                mEmptyViewStub.show();
            } else {
                mEmptyViewStub.trySetLayoutResource(EmptyViewStub.normalLayout);
                mEmptyViewStub.inflateAndApplyDefault()
                        .setImageResource(EmptyViewStub.iconId, R.drawable.common_search_no_result)
                        .setTextResource(EmptyViewStub.descId, R.string.common_search_no_result)
                        .show();
            }
        }
    }

    @Override
    protected void initDataSource() {
        // A fresh cache whose comparator matches orderType, so appended pages are sorted the same
        // way as requested.
        postData = new PostCache();
        postData.setComparator(ColleagueBbsManager.getInstance().getPostComparator(orderType));
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void loadMore() {
        doSearch();
    }

    @Override
    public void onTopicClick(ColleagueBbsProtocol.BBSTagInfo tagInfo) {
        if (tagInfo != null) {
            startActivity(ColleagueTagPostListActivity.createIntent(this, ColleagueBbsProtocol.BBSTagInfo.toByteArray(tagInfo)));
        }
    }

    @Override
    protected boolean shouldShowWaterMask() {
        // The watermark appears only when the list has items and the enterprise setting is on.
        if (postAdapter != null && postAdapter.getCount() > 0) {
            return EnterpriseManager.isBbsWatermarking();
        } else {
            return false;
        }
    }

    @Override
    public void refreshView() {
        super.refreshView();
        // Updated after each refresh because the watermark depends on the adapter's item count.
        updateWaterMask();
    }
}
