package com.tencent.tencentmap.mapsdk.overlay;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the map engine's marker layer: the markers on the map, in the order added.
 */
public class MarkerOverlayList {
    private final List<InfoWindowContent> markerList = new ArrayList<InfoWindowContent>();

    public List<InfoWindowContent> getMarkerList() {
        return markerList;
    }
}
