/*
 * Abstract message-list row for text messages: it binds the message text and its link mask into a
 * lazily found text view, and offers a long-press action list, double-tap full-text view, a
 * reminder footer and a flashing highlight. setExtraState stores the reminder state in extraState,
 * and that value drives the footer's look, canRemind and whether a highlight may play.
 * addHighlightId queues remote ids in a static set shared by every row. A row whose remote id is
 * queued plays the highlight once, on its next onLayout or on a matching event, and only while
 * extraState is nonzero. Subclasses supply the two backgrounds that are swapped while the
 * highlight runs.
 */
package com.tencent.wework.msg.views;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.tencent.mail.calendar.view.DatePickerViewGroup;
import com.tencent.mail.calendar.view.PopupFrame;
import com.tencent.wework.common.controller.CommonAppConvMenuActivity;
import com.tencent.wework.common.utils.StatisticsUtil;
import com.tencent.wework.contact.model.UserSceneType;
import com.tencent.wework.foundation.callback.IAddMessageAlertCallback;
import com.tencent.wework.foundation.callback.ICancelMessageAlertCallback;
import com.tencent.wework.foundation.model.Message;
import com.tencent.wework.msg.controller.ShowBigTextActivity;
import com.tencent.wework.msg.model.ConversationItem;
import com.tencent.wework.msg.model.IMessageItemDefine;
import com.zhengwu.wuhan.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;

import unnamed.FavoriteManager;
import unnamed.TpfEventListener;
import unnamed.TimePickerDialog;
import unnamed.MenuItem2;
import unnamed.DialogUtil;
import unnamed.StringUtils2;
import unnamed.ToastUtil;
import unnamed.ViewUtil;
import unnamed.LogUtil;
import unnamed.SettingItem;
import unnamed.AppUtils;
import unnamed.CustomListDialog;
import unnamed.CheckinUtils;
import unnamed.EnterpriseManager;
import unnamed.ConversationEngine;
import unnamed.MessageItem2;
import unnamed.MessageManager;
import unnamed.RemindManager;

public abstract class MessageListTextBaseItemView extends MessageListCommonItemView implements GestureDetector.OnDoubleTapListener,
        GestureDetector.OnGestureListener, View.OnTouchListener, TpfEventListener, DatePickerViewGroup.OnDateTimeListener, PopupFrame.OnButtonClickListener {
    /**
     * The single topic passed to addObserver; onTPFEvent compares against the same literal.
     */
    private static final String[] TOPICS = new String[]{"event_topic_message_item_operation"};
    /**
     * Static, so it is shared by all rows; it is created on the first addHighlightId call, and an
     * id leaves it when its highlight starts or when a row with that id lays out with no extra
     * state.
     */
    private static HashSet<Long> highlightRemoteIds = null;
    /**
     * Built on the first touch in onTouch, not in the constructor.
     */
    protected GestureDetector gestureDetector = null;
    /**
     * Stays null until getFooterView(true) inflates the stub.
     */
    private MessageListItemFooterView footerView = null;
    private MessageItemTextView contentTextView = null;
    private View contentContainerView = null;
    protected CharSequence extraText = "";
    /**
     * Stays null when the context is not an Activity; showRemindPopup then does nothing.
     */
    private TimePickerDialog remindPopup = null;
    /**
     * Zero means no reminder state; 1 is what isPrivate tests for. Written only by setExtraState.
     */
    private int extraState = 0;
    private View animationView = null;
    private AlphaAnimation highlightAnimation = null;
    /**
     * The text view's original padding, captured on its first lookup and put back by
     * updateContentBackground, because setting a background resource can replace a view's padding
     * with the drawable's.
     */
    private Rect contentPadding = new Rect();

    /**
     * The row itself serves as both the date-time listener and the popup button listener of the
     * picker.
     */
    public MessageListTextBaseItemView(final Context context) {
        super(context);
        if ((getContext() instanceof Activity)) {
            remindPopup = new TimePickerDialog(((Activity) getContext()), this, this);
        }
    }

    /**
     * With force false this returns whatever exists, possibly null, without inflating or showing
     * anything. With force true it inflates the stub on the first call only, since a ViewStub
     * inflates once, and makes the footer visible.
     */
    private MessageListItemFooterView getFooterView(final boolean force) {
        if (footerView == null && force) {
            footerView = (MessageListItemFooterView) ((ViewStub) findViewById(R.id.vs_message_list_item_footer_view)).inflate();
        }
        if (force) {
            ViewUtil.show(footerView);
        }
        return footerView;
    }

    /**
     * The first call wires this row as the touch and long-click listener and records the padding.
     * Code that reads contentTextView directly depends on this method having run first.
     */
    public final MessageItemTextView getMessageContentTV() {
        if (contentTextView == null) {
            contentTextView = (MessageItemTextView) this.findViewById(R.id.message_content);
            contentTextView.setOnTouchListener(this);
            contentTextView.setOnLongClickListener(this);

            contentPadding.left = contentTextView.getPaddingLeft();
            contentPadding.top = contentTextView.getPaddingTop();
            contentPadding.right = contentTextView.getPaddingRight();
            contentPadding.bottom = contentTextView.getPaddingBottom();

            // The scene type is set only on this first lookup; later changes to sceneType do not
            // reach the text view.
            this.contentTextView.setUserSceneType(new UserSceneType(this.sceneType));
        }
        return contentTextView;
    }

    public final View getMessageContentContainerView() {
        if (contentContainerView == null) {
            contentContainerView = this.findViewById(R.id.message_list_text_item_content_container);
        }
        return contentContainerView;
    }

    /**
     * With force false this returns null until a forced call has happened. The forced call
     * inflates the stub, hides it and builds the animation: alpha 0.1 to 1.0 in 250 ms, repeated 5
     * times in reverse mode, giving six passes of about 1.5 s in all.
     */
    protected final View getAnimationView(boolean force) {
        if (animationView == null && force) {
            animationView = ViewUtil.findStubbedView(this, R.id.vs_message_list_text_animation_view, R.id.message_list_text_animation_view);
            ViewUtil.setVisibilityAndCheck(animationView, View.INVISIBLE);

            highlightAnimation = new AlphaAnimation(0.1f, 1.0f);
            highlightAnimation.setDuration(250);
            highlightAnimation.setRepeatCount(5);
            highlightAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
            highlightAnimation.setRepeatMode(Animation.REVERSE);
            highlightAnimation.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {
                    LogUtil.debug("MessageListTextBaseItemView", "onAnimationStart");
                    // While the animation runs, the text view's own background is removed and the
                    // container's background is shown; onAnimationEnd swaps them back.
                    updateContentBackground(false);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    LogUtil.debug("MessageListTextBaseItemView", "onAnimationEnd");
                    updateContentBackground(true);
                }
            });
        }
        return animationView;
    }

    //--------------- 视图功能区B：基本展示 --------->

    @Override
    public void onBindItem(ConversationItem conversationItem, MessageItem2 messageItem) {
        super.onBindItem(conversationItem, messageItem);
        // The link mask is added before the text is set, so the new text is set with the mask
        // already in place.
        setAutoLinkMask(messageItem.getAutoLinkMask());
        setContent(messageItem.getContent());
    }

    public void setContent(CharSequence content) {
        // The text is changed only when the content view is visible; a hidden view keeps its
        // previous text.
        if (ViewUtil.isVisible(getMessageContentTV())) {
            getMessageContentTV().setText(content);
        }
    }

    public void setAutoLinkMask(final int linkMask) {
        if (ViewUtil.isVisible(getMessageContentTV())) {
            getMessageContentTV().addAutoLinkMask(linkMask);
        }
    }

    //--------------- 视图功能区C：长按交互处理 --------->

    @Override
    protected boolean canShowContextMenu() {
        // No menu is shown for check-in conversations, for the conversation matched with id 10041,
        // or for service-code messages. In every other case the superclass decides.
        if(CheckinUtils.isCheckInConversationId(conversationRemoteId) || ConversationItem.isTypeAndIds(convType, senderId, 10041L)){
            return false;
        }
        final MessageItem2 message = getMessageItem();
        if(message != null && message.isServiceCode()){
            return false;
        }
        return super.canShowContextMenu();
    }

    @Override
    protected void onCopyMenuClicked() {
        super.onCopyMenuClicked();
        // This copies the text view's current text, read through the field that
        // getMessageContentTV fills, not the message model.
        AppUtils.copyText("message_text", contentTextView.getText().toString());
    }

    /**
     * 收藏
     */
    @Override
    protected void onCollectMenuClicked() {
        super.onCollectMenuClicked();
        MessageItem2 messageItem = getMessageItem();
        if (messageItem != null) {
            // This assumes the context is an Activity and saves the message's text as a text
            // favorite.
            FavoriteManager.getInstance().addTextFavorite(((Activity) getContext()), sceneType, StringUtils2.toStringSafe(messageItem.getContentText2()));
        }
    }

    @Override
    protected void showLongClickMenu() {
        // When the menu is not allowed, the method returns before the superclass hook and before
        // any dialog is shown.
        if (canShowContextMenu()) {
            super.showLongClickMenu();
        }
        else{
            return;
        }

        final DialogUtil.ActionList actions = this.getMoreOperationAction();

        // The index that is tapped runs the action added at that position in
        // getMoreOperationAction.
        DialogUtil.showStringList(getContext(), null, actions.getKeys(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, final int which) {
                actions.runAction(which);
            }
        });
    }

    /**
     * Copy always comes first; for content type 78 it is the only entry. For other types the
     * entries follow in this fixed order as their checks pass. Example: a message that can be
     * deleted but not favorited, reminded or revoked yields Copy, Forward, More, Delete at indexes
     * 0 to 3.
     */
    private DialogUtil.ActionList getMoreOperationAction() {
        final DialogUtil.ActionList actions = new DialogUtil.ActionList();

        actions.add(AppUtils.getString(R.string.copy), new Runnable() {
            @Override
            public void run() {
                onCopyMenuClicked();
                ToastUtil.show(R.string.has_copied, 1);
            }
        });

        if(getMessageContentType() != 78) {
            actions.add(AppUtils.getString(R.string.forward), new Runnable() {
                @Override
                public void run() {
                    forwardMessage();
                }
            });

            if (canFavorite()) {
                actions.add(AppUtils.getString(R.string.make_favorite), new Runnable() {
                    @Override
                    public void run() {
                        MessageItem2 messageItem = getMessageItem();
                        if (messageItem != null) {
                            // Content type 37 is saved through onCollectMenuClicked as plain text;
                            // every other type goes through favoriteMessage.
                            if (messageItem.getContentType() == 37) {
                                onCollectMenuClicked();
                            } else {
                                favoriteMessage();
                            }
                        }
                    }
                });
            }

            if (canRemind()) {
                // When a reminder state already exists, the label changes to the edit wording.
                actions.add(hasExtraState() ? AppUtils.getString(R.string.reminder_edit) : AppUtils.getString(R.string.reminder), new Runnable() {
                    @Override
                    public void run() {
                        showRemindOptions();
                    }
                });
            }

            if (canRevoke()) {
                actions.add(AppUtils.getString(R.string.revoke), new Runnable() {
                    @Override
                    public void run() {
                        revokeMessageWithTip();
                    }
                });
            }

            actions.add(AppUtils.getString(R.string.more), new Runnable() {
                @Override
                public void run() {
                    showMoreActions(true);
                }
            });
            if (canDelete()) {
                actions.add(AppUtils.getString(R.string.delete), new Runnable() {
                    @Override
                    public void run() {
                        deleteMessage();
                    }
                });
            }
            if (AppUtils.debugMode || SettingItem.debugMode.get().booleanValue()) {
                actions.add(AppUtils.getString(R.string.debug_info), new Runnable() {
                    @Override
                    public void run() {
                        showDebugInfo();
                    }
                });
            }
        }

        return actions;
    }

    /**
     * The four shortcut items carry ids 1 to 4, which onItemSelected switches on. The list is
     * built even when editing, where it goes unused.
     */
    private void showRemindOptions() {
        final List<MenuItem2> menuItems = new ArrayList<MenuItem2>();

        menuItems.add(new MenuItem2(AppUtils.getString(R.string.remind_shortcut_option_later), 1));
        menuItems.add(new MenuItem2(AppUtils.getString(R.string.remind_shortcut_option_tomorrow_am), 2));
        menuItems.add(new MenuItem2(AppUtils.getString(R.string.remind_shortcut_option_tomorrow_pm), 3));
        menuItems.add(new MenuItem2(AppUtils.getString(R.string.remind_shortcut_option_time_pick), 4));

        // When a reminder already exists, the shortcuts are skipped and the picker opens in edit
        // mode.
        if (hasExtraState()) {
            // 再次编辑提醒，直接弹日期选择框
            showRemindPopup(true);
        } else {
            StatisticsUtil.report(78502618, "remind_right_mouse", 1);

            DialogUtil.showItemList(getContext(), null, menuItems, new CustomListDialog.ItemSelectionListener() {
                @Override
                public void onItemSelected(MenuItem2 item) {
                    switch (item.id) {
                        case 1:
                            // Ids 1 to 3 pass their own id to computeRemindTime and use the time
                            // it returns; id 4 opens the picker in create mode instead.
                            createRemind(RemindManager.getInstance().computeRemindTime(1));
                            break;

                        case 2:
                            createRemind(RemindManager.getInstance().computeRemindTime(2));
                            break;

                        case 3:
                            createRemind(RemindManager.getInstance().computeRemindTime(3));
                            break;

                        case 4:
                            showRemindPopup(false);
                            break;
                    }
                }
            });
        }
    }

    private void showRemindPopup(final boolean isEditing) {
        if (remindPopup != null) {
            remindPopup.show(isEditing);
        }
    }

    /**
     * The message is looked up by scene, conversation local id and local id, and the method
     * returns if it is missing. Its conversation is then found by the message's conversation id,
     * and the alert is added with the message summary as its text. The callback's result is only
     * logged.
     */
    private void createRemind(final long remindTime) {
        if (MessageManager.getInstance().getMessageItemById(sceneType, conversationLocalId, localId) == null)
            return;

        MessageItem2 message = MessageManager.getInstance().getMessageItemById(sceneType, conversationLocalId, localId);
        if (message != null) {
            ConversationItem conversationItem = ConversationEngine.getInstance().findItemById(message.getConversationId());

            if (conversationItem != null) {
                MessageManager.getInstance().addMessageAlert(conversationItem.getConversation(), message.getMessageId(), remindTime, StringUtils2.toStringSafe(message.getSummary()), new IAddMessageAlertCallback() {
                    @Override
                    public void onResult(final int result) {
                        LogUtil.debug("MessageListTextBaseItemView", "onCreateRemind", result);
                    }
                });
            }
        }
    }

    /**
     * This needs a text message with a remote id above 0, and either no reminder state, a private
     * state (1), or a message sent by this user. Example: extraState 2 on someone else's message
     * gives false; extraState 1 gives true.
     */
    protected final boolean canRemind() {
        final MessageItem2 message = getMessageItem();
        return (message != null ? message.isTextContent() && message.getRemoteId() > 0 : false) && (!hasExtraState() || isPrivate() || isSentBySelf());
    }

    protected final boolean hasExtraState() {
        return extraState != 0;
    }

    protected final boolean isPrivate() {
        return (1 == extraState);
    }

    //--------------- 视图功能区E：添加高亮动画 --------->

    public static void addHighlightId(final long remoteId) {
        if (highlightRemoteIds == null) {
            highlightRemoteIds = new HashSet<Long>();
        }
        highlightRemoteIds.add(remoteId);
    }

    //--------------- 视图功能区B：OnTouch接口实现 --------->

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Long press is turned off in the detector, so long presses reach the text view's
        // OnLongClickListener, which is this row's onLongClick.
        if (gestureDetector == null) {
            gestureDetector = new GestureDetector(getContext(), this);
            gestureDetector.setOnDoubleTapListener(this);
            gestureDetector.setIsLongpressEnabled(false);
        }

        // Only onDoubleTap returns true among the callbacks, so for other gestures the text view's
        // own touch handling, including long click, still runs.
        return gestureDetector.onTouchEvent(event);
    }

    //--------------- 视图功能区C：OnDoubleTap接口实现 --------->

    @Override
    public boolean onSingleTapConfirmed(final MotionEvent e) {
        return false;
    }

    @Override
    public boolean onDoubleTap(final MotionEvent e) {
        LogUtil.debug("MessageListTextBaseItemView", "onDoubleTap");
        // This opens the full-text screen with the text currently shown in the text view.
        ShowBigTextActivity.launch(getContext(), contentTextView.getText(), -1, getMessageID());
        return true;
    }

    @Override
    public boolean onDoubleTapEvent(final MotionEvent e) {
        return false;
    }

    //--------------- 视图功能区D：OnGestureListener接口实现 --------->

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    //--------------- 视图功能区E：添加高亮动画 --------->

    private final void updateContentBackground(final boolean doAnim) {
        // With doAnim true and no background on the text view, the subclass background and the
        // saved padding are restored and the container background is cleared. With doAnim false
        // and a background present, the background moves to the container. Repeated calls in the
        // same direction change nothing.
        if (getMessageContentTV().getBackground() == null && doAnim) {
            getMessageContentTV().setBackgroundResource(getMessageContentTVBackgroundResource());
            getMessageContentTV().setPadding(contentPadding.left, contentPadding.top, contentPadding.right, contentPadding.bottom);
            getMessageContentContainerView().setBackgroundResource(0);
        } else if (getMessageContentTV().getBackground() != null && !doAnim) {
            getMessageContentTV().setBackgroundResource(0);
            getMessageContentContainerView().setBackgroundResource(getMessageContentContainerViewBackgroundResource());
        }
    }

    /**
     * With hasAnim false, this row's id is dropped and any running animation is cancelled; the
     * view may be null if it was never inflated. With hasAnim true, the animation starts only for
     * a queued id, and that id is removed first, so each addHighlightId call plays at most once.
     */
    private void updateHighlightAnimation(final boolean hasAnim) {
        if (!hasAnim) {
            if (highlightRemoteIds != null) {
                highlightRemoteIds.remove(mRemoteId);
            }

            ViewUtil.cancelAnimation(getAnimationView(false));
            LogUtil.verbose("MessageListTextBaseItemView", "onHighlightAnimationRequired", "stopAnimation");
        } else if (highlightRemoteIds != null && highlightRemoteIds.contains(mRemoteId)) {
            highlightRemoteIds.remove(mRemoteId);
            ViewUtil.startAnimationSafely(getAnimationView(true), highlightAnimation);
            LogUtil.verbose("MessageListTextBaseItemView", "onHighlightAnimationRequired", "startAnimation");
        }
    }

    /**
     * A footer click counts as handled even when canRemind is false and no popup opens.
     */
    protected boolean onFooterClick(final View view) {
        boolean handled = true;

        switch (view.getId()) {
            case R.id.message_list_item_footer_view:
                if (hasExtraState() && canRemind()) {
                    showRemindPopup(true);
                }
                break;
            default:
                handled = false;
                break;
        }

        return handled;
    }

    //--------------- 视图功能区X：View装载流程回调点 - 重新布局完成后 --------->

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // This runs on every layout pass. Because a started highlight removes its id, later
        // layouts do not restart it.
        super.onLayout(changed, l, t, r, b);
        updateHighlightAnimation(hasExtraState());
    }

    //--------------- 视图功能区Y：OnLongClick接口实现 --------->

    @Override
    public boolean onLongClick(View v) {
        // A long click on the content view opens the action menu; long clicks on other views go to
        // the superclass.
        boolean handled = false;

        switch (v.getId()) {
            case R.id.message_content:
                showLongClickMenu();
                handled = true;
                break;
            default:
                handled = super.onLongClick(v) || handled;
                break;
        }

        return handled;
    }

    @Override
    public void setExtraState(final int extraState, final CharSequence extraText, final boolean groupBlockAdminVisible, final boolean groupBlockAdminEnabled,
                                final CharSequence groupBlockAdminText, final int type, final Message billNewMessage, final boolean billNewMessageChecked,
                                final boolean billNewMessageEnable, final int billOldMessage, final long punchCardVisible, final boolean punchCardResId, final int punchCardEnable,
                                final boolean punchCardBadgeVisible, final int billNewMessageEnableText, final boolean punchCardText, final boolean wethodTemplateExtraVisible) {
        super.setExtraState(extraState, extraText, groupBlockAdminVisible, groupBlockAdminEnabled, groupBlockAdminText, type, billNewMessage, billNewMessageChecked, billNewMessageEnable,
                billOldMessage, punchCardVisible, punchCardResId, punchCardEnable, punchCardBadgeVisible, billNewMessageEnableText, punchCardText, wethodTemplateExtraVisible);
        // The state is stored before the footer is set up, because canRemind and hasExtraState
        // read this field.
        this.extraState = extraState;
        if(!EnterpriseManager.isForceReceiptDefault() && !EnterpriseManager.isContinuousReceipt()){

        }

        // The footer's clock icon and text colour reflect canRemind. Its clicks reach onClick and
        // then onFooterClick, which reopens the picker in edit mode.
        if (hasExtraState()) {
            ViewUtil.setVisible(getFooterView(true), true);
            getFooterView(true).setSecondIconResId(canRemind() ? R.drawable.message_list_item_clock_mutable : R.drawable.message_list_item_clock_immutable);
            if (canRemind()) {
                getFooterView(true).setBlueText();
            } else {
                getFooterView(true).setGrayText();
            }
            getFooterView(true).setDescText(extraText);
            getFooterView(true).setOnClickListener(this);
            AppUtils.getInstance().addObserver(this, TOPICS);
        } else {
            // getFooterView(false) does not inflate the stub, so this can pass null when the
            // footer was never shown.
            ViewUtil.setVisible(getFooterView(false), false);
        }
        AppUtils.getInstance().addObserver(this, TOPICS);
    }

    //--------------- 视图功能区A：MessageAlert回调 --------->

    @Override
    public void onDateTimeConfirmed(Calendar calendar) {
        // The confirmed time becomes the reminder time in milliseconds, through the same path the
        // shortcuts use.
        createRemind(calendar.getTimeInMillis());
    }

    @Override
    public void onDateTimeChanged(Calendar calendar) {

    }

    @Override
    public void onDateChanged(int year, int month, int day, Calendar calendar) {

    }

    @Override
    public void onTimeChanged(int hour, int minute, Calendar calendar) {

    }

    /**
     * The container background that is shown while the highlight animation runs.
     */
    protected abstract int getMessageContentContainerViewBackgroundResource();

    /**
     * The text view's normal background, restored together with the saved padding when the
     * highlight ends.
     */
    protected abstract int getMessageContentTVBackgroundResource();

    //--------------- 视图功能区Z：TPF事件回调 --------->

    @Override
    public void onTPFEvent(final String topic, final int eventCode, final int paramInt, final int source, final Object eventData) {
        // Only events on the item-operation topic whose source equals this context's hashCode are
        // handled, so events posted for another screen are ignored.
        if (!TextUtils.equals(topic, "event_topic_message_item_operation") || !(getContext().hashCode() == source)) {
            return;
        }

        switch (eventCode) {
            // Event 104 reruns the highlight check only when its MessageID carries this row's
            // remote id.
            case 104:
                LogUtil.debug("MessageListTextBaseItemView", "onTPFEvent", "EVENT_CODE_ADD_HIGHLIGHT_ANIMATION", mRemoteId, eventData);
                if (eventData instanceof IMessageItemDefine.MessageID && ((IMessageItemDefine.MessageID) eventData).getRemoteId() == mRemoteId) {
                    updateHighlightAnimation(hasExtraState());
                }

                break;
        }
    }

    @Override
    public void onPopupButtonClick(final int id) {
        // Button 0 cancels the message's alert and closes the picker; button 2 expands the picker
        // when the message exists. Other ids do nothing.
        final MessageItem2 message = MessageManager.getInstance().getMessageItemById(sceneType, conversationLocalId, localId);

        switch (id) {
            case 0:
                if (message != null) {
                    MessageManager.getInstance().cancelMessageAlert(message.getMessageId(), (ICancelMessageAlertCallback) null);
                }
                remindPopup.dismiss();
                break;

            case 2:
                if (message != null) {
                    remindPopup.expand();
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        // When a photo click is not in the 10041 conversation, the case has no break, so it falls
        // through to default and onFooterClick also runs.
        switch (v.getId()) {
            case R.id.message_list_photo_image:
                if (ConversationItem.isTypeAndIds(convType, senderId, 10041L)) {
                    CommonAppConvMenuActivity.startForResult(((Activity) v.getContext()), 10041L, 100);
                    break;
                }
            default:
                onFooterClick(v);
                break;
        }
    }
}
