/*
 * Runs rest mode end to end through the UI: it launches the main screen with one group, opens the
 * top bar's add menu, picks the entry whose item id is 4, and presses the first click region of
 * the dialog that follows, after which the setting engine must report rest time. It then finds the
 * rest bar inside the conversation list, presses it to open the rest page, and cancels there,
 * which must clear rest time and finish the page. The shared reset after each test keeps one
 * test's groups and settings out of the next.
 */
package com.tencent.wework.msg.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.tencent.wework.msg.views.RelaxWordingView;
import com.tencent.wework.setting.MeTab;
import com.zhengwu.wuhan.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import unnamed.SettingEngine;

/** Rest mode: started from the conversation list's add menu, shown as a bar, and ended on the rest page. */
@RunWith(RobolectricTestRunner.class)
public class ConversationRestActivityTest {

    @After
    public void tearDown() {
        GroupSettingActivityTest.reset();
    }

    /**
     * Depth-first search that returns the first view, the root included, that is an instance of
     * the type, or null if none is. A view that is no ViewGroup fails the loop's own condition, so
     * leaves end the recursion.
     */
    private static View find(View view, Class<?> type) {
        if (type.isInstance(view)) {
            return view;
        }
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            View found = find(((android.view.ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void restForAnHourThenEndIt() {
        GroupSettingActivityTest.createGroup("Team");
        com.tencent.wework.launch.WwMainActivity activity = ConversationListFragmentTest.launch();
        MeTab.press(activity.findViewById(R.id.top_bar_view).findViewById(R.id.top_bar_right_button1));
        ListView menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.dropdown_list_view);
        // The entry is matched by adapter item id, not by position, so reordering the menu keeps
        // this test working; with no entry of that id nothing is tapped and the rest assertion
        // fails.
        for (int i = 0; i < menu.getCount(); i++) {
            if (menu.getAdapter().getItemId(i) == 4) {
                MeTab.tap(menu, i);
            }
        }
        MeTab.press(ShadowDialog.getLatestDialog().findViewById(R.id.click_region_1));
        assertTrue(SettingEngine.isRelaxTime2());

        View bar = find(activity.findViewById(R.id.conversation_list), RelaxWordingView.class);
        MeTab.press(bar);
        // The rest page is built from the intent the main screen started, so it opens with the
        // same extras the bar gave it.
        Intent rest = shadowOf(activity).getNextStartedActivity();
        ConversationRestActivity page = Robolectric.buildActivity(ConversationRestActivity.class, rest).setup().get();
        MeTab.press(page.findViewById(R.id.rest_cancel_btn));

        assertFalse(SettingEngine.isRelaxTime2());
        assertTrue(page.isFinishing());
    }
}
