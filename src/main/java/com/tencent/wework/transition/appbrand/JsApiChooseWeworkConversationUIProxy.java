/*
 * Passes a mini program's conversation pick to the app's forward picker and answers with one
 * conversation id. A picked chat is answered at once. Picked colleagues first get a chat from
 * ConversationEngine; waitForResult keeps this screen open until that callback answers and
 * finishes it.
 */
package com.tencent.wework.transition.appbrand;

import android.content.Intent;

import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.foundation.callback.ICommonConversationOperateCallback;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.msg.model.ConversationItem;
import com.zhengwu.wuhan.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.ConversationEngine;
import unnamed.SelectFactory;

/**
 * A mini program's conversation pick: the app's picker of chats and colleagues. A chat goes back
 * as its "convId"; picked colleagues get a new chat first, unless the request forbids new ones
 * ("canNew" false). With "canSingle" false only a group chat is taken.
 */
public class JsApiChooseWeworkConversationUIProxy extends ActivityTransition {

    @Override
    protected Intent buildTargetIntent(Intent intent) {
        return SelectFactory.buildMsgForwardIntentWithSense(this, 0, 102, getString(R.string.contact_select),
                0, 0, "", null, null, null, -1);
    }

    @Override
    protected void onTransitionResult(Intent intent) {
        ContactItem[] items = SelectFactory.getSelectedContactItems(intent);
        if (items == null || items.length == 0) {
            return;
        }
        boolean canSingle = getIntent().getBooleanExtra("canSingle", true);
        // Only the first item decides whether the pick was a chat. A one-to-one chat with
        // canSingle false sets no result, so the caller gets none.
        if (items[0].mType == ContactItem.ItemTypeConversation) {
            if (canSingle || items[0].isGroupConversation()) {
                answer(items[0].getItemId());
            }
            return;
        }
        List<User> users = new ArrayList<>();
        for (ContactItem item : items) {
            if (item.mType == ContactItem.ItemTypeUser && item.mUser != null) {
                users.add(item.mUser);
            }
        }
        // A lone colleague is refused when canSingle is false. For example, one picked user with
        // canSingle false returns here with no result.
        if (users.isEmpty() || !getIntent().getBooleanExtra("canNew", true) || (!canSingle && users.size() == 1)) {
            return;
        }
        // Without this flag the base class would finish the screen as soon as onTransitionResult
        // returns, before the chat callback can set the result.
        waitForResult();
        ConversationEngine.getInstance().createConversation(users.toArray(new User[users.size()]), new ICommonConversationOperateCallback() {
            @Override
            public void onResult(int errorCode, Conversation conversation, String errorMsg) {
                // 6: the chat is there already
                if ((errorCode == 0 || errorCode == 6) && conversation != null) {
                    answer(ConversationItem.getConversationId(conversation));
                }
                finish();
            }
        });
    }

    /**
     * Only sets the result; closing the screen is left to the base class or to the chat callback.
     */
    private void answer(long conversationId) {
        setResult(RESULT_OK, new Intent().putExtra("convId", conversationId));
    }
}
