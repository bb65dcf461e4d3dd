/*
 * Exposes a native open-API service to Java through an object that holds a native handle. Each
 * public method passes the stored handle and its own arguments to a matching native method.
 * Request messages are first serialized to protobuf nano byte arrays. Results come back in one of
 * three ways: directly as booleans, ints or raw cached byte arrays; through caller-supplied
 * callbacks passed straight to native code; or, for CheckJSAPIFreq and GetXCXSessionInfo, through
 * a jdeferred promise that an internal callback settles after parsing the response bytes. A static
 * accessor fetches the instance owned by the current profile's service manager.
 */
package com.tencent.wework.foundation.logic;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.foundation.callback.CgiError;
import com.tencent.wework.foundation.callback.CheckJSAPIAppConfCallback;
import com.tencent.wework.foundation.callback.CheckJSAPICallback;
import com.tencent.wework.foundation.callback.CheckUriOAuth2Callback;
import com.tencent.wework.foundation.callback.CheckUriOAuth2Callback2;
import com.tencent.wework.foundation.callback.DownloadMediaCallback;
import com.tencent.wework.foundation.callback.GetAppDetailListCallback;
import com.tencent.wework.foundation.callback.GetAuthSDKCallback;
import com.tencent.wework.foundation.callback.GetCorpAppGroupsCallback;
import com.tencent.wework.foundation.callback.ICommonCallback;
import com.tencent.wework.foundation.callback.ICommonCallback3;
import com.tencent.wework.foundation.callback.ICommonDataCallback;
import com.tencent.wework.foundation.callback.ICommonResultDataCallback;
import com.tencent.wework.foundation.callback.ICommonResultWithMessageCallback;
import com.tencent.wework.foundation.callback.ReportAppEventCallback;
import com.tencent.wework.foundation.callback.UploadMediaCallback;
import com.tencent.wework.foundation.common.Check;
import com.tencent.wework.foundation.common.NativeHandleHolder;
import com.tencent.wework.foundation.model.pb.WwOpenapi;

import org.jdeferred.Promise;

import unnamed.LogUtil;
import org.jdeferred.impl.DeferredObject;

public class OpenApiService extends NativeHandleHolder
{
  private static final String TAG = "OpenApiService";

  public OpenApiService(long nativeHandle)
  {
    // A zero handle fails Check.checkTrue before it is stored, so the native methods are only
    // meant to receive the nonzero value given here.
    Check.checkTrue(nativeHandle != 0L, "");
    this.mNativeHandle = nativeHandle;
  }

  /**
   * Every native entry point takes the stored handle first, and byte[] request parameters carry
   * messages already serialized by the public wrappers. Native code owns the callback objects from
   * here on and reports results through them.
   */
  private native void nativeCheckJSAPI(long handle, byte[] reqData, CheckJSAPICallback callback);

  private native void nativeCheckJSAPIAppConf(long handle, byte[] reqData, CheckJSAPIAppConfCallback callback);

  private native void nativeCheckJSAPIFreq(long handle, byte[] reqData, ICommonCallback callback);

  private native void nativeCheckOAuth2URL(long handle, String url, CheckUriOAuth2Callback callback);

  private native void nativeCheckOAuth2URL2(long handle, String url, CheckUriOAuth2Callback2 callback);

  private native void nativeDownloadMedia(long handle, byte[] reqData, DownloadMediaCallback callback);

  private native void nativeFetchAllCorpAppDetailListFromDBToCache(long handle, GetAppDetailListCallback callback);

  private native void nativeGetAllCorpAppDetailList(long handle);

  /**
   * The three-level array is handed to the caller undecoded. GetCachedCorpAppsGroups adds no
   * interpretation of its layout.
   */
  private native byte[][][] nativeGetCachedCorpAppsGroups(long handle);

  private native byte[] nativeGetCachedNewOneCorpAppDetail(long handle, long appId);

  private native byte[] nativeGetCachedNewOneCorpAppDetailByAgentId(long handle, long agentId);

  private native byte[][] nativeGetCachedWeAppList(long handle, boolean flag);

  private native void nativeGetCorpAppsGroups(long handle, GetCorpAppGroupsCallback callback);

  private native void nativeGetNewOneCorpAppDetailByAppId(long handle, long appId, ICommonDataCallback callback);

  private native void nativeGetOAuthCode(long handle, String url, String extra, ICommonResultWithMessageCallback callback);

  private native void nativeGetOneCorpAppDetail(long handle, long appId, ICommonDataCallback callback);

  private native void nativeGetSDKAuth(long handle, byte[] reqData, GetAuthSDKCallback callback);

  /**
   * Returns an int rather than a boolean. The wrapper passes it through unchanged, so callers must
   * handle whatever values native code produces.
   */
  private native int nativeGetShouldAskUserPermission(long handle, long appId, int permission);

  private native void nativeGetUrlActionCode(long handle, String url, int action, ICommonResultDataCallback callback);

  private native void nativeGetWeAppByAppId(long handle, String appId, ICommonDataCallback callback);

  private native void nativeGetXCXSessionInfo(long handle, byte[] reqData, ICommonCallback callback);

  private native boolean nativeIsDeletedThirdApp(long handle, long appId);

  private native boolean nativeIsOpenAPIRedirectURL(long handle, String url);

  private native boolean nativeIsUsedThirdApp(long handle, long appId);

  private native boolean nativeIsWeappDisableConfigChatPannel(long handle, byte[] data);

  private native void nativeReportAppEvent(long handle, byte[] reqData, ReportAppEventCallback callback);

  private native void nativeSearchNewAppName(long handle, String keyword, GetAppDetailListCallback callback);

  private native void nativeSearchWebAppName(long handle, String keyword, GetAppDetailListCallback callback);

  private native void nativeSetShouldAskUserPermission(long handle, long appId, int permission, boolean shouldAsk);

  /**
   * This transfer takes three tiers of long node ids, while its counterpart below takes the same
   * three tiers as String ids. Both pass extra, option and a common callback alongside them.
   */
  private native void nativeTransferAppArchNodes2QYHArchNodes(long handle, long id, long[] firstNodeIds, long[] secondNodeIds, long[] thirdNodeIds, String extra, long option, ICommonCallback callback);

  private native void nativeTransferChatIdToRoomId(long handle, long id, String chatId, ICommonCallback3 callback);

  private native void nativeTransferQYHArchNodes2AppArchNodes(long handle, long id, String[] firstNodeIds, String[] secondNodeIds, String[] thirdNodeIds, String extra, long option, ICommonCallback callback);

  private native void nativeTransferRoomIdToChatId(long handle, long id, long roomId, ICommonCallback3 callback);

  private native void nativeUploadMedia(long handle, byte[] reqData, UploadMediaCallback callback);

  /**
   * Reads from native state synchronously with no callback, and returns the native array as-is.
   */
  public byte[][][] GetCachedCorpAppsGroups()
  {
    return nativeGetCachedCorpAppsGroups(this.mNativeHandle);
  }

  public void GetCorpAppsGroups(GetCorpAppGroupsCallback callback)
  {
    nativeGetCorpAppsGroups(this.mNativeHandle, callback);
  }

  public boolean IsDeletedThirdApp(long appId)
  {
    return nativeIsDeletedThirdApp(this.mNativeHandle, appId);
  }

  /**
   * The check runs synchronously in native code, and the boolean is returned unchanged.
   */
  public boolean IsOpenAPIRedirectURL(String url)
  {
    return nativeIsOpenAPIRedirectURL(this.mNativeHandle, url);
  }

  public boolean IsUsedThirdApp(long appId)
  {
    return nativeIsUsedThirdApp(this.mNativeHandle, appId);
  }

  public void SearchNewAppName(String keyword, GetAppDetailListCallback callback)
  {
    nativeSearchNewAppName(this.mNativeHandle, keyword, callback);
  }

  public void SearchWebAppName(String keyword, GetAppDetailListCallback callback)
  {
    nativeSearchWebAppName(this.mNativeHandle, keyword, callback);
  }

  public void TransferAppArchNodes2QYHArchNodes(long id, long[] firstNodeIds, long[] secondNodeIds, long[] thirdNodeIds, String extra, long option, ICommonCallback callback)
  {
    nativeTransferAppArchNodes2QYHArchNodes(this.mNativeHandle, id, firstNodeIds, secondNodeIds, thirdNodeIds, extra, option, callback);
  }

  public void TransferQYHArchNodes2AppArchNodes(long id, String[] firstNodeIds, String[] secondNodeIds, String[] thirdNodeIds, String extra, long option, ICommonCallback callback)
  {
    nativeTransferQYHArchNodes2AppArchNodes(this.mNativeHandle, id, firstNodeIds, secondNodeIds, thirdNodeIds, extra, option, callback);
  }

  public void CheckJSAPI(WwOpenapi.CheckJsAPIReq req, CheckJSAPICallback callback)
  {
    // Converts the nano message to bytes on the calling thread before the native call, so later
    // changes to req do not affect the request sent.
    nativeCheckJSAPI(this.mNativeHandle, MessageNano.toByteArray(req), callback);
  }

  public void CheckJSAPIAppConf(WwOpenapi.CheckJsAPIAppConfReq req, CheckJSAPIAppConfCallback callback)
  {
    nativeCheckJSAPIAppConf(this.mNativeHandle, MessageNano.toByteArray(req), callback);
  }

  public void CheckOAuth2URL(String url, CheckUriOAuth2Callback callback)
  {
    nativeCheckOAuth2URL(this.mNativeHandle, url, callback);
  }

  /**
   * This overload is picked at compile time by the callback's static type and goes to the separate
   * nativeCheckOAuth2URL2 entry point.
   */
  public void CheckOAuth2URL(String url, CheckUriOAuth2Callback2 callback)
  {
    nativeCheckOAuth2URL2(this.mNativeHandle, url, callback);
  }

  public void DownloadMedia(WwOpenapi.JsApiDownloadMediaReq req, DownloadMediaCallback callback)
  {
    nativeDownloadMedia(this.mNativeHandle, MessageNano.toByteArray(req), callback);
  }

  public void FetchAllCorpAppDetailListFromDBToCache(GetAppDetailListCallback callback)
  {
    nativeFetchAllCorpAppDetailListFromDBToCache(this.mNativeHandle, callback);
  }

  /**
   * Takes no callback and returns nothing, so this method gives no completion signal.
   */
  public void GetAllCorpAppDetailList()
  {
    nativeGetAllCorpAppDetailList(this.mNativeHandle);
  }

  /**
   * Looks the app up by appId in the native cache and returns serialized bytes for the caller to
   * parse. The sibling below does the same lookup keyed by agentId.
   */
  public byte[] GetCachedNewOneCorpAppDetail(long appId)
  {
    return nativeGetCachedNewOneCorpAppDetail(this.mNativeHandle, appId);
  }

  public byte[] GetCachedNewOneCorpAppDetailByAgentId(long agentId)
  {
    return nativeGetCachedNewOneCorpAppDetailByAgentId(this.mNativeHandle, agentId);
  }

  public void GetNewOneCorpAppDetailByAppId(long appId, ICommonDataCallback callback)
  {
    nativeGetNewOneCorpAppDetailByAppId(this.mNativeHandle, appId, callback);
  }

  public void GetOAuthCode(String url, String extra, ICommonResultWithMessageCallback callback)
  {
    nativeGetOAuthCode(this.mNativeHandle, url, extra, callback);
  }

  public void GetOneCorpAppDetail(long appId, ICommonDataCallback callback)
  {
    nativeGetOneCorpAppDetail(this.mNativeHandle, appId, callback);
  }

  public void GetSDKAuth(WwOpenapi.GetSdkAuthReq req, GetAuthSDKCallback callback)
  {
    nativeGetSDKAuth(this.mNativeHandle, MessageNano.toByteArray(req), callback);
  }

  /**
   * The permission int and the returned int are passed through without any mapping on the Java
   * side.
   */
  public int GetShouldAskUserPermission(long appId, int permission)
  {
    return nativeGetShouldAskUserPermission(this.mNativeHandle, appId, permission);
  }

  public void GetUrlActionCode(String url, int action, ICommonResultDataCallback callback)
  {
    nativeGetUrlActionCode(this.mNativeHandle, url, action, callback);
  }

  /**
   * Settles the promise from one native callback. Error code 0 resolves with the parsed
   * CheckJsAPIFreqRsp, and any other code rejects with that code. For example, errorCode 5 rejects
   * with 5, while errorCode 0 with bytes that fail to parse ends in the catch block and rejects
   * with 1.
   */
  public Promise<WwOpenapi.CheckJsAPIFreqRsp, Integer, Void> CheckJSAPIFreq(WwOpenapi.CheckJsAPIFreqReq req)
  {
    final DeferredObject deferred = new DeferredObject();
    byte[] reqData = WwOpenapi.CheckJsAPIFreqReq.toByteArray(req);
    nativeCheckJSAPIFreq(this.mNativeHandle, reqData, new ICommonCallback()
    {
      @Override
      public void call(int errorCode, long value1, long value2, byte[] data)
      {
        try
        {
          // Logged at warn level for every callback, success included. value1 and value2 are
          // ignored.
          LogUtil.warn("OpenApiService", "nativeCheckJSAPIFreq callback errcode=", errorCode);
          if (errorCode == 0)
          {
            deferred.resolve(WwOpenapi.CheckJsAPIFreqRsp.parseFrom(data));
            return;
          }
          deferred.reject(errorCode);
          return;
        }
        catch (Exception e)
        {
          LogUtil.warn("OpenApiService", "nativeCheckJSAPIFreq err:", e);
          // jdeferred's DeferredObject throws IllegalStateException when reject is called on a
          // deferred that is no longer pending. This inner try drops that second failure so it
          // does not propagate out of the callback into native code.
          try
          {
            deferred.reject(1);
            return;
          }
          catch (Exception rejectError)
          {
            return;
          }
        }
      }
    });
    return deferred.promise();
  }

  public Promise<Long[], CgiError, Void> GetXCXSessionInfo(final String xcxAppid, String jsapi)
  {
    // Strip the "qy__" prefix from the jsapi name, if present
    String trimmedJsapi = jsapi;
    // A null jsapi skips the prefix check and is sent as null. For example, "qy__getLocation"
    // becomes "getLocation", and "getLocation" is sent unchanged.
    if (trimmedJsapi != null)
    {
      boolean hasPrefix = jsapi.startsWith("qy__");
      trimmedJsapi = jsapi;
      if (hasPrefix) {
        trimmedJsapi = jsapi.substring("qy__".length());
      }
    }
    final DeferredObject deferred = new DeferredObject();
    WwOpenapi.GetXCXSessionInfoReq req = new WwOpenapi.GetXCXSessionInfoReq();
    req.xcxAppid = xcxAppid;
    req.jsapi = trimmedJsapi;
    // Serialized once here, before the callback exists, so the request bytes reflect xcxAppid and
    // the trimmed jsapi at this point.
    byte[] reqData = WwOpenapi.GetXCXSessionInfoReq.toByteArray(req);
    nativeGetXCXSessionInfo(this.mNativeHandle, reqData, new ICommonCallback()
    {
      @Override
      public void call(int errorCode, long value1, long value2, byte[] data)
      {
        // Errors are checked at two levels. A nonzero transport errorCode skips parsing, while a
        // zero errorCode still rejects if the parsed rsp.errcode is nonzero, carrying the server's
        // errmsg.
        if (errorCode == 0)
        {
          try
          {
            WwOpenapi.GetXCXSessionInfoRsp rsp = WwOpenapi.GetXCXSessionInfoRsp.parseFrom(data);
            LogUtil.warn("OpenApiService", "JsApiLivenessCompare GetXCXSessionInfo GetXCXSessionInfoRsp", rsp.errcode);
            if (rsp.errcode == 0)
            {
              // The array order is fixed as bindCorpid at index 0 and corpappid at index 1, so
              // callers read by position. Each long is autoboxed into a Long.
              deferred.resolve(new Long[] { rsp.bindCorpid, rsp.corpappid });
              return;
            }
            deferred.reject(CgiError.serverError(rsp.errcode, rsp.errmsg));
            return;
          }
          catch (InvalidProtocolBufferNanoException e)
          {
            // A malformed payload rejects with an exception-kind CgiError built from code 1 and
            // the parser's message, rather than with a server error.
            deferred.reject(CgiError.makeExcept(1, e.getMessage()));
            return;
          }
        }
        // Reached only when errorCode is nonzero, because every path inside the success branch
        // returns.
        deferred.reject(CgiError.serverError(errorCode));
      }
    });
    return deferred.promise();
  }

  public void ReportAppEvent(WwOpenapi.ReportAppEventReq req, ReportAppEventCallback callback)
  {
    nativeReportAppEvent(this.mNativeHandle, MessageNano.toByteArray(req), callback);
  }

  /**
   * The bytes go to native code exactly as the caller supplied them, with no serialization here,
   * so the caller must provide the encoding native code expects.
   */
  public boolean IsWeappDisableConfigChatPannel(byte[] data)
  {
    return nativeIsWeappDisableConfigChatPannel(this.mNativeHandle, data);
  }

  public void SetShouldAskUserPermission(long appId, int permission, boolean shouldAsk)
  {
    // Writes the flag for this appId and permission pair synchronously, with no callback.
    // GetShouldAskUserPermission reads the value back.
    nativeSetShouldAskUserPermission(this.mNativeHandle, appId, permission, shouldAsk);
  }

  public void UploadMedia(WwOpenapi.JsApiUploadMediaReq req, UploadMediaCallback callback)
  {
    nativeUploadMedia(this.mNativeHandle, MessageNano.toByteArray(req), callback);
  }

  public byte[][] GetCachedWeAppList(boolean flag)
  {
    // The boolean flag is forwarded untouched. Each inner byte array is returned undecoded for the
    // caller to parse.
    return nativeGetCachedWeAppList(this.mNativeHandle, flag);
  }

  public void GetWeAppByAppId(String appId, ICommonDataCallback callback)
  {
    nativeGetWeAppByAppId(this.mNativeHandle, appId, callback);
  }

  public void transferChatIdToRoomId(long id, String chatId, ICommonCallback3 callback)
  {
    // This method and transferRoomIdToChatId mirror each other: one maps a String chatId and the
    // other a long roomId, and both report through ICommonCallback3.
    nativeTransferChatIdToRoomId(this.mNativeHandle, id, chatId, callback);
  }

  public void transferRoomIdToChatId(long id, long roomId, ICommonCallback3 callback)
  {
    nativeTransferRoomIdToChatId(this.mNativeHandle, id, roomId, callback);
  }

  public static OpenApiService getService()
  {
    // Walks the chain from the application singleton on every call and caches nothing here. It
    // therefore returns whichever instance the current profile's service manager holds at call
    // time.
    return Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().getOpenApiService();
  }
}
