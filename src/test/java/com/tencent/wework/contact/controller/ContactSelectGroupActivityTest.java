package com.tencent.wework.contact.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.ListView;

import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.Contactgroup;
import com.tencent.wework.foundation.standin.SignedIn;
import com.zhengwu.wuhan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;

import unnamed.FriendDataHelper;
import unnamed.GroupSelectAdapter;

/** Contact groups: a contact put into a group that was made is kept there. */
@RunWith(RobolectricTestRunner.class)
public class ContactSelectGroupActivityTest {

    @Test
    public void aContactPutIntoAGroupIsKeptThere() {
        SignedIn.logIn();
        User user = Colleagues.add("Li Lei", "13900000002");
        final int[] made = { -1 };
        FriendDataHelper.createContactGroupWithUsers("Suppliers", null, code -> made[0] = code);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, made[0]);

        ContactSelectGroupActivity.Params params = new ContactSelectGroupActivity.Params();
        params.user = user;
        Activity activity = Robolectric.buildActivity(ContactSelectGroupActivity.class,
                ContactSelectGroupActivity.createIntent(RuntimeEnvironment.getApplication(), params)).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.group_list);
        int at = -1;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((GroupSelectAdapter.Item) list.getAdapter().getItem(i)).type == 1) {
                at = i;
            }
        }
        list.performItemClick(null, at, 0);
        ((TopBarView) activity.findViewById(R.id.top_bar_view)).getButton(8).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.isFinishing());
        Contactgroup.ContactGroupInfo[] groups = FriendDataHelper.getUserCacheContactGroupInfoList(user.getRemoteId()).infoList;
        assertEquals(1, groups.length);
        assertEquals("Suppliers", new String(groups[0].contactGroupName, StandardCharsets.UTF_8));
    }
}
