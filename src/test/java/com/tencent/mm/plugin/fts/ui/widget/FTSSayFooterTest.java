/*
 * Drives the voice footer through touches as a user would. A text field and the footer share a
 * vertical layout, and the footer edits the field only through the EditTextLike adapter. Finished
 * recognitions are reported to a VoiceStateListener. The keyboard helper resizes the content so
 * the footer sees the keyboard come and go, and the panel's state is read from currentState after
 * each touch. Toasts are read from Robolectric's record of the latest one, so each toast check
 * must come right after the action that shows it.
 */
package com.tencent.mm.plugin.fts.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.tencent.mm.plugin.fts.ui.R;
import com.tencent.mm.ui.MMActivity;
import com.tencent.wework.setting.MeTab;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The search page's voice footer: the mode button opens the voice panel, a recognized text goes
 * into the search field without its punctuation, a short tap is refused, and a finished recording
 * with no recognition server answers busy. The test hands the panel's listener what the speech
 * server would return, since that server is not had.
 */
@RunWith(RobolectricTestRunner.class)
public class FTSSayFooterTest {

    /**
     * Sends one touch event at (10, 10) in the view's coordinates, with down time and event time
     * both set to now. A DOWN and a later UP therefore form a gesture whose length is the time
     * that passed between the two calls.
     */
    private static void touch(View v, int action) {
        long now = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 10, 10, 0));
    }

    /** The screen's content as the keyboard, shown or hidden, leaves it: 200 px less while it shows. */
    private static void keyboard(View content, boolean shown) {
        // On a 1000 px tall root, a shown keyboard leaves the content 800 px; hiding it restores
        // MATCH_PARENT rather than a fixed height.
        content.getLayoutParams().height = shown ? content.getRootView().getHeight() - 200 : ViewGroup.LayoutParams.MATCH_PARENT;
        content.requestLayout();
        // requestLayout only schedules a pass, so the main looper is idled to make the new height
        // take effect before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void voicePanelFillsTheSearchFieldAndRefusesAShortTap() {
        MMActivity activity = Robolectric.buildActivity(MMActivity.class).setup().get();
        LinearLayout root = new LinearLayout(activity);
        // the search field, the footer under it
        root.setOrientation(LinearLayout.VERTICAL);
        final EditText field = new EditText(activity);
        root.addView(field);
        FTSSayFooter footer = new FTSSayFooter(activity);
        root.addView(footer);
        activity.setContentView(root);
        // The adapter maps every call onto the real EditText, so recognized text lands in the
        // field the test reads back.
        footer.setEditText(new FTSSayFooter.EditTextLike() {
            public void requestFocus() { field.requestFocus(); }
            public String getText() { return field.getText().toString(); }
            public void setText(String content) { field.setText(content); }
            public int getSelectionStart() { return field.getSelectionStart(); }
            public int getSelectionEnd() { return field.getSelectionEnd(); }
            public void select(int start, int end) { field.setSelection(start, end); }
        });
        final String[] finished = new String[2];
        footer.setVoiceStateListener(new FTSSayFooter.VoiceStateListener() {
            public void onDetectFinish(String voiceId, String text) {
                finished[0] = voiceId;
                finished[1] = text;
            }
        });

        // the keyboard takes the screen's lower part while it shows
        keyboard(root, true);
        // While the keyboard is up, the footer keeps the voice panel hidden.
        footer.onKeyboardShow();
        assertFalse(footer.isVoicePanelVisble());
        MeTab.press(footer.findViewById(R.id.album_comment_mode_iv));
        // The panel is checked as visible only after the content is back to full height.
        keyboard(root, false);
        assertTrue(footer.isVoicePanelVisble());
        // The voice panel is the second child of the footer's root layout.
        FTSVoiceInputLayoutImpl panel = (FTSVoiceInputLayoutImpl) ((LinearLayout) footer.findViewById(R.id.root)).getChildAt(1);
        View start = panel.findViewById(R.id.voice_search_start_btn);

        field.setText("news ");
        touch(start, MotionEvent.ACTION_DOWN);
        assertEquals(2, panel.currentState);
        // Feeds the listener the recognition result a speech server would send, with "v1" as the
        // voice id.
        panel.voiceDetectListener.onDetected(new String[] {"hello, world."}, Collections.singleton("v1"));
        panel.voiceDetectListener.onDetectFinish();
        // "hello, world." becomes "hello  world": the comma turns into a space, leaving two
        // spaces, and the final period is dropped. The recognized text follows the "news " already
        // in the field.
        assertEquals("news hello  world", field.getText().toString());
        assertEquals("v1", finished[0]);
        assertEquals("hello  world", finished[1]);

        // An UP right after the DOWN makes too short a recording, so the panel drops to state 1
        // and asks for more speech.
        touch(start, MotionEvent.ACTION_UP);
        assertEquals(1, panel.currentState);
        assertEquals("Speak a little longer", ShadowToast.getTextOfLatestToast());

        touch(start, MotionEvent.ACTION_DOWN);
        // A long press between DOWN and UP makes the recording long enough; with no recognition
        // answer, the panel reports busy instead.
        MeTab.longPress(start);
        touch(start, MotionEvent.ACTION_UP);
        assertEquals("The system is busy. Try again later", ShadowToast.getTextOfLatestToast());

        MeTab.press(panel.findViewById(R.id.fts_voice_close_btn1));
        // The close button hides the whole footer, not just the panel.
        assertFalse(footer.isVisble());
    }

    @Test
    public void withoutANetworkAPressAsksToCheckIt() {
        MMActivity activity = Robolectric.buildActivity(MMActivity.class).setup().get();
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        // This footer is never attached to the activity's content; the network check runs on the
        // press alone.
        FTSSayFooter footer = new FTSSayFooter(activity);
        FTSVoiceInputLayoutImpl panel = (FTSVoiceInputLayoutImpl) ((LinearLayout) footer.findViewById(R.id.root)).getChildAt(1);

        touch(panel.findViewById(R.id.voice_search_start_btn), MotionEvent.ACTION_DOWN);
        // Offline, the press leaves the panel in state 1, the same state a refused short tap ends
        // in.
        assertEquals(1, panel.currentState);
        assertEquals("Check the network and try again", ShadowToast.getTextOfLatestToast());
    }
}
