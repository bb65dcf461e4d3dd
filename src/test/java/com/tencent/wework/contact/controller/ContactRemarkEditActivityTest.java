package com.tencent.wework.contact.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.standin.SignedIn;
import com.tencent.wework.setting.MeTab;
import com.zhengwu.wuhan.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** A colleague's remark and description: saved through the contact service, the screen closes. */
@RunWith(RobolectricTestRunner.class)
public class ContactRemarkEditActivityTest {

    @Before
    public void setUp() {
        SignedIn.logIn();
    }

    private static Activity save(User user, String remark, String description) {
        Activity activity = Colleagues.fromDetailSettingRow(user.getInfo().name,
                R.id.contact_detail_setting_description_view, ContactRemarkColleagueEditActivity.class);
        ((EditText) activity.findViewById(R.id.contact_remark_edit_view)).setText(remark);
        ((EditText) activity.findViewById(R.id.contact_description_edit_view)).setText(description);
        MeTab.press(((TopBarView) activity.findViewById(R.id.top_bar_view)).getButton(8));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        return activity;
    }

    @Test
    public void theRemarkAndDescriptionAreSavedAndReturned() {
        User user = Colleagues.addInDepot("Li Lei", "13900000002");
        Activity activity = save(user, " Boss Li ", "owns the budget");

        assertTrue(activity.isFinishing());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("Boss Li", result.getStringExtra("result_key_remark"));
        User again = Colleagues.find("13900000002");
        assertEquals("Boss Li", again.getColleagueRealRemark());
        assertEquals("owns the budget", again.getDescription());
    }

    @Test
    public void aRemarkThatIsTheNameIsCleared() {
        User user = Colleagues.addInDepot("Li Lei", "13900000002");
        Activity activity = save(user, "Li Lei", "");
        assertEquals("", shadowOf(activity).getResultIntent().getStringExtra("result_key_remark"));
        assertEquals("", Colleagues.find("13900000002").getColleagueRealRemark());
    }
}
