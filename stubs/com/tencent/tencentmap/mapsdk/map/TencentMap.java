/*
 * Holds map state without drawing it: each camera change calls the listener's change and finish
 * methods back to back with the same position, and no marker is ever tapped.
 */
package com.tencent.tencentmap.mapsdk.map;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.animation.Animation;

import com.tencent.mapsdk.raster.model.BitmapDescriptor;
import com.tencent.mapsdk.raster.model.CameraPosition;
import com.tencent.mapsdk.raster.model.CircleOptions;
import com.tencent.mapsdk.raster.model.LatLng;
import com.tencent.mapsdk.raster.model.Marker;
import com.tencent.mapsdk.raster.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Tencent map SDK's map: keeps the camera (centre and zoom, clamped to the
 * zoom range), the markers and circles added to it, and tells its listeners when the camera moves.
 */
public class TencentMap {
    public static final int MIN_ZOOM_LEVEL = 4;
    public static final int MAX_ZOOM_LEVEL = 18;

    public interface OnMapCameraChangeListener {
        void onCameraChange(CameraPosition cameraPosition);

        void onCameraChangeFinish(CameraPosition cameraPosition);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    public interface OnScreenShotListener {
        void onMapScreenShot(Bitmap bitmap);
    }

    private final MapView mapView;
    private final List<Marker> markers = new ArrayList<Marker>();
    private final List<CircleOptions> circles = new ArrayList<CircleOptions>();
    private LatLng center = new LatLng(39.908823, 116.39747);
    private int zoom = 11;
    private OnMapCameraChangeListener cameraChangeListener;
    /**
     * Stored but never called, unlike in the SDK, which calls it when a marker is tapped; nothing
     * here is drawn to tap.
     */
    private OnMarkerClickListener markerClickListener;

    TencentMap(MapView mapView) {
        this.mapView = mapView;
    }

    public LatLng getMapCenter() {
        return center;
    }

    public void setCenter(LatLng latLng) {
        center = latLng;
        cameraMoved();
    }

    /** Moves at once: the stand-in has no animation to show. */
    public void animateTo(LatLng latLng) {
        setCenter(latLng);
    }

    public int getZoomLevel() {
        return zoom;
    }

    public int getMaxZoomLevel() {
        return MAX_ZOOM_LEVEL;
    }

    public int getMinZoomLevel() {
        return MIN_ZOOM_LEVEL;
    }

    public void setZoom(int level) {
        zoom = Math.max(MIN_ZOOM_LEVEL, Math.min(MAX_ZOOM_LEVEL, level));
        cameraMoved();
    }

    private void cameraMoved() {
        if (cameraChangeListener != null) {
            CameraPosition position = new CameraPosition(center, zoom);
            cameraChangeListener.onCameraChange(position);
            cameraChangeListener.onCameraChangeFinish(position);
        }
    }

    public void setOnMapCameraChangeListener(OnMapCameraChangeListener listener) {
        cameraChangeListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    /** The map is loaded once its view has been laid out. */
    public void setOnMapLoadedListener(final OnMapLoadedListener listener) {
        mapView.post(new Runnable() {
            @Override
            public void run() {
                listener.onMapLoaded();
            }
        });
    }

    /** Draws the map view as it stands into a bitmap. */
    public void getScreenShot(OnScreenShotListener listener) {
        int width = Math.max(mapView.getWidth(), 1);
        int height = Math.max(mapView.getHeight(), 1);
        // With no map drawn, the bitmap holds only the view's background and children; before
        // layout the view is 0 by 0, which gives a 1 by 1 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        mapView.draw(new Canvas(bitmap));
        listener.onMapScreenShot(bitmap);
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new MapMarker(options);
        markers.add(marker);
        return marker;
    }

    public void addCircle(CircleOptions options) {
        circles.add(options);
    }

    public void clearAllOverlays() {
        markers.clear();
        circles.clear();
    }

    /** A marker held by the map. */
    private class MapMarker implements Marker {
        private final String id;
        private LatLng position;
        private BitmapDescriptor icon;
        private String title;
        private String snippet;
        private float alpha = 1f;
        private float rotation;
        private float anchorU;
        private float anchorV;
        private boolean draggable;
        private boolean visible;
        private boolean infoWindowShown;
        private View markerView;
        private Object tag;
        private float zIndex;

        MapMarker(MarkerOptions options) {
            id = "Marker" + markers.size();
            position = options.getPosition();
            icon = options.getIcon();
            anchorU = options.getAnchorU();
            anchorV = options.getAnchorV();
            draggable = options.isDraggable();
            // Only position, icon, anchor, draggability and visibility come from the options;
            // title, alpha, rotation and the rest start at the field defaults.
            visible = options.isVisible();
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

        public void setAnchor(float u, float v) {
            anchorU = u;
            anchorV = v;
        }

        public void setIcon(BitmapDescriptor icon) {
            this.icon = icon;
        }

        public boolean isDraggable() {
            return draggable;
        }

        public void setDraggable(boolean draggable) {
            this.draggable = draggable;
        }

        public boolean isVisible() {
            return visible;
        }

        public void setVisible(boolean visible) {
            this.visible = visible;
        }

        public void showInfoWindow() {
            infoWindowShown = true;
        }

        public void hideInfoWindow() {
            infoWindowShown = false;
        }

        public boolean isInfoWindowShown() {
            return infoWindowShown;
        }

        /**
         * Ignored, as is the hide animation below: no info window is ever shown to animate.
         */
        public void setInfoWindowShowAnimation(Animation animation) {
        }

        public void setInfoWindowHideAnimation(Animation animation) {
        }

        public View getMarkerView() {
            return markerView;
        }

        public void setMarkerView(View view) {
            markerView = view;
        }

        public Object getTag() {
            return tag;
        }

        public void setTag(Object tag) {
            this.tag = tag;
        }

        public float getZIndex() {
            return zIndex;
        }

        public void setZIndex(float zIndex) {
            this.zIndex = zIndex;
        }

        public void set2Top() {
            float top = zIndex;
            for (Marker other : markers) {
                top = Math.max(top, other.getZIndex());
            }
            zIndex = top + 1;
        }

        public void remove() {
            markers.remove(this);
        }
    }
}
