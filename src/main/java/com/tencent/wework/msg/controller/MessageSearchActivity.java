/*
 * Hosts a MessageSearchFragment scoped to one conversation; callers open it through startSearch,
 * which passes the conversation id in the intent.
 */
package com.tencent.wework.msg.controller;

import android.app.Activity;
import android.content.Intent;

import com.tencent.wework.contact.controller.CommonSearchActivity;
import com.tencent.wework.msg.model.ConversationItem;
import com.zhengwu.wuhan.R;

import unnamed.ConversationEngine;

/**
 * 聊天记录搜索页面
 */
public class MessageSearchActivity extends CommonSearchActivity {
    /**
     * Reads the id with -1 as the default. If the conversation is not found, the fragment is still
     * added but has no conversation set.
     */
    @Override
    public void initView() {
        MessageSearchFragment mMessageSearchFragment = new MessageSearchFragment();
        final long conversationId = getIntent().getLongExtra("extra_key_conver_id", -1L);
        ConversationItem mConversationItem = ConversationEngine.getInstance().getConversationItem(conversationId);
        if (mConversationItem != null) {
            mMessageSearchFragment.setConversation(mConversationItem.getConversation());
        }
        mMessageSearchFragment.setTabIndex(R.id.search_fragment_container);
        addFragment(mMessageSearchFragment, R.id.search_fragment_container);
    }

    /**
     * @return false 没有发起搜索, true 搜索已发起
     */
    public static boolean startSearch(Activity context, long conversationId) {
        // Returns false without starting anything when the conversation is not known locally, so
        // the activity normally receives an id that resolves.
        if (ConversationEngine.getInstance().getConversationItem(conversationId) == null) {
            return false;
        }
        Intent mIntent = new Intent(context, MessageSearchActivity.class);
        mIntent.putExtra("extra_key_conver_id", conversationId);
        context.startActivity(mIntent);
        return true;
    }
}
