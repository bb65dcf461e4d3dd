/*
 * Abstract base for message items that show an invite for a new member; it holds the invite's
 * title, name, description, head image URL and id in private fields.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.util.AttributeSet;

public abstract class MessageListVirtualInviteNewMemberBaseItemView extends MessageListBaseItemView {
    private String mTitle;
    private String description;
    private String mName;
    private String headUrl;
    private long vid;

    public MessageListVirtualInviteNewMemberBaseItemView(Context context) {
        super(context);
        this.mTitle = null;
        this.description = null;
        this.mName = null;
        this.headUrl = null;
        this.vid = 0;
    }

    public MessageListVirtualInviteNewMemberBaseItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mTitle = null;
        this.description = null;
        this.mName = null;
        this.headUrl = null;
        this.vid = 0;
    }

    /**
     * Stores the five values as given, with no checks; null strings and a zero id are kept as they
     * are.
     */
    public void setInviteMemberInfo(String title, String name, String description, String headUrl, long vid) {
        this.mTitle = title;
        this.description = description;
        this.mName = name;
        this.headUrl = headUrl;
        this.vid = vid;
    }
}
