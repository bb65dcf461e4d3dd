/*
 * Opens the debug menu through the app's own path: settings, then About, where a long press on the
 * icon switches the debug mode on, then back to settings, whose debug row opens the menu. Rows are
 * found by their visible text. The tests check the debug info page and switch flags. They also
 * check that a folder row opens another debug menu screen whose switches work the same way.
 */
package com.tencent.wework.setting.controller.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.wework.setting.InCorp;
import com.tencent.wework.setting.MeTab;
import com.tencent.wework.setting.controller.AboutRTXActivity;
import com.tencent.wework.setting.controller.SettingDetailActivity;
import com.tencent.wework.setting.views.CommonItemView;
import com.zhengwu.wuhan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import unnamed.AccountManager;
import unnamed.SettingItem;

/** The debug menu: its folders open, and its switches change the flags they show. */
@RunWith(RobolectricTestRunner.class)
public class DebugFlagTest {

    /** The row whose text is the given name. */
    private static CommonItemView row(View view, String name) {
        // A TextView with exactly the name is matched, and its nearest CommonItemView ancestor is
        // the row returned. Without one, the search goes on through the remaining siblings.
        if (view instanceof TextView && name.equals(((TextView) view).getText().toString())) {
            for (View up = view; up != null; up = (View) up.getParent()) {
                if (up instanceof CommonItemView) {
                    return (CommonItemView) up;
                }
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                CommonItemView found = row(((ViewGroup) view).getChildAt(i), name);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static CommonItemView row(Activity screen, String name) {
        CommonItemView row = row(screen.getWindow().getDecorView(), name);
        // Fails with the row's name as the message rather than a later NullPointerException.
        assertNotNull(name, row);
        return row;
    }

    /** The debug menu, from the settings once a long press on About's icon turned the debug mode on. */
    private static Activity debugMenu() {
        // The settings controller is kept so it can be paused and resumed around the About screen.
        ActivityController<SettingDetailActivity> settings = Robolectric.buildActivity(SettingDetailActivity.class,
                MeTab.click(MeTab.open().get().findViewById(R.id.setting_detail))).setup();
        // a long press on About's icon turns the debug mode on; back in the settings its row shows
        Intent about = MeTab.click(settings.get().findViewById(R.id.setting_about_rtx));
        // Pausing before About is built and resuming afterwards mirrors leaving and returning to
        // the settings, so the settings' resume runs after the debug mode is on.
        settings.pause();
        View icon = Robolectric.buildActivity(AboutRTXActivity.class, about).setup().get().findViewById(R.id.rtx_icon_view);
        MeTab.longPress(icon);
        settings.resume();
        return Robolectric.buildActivity(DebugFlagSettingActivity2.class,
                MeTab.click(settings.get().findViewById(R.id.setting_debug_flag))).setup().get();
    }

    @Test
    public void debugInfoFromTheSettingsShowsTheAccountAndTheVersion() {
        InCorp.logIn();
        Activity menu = debugMenu();
        // The row's click yields the Intent for the debug info page.
        Activity info = Robolectric.buildActivity(DebugInfoActivity.class, MeTab.click(row(menu, "调试信息"))).setup().get();
        String text = ((TextView) info.findViewById(R.id.debug_info_text_view)).getText().toString();
        // The trailing newline makes the check match the whole vid, so a longer number that merely
        // starts with it fails.
        assertTrue(text, text.contains("vid: " + AccountManager.getVid() + "\n"));
        assertTrue(text, text.contains("版本号: 1.0.1\n"));
    }

    @Test
    public void folderOpensAndSwitchesChangeTheirFlags() {
        InCorp.logIn();
        Activity menu = debugMenu();
        // Reading the flag first lets the test pass whatever value earlier runs left. The switch
        // must invert it.
        boolean accounts = SettingItem.switchAccountFlag.get();
        MeTab.press(row(menu, "切换帐号列表显示详细帐号信息").findViewById(R.id.common_item_switch));
        assertEquals(!accounts, SettingItem.switchAccountFlag.get());

        // A folder row opens the same menu activity again, built here from the returned Intent,
        // showing the folder's own switches.
        Intent folder = MeTab.click(row(menu, "> webview相关"));
        Activity web = Robolectric.buildActivity(DebugFlagSettingActivity2.class, folder).setup().get();
        boolean download = SettingItem.downloadAllWebResource.get();
        MeTab.press(row(web, "下载所有webview资源").findViewById(R.id.common_item_switch));
        assertEquals(!download, SettingItem.downloadAllWebResource.get());
    }
}
