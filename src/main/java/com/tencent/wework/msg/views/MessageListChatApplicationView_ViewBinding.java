/*
 * Binds and clears the five views of a MessageListChatApplicationView. The constructor looks up
 * each view id in source and assigns it to the matching target field, and unbind nulls those
 * fields and then drops the target.
 */
package com.tencent.wework.msg.views;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.tencent.wework.common.views.PhotoImageView;
import com.zhengwu.wuhan.R;

import unnamed.ViewFinder;

public class MessageListChatApplicationView_ViewBinding<T extends MessageListChatApplicationView> implements Unbinder {
    protected T target;

    public MessageListChatApplicationView_ViewBinding(T target, View source) {
        this.target = target;
        // 头像
        target.avatarView = ViewFinder.findRequiredViewAsType(source, R.id.item_avatar, "field 'avatarView'", PhotoImageView.class);
        // 标题
        target.titleView = ViewFinder.findRequiredViewAsType(source, com.tencent.R.id.item_title, "field 'titleView'", TextView.class);
        // 文本
        target.contentView = ViewFinder.findRequiredViewAsType(source, R.id.item_content, "field 'contentView'", TextView.class);
        // 转发
        target.forwardView = ViewFinder.findRequiredViewAsType(source, R.id.item_forward, "field 'forwardView'", TextView.class);
        // 操作
        target.operateView = ViewFinder.findRequiredViewAsType(source, R.id.item_operate, "field 'operateView'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws IllegalStateException, because the first call leaves target null.
        if (target == null) { throw new IllegalStateException("Bindings already cleared."); }

        target.avatarView = null;
        target.titleView = null;
        target.contentView = null;
        target.forwardView = null;
        target.operateView = null;

        // Clearing the target releases the view and marks this binding as cleared for the check
        // above.
        this.target = null;
    }
}
