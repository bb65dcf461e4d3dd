/*
 * Keeps one process-wide manager that reports card status to a multi-chip service and passes the
 * service's card and lifecycle events on to registered listeners. The service's ICardStatusBinder
 * is fetched lazily through a ContentResolver call and cached. A death link clears it, marks the
 * messenger unregistered and notifies listeners. Registering a listener sends the service a
 * Messenger whose main-looper Handler turns status messages into chipAdd or chipRemove. It also
 * registers a receiver that, on the service-start broadcast, resends the messenger and calls
 * serviceStart. Removing the last listener unregisters that receiver.
 */
package com.ralvalor.multichip.jniapi;

import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;

import com.ralvalor.jar.forcallprovider.ForCallProvider;
import com.ralvalor.multichip.ICardStatusBinder;

import java.util.ArrayList;

/* 卡状态管理类
 * 上报卡状态并分发卡插拔及服务状态事件
 **/
public class JarMultiChipStatusManager {

    public static final String TAG = JarMultiChipStatusManager.class.getSimpleName();

    public static final int MULTI_CHIP_STATUS_MSG_WHAT_1 = 1;

    /** 卡存在 */
    public static final int CARD_STATUS_EXIST = 1;
    /** 卡不存在 */
    public static final int CARD_STATUS_NOT_EXIST = -1;

    private BroadcastReceiver receiver;
    private ICardStatusBinder cardStatusBinder = null;
    /**
     * Changed only inside the synchronized registerListener and unregisterListener. Notifications
     * iterate a copy taken by copyListeners.
     */
    private ArrayList<MultiChipStatusListener> listenerList = new ArrayList<MultiChipStatusListener>();
    private Messenger messenger = null;
    /**
     * Set when the service accepts the messenger with ret 0 and cleared when the binder dies. A
     * duplicate registerListener call uses it to decide whether to retry.
     */
    private volatile boolean messengerRegistered = false;
    /**
     * Non-null exactly while the service-start receiver is registered. It is the context later
     * passed to unregisterReceiver.
     */
    private Context receiverContext = null;

    public interface MultiChipStatusListener {
        public void serviceStart();

        public void serviceDeath();

        public void chipAdd(String jarId, int cardTypeIndex);

        public void chipRemove(int cardTypeIndex);
    }

    private JarMultiChipStatusManager() {
    }

    private static volatile JarMultiChipStatusManager instance;

    /**
     * Double-checked locking. instance is volatile, so a thread that sees it non-null also sees
     * the fully constructed object.
     */
    public static JarMultiChipStatusManager getInstance() {
        if (instance == null) {
            synchronized (JarMultiChipStatusManager.class) {
                if (instance == null) {
                    instance = new JarMultiChipStatusManager();
                }
            }
        }
        return instance;
    }

    /**
     * 上报卡状态
     * @param context 上报方上下文
     * @param jarId 卡ID
     * @param chipType 卡类型
     * @param status 卡状态
     * @return 返回码
     */
    public int sendCardStatus(Context context, String jarId, int chipType, int status) {
        // Only the package returned by ForCallProvider.getCallPkg may report status; any other
        // caller gets -10028 without the service being contacted. A missing binder gives -10002,
        // and a null result or any exception gives -10001.
        if (context == null) {
            return -10000;
        } else if (!context.getPackageName().equals(ForCallProvider.getCallPkg(context))) {
            return -10028;
        }

        ICardStatusBinder cardStatusBinder = getCardStatusBinder(context);
        if (cardStatusBinder == null) {
            return -10002;
        }

        Bundle methodParam = new Bundle();
        methodParam.putString("method", "sendCardStatus");
        methodParam.putString("cardId", jarId);
        methodParam.putInt("cardType", chipType);
        methodParam.putInt("status", status);
        try {
            Bundle result = cardStatusBinder.callMethod(methodParam);
            if (result != null) {
                return result.getInt("ret");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -10001;
    }

    private void initMessenger(Context context) {
        // The Handler runs on the main looper, so chipAdd and chipRemove are always called on the
        // main thread. A message with what 1 carries a Bundle in obj. Status 1 maps to chipAdd, -1
        // maps to chipRemove, and any other status is dropped.
        messenger = new Messenger(new Handler(context.getMainLooper()){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what){
                    case MULTI_CHIP_STATUS_MSG_WHAT_1:
                        Bundle bundle = (Bundle)msg.obj;
                        String chipId = bundle.getString("cardId");
                        int chipType = bundle.getInt("cardType");
                        int chipStatus = bundle.getInt("status");
                        if (chipStatus == CARD_STATUS_EXIST) {
                            notifyListenerChipAdd(chipId, chipType);
                        } else if (chipStatus == CARD_STATUS_NOT_EXIST) {
                            notifyListenerChipRemove(chipType);
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * 注册卡事件通知
     * @param context 调用方上下文
     * @param listener 卡事件回调
     * @return 0-注册成功 / 重复注册 other-注册失败
     */
    public synchronized int registerListener(Context context, MultiChipStatusListener listener) {
        if (listener == null || context == null) {
            return -10000;
        }
        // Registering the same listener again returns 0 once the messenger is registered; otherwise
        // it retries registering the messenger. It does not register the receiver a second time.
        if (listenerList.contains(listener)) {
            return messengerRegistered ? 0 : registerToService(context);
        } else {
            // The listener stays in the list even if the service registration below fails, so a
            // later service-start broadcast can still register the messenger for it.
            listenerList.add(listener);
        }
        // 监听多卡服务启动
        registerReceiveServiceStart(context);
        // 向服务注册监听器
        return registerToService(context);
    }

    private int registerToService(Context context) {
        // The messenger is created on first use and then reused, so each registration sends the
        // same binder.
        if (messenger == null) {
            initMessenger(context);
        }
        ICardStatusBinder cardStatusBinder = getCardStatusBinder(context);
        if (cardStatusBinder == null) {
            return -10002;
        }

        Bundle methodParams = new Bundle();
        methodParams.putString("method", "registerListener");
        methodParams.putBinder("messenger", messenger.getBinder());
        try {
            Bundle result = cardStatusBinder.callMethod(methodParams);
            // A null result makes getInt throw, and the catch turns that into -10001. Only ret 0
            // marks the messenger as registered.
            int ret = result.getInt("ret");
            if (ret == 0) {
                messengerRegistered = true;
            }
            return ret;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -10001;
    }

    /**
     * 解注册卡事件通知
     * @param listener 不为 null 回调引用
     * @return 0
     */
    public synchronized int unregisterListener(MultiChipStatusListener listener) {
        // Removing the last listener unregisters the service-start receiver and clears
        // receiverContext, so the next registerListener registers it again. No request is sent to
        // the service. The method returns 0 even for an unknown or null listener.
        if (listenerList.contains(listener)) {
            listenerList.remove(listener);
        }
        if (listenerList.isEmpty() && receiverContext != null) {
            try {
                receiverContext.unregisterReceiver(receiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
            receiverContext = null;
        }
        return 0;
    }

    /**
     * The binder is cached after the first successful fetch, and the lock is taken only while it
     * is null. It stays null after a null URI, a result whose ret is not 0, a missing "Binder"
     * entry or a failed linkToDeath, so the next call tries again.
     */
    private ICardStatusBinder getCardStatusBinder(Context context) {
        if (cardStatusBinder == null) {
            synchronized (JarMultiJniApiManager.class) {
                if (cardStatusBinder == null) {
                    ContentResolver contentResolver = context.getContentResolver();
                    // cross process binder
                    Uri uri = getUri(context);
                    if (uri == null) {
                        return cardStatusBinder;
                    }
                    Bundle bundle = contentResolver.call(uri, "GetBinder", "CardStatusBinder", null);
                    if (bundle != null && bundle.getInt("ret") == 0) {
                        IBinder jarBinder = bundle.getBinder("Binder");
                        if (jarBinder != null) {
                            cardStatusBinder = com.ralvalor.multichip.ICardStatusBinder.Stub.asInterface(jarBinder);
                            //bind died
                            try {
                                jarBinder.linkToDeath(new IBinder.DeathRecipient() {
                                    @Override
                                    public void binderDied() {
                                        // The next call then fetches a fresh binder, and with
                                        // messengerRegistered false a duplicate registerListener
                                        // call sends the messenger again.
                                        cardStatusBinder = null;
                                        messengerRegistered = false;
                                        notifyServiceDeath();
                                    }
                                }, 0);
                            } catch (RemoteException e) {
                                e.printStackTrace();
                                cardStatusBinder = null;
                            }
                        }
                    }
                }
            }
        }
        return cardStatusBinder;
    }

    private Uri getUri(Context context) {
        return ForCallProvider.getGetProxyProviderUri(context);
    }

    /** 监听多卡驱动服务启动广播 */
    private void registerReceiveServiceStart(Context context) {
        if (receiverContext != null) {
            return;
        }
        // The application context is used when available so the receiver is not tied to a
        // short-lived component. receiverContext is set only after registerReceiver succeeds, so a
        // failure is retried on the next registration.
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // 注册广播监听器
        try {
            IntentFilter filter = new IntentFilter();
            filter.addAction("com_ralvalor_multichip_CardStatusServiceStart");
            appContext.registerReceiver(getReceiver(), filter);
            receiverContext = appContext;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * One receiver instance is created and reused, so unregisterListener passes the same object
     * that was registered.
     */
    private synchronized BroadcastReceiver getReceiver() {
        if (receiver == null) {
            receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    Log.e(TAG, "receiver: " + intent);
                    // A service start resends the messenger only while listeners exist.
                    // serviceStart goes out either way, to an empty snapshot if no listeners
                    // remain.
                    if (listenerList != null && listenerList.size() > 0) {
                        registerToService(context);
                    }
                    // 通知所有回调监听器
                    notifyServiceStart();
                }
            };
        }
        return receiver;
    }

    /**
     * The copy is made under the manager's monitor, which also guards registerListener and
     * unregisterListener.
     */
    private synchronized ArrayList<MultiChipStatusListener> copyListeners() {
        return new ArrayList<MultiChipStatusListener>(listenerList);
    }

    /**
     * These loops iterate a copy of listenerList taken under the lock, so a listener may register
     * or unregister from inside a callback.
     */
    private void notifyListenerChipAdd(String jarId, int chipType) {
        for (MultiChipStatusListener listener :
                copyListeners()) {
            listener.chipAdd(jarId, chipType);
        }
    }

    private void notifyListenerChipRemove(int chipType) {
        for (MultiChipStatusListener listener :
                copyListeners()) {
            listener.chipRemove(chipType);
        }
    }

    /**
     * Called from the death recipient rather than through the Handler, so serviceDeath runs on the
     * thread that delivers the binder death.
     */
    private void notifyServiceDeath() {
        for (MultiChipStatusListener listener :
                copyListeners()) {
            listener.serviceDeath();
        }
    }

    private void notifyServiceStart() {
        for (MultiChipStatusListener listener :
                copyListeners()) {
            listener.serviceStart();
        }
    }

}
