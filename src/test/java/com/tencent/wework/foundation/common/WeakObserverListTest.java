package com.tencent.wework.foundation.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppUtils;

/**
 * The rules of the weak observer list that every service notifies through: one entry per
 * observer, dispatch by method name with primitive parameters, and removal.
 */
@RunWith(RobolectricTestRunner.class)
public class WeakObserverListTest {

    public static class Recorder {
        final List<String> calls = new ArrayList<>();

        public void onCount(int count, boolean more) {
            calls.add("count " + count + " " + more);
        }

        public void onName(String name) {
            calls.add("name " + name);
        }

        public void onFail(int code) {
            calls.add("fail " + code);
            throw new IllegalStateException("observer failed");
        }
    }

    @Before
    public void setUp() {
        // the log that a failed lookup writes lives under the app's files
        AppUtils.appContext = RuntimeEnvironment.getApplication();
    }

    @Test
    public void notifiesEachObserverOnceByMethodName() {
        WeakObserverList<Recorder> list = new WeakObserverList<>();
        assertTrue(list.isEmpty());
        Recorder recorder = new Recorder();
        list.addObserver(recorder);
        list.addObserver(recorder);
        assertFalse(list.isEmpty());

        list.Notify("onCount", 3, true);
        // a null argument is looked up as a String parameter
        list.Notify("onName", (Object) null);
        assertEquals(2, recorder.calls.size());
        assertEquals("count 3 true", recorder.calls.get(0));
        assertEquals("name null", recorder.calls.get(1));

        // an unknown method is logged and skipped
        list.Notify("onMissing", 1);
        assertEquals(2, recorder.calls.size());

        list.removeObserver(recorder);
        list.Notify("onCount", 4, false);
        assertEquals(2, recorder.calls.size());
        assertTrue(list.isEmpty());
    }

    @Test
    public void anObserverWhoseMethodThrowsIsCalledOnce() {
        WeakObserverList<Recorder> list = new WeakObserverList<>();
        Recorder recorder = new Recorder();
        list.addObserver(recorder);

        list.Notify("onFail", 5);
        assertEquals(1, recorder.calls.size());
    }
}
