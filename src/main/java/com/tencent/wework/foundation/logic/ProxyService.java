/*
 * Keeps a proxy service ticket (st) refreshed on a timer and forwards proxy configuration queries
 * to a native object. init runs once, starting the timer and the native init. Each timer run posts
 * updateProxySt to the UI thread; it asks the login service to exchange a ticket, and the callback
 * stores the ticket and its time, clears the in-progress flag and tells the listener. reset,
 * resetSt and clear act only after init, and checkStTimer restarts the timer when no request is
 * pending and the last ticket is older than the refresh period.
 */
package com.tencent.wework.foundation.logic;

import com.tencent.wework.foundation.callback.ICommonDataCallback;
import com.tencent.wework.foundation.callback.IExchangeStCallback;
import com.tencent.wework.foundation.common.Check;
import com.tencent.wework.foundation.common.NativeHandleHolder;
import com.tencent.wework.foundation.model.pb.Common;
import com.tencent.wework.foundation.model.pb.WwAllconfig;
import com.tencent.wework.foundation.model.pb.WwLoginKeys;

import java.util.Timer;
import java.util.TimerTask;

import org.wwchromium.base.ThreadUtils;

import unnamed.StringUtils;
import unnamed.StringUtils2;
import unnamed.LogUtil;

public class ProxyService extends NativeHandleHolder {
    private static final String TAG = "ProxyService";
    public static final String LOCAL_PROXY_HOST = "127.0.0.1";
    // 执行定时任务间隔，20分钟
    private static final long UPDATA_PROXY_ST_PERIOD = 1000 * 60 * 20;

    private boolean mHasInit = false;
    private Timer mTimer;
    private int mLocalProxyPort = 0;
    private String mProxySt;
    private ISTChangeCallBack mStChangeCallBack;
    private UpdateProxyStTimerTask mTimerTask;
    /**
     * -1 means no ticket yet; checkStTimer then sees now - (-1), which is always above the period,
     * so it restarts the timer.
     */
    private long mLastStTime = -1;
    /**
     * Set when the timer is (re)started and cleared only in the exchange callback; while it is
     * true checkStTimer does nothing.
     */
    private boolean mRequestStDoing = false;

    public ProxyService(long nativeHandle) {
        Check.checkTrue(nativeHandle != 0L, "");
        mNativeHandle = nativeHandle;
    }

    public void setSTChangeCallBack(ISTChangeCallBack stChangeCallBack) {
        mStChangeCallBack = stChangeCallBack;
    }

    public void init() {
        LogUtil.d(TAG, "init");
        // Repeated calls neither start a second timer nor run the native init again.
        if (mHasInit) {
            LogUtil.d(TAG, "has init");
            return;
        }
        startTimer();
        nativeInit(mNativeHandle);
        mHasInit = true;
    }

    // 重置所有配置
    public void reset() {
        if (mHasInit) {
            LogUtil.d(TAG, "reset");
            mProxySt = null;
            // Restarting the timer schedules a new ticket exchange about 1.5 s later.
            startTimer();
            nativeResetProxyConfig(mNativeHandle);
        }
    }

    // 重置st
    public void resetSt() {
        if (mHasInit) {
            LogUtil.d(TAG, "resetSt");
            mProxySt = null;
            startTimer();
        }
    }

    // 检查定时器的有效性，st过期时重新启动定时器
    public void checkStTimer(){
        if (mRequestStDoing) {
            LogUtil.v(TAG, "checkStTimer mRequestStDoing");
        }else if (System.currentTimeMillis()-mLastStTime>UPDATA_PROXY_ST_PERIOD){
            LogUtil.v(TAG,"checkStTimer need startTimer");
            startTimer();
        }
    }

    // 清空st并停止定时器
    public void clear() {
        if (mHasInit) {
            LogUtil.d(TAG, "clear");
            mProxySt = null;
            stopTimer();
        }
    }

    public boolean canUseProxy(String host) {
        // Lazily initializes so the native query never runs before nativeInit.
        if (!mHasInit) {
            init();
        }
        return nativeCanUseProxy(mNativeHandle, host);
    }

    public String getProxySt() {
        // Never returns null; a missing or empty ticket comes back as "".
        return StringUtils2.isEmpty(mProxySt) ? "" : mProxySt;
    }

    public void getWebProxyInfo(ICommonDataCallback callback) {
        if (!mHasInit) {
            init();
        }
        nativeGetWebProxyInfo(mNativeHandle, callback);
    }

    public void setLocalProxyPort(int port) {
        mLocalProxyPort = port;
        LogUtil.d(TAG, "setLocalProxyPort :" + port);
        nativeSetLocalProxyPort(mNativeHandle, mLocalProxyPort);
    }

    public int getLocalProxyPort() {
        return mLocalProxyPort;
    }

    /**
     * Returns null for null data or for bytes that fail to parse.
     */
    public WwAllconfig.ProxyInfo getWebProxyInfoFromByte(byte[] data) {
        WwAllconfig.ProxyInfo info = null;
        try {
            if (data != null) {
                info = WwAllconfig.ProxyInfo.parseFrom(data);
            }
        } catch (Exception e) {
            info = null;
        }
        return info;
    }

    public void destroy() {
        LogUtil.d(TAG, "destroy");
        // Stops only the timer; mHasInit and the stored ticket are left as they are.
        stopTimer();
    }

    private void startTimer() {
        // Cancels any previous timer first, so at most one timer and task exist at a time.
        stopTimer();
        mRequestStDoing = true;
        // A cancelled Timer cannot be scheduled again, so a new one is built on each start.
        mTimer = new Timer();
        mTimerTask = new UpdateProxyStTimerTask();
        // First run after 1500 ms, then every 20 minutes.
        mTimer.schedule(mTimerTask, 1500, UPDATA_PROXY_ST_PERIOD);
    }

    private void stopTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }
    }

    private void updateProxySt() {
        Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetLoginService()
                .ExchangeSmartProxySt(new IExchangeStCallback() {

            @Override
            public void onResult(int retCode, WwLoginKeys.LoginKeys devicelogickeys, Common.UserInfo userinfo) {
                LogUtil.v(TAG, "updateProxySt st changed.");
                mProxySt = StringUtils.asString(devicelogickeys.st);
                // Records when the ticket arrived so checkStTimer can measure its age.
                mLastStTime = System.currentTimeMillis();
                mRequestStDoing = false;
                if (null != mStChangeCallBack) {
                    mStChangeCallBack.STChange(mProxySt);
                }
            }
        });

    }

    /**
     * TimerTask.run executes on the Timer's own thread; it posts the exchange to the UI thread so
     * the request and the field updates happen there.
     */
    class UpdateProxyStTimerTask extends TimerTask {


        @Override
        public void run() {
            ThreadUtils.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    updateProxySt();
                }
            });


        }

    }

    // native接口的定义
    private native void nativeInit(long handle);

    private native void nativeResetProxyConfig(long handle);

    private native boolean nativeCanUseProxy(long handle, String host);

    private native void nativeSetLocalProxyPort(long handle, int port);

    private native void nativeGetWebProxyInfo(long handle,
                                              ICommonDataCallback callback);

    public interface ISTChangeCallBack {
        void STChange(String st);
    }

}
