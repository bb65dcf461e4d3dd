/*
 * Polyline calls: points, width, color, z-index, visibility, line style, remove.
 */
package com.tencent.mapsdk.raster.model;

import java.util.List;

/**
 * Stand-in for the Tencent map SDK's line on a map.
 */
public interface Polyline {
    String getId();

    List<LatLng> getPoints();

    void setPoints(List<LatLng> points);

    float getWidth();

    void setWidth(float width);

    int getColor();

    void setColor(int color);

    float getZIndex();

    void setZIndex(float zIndex);

    boolean isVisible();

    void setVisible(boolean visible);

    boolean isGeodesic();

    void setGeodesic(boolean geodesic);

    boolean isDottedLine();

    void setDottedLine(boolean dottedLine);

    void setColorTexture(BitmapDescriptor texture);

    void remove();
}
