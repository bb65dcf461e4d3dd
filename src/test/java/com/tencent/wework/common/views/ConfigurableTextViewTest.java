/*
 * Sets a global font level through FontConfigManager, then checks that a ConfigurableTextView
 * scales a 20px size to 24.8px at level 4. The plain size shows when configurable is off or the
 * view's own level is 0. The global level is reset to 0 at the end so later tests start from it.
 */
package com.tencent.wework.common.views;

import static org.junit.Assert.assertEquals;

import android.util.TypedValue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AppUtils;
import unnamed.FontConfigManager;

/** The font size chosen in the settings scales the app's texts, unless a view opts out. */
@RunWith(RobolectricTestRunner.class)
public class ConfigurableTextViewTest {

    @Before
    public void setContext() {
        AppUtils.appContext = RuntimeEnvironment.getApplication();
    }

    @Test
    public void theFontLevelScalesTheTextSize() {
        FontConfigManager.getInstance().setFontLevel(4);
        ConfigurableTextView view = new ConfigurableTextView(RuntimeEnvironment.getApplication());

        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, 20);
        assertEquals(20 * 1.24f, view.getTextSize(), 0.01f);

        view.setConfigurable(false);
        assertEquals(20, view.getTextSize(), 0.01f);

        view.setConfigurable(true);
        view.setFontLevel(0);
        assertEquals(20, view.getTextSize(), 0.01f);
        FontConfigManager.getInstance().setFontLevel(0);
    }
}
