package com.tencent.tencentmap.mapsdk.overlay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.tencent.mapsdk.raster.model.LatLng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OverlayWrappersTest {

    @Test
    public void markersAreKeptOnTheMapUntilRemovedAndSet2TopLiftsAboveTheRest() {
        MarkerOverlayList map = new MarkerOverlayList();
        MarkerWrapper office = new MarkerWrapper(map, new InfoWindowContent(new LatLng(30.59, 114.30)));
        MarkerWrapper station = new MarkerWrapper(map, new InfoWindowContent(new LatLng(30.61, 114.42)));
        office.setTitle("Office");
        station.setZIndex(4.7f);

        assertEquals(2, map.getMarkerList().size());
        assertEquals("Office", office.getTitle());
        assertEquals(114.42, station.getPosition().getLongitude(), 0);

        office.set2Top();
        assertEquals(5f, office.getZIndex(), 0);

        office.showInfoWindow();
        assertTrue(office.isInfoWindowShown());
        office.remove();
        assertEquals(1, map.getMarkerList().size());
        assertFalse(office.isVisible());
        assertFalse(office.isInfoWindowShown());
    }

    @Test
    public void polygonAndPolylineKeepTheirShapeAndClampWidths() {
        List<LatLng> square = Arrays.asList(new LatLng(30, 114), new LatLng(30, 115), new LatLng(31, 115), new LatLng(31, 114));
        PolygonWrapper area = new PolygonWrapper(new PolygonImpl(square));
        assertTrue(area.contains(new LatLng(30.5, 114.5)));
        assertFalse(area.contains(new LatLng(31.5, 114.5)));
        area.setStrokeWidth(-3);
        assertEquals(0f, area.getStrokeWidth(), 0);
        area.setStrokeWidth(6);
        assertEquals(6f, area.getStrokeWidth(), 0.001);

        PolylineWrapper route = new PolylineWrapper(new PolylineImpl(null));
        route.setPoints(square);
        assertEquals(4, route.getPoints().size());
        assertEquals(31.0, route.getPoints().get(2).getLatitude(), 0);
        route.setWidth(-1);
        assertEquals(0f, route.getWidth(), 0);
        route.setZIndex(2.9f);
        assertEquals(2f, route.getZIndex(), 0);
        assertFalse(route.isDottedLine());
    }
}
