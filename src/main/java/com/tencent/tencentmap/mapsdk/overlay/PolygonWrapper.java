/*
 * Adapts the raster-model Polygon interface onto a PolygonImpl. It converts point lists and single
 * points with LatLngConverter and scales stroke width by the density factor from DensityUtil. Each
 * method forwards to the wrapped polygon when it is non-null; otherwise setters do nothing and
 * getters return null, 0 or false.
 */
package com.tencent.tencentmap.mapsdk.overlay;

import com.tencent.mapsdk.raster.model.LatLng;
import com.tencent.mapsdk.raster.model.Polygon;

import java.util.List;

public class PolygonWrapper implements Polygon {
    private PolygonImpl polygon;

    public PolygonWrapper(PolygonImpl polygon) {
        this.polygon = polygon;
    }

    @Override
    public void remove() {
        if (polygon != null) {
            polygon.remove();
        }
    }

    @Override
    public String getId() {
        return polygon != null ? polygon.getId() : null;
    }

    @Override
    public void setPoints(List<LatLng> points) {
        if (polygon != null) {
            // The whole list is converted before it is handed over, so the stored points follow
            // the converter's coordinate form rather than the caller's LatLng objects.
            polygon.setPoints(LatLngConverter.fromLatLngList(points));
        }
    }

    @Override
    public List<LatLng> getPoints() {
        return polygon != null ? LatLngConverter.toLatLngList(polygon.getPoints()) : null;
    }

    @Override
    public void setStrokeWidth(float width) {
        if (polygon != null) {
            // Negative widths are clamped to 0 and the result is divided by the density. With
            // density 2, a width of 10 is stored as 5, and getStrokeWidth multiplies it back to
            // 10.
            polygon.setStrokeWidth((width < 0 ? 0 : width) / DensityUtil.getDensity());
        }
    }

    @Override
    public float getStrokeWidth() {
        return polygon != null ? polygon.getStrokeWidth() * DensityUtil.getDensity() : 0;
    }

    @Override
    public void setStrokeColor(int color) {
        if (polygon != null) {
            polygon.setStrokeColor(color);
        }
    }

    @Override
    public int getStrokeColor() {
        return polygon != null ? polygon.getStrokeColor() : 0;
    }

    @Override
    public void setFillColor(int color) {
        if (polygon != null) {
            polygon.setFillColor(color);
        }
    }

    @Override
    public int getFillColor() {
        return polygon != null ? polygon.getFillColor() : 0;
    }

    @Override
    public void setZIndex(float zIndex) {
        if (polygon != null) {
            // The cast truncates the fraction, so setting 2.9 stores 2 and getZIndex then returns
            // 2.0.
            polygon.setZIndex((int)zIndex);
        }
    }

    @Override
    public float getZIndex() {
        return polygon != null ? polygon.getZIndex() : 0;
    }

    @Override
    public void setVisible(boolean visible) {
        if (polygon != null) {
            polygon.setVisible(visible);
        }
    }

    @Override
    public boolean isVisible() {
        return polygon != null ? polygon.isVisible() : false;
    }

    @Override
    public boolean contains(LatLng point) {
        // A missing polygon reports that no point is contained.
        return polygon != null ? polygon.contains(LatLngConverter.fromLatLng(point)) : false;
    }
}
