/*
 * Each test drives a colleague's detail screen the way a user reaches it. It seeds the directory
 * through NativeCore, signs a user in and walks the launcher's contact tab with the Colleagues
 * helpers. It then builds ContactDetailActivity from the intent the last tap recorded. The tests
 * press the detail's bottom buttons or tap its list rows, and check the started intent, the action
 * dialog, the clipboard or the conversation that results. The main looper only runs when a test
 * idles it, so each step that posts work is followed by an idle before its outcome is read.
 */
package com.tencent.wework.contact.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.wework.foundation.standin.NativeCore;
import com.tencent.wework.foundation.standin.SignedIn;
import com.tencent.wework.foundation.logic.DepartmentService;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwConversation;
import com.tencent.wework.foundation.model.pb.WwUser;
import com.tencent.wework.launch.WwMainActivity;
import com.tencent.wework.setting.InCorp;
import com.tencent.wework.setting.MeTab;
import com.tencent.wework.msg.controller.MessageListActivity;
import com.zhengwu.wuhan.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import unnamed.ContactDetailListAdapter;
import unnamed.ConversationEngine;

import java.util.ArrayList;
import java.util.List;


/** A colleague's detail: the card shows the colleague, its buttons message or call them, its mobile row copies the number. */
@RunWith(RobolectricTestRunner.class)
public class ContactDetailActivityTest {

    /** Nothing of this test is left to the tests that run after it. */
    @After
    public void tearDown() {
        // the chat opened here is not left in the app's conversation cache either
        ReflectionHelpers.setStaticField(ConversationEngine.class, "instance", null);
    }

    @Before
    public void setUp() {
        // Granted on the application's shadow before every test, so any permission check made by
        // the screens opened below finds these three already held.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE);
    }

    /** The detail of the colleague, opened from the contact tab as a user reaches it. */
    private static ContactDetailActivity open(String name, String mobile) {
        // Unlike Colleagues.add, this seeds the colleague without looking them up afterwards,
        // because the tap below finds them by name in the shown list instead.
        NativeCore core = NativeCore.get();
        core.addUser(name, mobile, core.addDepartment("Wuhan Office", 0));
        // The colleague is seeded before the tab is opened, so the list the tab builds when it
        // opens can include them.
        WwMainActivity main = Colleagues.contactsTab();
        Colleagues.tap(Colleagues.shown(main), name);
        // The tap only records a started intent, so the detail is built by hand from that intent;
        // the idle lets the work it posts on creation finish before callers read its views.
        ContactDetailActivity activity = Robolectric.buildActivity(ContactDetailActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void messageOpensTheConversationWithTheColleague() {
        SignedIn.logIn();
        ContactDetailActivity activity = open("Li Lei", "13900000002");
        assertEquals("Li Lei", activity.infoCardView.getTitle());

        // The conversation id carried by the started intent is resolved through
        // ConversationEngine's static cache, which tearDown clears after the test.
        Intent started = MeTab.click(activity.bottomBar.findViewById(R.id.button1));
        assertEquals(MessageListActivity.class.getName(), started.getComponent().getClassName());
        long conversationId = started.getLongExtra("extra_key_conversation_id", 0);
        WwConversation.Conversation.Member[] members =
                ConversationEngine.getInstance().findItemById(conversationId).getConversation().getInfo().memberList;
        // The chat holds exactly two members, and the second must be the colleague whose detail
        // was open; the first member is not checked.
        assertEquals(2, members.length);
        assertEquals(activity.detailData.mUser.getRemoteId(), members[1].userRemoteId);
    }

    @Test
    public void theDetailShowsTheColleaguesJobMobileAndDepartment() {
        // a user in the enterprise they created, whose colleagues these are
        InCorp.logIn();
        NativeCore core = NativeCore.get();
        // Li Lei goes straight into the enterprise's top department, while Han Meimei goes one
        // level below it with the job title passed as the fourth argument to addUser.
        long office = core.rootDepartment();
        core.addUser("Li Lei", "13900000002", office);
        core.addUser("Han Meimei", "13900000003", core.addDepartment("Hankou Depot", office), "Driver");
        WwMainActivity main = Colleagues.contactsTab();
        // Two taps are needed: the first opens the department in fragment_container1, and shown()
        // then returns that list, so the second tap finds Han Meimei inside it.
        Colleagues.tap(Colleagues.shown(main), "Hankou Depot");
        Colleagues.tap(Colleagues.shown(main), "Han Meimei");
        ContactDetailActivity activity = Robolectric.buildActivity(ContactDetailActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Driver", ((TextView) activity.infoCardView.findViewById(R.id.summary_sub_title1)).getText().toString());
        // Each adapter row is flattened to its content, followed by its detailInfo in parentheses
        // when detailInfo is non-null. The expected string therefore shows two rows: the mobile
        // with no extra info, and the department with its name as both content and detailInfo.
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < activity.getDetailPresenter().getCount(); i++) {
            ContactDetailListAdapter.DetailItem row = (ContactDetailListAdapter.DetailItem) activity.getDetailPresenter().getItem(i);
            rows.add(row.content + (row.detailInfo == null ? "" : " (" + row.detailInfo + ")"));
        }
        assertEquals("[13900000003, Hankou Depot (Hankou Depot)]", rows.toString());
    }

    @Test
    public void callDialsTheColleaguesMobile() {
        SignedIn.logIn();
        ContactDetailActivity activity = open("Han Meimei", "13900000003");
        // ACTION_DIAL only opens a dialer with the number filled in, so the test checks the action
        // and the tel: URI and nothing more.
        Intent dial = MeTab.click(activity.bottomBar.findViewById(R.id.button2));
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000003", dial.getDataString());
    }

    @Test
    public void theMobileRowCopiesTheColleaguesNumber() {
        SignedIn.logIn();
        ContactDetailActivity activity = open("Han Meimei", "13900000003");
        ListView rows = activity.findViewById(R.id.contact_detail_list_view);
        // Colleagues.row scrolls until a child shows the number, and getPositionForView maps that
        // child back to its adapter position, which differs from the child index once the list has
        // scrolled.
        MeTab.tap(rows, rows.getPositionForView(Colleagues.row(rows, "13900000003")));

        // Tapping the mobile row opens an action dialog; nothing returns it, so the test reads the
        // latest dialog Robolectric recorded.
        ListView actions = ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_list);
        MeTab.tap(actions, actions.getPositionForView(Colleagues.row(actions, "Copy number")));
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("13900000003", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** In an enterprise with phone calls, the mobile row's free call rings the colleague from the app's call screen. */
    @Test
    public void theMobileRowsFreeCallCallsTheColleague() {
        InCorp.logIn();
        NativeCore core = NativeCore.get();
        // Sales is added under rootDepartment, so it appears as a department row on the tab, and
        // both taps are asserted to find their row.
        core.addUser("Han Meimei", "13900000003", core.addDepartment("Sales", core.rootDepartment()));
        WwMainActivity main = Colleagues.contactsTab();
        assertTrue(Colleagues.tap(Colleagues.shown(main), "Sales"));
        assertTrue(Colleagues.tap(Colleagues.shown(main), "Han Meimei"));
        ContactDetailActivity activity = Robolectric.buildActivity(ContactDetailActivity.class, MeTab.next()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ListView rows = activity.findViewById(R.id.contact_detail_list_view);
        MeTab.tap(rows, rows.getPositionForView(Colleagues.row(rows, "13900000003")));

        ListView actions = ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_list);
        // The action is matched by the app's own pstn_call string, so the test follows whatever
        // label the dialog shows.
        MeTab.tap(actions, actions.getPositionForView(Colleagues.row(actions, activity.getString(R.string.pstn_call))));
        shadowOf(Looper.getMainLooper()).idle();
        // The call screen's intent is read from the application's shadow, not from the detail's.
        Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(com.tencent.pb.pstn.controller.PstnOutCallActivity.class.getName(), call.getComponent().getClassName());
        com.tencent.pb.pstn.controller.PstnOutCallActivity screen = Robolectric.buildActivity(
                com.tencent.pb.pstn.controller.PstnOutCallActivity.class, call).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Han Meimei", ((TextView) screen.findViewById(R.id.tv_name)).getText().toString());
        // The number is searched for in the whole URI form of the intent, so the test does not
        // depend on which extra carries it.
        assertTrue(call.toUri(0).contains("13900000003"));
        MeTab.press(screen.findViewById(R.id.tv_icon)); // hang up
        // Pressing tv_icon must finish the call screen; no other effect of the hang-up is checked.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theDepartmentRowOpensTheDepartment() {
        SignedIn.logIn();
        ContactDetailActivity activity = open("Li Lei", "13900000002");
        ListView rows = activity.findViewById(R.id.contact_detail_list_view);
        // The row is matched by the label Department, not by the department's name, because
        // Colleagues.row accepts any child that contains the text.
        MeTab.tap(rows, rows.getPositionForView(Colleagues.row(rows, "Department")));

        Intent started = MeTab.next();
        assertEquals(ContactListActivity.class.getName(), started.getComponent().getClassName());
        ContactListActivity department = Robolectric.buildActivity(ContactListActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // MeTab.texts gathers the text shown under the decor view; finding the colleague there
        // shows that the opened list is their own department.
        assertTrue(MeTab.texts(department.getWindow().getDecorView()).contains("Li Lei"));
    }

    @Test
    public void theEmailRowWritesAMailToTheColleague() {
        InCorp.logIn();
        User han = Colleagues.addInDepot("Han Meimei", "13900000003");
        // the address the administrator's member editor gives her card
        WwUser.User diff = new WwUser.User();
        // The diff sets only remoteId and alias before managerMember applies it; the idle lets the
        // resulting update land before the tab, and the detail it leads to, are built.
        diff.remoteId = han.getRemoteId();
        diff.alias = "han@wuhan.gov";
        DepartmentService.getDepartmentService().managerMember(3, diff, false, null);
        shadowOf(Looper.getMainLooper()).idle();
        WwMainActivity main = Colleagues.contactsTab();
        Colleagues.tap(Colleagues.shown(main), "Hankou Depot");
        Colleagues.tap(Colleagues.shown(main), "Han Meimei");
        ContactDetailActivity activity = Robolectric.buildActivity(ContactDetailActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // No idle follows setup here, because Colleagues.row idles the main looper before it reads
        // any child.
        ListView rows = activity.findViewById(R.id.contact_detail_list_view);
        MeTab.tap(rows, rows.getPositionForView(Colleagues.row(rows, "han@wuhan.gov")));

        Intent mail = MeTab.next();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // EXTRA_EMAIL holds an array of recipients; Arrays.toString turns it into one string, so
        // the assertion checks that it holds exactly one address.
        assertEquals("[han@wuhan.gov]", java.util.Arrays.toString(mail.getStringArrayExtra(Intent.EXTRA_EMAIL)));
    }
}
