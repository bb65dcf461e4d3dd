package com.tencent.wework.setting.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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

    /** Opens the edit screen of the profile row, as the "me" page's profile does. */
    private static UserInfoEditActivity edit(int rowId, int editType) {
        SettingMineInfoActivity mine = Robolectric.buildActivity(SettingMineInfoActivity.class).setup().get();
        mine.findViewById(rowId).performClick();
        Intent edit = shadowOf(mine).getNextStartedActivityForResult().intent;
        assertEquals(editType, edit.getIntExtra("extra_key_edit_type", 0));
        return Robolectric.buildActivity(UserInfoEditActivity.class, edit).setup().get();
    }

    private static void save(UserInfoEditActivity editor, String text) {
        ((EditText) editor.findViewById(R.id.user_info_edit_view)).setText(text);
        ((TopBarView) editor.findViewById(R.id.top_bar_view)).getButton(32).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void editNameFromProfileRow() {
        save(edit(R.id.mine_info_name, 5), "Han Meimei");
        assertEquals("Han Meimei", myName());
    }

    @Test
    public void nameOverThirtyTwoIsRefused() {
        UserInfoEditActivity editor = edit(R.id.mine_info_name, 5);
        save(editor, "abcdefghijklmnopqrstuvwxyz0123456");
        assertFalse(editor.isFinishing());
        assertEquals(InCorp.NAME, myName());
    }

    @Test
    public void pickGenderFromProfileRow() {
        UserInfoEditActivity editor = edit(R.id.mine_info_gender, 4);
        editor.findViewById(R.id.gender_female).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, Application.getInstance().GetProfileManager().GetCurrentProfile().getUserInfo().gender);
    }
}
