/*
 * A search result row that shows a message's photo, title, content and send time. Construction
 * inflates the layout, sets list-row layout params and the background, and then binds the child
 * views. bindMessage fills the views from the first item that MessageItem2 builds for the message.
 * When that item lacks a photo URL or a title, the conversation is looked up by remote id through
 * ConversationEngine, and its photo or name fills the gap.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.foundation.model.Message;
import com.tencent.wework.msg.model.ConversationItem;
import com.zhengwu.wuhan.R;

import java.util.List;

import unnamed.ConversationEngine;
import unnamed.MessageItem2;
import unnamed.TimeFormatUtil;

public class SearchResultConverItemView extends RelativeLayout {

    private Context mContext = null;

    private PhotoImageView photoView = null;

    private TextView mainInfoTv = null;
    private TextView subInfoTv = null;
    private TextView mInfoTv = null;

    public SearchResultConverItemView(Context context) {
        this(context, null);
    }

    public SearchResultConverItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchResultConverItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Order matters: bindView must run after initLayout inflates the children, or its lookups
     * return null.
     */
    private void init(Context context) {
        mContext = context;

        initLayout(LayoutInflater.from(mContext));
        bindView();

        initData(mContext, null);
        initView();
    }

    public void initData(Context context, AttributeSet attrs) {
    }

    public void initView() {
    }

    public View initLayout(LayoutInflater inflater) {
        inflater.inflate(R.layout.search_result_message_item_layout, this);

        // AbsListView params suit the row for use inside a list; width and height both wrap
        // content.
        android.widget.AbsListView.LayoutParams lp = new android.widget.AbsListView.LayoutParams(
                android.widget.AbsListView.LayoutParams.WRAP_CONTENT, android.widget.AbsListView.LayoutParams.WRAP_CONTENT);
        setLayoutParams(lp);

        setBackgroundResource(R.drawable.common_item_background_color);

        return null;
    }

    public void bindView() {
        photoView = (PhotoImageView) findViewById(R.id.photo_view);
        mInfoTv = (TextView) findViewById(R.id.time_info);

        mainInfoTv = (TextView) findViewById(R.id.main_info);
        subInfoTv = (TextView) findViewById(R.id.sub_info);

    }


    /**
     * A null message, or one that produces no items, leaves the previous contents in place, so a
     * reused row keeps its old text.
     */
    public void bindMessage(Message message) {
        if (message != null) {
            List<MessageItem2> messageItems = MessageItem2.createItems(message.getInfo().conversationId, message.getInfo().convType, message);
            if (messageItems.size() > 0) {
                MessageItem2 item = messageItems.get(0);
                // The send time is multiplied by 1000L, turning seconds into milliseconds; for
                // example, 1,700,000,000 becomes 1,700,000,000,000. The long literal makes the
                // multiplication happen in long.
                mInfoTv.setText(TimeFormatUtil.formatTimeOrDate(item.getSendTime() * 1000L, false, true));
                ConversationItem contactItem = null;
                String photoUrl = item.getPhotoUrl();
                if (TextUtils.isEmpty(photoUrl)) {
                    // The found item is kept in contactItem so the title fallback below can reuse
                    // it.
                    contactItem = ConversationEngine.getInstance().findItemByRemoteId(item.getConversationRemoteId2());
                    if (contactItem != null) {
                        photoUrl = contactItem.getConversationPhotoUrl();
                    }
                }
                photoView.setContact(photoUrl);
                CharSequence title = item.getTitle();
                if (TextUtils.isEmpty(title)) {
                    // Searches only if the photo branch did not; if that earlier search found
                    // nothing, the lookup runs again.
                    if (contactItem == null) {
                        contactItem = ConversationEngine.getInstance().findItemByRemoteId(item.getConversationRemoteId2());
                    }
                    if (contactItem != null) {
                        title = contactItem.getName();
                    }
                }
                // The title can still be empty or null here if no conversation was found.
                mainInfoTv.setText(title);
                subInfoTv.setText(item.getContent());

            }
        }
    }


    /**
     * Both overrides only defer to RelativeLayout.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }


}
