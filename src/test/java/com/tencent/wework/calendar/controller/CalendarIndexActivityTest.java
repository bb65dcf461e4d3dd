package com.tencent.wework.calendar.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.wework.foundation.model.pb.CalendarProtocol;
import com.tencent.wework.foundation.standin.ShadowCalendarService;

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

    private static void texts(View view, List<String> out) {
        if (view instanceof TextView && view.isShown()) {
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
        assertTrue(shown.toString(), shown.contains("Budget review"));
        assertTrue(!shown.contains("Someone else's"));

        activity.mAddCalendarTv.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CalendarEditActivity.class.getName(), next.getComponent().getClassName());
    }
}
