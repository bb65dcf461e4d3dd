/*
 * Checks that SuperListView calls its AdapterViewStateListener's onAdapterViewInitialized only
 * once. The list gets a two-row adapter and becomes an activity's content. It is laid out twice by
 * idling the main looper around requestLayout, and a counter in a one-element array must read 1.
 */
package com.tencent.wework.common.views;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.ArrayAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AdapterViewStateListener;
import unnamed.AppUtils;

@RunWith(RobolectricTestRunner.class)
public class SuperListViewTest {

    @Before
    public void setContext() {
        AppUtils.appContext = RuntimeEnvironment.getApplication();
    }

    @Test
    public void firstLayoutWithRowsReachesOnAdapterViewInitializedOnce() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SuperListView list = new SuperListView(activity);
        final int[] initialized = {0};
        list.setAdapterViewStateListener(new AdapterViewStateListener() {
            @Override
            public void onAdapterViewInitialized() {
                initialized[0]++;
            }
        });
        list.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, new String[]{"a", "b"}));
        activity.setContentView(list);
        shadowOf(Looper.getMainLooper()).idle();
        // The second layout pass is what would reveal a repeated callback.
        list.requestLayout();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, initialized[0]);
    }
}
