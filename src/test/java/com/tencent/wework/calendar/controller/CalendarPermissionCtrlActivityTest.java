package com.tencent.wework.calendar.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.tencent.wework.foundation.standin.ShadowCalendarService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Who may see the user's calendar: all colleagues, or the ones chosen. */
@RunWith(RobolectricTestRunner.class)
public class CalendarPermissionCtrlActivityTest {

    @Before
    public void logIn() {
        CalendarSignedIn.logIn();
    }

    @After
    public void logOut() {
        CalendarSignedIn.logOut();
    }

    @Test
    public void openToChosenColleaguesThenToAll() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CalendarPermissionCtrlActivity.class);
        CalendarPermissionCtrlActivity activity = Robolectric.buildActivity(CalendarPermissionCtrlActivity.class, intent)
                .setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        activity.mPermissionToSomeView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ShadowCalendarService.store().isOpen());
        assertEquals(View.VISIBLE, activity.mPermissionToSomeChooseView.getVisibility());

        activity.mPermissionToSomeChooseView.performClick();
        assertEquals(CalendarPermissionMemberActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        activity.mPermissionToAllView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowCalendarService.store().isOpen());
        assertEquals(View.GONE, activity.mPermissionToSomeChooseView.getVisibility());
    }
}
