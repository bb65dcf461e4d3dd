/*
 * Drives the DynamicPageProxyOptimizer queue for one key through overflow, first-in order of
 * dequeue, removal from the middle and the queue's disappearance once empty. The observer is
 * removed at the end so it does not stay on the manager that getMgr hands to other tests.
 */
package com.tencent.mm.plugin.appbrand.dynamic.performance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.tencent.mm.plugin.appbrand.dynamic.DynamicPageViewIPCProxy;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class DynamicPageProxyOptimizerTest {

    @Test
    public void fifthProxyEvictsTheOldestToTheObserverAndEmptyQueuesGo() {
        DynamicPageProxyOptimizer mgr = DynamicPageProxyOptimizer.getMgr();
        final List<DynamicPageViewIPCProxy> evicted = new ArrayList<>();
        assertTrue(mgr.setQueueOverLengthObserver("widget", new DynamicPageProxyOptimizer.OnQueueOverLengthObserver() {
            public void onOverLength(String key, DynamicPageViewIPCProxy proxy) {
                evicted.add(proxy);
            }
        }));
        DynamicPageViewIPCProxy[] proxies = new DynamicPageViewIPCProxy[5];
        for (int i = 0; i < proxies.length; i++) {
            proxies[i] = new DynamicPageViewIPCProxy();
            // The fifth enqueue still succeeds, and the queue's oldest proxy goes to the observer,
            // leaving four queued.
            assertTrue(mgr.enqueue("widget", proxies[i]));
        }
        assertEquals(1, evicted.size());
        assertSame(proxies[0], evicted.get(0));
        // An empty key is refused.
        assertFalse(mgr.enqueue("", proxies[0]));

        assertSame(proxies[1], mgr.dequeue("widget"));
        // With proxies 1, 2, 3 and 4 queued, taking out 3 leaves 2 and 4 to come out in order.
        assertTrue(mgr.removeFromQueue("widget", proxies[3]));
        assertSame(proxies[2], mgr.dequeue("widget"));
        assertSame(proxies[4], mgr.dequeue("widget"));
        assertNull(mgr.getQueue("widget"));
        assertNull(mgr.dequeue("widget"));
        mgr.removeQueueOverLengthObserver("widget");
    }
}
