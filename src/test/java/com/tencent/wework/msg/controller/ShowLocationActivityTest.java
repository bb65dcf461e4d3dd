/*
 * Drives the location screen end to end under Robolectric. It signs in, gives the app a map SDK
 * metadata entry, and builds the screen's intent from a place's coordinates. It then opens the top
 * bar's popup menu and taps the row whose item id is 1002. Finally it checks that the activity
 * started next is the street scene screen and that its panorama holds the same coordinates. The
 * main looper is drained after each screen is built, so posted work runs before any view is read.
 */
package com.tencent.wework.msg.controller;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.tencent.tencentmap.streetviewsdk.StreetViewPanoramaView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.foundation.standin.SignedIn;
import com.tencent.wework.setting.MeTab;
import com.zhengwu.wuhan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.LocationListManager;

/** A place shown on its map, from a saved location card: its more menu opens the street view. */
@RunWith(RobolectricTestRunner.class)
public class ShowLocationActivityTest {

    @Test
    public void openTheStreetViewOfAPlace() {
        SignedIn.logIn();
        android.app.Application app = RuntimeEnvironment.getApplication();
        android.os.Bundle meta = new android.os.Bundle();
        meta.putString("TencentMapSDK", "standin");
        // Writes the bundle into the package info Robolectric keeps for this app, so a lookup of
        // the application's metadata finds the entry when the screen starts.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = meta;
        Intent place = new Intent();
        place.putExtra("attendance_latitude", 30.59);
        place.putExtra("attendance_longitude", 114.30);
        place.putExtra("attendance_name", "Yellow Crane Tower");
        // A favourite's location card opens the map as type 2.
        Intent intent = ShowLocationActivity.createMessageIntent(app, 0, 0, 0, 2, LocationListManager.LocationData.fromIntent(place), null);
        ShowLocationActivity map = Robolectric.buildActivity(ShowLocationActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        MeTab.press(((TopBarView) map.findViewById(R.id.top_bar_view)).getButton(8));
        ListView menu = shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.dropdown_list_view);
        // The row is found by item id rather than by position; if several rows matched, the last
        // one would win, and with no match street stays -1.
        int street = -1;
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            if (menu.getAdapter().getItemId(i) == 1002) {
                street = i;
            }
        }
        MeTab.tap(menu, street);
        Intent scene = shadowOf(map).getNextStartedActivity();
        assertEquals(StreetSceneActivity.class.getName(), scene.getComponent().getClassName());
        StreetSceneActivity streetView = Robolectric.buildActivity(StreetSceneActivity.class, scene).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        StreetViewPanoramaView panorama = streetView.findViewById(R.id.panorama_view);
        // The 0.001 tolerance allows small rounding between the doubles put in the place intent
        // and the values the panorama reports.
        assertEquals(30.59, panorama.getStreetViewPanorama().getLatitude(), 0.001);
        assertEquals(114.30, panorama.getStreetViewPanorama().getLongitude(), 0.001);
    }
}
