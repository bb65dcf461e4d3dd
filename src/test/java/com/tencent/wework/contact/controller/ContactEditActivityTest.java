/*
 * Tests the colleague edit screen, which is reached from the edit row of a colleague's detail
 * settings. setUp logs in a manager before each test. The edit helper types a name and an account,
 * presses a top-bar button and returns the activity. Each test then checks whether the screen
 * finished, and reads the stored colleague again by the same mobile it was seeded with.
 */
package com.tencent.wework.contact.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.setting.InCorp;
import com.tencent.wework.setting.MeTab;
import com.zhengwu.wuhan.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Editing a colleague's card: the changed fields are saved to the directory; a blank name is refused. */
@RunWith(RobolectricTestRunner.class)
public class ContactEditActivityTest {

    @Before
    public void setUp() {
        // a manager of the enterprise they created, who may edit a colleague's card
        InCorp.logIn();
    }

    /**
     * Both fields are filled before the single press, so the name and the account go into one
     * save. The activity is returned whether or not it is finishing, and the caller decides which
     * outcome is right.
     */
    private static Activity edit(User user, String name, String account) {
        Activity activity = Colleagues.fromDetailSettingRow(user.getInfo().name,
                R.id.contact_detail_setting_edit_view, ContactEditActivity.class);
        ((com.tencent.wework.setting.views.CommonEditTextItemView) activity.findViewById(R.id.member_name)).setContentEditText(name);
        ((com.tencent.wework.setting.views.CommonEditTextItemView) activity.findViewById(R.id.member_account)).setContentEditText(account);
        MeTab.press(((TopBarView) activity.findViewById(R.id.top_bar_view)).getButton(32));
        return activity;
    }

    @Test
    public void aChangedNameIsSaved() {
        User user = Colleagues.addInDepot("Li Lei", "13900000002");
        Activity activity = edit(user, "Li Lei (Design)", "lilei");
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        User again = Colleagues.find("13900000002");
        assertEquals("Li Lei (Design)", again.getInfo().name);
        assertEquals("lilei", again.getInfo().acctid);
    }

    @Test
    public void aBlankNameIsRefused() {
        User user = Colleagues.addInDepot("Li Lei", "13900000002");
        // A single space counts as a blank name here. The screen must stay open, and the stored
        // name must keep its old value.
        Activity activity = edit(user, " ", "lilei");
        assertFalse(activity.isFinishing());
        assertEquals("Li Lei", Colleagues.find("13900000002").getInfo().name);
    }
}
