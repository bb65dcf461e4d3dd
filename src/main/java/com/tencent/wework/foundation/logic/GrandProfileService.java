/*
 * Bridges Java callers to a native login, corp-management and image-upload engine reached through
 * a native handle. Most methods serialize protobuf nano arguments with MessageNano.toByteArray and
 * pass them, with mNativeHandle, to a private native method, leaving the outcome to the supplied
 * callback. Methods that return data parse native bytes through static helpers, which yield null
 * for null or unparsable input. uploadImage builds a sequential batch on top of the single-file
 * native upload, using an Action together with a queue, a per-batch URL cache and a result list,
 * and reports through IBatchUploadImageCallback. DebugFlags2.localMode makes corp-list reads and
 * refreshes use the current profile instead of native storage.
 */
package com.tencent.wework.foundation.logic;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.foundation.callback.ICommitWorkCardCallback;
import com.tencent.wework.foundation.callback.ICommonLoginCallback;
import com.tencent.wework.foundation.callback.ICommonResultCallback;
import com.tencent.wework.foundation.callback.ICreateCorpInfoCallback;
import com.tencent.wework.foundation.callback.ICreateRealCorpCallback;
import com.tencent.wework.foundation.callback.IGetCorpInfoListCallback;
import com.tencent.wework.foundation.callback.IGetCorpInfoListCommonCallback;
import com.tencent.wework.foundation.callback.IInitVirtualCorpCallback;
import com.tencent.wework.foundation.callback.ILoginCallback;
import com.tencent.wework.foundation.callback.ILogoutCallback;
import com.tencent.wework.foundation.callback.IUploadImageCallback;
import com.tencent.wework.foundation.common.Check;
import com.tencent.wework.foundation.common.NativeHandleHolder;
import com.tencent.wework.foundation.model.pb.Common;
import com.tencent.wework.foundation.model.pb.GrandLogin;
import com.tencent.wework.foundation.utils.Action;

import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

import unnamed.DebugFlags2;
import unnamed.LogUtil;
import unnamed.ProtoMessages;
import unnamed.StringUtil3;

public class GrandProfileService extends NativeHandleHolder
{
  private static final String TAG = "GrandProfileService";
  
  /**
   * Keeps the handle in the inherited mNativeHandle field, which most instance methods pass as the
   * first argument to their native call.
   */
  protected GrandProfileService(long handle)
  {
    this.mNativeHandle = handle;
  }
  
  /**
   * Reaches the instance through the Application singleton's profile manager instead of building
   * one, so callers get whatever instance that manager holds.
   */
  public static GrandProfileService getService()
  {
    return Application.getInstance().GetProfileManager().GetGrandProfileService();
  }
  
  /**
   * Stops at the first failed upload, because it passes true for stopOnError.
   */
  public Action uploadImage(final String[] paths, final IBatchUploadImageCallback batchUploadImageCallback)
  {
    return uploadImage(paths, batchUploadImageCallback, true);
  }
  
  /**
   * Uploads each path in order through one Action and returns it. Returns null when nothing is
   * started. When stopOnError is true, the first nonzero error code ends the batch. When it is
   * false, every path is tried and any error is reported once at the end. Example with paths "p1",
   * an http-prefixed URL, then "p1" again: "p1" is uploaded once natively, the URL is reported as
   * is, and the second "p1" reuses the first result. That gives three results from one native
   * upload.
   */
  public Action uploadImage(final String[] paths, final IBatchUploadImageCallback batchUploadImageCallback, final boolean stopOnError)
  {
    // Without a callback there is nowhere to report to, so nothing is uploaded and null is
    // returned.
    if (batchUploadImageCallback == null) {
      return null;
    }
    // A null or empty batch completes at once, passing the same empty array as both paths and
    // URLs, and no Action is created.
    if ((paths == null) || (paths.length == 0))
    {
      String[] arrayOfString = new String[0];
      batchUploadImageCallback.onComplete(arrayOfString, arrayOfString);
      return null;
    }
    // State shared by the anonymous Action and its callbacks. pending holds the paths not yet
    // taken. uploadedUrls maps a path to the URL it succeeded with, so repeats skip the native
    // upload. results gets one entry per processed path, in processing order.
    final Queue pending = new ArrayDeque(Arrays.asList(paths));
    final HashMap uploadedUrls = new HashMap();
    final LinkedList results = new LinkedList();
    Action action = new Action()
    {
      @Override
      protected boolean hasNext()
      {
        // Stops when the queue is drained or when results already has one entry per input path. A
        // stopOnError failure ends the batch separately, through kill() and a direct onComplete()
        // call.
        return (!pending.isEmpty()) && (results.size() < paths.length);
      }
      
      @Override
      protected void onComplete()
      {
        LogUtil.warn("GrandProfileService", "uploadImage onComplete");
        // Any nonzero code, even one recorded while stopOnError is false, turns completion into
        // onError. onError receives every result recorded so far.
        if (GrandProfileService.UploadImageResult.getFirstErrorCode(results) != 0)
        {
          // The per-path codes are in the results.
          batchUploadImageCallback.onError(GrandProfileService.IBatchUploadImageCallback.UPLOAD_FAIL, (GrandProfileService.UploadImageResult[])results.toArray(new GrandProfileService.UploadImageResult[results.size()]));
          return;
        }
        // The input paths and the result URLs line up index by index, because next() is only
        // called after a result is added, so results follow polling order with one entry per path.
        batchUploadImageCallback.onComplete(paths, GrandProfileService.UploadImageResult.toArray(results));
      }
      
      @Override
      protected void onNext()
      {
        // poll returns null once the queue is empty; in that case nothing is recorded and next()
        // is called.
        final String path = (String)pending.poll();
        LogUtil.warn("GrandProfileService", new Object[] { "uploadImage onNext, url=", path, " already size=", Integer.valueOf(results.size()) });
        if (path == null)
        {
          next();
          return;
        }
        IUploadImageCallback uploadCallback = new IUploadImageCallback()
        {
          @Override
          public void onResult(int errorCode, String url)
          {
            LogUtil.warn("GrandProfileService", new Object[] { "uploadImage callback errorcode=", Integer.valueOf(errorCode), " url=", url });
            // Only a success with a non-empty URL is cached, so a path that failed is uploaded
            // again if it appears later in the batch.
            if ((errorCode == 0) && (!StringUtil3.isEmpty(url))) {
              uploadedUrls.put(path, url);
            }
            GrandProfileService.UploadImageResult result = new GrandProfileService.UploadImageResult();
            result.path = path;
            result.errorcode = errorCode;
            result.url = url;
            // The result is added before the stopOnError check, so the failing entry is part of
            // what onError receives.
            results.add(result);
            if ((errorCode != 0) && (stopOnError))
            {
              LogUtil.warn("GrandProfileService", new Object[] { "uploadImage onError errorcode=", Integer.valueOf(errorCode), " url=", url });
              // This branch never calls next(), so the paths still queued get no result entry.
              // With stopOnError false, the loop continues through next() and the error only
              // surfaces in onComplete.
              kill();
              onComplete();
              return;
            }
            next();
          }
        };
        // Any path whose text starts with "http", https included, counts as already uploaded. It
        // goes straight to the callback with code 0 and itself as the URL, which also caches it.
        if (path.startsWith("http"))
        {
          uploadCallback.onResult(0, path);
          return;
        }
        // A path that succeeded earlier in this batch reuses its cached URL at once. Otherwise the
        // native upload starts, and its callback carries the batch on.
        String cachedUrl = (String)uploadedUrls.get(path);
        if (cachedUrl != null) {
          uploadCallback.onResult(0, cachedUrl);
        } else {
          GrandProfileService.this.nativeUploadImage(GrandProfileService.this.mNativeHandle, path, uploadCallback);
        }
      }
    };
    // The Action is started before it is returned, so the caller receives one that is already
    // running.
    action.run();
    return action;
  }
  
  /**
   * Both strings and the callback go straight to native code along with the handle.
   */
  public void LoginByWxCode(String paramString1, String paramString2, ILoginCallback loginCallback)
  {
    nativeLoginByWxCode(this.mNativeHandle, paramString1, paramString2, loginCallback);
  }
  
  /**
   * Returns null for null bytes or any parse exception; unlike parseCorpInfoList, nothing is
   * logged.
   */
  public static GrandLogin.WxInfo parseWxInfo(byte[] data)
  {
    if (data == null) {
      return null;
    }
    try
    {
      return GrandLogin.WxInfo.parseFrom(data);
    }
    catch (Exception ignored) {}
    return null;
  }
  
  /**
   * Used by GetCorpInfoList and GetSidCorpInfoList. Null input or a parse failure yields null, and
   * the failure is logged with the exception message.
   */
  public static GrandLogin.CorpInfoList parseCorpInfoList(byte[] data)
  {
    if (data == null) {
      return null;
    }
    try
    {
      return GrandLogin.CorpInfoList.parseFrom(data);
    }
    catch (Exception e)
    {
      LogUtil.warn("GrandProfileService", new Object[] { "CorpInfoList.parseFrom", e.getMessage() });
    }
    return null;
  }
  
  /**
   * Same contract as the other parse helpers: null in, or a failed parse, gives null, with the
   * failure logged.
   */
  public static ProtoMessages.ProfileResponse parseLocalWxAuthCodeRsp(byte[] data)
  {
    if (data == null) {
      return null;
    }
    try
    {
      return ProtoMessages.ProfileResponse.parseFrom(data);
    }
    catch (Exception e)
    {
      LogUtil.warn("GrandProfileService", new Object[] { "LocalWxAuthCodeRsp.parseFrom", e.getMessage() });
    }
    return null;
  }
  
  /**
   * Decodes into SidInfo. Its failure log uses the LocalWxAuthCodeRsp label, so log lines from
   * this parser and parseLocalWxAuthCodeRsp look alike.
   */
  public static ProtoMessages.SidInfo parseSidWeixinLoginRsp(byte[] data)
  {
    if (data == null) {
      return null;
    }
    try
    {
      return ProtoMessages.SidInfo.parseFrom(data);
    }
    catch (Exception e)
    {
      LogUtil.warn("GrandProfileService", new Object[] { "LocalWxAuthCodeRsp.parseFrom", e.getMessage() });
    }
    return null;
  }
  
  /**
   * Null-on-null-or-failure decoding into ProfileWrapper, logged under its own label.
   */
  public static ProtoMessages.ProfileWrapper parseLocalBindWxRsp(byte[] data)
  {
    if (data == null) {
      return null;
    }
    try
    {
      return ProtoMessages.ProfileWrapper.parseFrom(data);
    }
    catch (Exception e)
    {
      LogUtil.warn("GrandProfileService", new Object[] { "LocalBindWxRsp.parseFrom", e.getMessage() });
    }
    return null;
  }
  
  /**
   * Null-on-null-or-failure decoding into WxProfile.
   */
  public static ProtoMessages.WxProfile parseLocalWxInfo(byte[] data)
  {
    if (data == null) {
      return null;
    }
    try
    {
      return ProtoMessages.WxProfile.parseFrom(data);
    }
    catch (Exception e)
    {
      LogUtil.warn("GrandProfileService", new Object[] { "LocalWxInfo.parseFrom", e.getMessage() });
    }
    return null;
  }
  
  /**
   * Null-on-null-or-failure decoding into SessionKey.
   */
  public static ProtoMessages.SessionKey parseLocalWxLoginData(byte[] data)
  {
    if (data == null) {
      return null;
    }
    try
    {
      return ProtoMessages.SessionKey.parseFrom(data);
    }
    catch (Exception e)
    {
      LogUtil.warn("GrandProfileService", new Object[] { "LocalWxLoginData.parseFrom", e.getMessage() });
    }
    return null;
  }
  
  /**
   * Serializes GetCorpInfoList for byte-based callers, such as the local-mode refresh callback.
   * Any exception during serialization is logged and the preset empty array is returned, so the
   * result is never null.
   */
  public byte[] getCorpInfoListData()
  {
    byte[] data = new byte[0];
    try
    {
      data = MessageNano.toByteArray(GetCorpInfoList());
    }
    catch (Exception e)
    {
      LogUtil.warn("GrandProfileService", new Object[] { "getCorpInfoListData", e });
    }
    return data;
  }
  
  /**
   * In local mode the list is built from the current profile's corp, so corps has exactly one
   * element. If reaching the profile throws, the list comes back with corps left at the message
   * default. Outside local mode the native bytes are parsed, and the result can be null.
   */
  public GrandLogin.CorpInfoList GetCorpInfoList()
  {
    if (DebugFlags2.localMode)
    {
      GrandLogin.CorpInfoList corpInfoList = new GrandLogin.CorpInfoList();
      try
      {
        GrandLogin.CorpBriefInfo[] corps = new GrandLogin.CorpBriefInfo[1];
        corps[0] = Application.getInstance().GetProfileManager().GetCurrentProfile().GetCorpBriefInfo();
        corpInfoList.corps = corps;
        return corpInfoList;
      }
      catch (Exception e)
      {
        LogUtil.warn("GrandProfileService", new Object[] { "GetCorpInfoList", e });
        return corpInfoList;
      }
    }
    return parseCorpInfoList(nativeGetCorpInfoList(this.mNativeHandle));
  }
  
  /**
   * Parses the same native bytes as GetCorpInfoList's non-local path but has no local-mode branch,
   * so it reads native storage even in local mode and can return null.
   */
  public GrandLogin.CorpInfoList GetSidCorpInfoList()
  {
    return parseCorpInfoList(GetSidCorpList());
  }
  
  /**
   * In local mode the refresh goes through the team service. When it finishes, the callback gets
   * its error code together with the freshly serialized local list, and a null callback is
   * tolerated. Otherwise the callback is handed to native code as given.
   */
  public void RefreshCorpInfoList(final IGetCorpInfoListCallback getCorpInfoListCallback)
  {
    if (DebugFlags2.localMode)
    {
      Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetTeamService().RefreshCorpBriefInfo(new ICommonResultCallback()
      {
        @Override
        public void onResult(int errorCode)
        {
          if (getCorpInfoListCallback != null) {
            getCorpInfoListCallback.onResult(errorCode, GrandProfileService.this.getCorpInfoListData());
          }
        }
      });
      return;
    }
    nativeRefreshCorpInfoList(this.mNativeHandle, getCorpInfoListCallback);
  }
  
  public void CreateCorp(String paramString1, String paramString2, ICreateCorpInfoCallback createCorpInfoCallback)
  {
    nativeCreateCorp(this.mNativeHandle, paramString1, paramString2, createCorpInfoCallback);
  }
  
  /**
   * The message is serialized before it crosses to native code, and the native int result is
   * discarded.
   */
  public void CreateRealCorp(GrandLogin.CreateRealCorp createRealCorp, ICreateRealCorpCallback createRealCorpCallback)
  {
    nativeCreateRealCorp(this.mNativeHandle, MessageNano.toByteArray(createRealCorp), createRealCorpCallback);
  }
  
  /**
   * As in CreateRealCorp, the native int result is dropped and only the callback carries the
   * outcome.
   */
  public void InitInviteCorp(GrandLogin.InitInviteCorp initInviteCorp, IInitVirtualCorpCallback initVirtualCorpCallback)
  {
    nativeInitInviteCorp(this.mNativeHandle, MessageNano.toByteArray(initInviteCorp), initVirtualCorpCallback);
  }
  
  /**
   * Single-file upload with no batching, caching or http shortcut; uploadImage's batch calls the
   * same native method.
   */
  public void UploadImage(String filePath, IUploadImageCallback uploadImageCallback)
  {
    nativeUploadImage(this.mNativeHandle, filePath, uploadImageCallback);
  }
  
  @Deprecated
  public void ChangeCurrentProfile(long paramLong)
  {
    nativeChangeCurrentProfile(this.mNativeHandle, paramLong);
  }
  
  /**
   * Check.ensureInMainThread runs before the native call here and in the other captcha, logout and
   * updateCorpInfo methods that call it, so those are checked against the main thread.
   */
  public void GetCaptchaByConfirmedCorp(long paramLong, Common.PhoneItem phoneItem, String paramString, ILoginCallback loginCallback)
  {
    Check.ensureInMainThread();
    nativeGetCaptchaByConfirmedCorp(this.mNativeHandle, paramLong, MessageNano.toByteArray(phoneItem), paramString, loginCallback);
  }
  
  public void CheckCaptchaByConfirmedCorp(long paramLong, Common.PhoneItem phoneItem, String paramString1, String paramString2, ILoginCallback loginCallback)
  {
    Check.ensureInMainThread();
    nativeCheckCaptchaByConfirmedCorp(this.mNativeHandle, paramLong, MessageNano.toByteArray(phoneItem), paramString1, paramString2, loginCallback);
  }
  
  public void GetCaptchaBySearchCorp(Common.PhoneItem phoneItem, String paramString, IGetCorpInfoListCommonCallback getCorpInfoListCommonCallback)
  {
    Check.ensureInMainThread();
    nativeGetCaptchaBySearchCorp(this.mNativeHandle, MessageNano.toByteArray(phoneItem), paramString, getCorpInfoListCommonCallback);
  }
  
  public void CheckCaptchaBySearchCorp(Common.PhoneItem phoneItem, String paramString1, String paramString2, IGetCorpInfoListCallback getCorpInfoListCallback)
  {
    Check.ensureInMainThread();
    nativeCheckCaptchaBySearchCorp(this.mNativeHandle, MessageNano.toByteArray(phoneItem), paramString1, paramString2, getCorpInfoListCallback);
  }
  
  public void Logout(ILogoutCallback logoutCallback)
  {
    Check.ensureInMainThread();
    nativeLogout(this.mNativeHandle, logoutCallback);
  }
  
  /**
   * Unlike most methods, no handle is passed; the state comes from the native side alone, and the
   * same holds for getGid.
   */
  public int GetLoginState()
  {
    return nativeGetLoginState();
  }
  
  public int GetLoginType()
  {
    return nativeGetLoginType(this.mNativeHandle);
  }
  
  public GrandLogin.WxInfo getWxInfo()
  {
    return parseWxInfo(nativeGetWxInfo(this.mNativeHandle));
  }
  
  /**
   * Returns the raw bytes from the native call that GetCorpInfoList parses, without the local-mode
   * branch.
   */
  public byte[] GetSidCorpList()
  {
    return nativeGetCorpInfoList(this.mNativeHandle);
  }
  
  public void updateDeviceToken(String deviceToken)
  {
    nativeUpdateDeviceToken(this.mNativeHandle, deviceToken);
  }
  
  /**
   * If serialization throws, null bytes reach the native call. The caller's long goes where other
   * wrappers pass mNativeHandle, and DeleteCorp, CancelCorp, DismissCorp and
   * ConfirmRejectApplication do the same.
   */
  public void ReSendApplication(long paramLong, GrandLogin.AppliInfo appliInfo, ICreateCorpInfoCallback createCorpInfoCallback)
  {
    byte[] appliInfoData = null;
    try
    {
      appliInfoData = MessageNano.toByteArray(appliInfo);
    }
    catch (Exception ignored) {}
    nativeReSendApplication(paramLong, appliInfoData, createCorpInfoCallback);
  }
  
  public void DeleteCorp(long paramLong1, long paramLong2, String paramString, ICreateCorpInfoCallback createCorpInfoCallback)
  {
    nativeDeleteCorp(paramLong1, paramLong2, paramString, createCorpInfoCallback);
  }
  
  public void CancelCorp(long paramLong, int paramInt, ICreateCorpInfoCallback createCorpInfoCallback)
  {
    nativeCancelCorp(paramLong, paramInt, createCorpInfoCallback);
  }
  
  public void DismissCorp(long paramLong1, long paramLong2, ICreateCorpInfoCallback createCorpInfoCallback)
  {
    nativeDismissCorp(paramLong1, paramLong2, createCorpInfoCallback);
  }
  
  public void ConfirmRejectApplication(long paramLong, ICreateCorpInfoCallback createCorpInfoCallback)
  {
    nativeConfirmRejectApplication(paramLong, createCorpInfoCallback);
  }
  
  public long getGid()
  {
    return nativeGetGid();
  }
  
  public boolean canCreateCrop()
  {
    return nativeCanCreateCrop(this.mNativeHandle);
  }
  
  public void LoginGetCaptcha(Common.PhoneItem phoneItem, int paramInt, ILoginCallback loginCallback)
  {
    Check.ensureInMainThread();
    nativeLoginGetCaptcha(this.mNativeHandle, MessageNano.toByteArray(phoneItem), paramInt, loginCallback);
  }
  
  public void LoginCheckCaptcha(Common.PhoneItem phoneItem, String paramString, boolean paramBoolean, ILoginCallback loginCallback)
  {
    Check.ensureInMainThread();
    nativeLoginCheckCaptcha(this.mNativeHandle, MessageNano.toByteArray(phoneItem), paramString, paramBoolean, loginCallback);
  }
  
  public boolean isBindWx()
  {
    return false;
  }
  
  public void BindWxByCode(String paramString1, String paramString2, ILoginCallback loginCallback)
  {
    nativeBindWxByCode(this.mNativeHandle, paramString1, paramString2, loginCallback);
  }
  
  public void FreshUserLogin(int paramInt, Common.PhoneItem phoneItem, ILoginCallback loginCallback)
  {
    nativeFreshUserLogin(this.mNativeHandle, paramInt, MessageNano.toByteArray(phoneItem), loginCallback);
  }
  
  /**
   * The two phone items are serialized separately and passed on either side of the long, in the
   * same order as the parameters.
   */
  public void VerifyCorpInfo(Common.PhoneItem paramPhoneItem1, long paramLong, Common.PhoneItem paramPhoneItem2, ILoginCallback loginCallback)
  {
    nativeVerifyCorpInfo(this.mNativeHandle, MessageNano.toByteArray(paramPhoneItem1), paramLong, MessageNano.toByteArray(paramPhoneItem2), loginCallback);
  }
  
  public void GetCaptcha(Common.PhoneItem phoneItem, String paramString, int paramInt, ICommonLoginCallback commonLoginCallback)
  {
    Check.ensureInMainThread();
    nativeGetCaptcha(this.mNativeHandle, MessageNano.toByteArray(phoneItem), paramString, paramInt, commonLoginCallback);
  }
  
  public void CheckCaptcha(Common.PhoneItem phoneItem, String paramString1, String paramString2, ILoginCallback loginCallback)
  {
    Check.ensureInMainThread();
    nativeCheckCaptcha(this.mNativeHandle, MessageNano.toByteArray(phoneItem), paramString1, paramString2, loginCallback);
  }
  
  public void updateCorpInfo(GrandLogin.CorpBriefInfo corpBriefInfo)
  {
    Check.ensureInMainThread();
    nativeUpdateCorpInfo(this.mNativeHandle, MessageNano.toByteArray(corpBriefInfo));
  }
  
  public boolean IsWXExpired()
  {
    return nativeIsWXExpired(this.mNativeHandle);
  }
  
  /**
   * Returns the native call's boolean directly, and also passes the callback to native code.
   */
  public boolean CheckRealName(String paramString, ICommonResultCallback commonResultCallback)
  {
    return nativeCheckRealName(this.mNativeHandle, paramString, commonResultCallback);
  }
  
  /**
   * Parses the native bytes; null or unparsable bytes give null.
   */
  public GrandLogin.VirtualRecommCorpVidInfo GetRoomRecommCorpInfo()
  {
    return parseVirtualRecommCorpVidInfo(nativeGetRoomRecommCorpInfo(this.mNativeHandle));
  }
  
  /**
   * Parse errors are swallowed without logging, and null is returned.
   */
  public static GrandLogin.VirtualRecommCorpVidInfo parseVirtualRecommCorpVidInfo(byte[] paramArrayOfByte)
  {
    if (paramArrayOfByte == null) {
      return null;
    }
    try
    {
      return GrandLogin.VirtualRecommCorpVidInfo.parseFrom(paramArrayOfByte);
    }
    catch (Exception localException) {}
    return null;
  }
  
  /**
   * JNI binds each native method by class, name and parameter types, so changing a signature here
   * needs the matching change on the native side.
   */
  private native void nativeBindWxByCode(long paramLong, String paramString1, String paramString2, ILoginCallback loginCallback);
  
  private native boolean nativeCanCreateCrop(long paramLong);
  
  private native void nativeCancelCorp(long paramLong, int paramInt, ICreateCorpInfoCallback createCorpInfoCallback);
  
  private native void nativeChangeCurrentProfile(long paramLong1, long paramLong2);
  
  private native void nativeCheckCaptcha(long paramLong, byte[] paramArrayOfByte, String paramString1, String paramString2, ILoginCallback loginCallback);
  
  private native void nativeCheckCaptchaByConfirmedCorp(long paramLong1, long paramLong2, byte[] paramArrayOfByte, String paramString1, String paramString2, ILoginCallback loginCallback);
  
  private native void nativeCheckCaptchaBySearchCorp(long paramLong, byte[] paramArrayOfByte, String paramString1, String paramString2, IGetCorpInfoListCallback getCorpInfoListCallback);
  
  private native boolean nativeCheckRealName(long paramLong, String paramString, ICommonResultCallback commonResultCallback);
  
  private native void nativeCommitWorkCard(long paramLong1, int paramInt, long paramLong2, long paramLong3, String paramString1, String paramString2, byte[] paramArrayOfByte, boolean paramBoolean, int paramInt1, ICommitWorkCardCallback commitWorkCardCallback);
  
  private native void nativeConfirmRejectApplication(long paramLong, ICreateCorpInfoCallback createCorpInfoCallback);
  
  private native void nativeCreateCorp(long paramLong, String paramString1, String paramString2, ICreateCorpInfoCallback createCorpInfoCallback);
  
  private native int nativeCreateRealCorp(long paramLong, byte[] paramArrayOfByte, ICreateRealCorpCallback createRealCorpCallback);
  
  private native void nativeCreateVirtualCorp(long paramLong, byte[] paramArrayOfByte1, String paramString, boolean paramBoolean, int paramInt1, int paramInt2, byte[] paramArrayOfByte2, IInitVirtualCorpCallback initVirtualCorpCallback);
  
  private native void nativeDeleteCorp(long paramLong1, long paramLong2, String paramString, ICreateCorpInfoCallback createCorpInfoCallback);
  
  private native void nativeDismissCorp(long paramLong1, long paramLong2, ICreateCorpInfoCallback createCorpInfoCallback);
  
  private native void nativeFreshUserLogin(long paramLong, int paramInt, byte[] paramArrayOfByte, ILoginCallback loginCallback);
  
  private native void nativeGetCaptcha(long paramLong, byte[] paramArrayOfByte, String paramString, int paramInt, ICommonLoginCallback commonLoginCallback);
  
  private native void nativeGetCaptchaByConfirmedCorp(long paramLong1, long paramLong2, byte[] paramArrayOfByte, String paramString, ILoginCallback loginCallback);
  
  private native void nativeGetCaptchaBySearchCorp(long paramLong, byte[] paramArrayOfByte, String paramString, IGetCorpInfoListCommonCallback getCorpInfoListCommonCallback);
  
  private native byte[] nativeGetCorpInfoList(long paramLong);
  
  private native long nativeGetGid();
  
  private native int nativeGetLoginState();
  
  private native int nativeGetLoginType(long paramLong);
  
  private native byte[] nativeGetRoomRecommCorpInfo(long paramLong);
  
  private native byte[] nativeGetWxInfo(long paramLong);
  
  private native int nativeInitInviteCorp(long paramLong, byte[] paramArrayOfByte, IInitVirtualCorpCallback initVirtualCorpCallback);
  
  private native boolean nativeIsBindWx(long paramLong);
  
  private native boolean nativeIsWXExpired(long paramLong);
  
  private native void nativeLoginByWxCode(long paramLong, String paramString1, String paramString2, ILoginCallback loginCallback);
  
  private native void nativeLoginCheckCaptcha(long paramLong, byte[] paramArrayOfByte, String paramString, boolean paramBoolean, ILoginCallback loginCallback);
  
  private native void nativeLoginGetCaptcha(long paramLong, byte[] paramArrayOfByte, int paramInt, ILoginCallback loginCallback);
  
  private native void nativeLogout(long paramLong, ILogoutCallback logoutCallback);
  
  private native void nativeReSendApplication(long paramLong, byte[] paramArrayOfByte, ICreateCorpInfoCallback createCorpInfoCallback);
  
  private native void nativeRefreshCorpInfoList(long paramLong, IGetCorpInfoListCallback getCorpInfoListCallback);
  
  private native void nativeUpdateCorpInfo(long paramLong, byte[] paramArrayOfByte);
  
  private native void nativeUpdateDeviceToken(long paramLong, String paramString);
  
  private native void nativeUploadImage(long paramLong, String paramString, IUploadImageCallback uploadImageCallback);
  
  private native void nativeVerifyCorpInfo(long paramLong1, byte[] paramArrayOfByte1, long paramLong2, byte[] paramArrayOfByte2, ILoginCallback loginCallback);
  
  /**
   * Batch callback used by uploadImage. onComplete receives the input paths and the index-aligned
   * URLs; onError receives UPLOAD_FAIL and the results recorded so far.
   */
  public static abstract interface IBatchUploadImageCallback
  {
    public static final int UPLOAD_FAIL = 1000;
    
    public abstract void onComplete(String[] paramArrayOfString1, String[] paramArrayOfString2);
    
    public abstract void onError(int paramInt, GrandProfileService.UploadImageResult[] paramArrayOfUploadImageResult);
  }
  
  /**
   * One per processed path in a batch. errorcode 0 means success, and url holds the uploaded or
   * cached URL, or the path itself for http paths.
   */
  public static class UploadImageResult
  {
    public int errorcode;
    public String path;
    public String url;
    
    /**
     * Walks the list in order and returns the first nonzero code; a null, empty or all-zero list
     * gives 0.
     */
    public static int getFirstErrorCode(List<UploadImageResult> paramList)
    {
      if ((paramList != null) && (paramList.size() > 0))
      {
        Iterator<UploadImageResult> localIterator = paramList.iterator();
        while (localIterator.hasNext())
        {
          UploadImageResult localUploadImageResult = localIterator.next();
          if (localUploadImageResult.errorcode != 0) {
            return localUploadImageResult.errorcode;
          }
        }
      }
      return 0;
    }
    
    /**
     * Copies each result's url into an array of the same size, filling from the last index down;
     * null or empty input gives a new empty array. Results with urls u1 and u2 give [u1, u2].
     */
    public static String[] toArray(List<UploadImageResult> paramList)
    {
      String[] arrayOfString;
      if ((paramList != null) && (paramList.size() > 0))
      {
        int i = paramList.size();
        arrayOfString = new String[i];
        while (i > 0)
        {
          i -= 1;
          arrayOfString[i] = paramList.get(i).url;
        }
      }
      else
      {
        arrayOfString = new String[0];
      }
      return arrayOfString;
    }
    
    /**
     * Overlays the second array on the first. For equal lengths, a new array takes each entry of
     * the second unless StringUtil3.isBlank rejects it, in which case the first array's entry
     * stays; for example [a1, a2] and [b1, blank] give [b1, a2]. If either array is null or the
     * lengths differ, the first array itself is returned rather than a copy, and it may be null.
     */
    public static String[] merge(String[] paramArrayOfString1, String[] paramArrayOfString2)
    {
      String[] arrayOfString = paramArrayOfString1;
      if (paramArrayOfString1 != null)
      {
        arrayOfString = paramArrayOfString1;
        if (paramArrayOfString2 != null)
        {
          arrayOfString = paramArrayOfString1;
          if (paramArrayOfString1.length == paramArrayOfString2.length)
          {
            arrayOfString = new String[paramArrayOfString1.length];
            int i = 0;
            while (i < paramArrayOfString1.length)
            {
              if (StringUtil3.isBlank(paramArrayOfString2[i])) {
                arrayOfString[i] = paramArrayOfString1[i];
              } else {
                arrayOfString[i] = paramArrayOfString2[i];
              }
              i += 1;
            }
          }
        }
      }
      return arrayOfString;
    }
  }
}
