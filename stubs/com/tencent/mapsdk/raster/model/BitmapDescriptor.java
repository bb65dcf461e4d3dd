package com.tencent.mapsdk.raster.model;

import android.graphics.Bitmap;

/**
 * Stand-in for the Tencent map SDK's marker icon: a drawable resource or a bitmap. The stand-in
 * map draws no icons, so a resource is kept by id and has no bitmap.
 */
public class BitmapDescriptor {
    private final int resourceId;
    private final Bitmap bitmap;

    BitmapDescriptor(int resourceId, Bitmap bitmap) {
        this.resourceId = resourceId;
        this.bitmap = bitmap;
    }

    public int getResourceId() {
        return resourceId;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
