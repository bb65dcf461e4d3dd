/*
 * Drives the attendance check-in screen under Robolectric, from a signed-in user with a company
 * through to the records the attendance service keeps. Each test builds the screen, feeds it a
 * location with at(), presses buttons through MeTab.press, and reads the outcome from
 * ShadowAttendanceService.records(), the latest dialog or the next started activity. Follow-up
 * screens (note editor, image viewer, overtime, update, people picker) are built by hand from the
 * intents the screen starts, and their results are handed back with receiveResult, so each step
 * runs in the order a user meets it. Work rules are set through workAt before a screen is built,
 * and the JVM's default time zone, which atMidday may change, is put back after every test.
 */
package com.tencent.wework.enterprise.attendance.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.app.Dialog;
import android.content.Intent;

import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.AttendanceService;
import com.tencent.wework.foundation.model.pb.WwAttendance;
import com.tencent.wework.foundation.standin.ShadowAttendanceService;
import com.tencent.wework.foundation.standin.SignedIn;
import com.tencent.wework.msg.model.MediaSendData;
import com.tencent.wework.setting.MeTab;
import com.zhengwu.wuhan.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import unnamed.ExceptionDialog;

/** Check-in from the attendance screen, at the place the location stand-in reports. */
@RunWith(RobolectricTestRunner.class)
public class AttendanceActivity2Test {

    /**
     * Runs before every test: it aligns the clocks, signs in, creates a company, drains the main
     * looper so that work has finished, and then grants location. A test that needs location off
     * has to undo that last step itself, as withLocationOffLocatingFailsAndATapLocatesAgain does.
     */
    @Before
    public void setUp() {
        // SystemClock's wall time is set from the JVM's, so times the app reads from SystemClock
        // and times the tests compute from System.currentTimeMillis agree.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis()); // the device's clock reads today
        SignedIn.logIn();
        Application.getInstance().GetProfileManager().GetGrandProfileService().CreateCorp("Acme", "Li Lei", null);
        idle();
        locationOn();
    }

    /**
     * The zone in force when the class loads. atMidday replaces the JVM-wide default, which would
     * otherwise leak into every later test in the run, so tearDown restores this one.
     */
    private static final TimeZone HOME = TimeZone.getDefault();

    @After
    public void tearDown() {
        TimeZone.setDefault(HOME);
    }

    /** The device's zone puts now at midday, so that check-ins made minutes earlier fall on today, at any hour the test runs. */
    private static void atMidday() {
        // The offset is midday minus the seconds already past midnight UTC. At 03:00 UTC, for
        // example, 10800 s have passed, so the offset is 43200 − 10800 = 32400 s (+9 h) and local
        // time reads 12:00. The offset stays within ±12 h, which is at most 43,200,000 ms and fits
        // an int.
        TimeZone.setDefault(new SimpleTimeZone((int) (12 * 3600 - java.time.Instant.now().getEpochSecond() % 86400) * 1000, "Midday"));
    }

    /** The app may locate the device, whose network location is on. */
    static void locationOn() {
        // Both fine and coarse permission are granted, so whichever of the two the app checks
        // passes.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // Only the network provider is turned on; at() reports its readings through that same
        // provider.
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
    }

    /** The device reports the place until the fix is steady (six equal readings). */
    static void at(double latitude, double longitude) {
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // Six readings, with 200 ms of main-looper time after each, advance the looper by 1.2 s in
        // all. Each reading is handled before the next one arrives.
        for (int i = 0; i < 6; i++) {
            Location location = new Location(LocationManager.NETWORK_PROVIDER);
            location.setLatitude(latitude);
            location.setLongitude(longitude);
            location.setAccuracy(20);
            // Each reading is stamped with the current wall time and elapsed realtime, so its age
            // reads as zero when the app looks at it.
            location.setTime(System.currentTimeMillis());
            location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
            shadowOf(manager).simulateLocation(location);
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        }
    }

    private static void idle() {
        // Runs the tasks already due on the main looper without advancing its clock. Delayed tasks
        // need ShadowLooper.idleMainLooper with a duration, which is why the tests also call that
        // after a press.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void checkInOutsideKeepsTheRecordAtThePlace() {
        // setup() runs the screen through create, start, resume and visible, so its fragments
        // exist by the time they are looked up by tag.
        AttendanceActivity2 activity = Robolectric.buildActivity(AttendanceActivity2.class).setup().get();
        idle();
        at(30.5928, 114.3055);
        AttendanceFragment outside = (AttendanceFragment) activity.getSupportFragmentManager().findFragmentByTag("outside");
        MeTab.press(outside.getView().findViewById(R.id.check_in_btn));
        idle();
        // Two seconds of looper time let the delayed work after the press run before the records
        // are read.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);

        List<WwAttendance.CheckinData> records = ShadowAttendanceService.records();
        assertEquals(1, records.size());
        // 30.5928 × 1,000,000 = 30,592,800: the record keeps the latitude in millionths of a
        // degree.
        assertEquals(30592800, records.get(0).location.latitude);
    }

    /** With the device's location off, the screen says that locating failed; once it is on, a tap on that line locates again. */
    @Test
    public void withLocationOffLocatingFailsAndATapLocatesAgain() {
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // Every provider is disabled before the screen is built, so the first locate the screen
        // starts has no source and the title shows the failure text.
        for (String provider : manager.getAllProviders()) {
            shadowOf(manager).setProviderEnabled(provider, false);
        }
        AttendanceActivity2 activity = Robolectric.buildActivity(AttendanceActivity2.class).setup().get();
        idle();
        AttendanceFragment outside = (AttendanceFragment) activity.getSupportFragmentManager().findFragmentByTag("outside");
        TextView title = outside.getView().findViewById(R.id.address_title);
        assertEquals(activity.getString(R.string.attendance_locate_failure), title.getText().toString());

        // Location comes back on before the tap, so the locate that the tap starts can succeed
        // with the readings that follow.
        locationOn();
        MeTab.press(title);
        at(30.5928, 114.3055);
        MeTab.press(outside.getView().findViewById(R.id.check_in_btn));
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // Exactly one record shows that the check-in used the fix found after the tap.
        assertEquals(1, ShadowAttendanceService.records().size());
    }

    /** Work check-in is on, at one place with a 300 m radius. */
    private static WwAttendance.ManageInfo workAt(double latitude, double longitude) {
        // Builds rules with check-in and work check-in on, hands them to ShadowAttendanceService,
        // and returns the same object so callers can set more fields before the screen opens.
        WwAttendance.ManageInfo rules = new WwAttendance.ManageInfo();
        rules.openCheckin = true;
        rules.workCheckin = true;
        WwAttendance.LocationInfo place = new WwAttendance.LocationInfo();
        // Degrees become millionths with rounding, for example 30.5928 → 30592800, in the same
        // unit the records use.
        place.latitude = Math.round(latitude * 1000000);
        place.longitude = Math.round(longitude * 1000000);
        // The javadoc gives these 300 as the radius around the place, in metres.
        place.accuracy = 300;
        rules.locInfos = new WwAttendance.LocationInfo[] { place };
        // This has to happen before the screen is built so that the rules the screen loads include
        // this place.
        ShadowAttendanceService.setRules(rules);
        return rules;
    }

    @Test
    public void aWorkCheckInAwayFromThePlaceAsksFirstIsKeptAsALocationExceptionAndTakesAReason() {
        // The place is the one at() reports in the other tests; here the device is then put
        // elsewhere.
        workAt(30.5928, 114.3055);
        // forceWork makes the screen open on its work tab, so the "work" fragment is the one in
        // use.
        Intent intent = AttendanceActivity2.createIntent(RuntimeEnvironment.getApplication(), forceWork());
        AttendanceActivity2 activity = Robolectric.buildActivity(AttendanceActivity2.class, intent).setup().get();
        idle();
        // 30.6500, 114.4000 lies about 0.057° north and 0.095° east of the place, which is several
        // kilometres away and far beyond 300 m.
        at(30.6500, 114.4000);
        AttendanceFragment work = (AttendanceFragment) activity.getSupportFragmentManager().findFragmentByTag("work");
        MeTab.press(work.getView().findViewById(R.id.check_in_btn));
        // Readings are fed again after the press, so any fix taken after it still lands on the
        // same distant spot.
        at(30.6500, 114.4000);

        Dialog outOfRegion = ShadowDialog.getLatestDialog();
        assertTrue(outOfRegion instanceof ExceptionDialog);
        // No record is kept while the out-of-region dialog waits for an answer.
        assertTrue(ShadowAttendanceService.records().isEmpty());

        // Confirming with button2 lets the check-in go ahead; the two seconds of looper time that
        // follow let it reach the service.
        MeTab.press(outOfRegion.findViewById(R.id.button2));
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        List<WwAttendance.CheckinData> records = ShadowAttendanceService.records();
        assertEquals(1, records.size());
        assertEquals(1, records.get(0).checkinType);
        assertEquals(2, records.get(0).exceptionType);

        // the reason for the exception is reported on the check-in
        MeTab.press(work.getView().findViewById(R.id.animation_end_report_reason));
        Intent reason = shadowOf(activity).getNextStartedActivity();
        AttendanceModifyActivity modify = Robolectric.buildActivity(AttendanceModifyActivity.class, reason).setup().get();
        ((TextView) modify.findViewById(R.id.et_check_in_note)).setText("Visiting a client");
        // The top bar's button 32 is what saves the note and finishes the screen, as the two
        // assertions below bear out.
        MeTab.press(((TopBarView) modify.findViewById(R.id.top_bar_view)).getButton(32));
        idle();
        // notes are bytes; new String decodes them with the platform charset, which round-trips
        // this ASCII text.
        assertEquals("Visiting a client", new String(ShadowAttendanceService.records().get(0).notes));
        assertTrue(modify.isFinishing());
    }

    /**
     * Writes a small real JPEG to the file; try-with-resources closes the stream, so the bytes are
     * on disk before the file is used.
     */
    private static void picture(File file) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A 40×30 bitmap at JPEG quality 90 gives a small but non-empty file, which is all the
            // length checks need.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    /** Outside, the note and a picture picked from the album go with the check-in. */
    @Test
    public void anOutsideCheckInCarriesTheNoteAndThePickedPicture() throws Exception {
        AttendanceActivity2 activity = Robolectric.buildActivity(AttendanceActivity2.class).setup().get();
        idle();
        at(30.5928, 114.3055);
        AttendanceFragment outside = (AttendanceFragment) activity.getSupportFragmentManager().findFragmentByTag("outside");
        // The note button starts the note screen; its intent is kept in note so the result can be
        // routed back to the check-in screen later.
        MeTab.press(outside.getView().findViewById(R.id.add_comment_btn));
        Intent note = shadowOf(activity).getNextStartedActivity();
        AttendanceModifyActivity modify = Robolectric.buildActivity(AttendanceModifyActivity.class, note).setup().get();
        ((TextView) modify.findViewById(R.id.et_check_in_note)).setText("At the customer's");
        MeTab.press(modify.findViewById(R.id.btn_add_image));
        Intent album = shadowOf(modify).getNextStartedActivity();
        File picked = new File(RuntimeEnvironment.getApplication().getFilesDir(), "shop.jpg");
        picture(picked);
        ArrayList<MediaSendData> chosen = new ArrayList<>();
        chosen.add(new MediaSendData(1, picked.getPath(), picked.getPath()));
        // The album's answer is fed to the note screen under the key it reads, carrying the single
        // picked file.
        shadowOf(modify).receiveResult(album, Activity.RESULT_OK, new Intent().putExtra("album_extra_key_extra_data", chosen));
        MeTab.press(((TopBarView) modify.findViewById(R.id.top_bar_view)).getButton(32));
        // The note screen's result is handed back by hand because these screens were built
        // separately and are not linked by a task. Without this step the check-in would carry
        // neither the note nor the picture.
        shadowOf(activity).receiveResult(note, shadowOf(modify).getResultCode(), shadowOf(modify).getResultIntent());
        MeTab.press(outside.getView().findViewById(R.id.check_in_btn));
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);

        WwAttendance.CheckinData kept = ShadowAttendanceService.records().get(0);
        assertEquals("At the customer's", new String(kept.notes));
        // The picture travels as a path in imageurl, and that path has to name a file that is
        // really there.
        assertTrue(new File(new String(kept.celllist[0].imageurl)).length() > 0);
    }

    /** A picture of the note, deleted in the viewer that the back key then leaves, is gone from the note. */
    @Test
    public void aPictureDeletedInTheViewerStaysDeletedAfterTheBackKey() throws Exception {
        AttendanceActivity2 activity = Robolectric.buildActivity(AttendanceActivity2.class).setup().get();
        idle();
        AttendanceFragment outside = (AttendanceFragment) activity.getSupportFragmentManager().findFragmentByTag("outside");
        MeTab.press(outside.getView().findViewById(R.id.add_comment_btn));
        AttendanceModifyActivity modify = Robolectric.buildActivity(AttendanceModifyActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        MeTab.press(modify.findViewById(R.id.btn_add_image));
        Intent album = shadowOf(modify).getNextStartedActivity();
        ArrayList<MediaSendData> chosen = new ArrayList<>();
        // Two pictures are picked, so the note screen fills image0 and image1.
        for (String name : new String[] { "shop.jpg", "door.jpg" }) {
            File picked = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
            picture(picked);
            chosen.add(new MediaSendData(1, picked.getPath(), picked.getPath()));
        }
        shadowOf(modify).receiveResult(album, Activity.RESULT_OK, new Intent().putExtra("album_extra_key_extra_data", chosen));
        // Tapping the first thumbnail opens the viewer; its intent is kept so the viewer's result
        // can be routed back.
        MeTab.press(modify.findViewById(R.id.image0));
        Intent look = shadowOf(modify).getNextStartedActivity();
        AttendanceImageLookActivity viewer = Robolectric.buildActivity(AttendanceImageLookActivity.class, look).setup().get();
        // The javadoc says this is where the shown picture is deleted; the back key below then
        // leaves the viewer.
        MeTab.press(((TopBarView) viewer.findViewById(R.id.top_bar_view)).getButton(8));
        // Leaving by the back key has to return the deletion as the viewer's result, and that
        // result is passed on to the note screen next.
        viewer.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(modify).receiveResult(look, shadowOf(viewer).getResultCode(), shadowOf(viewer).getResultIntent());
        // One of the two pictures remains: image0 still shows it and image1 is hidden. Had the
        // deletion been lost on back, image1 would still be visible.
        assertEquals(View.VISIBLE, modify.findViewById(R.id.image0).getVisibility());
        assertEquals(View.GONE, modify.findViewById(R.id.image1).getVisibility());
    }

    @Test
    public void aPhotoCheckInKeepsThePictureWhichTheReportShowsAndOpens() throws Exception {
        WwAttendance.ManageInfo rules = workAt(30.5928, 114.3055);
        // needPhoto makes the check-in go through the camera before anything is kept.
        rules.needPhoto = true;
        rules.noteCanUseLocalPic = false; // the camera only
        // Storage is set mounted before the screen is built, so its checks see it mounted when the
        // camera is offered.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Intent intent = AttendanceActivity2.createIntent(RuntimeEnvironment.getApplication(), forceWork());
        AttendanceActivity2 activity = Robolectric.buildActivity(AttendanceActivity2.class, intent).setup().get();
        idle();
        at(30.5928, 114.3055);
        AttendanceFragment work = (AttendanceFragment) activity.getSupportFragmentManager().findFragmentByTag("work");
        MeTab.press(work.getView().findViewById(R.id.check_in_btn));
        // Readings follow the press so that the check-in, which now waits on a photo, still has a
        // fix at the place.
        at(30.5928, 114.3055);

        // the statement about photos comes first, then the camera
        MeTab.press(ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_postive_btn));
        idle();
        Intent camera = shadowOf(activity).getNextStartedActivity();
        // Other activities may be started before the camera, so the loop skips them until it
        // reaches the image-capture intent.
        while (!MediaStore.ACTION_IMAGE_CAPTURE.equals(camera.getAction())) {
            camera = shadowOf(activity).getNextStartedActivity();
        }
        // This plays the camera: a JPEG is written to the path the app named in EXTRA_OUTPUT, and
        // RESULT_OK returns with null data because the picture is in that file.
        picture(new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);

        List<WwAttendance.CheckinData> records = ShadowAttendanceService.records();
        assertEquals(1, records.size());
        String kept = new String(records.get(0).celllist[0].imageurl);
        // The kept path has to point at the written photo, so a record made without the file would
        // fail here.
        assertTrue(new File(kept).length() > 0);

        // the record's detail: its note opens the report, which shows the picture
        AttendanceRecordDetailActivity.RecordData data = new AttendanceRecordDetailActivity.RecordData();
        // The detail screen is built straight from the kept record rather than reached through the
        // records list.
        data.checkinData = records.get(0);
        AttendanceRecordDetailActivity detail = Robolectric.buildActivity(AttendanceRecordDetailActivity.class,
                AttendanceRecordDetailActivity.createIntent(activity, data)).setup().get();
        MeTab.press(detail.findViewById(R.id.tv_checkin_note_value));
        Intent report = shadowOf(detail).getNextStartedActivity();
        AttendanceModifyActivity modify = Robolectric.buildActivity(AttendanceModifyActivity.class, report).setup().get();
        View picture = modify.findViewById(R.id.image0);
        assertEquals(View.VISIBLE, picture.getVisibility());
        MeTab.press(picture);
        Intent look = shadowOf(modify).getNextStartedActivity();
        assertEquals(AttendanceImageLookActivity.class.getName(), look.getComponent().getClassName());
        AttendanceImageLookActivity viewer = Robolectric.buildActivity(AttendanceImageLookActivity.class, look).setup().get();
        // "1/1" shows that the report carries exactly the one photo.
        assertEquals("1/1", ((TextView) viewer.findViewById(R.id.page_display)).getText().toString());
        // the photo taken to check in stays with it: it can't be deleted
        assertFalse(((TopBarView) viewer.findViewById(R.id.top_bar_view)).getButton(8).isEnabled());
    }

    /** A check-in of the signed-in user, type and seconds before now, at the place. */
    private static void checkedIn(int type, int secondsAgo) {
        // Creates a check-in directly through the service, bypassing the screen, and drains the
        // looper so it is listed before a screen opens.
        WwAttendance.CheckinData earlier = new WwAttendance.CheckinData();
        earlier.checkinType = type;
        // The time is in seconds since the epoch. With secondsAgo 60 it is one minute before now,
        // and atMidday keeps that minute on today's local date.
        earlier.checkinTime = (int) (System.currentTimeMillis() / 1000) - secondsAgo;
        AttendanceService.getService().CreateAttendace(earlier, null, null);
        idle();
    }

    /** The work tab's fragment, once the place has been found. */
    private static AttendanceFragment workTab() {
        // The same as the other work-tab setups: forced onto the work tab and given a steady fix
        // at the place, so the tab's buttons reflect where the device is.
        Intent intent = AttendanceActivity2.createIntent(RuntimeEnvironment.getApplication(), forceWork());
        AttendanceActivity2 activity = Robolectric.buildActivity(AttendanceActivity2.class, intent).setup().get();
        idle();
        at(30.5928, 114.3055);
        return (AttendanceFragment) activity.getSupportFragmentManager().findFragmentByTag("work");
    }

    /** On a day off the work tab offers overtime; after the morning's, the next one is off duty. */
    @Test
    public void theSecondOvertimeCheckInOfADayOffIsKeptAsOffDuty() {
        WwAttendance.ManageInfo rules = workAt(30.5928, 114.3055);
        // Allowing check-in off workdays is what makes the work tab offer overtime on a day it
        // would otherwise have nothing to offer.
        rules.allowCheckinOffworkday = true;
        // The zone has to be set before checkedIn so that the check-in one minute old and the
        // screen's "today" share a date, whatever hour the test runs.
        atMidday();
        checkedIn(8, 60);
        AttendanceFragment work = workTab();
        View overtime = work.getView().findViewById(R.id.overtime_check_in);
        assertEquals(View.VISIBLE, overtime.getVisibility());
        MeTab.press(overtime);

        // The overtime screen is started from the fragment's activity, so its intent is read from
        // there.
        Intent opened = shadowOf(work.getActivity()).getNextStartedActivity();
        AttendanceOvertimeActivity screen = Robolectric.buildActivity(AttendanceOvertimeActivity.class, opened).setup().get();
        idle();
        // The overtime screen locates on its own, so it is given a fix before its button is
        // pressed and again afterwards.
        at(30.5928, 114.3055);
        MeTab.press(screen.findViewById(R.id.check_in_btn));
        at(30.5928, 114.3055);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);

        List<WwAttendance.CheckinData> records = ShadowAttendanceService.records();
        // The earlier check-in stays first and the overtime one is appended second; the type
        // asserted is the one this second check-in gets.
        assertEquals(2, records.size());
        assertEquals(9, records.get(1).checkinType);
        assertTrue(screen.isFinishing());
    }

    /** Once on and off duty are done, the off-duty check-in can be moved to now, where one is. */
    @Test
    public void theDaysOffDutyCheckInIsUpdatedToNowAndHere() {
        // Marking today a work day is what lets the tab offer the update once both check-ins
        // exist.
        workAt(30.5928, 114.3055).isWorkCheckinToday = true;
        atMidday();
        // Two check-ins, 120 s and 60 s old, in that order, occupy the day's two slots.
        checkedIn(1, 120);
        checkedIn(2, 60);
        AttendanceFragment work = workTab();
        View update = work.getView().findViewById(R.id.update_check_in_time);
        assertEquals(View.VISIBLE, update.getVisibility());
        MeTab.press(update);

        Intent opened = shadowOf(work.getActivity()).getNextStartedActivity();
        // The new place is reported before the update screen is built, so the screen's first
        // locate already finds it.
        at(30.5940, 114.3060);
        AttendanceUpdateActivity screen = Robolectric.buildActivity(AttendanceUpdateActivity.class, opened).setup().get();
        idle();
        MeTab.press(screen.findViewById(R.id.check_in_btn));
        at(30.5940, 114.3060);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);

        List<WwAttendance.CheckinData> records = ShadowAttendanceService.records();
        // There are still two records, so the update replaced the second check-in instead of
        // adding a third.
        assertEquals(2, records.size());
        assertEquals(2, records.get(1).checkinType);
        // 30.5940 × 1,000,000 = 30,594,000 shows that the updated record took the new fix.
        assertEquals(30594000, records.get(1).location.latitude);
        // The first check-in is 120 s old and the updated one is stamped about now, so the gap is
        // about 120 s. That clears the 100 s required with room left for the time the test itself
        // takes.
        assertTrue(records.get(1).checkinTime > records.get(0).checkinTime + 100);
        assertTrue(screen.isFinishing());
    }

    private static AttendanceActivity2.LaunchOptions forceWork() {
        // forceSelectDutyCheck is the option the tests use to land on the work tab instead of the
        // outside tab.
        AttendanceActivity2.LaunchOptions options = new AttendanceActivity2.LaunchOptions();
        options.forceSelectDutyCheck = true;
        return options;
    }

    /** A new enterprise's check-in screen, opened from the workbench, offers its demo: it opens the check-in app's conversation. */
    @Test
    public void theDemoBannerOpensTheCheckInConversation() {
        // the deployment's domains, as the login's entry screen fetched them
        unnamed.LocalLoginEngine.setDomainWithCallback("gov.wuhan.local", 443, "", 0, (server, local, error, info) -> { });
        // The main looper is drained so that everything the domain call posted has run before the
        // workbench opens.
        idle();
        com.tencent.wework.launch.WwMainActivity main = com.tencent.wework.setting.controller.EnterpriseAppFragmentTest.workbench();
        // The check-in app is opened by its title from the workbench, and the returned intent is
        // the one the workbench started.
        Intent opened = com.tencent.wework.setting.controller.EnterpriseAppFragmentTest.open(main, main.getString(R.string.attendance_checkin_general));
        AttendanceActivity2 screen = Robolectric.buildActivity(AttendanceActivity2.class, opened).setup().get();
        idle();
        // The demo banner sits on the outside tab, which is the one shown when the screen opens
        // from the workbench.
        MeTab.press(screen.getSupportFragmentManager().findFragmentByTag("outside").getView().findViewById(R.id.guide_tips));
        Intent chat = MeTab.next();
        assertEquals(com.tencent.wework.msg.controller.MessageListActivity.class.getName(), chat.getComponent().getClassName());
        Activity conversation = Robolectric.buildActivity(com.tencent.wework.msg.controller.MessageListActivity.class, chat).setup().get();
        idle();
        // The conversation's text has to begin with the check-in app's name, which shows that the
        // banner opened the right conversation.
        assertTrue(MeTab.texts(conversation.getWindow().getDecorView()).startsWith("Check-in\n"));
    }

    /** The colleagues picked to hear of each check-in outside are the server's: the screen, opened again, names them. */
    @Test
    public void theColleaguesToNotifyAreKeptForTheNextCheckIn() {
        unnamed.LocalLoginEngine.setDomainWithCallback("gov.wuhan.local", 443, "", 0, (server, local, error, info) -> { });
        com.tencent.wework.foundation.standin.NativeCore core = com.tencent.wework.foundation.standin.NativeCore.get();
        // One colleague is added to the root department so the picker has someone to choose.
        core.addUser("Han Meimei", "13900000003", core.rootDepartment());
        com.tencent.wework.launch.WwMainActivity main = com.tencent.wework.setting.controller.EnterpriseAppFragmentTest.workbench();
        Intent opened = com.tencent.wework.setting.controller.EnterpriseAppFragmentTest.open(main, main.getString(R.string.attendance_checkin_general));
        AttendanceActivity2 screen = Robolectric.buildActivity(AttendanceActivity2.class, opened).setup().get();
        idle();
        MeTab.press(screen.getSupportFragmentManager().findFragmentByTag("outside").getView().findViewById(R.id.add_auto_notify_people_btn));
        // The picker is started for a result, so its answer has to be passed back to this screen
        // with receiveResult.
        Intent select = shadowOf(screen).getNextStartedActivityForResult().intent;
        Activity picker = Robolectric.buildActivity(com.tencent.wework.contact.controller.CommonSelectActivity.class, select).setup().get();
        idle();
        // The first tap uses that id and the second the colleague's name; both go through the
        // picker helper before OK is pressed.
        com.tencent.wework.contact.controller.CommonSelectActivityTest.tap(picker, -200002L);
        com.tencent.wework.contact.controller.CommonSelectActivityTest.tap(picker, "Han Meimei");
        MeTab.press(picker.findViewById(R.id.select_btn_ok));
        shadowOf(screen).receiveResult(select, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idle();

        // A second screen is built from the same intent. It has to read the choice back from where
        // it was saved, not from the first screen's fields.
        AttendanceActivity2 again = Robolectric.buildActivity(AttendanceActivity2.class, opened).setup().get();
        idle();
        View named = again.getSupportFragmentManager().findFragmentByTag("outside").getView().findViewById(R.id.selected_people);
        assertTrue(MeTab.seen(named));
        // The selected-people line is filled from the app's notify template with the chosen name
        // in it.
        assertEquals(again.getString(R.string.attendance_auto_notify_template, "Han Meimei"), ((TextView) named).getText().toString());
    }
}
