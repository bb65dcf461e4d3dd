/*
 * Runs FriendsAddActivity as a search screen. It turns search mode on, takes the starting key from
 * an intent extra, and refreshes the helper's cached contacts. The top bar becomes a text field,
 * and every edit goes to loadMatchedContacts. There, the request is dropped unless the key changed
 * or the call is forced, then queued on mHandler with a 200 ms delay. The handler runs
 * searchContact2 with the inherited matchedContactListCallback. On resume a non-empty key is
 * searched again with force, and the inherited search bar is hidden.
 */
package com.tencent.wework.friends.controller;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;

import com.zhengwu.wuhan.R;

import unnamed.ContactSearchHelper;
import unnamed.Logger;
import unnamed.StringUtils;
import unnamed.ThreadUtil;

public class FriendsAddSearchActivity extends FriendsAddActivity {
    private ContactSearchHelper searchHelper;

    @Override
    public void initData(Context context, AttributeSet args) {
        super.initData(context, args);

        isSearchMode = true;

        // A missing extra becomes an empty key, so later comparisons treat null and empty alike.
        searchKey = getIntent().getStringExtra("extra_key_search_key");

        if (searchKey == null) {
            searchKey = "";
        }

        searchHelper = new ContactSearchHelper();
        searchHelper.refreshCachedContacts();
    }

    @Override
    protected void initTopBar() {
        mTopBarView.setButton(1,
                R.drawable.top_bar_back_normal, null);
        mTopBarView.setButton(2, 0,
                null);

        mTopBarView.setOnButtonClickedListener(this);

        // For friendType -2 the hint depends on whether cached contact nodes exist; every other
        // type uses the contact hint.
        int searchHintResId = friendType == -2 ? getSearchHintResId() : R.string.friends_contact_search_hint;

        mTopBarView.setSearchMode(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence text, int start, int before,
                                      int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence text, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Each edit is sent unforced, so text that matches the last run search is dropped.
                loadMatchedContacts(editable.toString(), false);
            }
        }, searchKey, searchHintResId);
    }

    private int getSearchHintResId() {

        return ContactSearchHelper.hasCachedContactNodes()
                ? R.string.friends_search_name_hint : R.string.friends_search_hint;
    }

    @Override
    protected void refreshEmptyView(boolean isfirst) {
        // Always passes true as the second argument, whatever the caller asked.
        super.updateEmptyView(isfirst, true);
    }

    /**
     * Left empty so that no recommendation progress is shown while searching.
     */
    @Override
    protected void showRecommendProgress() {

    }

    // Debounces searches: message arg1 == 1 forces a search even if the key is unchanged.
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.what == 1) {
                if (msg.arg1 == 1
                        || !StringUtils.equalsNullSafe(searchKey, (String) msg.obj)) {
                    searchKey = (String) msg.obj;

                    Logger.debug("FriendsAddSearchActivity", "handleMessage searchKey: ", searchKey, " mFriendType: ", friendType);

                    // Guards the search in case the helper has not been created yet.
                    if (searchHelper != null) {
                        searchHelper.searchContact2(friendType, searchKey, matchedContactListCallback);
                    }
                } else {
                    Logger.warn("FriendsAddSearchActivity", "handleMessage searchKey is same: ", searchKey);
                }
            }

        }

    };

    @Override
    protected void loadMatchedContacts(String searchKey, boolean forceChange) {
        Logger.debug("FriendsAddSearchActivity", "updateContactData searchKey: ", searchKey, " mFriendType: ", friendType);

        // A null key is treated as empty, matching how initData normalizes the field.
        if (searchKey == null) {
            searchKey = "";
        }

        if (forceChange || !StringUtils.equalsNullSafe(this.searchKey, searchKey)) {
            // Drops any pending search so only the latest key within 200 ms runs. For example, if
            // "a" is typed and then "ab" is typed quickly, only one search for "ab" runs.
            mHandler.removeMessages(1);
            Message msg = mHandler.obtainMessage();
            msg.what = 1;
            msg.arg1 = forceChange ? 1 : 0;
            msg.obj = searchKey;
            mHandler.sendMessageDelayed(msg, 200);
        } else {
            Logger.warn("FriendsAddSearchActivity", "updateContactData searchKey is same: ", this.searchKey);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        updateSearchBar(false);

        if (!TextUtils.isEmpty(searchKey)) {
            // Forced because the field already holds this key after initData, so an unforced call
            // would be dropped as unchanged.
            loadMatchedContacts(searchKey, true);
        }
    }

    @Override
    protected void resetSearchMode() {
        if (adapter != null)
            adapter.updateSearchMode(true);
    }

    @Override
    public void updateSearchBar(boolean isActive) {
        if (searchBar != null) {
            // Posted to the main thread. It hides the bar whatever isActive says, and any
            // exception thrown by the view is ignored.
            ThreadUtil.postOnMainThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        searchBar.setVisibility(View.GONE);
                    } catch (Exception e) {
                    }
                }
            });
        }
    }

}
