package com.tencent.wework.contact.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.ListView;

import com.tencent.wework.common.views.SwitchTab;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.standin.NativeCore;
import com.tencent.wework.foundation.standin.SignedIn;
import com.tencent.wework.launch.WwMainActivity;
import com.zhengwu.wuhan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The main screen's contact tab: the enterprise's colleagues, and a tap opens one's detail. */
@RunWith(RobolectricTestRunner.class)
public class ContactListFragmentTest {

    @Test
    public void theContactTabListsColleaguesAndOpensTheirDetail() {
        SignedIn.logIn();
        NativeCore core = NativeCore.get();
        core.addUser("Li Lei", "13900000002", core.addDepartment("Wuhan Office", 0));
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        WwMainActivity activity = Robolectric.buildActivity(WwMainActivity.class).setup().get();
        activity.onWindowFocusChanged(true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        ((SwitchTab) activity.findViewById(R.id.switch_tab)).getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        Fragment tab = activity.getSupportFragmentManager().findFragmentByTag("1");
        assertTrue(tab instanceof ContactListFragment);
        ListView list = (ListView) tab.getView().findViewById(R.id.contact_list);
        int at = -1;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof ContactItem && ((ContactItem) item).mType == 1
                    && "Li Lei".equals(((ContactItem) item).mUser.getInfo().name)) {
                at = i;
            }
        }
        assertTrue("Li Lei is listed", at >= 0);
        list.performItemClick(null, at, 0);
        Intent detail = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (detail != null && !ContactDetailActivity.class.getName().equals(
                detail.getComponent() == null ? null : detail.getComponent().getClassName())) {
            detail = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertEquals("Li Lei", ((User) detail.getParcelableExtra(ContactDetailActivity.EXTRA_KEY_USER)).getInfo().name);
    }
}
