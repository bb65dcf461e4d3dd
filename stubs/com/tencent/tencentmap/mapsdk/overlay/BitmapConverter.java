package com.tencent.tencentmap.mapsdk.overlay;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/**
 * Stand-in for the map engine's icon converter: the engine takes icons as bitmaps. A view is
 * measured, laid out at its own size and drawn into a bitmap.
 */
public class BitmapConverter {
    public static Bitmap fromBitmap(Bitmap bitmap) {
        return bitmap;
    }

    public static Bitmap fromView(View view) {
        if (view == null) {
            return null;
        }
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int width = Math.max(1, view.getMeasuredWidth());
        int height = Math.max(1, view.getMeasuredHeight());
        view.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
