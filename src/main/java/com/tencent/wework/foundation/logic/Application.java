/*
 * Acts as a process-wide singleton that loads native libraries, pushes debug flags and host
 * settings into native code, hands out lazily built managers, and forwards device and reporting
 * queries to an injected IWeworkServiceApi, returning fixed defaults when none is set. The static
 * encrypt, decrypt, encryptFile and decryptFile methods send group ids to MessageCipher and
 * pairwise ids to MessageCrypto, then return serialized Security messages whose status passes
 * through transferStatus. Pairwise session ids add a corp note id looked up in mUsers and
 * mIdCorpMap, which getGroupOutContactList fills. initSecuritySDK starts that fetch and registers
 * the contact observer so each successful sync refreshes both caches. initWeworkServiceEngine and
 * setApplicationContext should run before the first getInstance, because the constructor reads
 * both statics.
 */
package com.tencent.wework.foundation.logic;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.util.LongSparseArray;

import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.foundation.callback.IGetCorpListAndUserListCallback;
import com.tencent.wework.foundation.common.Check;
import com.tencent.wework.foundation.common.MessageNanoWrapper;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.GrandLogin;
import com.tencent.wework.foundation.model.pb.Security;
import com.tencent.wework.foundation.model.pb.WwConversation;
import com.tencent.wework.foundation.notification.NotificationInfo;
import com.tencent.wework.foundation.observer.IContactServiceObserver;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import oicq.wlogin_sdk.request.WtloginHelper;

import unnamed.AppUtils;
import unnamed.CryptoBuffer;
import unnamed.DebugFlags2;
import unnamed.DebugLog;
import unnamed.KeyStoreManager;
import unnamed.LogUtil;
import unnamed.MediaCryptoParams;
import unnamed.MessageCipher;
import unnamed.MessageCrypto;
import unnamed.Md5Util;
import unnamed.ThreadUtil;

public class Application
{
  /**
   * Runs once when the class is initialized, so this library is loaded before getInstance runs
   * init, which loads a second native library.
   */
  static
  {
    System.loadLibrary("ISlab-lib");
  }

  private static final int ERRFAILED = 1;
  private static final int ERRNEEDOAUTH = 6;
  private static final int ERRNONE = 0;
  /**
   * Holds the note id from the last config that initSecuritySDK parsed; stays null until then.
   */
  private static String NOTEID = null;
  private static final String SP_NAME = "ISLab";
  private static final String TAG = "Application";
  private static final String TEST_USER_ID = "8d7bc10c-301e-4444-88d0-42fc26632c10";
  /**
   * volatile makes the double-checked locking in getInstance publish a fully constructed instance
   * to other threads.
   */
  private static volatile Application sharedInstance = null;

  /**
   * Static so init can pass it to NetworkUtil.isWifi during construction; a context set after the
   * first getInstance is not seen by init.
   */
  private static Context mContext = null;
  /**
   * Every static forwarder below checks this for null and returns a fixed default or does nothing,
   * so calls before injection never throw here.
   */
  private static IWeworkServiceApi mApplicationApi = null;

  /**
   * Replaced as a whole by each successful getGroupOutContactList result; read through getmUsers,
   * which turns null into an empty array.
   */
  private User[] mUsers ;
  private ProfileManager mProfileManager = null;
  private SettingManager mSettingManager = null;
  private WtloginHelper mWtLoginHelper = null;
  private LoginConfigManager mLoginConfigManager = null;
  /**
   * Cache for getCorpId where 0 means not yet resolved; resetCorpId puts it back to 0.
   */
  private long mCorpid = 0;
  /**
   * Maps corp id to its brief info; getGroupOutContactList adds or overwrites entries and nothing
   * here removes them, and getSingleConversationSessionId reads gonganNoteid from it.
   */
  private LongSparseArray<GrandLogin.CorpBriefInfo> mIdCorpMap = new LongSparseArray<>();
  /**
   * initSecuritySDK registers this only when a current profile exists; only the sync-finished
   * callback does any work.
   */
  private IContactServiceObserver mContactServiceObserver = new IContactServiceObserver()
  {
    public void OnApplyUnReadCountChanged(int count)
    {
    }

    public void OnContactListUnradCountChanged(int count1, int count2, int count3)
    {
    }

    public void OnSyncContactFinish(int errCode, boolean success)
    {
      LogUtil.debug(TAG, "mContactServiceObserver->OnSyncContactFinish()", errCode, success);
      // A successful sync refetches users and corps so mUsers and mIdCorpMap follow the new
      // contact data.
      if (success)
        getGroupOutContactList();
    }
  };

  /**
   * Private so getInstance is the only way in, and init's native settings are therefore applied
   * once per process.
   */
  private Application()
  {
    init();
  }

  /**
   * Checks twice, once without the lock and once inside it, so concurrent first callers still
   * build only one instance.
   */
  public static Application getInstance()
  {
    if (sharedInstance == null)
    {
      synchronized (Application.class)
      {
        if (sharedInstance == null)
          sharedInstance = new Application();
      }
    }
    return sharedInstance;
  }

  public static void initWeworkServiceEngine(IWeworkServiceApi api)
  {
    mApplicationApi = api;
  }

  public static void setApplicationContext(Context applicationContext)
  {
    mContext = applicationContext;
  }

  public native void clearNetFlow(long time);

  public native byte[] base64Decode(byte[] data);

  public native String getAuthErrMsg();

  public native int getAuthType();

  public native long getNetFlow(int type, long time);

  public native boolean getUseDbEncrypt();

  public IWeworkServiceApi getWeworkServiceApi()
  {
    return mApplicationApi;
  }

  public native String getServerVersion();

  /**
   * Must run on the main thread. Log switches are set before nativeInitialize so native start-up
   * logging already follows them; the minimum level is set after, 0 in debug mode and 1 otherwise.
   */
  public void Initialize(Context context)
  {
    Check.ensureInMainThread();
    Util.SetAndroidLogIsOn(AppUtils.debugMode);
    Util.SetIsLogEncript(true);
    nativeInitialize(context);
    Util.SetMinLogLevel(AppUtils.debugMode ? 0 : 1);
  }

  public native boolean isSupportAudit();

  public native boolean isSupportHongBao();

  public native boolean isSupportVoip();

  public native boolean isSupportWxLogin();

  /**
   * Wraps the native handle once per instance. The lock adds a second guard even though the
   * main-thread check already serializes callers.
   */
  public ProfileManager GetProfileManager()
  {
    Check.ensureInMainThread();
    if (this.mProfileManager == null)
    {
      synchronized (Application.class)
      {
        if (this.mProfileManager == null)
          this.mProfileManager = new ProfileManager(nativeGetProfileManager());
      }
    }
    return this.mProfileManager;
  }

  public boolean CollectLogs(String path)
  {
    return nativeCollectLogs(path);
  }

  /**
   * Builds lazily with no lock and relies on the main-thread check for single construction; the
   * same pattern is used by GetLoginConfigManager.
   */
  public SettingManager GetSettingManager()
  {
    Check.ensureInMainThread();
    if (this.mSettingManager == null)
      this.mSettingManager = new SettingManager(nativeGetSettingManager());
    return this.mSettingManager;
  }

  /**
   * Uses AppUtils.appContext rather than the context given to setApplicationContext.
   */
  public WtloginHelper GetWtloginHelper()
  {
    Check.ensureInMainThread();
    if (this.mWtLoginHelper == null)
      this.mWtLoginHelper = new WtloginHelper(AppUtils.appContext);
    return this.mWtLoginHelper;
  }

  public LoginConfigManager GetLoginConfigManager()
  {
    Check.ensureInMainThread();
    if (this.mLoginConfigManager == null)
      this.mLoginConfigManager = new LoginConfigManager(nativeGetLoginConfigManager());
    return this.mLoginConfigManager;
  }

  /**
   * Like the other string forwarders below, yields an empty string instead of null when no api has
   * been injected.
   */
  public static String getDeviceId()
  {
    return mApplicationApi != null ? mApplicationApi.getDeviceId() : "";
  }

  public static String getAppVersion()
  {
    return mApplicationApi != null ? mApplicationApi.getAppVersion() : "";
  }

  public static String getDevice()
  {
    return mApplicationApi != null ? mApplicationApi.getDevice() : "";
  }

  public static String getDeviceType()
  {
    return mApplicationApi != null ? mApplicationApi.getDeviceType() : "";
  }

  public static String getModel()
  {
    return mApplicationApi != null ? mApplicationApi.getModel() : "";
  }

  public static String getLanguage()
  {
    return mApplicationApi != null ? mApplicationApi.getLanguage() : "";
  }

  public static String getManufaturer()
  {
    return mApplicationApi != null ? mApplicationApi.getManufaturer() : "";
  }

  public static String getOs()
  {
    return mApplicationApi != null ? mApplicationApi.getOs() : "";
  }

  public static String getWifiBssid()
  {
    return mApplicationApi != null ? mApplicationApi.getWifiBssid() : "";
  }

  /**
   * Returns -1 when no api is set, a value the forwarded call is not expected to produce.
   */
  public static int getNetType()
  {
    return mApplicationApi != null ? mApplicationApi.getNetType() : -1;
  }

  /**
   * The reporting forwarders silently drop the record when no api is set.
   */
  public static void addCommonRecordByVid(int cmid, String cpvar, String message)
  {
    if (mApplicationApi != null)
      mApplicationApi.addCommonRecordByVid(cmid, cpvar, message);
  }

  public static void addCommonRecordByVid2(int cmid, String cpvar, long aid, String message)
  {
    if (mApplicationApi != null)
      mApplicationApi.addCommonRecordByVid2(cmid, cpvar, aid, message);
  }

  public static void addOssLogInfo(String message)
  {
    if (mApplicationApi != null)
      mApplicationApi.addOssLogInfo(message);
  }

  public static void addMiniteErrorReport(int domain, String subDomain, int productID, String costTime, int failCode, String requestUrl, int pushID, int costTimeInt, int msgSize, String packageID)
  {
    if (mApplicationApi != null)
      mApplicationApi.addMiniteErrorReport(domain, subDomain, productID, costTime, failCode, requestUrl, pushID, costTimeInt, msgSize, packageID);
  }

  public static void addCommonRecordByGid(int cmid, String cpvar, String message)
  {
    if (mApplicationApi != null)
      mApplicationApi.addCommonRecordByGid(cmid, cpvar, message);
  }

  public static void addCommonRecordByCorpid(int cmid, String cpvar, String message)
  {
    if (mApplicationApi != null)
      mApplicationApi.addCommonRecordByCorpid(cmid, cpvar, message);
  }

  public static String getZipFileContent()
  {
    return mApplicationApi != null ? mApplicationApi.getZipFileContent() : "";
  }

  public static String createVideothumbnailPath(String videoPath)
  {
    return mApplicationApi != null ? mApplicationApi.createVideothumbnailPath(videoPath) : "";
  }

  public static String getVideoLocalPath(byte[] bytes, int VideoType)
  {
    return mApplicationApi != null ? mApplicationApi.getVideoLocalPath(bytes, VideoType) : "";
  }

  public static String createImageThumbnailPath(String imagePath)
  {
    return mApplicationApi != null ? mApplicationApi.createImageThumbnailPath(imagePath) : "";
  }

  public static String createImageMidthumbnailPath(String imagePath)
  {
    return mApplicationApi != null ? mApplicationApi.createImageMidthumbnailPath(imagePath) : "";
  }

  public static String getFileLocalPath(byte[] bytes, int FileType)
  {
    return mApplicationApi != null ? mApplicationApi.getFileLocalPath(bytes, FileType) : "";
  }

  public static String getMailServerConfigPath()
  {
    return mApplicationApi != null ? mApplicationApi.getMailServerConfigPath() : "";
  }

  public static void chatTaskDoUploadCdnBin(long requestId, boolean isHighPriority, String baseFullName, String baseThumbName, String disfuser, String key, String checkSum, int cdnType, long timeLen, String ext)
  {
    if (mApplicationApi != null)
      mApplicationApi.chatTaskDoUploadCdnBin(requestId, isHighPriority, baseFullName, baseThumbName, disfuser, key, checkSum, cdnType, timeLen, ext);
  }

  public static void chatTaskDoRenewCdnBin(long requestId, String disfuser, String[] fileIds, int[] appIds)
  {
    if (mApplicationApi != null)
      mApplicationApi.chatTaskDoRenewCdnBin(requestId, disfuser, fileIds, appIds);
  }

  public static String getConversationPhotoByRemoteId(long remoteId)
  {
    return mApplicationApi != null ? mApplicationApi.getConversationPhotoByRemoteId(remoteId) : "";
  }

  public static String getConversationNameByRemoteId(long remoteId)
  {
    return mApplicationApi != null ? mApplicationApi.getConversationNameByRemoteId(remoteId) : "";
  }

  /**
   * Returns null without an api; getCroupConversationSessionId reads a field of the conversation
   * from getConversationBySessionId, so a null there throws inside encrypt or decrypt, which catch
   * it.
   */
  public static WwConversation.Conversation getConversationByRemoteId(long remoteId)
  {

    return mApplicationApi != null ? mApplicationApi.getConversationByRemoteId(remoteId) : null;
  }

  public static WwConversation.Conversation getConversationBySessionId(String gid)
  {
    return mApplicationApi != null ? mApplicationApi.getConversationBySessionId(gid) : null;
  }

  public static void echoNetworkInfo(String network)
  {
    if (mApplicationApi != null)
      mApplicationApi.echoNetworkInfo(network);
  }

  public static boolean isAppForeground()
  {
    return mApplicationApi != null ? mApplicationApi.isAppForeground() : false;
  }

  public static boolean isPad()
  {
    return mApplicationApi != null ? mApplicationApi.isPad() : false;
  }

  public static String getPackageName()
  {
    return mApplicationApi != null ? mApplicationApi.getPackageName() : "";
  }

  /**
   * Defaults to 0 when no api is set.
   */
  public static int getPushType()
  {
    return mApplicationApi != null ? mApplicationApi.getPushType() : 0;
  }

  /**
   * Returns the cached id or scans the corp list for the entry whose vid equals the current
   * profile's vid. Example: corps {vid 5, corpid 100} and {vid 7, corpid 200} with getVid 7 caches
   * and returns 200. When nothing matches or anything throws, 0 is returned and, because 0 means
   * unresolved, the next call scans again.
   */
  public long getCorpId()
  {
    if (this.mCorpid != 0)
      return this.mCorpid;

    try
    {
      GrandLogin.CorpInfoList list = GetProfileManager().GetGrandProfileService().GetCorpInfoList();
      if ((list != null) && (list.corps != null))
      {
        GrandLogin.CorpBriefInfo[] corps = list.corps;
        int i = corps.length;
        for (int j = 0; ; j++)
        {
          if (j >= i)
            break;
          GrandLogin.CorpBriefInfo info = corps[j];
          // Entries with vid 0 are skipped, so the 0 that getVid returns when no profile exists
          // never matches a corp.
          if ((info != null) && (info.vid != 0L) && (info.vid == getVid()))
          {
            this.mCorpid = info.corpid;
            break;
          }
        }
      }
    }
    catch (Throwable e)
    {
    }

    LogUtil.debug(TAG, "getCorpId ", Long.valueOf(this.mCorpid));
    return this.mCorpid;
  }

  /**
   * Makes the next getCorpId call rescan the corp list instead of using the cached id.
   */
  public void resetCorpId()
  {
    this.mCorpid = 0;
  }

  /**
   * Goes through GetProfileManager, so it must be called on the main thread; returns 0 when there
   * is no current profile.
   */
  public long getVid()
  {
    if (GetProfileManager().checkCurrentProfileExist())
      return GetProfileManager().GetCurrentProfile().vid();
    return 0L;
  }

  /**
   * Loads the framework library before any native setter is called, then applies DebugFlags2
   * switches, the network type (1 for Wi-Fi, 2 otherwise), app name and host values; the injected
   * api is told last, after native state is ready.
   */
  private void init()
  {
    System.loadLibrary("wework_framework");
    MessageEncryptService.setEncryptLocalSwitch(DebugFlags2.encryptLocalSwitch, false);
    MessageEncryptService.setForceThirdEncryptFalied(DebugFlags2.forceThirdEncryptFailed);
    setDebugNetwork(DebugFlags2.debugNetwork);
    setCdnMode(DebugFlags2.cdnMode);
    setImageCdnMode(DebugFlags2.imageCdnMode);
    setVideoFullCdnMode(DebugFlags2.videoFullCdnMode);
    setWWftnMode(DebugFlags2.wwFtnMode);
    setDefaultMailConfigClose(DebugFlags2.defaultMailConfigClose);
    setVirtualCorpEnable(DebugFlags2.virtualCorpEnable);
    setNetWorkType(NetworkUtil.isWifi(mContext) ? 1 : 2);
    nativeSetAppName(AppUtils.APP_NAME);
    nativeSetHostPort(AppUtils.sessionKey, AppUtils.launchCount, AppUtils.serverHost, AppUtils.bootCount);
    if (mApplicationApi != null)
      mApplicationApi.initServiceEngine();
  }

  public native byte[] nativeAesEncode(byte[] data, byte[] key);

  public native void nativeDebugSetContinusReceipt(int value);

  public native void nativeDebugSetForceReceipt(int value);

  public native long nativeGetDebugCorpId();

  public native String nativeGetShortHost();

  public native int nativeGetShortPort();

  public native String nativeGetValidUrl(String url);

  public native void nativeInitSetSupportDepartmentNewMode(boolean enable);

  public native int nativeIsDebugContinusReceipt();

  public native int nativeIsDebugForceReceipt();

  public native void nativeSetDebugCorpId(long corpId);

  public native NotificationInfo parseMsgPushData(byte[] data);

  public native void setCdnMode(boolean enable);

  public native void setDebugNetwork(boolean enable);

  public native void setDefaultMailConfigClose(boolean close);

  public native void setEnableMulti(boolean enable);

  public native void setImageCdnMode(boolean enable);

  public native void setNetWorkChanged(boolean isConnected, boolean isWifi);

  public native boolean setNetWorkType(int type);

  public native void setNewLoginMode(boolean enable);

  public native void setUseDbEncrypt(boolean enable);

  public native void setVideoFullCdnMode(boolean enable);

  public native void setVirtualCorpEnable(boolean enable);

  public native void setWWftnMode(boolean enable);

  public native void testHotfixNativeCrash(boolean enable);

  /**
   * Never returns null, so callers can read length and loop without a check.
   */
  public User[] getmUsers(){
    if(mUsers == null)
      return new User[]{};
    return mUsers;
  }
  /**
   * 获得用户集合，
   */
  public void getGroupOutContactList()
  {
    // The result arrives through the callback. A non-zero errCode, null data or null users leaves
    // both caches unchanged; otherwise mUsers is replaced even if the corp list fails to parse.
    ContactService.getService().GetCorpInfoListAndUserList(new IGetCorpListAndUserListCallback()
    {
      public void onResult(int errCode, byte[] data, User[] users)
      {
        LogUtil.debug(Application.TAG, "getGroupOutContactList()->onResult():", errCode, data != null, users == null ? "null" : Integer.valueOf(users.length));
        if ((errCode == 0) && (data != null) && (users != null))
        {
          GrandLogin.CorpInfoList list = GrandProfileService.parseCorpInfoList(data);
          mUsers = users;
          if (list != null)
          {
            GrandLogin.CorpBriefInfo[] corps = list.corps;
            int i = corps.length;
            for (int j = 0; j < i; j++)
            {
              GrandLogin.CorpBriefInfo b = corps[j];
              // Keyed by corpid, so a later entry with the same corpid overwrites an earlier one.
              mIdCorpMap.put(b.corpid, b);
            }
          }
        }
      }
    });
  }


  /**
   * Parses args as a Security.SecurityConfig. Null args or a parse failure returns 1 without
   * touching the key store; otherwise initAccount runs with the config's authcode and noteid and
   * the method returns 0 on true and 1 on false. The main-thread work below is scheduled in both
   * of those cases.
   */
  public static int initSecuritySDK(byte[] args)
  {
    Security.SecurityConfig config = null;

    if (args != null)
      try
      {
        config = Security.SecurityConfig.parseFrom(args);
      }
      catch (Exception e)
      {
        LogUtil.logWithThrowable(Log.INFO, "Application", "initSecuritySDK",e);
      }
    if (config == null)
      return 1;

    boolean ret = KeyStoreManager.initAccount(AppUtils.appContext,config.authcode,config.noteid);
    NOTEID = config.noteid;
    DebugLog.info("Application", "initSecuritySDK: " + ret + ", noteid: "+config.noteid);

    // Posted to the main thread because GetProfileManager and the managers it reaches require it.
    ThreadUtil.runOnMainThread(new Runnable()
    {
      public void run()
      {
        Application.getInstance().getGroupOutContactList();
        if (Application.getInstance().GetProfileManager().checkCurrentProfileExist())
          ContactService.getService().addContactServiceObserver(Application.getInstance().mContactServiceObserver);
      }
    });
    return ret?0:1;
  }

  /**
   * A gid with no underscore counts as a group: "room1" is a group and "alice_bob" is pairwise. A
   * null gid throws, which encrypt and decrypt catch.
   */
  private static boolean isGroup(String gid)
  {
    return !gid.contains("_");
  }

  /**
   * Returns a serialized Security.Message whose payload is the cipher output as Base64 text. If
   * anything throws, the message goes out with status 1.
   */
  public static byte[] encrypt(String gid, byte[] data)
  {
    Security.Message message = new Security.Message();
    // Starts as 1 so any exception below leaves a failure status in the returned message.
    message.status = 1;

    try
    {
      CryptoBuffer buffer = new CryptoBuffer(2,data);
      if (isGroup(gid))
        buffer = MessageCipher.encryptMessage(buffer, getCroupConversationSessionId(gid));
      else
        buffer = MessageCrypto.encryptP2pMessage(buffer, getSingleConversationSessionId(gid));

      // Flag 2 is Base64.NO_WRAP, so the text has no line breaks; decrypt decodes with the same
      // flag.
      String base64 = Base64.encodeToString(buffer.getData(),2);
      message.status = transferStatus(buffer.getStatus());
      message.message = base64.getBytes();
      DebugLog.info("Application", "encrypt, input: " + data.length + ", msg.message: " + message.message.length);
    }
    catch (Throwable e)
    {
      LogUtil.logWithThrowable(Log.ERROR, "Application", "encrypt", e);
    }
    return MessageNanoWrapper.toByteArray(message);
  }

  /**
   * Uses the conversation's gonganRoomid when it is non-empty and otherwise the gid itself.
   */
  private static String getCroupConversationSessionId(String gid)
  {
    String groupSessionId = getConversationBySessionId(gid).gonganRoomid;
    if (!TextUtils.isEmpty(groupSessionId))
      return groupSessionId;
    return gid;
  }

  /**
   * Blocks the caller for up to 3 seconds while the main thread finds the other account. Example:
   * gid "alice_bob", login acctid "alice", a user named "bob" in corp 100, and
   * mIdCorpMap[100].gonganNoteid "N" give "bobN@tjim"; without a matching user the result is
   * "bob@tjim"; when every part equals the login acctid it falls back to the gid, giving
   * "alice_alice@tjim".
   */
  private static String getSingleConversationSessionId(String gid)
  {
    CountDownLatch latch = new CountDownLatch(1);
    // A one-element array lets the runnable hand back its result; countDown before await returning
    // makes that write visible to this thread.
    final String[] otherAcctid = new String[1];
    final String sessionId = gid;
    // Looks up the other party's account id (plus its corp note id) on the main thread
    ThreadUtil.runOnMainThread(new Runnable()
    {
      public void run()
      {
        final User u = Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetDepartmentService().LoginUser();
        String[] users = sessionId.split("_");
        // If the gid has more than two parts, the last one that differs from the login acctid
        // wins.
        for (String user : users)
        {

          if (!user.equals(u.getInfo().acctid)) {
            otherAcctid[0] = user;
          }
        }
        User[] allUsers = Application.getInstance().getmUsers();
        int i = allUsers.length;
        for (int j = 0; j < i; j++)
        {
          User user = allUsers[j];
          // Matches on getName against the account id split from the gid.
          if (user.getName().equals(otherAcctid[0]))
          {
            otherAcctid[0] = (otherAcctid[0] + Application.getInstance().mIdCorpMap.get(user.getCorpId()).gonganNoteid);
          }
        }
        latch.countDown();
      }
    });
    try
    {
      // If the lookup does not complete in time, the call fails instead of using a partial result.
      if (!latch.await(3, TimeUnit.SECONDS))
        throw new IllegalStateException("session id lookup did not complete");
    }
    catch (InterruptedException e)
    {
      Thread.currentThread().interrupt();
      throw new IllegalStateException("session id lookup interrupted", e);
    }
    // An empty result keeps the original gid as the base of the session id.
    if (!TextUtils.isEmpty(otherAcctid[0])) {
      gid = otherAcctid[0];
    }

    DebugLog.info("Application", "singleConversationSessionId: " + gid);
    return gid + "@tjim";
  }

  /**
   * Expects Base64 text such as encrypt's payload and returns the raw plaintext bytes, not Base64.
   * An empty gid, null data or empty data returns status 1 with an empty payload before any
   * lookup.
   */
  public static byte[] decrypt(String gid, byte[] data)
  {
    Security.Message message = new Security.Message();
    message.status = 1;
    try
    {
      if ((TextUtils.isEmpty(gid)) || (data == null) || (data.length == 0))
      {
        message.status = 1;
        message.message = new byte['\000'];
        return MessageNanoWrapper.toByteArray(message);
      }
      byte[] decBase64Bytes = Base64.decode(data,2);
      CryptoBuffer cryptoBuffer = new CryptoBuffer(0,decBase64Bytes);
      if (isGroup(gid))
        cryptoBuffer = MessageCipher.decryptMessage(cryptoBuffer, getCroupConversationSessionId(gid));
      else
        cryptoBuffer = MessageCrypto.decryptP2pMessage(cryptoBuffer, getSingleConversationSessionId(gid));

      message.status = transferStatus(cryptoBuffer.getStatus());

      // Substitutes an empty array so the serialized message always carries a non-null payload.
      message.message = (cryptoBuffer.getData() == null ? new byte[0] : cryptoBuffer.getData());

      DebugLog.info("Application", "decrypt, input: " + data.length + ", msg.message: " + message.message.length);
    }
    catch (Throwable e)
    {
      LogUtil.logWithThrowable(Log.ERROR, "Application", "decrypt", e);
    }
    return MessageNanoWrapper.toByteArray(message);
  }

  /**
   * Maps cipher statuses 1 and 5 to 0 and passes every other value through, e.g. 5 becomes 0 and 3
   * stays 3. So a status of 1 in a returned message can only come from a default or early exit,
   * not from the cipher.
   */
  private static int transferStatus(int status)
  {
    if ((status == 1) || (status == 5))
      status = 0;
    return status;
  }

  /**
   * Works on source and destination paths as lists and returns the keyInfo the cipher writes into
   * params, which decryptFile later takes as input. Null arrays throw and are caught, giving
   * status 1 with empty keyInfo.
   */
  public static byte[] encryptFile(String gid, String[] srcPaths, String[] destPaths)
  {
    Security.MediaMessage message = newMediaMessage();
    try
    {
      List<String> srcStrings = Arrays.asList(srcPaths);
      List<String> destStrings = Arrays.asList(destPaths);
      MediaCryptoParams params = new MediaCryptoParams(srcStrings, destStrings, null, 2);
      if (isGroup(gid))
        message.status = MessageCipher.encryptFiles(params, getCroupConversationSessionId(gid));
      else
        message.status = MessageCrypto.encryptFiles(params, getSingleConversationSessionId(gid));

      // Logs MD5 hashes of only the first source and destination file, using the raw status before
      // mapping.
      if ((srcPaths.length > 0) && (destPaths.length > 0))
      {
        String srcMd5 = Md5Util.getMD5(new File(srcPaths[0]));
        String destMd5 = Md5Util.getMD5(new File(destPaths[0]));
        LogUtil.log(Log.INFO, "Application", "encryptFile, status: " + message.status + "\n" + srcPaths[0] + ": " + srcMd5 + "\n" + destPaths[0] + ": " + destMd5);
      }
      message.status = transferStatus(message.status);
      message.keyInfo = params.keyInfo;
    }
    catch (Throwable e)
    {
      LogUtil.logWithThrowable(Log.ERROR, "Application", "encryptFile",e);
    }
    // Guards against the cipher leaving keyInfo null, so the serialized message always has a
    // non-null field.
    if (message.keyInfo == null)
      message.keyInfo = new byte[0];
    return MessageNanoWrapper.toByteArray(message);
  }

  /**
   * Starts every media message in the failure state with empty keyInfo, so an early exception
   * still gives a well-formed result.
   */
  private static Security.MediaMessage newMediaMessage()
  {
    Security.MediaMessage message = new Security.MediaMessage();
    message.status = 1;
    message.keyInfo = new byte['\000'];
    return message;
  }

  /**
   * Decrypts one file using keyInfo from an earlier encryptFile. The returned keyInfo stays the
   * empty array that newMediaMessage sets, since nothing here assigns it.
   */
  public static byte[] decryptFile(String gid, String srcPath, byte[] keyInfo, String destPath , String errCode)
  {
    Security.MediaMessage message = newMediaMessage();
    try
    {
      List<String> srcPaths = new ArrayList<String>();
      srcPaths.add(srcPath);
      List<String> destPaths = new ArrayList<String>();
      destPaths.add(destPath);
      MediaCryptoParams params = new MediaCryptoParams(srcPaths, destPaths, keyInfo, 0);
      if (isGroup(gid))
        message.status = MessageCipher.decryptFiles(params, getCroupConversationSessionId(gid));
      else
        message.status = MessageCrypto.decryptFiles(params, getSingleConversationSessionId(gid));

      // Hashes are only logged; they are read after the cipher has written destPath.
      String srcMd5 = Md5Util.getMD5(new File(srcPath));
      String destMd5 = Md5Util.getMD5(new File(destPath));
      LogUtil.log(Log.INFO, "Application", "decryptFile, status: " + message.status + "\n" + srcPath + ": " + srcMd5 + "\n" + destPath + ": " + destMd5);
      message.status = transferStatus(message.status);
    }
    catch (Throwable e)
    {
      LogUtil.logWithThrowable(Log.ERROR, "Application", "decryptFile", e);
    }
    if (message.keyInfo == null)
      message.keyInfo = new byte['\000'];
    return MessageNanoWrapper.toByteArray(message);
  }

  /**
   * Decrypts oldKeyInfo under fromGid and encrypts the recovered payload under toGid, returning
   * encrypt's serialized message. oldKeyInfo therefore has to be Base64 text of the kind encrypt
   * produces.
   */
  public static byte[] transformKey(String fromGid, String toGid, String keyFile, byte[] oldKeyInfo, byte[] newKeyInfo, String cryType)
  {
    byte[] bytes = decrypt(fromGid, oldKeyInfo);
    Security.Message message = null;
    if (bytes != null)
      try
      {
        message = Security.Message.parseFrom(bytes);
      }
      catch (Exception e)
      {
      }
    return encrypt(toGid, message.message);
  }

  private native boolean nativeCollectLogs(String path);

  private native long nativeGetLoginConfigManager();

  /**
   * Returns the native handle that GetProfileManager wraps once per instance; the other manager
   * getters wrap their handles the same way.
   */
  private native long nativeGetProfileManager();

  private native long nativeGetSettingManager();

  /**
   * Called by Initialize after the log switches are set.
   */
  private native void nativeInitialize(Object context);

  private native void nativeSetAppName(String appName);

  private native void nativeSetHostPort(String host, int port, String shortHost, int shortPort);
}
