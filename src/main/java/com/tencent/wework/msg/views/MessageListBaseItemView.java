/*
 * An abstract RelativeLayout that draws one row of a message list and handles taps on it. The list
 * adapter pushes ids, status, times, user and flags into the row through the MessageItemView
 * setters. Each time the row needs its message it looks it up again in MessageManager by
 * conversation and local id, because it keeps no reference to it. The constructor calls
 * initLayout, bindView, initData and initView in that order, so subclass overrides of the layout
 * ids and the clickable view run before the subclass's own field initialisers. Menu actions either
 * publish codes on the event center's message-item topic or start activities from the hosting
 * Activity context.
 */
package com.tencent.wework.msg.views;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.AbsListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.target.Target;
import com.tencent.wework.common.controller.CommonAppConvMenuActivity;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.utils.StatisticsUtil;
import com.tencent.wework.common.views.CommonListCheckBox;
import com.tencent.wework.common.views.MessageCommonStateView;
import com.tencent.wework.common.views.MiddleEllipsizeTextView;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.contact.controller.ContactDetailActivity;
import com.tencent.wework.contact.model.UserSceneType;
import com.tencent.wework.foundation.callback.IRevokeMessageCallback;
import com.tencent.wework.foundation.model.Message;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwMessage;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.foundation.observer.IUserObserver;
import com.tencent.wework.friends.model.FriendsAddManager;
import com.tencent.wework.msg.controller.ExternalGroupMessageReceiptDetailActivity;
import com.tencent.wework.msg.controller.GroupSettingActivity;
import com.tencent.wework.msg.controller.MessageReceiptDetailActivity;
import com.tencent.wework.msg.controller.ShowBigTextActivity;
import com.tencent.wework.msg.model.ConversationItem;
import com.tencent.wework.msg.model.IMessageItemDefine.MessageID;
import com.tencent.wework.setting.controller.debug.DebugInfoActivity;
import com.zhengwu.wuhan.R;

import java.util.Collection;

import unnamed.AccountManager;
import unnamed.AppConfig;
import unnamed.AppFeatureConfig;
import unnamed.AppUtils;
import unnamed.ConfigFactory;
import unnamed.ContactModels.ContactItem2;
import unnamed.ConversationEngine;
import unnamed.DialogUtil;
import unnamed.FavoriteManager;
import unnamed.GlideImageLoader;
import unnamed.ImageLoadListener;
import unnamed.LogUtil;
import unnamed.MessageItem2;
import unnamed.MessageItemView;
import unnamed.MessageManager;
import unnamed.MessageSavedDataDelegate;
import unnamed.OpenApiEngine;
import unnamed.SelectFactory;
import unnamed.SelectedMessages;
import unnamed.SettingItem;
import unnamed.StringUtils2;
import unnamed.ToastUtil;
import unnamed.ViewUtil;
import unnamed.WeAppUtil;

/**
 * T is the item subtype a subclass expects. The cast in getMessageItem is unchecked, so a
 * mismatched item fails only where a subclass uses it as T.
 */
public abstract class MessageListBaseItemView<T extends MessageItem2>
        extends RelativeLayout
        implements
        Handler.Callback,
        android.view.View.OnClickListener,
        android.view.View.OnLongClickListener,
        MessageItemView
{
    /**
     * Set through setMessageSavedDataDelegate. setSavedData and getSavedData dereference it
     * directly, so it must be set before either is called.
     */
    private MessageSavedDataDelegate messageSavedDataDelegate;
    /**
     * Starts at 5 and is replaced in the constructor by a dimension resource, except in layout
     * edit mode. Every avatar styled by setPhotoImage or setImageResource uses it.
     */
    protected int roundCornerRadius = 5;
    private PhotoImageView photoImageView = null;
    private View newMessageTipView = null;
    private TextView statusView = null;
    private CommonListCheckBox checkBox = null;
    private MessageListInfoItemView timeView = null;
    private TextView mTitleView = null;
    private MiddleEllipsizeTextView newTitleView = null;
    private MessageCommonStateView stateView = null;
    private MessageListItemHeaderView headerView = null;
    private MessageListItemViewBottomBar bottomBar;

    /**
     * Filled by initLayout only when both the container and content layout ids are above 0.
     * Otherwise it stays null and initView skips the layout-params step.
     */
    private View mContentView;
    /**
     * Created in initData on the main looper with this row as its callback. setLoading posts and
     * removes what 100 on it.
     */
    protected Handler mHandler;
    /**
     * The set of shown local ids, supplied by the list. It stays null until setDisplayedMessage is
     * called, and isMessageDisplayed tests localId against it.
     */
    private Collection<Long> displayedMessageIds = null;
    /**
     * conversationLocalId and localId, which setIds writes with the other ids, form the key every
     * getMessageItem lookup uses.
     */
    protected long conversationLocalId = 0;
    protected long localId = 0;
    protected int subId = 0;
    protected long mRemoteId = 0;
    protected long extraRemoteId = 0;
    protected long conversationRemoteId = 0;
    /**
     * The codes checked here are 1 sending, 2 sent and 3 send failed. resendMessage, canRevoke,
     * isTextLikeMessage and setEditMode all branch on it.
     */
    protected int status = 0;
    /**
     * Starts at -1 until setContentType runs. getContentTypeSafely falls back to the stored item
     * only when this is 0, so -1 is returned unchanged.
     */
    protected int contentType = -1;
    private int backgroundResId;
    private User mUser = null;
    private boolean lastItem;
    private boolean firstItem;
    private boolean onlyItem;
    protected boolean sameSenderPrev;
    protected boolean sameSenderNext;
    /**
     * Set only by setEditMode, and true only when a sent or failed text-flagged message is asked
     * to be editable. Together with hasClickListener and enableLongClick it decides whether
     * touches are intercepted.
     */
    private boolean editMode = false;
    /**
     * Kept in step by the overridden setOnClickListener so shouldInterceptTouch can see whether
     * the row itself has a listener.
     */
    private boolean hasClickListener = false;
    private boolean enableLongClick = true;
    protected int messageType = -1;
    protected long sendTime = 0;
    protected long receiveTime = 0;
    protected boolean selectable;
    protected long senderId = 0;
    protected int extraContentType = -1;
    protected int convType = 0;
    /** The scene the row's message is looked up in (MessageManager): 0 is a conversation. */
    protected int sceneType = 0;
    protected boolean extraFlag = false;

    /**
     * Each callback replaces mUser with the user it receives. Later profile, @ and helper checks
     * then read the updated object.
     */
    private IUserObserver userObserver = new IUserObserver()
    {
        @Override
        public void onPropertyChanged(User user)
        {
            LogUtil.debug("MessageListBaseItemView", "onPropertyChanged", ContactItem2.getRemoteId(user));
            mUser = user;
        }

        @Override
        public void onOnlineStatusChange(User user, int onlineStatus)
        {
            LogUtil.debug("MessageListBaseItemView", "onOnlineStatusChange", ContactItem2.getRemoteId(user), onlineStatus);
            mUser = user;
        }
    };
    /**
     * The flags last passed to setExtraState. MessageItem2.isTextType2 tests them in
     * canShowContextMenu and setEditMode.
     */
    private int messageFlags = 0;

    /**
     * Queries MessageManager on every call rather than caching, so the result follows the current
     * store. Any exception is logged and turns into null. Callers that use the result without a
     * null check depend on the item still existing.
     */
    protected final T getMessageItem()
    {
        T result = null;
        try
        {
            result = (T) MessageManager.getInstance().getMessageItemByLocalId(conversationLocalId, localId);
        }
        catch (Exception e)
        {
            Log.w("MessageListBaseItemView", "getMessageItem", e);
        }
        return result;
    }

    /**
     * Null when the item can't be found. Otherwise this is the item's underlying Message.
     */
    protected final Message getMessage()
    {
        Message result = null;
        T item = getMessageItem();

        if (item != null)
        {
            result = item.getMessage();
        }

        return result;
    }

    /**
     * Returns 0 when the item is missing, unlike getContentTypeSafely, which prefers the
     * contentType field.
     */
    protected int getMessageContentType()
    {
        int result = 0;
        final T item = getMessageItem();
        if (item == null)
        {
            return result;
        }

        result = item.getContentType();
        return result;
    }

    protected final ConversationItem getConversationItem()
    {
        return ConversationEngine.getInstance().findItemById(conversationLocalId);
    }

    /**
     * Built from the row's own fields rather than from the stored item, so it reflects the most
     * recent setIds and setConvType calls.
     */
    protected final MessageID getMessageID()
    {
        MessageID messageID = new MessageID();
        messageID.setConversationLocalId(conversationLocalId);
        messageID.setConversationRemoteId(conversationRemoteId);
        messageID.setConversationType(convType);
        messageID.setLocalId(localId);
        messageID.setRemoteId(mRemoteId);
        messageID.setSubId(subId);
        return messageID;
    }

    /**
     * Produces text with the failure icon as an image span in front of the send-failed string.
     */
    protected final CharSequence getMessageSendFailedDesc()
    {
        return StringUtils2.imageSpanFromResource(R.drawable.message_item_send_failed,
                AppUtils.getString(R.string.send_failed));
    }

    /**
     * Does nothing unless the row's status is 3 (failed). It then resends the message by
     * conversation, local id and sub id.
     */
    protected final void resendMessage()
    {
        if (3 == status)
        {
            LogUtil.debug("MessageListBaseItemView", "resendMessage", conversationLocalId, localId, localId);
            MessageManager.getInstance().resendMessage(getContext(), conversationLocalId, localId, subId);
        }
    }

    /**
     * True only for a message in an app conversation that was not sent by the logged-in user.
     * onContentClicked then publishes the menu event instead of opening a profile.
     */
    protected boolean canRevokeOrCall()
    {
        return isConversationSpecial() && !isSentBySelf();
    }

    protected boolean isConversationSpecial()
    {
        // Null when the conversation is unknown, and then the result is false.
        ConversationItem conversationItem = ConversationEngine.getInstance().findItemById(conversationLocalId);
        return conversationItem != null && conversationItem.isAppConv();
    }

    protected final boolean isMessageNormal()
    {
        return !isAbnormalMessage();
    }

    /**
     * Code 105 on the item-operation topic. It carries the context's hashCode as its id so
     * listeners can match the event to their own screen.
     */
    private final void postMenuOperationEvent()
    {
        AppUtils.getEventCenter().publish("event_topic_message_item_operation",
                105, 0, getContext().hashCode(), null);
    }

    /**
     * Dispatches on messageType. Type 3 opens the app-conversation menu, but only for
     * conversations with remote id 10011 or 10017. Type 4 does nothing. All other types go through
     * the user checks in order: conversation-API user, helper conversation, then a normal message.
     * Example: messageType 3 in a conversation whose remote id is 10017 calls
     * CommonAppConvMenuActivity.start with 10017, while remote id 5 does nothing. The casts of
     * getContext to Activity require an Activity context.
     */
    protected void onContentClicked()
    {
        ConversationItem conversationItem = ConversationEngine.getInstance().findItemById(conversationLocalId);
        switch (messageType)
        {
            case 3:
            {
                if (conversationItem == null)
                {
                    return;
                }
                else if (conversationItem.getRemoteId() == 10011L)
                {
                    CommonAppConvMenuActivity.start((Activity) getContext(), 10011L);
                }
                else if (conversationItem.getRemoteId() == 10017L)
                {
                    CommonAppConvMenuActivity.start((Activity) getContext(), 10017L);
                }
                break;
            }
            case 4:
            {
                break;
            }
            default:
            {
                // Reads getMessageItem().getSenderId() directly, so the item must still exist when
                // an API user's avatar is tapped.
                if (isConversationApi())
                {
                    OpenApiEngine.navToAppUser(getActivity(), getMessageItem().getSenderId(), conversationLocalId);

                    break;
                }

                // The helper conversation opens group settings with request code 100, which the
                // host Activity receives in onActivityResult.
                if (isHelperConversation())
                {
                    ((Activity) getContext()).startActivityForResult(GroupSettingActivity.createIntent(getContext(), conversationLocalId), 100);
                    break;
                }

                if (isMessageNormal())
                {
                    if (canRevokeOrCall())
                    {
                        postMenuOperationEvent();
                    }
                    else
                    {
                        // Profile visits are only counted for other users.
                        if (!ContactItem2.of(mUser).isSelf()) {
                            StatisticsUtil.report(78502618, "enter_profile_conversation", 1);
                        }

                        // Excluded users get a scene built from the conversation id alone.
                        // Everyone else gets scene 26 if they are a group corp friend and 11
                        // otherwise, plus a bundle naming the source conversation.
                        if (FriendsAddManager.isExcludedUser(mUser))
                        {
                            ContactDetailActivity.launch(getContext(), mUser, 6, 127, false,
                                    new UserSceneType(conversationLocalId));
                        }
                        else
                        {
                            Bundle data = new Bundle();
                            data.putParcelable("extra_key_from_conversation_id", new ConversationItem.ConversationID(conversationLocalId));

                            ContactDetailActivity.launchWithExtras(getContext(), mUser, 102,
                                    127, false, null,
                                    new UserSceneType(mUser.isGroupCorpFriend() ? 26 : 11, conversationLocalId), data);
                        }

                    }

                }

                break;
            }
        }
    }

    /**
     * Requires both mUser and its info before asking for the conversation-API flag, so an unbound
     * row counts as false.
     */
    private boolean isConversationApi()
    {
        return mUser != null && mUser.getInfo() != null && mUser.isConversationApi();
    }

    protected final boolean isAbnormalMessage()
    {
        // A missing item counts as not abnormal, which makes isMessageNormal true for it.
        final T obj = getMessageItem();
        return obj != null && obj.isAbnormal();
    }

    private boolean isConversationHidden()
    {
        return ConversationEngine.getInstance().isHiddenItem(conversationLocalId);
    }

    private boolean isHelperConversation()
    {
        // A match is by the user's remote id only, against a fixed value. A missing user or
        // missing info gives false.
        return mUser != null && mUser.getInfo() != null && mUser.getInfo().remoteId == 1688852792312821L;
    }

    /**
     * Reached by long-pressing an avatar. The @ event is published only when the conversation
     * still lists senderId as a member. An unknown conversation or a departed member gets the
     * warning dialog instead.
     */
    protected final void onAtClicked()
    {
        final ConversationItem item = getConversationItem();

        if (item != null && item.containsMember(senderId))
        {
            postAtEvent();
        }
        else
        {
            DialogUtil.showConfirmDialog(getContext(), null,
                    AppUtils.getString(R.string.user_at_warning), AppUtils.getString(R.string.common_ok), null);
        }
    }

    private final void postAtEvent()
    {
        // Code 100 with the user's remote id as a decimal string. It dereferences mUser and its
        // info, so a user must be bound.
        AppUtils.getEventCenter().publish("event_topic_message_item_operation", 100,
                0, getContext().hashCode(), String.valueOf(mUser.getInfo().remoteId));
    }

    /**
     * Caches the view once found. While findViewById returns null the cache stays empty and each
     * call searches again.
     */
    protected final PhotoImageView getPhotoImageView()
    {
        if (photoImageView == null)
        {
            photoImageView = (PhotoImageView) findViewById(R.id.message_list_photo_image);
        }
        return photoImageView;
    }

    @Deprecated
    protected final TextView getMessageStatusView()
    {
        if (statusView == null)
        {
            statusView = (TextView) findViewById(R.id.message_item_status);
        }
        return statusView;
    }

    /**
     * Inflates the ViewStub only when show is true, and only then makes the view visible. With
     * show false it returns the cached view or null and leaves visibility untouched, so callers
     * must expect null.
     */
    protected final MessageCommonStateView getStateView(boolean show)
    {
        if (stateView == null && show)
        {
            stateView = (MessageCommonStateView) ViewUtil.findStubbedView(MessageListBaseItemView.this, R.id.vs_message_list_item_state_view, R.id.message_list_item_state_view);
        }
        if (show)
        {
            ViewUtil.show(stateView);
        }
        return stateView;
    }

    protected final String getDebugString()
    {
        // Unlike getMessageItem, this also passes the remote id. It returns an empty string when
        // nothing is found.
        MessageItem2 item = MessageManager.getInstance().findMessageItem(conversationLocalId, mRemoteId, localId, subId);
        return item == null ? "" : item.toString(false);
    }

    protected final MessageListItemHeaderView getHeaderView(boolean show)
    {
        if (headerView == null && show)
        {
            // The same id is used for both the ViewStub and the inflated header.
            headerView = (MessageListItemHeaderView) ViewUtil.findStubbedView(MessageListBaseItemView.this, R.id.message_list_item_header_view, R.id.message_list_item_header_view);
        }
        if (show)
        {
            ViewUtil.show(headerView);
        }
        return headerView;
    }

    /**
     * Same lazy pattern as the state view. Passing false never creates the checkbox and may return
     * null.
     */
    protected final CommonListCheckBox getCheckBox(boolean show)
    {
        if (checkBox == null && show)
        {
            checkBox = (CommonListCheckBox) ViewUtil.findStubbedView(MessageListBaseItemView.this, R.id.vs_message_list_checkbox, R.id.message_list_checkbox);
        }
        if (show)
        {
            ViewUtil.show(checkBox);
        }
        return checkBox;
    }

    protected final void postCheckState(boolean checked)
    {
        // Maps checked to operation type 1 and unchecked to type 0.
        postOperationEvent(checked ? 1 : 0);
    }

    protected void onCollectMenuClicked()
    {
        StatisticsUtil.report(78502618, "collect_right_mouse", 1);
    }

    protected void favoriteMessage()
    {
        FavoriteManager.getInstance().addToFavorite(conversationLocalId, localId, subId, (Activity) getContext());
    }

    protected void onCopyMenuClicked()
    {
        Log.d("MessageListBaseItemView", "doCopy");
        StatisticsUtil.report(78502618, "copy_right_mouse", 1);
    }

    /**
     * Case 1 has no break and falls into case 2. Type 1 therefore sends a MessageID plus the
     * context hashCode, type 2 sends only the hashCode, and any other type sends id 0 with no
     * MessageID. Example: postCheckState(false) gives type 0 and publishes (101, 0, 0, null).
     */
    protected final void postOperationEvent(int type)
    {
        int id = 0;

        MessageID messageID = null;

        switch (type)
        {
            case 1:
            {
                messageID = new MessageID(localId, subId);
            }
            case 2:
            {
                id = getContext().hashCode();
                break;
            }
        }

        AppUtils.getEventCenter().publish("event_topic_message_item_operation",
                101, type, id, messageID);
    }

    @Override
    public final void setItemSelected(boolean selected)
    {
        // Asks for the checkbox with show equal to selected, so selecting creates and shows it.
        // Deselecting a row that never had one does nothing.
        CommonListCheckBox check = getCheckBox(selected);
        if (ViewUtil.isVisible(check))
        {
            check.setChecked(selected);
        }
    }

    private final boolean isCheckboxChecked()
    {
        CommonListCheckBox check = getCheckBox(false);
        // Counts as unchecked when the checkbox was never inflated or is hidden.
        return ViewUtil.isVisible(check) ? check.isChecked() : false;
    }

    private void toggleSelected()
    {
        // Reads the checkbox state again after setting it. The published 1 or 0 is what the
        // checkbox actually shows, which is 0 when it could not be made visible.
        final boolean selected = !isCheckboxChecked();
        setItemSelected(selected);

        AppUtils.getEventCenter().publish("event_topic_message_item_operation",
                102, isCheckboxChecked() ? 1 : 0,
                getContext().hashCode(), new MessageID(localId, subId));
    }

    protected final MessageListInfoItemView getTimeView(boolean show)
    {
        // Looked up only on a call with show true. Unlike the stub getters, it never changes
        // visibility.
        if (timeView == null && show)
        {
            timeView = (MessageListInfoItemView) findViewById(R.id.message_time_view);
        }
        return timeView;
    }

    protected final TextView getTitleView()
    {
        // getTitleView and getNewTitleView search the same id. Each caches the view only if it is
        // an instance of its own type, otherwise it returns null and searches again next time.
        if (mTitleView == null)
        {
            View view = findViewById(R.id.message_title);
            if (view instanceof TextView)
            {
                mTitleView = (TextView) view;
            }
        }
        return mTitleView;
    }

    protected final MiddleEllipsizeTextView getNewTitleView()
    {
        if (newTitleView == null)
        {
            View view = findViewById(R.id.message_title);

            if (view instanceof MiddleEllipsizeTextView)
            {
                newTitleView = (MiddleEllipsizeTextView) view;
            }
        }
        return newTitleView;
    }

    protected final void startSelectForResult(long subIndex)
    {
        // Uses request code 102 and passes no item, so startForwardActivity falls back to the
        // row's current item.
        startForwardActivity(null, subIndex, 102);
    }

    /**
     * Collects type-specific extras before launching the forward picker. Content type 7 adds the
     * picture url. Type 14 adds the file id joined to the sub id by a comma, plus size and key
     * fields. Type 78 adds the link card's thumbnail and title fields. Example: type 14 with file
     * id "f" and sub id 2 sends the url "f,2". The chosen item is then marked in SelectedMessages
     * and the picker starts for a result on the host Activity.
     */
    protected final void startForwardActivity(MessageItem2 messageItem, long subIndex, int requestCode)
    {
        final Intent extraForwardData = new Intent();
        final Bundle savedData = new Bundle();
        // The sub index travels inside a nested bundle under the saved-data key, not as a
        // top-level extra.
        savedData.putLong("select_extra_key_select_sub_index", subIndex);
        extraForwardData.putExtra("select_extra_key_key_saved_data", savedData);

        // 单图消息，转发传递额外URL
        int cType = getContentTypeSafely();

        if (cType == 7 || cType == 14) {
            final T mItem = getMessageItem();

            if (mItem != null)
            {
                if (cType == 7)
                {
                    extraForwardData.putExtra("select_extra_key_forward_single_pic_msg_url", mItem.getUrl());
                }
                else
                {
                    String forwardUrl = mItem.getFileId();
                    String fidStr = String.valueOf(mItem.getSubId());
                    extraForwardData.putExtra("select_extra_key_forward_single_pic_msg_size", mItem.getFileSize());
                    extraForwardData.putExtra("select_extra_key_forward_single_pic_msg_url", forwardUrl + "," + fidStr);
                    extraForwardData.putExtra("select_extra_key_forward_single_pic_encrypt_enkey", mItem.getEncryptKey());
                    extraForwardData.putExtra("select_extra_key_forward_single_pic_encrypt_randomkey", mItem.getRandomKey());
                    extraForwardData.putExtra("select_extra_key_forward_single_pic_encrypt_sessionid", mItem.getSessionId());
                }
            }
        }

        // WeApp 转发，传递 wxa thumb url
        if (cType == 78 && getMessageItem() != null) {
            final WwRichmessage.WeAppMessage msg = WeAppUtil.getWeAppMessage(getMessageItem().getLinkMessage());
            if (msg != null) {
                extraForwardData.putExtra(
                        "select_extra_key_forward_wxa_thumb_url", msg.thumbUrl);
                extraForwardData.putExtra(
                        "select_extra_key_forward_wxa_thumb_file_id", msg.thumbFileId);
                extraForwardData.putExtra(
                        "select_extra_key_forward_wxa_thumb_size", msg.thumbSize);
                extraForwardData.putExtra(
                        "select_extra_key_forward_wxa_thumb_aes_key", msg.thumbAESKey);
                extraForwardData.putExtra(
                        "select_extra_key_forward_wxa_title", msg.appName);
                extraForwardData.putExtra(
                        "select_extra_key_forward_is_wxa", true);
            }
        }

        if (messageItem == null)
        {
            messageItem = getMessageItem();
        }
        // Runs before the summary and intent are built, so the picker can read the selected item
        // once it starts. The value may be null if the lookup failed.
        SelectedMessages.getInstance().setSelected(messageItem);

        LogUtil.debug("MessageListBaseItemView", "summary:", messageItem == null ? null : messageItem.getForwardResourceKey().mValue);

        // The item's forward resource key wins when non-empty. Otherwise
        // MessageItem2.forwardSummary builds the summary from the conversation and the freshly
        // looked-up item.
        final CharSequence summaryText = messageItem != null && !TextUtils.isEmpty(messageItem.getForwardResourceKey().mValue) ? messageItem.getForwardResourceKey().mValue : MessageItem2.forwardSummary(conversationLocalId, getMessageItem());
        final Intent intent = SelectFactory.buildMsgForwardIntent((Activity) getContext(), 1, conversationLocalId, localId, String.valueOf(subId), "", summaryText, extraForwardData, 0);
        ((Activity) getContext()).startActivityForResult(intent, requestCode);
    }

    protected final void forwardMessage()
    {
        // A sub index of -1 is passed, as opposed to the specific sub index callers give
        // startSelectForResult.
        startSelectForResult(-1L);
    }

    protected boolean isTitleVisible()
    {
        // Defaults to false, so both setTitle overloads hide the title unless a subclass turns it
        // on.
        return false;
    }

    protected boolean isSent()
    {
        return 2 == status;
    }

    private boolean isSending()
    {
        return 1 == status;
    }

    private boolean isSendFailed()
    {
        return 3 == status;
    }

    protected final long getSendElapseTime()
    {
        // The absolute gap between server time and the sendTime from setTime(long, long), in
        // sendTime's units. A send time in the future still yields a positive age.
        return Math.abs(ConversationEngine.getServerTime() - sendTime);
    }

    /**
     * External conversations allow an age of 120. Internal ones allow 86400 when long revoke is
     * enabled and 300 otherwise. Example: an age of 200 is expired for an external message but
     * still within the limit for an internal one without long revoke.
     */
    private boolean isRevokeTimeExpired(boolean isExternal)
    {
        long timeSpan = getSendElapseTime();
        if (isExternal)
        {
            return (Math.abs(timeSpan) > 120L);
        }
        else
        {
            if (AppFeatureConfig.isLongRevokeEnabled())
            {
                return (Math.abs(timeSpan) > 86400L);
            }
            else
            {
                return Math.abs(timeSpan) > 300L;
            }
        }
    }

    protected final boolean canRevoke()
    {
        int type = getType();
        LogUtil.debug("MessageListBaseItemView", "canRevoke", sendTime, type, convType, status);
        // Every condition must hold: within the time limit, not an app conversation, not forbidden
        // by MessageManager, not silent content, convType not 4, status 2 (sent), and the view
        // type among the listed codes. getMessageItem() is dereferenced without a check, so the
        // item must exist.
        return !isRevokeTimeExpired(ConversationEngine.getInstance().isExternalItem(conversationLocalId)) && !isConversationSpecial() && !MessageManager.isRevokeForbidden(null, conversationLocalId) && !getMessageItem().isSilentContent()
                && convType != 4
                && status == 2 && (15 == getType() || 1 == getType() || 2 == getType() || getType() == 0 || 10 == getType() || 3 == getType() || 12 == getType() || 17 == getType() || 46 == getType() || 127 == getType() || 31 == getType() || 55 == getType() || 83 == getType());
    }

    protected boolean isViewable()
    {
        T msg = getMessageItem();
        // An item that can't be found counts as viewable. Otherwise it must be neither expired nor
        // revoked.
        return null == msg || !msg.isExpired() && !msg.isRevoked();
    }

    /** Only a message that is viewable, normal and not still sending or failed can be forwarded. */
    protected boolean canForward()
    {
        return isViewable() && isMessageNormal() && !isSending() && !isSendFailed();
    }

    /** A message can be deleted once it has been found and is no longer being sent. */
    protected boolean canDelete()
    {
        return getMessageItem() != null && !isSending();
    }

    /**
     * The menu's "more" entry: asks the list to enter multi-select with this message checked (or
     * unchecked), through the same operation event as the checkbox.
     */
    protected final void showMoreActions(boolean checked)
    {
        postCheckState(checked);
    }

    protected boolean canFavorite()
    {
        T item = getMessageItem();
        // False when the item is missing. Otherwise the item decides.
        return item != null && item.canFavorite();
    }

    /**
     * Both first-time flags are read on every call, but only the flag of the kind asked for is
     * cleared, so the internal and external tips are each shown once.
     */
    private static boolean shouldShowRevokeTip(boolean isExternal)
    {
        boolean ret = ConfigFactory.getInstance().getCommonConfig().getBoolean("first_tip_revoke", true);
        if (ret && !isExternal)
        {
            ConfigFactory.getInstance().getCommonConfig().setBoolean("first_tip_revoke", false);
        }

        boolean flag = ConfigFactory.getInstance().getCommonConfig().getBoolean("first_tip_revoke_external", true);
        if (flag && isExternal)
        {
            ConfigFactory.getInstance().getCommonConfig().setBoolean("first_tip_revoke_external", false);
        }
        return !isExternal ? ret : flag;
    }

    protected final void revokeMessage(MessageItem2 item, final IRevokeMessageCallback callback)
    {
        // Publishes code 102 on the revoke topic as soon as the request is issued. Code 103
        // follows when the result arrives, after the caller's callback has run and after a failure
        // toast for any non-zero error code.
        MessageManager.getInstance().revokeMessage(item.getNativeMessage(), new IRevokeMessageCallback()
        {
            @Override
            public void onResult(int errCode, Message msg)
            {

                if (callback != null)
                {
                    callback.onResult(errCode, msg);
                }

                if (errCode != 0)
                {
                    ToastUtil.show(R.string.message_revoke_failed);
                }

                AppUtils.getEventCenter().publish("topic_message_list_message_revoke", 103, 0, 0, null);
            }
        });
        AppUtils.getEventCenter().publish("topic_message_list_message_revoke", 102, 0, 0, null);
    }

    protected final void revokeMessageWithTip()
    {
        // Looks the item up by conversation, local id and sub id. Without an item or its native
        // message it only logs and returns.
        final MessageItem2 messageItem = MessageManager.getInstance().getMessageItemById(conversationLocalId, localId, subId);
        if (messageItem == null || messageItem.getNativeMessage() == null)
        {
            LogUtil.warn("MessageListBaseItemView", "doRevoke");
            return;
        }
        final boolean isExternal = ConversationEngine.getInstance().isExternalItem(conversationLocalId);
        // An expired message gets a refusal dialog worded for external or internal conversations,
        // and no revoke is attempted.
        if (isRevokeTimeExpired(isExternal))
        {
            String text = isExternal ? AppUtils.getString(R.string.message_list_refuse_revoke_external) : AppUtils.getString(R.string.message_list_refuse_revoke);
            DialogUtil.showConfirmDialog(getContext(), null, text, AppUtils.getString(R.string.common_ok), null);
        }
        else
        {
            // shouldShowRevokeTip clears its first-time flag as it reads it, so it is called once
            // per attempt. Only the first attempt of each kind shows the confirmation, and later
            // ones revoke straight away.
            if (shouldShowRevokeTip(isExternal))
            {
                final String tip = isExternal ? AppUtils.getString(R.string.message_list_revoke_tip_external) : AppUtils.getString(R.string.message_list_revoke_tip);
                final DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        switch (which)
                        {
                            // The positive case falls into the negative case's break, which only
                            // ends the switch after revoking.
                            case DialogInterface.BUTTON_POSITIVE: {
                                MessageListBaseItemView.this.revokeMessage(messageItem, null);
                            }
                            case DialogInterface.BUTTON_NEGATIVE:
                                break;
                        }
                    }
                };
                DialogUtil.showSimpleDialog(getContext(), null, tip, AppUtils.getString(R.string.common_sure), null, onClickListener);
            }
            else
            {
                revokeMessage(messageItem, null);
            }
        }
    }

    protected final long getUserId()
    {
        // 0 when no user, or no user info, is bound.
        return mUser != null && mUser.getInfo() != null ? mUser.getInfo().remoteId : 0;
    }

    protected final boolean canRevokeFromMenu()
    {
        boolean external = ConversationEngine.getInstance().isExternalItem(conversationLocalId);
        // Refuses while the message is still sending, then defers to the time check for the
        // conversation kind.
        return !isSending() && canRevokeWithinTime(external);
    }

    private boolean canRevokeWithinTime(boolean isExternal)
    {
        if (isSentBySelf())
        {
            if (!isSentBySelf() || canRevoke())
            {
                return !isRevokeTimeExpired(isExternal);
            }
        }
        return true;
    }

    protected final void deleteMessage()
    {
        // Looks up both the conversation and the message at the moment of deletion.
        MessageManager.getInstance().deleteMessageInItem(getContext(), getConversationItem(), getMessageItem());
    }

    protected final void deleteItem()
    {
        StatisticsUtil.report(78502618, "delete_right_mouse", 1);
        // The count passed is 1, and only the positive button deletes. Any other button does
        // nothing.
        MessageManager.showDeleteConfirmDialog(getContext(), 1,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case DialogInterface.BUTTON_POSITIVE:
                                MessageListBaseItemView.this.deleteMessage();
                                break;
                            case DialogInterface.BUTTON_NEGATIVE:
                            default:
                                break;
                        }
                    }
                });
    }

    /**
     * The intent carries the remote id passed in, not mRemoteId. External groups get
     * ExternalGroupMessageReceiptDetailActivity and every other conversation, including an unknown
     * one, gets MessageReceiptDetailActivity. The activity class is chosen before the intent is
     * handed to launch.
     */
    protected final void openReceiptDetail(long remoteId) {
        LogUtil.debug("MessageListBaseItemView", "onReceiptDetailClicked", remoteId, localId);
        final ConversationItem item = getConversationItem();
        final Intent intent = new Intent();
        intent.putExtra("extra_key_message_remote_id", remoteId);
        intent.putExtra("extra_key_conversation_id", conversationLocalId);
        intent.putExtra("extra_key_message_sub_id", subId);
        if (item != null && item.isExternalGroup()) {
            intent.setClass(getContext(), ExternalGroupMessageReceiptDetailActivity.class);
        } else {
            intent.setClass(getContext(), MessageReceiptDetailActivity.class);
        }
        MessageReceiptDetailActivity.launch(getContext(), intent);
    }

    protected final boolean isSentBySelf()
    {
        // senderId stays 0 until setSenderId runs, so before that the comparison is against 0.
        return AccountManager.getLoginUserId() == senderId;
    }

    /**
     * Does nothing while sending. Otherwise getMessageItem() is dereferenced directly. An expired
     * message gets a dialog naming its kind (file, image, video or merged messages) with a delete
     * button. Any other message gets a list whose positions map to actions: 0 resends (labelled
     * retry when encryption failed) and 1 deletes.
     */
    protected final void handleStateViewClick()
    {
        if (!isSending())
        {
            String contentText = null;
            String titleText = null;

            T messageItem = getMessageItem();

            if (messageItem.isExpired())
            {
                String fileName = AppUtils.getString(R.string.common_file);
                if (messageItem.isImageType())
                {
                    fileName = AppUtils.getString(R.string.common_image);
                }
                else if (messageItem.isVideoType())
                {
                    fileName = AppUtils.getString(R.string.common_video);
                }
                else if (MessageItem2.isForwardContentType(messageItem.getContentType()))
                {
                    fileName = AppUtils.getString(R.string.message_list_merge_message_expired);
                }
                DialogUtil.showSimpleDialog(getContext(), titleText,
                        TextUtils.concat(fileName, AppUtils.getString(R.string.common_has_expired)),
                        AppUtils.getString(R.string.delete), AppUtils.getString(R.string.common_cancel),
                        new DialogInterface.OnClickListener()
                        {
                            @Override
                            public void onClick(DialogInterface dialog, int which)
                            {
                                switch (which)
                                {
                                    case DialogInterface.BUTTON_POSITIVE:
                                    {
                                        MessageManager.getInstance().deleteMessageByRemoteId(conversationLocalId, localId);
                                        break;
                                    }
                                    case DialogInterface.BUTTON_NEGATIVE:
                                    default:
                                    {
                                        break;
                                    }
                                }
                            }
                        });
            }
            else
            {
                boolean isEncryptFailed = messageItem.isEncryptFailed();
                final DialogUtil.ActionList actionList = new DialogUtil.ActionList();
                actionList.add(AppUtils.getString(isEncryptFailed ? R.string.common_re_try : R.string.resend), new Runnable()
                {
                    @Override
                    public void run()
                    {
                        resendMessage();
                    }
                });
                actionList.add(AppUtils.getString(R.string.delete), new Runnable()
                {
                    @Override
                    public void run()
                    {
                        MessageManager.getInstance().deleteMessageByRemoteId(conversationLocalId, localId);
                    }
                });

                // titleText is still null here, so the list only has a heading when encryption
                // failed.
                contentText = isEncryptFailed ? AppUtils.getString(R.string.encrypt_fail_to_send) : titleText;

                DialogUtil.showStringList(getContext(), contentText, actionList.getKeys(), new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        actionList.runAction(which);
                    }
                });
            }
        }
    }

    protected boolean canSelectMessage()
    {
        // Excludes special conversations, abnormal messages and hidden conversations.
        return !ConversationEngine.getInstance().isSpecialConversation(conversationLocalId)
                && !isAbnormalMessage()
                && !ConversationEngine.getInstance().isHiddenItem(conversationLocalId);
    }

    protected boolean canLongPressPhoto()
    {
        // Only for other people's messages in group conversations, and only when the conversation
        // is hidden or the message is selectable.
        return !isSentBySelf()
                && (ConversationEngine.getInstance().isGroupItem(conversationLocalId))
                && (isConversationHidden() || canSelectMessage());
    }

    protected final boolean isAvatarEnabled()
    {
        return false;
    }

    /**
     * Returns false for a revoked item. The first group of view types counts as text-like only
     * once status is 2 (sent), the second group counts regardless of status, and any other type is
     * false. Example: type 1 while sending (status 1) gives false, while type 6 while sending
     * gives true. The local messageType shadows the field and holds getType().
     */
    protected final boolean isTextLikeMessage()
    {
        boolean result = false;
        final T messageItem = getMessageItem();
        if (messageItem != null && messageItem.isRevoked())
        {
            return false;
        }
        int messageType = getType();
        if (messageType == 1 ||
                messageType == 10 ||
                messageType == 2 ||
                messageType == 0 ||
                messageType == 3 ||
                messageType == 12 ||
                messageType == 15 ||
                messageType == 17 ||
                messageType == 32 ||
                messageType == 34 ||
                messageType == 55 ||
                messageType == 64)
        {
            if (status == 2)
            {
                result = true;
            }
        }
        else if (messageType == 6 ||
                messageType == 11 ||
                messageType == 7 ||
                messageType == 5 ||
                messageType == 9 ||
                messageType == 13 ||
                messageType == 14 ||
                messageType == 18 ||
                messageType == 42 ||
                messageType == 41 ||
                messageType == 33 ||
                messageType == 35 ||
                messageType == 52 ||
                messageType == 54 ||
                messageType == 63)
        {
            result = true;
        }
        return result;
    }

    protected final boolean isMessageDisplayed()
    {
        // False while displayedMessageIds is still null, provided AppUtils.contains handles a null
        // collection.
        return AppUtils.contains(displayedMessageIds, Long.valueOf(localId));
    }

    /**
     * Acts only when the context is a SuperActivity. Starting shows the progress text and posts
     * what 100 after 60000 ms, and stopping removes any pending what 100 before dismissing.
     */
    protected final void setLoading(boolean isLoading)
    {
        if (getContext() instanceof SuperActivity)
        {
            final SuperActivity activity = (SuperActivity) getContext();
            if (isLoading)
            {
                activity.showProgress(AppUtils.getString(R.string.custom_dynamic_expression_add_tips));
                mHandler.sendEmptyMessageDelayed(100, 60000);
            }
            else
            {
                mHandler.removeMessages(100);
                activity.dismissProgress();
            }
        }
    }

    protected final void showProgress(String text)
    {
        Context context = getContext();
        if (context instanceof SuperActivity)
        {
            ((SuperActivity) context).showProgress(text);
        }
    }

    protected final void dismissProgress()
    {
        Context context = getContext();
        if (context instanceof SuperActivity)
        {
            ((SuperActivity) context).dismissProgress();
        }
    }

    protected boolean isWidthMatchParent()
    {
        return false;
    }

    public int getLayoutResId()
    {
        // Both layout getters delegate to overridable hooks that the constructor calls, so
        // overrides must not depend on subclass fields.
        return getContainerLayoutId();
    }

    protected int getContentViewId()
    {
        return getContentLayoutId();
    }

    /** The item's frame layout (avatar, title, state); 0 for none. */
    protected int getContainerLayoutId()
    {
        return 0;
    }

    /** The layout put into the frame's content view; 0 for none. */
    protected int getContentLayoutId()
    {
        return 0;
    }

    /** A view is outgoing unless an incoming subclass says otherwise. */
    protected boolean isIncoming()
    {
        return false;
    }

    /** The item's view type code. */
    public abstract int getType();

    protected final View getContentView()
    {
        return mContentView;
    }

    protected View getClickableView()
    {
        return getContentView();
    }

    /**
     * Copies debug info and records the long-pressed message, then calls showLongClickMenu, whose
     * default repeats those two steps. The return value, canShowContextMenu, tells onLongClick
     * whether the press was consumed.
     */
    protected boolean onItemLongClick()
    {
        Log.d("MessageListBaseItemView", "onItemLongClick");
        copyDebugInfo();
        MessageManager.setLongPressedMessage(localId, subId);
        showLongClickMenu();
        return canShowContextMenu();
    }

    protected final void copyDebugInfo()
    {
        // Only a non-release build with debug info enabled copies the item's text to the clipboard
        // and shows a toast.
        if (!AppConfig.isRelease && AppConfig.isDebugInfoEnabled)
        {
            MessageItem2 item = getMessageItem();
            if (item != null)
            {
                AppUtils.copyToClipboard("message_debug_label", item.toString());
                ToastUtil.show(R.string.debug_info_copy_to_clipboard);
            }
        }
    }

    protected boolean isItemClickable()
    {
        // Both click getters read enableLongClick, but initView consults them only once, in the
        // constructor. A later setEnableLongClick changes onLongClick and touch interception but
        // does not rewire the listeners.
        return enableLongClick;
    }

    protected boolean isLongClickEnabled()
    {
        return enableLongClick;
    }

    protected void onItemClick()
    {
    }

    protected boolean canShowContextMenu()
    {
        // Content type 34 never gets the menu. Otherwise the text flag in messageFlags, a debug
        // build or the debug-mode setting allows it.
        return contentType != 34
                && (MessageItem2.isTextType2(messageFlags) || AppUtils.isDebugBuild || SettingItem.debugMode.get());
    }

    protected void showLongClickMenu()
    {
        copyDebugInfo();
        MessageManager.setLongPressedMessage(localId, subId);
    }

    /**
     * Inflates on a show-true call but never changes visibility. Callers wrap it in
     * ViewUtil.setVisible.
     */
    protected final MessageListItemViewBottomBar getBottomBar(boolean show)
    {
        if (bottomBar == null && show)
        {
            bottomBar = (MessageListItemViewBottomBar) ViewUtil.findStubbedView(MessageListBaseItemView.this, R.id.vs_message_list_item_bottom_bar, R.id.message_list_item_bottom_bar);
        }
        return bottomBar;
    }

    /**
     * Status 1 shows the sending state and status 3 shows the failed state and routes its clicks
     * to this row. Any other status hides an existing state view without creating one. setStatus
     * clears that listener, so setStatus must run before this.
     */
    protected final void setCommonStatus(int status)
    {
        switch (status)
        {
            case 1:
            {
                getStateView(true).setState(MessageCommonStateView.CommonState.COMMON_STATE_SENDING);
                break;
            }
            case 3:
            {
                getStateView(true).setState(MessageCommonStateView.CommonState.COMMON_STATE_SEND_FAILED);
                getStateView(true).setOnClickListener(this);
                break;
            }
            default:
            {
                ViewUtil.hide(getStateView(false));
                break;
            }
        }
    }

    /**
     * Receives clicks on any view other than the row, the clickable view and the avatar. Its
     * result is ignored by onClick.
     */
    protected boolean handleViewClick(View view)
    {
        // Returning false means the default handles none of them.
        return false;
    }

    @Override
    public void setSenderId(long senderId)
    {
        this.senderId = senderId;
    }

    /**
     * Reads canSelectMessage and canLongPressPhoto, so conversationLocalId and senderId should
     * already be set. A defaultImageId below 1 falls back to the generic contact avatar.
     */
    @Override
    public void setPhotoImage(String url, int defaultImageId)
    {
        if (getPhotoImageView() != null)
        {
            getPhotoImageView().setRoundedCornerMode(true, roundCornerRadius);
            if (canSelectMessage())
            {
                getPhotoImageView().setOnClickListener(this);
                getPhotoImageView().setDefaultClickedMask(true);
            }
            else
            {
                getPhotoImageView().setOnClickListener(null);
                getPhotoImageView().setDefaultClickedMask(false);
            }
            if (canLongPressPhoto())
            {
                getPhotoImageView().setOnLongClickListener(this);
            }
            else
            {
                getPhotoImageView().setOnLongClickListener(null);
            }
            getPhotoImageView().setContact(url,
                    defaultImageId < 1 ? R.drawable.contact_avatar_default : defaultImageId);
        }
    }

    @Override
    public void setTitle(CharSequence title)
    {
        // Hides the title when titles are off or the text is empty. Otherwise the text is set only
        // if ViewUtil.setVisible reports success, for example when the view exists.
        if (isTitleVisible() && !TextUtils.isEmpty(title))
        {
            if (ViewUtil.setVisible(getTitleView(), true))
            {
                getTitleView().setText(title);
            }
        }
        else
        {
            ViewUtil.hide(getTitleView());
        }
    }

    @Override
    public void setTitle(CharSequence title, CharSequence rightTitle)
    {
        if (isTitleVisible() && !TextUtils.isEmpty(title))
        {
            if (ViewUtil.setVisible(getNewTitleView(), true))
            {
                // The right-hand part goes through toStringSafe before being set, so a null
                // rightTitle is converted rather than passed on.
                getNewTitleView().setText(title, StringUtils2.toStringSafe(rightTitle));
            }
        }
        else
        {
            ViewUtil.hide(getNewTitleView());
        }
    }

    @Override
    public void setTitleSuffixIcon(int drawableResId)
    {
        // Applies only while the new title view is visible, so it has to follow setTitle(title,
        // rightTitle).
        if (ViewUtil.isVisible(getNewTitleView()))
        {
            getNewTitleView().setRightRightDrawable(drawableResId);
        }
    }

    public MessageListBaseItemView(Context context, AttributeSet attr)
    {
        super(context, attr);
        // Skips the resource lookup when the view is built by a layout editor.
        if (!isInEditMode())
        {
            roundCornerRadius = AppUtils.getDimensionPixelSize2(R.dimen.message_item_image_round_corner_radius);
        }
        final LayoutInflater inflater = LayoutInflater.from(context);
        initLayout(inflater);
        bindView();
        initData(context, attr);
        initView();
    }

    public MessageListBaseItemView(Context context)
    {
        this(context, null);

        // The id is set only on this path, after the full constructor chain has run.
        setId(R.id.common_message_item);
    }

    /**
     * Inflates the container layout into this view. If both the container and the content ids are
     * positive, the content layout is then found or inflated under the content-view id. A subclass
     * with a container but no content id ends with mContentView null.
     */
    public View initLayout(LayoutInflater inflater)
    {
        View content = null;
        if (getLayoutResId() > 0)
        {
            content = inflater.inflate(getLayoutResId(), this);
        }
        if (content != null && getContentViewId() > 0)
        {
            mContentView = ViewUtil.findOrInflateView(content, R.id.message_list_content_view,
                    R.id.message_list_content_view, getContentViewId());
        }

        return content;
    }

    public void bindView()
    {
    }

    public void initData(Context context, AttributeSet attrs)
    {
        // Bound to the main looper, so callbacks to handleMessage run on the UI thread whatever
        // thread created the row.
        mHandler = new Handler(Looper.getMainLooper(), this);
    }

    /**
     * Attaches click and long-click listeners to the clickable view once. It then sets the content
     * view's width to MATCH_PARENT or WRAP_CONTENT, creating list layout params with wrap-content
     * height when none exist.
     */
    public void initView()
    {
        final View clickable = getClickableView();
        if (clickable != null)
        {
            if (isItemClickable())
            {
                clickable.setOnClickListener(this);
            }
            if (isLongClickEnabled())
            {
                clickable.setOnLongClickListener(this);
            }
        }
        if (getContentView() != null)
        {
            ViewGroup.LayoutParams layoutParams = getContentView().getLayoutParams();
            if (layoutParams == null)
            {
                layoutParams = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            layoutParams.width = isWidthMatchParent() ? ViewGroup.LayoutParams.MATCH_PARENT
                    : ViewGroup.LayoutParams.WRAP_CONTENT;
            getContentView().setLayoutParams(layoutParams);
        }
    }


    @Override
    public void setStatus(int statusOrigin)
    {
        // Removes old click listeners from the status and state views, so a row reused for another
        // message does not keep a failed-state handler. setCommonStatus puts one back for status
        // 3.
        status = statusOrigin;
        if (getMessageStatusView() != null)
        {
            getMessageStatusView().setOnClickListener(null);
        }
        if (getStateView(false) != null)
        {
            getStateView(false).setOnClickListener(null);
        }
    }

    @Override
    public void setIds(long conversationLocalId, long conversationRemoteId, long localId, int subId, long remoteId, long extraRemoteId)
    {
        this.conversationLocalId = conversationLocalId;
        this.localId = localId;
        this.subId = subId;
        mRemoteId = remoteId;
        this.extraRemoteId = extraRemoteId;
        this.conversationRemoteId = conversationRemoteId;
    }

    @Override
    public void setTime(String time)
    {
        // An empty time only updates a header that already exists. A non-empty time creates and
        // shows the header before writing it.
        if (TextUtils.isEmpty(time))
        {
            if (getHeaderView(false) != null)
            {
                getHeaderView(false).setTimeDescription(time);
            }
        }
        else
        {
            ViewUtil.show(getHeaderView(true));
            if (ViewUtil.isVisible(getHeaderView(false)))
            {
                getHeaderView(true).setTimeDescription(time);
            }
        }

    }

    @Override
    public void setTime(long sendTime, long receiveTime)
    {
        // These times feed getSendElapseTime and so every revoke time check.
        this.sendTime = sendTime;
        this.receiveTime = receiveTime;
    }

    @Override
    public void setUser(User user)
    {
        // Replaces the reference only when a different object is passed.
        if (mUser != user)
        {
            mUser = user;
        }
    }

    @Override
    public void onClick(View v)
    {
        Log.d("MessageListBaseItemView", "className: " + getClass().getSimpleName() + "onClick, msgId: " + localId);
        // The row receives clicks only while setEditMode has set this as its listener, and then a
        // click toggles selection.
        if (v == this)
        {
            toggleSelected();
        }
        else if (getClickableView() == v)
        {
            onItemClick();
        }
        else
        {
            switch (v.getId())
            {
                case R.id.message_list_photo_image:
                {
                    // An avatar tap runs onContentClicked, which decides between the app menu, a
                    // profile or the settings.
                    onContentClicked();
                    break;
                }
                default:
                {
                    handleViewClick(v);
                    break;
                }
            }
        }
    }

    @Override
    public boolean onLongClick(View v)
    {
        Log.d("MessageListBaseItemView", this.getClass().getSimpleName() + "onLongClick");
        boolean result = false;
        // The content view is matched by identity or by id, so a subclass clickable view and the
        // standard content view both lead to onItemLongClick. A disabled long click returns false
        // and lets the press pass on.
        if (getClickableView() == v || R.id.message_list_content_view == v.getId())
        {
            result = isLongClickEnabled() ? onItemLongClick() : false;
        }
        else
        {
            switch (v.getId())
            {
                case R.id.message_list_photo_image:
                {
                    // An avatar long press always reports consumed, even when only the warning
                    // dialog appears.
                    onAtClicked();
                    result = true;
                    break;
                }
            }
        }

        return result;
    }

    @Override
    public void setNewMessagePivot(boolean isPivot)
    {
        // The tip ViewStub is inflated once, on the first true. A false before that leaves
        // newMessageTipView null.
        if (newMessageTipView == null && isPivot)
        {
            final ViewStub stub = (ViewStub) findViewById(R.id.vs_new_message_tip_view);
            if (stub != null)
            {
                newMessageTipView = stub.inflate();
            }
        }
        ViewUtil.setVisibilityAndCheck(newMessageTipView, isPivot ? View.VISIBLE : View.GONE);
        // Showing the pivot creates the header and turns its separator on. Hiding it clears the
        // separator only if a header already exists.
        if (isPivot)
        {
            ViewUtil.show(getHeaderView(true));
            if (ViewUtil.isVisible(getHeaderView(false)))
            {
                getHeaderView(true).setNewMessageSeperatorVisible(true);
            }
        }
        else
        {
            if (getHeaderView(false) != null)
            {
                getHeaderView(false).setNewMessageSeperatorVisible(false);
            }
        }
    }

    @Override
    public void setContentType(int contentType)
    {
        this.contentType = contentType;
    }

    @Override
    public void setMessagetType(int type)
    {
        messageType = type;
    }

    @Override
    public void setExtraState(int extraContentType, CharSequence extraAbstract, boolean mute,
                              boolean centerContent, CharSequence desc, int favoriteId, Message msg, boolean top, boolean task,
                              int conversationType, long learnId, boolean at, int questionCount, boolean hasUnreadAnswer, int messageFlags, boolean releaseContent, boolean releaseAbstract)
    {
        // Of all the arguments, only the mute flag (as extraFlag) and messageFlags are kept here.
        extraFlag = mute;
        this.messageFlags = messageFlags;
    }

    @Override
    public void setEnableLongClick(boolean enable)
    {
        enableLongClick = enable;
    }

    @Override
    public void setEditMode(boolean editMode)
    {
        // The flag holds only for a sent or failed message with the text flag, so setStatus and
        // setExtraState must come first. Example: a request with status 1 yields false and hides
        // the checkbox.
        this.editMode = editMode && (isSent() || isSendFailed()) && MessageItem2.isTextType2(messageFlags);
        if (this.editMode)
        {
            ViewUtil.show(getCheckBox(true));
            setOnClickListener(this);
        }
        else
        {
            ViewUtil.hide(getCheckBox(false));
            setOnClickListener(null);
        }
    }

    public void setVoiceUnRead(boolean unread)
    {
    }

    protected void startBigTextActivity(Context context, MessageID messageID, CharSequence contentText)
    {
        // Passes -1 as the launch's integer argument for every message.
        ShowBigTextActivity.launch(context, contentText, -1, messageID);
    }

    private boolean shouldInterceptTouch()
    {
        // While true, onInterceptTouchEvent takes every touch from the children, so the content
        // and avatar listeners stop firing and the row handles the gesture itself.
        return editMode || !enableLongClick || hasClickListener;
    }

    protected boolean isFirstItem()
    {
        return firstItem;
    }

    protected boolean isOnlyItem()
    {
        return onlyItem;
    }

    protected boolean isLast()
    {
        return lastItem;
    }

    @Override
    public void setOnClickListener(OnClickListener clickListener)
    {
        // Recorded before delegating so interception reflects the listener that is now in place.
        hasClickListener = clickListener != null;
        super.setOnClickListener(clickListener);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent)
    {
        return shouldInterceptTouch() || super.onInterceptTouchEvent(motionEvent);
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent)
    {
        // super still runs so the row's own click listener fires, but the event counts as consumed
        // only while interception is on.
        super.onTouchEvent(motionEvent);
        return shouldInterceptTouch();
    }

    /**
     * Ignores resource ids of 0 or below. Unlike setPhotoImage, it always installs the avatar
     * click listener, whether or not the message is selectable.
     */
    public void setImageResource(int resid)
    {
        if (getPhotoImageView() != null && resid > 0)
        {
            getPhotoImageView().setRoundedCornerMode(true, roundCornerRadius);
            getPhotoImageView().setOnClickListener(this);
            getPhotoImageView().setImageResource(resid);
        }
    }

    @Override
    public void setConvType(int convType)
    {
        this.convType = convType;
    }

    @Override
    public void setExtraContentType(int extraContentType)
    {
        this.extraContentType = extraContentType;
    }

    @Override
    public void setDisplayedMessage(Collection<Long> ids)
    {
        displayedMessageIds = ids;
    }

    @Override
    public boolean handleMessage(android.os.Message msg)
    {
        // The switch has no cases, so every message, including setLoading's what 100, returns
        // false.
        switch (msg.what)
        {
        }
        return false;
    }

    public void setMessageSavedDataDelegate(MessageSavedDataDelegate delegate)
    {
        messageSavedDataDelegate = delegate;
    }

    final void setSavedData(Object savedData)
    {
        // Stores per message by localId, so data follows the message rather than the reused view.
        messageSavedDataDelegate.saveData(localId, savedData);
    }

    final Object getSavedData()
    {
        return messageSavedDataDelegate.getData(localId);
    }

    /**
     * Chooses the bottom bar by priority. A source app with an icon url loads that icon. A
     * matching app id shows the fixed icon and label. If neither applies, an unsupported source
     * hides the bar, a supported one with extra type 65537 or 65538 shows the desktop icon, and
     * anything else hides it.
     */
    @Override
    public void setSourceApp(final WwMessage.ExtraSourceApp sourceApp, long extraMsgType)
    {
        final String appId = sourceApp == null ? "" : sourceApp.appid;

        if (null != sourceApp &&
                !TextUtils.isEmpty(sourceApp.iconurl) &&
                ViewUtil.setVisible(getBottomBar(true), true))
        {
            // Captures the local id at request time. A row rebound to another message before the
            // icon arrives then drops the result.
            final long curLocalId = localId;
            GlideImageLoader.buildDrawableRequestByType(getContext(), sourceApp.iconurl, -1, 3, new ImageLoadListener() {
                @Override
                public boolean onResourceReady(Object resource,
                                               Object model,
                                               Target target,
                                               DataSource dataSource,
                                               boolean isFirstResource) {
                    return onDrawableReady((Drawable) resource, model, target, dataSource, isFirstResource);
                }

                public boolean onDrawableReady(Drawable resource,
                                               Object model,
                                               Target<Drawable> target,
                                               DataSource dataSource,
                                               boolean isFirstResource) {
                    if (curLocalId == localId && resource != null) {
                        getBottomBar(true).setContent(resource, sourceApp.name);
                    }

                    return false;
                }
            }).submit();
        }
        else if (TextUtils.equals(appId, "<WECHAT_SOURCE_APP_ID>") && ViewUtil.setVisible(getBottomBar(true), true))
        {
            getBottomBar(true).setContent(R.drawable.message_list_item_bottom_bar_wechat_icon,
                    AppUtils.getString(R.string.message_list_item_from_wechat));
        }
        else
        {
            if (!isSourceAppSupported())
            {
                ViewUtil.hide(getBottomBar(false));
            }
            else if ((65538L == extraMsgType || 65537L == extraMsgType) &&
                    ViewUtil.setVisible(getBottomBar(true), true))
            {
                getBottomBar(true).setContent(R.drawable.message_list_item_bottom_bar_pc_icon,
                        AppUtils.getString(R.string.message_list_item_file_from_destop));
            }
            else
            {
                ViewUtil.hide(getBottomBar(false));
            }
        }
    }

    /**
     * Returns the contentType field unless it is 0, and in that case the stored item's type. Any
     * failure, such as a missing item, leaves 0. Example: an unset field of -1 returns -1 without
     * a lookup.
     */
    public int getContentTypeSafely()
    {
        int ret = 0;
        if (contentType != 0)
        {
            ret = contentType;
        }
        else
        {
            try
            {
                ret = getMessageItem().getContentType();
            }
            catch (Exception e)
            {
            }

        }
        return ret;
    }

    @Override
    public void onBindItem(ConversationItem c, MessageItem2 item)
    {
        if (item != null)
        {
            sameSenderPrev = item.isEncrypted();
            sameSenderNext = item.isDecryptSucceeded();
        }
    }

    @Override
    public void setLocationState(boolean isLast, boolean isFirst, boolean isOnly)
    {
        // Stored for subclasses, which read the values through isLast, isFirstItem and isOnlyItem.
        this.lastItem = isLast;
        this.firstItem = isFirst;
        this.onlyItem = isOnly;
    }

    protected int getBackgroundResourceId()
    {
        return backgroundResId;
    }

    protected View getBackgroundView()
    {
        return null;
    }

    protected void showDebugInfo()
    {
        // Shows the subclass's simple name, a line separator and the item's text, but only when
        // the item exists.
        final T item = getMessageItem();
        if (item != null)
        {
            DebugInfoActivity.show(getContext(), getClass().getSimpleName() + StringUtils2.lineSeparator() + item.toString());
        }
    }

    /**
     * Returns null when the context is not an Activity, because the failed cast is caught.
     */
    public Activity getActivity() {

        Activity activity = null;
        try {
            activity = (Activity) getContext();
        } catch (Throwable t) {
        }
        return activity;
    }

    protected boolean isSourceAppSupported()
    {
        // Subclasses return false to hide the desktop-source bar in setSourceApp's fallback
        // branch.
        return true;
    }
}
