package com.tencent.tencentmap.mapsdk.overlay;

import com.tencent.mapsdk.raster.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the map engine's coordinate converter. The stand-in engine keeps the model's LatLng,
 * so a conversion copies the points; a null list or point stays null.
 */
public class LatLngConverter {
    public static LatLng fromLatLng(LatLng latLng) {
        return latLng == null ? null : new LatLng(latLng.getLatitude(), latLng.getLongitude());
    }

    public static LatLng toLatLng(LatLng latLng) {
        return fromLatLng(latLng);
    }

    public static List<LatLng> fromLatLngList(List<LatLng> points) {
        if (points == null) {
            return null;
        }
        List<LatLng> result = new ArrayList<LatLng>(points.size());
        for (LatLng point : points) {
            result.add(fromLatLng(point));
        }
        return result;
    }

    public static List<LatLng> toLatLngList(List<LatLng> points) {
        return fromLatLngList(points);
    }
}
