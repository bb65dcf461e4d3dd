package com.tencent.wework.friends.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.DataSetObserver;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.ContactsContract;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.contact.controller.Colleagues;
import com.tencent.wework.contact.controller.ContactDetailActivity;
import com.tencent.wework.contact.controller.GlobalSearchActivity;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.foundation.logic.ContactService;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.standin.NativeCore;
import com.tencent.wework.foundation.standin.ShadowContactService;
import com.tencent.wework.foundation.standin.SignedIn;
import com.tencent.wework.friends.model.FriendsAddManager;
import com.tencent.wework.friends.views.FriendsAddItem;
import com.tencent.wework.friends.views.FriendsAddSearchBar;
import com.tencent.wework.launch.WwMainActivity;
import com.tencent.wework.msg.controller.ConversationListFragmentTest;
import com.tencent.wework.setting.InCorp;
import com.tencent.wework.setting.MeTab;
import com.tencent.wework.setting.controller.AvatarSelectAlbumTest;
import com.zhengwu.wuhan.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Adding an outside friend: found by mobile from the add menu's search, then asked by application; the menu's rows. */
@RunWith(RobolectricTestRunner.class)
public class FriendsAddTest {

    @Before
    public void setUp() {
        SignedIn.logIn();
        // The department is created with parent 0 and its id is passed straight to addUser, so the
        // colleague found by mobile in the search tests belongs to it.
        NativeCore core = NativeCore.get();
        core.addUser("Wang Fang", "13900000009", core.addDepartment("Hubei Trading", 0));
    }

    /** The add menu as a user reaches it from the launcher: the contact tab's external contacts entry, its add button. */
    public static Activity menu() {
        // The contacts tab's entry with id -200007L is the external contacts list; the add menu's
        // intent is what clicking that list's top bar button 128 returns.
        Activity outFriends = Robolectric.buildActivity(OutFriendListActivity.class,
                Colleagues.entry(Colleagues.contactsTab(), -200007L)).setup().get();
        Activity menu = Robolectric.buildActivity(FriendsAddMenuActivity.class,
                MeTab.click(((TopBarView) outFriends.findViewById(R.id.top_bar_view)).getButton(128))).setup().get();
        // Idling after setup lets any work the menu posted while starting run, so callers read
        // filled views rather than a half-built screen.
        shadowOf(Looper.getMainLooper()).idle();
        return menu;
    }

    /** The add-friend search from the add menu's search field, with the key typed. */
    private static ListView search(String key) {
        // Only an ACTION_DOWN is sent; that is enough here for the search field to start the
        // search screen, whose intent MeTab.next hands back.
        touch(menu().findViewById(R.id.search_edit_view));
        Activity activity = Robolectric.buildActivity(FriendsAddSearchActivity.class, MeTab.next()).setup().get();
        ((EditText) activity.findViewById(R.id.search_bar_text)).setText(key);
        // Advancing the looper's clock by a second lets work that the typing posted with a delay
        // run before the list is returned.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return (ListView) activity.findViewById(R.id.friends_list);
    }

    /** Touches the view, which the user sees. */
    private static void touch(View view) {
        // Checking that the user sees the view first makes a touch on a hidden or off-screen view
        // fail the test instead of reaching it anyway.
        assertTrue(MeTab.seen(view));
        long now = SystemClock.uptimeMillis();
        // The down lands at (0, 0), the view's own top-left corner, since touch coordinates are
        // relative to the view receiving the event.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
    }

    /** Taps the row of the person found, which names them, and returns the screen it started. */
    private static Intent open(ListView list, ContactItem found) {
        // Items are matched by identity, not equals, so the row tapped holds the very object
        // firstUser returned.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i) == found) {
                MeTab.tap(list, i);
                // getChildAt counts only attached rows, so the adapter position is shifted by the
                // first visible one: item 5 with first visible 3 is child 2.
                View row = list.getChildAt(i - list.getFirstVisiblePosition());
                assertEquals(found.mUser.getInfo().name, ((TextView) row.findViewById(R.id.tv_main)).getText().toString());
                return MeTab.next();
            }
        }
        // Reached only when no adapter item is the given object, for example after the list was
        // refilled with new items.
        throw new AssertionError("not listed");
    }

    private static ContactItem firstUser(ListView list) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            // Other items, such as headers or entries of another mType, are skipped; only a
            // ContactItem whose mType is 1 counts as a person found.
            if (item instanceof ContactItem && ((ContactItem) item).mType == 1) {
                return (ContactItem) item;
            }
        }
        throw new AssertionError("no one found");
    }

    @Test
    public void aPersonFoundByMobileOpensTheirDetail() {
        // The key is the mobile the colleague was given in setUp, so exactly that person is
        // expected first.
        ListView list = search("13900000009");
        ContactItem found = firstUser(list);
        assertEquals("Wang Fang", found.mUser.getInfo().name);
        assertEquals(ContactDetailActivity.class.getName(), open(list, found).getComponent().getClassName());
    }

    @Test
    public void thePreviouslyAddedAreListedAndSearchedFromTheMenu() {
        ShadowContactService.addContact("Zhang Wei", "13900000005", "Jiangxi Steel");
        Activity menu = menu();
        // The menu's rows are read from the parent of the history row, so every sibling row is
        // walked, visible or not.
        ViewGroup rows = (ViewGroup) menu.findViewById(R.id.f_history).getParent();
        StringBuilder labels = new StringBuilder();
        FriendsAddItem history = null;
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            // Hidden FriendsAddItem rows and views of other types add nothing, so the label string
            // lists only the rows the user can see, in layout order.
            if (row instanceof FriendsAddItem && row.getVisibility() == View.VISIBLE) {
                String label = ((TextView) row.findViewById(R.id.tx_title)).getText().toString();
                labels.append(label).append('\n');
                // The label is the assertion message, naming which row is unseen or too tall; each
                // row must stay under 200 pixels.
                assertTrue(label, MeTab.seen(row) && row.getHeight() < 200);
                if (label.equals("Previously added")) {
                    history = (FriendsAddItem) row;
                }
            }
        }
        // Each label ends with a newline, so one comparison checks the visible rows' count,
        // wording and order together.
        assertEquals("Add from WeChat\nAdd from phone contacts\nBusiness cards\nPreviously added\nScan\n"
                + "Invite new friends\n", labels.toString());
        assertEquals("My QR code", ((TextView) menu.findViewById(R.id.my_qrcode_card_entry)).getText().toString());
        assertEquals("Phone number or email", ((TextView) menu.findViewById(R.id.search_edit_view)).getHint().toString());

        // The history row found in the loop above is clicked; its intent opens the list of people
        // added before, including the contact added at the start.
        Activity added = Robolectric.buildActivity(FriendsAddActivity.class, MeTab.click(history)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = (ListView) added.findViewById(R.id.friends_list);
        // the search bar above the people added before
        View bar = list.getChildAt(0);
        assertTrue(bar instanceof FriendsAddSearchBar && MeTab.seen(bar));
        // The hint lives on the first child of the bar's first child.
        assertEquals("Search name or phone number", ((TextView) ((ViewGroup) ((ViewGroup) bar).getChildAt(0)).getChildAt(0)).getHint().toString());
        assertEquals("Zhang Wei", ((TextView) list.getChildAt(1).findViewById(R.id.tv_main)).getText().toString());

        // Touching the bar must start the add search, which then finds the added contact by a
        // lowercase part of the name.
        touch(bar);
        Activity search = Robolectric.buildActivity(FriendsAddSearchActivity.class, MeTab.next()).setup().get();
        ((EditText) search.findViewById(R.id.search_bar_text)).setText("zhang");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("Zhang Wei", firstUser((ListView) search.findViewById(R.id.friends_list)).mUser.getInfo().name);
    }

    /** The contact tab's new contacts list an outsider's application, which the user accepts on their card. */
    @Test
    public void anApplicationAmongTheNewFriendsIsAccepted() {
        // applyToAccount returns the applicant's id, which is checked at the end to see the
        // contact really added.
        long id = ShadowContactService.applyToAccount("Li Na", "13900000006", "Jiangxi Steel", "I am Li Na");
        // The contacts tab's entry with id -200006L is the new contacts list.
        Activity newFriends = Robolectric.buildActivity(FriendsAddActivity.class,
                Colleagues.entry(Colleagues.contactsTab(), -200006L)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = (ListView) newFriends.findViewById(R.id.friends_list);
        View row = Colleagues.row(list, "Li Na");
        // The agree button on the applicant's row opens their card; a second press on the card's
        // accept button sends the acceptance.
        MeTab.press(Colleagues.withText(row, newFriends.getString(R.string.friends_attribute_agree)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // the applicant's card, accepted there
        MeTab.press(newFriends.findViewById(R.id.friends_add_accept_application_button));
        // Three seconds of looper time let the acceptance finish before the service is asked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        assertTrue(ContactService.getService().IsContactAdded(id));
    }

    /** Cancel on the accept card closes it, and the new contacts show again on the whole page. */
    @Test
    public void theNewFriendsShowAgainAfterTheCardIsCancelled() {
        ShadowContactService.applyToAccount("Li Na", "13900000006", "Jiangxi Steel", "I am Li Na");
        Activity newFriends = Robolectric.buildActivity(FriendsAddActivity.class,
                Colleagues.entry(Colleagues.contactsTab(), -200006L)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = (ListView) newFriends.findViewById(R.id.friends_list);
        MeTab.press(Colleagues.withText(Colleagues.row(list, "Li Na"), newFriends.getString(R.string.friends_attribute_agree)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View card = newFriends.findViewById(R.id.friends_add_accept_application_animation_view);
        // The card must be as tall as the content area, covering the whole page while it shows.
        assertEquals(newFriends.getWindow().getDecorView().findViewById(android.R.id.content).getHeight(), card.getHeight());

        // Cancelling the card must bring back the list with the applicant's row still in it.
        MeTab.press(newFriends.findViewById(R.id.friends_add_cancel_application_button));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(MeTab.seen(list) && Colleagues.row(list, "Li Na") != null);
    }

    /** The new contacts' WeChat friends entry is one row, its icon beside its title, and asks to bind WeChat first. */
    @Test
    public void theWeChatFriendsEntryIsOneRowThatAsksToBindWeChat() {
        Activity newFriends = Robolectric.buildActivity(FriendsAddActivity.class,
                Colleagues.entry(Colleagues.contactsTab(), -200006L)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = (ListView) newFriends.findViewById(R.id.friends_list);
        View entry = Colleagues.row(list, "WeChat friends");
        // Being shorter than a quarter of the list shows the entry is one row, not stretched; the
        // icon's right edge at or before the title's left puts them side by side.
        assertTrue(entry.getHeight() < list.getHeight() / 4);
        assertTrue(entry.findViewById(R.id.friends_add_header_item_left_icon).getRight()
                <= entry.findViewById(R.id.friends_add_header_item_title_view).getLeft());

        // The entry is tapped at position 0, the list's first row.
        MeTab.tap(list, 0);
        assertTrue(Colleagues.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                newFriends.getString(R.string.friend_add_after_bind_wx)));
    }

    /** Unbound, the WeChat friends entry asks once: a single dialog, the one whose bind opens the page. */
    @Test
    public void theWeChatFriendsEntryAsksOnceToBindWeChat() {
        Activity newFriends = Robolectric.buildActivity(FriendsAddActivity.class,
                Colleagues.entry(Colleagues.contactsTab(), -200006L)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Dialogs shown while the page started are counted first, so the assertion below sees
        // exactly one more, not a second stacked on the first.
        int shown = ShadowDialog.getShownDialogs().size();

        MeTab.tap((ListView) newFriends.findViewById(R.id.friends_list), 0);
        assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
    }

    /** An invitation to WeChat for a company without a logo still answers: here, that WeChat is missing. */
    @Test
    public void anInviteFromWeChatWithoutALogoIsAnswered() throws InterruptedException {
        // InCorp.logIn replaces the account from setUp before the invite runs.
        InCorp.logIn();
        // A one-element array lets the callback write a result the test reads; -1 keeps until()
        // from passing before the callback fires.
        final int[] result = { -1 };
        FriendsAddManager.inviteFromWx(menu(), new FriendsAddManager.InviteCallback() {
            @Override
            public void onResult2(int code, Object data) {
                result[0] = code;
            }
        });
        // until waits for code 3, the answer this test expects for the missing app.
        until(() -> result[0] == 3);
    }

    /** Found by the mobile from the add menu's search, the person is asked from their detail; returns them. */
    private static User applyTo(String mobile) {
        ListView list = search(mobile);
        User person = firstUser(list).mUser;
        // the person's detail adds them: the person is checked first, then the verify request opens
        Activity detail = Robolectric.buildActivity(ContactDetailActivity.class, open(list, firstUser(list))).setup().get();
        // button3 on the detail is the add button; idling a second lets the person check finish
        // and start the verify screen.
        MeTab.press(detail.findViewById(R.id.button3));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Activity verify = Robolectric.buildActivity(FriendAddVerifyActivity.class, MeTab.next()).setup().get();
        // Top bar button 32 on the verify screen sends the application; three seconds let the send
        // complete.
        MeTab.press(((TopBarView) verify.findViewById(R.id.top_bar_view)).getButton(32));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return person;
    }

    @Test
    public void theApplicationIsSentAndStaysPending() {
        ShadowContactService.addPerson("Zhang Wei", "13900000005", "Hubei Trading");
        User person = applyTo("13900000005");

        // Sending leaves the person as applying until their side accepts.
        assertTrue(ContactService.getService().IsContactApplying(person.getRemoteId()));
    }

    /** The person applied to accepts on their side: the external contacts, open on the contact tab, list them. */
    @Test
    public void anAcceptedApplicationShowsTheNewContactInTheExternalContacts() {
        long id = ShadowContactService.addPerson("Zhang Wei", "13900000005", "Hubei Trading");
        // The external contacts list is built before the application, so its later refresh comes
        // from the already open screen, not from a rebuild.
        Activity external = Robolectric.buildActivity(OutFriendListActivity.class,
                Colleagues.entry(Colleagues.contactsTab(), -200007L)).setup().get();
        applyTo("13900000005");
        // Before acceptance the person is not among the external contacts.
        assertEquals(null, Colleagues.row((ViewGroup) external.findViewById(R.id.recycler_view), "Zhang Wei"));

        // acceptedBy answers on the person's side; after idling, the open list shows them without
        // being built again.
        assertTrue(ShadowContactService.acceptedBy(id));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(MeTab.seen(Colleagues.row((ViewGroup) external.findViewById(R.id.recycler_view), "Zhang Wei")));
        assertTrue(ContactService.getService().IsContactAdded(id));
    }

    /**
     * A number searched from the conversation tab's search, in the one enterprise that the server
     * opens to the search (a contact node): the people who share it are listed, and one opens.
     */
    @Test
    public void aNumberSharedInAContactNodeListsThePeopleFound() {
        ShadowContactService.addPerson("Zhang Wei", "02788886666", "Jiangxi Steel");
        ShadowContactService.addPerson("Li Na", "02788886666", "Jiangxi Steel");
        ShadowContactService.addContactNode("Jiangxi Steel");
        WwMainActivity main = ConversationListFragmentTest.launch();
        // The loop only drains the intents the app's start queued, so the next intent read after
        // the press is the search's.
        while (MeTab.next() != null) {
            // the screens the start opened are behind the user now
        }
        // Fragment "0" holds the conversation tab; its top bar button 16 opens the global search.
        MeTab.press(((TopBarView) main.getSupportFragmentManager().findFragmentByTag("0").getView().findViewById(R.id.top_bar_view)).getButton(16));
        Activity search = Robolectric.buildActivity(GlobalSearchActivity.class, ConversationListFragmentTest.nextScreen()).setup().get();
        ((EditText) search.findViewById(R.id.search_input)).setText("02788886666");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ListView rows = (ListView) search.findViewById(R.id.search_result_list);
        // The row is found by the phone-prefix string filled with the number, then converted to an
        // adapter position, which tap expects.
        MeTab.tap(rows, rows.getPositionForView(Colleagues.row(rows, search.getString(R.string.friends_search_prefix_phone, "02788886666"))));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        Intent resultsIntent = MeTab.next();
        assertEquals(FriendsAddSearchResultsActivity.class.getName(), resultsIntent.getComponent().getClassName());
        Activity results = Robolectric.buildActivity(FriendsAddSearchResultsActivity.class, resultsIntent).setup().get();
        ListView found = (ListView) results.findViewById(R.id.search_results_list);
        assertTrue(Colleagues.row(found, "Zhang Wei") != null);
        MeTab.tap(found, found.getPositionForView(Colleagues.row(found, "Li Na")));
        Intent detail = MeTab.next();
        assertEquals(ContactDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail intent carries the tapped person as a parcelable under EXTRA_KEY_USER.
        assertEquals("Li Na", ((User) detail.getParcelableExtra(ContactDetailActivity.EXTRA_KEY_USER)).getInfo().name);
    }

    /** The phone's contacts: two numbers of people the server knows, one of nobody, one written with the country code. */
    public static class PhoneBook extends AvatarSelectAlbumTest.ReadOnlyProvider {
        /**
         * Four phone contacts, given ids 1 to 4 by array position; one number has spaces and one a
         * country code, so the app's number matching is exercised.
         */
        static final String[][] CONTACTS = { {"Sister Li", "139 0000 0006"}, {"Plumber", "13700000000"}, {"Old Zhang", "13900000005"},
                {"Aunt Ren", "+86 186 1234 5003"} };

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // The contacts query returns one row per contact, with the raw contact id equal to the
            // contact id.
            if (uri.equals(ContactsContract.Contacts.CONTENT_URI)) {
                MatrixCursor contacts = new MatrixCursor(new String[] {ContactsContract.Contacts._ID, ContactsContract.Contacts.NAME_RAW_CONTACT_ID});
                for (int id = 1; id <= CONTACTS.length; id++) {
                    contacts.addRow(new Object[] {id, id});
                }
                return contacts;
            }
            // Any other URI gets a cursor with the data columns; the loop's URI test leaves it
            // empty unless the data URI was asked.
            MatrixCursor data = new MatrixCursor(new String[] {ContactsContract.Data.MIMETYPE, ContactsContract.Data.CONTACT_ID,
                    ContactsContract.Data.RAW_CONTACT_ID, ContactsContract.Data.DATA1, ContactsContract.Data.DATA2, ContactsContract.Data.DATA3});
            for (int id = 1; id <= CONTACTS.length && uri.equals(ContactsContract.Data.CONTENT_URI); id++) {
                // Each contact gives two data rows, a structured name in DATA1 and a mobile number
                // in DATA1 with TYPE_MOBILE in DATA2, both under the same contact and raw contact
                // id.
                data.addRow(new Object[] {ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE, id, id, CONTACTS[id - 1][0], null, null});
                data.addRow(new Object[] {ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE, id, id, CONTACTS[id - 1][1],
                        ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE, null});
            }
            return data;
        }
    }

    /** Lets the screen and the app's loader thread work until the condition holds. */
    private static void until(BooleanSupplier condition) throws InterruptedException {
        // At most 200 rounds, each 100 ms of looper time and 20 ms of real sleep for the loader
        // thread, so about four real seconds pass before giving up.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        // Asserting after the loop turns a condition that never held into a test failure instead
        // of a silent return.
        assertTrue(condition.getAsBoolean());
    }

    /** The add menu's phone contacts page, once the user agrees to the upload and lets the app read the phone's contacts. */
    private static ActivityController<FriendsAddActivity> phoneContacts(int rows) throws InterruptedException {
        // Registering the provider under the contacts authority sends the app's contact queries to
        // PhoneBook.
        Robolectric.buildContentProvider(PhoneBook.class).create(ContactsContract.AUTHORITY);
        Activity menu = menu();
        MeTab.press(menu.findViewById(R.id.f_mobile));
        // Pressing OK in the dialog that the entry opened is the user agreeing to the upload,
        // which starts the phone contacts page.
        MeTab.press(Colleagues.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), menu.getString(R.string.common_ok)));
        ActivityController<FriendsAddActivity> controller = Robolectric.buildActivity(FriendsAddActivity.class, MeTab.next()).setup();
        final Activity page = controller.get();
        // The page asks for the permission through a fragment tagged permission_request; the test
        // waits until it exists before answering.
        until(() -> page.getFragmentManager().findFragmentByTag("permission_request") != null);
        String[] contacts = {Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS};
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(contacts);
        // After granting, the result is handed to the fragment directly, as if the user allowed
        // both permissions, with request code 1.
        page.getFragmentManager().findFragmentByTag("permission_request").onRequestPermissionsResult(1, contacts,
                new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        final ListView list = (ListView) page.findViewById(R.id.friends_list);
        // The count is rows + 1 because position 0 is the search bar, so phoneContacts(2) waits
        // for two people and the bar.
        until(() -> list.getAdapter().getCount() == rows + 1);
        return controller;
    }

    /** Left, the phone contacts page hears the phone's contacts no more: the page opened again loads them, and the left page's list is not refilled. */
    @Test
    public void aLeftPhoneContactsPageHearsThePhoneNoMore() throws Exception {
        ShadowContactService.addPerson("Zhang Wei", "13900000005", "Hubei Trading");
        // Only one phone contact is known to the server, so the page lists a single person.
        ActivityController<FriendsAddActivity> left = phoneContacts(1);
        final int[] refills = {0};
        ((ListView) left.get().findViewById(R.id.friends_list)).getAdapter().registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                refills[0]++;
            }
        });
        left.pause().stop().destroy();

        MeTab.press(menu().findViewById(R.id.f_mobile));
        final ListView list = (ListView) Robolectric.buildActivity(FriendsAddActivity.class, MeTab.next()).setup().get()
                .findViewById(R.id.friends_list);
        // Two items are the bar and the one person, so the new page has loaded; idling a further
        // second gives any late refill of the old list time to happen.
        until(() -> list.getAdapter().getCount() == 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, refills[0]);
    }

    /**
     * The add menu's phone contacts entry: once the user agrees to the upload and lets the app read
     * the phone's contacts, the people whose numbers the server knows, also written with "+86", are
     * listed under their names in the phone, and one of them is asked by application, whose row then waits.
     */
    @Test
    public void thePeopleInThePhoneContactsAreListedAndAdded() throws Exception {
        ShadowContactService.addPerson("Zhang Wei", "13900000005", "Hubei Trading");
        ShadowContactService.addPerson("Li Na", "13900000006", "Jiangxi Steel");
        // Only the id of the person stored with the bare number is kept; the phone book writes
        // that number with +86 and spaces, yet they must still be listed and applied to.
        long ren = ShadowContactService.addPerson("Ren Jie", "18612345003", "Hunan Textiles");
        // Three people are known and one phone number belongs to nobody, so the page waits for
        // three rows plus the bar.
        Activity page = phoneContacts(3).get();
        ListView list = (ListView) page.findViewById(R.id.friends_list);

        StringBuilder names = new StringBuilder();

        // Counting starts at 1 to skip the search bar; names come from the phone book, not from
        // the server.
        for (int i = 1; i < list.getChildCount(); i++) {
            names.append(((TextView) list.getChildAt(i).findViewById(R.id.tv_main)).getText()).append('\n');
        }
        assertEquals("Aunt Ren\nOld Zhang\nSister Li\n", names.toString());
        View row = Colleagues.row(list, "Aunt Ren");
        MeTab.press(Colleagues.withText(row, page.getString(R.string.friends_attribute_add)));
        Activity verify = Robolectric.buildActivity(FriendAddVerifyActivity.class, MeTab.next()).setup().get();
        MeTab.press(verify.findViewById(R.id.friends_add_send_application_button));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        assertTrue(verify.isFinishing());
        assertTrue(ContactService.getService().IsContactApplying(ren));
        // After sending, that person's row shows it waits for confirmation, while a person not
        // applied to shows no such state.
        assertTrue(Colleagues.shows(Colleagues.row(list, "Aunt Ren"), page.getString(R.string.friends_attribute_wait_confirm)));
        assertFalse(Colleagues.shows(Colleagues.row(list, "Sister Li"), page.getString(R.string.friends_attribute_wait_confirm)));
    }

    /** The phone contacts page's search bar shows its hint inside the bar and opens a search that finds them by their name in the phone. */
    @Test
    public void thePhoneContactsAreSearchedByTheirNameInThePhone() throws Exception {
        ShadowContactService.addPerson("Zhang Wei", "13900000005", "Hubei Trading");
        ShadowContactService.addPerson("Li Na", "13900000006", "Jiangxi Steel");
        ListView list = (ListView) phoneContacts(2).get().findViewById(R.id.friends_list);
        View bar = list.getChildAt(0);
        TextView hint = (TextView) ((ViewGroup) ((ViewGroup) bar).getChildAt(0)).getChildAt(0);
        // The hint is offset from the bar's left and top edges and the bar is taller than it, so
        // the hint is drawn inside the bar.
        assertTrue(hint.getLeft() > 0 && hint.getTop() > 0 && bar.getHeight() > hint.getHeight());

        touch(bar);
        Activity search = Robolectric.buildActivity(FriendsAddSearchActivity.class, MeTab.next()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ListView found = (ListView) search.findViewById(R.id.friends_list);
        // Before anything is typed, the search list's first child has zero height.
        assertEquals(0, found.getChildAt(0).getHeight());
        ((EditText) search.findViewById(R.id.search_bar_text)).setText("sister");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Typing a word from a phone-book name finds the person the server knows under another
        // name, and leaves out the one whose phone name lacks it.
        assertEquals("Li Na", firstUser(found).mUser.getInfo().name);
        assertEquals(null, Colleagues.row(found, "Zhang Wei"));
    }
}
