/*
 * Renders a chat message that carries a personal contact card. On binding, the card's vid is
 * stored and the name, job, photo and verified flag are filled either from the conversation's
 * contact cache or, on a cache miss, from an asynchronous user lookup. Subclasses then draw these
 * fields in refreshInfoView. A tap opens the contact detail screen through the same
 * cache-then-lookup path, and a long press builds a menu whose entries depend on canForward,
 * canRevoke and canDelete. bindView must run before setPersonalCard, because setPersonalCard
 * writes to personTitleView.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.tencent.wework.contact.controller.ContactDetailActivity;
import com.tencent.wework.contact.model.UserSceneType;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.friends.model.FriendsAddManager;
import com.tencent.wework.msg.model.ConversationItem;

import unnamed.AppUtils;
import unnamed.ContactModels;
import unnamed.ConversationEngine;
import unnamed.DialogUtil;
import unnamed.Logger;
import unnamed.MessageItem2;
import unnamed.PersonalCardMessageItem;
import unnamed.UserManager;

public abstract class MessageListPersonalCardBaseItemView extends MessageListCommonItemView<PersonalCardMessageItem> {
    /**
     * Display state written by loadUserInfo and read by subclasses in refreshInfoView; the strings
     * start empty and verified starts true until a lookup says otherwise.
     */
    protected String job;
    /**
     * Id of the user shown on the card, 0 until a non-null card is set; it keys both the cache
     * lookup and the remote fetch.
     */
    protected long cardVid;
    protected String mDisplayName;
    protected String photoUrl;
    /**
     * Assigned in bindView and null before it, so setPersonalCard relies on bindView having run
     * first.
     */
    protected TextView personTitleView;
    protected boolean verified;

    /**
     * Called at the end of loadUserInfo: right away on a cache hit, or from the lookup callback
     * after a miss.
     */
    abstract protected void refreshInfoView();

    public MessageListPersonalCardBaseItemView(Context context) {
        super(context);
        this.cardVid = 0;
        this.mDisplayName = "";
        this.verified = true;
        this.job = "";
        this.photoUrl = "";
    }

    /**
     * A null card leaves every field as it was. For a non-null card the user info is loaded first,
     * then the title gets the Weixin friend icon on its left or has its icons cleared.
     */
    public void setPersonalCard(WwRichmessage.PersonalCard personalCard) {
        if (personalCard != null) {
            this.cardVid = personalCard.vid;
            loadUserInfo();
            if (User.isWeixinXidUser(this.cardVid)) {
                this.personTitleView.setCompoundDrawablesWithIntrinsicBounds(com.zhengwu.wuhan.R.drawable.icon_wechat_friend, 0, 0, 0);
            } else {
                this.personTitleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
        }
    }

    public void bindView() {
        super.bindView();
        this.personTitleView = (TextView) findViewById(com.zhengwu.wuhan.R.id.person_title);
    }

    /**
     * A card whose vid is a Weixin xid user is never offered for forwarding, whatever the base
     * rule says.
     */
    protected boolean canForward() {
        return !User.isWeixinXidUser(this.cardVid) && super.canForward();
    }

    /**
     * Menu order is Forward, Revoke, More, Delete, and More is always present. The dialog's index
     * "which" maps into actionList in the same insertion order, so each label runs its own action.
     * Returning true consumes the long press.
     */
    protected boolean onItemLongClick() {
        final DialogUtil.ActionList actionList = new DialogUtil.ActionList();
        if (canForward()) {
            actionList.add(AppUtils.getString(com.zhengwu.wuhan.R.string.common_forward), new Runnable() {
                public void run() {
                    MessageListPersonalCardBaseItemView.this.forwardMessage();
                }
            });
        }
        if (canRevoke()) {
            actionList.add(AppUtils.getString(com.zhengwu.wuhan.R.string.revoke), new Runnable() {
                public void run() {
                    MessageListPersonalCardBaseItemView.this.revokeMessageWithTip();
                }
            });
        }
        actionList.add(AppUtils.getString(com.zhengwu.wuhan.R.string.more_sel), new Runnable() {
            public void run() {
                MessageListPersonalCardBaseItemView.this.showMoreActions(true);
            }
        });
        if (canDelete()) {
            actionList.add(AppUtils.getString(com.zhengwu.wuhan.R.string.delete), new Runnable() {
                public void run() {
                    MessageListPersonalCardBaseItemView.this.deleteMessage();
                }
            });
        }
        DialogUtil.showItemList(getContext(), null, actionList.getKeys(), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                actionList.runAction(which);
            }
        });
        return true;
    }

    /**
     * A cache hit opens the detail screen at once. A miss fetches the user with scene type 15 and
     * opens the screen only if errCode is 0 and at least one user came back; any other result does
     * nothing.
     */
    protected void onItemClick() {
        User user;
        ContactModels.ContactItem2 contactItem = ConversationEngine.getInstance().getContactCacheEntry(this.cardVid, this.conversationLocalId);
        Logger.d("MessageListPersonalCardBaseItemView", "onItemClick onClick", Boolean.valueOf(contactItem != null));
        if (contactItem != null) {
            Logger.d("MessageListPersonalCardBaseItemView", "onItemClick mSenderId", Long.valueOf(this.senderId));
            user = contactItem.getUser();
            openContactDetail(user);
        } else {
            UserManager.getUsersByIdWithSceneType(new long[]{this.cardVid}, new UserSceneType(15, 0L), new IGetUserByIdCallback() {
                public void onResult(int errCode, User[] users) {
                    Logger.d("MessageListPersonalCardBaseItemView", "onResult", "errorCode", Integer.valueOf(errCode), "users", Integer.valueOf(AppUtils.getArrayLength(users)));
                    switch (errCode) {
                        case 0:
                            if (AppUtils.getArrayLength(users) > 0) {
                                User retUser = users[0];
                                MessageListPersonalCardBaseItemView.this.openContactDetail(retUser);
                                return;
                            }
                            return;
                        default:
                            return;
                    }
                }
            });
        }
    }

    /**
     * The params tie the detail screen to this conversation and message sequence, with its
     * operation area hidden.
     */
    private void openContactDetail(User user) {
        ContactDetailActivity.Params params = new ContactDetailActivity.Params();
        params.fromConversation = true;
        params.msgSeq = getMessageItem().getMsgSeq();
        params.conversationId = this.conversationLocalId;
        params.showOperation = false;
        // ContactDetailActivity is passed when add-friend can be shown, or when the user is
        // neither a Weixin xid user nor in the own corp; otherwise null is passed. Example: a
        // Weixin xid user in a conversation with no external or special members makes both tests
        // false, so null is passed.
        Class<ContactDetailActivity> storeMallActivityClass = (canShowAddFriend(user) || !user.isWeixinXidUser() && !ContactModels.ContactItem2.isSelfCorp(user)) ? ContactDetailActivity.class : null;
        // The friend-add type carries the sender of the message, not the card's user, and the
        // scene type here is 11, unlike the 15 used for lookups.
        ContactDetailActivity.start(getContext(), user, new FriendsAddManager.FriendAddType(101, this.senderId), -1, storeMallActivityClass, new UserSceneType(11, 0L), params);
    }

    /**
     * False when there is no conversation item; otherwise whether it has external or special
     * members.
     */
    private boolean isConversationEnabled() {
        ConversationItem conversationItem = getConversationItem();
        return conversationItem != null ? conversationItem.hasExternalOrSpecial() : false;
    }

    /**
     * Both conditions must hold: the conversation qualifies and the card's user is the current
     * user.
     */
    private boolean canShowAddFriend(User user) {
        return isConversationEnabled() && ContactModels.ContactItem2.isSelfUser(user);
    }

    public void onBindItem(ConversationItem ci, MessageItem2 mi) {
        super.onBindItem(ci, mi);
        // The card comes from the bound message item; a null card leaves the previous card state
        // in place.
        setPersonalCard(mi.getPersonalCard());
    }

    /**
     * On a cache hit the fields are set and refreshInfoView runs synchronously. On a miss the
     * method returns right after starting the lookup, and the fields change only when the callback
     * succeeds.
     */
    private void loadUserInfo() {
        ContactModels.ContactItem2 contact = ConversationEngine.getInstance().getContactCacheEntry(this.cardVid, this.conversationLocalId);
        if (contact == null) {
            UserManager.getUsersByIdWithSceneType(new long[]{this.cardVid}, new UserSceneType(15, 0L), new IGetUserByIdCallback() {
                public void onResult(int errCode, User[] users) {
                    Logger.d("MessageListPersonalCardBaseItemView", "onResult", "errorCode", Integer.valueOf(errCode), "users", Integer.valueOf(AppUtils.getArrayLength(users)));
                    switch (errCode) {
                        case 0:
                            // cardVid may have been reassigned by another setPersonalCard call
                            // before this callback arrives, so a result for a different id is
                            // dropped instead of overwriting the current card.
                            if (AppUtils.getArrayLength(users) <= 0 || users[0].getRemoteId() != MessageListPersonalCardBaseItemView.this.cardVid) {
                                return;
                            }
                            // For an outside friend, verified comes from the user, the real name
                            // is preferred when present, and the job is blanked when info item
                            // 2097152 is hidden. Other users count as verified, and their job
                            // visibility is decided by isJobHidden.
                            if (users[0].isOutFriend()) {
                                MessageListPersonalCardBaseItemView.this.verified = users[0].isVerfiedUser();
                                if (users[0].isHasRealName()) {
                                    MessageListPersonalCardBaseItemView.this.mDisplayName = users[0].getRealName();
                                } else {
                                    MessageListPersonalCardBaseItemView.this.mDisplayName = MessageListPersonalCardBaseItemView.this.getDisplayName(users[0]);
                                }
                                MessageListPersonalCardBaseItemView.this.job = users[0].isInfoItemHide(2097152) ? "" : users[0].getJob();
                            } else {
                                MessageListPersonalCardBaseItemView.this.verified = true;
                                MessageListPersonalCardBaseItemView.this.mDisplayName = MessageListPersonalCardBaseItemView.this.getDisplayName(users[0]);
                                MessageListPersonalCardBaseItemView.this.job = MessageListPersonalCardBaseItemView.this.isJobHidden(users[0]) ? "" : users[0].getJob();
                            }
                            MessageListPersonalCardBaseItemView.this.photoUrl = users[0].getHeadUrl();
                            MessageListPersonalCardBaseItemView.this.refreshInfoView();
                            return;
                        default:
                            return;
                    }
                }
            });
            return;
        }
        // The cached path mirrors the callback, but branches on the contact being external with a
        // user attached. Note that the hide flag is read from the user while the job text comes
        // from the contact.
        if (contact.isExternal() && contact.getUser() != null) {
            this.verified = contact.getUser().isVerfiedUser();
            if (contact.getUser().isHasRealName()) {
                this.mDisplayName = contact.getUser().getRealName();
            } else {
                this.mDisplayName = getDisplayName(contact.getUser());
            }
            this.job = contact.getUser().isInfoItemHide(2097152) ? "" : contact.getJob();
        } else {
            // Non-external contacts, or external ones without a user, take the contact's own
            // display name, and their job is hidden by the contact's 32768 flag.
            this.mDisplayName = contact.getDisplayName("", false, 0, false);
            this.verified = true;
            this.job = contact.isFlagSet32768() ? "" : contact.getJob();
        }
        this.photoUrl = contact.getPhotoUrl();
        refreshInfoView();
    }

    /**
     * A null user gives an empty name.
     */
    private String getDisplayName(User user) {
        return user == null ? "" : user.getDisplayName("", false, 0, false);
    }

    /**
     * A null user counts as hidden. A negative userAttr counts as shown, and otherwise the job is
     * hidden only when bit 32768 is set. Example: 32768 gives hidden, 0 gives shown, and -1 gives
     * shown even though that bit is set.
     */
    private boolean isJobHidden(User user) {
        boolean isHidden = true;
        if (user != null) {
            long userAttr = user.getUserAttr();
            if (userAttr < 0L || !AppUtils.hasAnyFlag(userAttr, 32768L)) {
                isHidden = false;
            }
        }
        return isHidden;
    }

    /** A card next to another message of the same sender is drawn in the grouped style. */
    protected final boolean isGroupedItem() {
        return sameSenderPrev || sameSenderNext;
    }

    /**
     * The content view itself serves as the background view.
     */
    protected View getBackgroundView() {
        return getContentView();
    }
}
