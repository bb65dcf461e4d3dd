package com.tencent.wework.contact.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.standin.SignedIn;
import com.zhengwu.wuhan.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Editing a colleague's card: the changed fields are saved to the directory; a blank name is refused. */
@RunWith(RobolectricTestRunner.class)
public class ContactEditActivityTest {

    @Before
    public void setUp() {
        SignedIn.logIn();
    }

    private static Activity edit(User user, String name, String account) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContactEditActivity.class);
        intent.putExtra("EXTRA_KEY_USER_INFO", user);
        intent.putExtra("EXTRA_KEY_DEPT_ID", -1L);
        Activity activity = Robolectric.buildActivity(ContactEditActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((com.tencent.wework.setting.views.CommonEditTextItemView) activity.findViewById(R.id.member_name)).setContentEditText(name);
        ((com.tencent.wework.setting.views.CommonEditTextItemView) activity.findViewById(R.id.member_account)).setContentEditText(account);
        ((TopBarView) activity.findViewById(R.id.top_bar_view)).getButton(32).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void aChangedNameIsSaved() {
        User user = Colleagues.add("Li Lei", "13900000002");
        Activity activity = edit(user, "Li Lei (Design)", "lilei");
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        User again = Colleagues.find("13900000002");
        assertEquals("Li Lei (Design)", again.getInfo().name);
        assertEquals("lilei", again.getInfo().acctid);
    }

    @Test
    public void aBlankNameIsRefused() {
        User user = Colleagues.add("Li Lei", "13900000002");
        Activity activity = edit(user, " ", "lilei");
        assertFalse(activity.isFinishing());
        assertEquals("Li Lei", Colleagues.find("13900000002").getInfo().name);
    }
}
