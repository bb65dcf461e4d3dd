package com.tencent.wework.calendar.controller;

import com.tencent.wework.calendar.sqlite.WWCalendarSQLiteHelper;
import com.tencent.wework.foundation.standin.ShadowWeworkApplication;
import com.tencent.wework.foundation.standin.SignedIn;

import org.robolectric.util.ReflectionHelpers;

import unnamed.CalendarInfoCache;

/**
 * Test helper: a fresh native stand-in and a fresh local calendar store (the process-wide cache
 * would otherwise keep the previous test's database), then the login.
 */
final class CalendarSignedIn {

    private CalendarSignedIn() {
    }

    static void logIn() {
        ShadowWeworkApplication.reset();
        ReflectionHelpers.setStaticField(CalendarInfoCache.class, "instance",
                ReflectionHelpers.callConstructor(CalendarInfoCache.class,
                        ReflectionHelpers.ClassParameter.from(WWCalendarSQLiteHelper.class, new WWCalendarSQLiteHelper())));
        SignedIn.logIn();
    }

    static void logOut() {
        ShadowWeworkApplication.reset();
    }
}
