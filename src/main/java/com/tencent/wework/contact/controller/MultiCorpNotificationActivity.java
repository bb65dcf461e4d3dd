package com.tencent.wework.contact.controller;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.enterprisemgr.controller.LocalLoginEnterpriseListActivity;
import com.tencent.wework.foundation.callback.ICommonLoginWithUserInfoCallback;
import com.tencent.wework.foundation.callback.ICommonResultCallback;
import com.tencent.wework.foundation.callback.ICommonResultDataCallback;
import com.tencent.wework.foundation.callback.ILogoutCallback;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.ConversationService;
import com.tencent.wework.foundation.model.pb.Common;
import com.tencent.wework.foundation.model.pb.OtherCorpMsg;
import com.tencent.wework.foundation.model.pb.WwMessage;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.login.util.LoginModeUtil;
import com.zhengwu.wuhan.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.CorpMsgAdapter;
import unnamed.EnterpriseEntity;
import unnamed.EmojiManager;
import unnamed.EnterpriseListCallback;
import unnamed.MainThreadHelper;
import unnamed.DialogUtil;
import unnamed.LogUtil;
import unnamed.StringUtils;
import unnamed.ToastUtil;
import unnamed.WeworkUtil;
import unnamed.AppContext;
import unnamed.AppConfig2;
import unnamed.AccountManager;
import unnamed.ActivityStack;
import unnamed.LoginState;
import unnamed.ConversationEngine;

public class MultiCorpNotificationActivity extends SuperActivity implements TopBarView.OnButtonClickedListener, CorpMsgAdapter.OnItemClickListener {
    private static final String[] EVENT_TOPICS = {"event_topic_conversation_updata", "wework.login.event"};
    private static final String TAG = "MultiCorpNotificationActivity";
    private CorpMsgAdapter mAdapter;
    private List<EnterpriseEntity> mCorpMsgList = new ArrayList();
    private OtherCorpMsg.CorpMsgList mCorpMsgInfo = null;
    private boolean mHasEmptyResult = false;
    private boolean mDestroyed = false;
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (MultiCorpNotificationActivity.this.mDestroyed) {
                return;
            }
            switch (msg.what) {
                case 256:
                    MultiCorpNotificationActivity.this.bindDataList();
                    return;
                case 257:
                    MultiCorpNotificationActivity.this.loadCorpMsgList();
                    return;
                case 258:
                    MultiCorpNotificationActivity.this.registerCorpMsgListener();
                    return;
                case 259:
                    MultiCorpNotificationActivity.this.loadCorpMsgInfoFromLocal();
                    return;
                case 260:
                    MultiCorpNotificationActivity.this.refreshUnreadCount();
                    return;
                default:
                    return;
            }
        }
    };
    private boolean mLocalInfoLoaded = false;
    private boolean mAutoRedirected = false;
    private Params mParams = new Params();
    private RecyclerView mRecyclerView;
    private TopBarView mTopBarView;

    /**
     * Builds the launch intent. Params carries only the conversation id, which is hidden later
     * when no other-corp notifications are left.
     */
    public static Intent createIntent(Context context, Params params) {
        Intent intent = new Intent(context, MultiCorpNotificationActivity.class);
        intent.putExtra("extra_key_params", params);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy with the same topics, so events arrive for
        // the whole lifetime of the activity.
        AppContext.getInstance().registerEvents(this, EVENT_TOPICS);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When a local login is required, every activity is finished and the local enterprise list
        // is opened with no transition animation.
        if (LoginModeUtil.isSwitchAccountLogoutAdd()) {
            ActivityStack.getInstance().finishAll();
            AppContext.startActivitySafely(this, LocalLoginEnterpriseListActivity.createIntent(AppContext.appContext, 4));
            overridePendingTransition(0, 0);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.mDestroyed = true;
        this.mHandler.removeCallbacksAndMessages(null);
        AppContext.getInstance().unregisterEvents(EVENT_TOPICS, this);
    }

    private void initTopBarView() {
        this.mTopBarView.setButton(1, R.drawable.top_bar_back_normal, 0);
        this.mTopBarView.setButton(2, 0, R.string.multi_corp_notification_list_title);
        this.mTopBarView.setOnButtonClickedListener(this);
    }

    private void initRecyclerView() {
        this.mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        this.mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.mRecyclerView.setAdapter(this.mAdapter);
        this.mAdapter.setOnItemClickListener(this);
    }

    /**
     * Asks for a fresh enterprise list. Whatever the status, the result only triggers a reload of
     * the local list from AccountManager.
     */
    private void registerCorpMsgListener() {
        AccountManager.getInstance().refreshEnterpriseList(new EnterpriseListCallback() {
            @Override
            public void onResult(int status, String comment, ArrayList<EnterpriseEntity> callBackData) {
                MultiCorpNotificationActivity.this.postLoadCorpMsgList();
            }
        });
    }

    public void postLoadCorpMsgList() {
        // Removing any pending 257 before sending it merges repeated requests into one queued
        // reload. The other post methods follow the same pattern.
        this.mHandler.removeMessages(257);
        this.mHandler.sendEmptyMessage(257);
    }

    public void postRegisterListener() {
        this.mHandler.removeMessages(258);
        this.mHandler.sendEmptyMessage(258);
    }

    @Override
    public void onBackClick() {
        // Marking as read is asynchronous and only logged, so going back does not wait for it.
        markCorpMsgsRead(new ICommonResultCallback() {
            @Override
            public void onResult(int _code_) {
                LogUtil.w(MultiCorpNotificationActivity.TAG, "markCorpMsgReaded()-->onResult:", Integer.valueOf(_code_));
            }
        });
        super.onBackClick();
    }

    /**
     * With no ids the service is never called, so the callback never runs and nothing chained on
     * it happens.
     */
    private void markCorpMsgsRead(ICommonResultCallback callback) {
        long[] vids = getCorpMsgIds();
        if (vids != null && vids.length > 0) {
            LogUtil.d(TAG, "markCorpMsgReaded()", Integer.valueOf(vids.length));
            // The ids cover every enterprise in mCorpMsgList, including the current one that the
            // list hides.
            ConversationService.getService().OtherCorpMsgMarkRead(getCorpMsgIds(), callback);
        }
    }

    /**
     * Entering another corp means: mark the messages read, then log out, then log in to the chosen
     * corp. The logout waits for the mark-read result.
     */
    private void clearCorpMsgThenEnterCorp(final EnterpriseEntity entity) {
        if (entity != null && entity.getVid() > 0) {
            LogUtil.d(TAG, "clearCorpMsgInfoThenEnterCorp()", Long.valueOf(entity.getVid()));
            markCorpMsgsRead(new ICommonResultCallback() {
                @Override
                public void onResult(int _code_) {
                    LogUtil.w(MultiCorpNotificationActivity.TAG, "clearCorpMsgInfoThenEnterCorp()-->onResult:", Integer.valueOf(_code_));
                    MultiCorpNotificationActivity.this.logoutCurrentProfile2(entity);
                }
            });
        }
    }

    /**
     * Returns null rather than an empty array when there are no enterprises. The array keeps the
     * order of mCorpMsgList.
     */
    private long[] getCorpMsgIds() {
        if (this.mCorpMsgList == null || this.mCorpMsgList.size() <= 0) {
            return null;
        }
        long[] vids = new long[this.mCorpMsgList.size()];
        for (int i = 0; i < this.mCorpMsgList.size(); i++) {
            vids[i] = this.mCorpMsgList.get(i).getVid();
        }
        return vids;
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        setContentView(R.layout.activity_multi_corp_notification_layout);
        return null;
    }

    @Override
    public void bindView() {
        this.mTopBarView = (TopBarView) findViewById(R.id.top_bar_view);
        this.mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
    }

    @Override
    public void initData(Context context, AttributeSet attr) {
        super.initData(context, attr);
        if (getIntent() != null) {
            // A missing extra yields null, which is replaced by default Params with conversationId
            // 0.
            this.mParams = (Params) getIntent().getParcelableExtra("extra_key_params");
        }
        if (this.mParams == null) {
            this.mParams = new Params();
        }
        this.mAdapter = new CorpMsgAdapter(context);
        // These four messages run on the handler in the order posted: enterprise list, local
        // message info, enterprise refresh, unread count.
        postLoadCorpMsgList();
        postLoadLocalInfo();
        postRegisterListener();
        postRefreshUnreadCount();
    }

    private void loadCorpMsgInfoFromLocal() {
        ConversationService.getService().GetOtherCorpMsgInfo(null, new ICommonResultDataCallback() {
            @Override
            public void onResult(int _code_, byte[] _data_) {
                LogUtil.w(MultiCorpNotificationActivity.TAG, "getMultiCorpMessageFromLocal()->onResult:", Integer.valueOf(_code_), Boolean.valueOf(_data_ == null));
                if (_code_ == 0 && _data_ != null) {
                    try {
                        // The parsed info replaces the previous one completely. A parse failure
                        // keeps the old info and is only logged.
                        MultiCorpNotificationActivity.this.mCorpMsgInfo = OtherCorpMsg.CorpMsgList.parseFrom(_data_);
                        // mHasEmptyResult is set only for a load that follows a successful unread
                        // refresh. Only then may an empty list hide the conversation.
                        if (MultiCorpNotificationActivity.this.mLocalInfoLoaded) {
                            MultiCorpNotificationActivity.this.mHasEmptyResult = true;
                        }
                        MultiCorpNotificationActivity.this.refreshData();
                    } catch (Exception e) {
                        LogUtil.w(MultiCorpNotificationActivity.TAG, "getMultiCorpMessageFromLocal pares Exception. ", e);
                    }
                }
            }
        });
    }

    private void refreshUnreadCount() {
        ConversationService.getService().RefreshCorpMsgUnreadCount(new ICommonResultCallback() {
            @Override
            public void onResult(int _code_) {
                LogUtil.w(MultiCorpNotificationActivity.TAG, "getMultiCorpMessageFromLocal()->onResult:", Integer.valueOf(_code_));
                if (_code_ == 0) {
                    try {
                        // Setting mLocalInfoLoaded before reloading is what makes the next local
                        // load count as final.
                        MultiCorpNotificationActivity.this.mLocalInfoLoaded = true;
                        MultiCorpNotificationActivity.this.postLoadLocalInfo();
                    } catch (Exception e) {
                        LogUtil.w(MultiCorpNotificationActivity.TAG, "getMultiCorpMessageFromLocal pares Exception. ", e);
                    }
                }
            }
        });
    }

    private void postLoadLocalInfo() {
        this.mHandler.removeMessages(259);
        this.mHandler.sendEmptyMessage(259);
    }

    public void loadCorpMsgList() {
        this.mCorpMsgList = AccountManager.getInstance().getAllEnterprises();
        refreshData();
    }

    private void refreshData() {
        this.mHandler.removeMessages(256);
        this.mHandler.sendEmptyMessage(256);
    }

    private void postRefreshUnreadCount() {
        this.mHandler.removeMessages(260);
        this.mHandler.sendEmptyMessage(260);
    }

    private void bindDataList() {
        if (this.mCorpMsgList != null && this.mCorpMsgList.size() > 0) {
            // Keyed by vid. If a vid appears twice, the later entry wins.
            Map<Long, OtherCorpMsg.CoprMsgInfo> coprMsgInfoMap = new HashMap<>();
            if (!(this.mCorpMsgInfo == null || this.mCorpMsgInfo.corpMsgInfo == null || this.mCorpMsgInfo.corpMsgInfo.length <= 0)) {
                for (OtherCorpMsg.CoprMsgInfo info : this.mCorpMsgInfo.corpMsgInfo) {
                    coprMsgInfoMap.put(Long.valueOf(info.vid), info);
                }
            }
            List<CorpMsgAdapter.CorpMsgItem> corpMsgItems = new ArrayList<>();
            for (EnterpriseEntity corpEntity : this.mCorpMsgList) {
                // Skip the corp the user is currently logged into
                if (corpEntity.getCorpId() != AppConfig2.getInstance().getCurrentEnterprise().getCorpId() || corpEntity.getVid() != LoginState.getCurrentVid()) {
                    OtherCorpMsg.CoprMsgInfo msgInfo = coprMsgInfoMap.get(Long.valueOf(corpEntity.getVid()));
                    CorpMsgAdapter.CorpMsgItem msgItem = new CorpMsgAdapter.CorpMsgItem();
                    msgItem.mTitle = getCorpMsgTitle(corpEntity);
                    msgItem.corpEntity = corpEntity;
                    msgItem.corpMsgInfo = msgInfo;
                    msgItem.mContentList = new ArrayList();
                    // A message info with a positive vid supplies the unread count. Without one,
                    // the count comes from the enterprise record.
                    if (msgInfo != null) {
                        if (msgInfo.vid > 0) {
                            msgItem.unreadCount = msgInfo.unreadCount;
                        } else {
                            msgItem.unreadCount = corpEntity.getUnreadCount();
                        }
                        msgItem.unread = msgInfo.unread;
                        // The send time is taken from the last message only while the item has
                        // none.
                        if (msgItem.lastSendTime <= 0 && msgInfo.lastMessage != null) {
                            msgItem.lastSendTime = msgInfo.lastMessage.sendTime;
                        }
                        if (msgInfo.message != null && msgInfo.message.length > 0) {
                            for (WwMessage.Message msg : msgInfo.message) {
                                try {
                                    // Each message body is parsed on its own. One that fails is
                                    // skipped, so mContentList can be shorter than
                                    // msgInfo.message.
                                    WwRichmessage.OtherCorpMsg corpMsg = WwRichmessage.OtherCorpMsg.parseFrom(msg.content);
                                    msgItem.mContentList.add(StringUtils.bytesToNormalizedString(corpMsg.content));
                                } catch (Exception e) {
                                    LogUtil.w(TAG, "bindDataList parse Exception. ", e);
                                }
                            }
                        }
                    } else {
                        msgItem.unreadCount = corpEntity.getUnreadCount();
                    }
                    // View type 1 needs the unread flag and at least one parsed content line.
                    // Otherwise it is 0.
                    msgItem.mViewType = hasUnreadContent(msgItem) ? 1 : 0;
                    corpMsgItems.add(msgItem);
                }
            }
            List<CorpMsgAdapter.CorpMsgItem> corpMsgItems2 = sortCorpMsgList(corpMsgItems);
            // The conversation is hidden at most once per activity, and only when no other-corp
            // item is left after the final load.
            if ((corpMsgItems2 == null || corpMsgItems2.size() <= 0) && this.mHasEmptyResult && !this.mAutoRedirected) {
                this.mAutoRedirected = true;
                ConversationEngine.getInstance().hideConversation(this.mParams.conversationId);
            }
            this.mAdapter.bindData(corpMsgItems2);
        } else if (this.mHasEmptyResult && !this.mAutoRedirected) {
            this.mAutoRedirected = true;
            ConversationEngine.getInstance().hideConversation(this.mParams.conversationId);
        }
    }

    private boolean hasUnreadContent(CorpMsgAdapter.CorpMsgItem msgItem) {
        // Uses AppContext.getSize, so a null list counts as empty.
        return msgItem != null && msgItem.unread && AppContext.getSize(msgItem.mContentList) > 0;
    }

    // Latest item first, then items with content sorted by time, then the rest.
    public List<CorpMsgAdapter.CorpMsgItem> sortCorpMsgList(List<CorpMsgAdapter.CorpMsgItem> list) {
        CorpMsgAdapter.CorpMsgItem maxItem;
        if (list == null) {
            return new ArrayList();
        }
        List<CorpMsgAdapter.CorpMsgItem> unreadList = new ArrayList<>();
        List<CorpMsgAdapter.CorpMsgItem> readedList = new ArrayList<>();
        CorpMsgAdapter.CorpMsgItem maxItem2 = null;
        // Finds the item with the newest positive send time. If no item has a send time above 0,
        // maxItem2 stays null and nothing is pinned first.
        for (CorpMsgAdapter.CorpMsgItem cmpItem : list) {
            long maxSendTime = 0;
            long remoteId = 0;
            if (maxItem2 != null) {
                maxSendTime = maxItem2.lastSendTime;
                remoteId = getRemoteId(maxItem2);
            }
            if (maxSendTime <= 0 && cmpItem.lastSendTime > 0) {
                maxItem = cmpItem;
            } else if (maxSendTime > 0 && maxSendTime < cmpItem.lastSendTime) {
                maxItem = cmpItem;
            } else if (maxSendTime <= 0 || maxSendTime != cmpItem.lastSendTime || remoteId <= 0 || remoteId >= getRemoteId(cmpItem) || maxItem2.corpMsgInfo.lastMessage.remoteId >= cmpItem.corpMsgInfo.lastMessage.remoteId) {
                maxItem = maxItem2;
            } else {
                maxItem = cmpItem;
            }
            maxItem2 = maxItem;
        }
        for (CorpMsgAdapter.CorpMsgItem item : list) {
            // The pinned item is excluded here by equals, so it is not listed twice.
            if (maxItem2 == null || !item.equals(maxItem2)) {
                if (AppContext.getSize(item.mContentList) > 0) {
                    unreadList.add(item);
                } else {
                    readedList.add(item);
                }
            }
        }
        // Only items with content are sorted. Items without content keep their input order.
        Collections.sort(unreadList, new CorpMsgComparator());
        List<CorpMsgAdapter.CorpMsgItem> sortedList = new ArrayList<>();
        if (maxItem2 != null) {
            sortedList.add(maxItem2);
        }
        sortedList.addAll(unreadList);
        sortedList.addAll(readedList);
        return sortedList;
    }

    class CorpMsgComparator implements Comparator {
        CorpMsgComparator() {
        }

        @Override
        public int compare(Object lhs, Object rhs) {
            return compareItems((CorpMsgAdapter.CorpMsgItem) lhs, (CorpMsgAdapter.CorpMsgItem) rhs);
        }

        /**
         * Null items sort last. Newer send time comes first, and ties go to the larger remote id.
         * A missing last message counts as remote id 0.
         */
        public int compareItems(CorpMsgAdapter.CorpMsgItem lhs, CorpMsgAdapter.CorpMsgItem rhs) {
            if (lhs == null && rhs != null) {
                return 1;
            }
            if (lhs != null && rhs == null) {
                return -1;
            }
            if (lhs == null && rhs == null) {
                return 0;
            }
            if (lhs.lastSendTime > rhs.lastSendTime) {
                return -1;
            }
            if (lhs.lastSendTime < rhs.lastSendTime) {
                return 1;
            }
            long remoteId1 = 0;
            if (!(lhs.corpMsgInfo == null || lhs.corpMsgInfo.lastMessage == null)) {
                remoteId1 = lhs.corpMsgInfo.lastMessage.remoteId;
            }
            long remoteId2 = 0;
            if (!(rhs.corpMsgInfo == null || rhs.corpMsgInfo.lastMessage == null)) {
                remoteId2 = rhs.corpMsgInfo.lastMessage.remoteId;
            }
            if (remoteId1 > remoteId2) {
                return -1;
            }
            if (remoteId1 < remoteId2) {
                return 1;
            }
            return 0;
        }
    }

    private long getRemoteId(CorpMsgAdapter.CorpMsgItem item) {
        if (item != null && item.corpMsgInfo != null && item.corpMsgInfo.lastMessage != null) {
            return item.corpMsgInfo.lastMessage.remoteId;
        }
        return 0;
    }

    /**
     * Prefers the short name, then the full name. Returns an empty string when both are blank or
     * the entity is null.
     */
    private String getCorpMsgTitle(EnterpriseEntity entity) {
        if (entity == null) {
            return "";
        }
        if (!StringUtils.isBlankOrNull(entity.getCorpName())) {
            return entity.getCorpName();
        }
        if (!StringUtils.isBlankOrNull(entity.getCorpFullName())) {
            return entity.getCorpFullName();
        }
        return "";
    }

    @Override
    public void initView() {
        initTopBarView();
        initRecyclerView();
    }

    @Override
    public void onTopBarViewButtonClicked(View topBar, int buttonType) {
        switch (buttonType) {
            case 1:
                onBackClick();
                return;
            default:
                return;
        }
    }

    @Override
    public void onItemClick(int position, int eventId, View view, View rowView, CorpMsgAdapter.CorpMsgItem item) {
        if (item != null && item.corpEntity != null) {
            showSwitchCorpDialog(item.corpEntity);
        }
    }

    private void showSwitchCorpDialog(final EnterpriseEntity entity) {
        if (entity != null) {
            String corpName = entity.getCorpName();
            if (StringUtils.isBlankOrNull(corpName)) {
                corpName = entity.getCorpFullName();
            }
            DialogUtil.showSimpleDialog(this, AppContext.getString(R.string.other_corp_msg_switch_dialog_title), corpName, AppContext.getString(R.string.other_corp_msg_switch_dialog_position_btn), AppContext.getString(R.string.common_cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Only the confirm button switches
                    // corp.
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        MultiCorpNotificationActivity.this.clearCorpMsgThenEnterCorp(entity);
                    }
                }
            });
        }
    }

    private void logoutCurrentProfile2(final EnterpriseEntity entity) {
        if (entity != null) {
            LogUtil.d(TAG, "logoutCurrentProfile().", Long.valueOf(entity.getCorpId()), Long.valueOf(entity.getVid()));
            // Without a network the switch stops before logout, so the current session is
            // untouched.
            if (!NetworkUtil.isNetworkConnected()) {
                ToastUtil.show(AppContext.getString(R.string.toast_no_network));
                return;
            }
            DialogUtil.showProgress(this, AppContext.getString(R.string.logining));
            AccountManager.logoutWithSwitch(new ILogoutCallback() {
                @Override
                public void onLogout() {
                    // Per-account state is reset after logout and before the next login is
                    // attempted.
                    EmojiManager.getCustomEmojiStore().clearGroupList();
                    LoginState.updateLoginState(2, -1);
                    Application.getInstance().resetCorpId();
                    MultiCorpNotificationActivity.this.loginToCorp(entity);
                }
            }, true);
            // This flag is set right after logout is requested, not inside the logout callback.
            LoginModeUtil.setSwitchAccountLogoutAdd(true);
        }
    }

    private void loginToCorp(final EnterpriseEntity entity) {
        // The login to the chosen corp starts 1000 ms after logout completes.
        MainThreadHelper.postDelayed(new Runnable() {
            @Override
            public void run() {
                AccountManager.getInstance().switchAccountLogin(MultiCorpNotificationActivity.this, entity.getVid(), entity.getLoginKey(), entity.getCorpName(), new ICommonLoginWithUserInfoCallback() {
                    @Override
                    public void onLogin(int errType, int errCode, int state, String ssid, Common.UserInfo userInfo) {
                        // The progress dialog is dismissed on both success and failure.
                        DialogUtil.dismissProgress3(MultiCorpNotificationActivity.this);
                        if (errType == 0) {
                            AppContext.startActivitySafely(WeworkUtil.createWeworkMainIntent(true));
                        } else {
                            DialogUtil.showSimpleDialog(MultiCorpNotificationActivity.this, "", AppContext.getString(R.string.login_fail), AppContext.getString(R.string.common_ok), AppContext.getString(R.string.common_cancel), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if (which == DialogInterface.BUTTON_POSITIVE) {
                                        // On failure, confirming finishes every activity and opens
                                        // the login screen.
                                        ActivityStack.getInstance().finishAll();
                                        WeworkUtil.startLoginActivity(MultiCorpNotificationActivity.this, false, false);
                                    }
                                }
                            });
                        }
                    }
                });
            }
        }, 1000);
    }

    @Override
    public void onTPFEvent(String eventName, int errCode, int flag, int seqNo, Object data) {
        super.onTPFEvent(eventName, errCode, flag, seqNo, data);
        if (TextUtils.equals(eventName, "event_topic_conversation_updata")) {
            switch (errCode) {
                // A conversation update with code 102 refreshes the unread count first, then
                // reloads the enterprise list.
                case 102:
                    postRefreshUnreadCount();
                    postLoadCorpMsgList();
                    return;
                default:
                    return;
            }
        } else if ("wework.login.event".equals(eventName) && 1 == errCode) {
            finish();
        }
    }

    public static class Params implements Parcelable {
        public static final Parcelable.Creator<Params> CREATOR = new Parcelable.Creator<Params>() {
            @Override
            public Params createFromParcel(Parcel source) {
                return new Params(source);
            }

            @Override
            public Params[] newArray(int size) {
                return new Params[size];
            }
        };
        public long conversationId = 0;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Only conversationId is written. The Parcel constructor must read the same fields in
            // the same order.
            dest.writeLong(this.conversationId);
        }

        public Params() {
        }

        protected Params(Parcel in) {
            this.conversationId = in.readLong();
        }
    }
}
