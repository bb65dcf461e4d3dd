/*
 * Coordinates outgoing phone-network calls for the app: it sends single-call invites, cancels and
 * state reports as serialized messages, and tracks the device's own call through phone-state
 * broadcasts. It also relays multi-party room events to one registered room observer and keeps a
 * call-log list that is refetched when the service reports a change. `sendInvite` resets the
 * shared fields `clientId`, `callId`, `roomKey`, `mState` and `callInfo`. The invite reply fills
 * `callId` and `roomKey`, and later broadcasts advance `mState` and report it with
 * `sendCallState`. Static helpers build message summaries and add user, department and corp names
 * to call-log items.
 */
package unnamed;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.protobuf.nano.MessageNano;
import com.tencent.pb.pstn.controller.MultiPstnOutCallActivity;
import com.tencent.pb.pstn.view.ToastWindow;
import com.tencent.wework.common.utils.StatisticsUtil;
import com.tencent.wework.contact.model.UserSceneType;
import com.tencent.wework.foundation.callback.ICommonCallback;
import com.tencent.wework.foundation.callback.IGetParentDepartmentsChainCallback;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.callback.IGetUserDepartmentsCallback;
import com.tencent.wework.foundation.callback.IPstnCallLogListCallack;
import com.tencent.wework.foundation.callback.IPstnNetRespCallBack;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.DepartmentService;
import com.tencent.wework.foundation.logic.PstnService;
import com.tencent.wework.foundation.model.CallLog;
import com.tencent.wework.foundation.model.Department;
import com.tencent.wework.foundation.model.Message;
import com.tencent.wework.foundation.model.PstnMessage;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.Common;
import com.tencent.wework.foundation.model.pb.Corpinfo;
import com.tencent.wework.foundation.model.pb.WwAllconfig;
import com.tencent.wework.foundation.model.pb.WwMessage;
import com.tencent.wework.foundation.observer.IPstncbMultiServiceObserver;
import com.tencent.wework.foundation.observer.IPstncbServiceObserver;
import com.zhengwu.wuhan.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import unnamed.ContactModels.ContactItem2;
import android.util.LongSparseArray;

public class PstnCallManager implements CallLogManager.CallLogListener, TpfEventListener, IPstnCallLogListCallack, IPstnNetRespCallBack, IPstncbMultiServiceObserver, IPstncbServiceObserver {
  /**
   * Event topics this manager subscribes to in the constructor; `onTPFEvent` handles each one.
   */
  private static final String[] TOPICS = {
          "com.wework.config",
          "wework.login.event",
  };
  /**
   * Volatile so that the double-checked locking in `getInstance` never hands out a partly built
   * instance.
   */
  private static volatile PstnCallManager instance = null;
  ToastWindow statusBar;
  /**
   * Call progress code, shared by the single-call flow and the room flow. Invite and room entry
   * set 1, ringing moves 1 to 2, off-hook moves 2 to 3, and idle moves 2 to 4 or 3 to 5. Cancel
   * and exit set 7, an invite reply with error 1 sets 6, and other invite errors set 8.
   */
  private int mState;
  /**
   * Last state taken from `getPhoneState`: 0 idle, 1 ringing, 2 off-hook, or -1 when the state
   * extra is missing or unknown. It starts at 0, so a first idle broadcast is ignored.
   */
  private int sysCallState = 0;
  private int callId;
  private long roomKey;
  private RoomProtocol.RoomDetail callInfo = new RoomProtocol.RoomDetail();
  /**
   * Sequence number of the current invite. Invite replies carrying any other sequence are dropped,
   * so a reply to an earlier invite cannot change the current call.
   */
  private long clientId = 0L;
  private PstnInviteCallback callback;
  private String peerNumber = "";
  /**
   * True from `sendInviteInternal` until the call ends, is cancelled or the room is exited. While
   * it is true, incoming-call status bars are suppressed.
   */
  private boolean isCallOut = false;
  /**
   * Set as a side effect of `shouldShowStatusBar` and read by `showInCallStatusBar` to build the
   * bar text.
   */
  private boolean isCallInMulti = false;
  /**
   * Guarded by synchronizing on the set itself in add, remove and notify.
   */
  private HashSet<DataChangeListener> observers = new HashSet();
  private CallLogManager callLogManager = new CallLogManager(this);
  /**
   * Holds at most one observer, because `addRoomObserver` clears the list before adding.
   */
  private List<PstnRoomObserver> roomObservers = new ArrayList();

  /**
   * Scene passed to user lookups and room models. `removeCallback` and `removeRoomObserver` set it
   * to null, so later room models get a null scene.
   */
  private UserSceneType sceneType;

  /**
   * Looks only at the default-app entry with business id 10007.
   */
  public static boolean isPstnEnabledSingle() {
    return checkPstnEnabled(true, false);
  }

  /**
   * Accepts whichever of the 10007 and 10012 entries comes first in the corp's default apps.
   */
  public static boolean isPstnEnabledWithMulti() {
    return checkPstnEnabled(true, true);
  }

  public static boolean isPstnEnabledAny() {
    return checkPstnEnabled(true, true);
  }

  /**
   * Walks the current profile's corp default apps, and the first entry that matches an enabled
   * check decides the result. That entry counts as enabled only when its `appState` is 1 and the
   * build is not a debug build. If neither id is found, or any step of the profile lookup throws,
   * the result is false.
   */
  static boolean checkPstnEnabled(boolean checkSingle, boolean checkMulti) {
    boolean ret;
    try {
      // The whole profile chain sits inside the try, so a missing profile or corp info gives false
      // instead of propagating.
      for (Corpinfo.DefaultApplication app : Application.getInstance().GetProfileManager().GetCurrentProfile().getCorpInfo().defaultApp) {
        if (checkSingle && 10007 == app.businessId) {
          LogUtil.warn("pstn", "isPstnEnabled true: ", checkSingle, checkMulti);
          if (AppConfig.isDebug || 1 != app.appState)
            return false;
          return true;
        }

        if (checkMulti && 10012 == app.businessId) {
          LogUtil.warn("pstn", "isPstnEnabled true", checkSingle, checkMulti);
          if (AppConfig.isDebug || 1 != app.appState)
            return false;
          return true;
        }
      }

      LogUtil.warn("pstn", "isPstnEnabled false: ", checkSingle, checkMulti);
      ret = false;
    } catch (Exception e) {
      LogUtil.warn("pstn", "isPstnEnabled err: ", e);
      ret = false;
    }
    return ret;
  }

  /**
   * With a null activity this returns false without checking the permission. Otherwise a limited
   * user gets a count report and a persistent dialog, and the caller sees true, meaning the call
   * must not proceed.
   */
  public static boolean checkSingleLimit(Activity activity) {
    if ((null != activity) && (isPermLimited())) {
      StatisticsUtil.reportCount(StatisticsUtil.EmCountReportItem.PSTN_SIGLE_LIMIT, 1);
      DialogUtil.showPersistentDialog(activity, null, AppUtils.getString(R.string.pstn_perm_limit_single), AppUtils.getString(R.string.common_ok), null, null);
      return true;
    }
    return false;
  }

  /**
   * Same gate as `checkSingleLimit`, but it shows a toast. When a call is already busy it also
   * reports a second counter, which is the add-member case. Any failure in that busy check is
   * swallowed so the limit still applies.
   */
  public static boolean checkMultiLimit(Activity activity) {
    if ((null != activity) && (isPermLimited())) {
      StatisticsUtil.reportCount(StatisticsUtil.EmCountReportItem.PSTN_MULTI_LIMIT, 1);
      try {
        if (getInstance().isCallBusy()) {
          StatisticsUtil.reportCount(StatisticsUtil.EmCountReportItem.PSTN_MULTI_ADD_MEMBER_LIMIT, 1);
        }
      } catch (Exception e) {
      }
      ToastUtil.showToast(R.string.pstn_perm_limit_multi, 0);
      return true;
    }
    return false;
  }

  /**
   * Reads a boolean profile setting with false as default. Without a profile it returns false, so
   * nothing is limited before login.
   */
  public static boolean isPermLimited() {
    boolean ret = false;
    if (!AccountManager.isProfileExist()) {
      LogUtil.warn("pstn", "isPstnPermLimit not isProfileExist, default false");
    } else {
      ret = Application.getInstance().GetProfileManager().GetCurrentProfile().getSettings().getValueBool(Common.cMDBOOLVOIPRANGE, false);
      LogUtil.warn("pstn", "isPstnPermLimit:", ret);
    }
    return ret;
  }

  /**
   * Lazy singleton. The constructor registers a broadcast receiver and service observers, so it
   * must run only once per process.
   */
  public static PstnCallManager getInstance() {
    if (instance == null) {
      synchronized (PstnCallManager.class) {
        if (instance == null) {
          instance = new PstnCallManager();
        }
      }
    }
    return instance;
  }

  /**
   * Registers with the services of the profile that is current at construction time. `onTPFEvent`
   * registers again after each login, so a new profile's services also reach this instance.
   */
  private PstnCallManager() {
    IntentFilter filter = new IntentFilter();
    // `Integer.MAX_VALUE`, the highest priority, so this receiver is among the first to see the
    // phone-state broadcasts.
    filter.setPriority(2147483647);
    filter.addAction("android.intent.action.PHONE_STATE");
    filter.addAction("android.intent.action.PHONE_STATE2");
    filter.addAction("android.intent.action.PHONE_STATE_2");
    filter.addAction("android.intent.action.PHONE_STATE_EXT");
    filter.addAction("android.intent.action.DUAL_PHONE_STATE");
    // Registered on the application context and never unregistered, so it lives as long as the
    // singleton. Several action names can each deliver the same state; `onCallStateChanged`
    // ignores repeats.
    AppUtils.appContext.registerReceiver(new BroadcastReceiver() {
      @Override
      public void onReceive(Context context, Intent intent) {
        LogUtil.info("pstn", "onReceive", intent);

        // A null intent maps to state -1 and an empty number.
        PstnCallManager.this.onCallStateChanged(PstnCallManager.this.getPhoneState(intent), intent == null ? "" : intent.getStringExtra("incoming_number"));
      }
    }, filter);

    Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetCollectionProtocol().AddPstnServiceObserver(this);
    Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetPstnService().addPstncbMultiServiceObserver(this);
    AppUtils.getInstance().register(this, TOPICS);

    sceneType = new UserSceneType(11, 0L);

    // Starts an asynchronous fetch. The list comes back through `onResult(int, CallLog[])`.
    refreshCallLogs(true);
  }

  /**
   * A bar already shown for the same context is shown again with its original text. Its text is
   * set only when it is created.
   */
  public void showInCallStatusBar(Context context, String incomingNumber) {
    ToastWindow oldStatusBar = null;
    // When the context differs, the old bar is held aside and a new one is built and shown before
    // the old one is dismissed, so the two overlap briefly instead of leaving a gap.
    if ((this.statusBar != null) && (this.statusBar.getContext() != context)) {
      oldStatusBar = this.statusBar;
      this.statusBar = null;
    }
    if (this.statusBar == null) {
      LogUtil.warn("pstn", "showInCallTopStatusBar isCallOut=", Boolean.valueOf(this.isCallOut), " isCallInMulti=", Boolean.valueOf(this.isCallInMulti));

      View v = LayoutInflater.from(context).inflate(R.layout.pstn_in_call_top_status_bar_layout, null);
      TextView textView = (TextView) v.findViewById(R.id.content_text);
      textView.setText(PstnDialBackContactUtil.buildContactName(incomingNumber, this.isCallInMulti));
      // Width -1 is `MATCH_PARENT`. The height is twice the status bar height, with 25 dp passed
      // to `getStatusBarHeight` as its fallback.
      RelativeLayout.LayoutParams params =
              new RelativeLayout.LayoutParams(-1, ViewUtil.getStatusBarHeight(AppUtils.dip2px(25.0F)) * 2);
      // Rules 9 and 10 are `ALIGN_PARENT_LEFT` and `ALIGN_PARENT_TOP`, which pin the bar to the
      // top-left.
      params.addRule(9);
      params.addRule(10);
      this.statusBar = ToastWindow.createWithContent(v, params, true);
    }

    this.statusBar.show();

    if (oldStatusBar != null)
      oldStatusBar.dismiss();
  }

  // The bar is shown only for incoming calls from one of the configured PSTN numbers.
  private boolean shouldShowStatusBar(String incomingNumber) {
    boolean isShow = false;
    LogUtil.warn("pstn", "shouldShowInCallTopStatusBar incomingNumber=", incomingNumber, " isCallOut=", Boolean.valueOf(this.isCallOut));
    // Blank numbers and calls placed by this app are rejected before the config is read.
    if ((!StringUtil3.isBlank(incomingNumber)) && (!this.isCallOut))
      try {
        WwAllconfig.systemconfig config = Application.getInstance().GetSettingManager().readSystemInfo();

        // The single-call list is checked before the multi-call list, so a number on both lists
        // counts as a single call.
        if (config.singlePstnNums != null) {
          LogUtil.warn("pstn", "shouldShowInCallTopStatusBar incomingNumber=", incomingNumber, " singlePstnNums.numberList=", Arrays.toString(config.singlePstnNums.numberList));

          if (Arrays.asList(config.singlePstnNums.numberList).contains(incomingNumber)) {
            this.isCallInMulti = false;
            return true;
          }
        }

        if (config.multPstnNums != null) {
          LogUtil.warn("pstn", "shouldShowInCallTopStatusBar incomingNumber=", incomingNumber, " multPstnNums.numberList=", Arrays.toString(config.multPstnNums.numberList));

          if (Arrays.asList(config.multPstnNums.numberList).contains(incomingNumber)) {
            this.isCallInMulti = true;
            return true;
          }
        }

        // A failure reading the config skips this reset and leaves `isCallInMulti` as it was.
        this.isCallInMulti = false;
      } catch (Exception e) {
      } finally {
        LogUtil.warn("pstn", "shouldShowInCallTopStatusBar incomingNumber=", incomingNumber, " isCallInMulti=", Boolean.valueOf(this.isCallInMulti));
      }
    return isShow;
  }

  /**
   * Clearing the field makes the next `showInCallStatusBar` build a fresh bar.
   */
  public void dismissStatusBar() {
    if (this.statusBar != null) {
      this.statusBar.dismiss();
      this.statusBar = null;
    }
  }

  /**
   * With `peerId` 0 the invite goes out at once with an empty area code and attr 0. Otherwise the
   * user is fetched first to supply the international code and attr. A failed lookup or an
   * exception falls back to the same empty values, so an invite is always sent.
   */
  public void sendInvite(String countryCode, String phoneNumber, long peerId, PstnInviteCallback pstnCallback, boolean reuseToken, UserSceneType userSceneType) {
    LogUtil.debug("pstn", "sendInvite", countryCode, phoneNumber, Long.valueOf(peerId));
    this.sceneType = userSceneType;
    if (0L == peerId) {
      sendInviteInternal("", phoneNumber, peerId, 0L, pstnCallback, reuseToken, userSceneType);
    } else
      UserManager.getUsersByIdWithSceneType(new long[]{peerId}, this.sceneType, new IGetUserByIdCallback() {
        @Override
        public void onResult(int errorCode, User[] u) {
          try {
            // The last check repeats the length test; together they ensure `u[0]` exists.
            if ((errorCode == 0) && (u != null) && (u.length > 0) && (0 < u.length)) {
              User user = u[0];
              UserInfo info = UserInfo.load(user, null);
              // Reads `this.sceneType` when the callback runs rather than the argument, so a
              // change between the request and the reply is picked up.
              PstnCallManager.this.sendInviteInternal(info.internationCode, phoneNumber, peerId, user.getInfo().attr, pstnCallback, reuseToken, PstnCallManager.this.sceneType);

              return;
            }
          } catch (Exception e) {
          }
          PstnCallManager.this.sendInviteInternal("", phoneNumber, peerId, 0L, pstnCallback, reuseToken, PstnCallManager.this.sceneType);
        }
      });
  }

  /**
   * Builds the invite and resets the shared call state for a new call, with `mState` 1. The
   * request is sent now if the account mobile is known; otherwise it waits for the user-info
   * callback, which then sends it. `callInfo` is filled right away in both cases, and the callback
   * fills in `nameA` again when it arrives.
   */
  public void sendInviteInternal(String areaCode, String phoneNumber, long peerId, final long attr, PstnInviteCallback pstnCallback, boolean reuseToken, UserSceneType userSceneType) {
    LogUtil.debug("pstn", "sendInviteInternal", "areaCode", areaCode, "phoneNumber", phoneNumber, "peerId", Long.valueOf(peerId), "isCallOut", Boolean.valueOf(this.isCallOut), "userSceneType", userSceneType);

    // Set before sending so that an incoming ring during the invite does not show the status bar.
    this.isCallOut = true;
    this.sceneType = userSceneType;
    final RoomProtocol.RoomSummary req = new RoomProtocol.RoomSummary();
    try {
      req.nameC = AccountManager.getUserInfo(null).internationCode;
    } catch (Exception e) {
      req.nameC = "";
    }
    // This callback runs only when the mobile was empty. It takes the value again and sends the
    // same request object with its sequence already set.
    UserInfo.UserInfoCallback cb = new UserInfo.UserInfoCallback() {
      @Override
      public void onUserInfoReady(User user, UserInfo me) {
        req.nameA = AccountManager.getUserInfo(null).mobile;
        PstnCallManager.this.sendRequest(1, req);
        PstnCallManager.this.callInfo.nameA = req.nameA;
      }
    };
    req.nameA = AccountManager.getUserInfo(null).mobile;
    // A fresh invite takes a new sequence from uptime. Reusing the token keeps the previous
    // `clientId`, so a reply to the earlier request still matches. Example: uptime 52000 makes
    // both `clientId` and `req.sequence` equal 52000.
    if (!reuseToken) {
      this.clientId = (req.sequence = SystemClock.uptimeMillis());
    } else
      req.sequence = this.clientId;

    req.nameD = areaCode;
    req.nameB = PhoneNumberNormalizer.filterPhoneChars(phoneNumber);
    req.createdAt = peerId;
    req.remark = this.peerNumber;

    // Flag is 1 only when no digits survive filtering and bit 0x800 is set in attr. Example: attr
    // 0x801 masked with 0x800 gives 2048, so an empty `nameB` gives flag 1 and any digits give 0.
    req.flag = ((TextUtils.isEmpty(req.nameB)) && ((0x800L & attr) == 2048L) ? 1 : 0);

    if (!TextUtils.isEmpty(req.nameA))
      sendRequest(1, req);
    else {
      AccountManager.getUserInfo(cb);
    }
    // These resets come after the send, but the reply arrives through a callback and reads
    // `clientId`, which is already set above.
    this.mState = 1;
    this.callback = pstnCallback;
    this.callId = 0;
    this.roomKey = 0L;
    // Cleared before it is refilled so that the lifetime and timestamp fields from a previous call
    // do not leak into this one.
    this.callInfo.clear();
    this.callInfo.nameD = areaCode;
    this.callInfo.nameB = req.nameB;
    this.callInfo.createdAt = req.createdAt;
    this.callInfo.nameC = req.nameC;
    this.callInfo.nameA = req.nameA;
  }

  /**
   * Sends type 3 carrying the invite's sequence, call id and room key, all still 0 if no reply has
   * come yet. A state report follows only when the server has assigned a call id.
   */
  public void cancelInvite() {
    LogUtil.debug("pstn", "cancelInvite isCallOut=", Boolean.valueOf(this.isCallOut));

    RoomProtocol.RoomCounter req = new RoomProtocol.RoomCounter();
    req.sequence = this.clientId;
    req.count = this.callId;
    req.roomkey = this.roomKey;
    sendRequest(3, req);
    this.mState = 7;
    if (this.callId > 0)
      sendCallState();
    this.peerNumber = "";
    this.isCallOut = false;
  }

  /**
   * The callback is cleared only if it is the registered one, but the peer number and scene are
   * always reset.
   */
  public void removeCallback(PstnInviteCallback pstnCallback) {
    if (this.callback == pstnCallback) {
      this.callback = null;
    }
    this.peerNumber = "";
    this.sceneType = null;
  }

  /**
   * Reports the current `mState` as type 5. It attaches the shared `callInfo` object, which holds
   * whatever timestamps `onCallStateChanged` has recorded so far.
   */
  public void sendCallState() {
    RoomProtocol.RoomStatus notify = new RoomProtocol.RoomStatus();
    notify.count = this.callId;
    notify.roomkey = this.roomKey;
    notify.state = this.mState;
    notify.detail = this.callInfo;
    sendRequest(5, notify);
  }

  /**
   * Every request is sent with this instance as the reply callback, so all replies come back to
   * `onResult(int, int, byte[])`.
   */
  private void sendRequest(int type, MessageNano msg) {
    LogUtil.debug("pstn", "SendPstnRequest", Integer.valueOf(type));

    Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetCollectionProtocol().SendPstnRequest(type, MessageNano.toByteArray(msg), this);
  }

  @Override
  public void onResult(int errorCode, int type, byte[] data) {
    LogUtil.debug("pstn", "onResult", Integer.valueOf(type), Integer.valueOf(errorCode), this.callback, Integer.valueOf(this.mState));
    // Replies are dispatched by type: 2 is parsed as an invite reply, and 4 and 6 have handlers of
    // their own. Other types are only logged.
    switch (type) {
      case 2:
        handleInviteResp(errorCode, data);
        break;
      case 4:
        handleTypeFour(errorCode, data);
        break;
      case 6:
        handleTypeSix(errorCode, data);
    }
  }

  private void handleTypeSix(int errorCode, byte[] data) {
  }

  private void handleTypeFour(int errorCode, byte[] data) {
  }

  /**
   * Parses the reply and ignores it if its sequence differs from `clientId`. On error code 1 the
   * state becomes 6, and on other errors 8, with the error passed to the callback. On success it
   * stores the call id and room key, reports the wait time and saves the returned contact numbers
   * under the corp name.
   */
  private void handleInviteResp(int errorCode, byte[] data) {
    try {
      RoomProtocol.ContactSync event = RoomProtocol.ContactSync.parseFrom(data);
      // The sequence is checked before `errorCode`, so even a failure for a stale invite leaves
      // the state untouched.
      if (event.sequence != this.clientId) {
        LogUtil.debug("pstn", "handleInviteResp client id missmatch", Long.valueOf(this.clientId), Long.valueOf(event.sequence));
      } else {
        if (errorCode != 0) {
          if (errorCode != 1)
            this.mState = 8;
          else
            this.mState = 6;
          if (this.callback != null)
            this.callback.onInviteResult(errorCode, event.payload);
        } else {
          // These values let `cancelInvite` and `sendCallState` address this call. Until they
          // arrive `callId` stays 0 and no state reports are sent.
          this.callId = event.count;
          this.roomKey = event.roomkey;
          if (this.callback != null)
            this.callback.onWaitTime(event.waitTime, event.flag);
          // Remembered so that the next invite sends it as `remark`. Cancel and `removeCallback`
          // clear it.
          this.peerNumber = event.remark;
          RoomProtocol.ContactLookup contact = new RoomProtocol.ContactLookup();
          contact.contactName = event.contactName;
          contact.numberList = event.numberList;
          contact.numberLabel = event.numberLabel;
          // One-element array holding the label; it stays the localized fallback when the corp
          // name lookup throws.
          String[] corpName = {AppUtils.getString(R.string.pstn_special_line)};
          try {
            corpName[0] = EnterpriseManager.getCurrentFullName();
          } catch (Exception e) {
            LogUtil.warn("pstn", "handleInviteResp get cop", e);
          }
          ContactUtil.addOrModifyPstnContact(contact, corpName[0], false);
          LogUtil.debug("pstn", "handleInviteResp", Integer.valueOf(this.callId), Long.valueOf(this.roomKey), corpName, event.numberList);
        }
      }
    } catch (Throwable e) {
      // If parsing or contact saving throws, a nonzero `errorCode` is handled as above but with no
      // payload. A zero `errorCode` is turned into state 8 and reported as error 20, so the caller
      // always learns the outcome.
      LogUtil.warn("pstn", "handleInviteResp contact", e);

      if (errorCode != 0) {
        if (errorCode != 1)
          this.mState = 8;
        else
          this.mState = 6;
        if (this.callback != null)
          this.callback.onInviteResult(errorCode, null);
      } else {
        this.mState = 8;
        if (this.callback != null)
          this.callback.onInviteResult(20, null);
      }
    }
  }

  /**
   * Maps the `TelephonyManager` state extra strings to the `CALL_STATE` values 0, 1 and 2, so
   * broadcast states can be compared with `getCallState`. A missing or unknown state gives -1.
   */
  private int getPhoneState(Intent intent) {
    LogUtil.log(Log.INFO, "pstn", "getPhoneState intent != null:" + (intent != null));
    if (intent != null) {
      String stateExtra = intent.getStringExtra("state");
      LogUtil.info("pstn", "getPhoneState state:", stateExtra);
      if (stateExtra != null) {
        if (stateExtra.equals("IDLE"))
          return 0;
        if (stateExtra.equals("RINGING"))
          return 1;
        if (stateExtra.equals("OFFHOOK"))
          return 2;
      }
    }
    return -1;
  }

  /**
   * Runs on each phone-state broadcast and drives `mState` through the call. Each change is
   * reported to the server only once a call id exists, and is always passed to the invite callback
   * and the room observer. `sysCallState` is updated last, so this run compares against the
   * previous state.
   */
  private void onCallStateChanged(int state, String incomingNumber) {
    LogUtil.log(Log.INFO, "pstn", "onCallStateChanged state:" + state + ",incomingNumber:" + incomingNumber + ",mState:" + this.mState + ",mSysCallState:" + this.sysCallState);
    // Drops repeats, such as the same state arriving under several broadcast actions.
    if (this.sysCallState == state) {
      return;
    }
    // State -1 has no case, so it changes nothing here; it is still passed to listeners and
    // stored.
    switch (state) {
      case 0:
        // Ringing ended without being answered: 2 becomes 4. Example: invite (1), ring (2), then
        // idle gives 4, stamping `lifetime`.
        if (this.mState == 2) {
          this.mState = 4;
          this.callInfo.lifetime = System.currentTimeMillis();
          if (this.callId > 0) {
            sendCallState();
          }
        }
        // Answered call ended: 3 becomes 5. This is a separate `if` from the one above; because 2
        // becomes 4 rather than 3, at most one of the two applies.
        if (this.mState == 3) {
          this.mState = 5;
          this.callInfo.lifetime = System.currentTimeMillis();
          if (this.callId > 0) {
            sendCallState();
          }
        }
        // Any idle state ends the outgoing flag, so later incoming calls can show the bar again.
        this.isCallOut = false;
        dismissStatusBar();
        break;
      case 1:
        // Only an invite waiting in state 1 moves to ringing. A ring from an unrelated call leaves
        // other states as they are.
        if (this.mState == 1) {
          this.mState = 2;
          this.callInfo.updatedAt = System.currentTimeMillis();
          if (this.callId > 0) {
            sendCallState();
          }
        }
        // Checked for every ring; `shouldShowStatusBar` itself returns false while `isCallOut` is
        // set.
        if (shouldShowStatusBar(incomingNumber))
          showInCallStatusBar(AppUtils.appContext, incomingNumber);
        break;
      case 2:
      case 3:
        // Off-hook after ringing means answered: 2 becomes 3, stamping `expiredAt`.
        if (this.mState == 2) {
          this.mState = 3;
          this.callInfo.expiredAt = System.currentTimeMillis();
          if (this.callId > 0) {
            sendCallState();
          }
        }
        dismissStatusBar();
    }

    // The callback always receives the current `mState`, even when this broadcast did not change
    // it.
    if (this.callback != null) {
      this.callback.onStateChanged(this.mState);
    }
    for (PstnRoomObserver observer : this.roomObservers) {
      observer.onCallStateChanged2(state);
    }
    // Stored after notifying, so listeners that call `isCallBusy` during notification still see
    // the previous value.
    this.sysCallState = state;
  }

  /**
   * Removing first makes the set hold this exact instance even if an equal listener was already
   * present.
   */
  public void addObserver(DataChangeListener listener) {
    if (listener != null)
      synchronized (this.observers) {
        this.observers.remove(listener);
        this.observers.add(listener);
      }
  }

  public void removeObserver(DataChangeListener listener) {
    if (listener != null)
      synchronized (this.observers) {
        this.observers.remove(listener);
      }
  }

  /**
   * The lock is held while each listener runs, so listeners are called one at a time.
   */
  public void notifyObservers() {
    synchronized (this.observers) {
      Iterator it = this.observers.iterator();

      while (it.hasNext()) {
        DataChangeListener o = (DataChangeListener) it.next();
        o.onDataChanged();
      }
    }
  }

  /**
   * Returns the cached list at once. With `forceNet` it also starts a fetch whose result replaces
   * the cache later and, through `dataChanged`, notifies observers.
   */
  public List<PbCallLogItem> refreshCallLogs(boolean forceNet) {
    LogUtil.debug("pstn", "getCallLogDisplayList", Boolean.valueOf(forceNet));
    if (forceNet) {
      Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetCollectionProtocol().getPstnCallLogList(this);
    }
    return this.callLogManager.getDisplayList();
  }

  /**
   * Same fetch rule as `refreshCallLogs`, but the cached list is filtered by mode: 1 for group
   * calls, 0 otherwise.
   */
  public List<PbCallLogItem> getCallLogList(boolean forceNet, boolean isGroup) {
    LogUtil.debug("pstn", "getCallLogDisplayList", Boolean.valueOf(forceNet));
    if (forceNet) {
      Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetCollectionProtocol().getPstnCallLogList(this);
    }
    return this.callLogManager.getDisplayListByMode(isGroup ? 1 : 0);
  }

  public List<PbCallLogItem> getCallLogsByPhone(String phone) {
    LogUtil.debug("pstn", "getAllCalllogListByPhone", phone);
    return this.callLogManager.getCallLogsByPhone(phone);
  }

  public void updateCallLog(ContactLoader2 loader, boolean show) {
    this.callLogManager.updateCallLog(loader, show);
  }

  public void updateCallLogName(String phone, ContactData data) {
    this.callLogManager.updateCallLogName(phone, data);
  }

  @Override
  public void dataChanged() {
    notifyObservers();
  }

  /**
   * Reply to `getPstnCallLogList`. A null array counts as empty and clears the cached list.
   */
  @Override
  public void onResult(int errorCode, CallLog[] calllogs) {
    LogUtil.debug("pstn", "onResult calllog", Integer.valueOf(errorCode), Integer.valueOf(calllogs == null ? 0 : calllogs.length));

    if (calllogs == null)
      calllogs = new CallLog[0];
    List list = new ArrayList();
    for (int i = 0; i < calllogs.length; i++) {
      // A record that cannot be converted is logged and skipped, so the list may be shorter than
      // the input.
      try {
        list.add(new PbCallLogItem(calllogs[i]));
      } catch (Exception e) {
        LogUtil.warn("pstn", "onResult", e);
      }
    }
    this.callLogManager.setCallLogs(list);
  }

  /**
   * Only subtype 3 gives text, the notice title. Any other subtype, a null message or unparseable
   * content gives an empty string.
   */
  public static CharSequence getPstnCardSummary(WwMessage.Message msg) {
    String ret = "";
    if ((msg != null) && (msg.content != null))
      try {
        RoomProtocol.RoomEvent event = RoomProtocol.RoomEvent.parseFrom(msg.content);
        switch (event.subtype) {
          case 3:
            ret = event.notice.title;
        }
      } catch (Exception e) {
        LogUtil.warn("pstn", "getPstnCardSummary", e);
      }
    return ret;
  }

  /**
   * Uses the card summary when there is one. Otherwise it names the caller: for a group call the
   * primary member, taken from the cached user if present. Other-corp users get a display name
   * with the masked corp name, and everyone else gets title plus job. A user missing from the
   * cache is fetched in the background only to fill the cache for later calls; this call's result
   * does not wait for it.
   */
  public static CharSequence getMessageSummary(WwMessage.Message msg, final long conversationId) {
    CharSequence ret = getPstnCardSummary(msg);
    if (TextUtils.isEmpty(ret)) {
      PbCallLogItem info = new PbCallLogItem(msg);
      if (info.isGroup())
        info = info.getPrimaryMember();
      User user = ConversationEngine.getInstance().getUserById(info.getVid());
      if (user != null)
        info.updateFromUser(user);
      final long vid = info.getVid();
      if ((vid > 0L) && (user == null)) {
        // On an empty result the lookup is retried once after a delay.
        final Runnable[] holder = {null};
        // The array lets the runnable refer to itself. After the first empty reply it posts itself
        // again and clears the slot, so a second empty reply finds null and stops.
        holder[0] = (new Runnable() {
          @Override
          public void run() {
            UserManager.getUserBySceneId(vid, conversationId, new IGetUserByIdCallback() {
              @Override
              public void onResult(int errorCode, User[] u) {
                // Found users are cached on the main thread, whatever thread the lookup callback
                // uses.
                if ((u != null) && (u.length > 0)) {
                  new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                      ConversationEngine.getInstance().cacheUsers(u, conversationId, true);
                    }
                  });
                } else if (holder[0] != null) {
                  ThreadUtil.postDelayed(holder[0], 1000L);
                  holder[0] = null;
                }
              }
            });
          }
        });

        // The first lookup runs right away on the caller's thread; only the retry is delayed, by
        // 1000 ms.
        holder[0].run();
      }
      LogUtil.debug("pstn", "getMessageSummary", Long.valueOf(conversationId), info.getTitle() + " " + info.getJob() + " " + info.getVid());

      // Returns null for a null user or one in the current corp, which falls through to title and
      // job below.
      String displayName = getUserDisplayName(user, true);
      if (!StringUtil3.isBlank(displayName))
        ret = displayName;
      else
        ret = info.getTitle() + " " + info.getJob();
    }
    return ret;
  }

  /**
   * Returns `def` unless the message parses as a group call, which gets the fixed
   * missed-multi-call title. Any exception keeps `def`.
   */
  public static String getMessagePushTitle(Message msg, String def) {
    String ret = def;
    try {
      PbCallLogItem info = new PbCallLogItem(msg.getInfo());
      if (info.isGroup())
        ret = AppUtils.getString(R.string.pstn_call_missing_multi);
      LogUtil.debug("pstn", "getMessagePushTitle", ret);
    } catch (Exception e) {
      LogUtil.warn("pstn", "getMessagePushTitle", e);
    }
    return ret;
  }

  /**
   * Prefers the card description. Otherwise it builds the name the same way as `getMessageSummary`
   * but never fetches over the network, and any exception gives an empty string.
   */
  public static CharSequence getMessagePushTips(Message msg) {
    String ret;
    try {
      ret = MessageItem2.getPstnCardDescription(msg.getInfo());
      if (!TextUtils.isEmpty(ret)) {
        LogUtil.debug("pstn", "getMessagePushTips", ret);
      } else {
        PbCallLogItem info = new PbCallLogItem(msg.getInfo());
        if (info.isGroup())
          info = info.getPrimaryMember();
        // Called only for its side effect on the engine's cache; the returned name is not used.
        ConversationEngine.getInstance().getDisplayNameNoFetch(info.getVid(), msg.getInfo().conversationId);
        User user = ConversationEngine.getInstance().getUserById(info.getVid());
        info.updateFromUser(user);
        LogUtil.debug("pstn", "getMessagePushTips", info.getTitle() + " " + info.getJob());

        ret = getUserDisplayName(user, true);
        if (StringUtil3.isBlank(ret))
          ret = info.getTitle() + " " + info.getJob();
      }
    } catch (Exception e) {
      LogUtil.warn("pstn", "getMessagePushTips", e);
      ret = "";
    }
    return ret;
  }

  /**
   * When the corp name step throws, `ret` stays empty. With `maskCorpName` the result is then the
   * display name followed by a space. Example: display name "A" and masked corp "B" give "A B".
   */
  public static String getUserDisplayName(User user, boolean maskCorpName) {
    String ret = null;
    ContactModels.ContactItem2 ci = ContactModels.ContactItem2.of(user);
    // Only users from another corp get a name here. For no user or the current corp the result is
    // null, which callers treat as blank.
    if (user != null && ci.getCorpId() != AccountManager.getCorpId()) {
      ret = "";
      try {
        EnterpriseManager.getInstance().getCorpBriefInfo(ci.getCorpId());
        ret = EnterpriseManager.getMaskedShortCorpName(user);
      } catch (Exception e) {
      }
      if (maskCorpName)
        ret = ci.getDisplayName() + " " + ret;
    }
    return ret;
  }

  /**
   * Fills in names for call-log items flagged by `needsUserUpdate`. It groups them by vid, fetches
   * all those users in one call, then adds either the other corp's name or the user's department
   * path. The listener gets 2 when nothing is pending, and 1 if the first pass ends with
   * asynchronous lookups still pending. Each of those lookups removes its vid from `remains` when
   * done, and the one that empties it reports 2.
   */
  public static void fillUserInfo(List<PbCallLogItem> records, final ContactChangeListener listener) {
    LogUtil.debug("pstn", "fillUserInfo", Integer.valueOf(records == null ? 0 : records.size()), listener);

    if ((records != null) && (records.size() > 0)) {
      int i = 0;
      // Maps each vid to the items sharing it, so one fetched user updates every matching record.
      final LongSparseArray vidMap = new LongSparseArray();
      // Sized for the worst case of one vid per record. Only the first `vidMap.size()` slots are
      // filled and sent. Example: vids 5, 5, 7 fill [5, 7, 0], and [5, 7] is sent.
      long[] vids = new long[records.size()];
      for (PbCallLogItem item : records) {
        if (item.needsUserUpdate()) {
          List l = (List) vidMap.get(item.getVid());
          if (l == null) {
            vidMap.put(item.getVid(), l = new ArrayList());
            vids[(i++)] = item.getVid();
          }
          // The vid is zeroed before the lookup. Later steps touch only items whose vid is
          // positive after `updateFromUser`.
          item.setVid(0L);
          l.add(item);
        }
      }

      if (vidMap.size() <= 0) {
        if (listener != null)
          listener.onResult(2);
      } else
        UserManager.getUsersByIdWithScene(Arrays.copyOfRange(vids, 0, vidMap.size()), 11, 0L, new IGetUserByIdCallback() {
          @Override
          public void onResult(int errorCode, User[] users) {
            // An empty or null reply means nothing was filled, and the listener gets 2 at once.
            if ((users != null) && (users.length > 0)) {
              // Keys are the vids still waiting for a corp or department lookup; values are unused
              // nulls, and only the size matters.
              final LongSparseArray remains = new LongSparseArray();
              for (int j = 0; j < users.length; j++) {
                try {
                  List l = (List) vidMap.get(users[j].getInfo().remoteId);
                  if (l != null) {
                    // Across one user's items, the last non-negative party id and the last
                    // single-contact vid are kept. Without a positive vid no further lookup starts
                    // for that user.
                    long vid = -1L;
                    long partyId = -1L;
                    Iterator it = l.iterator();
                    Object o;
                    while (it.hasNext()) {
                      o = (PbCallLogItem) it.next();
                      ((PbCallLogItem) o).updateFromUser(users[j]);
                      if (((PbCallLogItem) o).getPartyId() >= 0L)
                        partyId = ((PbCallLogItem) o).getPartyId();
                      if (((PbCallLogItem) o).isSingleContact())
                        vid = ((PbCallLogItem) o).getVid();
                    }
                    if (vid > 0L) {
                      remains.put(vid, null);
                      final long corpId = users[j].getInfo().corpid;
                      // Other-corp users get the corp name as both department and job, once
                      // `fetchCorpName` calls back.
                      if (EnterpriseManager.isNotCurrentCorp(corpId)) {
                        final long vidKey = vid;
                        final List list = l;
                        EnterpriseManager.fetchCorpName(users[j].getInfo().corpid, new CommonCallbacks.CommonCallback() {
                          @Override
                          public void onCallback(int errorCode, int tips, int status, String descr, Object data) {
                            String corpName = EnterpriseManager.getCorpName(corpId);
                            Iterator it = list.iterator();
                            while (it.hasNext()) {
                              PbCallLogItem item = (PbCallLogItem) it.next();
                              if (item.getVid() > 0L) {
                                item.setDepartment(corpName);
                                item.setJob(corpName);
                                item.setNameLevel(2);
                              }
                            }
                            remains.remove(vidKey);
                            if ((remains.size() <= 0) &&
                                    (listener != null))
                              listener.onResult(2);
                          }
                        });
                      } else {
                        DepartmentService departmentService = Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetDepartmentService();
                        final long vidKey = vid;
                        final long partyIdCopy = partyId;
                        final List list = l;
                        departmentService.GetUserDepartments(users[j], new IGetUserDepartmentsCallback() {
                          @Override
                          public void onResult(int errorCode, Department[] ds) {
                            // On failure or no departments the vid is still removed, so the
                            // listener is not left waiting.
                            if ((errorCode == 0) && (ds != null) && (ds.length > 0)) {
                              Department department = ds[0];
                              // The department matching the item's party id is preferred;
                              // otherwise the first returned department is used.
                              if (partyIdCopy > 0L) {
                                for (int k = 0; k < ds.length; k++) {
                                  if (ds[k].getInfo().remoteId == partyIdCopy) {
                                    department = ds[k];
                                    break;
                                  }
                                }
                              }
                              // A department with a parent and no child departments contributes an
                              // empty name; otherwise its own name is used.
                              final String deptName = (!department.getInfo().hasSon) && (department.getInfo().parentDepartmentRemoteId > 0L) ? "" : department.getInfo().name;

                              departmentService.GetParentDepartmentsChain(department, new IGetParentDepartmentsChainCallback() {
                                @Override
                                public void onResult(int errorCode, Department[] fatherChain) {
                                  LogUtil.debug("pstn", "filluserInfo errorCode:", Integer.valueOf(errorCode));

                                  // The parent chain is joined into a path and prefixed. Example:
                                  // parents joined as "X/Y" with department "Z" give "X/Y/Z", and
                                  // an empty path leaves just "Z".
                                  String fatherName = PstnCallManager.joinDepartmentNames(fatherChain);
                                  String department = deptName;
                                  if (!TextUtils.isEmpty(fatherName))
                                    department = fatherName + "/" + deptName;
                                  Iterator it = list.iterator();
                                  while (it.hasNext()) {
                                    PbCallLogItem item = (PbCallLogItem) it.next();
                                    if (item.getVid() > 0L) {
                                      item.setDepartment(department);
                                      item.setNameLevel(2);
                                    }
                                  }
                                  remains.remove(vidKey);
                                  if ((remains.size() <= 0) && (listener != null))
                                    listener.onResult(2);
                                }
                              });
                            } else {
                              remains.remove(vidKey);
                              if ((remains.size() <= 0) &&
                                      (listener != null)) {
                                listener.onResult(2);
                              }
                            }
                          }
                        });
                      }
                    }
                  }
                } catch (Exception e) {
                  LogUtil.warn("pstn", "onResult", e);
                }
              }
              // Reports 2 when no lookup was started. Otherwise it reports 1 now, and a later
              // callback reports 2 when `remains` empties.
              if (listener != null)
                listener.onResult(remains.size() <= 0 ? 2 : 1);
            } else if (listener != null)
              listener.onResult(2);
          }
        });
    } else if (listener != null)
      listener.onResult(2);
  }

  /**
   * Joins non-blank names with "/" from the second-to-last element back to the first, leaving out
   * the last element when there are two or more. Example: [D0, D1, D2] gives "D1/D0", and [D0]
   * gives "D0". Null or empty input gives null; all-blank names give "".
   */
  public static String joinDepartmentNames(Department[] ds) {
    if ((ds == null) || (ds.length == 0)) {
      return null;
    }
    StringBuilder b = new StringBuilder(100);
    int i = ds.length > 1 ? ds.length - 1 : ds.length;
    for (int j = i - 1; j >= 0; j--) {
      String name = ds[j].getInfo().name;
      if (!StringUtils2.isBlankOrNull(name)) {
        if (b.length() > 0) {
          b.append("/");
        }
        b.append(name);
      }
    }
    return b.toString();
  }

  public void resetCallLogs() {
    this.callLogManager.resetCallLogs();
  }

  /**
   * Only logged; network data notifications change no state here.
   */
  @Override
  public void OnPstncbNetworkDataNotify(int msgType, byte[] msgData) {
    LogUtil.debug("pstn", "OnPstncbNetworkDataNotify", Integer.valueOf(msgType));
  }

  @Override
  public void OnPstncbCallLogDataChanged() {
    LogUtil.debug("pstn", "OnPstncbCallLogDataChanged");
    // The refetch is posted through `ThreadUtil` instead of running inside the observer callback.
    ThreadUtil.post(new Runnable() {
      @Override
      public void run() {
        PstnCallManager.this.refreshCallLogs(true);
      }
    });
  }

  /**
   * A config event refreshes observers. A login event of type 1 rebinds this instance to the new
   * profile: it registers the observers again, drops and refetches the call logs, and clears the
   * contact loader caches. The room observer then gets error 10000 whether or not a profile
   * exists.
   */
  @Override
  public void onTPFEvent(String name, int type, int errorCode, int flags, Object msg) {
    LogUtil.debug("pstn", "onTPFEvent", name, Integer.valueOf(type), Integer.valueOf(errorCode), Integer.valueOf(flags), msg);

    if (TextUtils.equals(name, "com.wework.config"))
      notifyObservers();
    if ((TextUtils.equals(name, "wework.login.event")) &&
            (type == 1)) {
      if (AccountManager.isProfileExist()) {
        Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetCollectionProtocol().AddPstnServiceObserver(this);
        Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetPstnService().addPstncbMultiServiceObserver(this);
        resetCallLogs();
        refreshCallLogs(true);
        ContactLoaderManager.sortKeyMap.clear();
        ContactLoaderManager.pendingStrings.clear();
      }

      for (PstnRoomObserver observer : this.roomObservers)
        observer.onPstnError(10000, null);
    }
  }

  /**
   * The callback's `round` argument is passed on as the remaining minutes; `freq` and the data
   * bytes are not used.
   */
  public void queryRemainMin(final RemainMinCallback callback) {
    Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetCollectionProtocol().queryPstnCorpRemainMin(new ICommonCallback() {
      @Override
      public void call(int status, long round, long freq, byte[] data) {
        if (callback != null)
          callback.onRemainMin(status, round);
      }
    });
  }

  /**
   * Converts every member and asks the service to create a room, returning the service's immediate
   * answer; false for null or empty input. The callback gets the set of failed phones together
   * with the server's error.
   */
  public boolean createRoom(final RemoteContact[] members, final PstnRoomCallback callback) {
    LogUtil.debug("pstn", "createPstnRoom:", Integer.valueOf(members == null ? 0 : members.length));

    boolean ret = false;
    if ((members != null) && (members.length > 0)) {
      PstnMessage[] req = new PstnMessage[members.length];
      for (int i = 0; i < members.length; i++)
        req[i] = members[i].toPstnMessage();
      // Set before the request, so a phone-state change during room setup follows the same
      // transitions as a single invite.
      this.mState = 1;
      ret = Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetPstnService().createPstnRoom(req, new PstnService.ICreatePstnRoomCallback() {
        @Override
        public void onResult(int error, int respError, RoomProtos.RoomInfoRequestExt resp) {
          LogUtil.warn("pstn", "createPstnRoom callback, ret=", Integer.valueOf(error), Integer.valueOf(respError));

          Set<String> errPhones = new HashSet();
          PstnCallManager.this.logRoomResult(error, members, respError, resp == null ? null : resp.items, resp == null ? null : resp.extraItems, errPhones);
          if (callback != null)
            callback.onRoomResult(errPhones.toArray(new String[errPhones.size()]), respError);
        }
      });
    }
    return ret;
  }

  /**
   * Same flow as `createRoom`, but adding members to the current room does not reset `mState`.
   */
  public boolean addRoomMember(final RemoteContact[] members, final PstnRoomCallback callback) {
    LogUtil.debug("pstn", "addPstnRoomMember:", Integer.valueOf(members == null ? 0 : members.length));

    boolean ret = false;
    if ((members != null) && (members.length > 0)) {
      PstnMessage[] req = new PstnMessage[members.length];
      for (int i = 0; i < members.length; i++)
        req[i] = members[i].toPstnMessage();
      ret = Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetPstnService().addPstnRoomMember(req, new PstnService.IAddPstnRoomCallback() {
        @Override
        public void onResult(int error, int respError, RoomProtos.RoomInfoRequest resp) {
          LogUtil.warn("pstn", "addPstnRoomMember callback, ret=", Integer.valueOf(error), Integer.valueOf(respError));

          Set<String> errPhones = new HashSet();
          PstnCallManager.this.logRoomResult(error, members, respError, resp == null ? null : resp.items, resp == null ? null : resp.extraItems, errPhones);
          if (callback != null)
            callback.onRoomResult(errPhones.toArray(new String[errPhones.size()]), respError);
        }
      });
    }
    return ret;
  }

  /**
   * Logs local and server member lists and collects failed phones into `errPhones`. When
   * `respError` is nonzero every requested phone counts as failed, and phones in `extraItems` are
   * always added. Example: members p1 and p2, `respError` 0 and `extraItems` [p2] give {p2}; the
   * set removes duplicates when both rules apply.
   */
  private void logRoomResult(int error, RemoteContact[] members, int respError, RoomProtocol.MemberInfo[] items, RoomProtocol.MemberInfo[] extraItems, Set<String> errPhones) {
    if ((members != null) && (members.length > 0)) {
      String[] localPhones = new String[members.length];
      for (int i = 0; i < members.length; i++)
        localPhones[i] = members[i].getPhone();
      if ((error == 0) && (respError == 0))
        LogUtil.warn("pstn", "dump local succ:", Arrays.toString(localPhones));
      else {
        LogUtil.warn("pstn", "dump local fail:", Integer.valueOf(error), Integer.valueOf(respError), Arrays.toString(localPhones));
        if (respError != 0) {
          errPhones.addAll(Arrays.asList(localPhones));
        }

      }

    }

    if ((items != null) && (items.length > 0)) {
      String[] successPhones = new String[items.length];
      for (int i = 0; i < items.length; i++)
        successPhones[i] = items[i].phone;
      LogUtil.warn("pstn", "dump server succ:", Arrays.toString(successPhones));
    }
    if ((extraItems != null) && (extraItems.length > 0)) {
      String[] failPhones = new String[extraItems.length];
      for (int i = 0; i < extraItems.length; i++)
        failPhones[i] = extraItems[i].phone;
      LogUtil.warn("pstn", "dump server fail:", Arrays.toString(failPhones));
      errPhones.addAll(Arrays.asList(failPhones));
    }
  }

  /**
   * Returns false and leaves `mState` alone when the room or its info is missing.
   */
  public boolean enterRoom(MultiPstnRoom room) {
    boolean ret = false;
    if ((room != null) && (room.roomInfo != null)) {
      LogUtil.debug("pstn", "enterPstnRoom:", room.roomInfo.groupId);

      this.mState = 1;
      ret = Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetPstnService().enterPstnRoom(room.toPstnMessage());
    } else {
      LogUtil.debug("pstn", "enterPstnRoom empty");
    }
    return ret;
  }

  /**
   * Resets the state before asking the service to leave, so the result does not affect local
   * state.
   */
  public boolean exitRoom(String from) {
    LogUtil.warn("pstn", "exitPstnRoom: ", from, " isCallOut=", Boolean.valueOf(this.isCallOut));
    this.mState = 7;
    this.isCallOut = false;
    return Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetPstnService().exitPstnRoom();
  }

  /**
   * Counts as active when the service has a valid current room or when a room observer is
   * registered. An exception while reading the room falls through to the observer check.
   */
  public boolean isMultiPstnActive() {
    try {
      MultiPstnRoom room = getActiveRoom();
      if ((room != null) && (room.isValid())) {
        LogUtil.debug("pstn", "isMultiPstnActive  active room valid");
        return true;
      }
    } catch (Throwable e) {
      LogUtil.warn("pstn", "isMultiPstnActive", e);
    }
    LogUtil.debug("pstn", "isMultiPstnActive observers", Integer.valueOf(this.roomObservers.size()));
    return !this.roomObservers.isEmpty();
  }

  public MultiPstnRoom getActiveRoom() {
    PstnMessage msg = Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetPstnService().getCurrentActiveRoom();

    // Wraps the room with the current scene, which may be null after `removeRoomObserver`.
    return msg == null ? null : new MultiPstnRoom(msg, this.sceneType);
  }

  /**
   * Replaces any previous room observer, so only the most recent screen receives room events. A
   * null observer is ignored and keeps the old scene.
   */
  public void addRoomObserver(PstnRoomObserver ob, UserSceneType sceneType) {
    if (ob != null) {
      this.sceneType = sceneType;
      this.roomObservers.clear();
      this.roomObservers.add(ob);
    }
  }

  /**
   * Clears every observer regardless of which one is passed; only null is ignored.
   */
  public void removeRoomObserver(PstnRoomObserver ob) {
    if (ob != null) {
      this.sceneType = null;
      this.roomObservers.clear();
    }
  }

  @Override
  public void OnCreateRoomSucc() {
    LogUtil.debug("pstn", "OnCreateRoomSucc");
    for (PstnRoomObserver observer : this.roomObservers)
      observer.onCreateRoomSucc();
  }

  @Override
  public void OnAddMemberSucc() {
    LogUtil.debug("pstn", "OnAddMemberSucc");
    for (PstnRoomObserver observer : this.roomObservers)
      observer.onAddMemberSucc();
  }

  @Override
  public void OnEnterRoomSucc() {
    LogUtil.debug("pstn", "OnAddMemberSucc");
    for (PstnRoomObserver observer : this.roomObservers)
      observer.onEnterRoomSucc();
  }

  @Override
  public void OnMemberStateChange(PstnMessage info) {
    if (info == null) {
      LogUtil.debug("pstn", "OnMemberStateChange info null");
    } else {
      // Each change is wrapped in a new room model with the current scene before being sent to the
      // observer.
      MultiPstnRoom room = new MultiPstnRoom(info, this.sceneType);
      LogUtil.debug("pstn", "OnMemberStateChange", room.roomInfo.groupId);
      for (PstnRoomObserver observer : this.roomObservers)
        observer.onMemberStateChange(room);
    }
  }

  /**
   * An incoming room invite sets `mState` to 3 directly and opens the multi-call screen with the
   * serialized room info; the room observer is not told.
   */
  @Override
  public void OnInviteRoom(PstnMessage info) {
    MultiPstnRoom room = new MultiPstnRoom(info, this.sceneType);
    LogUtil.debug("pstn", "OnInviteRoom", room.roomInfo.groupId, this.sceneType);
    this.mState = 3;
    MultiPstnOutCallActivity.openWithHandle(AppUtils.appContext, MessageNano.toByteArray(room.roomInfo), true, 4, this.sceneType);
  }

  @Override
  public void OnTalkingMember(PstnMessage[] info) {
    LogUtil.debug("pstn", "OnTalkingMember");

    // Expects a non-null array; each entry becomes a contact bound to the current scene.
    RemoteContact[] members = new RemoteContact[info.length];
    for (int i = 0; i < info.length; i++)
      members[i] = new RemoteContact(info[i], this.sceneType);
    for (PstnRoomObserver observer : this.roomObservers)
      observer.onTalkingMembers(members);
  }

  @Override
  public void OnErr(int err, byte[] data) {
    LogUtil.debug("pstn", "OnErr", Integer.valueOf(err));
    RoomProtocol.RawPayload resp = null;
    try {
      // Data that fails to parse is passed on as a null payload so the error code still reaches
      // the observer.
      resp = RoomProtocol.RawPayload.parseFrom(data);
    } catch (Throwable e) {
    }

    for (PstnRoomObserver observer : this.roomObservers)
      observer.onPstnError(err, resp);
  }

  public void removeCallLog(PbCallLogItem item) {
    this.callLogManager.removeCallLog(item);
  }

  public String getName(String name) {
    return this.callLogManager.getName(name);
  }

  /**
   * Saves the numbers from a server contact push as a multi-call contact labeled with the corp
   * name. Unparseable data is logged and nothing is saved.
   */
  @Override
  public void OnUpdatePstnContactInfo(byte[] data) {
    LogUtil.debug("pstn", "OnUpdatePstnContactInfo");
    RoomProtocol.ContactLookup contact = new RoomProtocol.ContactLookup();
    try {
      RoomProtocol.ContactLookup lookup = RoomProtocol.ContactLookup.parseFrom(data);
      contact.contactName = lookup.contactName;
      contact.numberList = lookup.numberList;
      contact.numberLabel = lookup.numberLabel;
    } catch (Throwable e) {
      LogUtil.warn("pstn", "OnUpdatePstnContactInfo", e);
      return;
    }

    // Fixed label used when the corp name lookup throws.
    String[] corpName = {"rtx专线"};
    try {
      corpName[0] = EnterpriseManager.getCurrentFullName();
    } catch (Exception e) {
      LogUtil.warn("pstn", "OnUpdatePstnContactInfo 2", e);
    }
    LogUtil.debug("pstn", "OnUpdatePstnContactInfo corp", corpName[0], Arrays.toString(contact.numberList));

    ContactUtil.addOrModifyPstnContact(contact, AppUtils.getString(R.string.pstn_multi_callin, new Object[]{corpName[0]}), true);
  }

  public boolean isBusy() {
    return VoipManager.getInstance().isWorking();
  }

  /**
   * Busy when the system reports ringing or off-hook, or when a multi-party room is active. The
   * broadcast-derived `sysCallState` decides only if the `TelephonyManager` query throws.
   */
  public boolean isCallBusy() {
    boolean ret = this.sysCallState != 0;
    try {
      ret = isSystemCallActive();
    } catch (Throwable e) {
      // Dropping the cached manager makes the next call fetch the system service again.
      this.telephonyManager = null;
      LogUtil.logFormatted(Log.ERROR, "pstn", "get callState error , errMsg is %s", new Object[]{e.getLocalizedMessage()});
    }

    if (ret)
      LogUtil.log(Log.INFO, "pstn", "isBusy syscall");
    else if (isMultiPstnActive()) {
      LogUtil.log(Log.INFO, "pstn", "isBusy multi pstn");
      ret = true;
    } else {
      LogUtil.log(Log.INFO, "pstn", "isBusy false");
    }
    return ret;
  }

  /**
   * Fetched lazily in `isSystemCallActive` and cached; reset to null when a query fails.
   */
  private TelephonyManager telephonyManager = null;

  /**
   * Uses `getCallState`, where 1 ringing and 2 off-hook count as active and 0 does not. Without a
   * `TelephonyManager` the state is taken as 0. A mismatch with `sysCallState` is only logged; the
   * telephony value decides.
   */
  private boolean isSystemCallActive() throws Exception {
    boolean ret = false;
    if (this.telephonyManager == null) {
      this.telephonyManager = ((TelephonyManager) AppUtils.appContext.getSystemService(Context.TELEPHONY_SERVICE));
    }
    int state = 0;
    if (this.telephonyManager != null) {
      state = this.telephonyManager.getCallState();
    }
    switch (state) {
      case 0:
        ret = false;
        break;
      case 1:
      case 2:
        ret = true;
    }

    if (state != this.sysCallState)
      LogUtil.logFormatted(Log.INFO, "pstn", "TelephoneManager.callState assert equals fail:", new Object[]{Integer.valueOf(state), Integer.valueOf(this.sysCallState)});
    else
      LogUtil.logFormatted(Log.INFO, "pstn", "TelephoneManager.callState is ", new Object[]{Integer.valueOf(state), Boolean.valueOf(ret)});
    return ret;
  }

  /**
   * True when any non-null member has status 10. A null or empty member list gives false.
   */
  public static boolean hasBusyMember(RoomProtocol.RoomInfo info) {
    boolean ret = false;
    if ((info != null) && (info.members != null) && (info.members.length > 0)) {
      for (RoomProtocol.MemberInfo member : info.members)
        if ((member != null) && (member.status == 10)) {
          ret = true;
          break;
        }
    }
    return ret;
  }

  /**
   * Same status-10 test for a room model, applied only when `isValid` returns true.
   */
  public static boolean hasMemberState10(MultiPstnRoom room) {
    boolean ret = false;
    if ((room != null) && (room.isValid())) {
      RoomProtocol.MemberInfo[] members = room.roomInfo.members;
      int count = members.length;
      for (int i = 0; i < count; i++) {
        RoomProtocol.MemberInfo member = members[i];
        if ((member != null) && (member.status == 10)) {
          ret = true;
          break;
        }
      }
    }
    return ret;
  }

  /**
   * Like `hasMemberState10`, but only the member whose vid equals the signed-in user's vid counts.
   */
  public static boolean hasSelfStatus10(MultiPstnRoom room) {
    boolean ret = false;
    if ((room != null) && (room.isValid())) {
      RoomProtocol.MemberInfo[] members = room.roomInfo.members;
      int count = members.length;
      for (int i = 0; i < count; i++) {
        RoomProtocol.MemberInfo member = members[i];
        if ((member != null) && (member.vid == AccountManager.getSelfVid()) && (member.status == 10)) {
          ret = true;
          break;
        }
      }
    }
    return ret;
  }

  /**
   * Receives the status and the value passed on by `queryRemainMin`.
   */
  public static abstract interface RemainMinCallback {
    public abstract void onRemainMin(int errorCode, long remainMin);
  }

  /**
   * Notified through `notifyObservers` on config events and call-log changes.
   */
  public static abstract interface DataChangeListener {
    public abstract void onDataChanged();
  }

  /**
   * Receives the deduplicated failed phones from `logRoomResult` and the server's error for room
   * creation or member addition.
   */
  public static abstract interface PstnRoomCallback {
    public abstract void onRoomResult(String[] failedPhones, int errorCode);
  }

  /**
   * The single-call listener set through `sendInvite`. It hears invite failures, the wait time on
   * success, and `mState` after each phone-state broadcast.
   */
  public static abstract interface PstnInviteCallback {
    public abstract void onInviteResult(int errorCode, RoomProtocol.RawPayload payload);

    public abstract void onWaitTime(long waitTime, int flag);

    public abstract void onStateChanged(int state);
  }

  /**
   * The one room listener kept by `addRoomObserver`. It receives the multi-party service events,
   * raw phone-state values and login resets.
   */
  public static abstract interface PstnRoomObserver {
    public abstract void onPstnError(int errorCode, RoomProtocol.RawPayload payload);

    public abstract void onTalkingMembers(RemoteContact[] members);

    public abstract void onEnterRoomSucc();

    public abstract void onAddMemberSucc();

    public abstract void onCreateRoomSucc();

    public abstract void onMemberStateChange(MultiPstnRoom room);

    public abstract void onCallStateChanged2(int state);
  }
}
