package com.tencent.wework.setting.controller;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.setting.InCorp;
import com.zhengwu.wuhan.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The "me" page's profile: each row opens its edit screen, and a saved edit reaches the profile. */
@RunWith(RobolectricTestRunner.class)
public class SettingMineInfoTest {

    @Before
    public void setUp() {
        InCorp.logIn();
    }

    private static String myName() {
        return Application.getInstance().GetProfileManager().GetCurrentProfile().getUserInfo().name.length == 0 ? ""
                : new String(Application.getInstance().GetProfileManager().GetCurrentProfile().getUserInfo().name);
    }

    @Test
    public void editNameFromProfileRow() {
        SettingMineInfoActivity mine = Robolectric.buildActivity(SettingMineInfoActivity.class).setup().get();
        mine.findViewById(R.id.mine_info_name).performClick();
        Intent edit = shadowOf(mine).getNextStartedActivityForResult().intent;
        assertEquals(5, edit.getIntExtra("extra_key_edit_type", 0));

        UserInfoEditActivity editor = Robolectric.buildActivity(UserInfoEditActivity.class, edit).setup().get();
        ((EditText) editor.findViewById(R.id.user_info_edit_view)).setText("Han Meimei");
        ((TopBarView) editor.findViewById(R.id.top_bar_view)).getButton(32).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Han Meimei", myName());
    }
}
