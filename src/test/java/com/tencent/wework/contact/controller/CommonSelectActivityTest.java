/*
 * Checks that the multi-select selector hands the colleagues picked in it back to its caller. The
 * list helper finds the contact list of the topmost fragment page. tap picks a row of that list by
 * id or by shown name. The test then presses OK and reads the picked items from the activity's
 * result intent.
 */
package com.tencent.wework.contact.controller;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.ListView;

import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.foundation.standin.NativeCore;
import com.tencent.wework.foundation.standin.SignedIn;
import com.tencent.wework.setting.MeTab;
import com.zhengwu.wuhan.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The common selector: colleagues picked from the department tree come back to the caller. */
@RunWith(RobolectricTestRunner.class)
public class CommonSelectActivityTest {

    /**
     * Runs before each test, so the selector always opens for a signed-in user.
     */
    @Before
    public void setUp() {
        SignedIn.logIn();
    }

    /** The list of the selector page on top. */
    private static ListView list(Activity activity) {
        // Fragments are scanned from the last added back to the first, so the page opened most
        // recently wins; one whose view is not created yet or lacks contact_list is skipped.
        List<Fragment> fragments = ((FragmentActivity) activity).getSupportFragmentManager().getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            if (fragments.get(i).getView() != null && fragments.get(i).getView().findViewById(R.id.contact_list) != null) {
                return (ListView) fragments.get(i).getView().findViewById(R.id.contact_list);
            }
        }
        throw new AssertionError("no list");
    }

    /** Taps the row with the given id (a Long) or shown name (a String). */
    public static void tap(Activity activity, Object row) {
        // The match depends on row's type: a Long can equal only getItemId's boxed value and a
        // String only the shown text, so tap(a, -200002L) never matches by name and tap(a, "Han
        // Meimei") never by id. The first match is tapped; no match throws AssertionError.
        ListView list = list(activity);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof ContactItem && (row.equals(((ContactItem) item).getItemId())
                    || row.equals(String.valueOf(((ContactItem) item).getDisplayTextWithFlag(false))))) {
                MeTab.tap(list, i + list.getHeaderViewsCount());
                return;
            }
        }
        throw new AssertionError("no row " + row);
    }

    @Test
    public void colleaguesPickedInTheOrganizationAreReturned() {
        NativeCore core = NativeCore.get();
        long office = core.addDepartment("Wuhan Office", 0);
        core.addUser("Li Lei", "13900000002", office);
        core.addUser("Han Meimei", "13900000003", office);
        // The extras set multi-select, the select sense and the page title before the selector is
        // built.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonSelectActivity.class);
        intent.putExtra("extra_key_multi_select", true);
        intent.putExtra("extra_key_select_sense", 100);
        intent.putExtra("extra_key_select_title", "Select");
        Activity activity = Robolectric.buildActivity(CommonSelectActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // One row is tapped by its id and one colleague by name, yet only Han Meimei comes back,
        // so the picked array has length 1.
        tap(activity, -200002L);
        tap(activity, "Han Meimei");
        MeTab.press(activity.findViewById(R.id.select_btn_ok));

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Parcelable[] picked = shadowOf(activity).getResultIntent().getParcelableArrayExtra("extra_key_select_result");
        assertEquals(1, picked.length);
        assertEquals("Han Meimei", ((ContactItem) picked[0]).getUser().getInfo().name);
    }
}
