/*
 * Controls a native local proxy through a single process-wide instance. Setup, retry and clearing
 * run as messages on a Handler bound to the main looper of AppUtils.context, so that context must
 * be set before getInstance is first called. onInit reads the proxy switch and server from
 * ProxyHelper and either clears state or starts the native proxy in initProxyWithServer. reset
 * runs resetProxy, which re-checks the settings every 2 seconds for up to RETRY_NUMBER attempts.
 * This object is passed to the native side as its callback; the challenge and listen callbacks
 * answer with vid and the current ST, or publish the listening port to ProxyService and registered
 * listeners.
 */
package com.tencent.proxy;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.ProxyService;

import java.util.ArrayList;
import java.util.List;

import org.wwchromium.base.ThreadUtils;

import unnamed.AccountManager;
import unnamed.AppUtils;
import unnamed.LogUtil;
import unnamed.ProxyHelper;
import unnamed.StringUtils2;

/**
 * 代理全局控制器
 */
public class ProxyNative {
    public interface ProxyResetListener {
        public void onProxyReset(int port);
    }
    static {
        // Must load before any native method below is called; if the library is missing, class
        // initialization fails with UnsatisfiedLinkError.
        System.loadLibrary("local_proxy");
    }
    private static final String TAG = "ProxyNative";
    /**
     * Plain ArrayList with no locking; notifications from IOnProxyListenCallback iterate it on the
     * UI thread.
     */
    private List<ProxyResetListener> mListeners;
    /**
     * Account vid sent in challenge answers; set after each successful initProxyWithServer and
     * emptied by clearProxyInfo.
     */
    private String vid;
    /**
     * Current ST from ProxyService, updated by mStChangeCallBack and emptied by clearProxyInfo.
     */
    private String mProxySt;
    
    /**
     * Counts resetProxy attempts; 0 means no retry chain is running, and initProxyWithServer sets
     * it back to 0 once a server is found.
     */
    private int resetNumber = 0;    //重试次数
    static final int RETRY_NUMBER = 6;
    /**
     * Chooses between the first InitProxy/StartProxy sequence and the later ResetProxyUrl/Restart
     * sequence.
     */
    private boolean proxyInitialized = false;
    
    /**
     * Time of the last accepted reset call in milliseconds; -1 lets the first call through.
     */
    private long lastResetTime = -1;
    private Handler mHandler;
    
    /**
     * Challenge answers given since the last RESET_ST message; capped at 10 in
     * IOnProxyChallengeCallback.
     */
    private int proxyAuthCount = 0;
    private static volatile ProxyNative instance= null;
    
    /**
     * Shares the handler with the PROXY_* codes, so it must differ from 1, 2 and 3.
     */
    private static final int RESET_ST = 4;
    
    /**
     * Registered with ProxyService in onInit, so each new ST replaces mProxySt before the next
     * challenge answer.
     */
    private ProxyService.ISTChangeCallBack mStChangeCallBack = new ProxyService.ISTChangeCallBack() {
        
        @Override
        public void STChange(String proxySt) {
            LogUtil.debug(TAG, "st changed old : " + mProxySt + " new : " + proxySt);
            mProxySt = proxySt;
        }
    };
    
    private ProxyNative(){
        initHandler();
        mListeners = new ArrayList<ProxyNative.ProxyResetListener>();
    }
    
    public void addProxyResetListener(ProxyResetListener listener){
        // contains uses equals, so registering the same listener twice leaves one entry and one
        // notification.
        if(!mListeners.contains(listener)){
            mListeners.add(listener);
        }
    }
    
    public void removeProxyResetListener(ProxyResetListener listener){
        mListeners.remove(listener);
    }
    
    private void notifyProxyResetListeners(int port){
        LogUtil.debug(TAG, "notifyProxyResetListener port: ", port);
        for(ProxyResetListener listener : mListeners){
            listener.onProxyReset(port);
        }
    }
    
    /**
     * Double-checked locking; the volatile field lets other threads see only a fully built
     * instance.
     */
    public static ProxyNative getInstance(){
        if(instance == null){
            synchronized(ProxyNative.class){
                if(instance == null){
                    instance = new ProxyNative();
                }
            }
        }
        return instance;
    }
    
    private final static int PROXY_INIT = 1;
    private final static int PROXY_RESET = 2;
    private final static int PROXY_CLEAR = 3;

    
    private void initHandler(){
        // Bound to the main looper, so every message case below runs on the main thread, one at a
        // time.
        mHandler =  new Handler(AppUtils.context.getMainLooper()) {

            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                case PROXY_INIT:
                    onInit();
                    break;
                case PROXY_RESET:
                    // A reset request starts a fresh retry chain with all RETRY_NUMBER attempts
                    // available.
                    resetNumber = 0;
                    resetProxy(true);
                    break;
                case PROXY_CLEAR:
                    clearProxyInfo();
                    break;
                case RESET_ST:
                    // Fires 200 ms after the latest challenge answer, restoring the full budget of
                    // 10 answers.
                    proxyAuthCount = 0;
                    break;
                default:
                    break;
                }
            }

        };
    }
    
    public void init(){
        LogUtil.info(TAG, "init proxyIsOpen");
        
        // Dropping pending init, reset and clear messages and delaying by 1000 ms collapses
        // several init calls made within a second into one onInit run.
        mHandler.removeMessages(PROXY_INIT);
        mHandler.removeMessages(PROXY_RESET);
        mHandler.removeMessages(PROXY_CLEAR);

        mHandler.sendEmptyMessageDelayed(PROXY_INIT, 1000);
    }
    
    private void onInit() {
        resetNumber = 0;
        
        // Registers the ST callback before checking the settings, so ST changes are tracked even
        // when the proxy then gets cleared.
        Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetProxySrvice()
        .setSTChangeCallBack(mStChangeCallBack);
        
        boolean proxyIsOpen = ProxyHelper.isProxyOpen();
        LogUtil.info(TAG, "onInit proxyIsOpen :" + proxyIsOpen);
        if(!proxyIsOpen){
            // Proxy switched off, or no server configured below: clear posts PROXY_CLEAR, which
            // drops the local port and credentials.
            clear();
        }else{
            String proxyService = ProxyHelper.getProxyServer();
            if(StringUtils2.isBlank(proxyService)){
                LogUtil.info(TAG, "onInit proxyService is null.");
                clear();
            }else{
                Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetProxySrvice()
                        .init();
                initProxyWithServer(proxyService, false);
            }
        }
    }
    
    public void reset(){
        LogUtil.info(TAG, "[reset] net work change. " );
        long nowTime = System.currentTimeMillis();
        // Drops a call arriving less than 3 ms after the previous accepted one.
        if ((nowTime - lastResetTime) < 3){
            return;
        }
        lastResetTime = nowTime;
        
        // When no chain is running (0) or the last chain used up its attempts (RETRY_NUMBER or
        // more), a fresh reset is posted. Otherwise a chain is midway, and zeroing the counter
        // gives it a new budget instead of starting a second chain; at resetNumber 3, for example,
        // the chain continues and may make 6 more attempts.
        if(resetNumber == 0 || resetNumber >= RETRY_NUMBER){
            mHandler.removeMessages(PROXY_RESET);
            mHandler.sendEmptyMessage(PROXY_RESET);
        }else{
            resetNumber = 0;
        }
    }
    
    private void resetProxy(final boolean retry) {
        // Stops the chain after RETRY_NUMBER attempts: with 6 attempts 2 s apart, a proxy that
        // stays unconfigured is given up on after about 12 seconds.
        if (resetNumber >= RETRY_NUMBER) {
            LogUtil.info(TAG, " onResetProxy mResetNumber >=  RETRY_NUMBER  mResetNumber is  :" + resetNumber);
            return;
        }

        resetNumber++;
        
        // Asks ProxyService to renew the ST at once, so a fresh credential can arrive while the
        // delayed check below waits.
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Application
                        .getInstance()
                        .GetProfileManager()
                        .GetCurrentProfile()
                        .getServiceManager()
                        .GetProxySrvice()
                        .resetSt();
            }
        });

        
        ThreadUtils.postOnUiThreadDelayed(new Runnable() {
            @Override
            public void run() {
                boolean proxyIsOpen = ProxyHelper.isProxyOpen();
                LogUtil.info(TAG, "proxyIsOpen :" + proxyIsOpen +" resetNumber : " + resetNumber );
                
                
                // A switched-off proxy or a blank server counts as a failed attempt and recurses,
                // using up another attempt rather than clearing the proxy.
                if(!proxyIsOpen){
                    resetProxy(retry);
                }else{
                    String proxyService = ProxyHelper.getProxyServer();
                    if(StringUtils2.isBlank(proxyService)){
                        LogUtil.info(TAG, "onResetProxy proxyService is null.");
                        resetProxy(retry);
                    }else{
                        initProxyWithServer(proxyService, retry);
                    }
                }
                
            }
        }, 2 * 1000);
    }
    
    public void clear(){
        LogUtil.info(TAG, " clear . ");
        // Only posts a message; the clearing happens later on the main thread in clearProxyInfo,
        // and pending init or reset messages are not cancelled.
        mHandler.sendEmptyMessage(PROXY_CLEAR);
    }
    
    private void clearProxyInfo(){
        LogUtil.info(TAG, "clear proxyinfo.");
        Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetProxySrvice()
        .setLocalProxyPort(0);
        Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetProxySrvice()
        .clear();
        
        // Emptying vid and ST makes IOnProxyChallengeCallback answer an empty string until
        // initProxyWithServer and the ST callback fill them again.
        vid = "";
        mProxySt = "";
    }
    
    /**
     * Answers a proxy authentication challenge with "vid:st" (vid 42 with ST xyz gives "42:xyz"),
     * or with an empty string when no answer can be given. The 10-answer cap is checked first.
     * checkStTimer is then posted even when vid or ST is empty, but only a real answer increments
     * proxyAuthCount.
     */
    public String IOnProxyChallengeCallback() {
        LogUtil.info(TAG, "IOnProxyChallengeCallback authCount:" + proxyAuthCount);
 
        if (proxyAuthCount >= 10) {
            LogUtil.info(TAG,"proxyAuthCount in max.");
            return "";
        }
        
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Application.getInstance()
                .GetProfileManager()
                .GetCurrentProfile()
                .getServiceManager()
                .GetProxySrvice()
                .checkStTimer();
            }
        });
        
        if (StringUtils2.isEmpty(vid) || StringUtils2.isEmpty(mProxySt)) {
            LogUtil.info(TAG,"IOnProxyChallengeCallback : st or vid is null.");
            return "";
        }
        
        proxyAuthCount ++;
        
        // Removing the earlier RESET_ST first means the counter resets only 200 ms after the most
        // recent answer, so challenges spaced closer than that use up the 10 answers.
        mHandler.removeMessages(RESET_ST);
        mHandler.sendEmptyMessageDelayed(RESET_ST, 200);
        
        return vid + ":" + mProxySt;
    }
    
    /**
     * Runs on the UI thread: a successful listen stores the port in ProxyService and tells every
     * listener, while a failure clears the proxy state through PROXY_CLEAR.
     */
    public void IOnProxyListenCallback(final int port, final boolean success) {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LogUtil.info(TAG, "IOnProxyListenCallback port：" + port + " success：" + success);
                if (success) {
                    Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetProxySrvice()
                            .setLocalProxyPort(port);
                    notifyProxyResetListeners(port);
                } else {
                    clear();
                }
            }
        });
        
    }
    
    /**
     * Runs on the UI thread; a blank server counts as a failed attempt and goes through
     * resetProxy.
     */
    private void initProxyWithServer(final String proxy_server, final boolean retry){
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (StringUtils2.isBlank(proxy_server)) {
                    LogUtil.info(TAG, "[init] proxy_server is null.");
                    resetProxy(retry);
                    return ;
                }

                final String whiteList = ProxyHelper.getWhiteList();
                LogUtil.info(TAG, " proxy_server  " + proxy_server + " whiteList:" + whiteList);
                
                // The native proxy is created and started only once per instance; later calls just
                // swap the server and whitelist and restart it.
                if (proxyInitialized) {
                    ResetProxyUrl(proxy_server, whiteList);
                    Restart();
                    
                    LogUtil.log(Log.DEBUG, TAG, "reset agent end.");
                } else {
                    // Set before InitProxy so that any later call takes the restart path.
                    proxyInitialized = true;
                    // Passes this instance as the native callback object and the whitelist in the
                    // account parameter, with verbose off.
                    InitProxy(proxy_server, whiteList, ProxyNative.this, false);
                    SetListenResultCallback(ProxyNative.this);
                    StartProxy();
                    
                    LogUtil.info(TAG, "init agent end.");
                }
                vid = String.valueOf(AccountManager.getVid());
                
                // A configured server ends any running retry chain, so the next reset call starts
                // a fresh one.
                resetNumber = 0;
                
            }
        });
    }
    
    public String getActiveProxyUri() {
        return GetActiveProxyUri();
    }
    
    public native String GetActiveProxyUri();
    
	public native void InitProxy(String server_addr, String account, Object callback_classtype,
	        boolean verbose);

	public native void StartProxy();

	public native void Wait();

	public native void Restart();

	public native void SetListenResultCallback(Object callback_classtype);

	public native void ResetProxyUrl(String server_addr, String black_list);
}
