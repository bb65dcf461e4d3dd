package com.tencent.tencentmap.mapsdk.overlay;

import android.graphics.Bitmap;

import com.tencent.mapsdk.raster.model.LatLng;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the map engine's polyline: keeps its points, width, colour or colour texture,
 * z-index and visibility. It draws solid lines, so it has no dash pattern.
 */
public class PolylineImpl {
    private static final AtomicInteger ids = new AtomicInteger();
    private final String id = "Polyline" + ids.incrementAndGet();
    private List<LatLng> points;
    private float width;
    private int color;
    private Bitmap colorTexture;
    private int zIndex;
    private boolean visible = true;

    public PolylineImpl(List<LatLng> points) {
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

    public float getWidth() {
        return width;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setColorTexture(Bitmap colorTexture) {
        this.colorTexture = colorTexture;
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

    public int[] getDottedLinePattern() {
        return null;
    }

    public void remove() {
        visible = false;
    }
}
