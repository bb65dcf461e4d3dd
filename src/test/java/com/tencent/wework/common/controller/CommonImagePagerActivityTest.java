/*
 * Robolectric tests of the full-screen image pager, started through
 * CommonImagePagerActivity.startImagePager from a plain caller activity. They read the page
 * counter, shown as the current page over the total, and delete an image through the top bar's
 * first right button followed by the confirm dialog. They then check either the URLs handed back
 * in the result intent through getImageUrls, or that a tap on the remaining image closes the
 * pager.
 */
package com.tencent.wework.common.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.setting.MeTab;
import com.zhengwu.wuhan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The full-screen image pager: swipe between images, delete one, and hand the rest back. */
@RunWith(RobolectricTestRunner.class)
public class CommonImagePagerActivityTest {

    @Test
    public void swipeBetweenImagesAndDeleteOne() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        String[] urls = {"/sdcard/a.jpg", "/sdcard/b.jpg", "/sdcard/c.jpg"};
        // startImagePager has to return true and record an intent on the caller, which the pager
        // is then built from; the start index is 0.
        assertTrue(CommonImagePagerActivity.startImagePager(caller, 7, urls, 0, true, false, false));
        Intent started = shadowOf(caller).getNextStartedActivity();

        CommonImagePagerActivity pager = Robolectric.buildActivity(CommonImagePagerActivity.class, started).setup().get();
        TextView counter = pager.findViewById(R.id.page_display);
        // The counter is one-based: index 0 of 3 images shows "1/3".
        assertEquals("1/3", counter.getText().toString());

        ViewPager viewPager = pager.findViewById(R.id.view_pager);
        // Moving to index 1 turns the counter to "2/3" once the looper idles.
        viewPager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2/3", counter.getText().toString());

        // delete the shown image after confirming; the pager steps back to the one before it
        MeTab.press(((TopBarView) pager.findViewById(R.id.top_bar_view)).getButton(TopBarView.RIGHT_BUTTON_1));
        MeTab.press(ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_postive_btn));
        shadowOf(Looper.getMainLooper()).idle();
        // Deleting b, at index 1, leaves two images with index 0 shown, so the counter reads
        // "1/2".
        assertEquals("1/2", counter.getText().toString());

        pager.finish();
        // Finishing sets the result, and getImageUrls reads the images that remain, in their
        // order, from that intent.
        String[] left = CommonImagePagerActivity.getImageUrls(shadowOf(pager).getResultIntent());
        assertEquals("[/sdcard/a.jpg, /sdcard/c.jpg]", java.util.Arrays.toString(left));
    }

    @Test
    public void aTapOnTheImageLeftAfterADeleteStillClosesThePager() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(CommonImagePagerActivity.startImagePager(caller, 7, new String[] {"/sdcard/a.jpg", "/sdcard/b.jpg"}, 0, true, false, true));
        CommonImagePagerActivity pager = Robolectric.buildActivity(CommonImagePagerActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        MeTab.press(((TopBarView) pager.findViewById(R.id.top_bar_view)).getButton(TopBarView.RIGHT_BUTTON_1));
        MeTab.press(ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_postive_btn));

        // After the first of two images is deleted, the pager's first child holds the page of the
        // image that remains.
        View image = ((ViewPager) pager.findViewById(R.id.view_pager)).getChildAt(0).findViewById(R.id.pager_item_image_view);
        // A down event and an up event at the same point, 50 ms apart, make a tap, and the second
        // of clock time that follows lets any delayed click handling run.
        image.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        image.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(pager.isFinishing());
    }
}
