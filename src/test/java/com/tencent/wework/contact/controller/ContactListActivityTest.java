/*
 * Checks that a department found by the contact search opens in the department list screen with
 * its children, and that a row there leads to a colleague's detail. The test seeds one office that
 * holds a subdepartment and a user. It gets the department's intent through the search helpers of
 * SearchActivitiesTest, then builds the list screen from that intent.
 */
package com.tencent.wework.contact.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.standin.NativeCore;
import com.tencent.wework.foundation.standin.SignedIn;
import com.tencent.wework.setting.MeTab;
import com.zhengwu.wuhan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A department that the contact tab's search found: its subdepartments and members, then a colleague's detail. */
@RunWith(RobolectricTestRunner.class)
public class ContactListActivityTest {

    @Test
    public void opensASearchedDepartmentAndAColleaguesDetail() {
        SignedIn.logIn();
        NativeCore core = NativeCore.get();
        long office = core.addDepartment("Wuhan Office", 0);
        core.addDepartment("Design", office);
        core.addUser("Li Lei", "13900000002", office);

        Activity search = SearchActivitiesTest.departmentSearch();
        Intent department = SearchActivitiesTest.open(search, SearchActivitiesTest.search(search, "wuhan"), 2);
        ContactListActivity activity = Robolectric.buildActivity(ContactListActivity.class, department).setup().get();
        // The list fills through the main looper after setup, so the looper is idled before the
        // rows are counted. The count of 2 is the Design subdepartment plus Li Lei.
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = (ListView) activity.findViewById(R.id.contact_list);
        assertEquals(2, list.getAdapter().getCount());
        // The test does not fix the row order. The user's index is whichever of the first two rows
        // has type 1, and the other row must be the Design department.
        int userAt = ((ContactItem) list.getAdapter().getItem(0)).mType == 1 ? 0 : 1;
        assertEquals("Design", ((ContactItem) list.getAdapter().getItem(1 - userAt)).mDepartment.getInfo().name);

        MeTab.tap(list, userAt);
        Intent detail = MeTab.next();
        assertEquals(ContactDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail receives the colleague as a parcelable extra, so checking its name proves
        // that the tapped row was the user row.
        User user = detail.getParcelableExtra(ContactDetailActivity.EXTRA_KEY_USER);
        assertNotNull(user);
        assertEquals("Li Lei", user.getInfo().name);
    }
}
