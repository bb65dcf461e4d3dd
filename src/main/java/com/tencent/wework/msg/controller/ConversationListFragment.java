/*
 * Shows a scrollable list of conversations, either the top-level list or one folder's contents
 * when a folder id is passed in the fragment arguments. Above the list sits one header of status
 * banners: advert tips, disaster notice, no network, server connection error, rest mode, PC login
 * and keep-alive guide. refreshStatusViews decides which banners show, in priority order, whenever
 * data or state changes. Changes arrive through event-bus topics (onTPFEvent), notification
 * observers, a connectivity broadcast receiver and asynchronous service callbacks; initData and
 * initView register these and onDestroy removes them. A main-looper Handler runs the timeouts for
 * load-more and conversation creation and trims folder messages. Scrolling queues visible
 * conversation ids that an idle handler drains one at a time to preload history.
 */
package com.tencent.wework.msg.controller;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.tencent.pb.pstn.controller.PstnCallLogListActivity;
import com.tencent.pb.pstn.controller.PstnMissedCallMessageListActivity;
import com.tencent.wework.colleague.controller.ColleaguePostListActivity;
import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.common.utils.StatisticsUtil;
import com.tencent.wework.common.views.EmptyViewStub;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.common.views.ScrollListView;
import com.tencent.wework.common.views.SuperListView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.common.web.JsWebActivity;
import com.tencent.wework.contact.controller.GlobalSearchActivity;
import com.tencent.wework.contact.controller.MultiCorpNotificationActivity;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.contact.model.UserSceneType;
import com.tencent.wework.foundation.callback.IFetchSessionListCallback;
import com.tencent.wework.foundation.callback.IGetHistoryMessageCallback;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.callback.IQueryPcStateCallback;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.MessageEncryptUtil;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.Common;
import com.tencent.wework.foundation.model.pb.Corpinfo;
import com.tencent.wework.foundation.model.pb.WwAllconfig;
import com.tencent.wework.foundation.notification.INotificationObserver;
import com.tencent.wework.foundation.notification.NotificationInfo;
import com.tencent.wework.foundation.notification.WeworkNotificationListener;
import com.tencent.wework.login.controller.LoginPcActivity;
import com.tencent.wework.login.controller.LoginScannerActivity;
import com.tencent.wework.login.views.LoginTipsView;
import com.tencent.wework.msg.model.ConversationItem;
import com.tencent.wework.msg.views.AdvertiseTipsView;
import com.tencent.wework.msg.views.ConnectSvrErrorWordingView;
import com.tencent.wework.msg.views.ConversationListLoadMoreView;
import com.tencent.wework.msg.views.ErrorNoticeView;
import com.tencent.wework.msg.views.KeepAliveGuideBar;
import com.tencent.wework.msg.views.NoNetworkWordingView;
import com.tencent.wework.msg.views.RelaxWordingView;
import com.zhengwu.wuhan.R;
import com.zhengwu.wuhan.wxapi.WXEntryActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.wwchromium.base.ThreadUtils;

import unnamed.AppConfig;
import unnamed.AppForegroundUtils;
import unnamed.AppInfo;
import unnamed.AppJumpHelper;
import unnamed.AppUtils;
import unnamed.AuthJumpHelper;
import unnamed.AccountManager;
import unnamed.AdapterViewStateListener;
import unnamed.ColleagueBbsUtil;
import unnamed.CommonCallbacks;
import unnamed.ConfigFactory;
import unnamed.CheckinUtils;
import unnamed.ContactModels;
import unnamed.ContactSearchHelper;
import unnamed.ContactModels;
import unnamed.ConversationEngine;
import unnamed.ConversationListAdapter;
import unnamed.DialogUtil;
import unnamed.DropdownPopup;
import unnamed.EmojiManager;
import unnamed.EnterpriseEntity;
import unnamed.EnterpriseManager;
import unnamed.EnterpriseService;
import unnamed.LogUtil;
import unnamed.MessageItem2;
import unnamed.MessageManager;
import unnamed.OpenApiEngine;
import unnamed.RestDialog;
import unnamed.SelectFactory;
import unnamed.SettingEngine;
import unnamed.StringUtil3;
import unnamed.StringUtils2;
import unnamed.TpfEventListener;
import unnamed.ThreadUtil;
import unnamed.ToastUtil;
import unnamed.UrlBuilder;
import unnamed.UserManager;
import unnamed.CheckinUtils;
import unnamed.ViewUtil;
import unnamed.WeworkUtil;

/**
 * The fragment registers itself with the list view as its click, long-click, adapter-state, scroll
 * and over-scroll listener. It also serves as the top bar's button and double-click listener, as
 * the event-bus subscriber and as the common-callback receiver, so every UI and data event
 * converges on this one object and its shared fields.
 */
public class ConversationListFragment extends SuperFragment implements
        Handler.Callback, View.OnClickListener, AdapterView.OnItemClickListener,
        AdapterView.OnItemLongClickListener, TpfEventListener,
        CommonCallbacks.Callback,
        AdapterViewStateListener, SuperListView.OnOverScrolledListener, SuperListView.ScrollListener,
        TopBarView.OnButtonClickedListener, TopBarView.OnDoubleClickedListener {

    private static final String TAG = "ConversationListFragment";

    /**
     * These topics are registered in initData and unregistered in onDestroy. onTPFEvent compares
     * the incoming topic against these literal strings, and it also tests a fourth topic that is
     * not listed here.
     */
    private static final String[] EVENT_TOPICS = new String[] {
            "event_topic_conversation_list_updata", "event_topic_conversation_updata",
            "wework.login.event" };

    /**
     * Both pixel thresholds are read once, when the class loads, from dimension resources.
     * onOverScrollHeaderHeightChanged compares the over-scroll header offset against them to show
     * the background icon and to queue the over-scroll prompt message.
     */
    private static final int BG_ICON_TOP_MARGIN = AppUtils.getDimensionPixelSize2(R.dimen.conversation_list_bg_icon_top_margin);
    private static final int PROMPTION_TRIGGER_DISTANCE = AppUtils.getDimensionPixelSize2(R.dimen.conversation_list_promption_trigger_distance);

    /**
     * This field is static, so every instance shares it. updateBusinessAppState sets it from the
     * current profile's default application list. It keeps its previous value when the user is
     * logged out or when no entry carries the matching business id.
     */
    public static boolean businessAppEnabled = false;

    private ScrollListView listView;

    /**
     * Created once in initData and reused for every history preload. It holds the fragment only
     * weakly.
     */
    private PreloadHistoryCallback historyCallback;
    private ConversationListAdapter listAdapter;

    private EmptyViewStub emptyGuideView;
    private DropdownPopup dropDownMenu;

    private NoNetworkWordingView noNetworkView;
    private ConnectSvrErrorWordingView connectErrorView;

    private KeepAliveGuideBar keepAliveBar;
    private ErrorNoticeView errorNoticeView;
    private AdvertiseTipsView advertiseTipsView;
    private ConversationListLoadMoreView loadMoreView;
    private LoginTipsView pcLoginTipsView;

    private PhotoImageView bgIconView;

    /**
     * The device type of the logged-in PC session. updatePcLoginVisibility shows the PC tip only
     * while this is positive. It is set from queryPcState's online info or from login events,
     * where event 4 sets it to -1.
     */
    private int pcDevType = 0;

    /**
     * The rest state as it was when the drop-down menu was last built. toggleRest reads this
     * cached value instead of querying SettingEngine again.
     */
    private boolean isResting = false;

    /**
     * The last hidden flag received through notification 1000. It starts true, so the connection
     * error banner stays hidden until that notification says otherwise. refreshStatusViews passes
     * it on every refresh.
     */
    private boolean connectErrorHidden = true;

    private RelaxWordingView relaxView;

    /**
     * Holds every banner in one vertical stack, so the list sees a single header view. It is built
     * lazily and only once.
     */
    private LinearLayout headerLayout = null;

    /**
     * Keeps preloadHistoryMessages from starting a new idle chain while a history fetch is in
     * flight. The idle handler sets it, and the callback or an empty queue clears it.
     */
    private boolean isPreloading = false;

    private Handler mHandler;
    /**
     * Ids of conversations waiting for a history preload. It is created in initData, filled by
     * collectVisibleConversationIds and setPreloadConversationId, and drained one id at a time by
     * the idle handler. Because it is a set, an id queued twice is fetched once.
     */
    private Set<Long> pendingConversationIds = null;
    /**
     * Non-null when this fragment shows one folder. It selects the top bar style, suppresses the
     * status header and enables finishIfEmpty and message trimming.
     */
    private ConversationItem.ConversationID folderId = null;
    private WeworkNotificationListener notificationListener = null;
    private INotificationObserver notificationObserver = null;
    private WeworkNotificationListener disasterListener = null;
    private INotificationObserver disasterObserver = null;
    /**
     * Set once a disaster notice with content has been shown. onTPFEvent's timeout-topic branch
     * closes the notice only while this is non-null.
     */
    private WwAllconfig.DisasterNoticeInfo disasterNotice = null;

    /**
     * Looks up the conversation item that backs the folder. Many methods treat a null result as
     * meaning that this fragment is the top-level list.
     */
    private ConversationItem getCurrentConversation() {
        return ConversationEngine.getInstance().findItemByConversationId(folderId);
    }

    /**
     * The third-party app button takes the place of the add menu only inside a folder view, and
     * only while the enterprise has that app enabled. onAddButtonClicked branches on this same
     * check.
     */
    private boolean shouldShowCorpAppButton() {
        return getCurrentConversation() != null && EnterpriseManager.isThirdAppEnabled();
    }

    /**
     * At the top level this sets the search (16) and add (8) buttons, plus a beta badge on button
     * 4 in beta builds. Inside a folder it applies the default style instead. In both cases button
     * 4 is then disabled and its left margin cleared. Types 8 and 16 match the cases in
     * onTopBarViewButtonClicked.
     */
    private void initTopBarView() {
        getTopBar().setOnButtonClickedListener(this);
        if (getCurrentConversation() == null) {
            getTopBar().setButton(16,
                    R.drawable.top_bar_search_normal, 0);
            getTopBar().setButton(8,
                    R.drawable.top_bar_add_normal, 0);
            if (AppConfig.isBetaVersion) {
                getTopBar().setButtonExtraDrawable(
                        4,
                        R.drawable.beta_sign, true);
            }
        } else {
            getTopBar().setDefaultStyle("", shouldShowCorpAppButton());
        }
        getTopBar().setOnDoubleClickedListener(this);
        getTopBar().setButtonEnabled(
                4, false);
        getTopBar().setButtonLeftMargin(
                4, 0);

        // Brings the banners in line with the current state right after the top bar is set up. If
        // the adapter is still empty, refreshStatusViews hides them all.
        refreshViews();
    }

    /**
     * Walks every default application of the current profile. If several entries carry business id
     * 10011, the last one wins. Example: an appState of 1 gives true, and any other state gives
     * false. Nothing here runs when the user is logged out.
     */
    private void updateBusinessAppState() {
        if (AccountManager.isLoggedIn()) {
            for (Corpinfo.DefaultApplication app : Application.getInstance()
                    .GetProfileManager().GetCurrentProfile().getCorpInfo().defaultApp) {
                if (app.businessId == 10011) {
                    businessAppEnabled = (app.appState == 1);
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Queries the PC session on every resume, so the PC login tip and a pending QR-code login
        // screen reflect the present server state.
        queryPcState();

        LogUtil.verbose(TAG, "onResume");

        refreshStatusViews();

        // Pushes the engine's unread total to the app badge each time the list comes back into
        // view.
        ConversationEngine.getInstance().reportUnreadToBadge();

        // Restarts history preloading with only the conversation currently open in the engine.
        // setPreloadConversationId ignores ids below 1, so this does nothing when no conversation
        // is open.
        setPreloadConversationId(ConversationEngine.getInstance().getCurrentConversationId());
        updateBusinessAppState();

        if (SettingEngine.needRefreshRestState()) {
            // The refresh is posted instead of run directly, so it happens on the main looper
            // after onResume returns. handleMessage routes it to refreshAfterLogin.
            mHandler.sendEmptyMessage(MSG_WHAT_REFRESH_RECENT_UPADATE_TIME);
        }
        if (advertiseTipsView != null) advertiseTipsView.refresh(false);
        // Resets the shared share-result marker each time the list resumes.
        WXEntryActivity.shareResult = -1;

        // 更新标题
        updateTopBarTitle(!NetworkUtil.isNetworkConnected());
    }

    @Override
    public void onTopBarCreated() {
        super.onTopBarCreated();
        if (advertiseTipsView != null) {
            advertiseTipsView.refresh(false);
        }

    }

    @Override
    public void onViewDestroyed() {
        super.onViewDestroyed();
        if (advertiseTipsView != null) {
            advertiseTipsView.refresh(false);
        }
    }

    /**
     * 更新标题信息
     */
    private void updateTopBarTitle(boolean inNoNetwork) {
        // Returns early while the top bar has not been set, because every step below writes to it.
        if (getTopBar() == null) {
            return;
        }

        StringBuffer sb = new StringBuffer();

        ConversationItem conversation = getCurrentConversation();

        // At the top level the title is the messages label with one suffix: a no-network note, the
        // unread count, or, while sync state is 2 and a sync tip is pending, a syncing label that
        // replaces the whole title. Inside a folder the title is just the folder conversation's
        // name.
        if (conversation == null) {
            sb.append(AppUtils
                    .getString(R.string.main_bottom_tab_message));
            if (inNoNetwork) {
                sb.append(AppUtils.getString(R.string.network_no_connect));
            } else if (2 == ConversationEngine.getConversationService().GetSyncState()
                    && AppForegroundUtils.isSyncTipPending()) {
                // Clears the messages label so that the syncing text stands alone, then starts the
                // top bar's loading indicator.
                sb.setLength(0);
                sb.append(AppUtils.getString(R.string.mail_syncing));
                getTopBar().showLoading();
            } else {
                appendUnreadCount(sb);
                // The loading indicator is hidden only on this branch. The no-network branch
                // leaves it as it was.
                getTopBar().hideLoading();
            }
        } else {
            sb.append(conversation.getName());
        }

        // Writes the built text onto the title button, type 2.
        getTopBar().setButton(2, 0,
                sb.toString());

        // Adds the encryption badge to the title button when the user is logged in and message
        // encryption is enabled.
        if (AccountManager.isLoggedIn() && MessageEncryptUtil.IsEncryptEnable()) {
            getTopBar().setButtonExtraDrawable(2,
                    R.drawable.icon_third_part_enable, false);
        }
    }

    /**
     * Appends nothing when the count is 0 or lower. Counts above 99 are shown as "99" followed by
     * the "more" suffix, so 150 becomes "99" plus that suffix, while 42 stays "42". The result is
     * inserted into the unread-count format string.
     */
    private void appendUnreadCount(StringBuffer sb) {
        int unreadCount = ConversationEngine.getInstance().getUnreadCount();
        if (unreadCount > 0) {
            String unreadCountStr = unreadCount > 99 ? "99"
                    + AppUtils.getString(R.string.max_unread_more)
                    : String.valueOf(unreadCount);
            sb.append(String.format(AppUtils
                            .getString(R.string.message_unread_count),
                            unreadCountStr));
        }
    }

    /**
     * Kept as a separate entry point, used by rest changes, notification 15 and login refresh.
     * Today it only recomputes the banners.
     */
    private void refreshViews() {
        refreshStatusViews();
    }

    /**
     * The popup is created once, but its items are rebuilt on every call so the rest entry
     * reflects the current state. The items are, in order: send message, add employee (left out
     * when config disables it, and wired to ACTION_OPEN_WORKBENCHAPP), scan, and the rest toggle.
     * Their action codes match the cases in mItemClickedListener.
     */
    private void buildDropDownMenu() {
        if (dropDownMenu == null) {
            dropDownMenu = new DropdownPopup(getActivity());
            dropDownMenu.setOnItemClickListener(mItemClickedListener);
        }
        List<DropdownPopup.DropdownItem> dropDownMenuList = new ArrayList<DropdownPopup.DropdownItem>();
        dropDownMenuList.add(new DropdownPopup.DropdownItem(
                R.drawable.drop_down_list_send_message_item,
                AppUtils
                        .getString(R.string.conversation_menu_send_message),
                ACTION_SEND_MESSAGE));
        if (!AppConfig.disableAddEmployee) {
            dropDownMenuList.add(new DropdownPopup.DropdownItem(
                    R.drawable.drop_down_list_add, AppUtils
                            .getString(R.string.conversation_menu_add_employee),
                    ACTION_OPEN_WORKBENCHAPP));
        }
        dropDownMenuList.add(new DropdownPopup.DropdownItem(R.drawable.drop_down_list_scan_item,
                AppUtils
                        .getString(R.string.conversation_menu_scan),
                ACTION_SCAN));

        // The rest state is cached along with the label. toggleRest then acts on what the menu
        // showed, even if the rest period ended while the menu was open.
        if (isRestingNow()) {
            dropDownMenuList.add(new DropdownPopup.DropdownItem(
                    R.drawable.drop_down_list_stop_rest, AppUtils
                            .getString(R.string.conversation_menu_stop_rest),
                    ACTION_REST));
            isResting = true;
        } else {
            dropDownMenuList.add(new DropdownPopup.DropdownItem(
                    R.drawable.drop_down_list_have_a_rest, AppUtils
                            .getString(R.string.conversation_menu_rest),
                    ACTION_REST));
            isResting = false;
        }
        dropDownMenu.setData(dropDownMenuList);
    }

    /**
     * The adapter must be attached before updateData refreshes it. The listeners all point back at
     * this fragment. The load-more footer is added first and then hidden until
     * loadMoreConversations shows its progress.
     */
    private void setupListView() {
        listView.setAdapter(listAdapter);
        updateData();

        listView.setOnItemClickListener(this);
        listView.setOnItemLongClickListener(this);
        listView.setAdapterViewStateListener(this);
        listView.setOnScrollListener(this);
        listView.setOnOverScrolledListener(this);

        listView.addFooterView(loadMoreView);
        loadMoreView.setVisible(false);

        listView.setOverScrollHeaderMaxHeight(AppUtils.getDimensionPixelSize2(R.dimen.conversation_list_overscroll_max_distance) * 0);
        // Decides straight away whether the empty guide should cover an empty list.
        refreshEmptyGuide();
    }

    /**
     * Configures and hides each banner first, then stacks all of them into the header in a fixed
     * order: advert tips, disaster notice, no network, connection error, rest, PC login,
     * keep-alive. The visible order on screen follows this order, not the priority order used by
     * refreshStatusViews.
     */
    private void setupHeaderViews() {
        listView.ensureOverScrollHeader();
        // 添加一些header view
        setupRestBar();
        setupPcLoginTips();
        setupNoNetworkView();
        connectErrorView.setVisibility(View.GONE);
        setupKeepAliveBar();

        // Built only once. Android throws if a view that already has a parent is added again, so
        // later calls reuse the existing layout instead of re-adding the banners.
        if (headerLayout == null) {
            headerLayout = new LinearLayout(getActivity());
            headerLayout.setOrientation(LinearLayout.VERTICAL);

            AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                    AbsListView.LayoutParams.WRAP_CONTENT);
            headerLayout.setLayoutParams(params);

            headerLayout.addView(advertiseTipsView);

            headerLayout.addView(errorNoticeView);
            headerLayout.addView(noNetworkView);
            headerLayout.addView(connectErrorView);
            headerLayout.addView(relaxView);
            headerLayout.addView(pcLoginTipsView);
            headerLayout.addView(keepAliveBar);
        }

        // Folder views get no status header. refreshStatusViews also keeps the banners hidden
        // there.
        if (getCurrentConversation() == null) {
            listView.addHeaderView(headerLayout);
        }
    }

    /**
     * A tap opens the PC login screen with the last known device type. The tip starts hidden, and
     * queryPcState then fills in pcDevType and the online flag asynchronously.
     */
    private void setupPcLoginTips() {
        pcLoginTipsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginPcActivity.start(getActivity(), null,
                        3,
                        pcDevType);
            }
        });
        pcLoginTipsView.setVisibility(View.GONE);
        queryPcState();
    }

    /**
     * A tap on the rest banner records a statistic and opens the rest settings screen. The banner
     * starts hidden until updateRelaxVisibility finds rest mode active.
     */
    private void setupRestBar() {
        relaxView.setVisibility(View.GONE);
        relaxView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsUtil.reportCount(StatisticsUtil.EmCountReportItem.REST_FOR_BAR_REST, 1);
                ConversationRestActivity.launch(getActivity());
            }
        });
    }

    /**
     * A tap clears the banner flag before jumping to the keep-alive authorization. Because
     * updateKeepAliveVisibility checks that flag, the bar also stays hidden on later refreshes,
     * not just at this moment.
     */
    private void setupKeepAliveBar() {
        keepAliveBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AuthJumpHelper.setShowRunBackgroundBanner(false);
                AuthJumpHelper.jumpKeepAliveAuth();

                keepAliveBar.setVisibility(View.GONE);
            }
        });
        keepAliveBar.setVisibility(View.GONE);
    }

    /**
     * A tap opens the no-network tips screen. The banner starts hidden and only
     * updateNoNetworkVisibility shows it.
     */
    private void setupNoNetworkView() {
        noNetworkView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), NoNetworkTipsActivity.class);
                startActivity(i);
            }
        });
        noNetworkView.setVisibility(View.GONE);
    }

    /**
     * The order of the update calls matters. Each later banner checks whether earlier ones are
     * visible, so no-network must be decided first, then connection error, then keep-alive, and
     * only then rest and PC login. Example: while offline, no-network shows, connection error
     * hides because it needs connectivity, and keep-alive, rest and PC login all hide because
     * no-network is visible.
     */
    private void refreshStatusViews() {
        // Hides every banner inside a folder, before the adapter exists, or while the list has no
        // rows, then returns without touching the adapter.
        if (getCurrentConversation() != null
                || listAdapter == null || listAdapter.getCount() == 0) {
            ViewUtil.hide(noNetworkView);
            ViewUtil.hide(connectErrorView);
            ViewUtil.hide(keepAliveBar);
            ViewUtil.hide(relaxView);
            ViewUtil.hide(pcLoginTipsView);
            return;
        }

        updateNoNetworkVisibility();
        updateConnectErrorVisibility(connectErrorHidden);
        updateKeepAliveVisibility();

        // 休息模式的优先级应该低于上面的连接状态提示
        updateRelaxVisibility();
        updatePcLoginVisibility();

        hideAdvertiseTips();

        if (listAdapter != null) {
            listAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Driven only by the current connectivity check, with no debounce, so it follows the network
     * exactly at refresh time.
     */
    private void updateNoNetworkVisibility() {
        if (noNetworkView != null) {
            if (NetworkUtil.isNetworkConnected()) {
                ViewUtil.hide(noNetworkView);
            } else {
                ViewUtil.show(noNetworkView);
            }
        }
    }

    /**
     * Shows only when the device has connectivity, the no-network banner is not showing and the
     * caller's hidden flag is false. The hidden flag alone cannot force it on while offline.
     */
    private void updateConnectErrorVisibility(boolean hidden) {
        if (connectErrorView != null) {
            if (NetworkUtil.isNetworkConnected() && !ViewUtil.isVisible(noNetworkView) && !hidden) {
                ViewUtil.show(connectErrorView);
            } else {
                ViewUtil.hide(connectErrorView);
            }
        }
    }

    /**
     * The keep-alive bar gives way to both connection banners and then follows the background-run
     * banner flag that its own click handler clears.
     */
    private void updateKeepAliveVisibility() {
        if (keepAliveBar != null) {
            if (!ViewUtil.isVisible(noNetworkView) && !ViewUtil.isVisible(connectErrorView)
                    && AuthJumpHelper.shouldShowRunBackgroundBanner()) {
                ViewUtil.show(keepAliveBar);
            } else {
                ViewUtil.hide(keepAliveBar);
            }
        }
    }

    /**
     * The rest banner has the lowest priority. It gives way to no network, connection error,
     * keep-alive and the disaster notice, and otherwise shows only while rest mode is active, with
     * the fixed "resting" text.
     */
    private void updateRelaxVisibility() {
        if (relaxView != null) {
            if (ViewUtil.isVisible(noNetworkView) || ViewUtil.isVisible(connectErrorView)
                    || ViewUtil.isVisible(keepAliveBar) || ViewUtil.isVisible(errorNoticeView)) {
                ViewUtil.hide(relaxView);
            } else {
                if (isRestingNow()) {
                    ViewUtil.show(relaxView);

                    relaxView.setContentText(R.string.relax_ing);
                } else {
                    ViewUtil.hide(relaxView);
                }
            }
        }
    }

    /**
     * Hidden behind the connection and keep-alive banners, and on pads whose login type is 2,
     * where queryPcState skips the query too. Otherwise it shows only when the account reports the
     * PC online and pcDevType is positive. An auto-push value of -2 is passed on as the
     * new-login-upload flag.
     */
    private void updatePcLoginVisibility() {
        if (pcLoginTipsView != null) {
            if (ViewUtil.isVisible(noNetworkView) || ViewUtil.isVisible(connectErrorView)
                    || ViewUtil.isVisible(keepAliveBar)) {
                ViewUtil.hide(pcLoginTipsView);
            } else {
                if (AppUtils.isPad() && ConfigFactory.getPadLoginType() == 2) {
                    ViewUtil.hide(pcLoginTipsView);
                } else {
                    if (AccountManager.isPcOnline() && (pcDevType > 0)) {
                        ViewUtil.show(pcLoginTipsView);
                        boolean isNewLoginUpLoad = (SettingEngine.getInstance().getAutoPush() == -2);
                        pcLoginTipsView.updateLoginTips(pcDevType, isNewLoginUpLoad);
                    } else {
                        ViewUtil.hide(pcLoginTipsView);
                    }
                }
            }
        }
    }

    /**
     * Asks the advert tips view to refresh with false, if that view exists.
     */
    private void hideAdvertiseTips() {
        if (advertiseTipsView != null) {
            advertiseTipsView.refresh(false);
        }
    }

    /**
     * Shows the notice only while notices are enabled and the content bytes are non-empty. Text
     * that decodes to blank falls back to a default title. Showing it hides the rest banner
     * directly. Closing it, with the button or through the timeout topic in onTPFEvent, tells the
     * setting manager and lets updateRelaxVisibility recompute the rest banner.
     */
    private void updateDisasterNotice() {
        if (AccountManager.isDisasterNoticeEnabled()) {
            WwAllconfig.DisasterNoticeInfo info = Application.getInstance()
                    .GetSettingManager().GetDisasterNotice();
            if (info.content.length > 0) {
                String content = StringUtil3.fromBytes(info.content);
                if (StringUtils2.isBlank(content)) {
                    content = AppUtils
                            .getString(R.string.error_notice_default_title);
                }

                errorNoticeView.setVisibility(View.VISIBLE);
                relaxView.setVisibility(View.GONE);

                errorNoticeView.setContentText(content);
                errorNoticeView
                        .setCloseButtonOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                Application.getInstance().GetSettingManager()
                                        .CloseDisasterNotice();
                                errorNoticeView.setVisibility(View.GONE);
                                updateRelaxVisibility();
                            }
                        });
                // Remembered so that the timeout topic in onTPFEvent knows a notice was shown.
                disasterNotice = info;
            } else {
                errorNoticeView.setVisibility(View.GONE);
                updateRelaxVisibility();
            }
        } else {
            errorNoticeView.setVisibility(View.GONE);
            updateRelaxVisibility();
        }
    }

    /**
     * Skipped when logged out or on pads with login type 2. The callback handles two optional
     * payloads. A QR code that is non-empty launches the PC login confirmation with mode 2. Online
     * info updates the account's PC-online flag and pcDevType, then refreshes the banners. Any
     * non-zero errCode drops both payloads.
     */
    private void queryPcState() {
        if (AccountManager.isLoggedIn() && !(AppUtils.isPad() && ConfigFactory.getPadLoginType() == 2)) {
            Application.getInstance().GetProfileManager().GetCurrentProfile()
                    .getServiceManager().GetDepartmentService()
                    .QueryPCState(new IQueryPcStateCallback() {
                        @Override
                        public void onResult(int errCode, byte[] byteOnlineInfo, byte[] byteQrCodeInfo) {
                            String url = null;
                            LogUtil.debug(TAG, "QueryPCState", errCode,
                                    AppUtils.getLength(byteOnlineInfo), AppUtils.getLength(byteQrCodeInfo));

                            if (errCode != 0) {
                                return;
                            }
                            if (byteQrCodeInfo != null) {
                                try {
                                    Common.QrCodeInfo qci = Common.QrCodeInfo
                                            .parseFrom(byteQrCodeInfo);
                                    url = StringUtils2.toSafeString(qci.qrcode);
                                    int devType = qci.devType;
                                    LogUtil.debug(TAG,
                                            "checkPcStatus qrcode",
                                            url,
                                            devType);

                                    if (!StringUtils2.isEmpty(url)) {
                                        final Intent i = LoginPcActivity
                                                .newIntent(
                                                        url,
                                                        devType,
                                                        2);
                                        AppUtils.startActivitySafely(i);
                                    }
                                } catch (Exception re) {
                                    LogUtil.warn(TAG, "QueryPCState error",
                                            re.getMessage());
                                }
                            }

                            if (byteOnlineInfo != null) {
                                Common.OnlineInfo online = null;
                                try {
                                    online = Common.OnlineInfo
                                            .parseFrom(byteOnlineInfo);
                                } catch (Exception e) {
                                    // On a parse failure, online stays null and neither the
                                    // account flag nor pcDevType changes.
                                    LogUtil.warn(TAG, "OnlineInfo parseFrom", e);
                                }

                                if (online != null) {
                                    LogUtil.debug(TAG,
                                            "checkPcStatus online",
                                            online.online,
                                            online.devType);
                                    AccountManager.setPcOnline(online.online);

                                    pcDevType = online.devType;
                                    refreshStatusViews();
                                }
                            }
                        }
                    });
        }
    }

    /**
     * Called for login events. Event 4 passes -1, which hides the PC tip because the device type
     * must be positive. Event 5 passes the device type from arg1. The first argument is only
     * logged.
     */
    private void updatePcLoginTips(boolean fromDepartmentCallback, int devType) {
        LogUtil.info(TAG, "updatePcLoginTipsView:",
                fromDepartmentCallback, devType);
        pcDevType = devType;
        refreshStatusViews();
    }

    /**
     * Receives the drop-down's clicks, where the row id is taken as the action code.
     * ACTION_ADD_EMPLOYEE and ACTION_OPEN_WORKBENCHAPP share one handler, and unknown codes do
     * nothing.
     */
    private AdapterView.OnItemClickListener mItemClickedListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                long id) {
            int action = (int) id;
            switch (action) {
                case ACTION_SEND_MESSAGE:
                    openCreateMessage();
                    break;
                case ACTION_ADD_EMPLOYEE:
                case ACTION_OPEN_WORKBENCHAPP:
                    openWorkbenchApp();
                    break;
                case ACTION_OPEN_PSTN_CALLLOG:
                    openPstnCallLog();
                    break;
                case ACTION_SCAN:
                    openScanner();
                    break;
                case ACTION_REST:
                    toggleRest();
                    break;
                case ACTION_OPEN_MSGMAIN:
                    openMessageMainList();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Action codes carried by the drop-down items. buildDropDownMenu uses the send, workbench,
     * scan and rest codes.
     */
    private static final int ACTION_SEND_MESSAGE = 0;
    private static final int ACTION_ADD_EMPLOYEE = 1;
    private static final int ACTION_OPEN_PSTN_CALLLOG = 2;
    private static final int ACTION_SCAN = 3;
    private static final int ACTION_REST = 4;
    private static final int ACTION_OPEN_MSGMAIN = 5;
    private static final int ACTION_OPEN_WORKBENCHAPP = 6;

    /**
     * Opens the scanner only when handleVoipConflict(true) returns false.
     */
    private void openScanner() {
        if (!WeworkUtil.handleVoipConflict(true)) {
            LoginScannerActivity.launch(getActivity());
        }
    }

    /**
     * Request code 100 comes back through onActivityResult, which builds the conversation from the
     * selected contacts when the result is OK.
     */
    private void openCreateMessage() {
        SelectFactory.startNewConversationSelectForFragment(this,
                100, ConversationEngine.isOpenWxRoomInvite());
        StatisticsUtil.addCommonRecordByVid(
                78502797,
                "create_msg_click",
                "1");
    }

    private void openPstnCallLog() {
        StatisticsUtil.reportCount(
                StatisticsUtil.EmCountReportItem.PSTN_BOTH_ENTRANCE_MAINMENU, 1);
        PstnCallLogListActivity.launch(getActivity(), true);
    }

    /**
     * Ending rest sets the rest time to zero and stores the cancel moment in whole seconds, so
     * 5,432 ms becomes 5. Starting rest opens RestDialog, and the chosen time is stored only when
     * the user picks one.
     */
    private void toggleRest() {
        if (isResting) {
            StatisticsUtil.reportCount(StatisticsUtil.EmCountReportItem.REST_END, 1);
            SettingEngine.getInstance().setRestTime(0L);
            SettingEngine.getInstance()
                    .setRestCancelFlag((int) (System.currentTimeMillis() / 1000L));
            refreshViews();
        } else {
            RestDialog restDialog = new RestDialog(ConversationListFragment.this);
            restDialog.setListener(new RestDialog.OnRestSelectedListener() {
                @Override
                public void onRestSelected(long resetTime) {
                    SettingEngine.getInstance().setRestTime(resetTime);
                    refreshViews();
                }
            });
            // A failing show is caught and logged so that the menu action does not crash.
            // Cancel-on-outside-touch is set after show.
            try {
                restDialog.show();
                restDialog.setCanceledOnTouchOutside(true);
            } catch (Exception e) {
                LogUtil.warn(TAG, "onRest e:", e);
            }
        }
    }

    /**
     * Opens the feedback conversation through MessageListActivity, with no state kept here.
     */
    private void openMessageMainList() {
        MessageListActivity.startFeedbackConversation();
    }

    /**
     * Does nothing when there is no current enterprise. A pending guide is used up on the first
     * open and switches the open mode from 2 to 5. Later opens use 2.
     */
    private void openWorkbenchApp() {
        EnterpriseEntity enterprise = EnterpriseService.getInstance()
                .getCurrentEnterprise();
        if (enterprise != null) {
            if (EnterpriseManager.hasPendingGuide()) {
                EnterpriseManager.clearPendingGuide();
                AppJumpHelper.openApp(enterprise, getActivity(), 5, 7);
            } else {
                AppJumpHelper.openApp(enterprise, getActivity(), 2, 7);
            }
        }
    }

    /**
     * Does nothing when there is no third-party app. Otherwise its name and user URL are turned
     * into non-null strings, the URL is normalized, and the app opens in the web activity.
     */
    private void openThirdPartyApp() {
        Corpinfo.ThirdApplication app = EnterpriseManager.getThirdApplication();
        if (app != null) {
            String appName = StringUtils2.toSafeString(app.name);
            String appUrl = UrlBuilder.normalizeUrl(StringUtils2
                    .toSafeString(app.userUrl));
            JsWebActivity
                    .startWebActivityForCommon(getActivity(), appName,
                            appUrl, 1, true);

        }
    }

    /**
     * 点击conversationList的Add按钮
     */
    private void onAddButtonClicked(View v) {
        // Inside a folder with the third-party app enabled, the add button opens that app.
        // Otherwise the menu is rebuilt each time, so its rest item is current, and shown below
        // the button.
        if (shouldShowCorpAppButton()) {
            openThirdPartyApp();
        } else {
            buildDropDownMenu();
            dropDownMenu.showBelow(v);
        }
    }

    @Override
    public void initData(Context context, AttributeSet attributeSet) {
        // The folder id is read from the arguments before the adapter is created, because the
        // adapter is scoped to it. The pending-id set and the main-looper handler created here are
        // used by initView, onResume and the scroll callbacks. The topics and the connectivity
        // receiver registered here are removed in onDestroy.
        super.initData(context, attributeSet);
        AppUtils.logDebugInfo();

        Bundle bundle = getArguments();
        if (bundle != null) {
            folderId = bundle.getParcelable("extra_key_folder_id");
            LogUtil.debug(TAG, "initData", "mFolderID", folderId);
        }

        listAdapter = new ConversationListAdapter(getActivity(), folderId);

        AppUtils.getInstance().register(this,
                EVENT_TOPICS);
        pendingConversationIds = new HashSet<Long>();
        mHandler = new Handler(Looper.getMainLooper(), this);

        historyCallback = new PreloadHistoryCallback(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // A registration failure is swallowed. onDestroy guards its unregister in the same way, so
        // an unregistered receiver does not crash on destroy.
        try {
            getActivity().registerReceiver(networkReceiver, filter);
        } catch (Throwable ex) {
            // NOOP
        }

        ContactSearchHelper.refreshContactNodes();
    }

    /**
     * Reads the create-conversation flag only once. The extra is removed and the intent is set
     * back on the activity, so a later onStart does not create the conversation again.
     */
    private void handleIntentExtras(Intent oldIntent) {
        if (oldIntent != null) {
            if (oldIntent
                    .getBooleanExtra("extra_key_create_conversation", false)) {
                createConversationFromIntent(oldIntent);

            }
            oldIntent
                    .removeExtra("extra_key_create_conversation");
            getActivity().setIntent(oldIntent);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        handleIntentExtras(getActivity().getIntent());
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        super.initLayout(inflater);
        // Inflated without a parent. The returned root is where bindView looks up the top bar, the
        // list and the background icon.
        mRootView = inflater.inflate(R.layout.conversation_list_layout, null);
        return mRootView;
    }

    @Override
    public void bindView() {
        // Only the top bar, the list and the background icon come from the layout. The banners and
        // the load-more footer are created in code here, and setupHeaderViews and setupListView
        // then attach them to the list.
        super.bindView();
        setTopBar((TopBarView) mRootView.findViewById(R.id.top_bar_view));
        listView = (ScrollListView) mRootView
                .findViewById(R.id.conversation_list);

        noNetworkView = new NoNetworkWordingView(getActivity());
        connectErrorView = new ConnectSvrErrorWordingView(getActivity());
        relaxView = new RelaxWordingView(getActivity());

        advertiseTipsView = new AdvertiseTipsView(getActivity());

        keepAliveBar = new KeepAliveGuideBar(getActivity());
        pcLoginTipsView = new LoginTipsView(getActivity());
        loadMoreView = new ConversationListLoadMoreView(getActivity());
        bgIconView = (PhotoImageView) getRootView().findViewById(R.id.conversation_list_bg_icon);
        errorNoticeView = new ErrorNoticeView(getActivity());
    }

    @Override
    public void setVisibleToUser(boolean isVisibleToUser) {
        super.setVisibleToUser(isVisibleToUser);
        LogUtil.verbose(TAG, "showFragmentContent");

        if (listView == null) {

        }
    }

    /**
     * The guide shows only when no sync is running, the adapter has no rows and the engine is not
     * loading a list. The stub is inflated the first time it is needed, and its sub-link routes
     * back to onClick. Any exception is logged and leaves the guide as it was.
     */
    private void refreshEmptyGuide() {
        try {
            boolean isConversationInitializing = ConversationEngine.isSyncing();
            LogUtil.verbose(TAG, "refreshEmptyGuideView",
                    "isFirstSyncing", isConversationInitializing,
                    "mConversationListAdapter.getCount()",
                    listAdapter.getCount(),
                    "isConversationInitializing", ConversationEngine
                            .getInstance().isLoadingList());
            if (!isConversationInitializing && listAdapter != null
                    && listAdapter.getCount() <= 0
                    && !ConversationEngine.getInstance().isLoadingList()) {
                if (emptyGuideView == null) {
                    emptyGuideView = (EmptyViewStub) mRootView
                            .findViewById(R.id.conversation_list_empty_guide_view);
                    emptyGuideView.trySetLayoutResource(EmptyViewStub.conversationGuideLayout);
                    emptyGuideView
                            .inflateAndApplyDefault()
                            .setImageResource(EmptyViewStub.iconId,
                                    R.drawable.conversation_list_empty_guide_image)
                            .setTextResource(EmptyViewStub.descId,
                                    R.string.conversation_list_empty_guide_main_tips)
                            .setTextResource(EmptyViewStub.subLinkId,
                                    R.string.create_new_group_chat)
                            .setOnClick(EmptyViewStub.subLinkId, this);
                }
                ViewUtil.show(emptyGuideView);
            } else {
                ViewUtil.hide(emptyGuideView);
            }
        } catch (Exception e) {
            LogUtil.warn(TAG, "refreshEmptyGuideView", e);
        }
    }

    /**
     * 进入全文搜索界面
     */
    private void openGlobalSearch() {
        // The popupAnimation extra goes to GlobalSearchActivity, which started from the search
        // button.
        Intent intent = new Intent(getActivity(), GlobalSearchActivity.class);
        intent.putExtra("popupAnimation", true);
        startActivity(intent);
    }

    /**
     * Turns list positions into adapter positions by subtracting the headers, asks the adapter for
     * the first unread row from there, then adds the headers back. Example: with one header and a
     * first visible position of 3, the adapter start is 2. If the adapter answers 5, the selection
     * is 6. A negative sum is clamped to 0.
     */
    private void scrollToFirstUnread() {
        int first = getFirstVisiblePosition();
        int pos = first - listView.getHeaderViewsCount();
        int position = listAdapter.getFirstUnreadPosition(pos)
                + listView.getHeaderViewsCount();
        LogUtil.debug(
                TAG,
                "onTPFEvent",
                "EVENT_MSGCODE_CONVERSATION_LIST_SCROLL_TO_FIRST_UNREAD_POSTION",
                first, position);

        listView.setSelection(Math.max(position, 0));
    }

    /**
     * A folder view closes itself once it has no conversations left. The top-level list never
     * finishes here.
     */
    private void finishIfEmpty() {
        if (folderId != null && this.listAdapter.getCount() < 1) finish();
    }

    @Override
    public void initView() {
        super.initView();
        initTopBarView();
        setupHeaderViews();
        setupListView();
        // Re-applies the visibility flag now that the list view exists.
        setVisibleToUser(isVisibleToUser);
        // The first folder trim runs one second after setup, off the setup path. onStop repeats
        // it.
        mHandler.sendEmptyMessageDelayed(MSG_WHAT_TRIM_FOLDER_MESSAGES, 1000L);
        notificationListener = new WeworkNotificationListener();
        // One observer serves notifications 15, 24, 34 and 101. Notification 15 refreshes the
        // banners and queues an adapter redraw, 24 re-reads the business app state, 34 refreshes
        // the advert tips and 101 updates the disaster notice.
        notificationObserver = new INotificationObserver() {
            @Override
            public void onObserve(int notificationId,
                    final NotificationInfo info) {
                switch (notificationId) {
                    case 15:
                        refreshViews();
                        mHandler.sendEmptyMessage(MSG_WHAT_NOTIFY_DATA_CHANGE);
                        break;
                    case 24:
                        updateBusinessAppState();
                        break;
                    case 34:
                        if (advertiseTipsView != null)
                            advertiseTipsView.refresh(false);
                        break;
                    case 101:
                        updateDisasterNotice();
                        break;
                    default:
                        break;
                }
            }
        };

        // Fetches one user by a fixed remote id with scene type 10. Each returned user is pushed
        // back into the department service on the UI thread. An empty or null result does nothing,
        // and errCode is not consulted.
        long[] remoteIDs = new long[] {
                1688852792312821L};
        UserSceneType sceneType = new UserSceneType(10, 0L);
        UserManager.getUsersByIdWithSceneType(remoteIDs, sceneType,
                new IGetUserByIdCallback() {
                    @Override
                    public void onResult(int errCode, final User[] users) {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (users != null && users.length >= 1) {
                                    for (int i = 0; i < users.length; i++) {
                                        User user = users[i];
                                        Application.getInstance()
                                                .GetProfileManager()
                                                .GetCurrentProfile()
                                                .getServiceManager()
                                                .GetDepartmentService()
                                                .nativeRefreshUserByIdWithScene(
                                                        new long[] {
                                                                user.getRemoteId()},
                                                        new User[] {
                                                                users[i]}, 10,
                                                        0L,
                                                        "",
                                                        null);
                                    }
                                }
                            }
                        });
                    }
                });

        disasterListener = new WeworkNotificationListener();
        // Notification 1000 gets its own listener. Its handler moves to the main thread before
        // touching views, because the notification may arrive on another thread.
        disasterObserver = new INotificationObserver() {
            @Override
            public void onObserve(int notificationId,
                    final NotificationInfo info) {
                LogUtil.log(Log.DEBUG, TAG, "type: " + notificationId);
                switch (notificationId) {
                    case 1000: {
                        ThreadUtil.runOnMainThread(new Runnable() {
                            @Override
                            public void run() {
                                // Only a Boolean detail is accepted. The value is stored so that
                                // later calls to refreshStatusViews keep applying it, not just
                                // this update.
                                if (info != null
                                        && info.getDetail() instanceof Boolean) {
                                    boolean hidden = (Boolean) info.getDetail();
                                    connectErrorHidden = hidden;
                                    updateConnectErrorVisibility(hidden);
                                }
                            }
                        });
                    }
                        break;
                    default:
                        break;
                }
            }
        };

        // Both listeners are removed in onDestroy with the same ids. Adding or removing an id here
        // means changing it there as well.
        notificationListener.addObserver(
                15,
                notificationObserver);
        notificationListener.addObserver(
                24,
                notificationObserver);
        notificationListener.addObserver(
                34,
                notificationObserver);
        notificationListener.addObserver(
                101,
                notificationObserver);
        disasterListener
                .addObserver(
                        1000,
                        disasterObserver);
    }

    @Override
    public void updateData() {
        super.updateData();
        // Reloads the adapter's rows. setupListView calls this first, and list-update events call
        // it again.
        listAdapter.refreshData();
    }

    @Override
    public void onTopBarViewButtonClicked(View view, int type) {
        // Type 1 finishes the screen. Type 8 records a statistic and opens the add action. Type 16
        // records a statistic and opens global search. Other types are ignored.
        switch (type) {
            case 1:
                finish();
                break;
            case 8:
                StatisticsUtil
                        .reportCountByVid(78502618,
                                "access_plus_tab",
                                1);
                onAddButtonClicked(view);
                break;
            case 16:
                StatisticsUtil.reportCountByVid(
                        78502164,
                        "Entrance_Conversation",
                        1);
                openGlobalSearch();
                break;
            default:
                break;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Trims folder messages on leaving the screen, the same work that initView schedules after
        // a delay.
        mHandler.sendEmptyMessage(MSG_WHAT_TRIM_FOLDER_MESSAGES);
    }

    @Override
    public void onTPFEvent(String topic, int eventCode, int arg1, int arg2,
            Object data) {
        if (TextUtils.equals(topic,
                "event_topic_conversation_list_updata")) {
            switch (eventCode) {
                // A list update runs a full refresh inside a trace: reload the data, the empty
                // guide, the title and the banners, then finish if the folder has emptied.
                case 100: {
                    LogUtil.debug(TAG, "onTPFEvent",
                            "EVENT_MESSAGE_CODE_CONVERSATION_LIST_UPDATA");
                    SettingEngine.beginUpdateTrace();
                    updateData();
                    refreshEmptyGuide();
                    updateTopBarTitle(!NetworkUtil.isNetworkConnected());
                    refreshViews();
                    refreshStatusViews();
                    finishIfEmpty();
                    SettingEngine.endUpdateTrace();
                }
                    break;
                case 108:
                    // Event 108 scrolls to the next unread conversation after the current first
                    // visible row.
                    scrollToFirstUnread();
                    break;
                default:
                    break;
            }
        } else if (TextUtils.equals(topic, "wework.login.event")) {
            switch (eventCode) {
                // Login event 4 clears the PC device type, and event 5 sets it from arg1.
                case 4:
                    updatePcLoginTips(false, -1);
                    break;
                case 5:
                    updatePcLoginTips(true, arg1);
                    break;
                default:
                    break;
            }
        } else if (TextUtils.equals("event_topic_conversation_updata", topic)) {
            switch (eventCode) {
                // A change to one conversation recomputes only that item's summary and redraws the
                // list, without a full reload. Unknown ids and data of other types are ignored.
                case 112:
                    if (data instanceof ConversationItem.ConversationID) {
                        ConversationItem.ConversationID conversationId = (ConversationItem.ConversationID) data;
                        ConversationItem conversation = ConversationEngine.getInstance()
                                .findItemByConversationId(conversationId);
                        if (conversation != null) {
                            conversation.updateSummary();
                            listAdapter.notifyDataSetChanged();
                        }
                    }
                    break;
                default:
                    break;
            }
        } else if (TextUtils.equals("tpf_error_notice_time_out", topic) && disasterNotice != null) {
            Application.getInstance().GetSettingManager()
                    .CloseDisasterNotice();
            errorNoticeView.setVisibility(View.GONE);
            updateRelaxVisibility();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Reverses the registrations made in initData and initView. The null checks on the
        // listeners cover a destroy that happens before initView ran.
        try {
            getActivity().unregisterReceiver(networkReceiver);
        } catch (Throwable ex) {
            // NOOP;
        }
        AppUtils.getInstance().unregister(
                EVENT_TOPICS, this);

        if (notificationListener != null) {
            notificationListener.removeObserver(
                    15,
                    notificationObserver);
            notificationListener.removeObserver(
                    24,
                    notificationObserver);
            notificationListener.removeObserver(
                    34,
                    notificationObserver);
            notificationListener.removeObserver(
                    101,
                    notificationObserver);
        }
        if (disasterListener != null) {
            disasterListener
                    .removeObserver(
                            1000,
                            disasterObserver);
        }
    }

    /**
     * Message codes for mHandler. handleMessage returns false for any code it does not handle.
     */
    private static final int MSG_WHAT_LOAD_MORE_TIMEOUT = 100;
    private static final int MSG_WHAT_NOTIFY_DATA_CHANGE = 101;
    private static final int MSG_WHAT_REFRESH_RECENT_UPADATE_TIME = 102;
    private static final int MSG_WHAT_OVER_SCROLL_PROMPT = 103;
    private static final int MSG_WHAT_CREATE_CONVERSATION_TIMEOUT = 104;
    private static final int MSG_WHAT_TRIM_FOLDER_MESSAGES = 105;

    @Override
    public boolean handleMessage(Message message) {
        boolean handled = true;
        switch (message.what) {
            case MSG_WHAT_LOAD_MORE_TIMEOUT:
                // A load-more timeout ends the spinner the same way a real reply does.
                handleMoreConversationLoaded();
                break;
            case MSG_WHAT_NOTIFY_DATA_CHANGE:
                listAdapter.notifyDataSetChanged();
                break;
            case MSG_WHAT_REFRESH_RECENT_UPADATE_TIME:
                refreshAfterLogin();
                break;
            case MSG_WHAT_CREATE_CONVERSATION_TIMEOUT:
                // Fires 20 s after createConversationFromIntent unless the result callback has
                // removed it first.
                dismissProgressDialog();
                ToastUtil.showShort(R.string.common_create_failed);
                break;

            case MSG_WHAT_TRIM_FOLDER_MESSAGES:
                // Only for folder views: marks every message in the folder as read and trims its
                // cache down to 400 messages.
                if (folderId != null) {
                    MessageManager.getInstance().markAllRead(folderId.getConversationLocalId());
                    MessageManager.getInstance().trimMessageCache(folderId.getConversationLocalId(), 400);
                }
                break;
            default:
                handled = false;
                break;
        }
        return handled;
    }

    /**
     * Contacts without a user are dropped, so three items with one null user give a two-user
     * conversation. A progress dialog and a 20 s timeout guard the request. The result callback
     * cancels the timeout before the engine checks the error code.
     */
    public void createConversationFromIntent(Intent data) {
        if (data != null) {
            ContactItem[] items = SelectFactory.getSelectedContacts(data);
            if (items != null) {
                List<User> selectedUsers = new ArrayList<User>(
                        items.length);
                for (ContactItem item : items) {
                    if (item.mUser != null) {
                        selectedUsers.add(item.mUser);
                    }
                }
                LogUtil.debug(TAG, "create conv, coun:",
                        selectedUsers.size());

                showProgressDialog(AppUtils
                        .getString(R.string.conversation_list_create_conversation));
                mHandler.sendEmptyMessageDelayed(
                        MSG_WHAT_CREATE_CONVERSATION_TIMEOUT, 20000L);

                final User[] users = new User[selectedUsers.size()];
                selectedUsers.toArray(users);
                MessageListActivity
                        .startActivityByUsers(
                                users,
                                new MessageListActivity.OnResultCallback() {
                                    @Override
                                    public void onResult(int errorCode,
                                            String debugString) {
                                        mHandler.removeMessages(MSG_WHAT_CREATE_CONVERSATION_TIMEOUT);
                                        dismissProgressDialog();
                                        ConversationEngine
                                                .checkConversationErrorCode(getActivity(),
                                                        errorCode,
                                                        debugString,
                                                        Boolean.valueOf(true),
                                                        users);
                                    }
                                }, 1);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 100 comes from openCreateMessage. Code 109 only shows the returned string or result
        // code as a toast. Code 200 stores a rest time. Everything else goes to the superclass.
        if (requestCode == 100
                && resultCode == Activity.RESULT_OK) {
            createConversationFromIntent(data);
        } else if (requestCode == 109) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                ToastUtil.showText("result:"
                        + data.getStringExtra("result_data"));
            } else {
                ToastUtil.showText("resultCode:" + resultCode);
            }

        } else if (requestCode == 200) {
            if (Activity.RESULT_OK == resultCode && data != null) {
                // The rest time arrives as an int extra and is widened to long. A missing extra
                // gives 0.
                long dndTime = data
                        .getIntExtra("EXTRA_RESET_TIME",
                                0);
                StatisticsUtil
                        .reportCountByVid(78502137,
                                "open_in_off_work",
                                1);
                SettingEngine.getInstance().setRestTime(dndTime);
                refreshViews();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDoubleClicked() {
        // Scrolls to the first row after the headers over 200 ms, and only when the list has rows
        // beyond its headers.
        int count = listView.getCount() - listView.getHeaderViewsCount();
        if (count > 0) {
            listView.smoothScrollToPositionFromTop(
                    listView.getHeaderViewsCount(), 0, 200);
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view,
            int position, final long id) {
        LogUtil.debug(TAG, "onItemLongClick", position, id);
        // The long-pressed row id is looked up as a conversation id. Unknown ids return false, so
        // the press is not consumed.
        ConversationItem item = ConversationEngine.getInstance().findItemById(id);
        if (item != null) {
            final ConversationItem finalItem = item;

            List<String> teamItems = new ArrayList<String>();
            // The list has stick or unstick depending on the current state, then remove, then a
            // debug detail entry in debug builds only. The order must match the cases for which 0,
            // 1 and 2 below.
            teamItems
                    .add(AppUtils
                            .getString(finalItem.isSticky() ? R.string.conversation_list_item_unstickied
                                    : R.string.conversation_list_item_stickied));
            teamItems
                    .add(AppUtils
                            .getString(R.string.conversation_list_item_removed));
            if (AppConfig.isDebug) {
                teamItems
                        .add(AppUtils
                                .getString(R.string.debug_detail));
            }

            DialogUtil
                    .showItemList(
                            getActivity(),
                            null,
                            teamItems,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog,
                                        int which) {
                                    switch (which) {
                                        case 0:

                                            // Stick and remove both need a connection. When
                                            // offline they show a toast and change nothing.
                                            if (!NetworkUtil
                                                    .isNetworkConnected()) {
                                                ToastUtil
                                                        .show(
                                                                R.string.conversation_top_failure_for_network_unavailable,
                                                                1);
                                                return;
                                            }
                                            ConversationEngine
                                                    .getInstance()
                                                    .setConversationTop(
                                                            id,
                                                            !finalItem
                                                                    .isSticky());
                                            break;
                                        case 1:
                                            if (!NetworkUtil
                                                    .isNetworkConnected()) {
                                                ToastUtil
                                                        .show(
                                                                R.string.conversation_hide_failure_for_network_unavailable,
                                                                1);
                                                return;
                                            }
                                            // A sticky conversation is unstuck before it is
                                            // hidden.
                                            if (finalItem.isSticky()) {
                                                ConversationEngine
                                                        .getInstance()
                                                        .setConversationTop(
                                                                id,
                                                                false);
                                            }
                                            ConversationEngine
                                                    .getInstance()
                                                    .hideConversation(id);

                                            break;
                                        case 2:
                                            DialogUtil
                                                    .showConfirmDialog(
                                                            getActivity(),
                                                            null,
                                                            finalItem
                                                                    .toString(),
                                                            null,
                                                            null);
                                            break;
                                        default:
                                            break;
                                    }
                                }
                            });
            return true;
        }
        return false;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        LogUtil.debug(TAG, "onItemClick", position, id);
        // A click within 1 s of the previous accepted click is dropped, and the absolute
        // difference also covers a clock set backwards. mLastClickTime starts at -1, so the first
        // click always passes.
        if (Math.abs(System.currentTimeMillis() - mLastClickTime) < 1000) {
            return;
        }
        mLastClickTime = System.currentTimeMillis();

        AppConfig.lastConversationClickTime = System.currentTimeMillis();

        // The item comes from the parent's adapter, which on a list with headers is the wrapping
        // adapter. That is why the raw position is used without subtracting headers.
        Object item = parent.getAdapter()
                .getItem(position);
        if (item instanceof ConversationItem) {
            ConversationItem conv = (ConversationItem) item;
            openConversation(getActivity(), conv, null, false);
        } else if (item instanceof ConversationActionItem) {
            ConversationActionItem cai = (ConversationActionItem) item;
            switch (cai.getActionType()) {
                case ConversationActionItem.TYPE_OPEN_CREATE_CONVERENT:
                    openCreateMessage();
                    break;
                default:
                    break;
            }
        }
    }

    public static void openConversation(Activity activity,
            ConversationItem item, com.tencent.wework.foundation.model.Message forwardMessage,
            boolean isForwardMessage) {
        // Picks a screen by conversation kind. The checks run in order and the first match wins,
        // so a mail conversation never reaches the folder check. Every branch, including the
        // non-clickable one, falls through to reportApprovalClick.
        if (item.isMailConversation()) {
            MailMessageListActivity
                    .start(item.getId());
        } else if (item.isPstnMissedCall()) {
            PstnMissedCallMessageListActivity.launch(item.getId());
        } else if (CheckinUtils
                .isCheckInConversationId(item.getRemoteId())) {
            MessageListActivity
                    .openConversation(item.getId(),
                            MessageItem2
                                    .getLocalIdFromMessage(forwardMessage),
                            forwardMessage, false);
        } else if (item.isColleagueBbs()) {
            ColleagueBbsUtil.markReadConversation();
            AppUtils.startActivityForResultSafely(
                    activity,
                    0,
                    ColleaguePostListActivity
                            .obtainIntent(
                                    0, null));
        } else if (item.isNonClickable()) {
            // nothing to open for this conversation
        } else if (item.isFolder()) {
            ConversationListActivity.startWithFolder(activity, item.getFolderId());
        } else if (item.isDepartmentGroup()) {
            DepartmentGroupMessageListActivity
                    .startActivityById(activity, item.getId(), MessageItem2
                            .getLocalIdFromMessage(forwardMessage), forwardMessage);
        } else if (item.isMultiCorpNotification()) {
            MessageManager.getInstance().markAllRead(item.getId());
            MultiCorpNotificationActivity.Params params = new MultiCorpNotificationActivity.Params();
            params.conversationId = item.getId();
            Intent i = MultiCorpNotificationActivity
                    .createIntent(activity, params);
            AppUtils.launchActivity(activity, i);
        } else if (isForwardMessage && item.isSpecialType()) {
            // Special conversations found by search (their remote id is an app's or a user's): those
            // with no jump URL and a remote id strictly between 10000 and 12000
            // are looked up as apps. If no app info is found, they open through search.
            if (TextUtils.isEmpty(item.getJumpUrl())
                    && item.getRemoteId() < 12000L
                    && item.getRemoteId() > 10000L) {
                AppInfo appInfo = OpenApiEngine.getAppItemById(item
                        .getRemoteId());
                if (appInfo != null) {
                    OpenApiEngine.openAppItem(activity,
                            appInfo);
                } else {
                    MessageListActivity
                            .openConversationFromSearch(
                                    item.getId(),
                                    MessageItem2
                                            .getLocalIdFromMessage(forwardMessage),
                                    forwardMessage,
                                    false);
                }
            } else {
                // For other special conversations, an existing single chat with the same remote id
                // is reused. If there is none, one of type 6 is created and opened once the engine
                // answers with its id.
                ConversationItem existSingleConv = ConversationEngine
                        .getInstance().findSingleConversation(
                                item.getRemoteId());
                if (existSingleConv != null) {
                    MessageListActivity
                            .openConversationFromSearch(
                                    existSingleConv
                                            .getLocalId(),
                                    MessageItem2
                                            .getLocalIdFromMessage(forwardMessage),
                                    forwardMessage,
                                    false, true);
                } else {
                    ConversationEngine
                            .createSpecialConversation(
                                    6,
                                    item.getRemoteId(),
                                    new ContactModels.OnResultListener() {
                                        @Override
                                        public void onResult(
                                                int code,
                                                long conversationId) {
                                            MessageListActivity.openConversation(
                                                    conversationId,
                                                    MessageItem2
                                                            .getLocalIdFromMessage(forwardMessage),
                                                    forwardMessage,
                                                    false);
                                        }
                                    });
                }
            }
        } else {
            MessageListActivity.openConversation(item.getId(),
                    MessageItem2.getLocalIdFromMessage(forwardMessage),
                    forwardMessage, false);
        }

        //端到端审批统计；对所有入口都进行统计
        reportApprovalClick(item, isForwardMessage);
    }

    //端到端审批统计；对所有入口都进行统计
    private static void reportApprovalClick(ConversationItem item,
            boolean fromSearch) {
        // Counts only conversations of type 3 with remote id 10017. The fromSearch flag chooses
        // between the search counter and the message-click counter.
        if (item != null
                && 3 == item
                .getConversationType()
                && 10017L == item.getRemoteId()) {
            StatisticsUtil
                    .reportCount(
                            fromSearch ? StatisticsUtil.EmCountReportItem.SPSearchInApprovalClickCnt
                                    : StatisticsUtil.EmCountReportItem.AskApprovalMsgClickCnt, 1);
        }
    }

    private boolean isRestingNow() {
        return SettingEngine.isRelaxTime2();
    }

    /**
     * Time of the last accepted item click, used to throttle onItemClick.
     */
    private long mLastClickTime = -1;

    /**
     * Drains one id per idle moment. The idle handler returns false, so it runs only once. It sets
     * isPreloading and requests that id's history, and the callback clears the flag and calls this
     * method again. This chains until the set is empty, where the flag is cleared and the chain
     * stops.
     */
    private void preloadHistoryMessages() {
        if (isPreloading) {
            LogUtil.verbose(TAG, "preloadHistoryMessage", "isLoading",
                    isPreloading);
            return;
        }

        Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
            @Override
            public boolean queueIdle() {
                Long conversationId = AppUtils
                        .pollFirst(pendingConversationIds);
                if (conversationId == null) {
                    isPreloading = false;
                    return false;
                }

                isPreloading = true;
                ConversationEngine.getInstance()
                        .getConversationHistory(conversationId.longValue(), historyCallback);

                return false;
            }
        });
    }

    /**
     * Holds the fragment weakly, so a pending history fetch does not keep a destroyed fragment
     * alive, and a result that arrives after that is ignored. The error code is only logged, so
     * the chain continues even after a failed fetch.
     */
    static class PreloadHistoryCallback implements IGetHistoryMessageCallback {
        private final WeakReference<ConversationListFragment> mWeakReference;

        public PreloadHistoryCallback(ConversationListFragment fragment) {
            this.mWeakReference = new WeakReference<ConversationListFragment>(
                    fragment);
        }

        @Override
        public void onResult(int errorCode, com.tencent.wework.foundation.model.Message[] messages) {
            ConversationListFragment fragment = mWeakReference.get();
            if (fragment != null) {
                LogUtil.verbose(TAG, "preloadHistoryMessage", "onResult",
                        errorCode, AppUtils.getArrayLength(messages));
                fragment.isPreloading = false;
                fragment.preloadHistoryMessages();
            }
        }
    }

    private void setPreloadConversationId(long conversationId) {
        // Ids below 1 mean there is no current conversation, and the queue stays as it is.
        if (conversationId < 1) {
            return;
        }
        // Replaces whatever was queued with this single id before starting a preload.
        pendingConversationIds.clear();
        pendingConversationIds.add(conversationId);

        preloadHistoryMessages();
    }

    private void loadMoreConversations() {
        // The pending timeout message doubles as an in-flight flag: while it exists, repeated
        // scroll triggers return here. An 8 s timeout ends the spinner if the fetch never replies.
        // Nothing happens when the engine reports no more conversations.
        if (mHandler.hasMessages(MSG_WHAT_LOAD_MORE_TIMEOUT)) {
            return;
        }
        if (ConversationEngine.getInstance().hasMoreConversation()) {
            mHandler.sendEmptyMessageDelayed(MSG_WHAT_LOAD_MORE_TIMEOUT,
                    1000 * 8);
            loadMoreView.setProgress(true);
            requestMoreConversations();
        }
    }

    private void requestMoreConversations() {
        LogUtil.debug(TAG, "doloadMoreConversation");
        ConversationEngine.getInstance()
                .fetchSessionList(new IFetchSessionListCallback() {
                    @Override
                    public void onResult() {
                        handleMoreConversationLoaded();
                    }
                });
    }

    /**
     * Reached from the fetch callback or from the timeout, whichever comes first. Removing the
     * message clears the in-flight flag, so the next scroll to the bottom can load again.
     */
    private void handleMoreConversationLoaded() {
        LogUtil.debug(TAG, "handleMoreConversationLoaded",
                mHandler.hasMessages(MSG_WHAT_LOAD_MORE_TIMEOUT));
        mHandler.removeMessages(MSG_WHAT_LOAD_MORE_TIMEOUT);
        loadMoreView.setVisible(false);
    }

    private void collectVisibleConversationIds() {
        if (listView == null) {
            return;
        }
        // Turns visible list positions into adapter indexes. Example: with 1 header and 1 footer,
        // a first position of 0 and a last position of 10 give a start of 0 and an end of 8, so
        // ids 0 to 7 are queued. The start is clamped to 0 while the header row is in view.
        final int headerCount = listView.getHeaderViewsCount();
        int start = Math.max(0,
                listView.getFirstVisiblePosition() - headerCount);
        int end = listView.getLastVisiblePosition() - headerCount
                - listView.getFooterViewsCount();
        for (int i = start; i < end; i++) {
            pendingConversationIds.add(listAdapter.getItemId(i));
        }
    }

    @Override
    public void onAdapterViewInitialized() {
        LogUtil.debug(TAG, "onAdapterViewInitialized");
        // On the first layout, queues the visible ids, starts the preload chain and warms the
        // emoji cache.
        collectVisibleConversationIds();
        preloadHistoryMessages();
        EmojiManager.getInstance().preload();
    }

    @Override
    public void onAdapterViewDataChanged() {

    }

    @Override
    public void onAdapterViewDetached() {

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Preloads only once scrolling has stopped, not during drags or flings.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            collectVisibleConversationIds();
            preloadHistoryMessages();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
            int visibleItemCount, int totalItemCount) {
        // Loads more when the last visible position reaches the rows before the footer. Example:
        // with 20 items, one of them the footer, a first visible of 12 and 7 visible, 19 ≥ 19
        // triggers a load. loadMoreConversations ignores repeats.
        if (firstVisibleItem + visibleItemCount >= totalItemCount
                - listView.getFooterViewsCount()) {
            loadMoreConversations();
        }
    }

    /**
     * While any banner is showing, the raw first position is used. Otherwise it is raised to at
     * least the header count, so scrollToFirstUnread starts searching from the first conversation
     * row.
     */
    private int getFirstVisiblePosition() {
        return hasErrorViewShown()
                ? listView.getFirstVisiblePosition()
                : Math.max(listView.getFirstVisiblePosition(), listView.getHeaderViewsCount());
    }

    private boolean hasErrorViewShown() {
        // Any of the six banners counts here, including the rest and PC login tips.
        return ViewUtil.isVisible(noNetworkView)
                || ViewUtil.isVisible(connectErrorView)
                || ViewUtil.isVisible(pcLoginTipsView)
                || ViewUtil.isVisible(relaxView)
                || ViewUtil.isVisible(keepAliveBar)
                || ViewUtil.isVisible(errorNoticeView);
    }

    private BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // On a connectivity change only the advert tips refresh. Title and banner updates
            // happen through the other refresh paths.
            if (intent.getAction().equals(
                    ConnectivityManager.CONNECTIVITY_ACTION)) {
                if (advertiseTipsView != null) {
                    advertiseTipsView.refresh(false);
                }
            }
        }
    };

    @Override
    public void onOverScrolled(int x, int y, boolean clampedX, boolean clampedY) {
    }

    private void onCreateGroupClicked() {
        openCreateMessage();
    }

    @Override
    public void onClick(View v) {
        // The only view that routes clicks here is the empty guide's sub-link. It starts the same
        // create flow as the menu's send-message item.
        if (v.getId() == EmptyViewStub.subLinkId) {
            onCreateGroupClicked();
        }
    }

    /** What the main screen's presenter hands on (101: the conversation sync changed). */
    @Override
    public void onCommonCallback(int messageCode, int arg1, int arg2,
            String errMsg, Object callbackData) {
        super.onCommonCallback(messageCode, arg1, arg2, errMsg, callbackData);
        switch (messageCode) {
            case 101:
                refreshEmptyGuide();
                // When a sync tip was pending, it is cleared and the title update is delayed 500
                // ms. Because the syncing text needs the pending tip, the delayed update replaces
                // it with the unread count. Otherwise the title updates at once.
                if (AppForegroundUtils.isSyncTipPending()) {
                    AppForegroundUtils.setSyncTipPending(false);
                    postDelayedIfVisible(new Runnable() {
                        @Override
                        public void run() {
                            updateTopBarTitle(!NetworkUtil
                                    .isNetworkConnected());
                        }
                    }, 500L);
                } else {
                    updateTopBarTitle(!NetworkUtil.isNetworkConnected());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Posted from onResume through the refresh message, so it runs on the main looper after
     * resume.
     */
    private void refreshAfterLogin() {
        refreshViews();
    }

    @Override
    public void onOverScrollHeaderHeightChanged(boolean overScrolling, int offset) {
        // While dragging, the background icon shows once the offset passes BG_ICON_TOP_MARGIN and
        // hides below it. After release it only hides once the offset falls under the margin. Past
        // PROMPTION_TRIGGER_DISTANCE a prompt message is queued 1.5 s later, with at most one
        // pending at a time.
        if (overScrolling) {
            if (offset > BG_ICON_TOP_MARGIN) {
                ViewUtil.show(bgIconView);
            } else {
                ViewUtil.hide(bgIconView);
            }
            if (offset > PROMPTION_TRIGGER_DISTANCE
                    && !mHandler
                    .hasMessages(MSG_WHAT_OVER_SCROLL_PROMPT)) {
                mHandler.sendEmptyMessageDelayed(MSG_WHAT_OVER_SCROLL_PROMPT, 1500L);
            }
        } else {
            if (offset < BG_ICON_TOP_MARGIN) {
                ViewUtil.hide(bgIconView);
            }
        }
    }

    /**
     * A row that is not a conversation and that the adapter may return. onItemClick switches on
     * its action type, and code 100 opens the create-message flow.
     */
    static class ConversationActionItem {
        private static final int TYPE_OPEN_CREATE_CONVERENT = 100;

        private int actionType;

        public int getActionType() {
            return actionType;
        }
    }
}
