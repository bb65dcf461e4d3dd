/*
 * Robolectric tests of the colleague edit screen. setUp logs in a manager before each test. The
 * edit helper opens the screen by the colleague's current name, fills the name and account fields
 * and presses top bar button 32, which the tests treat as saving. The tests then check whether the
 * activity finishes with RESULT_OK and what the directory holds when the colleague is looked up
 * again by mobile number. The department test drives the department picker by hand, hands its
 * result back to the edit screen, and then walks the contacts tab to see where the colleague is
 * listed.
 */
package com.tencent.wework.contact.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.tencent.wework.common.views.InternationalPhoneNumberLineView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.standin.NativeCore;
import com.tencent.wework.launch.WwMainActivity;
import com.tencent.wework.setting.InCorp;
import com.tencent.wework.setting.MeTab;
import com.zhengwu.wuhan.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * Editing a colleague's card: the changed fields and departments are saved to the directory; a
 * blank name is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactEditActivityTest {

    @Before
    public void setUp() {
        // a manager of the enterprise they created, who may edit a colleague's card
        InCorp.logIn();
    }

    /**
     * Shared path for the name tests. It reaches the edit screen through the colleague's detail
     * settings row, overwrites both text fields and presses the save button. It returns the
     * activity whether or not it finished, so each caller decides what counts as success.
     */
    private static Activity edit(User user, String name, String account) {
        Activity activity = Colleagues.fromDetailSettingRow(user.getInfo().name,
                R.id.contact_detail_setting_edit_view, ContactEditActivity.class);
        ((com.tencent.wework.setting.views.CommonEditTextItemView) activity.findViewById(R.id.member_name)).setContentEditText(name);
        ((com.tencent.wework.setting.views.CommonEditTextItemView) activity.findViewById(R.id.member_account)).setContentEditText(account);
        // Pressing button 32 triggers the save. With a valid name the activity finishes with
        // RESULT_OK; with a blank name it stays open.
        MeTab.press(((TopBarView) activity.findViewById(R.id.top_bar_view)).getButton(32));
        return activity;
    }

    @Test
    public void aChangedNameIsSaved() {
        User user = Colleagues.addInDepot("Li Lei", "13900000002");
        // Both fields change, so the later lookup proves that name and acctid were each written,
        // not only the name.
        Activity activity = edit(user, "Li Lei (Design)", "lilei");
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The colleague is found again by mobile number, which the edit leaves untouched, so this
        // fresh User shows what was stored.
        User again = Colleagues.find("13900000002");
        assertEquals("Li Lei (Design)", again.getInfo().name);
        assertEquals("lilei", again.getInfo().acctid);
    }

    @Test
    public void aColleagueGivenAnotherDepartmentIsListedThere() {
        Colleagues.addInDepot("Li Lei", "13900000002");
        NativeCore core = NativeCore.get();
        // A second department under the root gives the picker somewhere other than the depot to
        // place him.
        core.addDepartment("Wuchang Yard", core.rootDepartment());
        Activity edit = Colleagues.fromDetailSettingRow("Li Lei", R.id.contact_detail_setting_edit_view, ContactEditActivity.class);
        MeTab.press(edit.findViewById(R.id.member_dept_select));
        // The department button starts the picker for a result. Its intent is reused below, both
        // to build the picker and to route the result back under the same request.
        Intent pick = shadowOf(edit).getNextStartedActivityForResult().intent;
        DepartmentSelectActivity picker = Robolectric.buildActivity(DepartmentSelectActivity.class, pick).setup().get();
        // Idling fills the picker's list before its rows are searched.
        shadowOf(Looper.getMainLooper()).idle();
        // the yard is picked from the list, and the depot dropped from the picked ones below it
        ListView departments = picker.findViewById(R.id.select_list_fragment_container).findViewById(R.id.contact_list);
        MeTab.tap(departments, departments.getPositionForView(Colleagues.row(departments, "Wuchang Yard")));
        // The depot's picked entry is pressed on the view two levels above its label text, so only
        // the yard stays picked.
        MeTab.press((View) Colleagues.withText(picker.findViewById(R.id.multi_select_view), "Hankou Depot").getParent().getParent());
        // One second of main-looper time lets the removal settle before OK is pressed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        MeTab.press(picker.findViewById(R.id.select_btn_ok));
        // Robolectric does not link the two activities, so the picker's result code and intent are
        // delivered to the edit screen by hand.
        shadowOf(edit).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        ((com.tencent.wework.setting.views.CommonEditTextItemView) edit.findViewById(R.id.member_account)).setContentEditText("lilei");
        // This is the same save press as in edit(), now with the new department set and an account
        // filled in.
        MeTab.press(((TopBarView) edit.findViewById(R.id.top_bar_view)).getButton(32));
        assertTrue(edit.isFinishing());

        WwMainActivity tab = Colleagues.contactsTab();
        // The depot still opens but no longer lists him; the tap returning false is what shows he
        // has left.
        assertTrue(Colleagues.tap(Colleagues.shown(tab), "Hankou Depot"));
        assertFalse(Colleagues.tap(Colleagues.shown(tab), "Li Lei"));
        MeTab.press(Colleagues.shown(tab).getTopBar().getButton(1));
        assertTrue(Colleagues.tap(Colleagues.shown(tab), "Wuchang Yard"));
        assertTrue(Colleagues.tap(Colleagues.shown(tab), "Li Lei"));
    }

    @Test
    public void aMemberWhoseMobileIsNotLockedGetsAnEditableMobile() {
        Colleagues.addInDepot("Li Lei", "13900000002");
        Activity edit = Colleagues.fromDetailSettingRow("Li Lei", R.id.contact_detail_setting_edit_view, ContactEditActivity.class);
        InternationalPhoneNumberLineView phone = edit.findViewById(R.id.international_phone_number_view);
        // An enabled phone field means the mobile can be changed for a member added without a
        // lock.
        assertTrue(phone.getController().getPhoneEditText().isEnabled());
    }

    @Test
    public void aBlankNameIsRefused() {
        User user = Colleagues.addInDepot("Li Lei", "13900000002");
        // A single space is enough to count as blank: the screen stays open, and the stored name
        // below is still the old one.
        Activity activity = edit(user, " ", "lilei");
        assertFalse(activity.isFinishing());
        assertEquals("Li Lei", Colleagues.find("13900000002").getInfo().name);
    }
}
