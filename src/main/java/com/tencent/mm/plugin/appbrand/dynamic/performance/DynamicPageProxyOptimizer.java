/*
 * Keeps per-key FIFO pools of DynamicPageViewIPCProxy objects in one process-wide instance.
 * Callers enqueue proxies under a string key and later dequeue or remove them. A key's queue is
 * created on its first enqueue and dropped from the map once dequeue or removeFromQueue empties
 * it. When an enqueue pushes a queue past four entries, the oldest proxy is polled and passed to
 * the observer registered for that key, if there is one. Structural map changes lock the map, and
 * element removals lock the queue.
 */
package com.tencent.mm.plugin.appbrand.dynamic.performance;

import com.tencent.mm.modelimage.loader.queue.FIFOBlockingQueue;
import com.tencent.mm.plugin.appbrand.dynamic.DynamicPageViewIPCProxy;

import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentHashMap;

public class DynamicPageProxyOptimizer {
    private static final String TAG = "MicroMsg.DynamicPageProxyOptimizer";
    /**
     * Volatile so the double-checked read in getMgr never sees a partly constructed instance.
     */
    private static volatile DynamicPageProxyOptimizer sImpl = null;
    /**
     * Example: a fifth enqueue under one key gives size 5, which is more than 4, so the oldest
     * proxy is evicted and 4 remain.
     */
    private static final int MAX_QUEUE_SIZE = 4;
    private Map<String, Queue<DynamicPageViewIPCProxy>> mIPCProxyQueueMap = new ConcurrentHashMap<>();
    /**
     * Holds at most one observer per key, and setQueueOverLengthObserver replaces any earlier one.
     */
    private Map<String, OnQueueOverLengthObserver> mQueueOverLengthObserverMap = new ConcurrentHashMap<>();

    public interface OnQueueOverLengthObserver {
        void onOverLength(String key, DynamicPageViewIPCProxy proxy);
    }

    public static DynamicPageProxyOptimizer getMgr() {
        if (null == sImpl) {
            synchronized (DynamicPageProxyOptimizer.class) {
                if (null == sImpl) {
                    sImpl = new DynamicPageProxyOptimizer();
                }
            }
        }
        return sImpl;
    }

    private DynamicPageProxyOptimizer() {

    }


    /**
     * A null or empty key returns null without touching the map.
     */
    public OnQueueOverLengthObserver removeQueueOverLengthObserver(String key) {
        if (null == key || key.length() == 0) {
            return null;
        }
        return mQueueOverLengthObserverMap.remove(key);
    }

    public boolean setQueueOverLengthObserver(String key, OnQueueOverLengthObserver observer) {
        boolean ret = false;
        if (null == observer || null == key || key.length() == 0) {
            return ret;
        }
        mQueueOverLengthObserverMap.put(key, observer);
        ret = true;
        return ret;
    }

    public Queue<DynamicPageViewIPCProxy> getQueue(String key) {
        return mIPCProxyQueueMap.get(key);
    }

    public Queue<DynamicPageViewIPCProxy> removeQueue(String key) {
        return mIPCProxyQueueMap.remove(key);
    }

    public boolean removeFromQueue(String key, DynamicPageViewIPCProxy proxy) {
        boolean ret = false;
        if (null == key || key.length() == 0 || proxy == null) {
            return ret;
        }
        Queue<DynamicPageViewIPCProxy> queue = mIPCProxyQueueMap.get(key);
        if (null == queue) {
            return ret;
        }

        synchronized (queue) {
            ret = queue.remove(proxy);
        }

        // The emptiness check locks the map, as enqueue does while it gets or creates a queue and
        // offers to it. Otherwise a proxy offered just now could be dropped along with its queue.
        synchronized (mIPCProxyQueueMap) {
            if (queue.isEmpty()) {
                mIPCProxyQueueMap.remove(key);
            }
        }
        return ret;
    }

    public DynamicPageViewIPCProxy dequeue(String key) {
        DynamicPageViewIPCProxy proxy = null;
        if (null == key || key.length() == 0) {
            return proxy;
        }

        Queue<DynamicPageViewIPCProxy> queue = mIPCProxyQueueMap.get(key);
        if (null == queue) {
            return proxy;
        }

        synchronized (queue) {
            proxy = queue.poll();
        }

        // Same map lock as in removeFromQueue, so a concurrent enqueue cannot lose its proxy.
        synchronized (mIPCProxyQueueMap) {
            if (queue.isEmpty()) {
                mIPCProxyQueueMap.remove(key);
            }
        }
        return proxy;
    }

    public boolean enqueue(String key, DynamicPageViewIPCProxy proxy) {
        boolean ret = false;
        if (null == key || key.length() == 0 || proxy == null) {
            return ret;
        }

        Queue<DynamicPageViewIPCProxy> queue;
        // Lookup, creation and offer share one map-locked block, so two callers cannot each create
        // a queue for the same key.
        synchronized (mIPCProxyQueueMap) {
            queue = mIPCProxyQueueMap.get(key);
            if (null == queue) {
                queue = new FIFOBlockingQueue<DynamicPageViewIPCProxy>();
                mIPCProxyQueueMap.put(key, queue);
            }

            ret = queue.offer(proxy);
        }

        // Evict the oldest proxy once the queue grows past its limit
        if (queue.size() > MAX_QUEUE_SIZE) {
            synchronized (queue) {
                // Checked again under the queue lock, since another thread may already have
                // trimmed the queue.
                if (queue.size() > MAX_QUEUE_SIZE) {
                    DynamicPageViewIPCProxy expired = queue.poll();
                    if (null != expired) {
                        OnQueueOverLengthObserver observer = mQueueOverLengthObserverMap.get(key);
                        if (observer != null) {
                            // Runs while the queue lock is still held.
                            observer.onOverLength(key, expired);
                        }
                    }
                }
            }
        }
        // Reports only the offer's result, even if a proxy was evicted.
        return ret;
    }

}
