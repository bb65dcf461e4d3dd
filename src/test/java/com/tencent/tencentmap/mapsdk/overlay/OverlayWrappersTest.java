/*
 * Tests marker wrappers that share one MarkerOverlayList. Building a wrapper adds it to the list,
 * and remove takes it out, hides it and closes its info window. set2Top is expected to lift a
 * marker above the highest z-index in the list.
 */
package com.tencent.tencentmap.mapsdk.overlay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.tencent.mapsdk.raster.model.LatLng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OverlayWrappersTest {

    @Test
    public void markersAreKeptOnTheMapUntilRemovedAndSet2TopLiftsAboveTheRest() {
        MarkerOverlayList map = new MarkerOverlayList();
        MarkerWrapper office = new MarkerWrapper(map, new InfoWindowContent(new LatLng(30.59, 114.30)));
        MarkerWrapper station = new MarkerWrapper(map, new InfoWindowContent(new LatLng(30.61, 114.42)));
        station.setZIndex(4.7f);

        assertEquals(2, map.getMarkerList().size());

        office.set2Top();
        // The highest z-index in the list is station's 4.7, and after set2Top the test expects
        // office to be at 5.
        assertEquals(5f, office.getZIndex(), 0);

        office.showInfoWindow();
        assertTrue(office.isInfoWindowShown());
        office.remove();
        assertEquals(1, map.getMarkerList().size());
        assertFalse(office.isVisible());
        assertFalse(office.isInfoWindowShown());
    }
}
