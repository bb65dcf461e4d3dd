/*
 * Row for a clock-reached notice. It inflates its own layout after the parent's and shows the
 * message content in one text view, ignoring the time the parent would set. A tap on that text
 * jumps to the message identified by the row's local id through MessageListAdapter.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tencent.wework.msg.model.ConversationItem;
import com.zhengwu.wuhan.R;

import unnamed.MessageItem2;
import unnamed.MessageListAdapter;

public class MessageListClockReachedItemView extends MessageListBaseItemView {
    /**
     * Looked up on first use and cached; that first lookup also makes this row the text view's
     * click listener.
     */
    private TextView contentTextView = null;

    public MessageListClockReachedItemView(Context context) {
        super(context);
    }

    private TextView getContentTextView() {

        // setContent therefore works only after initLayout has inflated the layout that holds this
        // id.
        if (contentTextView == null) {
            contentTextView = (TextView) findViewById(R.id.message_list_clock_reached_item_content_view);
            contentTextView.setOnClickListener(this);
        }
        return contentTextView;
    }

    private void openDetail(long id) {
        MessageListAdapter.jumpToMessage(getContext(), id);
    }

    @Override
    public void setTime(String szTime) {
        // do nothing
    }

    public void setContent(CharSequence content) {
        getContentTextView().setText(content);
    }

    @Override
    public View initLayout(LayoutInflater layoutInflater) {
        super.initLayout(layoutInflater);
        // The parent's layout is inflated first, and this row's layout is then added into the same
        // view.
        return layoutInflater.inflate(R.layout.message_list_clock_reached_item_layout, this);
    }

    @Override
    public int getType() {
        return 26;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        switch (id) {
            case R.id.message_list_clock_reached_item_content_view:
                // Jumps by the row's localId, not by a remote id.
                openDetail(localId);
                break;
        }
    }

    @Override
    public void onBindItem(ConversationItem conversationItem, MessageItem2 messageItem) {
        super.onBindItem(conversationItem, messageItem);
        setContent(messageItem.getContent());
    }
}
