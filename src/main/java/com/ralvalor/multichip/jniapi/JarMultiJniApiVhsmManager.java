/*
 * Asks the service, through the handle JarMultiJniApiManager holds, to create a default Vhsm, and
 * wraps the returned binder in a JarJniApiTypeProxy.
 */
package com.ralvalor.multichip.jniapi;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Pair;

import com.ralvalor.multichip.IGetMultiJniApi;
import com.ralvalor.multichip.IMultiJniApi;
import com.ralvalor.multichip.param.JniApiParam;

public class JarMultiJniApiVhsmManager {

    private static volatile JarMultiJniApiVhsmManager instance;

    private JarMultiJniApiVhsmManager() {
    }

    public static JarMultiJniApiVhsmManager getInstance() {
        if (instance == null) {
            synchronized (JarMultiJniApiVhsmManager.class) {
                if (instance == null) {
                    instance = new JarMultiJniApiVhsmManager();
                }
            }
        }
        return instance;
    }

    /**
     * Returns the new card's JniApiParam and proxy, or an error code with null: -10002 without a
     * service handle, -10001 for a null reply or RemoteException, or the service's nonzero ret.
     * Unlike make, the proxy is not cached and no death watcher is attached, so each call builds a
     * fresh proxy.
     */
    public Pair<Integer, Pair<JniApiParam, JarJniApiProxy>> createDefaultVhsm(Context context) {

        IGetMultiJniApi iGetMultiJniApi = JarMultiJniApiManager.getInstance().getGetMultiJniApiBinder(context);
        if (iGetMultiJniApi == null) {
            return Pair.create(-10002, null);
        }

        Bundle params = new Bundle();
        params.putString("method", "CreateDefaultVhsm");
        try {
            Bundle bundle = iGetMultiJniApi.callMethod(params);
            if (bundle == null) {
                return Pair.create(-10001, null);
            }
            // Set before getInt, which unparcels the Bundle, so the later getParcelable can
            // resolve JniApiParam.
            bundle.setClassLoader(JniApiParam.class.getClassLoader());
            int ret = bundle.getInt("ret");
            if (ret != JarMultiJniApiManager.RET_OK) {
                return Pair.create(ret, null);
            }

            JniApiParam jniApiParam = bundle.getParcelable("JniApiParam");
            IBinder iMultiJniApiBinder = bundle.getBinder("Binder");
            JarJniApiProxy JarJniApiProxy = new JarJniApiTypeProxy(context, IMultiJniApi.Stub.asInterface(iMultiJniApiBinder), jniApiParam.chipType);
            return Pair.create(ret, new Pair<JniApiParam, JarJniApiProxy>(jniApiParam, JarJniApiProxy));
        } catch (RemoteException e) {
            e.printStackTrace();
            return Pair.create(-10001, null);
        }

    }

}
