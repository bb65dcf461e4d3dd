package com.tencent.wework.contact.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.wework.common.views.SwitchTab;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.foundation.logic.DepartmentService;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.standin.NativeCore;
import com.tencent.wework.launch.WwMainActivity;
import com.tencent.wework.setting.MeTab;
import com.zhengwu.wuhan.R;

import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Test helper: a colleague put into the directory, as the app's own lookup by mobile finds them;
 * the main screen's contact tab as a user opens it from the launcher, and a tap on a row of it.
 */
public final class Colleagues {
    private Colleagues() {
    }

    static User add(String name, String mobile) {
        NativeCore core = NativeCore.get();
        core.addUser(name, mobile, core.addDepartment("Wuhan Office", 0));
        return find(mobile);
    }

    static User find(String mobile) {
        final AtomicReference<User> found = new AtomicReference<>();
        DepartmentService.getDepartmentService().SearchUserByMobileNumber(mobile, 1, (code, users) -> found.set(users[0]));
        shadowOf(Looper.getMainLooper()).idle();
        return found.get();
    }

    /** The launcher's main screen, turned to its contact tab, past the screens its start opened. */
    public static WwMainActivity contactsTab() {
        WwMainActivity activity = MeTab.launch().get();
        MeTab.press(((SwitchTab) activity.findViewById(R.id.switch_tab)).getChildAt(1));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        while (MeTab.next() != null) {
            // the screens the start opened are behind the user now
        }
        return activity;
    }

    /** The contact list shown on top: the tab's own, or a department opened from it. */
    public static ContactListFragment shown(WwMainActivity activity) {
        ContactListFragment opened = (ContactListFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container1);
        return opened != null ? opened : (ContactListFragment) activity.getSupportFragmentManager().findFragmentByTag("1");
    }

    /** Taps the row of the colleague or department of that name; false when none is listed. */
    public static boolean tap(ContactListFragment fragment, String name) {
        ListView list = (ListView) fragment.getView().findViewById(R.id.contact_list);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object row = list.getAdapter().getItem(i);
            ContactItem item = row instanceof ContactItem ? (ContactItem) row : null;
            if (item != null && (item.mType == 1 && name.equals(item.mUser.getInfo().name)
                    || item.mType == 2 && name.equals(item.mDepartment.getInfo().name))) {
                MeTab.tap(list, i);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                return true;
            }
        }
        return false;
    }

    /** Taps the contact tab's entry of that id (-200007 the external contacts) and returns the screen it started. */
    public static Intent entry(WwMainActivity main, long id) {
        ListView list = (ListView) shown(main).getView().findViewById(R.id.contact_list);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof ContactItem && ((ContactItem) item).getItemId() == id) {
                MeTab.tap(list, i);
                return MeTab.next();
            }
        }
        throw new AssertionError("no entry " + id);
    }

    /**
     * The row of the list (its child) that shows the text, the list scrolled to it from its top as
     * a user scrolls; null when no row shows it.
     */
    public static View row(ViewGroup list, String text) {
        if (list instanceof RecyclerView) {
            ((RecyclerView) list).scrollToPosition(0);
        } else {
            ((AbsListView) list).setSelection(0);
        }
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            for (int i = 0; i < list.getChildCount(); i++) {
                // seen() may scroll the list to the row, which changes the list's children
                View child = list.getChildAt(i);
                if (shows(child, text) && MeTab.seen(child)) {
                    return child;
                }
            }
            if (!list.canScrollVertically(1)) {
                return null;
            }
            if (list instanceof RecyclerView) {
                list.scrollBy(0, list.getHeight() / 2);
            } else {
                ((AbsListView) list).scrollListBy(list.getHeight() / 2);
            }
        }
    }

    /** Whether the view or one below it shows the text. */
    public static boolean shows(View view, String text) {
        return withText(view, text) != null;
    }

    /** The text view, the view or one below it, that shows the text; null when none does. */
    public static View withText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * A colleague of the Hankou Depot, a department of the enterprise's Wuhan Office: the top
     * department of the enterprise the user created, else one added at the top.
     */
    static User addInDepot(String name, String mobile) {
        NativeCore core = NativeCore.get();
        long office = core.rootDepartment() != 0 ? core.rootDepartment() : core.addDepartment("Wuhan Office", 0);
        core.addUser(name, mobile, core.addDepartment("Hankou Depot", office));
        return find(mobile);
    }

    /**
     * The Hankou Depot colleague's detail, opened from the launcher's contact tab, then its menu and
     * the menu's row of that id: the screen that row starts.
     */
    static <T extends Activity> T fromDetailSettingRow(String name, int rowId, Class<T> screen) {
        WwMainActivity main = contactsTab();
        assertTrue(tap(shown(main), "Hankou Depot"));
        assertTrue(tap(shown(main), name));
        Activity detail = Robolectric.buildActivity(ContactDetailActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        Activity setting = Robolectric.buildActivity(ContactDetailSettingActivity.class,
                MeTab.click(((TopBarView) detail.findViewById(R.id.top_bar_view)).getButton(8))).setup().get();
        Intent started = MeTab.click(setting.findViewById(rowId));
        assertEquals(screen.getName(), started.getComponent().getClassName());
        T activity = Robolectric.buildActivity(screen, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }
}
