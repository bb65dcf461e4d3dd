/*
 * Renders with native graphics so drawing reaches real pixels. The first test draws a white bitmap
 * in a view laid out twice at different sizes and checks that the center pixel stays white while
 * the view is not pressed. The second sets a plain color mask, lays the view out and checks that
 * it is still clickable.
 */
package com.tencent.wework.common.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import unnamed.AppUtils;

/** An image with a press mask: dark only while pressed. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MaskedImageViewTest {

    @Before
    public void setContext() {
        AppUtils.appContext = RuntimeEnvironment.getApplication();
    }

    @Test
    public void aSecondLayoutAtAnotherSizeKeepsTheUnpressedMaskClear() {
        MaskedImageView view = new MaskedImageView(RuntimeEnvironment.getApplication());
        // A 10×10 white bitmap is scaled to fill the view, so any mask left over would change the
        // center pixel.
        Bitmap white = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        white.eraseColor(Color.WHITE);
        view.setImageBitmap(white);
        // Turns on the default press mask, which is the mask that must stay clear while the view
        // is not pressed.
        view.setDefaultClickedMask(true);
        layout(view, 100);
        // The second layout at a new size is what must not leave the mask darkened.
        layout(view, 120);

        Bitmap shot = Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(shot));
        // (60, 60) is the center of the 120×120 snapshot.
        assertEquals(Color.WHITE, shot.getPixel(60, 60));
    }

    @Test
    public void aPlainMaskLaidOutKeepsTheViewTappable() {
        MaskedImageView view = new MaskedImageView(RuntimeEnvironment.getApplication());
        // Setting a click listener makes the view clickable. The test checks that applying the
        // mask and laying out do not undo this.
        view.setOnClickListener(v -> { });
        // the mask an outgoing picture wears while it is being sent
        view.setMask(AppUtils.getDrawable(com.zhengwu.wuhan.R.color.video_sending_mask));
        layout(view, 100);

        assertTrue(view.isClickable());
    }

    /**
     * Measures and places the view as an exact square of the given size, so a new size changes its
     * bounds.
     */
    private static void layout(View view, int size) {
        view.measure(View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, size, size);
    }
}
