package com.tencent.wework.contact.controller;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;

import com.tencent.wework.common.views.SwitchTab;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.foundation.logic.DepartmentService;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.standin.NativeCore;
import com.tencent.wework.launch.WwMainActivity;
import com.tencent.wework.setting.MeTab;
import com.zhengwu.wuhan.R;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Test helper: a colleague put into the directory, as the app's own lookup by mobile finds them;
 * the main screen's contact tab as a user opens it from the launcher, and a tap on a row of it.
 */
public final class Colleagues {
    private Colleagues() {
    }

    static User add(String name, String mobile) {
        NativeCore core = NativeCore.get();
        core.addUser(name, mobile, core.addDepartment("Wuhan Office", 0));
        return find(mobile);
    }

    static User find(String mobile) {
        final AtomicReference<User> found = new AtomicReference<>();
        DepartmentService.getDepartmentService().SearchUserByMobileNumber(mobile, 1, (code, users) -> found.set(users[0]));
        shadowOf(Looper.getMainLooper()).idle();
        return found.get();
    }

    /** The launcher's main screen, turned to its contact tab. */
    public static WwMainActivity contactsTab() {
        WwMainActivity activity = MeTab.launch().get();
        ((SwitchTab) activity.findViewById(R.id.switch_tab)).getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return activity;
    }

    /** The contact list shown on top: the tab's own, or a department opened from it. */
    public static ContactListFragment shown(WwMainActivity activity) {
        ContactListFragment opened = (ContactListFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container1);
        return opened != null ? opened : (ContactListFragment) activity.getSupportFragmentManager().findFragmentByTag("1");
    }

    /** Taps the row of the colleague or department of that name; false when none is listed. */
    static boolean tap(ContactListFragment fragment, String name) {
        ListView list = (ListView) fragment.getView().findViewById(R.id.contact_list);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object row = list.getAdapter().getItem(i);
            ContactItem item = row instanceof ContactItem ? (ContactItem) row : null;
            if (item != null && (item.mType == 1 && name.equals(item.mUser.getInfo().name)
                    || item.mType == 2 && name.equals(item.mDepartment.getInfo().name))) {
                list.performItemClick(null, i, 0);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                return true;
            }
        }
        return false;
    }
}
