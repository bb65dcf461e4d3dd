/*
 * Drives the share-location and place-search screens under Robolectric against a local place
 * server that each test starts, fills with four places in Wuhan and points the app at through a
 * system property. Each map test grants permissions, reports six network locations at one point,
 * then polls the main looper with real sleeps until a list fills, since the server answers on
 * another thread. No child screen is launched by the framework: the map's started intent is built
 * into a search screen by hand, and its result intent is handed back to the map. In one test the
 * map's own result goes on to the chat that opened it.
 */
package com.tencent.wework.msg.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.tencent.lbssearch.PlaceSearchServer;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.setting.MeTab;
import com.zhengwu.wuhan.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import unnamed.LocationListManager;

/**
 * Places found around the device and by name, from the map web service's stand-in on this machine
 * (the setting map.webservice.url points at it).
 */
@RunWith(RobolectricTestRunner.class)
public class LocationSearchTest {

    /** The rounds of 10 ms that a wait for the web service's answer lasts at most (a busy machine answers late). */
    private static final int WAIT = 3000;

    /**
     * Started anew in setUp and closed in tearDown, so each test sees only the four places added
     * there.
     */
    private PlaceSearchServer server;
    /**
     * The property's value from before setUp replaced it, or null when it was unset; tearDown puts
     * it back so later tests find the setting as it was.
     */
    private String setting;

    @Before
    public void setUp() throws Exception {
        server = PlaceSearchServer.start();
        setting = System.getProperty(PlaceSearchServer.SETTING);
        // Set before any screen is built, so the app's searches reach this test's server and not
        // whatever the property held before.
        System.setProperty(PlaceSearchServer.SETTING, server.url());
        // Distances from the device's test point 30.5450, 114.3020: Yellow Crane Tower is 0.0004°
        // of latitude off, about 44 m; Hubu Lane about 330 m north and 190 m west, about 385 m;
        // Tower Coffee about 555 m by 290 m, about 625 m; East Lake Tower about 6.7 km, mostly
        // east.
        server.addPlace("Yellow Crane Tower", "Snake Hill 1", "Wuhan", 30.5446, 114.3020);
        server.addPlace("Hubu Lane", "Minzhu Road", "Wuhan", 30.5480, 114.3000);
        server.addPlace("Tower Coffee", "Zhongshan Road 9", "Wuhan", 30.5500, 114.3050);
        server.addPlace("East Lake Tower", "Lakeside", "Wuhan", 30.5600, 114.3700);
    }

    /** The chat that the location is shared in. */
    private MessageListActivity chat;

    /** A group's chat opened from the launcher's conversation list; its add panel's location entry. */
    private Intent locationFromAChat() {
        // The chat is a new group's, opened through the launcher's conversation list, and is kept
        // in the field chat, which the last map test hands the map's result to; call this before
        // reading chat.
        Conversation team = GroupSettingActivityTest.createGroup("Team");
        chat = ConversationListFragmentTest.openChat(ConversationListFragmentTest.launch(), team.getInfo().id);
        // Attachment type 7 is picked from the add panel; the assertion below confirms that it
        // starts the share-location screen.
        Intent sharing = MessageListActivityTest.pickMore(chat, 7);
        assertEquals(ShareLocationActivity.class.getName(), sharing.getComponent().getClassName());
        return sharing;
    }

    @After
    public void tearDown() {
        // GroupSettingActivityTest.reset runs whether or not the test made a group, before the
        // property and the server are restored.
        GroupSettingActivityTest.reset();
        // Null means the property was unset before setUp; System.setProperty rejects a null value,
        // so the property is cleared instead.
        if (setting == null) {
            System.clearProperty(PlaceSearchServer.SETTING);
        } else {
            System.setProperty(PlaceSearchServer.SETTING, setting);
        }
        server.close();
    }

    private static void idle() {
        // Runs everything queued on the main looper up to the current looper time; it does not
        // move the clock, so work posted with a delay stays queued.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> names(ListView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            // Only LocationData items are counted; any other adapter item is skipped, so the
            // returned size can be smaller than the adapter's count.
            if (item instanceof LocationListManager.LocationData) {
                names.add(((LocationListManager.LocationData) item).getName());
            }
        }
        return names;
    }

    /** Waits (bounded) for the list to hold more than min rows. */
    private static List<String> awaitMore(ListView list, int min) throws InterruptedException {
        // At most WAIT rounds of 10 ms of real sleep, about 30 seconds; the condition is checked
        // before each round, so a list already holding more than min rows returns at once. On
        // timeout the current names are returned without failing, and the caller's assertion then
        // reports the count.
        for (int i = 0; i < WAIT && names(list).size() <= min; i++) {
            idle();
            Thread.sleep(10);
        }
        return names(list);
    }

    /** The map screen that the intent opens, once the device has reported where it is. */
    private static ShareLocationActivity mapAt(Intent opening, double latitude, double longitude) throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // Every permission the app's manifest requests is granted, so the screen does not stop at
        // a permission prompt before it locates.
        shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(),
                android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // The locations below come from the network provider, which has to be enabled for the
        // screen to receive them.
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        ShareLocationActivity map = Robolectric.buildActivity(ShareLocationActivity.class, opening).setup().get();
        // Lets the work the screen posted while starting run before the first location is
        // simulated.
        idle();
        // The screen takes the fix once six readings agree.
        for (int i = 0; i < 6; i++) {
            Location here = new Location(LocationManager.NETWORK_PROVIDER);
            here.setLatitude(latitude);
            here.setLongitude(longitude);
            here.setAccuracy(10);
            // Each location is one second later on the shadow clock, and its wall and
            // elapsed-realtime times are read from that clock after advancing, so every reading is
            // fresh and later than the one before.
            ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
            here.setTime(System.currentTimeMillis());
            here.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
            shadowOf(manager).simulateLocation(here);
            idle();
        }
        return map;
    }

    @Test
    public void thePlacesNearTheDeviceAreListedNearestFirst() throws Exception {
        // The device's point is about 44 m from Yellow Crane Tower and about 6.7 km from East Lake
        // Tower.
        ShareLocationActivity map = mapAt(locationFromAChat(), 30.5450, 114.3020);
        // The device's own place first, then the web service's within 1000 m; East Lake is 6 km off.
        List<String> places = awaitMore(map.findViewById(R.id.lv_location_list), 1);
        // Four rows: the device's own place at index 0, then the places at about 44, 385 and 625
        // m, in that order.
        assertEquals(4, places.size());
        assertEquals("Yellow Crane Tower", places.get(1));
        assertEquals("Hubu Lane", places.get(2));
        assertEquals("Tower Coffee", places.get(3));
    }

    @Test
    public void anAttendancePlaceSearchedFromTheMapListsTheOnesWithin300Metres() throws Exception {
        // The map is opened straight from createIntent with 3, with no chat behind it, and the
        // device is put at the same point as in the first test.
        ShareLocationActivity map = mapAt(ShareLocationActivity.createIntent(RuntimeEnvironment.getApplication(), 3), 30.5450, 114.3020);
        ListView list = map.findViewById(R.id.lv_location_list);
        // The map's first list only has to be filled before the search opens; its names are not
        // checked here.
        awaitMore(list, 1);
        MeTab.press(((TopBarView) map.findViewById(R.id.top_bar_view)).getButton(16));
        // The top bar's button 16 starts the search screen; its intent is taken from the map's
        // started activities and built into a screen by hand.
        Intent searching = shadowOf(map).getNextStartedActivity();
        SearchLocationActivity search = Robolectric.buildActivity(SearchLocationActivity.class, searching).setup().get();
        ((EditText) search.findViewById(R.id.search_bar_text)).setText("tower");
        // One second of looper time passes the typing pause after which the search runs, as in
        // searchAround.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // "tower" matches three names, and of these only Yellow Crane Tower, about 44 m off, lies
        // inside the 300 m; awaitMore with 0 waits for the first row.
        ListView results = search.findViewById(R.id.lv_search_result);
        // Tower Coffee is named so, but 630 m off.
        assertEquals(1, awaitMore(results, 0).size());
        MeTab.tap(results, 0);

        // The search screen's result intent is handed to the map as the answer to its own start
        // request.
        shadowOf(map).receiveResult(searching, Activity.RESULT_OK, shadowOf(search).getResultIntent());
        // The bounded poll waits for the chosen place's address, Snake Hill 1, which shows that
        // the list has been refilled.
        for (int i = 0; i < WAIT && !names(list).contains("Snake Hill 1"); i++) {
            idle();
            Thread.sleep(10);
        }
        // The list is refilled around the chosen place: its address first, then the places near it;
        // Hubu Lane is 420 m off.
        List<String> places = names(list);
        assertEquals("Snake Hill 1", places.get(0));
        assertEquals("Yellow Crane Tower", places.get(1));
        assertTrue(places.toString(), !places.contains("Hubu Lane"));
    }

    @Test
    public void aPlaceSearchedInTheFixesCityIsSentWithItsNameAndAddress() throws Exception {
        Intent sharing = locationFromAChat();
        ShareLocationActivity map = mapAt(sharing, 30.5450, 114.3020);
        ListView list = map.findViewById(R.id.lv_location_list);
        awaitMore(list, 1);
        MeTab.press(((TopBarView) map.findViewById(R.id.top_bar_view)).getButton(16));
        Intent searching = shadowOf(map).getNextStartedActivity();
        // The search screen is started with the city of the device's place in its extras.
        assertEquals("Wuhan", searching.getStringExtra(SearchLocationActivity.INTENT_KEY_CITY));
        SearchLocationActivity search = Robolectric.buildActivity(SearchLocationActivity.class, searching).setup().get();
        ((EditText) search.findViewById(R.id.search_bar_text)).setText("tower");
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        ListView results = search.findViewById(R.id.lv_search_result);
        // the whole city's towers, East Lake's 6 km off too
        List<String> found = awaitMore(results, 2);
        // awaitMore with 2 waited for a third row, so the count is not read from a list still
        // filling.
        assertEquals(3, found.size());
        // Tapped by name rather than position, since the order of the three results is not
        // asserted.
        MeTab.tap(results, found.indexOf("East Lake Tower"));

        shadowOf(map).receiveResult(searching, Activity.RESULT_OK, shadowOf(search).getResultIntent());
        // Waits, bounded, until the map's list, refilled around the chosen place, holds East Lake
        // Tower.
        for (int i = 0; i < WAIT && !names(list).contains("East Lake Tower"); i++) {
            idle();
            Thread.sleep(10);
        }
        int row = names(list).indexOf("East Lake Tower");
        MeTab.tap(list, row);
        // With the row picked, the top bar's button 32 ends the map with a result, which
        // LocationData.fromIntent reads back.
        MeTab.press(((TopBarView) map.findViewById(R.id.top_bar_view)).getButton(32));
        LocationListManager.LocationData sent = LocationListManager.LocationData.fromIntent(shadowOf(map).getResultIntent());
        assertEquals("East Lake Tower", sent.getName());
        assertEquals("Lakeside", sent.getAddress());
        assertTrue(map.isFinishing());
        // The map's result code and intent go to the chat as the answer to the add panel's
        // request, which sends the location.
        shadowOf(chat).receiveResult(sharing, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
        idle();
        ListView messages = chat.findViewById(R.id.message_list_view);
        // Two rows in the group chat, the location being the second, index 1.
        assertEquals(2, messages.getAdapter().getCount());
        List<String> shown = MessageListActivityTest.texts(MessageListActivityTest.row(messages, 1));
        assertTrue(shown.toString(), shown.contains("East Lake Tower"));
    }

    private static SearchLocationActivity searchAround(String keyword) {
        // The attendance map searches within 300 m of its centre.
        Intent intent = SearchLocationActivity.createLocationIntent(RuntimeEnvironment.getApplication(), 30.5450, 114.3020, 300f);
        // A search screen built on its own, with no map behind it, centred on the device's test
        // point.
        SearchLocationActivity search = Robolectric.buildActivity(SearchLocationActivity.class, intent).setup().get();
        ((EditText) search.findViewById(R.id.search_bar_text)).setText(keyword);
        // The search starts once typing has paused for 700 ms.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return search;
    }

    @Test
    public void aNameWithNoPlaceShowsTheEmptyState() throws Exception {
        SearchLocationActivity search = searchAround("museum");
        View empty = search.findViewById(R.id.list_mask_view);
        // Bounded poll for the empty state, as in awaitMore; the loading view must then be gone
        // too, so a search still in progress fails the test.
        for (int i = 0; i < WAIT && empty.getVisibility() != View.VISIBLE; i++) {
            idle();
            Thread.sleep(10);
        }
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(View.GONE, search.findViewById(R.id.ll_loading).getVisibility());
    }
}
