/*
 * Drives the About screen under Robolectric, with each test starting from a user who is logged in
 * and whose corp is created. Each test reaches AboutRTXActivity through the settings row via
 * about(), acts on one of its rows, and checks what came out: a text view, the latest dialog or
 * toast, or the intent taken from MeTab.next. The feedback tests walk the pickers by building each
 * activity from the intent the screen before it started, then look up the resulting conversation
 * by the id extra of the chat intent. The main looper is idled after actions that post work, so
 * the results exist before the asserts read them.
 */
package com.tencent.wework.setting.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.wework.common.controller.CommonWebViewActivity;
import com.tencent.wework.contact.controller.CommonSelectActivity;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.pb.WwMessage;
import com.tencent.wework.foundation.standin.NativeCore;
import com.tencent.wework.login.controller.LoginSmsTest;
import com.tencent.wework.msg.controller.MessageListActivity;
import com.tencent.wework.setting.InCorp;
import com.tencent.wework.setting.MeTab;
import com.zhengwu.wuhan.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import unnamed.AppUtils;
import unnamed.ConversationEngine;

/** About, from the settings: the app's version, the check for updates, the user agreement in the app's web view, and feedback. */
@RunWith(RobolectricTestRunner.class)
public class AboutRTXTest {

    /**
     * JUnit runs this before every test, so each test gets a fresh login and corp; about() opens
     * the settings from the me tab and relies on that state.
     */
    @Before
    public void setUp() {
        InCorp.logIn();
    }

    /** Opens About from the settings' row. */
    private static AboutRTXActivity about() {
        // The click on the settings row returns the intent that About is then built from.
        Intent about = MeTab.click(MeTab.settings().findViewById(R.id.setting_about_rtx));
        // setup() takes the activity through its lifecycle to resumed and visible, so its views
        // can be read and clicked at once.
        return Robolectric.buildActivity(AboutRTXActivity.class, about).setup().get();
    }

    @Test
    public void showsThePackagesVersion() {
        AboutRTXActivity about = about();
        // The expected text is the app_version resource formatted with "1.0" and 1, so a change to
        // the resource's format or to these arguments must be matched on both sides.
        assertEquals(about.getString(R.string.app_version, "1.0", 1),
                ((TextView) about.findViewById(R.id.rtx_version_view)).getText().toString());
    }

    @Test
    public void checkForUpdatesFindsTheAppUpToDate() {
        AboutRTXActivity about = about();
        MeTab.press(about.findViewById(R.id.check_update));
        // No looper idling comes between the press and these asserts, so the check with no newer
        // release must already have dismissed its dialog and shown the up-to-date toast.
        assertFalse(ShadowDialog.getLatestDialog().isShowing()); // the progress
        assertEquals(about.getString(R.string.setting_checking_version_latest), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void checkForUpdatesOffersANewerRelease() {
        NativeCore.get().publishRelease("9.0.0", "https://example.com/app.apk");
        AboutRTXActivity about = about();
        MeTab.press(about.findViewById(R.id.check_update));
        // The row and dialog are read only after three seconds of virtual time have run, so
        // delayed work posted by the check has run before they are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        String row = MeTab.texts(about.findViewById(R.id.check_update));
        // Passing the row's text as the message shows what the row actually said when the check
        // fails.
        assertTrue(row, row.contains(about.getString(R.string.version_update)) && row.contains("9.0.0"));
        assertTrue(MeTab.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains(about.getString(R.string.version_update_right_now)));
    }

    @Test
    public void agreementOpens() {
        AboutRTXActivity about = about();
        Intent protocol = MeTab.click(about.findViewById(R.id.app_protocol));
        assertEquals(CommonWebViewActivity.class.getName(), protocol.getComponent().getClassName());
        // The URL must travel in the "extra_web_url" extra and equal AppUtils.getEulaUrl(), which
        // the web view reads.
        assertEquals(AppUtils.getEulaUrl(), protocol.getStringExtra("extra_web_url"));
    }

    @Test
    public void feedbackSendsTheLogsToAPickedColleague() {
        // Bob is added under the root department, so he is listed when the organisation is opened
        // below; the returned id is what tap matches against the row's item id.
        long bob = NativeCore.get().addUser("Bob", "13900000002", NativeCore.get().rootDepartment());
        AboutRTXActivity about = about();
        MeTab.press(about.findViewById(R.id.feedback));
        LoginSmsTest.choose(about.getString(R.string.send_feed_back_to_colleague));
        // The first picker, the chats, is built from the intent started after the feedback choice.
        CommonSelectActivity chats = Robolectric.buildActivity(CommonSelectActivity.class, MeTab.next()).setup().get();
        tap(chats, -200000L); // new chat: the contacts
        // The contacts picker is started for a result by the chats picker, so its intent comes
        // from the chats activity's shadow rather than from MeTab.next.
        CommonSelectActivity contacts = Robolectric.buildActivity(CommonSelectActivity.class,
                shadowOf(chats).getNextStartedActivityForResult().intent).setup().get();
        tap(contacts, -200002L); // the organisation
        tap(contacts, bob);
        MeTab.press(contacts.findViewById(R.id.select_btn_ok));
        assertTrue(MeTab.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Bob")); // sent to
        // Confirming the send is what starts the chat intent read next.
        LoginSmsTest.choose(about.getString(R.string.collection_send_confirm));

        Intent chat = MeTab.next();
        assertEquals(MessageListActivity.class.getName(), chat.getComponent().getClassName());
        Robolectric.buildActivity(MessageListActivity.class, chat).setup();
        // Idling after building the message list lets the send finish before the last message is
        // read; the conversation id falls back to 0 when the extra is absent.
        shadowOf(Looper.getMainLooper()).idle();
        WwMessage.Message sent = ConversationEngine.getInstance().findItemById(chat.getLongExtra("extra_key_conversation_id", 0))
                .getConversation().getLastMessage();
        assertEquals(8, sent.contentType); // the log archive, as a file
    }

    @Test
    public void feedbackSendsTheLogsToFileTransferAndByMail() {
        AboutRTXActivity about = about();
        MeTab.press(about.findViewById(R.id.feedback));
        LoginSmsTest.choose(about.getString(R.string.send_feed_back_to_file_assistant));

        Intent chat = MeTab.next();
        Robolectric.buildActivity(MessageListActivity.class, chat).setup();
        shadowOf(Looper.getMainLooper()).idle();
        Conversation fileTransfer = ConversationEngine.getInstance().findItemById(chat.getLongExtra("extra_key_conversation_id", 0)).getConversation();
        assertEquals("File Transfer", fileTransfer.getInfo().name);
        assertEquals(8, fileTransfer.getLastMessage().contentType); // the log archive, as a file

        // The same About screen is reused for the second route, so the press and choice run on it
        // again after the first chat was opened.
        MeTab.press(about.findViewById(R.id.feedback));
        LoginSmsTest.choose(about.getString(R.string.send_feed_back_to_other_mail));
        shadowOf(Looper.getMainLooper()).idle();
        Intent picker = MeTab.next(); // the titled picker of the mail clients
        assertEquals(Intent.ACTION_CHOOSER, picker.getAction());
        // The subject is checked on the intent wrapped in the chooser's EXTRA_INTENT: the app name
        // followed by a fixed suffix that carries version 1.0.
        assertEquals(about.getString(R.string.app_name) + "Android版反馈v1.0",
                ((Intent) picker.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_SUBJECT));
    }

    /** Taps the picker's row of the item id. */
    private static void tap(CommonSelectActivity picker, long id) {
        // Idling first lets the picker's fragments fill their lists before they are searched.
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = null;
        // The last fragment whose view holds contact_list wins; if none does, list stays null and
        // the loop below throws a NullPointerException.
        for (Fragment fragment : picker.getSupportFragmentManager().getFragments()) {
            list = fragment.getView() != null && fragment.getView().findViewById(R.id.contact_list) != null
                    ? (ListView) fragment.getView().findViewById(R.id.contact_list) : list;
        }
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof ContactItem && ((ContactItem) item).getItemId() == id) {
                // The tap position is the adapter index plus the list's header count.
                MeTab.tap(list, i + list.getHeaderViewsCount());
                return;
            }
        }
        // Reached when no ContactItem in the list has the id, so a wrong id fails the test with
        // that id in the message.
        throw new AssertionError("no row " + id);
    }
}
