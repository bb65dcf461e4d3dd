/*
 * Marker operations: position, text, look, dragging, visibility, info window, tag, stacking order
 * and removal.
 */
package com.tencent.mapsdk.raster.model;

import android.view.View;
import android.view.animation.Animation;

/**
 * Stand-in for the Tencent map SDK's marker on a map.
 */
public interface Marker {
    String getId();

    LatLng getPosition();

    void setPosition(LatLng position);

    String getTitle();

    void setTitle(String title);

    String getSnippet();

    void setSnippet(String snippet);

    float getAlpha();

    void setAlpha(float alpha);

    float getRotation();

    void setRotation(float rotation);

    void setAnchor(float u, float v);

    void setIcon(BitmapDescriptor icon);

    boolean isDraggable();

    void setDraggable(boolean draggable);

    boolean isVisible();

    void setVisible(boolean visible);

    void showInfoWindow();

    void hideInfoWindow();

    boolean isInfoWindowShown();

    void setInfoWindowShowAnimation(Animation animation);

    void setInfoWindowHideAnimation(Animation animation);

    View getMarkerView();

    void setMarkerView(View view);

    Object getTag();

    void setTag(Object tag);

    float getZIndex();

    void setZIndex(float zIndex);

    void set2Top();

    void remove();
}
