/*
 * Searches saved group conversations for the typed key and shows matches sorted by
 * GroupSavedAdapter's comparator. Each key change either clears the results for a blank key or
 * runs mSearchHelper with it, and onSearchResult then stores the sorted matches in mResultItems.
 * Tapping a conversation result opens it at the matched message, and a returning forward result
 * reruns the current search.
 */
package com.tencent.wework.msg.controller;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.tencent.wework.contact.controller.CommonSearchFragment;
import com.tencent.wework.contact.model.ContactItem;
import com.zhengwu.wuhan.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.GroupSavedAdapter;
import unnamed.MessageItem2;
import unnamed.StringUtils2;

public class GroupSavedSearchFragment extends CommonSearchFragment {
	private GroupSavedAdapter.ContactComparator comparator = new GroupSavedAdapter.ContactComparator();
	/** The id of the view the host shows this fragment in. */
	private int containerId = 0;

	public void setContainerId(int containerId) {
		this.containerId = containerId;
	}

	@Override
	public void initData(Context context, AttributeSet attrs) {
		super.initData(context, attrs);
		mTipsIconResId = R.drawable.search_tips_contact_icon;
	}

	@Override
	public void onSearchKeyChanged(String queryStr) {
		super.onSearchKeyChanged(queryStr);
		// Kept so onActivityResult can rerun the same query later.
		mSearchKey = queryStr;
		// A blank or null key empties the adapter and refreshes at once, without calling the
		// helper.
		if (StringUtils2.isBlankOrNull(mSearchKey)) {
			mSearchAdapter.setData(null);
			refreshView();
		} else {
			searchMessages(false);
		}
	}

	/**
	 * refresh is true only when a forwarded result asks for the current mSearchKey to be searched
	 * again.
	 */
	private void searchMessages(boolean refresh) {
		try {
			mSearchHelper.searchWithOptions(mSearchKey, 110, false, refresh);
		} catch (Exception e) {
			Log.w("GroupSavedSearchFragment", "searchData e: ", e);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		ContactItem contactItem = (ContactItem) mSearchAdapter.getItem(position);
		// Only type 3 items open anything; the conversation opens at the matched message, found by
		// its local id.
		if (contactItem.mType == 3) {
			MessageListActivity.openConversation(contactItem.getItemId(),
					MessageItem2.getLocalIdFromMessage(contactItem.getSearchedMessage()),
					contactItem.getSearchedMessage(), true);
		}
	}

	@Override
	public void onSearchResult(List<ContactItem> recommendResults, List<ContactItem> searchResults, List<ContactItem> searchedMore) {
		List<ContactItem> new_searchResults = new ArrayList<ContactItem>();

		// Null or empty results give an empty list. Otherwise the comparator gets the count first,
		// then the caller's list is sorted in place and copied; recommendResults and searchedMore
		// are not added.
		if (searchResults != null && searchResults.size() > 0) {
			comparator.setItemCount(searchResults.size());
			Collections.sort(searchResults, comparator);
			for (ContactItem contactItem : searchResults) {
				new_searchResults.add(contactItem);
			}
		}

		this.mResultItems = new_searchResults;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.d("GroupSavedSearchFragment", "onActivityResult requestCode: " + requestCode
				+ ", resultCode: " + resultCode);
		super.onActivityResult(requestCode, resultCode, data);
		// Request 0 with result 1 reruns the search with refresh, but only while a non-blank
		// mSearchKey is set.
		switch (requestCode) {
			case 0: {
				switch (resultCode) {
					case 1: {
						if (!StringUtils2.isBlankOrNull(mSearchKey)) {
							searchMessages(true);
						}
						break;
					}
				}
			}
				break;
		}
	}
}
