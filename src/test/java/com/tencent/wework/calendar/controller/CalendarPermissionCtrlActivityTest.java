/*
 * Drives the calendar permission screen and its member list under Robolectric, with
 * CalendarSignedIn signing in before each test and out after it. Each test builds an activity from
 * an intent and idles the main looper after interactions so posted work runs before anything is
 * checked. The checks read view visibility, the next started activity, the open flag in
 * ShadowCalendarService's store, or the remark string in CalendarInfoCache. That remark holds the
 * chosen colleagues' ids as comma-separated decimal text. The add helper plays the selector round
 * trip: it presses the top bar button, keeps the picker intent, looks up the User, and returns it
 * as an OK result.
 */
package com.tencent.wework.calendar.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.standin.NativeCore;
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
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;

import unnamed.CalendarInfoCache;
import unnamed.UserManager;

/** Who may see the user's calendar: all colleagues, or the ones chosen. */
@RunWith(RobolectricTestRunner.class)
public class CalendarPermissionCtrlActivityTest {

    @Before
    public void logIn() {
        // Each test gets a fresh signed-in session, and the paired logOut after it clears the
        // session so no state carries over to the next test.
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
        // Idling runs the work the activity posted during setup, so the presses below act on a
        // settled screen.
        shadowOf(Looper.getMainLooper()).idle();

        // Choosing the chosen-colleagues option clears the open flag in the store and reveals the
        // row that leads to the member list.
        MeTab.press(activity.mPermissionToSomeView);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ShadowCalendarService.store().isOpen());
        assertEquals(View.VISIBLE, activity.mPermissionToSomeChooseView.getVisibility());

        // Robolectric records started activities instead of launching them, so the test reads the
        // recorded intent's class.
        MeTab.press(activity.mPermissionToSomeChooseView);
        assertEquals(CalendarPermissionMemberActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Switching back to all colleagues sets the same flag again and hides the choose row, so
        // the two options toggle one flag.
        MeTab.press(activity.mPermissionToAllView);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowCalendarService.store().isOpen());
        assertEquals(View.GONE, activity.mPermissionToSomeChooseView.getVisibility());
    }

    @Test
    public void aChosenColleagueIsListedThenRemoved() {
        // addUser returns the new colleague's id, which is used both to pick the colleague and to
        // compare against the remark.
        long han = NativeCore.get().addUser("Han Meimei", "13800000001", NativeCore.get().addDepartment("Sales", 0));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CalendarPermissionMemberActivity.class);
        CalendarPermissionMemberActivity members = Robolectric.buildActivity(CalendarPermissionMemberActivity.class, intent)
                .setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // With no colleague chosen yet, the empty view shows.
        assertEquals(View.VISIBLE, members.mEmptyView.getVisibility());

        add(members, han);

        // A single choice leaves the remark as just that id in decimal; for example, id 42 gives
        // "42".
        assertEquals(String.valueOf(han), CalendarInfoCache.getInstance().getCalendarRemark());
        assertEquals("Han Meimei", ((TextView) members.mRecyclerView.getChildAt(0)).getText().toString());

        // The long press opens a dialog, and the remove entry is found by its text anywhere in the
        // dialog's decor view.
        MeTab.longPress(members.mRecyclerView.getChildAt(0));
        ArrayList<View> remove = new ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(remove,
                members.getString(R.string.common_remove), View.FIND_VIEWS_WITH_TEXT);
        // The match is the text view itself, so the press goes to its parent.
        MeTab.press(((View) remove.get(0).getParent()));
        shadowOf(Looper.getMainLooper()).idle();
        // After removal the remark is the empty string and the empty view returns.
        assertEquals("", CalendarInfoCache.getInstance().getCalendarRemark());
        assertEquals(View.VISIBLE, members.mEmptyView.getVisibility());
    }

    /** The top bar's add button, and the colleague picked in the selector it opens. */
    private static void add(CalendarPermissionMemberActivity members, long colleague) {
        // The picker intent is kept so that the result below can be delivered against the same
        // request.
        MeTab.press(((TopBarView) members.findViewById(R.id.top_bar_view)).getButton(8));
        Intent picker = shadowOf(members).getNextStartedActivity();
        final User[] picked = new User[1];
        // The lookup answers through a callback, and the one-element array lets the lambda hand
        // the User out, since captured locals must be effectively final.
        UserManager.getUsersByIdWithScene(new long[] {colleague}, 4, 0L, (code, users) -> picked[0] = users[0]);
        // Idling lets the lookup callback run before picked[0] is read.
        shadowOf(Looper.getMainLooper()).idle();
        // receiveResult routes an OK result for the kept picker intent to the activity, carrying
        // one ContactItem under extra_key_select_result.
        shadowOf(members).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putExtra("extra_key_select_result", new Parcelable[] {new ContactItem(1, picked[0], false)}));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A colleague whose id is inside one already chosen is still added beside it. */
    @Test
    public void aColleagueWhoseIdIsInsideAChosenOneIsAdded() {
        long han = NativeCore.get().addUser("Han Meimei", "13800000001", NativeCore.get().addDepartment("Sales", 0));
        // The chosen id's decimal text contains han's: for han = 7, chosen is 71, whose text "71"
        // contains "7".
        long chosen = han * 10 + 1;
        // The list is seeded with the one id before the screen opens, and the callback ignores its
        // result.
        CalendarInfoCache.getInstance().setCalendarOpen2(false, new long[] {chosen}, (code, arg1, arg2, data) -> { });
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CalendarPermissionMemberActivity.class);
        CalendarPermissionMemberActivity members = Robolectric.buildActivity(CalendarPermissionMemberActivity.class, intent)
                .setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        add(members, han);
        // The new id comes first and the seeded one after it, so with han = 7 the remark reads
        // "7,71".
        assertEquals(Arrays.asList(String.valueOf(han), String.valueOf(chosen)),
                Arrays.asList(CalendarInfoCache.getInstance().getCalendarRemark().split(",")));
    }
}
