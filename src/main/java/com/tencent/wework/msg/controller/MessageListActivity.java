/*
 * Opens and hosts the chat screen for a single conversation. Static helpers build an Intent that
 * carries the conversation id, optional message ids, an open type and flags, then start it from
 * the application context. The user-based helpers first ask ConversationEngine to create a
 * conversation and open it from the asynchronous result. On creation, initData reads those extras
 * back, builds the MessageListFragment and a CommonCallbacks presenter attached to it, and
 * subscribes to two topics. finish and onDestroy both run doFinish, which notifies the presenter
 * once, cancels the conversation's notification and drops the topic subscription.
 */
package com.tencent.wework.msg.controller;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.tencent.mail.calendar.view.PopupFrame;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.utils.StatisticsUtil;
import com.tencent.wework.enterprisemgr.controller.LocalLoginEnterpriseListActivity;
import com.tencent.wework.foundation.callback.ICommonConversationOperateCallback;
import com.tencent.wework.foundation.callback.ICreateConversationCallback;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.ConversationService;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.Message;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.login.util.LoginModeUtil;
import com.tencent.wework.msg.model.ConversationItem;
import com.tencent.wework.msg.model.IMessageItemDefine;
import com.zhengwu.wuhan.R;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

import unnamed.AccountManager;
import unnamed.ActivityTracker;
import unnamed.AppConfig;
import unnamed.AppUtils;
import unnamed.AudioManagerHelper;
import unnamed.CommonCallbacks;
import unnamed.ContactModels;
import unnamed.ConversationEngine;
import unnamed.LogUtil;
import unnamed.RedEnvelopeDataHelper;
import unnamed.StringUtils2;
import unnamed.ToastUtil;
import unnamed.VoicePlayer;
import unnamed.WeworkUtil;

/**
 * 会话消息界面
 */
public class MessageListActivity extends SuperActivity {

    private final static String TAG = "MessageListActivity";
    /**
     * Topics this screen listens to: subscribed in initData, unsubscribed in doFinish and handled
     * in onTPFEvent, so adding a topic here also needs a branch there.
     */
    private static final String[] TOPICS = new String[] { "topic_message_list_message_revoke",
            "topic_show_red_envelope_error_dialog", };

    /**
     * Carries the engine's error code and message from a conversation creation started by the
     * user-based helpers; it is called on success and on failure, after any navigation has been
     * started.
     */
    public static interface OnResultCallback {
        public void onResult(int errCode, String errMsg);
    }

    /**
     * Set from the conversation-id extra in initData and used by getConversationItem to look up
     * the current conversation.
     */
    private long conversationId;
    /**
     * Taken from the back-to-list extra in initData; when true, finish launches the main screen
     * before this one closes.
     */
    private boolean backToConvList = false;

    /**
     * Static, so shared by all instances; every createIntent call overwrites it, with null when no
     * message is passed, so it holds only the message of the most recently built intent.
     */
    private static Message pendingMessage = null;

    /**
     * Shortcut for a plain open with message id 0, a return to the list on close, and the
     * clear-cache path.
     */
    public static Intent createIntent(long cId) {
        return createIntent(cId, 0, true, true);
    }

    public static void setPendingMessage(Message message) {
        pendingMessage = message;
    }

    public static Intent createIntent(long cId, long mId, boolean backToConvList, boolean clearCache) {
        return createIntent(cId, mId, null, backToConvList, clearCache);
    }

    public static Intent createIntent(long cId, long mId, Message message, boolean backToConvList, boolean clearCache) {
        return createIntent(cId,mId,0,message,backToConvList,clearCache);
    }


    /**
     * Every overload ends here. FLAG_ACTIVITY_NEW_TASK is needed because the intent is started
     * from the application context, not from an activity. Overloads that take no message pass 0
     * for the message and remote ids.
     */
    public static Intent createIntent(long cId, long mId, long remoteId, Message message, boolean backToConvList, boolean clearCache) {

        Intent intent = new Intent(AppUtils.appContext, MessageListActivity.class);
        // Building an intent replaces the static pending message even if the intent is never
        // started.
        setPendingMessage(message);
        intent.putExtra("extra_key_conversation_id", cId);
        intent.putExtra("extra_key_message_id", mId);
        intent.putExtra("extra_key_message_remote_id", remoteId);

        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // With clearCache, activities stacked above an existing instance of this screen are
        // cleared, and that instance's fragment is pointed at the new id at once, before the
        // intent is started.
        if (clearCache) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            updateFragmentConversation(cId);
        }

        intent.putExtra("extra_key_back_conv_list", backToConvList);

        return intent;
    }

    /**
     * Finds the live instance through ActivityTracker; it does nothing when no instance is tracked
     * or the instance has no fragment yet, as before its initData has run.
     */
    private static void updateFragmentConversation(long cId) {
        MessageListActivity old = (MessageListActivity) ActivityTracker.getInstance().getActivityByClass(MessageListActivity.class);

        if (old != null) {
            MessageListFragment messageListFragment = old.getFragment();

            if (messageListFragment != null) {
                messageListFragment.updateConversationId(cId);
            }
        }
    }

    /**
     * Asks the current profile's conversation service for the feedback conversation and opens it
     * with open type 1, without a return to the list. Error codes 0 and 6 both take the success
     * path; any other code, or a null conversation, shows the feedback error toast. The warning
     * log is written for every result.
     */
    public static void startFeedbackConversation() {
        Application.getInstance().GetProfileManager().GetCurrentProfile()
                .getServiceManager().GetConversationService()
                .CreateFeedbackConversation(new ICreateConversationCallback() {

                    @Override
                    public void onResult(int errCode, Conversation conversation) {
                        boolean isSuccess = false;
                        LogUtil.warn(TAG, "create conv erro:", errCode);

                        if (errCode != 0 && errCode != 6) {
                        } else {

                            if (conversation != null) {
                                isSuccess = true;
                                final Conversation[] tempArray = new Conversation[] { conversation };
                                // The returned conversation goes into the engine cache before its
                                // local id is used to open the screen.
                                ConversationEngine.getInstance().updateConversationCache(tempArray);

                                startActivityByConversation(ConversationItem.localIdOf(conversation), 1, false);
                            }
                        }

                        if (!isSuccess) {
                            ToastUtil.show(R.string.conversation_contact_feedback_error, Toast.LENGTH_SHORT);
                        }
                    }
                });

    }

    /**
     * Always takes the clear-cache path. An exception from building or starting the intent is only
     * logged, so callers get no signal that the screen did not open.
     */
    public static void startActivityByConversation(long cId, int openType, boolean backToConvList) {
        try {
            Intent intent = createIntent(cId, 0, backToConvList, true);
            intent.putExtra("extra_key_open_type", openType);

            AppUtils.appContext.startActivity(intent);

            LogUtil.debug(TAG, "startActivityByConversation conversationId: ", cId, openType, backToConvList);
        } catch (Exception e) {
            LogUtil.warn(TAG, "startActivityByConversation: ", e);
        }
    }

    /**
     * Same as startActivityByConversation, but it marks the intent as coming from search, so
     * initData records the conversation as a recent search when the engine has an item for it.
     */
    public static void startActivityByConversationFromSearch(long cId, int openType, boolean backToConvList) {
        try {
            Intent intent = createIntent(cId, 0, backToConvList, true);
            intent.putExtra("extra_key_open_type", openType);
            intent.putExtra("extra_key_is_from_search", true);

            AppUtils.appContext.startActivity(intent);

            LogUtil.debug(TAG, "startActivityByConversation conversationId: ", cId, openType, backToConvList);
        } catch (Exception e) {
            LogUtil.warn(TAG, "startActivityByConversation: ", e);
        }
    }

    /**
     * 打开会话cId，backToConvList为true时，关闭会话界面后跳转回主界面
     */
    public static void openConversation(long cId, boolean backToConvList) {
        openConversation(cId, 0, null, backToConvList);
    }

    /**
     * 打开指定会话cId，同时传递消息编号mId
     */
    public static void openConversation(long cId, long mId, boolean backToConvList) {
        openConversation(cId, mId, null, backToConvList);
    }

    /**
     * 打开会话，同时传递消息编号mId和消息position
     */
    public static void openConversation(long cId, long mId, Message position, boolean backToConvList) {
        // No open-type extra is set here, unlike startActivityByConversation; the Message argument
        // becomes the static pending message.
        try {
            Intent intent = createIntent(cId, mId, position, backToConvList, true);

            AppUtils.appContext.startActivity(intent);

            LogUtil.debug(TAG, "startActivityByConversation conversationId: ", cId, mId);
        } catch (Exception e){
            LogUtil.warn(TAG,"startActivityByConversation: ",e);
        }
    }

    /**
     * The search flag comes from the caller, so false builds the same intent as openConversation;
     * only the debug log differs.
     */
    public static void openConversationFromSearch(long cId, long mId, Message position, boolean backToConvList, boolean isFromSearch) {
        try {
            Intent intent = createIntent(cId, mId, position, backToConvList, true);
            intent.putExtra("extra_key_is_from_search", isFromSearch);

            AppUtils.appContext.startActivity(intent);

        } catch (Exception e) {
            LogUtil.warn(TAG, "startActivityByConversation: ", e);
        }
    }

    public static void openConversationFromSearch(long cId, long mId, Message position, boolean backToConvList) {
        try {
            Intent intent = createIntent(cId, mId, position, backToConvList, true);
            intent.putExtra("extra_key_is_from_search", true);

            AppUtils.appContext.startActivity(intent);

            LogUtil.debug(TAG, "startActivityByConversation conversationId: ", cId, mId);
        } catch (Exception e){
            LogUtil.warn(TAG,"startActivityByConversation: ",e);
        }
    }

    /**
     * Unlike the other open helpers, this one skips the clear-cache path: it sets no CLEAR_TOP
     * flag and does not update an existing instance's fragment.
     */
    public static void openConversationWithType(long cId, long mId, Message position, int openType, boolean backToConvList) {
        try {
            Intent intent = createIntent(cId, mId, position, backToConvList, false);

            intent.putExtra("extra_key_open_type", openType);

            AppUtils.appContext.startActivity(intent);

            LogUtil.debug(TAG, "startActivityByConversation conversationId: ", cId, mId);
        } catch (Exception e){
            LogUtil.warn(TAG,"startActivityByConversation: ",e);
        }
    }

    public static void startActivityByMessage(long cId, long mId, long remoteId, boolean backToConvList) {
        startActivityByMessage(cId, mId, remoteId, backToConvList, null);
    }

    public static void startActivityByMessage(long cId, long mId, long remoteId, boolean backToConvList, LocatePositionAction locatePositionAction) {
        // Fills in open type 1 and -1 as the from-conversation id.
        startActivityByMessage(cId, mId, remoteId, 1, backToConvList, locatePositionAction, -1);
    }

    public static void startActivityLocateMessage(long convId, long messageId) {
        // Opens convId with open type 4 and no local or remote message id; messageId travels in
        // the from-conversation extra.
        startActivityByMessage(convId, 0, 0, 4, false, null, messageId);
    }

    /**
     * Full form for opening at a message. It never takes the clear-cache path, and it passes no
     * message, so the static pending message is reset to null. The Serializable cast requires
     * LocatePositionAction to implement Serializable; a null action is stored as null.
     */
    public static void startActivityByMessage(long cId, long mId, long remoteId, int openType, boolean backToConvList,
                                              LocatePositionAction locatePositionAction, long fromConversationId) {
        try {
            Intent intent = createIntent(cId, mId, remoteId, null, backToConvList, false);
            intent.putExtra("extra_key_open_type", openType);
            intent.putExtra("extra_key_init_postion_action", (Serializable) locatePositionAction);
            intent.putExtra("extra_key_from_conversation_id", fromConversationId);

            AppUtils.appContext.startActivity(intent);

            LogUtil.debug(TAG, "startActivityByConversation conversationId: ", cId, mId);
        } catch (Exception e){
            LogUtil.warn(TAG, "startActivityByConversation: ", e);
        }
    }

    public static boolean startActivityByUsers(User[] users, OnResultCallback callback, final int openType) {
        // Convenience form with an empty source string and message id 0.
        return startActivityByUsers("", users, 0,callback,openType);
    }

    /**
     * Returns false only for a null or empty array. Every other path returns the result of
     * starting a creation request, not of opening a conversation.
     */
    public static boolean startActivityByUsers(String from, User[] users, long messageId, OnResultCallback callback, final int openType) {
        if (users == null || users.length < 1) {
            return false;
        }

        final long startTime = System.currentTimeMillis();

        // A raw HashSet, so users that are equal under User's equals and hashCode are kept once.
        Set<User> set = new HashSet();

        long mineRemoteId = AccountManager.getCurrentUserRemoteId();

        // Null entries and the signed-in user are dropped by comparing remote ids. For example,
        // [A, self, B, null] leaves {A, B}.
        for (User tempUser : users) {
            if (tempUser != null) {
                if (mineRemoteId == tempUser.getInfo().remoteId) {
                    // non-op
                } else {
                    set.add(tempUser);
                }
            }
        }

        LogUtil.debug(TAG, "startActivityByUser", "user count", AppUtils.getSize(set));

        if (set.size() < 1) {
            // No one is left besides the current user, so this delegates with a null target, which
            // creates a conversation with only the current user.
            return startActivityByUser(from, null, callback, false, openType);

        } else if (1 == set.size()) {
            // One other user: this delegates to the single-user path, which pairs that user with
            // the current user.
            User[] array = new User[set.size()];
            set.toArray(array);

            return startActivityByUser( from, array[0], callback, false, openType);

        } else {
            // Two or more others: the current user is added back so the new conversation includes
            // them. {A, B} becomes a three-user array.
            set.add(AccountManager.getCurrentUser());
            final User[] array = new User[set.size()];
            set.toArray(array);

            // uSize is used only in the debug timing log.
            final int uSize = array == null ? 0 : array.length;

            //client主动发起单人或者群聊天
            ConversationEngine.getInstance().createConversationFor(from, array, messageId, new ICommonConversationOperateCallback() {
                @Override
                public void onResult(int errCode, Conversation conversation, String errMsg) {

                    LogUtil.warn(TAG, "startActivityByUser", "onResult", "users create conv erro:", errCode, "member count", ConversationItem.getMemberCount2(conversation), "errMsg", errMsg);

                    // Codes 0 and 6 take the success path. For any other code, the no-network
                    // toast shows only when checkConversationErrorCode returns true. A null
                    // conversation on the success path opens nothing.
                    if (errCode != 0 && errCode != 6) {
                        if(ConversationEngine.checkConversationErrorCode(null, errCode, errMsg, true,array)){
                            LogUtil.error(TAG, "new conv err "+ errCode);
                            ToastUtil.show(R.string.toast_no_network, Toast.LENGTH_LONG);
                        }

                    } else {
                        if (conversation != null) {
                            startActivityByConversation(ConversationItem.localIdOf(conversation), openType, false);
                            // The time from the start of this method to the result is logged only
                            // when AppConfig.DEBUG is set.
                            if(AppConfig.DEBUG) {
                                final long endTime = System.currentTimeMillis();
                                LogUtil.debug(TAG, "PERFORMANCE create group time: ", endTime - startTime, " user size: ", uSize);
                            }
                        }
                    }

                    // The callback runs for every result, after any navigation has been started.
                    if (callback != null) {
                        callback.onResult(errCode, errMsg);
                    }
                }
            });

            // Returns true as soon as the request is sent, before the callback fires.
            return true;
        }
    }

    public static boolean startActivityByUser(User user, final OnResultCallback callback, boolean backToConvList, final int openType) {
        // Defaults to an empty source and performCallback true.
        return startActivityByUser("", user, callback, backToConvList, openType, true);
    }

    public static boolean startActivityByUser(User user, final OnResultCallback callback, boolean backToConvList, final int openType, boolean performCallback) {
        return startActivityByUser("", user, callback, backToConvList, openType, performCallback);
    }

    public static boolean startActivityByUser(String openSource, User user, final OnResultCallback callback,
            final boolean backToConvList, final int openType) {
        return startActivityByUser(openSource, user, callback, backToConvList, openType, true);
    }


    /**
     * Picks the members: a null target, or one without info, gives only the current user; a target
     * that isSelfUser accepts gives only that target; anyone else is paired with the current user.
     * It always returns true, so the outcome reaches only the callback. performCallback is passed
     * to the engine unchanged.
     */
    public static boolean startActivityByUser(String openSource, User target, final OnResultCallback callback,
                                              final boolean backToConvList, final int openType, boolean performCallback) {

        User user = null;

        User[] selectedUsers;

        if (target == null || target.getInfo() == null) {
            selectedUsers = new User[] { AccountManager.getCurrentUser() };
        } else {

            if (ContactModels.ContactItem2.isSelfUser(target)) {
                user = target;
                selectedUsers = new User[] { user };
            } else {
                selectedUsers = new User[] { target, AccountManager.getCurrentUser() };
            }
        }

        //client主动发起单人或者群聊天
        ConversationEngine.getInstance().createConversationInternal(openSource, selectedUsers, 0, new ICommonConversationOperateCallback() {
            @Override
            public void onResult(int errCode, Conversation conversation, String errMsg) {
                LogUtil.warn(TAG, "create conv erro:", errCode);

                if (errCode != 0 && errCode != 6) {
                } else {
                    if (conversation != null) {
                        final Conversation[] tempArray = new Conversation[] { conversation };
                        // Cached before opening, as in the feedback path; the screen opens through
                        // startActivityByConversation, so the clear-cache path applies.
                        ConversationEngine.getInstance().updateConversationCache(tempArray);

                        startActivityByConversation(ConversationItem.localIdOf(conversation), openType, backToConvList);
                    }
                }

                if (callback != null) {
                    callback.onResult(errCode, errMsg);
                }
            }
        }, performCallback);

        return true;
    }

    /**
     * Picks members the same way as startActivityByUser, but it calls createConversation with no
     * source or performCallback. It opens the result through the search variant, so the
     * conversation is also recorded as a recent search.
     */
    public static boolean startActivityByUserInNewConversation(User target, final OnResultCallback callback,
            final boolean backToConvList, final int openType) {

        User user = null;
        User[] selectedUsers;

        if (target == null || target.getInfo() == null) {
            selectedUsers = new User[] { AccountManager.getCurrentUser() };
        } else {
            if (ContactModels.ContactItem2.isSelfUser(target)) {
                user = target;
                selectedUsers = new User[] { user };
            } else {
                selectedUsers = new User[] { target, AccountManager.getCurrentUser() };
            }
        }

        //client主动发起单人或者群聊天
        ConversationEngine.getInstance().createConversation(selectedUsers, new ICommonConversationOperateCallback() {
            @Override
            public void onResult(int errCode, Conversation conversation, String errMsg) {
                LogUtil.warn(TAG, "create conv erro:", errCode);

                if (errCode != 0 && errCode != 6) {
                } else {
                    if (conversation != null) {
                        final Conversation[] tempArray = new Conversation[] { conversation };
                        ConversationEngine.getInstance().updateConversationCache(tempArray);

                        startActivityByConversationFromSearch(ConversationItem.localIdOf(conversation), openType, backToConvList);
                    }
                }

                if (callback != null) {
                    callback.onResult(errCode, errMsg);
                }
            }
        });

        return true;
    }

    /**
     * Keeps the presenter dispatch to a single run, since finish and onDestroy both call doFinish.
     */
    private boolean finished = false;

    /**
     * The notification cancel and the listener removal run on every call, so they repeat when both
     * finish and onDestroy run. The notification id is the engine's current conversation id cast
     * to int, because cancel takes an int.
     */
    private void doFinish() {
        if (!finished && presenter != null) {
            presenter.dispatch(100, 0, 0, null, null);
        }
        finished = true;

        final int id = (int) ConversationEngine.getInstance().getCurrentConversationId();
        final NotificationManager notificationManager = AppUtils.getNotificationManager();
        notificationManager.cancel(id);

        AppUtils.getTopicCenter().removeListener(TOPICS, this);
    }

    /**
     * Created in initData and attached to the fragment; it receives dispatch 100 from doFinish and
     * 101 for a back key that no popup handled.
     */
    private CommonCallbacks presenter = null;
    /**
     * Null until initData runs; getFragment exposes it to updateFragmentConversation.
     */
    private MessageListFragment fragment = null;

    public MessageListFragment getFragment() {
        return fragment;
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        this.setContentView(R.layout.fragment_container);
        return super.initLayout(inflater);
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        // Reads the extras, builds the fragment and the presenter, then subscribes to the topics
        // that doFinish later unsubscribes.
        super.initData(context, attrs);

        //初始化当前会话标识conversationId和backToConvList置位
        final long conversationId = getIntent().getLongExtra("extra_key_conversation_id", 0);
        this.conversationId = getIntent().getLongExtra("extra_key_conversation_id", 0);

        // The item can be missing from the engine; then both the statistics report and the
        // recent-search record are skipped.
        final ConversationItem conversationItem = ConversationEngine.getInstance().findItemById(conversationId);
        if (conversationItem != null) {
            // Only conversation types 0 and 1 are counted in the enter-conversation statistic.
            if (conversationItem.getConversationType() == 0
                    || conversationItem.getConversationType() == 1) {
                StatisticsUtil.report(78502618, "enter_conversation", 1);
            }
        }

        this.backToConvList = getIntent().getBooleanExtra("extra_key_back_conv_list", false);
        // a chat opened from the search joins the recent searches
        if (getIntent().getBooleanExtra("extra_key_is_from_search", false) && conversationItem != null) {
            ConversationService.getService().RecordRecentSearch(conversationItem.getConversation());
        }

        // createFragment returns the fragment already held, so a repeated initData keeps the same
        // one.
        this.fragment = createFragment();
        this.presenter = new CommonCallbacks();
        presenter.attach(fragment);

        AppUtils.getTopicCenter().addListener(this, TOPICS);
    }

    /**
     * Protected so a subclass can supply its own fragment; it returns the held fragment when there
     * is one, otherwise a new MessageListFragment.
     */
    protected MessageListFragment createFragment() {
        if (this.fragment == null) {
            return new MessageListFragment();
        }
        return this.fragment;
    }

    @Override
    public void initView() {
        super.initView();

        this.changeToFragment(this.fragment, this.getIntent());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results reach the fragment after the superclass has handled them.
        this.fragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // After an account-switch logout, every tracked activity is cleared and the enterprise
        // list opens with argument 4 and no transition animation.
        if (LoginModeUtil.isSwitchAccountLogoutLogin()) {
            ActivityTracker.getInstance().clearAllActivities();
            AppUtils.startActivitySafely(this, LocalLoginEnterpriseListActivity.createIntent(AppUtils.appContext, 4));
            overridePendingTransition(0, 0);
        }
    }

    @Override
    public void finish() {
        // doFinish runs first, so the presenter is told before the activity closes and the
        // optional main screen is launched.
        doFinish();

        if (backToConvList) {
            AppUtils.startActivitySafely(WeworkUtil.createWeworkMainIntent(false));
        }
        super.finish();
    }

    @Override
    protected void onDestroy() {
        // Also covers destruction without finish; the finished flag keeps the presenter dispatch
        // from repeating.
        doFinish();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The volume keys are taken over only while VoicePlayer is playing, and then they adjust
        // that player's stream. Otherwise they, like every other key, fall through to
        // super.onKeyDown.
        boolean bConsume = false;

        switch (keyCode) {

            case KeyEvent.KEYCODE_VOLUME_UP:
                if (VoicePlayer.getInstance().isPlaying()) {
                    AudioManagerHelper.getInstance().volumUp(VoicePlayer.getInstance().getStreamType());
                    bConsume = true;
                }
                break;

            case KeyEvent.KEYCODE_VOLUME_DOWN:
                if (VoicePlayer.getInstance().isPlaying()) {
                    AudioManagerHelper.getInstance().volumDown(VoicePlayer.getInstance().getStreamType());
                    bConsume = true;
                }
                break;
            case KeyEvent.KEYCODE_BACK:
                // When no popup frame handles back, the presenter gets dispatch 101 and the key is
                // consumed, so super.onKeyDown never sees it.
                if (!PopupFrame.handleBackKey(this)) {
                    presenter.dispatch(101, 0, 0, null, null);
                    bConsume = true;
                }
                break;
        }

        return bConsume || super.onKeyDown(keyCode, event);
    }

    @Override
    public void onTPFEvent(String topic, int what, int param1, int param2, Object data) {
        super.onTPFEvent(topic, what, param1, param2, data);

        // On the revoke topic only what values 102 and 103 act, showing and dismissing the
        // revoking progress; other values are ignored.
        if (TextUtils.equals(topic, "topic_message_list_message_revoke")) {
            switch (what) {

                case 102:
                    this.showProgress(AppUtils.getString(R.string.message_list_revoking));
                    break;
                case 103:
                    this.dismissProgress();
                    break;

            }
        } else if (TextUtils.equals(topic, "topic_show_red_envelope_error_dialog")) {
            // a payment that failed or whose envelope did not come in time, after its screen closed
            RedEnvelopeDataHelper.showPayErrorDialog(this, (String) data);
        }
    }

    /**
     * Looks the conversation up on each call instead of caching it, and returns null when the
     * engine has no item for the id.
     */
    public ConversationItem getConversationItem(){
        return ConversationEngine.getInstance().findItemById(conversationId);
    }

    /**
     * 定位到某条消息时的展示动作
     */
    public static class LocatePositionAction extends IMessageItemDefine.MessageID implements Serializable{

        /**
         * 不滚动
         */
        public static final int LOCATE_POSTION_DISPLAY_ACTION_NONE = 0;
        /**
         * 置顶
         */
        public static final int LOCATE_POSTION_DISPLAY_ACTION_TOP = 1;
        /**
         * 置底
         */
        public static final int LOCATE_POSTION_DISPLAY_ACTION_BOTTOM = 1 << 1;

        /**
         * 消息项高亮展示
         */
        public static final int LOCATE_POSTION_DISPLAY_ACTION_HIGHLIGHT = 1 << 16;

        /**
         * A bit set of the display constants above, combined with OR: TOP plus HIGHLIGHT is 1 |
         * 65536 = 65537. It defaults to no scrolling.
         */
        private int mAction = LOCATE_POSTION_DISPLAY_ACTION_NONE;
        /**
         * Extra flags with no values defined here; toString prints them in hex, so 65537 appears
         * as 10001.
         */
        private int mExtraAction = 0;

        public LocatePositionAction(IMessageItemDefine.MessageID mesageId) {
            super(mesageId);
        }

        public LocatePositionAction() {
            // Passes a null MessageID to the superclass constructor.
            this(null);
        }

        public LocatePositionAction(long conversationId,long messageLocalId) {
           // Uses 0 as the remote id.
           this(conversationId,messageLocalId,0);
        }

        public LocatePositionAction(long conversationId,long messageLocalId, int messageRemoteId) {
            super(conversationId,messageLocalId,messageRemoteId);
        }

        public int getAction() {
            return mAction;
        }

        public void setAction(int action) {
            this.mAction = action;
        }

        public int getExtraAction() {
            return mExtraAction;
        }

        public void setExtraAction(int extraAction) {
            this.mExtraAction = extraAction;
        }

        @Override
        public String toString() {
            // Joins the superclass string and both action fields through
            // StringUtils2.toPipeString; only mExtraAction is shown in hex.
            return StringUtils2.toPipeString(super.toString(), "mAction", mAction, "mExtraAction", Long.toHexString(mExtraAction));
        }
    }
}
