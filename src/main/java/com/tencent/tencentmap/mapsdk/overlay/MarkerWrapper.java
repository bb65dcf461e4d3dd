/*
 * Adapts the raster-model Marker interface onto an InfoWindowContent object, converting positions
 * with LatLngConverter and icons with BitmapConverter. Construction adds the wrapped content to
 * the MarkerOverlayList's marker list, and remove() takes it out again. Both steps hold a lock on
 * MarkerWrapper.class, which set2Top also holds while scanning that list, so the lock is shared by
 * every wrapper. The other methods forward to the content when it is non-null and otherwise do
 * nothing or return a default: 0, false, null or an empty id.
 */
package com.tencent.tencentmap.mapsdk.overlay;

import android.view.View;
import android.view.animation.Animation;

import com.tencent.mapsdk.raster.model.BitmapDescriptor;
import com.tencent.mapsdk.raster.model.LatLng;
import com.tencent.mapsdk.raster.model.Marker;

public class MarkerWrapper implements Marker {
    /**
     * Holder of the shared marker list; when null, the wrapper never registers or deregisters its
     * content.
     */
    private MarkerOverlayList overlays;
    /**
     * Content that every Marker call is forwarded to; when null, every call becomes a no-op or
     * returns a default.
     */
    private InfoWindowContent marker;

    public MarkerWrapper(MarkerOverlayList overlays, InfoWindowContent marker) {
        this.overlays = overlays;
        this.marker = marker;
        // Registration happens only when both the holder and its list exist; a null marker is
        // still added in that case, which is why set2Top skips null entries.
        if (this.overlays != null && this.overlays.getMarkerList() != null) {
            synchronized (MarkerWrapper.class) {
                this.overlays.getMarkerList().add(this.marker);
            }
        }
    }

    @Override
    public float getAlpha() {
        return marker != null ? marker.getAlpha() : 0;
    }

    @Override
    public String getId() {
        // Absent content yields an empty id here rather than null.
        return marker != null ? marker.getId() : "";
    }

    @Override
    public LatLng getPosition() {
        return marker != null ? LatLngConverter.toLatLng(marker.getPosition()) : null;
    }

    @Override
    public float getRotation() {
        return marker != null ? marker.getRotation() : 0;
    }

    @Override
    public String getSnippet() {
        return marker != null ? marker.getSnippet() : null;
    }

    @Override
    public String getTitle() {
        return marker != null ? marker.getTitle() : null;
    }

    @Override
    public void hideInfoWindow() {
        if (marker != null) {
            marker.hideInfoWindow();
        }
    }

    @Override
    public boolean isDraggable() {
        return marker != null ? marker.isDraggable() : false;
    }

    @Override
    public boolean isInfoWindowShown() {
        return marker != null ? marker.isInfoWindowShown() : false;
    }

    @Override
    public boolean isVisible() {
        return marker != null ? marker.isVisible() : false;
    }

    @Override
    public void remove() {
        if (marker != null) {
            // Deregistering under the same class-wide lock keeps this from interleaving with
            // another wrapper's add or set2Top scan; the content's own remove() runs after the
            // lock is released.
            synchronized (MarkerWrapper.class) {
                if (overlays != null && overlays.getMarkerList() != null) {
                    overlays.getMarkerList().remove(marker);
                }
            }
            marker.remove();
        }
    }

    @Override
    public void setAlpha(float alpha) {
        if (marker != null) {
            marker.setAlpha(alpha);
        }
    }

    @Override
    public void setAnchor(float u, float v) {
        if (marker != null) {
            marker.setAnchor(u, v);
        }
    }

    @Override
    public void setDraggable(boolean draggable) {
        if (marker != null) {
            marker.setDraggable(draggable);
        }
    }

    @Override
    public void setIcon(BitmapDescriptor icon) {
        // A null descriptor is ignored rather than clearing the icon; the descriptor's bitmap is
        // re-wrapped by BitmapConverter before being set.
        if (marker != null && icon != null) {
            marker.setIcon(BitmapConverter.fromBitmap(icon.getBitmap()));
        }
    }

    @Override
    public void setPosition(LatLng position) {
        if (marker != null) {
            marker.setPosition(LatLngConverter.fromLatLng(position));
        }
    }

    @Override
    public void setRotation(float theta) {
        if (marker != null) {
            marker.setRotation(theta);
        }
    }

    @Override
    public void setSnippet(String snippet) {
        if (marker != null) {
            marker.setSnippet(snippet);
        }
    }

    @Override
    public void setTitle(String title) {
        if (marker != null) {
            marker.setTitle(title);
        }
    }

    @Override
    public void setVisible(boolean visible) {
        if (marker != null) {
            marker.setVisible(visible);
        }
    }

    @Override
    public void showInfoWindow() {
        if (marker != null) {
            marker.showInfoWindow();
        }
    }

    @Override
    public void set2Top() {
        if (marker != null && overlays != null && overlays.getMarkerList() != null) {
            synchronized (MarkerWrapper.class) {
                // Place this marker one z-level above the highest marker in the list
                int zIndex = overlays.getMarkerList().size();
                for (InfoWindowContent content : overlays.getMarkerList()) {
                    zIndex = content != null && content.getZIndex() > zIndex ? (int) content.getZIndex() : zIndex;
                }
                // At Integer.MAX_VALUE the +1 would overflow int, so the float 2147483648 is set
                // instead.
                marker.setZIndex(zIndex < Integer.MAX_VALUE ? zIndex + 1 : 2147483648F);
            }
        }
    }

    @Override
    public View getMarkerView() {
        return null;
    }

    @Override
    public void setMarkerView(View markerView) {
        if (marker != null) {
            // The view is rendered into an icon and is not kept, so getMarkerView still returns
            // null afterwards.
            marker.setIcon(BitmapConverter.fromView(markerView));
        }
    }

    @Override
    public void setInfoWindowHideAnimation(Animation anim) {

    }

    @Override
    public void setInfoWindowShowAnimation(Animation anim) {

    }

    @Override
    public Object getTag() {
        return marker != null ? marker.getTag() : null;
    }

    @Override
    public void setTag(Object o) {
        if (marker != null) {
            marker.setTag(o);
        }
    }

    @Override
    public void setZIndex(float zIndex) {
        if (marker != null) {
            marker.setZIndex(zIndex);
        }
    }

    @Override
    public float getZIndex() {
        return marker != null ? marker.getZIndex() : 0;
    }
}
