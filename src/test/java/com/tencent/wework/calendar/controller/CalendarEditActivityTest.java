/*
 * Drives the event edit screen under Robolectric and checks what a save writes to the shadow
 * calendar service's store and to the calendar info cache. Each test opens the screen through
 * open, with an intent from newIntent (a new event at the current time) or editIntent (an existing
 * WWCalendarInfo). It then fills fields or picks rows, calls save, and reads the store. Every test
 * runs between CalendarSignedIn.logIn and logOut, and the main looper is idled after each step so
 * posted work has run before assertions.
 */
package com.tencent.wework.calendar.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.tencent.wework.calendar.model.WWCalendarInfo;
import com.tencent.wework.foundation.model.pb.CalendarProtocol;
import com.tencent.wework.foundation.standin.ShadowCalendarService;
import com.tencent.wework.setting.MeTab;
import com.zhengwu.wuhan.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import unnamed.CalendarInfoCache;
import unnamed.CalendarUtil;

/** Creating and editing an event from its edit screen, and the times it refuses. */
@RunWith(RobolectricTestRunner.class)
public class CalendarEditActivityTest {

    @Before
    public void logIn() {
        CalendarSignedIn.logIn();
    }

    @After
    public void logOut() {
        CalendarSignedIn.logOut();
    }

    /**
     * Takes the activity through create, start, post-create and visible, then drains the main
     * looper so work posted during startup has run before the caller reads fields.
     */
    private static CalendarEditActivity open(Intent intent) {
        CalendarEditActivity activity = Robolectric.buildActivity(CalendarEditActivity.class, intent)
                .create().start().postCreate(null).visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static Intent newIntent() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CalendarEditActivity.class);
        // The chosen time is passed in seconds: a clock reading of 1,800,000,000,000 ms becomes
        // 1,800,000,000.
        intent.putExtra("extra_edit_calendar_choose_time", System.currentTimeMillis() / 1000);
        return intent;
    }

    private static Intent editIntent(WWCalendarInfo info) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CalendarEditActivity.class);
        intent.putExtra("extra_is_new", false);
        intent.putExtra("extra_edit_calendar_info", info);
        return intent;
    }

    private static void save(CalendarEditActivity activity) {
        // Presses the top-bar button that commits the form, then idles so the save and any finish
        // it triggers have happened before the store is checked.
        MeTab.press(activity.mTopBarView.getButton(8));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void createAnEventWithReminderAndTag() {
        // With one label registered and no tag chosen, the test expects the new event to carry
        // that label.
        ShadowCalendarService.store().addLabel("Project", 0xff3388ff);
        CalendarEditActivity activity = open(newIntent());
        assertFalse(activity.mTopBarView.getButton(8).isEnabled());

        activity.mSubjectInput.setText("Weekly sync");
        activity.mRemarkInput.setText("Room 3");
        assertTrue(activity.mTopBarView.getButton(8).isEnabled());
        save(activity);

        List<CalendarProtocol.CalendarInfo> saved = ShadowCalendarService.store().calendars();
        assertEquals(1, saved.size());
        CalendarProtocol.CalendarInfo info = saved.get(0);
        assertEquals("Weekly sync", info.topic);
        assertEquals("Room 3", info.remark);
        assertEquals("Project", info.label.labelName);
        // Times are in seconds, so 3600 is the one-hour span the test expects when no end is
        // chosen; the reminder defaults to the start itself.
        assertEquals(3600, info.endTime - info.startTime);
        assertEquals(info.startTime, info.remindTime);
        assertTrue(activity.isFinishing());
        // The save must also place the event in the cache under the store-assigned id, which the
        // edit test relies on when it reads the event back from there.
        assertEquals("Weekly sync", CalendarInfoCache.getInstance().getCalendarById(info.calendarId).getSubject());
    }

    /**
     * Robolectric records started activities instead of launching them. So this checks that the
     * recorded intent targets the expected select screen and builds that screen from it. It taps
     * the item at position and confirms the screen finished itself. Last, it delivers that
     * screen's result code and intent to the edit screen as if it had returned.
     */
    private static void pick(CalendarEditActivity edit, int row, Class<? extends SuperSettingSelectActivity> type, int position) {
        MeTab.press(edit.findViewById(row));
        Intent select = shadowOf(edit).getNextStartedActivity();
        assertEquals(type.getName(), select.getComponent().getClassName());
        SuperSettingSelectActivity screen = Robolectric.buildActivity(type, select)
                .create().start().postCreate(null).visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = screen.findViewById(R.id.list_view);
        MeTab.tap(list, position);
        assertTrue(screen.isFinishing());
        shadowOf(edit).receiveResult(select, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    @Test
    public void pickAReminderAndATag() {
        ShadowCalendarService.store().addLabel("Project", 0xff3388ff);
        ShadowCalendarService.store().addLabel("Travel", 0xffff8833);
        CalendarEditActivity activity = open(newIntent());
        activity.mSubjectInput.setText("Flight");
        pick(activity, R.id.calendar_item_remind, CalendarRemindSelectActivity.class, 1);
        pick(activity, R.id.calendar_item_tag, CalendarTagSelectActivity.class, 1);
        save(activity);

        CalendarProtocol.CalendarInfo info = ShadowCalendarService.store().calendars().get(0);
        // The reminder offset at index 1 of the options is subtracted from the start, matching the
        // second row tapped in the reminder list.
        assertEquals(info.startTime - CalendarUtil.getRemindBeforeOptions().get(1), info.remindTime);
        assertEquals("Travel", info.label.labelName);
        assertEquals(0xffff8833, info.label.labelColor);
    }

    @Test
    public void editAnEventRaisesItsVersion() {
        CalendarEditActivity create = open(newIntent());
        create.mSubjectInput.setText("Review");
        save(create);
        long id = ShadowCalendarService.store().calendars().get(0).calendarId;

        // The edit screen gets the cached copy, so it opens prefilled with the saved subject.
        CalendarEditActivity edit = open(editIntent(CalendarInfoCache.getInstance().getCalendarById(id)));
        assertEquals("Review", edit.mSubjectInput.getText().toString());
        edit.mSubjectInput.setText("Design review");
        save(edit);

        assertEquals("Design review", ShadowCalendarService.store().calendar(id).topic);
        // One edit after the creating save must leave the store reporting version 2.
        assertEquals(2, ShadowCalendarService.store().calendar(id).version);
        assertTrue(edit.isFinishing());
    }

    @Test
    public void anEventThatEndsBeforeItStartsIsRefused() {
        WWCalendarInfo info = new WWCalendarInfo();
        info.setSubject("Backwards");
        // A fixed instant in seconds, with the end 3600 seconds earlier than the start, so the
        // form holds an inverted range that save must refuse without writing or closing.
        info.setStartTime(1_800_000_000L);
        info.setEndTime(1_800_000_000L - 3600);
        info.setMemberIds(new long[] {0L});
        CalendarEditActivity activity = open(editIntent(info));
        save(activity);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.calendar_create_time_error_tips),
                ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowCalendarService.store().calendars().isEmpty());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void editingADeletedEventKeepsTheScreen() {
        WWCalendarInfo info = new WWCalendarInfo();
        // This id was never added to the store, so the save targets an event the store lacks; the
        // screen must stay open and nothing be written.
        info.setCalendarId(424242L);
        info.setSubject("Gone");
        info.setStartTime(1_800_000_000L);
        info.setEndTime(1_800_000_000L + 3600);
        info.setMemberIds(new long[] {0L});
        CalendarEditActivity activity = open(editIntent(info));
        save(activity);

        assertFalse(activity.isFinishing());
        assertTrue(ShadowCalendarService.store().calendars().isEmpty());
    }

    /** The start time set on its picker's wheels, whose OK shows on a phone's screen, is the event's start. */
    @Test
    public void aStartTimePickedInItsDialogIsSaved() {
        // Reaches the edit screen the way a user does, through the add button of the calendar
        // opened from the workbench, instead of through newIntent.
        com.tencent.wework.setting.InCorp.logIn();
        CalendarIndexActivity index = Robolectric.buildActivity(CalendarIndexActivity.class,
                com.tencent.wework.setting.Workbench.open(R.string.calendar_schedule_assistant)).setup().get();
        MeTab.press(index.mAddCalendarTv);
        CalendarEditActivity edit = open(shadowOf(index).getNextStartedActivity());
        edit.mSubjectInput.setText("Flight");
        MeTab.press(edit.findViewById(R.id.interval_start));
        // Pressing the start row shows a dialog, and the latest dialog is taken as that picker.
        android.app.AlertDialog picker = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        android.widget.TimePicker time = timePicker(picker.getWindow().getDecorView());
        time.setMinute(30);
        MeTab.press(picker.getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        save(edit);

        java.util.Calendar start = java.util.Calendar.getInstance();
        // Stored times are seconds; multiplying by a long literal keeps the product in long
        // arithmetic, so a value near 1.8 billion does not overflow int.
        start.setTimeInMillis(ShadowCalendarService.store().calendars().get(0).startTime * 1000L);
        assertEquals(30, start.get(java.util.Calendar.MINUTE));
    }

    /** A start picked after full day was switched on and off stays when full day is switched on and off again. */
    @Test
    public void aStartPickedBetweenFullDayTogglesIsKept() {
        CalendarEditActivity edit = open(newIntent());
        edit.mSubjectInput.setText("Flight");
        // Full day is switched on and off before the pick, and again after it, so the picked start
        // must survive a later on-off cycle.
        MeTab.press(edit.mFullDayItemView);
        MeTab.press(edit.mFullDayItemView);
        MeTab.press(edit.findViewById(R.id.interval_start));
        android.app.AlertDialog picker = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        android.widget.TimePicker time = timePicker(picker.getWindow().getDecorView());
        int minute = time.getMinute() + 15;
        time.setMinute(minute);
        MeTab.press(picker.getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        MeTab.press(edit.mFullDayItemView);
        MeTab.press(edit.mFullDayItemView);
        save(edit);

        java.util.Calendar start = java.util.Calendar.getInstance();
        start.setTimeInMillis(ShadowCalendarService.store().calendars().get(0).startTime * 1000L);
        assertEquals(minute, start.get(java.util.Calendar.MINUTE));
    }

    /**
     * Depth-first search returning the first TimePicker in tree order, or null when the subtree
     * has none; the loop's instanceof test lets non-group leaves fall through to null.
     */
    private static android.widget.TimePicker timePicker(android.view.View view) {
        if (view instanceof android.widget.TimePicker) {
            return (android.widget.TimePicker) view;
        }
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            android.widget.TimePicker found = timePicker(((android.view.ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
