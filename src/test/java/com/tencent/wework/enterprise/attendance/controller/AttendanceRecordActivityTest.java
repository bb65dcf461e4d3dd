/*
 * Exercises the check-in records screen and the detail of one check-in, along with the paths that
 * reach them: a check-in created through AttendanceService, a day summary in the check-in
 * conversation, and check-ins made on the check-in screen from the workbench. Check-ins made on
 * the screen use AttendanceActivity2Test's at() and locationOn(), and
 * ShadowAttendanceService.records() then holds them in the order they were made. The records list
 * is read by adapter view type, counting type 4 rows as check-ins outside and reading type 0 rows
 * for the work pair. Each follow-up screen is built from the intent the previous one started, and
 * results are passed back with receiveResult.
 */
package com.tencent.wework.enterprise.attendance.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.contact.controller.CommonSelectActivity;
import com.tencent.wework.contact.controller.CommonSelectActivityTest;
import com.tencent.wework.foundation.logic.ConversationService;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.standin.NativeCore;
import com.tencent.wework.msg.controller.ConversationListFragmentTest;
import com.tencent.wework.msg.controller.GroupCreateTest;
import com.tencent.wework.msg.controller.MessageListActivity;
import com.tencent.wework.msg.controller.MessageListActivityTest;
import com.tencent.wework.msg.utils.ForwardDialogUtil;
import com.tencent.wework.foundation.logic.AttendanceService;
import com.tencent.wework.foundation.model.pb.WwAttendance;
import com.tencent.wework.foundation.standin.ShadowAttendanceService;
import com.tencent.wework.launch.WwMainActivity;
import com.tencent.wework.setting.InCorp;
import com.tencent.wework.setting.MeTab;
import com.tencent.wework.setting.controller.EnterpriseAppFragmentTest;
import com.zhengwu.wuhan.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** The check-in records: today's check-ins are listed under today (work ones in their on/off-duty pair) and open their detail. */
@RunWith(RobolectricTestRunner.class)
public class AttendanceRecordActivityTest {

    @Before
    public void setUp() {
        // Every test starts signed in to a company; what else InCorp sets up is left to that
        // helper.
        InCorp.logIn();
    }

    @Test
    public void todaysCheckInIsListedUnderToday() {
        AttendanceRecordDetailActivity detail = detailOfTodaysCheckIn();
        // The detail is searched as a whole view tree, so the place title can sit in any TextView
        // of the window.
        assertTrue(shows(detail.getWindow().getDecorView(), "Wuhan Office"));
    }

    /** The user's own check-in, opened from the records, takes a note written on its note row; the detail then shows it. */
    @Test
    public void aNoteWrittenOnOnesCheckInShowsInItsDetail() {
        AttendanceRecordDetailActivity detail = detailOfTodaysCheckIn();
        MeTab.press(detail.findViewById(R.id.tv_checkin_note_value));
        // The note row starts the editor for a result, and that result later carries the text back
        // to the detail.
        Intent edit = shadowOf(detail).getNextStartedActivityForResult().intent;
        AttendanceModifyActivity modify = Robolectric.buildActivity(AttendanceModifyActivity.class, edit).setup().get();
        ((TextView) modify.findViewById(R.id.et_check_in_note)).setText("Met the client");
        MeTab.press(((TopBarView) modify.findViewById(R.id.top_bar_view)).getButton(32));
        // The looper has to be drained before finishing is checked, because the save may complete
        // in posted work.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(modify.isFinishing());
        shadowOf(detail).receiveResult(edit, shadowOf(modify).getResultCode(), shadowOf(modify).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        // The detail shows the new note once it receives the editor's result; without that
        // receiveResult call the row would keep its old text.
        assertEquals("Met the client", ((TextView) detail.findViewById(R.id.tv_checkin_note_value)).getText().toString());
    }

    /** A check-in outside made now, listed once under today in the records, and the detail its row opens. */
    private static AttendanceRecordDetailActivity detailOfTodaysCheckIn() {
        // Made now, in epoch seconds, so it falls on today, the day the records screen opens on.
        checkedInOutside((int) (System.currentTimeMillis() / 1000));
        AttendanceRecordActivity activity = Robolectric.buildActivity(AttendanceRecordActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // onlyCheckIn fails unless exactly one check-in row is listed for the day.
        int row = onlyCheckIn(activity);

        // the check-in opens its detail, with its place
        ListView list = (ListView) activity.findViewById(R.id.lv_checkin_list);
        MeTab.tap(list, row + list.getHeaderViewsCount());
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(AttendanceRecordDetailActivity.class.getName(), opened.getComponent().getClassName());
        AttendanceRecordDetailActivity detail = Robolectric.buildActivity(AttendanceRecordDetailActivity.class, opened).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return detail;
    }

    /** A check-in outside at the time (seconds), at the Wuhan office. */
    private static void checkedInOutside(int time) {
        WwAttendance.CheckinData outside = new WwAttendance.CheckinData();
        // The service receives this check-in with type 3; the records then list it as the one
        // type-4 row that onlyCheckIn finds.
        outside.checkinType = 3;
        outside.checkinTime = time;
        outside.location = new WwAttendance.LocationInfo();
        // Coordinates are in millionths of a degree: 30592800 is 30.5928° and 114305500 is
        // 114.3055°, the same spot at() reports in the screen tests.
        outside.location.latitude = 30592800;
        outside.location.longitude = 114305500;
        // The title and detail are stored as bytes; the detail screen shows the title, as
        // todaysCheckInIsListedUnderToday checks.
        outside.location.locationTitle = "Wuhan Office".getBytes();
        outside.location.locationDetail = "1 Jiefang Avenue".getBytes();
        AttendanceService.getService().CreateAttendace(outside, null, null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The row of the one check-in that the records list for the selected day. */
    private static int onlyCheckIn(AttendanceRecordActivity activity) {
        ListView list = (ListView) activity.findViewById(R.id.lv_checkin_list);
        int checkIns = 0;
        int row = -1;
        // Every adapter row is scanned, and only type-4 rows are counted. The row of the last
        // match is kept, and the assertion below makes that the only match.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // rows of type 4 are check-ins outside; the others are titles and spacers
            if (list.getAdapter().getItemViewType(i) == 4) {
                checkIns++;
                row = i;
            }
        }
        assertEquals(1, checkIns);
        return row;
    }

    /**
     * The server's summary of yesterday's check-ins, in the check-in conversation of the messages
     * tab, opens the records on that day, which list its check-in.
     */
    @Test
    public void theDaysSummaryOpensTheRecordsOfThatDay() {
        Calendar yesterday = Calendar.getInstance();
        // For example, at 15:00 on the 10th this gives 10:30 on the 9th. The check-in is made at
        // that time, and the same calendar is then moved to 00:00:00 of the 9th for the summary.
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        yesterday.set(Calendar.HOUR_OF_DAY, 10);
        yesterday.set(Calendar.MINUTE, 30);
        checkedInOutside((int) (yesterday.getTimeInMillis() / 1000));
        yesterday.set(Calendar.HOUR_OF_DAY, 0);
        yesterday.set(Calendar.MINUTE, 0);
        yesterday.set(Calendar.SECOND, 0);
        // The summary is keyed by the start of yesterday in local time. Calendar leaves the
        // milliseconds as they were, and the division by 1000 drops them.
        ShadowAttendanceService.sendDaySummary((int) (yesterday.getTimeInMillis() / 1000));

        MessageListActivity chat = ConversationListFragmentTest.openChat(ConversationListFragmentTest.launch(), 10011L);
        View summary = MessageListActivityTest.lastRow((ListView) chat.findViewById(R.id.message_list_view));
        // The summary row has to show the 10:30 time of yesterday's check-in.
        assertTrue(MeTab.texts(summary).contains("10:30"));
        MeTab.press(summary.findViewById(R.id.message_list_content_view));
        AttendanceRecordActivity records = Robolectric.buildActivity(AttendanceRecordActivity.class, MeTab.next()).setup().get();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // The records open on the summary's day, where that single check-in has to be the only one
        // listed.
        onlyCheckIn(records);
    }

    /** The device is at the place; the check-in screen, opened there from the workbench, checks in outside. */
    private static AttendanceActivity2 checkInOutsideAt(WwMainActivity main, double latitude, double longitude) {
        // The fix is reported before the screen opens, so the screen's first locate finds the
        // place.
        AttendanceActivity2Test.at(latitude, longitude);
        Intent opened = EnterpriseAppFragmentTest.open(main, main.getString(R.string.attendance_checkin_general));
        assertEquals(AttendanceActivity2.class.getName(), opened.getComponent().getClassName());
        AttendanceActivity2 screen = Robolectric.buildActivity(AttendanceActivity2.class, opened).setup().get();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        View button = screen.getSupportFragmentManager().findFragmentByTag("outside").getView().findViewById(R.id.check_in_btn);
        // The button has to be both on screen and enabled; the press below would otherwise test
        // nothing.
        assertTrue(button.getGlobalVisibleRect(new android.graphics.Rect()) && button.isEnabled());
        MeTab.press(button);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // the button moved up, and the row under it shows the check-in
        TextView status = screen.getSupportFragmentManager().findFragmentByTag("outside").getView().findViewById(R.id.animation_end_check_in_status);
        // Full alpha after the two seconds shows that the reveal animation has finished and the
        // status row is really shown.
        assertTrue(status.getGlobalVisibleRect(new android.graphics.Rect()) && status.getAlpha() == 1f);
        assertEquals(screen.getString(R.string.attendance_checkin_success), status.getText().toString());
        return screen;
    }

    /**
     * Two check-ins outside, the second after the device moved: each is kept at its own fix, and
     * the records screen that the check-in screen's top bar opens lists both under today.
     */
    @Test
    public void checkInsAreKeptAtTheirFixesAndListedUnderToday() throws InterruptedException {
        AttendanceActivity2Test.locationOn();
        WwMainActivity main = EnterpriseAppFragmentTest.workbench();
        AttendanceActivity2 first = checkInOutsideAt(main, 30.5928, 114.3055);
        MeTab.press(((TopBarView) first.findViewById(R.id.top_bar_view)).getButton(1));
        // The existing comment gives the reason for the pause: the second open from the workbench
        // would be ignored within 1.2 s of the first.
        Thread.sleep(1200); // the workbench takes one click in 1.2 s
        AttendanceActivity2 second = checkInOutsideAt(main, 30.6500, 114.4000);
        List<WwAttendance.CheckinData> kept = ShadowAttendanceService.records();
        // Each record holds its own fix, in millionths: 30.5928 → 30592800 and 30.6500 → 30650000.
        // A second check-in reusing the first fix would fail here.
        assertEquals(30592800, kept.get(0).location.latitude);
        assertEquals(30650000, kept.get(1).location.latitude);

        // The records screen is opened from the second screen's top bar; the class-name check
        // below confirms which screen it is.
        MeTab.press(((TopBarView) second.findViewById(R.id.top_bar_view)).getButton(8));
        Intent opened = shadowOf(second).getNextStartedActivity();
        assertEquals(AttendanceRecordActivity.class.getName(), opened.getComponent().getClassName());
        AttendanceRecordActivity records = Robolectric.buildActivity(AttendanceRecordActivity.class, opened).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = (ListView) records.findViewById(R.id.lv_checkin_list);
        int checkIns = 0;
        // Every type-4 row counts as a check-in outside, so both of today's check-ins have to be
        // listed.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            checkIns += list.getAdapter().getItemViewType(i) == 4 ? 1 : 0;
        }
        assertEquals(2, checkIns);
    }

    /** A group made from the messages tab's add menu is offered by the check-in's Share and gets the check-in. */
    @Test
    public void aCheckInIsSharedToAGroupMadeInTheApp() {
        NativeCore core = NativeCore.get();
        // Two colleagues are added so there are members to pick for the group.
        core.addUser("Bob", "13900000002", core.rootDepartment());
        core.addUser("Carol", "13900000003", core.rootDepartment());
        WwMainActivity messages = ConversationListFragmentTest.launch();
        MeTab.press(messages.findViewById(R.id.top_bar_view).findViewById(R.id.top_bar_right_button1));
        // The first entry of the add menu's drop-down starts the member picker used to make the
        // group.
        MeTab.tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.dropdown_list_view), 0);
        Intent members = ConversationListFragmentTest.nextScreen();
        CommonSelectActivity picked = GroupCreateTest.pick(members, -200002L, "Bob", "Carol");
        shadowOf(messages).receiveResult(members, shadowOf(picked).getResultCode(), shadowOf(picked).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        // The new group is taken as the first conversation in the list, so the share below targets
        // it.
        Conversation group = ConversationService.getService().GetConversationList()[0];

        AttendanceActivity2Test.locationOn();
        AttendanceActivity2 screen = checkInOutsideAt(EnterpriseAppFragmentTest.workbench(), 30.5928, 114.3055);
        MeTab.press(screen.getSupportFragmentManager().findFragmentByTag("outside").getView()
                .findViewById(R.id.animation_end_forward_check_in_result));
        Intent pick = MeTab.next();
        CommonSelectActivity share = Robolectric.buildActivity(CommonSelectActivity.class, pick).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The group is picked by its id in the share picker.
        CommonSelectActivityTest.tap(share, group.getInfo().id);
        // Forwarding asks for confirmation in a dialog screen, which is built from the next intent
        // and confirmed with OK.
        MeTab.press(Robolectric.buildActivity(ForwardDialogUtil.class, MeTab.next()).setup().get().findViewById(R.id.new_custom_dialog_ok));
        shadowOf(screen).receiveResult(pick, shadowOf(share).getResultCode(), shadowOf(share).getResultIntent());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // The group's last message has to carry the content type the check-in share sends, which
        // shows the check-in reached it.
        assertEquals(13, group.getLastMessage().contentType);
    }

    /** The device is at the place; the check-in screen, opened there from the workbench, checks in on its work tab. */
    private static AttendanceActivity2 checkInForWorkAt(WwMainActivity main, double latitude, double longitude) {
        // The fix is reported before the screen opens, again after switching to the work tab, and
        // again after the press, so each locate the screen may start finds the same place.
        AttendanceActivity2Test.at(latitude, longitude);
        AttendanceActivity2 screen = Robolectric.buildActivity(AttendanceActivity2.class,
                EnterpriseAppFragmentTest.open(main, main.getString(R.string.attendance_checkin_general))).setup().get();
        // The screen opens on its outside tab from the workbench, so the work tab is selected by
        // hand.
        MeTab.press(screen.findViewById(R.id.tab_work_attendance));
        AttendanceActivity2Test.at(latitude, longitude);
        View button = screen.getSupportFragmentManager().findFragmentByTag("work").getView().findViewById(R.id.check_in_btn);
        assertTrue(button.isShown());
        MeTab.press(button);
        AttendanceActivity2Test.at(latitude, longitude);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        return screen;
    }

    /**
     * Work check-in at a place from 09:00 to 18:00: on duty there, then off duty away from it (an
     * exception the user confirms); the records screen lists the two as the day's pair.
     */
    @Test
    public void workCheckInsAreListedAsTheDaysOnAndOffDutyPair() throws InterruptedException {
        WwAttendance.ManageInfo rules = new WwAttendance.ManageInfo();
        rules.openCheckin = true;
        rules.workCheckin = true;
        rules.isWorkCheckinToday = true;
        // Times are seconds after midnight: 9 × 3600 = 32400 (09:00) and 18 × 3600 = 64800
        // (18:00). These are the times the records have to show.
        rules.workSec = 9 * 3600;
        rules.offWorkSec = 18 * 3600;
        WwAttendance.LocationInfo place = new WwAttendance.LocationInfo();
        place.latitude = 30592800;
        place.longitude = 114305500;
        place.accuracy = 300;
        rules.locInfos = new WwAttendance.LocationInfo[] { place };
        ShadowAttendanceService.setRules(rules);
        AttendanceActivity2Test.locationOn();
        WwMainActivity main = EnterpriseAppFragmentTest.workbench();
        // The first work check-in is made at the place itself, so no out-of-region dialog appears.
        AttendanceActivity2 first = checkInForWorkAt(main, 30.5928, 114.3055);
        MeTab.press(((TopBarView) first.findViewById(R.id.top_bar_view)).getButton(1));
        Thread.sleep(1200); // the workbench takes one click in 1.2 s
        // The second one is made several kilometres away, so it waits on the out-of-region dialog
        // that is confirmed next.
        AttendanceActivity2 second = checkInForWorkAt(main, 30.6500, 114.4000);
        MeTab.press(ShadowDialog.getLatestDialog().findViewById(R.id.button2));
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // Both check-ins reach the service: one at the place and one confirmed as an exception.
        assertEquals(2, ShadowAttendanceService.records().size());

        MeTab.press(((TopBarView) second.findViewById(R.id.top_bar_view)).getButton(8));
        AttendanceRecordActivity records = Robolectric.buildActivity(AttendanceRecordActivity.class,
                shadowOf(second).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = (ListView) records.findViewById(R.id.lv_checkin_list);
        String shown = "";
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Only type-0 rows are read; the on/off-duty pair and its times are expected among
            // them.
            if (list.getAdapter().getItemViewType(i) == 0) {
                // the user scrolls the list to the row and reads it
                list.setSelection(i);
                shadowOf(Looper.getMainLooper()).idle();
                // getChildAt counts only the laid-out children, so the adapter position is turned
                // into a child index by subtracting the first visible position.
                View row = list.getChildAt(i - list.getFirstVisiblePosition());
                assertTrue(MeTab.seen(row));
                shown += MeTab.texts(row);
            }
        }
        // The collected text is passed as the failure message, so a failure shows what the rows
        // actually said.
        assertTrue(shown, shown.contains(records.getString(R.string.attendance_on_duty)) && shown.contains("09:00"));
        assertTrue(shown, shown.contains(records.getString(R.string.attendance_off_duty)) && shown.contains("18:00"));
    }

    /**
     * A depth-first search of the view tree that returns true as soon as any TextView's text
     * contains the string. Views that are neither TextView nor ViewGroup yield false.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
