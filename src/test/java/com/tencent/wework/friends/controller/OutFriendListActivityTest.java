package com.tencent.wework.friends.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.contact.controller.CommonSelectActivity;
import com.tencent.wework.contact.controller.ContactDetailActivity;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.foundation.logic.ContactService;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.standin.ShadowContactService;
import com.tencent.wework.foundation.standin.SignedIn;
import com.tencent.wework.setting.views.CommonEditTextItemView;
import com.zhengwu.wuhan.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import unnamed.FriendDataHelper;

/** The external contacts: listed by enterprise, opened, and kept in groups that their editor changes. */
@RunWith(RobolectricTestRunner.class)
public class OutFriendListActivityTest {

    @Before
    public void setUp() {
        SignedIn.logIn();
        ShadowContactService.addContact("Zhang Wei", "13900000005", "Hubei Trading");
        ShadowContactService.addContact("Zhao Min", "13900000006", "Jiangxi Steel");
    }

    private static Activity open(Intent intent, Class<? extends Activity> type) {
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The view showing the text, after a layout of the list; null when none shows it. */
    private static View shown(View root, String text) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 4000);
        return find(root, text);
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE
                && ((TextView) view).getText().toString().contains(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The row (the list's child) that shows the text. */
    private static View row(View list, String text) {
        View view = shown(list, text);
        while (view.getParent() != list) {
            view = (View) view.getParent();
        }
        return view;
    }

    @Test
    public void theListShowsExternalContactsAndOpensOne() {
        Activity list = open(OutFriendListActivity.createIntent(RuntimeEnvironment.getApplication(), 1, 0L, ""),
                OutFriendListActivity.class);
        View recycler = list.findViewById(R.id.recycler_view);
        assertTrue(shown(recycler, "Zhao Min") != null);
        row(recycler, "Zhang Wei").performClick();

        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(ContactDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("Zhang Wei", ((User) detail.getParcelableExtra(ContactDetailActivity.EXTRA_KEY_USER)).getInfo().name);
    }

    @Test
    public void aContactRemovedFromTheListIsNoLongerAContact() {
        Activity list = open(OutFriendListActivity.createIntent(RuntimeEnvironment.getApplication(), 1, 0L, ""),
                OutFriendListActivity.class);
        View recycler = list.findViewById(R.id.recycler_view);
        row(recycler, "Zhao Min").performLongClick();
        ((ListView) find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class)).performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                RuntimeEnvironment.getApplication().getString(R.string.friends_add_delete_in_detail_confirm)).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(shown(recycler, "Zhao Min") == null);
        assertTrue(shown(recycler, "Zhang Wei") != null);
    }

    @Test
    public void aGroupListsItsMembersAndItsEditorRemovesOne() {
        List<User> contacts = new ArrayList<>();
        FriendDataHelper.loadGroupOutContacts((code, map, info) -> {
            for (List<ContactItem> items : map.values()) {
                for (ContactItem item : items) {
                    contacts.add(item.getUser());
                }
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        FriendDataHelper.createContactGroupWithUsers("Suppliers", contacts.toArray(new User[0]), null);
        shadowOf(Looper.getMainLooper()).idle();

        // the group's row opens the group's own list
        Activity all = open(OutFriendListActivity.createIntent(RuntimeEnvironment.getApplication(), 1, 0L, ""),
                OutFriendListActivity.class);
        View suppliers = row(all.findViewById(R.id.recycler_view), "Suppliers");
        // the group's row names it with its size, and its members apart by commas
        assertTrue(find(suppliers, "Suppliers · 2") != null);
        assertTrue(find(suppliers, "Zhang Wei@Hubei Trading,Zhao Min@Jiangxi Steel") != null);
        suppliers.performClick();
        Activity group = open(shadowOf(all).getNextStartedActivity(), OutFriendListActivity.class);
        assertTrue(shown(group.findViewById(R.id.recycler_view), "Zhao Min") != null);

        // its editor: a member removed, then saved
        ((TopBarView) group.findViewById(R.id.top_bar_view)).getButton(128).performClick();
        Activity editor = open(shadowOf(group).getNextStartedActivity(), OutFriendGroupActivity.class);
        row(editor.findViewById(R.id.recycler_view), "Zhao Min").performLongClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        ListView actions = (ListView) find(menu.getWindow().getDecorView(), ListView.class);
        actions.performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        ((TopBarView) editor.findViewById(R.id.top_bar_view)).getButton(32).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        long groupId = group.getIntent().getLongExtra(OutFriendListActivity.EXTRA_KEY_GROUP_ID, 0);
        User[] members = ContactService.getService().GetCacheOneContactGroupInfoUsers(groupId);
        assertEquals(1, members.length);
        assertEquals("Zhang Wei", members[0].getInfo().name);
    }

    @Test
    public void aGroupIsCreatedWithContactsPickedInTheSelector() {
        Activity all = open(OutFriendListActivity.createIntent(RuntimeEnvironment.getApplication(), 1, 0L, ""),
                OutFriendListActivity.class);
        row(all.findViewById(R.id.recycler_view), all.getString(R.string.contact_list_new_remark)).performClick();
        Intent create = shadowOf(all).getNextStartedActivity();
        Activity editor = open(create, OutFriendGroupActivity.class);
        View members = editor.findViewById(R.id.recycler_view);
        ((CommonEditTextItemView) find(members, CommonEditTextItemView.class)).getContentEditTextView().setText("Buyers");
        row(members, editor.getString(R.string.contact_list_new_remark_member)).performClick();

        // the selector lists the external contacts; one is picked
        Activity selector = open(shadowOf(editor).getNextStartedActivity(), CommonSelectActivity.class);
        ListView picks = (ListView) selector.findViewById(R.id.contact_list);
        for (int i = 0; i < picks.getAdapter().getCount(); i++) {
            ContactItem item = (ContactItem) picks.getAdapter().getItem(i);
            if (item != null && item.getUser() != null && "Zhao Min".equals(item.getUser().getInfo().name)) {
                picks.performItemClick(null, i, 0);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        selector.findViewById(R.id.select_btn_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((TopBarView) editor.findViewById(R.id.top_bar_view)).getButton(32).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // the list shows the new group with its member
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        shadowOf(all).receiveResult(create, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        View group = row(all.findViewById(R.id.recycler_view), "Buyers");
        assertTrue(find(group, "Zhao Min") != null);
        assertTrue(find(group, "Zhang Wei") == null);
    }

    private static View find(View view, Class<?> type) {
        if (type.isInstance(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
