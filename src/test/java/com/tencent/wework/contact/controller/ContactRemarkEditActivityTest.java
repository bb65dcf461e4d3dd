/*
 * Tests the remark editors for a colleague and for an external contact. Text goes into the remark
 * and description fields, a top-bar button saves, and after 400 ms of looper time the test reads
 * the returned remark and the stored record. The colleague tests reach
 * ContactRemarkColleagueEditActivity from the detail settings row through save. The
 * external-contact test walks from the tab's external list to the detail, and hands the editor's
 * result back to the detail by hand.
 */
package com.tencent.wework.contact.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;

import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.standin.ShadowContactService;
import com.tencent.wework.foundation.standin.SignedIn;
import com.tencent.wework.friends.controller.OutFriendListActivity;
import com.tencent.wework.setting.MeTab;
import com.zhengwu.wuhan.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import unnamed.ContactDetailListAdapter;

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
        // 400 ms of looper time lets the save's delayed work finish before the result intent and
        // the record are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        return activity;
    }

    @Test
    public void theRemarkAndDescriptionAreSavedAndReturned() {
        User user = Colleagues.addInDepot("Li Lei", "13900000002");
        // The remark has spaces on both sides. The returned and the stored remark must both be
        // trimmed to Boss Li, while the description is kept as typed.
        Activity activity = save(user, " Boss Li ", "owns the budget");

        assertTrue(activity.isFinishing());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("Boss Li", result.getStringExtra("result_key_remark"));
        User again = Colleagues.find("13900000002");
        assertEquals("Boss Li", again.getColleagueRealRemark());
        assertEquals("owns the budget", again.getDescription());
    }

    /** An external contact's detail asks for a remark: its row opens the editor, and the detail then names them by it. */
    @Test
    public void anExternalContactsRemarkIsAddedFromTheirDetail() {
        ShadowContactService.addContact("Zhang Wei", "13900000005", "Hubei Trading");
        Activity list = Robolectric.buildActivity(OutFriendListActivity.class,
                Colleagues.entry(Colleagues.contactsTab(), -200007L)).setup().get();
        ContactDetailActivity detail = Robolectric.buildActivity(ContactDetailActivity.class,
                MeTab.click(Colleagues.row((ViewGroup) list.findViewById(R.id.recycler_view), "Zhang Wei"))).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The remark row is found by its title among the detail's rows. The loop taps every row
        // that matches, and the next started intent is taken as the editor.
        for (int i = 0; i < detail.listView.getAdapter().getCount(); i++) {
            Object item = detail.listView.getAdapter().getItem(i);
            if (item instanceof ContactDetailListAdapter.DetailItem && detail.getString(R.string.common_add_remark_and_desp)
                    .equals(((ContactDetailListAdapter.DetailItem) item).mTitle)) {
                MeTab.tap(detail.listView, i);
            }
        }
        Intent edit = MeTab.next();
        Activity editor = Robolectric.buildActivity(ContactRemarkEditActivity.class, edit).setup().get();
        ((EditText) editor.findViewById(R.id.contact_remark_edit_view)).setText("Boss Zhang");
        MeTab.press(((TopBarView) editor.findViewById(R.id.top_bar_view)).getButton(8));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        // The editor's result is handed to the detail by hand, and the detail's card title must
        // then show the new remark.
        shadowOf(detail).receiveResult(edit, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());

        assertEquals("Boss Zhang", detail.infoCardView.getTitle());
    }

    @Test
    public void aRemarkThatIsTheNameIsCleared() {
        User user = Colleagues.addInDepot("Li Lei", "13900000002");
        // A remark equal to the colleague's name is dropped, so both the returned and the stored
        // remark must be empty. The description is empty as well.
        Activity activity = save(user, "Li Lei", "");
        assertEquals("", shadowOf(activity).getResultIntent().getStringExtra("result_key_remark"));
        assertEquals("", Colleagues.find("13900000002").getColleagueRealRemark());
    }
}
