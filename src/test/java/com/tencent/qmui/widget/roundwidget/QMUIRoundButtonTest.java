package com.tencent.qmui.widget.roundwidget;

import static org.junit.Assert.assertEquals;

import android.view.ContextThemeWrapper;

import com.zhengwu.wuhan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The login screens' action buttons fade, not vanish, while disabled or pressed under the app theme. */
@RunWith(RobolectricTestRunner.class)
public class QMUIRoundButtonTest {

    @Test
    public void fadesWhileDisabledOrPressed() {
        QMUIRoundButton button = new QMUIRoundButton(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        button.setEnabled(false);
        assertEquals(0.5f, button.getAlpha(), 0.001f);
        button.setEnabled(true);
        assertEquals(1f, button.getAlpha(), 0.001f);
        // Only a clickable view fades when pressed, as a button with a click listener is.
        button.setClickable(true);
        button.setPressed(true);
        assertEquals(0.5f, button.getAlpha(), 0.001f);
        button.setPressed(false);
        assertEquals(1f, button.getAlpha(), 0.001f);
    }
}
