/*
 * Connects to and disconnects from a Bluetooth key through a content provider reached by
 * ContentResolver.call, and queries or subscribes to the key's state through a proxy returned by a
 * connect. Each connect or disconnect sends the device address and name in a Bundle to one fixed
 * provider URI. A successful connect returns a binder and a JniApiParam, which are recorded in two
 * shared JarMultiJniApiManager maps, card id to binder and binder to proxy, so each binder reuses
 * one JarJniApiProxy. The callback variant hands the provider a Messenger and delivers the proxy
 * later on the caller's looper. The state, battery and callback methods need a proxy from a
 * connect, and send a "method" key through its callMethod.
 */
package com.ralvalor.multichip.jniapi;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.text.TextUtils;
import android.util.Pair;

import com.ralvalor.blesafekey.BleCallback;
import com.ralvalor.multichip.IMultiJniApi;
import com.ralvalor.multichip.param.JniApiParam;

public class JarMultiJniApiBleManager {

    /**
     * Volatile so the double-checked creation in getInstance publishes a fully built object to
     * other threads.
     */
    private static volatile JarMultiJniApiBleManager instance = null;

    /**
     * Provider every connect and disconnect call targets; the operation is chosen by the method
     * string passed to call.
     */
    private static final Uri uri = Uri.parse("content://com.ralvalor.multichip.process.bluetooth.BluetoothKeyProcessProvider");

    /**
     * Bundle keys that must match what the provider and remote side read and write; every status
     * check here treats 0 under KEY_RET as success.
     */
    public static final String KEY_RET = "ret";
    public static final String KEY_DEVADDRESS = "devAddress";
    public static final String KEY_DEVNAME = "devName";
    public static final String KEY_JNIAPIPARAM = "JniApiParam";
    public static final String KEY_BINDER = "Binder";
    public static final String KEY_MESSENGER = "Messenger";
    public static final String KEY_METHOD = "method";

    private JarMultiJniApiBleManager() {
    }

    public static JarMultiJniApiBleManager getInstance() {
        if (instance == null) {
            synchronized (JarMultiJniApiBleManager.class) {
                if (instance == null) {
                    instance = new JarMultiJniApiBleManager();
                }
            }
        }
        return instance;
    }

    /**
     * 连接蓝牙key
     *
     * @param context     上下文
     * @param strDevaddr  蓝牙key设备地址
     * @param strDevname  蓝牙key设备名称
     */
    public Pair<Integer, JarJniApiProxy> connectBluetoohKey(Context context, String strDevaddr, String strDevname) {

        JarJniApiProxy bleJniApiProxy = null;

        // Rejects a missing context or an empty address or name before any cross-process call,
        // returning RET_PARAM_ERROR with no proxy.
        if (context == null || TextUtils.isEmpty(strDevaddr) || TextUtils.isEmpty(strDevname)) {
            return Pair.create(JarMultiJniApiErrorCode.RET_PARAM_ERROR, null);
        }

        ContentResolver resolver = context.getContentResolver();
        Bundle inBundle = new Bundle();
        inBundle.putString(KEY_DEVADDRESS, strDevaddr);
        inBundle.putString(KEY_DEVNAME, strDevname);
        Bundle outBundle = resolver.call(uri, "ConnectBluetoothKey", "", inBundle);
        if (null != outBundle) {
            // The class loader must be set before getParcelable so the JniApiParam class can be
            // resolved while unmarshalling.
            outBundle.setClassLoader(JniApiParam.class.getClassLoader());
            if (outBundle.getInt(KEY_RET) == 0) {
                IBinder iBinder = outBundle.getBinder(KEY_BINDER);
                JniApiParam param = outBundle.getParcelable(KEY_JNIAPIPARAM);
                // A success status without a JniApiParam or card id still ends as a failure.
                if (param != null && !TextUtils.isEmpty(param.cardId)) {
                    //增加map保存
                    JarMultiJniApiManager.getInstance().getCardIdBinderMap().put(param.cardId, iBinder);
                    // Looks up the proxy by binder first, so repeated connects that return the
                    // same binder share one proxy instead of creating another.
                    bleJniApiProxy = JarMultiJniApiManager.getInstance().getBinderProxyMap().get(iBinder);
                    if (bleJniApiProxy == null) {
                        bleJniApiProxy = new JarJniApiProxy(context, IMultiJniApi.Stub.asInterface(iBinder), param.cardId, param.chipType);
                        JarMultiJniApiManager.getInstance().getBinderProxyMap().put(iBinder, bleJniApiProxy);
                    }
                    return Pair.create(0, bleJniApiProxy);
                }
            }
        }
        // Reached for a null reply, a nonzero status or a missing card id, all reported as
        // RET_MAKE_FAILE.
        return Pair.create(JarMultiJniApiErrorCode.RET_MAKE_FAILE, null);
    }

    /**
     * 连接蓝牙key
     *
     * @param context     上下文
     * @param strDevaddr  蓝牙key设备地址
     * @param strDevname  蓝牙key设备名称
     * @param callBack    连接状态回调
     */
    public int connectBluetoothKey(final Context context, final String strDevaddr, final String strDevname, final JarMultiJniApiManager.ConnectBluetoothKeyCallBack callBack) {

        // The returned int only reports whether the provider accepted the request; the connect
        // result arrives later through callBack.
        int ret = -1;

        if (context == null || TextUtils.isEmpty(strDevaddr) || TextUtils.isEmpty(strDevname)) {
            return JarMultiJniApiErrorCode.RET_PARAM_ERROR;
        }

        ContentResolver resolver = context.getContentResolver();
        Bundle inBundle = new Bundle();
        inBundle.putString(KEY_DEVADDRESS, strDevaddr);
        inBundle.putString(KEY_DEVNAME, strDevname);
        // Handler on the calling thread's looper, so callBack runs on that thread when the remote
        // side posts the result.
        Messenger message = new Messenger(new Handler(Looper.myLooper()) {

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                int apiRet = -1;
                JarJniApiProxy bleJniApiProxy = null;
                // Only what == 0 is handled; messages with any other code are dropped and callBack
                // is never called for them.
                switch (msg.what) {
                    case 0:
                        Bundle bundle = (Bundle) msg.obj;
                        if (bundle != null) {
                            bundle.setClassLoader(JniApiParam.class.getClassLoader());
                            apiRet = bundle.getInt(KEY_RET);
                            if (apiRet == 0) {
                                JniApiParam param = bundle.getParcelable(KEY_JNIAPIPARAM);
                                IBinder iBinder = bundle.getBinder(KEY_BINDER);
                                if (param != null && !TextUtils.isEmpty(param.cardId)) {
                                    //增加map保存
                                    JarMultiJniApiManager.getInstance().getCardIdBinderMap().put(param.cardId, iBinder);
                                    bleJniApiProxy = JarMultiJniApiManager.getInstance().getBinderProxyMap().get(iBinder);
                                    if (bleJniApiProxy == null) {
                                        // Unlike the synchronous connect, the new proxy keeps the
                                        // application context instead of the caller's context.
                                        bleJniApiProxy = new JarJniApiProxy(context.getApplicationContext(), IMultiJniApi.Stub.asInterface(iBinder), param.cardId, param.chipType);
                                        JarMultiJniApiManager.getInstance().getBinderProxyMap().put(iBinder, bleJniApiProxy);
                                    }
                                    // The break skips the failure call below, so callBack runs
                                    // exactly once per what == 0 message.
                                    callBack.callBack(0, bleJniApiProxy);
                                    break;
                                }
                            }
                        }
                        // Reached for a null bundle, a nonzero status or a missing card id.
                        callBack.callBack(-1, null);
                        break;
                }
            }
        });
        // The Messenger's binder travels inside the request so the provider can post the result
        // back to the handler above.
        inBundle.putBinder(KEY_MESSENGER, message.getBinder());
        Bundle outBundle = resolver.call(uri, "ConnectBluetoothKeyCallBack", "", inBundle);
        if (null != outBundle) {
            ret = outBundle.getInt(KEY_RET);
        } else {
            return JarMultiJniApiErrorCode.RET_EXCEPTION;
        }
        return ret;
    }

    /**
     * 断开蓝牙key
     *
     * @param context     上下文
     * @param strDevaddr  蓝牙key设备地址
     * @param strDevname  蓝牙key设备名称
     */
    public int disConnectBluetoothKey(Context context, String strDevaddr, String strDevname) {
        // Returns the provider's status, or RET_EXCEPTION for a null reply; the card id and proxy
        // maps are not changed here.
        int ret = -1;

        if (context == null || TextUtils.isEmpty(strDevaddr) || TextUtils.isEmpty(strDevname)) {
            return JarMultiJniApiErrorCode.RET_PARAM_ERROR;
        }

        ContentResolver resolver = context.getContentResolver();
        Bundle inBundle = new Bundle();
        inBundle.putString(KEY_DEVADDRESS, strDevaddr);
        inBundle.putString(KEY_DEVNAME, strDevname);
        Bundle outBundle = resolver.call(uri, "DisconnectBluetoothKey", "", inBundle);
        if (null != outBundle) {
            ret = outBundle.getInt(KEY_RET);
        } else {
            return JarMultiJniApiErrorCode.RET_EXCEPTION;
        }
        return ret;
    }

    /**
     * The result is whatever int the remote side puts under KEY_RET; RET_PARAM_ERROR and
     * RET_EXCEPTION come back through the same int.
     */
    public int GetBleState(JarJniApiProxy bleJniApiProxy) {
        int ret = -1;
        if (bleJniApiProxy == null) {
            return JarMultiJniApiErrorCode.RET_PARAM_ERROR;
        }
        Bundle inBundle = new Bundle();
        inBundle.putString(KEY_METHOD, "GetBleState");
        Bundle outBundle = bleJniApiProxy.callMethod(inBundle);
        if (null != outBundle) {
            ret = outBundle.getInt(KEY_RET);
        } else {
            ret = JarMultiJniApiErrorCode.RET_EXCEPTION;
        }
        return ret;
    }

    /**
     * Same shape as GetBleState: the reply's KEY_RET value is returned, or RET_EXCEPTION when the
     * reply is null.
     */
    public int GetBleBattery(JarJniApiProxy bleJniApiProxy) {
        int ret = -1;
        if (bleJniApiProxy == null) {
            return JarMultiJniApiErrorCode.RET_PARAM_ERROR;
        }
        Bundle inBundle = new Bundle();
        inBundle.putString(KEY_METHOD, "GetBleBattery");
        Bundle outBundle = bleJniApiProxy.callMethod(inBundle);
        if (null != outBundle) {
            ret = outBundle.getInt(KEY_RET);
        } else {
            ret = JarMultiJniApiErrorCode.RET_EXCEPTION;
        }
        return ret;
    }

    /**
     * @param bleJniApiProxy
     * @param bleCallback    回调方法
     */
    public int setCallBack(JarJniApiProxy bleJniApiProxy, final BleCallback bleCallback) {
        int ret = -1;
        if (bleJniApiProxy == null) {
            return JarMultiJniApiErrorCode.RET_PARAM_ERROR;
        }
        Bundle inBundle = new Bundle();
        inBundle.putString(KEY_METHOD, "SetCallBack");
        // This Handler has no explicit looper, so it binds to the current thread's looper; only
        // what == 1 is forwarded, with arg1 as the new state.
        Messenger message = new Messenger(new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    // 蓝牙状态变化
                    case 1:
                        int result = msg.arg1;
                        bleCallback.OnBleStateChange(result);
                        break;
                }
            }
        });
        // The return value reflects only the registration; later state changes reach bleCallback
        // through this Messenger.
        inBundle.putBinder(KEY_MESSENGER, message.getBinder());
        Bundle outBundle = bleJniApiProxy.callMethod(inBundle);
        if (null != outBundle) {
            ret = outBundle.getInt(KEY_RET);
        } else {
            ret = JarMultiJniApiErrorCode.RET_EXCEPTION;
        }
        return ret;
    }
}
