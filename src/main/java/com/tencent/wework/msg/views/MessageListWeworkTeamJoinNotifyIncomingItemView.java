/*
 * Incoming join-notify row. It inflates its own layout into itself and, after the base class has
 * handled the content, fills the inner join-notify view with the title, a fixed share-logo icon,
 * the description and a status label. The inner view is looked up once and cached, and this row
 * becomes its click listener at that moment. Status 2 picks the enterprise_auth_str label and
 * status 1 picks enterprise_unauth_str, each with its own colour and border; any other value
 * clears the label.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.zhengwu.wuhan.R;

import unnamed.AppUtils;
import unnamed.ViewUtil;

public class MessageListWeworkTeamJoinNotifyIncomingItemView extends
        MessageListJoinNotifyBaseItemView {

    private MessageListJoinNotifyItemView joinNotifyItemView = null;

    public MessageListWeworkTeamJoinNotifyIncomingItemView(Context context) {
        super(context);
    }

    @Override
    public View initLayout(LayoutInflater layoutInflater) {
        return layoutInflater.inflate(
                R.layout.message_list_incoming_join_notify_item_view, this);
    }

    @Override
    public int getType() {
        return 22;
    }

    /**
     * This is a lazy lookup. The first call finds the child and registers this row as its click
     * listener; later calls reuse the cached view, so the listener is set only once. Called before
     * inflation, findViewById would return null and the listener call would fail.
     */
    protected final MessageListJoinNotifyItemView getMessageListJoinNotifyItemView() {
        if (joinNotifyItemView == null) {
            joinNotifyItemView = (MessageListJoinNotifyItemView) findViewById(R.id.message_list_join_notify_item_view);
            joinNotifyItemView.setOnClickListener(this);
        }
        return joinNotifyItemView;
    }

    @Override
    public void setJoinNotifyContent(CharSequence title, String iconUrl,
                                     CharSequence contentText, CharSequence description, int status) {

        super.setJoinNotifyContent(title, iconUrl, contentText, description,
                status);
        // The inner view is filled only while it is visible, so if it is hidden its title, icon,
        // description and status are left as they were.
        if (ViewUtil.isVisible(getMessageListJoinNotifyItemView())) {
            getMessageListJoinNotifyItemView().setTitle(title);
            getMessageListJoinNotifyItemView().setIconUrl("", com.zhengwu.wuhan.R.drawable.icon_wx_share_logo, true);

            getMessageListJoinNotifyItemView().setDescription(description);
            if (status == 2) {

                getMessageListJoinNotifyItemView().setStatText(
                        AppUtils.getString(com.zhengwu.wuhan.R.string.enterprise_auth_str),
                        getContext().getResources().getColor(com.zhengwu.wuhan.R.color.enterprise_auth_text_color),
                        com.zhengwu.wuhan.R.drawable.corp_auth_stat_view_border);
            } else if (status == 1) {
                getMessageListJoinNotifyItemView()
                        .setStatText(AppUtils.getString(R.string.enterprise_unauth_str),
                                getContext().getResources().getColor(com.zhengwu.wuhan.R.color.enterprise_unauth_text_color),
                                R.drawable.corp_unauth_stat_view_border);
            } else {
                // For any status other than 1 or 2, the label gets empty text, colour 0 and border
                // resource 0.
                getMessageListJoinNotifyItemView().setStatText("",0,0);
            }
        }
    }
}
