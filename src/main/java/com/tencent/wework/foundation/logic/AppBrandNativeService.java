/*
 * Bridges app-brand requests from Java to native code through one native handle: each method
 * serializes a protobuf request to bytes, calls a private native method, and turns the native
 * ICommonCallback result into a jdeferred Promise or an IGetDebugPackCallback notification. The
 * handle is checked to be nonzero in the constructor, and every native call passes it first.
 * Instances are reached through the current profile's service manager, either directly or through
 * a task posted by with. GetWxaThirdInfo chains the local or network attribute lookup with a pipe
 * that accepts only a single attribute.
 */
package com.tencent.wework.foundation.logic;

import com.tencent.wework.foundation.callback.CgiError;
import com.tencent.wework.foundation.callback.ICommonCallback;
import com.tencent.wework.foundation.common.Check;
import com.tencent.wework.foundation.common.NativeHandleHolder;
import com.tencent.wework.foundation.model.pb.WwMessage;
import com.tencent.wework.foundation.model.pb.WwWeapp;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.jdeferred.Deferred;
import org.jdeferred.DonePipe;
import org.jdeferred.Promise;
import org.jdeferred.impl.DeferredObject;

import unnamed.LogUtil;
import unnamed.TaskExecutor;

public class AppBrandNativeService extends NativeHandleHolder
{
    /**
     * Tag passed to every LogUtil.w call in this class.
     */
    static final String TAG = "AppBrandNativeService";

	/**
	 * Runs the lookup on the calling thread, so the result belongs to whichever profile is current
	 * at the moment of the call.
	 */
	public static AppBrandNativeService getService()
	{
	    ServiceManager serviceManager = Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager();
	    return serviceManager.GetAppBrandNativeService();
	}
	
	/**
	 * A null lambda returns at once without posting anything. Otherwise the service lookup happens
	 * inside the posted runnable, so it uses the profile that is current when the task runs, not
	 * when with was called.
	 */
	public static void with(final LambdaCallback lambda) {
	    if (lambda == null)
            return;
        TaskExecutor.post(new Runnable() {
            @Override
            public void run() {
                ServiceManager serviceManager = Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager();
                AppBrandNativeService service = serviceManager.GetAppBrandNativeService();
                lambda.run(service);
            }
        });
    }

	protected AppBrandNativeService(long nativeHandle)
	{
		// Stores the handle only after checking that it is nonzero, since every native method
		// receives mNativeHandle as its first argument.
		Check.checkTrue(nativeHandle != 0, "");
		mNativeHandle = nativeHandle;
	}
	
	public final void cgiInvoke(int cgiId, byte[] request, ICommonCallback cb)
	{
		// Passes the raw request bytes and the callback straight through; no parsing or error
		// mapping happens on the Java side.
		nativeCgiInvoke(mNativeHandle, cgiId, request, cb);
	}
	
	/**
	 * Rejects with the native errcode when it is nonzero, rejects with 1 when the reply bytes fail
	 * to parse, and otherwise resolves with the parsed response. A rejection value of 1 can
	 * therefore come from either path.
	 */
	public final Promise<WwWeapp.JSOperateWwDataResponse, Integer, Void> operateWWData(final WwWeapp.JSOperateWwDataRequest request) {
        final Deferred<WwWeapp.JSOperateWwDataResponse, Integer, Void> deferred = new DeferredObject<WwWeapp.JSOperateWwDataResponse, Integer, Void>();
        byte[] reqData = WwWeapp.JSOperateWwDataRequest.toByteArray(request);
        nativeOperateWWData(mNativeHandle, reqData, new ICommonCallback() {
            @Override
            public void call(int errcode, long param1, long param2, byte[] rspData) {
                if (errcode != 0) {
                    deferred.reject(errcode);
                    // The early return keeps error replies from reaching the parser.
                    return;
                }

                try {
                    WwWeapp.JSOperateWwDataResponse rsp = WwWeapp.JSOperateWwDataResponse.parseFrom(rspData);
                    deferred.resolve(rsp);
                } catch (Exception e) {
                    deferred.reject(1);
                }
            }
        });
        return deferred.promise();
    }

    /**
     * Builds a request with only scene set and maps the response to its code string. Because only
     * the done side is piped, a rejection from GetRuntimeCodeReq reaches the returned promise
     * unchanged.
     */
    public final Promise<String, Integer, Void> GetRuntimeCode(String appId, int scene) {
        WwWeapp.XCXGetRuntimeCodeReq req = new WwWeapp.XCXGetRuntimeCodeReq();
        req.scene = scene;
        return GetRuntimeCodeReq(req).then(new DonePipe<WwWeapp.XCXGetRuntimeCodeRsp, String, Integer, Void>() {
            @Override
            public Promise<String, Integer, Void> pipeDone(WwWeapp.XCXGetRuntimeCodeRsp xcxGetRuntimeCodeRsp) {
                // Returns an already resolved promise, so the chained promise completes with the
                // code as soon as the response arrives.
                Deferred<String, Integer, Void> deferred = new DeferredObject<String, Integer, Void>();
                deferred.resolve(xcxGetRuntimeCodeRsp.code);
                LogUtil.w(TAG, "GetRuntimeCode code=", xcxGetRuntimeCodeRsp.code);
                return deferred.promise();
            }
        });
    }

    /**
     * Follows the same errcode and parse handling as operateWWData, adding a log line for each
     * outcome.
     */
    private Promise<WwWeapp.XCXGetRuntimeCodeRsp, Integer, Void> GetRuntimeCodeReq(WwWeapp.XCXGetRuntimeCodeReq request) {
        final Deferred<WwWeapp.XCXGetRuntimeCodeRsp, Integer, Void> deferred = new DeferredObject<WwWeapp.XCXGetRuntimeCodeRsp, Integer, Void>();
        byte[] reqData = WwWeapp.JSOperateWwDataRequest.toByteArray(request);
        nativeGetRuntimeCodeReq(mNativeHandle, reqData, new ICommonCallback() {
            @Override
            public void call(int errcode, long param1, long param2, byte[] rspData) {
                if (errcode != 0) {
                    LogUtil.w(TAG, "GetRuntimeCodeReq fail, errcode:", errcode);
                    deferred.reject(errcode);
                    return;
                }

                try {
                    WwWeapp.XCXGetRuntimeCodeRsp rsp = WwWeapp.XCXGetRuntimeCodeRsp.parseFrom(rspData);
                    deferred.resolve(rsp);
                    LogUtil.w(TAG, "GetRuntimeCodeReq done");
                } catch (Exception e) {
                    LogUtil.w(TAG, "GetRuntimeCodeReq err: ", e);
                    deferred.reject(1);
                }
            }
        });
        return deferred.promise();
    }

    /**
     * The listener gets onStart before the native request is sent, then onComplete or onError when
     * the native callback fires.
     */
    public interface IGetDebugPackCallback {
        void onStart();
        void onComplete(WwWeapp.XCXGetDebugPackResp rsp);
        void onError(int errcode, String errmsg);
    }

    public final void getDebugPackage(WwWeapp.XCXGetDebugPackReq request, final IGetDebugPackCallback callback) {
        // Called synchronously on the caller's thread, so callback must be non-null before the
        // native request is issued.
        callback.onStart();
        nativeGetDebugPackage(mNativeHandle, WwWeapp.XCXGetDebugPackReq.toByteArray(request), new ICommonCallback() {
            @Override
            public void call(int errcode, long param1, long param2, byte[] rspData) {
                // Unlike the other methods, the reply is parsed even when errcode is nonzero, so
                // the reply's errorMsg can still be reported. The reply's errorCode wins over the
                // native errcode. For example, errcode 5 with errorCode 0 gives onError(5,
                // errorMsg), and errorCode 7 gives onError(7, errorMsg) whatever errcode is.
                try {
                    WwWeapp.XCXGetDebugPackResp rsp = WwWeapp.XCXGetDebugPackResp.parseFrom(rspData);
                    if (rsp.errorCode != 0) {
                        callback.onError(rsp.errorCode, rsp.errorMsg);
                    } else if (errcode != 0) {
                        callback.onError(errcode, rsp.errorMsg);
                    } else {
                        callback.onComplete(rsp);
                    }
                } catch (Throwable t) {
                    LogUtil.w(TAG, "getDebugPackage callback err: ", t);
                    callback.onError(1, t.getMessage());
                }
            }
        });
    }
    
    public boolean IsAppIdShareForbidOut(String appid)
    {
    	// Answers synchronously from native code; no callback or promise is involved.
    	return nativeIsAppIdShareForbidOut(mNativeHandle, appid);
    }


    /**
     * 获取 {@link com.tencent.wework.foundation.model.pb.WwWeapp.WxaThirdInfo}
     * @param fromNet 强制从网络获取
     */
    public Promise<WwWeapp.WxaThirdInfo, CgiError, Void> GetWxaThirdInfo(String appid, boolean fromNet)
    {
        // Rejects with code -1 unless the list holds exactly one non-null attribute that has a
        // non-null thirdInfo. For example, a two-element list is rejected with "bad wxaAttr
        // list.size=2".
        DonePipe<List<WwWeapp.WxaAttr>, WwWeapp.WxaThirdInfo, CgiError, Void> pipe = new DonePipe<List<WwWeapp.WxaAttr>, WwWeapp.WxaThirdInfo, CgiError, Void>()
        {
            @Override
            public Promise<WwWeapp.WxaThirdInfo, CgiError, Void> pipeDone(List<WwWeapp.WxaAttr> wxaAttrs)
            {
                Deferred<WwWeapp.WxaThirdInfo, CgiError, Void> deferred = new DeferredObject<WwWeapp.WxaThirdInfo, CgiError, Void>();
                if (wxaAttrs == null) {
                    deferred.reject(CgiError.makeReturn(-1, "null wxaAttr list"));
                } else if (1 != wxaAttrs.size()) {
                    deferred.reject(CgiError.makeReturn(-1, "bad wxaAttr list.size=" + wxaAttrs.size()));
                } else {
                    WwWeapp.WxaAttr wxaAttr = wxaAttrs.get(0);
                    if (wxaAttr == null || wxaAttr.thirdInfo == null) {
                        deferred.reject(CgiError.makeReturn(-1, "null wxaAttr or thirdInfo"));
                    } else {
                        deferred.resolve(wxaAttr.thirdInfo);
                    }
                }
                return deferred.promise();
            }
        };

        if (fromNet) {
            // Wraps the single appid in a list because the network lookup is a batch request.
            List<String> appids = new ArrayList<>();
            appids.add(appid);
            return GetAppAttrFromNet(appids)
                    .then(pipe);
        }
        // The local path passes scene 2 to the native lookup.
        return GetAppAttrFromLocal(appid, 2)
                .then(pipe);
    }

    /**
     * 从网络批量获取小程序相关详情
     */
    public Promise<List<WwWeapp.WxaAttr>, CgiError, Void> GetAppAttrFromNet(List<String> appIds)
    {
        // A nonzero native errcode is rejected as CgiError.serverError, and a parse failure as
        // CgiError.makeExcept(1, message). A null appIds list throws at toArray on the caller's
        // thread before any native call is made.
        final Deferred<List<WwWeapp.WxaAttr>, CgiError, Void> deferred = new DeferredObject<List<WwWeapp.WxaAttr>, CgiError, Void>();
        WwWeapp.BatchGetWxaAttrReq req = new WwWeapp.BatchGetWxaAttrReq();
        req.appid = appIds.toArray(new String[appIds.size()]);
        nativeGetAppAttrFromNet(mNativeHandle, WwWeapp.BatchGetWxaAttrReq.toByteArray(req), new ICommonCallback() {
            @Override
            public void call(int errcode, long param1, long param2, byte[] rspData) {
                if (errcode != 0) {
                    deferred.reject(CgiError.serverError(errcode));
                    return;
                }

                try {
                    WwWeapp.BatchGetWxaAttrRsp rsp = WwWeapp.BatchGetWxaAttrRsp.parseFrom(rspData);
                    // Copying into an ArrayList gives callers a resizable list, whereas
                    // Arrays.asList alone is a fixed-size view over the array.
                    List<WwWeapp.WxaAttr> attrs = new ArrayList<WwWeapp.WxaAttr>(Arrays.asList(rsp.wxaAttr));
                    deferred.resolve(attrs);
                } catch (Exception e) {
                    deferred.reject(CgiError.makeExcept(1, e.getMessage()));
                }
            }
        });
        return deferred.promise();
    }

    public Promise<List<WwWeapp.WxaAttr>, CgiError, Void> GetAppAttrFromLocal(String appid, int scene)
    {
        final Deferred<List<WwWeapp.WxaAttr>, CgiError, Void> deferred = new DeferredObject<List<WwWeapp.WxaAttr>, CgiError, Void>();
        // Passes appid and scene straight to native code instead of a serialized request; the
        // reply is handled exactly as in GetAppAttrFromNet.
        nativeGetAppAttrFromLocal(mNativeHandle, appid, scene, new ICommonCallback() {
            @Override
            public void call(int errcode, long param1, long param2, byte[] rspData) {
                if (errcode != 0) {
                    deferred.reject(CgiError.serverError(errcode));
                    return;
                }

                try {
                    WwWeapp.BatchGetWxaAttrRsp rsp = WwWeapp.BatchGetWxaAttrRsp.parseFrom(rspData);
                    List<WwWeapp.WxaAttr> attrs = new ArrayList<WwWeapp.WxaAttr>(Arrays.asList(rsp.wxaAttr));
                    deferred.resolve(attrs);
                } catch (Exception e) {
                    deferred.reject(CgiError.makeExcept(1, e.getMessage()));
                }
            }
        });
        return deferred.promise();
    }

    /**
     * 预获取消息中嵌入的小程序详情 {@link WwMessage.Message}
     */
    public void PrefetchWeappAttrsInMessageFromNet(WwMessage.Message msg) {
        // Fire-and-forget: nothing reports the result back to Java. Any Throwable, including one
        // from a null msg, is logged and swallowed, so this method never throws.
        try {
            switch (msg.contentType) {
                // Only messages with contentType 4 or 78 are forwarded to native code; every other
                // type is ignored.
                case 4:
                case 78: {
                    nativePrefetchWeappAttrsInMessageFromNet(mNativeHandle, WwMessage.Message.toByteArray(msg));
                    break;
                }
                default: break;
            }
        } catch (Throwable t) {
            LogUtil.w(TAG, "PrefetchWeappAttrsInMessageFromNet err: ", t);
        }
    }

	// native methods
	
	private native void nativeCgiInvoke(long handle, int uri, byte[] req, ICommonCallback cb);
	
	/**
	 * Each callback-based native method below reports through ICommonCallback with an errcode and
	 * reply bytes, which the public wrappers above parse.
	 */
	private native void nativeOperateWWData(long handle, byte[] req, ICommonCallback cb);

    private native void nativeGetRuntimeCodeReq(long handle, byte[] req, ICommonCallback cb);

    private native void nativeGetDebugPackage(long handle, byte[] req, ICommonCallback cb);
	
	/**
	 * The only native method here that returns its answer directly.
	 */
	private native boolean nativeIsAppIdShareForbidOut(long handle, String appid);

	private native void nativeGetAppAttrFromLocal(long handle, String appId, int scene, ICommonCallback cb);

    private native void nativeGetAppAttrFromNet(long handle, byte[] req, ICommonCallback cb);

    /**
     * Takes no callback, matching the fire-and-forget use in PrefetchWeappAttrsInMessageFromNet.
     */
    private native void nativePrefetchWeappAttrsInMessageFromNet(long handle, byte[] req);

	/**
	 * Receives the service that with looks up inside its posted task.
	 */
	public interface LambdaCallback {
	    void run(AppBrandNativeService service);
    }
}
