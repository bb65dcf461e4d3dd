/*
 * Gives the app the client side of the workspace's enterprise apps, mostly as static helpers
 * around the OpenApiService of the current profile. Most helpers first look the service up, then
 * either call it or fall back to a default or a failure code. Byte arrays from the service are
 * parsed into WSCorpAppDetail or WSNewCorpAppDetail messages and then turned into AppInfo items.
 * openAppItem launches an AppInfo by its appType. The one instance owns a location loop:
 * bindAppContext, then requestLocation, then onLocationResult, which posts message 100 on the main
 * looper to ask again. Per-app location choices live in Preferences, and hidden-app choices live
 * in profile settings behind the static hideAppCache.
 */
package unnamed;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.util.Log;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.mm.plugin.appbrand.config.AppBrandCorpMainAppHelper;
import com.tencent.mm.plugin.appbrand.config.AppBrandLauncher;
import com.tencent.mm.plugin.appbrand.config.report.IdKey_78503230;
import com.tencent.pb.pstn.controller.PstnCallLogListActivity;
import com.tencent.wework.calendar.controller.CalendarIndexActivity;
import com.tencent.wework.clouddisk.controller.CloudDiskFragmentActivity;
import com.tencent.wework.colleague.controller.ColleaguePostListActivity;
import com.tencent.wework.common.web.JsWebActivity;
import com.tencent.wework.enterprise.apply.controller.ApplyExpenceActivity;
import com.tencent.wework.enterprise.apply.controller.ApplyVocationActivity;
import com.tencent.wework.enterprise.apply.controller.ApprovalGroupActivity;
import com.tencent.wework.enterprise.attendance.controller.AttendanceActivity2;
import com.tencent.wework.enterprise.controller.EnterpriseAppInfoActivity;
import com.tencent.wework.enterprise.customerservice.controller.CustomerServiceIntroActivity;
import com.tencent.wework.enterprise.worklog.controller.LogListActivity;
import com.tencent.wework.foundation.callback.CheckJSAPIAppConfCallback;
import com.tencent.wework.foundation.callback.CheckJSAPICallback;
import com.tencent.wework.foundation.callback.CheckUriOAuth2Callback2;
import com.tencent.wework.foundation.callback.DownloadMediaCallback;
import com.tencent.wework.foundation.callback.GetAppDetailListCallback;
import com.tencent.wework.foundation.callback.GetAuthSDKCallback;
import com.tencent.wework.foundation.callback.GetCorpAppGroupsCallback;
import com.tencent.wework.foundation.callback.ICommonCallback;
import com.tencent.wework.foundation.callback.ICommonDataCallback;
import com.tencent.wework.foundation.callback.ICommonResultDataCallback;
import com.tencent.wework.foundation.callback.ICommonResultWithMessageCallback;
import com.tencent.wework.foundation.callback.ReportAppEventCallback;
import com.tencent.wework.foundation.callback.UploadMediaCallback;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.OpenApiService;
import com.tencent.wework.foundation.model.pb.Common;
import com.tencent.wework.foundation.model.pb.WwOpenapi;
import com.tencent.wework.foundation.notification.INotificationObserver;
import com.tencent.wework.foundation.notification.NotificationInfo;
import com.tencent.wework.foundation.notification.WeworkNotificationListener;
import com.tencent.wework.function.location.LocationHelper;
import com.tencent.wework.msg.controller.OpenApiDetailActivity;
import com.tencent.wework.common.utils.StatisticsUtil;
import com.tencent.wework.msg.model.ConversationItem;
import com.tencent.wework.setting.controller.AnnouncementListActivity;
import com.zhengwu.wuhan.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.wwchromium.base.ThreadUtils;
import org.jdeferred.FailCallback;

/**
 * The instance is the Handler callback for the delayed location request (message 100), the
 * observer of notification type 59, and the receiver of location results. Its instance fields
 * serve only the location loop and the listener list. The other state (lastSyncTime, hideAppCache,
 * locationRetryIntervalMs) is static and shared by all callers.
 */
public class OpenApiEngine
  implements Handler.Callback, INotificationObserver, LocationRequestSession.LocationCallback
{
  /**
   * Math.round of a float gives the int 3000, which is widened to long for this constant.
   */
  public static final long locationRetryDelayMs = Math.round(3000.0F);
  /**
   * Created lazily by getInstance and never reset, so every caller shares the same handler,
   * listener list and location state.
   */
  private static OpenApiEngine instance = null;
  /**
   * Starts at 0, so the first syncCorpAppDetail of the process always passes the 60-second check,
   * because now minus 0 is far above 60000.
   */
  private static long lastSyncTime;
  /**
   * Null means the cache was never loaded or was cleared. In that state getHideAppCache reads
   * profile settings on every call and does not fill this field.
   */
  private static Common.GlobalAppHideId hideAppCache = null;
  /**
   * The planned spacing between the starts of two location requests. onLocationResult subtracts
   * the time already spent on the request from it.
   */
  private static long locationRetryIntervalMs = 5000L;
  /**
   * Built on the first requestLocation that passes its checks, then reused for every later
   * request.
   */
  private LocationRequestSession locationRequester = null;
  /**
   * The app whose page is bound for location reporting. bindAppContext sets it. unbindAppContext
   * clears it only if it is handed this same object.
   */
  private WwOpenapi.WSCorpAppDetail pendingAppDetail = null;
  /**
   * Notified with event 100 each time notification 59 arrives, and managed through addListener and
   * removeListener.
   */
  private CommonCallbacks listenerHolder;
  private WeworkNotificationListener notificationListener;
  /**
   * Only checked for null: requestLocation refuses to run while no context is bound.
   */
  private Context mCurrentContext = null;
  /**
   * Bound to the main looper with this object as callback, so a delayed message 100 runs
   * requestLocation(false) on the main thread.
   */
  private Handler mHandler = null;
  /**
   * Stamped just before each request starts, so the retry delay counts from the start of the
   * request and not from its answer.
   */
  private long lastLocationRequestTime = 0L;
  /**
   * Reset to 0 by a successful result and raised by a failed one. The loop only schedules another
   * request while it is 0.
   */
  private int locationFailedCount = 0;
  
  private OpenApiEngine()
  {
    // A handler on the main looper, so messages can be posted from any thread but are always
    // handled on the UI thread.
    this.mHandler = new Handler(Looper.getMainLooper(), this);
    this.listenerHolder = new CommonCallbacks();
    this.notificationListener = new WeworkNotificationListener();
    // Subscribes to notification type 59. onObserve turns it into a callback to the registered
    // listeners.
    this.notificationListener.addObserver(59, this);
  }
  
  /**
   * The method is synchronized, so two threads calling it for the first time still build a single
   * instance.
   */
  public static synchronized OpenApiEngine getInstance()
  {
    if (instance == null) {
      instance = new OpenApiEngine();
    }
    return instance;
  }
  
  /**
   * Listeners get the event 100 that onObserve sends whenever notification 59 arrives.
   */
  public void addListener(CommonCallbacks.CommonCallback paramCommonCallback)
  {
    this.listenerHolder.addCallback(paramCommonCallback);
  }
  
  public void removeListener(CommonCallbacks.CommonCallback paramCommonCallback)
  {
    this.listenerHolder.removeCallback(paramCommonCallback);
  }
  
  /**
   * Asks the service to load the app list from its database into its cache, then parses each
   * returned byte array into a WSCorpAppDetail. With no service, nothing is requested and the
   * callback is never called.
   */
  public static void getAllCorpAppDetails(final AppDetailListCallback paramAppDetailListCallback)
  {
    LogUtil.debug("OpenApiEngine", "getAllCorpAppDetailList", "callback", paramAppDetailListCallback);
    FetchAllCorpAppDetailListFromDBToCache(new GetAppDetailListCallback()
    {
      @Override
      public void onResult(int paramAnonymousInt, byte[][] paramAnonymousArrayOfByte)
      {
        // transformData stops at the first entry that fails to parse and keeps the entries parsed
        // before it, so the list can be shorter than the array.
        List<WwOpenapi.WSCorpAppDetail> localList = OpenApiEngine.transformData(paramAnonymousArrayOfByte);
        if (paramAppDetailListCallback != null) {
          paramAppDetailListCallback.onAppDetailList(paramAnonymousInt, localList);
        }
      }
    });
  }
  
  /**
   * When the service is unavailable this does nothing, and the given callback is never invoked.
   */
  private static void fetchCorpAppGroups(GetCorpAppGroupsCallback paramGetCorpAppGroupsCallback)
  {
    if (getOpenApiService() != null)
    {
      Log.d("OpenApiEngine", "getCorpAppsGroupList");
      getOpenApiService().GetCorpAppsGroups(paramGetCorpAppGroupsCallback);
    }
  }
  
  /**
   * Flattens every cached group into one list and keeps only apps that pass all three stat checks.
   * A null entry or an appId of 0 makes each check true, so such entries are dropped too. Example:
   * an app with stat 2 fails isAppNotInScope and is left out. One with stat 0 and appId 7 is kept.
   */
  public static List<WwOpenapi.WSNewCorpAppDetail> getVisibleCorpApps()
  {
    List<WwOpenapi.WSNewCorpAppDetail> cachedApps = new ArrayList<>();
    if (getOpenApiService() != null) {
      cachedApps.addAll(parseNewCorpAppGroups(getOpenApiService().GetCachedCorpAppsGroups()));
    }
    List<WwOpenapi.WSNewCorpAppDetail> visibleApps = new ArrayList<>();
    for (WwOpenapi.WSNewCorpAppDetail localWSNewCorpAppDetail : cachedApps) {
      // The three checks differ only in the stat value they test (1, 3 or 2), so the order of the
      // checks here does not change the result.
      if ((!isAppDeleted(localWSNewCorpAppDetail)) && (!isAppClosed(localWSNewCorpAppDetail)) && (!isAppNotInScope(localWSNewCorpAppDetail))) {
        visibleApps.add(localWSNewCorpAppDetail);
      }
    }
    return visibleApps;
  }
  
  /**
   * Serves from the cache first. Only when the filtered cache is empty does it fetch the groups
   * from the service. The fetched list is passed on as parsed, without the three stat filters,
   * together with the service's own code. A cache hit always reports code 0.
   */
  public static void getCorpAppGroups(final NewAppDetailListCallback paramNewAppDetailListCallback)
  {
    List<WwOpenapi.WSNewCorpAppDetail> localList = getVisibleCorpApps();
    LogUtil.log(Log.INFO, "OpenApiEngine", "getCorpAppGroupList, size: " + AppUtils.getSize(localList));
    // An empty cache and a cache where every app was filtered out are treated the same way: both
    // trigger a fetch.
    if (AppUtils.isEmpty(localList))
    {
      fetchCorpAppGroups(new GetCorpAppGroupsCallback()
      {
        @Override
        public void onResult(int paramAnonymousInt, byte[][][] paramAnonymousArrayOfByte)
        {
          LogUtil.log(Log.INFO, "OpenApiEngine", "getCorpAppGroupList onResult, errorCode: " + paramAnonymousInt + ", dataSize: " + AppUtils.getArrayLength(paramAnonymousArrayOfByte));
          List<WwOpenapi.WSNewCorpAppDetail> groups = OpenApiEngine.parseNewCorpAppGroups(paramAnonymousArrayOfByte);
          if (paramNewAppDetailListCallback != null) {
            paramNewAppDetailListCallback.onNewAppDetailList(paramAnonymousInt, groups);
          }
        }
      });
      return;
    }
    if (paramNewAppDetailListCallback != null) {
      paramNewAppDetailListCallback.onNewAppDetailList(0, localList);
    }
  }
  
  /**
   * Unlike syncCorpAppDetail, this skips the 60-second throttle and does not update lastSyncTime.
   */
  public static void forceGetAllCorpAppDetailList()
  {
    LogUtil.debug("OpenApiEngine", "forceGetAllCorpAppDetailList");
    GetAllCorpAppDetailList();
  }
  
  /**
   * Throttles the full refresh to once per 60 seconds. Math.abs makes a clock that moved backwards
   * count as elapsed time. Example: last sync at 100000 and now 130000 gives 30000, so the refresh
   * is skipped and lastSyncTime stays put. At 170000 the interval is 70000, so it refreshes and
   * stores 170000.
   */
  public static void syncCorpAppDetail()
  {
    long now = System.currentTimeMillis();
    long interval = Math.abs(now - lastSyncTime);
    LogUtil.log(Log.INFO, "OpenApiEngine", "syncCorpAppDetail, interval: " + interval + "ms");
    if (interval > 60000L)
    {
      // The time is stored before the refresh is requested, so a refresh that fails still holds
      // off the next one for a full minute.
      lastSyncTime = now;
      GetAllCorpAppDetailList();
    }
  }
  
  /**
   * Starts the web page with auth sending only when the url is non-empty. A null or empty url does
   * nothing. The sixth argument is always null here, and the second-to-last flag is always false.
   */
  public static void startOpenApiUrl(Context paramContext, String paramString1, String paramString2, String paramString3, boolean paramBoolean, long paramLong, Intent paramIntent)
  {
    LogUtil.debug("OpenApiEngine", "startOpenApiUrl, title: " + paramString1 + ", url: " + paramString2 + ", iconUrl: " + paramString3);
    if (!TextUtils.isEmpty(paramString2)) {
      JsWebActivity.startWebActivityWithSendAuth(paramContext, paramString1, paramString2, paramString3, paramBoolean, null, paramLong, false, paramIntent);
    }
  }
  
  /**
   * The same as startOpenApiUrl, but the caller's second flag is passed where startOpenApiUrl
   * passes false.
   */
  public static void startOpenApiUrlWithFlag(Context paramContext, String paramString1, String paramString2, String paramString3, boolean paramBoolean1, long paramLong, boolean paramBoolean2, Intent paramIntent)
  {
    LogUtil.debug("OpenApiEngine", "startOpenApiUrl, title: " + paramString1 + ", url: " + paramString2 + ", iconUrl: " + paramString3);
    if (!TextUtils.isEmpty(paramString2)) {
      JsWebActivity.startWebActivityWithSendAuth(paramContext, paramString1, paramString2, paramString3, paramBoolean1, null, paramLong, paramBoolean2, paramIntent);
    }
  }
  
  /**
   * A shortcut with no context, an empty icon url and both flags false.
   */
  public static void openAppUrl(String paramString1, String paramString2, long paramLong)
  {
    startOpenApiUrl(null, paramString1, paramString2, "", false, paramLong, null);
  }
  
  /**
   * A shortcut with no context and an empty icon url that forwards the caller's flag, as
   * openWebAppItem does with openSendAuth.
   */
  public static void openAppUrlWithFlag(String paramString1, String paramString2, long paramLong, boolean paramBoolean)
  {
    startOpenApiUrlWithFlag(null, paramString1, paramString2, "", false, paramLong, paramBoolean, null);
  }
  
  /**
   * Returns false for an empty url or when no service is available, so the service is never asked
   * about empty input.
   */
  public static boolean IsOpenAPIRedirectURL(String paramString)
  {
    if ((!TextUtils.isEmpty(paramString)) && (getOpenApiService() != null)) {
      return getOpenApiService().IsOpenAPIRedirectURL(paramString);
    }
    return false;
  }
  
  /**
   * Without a service the callback is never called, so a caller waiting on it gets no answer.
   */
  public static void CheckOAuth2URL(String paramString, CheckUriOAuth2Callback2 paramCheckUriOAuth2Callback2)
  {
    if (getOpenApiService() != null) {
      getOpenApiService().CheckOAuth2URL(paramString, paramCheckUriOAuth2Callback2);
    }
  }
  
  /**
   * Like CheckOAuth2URL, this drops the request and the callback when the service is unavailable.
   */
  public static void GetSDKAuth(WwOpenapi.GetSdkAuthReq paramGetSdkAuthReq, GetAuthSDKCallback paramGetAuthSDKCallback)
  {
    if (getOpenApiService() != null) {
      getOpenApiService().GetSDKAuth(paramGetSdkAuthReq, paramGetAuthSDKCallback);
    }
  }
  
  /**
   * Apps are addressed by remote id. The remote id is mapped to the local conversation id before
   * the change, and an unknown remote id is ignored.
   */
  public static void setConversationTop(long paramLong, boolean paramBoolean)
  {
    ConversationItem localConversationItem = ConversationEngine.getInstance().findItemByRemoteId(paramLong);
    if (localConversationItem != null) {
      ConversationEngine.getInstance().setConversationTop(localConversationItem.getId(), paramBoolean);
    }
  }
  
  /**
   * Falls back to 2 when no service is available.
   */
  public static int GetShouldAskUserPermission(long paramLong, int paramInt)
  {
    if (getOpenApiService() != null) {
      return getOpenApiService().GetShouldAskUserPermission(paramLong, paramInt);
    }
    // The fallback value when no service can be reached.
    return 2;
  }
  
  /**
   * Without a service the setting is not written at all.
   */
  public static void SetShouldAskUserPermission(long paramLong, int paramInt, boolean paramBoolean)
  {
    if (getOpenApiService() != null) {
      getOpenApiService().SetShouldAskUserPermission(paramLong, paramInt, paramBoolean);
    }
  }
  
  /**
   * Reports false both for an unknown remote id and for a conversation that is not on top.
   */
  public static boolean isConversationTop(long paramLong)
  {
    ConversationItem localConversationItem = ConversationEngine.getInstance().findItemByRemoteId(paramLong);
    if (localConversationItem != null) {
      return localConversationItem.isTop();
    }
    return false;
  }
  
  /**
   * Works like setConversationTop: the remote id is mapped to a local id, and an unknown id does
   * nothing.
   */
  public static void setConversationShield(long paramLong, boolean paramBoolean)
  {
    ConversationItem localConversationItem = ConversationEngine.getInstance().findItemByRemoteId(paramLong);
    if (localConversationItem != null) {
      ConversationEngine.getInstance().setConversationShield(localConversationItem.getId(), paramBoolean);
    }
  }
  
  public static boolean isConversationShield(long paramLong)
  {
    ConversationItem localConversationItem = ConversationEngine.getInstance().findItemByRemoteId(paramLong);
    if (localConversationItem != null) {
      return localConversationItem.isShield();
    }
    return false;
  }
  
  /**
   * Reads the per-app location map from Preferences and returns null when nothing is stored or the
   * stored object is not a Map. Generic types are erased, so only the Map type is checked. The
   * Long keys and Boolean or null values come from saveLocationConfig.
   */
  private static Map<Long, Boolean> getLocationConfig()
  {
    Object localObject = Preferences.getObject("open_api_location_config");
    if ((localObject instanceof Map)) {
      try
      {
        return (Map<Long, Boolean>)localObject;
      }
      catch (Exception localException)
      {
        LogUtil.warn("OpenApiEngine", "getLocationConfig", localException);
      }
    }
    return null;
  }
  
  /**
   * An app counts as unset when there is no map or no key for it. A key holding null counts as
   * set.
   */
  public static boolean isLocationUnset(long paramLong)
  {
    Map<Long, Boolean> localMap = getLocationConfig();
    return (localMap == null) || (!localMap.containsKey(Long.valueOf(paramLong)));
  }
  
  /**
   * A null detail gives false without touching Preferences.
   */
  public static Boolean isAppLocationEnabled(WwOpenapi.WSCorpAppDetail paramWSCorpAppDetail)
  {
    Boolean localBoolean = Boolean.valueOf(false);
    return paramWSCorpAppDetail != null ? isLocationEnabled(paramWSCorpAppDetail.appId) : localBoolean;
  }
  
  /**
   * GPS must be on and the app must be used and not deleted. Only then is the stored choice
   * consulted, and with no entry the result is true. Example: GPS on, app used, map {5: false}
   * gives false for app 5 and true for app 6. GPS off gives false whatever is stored. An entry
   * holding null makes the result null.
   */
  public static Boolean isLocationEnabled(long paramLong)
  {
    Map<Long, Boolean> localMap = getLocationConfig();
    boolean gpsOpen = LocationHelper.isGPSSettingOpen();
    boolean usedAndNotDeleted = isUsedAndNotDeleted(paramLong);
    Boolean localBoolean = Boolean.valueOf(gpsOpen && usedAndNotDeleted);
    // The stored value replaces the gate result only when the gate passed. A stored true can never
    // override GPS being off.
    if ((localBoolean.booleanValue()) && (localMap != null) && (localMap.containsKey(Long.valueOf(paramLong)))) {
      localBoolean = localMap.get(Long.valueOf(paramLong));
    }
    LogUtil.debug("OpenApiEngine", "isLocationEnabled", "isGPSSettingOpen", gpsOpen, "", "ret", localBoolean);
    return localBoolean;
  }
  
  /**
   * Ignores a null detail, so onLocationResult can call it even after the page was unbound.
   */
  private void setAppLocationEnabled(WwOpenapi.WSCorpAppDetail paramWSCorpAppDetail, Boolean paramBoolean)
  {
    if (paramWSCorpAppDetail != null) {
      saveLocationConfig(paramWSCorpAppDetail.appId, paramBoolean);
    }
  }
  
  /**
   * Reads the whole map, changes one key and writes the whole map back. A null value is stored as
   * it is, and isLocationEnabled then returns null for that app.
   */
  private void saveLocationConfig(long paramLong, Boolean paramBoolean)
  {
    Map<Long, Boolean> localMap = getLocationConfig();
    if (localMap == null) {
      localMap = new HashMap<>();
    }
    localMap.put(Long.valueOf(paramLong), paramBoolean);
    Preferences.putObject("open_api_location_config", localMap);
  }
  
  /**
   * Saves the choice, then true starts a request with the disabled check bypassed. False or null
   * removes any pending retry message. The settings event carries 1 only for true and 0 for false
   * or null. onLocationResult uses the null form after a failed request.
   */
  public void updateLocationConfig(long paramLong, Boolean paramBoolean)
  {
    saveLocationConfig(paramLong, paramBoolean);
    if ((paramBoolean != null) && (paramBoolean.booleanValue())) {
      requestLocation(true);
    } else {
      cancelLocationRequest();
    }
    AppUtils.getInstance().sendEvent("event_topic_setting_update", 100, (paramBoolean == null) || (!paramBoolean.booleanValue()) ? 0 : 1, 0, null);
  }
  
  /** A web page's event for the statistics: its id, its value and how many times. */
  public static void report(String eventId, String value, int count)
  {
    LogUtil.debug("OpenApiEngine", "report", eventId, value, count);
    StatisticsUtil.reportDetail(0, eventId, count, value);
  }

  /**
   * Reports with no attached object, so the request carries only the app id, button key and type.
   */
  public static void reportAppEvent(long paramLong, String paramString, int paramInt, ReportAppEventCallback paramReportAppEventCallback)
  {
    reportAppEventWithObject(paramLong, paramString, paramInt, null, paramReportAppEventCallback);
  }
  
  /**
   * Reports with businessId 0, so the request leaves businessid unset.
   */
  public static void reportAppEventWithObject(long paramLong, String paramString, int paramInt, Object paramObject, ReportAppEventCallback paramReportAppEventCallback)
  {
    reportAppEventFull(paramLong, 0L, paramString, paramInt, paramObject, paramReportAppEventCallback);
  }
  
  /**
   * Builds a ReportAppEventReq and sends it through the service. Ids are only written when
   * positive, so 0 leaves the message default. The object fills exactly one of location, picsinfo,
   * codeinfo or taskinfo, chosen by its runtime type. Any other object, or null, attaches nothing.
   * Without a service the wrapped callback is never reached.
   */
  public static void reportAppEventFull(long paramLong1, long paramLong2, String paramString, int paramInt, Object paramObject, final ReportAppEventCallback paramReportAppEventCallback)
  {
    LogUtil.log(Log.INFO, "OpenApiEngine", "reportAppEvent, appId: " + paramLong1 + ", businessId: " + paramLong2 + ", buttonKey: " + paramString + ", type: " + paramInt + ", obj: " + paramObject);
    WwOpenapi.ReportAppEventReq localReportAppEventReq = new WwOpenapi.ReportAppEventReq();
    if (paramLong1 > 0L) {
      localReportAppEventReq.appid = paramLong1;
    }
    if (paramLong2 > 0L) {
      localReportAppEventReq.businessid = paramLong2;
    }
    // The button key travels as bytes. Callers such as onLocationResult and openWebAppItem pass an
    // empty key.
    localReportAppEventReq.btnKey = StringUtils2.toBytes(paramString);
    localReportAppEventReq.type = paramInt;
    if ((paramObject instanceof WwOpenapi.LocationItem)) {
      localReportAppEventReq.location = ((WwOpenapi.LocationItem)paramObject);
    } else if ((paramObject instanceof WwOpenapi.SendPicsInfo)) {
      localReportAppEventReq.picsinfo = ((WwOpenapi.SendPicsInfo)paramObject);
    } else if ((paramObject instanceof WwOpenapi.ScanCodeInfo)) {
      localReportAppEventReq.codeinfo = ((WwOpenapi.ScanCodeInfo)paramObject);
    } else if ((paramObject instanceof WwOpenapi.EventClickTask)) {
      localReportAppEventReq.taskinfo = ((WwOpenapi.EventClickTask)paramObject);
    }
    // The wrapper only logs the code and passes it on, and a null caller callback is allowed.
    ReportAppEvent(localReportAppEventReq, new ReportAppEventCallback()
    {
      @Override
      public void onResult(int paramAnonymousInt)
      {
        LogUtil.log(Log.INFO, "OpenApiEngine", "reportAppEvent, errorCode: " + paramAnonymousInt);
        if (paramReportAppEventCallback != null) {
          paramReportAppEventCallback.onResult(paramAnonymousInt);
        }
      }
    });
  }
  
  /**
   * Fetches the sender of an app message in its conversation's scene (scene type 4), so that the
   * with-head card rows can show the sender once the user is known.
   */
  public static void updateSenderHead(Activity activity, long senderId, long conversationId)
  {
    if (activity == null || activity.isFinishing()) {
      return;
    }
    UserManager.getUserWithScene(senderId, 4, conversationId, null);
  }

  /**
   * Walks from the application to the current profile's service. Any exception on the way, such as
   * no current profile, is logged and turned into null, which the helpers treat as the service
   * being unavailable.
   */
  private static OpenApiService getOpenApiService()
  {
    OpenApiService localOpenApiService = null;
    try
    {
      // Callers call this method more than once in a row, so each call walks the chain again and
      // could in principle see a different result.
      localOpenApiService = Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().getOpenApiService();
    }
    catch (Exception localException)
    {
      LogUtil.warn("OpenApiEngine", "getOpenApiService", localException);
    }
    return localOpenApiService;
  }
  
  /**
   * Shows the allow-or-cancel dialog for the named app, with a wrapper around the caller's
   * listener.
   */
  public static void showLocationPermissionDialog(final Context paramContext, String paramString, final DialogInterface.OnClickListener paramOnClickListener)
  {
    DialogUtil.showSimpleDialog(paramContext, null, AppUtils.getString(R.string.open_api_detail_location_tips, paramString), AppUtils.getString(R.string.common_allow), AppUtils.getString(R.string.common_cancel), new DialogInterface.OnClickListener()
    {
      @Override
      public void onClick(DialogInterface paramAnonymousDialogInterface, int paramAnonymousInt)
      {
        // Whether the click goes on to the caller's listener. Only the GPS-off positive case sets
        // it to false.
        boolean bool = true;
        switch (paramAnonymousInt)
        {
        case DialogInterface.BUTTON_POSITIVE:
          // When GPS is off, open the location settings instead of passing the click on
          if (!LocationHelper.isGPSSettingOpen())
          {
            LocationSettingUtil.openLocationSetting(paramContext, null);
            bool = false;
          }
          break;
        default: 
          break;
        }
        // Cancel and any other button always reach the caller's listener. A null listener just
        // swallows the click.
        if ((bool) && (paramOnClickListener != null)) {
          paramOnClickListener.onClick(paramAnonymousDialogInterface, paramAnonymousInt);
        }
      }
    });
  }
  
  /**
   * Removes only a queued message 100. A request already in progress still reports to
   * onLocationResult, which may schedule the next one.
   */
  public void cancelLocationRequest()
  {
    this.mHandler.removeMessages(100);
  }
  
  /**
   * Must be called before requestLocation, because that method returns early while either value is
   * null. Binding again replaces both values.
   */
  public void bindAppContext(Context paramContext, WwOpenapi.WSCorpAppDetail paramWSCorpAppDetail)
  {
    this.mCurrentContext = paramContext;
    this.pendingAppDetail = paramWSCorpAppDetail;
  }
  
  /**
   * The context is always cleared. The detail is cleared only when it is the same object (compared
   * with ==), so unbinding with a different detail leaves the current one in place. In either case
   * requestLocation stops while the context is null.
   */
  public void unbindAppContext(WwOpenapi.WSCorpAppDetail paramWSCorpAppDetail)
  {
    this.mCurrentContext = null;
    if (paramWSCorpAppDetail == this.pendingAppDetail) {
      this.pendingAppDetail = null;
    }
  }
  
  /**
   * Starts one location request for the bound app. With paramBoolean true, for example from
   * updateLocationConfig, the disabled check is skipped. With false, as from handleMessage, a
   * stored false stops it. A null result means not yet decided and does not stop it.
   */
  public void requestLocation(boolean paramBoolean)
  {
    if ((this.mCurrentContext == null) || (this.pendingAppDetail == null))
    {
      LogUtil.debug("OpenApiEngine", "requestLocation", "args is null");
      return;
    }
    Boolean localBoolean = isLocationEnabled(this.pendingAppDetail.appId);
    // Example: app enabled gives a request. isLocationEnabled false with paramBoolean false
    // returns. False with paramBoolean true still requests.
    if ((!paramBoolean) && (localBoolean != null) && (!localBoolean.booleanValue()))
    {
      LogUtil.debug("OpenApiEngine", "requestLocation disable", this.pendingAppDetail.appId);
      return;
    }
    this.lastLocationRequestTime = System.currentTimeMillis();
    if (this.locationRequester == null) {
      this.locationRequester = LocationRequestSession.fromConfig(new LocationRequestSession.RequestConfig());
    }
    LogUtil.info("OpenApiEngine:kross", "start request location...");
    // This object is the callback, so the result comes back through onLocationResult, which
    // schedules the next round.
    this.locationRequester.requestLocationWithPermission(this);
  }
  
  /**
   * Returns true only for a positive appId whose app is used and not deleted. Otherwise, when a
   * context is given, it shows a confirm dialog. The dialog uses the delete text when the app is
   * deleted and the generic open-check text in every other case, including a null detail or appId
   * 0.
   */
  private static boolean checkCorpAppValidity(Context paramContext, WwOpenapi.WSCorpAppDetail paramWSCorpAppDetail)
  {
    int i = R.string.open_api_open_check;
    long l;
    if (paramWSCorpAppDetail == null) {
      l = 0L;
    } else {
      l = paramWSCorpAppDetail.appId;
    }
    boolean bool;
    if (l > 0L)
    {
      // Both values come from the service. With no service both are false, so the app counts as
      // not open and is not marked deleted.
      boolean isOpen = IsUsedThirdApp(l);
      boolean isDeleted = isDeletedThirdApp(l);
      bool = (isOpen) && (!isDeleted);
      if (isDeleted) {
        i = R.string.open_api_delete_check;
      }
      LogUtil.debug("OpenApiEngine", "checkCorpAppValidity", "isOpen", isOpen, "isDeleted", isDeleted, "ret", bool);
    }
    else
    {
      bool = false;
    }
    if ((!bool) && (paramContext != null)) {
      DialogUtil.showConfirmDialog(paramContext, AppUtils.getString(i), null, AppUtils.getString(R.string.common_ok), null);
    }
    return bool;
  }
  
  /**
   * The conversation must exist and be an app conversation. If a detail is bound, its remote id
   * must equal that detail's appId. Last, checkCorpAppValidity on the bound detail must return
   * false, and when it does it has already shown its dialog for a non-null context. navToAppDetail
   * starts the detail page only when this returns false.
   */
  public boolean canOpenApp(Context paramContext, long paramLong)
  {
    ConversationItem localConversationItem = ConversationEngine.getInstance().findItemById(paramLong);
    return (localConversationItem != null) && (localConversationItem.isAppConversation()) && ((this.pendingAppDetail == null) || (localConversationItem.getRemoteId() == this.pendingAppDetail.appId)) && (!checkCorpAppValidity(paramContext, this.pendingAppDetail));
  }
  
  /**
   * Counts entries into open apps up to a cap of 2. Example: stored 0 is written as 1 and 1 is
   * returned. Stored 1 becomes 2. Stored 2 returns 2 with no write.
   */
  public static int incrementOpenAppEnterCount()
  {
    int i = ConfigFactory.getInstance().getCommonConfig().getInt("open_app_enter_count", 0);
    if (i < 2)
    {
      Preferences localCommonConfig = ConfigFactory.getInstance().getCommonConfig();
      i++;
      localCommonConfig.setInt("open_app_enter_count", i);
    }
    return i;
  }
  
  /**
   * Reads the same counter without changing it. 0 when it was never written.
   */
  public static int getOpenAppEnterCount()
  {
    return ConfigFactory.getInstance().getCommonConfig().getInt("open_app_enter_count", 0);
  }
  
  /**
   * Without a service the callback is never called. getAllCorpAppDetails relies on this for its
   * own callback.
   */
  public static void FetchAllCorpAppDetailListFromDBToCache(GetAppDetailListCallback paramGetAppDetailListCallback)
  {
    if (getOpenApiService() != null)
    {
      LogUtil.debug("OpenApiEngine", "FetchAllCorpAppDetailListFromDBToCache");
      getOpenApiService().FetchAllCorpAppDetailListFromDBToCache(paramGetAppDetailListCallback);
    }
  }
  
  /**
   * A refresh with no callback, used by both the throttled and the forced sync.
   */
  private static void GetAllCorpAppDetailList()
  {
    if (getOpenApiService() != null) {
      getOpenApiService().GetAllCorpAppDetailList();
    }
  }
  
  /**
   * Without a service the request is dropped and the callback passed in is not called.
   */
  private static void ReportAppEvent(WwOpenapi.ReportAppEventReq paramReportAppEventReq, ReportAppEventCallback paramReportAppEventCallback)
  {
    if (getOpenApiService() != null) {
      getOpenApiService().ReportAppEvent(paramReportAppEventReq, paramReportAppEventCallback);
    }
  }
  
  /**
   * Unlike the wrappers above, this one still answers when the service is missing: code 1 with an
   * empty string.
   */
  public static void UploadMedia(WwOpenapi.JsApiUploadMediaReq paramJsApiUploadMediaReq, UploadMediaCallback paramUploadMediaCallback)
  {
    if (getOpenApiService() != null) {
      getOpenApiService().UploadMedia(paramJsApiUploadMediaReq, paramUploadMediaCallback);
    } else if (paramUploadMediaCallback != null) {
      paramUploadMediaCallback.onResult(1, "");
    }
  }
  
  /**
   * Without a service the callback gets code 1 and null data.
   */
  public static void DownloadMedia(WwOpenapi.JsApiDownloadMediaReq paramJsApiDownloadMediaReq, DownloadMediaCallback paramDownloadMediaCallback)
  {
    if (getOpenApiService() != null) {
      getOpenApiService().DownloadMedia(paramJsApiDownloadMediaReq, paramDownloadMediaCallback);
    } else if (paramDownloadMediaCallback != null) {
      paramDownloadMediaCallback.onResult(1, null);
    }
  }
  
  /**
   * Without a service the callback gets code 1 and null.
   */
  public static void CheckJSAPI(WwOpenapi.CheckJsAPIReq paramCheckJsAPIReq, CheckJSAPICallback paramCheckJSAPICallback)
  {
    if (getOpenApiService() != null) {
      getOpenApiService().CheckJSAPI(paramCheckJsAPIReq, paramCheckJSAPICallback);
    } else if (paramCheckJSAPICallback != null) {
      paramCheckJSAPICallback.onResult(1, null);
    }
  }
  
  /**
   * Without a service the callback gets code 1 and two zero values.
   */
  public static void CheckJSAPIAppConf(WwOpenapi.CheckJsAPIAppConfReq paramCheckJsAPIAppConfReq, CheckJSAPIAppConfCallback paramCheckJSAPIAppConfCallback)
  {
    if (getOpenApiService() != null) {
      getOpenApiService().CheckJSAPIAppConf(paramCheckJsAPIAppConfReq, paramCheckJSAPIAppConfCallback);
    } else if (paramCheckJSAPIAppConfCallback != null) {
      paramCheckJSAPIAppConfCallback.onResult(1, 0L, 0L);
    }
  }
  
  /**
   * False when no service is available, so an unreachable service is never taken to mean deleted.
   */
  public static boolean isDeletedThirdApp(long paramLong)
  {
    if (getOpenApiService() != null) {
      return getOpenApiService().IsDeletedThirdApp(paramLong);
    }
    return false;
  }
  
  /**
   * False when no service is available, so an app counts as unused when the service is missing.
   */
  public static boolean IsUsedThirdApp(long paramLong)
  {
    if (getOpenApiService() != null) {
      return getOpenApiService().IsUsedThirdApp(paramLong);
    }
    return false;
  }
  
  /**
   * The location gate in isLocationEnabled and the check in checkCorpAppValidity both rest on this
   * pair of answers.
   */
  public static boolean isUsedAndNotDeleted(long paramLong)
  {
    return (IsUsedThirdApp(paramLong)) && (!isDeletedThirdApp(paramLong));
  }
  
  /**
   * Any non-zero tips type counts, including when the type is set but no box is pending.
   */
  public static boolean hasEnterpriseMessageTips()
  {
    return getEnterpriseMessageReceiveType() != 0;
  }
  
  /**
   * Reads the tips setting of the current profile. Returns 0 when the setting is missing or when
   * any step of the profile chain throws.
   */
  public static int getEnterpriseMessageReceiveType()
  {
    try
    {
      Common.GlobalQYHTips localGlobalQYHTips = Application.getInstance().GetProfileManager().GetCurrentProfile().getSettings().getValue(Common.cMDQYHTIPS);
      if (localGlobalQYHTips != null)
      {
        return localGlobalQYHTips.tipstype;
      }
    }
    catch (Exception localException)
    {
      LogUtil.error("OpenApiEngine", "enterpriseMessageReceiveType");
    }
    return 0;
  }
  
  /**
   * When no setting is stored yet, a new setting is created with the requested type and written.
   */
  public static void setEnterpriseMessageReceiveType(int paramInt)
  {
    LogUtil.debug("OpenApiEngine", "setOnlyReceiveEnterpriseMessageByWework", "type", paramInt);
    try
    {
      Common.GlobalQYHTips localGlobalQYHTips = Application.getInstance().GetProfileManager().GetCurrentProfile().getSettings().getValue(Common.cMDQYHTIPS);
      if (localGlobalQYHTips == null) {
        localGlobalQYHTips = new Common.GlobalQYHTips();
      }
      localGlobalQYHTips.tipstype = paramInt;
      Application.getInstance().GetProfileManager().GetCurrentProfile().getSettings().setValue(Common.cMDQYHTIPS, localGlobalQYHTips);
    }
    catch (Exception localException)
    {
      LogUtil.error("OpenApiEngine", "setOnlyReceiveEnterpriseMessageByWework", localException);
    }
  }
  
  /**
   * Returns the box text only while isbombox is set and tipstype is not 2. Otherwise it returns an
   * empty string. With paramBoolean true the pending flag is cleared and saved, so later calls
   * return an empty string. This also happens for type 2, where no text was returned.
   */
  public static String getEnterpriseMessageTips(boolean paramBoolean)
  {
    String str = "";
    try
    {
      Common.GlobalQYHTips localGlobalQYHTips = Application.getInstance().GetProfileManager().GetCurrentProfile().getSettings().getValue(Common.cMDQYHTIPS);
      if ((localGlobalQYHTips != null) && (localGlobalQYHTips.isbombox))
      {
        if (localGlobalQYHTips.tipstype != 2) {
          str = StringUtils2.contentToString(localGlobalQYHTips.boxContent);
        }
        if (paramBoolean)
        {
          localGlobalQYHTips.isbombox = false;
          Application.getInstance().GetProfileManager().GetCurrentProfile().getSettings().setValue(Common.cMDQYHTIPS, localGlobalQYHTips);
        }
      }
    }
    catch (Exception localException)
    {
      LogUtil.error("OpenApiEngine", "getOnlyReceiveEnterpriseMessageByWeworkTips", localException);
    }
    return str;
  }
  
  public static void transferAppArchNodesToQyh(long paramLong, long[] paramArrayOfLong1, long[] paramArrayOfLong2, long[] paramArrayOfLong3, AppKey paramAppKey, ICommonCallback paramICommonCallback)
  {
    // Returns without calling the callback when the callback is null or all three arrays are
    // empty. Only the non-empty arrays go to the service, and empty ones become null. paramAppKey
    // must be non-null because its fields are read directly.
    if ((paramICommonCallback == null) || ((AppUtils.isEmptyArray(paramArrayOfLong1)) && (AppUtils.isEmptyArray(paramArrayOfLong2)) && (AppUtils.isEmptyArray(paramArrayOfLong3)))) {
      return;
    }
    getOpenApiService().TransferAppArchNodes2QYHArchNodes(paramLong, AppUtils.isEmptyArray(paramArrayOfLong1) ? null : paramArrayOfLong1, AppUtils.isEmptyArray(paramArrayOfLong2) ? null : paramArrayOfLong2, AppUtils.isEmptyArray(paramArrayOfLong3) ? null : paramArrayOfLong3, paramAppKey.appid, paramAppKey.corpid, paramICommonCallback);
  }
  
  /**
   * Unlike the reverse transfer, three empty arrays are answered at once with code 0 and zero
   * values instead of a silent return. Empty arrays are again sent as null.
   */
  public static void transferQyhArchNodesToApp(long paramLong, String[] paramArrayOfString1, String[] paramArrayOfString2, String[] paramArrayOfString3, AppKey paramAppKey, ICommonCallback paramICommonCallback)
  {
    if (paramICommonCallback == null) {
      return;
    }
    if ((AppUtils.isEmptyArray(paramArrayOfString1)) && (AppUtils.isEmptyArray(paramArrayOfString3)) && (AppUtils.isEmptyArray(paramArrayOfString2)))
    {
      paramICommonCallback.call(0, 0L, 0L, null);
      return;
    }
    getOpenApiService().TransferQYHArchNodes2AppArchNodes(paramLong, AppUtils.isEmptyArray(paramArrayOfString1) ? null : paramArrayOfString1, AppUtils.isEmptyArray(paramArrayOfString2) ? null : paramArrayOfString2, AppUtils.isEmptyArray(paramArrayOfString3) ? null : paramArrayOfString3, paramAppKey.appid, paramAppKey.corpid, paramICommonCallback);
  }
  
  /**
   * Appends to the caller's list and does not clear it. When the secret list is non-empty only its
   * vids are taken, and the plain list is used only otherwise. Example: a secret list of two pairs
   * adds two vids even if useridList also has entries.
   */
  public static void collectVidsFromVid2UserIdRsp(WwOpenapi.Vid2UserIdRsp paramVid2UserIdRsp, ArrayList<Long> paramArrayList)
  {
    if ((paramVid2UserIdRsp == null) || (paramArrayList == null)) {
      return;
    }
    if (!AppUtils.isEmptyArray(paramVid2UserIdRsp.secretUseridList))
    {
      for (WwOpenapi.Vid2OpenIdPair localVid2OpenIdPair : paramVid2UserIdRsp.secretUseridList) {
        paramArrayList.add(Long.valueOf(localVid2OpenIdPair.vid));
      }
    }
    else if (paramVid2UserIdRsp.useridList != null)
    {
      for (WwOpenapi.Vid2UserIdPair localVid2UserIdPair : paramVid2UserIdRsp.useridList) {
        paramArrayList.add(Long.valueOf(localVid2UserIdPair.vid));
      }
    }
  }
  
  /**
   * The same choice of list as the method above, but entries of the plain list are skipped when
   * null or when their vid is not positive. Secret-list vids are added without that filter.
   */
  public static void collectVidsFromUserId2VidRsp(WwOpenapi.UserId2VidRsp paramUserId2VidRsp, ArrayList<Long> paramArrayList)
  {
    if ((paramUserId2VidRsp == null) || (paramArrayList == null)) {
      return;
    }
    if (!AppUtils.isEmptyArray(paramUserId2VidRsp.secretUseridList))
    {
      for (WwOpenapi.Vid2OpenIdPair localVid2OpenIdPair : paramUserId2VidRsp.secretUseridList) {
        paramArrayList.add(Long.valueOf(localVid2OpenIdPair.vid));
      }
    }
    else if (paramUserId2VidRsp.useridList != null)
    {
      for (WwOpenapi.Vid2UserIdPair localVid2UserIdPair : paramUserId2VidRsp.useridList) {
        if ((localVid2UserIdPair != null) && (localVid2UserIdPair.vid > 0L)) {
          paramArrayList.add(Long.valueOf(localVid2UserIdPair.vid));
        }
      }
    }
  }
  
  /**
   * An empty or null key answers at once with code 1 and a null list. Otherwise the results are
   * parsed into WSCorpAppDetail through transformData.
   */
  public static void searchAppsByName(String paramString, final AppDetailListCallback paramAppDetailListCallback)
  {
    LogUtil.debug("OpenApiEngine", "searchWebAppName", "key", paramString, paramAppDetailListCallback);
    if (TextUtils.isEmpty(paramString))
    {
      if (paramAppDetailListCallback != null) {
        paramAppDetailListCallback.onAppDetailList(1, null);
      }
      return;
    }
    // The service is used here without the availability check that most helpers make, so a current
    // profile and service are required.
    getOpenApiService().SearchWebAppName(paramString, new GetAppDetailListCallback()
    {
      @Override
      public void onResult(int paramAnonymousInt, byte[][] paramAnonymousArrayOfByte)
      {
        if (paramAppDetailListCallback != null) {
          paramAppDetailListCallback.onAppDetailList(paramAnonymousInt, OpenApiEngine.transformData(paramAnonymousArrayOfByte));
        }
      }
    });
  }
  
  /**
   * The same flow as searchAppsByName, but it calls SearchNewAppName and gives WSNewCorpAppDetail
   * messages.
   */
  public static void searchNewAppsByName(String paramString, final NewAppDetailListCallback paramNewAppDetailListCallback)
  {
    LogUtil.debug("OpenApiEngine", "searchWebAppName", "key", paramString, paramNewAppDetailListCallback);
    if (TextUtils.isEmpty(paramString))
    {
      if (paramNewAppDetailListCallback != null) {
        paramNewAppDetailListCallback.onNewAppDetailList(1, null);
      }
      return;
    }
    getOpenApiService().SearchNewAppName(paramString, new GetAppDetailListCallback()
    {
      @Override
      public void onResult(int paramAnonymousInt, byte[][] paramAnonymousArrayOfByte)
      {
        if (paramNewAppDetailListCallback != null) {
          paramNewAppDetailListCallback.onNewAppDetailList(paramAnonymousInt, OpenApiEngine.parseNewCorpAppDetailsWithLog(paramAnonymousArrayOfByte));
        }
      }
    });
  }
  
  /**
   * Parses each entry into a WSCorpAppDetail. A parse failure ends the loop, and the list keeps
   * only what was parsed before it. Example: with three entries and a bad second one, one detail
   * is returned. A null array gives an empty list.
   */
  private static List<WwOpenapi.WSCorpAppDetail> transformData(byte[][] paramArrayOfByte)
  {
    int i = AppUtils.getArrayLength(paramArrayOfByte);
    List<WwOpenapi.WSCorpAppDetail> localArrayList = new ArrayList<>(i);
    try
    {
      LogUtil.debug("OpenApiEngine", "transformData", "detailCount", i, "getCurrentCorpId", EnterpriseManager.getCurrentCorpId());
      for (int j = 0; j < i; j++)
      {
        WwOpenapi.WSCorpAppDetail localWSCorpAppDetail = WwOpenapi.WSCorpAppDetail.parseFrom(paramArrayOfByte[j]);
        LogUtil.debug("OpenApiEngine", "transformData", "tempDetail.corpId", localWSCorpAppDetail.corpId, "WSCorpAppDetail.appId", localWSCorpAppDetail.appId);
        localArrayList.add(localWSCorpAppDetail);
      }
    }
    catch (Exception localException)
    {
      LogUtil.warn("OpenApiEngine", "transformData", "onResult", localException);
    }
    LogUtil.debug("OpenApiEngine", "transformData", "ret", AppUtils.getSize(localArrayList));
    return localArrayList;
  }
  
  /**
   * Same parse-until-failure rule as transformData, for WSNewCorpAppDetail and without per-entry
   * logs.
   */
  private static List<WwOpenapi.WSNewCorpAppDetail> parseNewCorpAppDetails(byte[][] paramArrayOfByte)
  {
    int i = AppUtils.getArrayLength(paramArrayOfByte);
    List<WwOpenapi.WSNewCorpAppDetail> localArrayList = new ArrayList<>(i);
    try
    {
      LogUtil.debug("OpenApiEngine", "transformData2", "detailCount", i, "getCurrentCorpId", EnterpriseManager.getCurrentCorpId());
      for (int j = 0; j < i; j++) {
        localArrayList.add(WwOpenapi.WSNewCorpAppDetail.parseFrom(paramArrayOfByte[j]));
      }
    }
    catch (Exception localException)
    {
      LogUtil.warn("OpenApiEngine", "transformData2", "onResult", localException);
    }
    return localArrayList;
  }
  
  /**
   * Flattens a group array into one list, so group boundaries are lost. The loops share one try
   * block, so a bad entry also drops every later entry and every later group. Example: groups [a,
   * b] and [c] with b bad give only [a].
   */
  private static List<WwOpenapi.WSNewCorpAppDetail> parseNewCorpAppGroups(byte[][][] paramArrayOfByte)
  {
    int j = AppUtils.getArrayLength(paramArrayOfByte);
    List<WwOpenapi.WSNewCorpAppDetail> localArrayList = new ArrayList<>(j);
    try
    {
      LogUtil.debug("OpenApiEngine", "transformData3", "groupCount", j, "getCurrentCorpId", EnterpriseManager.getCurrentCorpId());
      for (int i = 0; i < j; i++)
      {
        int k = AppUtils.getArrayLength(paramArrayOfByte[i]);
        for (int m = 0; m < k; m++) {
          localArrayList.add(WwOpenapi.WSNewCorpAppDetail.parseFrom(paramArrayOfByte[i][m]));
        }
      }
    }
    catch (Exception localException)
    {
      LogUtil.warn("OpenApiEngine", "transformData3", "onResult", localException);
    }
    return localArrayList;
  }
  
  /**
   * Same as parseNewCorpAppDetails, but it logs the corp and app id of each entry and the final
   * count.
   */
  private static List<WwOpenapi.WSNewCorpAppDetail> parseNewCorpAppDetailsWithLog(byte[][] paramArrayOfByte)
  {
    int i = AppUtils.getArrayLength(paramArrayOfByte);
    List<WwOpenapi.WSNewCorpAppDetail> localArrayList = new ArrayList<>(i);
    try
    {
      LogUtil.debug("OpenApiEngine", "transformData", "detailCount", i, "getCurrentCorpId", EnterpriseManager.getCurrentCorpId());
      for (int j = 0; j < i; j++)
      {
        WwOpenapi.WSNewCorpAppDetail localWSNewCorpAppDetail = WwOpenapi.WSNewCorpAppDetail.parseFrom(paramArrayOfByte[j]);
        LogUtil.debug("OpenApiEngine", "transformData", "tempDetail.corpId", localWSNewCorpAppDetail.corpId, "WSCorpAppDetail.appId", localWSNewCorpAppDetail.appId);
        localArrayList.add(localWSNewCorpAppDetail);
      }
    }
    catch (Exception localException)
    {
      LogUtil.warn("OpenApiEngine", "transformData", "onResult", localException);
    }
    LogUtil.debug("OpenApiEngine", "transformData", "ret", AppUtils.getSize(localArrayList));
    return localArrayList;
  }
  
  /**
   * Saves the hidden flag for a single app through the bulk path.
   */
  public static void setAppHidden(long paramLong, boolean paramBoolean)
  {
    saveHideAppConfig(AppUtils.singletonList(Long.valueOf(paramLong)), paramBoolean);
  }
  
  /**
   * Merges the given app ids, all with the same hidden flag, into the current config and writes
   * the full config back. Nothing is saved for an empty collection or while logged out.
   */
  public static void saveHideAppConfig(Collection<Long> paramCollection, boolean paramBoolean)
  {
    if ((AppUtils.isEmpty(paramCollection)) || (!AccountManager.isLoggedIn())) {
      return;
    }
    try
    {
      Common.GlobalAppHideId localGlobalAppHideId = new Common.GlobalAppHideId();
      // Starts from the existing entries, so apps not in the collection keep their previous flags.
      Map<Long, Boolean> localMap = getHideAppConfig();
      for (Long localLong : paramCollection) {
        localMap.put(localLong.longValue(), paramBoolean);
      }
      int i = localMap.size();
      // The array is sized after the merge, so it holds exactly one item per distinct app id.
      localGlobalAppHideId.item = new Common.AppHideIdItem[i];
      for (Map.Entry<Long, Boolean> localEntry : localMap.entrySet())
      {
        Common.AppHideIdItem localAppHideIdItem = new Common.AppHideIdItem();
        localAppHideIdItem.appid = localEntry.getKey().longValue();
        localAppHideIdItem.ishide = localEntry.getValue().booleanValue();
        Common.AppHideIdItem[] arrayOfAppHideIdItem = localGlobalAppHideId.item;
        // The index is decremented before each store, so items fill the array from the end.
        // Example: three entries land at indices 2, 1 and 0, and every slot is filled.
        i--;
        arrayOfAppHideIdItem[i] = localAppHideIdItem;
      }
      LogUtil.debug("OpenApiEngine", "saveHideApp", "appIds", AppUtils.singletonList(paramCollection), "allConfig", localMap);
      // A loaded hideAppCache is replaced by the saved config. An unloaded cache stays unloaded.
      SettingEngine.getProfileSettings().setValue(Common.cMDHIDEAPPID, localGlobalAppHideId);
      if (hideAppCache != null) {
        hideAppCache = localGlobalAppHideId;
      }
    }
    catch (Exception localException)
    {
      LogUtil.warn("OpenApiEngine", "saveHideApp", localException);
    }
  }
  
  /**
   * Returns a fresh map of app id to hidden flag. The map is empty when logged out. A missing
   * config or item array throws inside the loop, which is caught and logged, so the map is also
   * empty then.
   */
  private static Map<Long, Boolean> getHideAppConfig()
  {
    Map<Long, Boolean> localMap = new HashMap<>();
    if (AccountManager.isLoggedIn()) {
      try
      {
        for (Common.AppHideIdItem localAppHideIdItem : getHideAppCache().item) {
          localMap.put(localAppHideIdItem.appid, localAppHideIdItem.ishide);
        }
      }
      catch (Exception localException)
      {
        LogUtil.verbose("OpenApiEngine", "getAppHideConfig: " + localException);
      }
    }
    return localMap;
  }
  
  /**
   * Loads the setting into the static cache. On failure the previous cache value stays.
   */
  public static void loadHideAppCache()
  {
    try
    {
      hideAppCache = SettingEngine.getProfileSettings().getValue(Common.cMDHIDEAPPID);
    }
    catch (Exception localException) {}
  }
  
  /**
   * After clearing, getHideAppCache reads settings on every call until loadHideAppCache runs
   * again.
   */
  public static void clearHideAppCache()
  {
    hideAppCache = null;
  }
  
  /**
   * Uses the cache when it is loaded, and otherwise reads settings directly without storing the
   * result. Read failures give null.
   */
  public static Common.GlobalAppHideId getHideAppCache()
  {
    if (hideAppCache != null) {
      return hideAppCache;
    }
    try
    {
      return SettingEngine.getProfileSettings().getValue(Common.cMDHIDEAPPID);
    }
    catch (Exception localException) {}
    return null;
  }
  
  /**
   * True only when logged in and the config has at least one item. The flag value of the items is
   * not checked.
   */
  public static boolean hasHideAppConfig()
  {
    boolean bool = false;
    if (AccountManager.isLoggedIn()) {
      try
      {
        Common.GlobalAppHideId localGlobalAppHideId = getHideAppCache();
        if ((localGlobalAppHideId != null) && (localGlobalAppHideId.item != null) && (localGlobalAppHideId.item.length > 0)) {
          bool = true;
        }
      }
      catch (Exception localException) {}
    }
    return bool;
  }
  
  /**
   * Removes entries whose flag is false through the key set's iterator, which also removes them
   * from the map. The returned set is a view backed by that fresh map.
   */
  public static Set<Long> getHiddenAppIds()
  {
    Map<Long, Boolean> localMap = getHideAppConfig();
    Set<Long> localSet = localMap.keySet();
    Iterator<Long> localIterator = localSet.iterator();
    while (localIterator.hasNext()) {
      if (!localMap.get(localIterator.next().longValue()).booleanValue()) {
        localIterator.remove();
      }
    }
    return localSet;
  }
  
  /**
   * A stored entry decides first. With no entry, apps of type 10000 or 20000 are hidden by default
   * in an internal corp. Example: type 20000 in an internal corp with no entry is hidden, and the
   * same app with a stored false is shown. A null item is never hidden.
   */
  public static boolean isAppHidden(AppInfo paramAppItem)
  {
    boolean bool = false;
    if (paramAppItem != null)
    {
      long l = paramAppItem.getAppId();
      if (AppUtils.hasFlag(paramAppItem.getFlag(), 64L)) {}
      // Once any config exists, apps missing from it still get the same internal-corp default as
      // when no config exists.
      if (hasHideAppConfig())
      {
        Boolean localBoolean = getHideAppConfig().get(l);
        if (localBoolean == null) {
          bool = (EnterpriseManager.isInternalCorp()) && ((paramAppItem.appType == 20000) || (paramAppItem.appType == 10000));
        } else {
          bool = localBoolean.booleanValue();
        }
      }
      else if ((EnterpriseManager.isInternalCorp()) && ((paramAppItem.appType == 20000) || (paramAppItem.appType == 10000)))
      {
        DebugLog.logInfo("OpenApiEngine", "has no config in tencent", paramAppItem.appName, paramAppItem.getAppId());
        bool = Boolean.TRUE;
      }
      else
      {
        bool = Boolean.FALSE;
      }
    }
    return bool;
  }
  
  /**
   * Only message 100 is handled here. Returning false for other messages lets the Handler deal
   * with them itself.
   */
  @Override
  public boolean handleMessage(Message paramMessage)
  {
    switch (paramMessage.what)
    {
    case 100: 
      // False means a stored "disabled" choice stops the loop at this point.
      requestLocation(false);
      return true;
    default: 
      return false;
    }
  }
  
  /**
   * The start of a session needs no action here; only results matter.
   */
  @Override
  public void onSessionStarted(int paramInt) {}
  
  /**
   * Reports the location of the bound app when it is enabled, then either schedules the next
   * request or ends the loop. Success resets the failure count, and failure raises it. Retries are
   * scheduled only while the count is 0. A failure while enabled resets the stored choice to null.
   */
  @Override
  public void onLocationResult(TencentLocation paramTencentLocation, int paramInt, String paramString)
  {
    // Read before any write below, so this callback acts on the value from before a first success
    // stores true.
    Boolean localBoolean = isAppLocationEnabled(this.pendingAppDetail);
    if ((paramTencentLocation != null) && (paramInt == 0))
    {
      this.locationFailedCount = 0;
      // Null means undecided. The first good fix stores true, but this call still skips the report
      // because the value read above was null. The next result reports.
      if (localBoolean == null) {
        setAppLocationEnabled(this.pendingAppDetail, Boolean.valueOf(true));
      }
      // isAppLocationEnabled gives false for a null detail, so this branch never reads appId from
      // an unbound page.
      if ((localBoolean != null) && (localBoolean.booleanValue()))
      {
        WwOpenapi.LocationItem localLocationItem = new WwOpenapi.LocationItem();
        LocationListManager.LocationData localLocationInfo = LocationListManager.LocationData.fromTencentLocation(paramTencentLocation);
        // The zoom is truncated to an int for the scale field.
        localLocationItem.scale = (int) localLocationInfo.getZoom();
        localLocationItem.lng = localLocationInfo.getLongitude();
        localLocationItem.lat = localLocationInfo.getLatitude();
        localLocationItem.locTitle = StringUtils2.toBytes(localLocationInfo.getName());
        localLocationItem.locDetail = StringUtils2.toBytes(localLocationInfo.getAddress());
        // Event type 12 with an empty button key and the location attached, and no callback for
        // the result.
        reportAppEventWithObject(this.pendingAppDetail.appId, "", 12, localLocationItem, null);
        if (AppConfig.isDebug) {
          ToastUtil.show("report location", 0);
        }
      }
    }
    else
    {
      this.locationFailedCount += 1;
    }
    long delay = 0L;
    long finalDelay = 0L;
    // The count is 0 only right after a success, so a failure stops the rescheduling.
    if (this.locationFailedCount < 1)
    {
      long elapsed = Math.abs(System.currentTimeMillis() - this.lastLocationRequestTime);
      // Delay = interval − time since the request. Example: answer after 1200 ms gives a 3800 ms
      // wait. An answer after 6000 ms gives −1000, which is clamped to an immediate retry.
      delay = locationRetryIntervalMs - elapsed;
      finalDelay = Math.max(delay, 0L);
      // Once the page is unbound the loop ends here, because no further message is posted.
      if (this.pendingAppDetail != null) {
        this.mHandler.sendEmptyMessageDelayed(100, finalDelay);
      }
    }
    else if ((this.pendingAppDetail != null) && (localBoolean != null) && (localBoolean.booleanValue()))
    {
      // Stores null for the app, removes any queued message 100 and sends the settings event with
      // 0. The app goes back to undecided after a failed request.
      updateLocationConfig(this.pendingAppDetail.appId, (Boolean)null);
    }
    LogUtil.debug("OpenApiEngine", "onLocationResult", "isLocationEnabled", localBoolean, "mLocationFailedCount", this.locationFailedCount, "error", paramInt, "reason", paramString, "delay", delay, "finalDelay", finalDelay);
  }
  
  /**
   * Turns notification 59 into event 100 for every registered listener. Other types are ignored.
   */
  @Override
  public void onObserve(int paramInt, NotificationInfo paramNotificationInfo)
  {
    switch (paramInt)
    {
    case 59: 
      LogUtil.debug("OpenApiEngine", "onObserve", "type", paramInt, "mWeworkNotificationListener", this.notificationListener);
      if (this.listenerHolder != null) {
        this.listenerHolder.notifyCallbacks(100, 0, 0, null, null);
      }
      break;
    default: 
      break;
    }
  }
  
  /**
   * Maps a built-in business id to its icon. 10007 and 10012 share an icon, as do 10017 and 10040.
   * Unknown ids get the default contact avatar. Example: 10041 gives the small work-log logo, and
   * 99 gives the avatar.
   */
  public static int getAppIconResId(int paramInt)
  {
    int i = R.drawable.contact_avatar_default;
    switch (paramInt)
    {
    case 10001: 
      return R.drawable.item_icon_announce;
    case 10004: 
      return R.drawable.item_icon_enterprise_mail;
    case 10007: 
    case 10012: 
      return R.drawable.item_icon_pstn;
    case 10011: 
      return R.drawable.item_icon_wx_attendance;
    case 10017: 
    case 10040: 
      return R.drawable.item_icon_entrance_approval;
    case 10031: 
      return R.drawable.item_icon_cloud_disk;
    case 10034: 
      return R.drawable.setting_main_item_bbs;
    case 10041: 
      return R.drawable.work_log_logo_small;
    case 10049: 
      return R.drawable.icon_calendar_big;
    default: 
      return i;
    }
  }
  
  /**
   * Apps with flag 64 become built-in items through buildSystemApp, which can return null for ids
   * it does not know. Other apps become web items: type 10000 when id is 1, otherwise 20000. Both
   * kinds then get the shared fields from the message, which override any set by the constructor.
   */
  public static AppInfo buildAppItem(WwOpenapi.WSNewCorpAppDetail paramWSNewCorpAppDetail)
  {
    String appName = StringUtils2.bytesToStringSafe(paramWSNewCorpAppDetail.name);
    String imageId = StringUtils2.bytesToStringSafe(paramWSNewCorpAppDetail.imgid);
    String description = StringUtils2.descToString(paramWSNewCorpAppDetail.desc);
    AppInfo localAppItem;
    if (AppUtils.hasFlag(paramWSNewCorpAppDetail.appFlag, 64L))
    {
      // The id is cast to int and the name is decoded without a fallback. An empty name makes
      // buildSystemApp use its resource title.
      localAppItem = buildSystemApp((int)paramWSNewCorpAppDetail.id, StringUtils.fromBytes(paramWSNewCorpAppDetail.name), paramWSNewCorpAppDetail.appOpen);
    }
    else
    {
      localAppItem = new AppInfo();
      if (1L == paramWSNewCorpAppDetail.id) {
        localAppItem.appType = 10000;
      } else {
        localAppItem.appType = 20000;
      }
      localAppItem.appName = appName;
      localAppItem.iconUrl = imageId;
      localAppItem.tips = description;
      localAppItem.isOpen = paramWSNewCorpAppDetail.appOpen;
      // Flag 2048 carries the mini-program data that openAppItem checks before anything else.
      if (AppUtils.hasFlag(paramWSNewCorpAppDetail.appFlag, 2048L)) {
        localAppItem.setWxaInfo(paramWSNewCorpAppDetail.wxaInfo);
      }
      // The home url is normalized first. A blank result is stored as "", which makes
      // openWebAppItem open the app's conversation instead of a page.
      String homeUrl = StringUtils2.toSafeString(UrlBuilder.normalizeUrl(StringUtils2.bytesToStringSafe(paramWSNewCorpAppDetail.homeInfo)));
      if (TextUtils.isEmpty(homeUrl)) {
        localAppItem.homeUrl = "";
      } else {
        localAppItem.homeUrl = homeUrl;
      }
    }
    // Needed because the built-in branch may return null. In that case null goes back to the
    // caller.
    if (localAppItem != null)
    {
      localAppItem.appId = paramWSNewCorpAppDetail.appId;
      localAppItem.setFlag(paramWSNewCorpAppDetail.appFlag);
      localAppItem.setGroupId(paramWSNewCorpAppDetail.groupid);
      localAppItem.setGroupOrder(paramWSNewCorpAppDetail.grouporder);
      localAppItem.setGroupName(paramWSNewCorpAppDetail.groupname);
      localAppItem.mobileUrl = StringUtils2.toSafeString(paramWSNewCorpAppDetail.urlMobile);
      localAppItem.openSendAuth = paramWSNewCorpAppDetail.openSendAuth;
      localAppItem.appOpenId = paramWSNewCorpAppDetail.appOpenId;
      if (localAppItem.isOpen) {
        LogUtil.log(Log.INFO, "OpenApiEngine", "update appitem, name: " + localAppItem.appName + ", groupName: " + localAppItem.getGroupName() + ", groupOrder: " + localAppItem.getGroupOrder() + ", groupIndex: " + localAppItem.getGroupIndex() + ", itemType: " + localAppItem.itemType);
      }
    }
    return localAppItem;
  }
  
  /**
   * Builds a built-in item for a known business id, with the configured name or a resource title
   * when the name is empty. 10012 is stored as type 10007. 10031 and 10034 also depend on
   * AppConfig flags. Any id without a case, such as 10017, gives null.
   */
  public static AppInfo buildSystemApp(int paramInt, String paramString, boolean paramBoolean)
  {
    LogUtil.log(Log.INFO, "OpenApiEngine", "buildSystemApp, businessId: " + paramInt + ", configName: " + paramString + ", isOpen" + paramBoolean);
    AppInfo localAppItem = null;
    int i = getAppIconResId(paramInt);
    switch (paramInt)
    {
    case 10001: 
      localAppItem = new AppInfo(10001, i, TextUtils.isEmpty(paramString) ? AppUtils.getString(R.string.announcement) : paramString, paramBoolean);
      break;
    case 10004: 
      localAppItem = new AppInfo(10004, i, TextUtils.isEmpty(paramString) ? AppUtils.getString(R.string.mail_title) : paramString, paramBoolean);
      break;
    case 10007: 
    case 10012: 
      localAppItem = new AppInfo(10007, i, TextUtils.isEmpty(paramString) ? AppUtils.getString(R.string.conversation_menu_pstn) : paramString, paramBoolean);
      break;
    case 10011: 
      localAppItem = new AppInfo(10011, i, TextUtils.isEmpty(paramString) ? AppUtils.getString(R.string.attendance_checkin_general) : paramString, paramBoolean);
      break;
    case 10031: 
      if (AppConfig.cloudDiskEnabled) {
        localAppItem = new AppInfo(10031, i, TextUtils.isEmpty(paramString) ? AppUtils.getString(R.string.cloud_disk_title) : paramString, paramBoolean);
      }
      break;
    case 10034: 
      if (AppConfig.colleagueBbsEnabled) {
        localAppItem = new AppInfo(10034, i, TextUtils.isEmpty(paramString) ? AppUtils.getString(R.string.colleague_post_list_title) : paramString, paramBoolean);
      }
      break;
    case 10040: 
      localAppItem = new AppInfo(10040, i, TextUtils.isEmpty(paramString) ? AppUtils.getString(R.string.workflow_apply_approval) : paramString, paramBoolean);
      break;
    case 10041: 
      localAppItem = new AppInfo(10041, i, TextUtils.isEmpty(paramString) ? AppUtils.getString(R.string.work_log_app_title) : paramString, paramBoolean);
      break;
    case 10049: 
      localAppItem = new AppInfo(10049, i, TextUtils.isEmpty(paramString) ? AppUtils.getString(R.string.calendar_schedule_assistant) : paramString, paramBoolean);
      break;
    default: 
      break;
    }
    return localAppItem;
  }
  
  /**
   * Returns null for empty data or a parse failure. The service is reached without a check, so
   * exceptions from the profile chain reach the caller.
   */
  public static WwOpenapi.WSNewCorpAppDetail getCachedNewCorpAppDetail(long paramLong)
  {
    byte[] arrayOfByte = Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().getOpenApiService().GetCachedNewOneCorpAppDetail(paramLong);
    if ((arrayOfByte == null) || (arrayOfByte.length <= 0)) {
      return null;
    }
    try
    {
      return WwOpenapi.WSNewCorpAppDetail.parseFrom(arrayOfByte);
    }
    catch (Exception localException) {}
    return null;
  }
  
  /**
   * Refreshes the database cache first and ignores its result. Only then, on the UI thread, does
   * it read the single app through fetchAppInfo, so the lookup sees the refreshed cache. A null
   * callback means nothing is requested.
   */
  public static void fetchAppInfoFromCache(final long paramLong, final AppItemCallback paramAppItemCallback)
  {
    if (paramAppItemCallback == null) {
      return;
    }
    Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().getOpenApiService().FetchAllCorpAppDetailListFromDBToCache(new GetAppDetailListCallback()
    {
      @Override
      public void onResult(int paramAnonymousInt, byte[][] paramAnonymousArrayOfByte)
      {
        LogUtil.debug("OpenApiEngine", "FetchAllCorpAppDetailListFromDBToCache end. callback\uff0c");
        ThreadUtils.runOnUiThread(new Runnable()
        {
          @Override
          public void run()
          {
            OpenApiEngine.fetchAppInfo(paramLong, paramAppItemCallback);
          }
        });
      }
    });
  }
  
  public static void fetchAppInfo(long paramLong, AppItemCallback paramAppItemCallback)
  {
    if (paramAppItemCallback == null) {
      return;
    }
    // A weak reference, so a callback owner that is gone by the time the data arrives is not kept
    // alive and is not called.
    final WeakReference<AppItemCallback> localWeakReference = new WeakReference<>(paramAppItemCallback);
    Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().getOpenApiService().GetNewOneCorpAppDetailByAppId(paramLong, new ICommonDataCallback()
    {
      @Override
      public void onResult(byte[] paramAnonymousArrayOfByte)
      {
        try
        {
          // The reference is read again at the call below. If it is cleared in between, that call
          // sees null.
          if ((localWeakReference != null) && (localWeakReference.get() != null))
          {
            AppInfo localAppItem;
            if ((paramAnonymousArrayOfByte != null) && (paramAnonymousArrayOfByte.length > 0))
            {
              localAppItem = OpenApiEngine.buildAppItem(WwOpenapi.WSNewCorpAppDetail.parseFrom(paramAnonymousArrayOfByte));
              LogUtil.debug("OpenApiEngine", "fetchAppInfo callback\uff0c", localAppItem != null ? Boolean.valueOf(localAppItem.isOpen) : null);
              // Apps that are not open are reported as null. Empty data also yields null. A parse
              // failure also yields null.
              if ((localAppItem != null) && (!localAppItem.isOpen)) {
                localAppItem = null;
              }
            }
            else
            {
              localAppItem = null;
            }
            localWeakReference.get().onAppItem(localAppItem);
          }
        }
        catch (InvalidProtocolBufferNanoException localInvalidProtocolBufferNanoException)
        {
          localInvalidProtocolBufferNanoException.printStackTrace();
          AppItemCallback localAppItemCallback = localWeakReference.get();
          if (localAppItemCallback != null) {
            localAppItemCallback.onAppItem(null);
          }
        }
      }
    });
  }
  
  /**
   * Looks only at visible apps and matches on detail id, not appId. The first match wins, and no
   * match gives null.
   */
  public static AppInfo getAppItemById(long paramLong)
  {
    WwOpenapi.WSNewCorpAppDetail localWSNewCorpAppDetail = null;
    Iterator<WwOpenapi.WSNewCorpAppDetail> localIterator = getVisibleCorpApps().iterator();
    while (localIterator.hasNext())
    {
      WwOpenapi.WSNewCorpAppDetail localDetail = localIterator.next();
      if ((localDetail != null) && (localDetail.id == paramLong))
      {
        localWSNewCorpAppDetail = localDetail;
        break;
      }
    }
    return localWSNewCorpAppDetail == null ? null : buildAppItem(localWSNewCorpAppDetail);
  }
  
  /**
   * An item with enabled mini-program data opens as a mini program: the corp main app through its
   * helper, anything else through AppBrandLauncher from the workspace scene. In both cases no
   * click report is made. Without that data, or when the data is null, the appType switch picks
   * the target, and an unknown type opens nothing.
   */
  public static void openAppItem(Activity paramActivity, AppInfo paramAppItem)
  {
    if (paramAppItem == null) {
      return;
    }
    if ((paramAppItem.hasWxaInfo()) && (!paramAppItem.isWxaDisabled()))
    {
      WwOpenapi.CorpAppWxaInfo localCorpAppWxaInfo = paramAppItem.getWxaInfo();
      if (localCorpAppWxaInfo != null)
      {
        String userName = StringUtils.fromBytes(localCorpAppWxaInfo.userName);
        String wxaAppId = StringUtils.fromBytes(localCorpAppWxaInfo.appid);
        String enterPath = StringUtils.fromBytes(localCorpAppWxaInfo.enterPath);
        int versionType = localCorpAppWxaInfo.versionType;
        int version = localCorpAppWxaInfo.version;
        if (AppBrandCorpMainAppHelper.isMyCorpMainApp(userName, wxaAppId))
        {
          AppBrandCorpMainAppHelper.launchMyCorpMainApp(paramActivity, "qy_profile").fail(new FailCallback()
          {
            @Override
            public void onFail(Object paramAnonymousObject)
            {
              // A failed launch is only logged. The user gets no other feedback, and there is no
              // fallback to the appType switch because the method has already returned.
              onLaunchFail((Void)paramAnonymousObject);
            }
            
            public void onLaunchFail(Void paramAnonymousVoid)
            {
              AppLog.warn("OpenApiEngine", "onItemClick launchMyCorpMainApp fail");
            }
          });
          return;
        }
        AppBrandLauncher.launch(paramActivity, userName, wxaAppId, enterPath, versionType, version, true, IdKey_78503230.FromScene.WORKSPACE, null);
        return;
      }
    }
    // Each known type clears its red point before opening. Type 10000 is keyed by thirdappid,
    // 20000 by appId, and built-in types by their own type.
    switch (paramAppItem.appType)
    {
    case 10000: 
      reportAppClick(paramAppItem.appType, paramAppItem.thirdappid);
      openJsWebApp(paramActivity, paramAppItem);
      break;
    case 10001: 
      reportAppClick(paramAppItem.appType, paramAppItem.appType);
      AnnouncementListActivity.start();
      break;
    case 10004: 
      reportAppClick(paramAppItem.appType, paramAppItem.appType);
      openEnterpriseApp(paramActivity, paramAppItem);
      break;
    case 10007: 
      reportAppClick(paramAppItem.appType, paramAppItem.appType);
      PstnCallLogListActivity.launch(paramActivity, false);
      break;
    case 10011: 
      reportAppClick(paramAppItem.appType, paramAppItem.appType);
      AppUtils.startActivitySafely(paramActivity, AttendanceActivity2.createIntent(paramActivity, new AttendanceActivity2.LaunchOptions()));
      break;
    case 10015: 
      reportAppClick(paramAppItem.appType, paramAppItem.appType);
      CustomerServiceIntroActivity.start(paramActivity);
      break;
    case 10018: 
      reportAppClick(paramAppItem.appType, paramAppItem.appType);
      ApplyVocationActivity.start(paramActivity);
      break;
    case 10019: 
      reportAppClick(paramAppItem.appType, paramAppItem.appType);
      ApplyExpenceActivity.start(paramActivity);
      break;
    case 10031: 
      reportAppClick(paramAppItem.appType, paramAppItem.appType);
      AppUtils.startActivitySafely(paramActivity, CloudDiskFragmentActivity.createIntent());
      break;
    case 10034: 
      reportAppClick(paramAppItem.appType, paramAppItem.appType);
      AppUtils.startActivitySafely(paramActivity, ColleaguePostListActivity.obtainIntent(0, null));
      break;
    case 10041: 
      reportAppClick(paramAppItem.appType, paramAppItem.appType);
      AppUtils.startActivitySafely(paramActivity, LogListActivity.newIntent(paramActivity, null));
      break;
    case 10040: 
      reportAppClick(paramAppItem.appType, paramAppItem.appType);
      openApprovalGroup(paramActivity, paramAppItem);
      break;
    case 10049: 
      reportAppClick(paramAppItem.appType, paramAppItem.appType);
      AppUtils.startActivitySafely(paramActivity, CalendarIndexActivity.createIntent(paramActivity));
      break;
    case 20000: 
      reportAppClick(paramAppItem.appType, paramAppItem.appId);
      openWebAppItem(paramActivity, paramAppItem);
      break;
    default: 
      break;
    }
    // Built-in types strictly between 10000 and 12000 also send an event with businessid set to
    // the type and event type 3. Example: 10041 sends businessid 10041. Types 10000 and 20000 are
    // excluded, and 20000 reports inside openWebAppItem instead.
    if ((paramAppItem.appType > 10000) && (paramAppItem.appType < 12000)) {
      reportAppEventFull(0L, paramAppItem.appType, "", 3, null, null);
    }
  }
  
  /**
   * Shows the app info page only when the mail is not bound and the user is logged in with a corp
   * id other than 1. Every other case goes to the mail verify or guide flow.
   */
  private static void openEnterpriseApp(Activity paramActivity, AppInfo paramAppItem)
  {
    UserInfo localUserInfo = AccountManager.getUserInfo(null);
    boolean bool = (AccountManager.isLoggedIn()) && (Application.getInstance().GetProfileManager().GetCurrentProfile().getCorpInfo().id != 1);
    if ((!localUserInfo.isMailBound()) && (bool)) {
      EnterpriseAppInfoActivity.launchAppInfo(paramActivity, paramAppItem);
    } else {
      MailAppUtil.showMailVerifyOrGuide(paramActivity, false, 1);
    }
  }
  
  /**
   * Reads every device contact on a worker thread and sends the result to the callback on the UI
   * thread. For each contact several Data queries fill a map with name parts, nickname, phones,
   * emails, organization and cities. Each map's toString is added to a list, and the list's
   * toString is the final text.
   */
  public static void loadContacts(final ContentResolver paramContentResolver, final ContactsCallback paramContactsCallback)
  {
    ThreadUtil.runOnWorkerThread(new Runnable()
    {
      @Override
      public void run()
      {
        Cursor localCursor = paramContentResolver.query(ContactsContract.Contacts.CONTENT_URI, null, null, null, null);
        ArrayList<String> localArrayList = new ArrayList<>();
        Map<String, String> localMap = new HashMap<>();
        // With no contacts, or a null cursor, the result is the text of an empty list.
        if ((localCursor != null) && (localCursor.moveToFirst())) {
          do
          {
            // One map is reused for every contact. Its text is captured at the end of each round,
            // so clearing it here does not affect entries already added.
            localMap.clear();
            String contactId = localCursor.getString(localCursor.getColumnIndex("_id"));
            Cursor nameCursor = paramContentResolver.query(ContactsContract.Data.CONTENT_URI, null, "contact_id = ? AND mimetype = ?", new String[] { contactId, "vnd.android.cursor.item/name" }, null);
            if (nameCursor.moveToFirst())
            {
              // data2, data5 and data3 are the given, middle and family name columns of the
              // structured-name row. The three keys are missing when a contact has no such row.
              String firstName = nameCursor.getString(nameCursor.getColumnIndex("data2"));
              String middleName = nameCursor.getString(nameCursor.getColumnIndex("data5"));
              String lastName = nameCursor.getString(nameCursor.getColumnIndex("data3"));
              localMap.put("firstName", StringUtils2.emptyIfNull(firstName));
              localMap.put("middleName", StringUtils2.emptyIfNull(middleName));
              localMap.put("lastName", StringUtils2.emptyIfNull(lastName));
            }
            nameCursor.close();
            Cursor nicknameCursor = paramContentResolver.query(ContactsContract.Data.CONTENT_URI, null, "contact_id = ? AND mimetype = ?", new String[] { contactId, "vnd.android.cursor.item/nickname" }, null);
            if (nicknameCursor.moveToFirst()) {
              // data1 of the nickname row. Unlike the name keys, nickName is always present and is
              // "" when there is no row.
              localMap.put("nickName", StringUtils2.emptyIfNull(nicknameCursor.getString(nicknameCursor.getColumnIndex("data1"))));
            } else {
              localMap.put("nickName", "");
            }
            nicknameCursor.close();
            ArrayList<String> phoneNumbers = new ArrayList<>();
            Cursor phoneCursor = paramContentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, "contact_id = ?", new String[] { contactId }, null);
            if (phoneCursor.moveToFirst()) {
              do
              {
                // Every number is kept. The value stored is the list's text, for example "[123,
                // 456]", or "[]" when there are none.
                phoneNumbers.add(phoneCursor.getString(phoneCursor.getColumnIndex("data1")));
              } while (phoneCursor.moveToNext());
            }
            phoneCursor.close();
            localMap.put("mobilePhoneNumber", phoneNumbers.toString());
            Cursor emailCursor = paramContentResolver.query(ContactsContract.CommonDataKinds.Email.CONTENT_URI, null, "contact_id = ?", new String[] { contactId }, null);
            ArrayList<String> emails = new ArrayList<>();
            if (emailCursor.moveToFirst()) {
              do
              {
                emails.add(emailCursor.getString(emailCursor.getColumnIndex("data1")));
              } while (emailCursor.moveToNext());
            }
            emailCursor.close();
            localMap.put("email", emails.toString());
            Cursor organizationCursor = paramContentResolver.query(ContactsContract.Data.CONTENT_URI, null, "contact_id = ? AND mimetype = ?", new String[] { contactId, "vnd.android.cursor.item/organization" }, null);
            if (organizationCursor.moveToFirst())
            {
              // data1, data4 and data5 of the organization row are the company, title and
              // department. The keys are missing when there is no such row.
              String organization = organizationCursor.getString(organizationCursor.getColumnIndex("data1"));
              String title = organizationCursor.getString(organizationCursor.getColumnIndex("data4"));
              String department = organizationCursor.getString(organizationCursor.getColumnIndex("data5"));
              localMap.put("organization", StringUtils2.emptyIfNull(organization));
              localMap.put("title", StringUtils2.emptyIfNull(title));
              localMap.put("department", StringUtils2.emptyIfNull(department));
            }
            organizationCursor.close();
            Cursor postalCursor = paramContentResolver.query(ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_URI, null, "contact_id = ?", new String[] { contactId }, null);
            ArrayList<String> cities = new ArrayList<>();
            if (postalCursor.moveToFirst()) {
              do
              {
                // data7 of each postal row is the city. A null city becomes "", so a list can hold
                // empty items.
                cities.add(StringUtils2.emptyIfNull(postalCursor.getString(postalCursor.getColumnIndex("data7"))));
              } while (postalCursor.moveToNext());
            }
            postalCursor.close();
            localMap.put("address", cities.toString());
            // HashMap gives no fixed key order, so the field order in each contact's text can
            // vary.
            localArrayList.add(localMap.toString());
          } while (localCursor.moveToNext());
        }
        if (localCursor != null) {
          localCursor.close();
        }
        // The text is built even when no callback is given, and the work is then thrown away.
        final String contactsText = localArrayList.toString();
        if (paramContactsCallback != null) {
          ThreadUtils.runOnUiThread(new Runnable()
          {
            @Override
            public void run()
            {
              paramContactsCallback.onContactsLoaded(contactsText);
            }
          });
        }
      }
    }, 0L);
  }
  
  /**
   * An item without a home url opens its conversation by appId and sends no event. Otherwise the
   * page opens with the item's openSendAuth flag, and event type 3 is then reported for the app.
   */
  private static void openWebAppItem(Activity paramActivity, AppInfo paramAppItem)
  {
    if (TextUtils.isEmpty(paramAppItem.homeUrl))
    {
      ConversationEngine.openConversationById(paramAppItem.appId);
      return;
    }
    openAppUrlWithFlag(paramAppItem.appName, paramAppItem.homeUrl, paramAppItem.appId, paramAppItem.openSendAuth);
    reportAppEvent(paramAppItem.appId, "", 3, null);
  }
  
  /**
   * Passes 1 when thirdappid is 1 and 0 otherwise. The url is built from the home url.
   */
  private static void openJsWebApp(Activity paramActivity, AppInfo paramAppItem)
  {
    int i = 1L == paramAppItem.thirdappid ? 1 : 0;
    JsWebActivity.startWebActivityForCommon(paramActivity, paramAppItem.appName, UrlBuilder.buildUrl(paramAppItem.homeUrl), i, true);
  }
  
  /**
   * A non-empty mobile url opens the workflow web page, and an empty one opens the native approval
   * group screen.
   */
  private static void openApprovalGroup(Activity paramActivity, AppInfo paramAppItem)
  {
    if (!TextUtils.isEmpty(paramAppItem.mobileUrl))
    {
      JsWebActivity.startWorkflowWebActivity(null, paramAppItem.mobileUrl, 0, null);
      return;
    }
    AppUtils.startActivitySafely(paramActivity, ApprovalGroupActivity.createIntent(paramActivity, new ApprovalGroupActivity.LaunchParams()));
  }
  
  /**
   * Clears and reports the red point, keyed by type. Example: type 20000 with id 42 gives
   * "rp.application.openapi.42". Type 10000 with thirdappid 7 gives "rp.application.third.7". Type
   * 10041 gives "rp.application.normal.10041".
   */
  private static void reportAppClick(int paramInt, long paramLong)
  {
    switch (paramInt)
    {
    case 10000: 
      SettingEngine.getInstance().clearRedPointsAndReport("rp.application.third." + paramLong);
      return;
    case 20000: 
      SettingEngine.getInstance().clearRedPointsAndReport("rp.application.openapi." + paramLong);
      return;
    default: 
      SettingEngine.getInstance().clearRedPointsAndReport("rp.application.normal." + paramInt);
      return;
    }
  }
  
  /**
   * Calls the service without the availability check, so a current profile and service are
   * required.
   */
  public static void GetOAuthCode(String paramString1, String paramString2, ICommonResultWithMessageCallback paramICommonResultWithMessageCallback)
  {
    getOpenApiService().GetOAuthCode(paramString1, paramString2, paramICommonResultWithMessageCallback);
  }
  
  /**
   * Gives "" for a null response, so logging never has to handle a missing response.
   */
  public static String toUrlActionJson(WwOpenapi.GetUrlActionCodeResp paramGetUrlActionCodeResp)
  {
    if (paramGetUrlActionCodeResp == null) {
      return "";
    }
    return StringUtils2.formatKeyValues("action", Integer.valueOf(paramGetUrlActionCodeResp.action), "url", paramGetUrlActionCodeResp.url);
  }
  
  /**
   * The raw type string is converted to a code type for the service. Only code 0 is parsed. For
   * any other code, or a parse failure, the callback gets a null response, but always the
   * service's original code, the type string and the url text.
   */
  public static void getUrlActionCode(final String paramString1, final String paramString2, final UrlActionCodeCallback paramUrlActionCodeCallback)
  {
    LogUtil.debug("OpenApiEngine", "GetUrlActionCode url", paramString1, "type", paramString2);
    getOpenApiService().GetUrlActionCode(StringUtils2.toSafeString(paramString1), ScanHelper.parseCodeType(paramString2), new ICommonResultDataCallback()
    {
      @Override
      public void onResult(int paramAnonymousInt, byte[] paramAnonymousArrayOfByte)
      {
        LogUtil.debug("OpenApiEngine", "GetUrlActionCode onResult errorCode", paramAnonymousInt, "data size", AppUtils.getLength(paramAnonymousArrayOfByte));
        WwOpenapi.GetUrlActionCodeResp localGetUrlActionCodeResp = null;
        switch (paramAnonymousInt)
        {
        case 0: 
          try
          {
            localGetUrlActionCodeResp = WwOpenapi.GetUrlActionCodeResp.parseFrom(paramAnonymousArrayOfByte);
            LogUtil.debug("OpenApiEngine", "GetUrlActionCode onResult resp", OpenApiEngine.toUrlActionJson(localGetUrlActionCodeResp));
          }
          catch (Exception localException)
          {
            LogUtil.warn("OpenApiEngine", "GetUrlActionCode onResult", localException);
          }
          break;
        default: 
          break;
        }
        if (paramUrlActionCodeCallback != null) {
          paramUrlActionCodeCallback.onUrlActionCode(paramAnonymousInt, paramString2, StringUtils2.toSafeString(paramString1), localGetUrlActionCodeResp);
        }
      }
    });
  }
  
  /**
   * A null or missing service gives an empty list. The flag is passed to the service unchanged.
   */
  public static List<WwOpenapi.WSNewCorpAppDetail> getCachedWeAppList(boolean paramBoolean)
  {
    List<WwOpenapi.WSNewCorpAppDetail> localArrayList = new ArrayList<>();
    if (getOpenApiService() != null)
    {
      byte[][] arrayOfByte = getOpenApiService().GetCachedWeAppList(paramBoolean);
      localArrayList.addAll(parseNewCorpAppDetails(arrayOfByte));
    }
    return localArrayList;
  }
  
  /**
   * Stat 2, a null detail or appId 0 count as out of scope.
   */
  public static boolean isAppNotInScope(WwOpenapi.WSNewCorpAppDetail paramWSNewCorpAppDetail)
  {
    return (paramWSNewCorpAppDetail == null) || (paramWSNewCorpAppDetail.appId == 0L) || (paramWSNewCorpAppDetail.stat == 2);
  }
  
  /**
   * Stat 3, a null detail or appId 0 count as closed.
   */
  public static boolean isAppClosed(WwOpenapi.WSNewCorpAppDetail paramWSNewCorpAppDetail)
  {
    return (paramWSNewCorpAppDetail == null) || (paramWSNewCorpAppDetail.appId == 0L) || (paramWSNewCorpAppDetail.stat == 3);
  }
  
  /**
   * Stat 1, a null detail or appId 0 count as deleted. For null or appId 0 all three checks agree.
   */
  public static boolean isAppDeleted(WwOpenapi.WSNewCorpAppDetail paramWSNewCorpAppDetail)
  {
    return (paramWSNewCorpAppDetail == null) || (paramWSNewCorpAppDetail.appId == 0L) || (paramWSNewCorpAppDetail.stat == 1);
  }
  
  /**
   * Continues only for a cached contact whose user is a conversation API account, and looks the
   * app up by that user's remote id. Success and error both go to navToAppDetail. On error the
   * detail is null, so the out-of-scope dialog appears.
   */
  public static void navToAppUser(final Activity paramActivity, long paramLong1, final long paramLong2)
  {
    ContactModels.ContactItem2 localContactItem2 = ConversationEngine.getInstance().getContactCacheEntry(paramLong1, paramLong2);
    if ((localContactItem2 == null) || (localContactItem2.getUser() == null) || (!localContactItem2.getUser().isConversationApi())) {
      return;
    }
    getOneCorpAppDetailByAppId(localContactItem2.getUser().getRemoteId(), new AppDetailCallback()
    {
      @Override
      public void onAppDetail(int paramAnonymousInt, WwOpenapi.WSNewCorpAppDetail paramAnonymousWSNewCorpAppDetail)
      {
        switch (paramAnonymousInt)
        {
        case 0: 
          OpenApiEngine.navToAppDetail(paramActivity, paramAnonymousWSNewCorpAppDetail, paramLong2);
          break;
        default: 
          OpenApiEngine.navToAppDetail(paramActivity, paramAnonymousWSNewCorpAppDetail, paramLong2);
          LogUtil.warn("OpenApiEngine", "onNavToAppUser errorCode:" + paramAnonymousInt + ",convId:" + paramLong2);
          break;
        }
      }
    });
  }
  
  /**
   * Checks in a fixed order: null detail, out of scope, closed, deleted. Each failure shows its
   * own dialog and stops. Only after these does it start the detail activity with request code
   * 100, and only when canOpenApp returns false.
   */
  public static void navToAppDetail(Activity paramActivity, WwOpenapi.WSNewCorpAppDetail paramWSNewCorpAppDetail, long paramLong)
  {
    if (paramWSNewCorpAppDetail == null)
    {
      LogUtil.warn("OpenApiEngine", "mAppDetail is null");
      DialogUtil.showConfirmDialog(paramActivity, null, AppUtils.getString(R.string.group_setting_app_notin_scope), AppUtils.getString(R.string.common_ok), null);
      return;
    }
    LogUtil.warn("OpenApiEngine", "app stat is :" + paramWSNewCorpAppDetail.stat);
    if (isAppNotInScope(paramWSNewCorpAppDetail))
    {
      DialogUtil.showConfirmDialog(paramActivity, null, AppUtils.getString(R.string.group_setting_app_notin_scope), AppUtils.getString(R.string.common_ok), null);
      return;
    }
    if (isAppClosed(paramWSNewCorpAppDetail))
    {
      DialogUtil.showConfirmDialog(paramActivity, null, AppUtils.getString(R.string.group_app_close_info), AppUtils.getString(R.string.common_ok), null);
      return;
    }
    if (isAppDeleted(paramWSNewCorpAppDetail))
    {
      DialogUtil.showConfirmDialog(paramActivity, null, AppUtils.getString(R.string.group_app_delete_info), AppUtils.getString(R.string.common_ok), null);
      return;
    }
    if (!getInstance().canOpenApp(paramActivity, paramLong))
    {
      String appName = StringUtils2.bytesToStringSafe(paramWSNewCorpAppDetail.name);
      String imageId = StringUtils2.bytesToStringSafe(paramWSNewCorpAppDetail.imgid);
      String description = StringUtils2.bytesToStringSafe(paramWSNewCorpAppDetail.desc);
      // The description is decoded with bytesToStringSafe here, while buildAppItem uses
      // descToString. The location flag from the message is passed on to the detail page.
      OpenApiDetailActivity.start(paramActivity, 100, paramWSNewCorpAppDetail.appId, appName, imageId, StringUtils2.bytesToStringSafe(paramWSNewCorpAppDetail.homeInfo), description, paramWSNewCorpAppDetail.reportLocFlag);
    }
  }
  
  /**
   * Returns false only when no service is available, and then the callback is never called. True
   * means the request was sent. The callback then gets 0 with the parsed detail, or 1 with null
   * when parsing fails.
   */
  public static boolean getOneCorpAppDetail(long paramLong, final AppDetailCallback paramAppDetailCallback)
  {
    if (getOpenApiService() == null) {
      return false;
    }
    getOpenApiService().GetOneCorpAppDetail(paramLong, new ICommonDataCallback()
    {
      @Override
      public void onResult(byte[] paramAnonymousArrayOfByte)
      {
        try
        {
          WwOpenapi.WSNewCorpAppDetail localWSNewCorpAppDetail = WwOpenapi.WSNewCorpAppDetail.parseFrom(paramAnonymousArrayOfByte);
          if (paramAppDetailCallback != null) {
            paramAppDetailCallback.onAppDetail(0, localWSNewCorpAppDetail);
          }
        }
        catch (Exception localException)
        {
          if (paramAppDetailCallback != null) {
            paramAppDetailCallback.onAppDetail(1, null);
          }
          LogUtil.warn("OpenApiEngine", "getOneCorpAppDetail", localException);
        }
      }
    });
    return true;
  }
  
  /**
   * The service call is always made on the UI thread. Callers on other threads are posted there,
   * and the service is looked up again when the post runs. Results are 0 with the detail, or 1
   * with null on a parse failure. With no service at entry, the callback is never called.
   */
  public static void getOneCorpAppDetailByAppId(final long paramLong, final AppDetailCallback paramAppDetailCallback)
  {
    if (getOpenApiService() == null) {
      return;
    }
    if (ThreadUtils.runningOnUiThread())
    {
      getOpenApiService().GetNewOneCorpAppDetailByAppId(paramLong, new ICommonDataCallback()
      {
        @Override
        public void onResult(byte[] paramAnonymousArrayOfByte)
        {
          try
          {
            WwOpenapi.WSNewCorpAppDetail localWSNewCorpAppDetail = WwOpenapi.WSNewCorpAppDetail.parseFrom(paramAnonymousArrayOfByte);
            LogUtil.debug("OpenApiEngine", "getOneCorpAppDetailByAppId", "id", localWSNewCorpAppDetail.id, "appId", localWSNewCorpAppDetail.appId);
            if (paramAppDetailCallback != null) {
              paramAppDetailCallback.onAppDetail(0, localWSNewCorpAppDetail);
            }
          }
          catch (Exception localException)
          {
            if (paramAppDetailCallback != null) {
              paramAppDetailCallback.onAppDetail(1, null);
            }
            LogUtil.warn("OpenApiEngine", "getOneCorpAppDetailByAppId", localException);
          }
        }
      });
      return;
    }
    ThreadUtils.postOnUiThread(new Runnable()
    {
      @Override
      public void run()
      {
        // On this posted path a parse failure also answers with code 1 and null.
        OpenApiEngine.getOpenApiService().GetNewOneCorpAppDetailByAppId(paramLong, new ICommonDataCallback()
        {
          @Override
          public void onResult(byte[] paramAnonymous2ArrayOfByte)
          {
            try
            {
              WwOpenapi.WSNewCorpAppDetail localWSNewCorpAppDetail = WwOpenapi.WSNewCorpAppDetail.parseFrom(paramAnonymous2ArrayOfByte);
              LogUtil.debug("OpenApiEngine", "getOneCorpAppDetailByAppId", "id", localWSNewCorpAppDetail.id, "appId", localWSNewCorpAppDetail.appId);
              if (paramAppDetailCallback != null) {
                paramAppDetailCallback.onAppDetail(0, localWSNewCorpAppDetail);
              }
            }
            catch (Exception localException)
            {
              if (paramAppDetailCallback != null) {
                paramAppDetailCallback.onAppDetail(1, null);
              }
              Log.w("OpenApiEngine", "getOneCorpAppDetailByAppId", localException);
            }
          }
        });
      }
    });
  }
  
  /**
   * Identifies an app for the arch-node transfers. ofCorpId leaves appid null.
   */
  public static final class AppKey
  {
    public String appid = null;
    public long corpid = 0L;
    
    public static AppKey ofAppIdAndCorpId(String paramString, long paramLong)
    {
      AppKey localAppKey = new AppKey();
      localAppKey.appid = paramString;
      localAppKey.corpid = paramLong;
      return localAppKey;
    }
    
    public static AppKey ofCorpId(long paramLong)
    {
      AppKey localAppKey = new AppKey();
      localAppKey.corpid = paramLong;
      return localAppKey;
    }
  }
  
  /**
   * Receives 0 with a parsed detail, or 1 with null when the data cannot be parsed.
   */
  public static abstract interface AppDetailCallback
  {
    public abstract void onAppDetail(int paramInt, WwOpenapi.WSNewCorpAppDetail paramWSNewCorpAppDetail);
  }
  
  /**
   * The list can be null: the empty-key search answers 1 with null.
   */
  public static abstract interface AppDetailListCallback
  {
    public abstract void onAppDetailList(int paramInt, List<WwOpenapi.WSCorpAppDetail> paramList);
  }
  
  /**
   * Receives null for an app that is missing, closed or unparsable.
   */
  public static abstract interface AppItemCallback
  {
    public abstract void onAppItem(AppInfo paramAppItem);
  }
  
  /**
   * Receives the text of the contact list, delivered on the UI thread.
   */
  public static abstract interface ContactsCallback
  {
    public abstract void onContactsLoaded(String paramString);
  }
  
  /**
   * The list can be null for an empty search key. A cache hit in getCorpAppGroups always comes
   * with code 0.
   */
  public static abstract interface NewAppDetailListCallback
  {
    public abstract void onNewAppDetailList(int paramInt, List<WwOpenapi.WSNewCorpAppDetail> paramList);
  }
  
  /**
   * Receives the service code, the raw type string, the url text and a response that is null
   * unless the code was 0 and parsing succeeded.
   */
  public static abstract interface UrlActionCodeCallback
  {
    public abstract void onUrlActionCode(int paramInt, String paramString1, String paramString2, WwOpenapi.GetUrlActionCodeResp paramGetUrlActionCodeResp);
  }
}
