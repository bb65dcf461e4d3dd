/*
 * Exercises the received-mail list of a bound account under Robolectric. It covers the screen
 * started on new mail or from the workbench tile, syncing, ordering, pull-to-refresh, search, the
 * web-mail guide, unread marks, and the compose, read and forward screens reached from the list.
 * Helpers build each screen from the intent the previous one started, using MeTab.next() or the
 * shadow application. After every user action they idle both the main looper and
 * MailAccountActivityTest's queue, because list, sync and compose work is posted rather than done
 * at once. Mails enter through ShadowMailService.receive, and sent ones are read back through
 * ShadowMailService.sent().
 */
package com.tencent.wework.enterprise.mail.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.widget.EditText;
import android.widget.ListView;
import android.webkit.WebView;
import android.widget.TextView;

import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.enterprise.mail.view.AddressTokenInputView;
import com.tencent.wework.contact.controller.GlobalSearchActivity;
import com.tencent.wework.foundation.standin.ShadowMailService;
import com.tencent.wework.foundation.standin.SignedIn;
import com.tencent.wework.setting.InCorp;
import com.tencent.wework.setting.Workbench;
import com.tencent.wework.setting.MeTab;
import com.zhengwu.wuhan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

/** The received-mail list of a bound account, opened from the workbench's Email tile, shows a mail that a sync brings in while it is open, and leads to web mail with a corporate mailbox. */
@RunWith(RobolectricTestRunner.class)
public class MailRecvMsgListActivityTest {

    /**
     * Runs main-looper tasks due within the next 500 ms, then drains whatever
     * MailAccountActivityTest.idle handles. Delayed UI work and mail-service callbacks both
     * complete before the caller asserts. Calling it twice gives work queued during the first pass
     * another turn to run.
     */
    private static void idle() {
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        MailAccountActivityTest.idle();
    }

    /**
     * Searches the view tree depth-first and returns true at the first TextView whose text
     * contains the given text. Visibility is ignored, so a hidden row still counts; MeTab.seen is
     * used where visibility matters. A view that is neither a TextView nor a ViewGroup, or a group
     * with no children, yields false.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void aMailReceivedWhileOpenAppearsInTheList() {
        SignedIn.logIn();
        MailAccountActivityTest.bindAccount();

        // startOnNewMail starts the list on its own, so the test takes the resulting intent from
        // the shadow application instead of building one. The assertion then checks that it really
        // targets the list screen.
        MailRecvMsgListActivity.startOnNewMail();
        idle();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MailRecvMsgListActivity.class.getName(), intent.getComponent().getClassName());
        MailRecvMsgListActivity list = Robolectric.buildActivity(MailRecvMsgListActivity.class, intent).setup().get();
        idle();
        ListView listView = (ListView) list.findViewById(R.id.mail_list);
        // Before the mail is received the subject is absent from the list. The later check
        // therefore proves that the sync brought the mail in while the screen stayed open.
        assertTrue(!shows(listView, "Budget 2027"));

        ShadowMailService.receive("Han Meimei", "hanmeimei@acme.com", "Budget 2027", "Please review the budget.");
        // receive() alone only puts the mail in the mailbox; syncMails() is what carries it into
        // the open list. The two idle() passes let the sync result and the adapter refresh both
        // run.
        MailRecvMsgListActivity.syncMails();
        idle();
        idle();
        assertTrue(MeTab.seen(MailAccountActivityTest.withText(listView, "Budget 2027")));
    }

    @Test
    public void withACorporateMailboxTheWebMailButtonOpensItsGuide() {
        SignedIn.logIn();
        MailAccountActivityTest.bindAccount();
        MailRecvMsgListActivity.startOnNewMail();
        idle();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        MailRecvMsgListActivity plain = Robolectric.buildActivity(MailRecvMsgListActivity.class, intent).setup().get();
        // Without a corporate mailbox, btn_two stays GONE.
        assertEquals(View.GONE, plain.findViewById(R.id.btn_two).getVisibility());

        ShadowMailService.giveCorpMailbox("lilei@acme.exmail.com");
        // A second instance is built from the same intent after the corporate mailbox is given,
        // because the screen chooses its buttons when it is created. The first instance is not
        // looked at again.
        MailRecvMsgListActivity list = Robolectric.buildActivity(MailRecvMsgListActivity.class, intent).setup().get();
        // With a corporate mailbox, post_btn is hidden and post_btn2 takes its place. Pressing
        // post_btn2 starts the web-mail guide rather than the compose screen.
        assertEquals(View.GONE, list.findViewById(R.id.post_btn).getVisibility());
        MeTab.press(list.findViewById(R.id.post_btn2));
        Intent guide = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MailWebPageGuideActivity.class.getName(), guide.getComponent().getClassName());
        MailWebPageGuideActivity page = Robolectric.buildActivity(MailWebPageGuideActivity.class, guide).setup().get();
        // The guide's tip string must appear anywhere in the window's view tree.
        assertTrue(shows(page.getWindow().getDecorView(), page.getString(R.string.mail_web_page_guide_tip)));
    }

    @Test
    public void withAMailboxTheWorkbenchTileOpensIt() {
        InCorp.logIn();
        MailAccountActivityTest.bindAccount();
        ShadowMailService.receive("Han Meimei", "hanmeimei@acme.com", "Budget 2027", "Please review the budget.");
        // the workbench's Email tile
        Intent opened = Workbench.open(R.string.mail_title);
        assertEquals(MailRecvMsgListActivity.class.getName(), opened.getComponent().getClassName());
        MailRecvMsgListActivity list = Robolectric.buildActivity(MailRecvMsgListActivity.class, opened).setup().get();
        idle();
        ListView listView = (ListView) list.findViewById(R.id.mail_list);
        idle();
        assertTrue(MeTab.seen(MailAccountActivityTest.withText(listView, "Budget 2027")));
    }

    /** The list's search finds a mail by a word of its subject and opens it to read. */
    @Test
    public void theListsSearchFindsAMailAndOpensIt() {
        InCorp.logIn();
        MailAccountActivityTest.bindAccount();
        ShadowMailService.receive("Han Meimei", "hanmeimei@acme.com", "Budget 2027", "Please review the budget.");
        // The mail is received before the list is built, so the first load shows it without any
        // sync call.
        MailRecvMsgListActivity list = Robolectric.buildActivity(MailRecvMsgListActivity.class, Workbench.open(R.string.mail_title)).setup().get();
        idle();
        MeTab.press(((TopBarView) list.findViewById(R.id.top_nav_bar)).getButton(16));
        // MeTab.next() returns the intent started by the top-bar press, which must lead to the
        // global search screen.
        GlobalSearchActivity search = Robolectric.buildActivity(GlobalSearchActivity.class, MeTab.next()).setup().get();
        ((EditText) search.findViewById(R.id.search_input)).setText("2027");
        // One second of main-looper time lets the search triggered by the text change run and fill
        // the result list.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        ListView results = search.findViewById(R.id.search_result_list);
        // The result row is found by its subject text, turned into a list position, and tapped.
        // That must start the read screen.
        MeTab.tap(results, results.getPositionForView(MailAccountActivityTest.withText(results, "Budget 2027")));
        assertEquals(ReadMailActivity.class.getName(), MeTab.next().getComponent().getClassName());
    }

    /** The newest mail stands at the top of the list. */
    @Test
    public void theNewestMailIsListedFirst() {
        InCorp.logIn();
        MailAccountActivityTest.bindAccount();
        ShadowMailService.receive("Han Meimei", "hanmeimei@acme.com", "Budget 2026", "Last year's budget.");
        ShadowMailService.receive("Han Meimei", "hanmeimei@acme.com", "Budget 2027", "Please review the budget.");
        MailRecvMsgListActivity list = Robolectric.buildActivity(MailRecvMsgListActivity.class, Workbench.open(R.string.mail_title)).setup().get();
        idle();
        ListView mails = (ListView) list.findViewById(R.id.mail_list);
        // Rows are checked by position: child 0 must hold the subject received second and child 1
        // the one received first. The list therefore puts the latest arrival on top, whatever the
        // received order.
        assertTrue(shows(mails.getChildAt(0), "Budget 2027"));
        assertTrue(shows(mails.getChildAt(1), "Budget 2026"));
    }

    /** With more mails than the screen holds, Write mail stays below the list and opens the compose screen. */
    @Test
    public void aFullInboxStillOffersWriteMail() {
        InCorp.logIn();
        MailAccountActivityTest.bindAccount();
        // Fifteen mails are received, with subjects "Budget 0" to "Budget 14", so the list is
        // longer than one screen. "Budget 14", received last, is the newest.
        for (int i = 0; i < 15; i++) {
            ShadowMailService.receive("Han Meimei", "hanmeimei@acme.com", "Budget " + i, "Please review the budget.");
        }
        MailRecvMsgListActivity list = Robolectric.buildActivity(MailRecvMsgListActivity.class, Workbench.open(R.string.mail_title)).setup().get();
        idle();
        // the newest mail stands at the top, where the user scrolls to
        ((ListView) list.findViewById(R.id.mail_list)).setSelection(0);
        idle();
        assertTrue(MeTab.seen(MailAccountActivityTest.withText(list.findViewById(R.id.mail_list), "Budget 14")));

        // post_btn is still reachable with a full list and must start the compose screen.
        MeTab.press(list.findViewById(R.id.post_btn));
        assertEquals(ComposeMailActivity.class.getName(), MeTab.next().getComponent().getClassName());
    }

    /** A mail that reaches the mailbox while the list is open comes in when the user pulls the list down. */
    @Test
    public void pullingTheListDownBringsInANewMail() {
        InCorp.logIn();
        MailAccountActivityTest.bindAccount();
        ShadowMailService.receive("Han Meimei", "hanmeimei@acme.com", "Budget 2026", "Last year's budget.");
        MailRecvMsgListActivity list = Robolectric.buildActivity(MailRecvMsgListActivity.class, Workbench.open(R.string.mail_title)).setup().get();
        idle();
        ShadowMailService.receive("Han Meimei", "hanmeimei@acme.com", "Budget 2027", "Please review the budget.");
        // the finger drags down from the top of the list
        android.graphics.Rect mails = new android.graphics.Rect();
        list.findViewById(R.id.mail_list).getGlobalVisibleRect(mails);
        // Five touch events make one drag. Step 0 is ACTION_DOWN, steps 1 to 3 are ACTION_MOVE and
        // step 4 is ACTION_UP. They are 50 ms apart and at the list's horizontal centre, with y
        // going from top+5 to top+325 in 80-pixel steps, for example step 2 at top+165.
        for (int step = 0; step <= 4; step++) {
            int action = step == 0 ? MotionEvent.ACTION_DOWN : step == 4 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // The events go to the decor view, so they pass through the window's normal dispatch,
            // including any refresh wrapper around the list, rather than straight to the ListView.
            list.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(0, step * 50, action, mails.centerX(), mails.top + 5 + step * 80, 0));
        }
        idle();
        // Nothing but the pull ran between the second receive and this check. So the new mail
        // appearing proves the pull itself started a sync.
        assertTrue(MeTab.seen(MailAccountActivityTest.withText(list.findViewById(R.id.mail_list), "Budget 2027")));
    }

    /** The received-mail list of a bound account, opened from the workbench's Email tile. */
    private static MailRecvMsgListActivity inbox() {
        InCorp.logIn();
        MailAccountActivityTest.bindAccount();
        // The list is opened through the workbench tile exactly as in the tests above, after
        // sign-in and account binding, which must come first.
        MailRecvMsgListActivity list = Robolectric.buildActivity(MailRecvMsgListActivity.class, Workbench.open(R.string.mail_title)).setup().get();
        idle();
        return list;
    }

    /** Write mail: the screen that opens, with the recipient and the words typed, and no subject. */
    private static ActivityController<ComposeMailActivity> write(MailRecvMsgListActivity list, String to, String words) {
        MeTab.press(list.findViewById(R.id.post_btn));
        // The controller is returned rather than the activity, so callers can pause, stop and
        // destroy the compose screen once it has sent.
        ActivityController<ComposeMailActivity> compose = Robolectric.buildActivity(ComposeMailActivity.class, MeTab.next()).setup();
        idle();
        ((AddressTokenInputView) compose.get().findViewById(R.id.item_to)).getEditText().setText(to);
        ((EditText) compose.get().findViewById(R.id.item_content_edit)).setText(words);
        idle();
        return compose;
    }

    /** Taps the mail with this subject in the list and opens it. */
    private static ReadMailActivity open(MailRecvMsgListActivity list, String subject) {
        ListView mails = (ListView) list.findViewById(R.id.mail_list);
        // The row is located by its subject text and tapped by position. MeTab.next() then gives
        // the read screen's intent.
        MeTab.tap(mails, mails.getPositionForView(MailAccountActivityTest.withText(mails, subject)));
        ReadMailActivity read = Robolectric.buildActivity(ReadMailActivity.class, MeTab.next()).setup().get();
        idle();
        return read;
    }

    /** Reply's menu, Forward: the compose screen that quotes the open mail. */
    private static ActivityController<ComposeMailActivity> forward(ReadMailActivity read) {
        MeTab.press(read.findViewById(R.id.reply));
        // The reply button opens a dialog. The first ListView in its window is the menu, and the
        // Forward row is picked by its string.
        ListView menu = (ListView) MailAccountActivityTest.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        MeTab.press(MailAccountActivityTest.menuRow(menu, read.getString(R.string.mail_forward)));
        ActivityController<ComposeMailActivity> forward = Robolectric.buildActivity(ComposeMailActivity.class, MeTab.next()).setup();
        idle();
        return forward;
    }

    /** Send asks to send the mail without a subject: Send anyway sends it. */
    private static void sendAnyway(ActivityController<ComposeMailActivity> compose) {
        // The compose screen has no subject, so the send button brings up a confirming dialog. In
        // this flow its negative button is the one that goes on and sends.
        MeTab.press(((TopBarView) compose.get().findViewById(R.id.top_bar_view)).getButton(32));
        MeTab.press(ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_negative_btn));
        idle();
        // The compose screen is torn down after sending, so later helpers build fresh screens.
        compose.pause().stop().destroy();
    }

    @Test
    public void anOpenedMailShowsItsWords() {
        ShadowMailService.receive("Han Meimei", "hanmeimei@acme.com", "Budget 2027", "Please review the budget.");
        MailRecvMsgListActivity list = inbox();
        ReadMailActivity read = open(list, "Budget 2027");
        WebView words = (WebView) read.findViewById(R.id.item_content);
        assertTrue(MeTab.seen(words));
        // The body is checked in the data last passed to loadDataWithBaseURL, since the WebView
        // renders nothing under Robolectric.
        assertTrue(((ShadowWebView) Shadow.extract(words)).getLastLoadDataWithBaseURL().data.contains("Please review the budget."));
    }

    /** A mail to the user's own address, sent without a subject once confirmed, comes into the inbox. */
    @Test
    public void aMailWithoutASubjectIsSentOnceConfirmedAndReceived() {
        MailRecvMsgListActivity list = inbox();
        // The mail goes to the bound account's own address, so once sent it can come back through
        // the next sync.
        sendAnyway(write(list, "lilei@acme.com,", "Lunch at noon?"));
        MailRecvMsgListActivity.syncMails();
        idle();
        ListView mails = (ListView) list.findViewById(R.id.mail_list);
        // An empty subject is shown in the row as the mail_no_subject string.
        assertTrue(MeTab.seen(MailAccountActivityTest.withText(mails, list.getString(R.string.mail_no_subject))));
        assertTrue(MeTab.seen(MailAccountActivityTest.withText(mails, "Lunch at noon?")));
    }

    /** A mail written first leaves a draft of its own: a mail forwarded after it still quotes the original. */
    @Test
    public void aForwardAfterANewMailQuotesTheOriginal() {
        ShadowMailService.receive("Han Meimei", "hanmeimei@acme.com", "Budget 2027", "Please review the budget.");
        MailRecvMsgListActivity list = inbox();
        // Writing and sending a new mail first is what this test guards. The forward opened
        // afterwards must not take over that mail's draft and must still quote the received mail.
        sendAnyway(write(list, "hanmeimei@acme.com,", "Lunch at noon?"));
        ReadMailActivity read = open(list, "Budget 2027");
        ActivityController<ComposeMailActivity> forward = forward(read);
        // The quoted original is a WebView inside the compose content container. It must be
        // visible and loaded with the received body.
        WebView original = (WebView) MailAccountActivityTest.find(forward.get().findViewById(R.id.compose_content_container), WebView.class);
        assertTrue(MeTab.seen(original));
        assertTrue(((ShadowWebView) Shadow.extract(original)).getLastLoadDataWithBaseURL().data.contains("Please review the budget."));
        forward.pause().stop().destroy();
    }

    /** The original of a forward, taken into the words by a double tap on it, is sent once. */
    @Test
    public void anOriginalTakenIntoTheWordsIsSentOnce() {
        ShadowMailService.receive("Han Meimei", "hanmeimei@acme.com", "Budget 2027", "Please review the budget.");
        MailRecvMsgListActivity list = inbox();
        ReadMailActivity read = open(list, "Budget 2027");
        ComposeMailActivity forward = forward(read).get();
        // the original's page reports the double tap on the console
        WebView original = (WebView) MailAccountActivityTest.find(forward.findViewById(R.id.compose_content_container), WebView.class);
        ((ShadowWebView) Shadow.extract(original)).getWebChromeClient().onConsoleMessage(
                new ConsoleMessage("APP.gobleDoubleClick()", "", 0, ConsoleMessage.MessageLevel.LOG));
        idle();
        MeTab.press(ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_postive_btn));
        ((AddressTokenInputView) forward.findViewById(R.id.item_to)).getEditText().setText("lilei@acme.com,");
        idle();
        MeTab.press(((TopBarView) forward.findViewById(R.id.top_bar_view)).getButton(32));
        idle();
        String sent = new String(ShadowMailService.sent().get(0).content, StandardCharsets.UTF_8);
        // Counts the body's occurrences. split with limit -1 keeps trailing empty pieces, so the
        // number of pieces minus one is the number of matches. Text holding the body twice splits
        // into 3 pieces and gives 2, which fails; exactly once is required.
        assertEquals(1, sent.split("Please review the budget.", -1).length - 1);
    }

    /** A mail not yet read shows a mark on its row. */
    @Test
    public void anUnreadMailIsMarkedInTheList() {
        ShadowMailService.receive("Han Meimei", "hanmeimei@acme.com", "Budget 2027", "Please review the budget.");
        View mails = inbox().findViewById(R.id.mail_list);
        View mark = MailAccountActivityTest.find(mails, R.id.mail_unread);
        // The unread mark must be shown and must have a background, so an empty placeholder view
        // does not pass.
        assertTrue(MeTab.seen(mark) && mark.getBackground() != null);
    }

    /** A mail read and left loses its mark; marked unread from its row's menu, it shows the mark again. */
    @Test
    public void aReadMailLosesItsMarkAndMarkedUnreadRegainsIt() {
        ShadowMailService.receive("Han Meimei", "hanmeimei@acme.com", "Budget 2027", "Please review the budget.");
        InCorp.logIn();
        MailAccountActivityTest.bindAccount();
        // The controller is kept so the list can be paused and stopped while the read screen
        // shows, then restarted and resumed. This mimics going into the mail and coming back.
        ActivityController<MailRecvMsgListActivity> inbox = Robolectric.buildActivity(MailRecvMsgListActivity.class, Workbench.open(R.string.mail_title)).setup();
        idle();
        ListView mails = (ListView) inbox.get().findViewById(R.id.mail_list);
        MeTab.tap(mails, 0);
        inbox.pause().stop();
        ActivityController<ReadMailActivity> read = Robolectric.buildActivity(ReadMailActivity.class, MeTab.next()).setup();
        idle();
        read.pause().stop().destroy();
        // Only on restart and resume does the list refresh its rows, so the read state recorded by
        // the read screen becomes visible.
        inbox.restart().resume();
        idle();
        // Row 0 is the only mail, so its unread mark must no longer be shown after reading.
        assertTrue(!MailAccountActivityTest.find(mails.getChildAt(0), R.id.mail_unread).isShown());

        // A long press on the row opens its menu dialog. The Mark unread entry is found by its
        // string and tapped by position.
        MeTab.longPress(mails.getChildAt(0));
        ListView menu = (ListView) MailAccountActivityTest.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        MeTab.tap(menu, menu.getPositionForView(MailAccountActivityTest.menuRow(menu, inbox.get().getString(R.string.mail_mark_unread))));
        idle();
        assertTrue(MeTab.seen(MailAccountActivityTest.find(mails.getChildAt(0), R.id.mail_unread)));
    }
}
