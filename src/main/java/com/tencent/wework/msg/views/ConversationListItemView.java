/*
 * Wraps a ConversationListBaseItemView taken from its own inflated layout and forwards most
 * IConversationListItemView calls to it. The constructor runs initLayout, bindView, initData and
 * initView in order, so baseItemView is set before any setter can run. Stickiness works
 * differently from the other setters: setStickied changes this wrapper's own background, not the
 * inner row's.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.zhengwu.wuhan.R;

import java.util.List;

import unnamed.IConversationListItemView;

public class ConversationListItemView extends RelativeLayout implements IConversationListItemView {
    /**
     * Set by bindView from the inflated layout; every forwarding method depends on it.
     */
    private ConversationListBaseItemView baseItemView = null;

    @Override
    public void setPhotoImage(List<String> imageUrls, int defaultRes) {
        this.baseItemView.setPhotoImage(imageUrls, defaultRes);
    }

    /**
     * Not part of the interface. A single URL goes to the inner row, which turns null into one
     * empty entry.
     */
    public void setPhotoImage(String imageUrl, int defaultRes) {
        this.baseItemView.setPhotoImage(imageUrl, defaultRes);
    }

    @Override
    public void setMainText(CharSequence text, int filterResId, CharSequence suffixText, int suffixColorId) {
        this.baseItemView.setMainText(text, filterResId, suffixText, suffixColorId);
    }

    @Override
    public void setSubText(CharSequence text) {
        this.baseItemView.setSubText(text);
    }

    @Override
    public void setInfoText(String text) {
        this.baseItemView.setInfoText(text);
    }

    /**
     * Only a Context constructor exists here, so no AttributeSet is passed on to the inner setup
     * steps.
     */
    public ConversationListItemView(Context context) {
        super(context);
        initLayout(LayoutInflater.from(context));
        bindView();
        initData(context, null);
        initView();
    }

    public View initLayout(LayoutInflater inflater) {
        // Inflates into this view and returns the root, which the constructor ignores.
        return inflater.inflate(R.layout.conversation_list_item_layout, this);
    }

    public void bindView() {
        this.baseItemView = (ConversationListBaseItemView) findViewById(R.id.conversation_list_base_item_view);
    }

    public void initData(Context context, AttributeSet attrs) {
    }

    @Override
    public void setUnreadNumber(int number) {
        this.baseItemView.setUnreadNumber(number);
    }

    @Override
    public void setStickied(boolean stickied) {
        this.stickied = stickied;
        setBackgroundResource(stickied ? R.drawable.common_item_background_dark_color : R.drawable.common_item_background_color);
    }

    public void initView() {
    }

    @Override
    public void setLastMessageState(int state) {
        this.baseItemView.setLastMessageState(state);
    }

    @Override
    public void setConversationType(int convType) {
        this.baseItemView.setConversationType(convType);
    }

    @Override
    public void setConversationId(long convId) {
        this.baseItemView.setConversationId(convId);
    }

    @Override
    public void setRemoteId(long remoteId) {
        this.baseItemView.setRemoteId(remoteId);
    }

    @Override
    public void setExtraStateResId(int resourceId) {
        this.baseItemView.setExtraStateResId(resourceId);
    }

    public void setMaintTitleAdditionalIcon(int iconType) {
    }

    private boolean stickied = false;

    @Override
    public void setSubTitlePrefixIcon(int iconType) {
    }
}
