package com.tencent.wework.setting.controller;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.tencent.wework.colleague.controller.ColleaguePostListActivity;
import com.tencent.wework.common.views.SwitchTab;
import com.tencent.wework.launch.WwMainActivity;
import com.tencent.wework.setting.InCorp;
import com.zhengwu.wuhan.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The "me" tab of the main screen: its card opens the profile, its rows the settings, the reminders and the colleague board. */
@RunWith(RobolectricTestRunner.class)
public class MainSettingFragmentTest {

    @Before
    public void setUp() {
        InCorp.logIn();
    }

    private static String opened(Activity from, View row) {
        row.performClick();
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void cardAndRowsOpenTheirScreens() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        WwMainActivity main = Robolectric.buildActivity(WwMainActivity.class).setup().get();
        main.onWindowFocusChanged(true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        SwitchTab tabs = main.findViewById(R.id.switch_tab);
        tabs.getChildAt(tabs.getChildCount() - 1).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        View card = main.findViewById(R.id.setting_brief_info_card_view);
        assertEquals(SettingMineInfoActivity.class.getName(), opened(main, card.findViewById(R.id.summary_container)));
        assertEquals(SettingDetailActivity.class.getName(), opened(main, main.findViewById(R.id.setting_detail)));
        assertEquals(AlertListActivity.class.getName(), opened(main, main.findViewById(R.id.setting_notice)));
        View board = main.findViewById(R.id.setting_colleague_bbs);
        assertEquals(View.VISIBLE, board.getVisibility());
        assertEquals(ColleaguePostListActivity.class.getName(), opened(main, board));
    }
}
