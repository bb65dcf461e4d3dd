/*
 * Checks the per-app-id registry of AppBrandRuntimeTmpStorage: writers, readers and create get the
 * same entry, a missing id falls back to one shared empty instance, and remove makes the next
 * getWritable build a new one.
 */
package com.tencent.mm.plugin.appbrand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class AppBrandRuntimeTmpStorageTest {

    @Test
    public void storageIsKeptPerAppIdUntilRemoved() {
        AppBrandRuntimeTmpStorage storage = AppBrandRuntimeTmpStorage.getWritable("wx1");
        // The count is raised so the entry built after remove can be told apart by its count of 0.
        storage.shareCount.incrementAndGet();
        assertSame(storage, AppBrandRuntimeTmpStorage.getReadable("wx1"));
        assertSame(storage, AppBrandRuntimeTmpStorage.create("wx1"));
        // Without an entry, readers share one empty instance; an empty id has no writable one.
        assertSame(AppBrandRuntimeTmpStorage.getReadable("wx2"), AppBrandRuntimeTmpStorage.getReadable(""));
        assertNull(AppBrandRuntimeTmpStorage.getWritable(null));

        AppBrandRuntimeTmpStorage.remove("wx1");
        AppBrandRuntimeTmpStorage fresh = AppBrandRuntimeTmpStorage.getWritable("wx1");
        assertNotSame(storage, fresh);
        assertEquals(0, fresh.shareCount.get());
    }
}
