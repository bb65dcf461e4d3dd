/*
 * Checks the month view against events held in the shadow calendar service's store. The screen
 * must list the signed-in user's events for today and leave out other people's, and its add button
 * must lead to the edit screen. A followed colleague's events must show only while her calendar
 * stays checked on the colleagues screen. Screens are built from the intents the previous screen
 * started, results are fed back with receiveResult, and the shown text is gathered by walking view
 * trees with texts.
 */
package com.tencent.wework.calendar.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.CalendarProtocol;
import com.tencent.wework.foundation.standin.NativeCore;
import com.tencent.wework.foundation.standin.ShadowCalendarService;
import com.tencent.wework.setting.InCorp;
import com.tencent.wework.setting.MeTab;
import com.tencent.wework.setting.Workbench;
import com.zhengwu.wuhan.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import unnamed.AccountManager;
import unnamed.UserManager;

/** The calendar's month view: the events the server holds for the user show under their day. */
@RunWith(RobolectricTestRunner.class)
public class CalendarIndexActivityTest {

    @Before
    public void logIn() {
        CalendarSignedIn.logIn();
    }

    @After
    public void logOut() {
        CalendarSignedIn.logOut();
    }

    /**
     * Appends, in depth-first tree order, the text of each TextView that MeTab.seen accepts,
     * descending into every child of each ViewGroup.
     */
    private static void texts(View view, List<String> out) {
        if (view instanceof TextView && MeTab.seen(view)) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    @Test
    public void theMonthShowsTodaysEventsFromTheServer() {
        // Event times are whole seconds held as int; both events start now and last 600 seconds,
        // so both fall on today.
        int now = (int) (System.currentTimeMillis() / 1000);
        CalendarProtocol.CalendarInfo mine = new CalendarProtocol.CalendarInfo();
        mine.topic = "Budget review";
        mine.creator = AccountManager.getVid();
        mine.participant = new long[] {AccountManager.getVid()};
        mine.startTime = now;
        mine.endTime = now + 600;
        ShadowCalendarService.store().addCalendar(mine);
        CalendarProtocol.CalendarInfo others = new CalendarProtocol.CalendarInfo();
        others.topic = "Someone else's";
        // Offsetting the signed-in user's id by 1000 gives a creator and participant other than
        // that user, so this event must stay off the month view.
        others.creator = AccountManager.getVid() + 1000;
        others.participant = new long[] {AccountManager.getVid() + 1000};
        others.startTime = now;
        others.endTime = now + 600;
        ShadowCalendarService.store().addCalendar(others);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CalendarIndexActivity.class);
        CalendarIndexActivity activity = Robolectric.buildActivity(CalendarIndexActivity.class, intent)
                .create().start().postCreate(null).visible().get();
        shadowOf(Looper.getMainLooper()).idle();

        List<String> shown = new ArrayList<>();
        texts(activity.getWindow().getDecorView(), shown);
        // The collected list is the failure message, so a miss prints everything that was found.
        assertTrue(shown.toString(), shown.contains("Budget review"));
        assertTrue(!shown.contains("Someone else's"));

        MeTab.press(activity.mAddCalendarTv);
        shadowOf(Looper.getMainLooper()).idle();
        // The add button's started intent is only recorded, so its target class is checked rather
        // than a running screen.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CalendarEditActivity.class.getName(), next.getComponent().getClassName());
    }

    /** The colleagues' calendars screen, opened from the calendar's top bar. */
    private static CalendarMemberActivity colleagues(CalendarIndexActivity index) {
        // Presses the index top bar's button, builds the colleagues screen from the intent that
        // press started, and idles so its initial load has run.
        MeTab.press(((TopBarView) index.findViewById(R.id.top_bar_view)).getButton(8));
        CalendarMemberActivity members = Robolectric.buildActivity(CalendarMemberActivity.class,
                shadowOf(index).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return members;
    }

    /** A followed colleague's event shows in the calendar opened from the workbench, until her calendar is unchecked. */
    @Test
    public void aFollowedColleaguesEventShowsUntilHerCalendarIsUnchecked() {
        InCorp.logIn();
        // The new user's id becomes the event's creator and sole participant.
        long han = NativeCore.get().addUser("Han Meimei", "13800000001", NativeCore.get().rootDepartment());
        int now = (int) (System.currentTimeMillis() / 1000);
        CalendarProtocol.CalendarInfo hers = new CalendarProtocol.CalendarInfo();
        hers.topic = "Her offsite";
        hers.creator = han;
        hers.participant = new long[] {han};
        hers.startTime = now;
        hers.endTime = now + 600;
        ShadowCalendarService.store().addCalendar(hers);
        CalendarIndexActivity index = Robolectric.buildActivity(CalendarIndexActivity.class,
                Workbench.open(R.string.calendar_schedule_assistant)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        CalendarMemberActivity members = colleagues(index);
        // The only row is the actions row; its first item adds colleagues.
        MeTab.press(((ViewGroup) members.mRecyclerView.getChildAt(0)).getChildAt(0));
        Intent picker = shadowOf(members).getNextStartedActivity();
        // The lambda can only write through an effectively final holder, so a one-element array
        // receives the looked-up User, and the looper is idled before it is read.
        final User[] picked = new User[1];
        UserManager.getUsersByIdWithScene(new long[] {han}, 4, 0L, (code, users) -> picked[0] = users[0]);
        shadowOf(Looper.getMainLooper()).idle();
        // Returns one picked colleague as if the contact picker succeeded: a Parcelable array
        // holding one ContactItem under extra_key_select_result.
        shadowOf(members).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putExtra("extra_key_select_result", new Parcelable[] {new ContactItem(1, picked[0], false)}));
        shadowOf(Looper.getMainLooper()).idle();
        List<String> shown = new ArrayList<>();
        texts(members.mRecyclerView, shown);
        assertTrue(shown.toString(), shown.contains("Han Meimei"));
        // Finishing the colleagues screen and idling comes before the index screen's text is
        // collected again.
        members.finish();
        shadowOf(Looper.getMainLooper()).idle();
        shown.clear();
        texts(index.getWindow().getDecorView(), shown);
        assertTrue(shown.toString(), shown.contains("Her offsite"));

        members = colleagues(index);
        // After the colleague is added, the first row's second child is taken as her calendar's
        // switch, which must start checked; pressing it unchecks her calendar.
        CompoundButton hersShown = (CompoundButton) ((ViewGroup) members.mRecyclerView.getChildAt(0)).getChildAt(1);
        assertTrue(hersShown.isChecked());
        MeTab.press(hersShown);
        members.finish();
        shadowOf(Looper.getMainLooper()).idle();
        shown.clear();
        texts(index.getWindow().getDecorView(), shown);
        assertTrue(shown.toString(), !shown.contains("Her offsite"));
    }
}
