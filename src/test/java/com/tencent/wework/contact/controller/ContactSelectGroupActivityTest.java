/*
 * Creates a contact group, then walks from the tab's external contacts list to the contact's
 * detail, its settings, the remark editor and the group picker, where it picks the group and
 * saves. At each step a view is clicked to get an intent, and open builds the next screen from
 * that intent after checking that it names the expected screen. The test ends by reading the
 * contact's cached groups through FriendDataHelper.
 */
package com.tencent.wework.contact.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;

import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.foundation.model.pb.Contactgroup;
import com.tencent.wework.foundation.standin.ShadowContactService;
import com.tencent.wework.foundation.standin.SignedIn;
import com.tencent.wework.friends.controller.OutFriendListActivity;
import com.tencent.wework.setting.MeTab;
import com.zhengwu.wuhan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;

import unnamed.FriendDataHelper;
import unnamed.GroupSelectAdapter;

/** Contact groups: a contact put into a group that was made is kept there. */
@RunWith(RobolectricTestRunner.class)
public class ContactSelectGroupActivityTest {

    /**
     * The test fails at once when an intent targets another screen, instead of building the wrong
     * activity. The main looper is idled so that posted loading has run before the caller reads
     * any views.
     */
    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void aContactPutIntoAGroupIsKeptThere() {
        SignedIn.logIn();
        long zhang = ShadowContactService.addContact("Zhang Wei", "13900000005", "Hubei Trading");
        // A one-element array lets the lambda record the creation code. Its -1 shows that the
        // callback has not run yet, and after idling it must hold 0.
        final int[] made = { -1 };
        FriendDataHelper.createContactGroupWithUsers("Suppliers", null, code -> made[0] = code);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, made[0]);

        // the contact's remark editor, reached from the external contacts, offers the groups
        OutFriendListActivity contacts = open(OutFriendListActivity.class, Colleagues.entry(Colleagues.contactsTab(), -200007L));
        Activity detail = open(ContactDetailActivity.class,
                MeTab.click(Colleagues.row((ViewGroup) contacts.findViewById(R.id.recycler_view), "Zhang Wei")));
        Activity settings = open(ContactDetailSettingActivity.class,
                MeTab.click(((TopBarView) detail.findViewById(R.id.top_bar_view)).getButton(8)));
        Activity remark = open(ContactRemarkEditActivity.class,
                MeTab.click(settings.findViewById(R.id.contact_detail_setting_description_view)));
        Activity activity = open(ContactSelectGroupActivity.class,
                MeTab.click(remark.findViewById(R.id.contact_group_item_view)));
        ListView list = (ListView) activity.findViewById(R.id.group_list);
        int at = -1;
        // The last row of type 1 is taken as the group to pick. at stays -1 when there is no such
        // row.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((GroupSelectAdapter.Item) list.getAdapter().getItem(i)).type == 1) {
                at = i;
            }
        }
        MeTab.tap(list, at);
        MeTab.press(((TopBarView) activity.findViewById(R.id.top_bar_view)).getButton(8));

        assertTrue(activity.isFinishing());
        // The groups are read from the cache by the contact's id. Exactly one group must be there,
        // and its name, stored as UTF-8 bytes, must be Suppliers.
        Contactgroup.ContactGroupInfo[] groups = FriendDataHelper.getUserCacheContactGroupInfoList(zhang).infoList;
        assertEquals(1, groups.length);
        assertEquals("Suppliers", new String(groups[0].contactGroupName, StandardCharsets.UTF_8));
    }
}
