/*
 * Tests the notification, enterprise message, computer-online alert and rest-time screens by
 * pressing their rows under Robolectric and reading back the stored setting. Most screens are
 * reached the way a user would: notices() opens the new message notices from the settings row,
 * rest() goes from the general settings through the app row to the rest settings, and flip presses
 * the switch inside a row. Picker screens are built from the intent their parent started; where
 * the parent reads the result, the test hands the picker's result code and intent back with
 * receiveResult. Checks read values from SettingEngine, OpenApiEngine or the current profile's
 * settings.
 */
package com.tencent.wework.setting.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.widget.ListView;

import com.tencent.wework.contact.controller.Colleagues;
import com.tencent.wework.contact.controller.CommonSelectActivity;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.standin.NativeCore;
import com.tencent.wework.msg.controller.GroupCreateTest;
import com.tencent.wework.foundation.model.pb.Common;
import com.tencent.wework.setting.InCorp;
import com.tencent.wework.setting.MeTab;
import com.tencent.wework.setting.views.CommonItemView;
import com.zhengwu.wuhan.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import unnamed.OpenApiEngine;
import unnamed.SettingEngine;

/** New message notices and the work time: switches and pickers store what the user chose. */
@RunWith(RobolectricTestRunner.class)
public class NotificationSettingsTest {

    @Before
    public void setUp() {
        // Each test starts signed in, so the settings it changes belong to a current profile.
        InCorp.logIn();
    }

    private static void flip(android.app.Activity screen, int rowId) {
        // Presses the switch inside the row, not the row itself, since that switch is what toggles
        // the setting.
        MeTab.press(screen.findViewById(rowId).findViewById(R.id.common_item_switch));
    }

    /** The new message notices, from the settings' row. */
    private static NewNoticeActivity notices() {
        Intent open = MeTab.click(MeTab.settings().findViewById(R.id.setting_newer_notice));
        return Robolectric.buildActivity(NewNoticeActivity.class, open).setup().get();
    }

    /** The rest settings, from the general settings' app row. */
    private static SettingResetActivity rest() {
        SettingAppActivity apps = Robolectric.buildActivity(SettingAppActivity.class, MeTab.general(R.string.setting_app)).setup().get();
        // Two steps deep: the app settings screen is built first, then its rest row's intent opens
        // the rest settings.
        return Robolectric.buildActivity(SettingResetActivity.class, MeTab.click(apps.findViewById(R.id.setting_reset))).setup().get();
    }

    @Test
    public void noticeSwitchesAreStored() {
        NewNoticeActivity notices = notices();
        // Push starts enabled, so the later flip must turn it off.
        assertTrue(SettingEngine.getInstance().isPushEnabled());
        flip(notices, R.id.night_no_disturb_view);
        // Switching on night no-disturb leaves push itself on.
        assertTrue(SettingEngine.getInstance().isNoPushAtNight());
        flip(notices, R.id.receive_new_notice_view);
        // The receive switch is the master one; flipping it turns push off.
        assertFalse(SettingEngine.getInstance().isPushEnabled());
    }

    @Test
    public void enterpriseMessagesAreReceivedTheWayPicked() throws Exception {
        // the enterprise's messages reach the user in both apps, as the server set it
        Common.GlobalQYHTips tips = new Common.GlobalQYHTips();
        tips.tipstype = 3;
        // The server's tips are set on the profile before the notices screen opens, so that screen
        // sees them when it builds its rows.
        Application.getInstance().GetProfileManager().GetCurrentProfile().getSettings().setValue(Common.cMDQYHTIPS, tips);
        NewNoticeActivity notices = notices();
        EnterpriseMessageReceiveTypeActivity receive = Robolectric.buildActivity(EnterpriseMessageReceiveTypeActivity.class,
                MeTab.click(notices.findViewById(R.id.enterprise_message_receive_type))).setup().get();
        MeTab.press(receive.findViewById(R.id.enterprise_message_only_receive_by_wework_item_view));
        // Pressing the WeWork-only row stores the receive type read back here.
        assertEquals(2, OpenApiEngine.getEnterpriseMessageReceiveType());
    }

    @Test
    public void importantContactsPickedFromTheNoticesAreListed() {
        // A colleague added under the root department, so the contact picker has someone to
        // choose.
        NativeCore.get().addUser("Bob", "13900000002", NativeCore.get().rootDepartment());
        ActivityController<EnterpriseContactActivity> important = Robolectric.buildActivity(EnterpriseContactActivity.class,
                MeTab.click(notices().findViewById(R.id.important_contact_folder))).setup();
        shadowOf(Looper.getMainLooper()).idle();
        MeTab.press(Colleagues.withText(important.get().getWindow().getDecorView(), important.get().getString(R.string.add_important_contact)));
        // Pressing Add starts the picker for a result; its intent is kept to build the picker and
        // to match the result.
        Intent pick = shadowOf(important.get()).getNextStartedActivityForResult().intent;
        // Pausing then resuming around receiveResult follows the order a real return from the
        // picker goes through.
        important.pause();
        CommonSelectActivity picker = GroupCreateTest.pick(pick, -200002L, "Bob");
        shadowOf(important.get()).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        important.resume();
        // A second of looper time lets the list reload after the result arrives.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertTrue(MeTab.seen(Colleagues.withText(important.get().findViewById(R.id.fragment_container), "Bob")));
        // the move bar is the batch move's, not shown while only listing
        assertFalse(MeTab.seen(important.get().findViewById(R.id.bottom_move_to_view)));
    }

    @Test
    public void phoneAlertsWhileOnAComputerRunFromAlwaysToNever() {
        SettingPcOLMobileNoticeActivity alerts = Robolectric.buildActivity(SettingPcOLMobileNoticeActivity.class,
                MeTab.click(notices().findViewById(R.id.pc_ol_mobile_notice))).setup().get();
        int[] rows = { R.id.pc_ol_mobile_notice_always, R.id.pc_ol_mobile_notice_5_minutes, R.id.pc_ol_mobile_notice_10_minutes,
                R.id.pc_ol_mobile_notice_15_minutes, R.id.pc_ol_mobile_notice_never };
        // Each row must sit strictly above the next, so the rows run from always to never in that
        // order.
        for (int i = 1; i < rows.length; i++) {
            assertTrue(alerts.findViewById(rows[i - 1]).getTop() < alerts.findViewById(rows[i]).getTop());
        }
        MeTab.press(alerts.findViewById(R.id.pc_ol_mobile_notice_5_minutes));
        // Five minutes are stored as seconds: 5 * 60 = 300.
        assertEquals(300, SettingEngine.getInstance().getAutoPush());
    }

    @Test
    public void otherEnterprisesMessagesShowAndAlertTheWayPicked() {
        OtherCorpMsgNotifySettingActivity other = Robolectric.buildActivity(OtherCorpMsgNotifySettingActivity.class,
                MeTab.click(notices().findViewById(R.id.enterprise_other_corp_msg_item))).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rows = other.findViewById(R.id.recycler_list_view);
        // The first row holds the master switch for other enterprises' messages.
        MeTab.press(rows.getChildAt(0).findViewById(R.id.common_item_switch));
        assertTrue(Application.getInstance().GetSettingManager().getOtherCorpNotifyEnable());

        MeTab.press(rows.getChildAt(1)); // the user's enterprise, alerting always
        // The second row is the signed-in user's enterprise, shown by its name.
        assertTrue(MeTab.texts(rows.getChildAt(1)).contains(InCorp.CORP));
        // Pressing that row started the common picker, built here from that intent.
        SettingCommonPickerActivity picker = Robolectric.buildActivity(SettingCommonPickerActivity.class, MeTab.next()).setup().get();
        ListView types = picker.findViewById(R.id.item_list);
        // Positions in a ListView include its headers, so the second option is at header count +
        // 1.
        MeTab.tap(types, types.getHeaderViewsCount() + 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, Application.getInstance().GetProfileManager().GetCurrentProfile().getSettings().GetOtherCorpMsgNotifyType());
        // After the pick the enterprise's row shows the none-alert text in place of always.
        assertTrue(MeTab.texts(rows.getChildAt(1)).contains(other.getString(R.string.setting_enterprise_other_corp_msg_none_notity)));
    }

    @Test
    public void workDaysPickedFromTheRestSettings() {
        SettingResetActivity rest = rest();

        // The rest settings start the work-day picker for a result when they open, so the intent
        // is already there.
        Intent pick = shadowOf(rest).getNextStartedActivityForResult().intent;

        ActivityController<SettingWorkDayPickerActivity> picker = Robolectric.buildActivity(SettingWorkDayPickerActivity.class, pick).setup();
        ListView days = (ListView) picker.get().findViewById(R.id.item_list);
        // Read before the tap so the check below can tell which bit changed.
        int mask = SettingEngine.getWorkDayMask();
        int header = days.getHeaderViewsCount();
        // Row 5 after the headers matches bit 5, the bit the mask test below also shows as
        // Saturday.
        MeTab.tap(days, header + 5); // Saturday
        // Back ends the picker, which is when it sets its result and stores the days.
        picker.get().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));

        assertEquals(Activity.RESULT_OK, shadowOf(picker.get()).getResultCode());
        // The tap toggles bit 5: a mask of 0b0011111 becomes 0b0111111, and one that had Saturday
        // loses it.
        assertEquals(mask ^ (1 << 5), SettingEngine.getWorkDayMask());
    }

    @Test
    public void shortRestHoursPickedFromTheRestSettings() {
        SettingResetActivity rest = rest();
        MeTab.press(rest.findViewById(R.id.setting_reset_short_time));
        Intent pick = shadowOf(rest).getNextStartedActivityForResult().intent;
        SettingHourPickerActivity picker = Robolectric.buildActivity(SettingHourPickerActivity.class, pick).setup().get();
        ListView hours = (ListView) picker.findViewById(R.id.item_list);
        assertEquals(0, SettingEngine.getShortRestHours());
        // getChildAt counts only visible children, so the adapter position is shifted by the first
        // visible one to find the row view.
        String row = MeTab.texts(hours.getChildAt(hours.getHeaderViewsCount() + 2 - hours.getFirstVisiblePosition()));
        assertTrue(row, row.contains("2"));
        MeTab.tap(hours, hours.getHeaderViewsCount() + 2); // the rows run from none set (0) to 3 hours
        // Picking an hour ends the picker at once, with no Back needed.
        assertTrue(picker.isFinishing());
        // The rest settings read the picker's result only when it is handed back, which stores 2
        // and refreshes the row below.
        shadowOf(rest).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals(2, SettingEngine.getShortRestHours());
        String shortRest = MeTab.texts(rest.findViewById(R.id.setting_reset_short_time));
        assertTrue(shortRest, shortRest.contains("2"));
    }

    @Test
    public void restSettingsShowTheWorkHoursAndDays() {
        // Start and end times are set before the screen opens, so it shows them when built; 9:05
        // checks that minutes are zero-padded.
        SettingEngine.setWorkStartTime(9, 5);
        SettingEngine.setWorkEndTime(18, 30);
        // Bits 5 and 6 alone should be shown as Saturday then Sunday, comma-separated.
        SettingEngine.setWorkDayMask((1 << 5) | (1 << 6));
        SettingResetActivity rest = rest();

        String start = MeTab.texts(rest.findViewById(R.id.setting_work_time_view));
        assertTrue(start, start.contains("09:05"));
        String end = MeTab.texts(rest.findViewById(R.id.setting_work_off_time_view));
        assertTrue(end, end.contains("18:30"));
        String days = MeTab.texts(rest.findViewById(R.id.setting_work_day));
        assertTrue(days, days.contains(rest.getString(R.string.saturday) + "," + rest.getString(R.string.sunday)));
    }
}
