/*
 * Drives the paint pad activity under Robolectric on a 200×150 white PNG written to the cache dir.
 * open builds the activity from createIntent and then waits until the pad's private sourceBitmap
 * field is set; pickTool opens the tool box and confirms a tool; stroke feeds a synthetic touch
 * sequence to the pad. Tests then press the undo, redo and done views and read their enabled
 * states, whether the activity finishes, and its result intent. The decode wait sleeps real time
 * between looper drains, not only idling.
 */
package com.tencent.pb.paintpad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.tencent.wework.setting.MeTab;
import com.zhengwu.wuhan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/** The paint pad: draw on a picture, undo and redo, save the result; typing text on it, for the chat's picture edit. */
@RunWith(RobolectricTestRunner.class)
public class PaintPadActivityTest {

    private static File whitePicture() throws Exception {
        // The save test asserts this same 200×150 size on the saved result, so the two must be
        // changed together.
        Bitmap bitmap = Bitmap.createBitmap(200, 150, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picture.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Opens the pad on the picture and waits until the picture is decoded and shown. */
    private static PaintPadActivity open() throws Exception {
        Intent intent = PaintPadActivity.createIntent(RuntimeEnvironment.getApplication(),
                Uri.parse(whitePicture().getAbsolutePath()), "Send");
        return shown(Robolectric.buildActivity(PaintPadActivity.class, intent).setup().get());
    }

    /** Waits until the pad's picture is decoded and shown. */
    private static PaintPadActivity shown(PaintPadActivity activity) throws Exception {
        PaintPad pad = activity.findViewById(R.id.sdk_paintpad_paint);
        // Polls up to 250 times with 20 ms sleeps, about 5 seconds, draining the main looper after
        // each; the assert after the loop fails the test if the bitmap never appears.
        for (int i = 0; i < 250 && ReflectionHelpers.getField(pad, "sourceBitmap") == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(ReflectionHelpers.getField(pad, "sourceBitmap"));
        return activity;
    }

    /** Opens the tools, once their box has shown, picks the tool and closes them with Done. */
    private static void pickTool(PaintPadActivity activity, int tool) {
        MeTab.press(activity.findViewById(R.id.sdk_paintpad_home_entrance));
        View box = activity.findViewById(R.id.sdk_paintpad_test_tool_box);
        // Advances the clock in 16 ms frames, at most 100 of them (1.6 s), until the box is shown,
        // giving an animated opening time to finish before a tool is pressed.
        for (int i = 0; i < 100 && !box.isShown(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
        assertTrue(box.isShown());
        MeTab.press(activity.findViewById(tool));
        MeTab.press(activity.findViewById(R.id.sdk_paintpad_tool_popup_confirm));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Once the pad shows its picture: picks the text tool, taps the picture near its top left and
     * types the text there.
     */
    public static void typeText(PaintPadActivity activity, String text) throws Exception {
        // Calling shown first means this works on an activity just built, before its picture has
        // loaded.
        PaintPad pad = shown(activity).findViewById(R.id.sdk_paintpad_paint);
        EditText editor = activity.findViewById(R.id.sdk_paintpad_text);
        pickTool(activity, R.id.sdk_paintpad_iv_tool_text);
        // A stroke that starts and ends on one point acts as a tap at 20% of the width and 30% of
        // the height; on a pad 1000 by 600 px that is (200, 180).
        stroke(pad, pad.getWidth() * 0.2f, pad.getHeight() * 0.3f, pad.getWidth() * 0.2f, pad.getHeight() * 0.3f);
        assertEquals(View.VISIBLE, editor.getVisibility());
        editor.setText(text);
        // typing takes the user a while
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static void stroke(PaintPad pad, float fromX, float fromY, float toX, float toY) {
        // All events share the down time t; ten moves at 10 ms steps walk linearly from start to
        // end, e.g. from x 60 to 140 the fifth move is at 100, and the up comes at t+120, 20 ms
        // after the last move.
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        for (int i = 1; i <= 10; i++) {
            pad.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE,
                    fromX + (toX - fromX) * i / 10, fromY + (toY - fromY) * i / 10, 0));
        }
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, toX, toY, 0));
        // Drains the looper so anything the pad posted in response to the stroke has run before
        // the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void doneRightAfterPlacingATextClosesThePad() throws Exception {
        PaintPadActivity activity = open();
        PaintPad pad = activity.findViewById(R.id.sdk_paintpad_paint);
        pickTool(activity, R.id.sdk_paintpad_iv_tool_text);
        stroke(pad, pad.getWidth() * 0.2f, pad.getHeight() * 0.3f, pad.getWidth() * 0.2f, pad.getHeight() * 0.3f);
        // The text editor is showing when done is pressed, the state this test is about.
        assertTrue(activity.findViewById(R.id.sdk_paintpad_text).isShown());

        MeTab.press(activity.findViewById(R.id.sdk_paintpad_iv_done));
        // the editor's delayed steps still run after the pad has closed
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void strokeCanBeUndoneAndRedoneAndThePictureIsSaved() throws Exception {
        PaintPadActivity activity = open();
        PaintPad pad = activity.findViewById(R.id.sdk_paintpad_paint);
        View undo = activity.findViewById(R.id.sdk_paintpad_iv_tool_undo);
        View redo = activity.findViewById(R.id.sdk_paintpad_iv_tool_redo);
        pickTool(activity, R.id.sdk_paintpad_tool_line);
        // Before any stroke there is nothing to undo.
        assertFalse(undo.isEnabled());

        // A horizontal line across the middle, from 30% to 70% of the width.
        stroke(pad, pad.getWidth() * 0.3f, pad.getHeight() * 0.5f, pad.getWidth() * 0.7f, pad.getHeight() * 0.5f);
        assertTrue(undo.isEnabled());
        assertFalse(redo.isEnabled());

        MeTab.press(undo);
        assertFalse(undo.isEnabled());
        assertTrue(redo.isEnabled());
        MeTab.press(redo);
        assertTrue(undo.isEnabled());

        // a new stroke after an undo leaves nothing to redo
        MeTab.press(undo);
        stroke(pad, pad.getWidth() * 0.3f, pad.getHeight() * 0.7f, pad.getWidth() * 0.7f, pad.getHeight() * 0.7f);
        assertFalse(redo.isEnabled());

        MeTab.press(activity.findViewById(R.id.sdk_paintpad_iv_done));
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        // The result intent carries the saved file's path; decoding it and finding 200×150 shows
        // the picture was saved at the source size, not the view's.
        Bitmap saved = BitmapFactory.decodeFile(shadow.getResultIntent().getStringExtra("KEY_RESULT_IMAGE_PATH"));
        assertEquals(200, saved.getWidth());
        assertEquals(150, saved.getHeight());
    }
}
