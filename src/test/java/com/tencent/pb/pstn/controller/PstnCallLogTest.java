package com.tencent.pb.pstn.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.ContactsContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.contact.controller.CommonSelectActivity;
import com.tencent.wework.contact.controller.CommonSelectActivityTest;
import com.tencent.wework.contact.controller.MultiPstnSelectActivity;
import com.tencent.wework.contact.model.UserSceneType;
import com.tencent.wework.friends.controller.FriendsAddTest;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.ConversationService;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.standin.NativeCore;
import com.tencent.wework.foundation.standin.ShadowPstnService;
import com.tencent.wework.foundation.standin.SignedIn;
import com.tencent.wework.msg.controller.ConversationListFragmentTest;
import com.tencent.wework.msg.controller.MessageListActivity;
import com.tencent.wework.msg.controller.MessageListActivityTest;
import com.tencent.wework.setting.InCorp;
import com.tencent.wework.setting.MeTab;
import com.tencent.wework.setting.Workbench;
import com.zhengwu.wuhan.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.LocalLoginEngine;
import unnamed.PbCallLogItem;
import unnamed.PstnCallManager;

/** Phone calls from the call log: a group call placed from picked colleagues, and the calls placed listed. */
@RunWith(RobolectricTestRunner.class)
public class PstnCallLogTest {

    private long hanMeimei;
    private long liLei;

    @Before
    public void logIn() {
        SignedIn.logIn();
        long sales = NativeCore.get().addDepartment("Sales", 0);
        hanMeimei = NativeCore.get().addUser("Han Meimei", "13900000002", sales);
        liLei = NativeCore.get().addUser("Li Lei", "13900000003", sales);
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void texts(View view, List<String> out) {
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** The row at the position as the list shows it, once scrolled to as a user scrolls. */
    static View row(ListView list, int position) {
        list.setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    /** Taps the log list's menu item at the position and opens the picker it starts. */
    private static <T extends Activity> T pick(PstnCallLogListActivity list, int item, Class<T> picker) {
        MeTab.press(((TopBarView) list.findViewById(R.id.top_bar_view)).getButton(8));
        ListView menu = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        MeTab.tap(menu, item);
        T screen = Robolectric.buildActivity(picker, shadowOf(list).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // the organization's entry, where the colleagues are
        CommonSelectActivityTest.tap(screen, -200002L);
        return screen;
    }

    /** From the log list's menu: a group call with the colleagues picked; hanging up ends it. */
    private PstnCallLogListActivity groupCall(PstnCallLogListActivity list, String... names) {
        MultiPstnSelectActivity picker = pick(list, 1, MultiPstnSelectActivity.class);
        for (String name : names) {
            CommonSelectActivityTest.tap(picker, name);
        }
        MeTab.press(picker.findViewById(R.id.select_btn_ok));
        shadowOf(list).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        Intent call = shadowOf(list).getNextStartedActivity();
        MultiPstnOutCallActivity screen = Robolectric.buildActivity(MultiPstnOutCallActivity.class, call).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(screen.getString(R.string.multi_pstn_in_call, names.length + 1),
                ((TextView) screen.findViewById(R.id.multi_pstn_title)).getText().toString());
        assertTrue(ShadowPstnService.store().isActive());
        // the colleagues called show by their names
        List<String> shown = new ArrayList<>();
        texts(screen.getWindow().getDecorView(), shown);
        for (String name : names) {
            assertTrue(shown.toString(), shown.contains(name));
        }
        MeTab.press(screen.findViewById(R.id.multi_pstn_hangup));
        assertTrue(screen.isFinishing());
        assertFalse(ShadowPstnService.store().isActive());
        return list;
    }

    @Test
    public void groupCallsFromTheLogAreListed() {
        PstnCallLogListActivity list = Robolectric.buildActivity(PstnCallLogListActivity.class).setup().get();
        groupCall(list, "Han Meimei", "Li Lei");
        // a second call goes out as well
        groupCall(list, "Li Lei");

        PstnCallLogListActivity again = Robolectric.buildActivity(PstnCallLogListActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ListView logs = (ListView) again.findViewById(R.id.callog_list);
        assertEquals(2, logs.getAdapter().getCount());
        PbCallLogItem latest = (PbCallLogItem) logs.getAdapter().getItem(0);
        assertTrue(latest.isGroup());
        assertEquals("Li Lei", ((TextView) row(logs, 0).findViewById(R.id.tv_title)).getText().toString());

        // its detail calls the same colleagues again
        MeTab.press(row(logs, 0).findViewById(R.id.bt_detail));
        MultiPstnCallLogDetailActivity detail = Robolectric.buildActivity(MultiPstnCallLogDetailActivity.class,
                shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        MeTab.press(detail.findViewById(R.id.call_multi));
        Intent again2 = shadowOf(detail).getNextStartedActivity();
        MultiPstnOutCallActivity call = Robolectric.buildActivity(MultiPstnOutCallActivity.class, again2).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowPstnService.store().isActive());
        assertEquals(call.getString(R.string.multi_pstn_in_call, 2),
                ((TextView) call.findViewById(R.id.multi_pstn_title)).getText().toString());
    }

    private PstnOutCallActivity call(String name, String number, long vid) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PstnOutCallActivity.openCallActivity(host, name, "", number, "Sales", vid, 0L, 1, new UserSceneType(11, 0L));
        shadowOf(Looper.getMainLooper()).idle();
        PstnOutCallActivity screen = Robolectric.buildActivity(PstnOutCallActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    /** The log list's menu calls a colleague picked in the organization; the list shown hears of the call and names her. */
    @Test
    public void aColleaguePickedFromTheMenuIsCalledAndListed() {
        PstnCallLogListActivity list = Robolectric.buildActivity(PstnCallLogListActivity.class).setup().get();
        CommonSelectActivityTest.tap(pick(list, 0, CommonSelectActivity.class), "Han Meimei");
        Intent call = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("Han Meimei", call.getStringExtra(PstnOutCallActivity.EXTRA_KEY_NAME));
        PstnOutCallActivity screen = Robolectric.buildActivity(PstnOutCallActivity.class, call).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        MeTab.press(screen.findViewById(R.id.tv_icon));

        ListView calls = (ListView) list.findViewById(R.id.callog_list);
        assertEquals(1, calls.getAdapter().getCount());
        assertEquals("13900000002", ((PbCallLogItem) calls.getAdapter().getItem(0)).getPhone());
        // the row names the colleague called
        assertEquals("Han Meimei", ((TextView) row(calls, 0).findViewById(R.id.tv_title)).getText().toString());
    }

    /** The texts of the log list's menu (its heading first), closed again. */
    private static List<String> menu(PstnCallLogListActivity list) {
        MeTab.press(((TopBarView) list.findViewById(R.id.top_bar_view)).getButton(8));
        List<String> shown = new ArrayList<>();
        texts(ShadowDialog.getLatestDialog().getWindow().getDecorView(), shown);
        ShadowDialog.getLatestDialog().dismiss();
        return shown;
    }

    /** From the launcher, inside an enterprise with Han Meimei: the workbench's phone calls, the call log. */
    private static ActivityController<PstnCallLogListActivity> launch() {
        InCorp.logIn();
        NativeCore.get().addUser("Han Meimei", "13900000002", NativeCore.get().rootDepartment());
        ActivityController<PstnCallLogListActivity> screen = Robolectric.buildActivity(PstnCallLogListActivity.class,
                Workbench.open(R.string.conversation_menu_pstn)).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    /** The log list's menu calls Han Meimei: her call screen. */
    private static PstnOutCallActivity callHan(PstnCallLogListActivity list) {
        CommonSelectActivityTest.tap(pick(list, 0, CommonSelectActivity.class), "Han Meimei");
        PstnOutCallActivity call = Robolectric.buildActivity(PstnOutCallActivity.class, MeTab.next()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return call;
    }

    /** Whether the menu, back on the list, heads with the minutes left. */
    private static boolean menuShows(ActivityController<PstnCallLogListActivity> screen, long minutes) {
        screen.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        PstnCallLogListActivity list = screen.get();
        return menu(list).contains(list.getString(R.string.pstn_corp_remain_min_fmt_1) + minutes + list.getString(R.string.pstn_corp_remain_min_fmt_3));
    }

    /**
     * From the launcher, the workbench's phone calls: the menu heads with the company's free minutes
     * left, a minute begun fewer after a call of 10 seconds; with none left it says so.
     */
    @Test
    public void theMenuShowsTheCompanysMinutesLeft() {
        ActivityController<PstnCallLogListActivity> screen = launch();
        PstnCallLogListActivity list = screen.get();
        long free = ShadowPstnService.store().corpFreeMinutes;
        assertTrue(menuShows(screen, free));

        PstnOutCallActivity call = callHan(list);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        MeTab.press(call.findViewById(R.id.tv_icon));
        assertTrue(menuShows(screen, free - 1));

        ShadowPstnService.store().corpFreeMinutes = 0;
        screen.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        // the user, who created the enterprise, is its admin
        assertTrue(menu(list).contains(list.getString(R.string.pstn_corp_remain_min_zero_1)
                + list.getString(R.string.pstn_corp_remain_min_zero_2) + list.getString(R.string.pstn_corp_remain_min_zero_3_admin)));
    }

    /** The log list, recreated as a turn of the phone recreates it: a call placed after is listed by the new screen, and the old one, gone, hears no more. */
    @Test
    public void aRecreatedLogListLetsItsOldScreenGo() {
        ActivityController<PstnCallLogListActivity> screen = launch();
        PstnCallLogListActivity old = screen.get();
        screen.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        MeTab.press(callHan(screen.get()).findViewById(R.id.tv_icon));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((ListView) screen.get().findViewById(R.id.callog_list)).getAdapter().getCount());
        assertEquals(0, ((ListView) old.findViewById(R.id.callog_list)).getAdapter().getCount());
    }

    /** The called phone answers, and hangs up 70 seconds on: the call screen closed as it rang, the call ended, two minutes begun. */
    @Test
    public void theCalledPhoneHangsUp() {
        ActivityController<PstnCallLogListActivity> screen = launch();
        long free = ShadowPstnService.store().corpFreeMinutes;
        PstnOutCallActivity call = callHan(screen.get());
        ShadowPstnService.farPhoneAnswers();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(call.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(70));
        ShadowPstnService.farPhoneHangsUp();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(menuShows(screen, free - 2));
    }

    /**
     * The called phone rings out unanswered, after the call screen re-invited it at 15 seconds: the
     * screen closes, the one call (her detail lists one) ended, a minute begun.
     */
    @Test
    public void theCalledPhoneDoesNotAnswer() {
        ActivityController<PstnCallLogListActivity> screen = launch();
        long free = ShadowPstnService.store().corpFreeMinutes;
        PstnOutCallActivity call = callHan(screen.get());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        ShadowPstnService.farPhoneDoesNotAnswer();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(call.isFinishing());
        assertTrue(menuShows(screen, free - 1));

        MeTab.press(row((ListView) screen.get().findViewById(R.id.callog_list), 0).findViewById(R.id.bt_detail));
        PstnCallLogDetailActivity detail = Robolectric.buildActivity(PstnCallLogDetailActivity.class, MeTab.next()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((ListView) detail.findViewById(R.id.calllog_list_view)).getAdapter().getCount());
    }

    /**
     * The called phone answers: while it talks a call is on, and a voice call from the chat with her
     * is refused as busy; hung up, no call is on and she is called again.
     */
    @Test
    public void aCallIsOnUntilTheCalledPhoneHangsUp() {
        User[][] users = { null };
        Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetDepartmentService()
                .GetUserByIdWithScene(new long[] { hanMeimei }, 0, 0L, "", (errorCode, found) -> users[0] = found);
        shadowOf(Looper.getMainLooper()).idle();
        Conversation[] chat = { null };
        ConversationService.getService().CreateConversation("Han Meimei", users[0], null, (errorCode, conversation, errorMsg) -> chat[0] = conversation);
        shadowOf(Looper.getMainLooper()).idle();
        // the server address, as the login screens set it: its domain info offers calls
        LocalLoginEngine.setDomainWithCallback("gov.wuhan.local", 443, "", 0, (server, local, error, info) -> { });
        PstnOutCallActivity call = call("Han Meimei", "139 0000 0002", hanMeimei);
        ShadowPstnService.farPhoneAnswers();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(call.isFinishing());
        assertTrue(PstnCallManager.getInstance().isCallBusy());

        MessageListActivity screen = ConversationListFragmentTest.openChat(ConversationListFragmentTest.launch(), chat[0].getInfo().id);
        assertEquals(null, MessageListActivityTest.pickMore(screen, 4));
        assertEquals(screen.getString(R.string.pvmerge_voip_talk_isworking), ShadowToast.getTextOfLatestToast());

        ShadowPstnService.farPhoneHangsUp();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(PstnCallManager.getInstance().isCallBusy());
        assertFalse(call("Han Meimei", "139 0000 0002", hanMeimei).isFinishing());
    }

    @Test
    public void aCallToOneNumberIsLoggedWithItsDetail() {
        PstnOutCallActivity screen = call("Han Meimei", "139 0000 0002", hanMeimei);
        MeTab.press(screen.findViewById(R.id.tv_icon));
        shadowOf(Looper.getMainLooper()).idle();

        // the log lists the call; its detail shows the calls to that number
        PstnCallLogListActivity list = Robolectric.buildActivity(PstnCallLogListActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ListView calls = (ListView) list.findViewById(R.id.callog_list);
        assertEquals("13900000002", ((PbCallLogItem) calls.getAdapter().getItem(0)).getPhone());
        MeTab.press(row(calls, 0).findViewById(R.id.bt_detail));
        Intent detail = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        PstnCallLogDetailActivity shown = Robolectric.buildActivity(PstnCallLogDetailActivity.class, detail).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ListView logs = (ListView) shown.findViewById(R.id.calllog_list_view);
        assertEquals(1, logs.getAdapter().getCount());
    }

    /** A number's detail, recreated as a turn of the phone recreates it: a call placed after is listed by the new screen, and the old one, gone, hears no more. */
    @Test
    public void aRecreatedCallDetailLetsItsOldScreenGo() {
        MeTab.press(call("Han Meimei", "139 0000 0002", hanMeimei).findViewById(R.id.tv_icon));
        PstnCallLogListActivity list = Robolectric.buildActivity(PstnCallLogListActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        MeTab.press(row((ListView) list.findViewById(R.id.callog_list), 0).findViewById(R.id.bt_detail));
        ActivityController<PstnCallLogDetailActivity> detail = Robolectric.buildActivity(PstnCallLogDetailActivity.class, MeTab.next()).setup();
        PstnCallLogDetailActivity old = detail.get();
        detail.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        MeTab.press(call("Han Meimei", "139 0000 0002", hanMeimei).findViewById(R.id.tv_icon));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, ((ListView) detail.get().findViewById(R.id.calllog_list_view)).getAdapter().getCount());
        assertEquals(1, ((ListView) old.findViewById(R.id.calllog_list_view)).getAdapter().getCount());
    }

    /** A number's detail opened as a contact's, as a group call's member row opens it, leaves the number's calls in the log shown. */
    @Test
    public void aContactsDetailKeepsTheCallsListed() {
        PstnOutCallActivity screen = call("Han Meimei", "139 0000 0002", hanMeimei);
        MeTab.press(screen.findViewById(R.id.tv_icon));
        PstnCallLogListActivity list = Robolectric.buildActivity(PstnCallLogListActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        PstnCallLogDetailActivity.start("13900000002", false);
        Robolectric.buildActivity(PstnCallLogDetailActivity.class, MeTab.next()).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((ListView) list.findViewById(R.id.callog_list)).getAdapter().getCount());
    }

    /** The save menu of the detail's more button, opened as a user opens it: its rows. */
    private static ListView saveMenu(PstnCallLogDetailActivity detail) {
        MeTab.press(((TopBarView) detail.findViewById(R.id.top_bar_view)).getButton(8));
        MeTab.tap(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class), 0);
        return find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
    }

    /** A colleague's number that the phone's contacts hold: the detail edits that contact, handing it her name. */
    @Test
    public void aKnownContactIsEditedWithTheColleaguesName() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PERMISSIONS).requestedPermissions);
        Robolectric.buildContentProvider(FriendsAddTest.PhoneBook.class).create(ContactsContract.AUTHORITY);
        long zhang = NativeCore.get().addUser("Zhang Wu", "13900000005", NativeCore.get().addDepartment("Office", 0));
        MeTab.press(call("Zhang Wu", "13900000005", zhang).findViewById(R.id.tv_icon));
        PstnCallLogDetailActivity.start("13900000005", true);
        PstnCallLogDetailActivity detail = Robolectric.buildActivity(PstnCallLogDetailActivity.class, MeTab.next()).setup().get();
        // the phone's contacts are read on the app's worker thread
        ListView menu = saveMenu(detail);
        for (int i = 0; i < 100 && menu.getAdapter().getCount() != 1; i++) {
            ShadowDialog.getLatestDialog().dismiss();
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            menu = saveMenu(detail);
        }
        List<String> shown = new ArrayList<>();
        texts(menu, shown);
        assertEquals(Collections.singletonList(detail.getString(R.string.edit_current_contact)), shown);
        MeTab.tap(menu, 0);
        Intent edit = MeTab.next();
        assertEquals(Intent.ACTION_EDIT, edit.getAction());
        // Old Zhang, the phone's third contact
        assertEquals(ContactsContract.Contacts.CONTENT_URI + "/3", String.valueOf(edit.getData()));
        assertEquals("Zhang Wu", edit.getStringExtra("name"));
    }

    @Test
    public void aMalformedNumberIsRefused() {
        PstnOutCallActivity screen = call("Li Lei", "12#45", liLei);
        List<String> texts = new ArrayList<>();
        texts(ShadowDialog.getLatestDialog().getWindow().getDecorView(), texts);
        assertTrue(texts.toString(), texts.contains(screen.getString(R.string.pstn_invalid_number)));
    }
}
