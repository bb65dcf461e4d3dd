/*
 * Searches messages inside one conversation and opens the chat at a clicked result. The host calls
 * setConversation before searching. Every key change runs the inherited search helper, whose
 * results arrive in onSearchResult and feed the result items.
 */
package com.tencent.wework.msg.controller;

import android.view.View;
import android.widget.AdapterView;

import com.tencent.wework.contact.controller.CommonSearchFragment;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.foundation.model.Conversation;

import java.util.List;

import unnamed.Logger;
import unnamed.SearchResultAdapter;

/**
 * 聊天记录搜索Fragment
 */
public class MessageSearchFragment extends CommonSearchFragment {
    private Conversation conversation = null;

    public void setConversation(Conversation c) {
        this.conversation = c;
    }

    @Override
    public void initAdapter() {
        mSearchAdapter = new SearchResultAdapter(getActivity());
    }

    @Override
    public void onSearchKeyChanged(String searchKey) {
        mSearchKey = searchKey;
        searchData(searchKey);
    }

    /**
     * Exceptions from the helper are logged and not rethrown, so a failed search only leaves a
     * warning.
     */
    private void searchData(String keyName) {
        try {
            mSearchHelper.searchInConversation(keyName, conversation, 105);
        } catch (Exception e) {
            Logger.w("MessageSearchFragment", "MessageSearchFragment searchData e: ", e);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Keeps only the third result list as the displayed items; the other two are ignored.
     */
    @Override
    public void onSearchResult(List<ContactItem> rows, List<ContactItem> rows2, List<ContactItem> rows1) {
        mResultItems = rows1;
    }

    /**
     * Opens the result's conversation at its message, passing the searched text, open type 3 and
     * false.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        ContactItem contactItem = (ContactItem) mSearchAdapter.getItem(position);
        if (contactItem != null) {
            MessageListActivity.openConversationWithType(contactItem.mConversationItem.getId(), contactItem.getMessageId(),
                    contactItem.getSearchedMessage(), 3, false);
        }
    }
}
