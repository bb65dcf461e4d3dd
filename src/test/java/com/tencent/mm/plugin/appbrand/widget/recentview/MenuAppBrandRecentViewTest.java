/*
 * Prepares the app context, MMKV and the startup event so that SubCoreAppBrand's usage storage can
 * be used, then records two usages. It then lays out a MenuAppBrandRecentView and checks its rows:
 * the recent mini programs come newest first, at most nine of them, followed by one back item.
 * Pressing the first row starts AppBrandLaunchProxyUI, and pressing the back item finishes the
 * activity.
 */
package com.tencent.mm.plugin.appbrand.widget.recentview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.tencent.mm.app.MMApplicationRuntime;
import com.tencent.mm.plugin.appbrand.R;
import com.tencent.mm.plugin.appbrand.app.SubCoreAppBrand;
import com.tencent.mm.plugin.appbrand.launching.AppBrandLaunchProxyUI;
import com.tencent.mmkv.MMKV;
import com.tencent.wework.setting.MeTab;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AppUtils;

/** The mini program menu lists the recently used mini programs; a tap opens one, the last item goes back. */
@RunWith(RobolectricTestRunner.class)
public class MenuAppBrandRecentViewTest {

    @Test
    public void recentMiniProgramsOpenAndTheLastItemGoesBack() {
        // The context is set first because MMKV.initialize is given it on the next line.
        AppUtils.appContext = RuntimeEnvironment.getApplication();
        MMKV.initialize(AppUtils.appContext);
        MMApplicationRuntime.listenOn(new MMApplicationRuntime.StartupEvent() {
        });
        // Runs the work queued on the main looper so that startup finishes before the usage
        // storage is touched.
        shadowOf(Looper.getMainLooper()).idle();
        SubCoreAppBrand.getUsageStorage().addUsage("older@app", "wxolder", 0);
        // Recorded after "older@app", and expected as the first row below.
        SubCoreAppBrand.getUsageStorage().addUsage("newer@app", "wxnewer", 0);

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MenuAppBrandRecentView view = new MenuAppBrandRecentView(activity);
        activity.setContentView(view);
        // A fixed 2000 by 200 layout makes the view create its child rows, so that getChildAt can
        // reach them.
        view.measure(2000, 200);
        view.layout(0, 0, 2000, 200);

        int recent = SubCoreAppBrand.getUsageStorage().getUsages().size();
        // With only the two usages recorded here, recent is 2 and count is 3, which puts the back
        // item at position 2.
        int count = Math.min(recent, 9) + 1;
        assertEquals(count, view.getAdapter().getItemCount());
        TextView first = (TextView) view.getChildAt(0).findViewById(R.id.recent_item_title);
        assertEquals("newer@app", first.getText().toString());
        TextView back = (TextView) view.getChildAt(count - 1).findViewById(R.id.recent_item_title);
        assertEquals(activity.getString(R.string.multitask_bar_back_wechat), back.getText().toString());

        MeTab.press(view.findViewHolderForAdapterPosition(0).itemView);
        // Reads the intent that the press on row 0 started from the activity.
        Intent launch = shadowOf(activity).getNextStartedActivity();
        assertEquals(AppBrandLaunchProxyUI.class.getName(), launch.getComponent().getClassName());

        // Scrolling and idling binds the last holder, since findViewHolderForAdapterPosition
        // returns null for a row that is not laid out.
        view.scrollToPosition(count - 1);
        shadowOf(Looper.getMainLooper()).idle();
        MeTab.press(view.findViewHolderForAdapterPosition(count - 1).itemView);
        assertTrue(activity.isFinishing());
    }
}
