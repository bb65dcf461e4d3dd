package com.tencent.tencentmap.mapsdk.overlay;

import android.graphics.Bitmap;

import com.tencent.mapsdk.raster.model.LatLng;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the map engine's marker: keeps what is set on it (position, texts, icon, anchor,
 * alpha, rotation, z-index, tag, visibility, info window shown). remove() hides it for good.
 */
public class InfoWindowContent {
    private static final AtomicInteger ids = new AtomicInteger();
    private final String id = "Marker" + ids.incrementAndGet();
    private LatLng position;
    private String title;
    private String snippet;
    private Bitmap icon;
    private float anchorU = 0.5f;
    private float anchorV = 1f;
    private float alpha = 1f;
    private float rotation;
    private float zIndex;
    private boolean draggable;
    private boolean visible = true;
    private boolean infoWindowShown;
    private boolean removed;
    private Object tag;

    public InfoWindowContent(LatLng position) {
        this.position = position;
    }

    public String getId() {
        return id;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSnippet() {
        return snippet;
    }

    public void setSnippet(String snippet) {
        this.snippet = snippet;
    }

    public Bitmap getIcon() {
        return icon;
    }

    public void setIcon(Bitmap icon) {
        this.icon = icon;
    }

    public void setAnchor(float u, float v) {
        this.anchorU = u;
        this.anchorV = v;
    }

    public float getAlpha() {
        return alpha;
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }

    public float getRotation() {
        return rotation;
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
    }

    public float getZIndex() {
        return zIndex;
    }

    public void setZIndex(float zIndex) {
        this.zIndex = zIndex;
    }

    public boolean isDraggable() {
        return draggable;
    }

    public void setDraggable(boolean draggable) {
        this.draggable = draggable;
    }

    public boolean isVisible() {
        return visible && !removed;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    /** The info window shows only on a visible marker. */
    public void showInfoWindow() {
        infoWindowShown = isVisible();
    }

    public void hideInfoWindow() {
        infoWindowShown = false;
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public void remove() {
        removed = true;
        infoWindowShown = false;
    }
}
