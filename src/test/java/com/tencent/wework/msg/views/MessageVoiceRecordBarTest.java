package com.tencent.wework.msg.views;

import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.AppUtils;

/**
 * The hold-to-talk bar of a voice note: press starts (1), a drag up past the threshold asks to
 * cancel (2), back down resumes (3), release sends (4), a cancelled touch drops it (5).
 */
@RunWith(RobolectricTestRunner.class)
public class MessageVoiceRecordBarTest {
    private final List<Integer> states = new ArrayList<Integer>();
    private MessageVoiceRecordBar bar;

    @Before
    public void setUp() {
        // What the app's start sets before any screen.
        AppUtils.appContext = RuntimeEnvironment.getApplication();
        bar = new MessageVoiceRecordBar(RuntimeEnvironment.getApplication(), null);
        bar.setOnVoiceRecordBarTouchLisener(new MessageVoiceRecordBar.OnRecordBarTouchListener() {
            @Override
            public void onStateChanged(int state) {
                states.add(state);
            }
        });
    }

    private void touch(int action, float y) {
        MotionEvent event = MotionEvent.obtain(0, 0, action, 10, y, 0);
        bar.onTouchEvent(event);
        event.recycle();
    }

    @Test
    public void pressDragUpAndReleaseGivesStartCancelHintAndSend() {
        touch(MotionEvent.ACTION_DOWN, 500);
        touch(MotionEvent.ACTION_MOVE, 450);
        touch(MotionEvent.ACTION_MOVE, 400);
        touch(MotionEvent.ACTION_MOVE, 380);
        touch(MotionEvent.ACTION_UP, 380);

        assertEquals(Arrays.asList(1, 2, 4), states);
    }

    @Test
    public void smallMovesKeepRecordingAndDraggingBackResumes() {
        touch(MotionEvent.ACTION_DOWN, 500);
        // 50 px up stays under the threshold: no new state.
        touch(MotionEvent.ACTION_MOVE, 450);
        assertEquals(Arrays.asList(1), states);

        touch(MotionEvent.ACTION_MOVE, 300);
        // The distance starts over when the drag turns down, so only a long move back resumes.
        touch(MotionEvent.ACTION_MOVE, 350);
        touch(MotionEvent.ACTION_MOVE, 450);
        touch(MotionEvent.ACTION_CANCEL, 450);

        assertEquals(Arrays.asList(1, 2, 3, 5), states);
    }
}
