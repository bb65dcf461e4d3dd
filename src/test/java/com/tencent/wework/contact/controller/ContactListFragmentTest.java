/*
 * Robolectric tests of the main screen's contacts tab. Each test starts from its own login
 * (SignedIn, InCorp, or an enterprise made through the create flow) and a directory seeded through
 * NativeCore. The helpers topEntry, listed and entries scan the adapter of the shown contact_list
 * for ContactItem rows by id or type. Flows that span activities (detail settings, the department
 * picker, the manage menu) are built one at a time with Robolectric. Each child's result is passed
 * back by hand with receiveResult before the main looper is idled, so the tab can refresh. The
 * paging tests seed 1001 members and drag the list past its end to load the second page.
 */
package com.tencent.wework.contact.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.common.controller.CommonWebViewActivity;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.enterprisemgr.controller.RealEnterpriseCreateActivityTest;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.foundation.model.DomainInfo;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwLoginKeys;
import com.tencent.wework.foundation.standin.NativeCore;
import com.tencent.wework.foundation.standin.SignedIn;
import com.tencent.wework.friends.controller.FriendsAddActivity;
import com.tencent.wework.launch.WwMainActivity;
import com.tencent.wework.setting.InCorp;
import com.tencent.wework.setting.MeTab;
import com.zhengwu.wuhan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.AppUtils;
import unnamed.DropdownPopup;

/** The main screen's contact tab: the enterprise's colleagues, and a tap opens one's detail. */
@RunWith(RobolectricTestRunner.class)
public class ContactListFragmentTest {

    /**
     * Pops started activities off the application's queue until it finds one aimed at
     * ContactDetailActivity. It skips any other intents started by the same tap, including those
     * with no component, and returns null once the queue runs dry. Every intent it passes over is
     * consumed, so a later call cannot see it.
     */
    private static Intent nextDetail() {
        Intent detail = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (detail != null && !ContactDetailActivity.class.getName().equals(
                detail.getComponent() == null ? null : detail.getComponent().getClassName())) {
            detail = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        return detail;
    }

    @Test
    public void theContactTabListsColleaguesAndOpensTheirDetail() {
        SignedIn.logIn();
        NativeCore core = NativeCore.get();
        // addDepartment returns the new department's id, which goes straight into addUser as the
        // colleague's department; the department itself is created with parent 0.
        core.addUser("Li Lei", "13900000002", core.addDepartment("Wuhan Office", 0));
        WwMainActivity activity = Colleagues.contactsTab();

        assertTrue("Li Lei is listed", Colleagues.tap(Colleagues.shown(activity), "Li Lei"));
        // The detail is checked through the User parcelled into the started intent, without
        // building the detail screen.
        assertEquals("Li Lei", ((User) nextDetail().getParcelableExtra(ContactDetailActivity.EXTRA_KEY_USER)).getInfo().name);
    }

    @Test
    public void anEmptyDepartmentShowsItsEmptyStateOnceLoaded() {
        SignedIn.logIn();
        NativeCore core = NativeCore.get();
        // The office gets a sub-department and Li Lei, while the depot is left with no one in it.
        long office = core.addDepartment("Wuhan Office", 0);
        core.addDepartment("Hankou Depot", office);
        core.addUser("Li Lei", "13900000002", office);
        WwMainActivity activity = Colleagues.contactsTab();

        assertTrue(Colleagues.tap(Colleagues.shown(activity), "Hankou Depot"));
        View page = Colleagues.shown(activity).getView();
        // The empty depot shows the no-rights tip text, and the separate loading view next to it
        // must be gone, so the tip is what remains after loading.
        assertEquals(AppUtils.getString(R.string.contact_list_empty_no_rights),
                ((TextView) page.findViewById(R.id.no_rights_tips)).getText().toString());
        assertEquals(View.GONE, page.findViewById(R.id.no_rights_tips_loading).getVisibility());
    }

    /** The entry of that id (-1112 the favourites) of the tab's top list; null when it has none. */
    private static ContactItem topEntry(WwMainActivity activity, long id) {
        // This is a linear scan of the shown adapter. Rows that are not ContactItem are passed
        // over, and the first row whose getItemId matches is returned.
        ListView list = (ListView) Colleagues.shown(activity).getView().findViewById(R.id.contact_list);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof ContactItem && ((ContactItem) item).getItemId() == id) {
                return (ContactItem) item;
            }
        }
        return null;
    }

    /** Opens the colleague's detail that the last tap started, turns the switch of its settings and closes them. */
    private static Activity switchInDetailSettings(int row) {
        // The detail is built from the intent that the caller's earlier tap started, found with
        // nextDetail.
        Intent intent = nextDetail();
        Activity detail = Robolectric.buildActivity(ContactDetailActivity.class, intent).setup().get();
        // MeTab.click returns the intent the button started. That intent builds the settings
        // screen and later keys the result handed back to the detail.
        Intent settingsIntent = MeTab.click(((TopBarView) detail.findViewById(R.id.top_bar_view)).getButton(8));
        Activity settings = Robolectric.buildActivity(ContactDetailSettingActivity.class, settingsIntent).setup().get();
        // The settings row is found by the given id, and the common_item_switch inside that row is
        // pressed.
        MeTab.press(settings.findViewById(row).findViewById(R.id.common_item_switch));
        MeTab.press(((TopBarView) settings.findViewById(R.id.top_bar_view)).getButton(1));
        // The settings result reaches the detail by hand. One second of looper time then lets the
        // change reach both the detail and the tab below it before the caller checks them.
        shadowOf(detail).receiveResult(settingsIntent, shadowOf(settings).getResultCode(), shadowOf(settings).getResultIntent());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return detail;
    }

    @Test
    public void favouritingAColleagueAddsTheFavouritesEntryToTheTab() {
        SignedIn.logIn();
        // the deployment offers favourite contacts
        WwLoginKeys.DomainsInfo domains = new WwLoginKeys.DomainsInfo();
        // The favContact flag is serialized with protobuf nano and fed to DomainInfo.refresh,
        // turning the feature on for this run before the tab is built.
        domains.favContact = true;
        DomainInfo.refresh(MessageNano.toByteArray(domains));
        NativeCore core = NativeCore.get();
        core.addUser("Li Lei", "13900000002", core.addDepartment("Wuhan Office", 0));
        WwMainActivity activity = Colleagues.contactsTab();
        // Before any colleague is a favourite, the tab has no -1112 entry.
        assertEquals(null, topEntry(activity, -1112L));

        Colleagues.tap(Colleagues.shown(activity), "Li Lei");
        switchInDetailSettings(R.id.contact_detail_setting_favorite);

        // the tab below the detail shows the entry without the main screen being opened again
        assertFalse(topEntry(activity, -1112L) == null);
    }

    @Test
    public void aColleagueMarkedImportantIsFoundUnderImportantContacts() {
        InCorp.logIn();
        // She is placed in the Hankou Depot, which is why the depot is opened before her row is
        // tapped.
        Colleagues.addInDepot("Han Meimei", "13900000003");
        WwMainActivity activity = Colleagues.contactsTab();
        // Before anyone is marked, there is no -1110 entry.
        assertEquals(null, topEntry(activity, -1110L));
        assertTrue(Colleagues.tap(Colleagues.shown(activity), "Hankou Depot"));
        assertTrue(Colleagues.tap(Colleagues.shown(activity), "Han Meimei"));
        // her detail's card shows the star
        assertTrue(MeTab.seen(switchInDetailSettings(R.id.contact_detail_setting_vip).findViewById(R.id.star_contact)));

        // back at the tab's top, its Important contacts entry lists her
        MeTab.press(Colleagues.shown(activity).getTopBar().getButton(1));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Colleagues.entry opens the -1110 entry from the top list. The looper is idled on each
        // side, so both the return to the top and the opened page settle before their checks.
        Colleagues.entry(activity, -1110L);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The opened page's title must be the important-contacts string, which shows that the
        // right entry was opened.
        assertEquals(activity.getString(R.string.message_specail_contact),
                Colleagues.shown(activity).getTopBar().getButton(2).getText().toString());
        assertTrue(Colleagues.tap(Colleagues.shown(activity), "Han Meimei"));
        // and opens her detail
        ContactDetailActivity detail = Robolectric.buildActivity(ContactDetailActivity.class, nextDetail()).setup().get();
        // The built detail's card title confirms that the intent carried her and not another
        // colleague.
        assertEquals("Han Meimei", detail.infoCardView.getTitle());
    }

    /** The rows of the contact list shown on top that name a colleague (1) or a department (2) of that type. */
    private static List<String> listed(WwMainActivity activity, int type) {
        // Type 1 rows take their name from mUser; every other matched type takes it from
        // mDepartment, so the helper is called only with 1 and 2. Rows that are not ContactItem
        // are skipped, and names keep list order.
        ListView list = (ListView) Colleagues.shown(activity).getView().findViewById(R.id.contact_list);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object row = list.getAdapter().getItem(i);
            ContactItem item = row instanceof ContactItem ? (ContactItem) row : null;
            if (item != null && item.mType == type) {
                names.add(type == 1 ? item.mUser.getInfo().name : item.mDepartment.getInfo().name);
            }
        }
        return names;
    }

    @Test
    public void theCreatorOfAnEnterpriseBuildsItsContactsFromTheContactTab() {
        // the enterprise created in the app has its own department, with its creator in it
        RealEnterpriseCreateActivityTest.create("Tideway Freight", "Kai Larsen");
        WwMainActivity activity = Colleagues.contactsTab();
        // The top title is the enterprise name, and its only colleague row is the creator.
        assertEquals("Tideway Freight", Colleagues.shown(activity).getTopBar().getButton(2).getText().toString());
        assertEquals(Arrays.asList("Kai Larsen"), listed(activity, 1));

        // the top bar's more button offers the management of the enterprise's contacts, which adds a department first
        assertEquals(0, manage(activity, R.string.enterprise_mgr_item_add_department));
        // The add-department item opens a text dialog. Its edit field is filled, and its OK
        // button, found by its text, is pressed.
        View input = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((android.widget.EditText) input.findViewById(R.id.custom_dialog_edit)).setText("Dispatch");
        MeTab.press(Colleagues.withText(input, activity.getString(R.string.common_ok)));
        // Three seconds of looper time let the new department be created and listed at the top.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(Arrays.asList("Dispatch"), listed(activity, 2));

        // the creator moves into the new department, which opens on them
        moveInto(activity, "Kai Larsen", "Dispatch");
        // After the move, the top level lists no colleague, and opening Dispatch shows the creator
        // there.
        assertTrue(listed(activity, 1).isEmpty());
        assertTrue(Colleagues.tap(Colleagues.shown(activity), "Dispatch"));
        assertEquals(Arrays.asList("Kai Larsen"), listed(activity, 1));
    }

    @Test
    public void aRenamedDepartmentShowsItsNewNameInTheTitle() {
        InCorp.logIn();
        WwMainActivity activity = Colleagues.contactsTab();
        // The title is read from the top bar before renaming; the check after renaming reads the
        // top bar again.
        TextView title = Colleagues.shown(activity).getTopBar().getButton(2);
        assertEquals("Wuhan Office", title.getText().toString());

        // Renames the shown department, which here is the top one, through its manage menu.
        manage(activity, R.string.enterprise_mgr_item_modify_department_name);
        View input = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((android.widget.EditText) input.findViewById(R.id.custom_dialog_edit)).setText("Wuhan Bureau");
        MeTab.press(Colleagues.withText(input, activity.getString(R.string.common_ok)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("Wuhan Bureau", Colleagues.shown(activity).getTopBar().getButton(2).getText().toString());
    }

    @Test
    public void anEmptyDepartmentIsDeletedFromItsOwnManageMenu() {
        InCorp.logIn();
        NativeCore core = NativeCore.get();
        // The depot is created empty, and it must be opened first so that its own manage menu
        // offers the delete item.
        core.addDepartment("Hankou Depot", core.rootDepartment());
        WwMainActivity activity = Colleagues.contactsTab();
        assertTrue(Colleagues.tap(Colleagues.shown(activity), "Hankou Depot"));

        manage(activity, R.string.enterprise_mgr_item_delte_department);
        View confirm = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        MeTab.press(Colleagues.withText(confirm, activity.getString(R.string.common_ok)));
        // Three seconds of looper time let the delete finish and the tab step back up to the
        // office.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // back in the office, which holds the depot no more
        assertEquals("Wuhan Office", Colleagues.shown(activity).getTopBar().getButton(2).getText().toString());
        assertFalse(Colleagues.tap(Colleagues.shown(activity), "Hankou Depot"));
    }

    /**
     * Opens the management of the enterprise's contacts from the tab's more button and taps its
     * item of that name; returns the item's place in the menu.
     */
    private static int manage(WwMainActivity activity, int item) {
        // The more button must be visible before it is pressed, so a role without it fails here
        // rather than in the popup search.
        TopBarView topBar = Colleagues.shown(activity).getTopBar();
        View more = topBar.getButton(8);
        assertEquals(View.VISIBLE, more.getVisibility());
        MeTab.press(more);
        // The latest popup's content view is searched with first() for its list of dropdown items.
        ListView items = first(shadowOf((Application) RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView());
        // The loop does not stop at a match, so manage ends as the index of the last item carrying
        // the manage label; it stays -1 if none does.
        int manage = -1;
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            if (activity.getString(R.string.enterprise_mgr_item_manage).equals(((DropdownPopup.DropdownItem) items.getAdapter().getItem(i)).label)) {
                manage = i;
            }
        }
        MeTab.tap(items, manage);
        // Tapping manage opens a dialog whose custom_dialog_list holds the actual actions. These
        // are matched by their toString text against the requested string.
        ListView menu = ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_list);
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            if (activity.getString(item).equals(menu.getAdapter().getItem(i).toString())) {
                MeTab.tap(menu, i);
                // Idling once makes the chosen action's dialog or screen exist before the caller
                // looks for it. The index is returned so that a caller can check the item's place,
                // as the enterprise test does with 0.
                shadowOf(Looper.getMainLooper()).idle();
                return i;
            }
        }
        // Failing here names the missing action's text, so a menu without it stops the test at
        // once.
        throw new AssertionError("no item " + activity.getString(item));
    }

    @Test
    public void theAdministratorMovesAColleagueIntoAnotherDepartment() {
        InCorp.logIn();
        NativeCore core = NativeCore.get();
        // Both the colleague and the depot go under rootDepartment, so the move happens at the
        // tab's top level, where the tab opens.
        long office = core.rootDepartment();
        core.addUser("Han Meimei", "13900000002", office);
        core.addDepartment("Hankou Depot", office);
        WwMainActivity activity = Colleagues.contactsTab();
        moveInto(activity, "Han Meimei", "Hankou Depot");

        // she has left the office for the depot
        assertFalse(Colleagues.tap(Colleagues.shown(activity), "Han Meimei"));
        assertTrue(Colleagues.tap(Colleagues.shown(activity), "Hankou Depot"));
        assertTrue(Colleagues.tap(Colleagues.shown(activity), "Han Meimei"));
    }

    /**
     * Moves the colleague listed on top into the department through the manage menu's "Move members":
     * the row shows them picked, and the picker offers the departments alone.
     */
    private static void moveInto(WwMainActivity activity, String name, String department) {
        // The batch move action puts the list into selection mode, so the tap on the name below
        // selects that row.
        manage(activity, R.string.enterprise_mgr_item_batch_move_member);
        Colleagues.tap(Colleagues.shown(activity), name);
        // The row's select_cb must be both visible and selected before the move is started.
        View check = Colleagues.row((ViewGroup) Colleagues.shown(activity).getView().findViewById(R.id.contact_list), name).findViewById(R.id.select_cb);
        assertTrue(MeTab.seen(check) && check.isSelected());
        // Clicking the bottom move-to view yields the picker intent. It is reused to build the
        // picker and to route the picker's result back to the main activity.
        Intent pick = MeTab.click(activity.findViewById(R.id.bottom_move_to_view));

        DepartmentSelectActivity picker = Robolectric.buildActivity(DepartmentSelectActivity.class, pick).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ListView departments = first(picker.findViewById(R.id.select_list_fragment_container));
        // Every row must be null or a department (type 2). picked ends as the last row whose
        // department name matches, or stays -1 if none does.
        int picked = -1;
        for (int i = 0; i < departments.getAdapter().getCount(); i++) {
            Object item = departments.getAdapter().getItem(i);
            assertTrue(item == null || ((ContactItem) item).mType == 2);
            picked = item != null && department.equals(((ContactItem) item).mDepartment.getInfo().name) ? i : picked;
        }
        MeTab.tap(departments, picked);
        MeTab.press(picker.findViewById(R.id.select_btn_ok));
        // The picker's result is handed to the main activity under the same request intent. One
        // second of looper time then lets the move be applied and the list reload.
        shadowOf(activity).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Presses the "Add colleagues" footer of the tab's list, scrolled to it below the enterprise's department. */
    private static void addColleagues(WwMainActivity activity) {
        // The footer is found by its add-item label text, and the press goes to the parent view of
        // its tv_add child.
        View footer = Colleagues.row((ViewGroup) Colleagues.shown(activity).getView().findViewById(R.id.contact_list),
                activity.getString(R.string.workmate_add_item_text));
        MeTab.press((View) footer.findViewById(R.id.tv_add).getParent());
    }

    @Test
    public void addColleaguesOpensTheEnterprisesInvitePage() {
        InCorp.logIn();
        WwMainActivity activity = Colleagues.contactsTab();
        addColleagues(activity);

        // MeTab.next gives the next started intent, which must target the common web view, with
        // the inviter and enterprise names in its title.
        Intent page = MeTab.next();
        assertEquals(CommonWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(InCorp.NAME + " invites you to join " + InCorp.CORP, page.getStringExtra("extra_web_title"));
        // Only the start of the URL is checked; the corpid value after it is left open.
        assertTrue(page.getStringExtra("extra_web_url").startsWith("http://gov.wuhan.local:443/join?corpid="));
        // No dialog may still be showing once the page has started.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void addColleaguesWithoutANetworkAsksToTryAgain() {
        InCorp.logIn();
        WwMainActivity activity = Colleagues.contactsTab();
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clearing the active network info makes the app see no connection when the footer is
        // pressed.
        shadowOf(network).setActiveNetworkInfo(null);
        addColleagues(activity);

        // Without a network, nothing is started, and the retry toast is shown instead.
        assertEquals(null, MeTab.next());
        assertEquals(activity.getString(R.string.retry_later_for_network_err), ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void theColleaguesEntrySaysWhenThereIsNoOneToAdd() {
        SignedIn.logIn();
        NativeCore core = NativeCore.get();
        core.addUser("Li Lei", "13900000002", core.addDepartment("Wuhan Office", 0));
        // Colleagues.entry opens the top entry with id -200009 and returns the intent it started,
        // which is built here as FriendsAddActivity.
        Intent started = Colleagues.entry(Colleagues.contactsTab(), -200009L);
        FriendsAddActivity colleagues = Robolectric.buildActivity(FriendsAddActivity.class, started).setup().get();
        // Idling after setup lets the empty view be filled before its text is searched.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(MeTab.seen(Colleagues.withText(colleagues.findViewById(R.id.empty_view), "No one to add yet")));
    }

    /**
     * Depth-first, pre-order search. A ListView is returned as it is, without looking inside it;
     * otherwise children are searched in order, and the first hit anywhere wins. It returns null
     * for leaves and for trees with no list.
     */
    private static ListView first(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = first(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** A department of more members than a page (1000) shows the rest once the user drags past its end. */
    @Test
    public void aDepartmentOfMoreThanAPageShowsTheRestWhenDraggedPastItsEnd() {
        InCorp.logIn();
        NativeCore core = NativeCore.get();
        long depot = core.addDepartment("Hankou Depot", core.rootDepartment());
        // i runs from 0 to 1000, so this adds 1001 members, Worker 0000 to Worker 1000, with
        // mobiles 13900000000 to 13900001000. That is one more than a 1000-row page, so only
        // Worker 1000 falls on the second page.
        for (int i = 0; i <= 1000; i++) {
            core.addUser(String.format("Worker %04d", i), String.format("139%08d", i), depot);
        }
        WwMainActivity main = Colleagues.contactsTab();
        assertTrue(Colleagues.tap(Colleagues.shown(main), "Hankou Depot"));
        ListView list = Colleagues.shown(main).getView().findViewById(R.id.contact_list);
        // Before the drag, the first page reaches Worker 0999 but not Worker 1000.
        assertTrue(Colleagues.row(list, "Worker 0999") != null);
        assertTrue(Colleagues.row(list, "Worker 1000") == null);

        // the list is at its end: the finger drags it up further
        long at = android.os.SystemClock.uptimeMillis();
        float x = list.getWidth() / 2f;
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(at, at, android.view.MotionEvent.ACTION_DOWN, x, list.getHeight() - 10, 0));
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(android.view.MotionEvent.obtain(at, at + i * 10, android.view.MotionEvent.ACTION_MOVE, x, list.getHeight() - 10 - i * 20, 0));
        }
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(at, at + 200, android.view.MotionEvent.ACTION_UP, x, list.getHeight() - 210, 0));
        // One second of looper time lets the next page load before Worker 1000 is searched for.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(Colleagues.row(list, "Worker 1000") != null);
    }

    /** The top department's next page adds its colleagues; the tab's entries stay listed once. */
    @Test
    public void theTopsNextPageListsTheTabsEntriesOnce() {
        InCorp.logIn();
        NativeCore core = NativeCore.get();
        // The same 1001 members go straight into the top department, so its list mixes them with
        // the tab's entries.
        for (int i = 0; i <= 1000; i++) {
            core.addUser(String.format("Worker %04d", i), String.format("139%08d", i), core.rootDepartment());
        }
        WwMainActivity main = Colleagues.contactsTab();
        ListView list = Colleagues.shown(main).getView().findViewById(R.id.contact_list);
        // The entry ids are taken in list order before paging, so they can be compared after the
        // second page is added.
        List<Long> entries = entries(list);
        assertFalse(entries.isEmpty());

        long at = android.os.SystemClock.uptimeMillis();
        float x = list.getWidth() / 2f;
        // The first page reaches Worker 0998 before the drag, which is the same gesture as in the
        // previous test.
        assertTrue(Colleagues.row(list, "Worker 0998") != null);
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(at, at, android.view.MotionEvent.ACTION_DOWN, x, list.getHeight() - 10, 0));
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(android.view.MotionEvent.obtain(at, at + i * 10, android.view.MotionEvent.ACTION_MOVE, x, list.getHeight() - 10 - i * 20, 0));
        }
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(at, at + 200, android.view.MotionEvent.ACTION_UP, x, list.getHeight() - 210, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(Colleagues.row(list, "Worker 1000") != null);
        // The same ids must appear in the same order: the second page neither repeats nor drops an
        // entry.
        assertEquals(entries, entries(list));
    }

    /** The ids of the list's entries: its rows that stand for no colleague nor department. */
    private static List<Long> entries(ListView list) {
        // Only rows of type ContactItem.ItemTypeHeader count. Their ids come in list order, so an
        // entry added twice would show up as a repeated id.
        List<Long> ids = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object row = list.getAdapter().getItem(i);
            if (row instanceof ContactItem && ((ContactItem) row).mType == ContactItem.ItemTypeHeader) {
                ids.add(((ContactItem) row).getItemId());
            }
        }
        return ids;
    }
}
