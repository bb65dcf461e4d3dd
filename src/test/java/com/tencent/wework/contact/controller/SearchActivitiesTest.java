/*
 * Builds a signed-in account with a small directory and checks the contact searches reached from
 * the contacts tab, from no entry at all, and from the external contact lists. Every test types
 * into the screen's search_input through search(), which also advances the main looper so the
 * result list fills. The list is then read through the adapter's ContactItems by names() or
 * through the laid-out rows' visible texts by rows(). open() clicks the first row of a given type
 * and returns the intent it started. The directory made in setUp and the office id kept from it
 * are shared by all tests.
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
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.foundation.model.pb.Contactgroup;
import com.tencent.wework.foundation.model.Department;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.standin.NativeCore;
import com.tencent.wework.foundation.standin.ShadowContactService;
import com.tencent.wework.foundation.standin.SignedIn;
import com.tencent.wework.friends.controller.OutFriendListActivity;
import com.tencent.wework.launch.WwMainActivity;
import com.tencent.wework.setting.MeTab;
import com.zhengwu.wuhan.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AppUtils;
import unnamed.FriendDataHelper;

import java.util.ArrayList;
import java.util.List;

/** The contact searches: a typed key finds colleagues and departments, a hit opens its screen. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivitiesTest {

    /**
     * Id of the top department made in setUp; tests add more departments and users under it.
     */
    private long office;

    @Before
    public void setUp() {
        SignedIn.logIn();
        NativeCore core = NativeCore.get();
        office = core.addDepartment("Wuhan Office", 0);
        // Design is nested under the office, so its path reads office then design, and one
        // colleague is placed in each of the two departments.
        long design = core.addDepartment("Design", office);
        core.addUser("Li Lei", "13900000002", design);
        core.addUser("Han Meimei", "13900000003", office);
    }

    static ListView search(Activity activity, String key) {
        ((EditText) activity.findViewById(R.id.search_input)).setText(key);
        // A second of looper time runs the work that the typed text schedules up to then, and the
        // idle after it runs what that work posted.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        shadowOf(Looper.getMainLooper()).idle();
        return (ListView) activity.findViewById(R.id.search_result_list);
    }

    private static List<String> names(ListAdapter adapter) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            ContactItem item = (ContactItem) adapter.getItem(i);
            // Rows of any other type add nothing: type 1 contributes a user's name and type 2 a
            // department's name.
            if (item.mType == 1) {
                names.add(item.mUser.getInfo().name);
            } else if (item.mType == 2) {
                names.add(item.mDepartment.getInfo().name);
            }
        }
        return names;
    }

    /** The search that the contact tab's search button opens. */
    static Activity departmentSearch() {
        WwMainActivity main = Colleagues.contactsTab();
        // The search is reached through the top bar of the fragment shown on the contacts tab. The
        // assertion that follows shows that button 16 starts DepartmentSearchActivity.
        Intent search = MeTab.click(((TopBarView) Colleagues.shown(main).getView().findViewById(R.id.top_bar_view)).getButton(16));
        assertEquals(DepartmentSearchActivity.class.getName(), search.getComponent().getClassName());
        return Robolectric.buildActivity(DepartmentSearchActivity.class, search).setup().get();
    }

    /** The texts that the result list shows on the screen, row by row. */
    private static List<String> rows(ListView list) {
        // Idling first lets the list lay out its rows. Only rows attached as children are read,
        // not every adapter item.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            StringBuilder row = new StringBuilder();
            texts(list.getChildAt(i), row);
            // A row's texts are joined with single spaces in view-tree order and trimmed, so a
            // colleague row reads the name and then the department path.
            rows.add(row.toString().trim());
        }
        return rows;
    }

    private static void texts(View view, StringBuilder out) {
        // A hidden or gone view drops its whole subtree, so only on-screen text is collected.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are skipped, so blank labels add no extra spaces.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append(' ');
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /** Clicks the first result row of the type (1 a colleague, 2 a department); returns the screen it starts. */
    static Intent open(Activity activity, ListView list, int type) {
        int at = 0;
        // A row of the type must exist, because the loop has no bound and walks past the adapter's
        // end otherwise.
        while (((ContactItem) list.getAdapter().getItem(at)).mType != type) {
            at++;
        }
        MeTab.tap(list, at);
        return MeTab.next();
    }

    @Test
    public void departmentSearchFindsAColleagueOrADepartmentAndOpensIt() {
        Activity activity = departmentSearch();
        ListView list = search(activity, "li");
        // Of the seeded colleagues and departments, only one colleague's name contains the key, so
        // exactly one name is listed.
        assertEquals("[Li Lei]", names(list.getAdapter()).toString());
        Intent detail = open(activity, list, 1);
        assertEquals(ContactDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("Li Lei", ((User) detail.getParcelableExtra(ContactDetailActivity.EXTRA_KEY_USER)).getInfo().name);

        list = search(activity, "desi");
        assertEquals("[Design]", names(list.getAdapter()).toString());
        Intent department = open(activity, list, 2);
        assertEquals(ContactListActivity.class.getName(), department.getComponent().getClassName());
        // Opening a department leaves that department in the Department cache, and the cache is
        // read to check which one was opened.
        assertEquals("Design", Department.getCacheDepartment().getInfo().name);
    }

    @Test
    public void departmentSearchListsEachOfManyDepartmentsOnce() {
        List<String> teams = new ArrayList<>();
        // Names are zero-padded from Team 01 to Team 25, so sorting them as strings keeps the
        // order built here. Without padding, Team 10 would sort before Team 2.
        for (int i = 1; i <= 25; i++) {
            teams.add(String.format("Team %02d", i));
            NativeCore.get().addDepartment(teams.get(i - 1), office);
        }
        // the departments found come a page (20) at a time
        List<String> found = names(search(departmentSearch(), "team").getAdapter());
        // The order of hits is not asserted. Equality after sorting still catches any of the 25
        // names that is missing or listed twice across the pages.
        java.util.Collections.sort(found);
        assertEquals(teams, found);
    }

    @Test
    public void departmentSearchMatchesNamesByPinyin() {
        NativeCore core = NativeCore.get();
        core.addUser("张小燕", "13900000004", office);
        core.addUser("钱大立", "13900000005", office);
        Activity activity = departmentSearch();
        // The first key is the initials of the name's pinyin and the second the whole pinyin run
        // together. Each must match one colleague only.
        assertEquals("[张小燕]", names(search(activity, "zxy").getAdapter()).toString());
        assertEquals("[钱大立]", names(search(activity, "qiandali").getAdapter()).toString());
    }

    @Test
    public void resultsShowTheirDepartmentsPathFromTheTop() {
        Activity activity = departmentSearch();
        // A colleague row shows the full path from the top department joined by slashes, and a
        // department row shows its parent's name after its own.
        assertTrue(rows(search(activity, "li lei")).contains("Li Lei Wuhan Office/Design"));
        // a department shows the path of its parents
        assertTrue(rows(search(activity, "desi")).contains("Design Wuhan Office"));
    }

    @Test
    public void aPhoneNumberGetsOneContactHeaderAndNoneWhenNobodyHasIt() {
        Activity activity = departmentSearch();
        String header = AppUtils.getString(R.string.contact_list_header_contact);
        List<String> found = rows(search(activity, "13900000002"));
        // Exactly one contact header must appear, and the row after the first must be the
        // colleague holding that number.
        assertEquals(found.toString(), 1, java.util.Collections.frequency(found, header));
        assertTrue(found.toString(), found.get(1).startsWith("Li Lei"));
        // A number that nobody has must give no contact header at all.
        assertFalse(rows(search(activity, "13900000099")).contains(header));
    }

    @Test
    public void globalSearchFindsColleagues() {
        // The global search is built with no intent and still finds directory colleagues.
        Activity activity = Robolectric.buildActivity(GlobalSearchActivity.class).setup().get();
        ListView list = search(activity, "mei");
        assertTrue(names(list.getAdapter()).toString(), names(list.getAdapter()).contains("Han Meimei"));
    }

    /** The search that the external contact list (or one group of it) opens from its search button. */
    private static Activity openSearch(Intent list, Class<? extends Activity> type) {
        Activity activity = Robolectric.buildActivity(OutFriendListActivity.class, list).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The list is set up and idled before its top bar button 64 is clicked, and the asserted
        // class tells which search that list opened.
        Intent search = MeTab.click(((TopBarView) activity.findViewById(R.id.top_bar_view)).getButton(64));
        assertEquals(type.getName(), search.getComponent().getClassName());
        return Robolectric.buildActivity(type, search).setup().get();
    }

    @Test
    public void externalSearchFindsTheAccountsExternalContacts() {
        ShadowContactService.addContact("Zhang Wei", "13900000005", "Hubei Trading");
        ShadowContactService.addContact("Zhao Min", "13900000006", "Jiangxi Steel");
        // The whole external list is opened, with a zero group id and an empty group name.
        Activity activity = openSearch(OutFriendListActivity.createIntent(RuntimeEnvironment.getApplication(), 1, 0L, ""),
                ExternalContactSearchActivity.class);
        // colleagues of the directory are not external contacts; the row names the contact's enterprise
        ListView found = search(activity, "min");
        // Both seeded contacts belong to the account, but only one name contains the key, and that
        // row's text also carries the contact's enterprise.
        assertEquals("[Zhao Min]", names(found.getAdapter()).toString());
        assertTrue(rows(found).toString(), rows(found).toString().contains("Jiangxi Steel"));
        // The key matches only directory colleagues, so an empty result shows they are kept out of
        // this search.
        assertEquals("[]", names(search(activity, "li").getAdapter()).toString());
    }

    @Test
    public void groupSearchFindsOnlyTheGroupsMembers() {
        long zhang = ShadowContactService.addContact("Zhang Wei", "13900000005", "Hubei Trading");
        ShadowContactService.addContact("Zhao Min", "13900000006", "Jiangxi Steel");
        // A one-slot array lets the callback store the user. It ends up holding the contact whose
        // remote id equals the one addContact returned.
        User[] members = new User[1];
        FriendDataHelper.loadGroupOutContacts((code, map, info) -> {
            for (List<ContactItem> items : map.values()) {
                for (ContactItem item : items) {
                    if (item.getUser().getRemoteId() == zhang) {
                        members[0] = item.getUser();
                    }
                }
            }
        });
        // Idling lets the load's callback fill the array before the group is created with that
        // single member. The idle after the creation lets the group reach the cache.
        shadowOf(Looper.getMainLooper()).idle();
        FriendDataHelper.createContactGroupWithUsers("Suppliers", members, null);
        shadowOf(Looper.getMainLooper()).idle();
        // The first cached group is taken as the one just created.
        Contactgroup.ContactGroupInfo group = FriendDataHelper.getCacheContactGroupInfoList().infoList[0];

        Activity activity = openSearch(OutFriendListActivity.createIntent(RuntimeEnvironment.getApplication(), 2,
                group.contactGroupId, "Suppliers"), ExternalContactGroupSearchActivity.class);
        // Both seeded contacts' names begin with the key, so a single hit shows the search is
        // limited to the group's members.
        assertEquals("[Zhang Wei]", names(search(activity, "zh").getAdapter()).toString());
    }
}
