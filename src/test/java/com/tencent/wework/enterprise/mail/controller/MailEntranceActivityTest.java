/*
 * Drives the mail entrance through Robolectric with a signed-in user. With a bound account, it
 * checks four things in order: the entrance stays open, its mail button starts the message list,
 * tapping the first mail row starts the reader, and the reader shows the received subject. Without
 * a bound account, it checks that the entrance finishes during setup. Each activity is built by
 * hand from the intent the previous one recorded, so the steps must run in this order. The helpers
 * share no state: idle drains the main looper, nextStarted pops the next recorded intent, and
 * findText searches a view tree.
 */
package com.tencent.wework.enterprise.mail.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.wework.foundation.standin.ShadowMailService;
import com.tencent.wework.foundation.standin.SignedIn;
import com.tencent.wework.msg.controller.MailMessageListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

import org.robolectric.shadows.ShadowLooper;

import com.tencent.wework.setting.MeTab;
import com.zhengwu.wuhan.R;

/** The mail entrance of a bound account: its inbox lists the mails received, one opens to read. */
@RunWith(RobolectricTestRunner.class)
public class MailEntranceActivityTest {

    /**
     * Runs before each test, so both tests start signed in. Only the first test also binds a mail
     * account, which is what decides whether the entrance stays open.
     */
    @Before
    public void setUp() {
        SignedIn.logIn();
    }

    private static void idle() {
        // Advances the main looper's clock by 500 ms so delayed posts come due. The plain idle
        // that follows runs whatever those posts queued in turn.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent nextStarted() {
        // Each call consumes one recorded intent, so a second call with no new start returns a
        // later intent or null.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Returns the first TextView, in depth-first child order, whose text contains the string, or
     * null when none does. Only views that are laid out are reached, so list rows that were never
     * built are not searched.
     */
    private static TextView findText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void aReceivedMailIsListedAndRead() {
        // The account is bound before the entrance is built, since without one the entrance
        // finishes, as the second test shows.
        MailAccountActivityTest.bindAccount();
        ShadowMailService.receive("Han Meimei", "hanmeimei@acme.com", "Budget 2027", "Please review the budget before Friday.");

        MailEntranceActivity entrance = Robolectric.buildActivity(MailEntranceActivity.class).setup().get();
        assertFalse(entrance.isFinishing());
        // The entrance's button starts the list, and idle lets any posted start run before the
        // recorded intent is read.
        MeTab.press(entrance.findViewById(R.id.view_mail_message));
        idle();
        Intent listIntent = nextStarted();
        assertEquals(MailMessageListActivity.class.getName(), listIntent.getComponent().getClassName());

        // The list is built from the intent the entrance recorded, so it gets whatever extras the
        // entrance put there.
        Activity list = Robolectric.buildActivity(MailMessageListActivity.class, listIntent).setup().get();
        idle();
        ListView listView = (ListView) list.findViewById(R.id.mail_list);
        assertTrue(findText(listView, "Budget 2027") != null);
        // List positions count header views, so the first mail sits at getHeaderViewsCount(). For
        // example, with one header the first mail is tapped at position 1.
        MeTab.tap(listView, listView.getHeaderViewsCount());
        Intent readIntent = nextStarted();
        assertEquals(ReadMailActivity.class.getName(), readIntent.getComponent().getClassName());

        Activity read = Robolectric.buildActivity(ReadMailActivity.class, readIntent).setup().get();
        idle();
        // The whole decor view is searched, so the check does not depend on which view in the
        // reader holds the subject.
        assertTrue(findText(read.getWindow().getDecorView(), "Budget 2027") != null);
    }

    @Test
    public void withoutABoundAccountTheEntranceCloses() {
        MailEntranceActivity entrance = Robolectric.buildActivity(MailEntranceActivity.class).setup().get();
        // With no account bound in this test, the entrance is already finishing once setup
        // returns.
        assertTrue(entrance.isFinishing());
    }
}
