/*
 * Opens the font size screen from the general settings and taps the sixth data row of its list. It
 * then checks that FontConfigManager reports level 5 and a text scale of 1.36.
 */
package com.tencent.wework.setting.controller;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import com.tencent.wework.setting.InCorp;
import com.tencent.wework.setting.MeTab;
import com.zhengwu.wuhan.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.FontConfigManager;

/** The font size screen: the size picked in its list is the one the app's texts take. */
@RunWith(RobolectricTestRunner.class)
public class SettingFontSizeTest {

    @Before
    public void setUp() {
        InCorp.logIn();
    }

    @Test
    public void pickedSizeScalesTheTexts() {
        SettingFontSizeActivity screen = Robolectric.buildActivity(SettingFontSizeActivity.class,
                MeTab.general(R.string.setting_font_size)).setup().get();
        ListView sizes = (ListView) screen.findViewById(R.id.font_size_setting_list_view);
        MeTab.tap(sizes, sizes.getHeaderViewsCount() + 5); // the biggest

        // The tapped row's index, 5, is the level read back.
        assertEquals(5, FontConfigManager.getInstance().getFontLevel());
        // Compared within 0.001, since a float scale need not equal 1.36 exactly.
        assertEquals(1.36f, FontConfigManager.getInstance().getScale(), 0.001f);
    }
}
