/*
 * Adapts the raster-model Polyline interface onto a PolylineImpl, converting point lists through
 * LatLngConverter and texture bitmaps through BitmapConverter. Unlike the polygon wrapper, width
 * is passed through without density scaling. A null PolylineImpl makes setters no-ops and getters
 * return 0, false or null.
 */
package com.tencent.tencentmap.mapsdk.overlay;

import com.tencent.mapsdk.raster.model.BitmapDescriptor;
import com.tencent.mapsdk.raster.model.LatLng;
import com.tencent.mapsdk.raster.model.Polyline;

import java.util.List;

public class PolylineWrapper implements Polyline {
    private PolylineImpl polyline;

    public PolylineWrapper(PolylineImpl polyline) {
        this.polyline = polyline;
    }

    @Override
    public void remove() {
        if (polyline != null) {
            polyline.remove();
        }
    }

    @Override
    public String getId() {
        return polyline != null ? polyline.getId() : null;
    }

    @Override
    public void setPoints(List<LatLng> points) {
        if (polyline != null) {
            polyline.setPoints(LatLngConverter.fromLatLngList(points));
        }
    }

    @Override
    public List<LatLng> getPoints() {
        return polyline != null ? LatLngConverter.toLatLngList(polyline.getPoints()) : null;
    }

    @Override
    public void setWidth(float width) {
        if (polyline != null) {
            // Negative widths clamp to 0; the clamped value goes to PolylineImpl unchanged, with
            // no density division.
            polyline.setWidth(width < 0 ? 0 : width);
        }
    }

    @Override
    public float getWidth() {
        return polyline != null ? polyline.getWidth() : 0;
    }

    @Override
    public void setColor(int color) {
        if (polyline != null) {
            polyline.setColor(color);
        }
    }

    @Override
    public int getColor() {
        return polyline != null ? polyline.getColor() : 0;
    }

    @Override
    public void setZIndex(float zIndex) {
        if (polyline != null) {
            // The fractional part is dropped, so 3.9 becomes 3; getZIndex returns what
            // PolylineImpl reports without truncating again.
            polyline.setZIndex((int)zIndex);
        }
    }

    @Override
    public float getZIndex() {
        return polyline != null ? polyline.getZIndex() : 0;
    }

    @Override
    public void setVisible(boolean visible) {
        if (polyline != null) {
            polyline.setVisible(visible);
        }
    }

    @Override
    public boolean isVisible() {
        return polyline != null ? polyline.isVisible() : false;
    }

    @Override
    public void setGeodesic(boolean geodesic) {

    }

    @Override
    public boolean isGeodesic() {
        return false;
    }

    @Override
    public void setDottedLine(boolean dottedLine) {

    }

    @Override
    public boolean isDottedLine() {
        // Dotted state is derived from whether PolylineImpl holds a dash pattern, not from any
        // flag stored in this wrapper.
        return polyline != null && polyline.getDottedLinePattern() != null;
    }

    @Override
    public void setColorTexture(BitmapDescriptor bitmapDescriptor) {
        if (polyline != null) {
            // The descriptor is dereferenced before any check, so callers must pass a non-null
            // one; its bitmap is converted and handed to PolylineImpl as the color texture.
            polyline.setColorTexture(BitmapConverter.fromBitmap(bitmapDescriptor.getBitmap()));
        }
    }
}
