/*
 * Shows the posts of one tag, taken from a serialized BBSTagInfo passed in the "key_tag_info"
 * intent extra. onCreate parses that extra first and continues into the inherited list setup only
 * when parsing produced a tag. The overridden hooks add the tag id to every post list request,
 * sort a fresh PostCache with the order comparator, put "#name#" in the top bar, turn off
 * pull-to-refresh and leave the cache, read-marking and no-disturb hooks empty. The search button
 * opens SearchPostActivity with the same tag bytes, and that search is then limited to the tag.
 */
package com.tencent.wework.colleague.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.tencent.wework.common.views.EmptyViewStub;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.foundation.model.pb.ColleagueBbsProtocol;
import com.zhengwu.wuhan.R;

import unnamed.ColleagueBbsManager;
import unnamed.EnterpriseManager;
import unnamed.LogUtil;
import unnamed.PostCache;
import unnamed.StringUtils;

public class ColleagueTagPostListActivity extends ColleaguePostListActivity {
    private static final String TAG = ColleagueTagPostListActivity.class.getSimpleName();

    ColleagueBbsProtocol.BBSTagInfo tagInfo;

    /**
     * bytes must be a BBSTagInfo serialized with toByteArray, as SearchPostActivity.onTopicClick
     * passes it.
     */
    public static Intent createIntent(Context context, byte[] bytes) {
        Intent intent = new Intent();
        intent.setClass(context, ColleagueTagPostListActivity.class);
        intent.putExtra("key_tag_info", bytes);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The tag is parsed before the inherited setup, because buildPostListRequest,
        // buildTagTitle and onSearchClicked all read tagInfo.
        parseTagInfo();
        if (tagInfo != null) {
            super.onCreate(savedInstanceState);
        }
    }

    private void parseTagInfo() {
        // Any exception from reading or parsing the extra is logged, and tagInfo stays null.
        try {
            byte[] bytes = getIntent().getByteArrayExtra("key_tag_info");
            tagInfo = ColleagueBbsProtocol.BBSTagInfo.parseFrom(bytes);
        } catch (Exception e) {
            LogUtil.error(TAG, e);
        }
    }

    @Override
    protected void initDataSource() {
        // The cache starts empty, since loadCachedPosts below loads nothing, and it is ordered by
        // the inherited orderType.
        postData = new PostCache();
        postData.setComparator(ColleagueBbsManager.getInstance().getPostComparator(orderType));
    }

    @Override
    protected void loadCachedPosts() {
    }

    @Override
    protected void loadNoticePosts(ColleaguePostListBaseActivity.LoadCallback callback) {
        // There is no separate notice load here: the same callback goes to a normal loadPostList
        // call with true.
        loadPostList(true, callback);
    }

    @Override
    protected ColleagueBbsProtocol.GetPostListReq buildPostListRequest(boolean cacheRead) {
        // The request the superclass builds is kept as it is, apart from the tag's id.
        ColleagueBbsProtocol.GetPostListReq req = super.buildPostListRequest(cacheRead);
        req.tagId = tagInfo.tagId;
        return req;
    }

    private String buildTagTitle() {
        // A tag whose name bytes decode to "travel" gives the title "#travel#".
        return "#" + StringUtils.bytesToString(tagInfo.tagName) + "#";
    }

    @Override
    protected void initTopBarView() {
        // Slot 1 holds the back icon, slot 2 the tag title text and slot 8 the search icon. The
        // listener below handles only slots 1 and 8.
        mTopBarView.setButton(1, R.drawable.top_bar_back_normal, -1);
        mTopBarView.setButton(2, -1, buildTagTitle());
        mTopBarView.setButton(8, R.drawable.top_bar_search_normal, -1);
    }

    @Override
    protected void bindTopBarListener() {
        mTopBarView.setOnButtonClickedListener(new TopBarView.OnButtonClickedListener() {
            @Override
            public void onTopBarViewButtonClicked(View v, int buttonId) {
                // Clicks on any other button id, such as the title in slot 2, are ignored.
                switch (buttonId) {
                    case 1: {
                        onBackClick();
                        break;
                    }
                    case 8: {
                        onSearchClicked();
                        break;
                    }
                }
            }
        });
    }

    @Override
    protected void onSearchClicked() {
        // The tag is serialized again so that SearchPostActivity parses it, sends its tagId with
        // each search and skips its own tag list.
        startActivity(SearchPostActivity.createIntent(this, ColleagueBbsProtocol.BBSTagInfo.toByteArray(tagInfo)));
    }

    @Override
    protected void initPullRefresh() {
        // Pull-to-refresh is turned off for the tag list.
        mPullRefreshLayout.setEnabled(false);
    }

    @Override
    protected void showEmptyView() {
        // The stub is inflated and given its tag-specific icon and text only on the first call.
        // Later calls just show it again.
        if (mEmptyViewStub.isInstalled()) {
            mEmptyViewStub.show();
        } else {
            mEmptyViewStub.trySetLayoutResource(EmptyViewStub.normalLayout);
            mEmptyViewStub.inflateAndApplyDefault()
                    .setImageResource(EmptyViewStub.iconId, R.drawable.ic_colleague_list_empty)
                    .setTextResource(EmptyViewStub.descId, R.string.colleague_bbs_tag_post_list_empty)
                    .show();
        }
    }

    @Override
    public void initView() {
    }

    @Override
    protected void markAllRead() {
    }

    @Override
    protected void updateNoDisturbIcon() {
    }

    @Override
    protected boolean shouldShowWaterMask() {
        // The watermark appears only when the list has at least one row and
        // EnterpriseManager.isBbsWatermarking() is true.
        if (postAdapter != null && postAdapter.getCount() > 0) {
            return EnterpriseManager.isBbsWatermarking();
        } else {
            return false;
        }
    }

    @Override
    public void refreshView() {
        // The watermark depends on the adapter's row count, so it is checked again after each
        // refresh.
        super.refreshView();
        updateWaterMask();
    }
}
