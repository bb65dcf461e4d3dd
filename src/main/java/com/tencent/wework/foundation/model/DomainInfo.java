/*
 * Keeps one process-wide copy of the domain settings, read from the setting manager on the main
 * thread. get loads it lazily once, refresh replaces it by parsing given bytes, and
 * forceRefreshDomainInfoFromNative reloads it on every call; all three write the same volatile
 * field. Off the main thread, the read is posted to the main thread and the caller waits on a
 * latch until that task has run.
 */
package com.tencent.wework.foundation.model;

import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.model.pb.WwLoginKeys;

import java.util.concurrent.CountDownLatch;

import unnamed.ThreadUtil;
import unnamed.LogUtil;

public class DomainInfo {
    private static final String TAG = "DomainInfo";
    private static volatile WwLoginKeys.DomainsInfo sDomainsInfo;

    /**
     * Lazy, and always read on the main thread. Other threads post the read there and block on the
     * latch without holding the class lock. If interrupted, they return whatever is set, possibly
     * null.
     */
    public static WwLoginKeys.DomainsInfo get() {
        // Once the value is set, get takes no lock and makes no thread hop.
        if (sDomainsInfo == null) {
            long t1 = SystemClock.elapsedRealtime();

            if (Looper.myLooper() == Looper.getMainLooper()) {
                synchronized (DomainInfo.class) {
                    // The second check under the lock keeps a value set meanwhile by refresh or
                    // another caller from being replaced.
                    if (sDomainsInfo == null) {
                        sDomainsInfo = Application.getInstance().GetSettingManager().getDomainsInfo();
                    }
                }
            } else {
                final CountDownLatch cdl = new CountDownLatch(1);
                ThreadUtil.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        // Checked again because the value may have been set between posting and
                        // running.
                        if (sDomainsInfo == null) {
                            sDomainsInfo = Application.getInstance().GetSettingManager().getDomainsInfo();
                        }
                        cdl.countDown();
                    }
                });
                try {
                    cdl.await();
                } catch (InterruptedException e) {
                }
            }

            // The measured time includes any wait for the main thread.
            long t2 = SystemClock.elapsedRealtime();
            LogUtil.log(Log.INFO, TAG, "get domaininfo, cost: " + (t2 - t1) + "ms");
        }

        return sDomainsInfo;
    }

    public static synchronized void refresh(byte[] data) {
        LogUtil.log(Log.INFO, TAG, "refresh");
        try {
            // If parsing throws, the assignment does not happen and the previous value stays; the
            // error is only logged.
            sDomainsInfo = WwLoginKeys.DomainsInfo.parseFrom(data);
            if (sDomainsInfo.loginTypeWeixin != null)
                LogUtil.log(Log.WARN, TAG, "refresh wxlogin: "+sDomainsInfo.wxlogin+", wxlogin_isactive: "+sDomainsInfo.loginTypeWeixin.isActive);
            else
                LogUtil.log(Log.WARN, TAG, "refresh with loginTypeWeixin null wxlogin: "+sDomainsInfo.wxlogin);
        } catch (InvalidProtocolBufferNanoException e) {
            LogUtil.logWithThrowable(Log.WARN, TAG, "refresh", e);
        }
    }

    public static WwLoginKeys.DomainsInfo forceRefreshDomainInfoFromNative() {
        synchronized (DomainInfo.class) {
            // Unlike get, always replaces the value, and it holds the class lock through the wait,
            // so refresh blocks until the main-thread task completes.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                sDomainsInfo = Application.getInstance().GetSettingManager().getDomainsInfo();
            } else {
                final CountDownLatch cdl = new CountDownLatch(1);
                ThreadUtil.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        sDomainsInfo = Application.getInstance().GetSettingManager().getDomainsInfo();
                        cdl.countDown();
                    }
                });
                try {
                    cdl.await();
                } catch (InterruptedException e) {
                }
            }
        }

        // If the wait is interrupted, this returns the value held before the reload.
        return sDomainsInfo;
    }
}
