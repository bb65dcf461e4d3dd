/*
 * Polygon calls: points, stroke, fill, z-index, visibility, contains, remove.
 */
package com.tencent.mapsdk.raster.model;

import java.util.List;

/**
 * Stand-in for the Tencent map SDK's polygon on a map.
 */
public interface Polygon {
    String getId();

    List<LatLng> getPoints();

    void setPoints(List<LatLng> points);

    float getStrokeWidth();

    void setStrokeWidth(float width);

    int getStrokeColor();

    void setStrokeColor(int color);

    int getFillColor();

    void setFillColor(int color);

    float getZIndex();

    void setZIndex(float zIndex);

    boolean isVisible();

    void setVisible(boolean visible);

    boolean contains(LatLng point);

    void remove();
}
