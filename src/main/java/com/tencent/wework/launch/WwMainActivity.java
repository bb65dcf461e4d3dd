/*
 * Runs the app's main screen: a bottom tab bar whose tabs map to up to five fragments created on
 * first use (messages, contacts, settings, a workbench and an optional H5 tab app), plus a login
 * splash, a data-loading progress dialog and a contact multi-select mode. Startup goes from
 * initView either to the splash or straight to enterMainUi; finishing the splash also leads to
 * enterMainUi, which reads the bottom-tab config, builds tabTypes and the tab views, and checks
 * sync state. Conversation and department sync observers drive the progress and retry dialogs
 * through one main-looper handler that every delayed runnable here shares. Corp-change events and
 * app-info callbacks rebuild the bar or replace the fragment held for one slot. Tab switches go
 * through showTabFragment, which keeps fragments[] in step with the FragmentManager tags 0 to 4.
 */
package com.tencent.wework.launch;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tencent.mm.ui.widget.SwipeBackForground;
import com.tencent.proxy.ProxyNative;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.common.utils.StatisticsUtil;
import com.tencent.wework.common.utils.WwNetworkUtils;
import com.tencent.wework.common.views.MainBottomTabView;
import com.tencent.wework.common.views.SwitchTab;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.common.web.JsWebFragment;
import com.tencent.wework.contact.controller.ContactListFragment;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.contact.views.CommonMultiContactSelectHListView;
import com.tencent.wework.foundation.callback.GetAppDetailListCallback;
import com.tencent.wework.foundation.callback.IDepartmentManagerCallback;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.ContactService;
import com.tencent.wework.foundation.logic.CorpGroupService;
import com.tencent.wework.foundation.logic.DepartmentService;
import com.tencent.wework.foundation.logic.MessageEncryptUtil;
import com.tencent.wework.foundation.logic.ServiceManager;
import com.tencent.wework.foundation.logic.SyncDepartmentState;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.Corpinfo;
import com.tencent.wework.foundation.model.pb.WwLoginKeys;
import com.tencent.wework.foundation.model.pb.WwOpenapi;
import com.tencent.wework.foundation.observer.IContactServiceObserver;
import com.tencent.wework.foundation.observer.IConversationListObserver;
import com.tencent.wework.foundation.observer.IDepartmentServiceObserver;
import com.tencent.wework.login.controller.LoginSplashFragment;
import com.tencent.wework.msg.controller.ConversationListFragment;
import com.tencent.wework.msg.model.ConversationItem;
import com.tencent.wework.setting.TabAppFragment;
import com.tencent.wework.setting.controller.EnterpriseAppFragment;
import com.tencent.wework.setting.controller.EnterpriseAppH5Fragment;
import com.tencent.wework.setting.controller.LoadingFragment;
import com.tencent.wework.setting.controller.MainSettingFragment;
import com.tencent.wework.setting.controller.SettingGestureActivity;
import com.zhengwu.wuhan.R;

import java.util.ArrayList;
import java.util.List;

import org.wwchromium.base.ThreadUtils;

import unnamed.ActivityTracker;
import unnamed.AccountManager;
import unnamed.AppConfig;
import unnamed.AppInfo;
import unnamed.AppUtils;
import unnamed.AutoStartUtil;
import unnamed.CommonCallbacks;
import unnamed.ConfigFactory;
import unnamed.ContactData;
import unnamed.ContactLoadListener;
import unnamed.ContactLoaderManager;
import unnamed.ContactSelectHelper;
import unnamed.ConversationEngine;
import unnamed.CustomProgressDialog;
import unnamed.DensityUtil;
import unnamed.DialogUtil;
import unnamed.EventCenter;
import unnamed.FragmentAwareSwipeCallback;
import unnamed.FriendDataHelper;
import unnamed.GesturePasswordManager;
import unnamed.GesturePrefs;
import unnamed.GlobalEventHelper;
import unnamed.GlideImageLoader;
import unnamed.ImageEngineHolder;
import unnamed.ItemSelectListener;
import unnamed.LogUtil;
import unnamed.MultiSelectView;
import unnamed.NetworkChangeNotifier;
import unnamed.OpenApiEngine;
import unnamed.PermissionHelper;
import unnamed.Preferences;
import unnamed.PushMessageHandler;
import unnamed.PstnDialBackContactUtil;
import unnamed.RedpointSetting;
import unnamed.SelectFactory;
import unnamed.SettingEngine;
import unnamed.StringUtil3;
import unnamed.StringUtils;
import unnamed.StringUtils2;
import unnamed.SwipeBackUtil;
import unnamed.SwipeHostActivity;
import unnamed.ThreadUtil;
import unnamed.ToastUtil;
import unnamed.UserInfo;
import unnamed.UserManager;
import unnamed.ViewUtil;
import unnamed.WwFriendsRecommend;

/**
 * Acts as the task's root activity, since isRootActvity and isNeedClearActivityTask both return
 * true. It is the listener for its tab bar, fragments, multi-select view, network notifier,
 * swipe-back host and open-API callbacks, so most of its behaviour arrives through those callbacks
 * rather than through direct calls.
 */
public class WwMainActivity
  extends SuperActivity
  implements View.OnClickListener, ContactLoadListener, SwipeHostActivity, CommonCallbacks.CommonCallback, SwitchTab.OnTabChangeListener, TopBarView.OnButtonClickedListener, ContactListFragment.SelectListener, HongbaoLauncherView.Listener, ItemSelectListener, OpenApiEngine.AppItemCallback, FragmentManager.OnBackStackChangedListener, NetworkChangeNotifier.NetworkListener
{
  /**
   * Topics subscribed in registerEventTopics and dropped in unregisterEventTopics; onTPFEvent
   * branches on the same strings.
   */
  private String[] eventTopics;
  private SwitchTab tabSwitch;
  private CommonCallbacks presenter;
  private EventCenter eventTopicManager;
  private boolean isBottomConfigInDomain;
  private HongbaoLauncherView hongbaoLauncher;
  private MultiSelectView multiSelectView;
  private TextView moveToView;
  private boolean isTabHidden;
  /**
   * Workbench data state: 0 at start and again during debug loading, 1 once the workbench app
   * detail is found valid, 2 once it is found invalid. createWorkbenchFragment chooses the
   * fragment from it.
   */
  private int workbenchDataType;
  /**
   * Tab types in bar order, built by initBottomTabs: 0 messages, 1 contacts, 2 settings, 3
   * workbench, 4 H5 tab app. A list position picks a tab view; the type picks the fragments[] slot
   * and the fragment tag.
   */
  private List<Integer> tabTypes;
  /**
   * Number of tabs in the last built bar. getDefaultTabIndex bounds positions by it, and
   * checkTabMode reacts when it is 3.
   */
  private int uiTabCount;
  /**
   * Data for the optional H5 tab app; while it is null, initBottomTabs leaves type 4 out of
   * tabTypes.
   */
  private WwLoginKeys.TabAppDataInfo tabAppInfo;
  /**
   * Contacts picked in multi-select mode; their ids, in list order, become the member ids of a
   * batch move.
   */
  private ArrayList<ContactItem> selectedContacts;
  private IContactServiceObserver mContactServiceObserver;
  UserInfo.UserInfoCallback userProfileListener;
  /**
   * True until the first conversation-list update, which triggers the one-time avatar preload.
   */
  private boolean firstConversationLoad;
  /**
   * Posted with a 200 ms delay after each corp event, and removed first each time, so a burst of
   * such events ends in a single onCorpChanged call.
   */
  Runnable corpChangeRunnable;
  private IConversationListObserver conversationObserver;
  private IDepartmentServiceObserver departmentObserver;
  /**
   * Percent shown in the loading dialog; progressRunnable advances it every progressIntervalMs
   * milliseconds, 150 by default.
   */
  private int loadingProgress;
  private int progressIntervalMs;
  Runnable progressRunnable;
  Runnable dismissLoadingRunnable;
  /**
   * Set by onSelectModeChanged; while true, confirming or moving contacts needs a network
   * connection.
   */
  private boolean isMultiSelectMode;
  
  public WwMainActivity()
  {
    this.eventTopics = new String[] { "wework.login.event", "event_topic_conversation_list_updata", "event_topic_use_sliding_menu_update", "left_available_store_event", "even_corp_info_changed", "even_fetch_corp_info", "debug_show_workbench_data_loading_event" };
    
    this.tabSwitch = null;
    
    this.eventTopicManager = null;
    
    this.hongbaoLauncher = null;
    
    this.multiSelectView = null;
    
    this.moveToView = null;
    
    this.isTabHidden = false;
    
    this.workbenchDataType = 0;
    
    this.fragments = new SuperFragment[5];
    
    this.dataLoadingDialog = null;
    
    this.selectedContacts = new ArrayList<ContactItem>();
    
    this.mContactServiceObserver = new IContactServiceObserver()
    {
      @Override
      public void OnSyncContactFinish(int result, boolean finished) {}
      
      @Override
      public void OnContactListUnradCountChanged(int count1, int count2, int count3)
      {
        // Contact unread changes only refresh the contact tab badge, which getRecommendCount
        // computes from recommendation counts.
        WwMainActivity.this.refreshContactRedPoint();
      }
      
      @Override
      public void OnApplyUnReadCountChanged(int count) {}
    };
    
    // Null means the corp flag has not been read yet; updateSettingTabRedPoint reads it once, and
    // a login event with code 1 resets it to null for the new account.
    this.realNameRedPointShown = null;
    this.userProfileListener = new UserInfo.UserInfoCallback()
    {
      @Override
      public void onUserInfoReady(User user, UserInfo userInfo)
      {
        WwMainActivity.this.updateSettingTabRedPoint(userInfo);
      }
    };
    this.startTime = System.currentTimeMillis();
    // Registered in initData and unregistered in onDestroy; on a connectivity broadcast that finds
    // the network up, it calls reset on the native proxy instance.
    this.networkReceiver = new BroadcastReceiver()
    {
      @Override
      public void onReceive(Context context, Intent intent)
      {
        LogUtil.w("WwMainActivity", "mMainBroadcastReceiver onReceive start");
        
        String action = intent.getAction();
        if ((action != null) && (action.equals("android.net.conn.CONNECTIVITY_CHANGE")))
        {
          boolean connected = WwNetworkUtils.isNetworkConnected();
          LogUtil.log(Log.INFO, "WwMainActivity", "onNetworkChanged connected:" + connected);
          if (connected) {
            ProxyNative.getInstance().reset();
          }
          LogUtil.w("WwMainActivity", "mMainBroadcastReceiver onReceive end");
        }
      }
    };
    this.firstConversationLoad = true;
    
    this.corpChangeRunnable = new Runnable()
    {
      @Override
      public void run()
      {
        WwMainActivity.this.onCorpChanged();
      }
    };
    // Watches the conversation list sync and ends the loading dialog, either as finished or as
    // failed.
    this.conversationObserver = new IConversationListObserver()
    {
      @Override
      public void onAddConversations(Conversation[] conversations)
      {
        LogUtil.d("WwMainActivity", "onAddConversations");
        WwMainActivity.this.cancelProgressUpdate();
        WwMainActivity.this.dismissDataLoadingProgress(true);
      }
      
      @Override
      public void onExitConversation(Conversation conversation)
      {
        LogUtil.d("WwMainActivity", "onExitConversation");
      }
      
      @Override
      public void OnSyncStateChanged(int oldState, int newState)
      {
        LogUtil.d("WwMainActivity", "convSyncState", Integer.valueOf(oldState), Integer.valueOf(newState));
        // State 3 changes nothing here; state 1 ends loading as finished; a move from 3 to 4 ends
        // it as failed and offers a conversation reload. Any other pair only reaches the dispatch
        // below.
        if (newState != 3) {
          if (newState == 1)
          {
            WwMainActivity.this.cancelProgressUpdate();
            WwMainActivity.this.dismissDataLoadingProgress(true);
          }
          else if ((newState == 4) && (oldState == 3))
          {
            WwMainActivity.this.cancelProgressUpdate();
            WwMainActivity.this.dismissDataLoadingProgress(false);
            WwMainActivity.this.showReSyncDialog(true);
          }
        }
        // Every state change, handled above or not, is forwarded to the presenter as code 101.
        WwMainActivity.this.presenter.dispatchCallback(101, 0, 0, null, null);
      }
      
      @Override
      public void OnReloadConvsProperty() {}
    };
    // Watches department sync: it opens the loading dialog, broadcasts department updates, and
    // reports success or failure.
    this.departmentObserver = new IDepartmentServiceObserver()
    {
      @Override
      public void OnSyncStateChanged(SyncDepartmentState oldState, SyncDepartmentState newState)
      {
        LogUtil.d("WwMainActivity", "deptSyncState", Integer.valueOf(oldState.state), Integer.valueOf(newState.state), Long.valueOf(newState.now), Long.valueOf(newState.total));
        // State 1 opens the loading dialog, state 3 broadcasts a department update, and only a
        // move from 1 to 4 counts as failure. On failure the conversation engine's loading flag is
        // also cleared, so later isLoadingList checks no longer ask for the dialog.
        if (newState.state == 1) {
          WwMainActivity.this.showDataLoadingDialog();
        } else if (newState.state == 3) {
          AppUtils.getInstance().postEvent("event_topic_department_updata", 110, 0, 0, null);
        } else if ((oldState.state == 1) && (newState.state == 4))
        {
          StatisticsUtil.report(78502210, "get_organization_structure_fail", 1);
          
          ConversationEngine.getInstance().setLoadingList(false);
          WwMainActivity.this.cancelProgressUpdate();
          WwMainActivity.this.dismissDataLoadingProgress(false);
          WwMainActivity.this.showReSyncDialog(false);
        }
        // Checked apart from the state: a complete count, for example now 250 of total 250,
        // reports success and preloads contact data and recently selected users. A count of 0 of 0
        // is excluded by the total check.
        if ((newState.now == newState.total) && (newState.total > 0L))
        {
          StatisticsUtil.report(78502210, "get_organization_structure_success", 1);
          WwMainActivity.this.checkContactDataPreload(true);
          ContactSelectHelper.preloadRecentSelectedUsers();
        }
      }
      
      @Override
      public void OnUserPropertyChanged(long userId)
      {
        AppUtils.getInstance().postEvent("event_topic_user_property_updata", 0, 0, 0, Long.valueOf(userId));
      }
      
      @Override
      public void OnSyncStateTempChanged(SyncDepartmentState oldState, SyncDepartmentState newState)
      {
        // The temporary change path only re-broadcasts the department update on state 3; it
        // neither shows nor ends the dialog.
        LogUtil.d("WwMainActivity", "deptSyncState, OnSyncStateTempChanged()", Long.valueOf(oldState.now), Long.valueOf(newState.total));
        if (newState.state == 3) {
          AppUtils.getInstance().postEvent("event_topic_department_updata", 110, 0, 0, null);
        }
      }
    };
    // Bound to the main looper, so every runnable posted here runs on the UI thread;
    // releaseDataLoadingDialog clears all of them at once.
    this.mHandler = new Handler(Looper.getMainLooper());
    this.loadingProgress = 0;
    this.progressIntervalMs = 150;
    this.progressRunnable = new Runnable()
    {
      @Override
      public void run()
      {
        // advance the shown percentage by a random step of 1 to 5, capped at 99
        WwMainActivity.this.loadingProgress = (WwMainActivity.this.loadingProgress + (int)(Math.random() * 5) + 1);
        // Reschedules only while the raw sum is below 100, so the chain stops once a step reaches
        // 100 or more. Example: 97 plus 4 gives 101, no new tick is posted, and 99 is shown.
        if (WwMainActivity.this.loadingProgress < 100) {
          WwMainActivity.this.scheduleProgressUpdate();
        }
        WwMainActivity.this.loadingProgress = WwMainActivity.this.loadingProgress <= 99 ? WwMainActivity.this.loadingProgress : 99;
        WwMainActivity.this.showDataLoadingProgress(WwMainActivity.this.loadingProgress);
      }
    };
    // finishDataLoading posts this 50 ms after the dialog shows 100 percent, so the full value is
    // visible briefly before the dialog closes.
    this.dismissLoadingRunnable = new Runnable()
    {
      @Override
      public void run()
      {
        if (WwMainActivity.this.dataLoadingDialog != null)
        {
          try
          {
            WwMainActivity.this.dataLoadingDialog.dismiss();
          }
          catch (Exception exception)
          {
            LogUtil.w("WwMainActivity", "dismiss ", exception);
          }
          WwMainActivity.this.dataLoadingDialog = null;
          // showDataLoadingProgress marked the conversation fragment invisible while the dialog
          // was up; this marks it visible again.
          if (WwMainActivity.this.fragments[0] != null) {
            WwMainActivity.this.fragments[0].setVisibleToUser(true);
          }
        }
        // With message encryption enabled, a conversation sync starts 3 seconds after the loading
        // dialog closes.
        if (MessageEncryptUtil.IsEncryptEnable()) {
          ThreadUtil.postDelayed(new Runnable()
          {
            @Override
            public void run()
            {
              PushMessageHandler.syncConversations();
            }
          }, 3000L);
        }
      }
    };
    this.isMultiSelectMode = false;
    // scheduleContactLoad posts this; it runs the loader manager's phone-to-server sync.
    this.contactLoadRunnable = new Runnable()
    {
      @Override
      public void run()
      {
        ContactLoaderManager.getInstance().syncPhoneToServer();
      }
    };
    // Reused by every onSwipeForegroundAttach call instead of allocating an array and a Rect each
    // time.
    this.tabLocation = new int[2];
    this.tabInsets = new Rect();
  }
  
  /**
   * Topics are registered with the app-wide event center. The contact observer is added only once
   * AccountManager reports contacts ready; if not, a login event with code 1 adds it later.
   */
  private void registerEventTopics()
  {
    if (this.eventTopicManager == null) {
      this.eventTopicManager = AppUtils.getInstance();
    }
    this.eventTopicManager.registerListener(this, this.eventTopics);
    if (AccountManager.isContactReady()) {
      ContactService.getService().addContactServiceObserver(this.mContactServiceObserver);
    }
    NetworkChangeNotifier.getInstance().addListener(this);
  }
  
  /**
   * Mirrors registerEventTopics for the topics and the contact observer; onDestroy removes the
   * network notifier listener separately.
   */
  private void unregisterEventTopics()
  {
    if (this.eventTopicManager != null) {
      this.eventTopicManager.unregisterListener(this.eventTopics, this);
    }
    if (AccountManager.isContactReady()) {
      ContactService.getService().removeContactServiceObserver(this.mContactServiceObserver);
    }
  }
  
  /**
   * Rebuilds the bar from scratch on each call: clears tabTypes and the bar's views, lists the
   * types to show, clears the fragment back stack, reloads restored fragments, then creates one
   * tab view per position and selects one. Any throwable is logged and not rethrown.
   */
  private void initBottomTabs()
  {
    try
    {
      if (this.tabTypes == null) {
        this.tabTypes = new ArrayList<Integer>();
      } else {
        this.tabTypes.clear();
      }
      this.tabSwitch.removeAllViews();
      
      // Messages and contacts always come first; the workbench, type 3, sits before settings only
      // while SettingEngine reports it available.
      this.tabTypes.add(Integer.valueOf(0));
      this.tabTypes.add(Integer.valueOf(1));
      if (SettingEngine.getInstance().isAvailable()) {
        this.tabTypes.add(Integer.valueOf(3));
      }
      this.tabTypes.add(Integer.valueOf(2));
      
      // Stays -1 only when there is no tab app, and is then just logged.
      int tabAppIndex = -1;
      if (this.tabAppInfo != null)
      {
        // A configured index equal to the current size appends the tab app; any other value out of
        // range places it just before the last tab. Example: types [0,1,3,2] with index 2 give
        // [0,1,4,3,2]; with index -1 or 9 they give [0,1,3,4,2].
        tabAppIndex = getConfiguredTabIndex();
        if ((tabAppIndex < 0) || (tabAppIndex > this.tabTypes.size())) {
          tabAppIndex = this.tabTypes.size() - 1;
        }
        this.tabTypes.add(tabAppIndex, Integer.valueOf(4));
      }
      // Clearing the back stack first and then reloading fragments[] from the FragmentManager by
      // tag keeps the slots pointing at fragments it still holds, so later adds do not duplicate
      // them.
      clearFragmentBackStack();
      
      restoreFragments();
      
      this.tabSwitch.addListener(this);
      
      this.uiTabCount = this.tabTypes.size();
      LogUtil.v("WwMainActivity", new Object[] { "initBottomTab showTabApp: ", Boolean.valueOf(this.tabAppInfo != null), " showH5WorkbencgTab: ", Boolean.valueOf(this.workbenchInfo != null), " mUiCount:", Integer.valueOf(this.uiTabCount), " tabH5AppIndex:", Integer.valueOf(tabAppIndex), " run" });
      
      // Indexed by bar position, not by tab type.
      MainBottomTabView[] tabViews = new MainBottomTabView[this.uiTabCount];
      MainBottomTabView tabView = null;
      for (int position = 0; position < this.tabTypes.size(); position++)
      {
        switch (this.tabTypes.get(position).intValue())
        {
        case 0: 
          tabView = createMessageTab();
          break;
        case 1: 
          tabView = createContactTab();
          break;
        case 4: 
          tabView = createH5AppTab();
          break;
        case 3: 
          tabView = createWorkbenchTab();
          break;
        case 2: 
          tabView = createSettingTab();
        }
        if (tabView != null) {
          tabViews[position] = tabView;
        }
      }
      // Starts from the configured default position. If a fragment is already current and its type
      // is still listed, that type's position wins, so a rebuild keeps the user on the same tab.
      // Example: current fragment in slot 2 with types [0,1,3,2] gives position 3.
      int selectedIndex = getDefaultTabIndex();
      if (this.mCurrentFragment != null)
      {
        int currentIndex = getCurrentFragmentIndex();
        if (this.tabTypes.contains(Integer.valueOf(currentIndex))) {
          selectedIndex = this.tabTypes.indexOf(Integer.valueOf(currentIndex));
        }
      }
      LogUtil.w("WwMainActivity", "show showTabViewIndex is : " + selectedIndex);
      
      // setTabView takes the selected tab's type, while the tab view itself is marked selected by
      // its position.
      this.tabSwitch.setTabView(tabViews, this.tabTypes.get(selectedIndex).intValue());
      tabViews[selectedIndex].setSelected(true);
      
      updateContactTabIcon();
      
      updateTabRedPoints();
      
      // Loads the current user's info; userProfileListener then passes it to
      // updateSettingTabRedPoint.
      UserInfo.load(AccountManager.getCurrentUserInfo(), this.userProfileListener, null);
      
      // Creates the contact fragment hidden if it is missing, otherwise asks it to refresh.
      checkContactDataPreload(false);
    }
    catch (Throwable throwable)
    {
      LogUtil.w("WwMainActivity", "initBottomTab: ", throwable);
    }
  }
  
  /**
   * Domain-based config and the older corp config each keep their own index for the tab app's
   * position.
   */
  private int getConfiguredTabIndex()
  {
    return this.isBottomConfigInDomain ? SettingEngine.getInstance().getTabAppIndex() : SettingEngine.getInstance().getTabH5AppIndex();
  }
  
  /**
   * Maps mCurrentFragment back to its slot, which is also its tab type, by identity; returns -1
   * when it is in no slot.
   */
  private int getCurrentFragmentIndex()
  {
    for (int i = 0; i < this.fragments.length; i++) {
      if (this.fragments[i] == this.mCurrentFragment) {
        return i;
      }
    }
    return -1;
  }
  
  /**
   * Sets every badge at once: the message unread count, the contact recommendation count, and red
   * points for the workbench and tab app only when those are configured. setUnreadNumber2 gets -1
   * for a red point and 0 for none.
   */
  private void updateTabRedPoints()
  {
    this.tabSwitch.setUnreadNumber2(0, ConversationEngine.getInstance().getUnreadCount());
    refreshContactRedPoint();
    if (this.workbenchInfo != null)
    {
      boolean hasRedPoint = SettingEngine.getInstance().hasRedPoint("rp.application");
      this.tabSwitch.setUnreadNumber2(3, hasRedPoint ? -1 : 0);
    }
    if (this.tabAppInfo != null)
    {
      boolean hasRedPoint = SettingEngine.getInstance().hasRedPoint("rp.tab.app");
      this.tabSwitch.setUnreadNumber2(4, hasRedPoint ? -1 : 0);
    }
  }
  
  /**
   * Adds up new recommendations of two kinds when recommendations are enabled; otherwise the
   * contact tab badge is 0.
   */
  private int getRecommendCount()
  {
    if (WwFriendsRecommend.isRecommendEnabled()) {
      return FriendDataHelper.getNewRecommendNum(5) + FriendDataHelper.getNewRecommendNum(1);
    }
    return 0;
  }
  
  private MainBottomTabView createMessageTab()
  {
    MainBottomTabView tabView = new MainBottomTabView(this);
    tabView.setTabIndex(0);
    tabView.setImage(R.drawable.main_bottom_message_tab);
    
    tabView.setTitle(AppUtils.getString(R.string.main_bottom_tab_message));
    return tabView;
  }
  
  /**
   * Has no image or title yet; updateContactTabIcon sets both after the bar is built.
   */
  private MainBottomTabView createContactTab()
  {
    MainBottomTabView tabView = new MainBottomTabView(this);
    tabView.setTabIndex(1);
    
    return tabView;
  }
  
  private MainBottomTabView createH5AppTab()
  {
    MainBottomTabView tabView = new MainBottomTabView(this);
    tabView.setTabIndex(4);
    
    tabView.setImage(R.drawable.main_bottom_h5_app_tab);
    
    String title;
    // Falls back to an empty title when there is no tab app or its title is blank, whereas the
    // workbench tab falls back to a default string.
    if ((this.tabAppInfo == null) || (StringUtils2.isBlank(title = StringUtil3.toSafeString(this.tabAppInfo.tabTitle)))) {
      title = "";
    }
    tabView.setTitle(title);
    
    return tabView;
  }
  
  private MainBottomTabView createWorkbenchTab()
  {
    MainBottomTabView tabView = new MainBottomTabView(this);
    tabView.setTabIndex(3);
    
    tabView.setImage(R.drawable.main_bottom_app_tab);
    
    String defaultTitle = AppUtils.getString(R.string.main_bottom_tab_app);
    String title;
    if ((this.workbenchInfo == null) || (StringUtils2.isBlank(title = StringUtil3.toSafeString(this.workbenchInfo.tabTitle)))) {
      title = defaultTitle;
    }
    tabView.setTitle(title);
    
    // Kept so updateWorkbenchTabTitle and setWorkbenchTitleDefault can retitle the tab later
    // without rebuilding the bar.
    this.workbenchTabView = tabView;
    
    return tabView;
  }
  
  private MainBottomTabView createSettingTab()
  {
    MainBottomTabView tabView = new MainBottomTabView(this);
    tabView.setTabIndex(2);
    
    tabView.setImage(R.drawable.main_bottom_setting_tab);
    
    tabView.setTitle(AppUtils.getString(R.string.main_bottom_tab_setting));
    
    return tabView;
  }
  
  /**
   * Finds the contact tab's position from tabTypes, because getTab takes a position; does nothing
   * when there is no contact tab or no view at that position.
   */
  private void updateContactTabIcon()
  {
    int contactPosition = -1;
    for (int position = 0; position < this.tabTypes.size(); position++) {
      if (1 == this.tabTypes.get(position).intValue())
      {
        contactPosition = position;
        break;
      }
    }
    if ((this.tabSwitch != null) && (contactPosition >= 0) && (this.tabSwitch.getTab(contactPosition) != null)) {
      try
      {
        LogUtil.d("WwMainActivity", "updateTabIcon()");
        this.tabSwitch.getTab(contactPosition).setImage(R.drawable.main_bottom_framework_tab);
        this.tabSwitch.getTab(contactPosition).setTitle(AppUtils.getString(R.string.main_bottom_tab_contact));
      }
      catch (Throwable throwable)
      {
        LogUtil.w("WwMainActivity", "updateTabIcon: ", throwable);
      }
    }
  }
  
  private Boolean realNameRedPointShown;
  
  /**
   * Acts only on info about the current user. The corp flag is read once and cached in
   * realNameRedPointShown; while the flag is not set, the user's real-name and mobile state is
   * logged.
   */
  private void updateSettingTabRedPoint(UserInfo userInfo)
  {
    try
    {
      if ((userInfo == null) || (userInfo.mId != AccountManager.getCurrentVid())) {
        return;
      }
      if (this.realNameRedPointShown == null) {
        this.realNameRedPointShown = Boolean.valueOf(ConfigFactory.isFlagSetForCorp("key_setting_show_red_point_once_real_name"));
      }
      if (!Boolean.TRUE.equals(this.realNameRedPointShown)) {
        LogUtil.d("WwMainActivity", "updateSettingTabRedPoint", "isUserRealName", userInfo.hasRealName(), "isUserMobileValid", userInfo.isMobileAvailable());
      }
    }
    catch (Throwable throwable)
    {
      LogUtil.w("WwMainActivity", "updateSettingTabRedPoint: ", throwable);
    }
  }
  
  /**
   * Tries a synchronous commit so the fragment is gone before the caller continues, falls back to
   * an asynchronous commit, and ignores a second failure. State loss is allowed in both cases.
   */
  private void removeFragmentSafely(SuperFragment fragment)
  {
    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
    transaction.remove(fragment);
    try
    {
      transaction.commitNowAllowingStateLoss();
    }
    catch (Throwable commitNowError)
    {
      try
      {
        transaction.commitAllowingStateLoss();
      }
      catch (Throwable commitError) {}
    }
  }
  
  /**
   * Five slots indexed by tab type 0 to 4, the same number used as each fragment's tag. A slot
   * stays null until showTabFragment or checkContactDataPreload creates it, or restoreFragments
   * finds it by tag.
   */
  private SuperFragment[] fragments;
  
  /**
   * Shows the fragment of the given tab, creating it on first use, and hides the other tab fragments.
   */
  public SuperFragment showTabFragment(int index)
  {
    SuperFragment shownFragment = null;
    // Out-of-range indexes are only logged and return null; onTabSwitched then stores null as the
    // current fragment.
    if ((index < 0) || (index >= 5))
    {
      LogUtil.w("WwMainActivity", "showFragment", Integer.valueOf(index));
    }
    else
    {
      FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
      
      for (int i = 0; i < 5; i++)
      {
        SuperFragment fragment = this.fragments[i];
        // Only the requested slot is created here; other empty slots stay empty and are skipped
        // below.
        if ((fragment == null) && (i == index))
        {
          LogUtil.w("WwMainActivity", "showFragment", "fragment is null : ", Integer.valueOf(index));
          
          switch (index)
          {
          case 0: 
            fragment = new ConversationListFragment();
            fragment.addCallbackListener(this);
            break;
          case 1: 
            fragment = new ContactListFragment(this);
            break;
          case 3: 
            fragment = createWorkbenchFragment();
            break;
          case 4: 
            fragment = new TabAppFragment();
            if (this.tabAppInfo != null) {
              // The H5 tab fragment needs the app name, URL and id; without tabAppInfo it gets
              // empty strings and id 0.
              fragment.setArguments(TabAppFragment.buildArguments(StringUtils.toUtf8String(this.tabAppInfo.appName), StringUtils.toUtf8String(this.tabAppInfo.contentUrl), this.tabAppInfo.appId));
            } else {
              fragment.setArguments(TabAppFragment.buildArguments("", "", 0L));
            }
            break;
          case 2: 
            fragment = new MainSettingFragment();
            break;
          default: 
            LogUtil.w("WwMainActivity", "showFragment", "invalid index", Integer.valueOf(index));
          }
          this.fragments[i] = fragment;
          
          LogUtil.w("WwMainActivity", "showFragment", "add fragment : ", Integer.valueOf(index));
          // The tag is the slot number, which restoreFragments and the FragmentManager lookups
          // rely on to find the fragment again.
          transaction.add(R.id.fragment_container, fragment, "" + index);
        }
        if (fragment != null)
        {
          if (index == i) {
            shownFragment = fragment;
          }
          try
          {
            if (index == i)
            {
              transaction.show(fragment);
              
              // The fragments learn whether they are shown while the transaction is being built,
              // before it commits.
              fragment.setVisibleToUser(true);
            }
            else
            {
              transaction.hide(fragment);
              
              fragment.setVisibleToUser(false);
            }
          }
          catch (Throwable throwable)
          {
            LogUtil.w("WwMainActivity", "showFragment index: ", Integer.valueOf(index), throwable);
          }
        }
      }
      // The splash is hidden in the same transaction, so the tab content and the splash change
      // together.
      hideSplashFragmentInTx(transaction);
      
      // Tells the base class whether the contact tab is the one being shown, for its stacked
      // fragments.
      showStackFragment(transaction, 1 == index);
      // Commits now so fragment state is settled on return; an asynchronous commit is the
      // fallback, and a second failure is ignored.
      try
      {
        transaction.commitNowAllowingStateLoss();
      }
      catch (Throwable commitNowError)
      {
        try
        {
          transaction.commitAllowingStateLoss();
        }
        catch (Throwable commitError) {}
      }
      // The presenter is given the conversation fragment whatever tab was shown, possibly null
      // before that slot exists.
      this.presenter.setCurrentFragment(this.fragments[0]);
    }
    return shownFragment;
  }
  
  /**
   * Three outcomes. Domain config with data type 0 and workbench info gives a LoadingFragment
   * until the detail check ends. Workbench info with the older config, or with any data type but
   * 2, gives the H5 fragment. Everything else, including no info or domain config with type 2,
   * gives the native app list. Example: domain config, type 1, info present gives the H5 fragment.
   */
  private SuperFragment createWorkbenchFragment()
  {
    LogUtil.w("WwMainActivity", new StringBuilder().append("initEnterpriseAppFragment mIsBottomConfigInDomain:").append(this.isBottomConfigInDomain).append(" mWorkbenchDataType:").append(this.workbenchDataType).append(" mWorkbenchAppInfo is ok:").append(this.workbenchInfo != null).toString());
    if ((this.isBottomConfigInDomain) && (this.workbenchDataType == 0) && (this.workbenchInfo != null))
    {
      LogUtil.w("WwMainActivity", "show LoadingFragment");
      return new LoadingFragment();
    }
    if ((this.workbenchInfo != null) && ((!this.isBottomConfigInDomain) || (this.workbenchDataType != 2)))
    {
      LogUtil.w("WwMainActivity", "show EnterpriseAppH5Fragment");
      String appName = StringUtils.toUtf8String(this.workbenchInfo.appName);
      Bundle arguments = JsWebFragment.buildArguments(appName, StringUtils.toUtf8String(this.workbenchInfo.contentUrl), this.workbenchInfo.appId);
      
      EnterpriseAppH5Fragment h5Fragment = new EnterpriseAppH5Fragment();
      h5Fragment.setArguments(arguments);
      return h5Fragment;
    }
    LogUtil.w("WwMainActivity", "show EnterpriseAppFragment");
    EnterpriseAppFragment appFragment = new EnterpriseAppFragment();
    appFragment.addCallbackListener(this);
    return appFragment;
  }
  
  /**
   * The FragmentManager can still hold tab fragments under tags 0 to 4 after the activity is
   * recreated; putting them back into fragments[] keeps showTabFragment from adding a second copy.
   * Slots with no tagged fragment keep their current value.
   */
  private void restoreFragments()
  {
    FragmentManager fragmentManager = getSupportFragmentManager();
    for (int i = 0; i < 5; i++)
    {
      SuperFragment fragment = (SuperFragment)fragmentManager.findFragmentByTag("" + i);
      if (fragment != null)
      {
        LogUtil.w("WwMainActivity", "resumeFragment ", Integer.valueOf(i));
        this.fragments[i] = fragment;
      }
    }
  }
  
  /**
   * Forwards focus changes to the splash fragment, found by tag 5, because fragments receive no
   * window-focus callback of their own. Gaining focus also preloads recently selected users.
   */
  @Override
  public void onWindowFocusChanged(boolean hasFocus)
  {
    super.onWindowFocusChanged(hasFocus);
    if (hasFocus) {
      ContactSelectHelper.preloadRecentSelectedUsers();
    }
    LoginSplashFragment splashFragment = (LoginSplashFragment)getSupportFragmentManager().findFragmentByTag("5");
    if (splashFragment != null) {
      splashFragment.onWindowFocusChanged(hasFocus);
    }
    LogUtil.d("WwMainActivity", new Object[] { "WwMainActivty onWindowFocusChanged hasFocus: ", Boolean.valueOf(hasFocus) });
  }
  
  private long startTime;
  
  private BroadcastReceiver networkReceiver;
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    // startTime was taken at construction, so the log in enterMainUi measures from construction to
    // the main UI.
    LogUtil.log(Log.INFO, "WwMainActivity", "startupOptimize create time: " + this.startTime);
    
    super.onCreate(savedInstanceState);
    
    setTheme(R.style.AppTheme);
    
    overridePendingTransition(R.anim.alpha_in_400, R.anim.alpha_no_change_400);
    
    this.mBackFromDesk = true;
    if (this.tabTypes == null) {
      this.tabTypes = new ArrayList<Integer>();
    }
    SettingEngine.getInstance().setReserved(true);
    // The reset flag is cleared before the gesture setting screen opens, so that screen opens only
    // once per reset.
    if (GesturePrefs.isGesturePwdReset())
    {
      GesturePrefs.setGesturePwdReset(false);
      SettingGestureActivity.launch(this);
    }
  }
  
  /**
   * True only when the native app list is current; onActivityResult uses this for request code 1.
   */
  public boolean isEnterpriseAppShowing()
  {
    return this.mCurrentFragment instanceof EnterpriseAppFragment;
  }
  
  /**
   * When true, onActivityResult sends every result to the current web fragment before any other
   * routing.
   */
  public boolean isH5WebShowing()
  {
    return this.mCurrentFragment instanceof JsWebFragment;
  }
  
  @Override
  protected boolean isNeedClearActivityTask()
  {
    return true;
  }
  
  /**
   * Re-reads every badge and the contact tab icon on each return to the foreground. A failure is
   * logged, and the PSTN write-back check still runs.
   */
  @Override
  protected void onResume()
  {
    super.onResume();
    try
    {
      updateSelectedTabRedPoint();
      
      updateContactTabIcon();
      
      refreshAppRedPoint();
      refreshTabAppRedPoint();
      refreshSettingRedPoint();
      refreshContactRedPoint();
      
      checkTabMode();
    }
    catch (Throwable throwable)
    {
      LogUtil.logArgs(Log.WARN, "WwMainActivity", "onResume failed", throwable);
    }
    PstnDialBackContactUtil.checkWritebackPstnDialBackContact();
  }
  
  /**
   * Notifies the setting engine only when exactly three tabs are built, which happens when neither
   * the workbench nor the tab app is present, giving [0,1,2]. A count of 0 means the bar was never
   * built.
   */
  private void checkTabMode()
  {
    if (0 != this.uiTabCount)
    {
      LogUtil.d("WwMainActivity", new Object[] { "checkTabMode mUiCount: ", Integer.valueOf(this.uiTabCount) });
      if (3 == this.uiTabCount) {
        SettingEngine.notifyMainTabChange();
      }
    }
  }
  
  /**
   * Sets the workbench badge, type 3, from the engine even when no workbench tab is in the bar.
   */
  private void refreshAppRedPoint()
  {
    if (this.tabSwitch != null)
    {
      boolean showRed = SettingEngine.getInstance().isShowItemRedAndReport("rp.application");
      
      this.tabSwitch.setUnreadNumber2(3, showRed ? -1 : 0);
    }
  }
  
  /**
   * When the tab app is already the selected tab, a new red point is marked read at once instead
   * of shown.
   */
  private void refreshTabAppRedPoint()
  {
    if ((this.tabSwitch != null) && (this.tabAppInfo != null))
    {
      boolean showRed = SettingEngine.getInstance().isShowItemRedAndReport("rp.tab.app");
      if ((this.tabSwitch.getSelectedTab() == 4) && (showRed))
      {
        markRedRead("rp.tab.app");
        showRed = false;
      }
      this.tabSwitch.setUnreadNumber2(4, showRed ? -1 : 0);
    }
  }
  
  @Override
  protected void onStart()
  {
    // The notification counter is updated before super.onStart; after it the contact cache is
    // built and the auto-start guide may be offered.
    ConversationEngine.getInstance().updateNotifyCounter(false);
    super.onStart();
    
    ContactLoaderManager.buildCache(false);
    
    showAutoStartPopup();
  }
  
  /**
   * Refreshes the settings, tab app and contact badges; the message and workbench badges are
   * updated by their own events and onResume.
   */
  @Override
  public void refreshRedPoint()
  {
    refreshSettingRedPoint();
    refreshTabAppRedPoint();
    refreshContactRedPoint();
  }
  
  private void refreshContactRedPoint()
  {
    if (this.tabSwitch != null) {
      this.tabSwitch.setUnreadNumber2(1, getRecommendCount());
    }
  }
  
  /**
   * Skipped while settings is selected, so the badge does not come back on the open tab.
   */
  private void refreshSettingRedPoint()
  {
    if ((this.tabSwitch != null) && (this.tabSwitch.getSelectedTab() != 2))
    {
      boolean showRed = RedpointSetting.meKey.get().booleanValue();
      if (showRed) {
        this.tabSwitch.setUnreadNumber2(2, -1);
      } else {
        this.tabSwitch.setUnreadNumber2(2, 0);
      }
    }
  }
  
  /**
   * The foreground counter defaults to 1 and grows by one on every call. Example: the first start
   * reads 1, shows no guide and stores 2; the next start reads 2 and posts the guide if the popup
   * flag is still false. Guide images load whenever that flag is false, even on starts that show
   * no guide.
   */
  private void showAutoStartPopup()
  {
    Preferences preferences = ConfigFactory.getInstance().getCommonConfig();
    
    int foregroundTimes = preferences.getInt("auto_start_app_foreground_times", 1);
    
    boolean popupShown = ConfigFactory.getInstance().getCommonConfig().getBoolean("auto_start_popup_times", false);
    if (!popupShown) {
      AutoStartUtil.loadGuideImages();
    }
    if ((foregroundTimes >= 2) && (!popupShown)) {
      ThreadUtil.post(new Runnable()
      {
        @Override
        public void run()
        {
          AutoStartUtil.showCloudGuide(WwMainActivity.this);
        }
      });
    }
    preferences.setInt("auto_start_app_foreground_times", foregroundTimes + 1);
  }
  
  /**
   * Registers the topics, creates the presenter that the sync observers and showTabFragment use,
   * checks storage once, adds a user listener whose callback is empty, and registers the
   * connectivity receiver.
   */
  @Override
  public void initData(Context context, AttributeSet attrs)
  {
    registerEventTopics();
    this.presenter = new CommonCallbacks();
    
    checkAvailableStore();
    
    AccountManager.addUserListener(new UserInfo.UserInfoCallback()
    {
      @Override
      public void onUserInfoReady(User user, UserInfo userInfo) {}
    }, true);
    
    registerReceiver();
  }
  
  /**
   * A failed registration is ignored, and the activity then runs without the proxy reset on
   * reconnect.
   */
  private void registerReceiver()
  {
    IntentFilter filter = new IntentFilter();
    filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
    try
    {
      registerReceiver(this.networkReceiver, filter);
    }
    catch (Throwable throwable) {}
  }
  
  /**
   * Ignores errors such as unregistering a receiver that was never registered.
   */
  private void unregisterNetworkReceiver()
  {
    try
    {
      unregisterReceiver(this.networkReceiver);
    }
    catch (Throwable throwable) {}
  }
  
  /**
   * Only the first call after app start checks storage; the static flag is cleared whatever the
   * result.
   */
  private void checkAvailableStore()
  {
    if ((WwApplication.sIsAppStartCheckAvailableStore) && (!FileUtil.isStorageAvailable())) {
      SettingEngine.notifyLeftStoreChange();
    }
    WwApplication.sIsAppStartCheckAvailableStore = false;
  }
  
  public void adjustStatusBarOffset()
  {
    // In compatible status-bar mode the root view's top margin is set to the status bar height.
    if (adjustSystemStatusBarInCompatibleMode()) {
      ViewUtil.setMargins(this.mRootView, -1, AppUtils.getStatusBarHeight(), -1, -1);
    }
  }
  
  @Override
  public View initLayout(LayoutInflater inflater)
  {
    setContentView(R.layout.activity_main);
    return null;
  }
  
  private View mRootView;
  
  /**
   * The hongbao launcher view is visible only when a splash will show; enterMainUi later reads
   * that visibility to decide whether to check sync state at once or wait for onEnd.
   */
  @Override
  public void bindView()
  {
    this.mRootView = findViewById(R.id.main_activity_root_layout);
    
    this.tabSwitch = ((SwitchTab)findViewById(R.id.switch_tab));
    this.multiSelectView = ((MultiSelectView)findViewById(R.id.multi_select_view));
    this.moveToView = ((TextView)findViewById(R.id.bottom_move_to_view));
    this.hongbaoLauncher = ((HongbaoLauncherView)findViewById(R.id.hongbao_launcher));
    this.hongbaoLauncher.setListener(this);
    
    this.moveToView.setOnClickListener(this);
    if (isShowSplash()) {
      this.hongbaoLauncher.setVisibility(View.VISIBLE);
    } else {
      this.hongbaoLauncher.setVisibility(View.GONE);
    }
  }
  
  @Override
  public void initView()
  {
    // The splash shows for a logged-in user when the app asks for it, or whenever required
    // permissions are missing; otherwise the main UI opens at once.
    if (((AccountManager.isLoggedIn()) && (WwApplication.showAppSplash())) || (!PermissionHelper.hasRequiredPermissions(this))) {
      showSplash();
    } else {
      enterMainUi();
    }
  }
  
  private void showSplash()
  {
    LogUtil.log(Log.INFO, "WwMainActivity", "initSplashFragment");
    // A splash the FragmentManager still holds under tag 5 is removed first, and any splash this
    // instance still refers to is hidden and dropped, so only the new one remains.
    removeExistingSplash();
    if (this.loginSplashFragment != null)
    {
      hideSplash();
      this.loginSplashFragment = null;
    }
    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
    this.loginSplashFragment = new LoginSplashFragment();
    this.loginSplashFragment.addCallbackListener(this);
    transaction.setCustomAnimations(0, android.R.anim.fade_out);
    transaction.add(R.id.fragment_container, this.loginSplashFragment, "5");
    
    transaction.show(this.loginSplashFragment);
    
    this.loginSplashFragment.setVisibleToUser(true);
    
    transaction.commitAllowingStateLoss();
    
    // The tab bar stays hidden until finishSplash shows it again.
    this.tabSwitch.setVisibility(View.GONE);
  }
  
  private void removeExistingSplash()
  {
    Fragment existingFragment = getSupportFragmentManager().findFragmentByTag("5");
    if (existingFragment != null) {
      LogUtil.logArgs(Log.INFO, "WwMainActivity", "find splash fragment exist:", existingFragment);
    }
    if ((existingFragment instanceof LoginSplashFragment))
    {
      LoginSplashFragment splashFragment = (LoginSplashFragment)existingFragment;
      LogUtil.log(Log.INFO, "WwMainActivity", "prepare hide and remove existed splash fragment");
      try
      {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.hide(splashFragment);
        splashFragment.setVisibleToUser(false);
        transaction.remove(splashFragment);
        transaction.commitAllowingStateLoss();
      }
      catch (Exception exception)
      {
        LogUtil.logArgs(Log.ERROR, "WwMainActivity", "hide existed splash fragment exception", exception);
      }
    }
  }
  
  /**
   * Publishes the config source to AppConfig too. With domain config, the workbench info and, when
   * the engine allows it, the tab app info come from SettingEngine; with the older config both
   * stay as they were and are filled later by open-API callbacks.
   */
  private void loadBottomConfig()
  {
    this.isBottomConfigInDomain = SettingEngine.isDomainReady();
    AppConfig.bottomConfigInDomain = this.isBottomConfigInDomain;
    LogUtil.log(Log.INFO, "WwMainActivity", "mIsBottomConfigInDomain :" + this.isBottomConfigInDomain);
    if (this.isBottomConfigInDomain)
    {
      this.workbenchInfo = SettingEngine.getInstance().getWorkbenchTabInfo();
      
      boolean showTabApp = SettingEngine.getInstance().isShowBottomTabApp();
      if (showTabApp) {
        this.tabAppInfo = SettingEngine.getInstance().getTabAppInfo();
      }
      LogUtil.log(Log.INFO, "WwMainActivity", new StringBuilder().append("isShowTabapp=").append(showTabApp).append(", ww170Workbench=").append(this.workbenchInfo != null).append(", ww170TabApp=").append(this.tabAppInfo != null).toString());
    }
  }
  
  /**
   * Order matters: config must be loaded before initBottomTabs reads workbenchInfo and tabAppInfo,
   * and the back-stack listener is added once the bar exists.
   */
  private void enterMainUi()
  {
    setupMultiSelect();
    
    loadBottomConfig();
    
    initBottomTabs();
    
    getSupportFragmentManager().addOnBackStackChangedListener(this);
    // While the launcher view is visible, the sync check waits for its onEnd callback.
    if (this.hongbaoLauncher.getVisibility() == View.GONE) {
      checkSyncStateAfterLogin();
    }
    adjustStatusBarOffset();
    
    LogUtil.log(Log.INFO, "WwMainActivity", "startupOptimize resumed time: " + System.currentTimeMillis() + ", cost:" + (System.currentTimeMillis() - this.startTime));
    // With the older config, the tab app and workbench data come from open-API lookups whose
    // callbacks may rebuild the bar later; with domain config, the workbench app detail is checked
    // instead.
    if (!this.isBottomConfigInDomain)
    {
      updateTabAppFromServer();
      fetchWorkbenchApp();
    }
    else
    {
      checkWorkbenchAppData();
    }
    openPendingLink();
  }
  
  /** A link opened before the login (AppSchemeLaunchActivity kept it) opens once the login ends here. */
  private void openPendingLink()
  {
    Intent pending = AccountManager.getPendingIntent();
    if ((pending != null) && (AccountManager.isLoggedIn()))
    {
      AccountManager.setPendingIntent(null);
      AppUtils.startActivitySafely(this, pending);
    }
  }
  
  private void setupMultiSelect()
  {
    // Scene 114 is also the scene passed to the index lookup in setContactSelected.
    this.multiSelectView.setConfirmBtnText(R.string.step_next, R.string.step_next_count);
    
    this.multiSelectView.setMultiSelectCallback(this);
    this.multiSelectView.setSelectSence(114);
    this.multiSelectView.addItems(this.selectedContacts);
  }
  
  @Override
  public void onEnd()
  {
    // Callback from the hongbao launcher view; the sync check held back by enterMainUi runs here.
    checkSyncStateAfterLogin();
  }
  
  @Override
  public void updateData() {}
  
  @Override
  public void refreshView() {}
  
  @Override
  public void onTabSwitched(int previousTab, int newTab)
  {
    LogUtil.d("WwMainActivity", "onTabChanged", Integer.valueOf(previousTab), Integer.valueOf(newTab));
    
    // Tab type and fragment slot are the same number, so a switch to type newTab shows slot
    // newTab.
    this.mCurrentFragment = showTabFragment(newTab);
    // A negative value is a red point; opening settings clears it.
    if ((2 == newTab) && (this.tabSwitch.getUnreadNumber(newTab) < 0)) {
      this.tabSwitch.setUnreadNumber2(2, 0);
    }
    // Opening settings also sets the once-per-corp real-name flag and clears the gid flag and
    // meKey, the values that the setting red point is read from.
    if (2 == newTab)
    {
      ConfigFactory.setFlagForCorp("key_setting_show_red_point_once_real_name");
      ConfigFactory.clearFlagForGid("key_setting_tab_need_show_red");
      RedpointSetting.meKey.set(false);
    }
    if (3 == newTab)
    {
      SettingEngine.getInstance().clearRedPointsAndReport("rp.application");
      this.tabSwitch.setUnreadNumber2(3, 0);
    }
    if (4 == newTab)
    {
      SettingEngine.getInstance().clearRedPointsAndReport("rp.tab.app");
      this.tabSwitch.setUnreadNumber2(4, 0);
    }
    // The phone-contact prompt shows once, on the contact tab, only when the feature is on, the
    // profile setting read here is true, the prompt was never shown and upload is not yet allowed.
    // The shown flag is set before the dialog opens, so cancelling does not bring it back.
    boolean recommendFromWechatPhone = Application.getInstance().GetProfileManager().GetCurrentProfile().getSettings().getBool("KEY_BOOL_RECOMMEND_FROM_WECHAT_PHONE");
    
    ConfigFactory.getInstance();
    boolean uploadDialogShown = ConfigFactory.isShowUploadContactPhoneFromTabClick();
    
    ConfigFactory.getInstance();
    boolean uploadAllowed = ConfigFactory.isAllowUploadContactPhone();
    if ((AppConfig.recommendPhoneContactEnabled) && (recommendFromWechatPhone) && (!uploadDialogShown) && (!uploadAllowed) && (1 == newTab))
    {
      ConfigFactory.getInstance();
      ConfigFactory.setShowUploadContactPhoneFromTabClick(true);
      DialogUtil.showPersistentDialog(this, AppUtils.getString(R.string.match_phone_contact), AppUtils.getString(R.string.match_phone_contact_dialog_content), AppUtils.getString(R.string.common_ok), AppUtils.getString(R.string.common_cancel), new DialogInterface.OnClickListener()
      {
        @Override
        public void onClick(DialogInterface dialog, int which)
        {
          switch (which)
          {
          case DialogInterface.BUTTON_NEGATIVE: 
            StatisticsUtil.report(78502730, "ExternalContact_contact_enter_upload_cancel", 1);
            break;
          // Confirming allows upload and starts the contact cache load, which then schedules the
          // phone sync.
          case DialogInterface.BUTTON_POSITIVE: 
            StatisticsUtil.report(78502730, "ExternalContact_contact_enter_upload_confirm", 1);
            ConfigFactory.getInstance();
            ConfigFactory.setAllowUploadContactPhone(true);
            WwMainActivity.this.loadContactCache();
          }
        }
      });
    }
    // Department and corp-group syncs and the settings red-point refresh are skipped when
    // previousTab is -1.
    if (previousTab != -1) {
      switch (newTab)
      {
      case 1: 
        UserManager.syncDepartmentIfStale();
        CorpGroupService.getService().SyncCorpGroupList();
        break;
      case 2: 
        RedpointSetting.meKey.set(false);
        if ((this.mCurrentFragment instanceof MainSettingFragment)) {
          ((MainSettingFragment)this.mCurrentFragment).refreshAllRedPoints();
        }
        break;
      }
    }
  }
  
  @Override
  public void onTopBarViewButtonClicked(View view, int button) {}
  
  @Override
  public void onTPFEvent(String topic, int msgCode, int arg1, int arg2, Object data)
  {
    // Routes by topic: conversation updates refresh the message badge, login events reload contact
    // and settings state, corp events are debounced, and the debug topic restarts workbench
    // loading.
    LogUtil.d("WwMainActivity", new Object[] { "WwMainActivity onTPFEvent topic:", topic, " msgCode: ", Integer.valueOf(msgCode) });
    super.onTPFEvent(topic, msgCode, arg1, arg2, data);
    if (TextUtils.equals(topic, "event_topic_conversation_list_updata"))
    {
      switch (msgCode)
      {
      // Code 100 refreshes the message badge and the app badge; the first such event also preloads
      // avatars.
      case 100: 
        if (this.tabSwitch != null)
        {
          int unreadCount = ConversationEngine.getInstance().getUnreadCount();
          
          this.tabSwitch.setUnreadNumber2(0, unreadCount);
          
          ConversationEngine.getInstance().reportUnreadToBadge();
        }
        if (this.firstConversationLoad)
        {
          this.firstConversationLoad = false;
          preloadConversationAvatars();
        }
        break;
      }
    }
    else if (TextUtils.equals(topic, "event_topic_use_sliding_menu_update"))
    {
      switch (msgCode) {}
    }
    else
    {
      if (TextUtils.equals(topic, "wework.login.event"))
      {
        // Codes 1 and 14 reload contacts and the settings entrance state; only code 1 also resets
        // user-specific red-point state, adds the contact observer and runs the sync check. Both
        // return before the later code checks.
        if ((msgCode == 1) || (msgCode == 14))
        {
          LogUtil.d("WwMainActivity", new Object[] { "WwMainActivity onTPFEvent msgCode: ", Integer.valueOf(msgCode) });
          
          SuperFragment contactFragment = this.fragments[1];
          if (contactFragment != null) {
            ((ContactListFragment)contactFragment).resetAndReload();
          }
          SuperFragment settingFragment = this.fragments[2];
          if (settingFragment != null) {
            ((MainSettingFragment)settingFragment).refreshEntranceState();
          }
          updateContactTabIcon();
          if (msgCode == 1)
          {
            // Clearing the cache makes updateSettingTabRedPoint read the corp flag again for the
            // new account.
            this.realNameRedPointShown = null;
            updateSettingTabRedPoint(AccountManager.getCurrentUser(this.userProfileListener));
            
            refreshContactRedPoint();
            if (AccountManager.isContactReady()) {
              ContactService.getService().addContactServiceObserver(this.mContactServiceObserver);
            }
            checkSyncStateAfterLogin();
          }
          return;
        }
        if (msgCode == 11) {
          updateSelectedTabRedPoint();
        } else if (msgCode == 17)
        {
          // Code 17 shows the third-party auth UI on whatever activity is on top, which may not be
          // this one.
          Activity topActivity = ActivityTracker.getInstance().getTopActivity();
          if (topActivity != null)
          {
            Log.d("WwMainActivity", "gytest show thirdpart UI begin");
            GlobalEventHelper.showThirdPartAuth(topActivity, true);
          }
        }
      }
      else if ((TextUtils.equals(topic, "even_corp_info_changed")) || (TextUtils.equals(topic, "even_fetch_corp_info")))
      {
        LogUtil.v("WwMainActivity", "corpChange in :" + topic);
        // Remove-then-post debounces corp events: several within 200 ms lead to one onCorpChanged.
        this.mHandler.removeCallbacks(this.corpChangeRunnable);
        
        this.mHandler.postDelayed(this.corpChangeRunnable, 200L);
      }
      else if (TextUtils.equals(topic, "debug_show_workbench_data_loading_event"))
      {
        startDebugLoading();
      }
    }
  }
  
  private void onCorpChanged()
  {
    // Does nothing before the bar is built, or under domain config, where checkWorkbenchAppData
    // handles the workbench instead.
    if (this.tabTypes.size() < 1)
    {
      LogUtil.v("WwMainActivity", "bottomTab no init.");
    }
    else if (!this.isBottomConfigInDomain)
    {
      boolean showingH5Workbench = this.workbenchInfo != null;
      boolean newShowH5Workbench = SettingEngine.getInstance().isSupportH5Workbench();
      boolean showingH5App = this.tabAppInfo != null;
      boolean newSupportH5App = SettingEngine.getInstance().isShowTabApp();
      LogUtil.v("WwMainActivity", new StringBuilder().append("corpChange isCurrentShowH5Workbench:").append(showingH5Workbench).append(" newCorpIsShowH5Workbench:").append(newShowH5Workbench).append(" isCurrentShowH5app:").append(showingH5App).append(" newCorpIsSupportH5App:").append(newSupportH5App).toString());
      // A change in workbench support either fetches the app, whose callback fills workbenchInfo
      // and refreshes the tab, or drops the H5 fragment and the info and rebuilds the bar. Support
      // that is on and unchanged triggers a fetch again, to pick up changes to the app.
      if (showingH5Workbench != newShowH5Workbench)
      {
        if (newShowH5Workbench)
        {
          fetchWorkbenchApp();
        }
        else
        {
          SuperFragment workbenchFragment = this.fragments[3];
          if ((workbenchFragment != null) && ((workbenchFragment instanceof EnterpriseAppH5Fragment)))
          {
            removeFragmentSafely(workbenchFragment);
            this.fragments[3] = null;
          }
          this.workbenchInfo = null;
          initBottomTabs();
        }
      }
      else if ((showingH5Workbench) && (newShowH5Workbench) && (showingH5Workbench)) {
        fetchWorkbenchApp();
      }
      // For the tab app, a change triggers a lookup, and when support is gone tabAppInfo is
      // cleared and the bar rebuilt at once. Support that is on and unchanged triggers a lookup as
      // well.
      if (showingH5App != newSupportH5App)
      {
        updateTabAppFromServer();
        if (!newSupportH5App) {
          this.tabAppInfo = null;
          initBottomTabs();
        }
      }
      else if ((showingH5App) && (newSupportH5App))
      {
        updateTabAppFromServer();
      }
    }
  }
  
  /**
   * Submits at most nine photo URLs per conversation to the image loader, stopping a conversation
   * at its first URL that is empty or not HTTP. A conversation with exactly one photo passes a
   * different mode argument than one with several.
   */
  private void preloadConversationAvatars()
  {
    for (ConversationItem conversationItem : ConversationEngine.getInstance().getConversationListView())
    {
      List<String> photoUrls = conversationItem.getPhotoUrls();
      
      boolean singlePhoto = photoUrls.size() == 1;
      for (int i = 0; (i < 9) && (i < photoUrls.size()); i++)
      {
        String url = photoUrls.get(i);
        if ((!StringUtils2.isHttpUrl(url)) || (TextUtils.isEmpty(url))) {
          break;
        }
        ((GlideImageLoader)ImageEngineHolder.getEngine()).submitImage(AppUtils.appContext, url, -1, singlePhoto ? 4 : 1, null);
      }
    }
  }
  
  /**
   * Only raises the setting red point, never clears it, and not while settings is selected.
   */
  private void updateSelectedTabRedPoint()
  {
    if ((this.tabSwitch != null) && (this.tabSwitch.getSelectedTab() != 2) && (RedpointSetting.meKey.get().booleanValue())) {
      this.tabSwitch.setUnreadNumber2(2, -1);
    }
  }
  
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    int moveToBack = 0;
    switch (keyCode)
    {
    // Key code 4 is the back key; every other key falls through to the default handling.
    case 4: 
      int backStackCount = getSupportFragmentManager().getBackStackEntryCount();
      boolean handledByFragment = isCurrentFragmentHandleBackKey();
      boolean homeOnTop = isHomeOnTopFragment();
      boolean notContactTab = this.tabSwitch.getSelectedTab() != 1;
      if (handledByFragment) {
        return true;
      }
      // Moves the task to the background instead of finishing when the back stack is empty, the
      // home fragment is on top, or any tab other than contacts is selected. Only the contact tab
      // with stacked fragments falls through to the default back handling.
      moveToBack = (backStackCount == 0) || (homeOnTop) || (notContactTab) ? 1 : 0;
    }
    if (moveToBack != 0)
    {
      this.mBackToFinish = true;
      try
      {
        // When moveTaskToBack returns false or throws, the home screen is opened instead.
        if (!moveTaskToBack(false)) {
          AppUtils.goHomePage(this);
        }
      }
      catch (Throwable throwable)
      {
        AppUtils.goHomePage(this);
        LogUtil.w("WwMainActivity", "onKeyDown moveTaskToBack: ", throwable);
      }
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }
  
  @Override
  protected void onDestroy()
  {
    // Undoes what was added during the activity's life: the receiver, the topics and contact
    // observer, and the sync observers. Pending handler work and the dialog are then cleared and
    // the proxy service destroyed before super.onDestroy.
    unregisterNetworkReceiver();
    
    unregisterEventTopics();
    removeDataLoadingObservers();
    releaseDataLoadingDialog();
    
    Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetProxySrvice().destroy();
    NetworkChangeNotifier.getInstance().removeListener(this);
    
    super.onDestroy();
  }
  
  private CustomProgressDialog dataLoadingDialog;
  
  /**
   * removeCallbacksAndMessages(null) drops every pending runnable on the shared handler, including
   * the progress ticker, the corp debounce, the contact sync and the debug loading steps.
   */
  private void releaseDataLoadingDialog()
  {
    if (this.mHandler != null) {
      this.mHandler.removeCallbacksAndMessages(null);
    }
    if (this.dataLoadingDialog != null) {
      try
      {
        this.dataLoadingDialog.dismiss();
      }
      catch (Exception exception)
      {
        LogUtil.e("WwMainActivity", "");
      }
      finally
      {
        this.dataLoadingDialog = null;
      }
    }
  }
  
  @Override
  public void onPresenterEvent(int opCode, int arg1, int arg2, String text, Object data)
  {
    switch (opCode)
    {
    // 100 shows the bar when arg1 is 0 and hides it otherwise.
    case 100: 
      ViewUtil.setVisible(this.tabSwitch, arg1 == 0);
      break;
    // 103 with arg1 0 dims every tab to half alpha, disables the bar and sets a mask colour; any
    // other arg1 restores full alpha, enables it and sets the normal background.
    case 103: 
      float alpha = arg1 == 0 ? 0.5F : 1.0F;
      for (int position = 0; position < this.tabTypes.size(); position++) {
        ViewUtil.setAlphaCompat((View)this.tabSwitch.getTab(position), alpha);
      }
      boolean enabled = arg1 != 0;
      
      ViewUtil.setViewEnabled(this.tabSwitch, enabled);
      if (enabled) {
        this.tabSwitch.setBackground(getResources().getDrawable(R.drawable.common_bottom_tab_bg));
      } else {
        this.tabSwitch.setBackgroundColor(getResources().getColor(com.tencent.qmui.R.color.maskview_bg));
      }
      break;
    // 102 ends the splash unless the gesture-lock check showed its own screen, in which case the
    // splash stays.
    case 102: 
      boolean gestureShown = GesturePasswordManager.getInstance().checkGestureOnResume(this);
      LogUtil.d("WwMainActivity", "OP_CODE_FINISH_SPLASH", Boolean.valueOf(gestureShown));
      if (!gestureShown) {
        finishSplash();
      }
      break;
    }
  }
  
  public void finishSplash()
  {
    // Returns if the activity is destroyed or no splash is tagged 5; otherwise marks the splash as
    // shown for the app, restores the window background and status bar, shows the tab bar, removes
    // the splash and builds the main UI.
    if (isDestroyed())
    {
      LogUtil.log(Log.INFO, "WwMainActivity", "activity destroyed, not finishSplash");
      return;
    }
    LogUtil.log(Log.INFO, "WwMainActivity", "finishSplash");
    
    SuperFragment splashFragment = (SuperFragment)getSupportFragmentManager().findFragmentByTag("5");
    if (splashFragment == null) {
      return;
    }
    WwApplication.setAppSplashShowed();
    
    getWindow().setBackgroundDrawable(new ColorDrawable(AppUtils.getColor(R.color.top_bar_bacground_color)));
    
    DensityUtil.applyStatusBarStyle(this);
    
    ViewUtil.setVisible(this.tabSwitch, true);
    
    hideSplash();
    
    enterMainUi();
    
    // Badges are refreshed last because initBottomTabs has just created the tab views.
    refreshRedPoint();
  }
  
  private void hideSplash()
  {
    // Hides and removes the fragment this instance holds; a splash restored under tag 5 but not
    // held here is left to removeExistingSplash.
    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
    hideSplashFragmentInTx(transaction);
    if (this.loginSplashFragment != null) {
      transaction.remove(this.loginSplashFragment);
    }
    transaction.commitAllowingStateLoss();
  }
  
  /**
   * Used on its own and inside showTabFragment's transaction; errors are logged so the caller's
   * transaction still commits.
   */
  private void hideSplashFragmentInTx(FragmentTransaction transaction)
  {
    try
    {
      if (this.loginSplashFragment != null)
      {
        LogUtil.log(Log.INFO, "WwMainActivity", "hideSplashFragment");
        transaction.hide(this.loginSplashFragment);
        this.loginSplashFragment.setVisibleToUser(false);
      }
    }
    catch (Throwable throwable)
    {
      LogUtil.w("WwMainActivity", "hide loginSplashFragment", throwable);
    }
  }
  
  private LoginSplashFragment loginSplashFragment;
  
  @Override
  public void onBackStackChanged()
  {
    // The bar follows isTabHidden; once the back stack empties, a hidden bar is shown again.
    int backStackCount = getSupportFragmentManager().getBackStackEntryCount();
    if (this.isTabHidden) {
      this.isTabHidden = (backStackCount != 0);
    }
    if (this.tabSwitch != null) {
      this.tabSwitch.setVisibility(this.isTabHidden ? View.GONE : View.VISIBLE);
    }
  }
  
  @Override
  public boolean isRootActvity()
  {
    return true;
  }
  
  @Override
  protected void onNewIntent(Intent intent)
  {
    super.onNewIntent(intent);
    if (intent != null)
    {
      // Stores the new intent so later getIntent calls see it. Conversation extras select the
      // default tab's type, or type 0 before the bar exists; otherwise the main-tab extra is used,
      // defaulting to the tab already selected so nothing changes.
      setIntent(intent);
      
      boolean openConversation = (intent.getBooleanExtra("extra_key_conversation_list", false)) || (intent.getBooleanExtra("extra_key_create_conversation", false));
      if (openConversation) {
        selectMainTab(this.tabTypes.isEmpty() ? 0 : this.tabTypes.get(getDefaultTabIndex()).intValue());
      } else {
        selectMainTab(intent.getIntExtra("extra_key_main_tab_index", this.tabSwitch != null ? this.tabSwitch.getSelectedTab() : 0));
      }
      checkSyncStateAfterLogin();
      this.mBackFromDesk = true;
    }
  }
  
  private void selectMainTab(int tab)
  {
    // Does nothing when the bar is not bound yet or the tab is already selected.
    if ((this.tabSwitch == null) || (this.tabSwitch.getSelectedTab() == tab)) {
      return;
    }
    this.tabSwitch.setSelectedTab(tab);
  }
  
  /**
   * Builds the contact fragment early and hidden so it can load data before the contact tab is
   * opened; an existing one just refreshes. isFirst is only logged.
   */
  private void checkContactDataPreload(boolean isFirst)
  {
    LogUtil.d("WwMainActivity", new Object[] { "checkContactDataPreload isFirst: ", Boolean.valueOf(isFirst) });
    if ((this.fragments == null) || (this.fragments.length <= 1)) {
      return;
    }
    SuperFragment contactFragment = this.fragments[1];
    if (contactFragment == null)
    {
      FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
      ContactListFragment contactListFragment = new ContactListFragment(this);
      
      this.fragments[1] = contactListFragment;
      
      transaction.add(R.id.fragment_container, contactListFragment, "1");
      
      transaction.hide(contactListFragment);
      
      transaction.commitAllowingStateLoss();
    }
    else
    {
      contactFragment.onRefreshData();
    }
  }
  
  private void cancelProgressUpdate()
  {
    this.mHandler.removeCallbacks(this.progressRunnable);
  }
  
  private void scheduleProgressUpdate()
  {
    this.mHandler.postDelayed(this.progressRunnable, this.progressIntervalMs);
  }
  
  private void addDataLoadingObservers()
  {
    // Adds the conversation and department observers only when contacts are ready; each call adds
    // them again through the services' add methods.
    if (!AccountManager.isContactReady())
    {
      LogUtil.d("WwMainActivity", "addDataLoadingObserver false");
    }
    else
    {
      ServiceManager serviceManager = Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager();
      LogUtil.d("WwMainActivity", "addDataLoadingObserver true");
      ConversationEngine.getInstance().addListObserver(this.conversationObserver);
      
      serviceManager.GetDepartmentService().AddObserver(this.departmentObserver);
    }
  }
  
  private void removeDataLoadingObservers()
  {
    // Mirrors addDataLoadingObservers and removes both observers only when contacts are ready.
    if (!AccountManager.isContactReady())
    {
      LogUtil.d("WwMainActivity", "removeDataLoadingObserver false");
    }
    else
    {
      ServiceManager serviceManager = Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager();
      LogUtil.d("WwMainActivity", "removeDataLoadingObserver true");
      ConversationEngine.getInstance().removeListObserver(this.conversationObserver);
      
      serviceManager.GetDepartmentService().RemoveObserver(this.departmentObserver);
    }
  }
  
  private void checkSyncStateAfterLogin()
  {
    // Needs a logged-in user with a session; without one nothing is checked and no observers are
    // added.
    if ((!AccountManager.isLoggedIn()) || (!AccountManager.hasLoginSession()))
    {
      LogUtil.d("WwMainActivity", "checkSyncStateAfterLogin", "return");
      return;
    }
    ServiceManager serviceManager = Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager();
    
    int convState = serviceManager.GetConversationService().GetSyncState();
    int deptState = serviceManager.GetDepartmentService().GetSyncState();
    LogUtil.d("WwMainActivity", new Object[] { "checkSyncStateAfterLogin", "syncstate convState:", Integer.valueOf(convState), "deptState:", Integer.valueOf(deptState) });
    // A department state of 4 wins over a conversation state of 4; each opens the retry dialog for
    // its own sync.
    if (deptState == 4)
    {
      showReSyncDialog(false);
    }
    else if (convState == 4)
    {
      showReSyncDialog(true);
    }
    else
    {
      // Conversation state 3, or a list the engine is still loading, shows the loading dialog;
      // otherwise the data counts as loaded right away.
      boolean showDataLoading = convState == 3;
      boolean conversationInitializing = ConversationEngine.getInstance().isLoadingList();
      LogUtil.d("WwMainActivity", new Object[] { "checkSyncStateAfterLogin", "getConversationService", "showDataLoading", Boolean.valueOf(showDataLoading), "isConversationInitializing", Boolean.valueOf(conversationInitializing) });
      if ((showDataLoading) || (conversationInitializing)) {
        showDataLoadingDialog();
      } else {
        AccountManager.onDataLoaded();
      }
    }
    // Observers are added in every branch, so later state changes drive the dialogs.
    addDataLoadingObservers();
  }
  
  private void showDataLoadingDialog()
  {
    // The base dialog is dismissed first; an existing loading dialog keeps its progress instead of
    // starting again at 0.
    dissmissDialog();
    if (this.dataLoadingDialog == null) {
      showDataLoadingProgress(0);
    }
  }
  
  private void showDataLoadingProgress(int progress)
  {
    // No progress dialog while the splash, tag 5, is present; ticks arriving then are dropped.
    if ((SuperFragment)getSupportFragmentManager().findFragmentByTag("5") != null) {
      return;
    }
    // A new dialog restarts progress at 0, marks the conversation fragment invisible and starts
    // the ticker.
    if (this.dataLoadingDialog == null)
    {
      this.dataLoadingDialog = CustomProgressDialog.create(this, null, null);
      this.loadingProgress = 0;
      if (this.fragments[0] != null) {
        this.fragments[0].setVisibleToUser(false);
      }
      scheduleProgressUpdate();
    }
    try
    {
      if (!this.dataLoadingDialog.isShowing())
      {
        LogUtil.d("WwMainActivity", "showDataLoadingProgress");
        this.dataLoadingDialog.show();
      }
    }
    catch (Exception exception)
    {
      LogUtil.w("WwMainActivity", "show ", exception);
    }
    // The message is the data-loading string with the percentage filled in.
    String message = AppUtils.getString(R.string.common_data_loading, new Object[] { Integer.valueOf(progress) });
    
    this.dataLoadingDialog.setMessage(message);
  }
  
  private void dismissDataLoadingProgress(boolean loadFinished)
  {
    // On success with a dialog, it is closed after showing 100 percent; on failure it is closed at
    // once. No dialog means only the success path below runs.
    LogUtil.d("WwMainActivity", new Object[] { "dissmissDataLoadingProgress mProress: ", this.dataLoadingDialog, " loadFinished", Boolean.valueOf(loadFinished), " vid: ", AccountManager.getVid() });
    if (this.dataLoadingDialog != null) {
      if (loadFinished)
      {
        AccountManager.removeUserListener((UserInfo.UserInfoCallback)null);
        
        finishDataLoading();
      }
      else
      {
        try
        {
          this.dataLoadingDialog.dismiss();
        }
        catch (Exception exception)
        {
          LogUtil.w("WwMainActivity", "dismiss ", exception);
        }
        this.dataLoadingDialog = null;
      }
    }
    // onDataLoaded runs on success even with no dialog, for example when sync ends before a dialog
    // was shown.
    if (loadFinished) {
      AccountManager.onDataLoaded();
    }
  }
  
  private void finishDataLoading()
  {
    showDataLoadingProgress(100);
    
    // Removing first keeps a single pending dismissal if finish is reached twice.
    this.mHandler.removeCallbacks(this.dismissLoadingRunnable);
    this.mHandler.postDelayed(this.dismissLoadingRunnable, 50L);
  }
  
  private void showReSyncDialog(final boolean reloadConversations)
  {
    LogUtil.log(Log.INFO, "WwMainActivity", "showReSyncDialog reloadConv: " + reloadConversations + " vid: " + AccountManager.getVid());
    
    // Clearing the loading flag stops checkSyncStateAfterLogin from opening the loading dialog
    // while this one is shown.
    ConversationEngine.getInstance().setLoadingList(false);
    
    // The text tells a load failure from no network, judged when the dialog opens.
    this.mDialog = DialogUtil.showCancelableIconDialog(this, null, null, AppUtils.getString(NetworkUtil.isNetworkConnected() ? R.string.load_data_fail : R.string.wording_no_network_text), 32767, AppUtils.getString(R.string.reload_data), AppUtils.getString(R.string.common_cancel), false, new DialogInterface.OnClickListener()
    {
      @Override
      public void onClick(DialogInterface dialog, int which)
      {
        // Cancelling leaves the sync in its failed state.
        if (which == DialogInterface.BUTTON_POSITIVE)
        {
          ServiceManager serviceManager = Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager();
          // The flag picks what to retry: true refetches the session list, false resyncs
          // departments; either way the loading dialog opens again.
          if (reloadConversations) {
            serviceManager.GetConversationService().FetchSessionList(null);
          } else {
            serviceManager.GetDepartmentService().SyncDepartment(true);
          }
          WwMainActivity.this.showDataLoadingDialog();
        }
      }
    });
  }
  
  @Override
  public void onTabDoubleTapped(int tab)
  {
    LogUtil.d("WwMainActivity", "onTabDoubleTaped", Integer.valueOf(tab));
    // Double-tapping the message tab posts code 108 on the conversation topic; other tabs do
    // nothing.
    switch (tab)
    {
    case 0: 
      AppUtils.getInstance().postEvent("event_topic_conversation_list_updata", 108, 0, 0, null);
      break;
    }
  }
  
  @Override
  public void onSameTabClicked(int tab)
  {
    // Re-clicking contacts clears the back stack when the top contact fragment shows no top bar;
    // re-clicking the workbench or tab app passes the event to a web fragment.
    if (1 == tab)
    {
      SuperFragment topFragment = getTopFragment();
      if (((topFragment instanceof ContactListFragment)) && (!topFragment.isNeedTopBar())) {
        clearFragmentBackStack();
      }
    }
    else if (((4 == tab) || (3 == tab)) && ((this.mCurrentFragment instanceof JsWebFragment)))
    {
      this.mCurrentFragment.onTabReselected();
    }
  }
  
  @Override
  protected void onStop()
  {
    // The unread count is pushed to the badge and reported through the conversation service when
    // leaving the foreground, the latter only if a profile exists.
    super.onStop();
    
    LogUtil.v("WwMainActivity", "onStop");
    
    onStopHook();
    
    ConversationEngine.getInstance().reportUnreadToBadge();
    if (Application.getInstance().GetProfileManager().checkCurrentProfileExist()) {
      Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetConversationService().ReportUnreadCount();
    }
  }
  
  public void onStopHook() {}
  
  public void setMoveToViewVisible(boolean visible)
  {
    if (visible) {
      this.moveToView.setVisibility(View.VISIBLE);
    } else {
      this.moveToView.setVisibility(View.GONE);
    }
    // Visibility changes also refresh whether the button is enabled.
    updateMoveToEnabled();
  }
  
  private void updateMoveToEnabled()
  {
    // The move button is enabled only with at least one selected contact.
    boolean hasSelection = (this.selectedContacts != null) && (this.selectedContacts.size() > 0);
    
    this.moveToView.setEnabled(hasSelection);
  }
  
  public void setTabBarVisible(boolean visible)
  {
    if (visible) {
      this.tabSwitch.setVisibility(View.VISIBLE);
    } else {
      this.tabSwitch.setVisibility(View.GONE);
    }
  }
  
  @Override
  public void onItemRemoved(ContactItem item)
  {
    // Removing a chip from the multi-select view unselects the contact and refreshes the contact
    // list if it is current.
    setContactSelected(item, false);
    
    setMoveToViewVisible(true);
    if ((this.mCurrentFragment instanceof ContactListFragment)) {
      this.mCurrentFragment.notifyDataSetChanged();
    }
  }
  
  @Override
  public void onConfirmClick()
  {
    // Outside multi-select mode the selection opens whatever the connection; in that mode it needs
    // a connection, otherwise a no-network dialog shows.
    if ((!this.isMultiSelectMode) || (NetworkUtil.isNetworkConnected()))
    {
      startContactSelect();
    }
    else
    {
      LogUtil.w("WwMainActivity", "onMultiViewSelectedDone true: no network");
      
      DialogUtil.showPersistentDialog(this, null, AppUtils.getString(R.string.wording_no_network_text), AppUtils.getString(R.string.common_ok), null, null);
    }
  }
  
  @Override
  public void onSelectCountChanged(int count) {}
  
  public boolean isContactSelected(ContactItem item)
  {
    // Matches contacts through ContactItem.containsItem rather than plain equals; null is never
    // selected.
    return (item != null) && (ContactItem.containsItem(this.selectedContacts, item, false));
  }
  
  public void setContactSelected(ContactItem item, boolean selected)
  {
    if ((item == null) || (this.selectedContacts == null)) {
      return;
    }
    if (selected)
    {
      // Returns -2 for a contact that must not be added.
      int position = CommonMultiContactSelectHListView.indexOfContact(114, this.selectedContacts, item);
      if (position == -2) {
        return;
      }
      // An index inside the list replaces the element there: [A,B,C] with B' at 1 becomes
      // [A,B',B,C] and then [A,B',C]. Other results append the contact unless equals finds it
      // already.
      if ((position >= 0) && (position < this.selectedContacts.size()))
      {
        this.selectedContacts.add(position, item);
        this.selectedContacts.remove(position + 1);
      }
      else if (!this.selectedContacts.contains(item))
      {
        this.selectedContacts.add(item);
      }
    }
    else
    {
      ContactItem.removeItem(this.selectedContacts, item, false);
    }
    updateMoveToEnabled();
  }
  
  @Override
  public void onItemSelected(ContactListFragment fragment, ContactItem item, boolean selected)
  {
    // Always scrolls the multi-select view to a newly added contact.
    updateMultiSelect(item, selected, true);
  }
  
  @Override
  public void onSelectModeChanged(boolean multiSelect)
  {
    // Each mode change starts with an empty selection; multi-select shows the move button and
    // hides the tab bar, and leaving it does the reverse.
    if (this.selectedContacts != null) {
      this.selectedContacts.clear();
    }
    if (this.multiSelectView != null) {
      this.multiSelectView.clearSelection();
    }
    this.isMultiSelectMode = multiSelect;
    if (multiSelect)
    {
      setMoveToViewVisible(true);
      setTabBarVisible(false);
    }
    else
    {
      setMoveToViewVisible(false);
      setTabBarVisible(true);
    }
  }
  
  private void updateMultiSelect(ContactItem item, boolean selected, boolean scrollToItem)
  {
    // Keeps the multi-select view and selectedContacts in step; selectedContacts is updated even
    // when the view is missing.
    if (this.multiSelectView != null)
    {
      if (selected) {
        this.multiSelectView.addContact(item, scrollToItem);
      } else {
        this.multiSelectView.removeItem(item);
      }
      setMoveToViewVisible(true);
    }
    setContactSelected(item, selected);
  }
  
  private void startContactSelect()
  {
    launchContactSelect();
  }
  
  private void launchContactSelect()
  {
    // Request code 113 comes back to onActivityResult, which passes the data to
    // handleSelectDepartmentResult.
    SelectFactory.startDepartmentSelectAlt(this, 113, null, null);
  }
  
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    // A current web fragment receives every result first; then 113 moves members, 300 handles a
    // dismissed corp, and 1 goes to the native app list when it is current.
    if (isH5WebShowing()) {
      ((JsWebFragment)this.mCurrentFragment).onActivityResult(requestCode, resultCode, data);
    } else if ((requestCode == 113) && (resultCode == RESULT_OK)) {
      handleSelectDepartmentResult(data);
    } else if ((requestCode == 300) && (resultCode == RESULT_OK)) {
      if ((data != null) && (data.getBooleanExtra("dismiss_corp", false))) {
        GlobalEventHelper.handleCorpDismissed(this);
      }
    } else if (requestCode == 1) {
      if (isEnterpriseAppShowing()) {
        ((EnterpriseAppFragment)this.mCurrentFragment).onActivityResult(requestCode, resultCode, data);
      } else {
        super.onActivityResult(requestCode, resultCode, data);
      }
    } else {
      super.onActivityResult(requestCode, resultCode, data);
    }
  }
  
  private void handleSelectDepartmentResult(Intent data)
  {
    // Collects the picked department ids and the ids of selectedContacts in list order; errors are
    // logged.
    if (data == null)
    {
      LogUtil.w("WwMainActivity", "onSelectDepartmentResult null");
      return;
    }
    try
    {
      ContactItem[] departments = SelectFactory.getSelectedContactItems(data);
      LogUtil.w("WwMainActivity", "onSelectDepartmentResult size=", Integer.valueOf(departments == null ? 0 : departments.length));
      if ((departments == null) || (departments.length == 0)) {
        return;
      }
      long[] departmentIds = new long[departments.length];
      for (int i = 0; i < departments.length; i++) {
        departmentIds[i] = departments[i].getItemId();
      }
      // An empty selection gives an empty member array, which is still passed on.
      long[] memberIds = new long[this.selectedContacts.size()];
      for (int i = 0; i < this.selectedContacts.size(); i++) {
        memberIds[i] = this.selectedContacts.get(i).getItemId();
      }
      batchMoveMembers(memberIds, departmentIds);
    }
    catch (Exception exception)
    {
      LogUtil.w("WwMainActivity", "onSelectDepartmentResult err: ", exception);
    }
  }
  
  private void batchMoveMembers(long[] memberIds, long[] departmentIds)
  {
    // No network shows a dialog; otherwise a progress dialog stays until the service calls back.
    if ((memberIds == null) || (departmentIds == null)) {
      return;
    }
    if (!NetworkUtil.isNetworkConnected())
    {
      LogUtil.w("WwMainActivity", "doBatchMoveMember true: no network");
      
      DialogUtil.showPersistentDialog(this, null, AppUtils.getString(R.string.wording_no_network_text), AppUtils.getString(R.string.common_ok), null, null);
    }
    else
    {
      LogUtil.d("WwMainActivity", new Object[] { "doBatchMoveMember():", Integer.valueOf(memberIds.length), Integer.valueOf(departmentIds.length) });
      
      DialogUtil.showProgress(this, AppUtils.getString(R.string.progressing));
      DepartmentService.getDepartmentService().batchMoveMember(memberIds, departmentIds, new IDepartmentManagerCallback()
      {
        @Override
        public void onResult(int errorCode)
        {
          LogUtil.d("WwMainActivity", new Object[] { "doBatchMoveMember() --> onResult()", Integer.valueOf(errorCode) });
          
          DialogUtil.dismissProgress3(WwMainActivity.this);
          // On success a refresh-select event is posted only if the contact list is current; any
          // other code shows a toast.
          if (errorCode == 0)
          {
            StatisticsUtil.report(78502577, "contact_moveMember_save", 1);
            if ((WwMainActivity.this.mCurrentFragment != null) && ((WwMainActivity.this.mCurrentFragment instanceof ContactListFragment))) {
              AppUtils.getInstance().postEvent("topic_refresh_select", 0, 0, 0, null);
            }
          }
          else
          {
            ToastUtil.showToast(R.string.batch_move_member_failed);
          }
        }
      });
    }
  }
  
  @Override
  public void onClick(View view)
  {
    switch (view.getId())
    {
    // The move button is the only view this listener is set on here.
    case R.id.bottom_move_to_view: 
      onMoveToClickedAction();
      break;
    }
  }
  
  private void onMoveToClickedAction()
  {
    // An empty selection only shows a toast; otherwise the same network rule as onConfirmClick
    // applies.
    if ((this.selectedContacts == null) || (this.selectedContacts.size() <= 0))
    {
      ToastUtil.showToast(R.string.move_need_select_contact);
    }
    else if ((!this.isMultiSelectMode) || (NetworkUtil.isNetworkConnected()))
    {
      startContactSelect();
    }
    else
    {
      LogUtil.w("WwMainActivity", "doMoveTo() true: no network");
      
      DialogUtil.showPersistentDialog(this, null, AppUtils.getString(R.string.wording_no_network_text), AppUtils.getString(R.string.common_ok), null, null);
    }
  }
  
  public boolean isBottomWorkbenchEnabled()
  {
    return SettingEngine.getInstance().isAvailable();
  }
  
  private void loadContactCache()
  {
    // Also registers this activity for load results, so onContactsLoaded keeps the phone sync
    // scheduled.
    ContactLoaderManager.getInstance().startLoader(R.id.contact_cache_loader_id, null);
    ContactLoaderManager.getInstance().addListener(this);
    scheduleContactLoad();
  }
  
  Runnable contactLoadRunnable;
  
  private void scheduleContactLoad()
  {
    // Remove-then-post keeps one pending phone sync and pushes it 50 ms past the latest request.
    this.mHandler.removeCallbacks(this.contactLoadRunnable);
    this.mHandler.postDelayed(this.contactLoadRunnable, 50L);
  }
  
  @Override
  public void onContactsLoaded(int loaderId, List<ContactData> contacts, boolean finished)
  {
    LogUtil.d("WwMainActivity", new Object[] { "onLoadContacFinished: ", Integer.valueOf(loaderId), Boolean.valueOf(finished), contacts == null ? "null" : Integer.valueOf(contacts.size()) });
    
    // Reschedules the phone sync for either contact loader once loading finishes or any contacts
    // arrive; an unfinished empty result does nothing.
    boolean isEmpty = (contacts == null) || (contacts.size() <= 0);
    if ((finished) || (!isEmpty)) {
      switch (loaderId)
      {
      case R.id.contact_cache_loader_id: 
      case R.id.contact_loader_id: 
        scheduleContactLoad();
        break;
      }
    }
  }
  
  @Override
  public void onSwipeCallbackCreated(FragmentAwareSwipeCallback swipeCallback)
  {
    // Swipe gestures apply only to ContactListFragment instances; multi-stack forcing is turned
    // off only when swipe back is always enabled.
    boolean alwaysEnabled = SwipeBackUtil.isAlwaysEnabled();
    
    final FragmentAwareSwipeCallback.FragmentFilter contactFilter = new FragmentAwareSwipeCallback.FragmentFilter()
    {
      @Override
      public boolean accepts(Fragment fragment)
      {
        return (fragment != null) && ((fragment instanceof ContactListFragment));
      }
    };
    swipeCallback.setFilter(contactFilter);
    if (alwaysEnabled) {
      swipeCallback.setForceMultiStack(false);
    } else {
      swipeCallback.setForceMultiStack(true);
    }
    setOnInterruptFragmentOnBackClickListener(new SuperActivity.InterruptFragmentOnBackClickListener()
    {
      @Override
      public boolean onInterruptFragmentOnBackClick(SuperFragment fragment)
      {
        // A back click on a contact fragment pops the back stack and is consumed; other fragments
        // keep their own handling.
        boolean intercepted = contactFilter.accepts(fragment);
        if (intercepted) {
          WwMainActivity.this.getSupportFragmentManager().popBackStack();
        }
        return intercepted;
      }
    });
    try
    {
      // Called here only to create the foreground early; failures are ignored.
      swipeCallback.getForeground(this);
    }
    catch (Exception exception) {}
  }
  
  int[] tabLocation;
  Rect tabInsets;
  
  @Override
  public void onSwipeForegroundAttach(FragmentAwareSwipeCallback swipeCallback)
  {
    try
    {
      SwipeBackForground foreground = swipeCallback.getForeground(this);
      
      int bottom = foreground.getBottom();
      this.tabSwitch.getLocationOnScreen(this.tabLocation);
      // The inset is the foreground bottom, or the screen height when bottom is 0 or less, minus
      // the tab bar's top on screen. Example: bottom 1920 and tab top 1776 give 144.
      this.tabInsets.bottom = ((bottom <= 0 ? AppUtils.getScreenHeight() : bottom) - this.tabLocation[1]);
      foreground.setInsets(this.tabInsets);
    }
    catch (Exception exception) {}
  }
  
  @Override
  public boolean isSwipeBackEnabled()
  {
    return false;
  }
  
  public Corpinfo.TabAppInfo getCorpTabAppInfo()
  {
    Corpinfo.TabAppInfo tabApp = Application.getInstance().GetProfileManager().GetCurrentProfile().getCorpInfo().tabapp;
    
    return tabApp == null ? null : tabApp;
  }
  
  private void updateTabAppFromServer()
  {
    // Under the older config the corp info gives the tab app id, and the cached app info decides
    // the tab. A null result drops the tab; identical data changes nothing; new data is copied,
    // titled from the corp config and rebuilds the bar.
    boolean showTabApp = SettingEngine.getInstance().isShowTabApp();
    LogUtil.log(Log.INFO, "WwMainActivity", "isShowTabapp is:" + showTabApp);
    if (showTabApp)
    {
      final Corpinfo.TabAppInfo corpTabApp = getCorpTabAppInfo();
      LogUtil.logArgs(Log.INFO, "WwMainActivity", "tabAppInfo is null :", Boolean.valueOf(corpTabApp == null));
      if (corpTabApp == null) {
        return;
      }
      OpenApiEngine.fetchAppInfoFromCache(corpTabApp.appid, new OpenApiEngine.AppItemCallback()
      {
        @Override
        public void onAppItem(AppInfo appInfo)
        {
          LogUtil.v("WwMainActivity", "UpdateH5AppItem on fetch app info finish");
          if (appInfo == null)
          {
            if (WwMainActivity.this.tabAppInfo != null)
            {
              WwMainActivity.this.tabAppInfo = null;
              WwMainActivity.this.initBottomTabs();
            }
          }
          else if (WwMainActivity.this.isSameTabApp(WwMainActivity.this.tabAppInfo, appInfo))
          {
            LogUtil.v("WwMainActivity", "h5 tab app not change,no need init bottom tab");
          }
          else
          {
            if (WwMainActivity.this.tabAppInfo == null) {
              WwMainActivity.this.tabAppInfo = new WwLoginKeys.TabAppDataInfo();
            }
            WwMainActivity.this.copyAppToDataInfo(appInfo, WwMainActivity.this.tabAppInfo);
            WwMainActivity.this.tabAppInfo.tabTitle = corpTabApp.tabTitle;
            WwMainActivity.this.initBottomTabs();
            if ((WwMainActivity.this.fragments == null) || (WwMainActivity.this.fragments.length < 5)) {
              return;
            }
            SuperFragment oldFragment = WwMainActivity.this.fragments[4];
            
            // The old fragment is dropped from its slot before a fresh one is shown, and removed
            // only afterwards, so the tab is never left empty.
            WwMainActivity.this.fragments[4] = null;
            if ((WwMainActivity.this.mCurrentFragment instanceof TabAppFragment)) {
              WwMainActivity.this.mCurrentFragment = WwMainActivity.this.showTabFragment(4);
            }
            if (oldFragment != null) {
              WwMainActivity.this.removeFragmentSafely(oldFragment);
            }
          }
        }
      });
    }
  }
  
  private boolean isSameTabApp(WwLoginKeys.TabAppDataInfo dataInfo, AppInfo appInfo)
  {
    // Both objects must exist and match by id, name and URL after blank strings are treated as
    // empty; a null current info always counts as changed.
    return (dataInfo != null) && (appInfo != null) && (dataInfo.appId == appInfo.appId) && (StringUtils2.emptyIfBlank(StringUtils.toUtf8String(dataInfo.appName)).equals(StringUtils2.emptyIfBlank(appInfo.appName))) && (StringUtils2.emptyIfBlank(StringUtils.toUtf8String(dataInfo.contentUrl)).equals(StringUtils2.emptyIfBlank(appInfo.homeUrl)));
  }
  
  public void copyAppToDataInfo(AppInfo appInfo, WwLoginKeys.TabAppDataInfo dataInfo)
  {
    // Leaves tabTitle untouched; callers set it from the corp config afterwards.
    dataInfo.appId = appInfo.appId;
    dataInfo.appName = StringUtils.utf8Bytes(appInfo.appName);
    dataInfo.contentUrl = StringUtils.utf8Bytes(appInfo.homeUrl);
  }
  
  private WwLoginKeys.TabAppDataInfo workbenchInfo;
  private MainBottomTabView workbenchTabView;
  
  @Override
  public void onConnectivityChanged(boolean connected) {}
  
  private void fetchWorkbenchApp()
  {
    Corpinfo.TabAppInfo workbenchConfig = getCorpWorkbenchInfo();
    LogUtil.v("WwMainActivity", new Object[] { "workbenchConfig is null:", Boolean.valueOf(workbenchConfig == null) });
    if (workbenchConfig == null) {
      return;
    }
    // This activity is the callback, so the result arrives in onAppItem.
    OpenApiEngine.fetchAppInfoFromCache(workbenchConfig.appid, this);
  }
  
  public Corpinfo.TabAppInfo getCorpWorkbenchInfo()
  {
    Corpinfo.TabAppInfo workbench = Application.getInstance().GetProfileManager().GetCurrentProfile().getCorpInfo().workbench;
    
    return workbench == null ? null : workbench;
  }
  
  @Override
  public void onAppItem(AppInfo appInfo)
  {
    LogUtil.v("WwMainActivity", "on fetch app info finish");
    // For the workbench, a null result clears the info and rebuilds the bar only if there was
    // info. New data updates the title and replaces the fragment in place rather than rebuilding.
    if (appInfo == null)
    {
      if (this.workbenchInfo != null)
      {
        this.workbenchInfo = null;
        initBottomTabs();
      }
    }
    else
    {
      LogUtil.v("WwMainActivity", new Object[] { "onFetchAppInfo", appInfo.toString() });
      if (isSameTabApp(this.workbenchInfo, appInfo))
      {
        LogUtil.v("WwMainActivity", "workbench app not change,no need init bottom tab");
      }
      else
      {
        if (this.workbenchInfo == null) {
          this.workbenchInfo = new WwLoginKeys.TabAppDataInfo();
        }
        copyAppToDataInfo(appInfo, this.workbenchInfo);
        Corpinfo.TabAppInfo workbenchConfig = getCorpWorkbenchInfo();
        if (workbenchConfig != null) {
          this.workbenchInfo.tabTitle = workbenchConfig.tabTitle;
        }
        refreshWorkbenchTab();
      }
    }
  }
  
  private void refreshWorkbenchTab()
  {
    // Retitles the tab, replaces slot 3 so createWorkbenchFragment picks again, and refreshes the
    // badges.
    updateWorkbenchTabTitle();
    updateFragmentAt(3);
    updateTabRedPoints();
  }
  
  private void setWorkbenchTitleDefault()
  {
    // Used when the workbench detail is invalid; it resets the tab title and still replaces slot
    // 3, which then becomes the native app list under domain config.
    String defaultTitle = AppUtils.getString(R.string.main_bottom_tab_app);
    if (this.workbenchTabView != null) {
      this.workbenchTabView.setTitle(defaultTitle);
    }
    updateFragmentAt(3);
  }
  
  private void updateFragmentAt(int index)
  {
    // Empties the slot before showing it again so showTabFragment creates a fresh fragment, and
    // removes the old one only afterwards; other tabs only lose their cached fragment.
    if ((this.fragments == null) || (this.fragments.length < index + 1)) {
      return;
    }
    SuperFragment oldFragment = this.fragments[index];
    int currentIndex = getCurrentFragmentIndex();
    LogUtil.v("WwMainActivity", "updateFragment currentIndex :" + currentIndex + " up index:" + index);
    this.fragments[index] = null;
    if (currentIndex == index) {
      this.mCurrentFragment = showTabFragment(index);
    }
    if (oldFragment != null) {
      removeFragmentSafely(oldFragment);
    }
  }
  
  private void updateWorkbenchTabTitle()
  {
    LogUtil.v("WwMainActivity", new Object[] { "updateWorkbenchBottomTabView , is workbench app null:", Boolean.valueOf(this.workbenchInfo == null) });
    if ((this.workbenchTabView == null) || (this.workbenchInfo == null)) {
      return;
    }
    String defaultTitle = AppUtils.getString(R.string.main_bottom_tab_app);
    String tabTitle = StringUtil3.toSafeString(this.workbenchInfo.tabTitle);
    // A blank configured title falls back to the default workbench string.
    String title = StringUtils2.isBlank(tabTitle) ? defaultTitle : tabTitle;
    this.workbenchTabView.setTitle(title);
  }
  
  private int getDefaultTabIndex()
  {
    int index;
    // The focus index is a bar position; when it is outside 0 to uiTabCount-1,
    // AppConfig.defaultTabIndex, counted from 1, is used if it fits, else 0. Example: focus 7,
    // four tabs, defaultTabIndex 2 give position 1.
    if (this.isBottomConfigInDomain) {
      index = SettingEngine.getInstance().getMobileFocusTabIndex();
    } else {
      index = SettingEngine.getInstance().getMobileFocusTab();
    }
    if ((index < 0) || (index >= this.uiTabCount)) {
      if ((AppConfig.defaultTabIndex > 0) && (AppConfig.defaultTabIndex <= this.uiTabCount)) {
        index = AppConfig.defaultTabIndex - 1;
      } else {
        index = 0;
      }
    }
    return index;
  }
  
  private void checkWorkbenchAppData()
  {
    if (this.workbenchInfo == null)
    {
      LogUtil.v("WwMainActivity", "checkWorkbenchAppData dataInfo is null.");
    }
    else
    {
      // Loads every app detail from the database into the cache, then on the UI thread tries the
      // cache and falls back to the network.
      OpenApiEngine.FetchAllCorpAppDetailListFromDBToCache(new GetAppDetailListCallback()
      {
        @Override
        public void onResult(int errorCode, byte[][] details)
        {
          ThreadUtils.runOnUiThread(new Runnable()
          {
            @Override
            public void run()
            {
              if (!WwMainActivity.this.checkWorkbenchAppByCache()) {
                WwMainActivity.this.checkWorkbenchAppByNetwork();
              }
            }
          });
        }
      });
    }
  }
  
  private boolean checkWorkbenchAppByCache()
  {
    // Returns false, meaning go to the network, when there is no workbench info, while debug
    // loading is on, or with nothing cached; otherwise it sets the data type and returns true.
    if ((this.workbenchInfo == null) || (AppConfig.debugWorkbenchLoading)) {
      return false;
    }
    WwOpenapi.WSNewCorpAppDetail appDetail = OpenApiEngine.getCachedNewCorpAppDetail(this.workbenchInfo.appId);
    if (appDetail == null)
    {
      LogUtil.v("WwMainActivity", "checkWorkbenchAppDataByCache detail is null ");
      return false;
    }
    boolean appValid = isAppDetailValid(appDetail);
    if (isAppDetailValid(appDetail))
    {
      this.workbenchDataType = 1;
      refreshWorkbenchTab();
    }
    else
    {
      this.workbenchDataType = 2;
      setWorkbenchTitleDefault();
    }
    LogUtil.v("WwMainActivity", "checkWorkbenchAppDataByCache isAppValid:" + appValid + ", mWorkbenchDataType:" + this.workbenchDataType);
    
    return true;
  }
  
  private boolean isAppDetailValid(WwOpenapi.WSNewCorpAppDetail appDetail)
  {
    // A detail counts as valid only with a nonzero app id and stat 0.
    return (appDetail != null) && (appDetail.appId != 0L) && (appDetail.stat == 0);
  }
  
  private void checkWorkbenchAppByNetwork()
  {
    if (this.workbenchInfo != null)
    {
      LogUtil.v("WwMainActivity", "checkWorkbenchAppDataByNetwork start.");
      
      OpenApiEngine.getOneCorpAppDetailByAppId(this.workbenchInfo.appId, new OpenApiEngine.AppDetailCallback()
      {
        @Override
        public void onAppDetail(int errorCode, WwOpenapi.WSNewCorpAppDetail appDetail)
        {
          boolean appValid = WwMainActivity.this.isAppDetailValid(appDetail);
          LogUtil.log(Log.INFO, "WwMainActivity", "checkWorkbenchAppDataByNetwork errorCode:" + errorCode + ", isAppValid:" + appValid);
          // A valid detail with error code 0 sets type 1; any error or invalid detail sets type 2
          // and the default title.
          if ((errorCode == 0) && (appValid))
          {
            WwMainActivity.this.workbenchDataType = 1;
            WwMainActivity.this.refreshWorkbenchTab();
          }
          else
          {
            WwMainActivity.this.workbenchDataType = 2;
            WwMainActivity.this.setWorkbenchTitleDefault();
          }
        }
      });
    }
  }
  
  private Handler mHandler;
  
  private void startDebugLoading()
  {
    // Debug run: type 0 and an empty slot make the workbench show a LoadingFragment. The flag
    // makes the cache check fail, so the detail check 5 s later goes to the network, and the flag
    // clears at 5.8 s.
    LogUtil.v("WwMainActivity", "doDebugLoading start.");
    AppConfig.debugWorkbenchLoading = true;
    this.workbenchDataType = 0;
    SuperFragment workbenchFragment = this.fragments[3];
    this.fragments[3] = null;
    if (workbenchFragment != null) {
      removeFragmentSafely(workbenchFragment);
    }
    this.mHandler.postDelayed(new Runnable()
    {
      @Override
      public void run()
      {
        WwMainActivity.this.checkWorkbenchAppData();
      }
    }, 5000L);
    this.mHandler.postDelayed(new Runnable()
    {
      @Override
      public void run()
      {
        LogUtil.v("WwMainActivity", "doDebugLoading end.");
        AppConfig.debugWorkbenchLoading = false;
      }
    }, 5800L);
  }
}
