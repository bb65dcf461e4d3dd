/*
 * A search screen base that keeps the current key in mSearchKey and the rows shown in
 * mResultItems, which it hands to mSearchAdapter. Results come in two ways: the helper built in
 * initData calls back with three lists, or rows given by setSearchData before initView are shown
 * as they are. With setFullMatchingOnly, those given rows are filtered locally on each key change.
 * bindView must run before initView, which uses the views bindView finds, and refreshView does its
 * own work only once both have run.
 */
package com.tencent.wework.contact.controller;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.contact.model.ContactItem;
import com.zhengwu.wuhan.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseCellAdapter;
import unnamed.ContactListAdapter;
import unnamed.SearchManager;
import unnamed.StringUtils2;

/**
 * 搜索页面的基类：输入框、最近搜索列表和结果列表。输入变化时调用 onSearchKeyChanged，
 * 子类据此让 mSearchHelper 搜索；结果经 onSearchResult 放入 mResultItems 后显示。
 */
public class CommonSearchFragment extends SuperFragment implements AdapterView.OnItemClickListener {
    protected SearchManager mSearchHelper;

    protected BaseCellAdapter mSearchAdapter;

    protected ContactListAdapter mRecentAdapter;

    protected String mSearchKey = "";

    protected List<ContactItem> mResultItems = null;

    /**
     * 0 means no icon over the empty tip; any other value is drawn above its text.
     */
    protected int mTipsIconResId = 0;

    protected int mHintResId = R.string.common_search_hint;

    protected String mTitle = null;

    /** Bit 2 set: the contacts section may show results; cleared for a limited mobile search. */
    protected int mSearchFlags = 7;

    protected long mMatchFlags = 0L;

    protected String mCorpLabel = "";

    protected String mMatchTip = "";

    protected View mRecentLayout;

    protected View mResultLayout;

    protected ListView mListView;

    private EditText searchInput;

    private TextView emptyTips;

    private TextView loadingView;

    /**
     * Read in initView for the first display, and on every key change as the source that the
     * full-match filter narrows.
     */
    private List<ContactItem> presetData = null;

    private boolean fullMatchingOnly = false;

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        // The callback reads the helper's corp label first, so an overriding onSearchResult sees
        // the new label. It hides the loading view before refreshView, because the empty tip stays
        // hidden while loading shows.
        mSearchHelper = new SearchManager(new SearchManager.SearchResultListener() {
            @Override
            public void onSearchResult(List<ContactItem> user, List<ContactItem> top, List<ContactItem> msg) {
                mCorpLabel = mSearchHelper.getCorpLabel();
                mMatchTip = mCorpLabel;
                CommonSearchFragment.this.onSearchResult(user, top, msg);
                showLoading(false);
                if (mSearchAdapter != null) {
                    mSearchAdapter.setData(mResultItems);
                }
                refreshView();
                onSearchResultUpdated();
            }
        });
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        mRootView = inflater.inflate(R.layout.common_search_fragment_layout, null);
        return mRootView;
    }

    @Override
    public void bindView() {
        super.bindView();
        searchInput = (EditText) mRootView.findViewById(R.id.search_input);
        mRecentLayout = mRootView.findViewById(R.id.search_recent_layout);
        mResultLayout = mRootView.findViewById(R.id.search_result_layout);
        mListView = (ListView) mRootView.findViewById(R.id.search_result_list);
        emptyTips = (TextView) mRootView.findViewById(R.id.search_empty_tips);
        loadingView = (TextView) mRootView.findViewById(R.id.search_loading);
        TextView titleView = (TextView) mRootView.findViewById(R.id.search_title);
        if (!StringUtils2.isBlankOrNull(mTitle)) {
            titleView.setText(mTitle);
            titleView.setVisibility(View.VISIBLE);
        }
    }

    /** The result list's adapter; a subclass may set its own mSearchAdapter. */
    public void initAdapter() {
        // Runs in initView before the result list takes mSearchAdapter, so the adapter an override
        // leaves there is the one the list shows.
        mSearchAdapter = new ContactListAdapter(getActivity());
    }

    @Override
    public void initView() {
        super.initView();
        initAdapter();
        mRecentAdapter = new ContactListAdapter(getActivity());
        ((ListView) mRootView.findViewById(R.id.search_recent_list)).setAdapter(mRecentAdapter);
        ((ListView) mRootView.findViewById(R.id.search_recent_list)).setOnItemClickListener(this);
        mListView.setAdapter(mSearchAdapter);
        mListView.setOnItemClickListener(this);
        searchInput.setHint(mHintResId);
        if (mTipsIconResId != 0) {
            emptyTips.setCompoundDrawablesWithIntrinsicBounds(0, mTipsIconResId, 0, 0);
        }
        // Given rows replace any result and go to the adapter before the key is set.
        if (presetData != null) {
            mResultItems = presetData;
            mSearchAdapter.setData(mResultItems);
        }
        // The key is set before the watcher is added, so a key given by setSearchKey is shown
        // without calling onSearchKeyChanged.
        searchInput.setText(mSearchKey);
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, so each typed character calls onSearchKeyChanged with the
                // whole text.
                onSearchKeyChanged(s.toString());
            }
        });
        refreshView();
    }

    /** Called whenever the search key changes; subclasses start their search here. */
    public void onSearchKeyChanged(String keyword) {
        // A null key becomes "", so the filter and refreshView never see null.
        mSearchKey = keyword == null ? "" : keyword;
        // A child list shown from given data keeps only the rows that hold the whole key.
        if (presetData != null && fullMatchingOnly) {
            List<ContactItem> matched = new ArrayList<>();
            for (ContactItem item : presetData) {
                CharSequence name = item.getDefaultDisplayName();
                // A row whose view type is not 1 is always kept. A type-1 row stays when its
                // lowercased name contains the lowercased key: key "li" keeps "Alice" and drops a
                // row with no name, and an empty key keeps every named row.
                if (item.getViewType() != 1 || (name != null && name.toString().toLowerCase().contains(mSearchKey.toLowerCase()))) {
                    matched.add(item);
                }
            }
            // A new list each time, so presetData is never narrowed and deleting characters widens
            // the result again.
            mResultItems = matched;
            if (mSearchAdapter != null) {
                mSearchAdapter.setData(mResultItems);
            }
            refreshView();
        }
    }

    /**
     * Results of the search helper, in its order: users, pinned (conversations), messages. The
     * default puts them one after another into mResultItems.
     */
    public void onSearchResult(List<ContactItem> user, List<ContactItem> top, List<ContactItem> msg) {
        updateSearchResultList(user, top, msg);
    }

    /**
     * Null lists are skipped and order is kept: lists of 2, null and 3 rows give 5 rows, the first
     * list's rows first. Only mResultItems changes; the search callback passes it to the adapter
     * afterwards.
     */
    public void updateSearchResultList(List<ContactItem> first, List<ContactItem> second, List<ContactItem> third) {
        List<ContactItem> all = new ArrayList<>();
        if (first != null) {
            all.addAll(first);
        }
        if (second != null) {
            all.addAll(second);
        }
        if (third != null) {
            all.addAll(third);
        }
        mResultItems = all;
    }

    /** Hook called after new results are shown. */
    public void onSearchResultUpdated() {
    }

    @Override
    public void refreshView() {
        super.refreshView();
        // Before bindView and initView have run there is nothing to update.
        if (mSearchAdapter == null || emptyTips == null) {
            return;
        }
        mSearchAdapter.notifyDataSetChanged();
        // Example: key "ab" with no rows and the loading view hidden shows the tip; a blank key or
        // a visible loading view keeps it hidden.
        boolean empty = mSearchAdapter.getCount() == 0 && !StringUtils2.isBlankOrNull(mSearchKey)
                && loadingView.getVisibility() != View.VISIBLE;
        emptyTips.setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    public void showLoading(boolean show) {
        if (loadingView != null) {
            loadingView.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Shown only if set before initView; the filter in onSearchKeyChanged reads it at any time.
     */
    public void setSearchData(List<ContactItem> data) {
        presetData = data;
    }

    /**
     * Sets the key that initView puts in the input. It neither changes an input already shown nor
     * starts a search.
     */
    public void setSearchKey(String key) {
        mSearchKey = key == null ? "" : key;
    }

    public void setFullMatchingOnly(boolean fullMatchingOnly) {
        this.fullMatchingOnly = fullMatchingOnly;
    }

    protected boolean isWatermarkEnabled() {
        return false;
    }

    /**
     * Clicks from both the recent list and the result list land here; subclasses tell them apart
     * by parent.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }
}
