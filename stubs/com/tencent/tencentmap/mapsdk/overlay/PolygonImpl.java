package com.tencent.tencentmap.mapsdk.overlay;

import com.tencent.mapsdk.raster.model.LatLng;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the map engine's polygon: keeps its outline, stroke, fill, z-index and visibility,
 * and tells whether a point lies inside the outline (even-odd rule on latitude and longitude).
 */
public class PolygonImpl {
    private static final AtomicInteger ids = new AtomicInteger();
    private final String id = "Polygon" + ids.incrementAndGet();
    private List<LatLng> points;
    private float strokeWidth;
    private int strokeColor;
    private int fillColor;
    private int zIndex;
    private boolean visible = true;

    public PolygonImpl(List<LatLng> points) {
        this.points = points;
    }

    public String getId() {
        return id;
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public void setPoints(List<LatLng> points) {
        this.points = points;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    public void setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
    }

    public int getFillColor() {
        return fillColor;
    }

    public void setFillColor(int fillColor) {
        this.fillColor = fillColor;
    }

    public int getZIndex() {
        return zIndex;
    }

    public void setZIndex(int zIndex) {
        this.zIndex = zIndex;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void remove() {
        visible = false;
    }

    public boolean contains(LatLng point) {
        if (point == null || points == null || points.size() < 3) {
            return false;
        }
        boolean inside = false;
        for (int i = 0, j = points.size() - 1; i < points.size(); j = i++) {
            LatLng a = points.get(i);
            LatLng b = points.get(j);
            if ((a.getLatitude() > point.getLatitude()) != (b.getLatitude() > point.getLatitude())
                    && point.getLongitude() < (b.getLongitude() - a.getLongitude())
                    * (point.getLatitude() - a.getLatitude()) / (b.getLatitude() - a.getLatitude()) + a.getLongitude()) {
                inside = !inside;
            }
        }
        return inside;
    }
}
