/*
 * Tests the announcement list opened from the workbench. open() first runs
 * enterpriseSendsAnAnnouncement, which logs in and delivers one announcement through the shadow
 * service, then builds the list from the workbench's intent. list() picks the visible fragment's
 * list, and seen() searches the view tree for a text view with the exact text that MeTab.seen also
 * accepts. The scroll test fakes a drag with raw motion events, then advances the main looper so
 * the server's answer can arrive.
 */
package com.tencent.wework.setting.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.wework.common.controller.CommonWebViewActivity;
import com.tencent.wework.common.views.WwWebView;
import com.tencent.wework.foundation.model.pb.WwAnnouncement;
import com.tencent.wework.foundation.standin.ShadowAnnouncementService;
import com.tencent.wework.setting.InCorp;
import com.tencent.wework.setting.MeTab;
import com.tencent.wework.setting.Workbench;
import com.zhengwu.wuhan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The enterprise's announcements, opened from the workbench. */
@RunWith(RobolectricTestRunner.class)
public class AnnouncementListActivityTest {

    @Test
    public void anAnnouncementSentToTheEnterpriseIsListed() {
        AnnouncementListActivity screen = open();
        // The decor view's texts are the failure message, which shows what was listed instead.
        assertTrue(MeTab.texts(screen.getWindow().getDecorView()), seen(screen.getWindow().getDecorView(), "Office closed on Friday"));
    }

    /** A listed announcement, one with no picture, opens its page at the server with the user's session. */
    @Test
    public void aListedAnnouncementOpensItsPageWithTheSession() {
        AnnouncementListActivity screen = open();
        MeTab.tap(list(screen), 0);
        Intent page = MeTab.next();
        assertEquals(CommonWebViewActivity.class.getName(), page.getComponent().getClassName());
        CommonWebViewActivity web = Robolectric.buildActivity(CommonWebViewActivity.class, page).setup().get();
        // The web view's URL is read only after the looper runs the posted load.
        ShadowLooper.idleMainLooper();
        String loaded = ((WwWebView) web.findViewById(R.id.web_view)).getUrl();
        // The pattern needs digits for announceid and corpid, a vid that does not start with 0, a
        // lowercase hex st, and at least one more & after st.
        assertTrue(loaded, loaded.matches("http://[^/]+/wwopen/announcement\\?announceid=\\d+&vid=[1-9]\\d*&corpid=\\d+&st=[0-9a-f]+&.*"));
    }

    /** Dragged to its end, the list asks for older ones: there are none, and the loading row goes soon. */
    @Test
    public void scrolledToTheEndTheLoadingRowStopsOnceTheServerAnswers() {
        ListView list = list(open());
        // The list must be seen, laid out with a size, before the drag, or the touch events would
        // land on nothing.
        assertTrue(MeTab.seen(list));
        // Down at y 80, a move to y 10 at 100 ms, then up there: an upward drag of 70 pixels that
        // pulls the list to its end.
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 80, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_MOVE, 10, 10, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, 10, 10, 0));
        // The last child on screen is taken as the one holding the load-more view.
        View loading = list.getChildAt(list.getChildCount() - 1).findViewById(R.id.load_more_view);
        assertTrue(MeTab.seen(loading));
        // One second of virtual time lets the server answer and the loading row go.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertFalse(MeTab.seen(loading));
        // Subtracting headers and footers from the adapter's count leaves only the one
        // announcement, so no older ones were added.
        assertEquals(1, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
    }

    /** The administrator logs in and the enterprise sends an announcement. */
    public static void enterpriseSendsAnAnnouncement() {
        InCorp.logIn();
        WwAnnouncement.AnnouncementInfo sent = new WwAnnouncement.AnnouncementInfo();
        // The text fields are byte arrays, filled from Java strings in the platform's default
        // charset.
        sent.subject = "Office closed on Friday".getBytes();
        sent.abstract_ = "The building is shut for repairs".getBytes();
        sent.sendername = "Human resources".getBytes();
        sent.senderid = 4242;
        ShadowAnnouncementService.receive(sent);
    }

    /** The administrator opens the workbench's announcements, one of which the enterprise sent. */
    private static AnnouncementListActivity open() {
        // Each open() logs in again and delivers a new announcement before reading the workbench.
        enterpriseSendsAnAnnouncement();
        Intent list = Workbench.open(R.string.announcement);
        // The intent's target is checked before the build, so a wrong workbench entry fails here
        // and not in the build.
        assertEquals(AnnouncementListActivity.class.getName(), list.getComponent().getClassName());
        return Robolectric.buildActivity(AnnouncementListActivity.class, list).setup().get();
    }

    /** The shown tab's list. */
    private static ListView list(AnnouncementListActivity screen) {
        ListView list = null;
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            // The last visible fragment wins; with none visible the result is null and the callers
            // fail on it.
            list = fragment.isVisible() ? (ListView) fragment.getView().findViewById(R.id.announce_list) : list;
        }
        return list;
    }

    /** Whether a text view within the view shows the text, on the screen with a size. */
    public static boolean seen(View view, String text) {
        // Only an exact match of the whole text counts, and a matching view that MeTab.seen
        // rejects gives false at once.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return MeTab.seen(view);
        }
        // The ViewGroup check sits in the loop condition, so a leaf view skips the loop; children
        // are searched depth-first, stopping at the first match.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (seen(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }
}
