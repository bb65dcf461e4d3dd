/*
 * Exercises the read-mail screen opened from the received-mail list, under Robolectric. setUp
 * signs in, binds an account and builds the list from the intent that startOnNewMail started, so
 * every test shares that list screen. read() syncs whatever the test has just received and opens
 * one mail by subject. compose() and answer() drive the reply sheet into the compose screen and
 * return what ShadowMailService recorded as sent. Tests then check the read screen, the list, the
 * mailbox, the blacklist, the unread count, chats and files after each action.
 */
package com.tencent.wework.enterprise.mail.controller;

import static com.tencent.wework.enterprise.mail.controller.MailAccountActivityTest.find;
import static com.tencent.wework.enterprise.mail.controller.MailAccountActivityTest.idle;
import static com.tencent.wework.enterprise.mail.controller.MailAccountActivityTest.menuRow;
import static com.tencent.wework.enterprise.mail.controller.MailAccountActivityTest.nextStarted;
import static com.tencent.wework.enterprise.mail.controller.MailAccountActivityTest.openRow;
import static com.tencent.wework.enterprise.mail.controller.MailAccountActivityTest.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.protobuf.nano.MessageNano;
import com.tencent.pb.collectionfile.controller.MyFavoriteItemDetailActivityTest;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.contact.controller.CommonSelectActivity;
import com.tencent.wework.contact.controller.CommonSelectActivityTest;
import com.tencent.wework.enterprise.mail.view.AddressTokenInputView;
import com.tencent.wework.foundation.callback.IGetUnreadMailCountCallback;
import com.tencent.wework.foundation.logic.MailService;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.pb.WwMail;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.foundation.standin.NativeCore;
import com.tencent.wework.foundation.standin.ShadowMailService;
import com.tencent.wework.foundation.standin.SignedIn;
import com.tencent.wework.msg.controller.MessageListActivityTest;
import com.tencent.wework.msg.utils.ForwardDialogUtil;
import com.tencent.wework.setting.MeTab;
import com.zhengwu.wuhan.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import unnamed.DateUtils2;
import unnamed.MailBlackListUtil;
import unnamed.MessageManager;

/** A mail read from the received-mail list: its sender is blocked, its calendar invitation shown, its attachment opened, and it is replied to, forwarded, marked unread and deleted. */
@RunWith(RobolectricTestRunner.class)
public class ReadMailActivityTest {
    /**
     * The list screen built once per test in setUp. read() opens mails from it, and tests inspect
     * it again after blocking or deleting.
     */
    private MailRecvMsgListActivity list;

    @Before
    public void setUp() {
        SignedIn.logIn();
        MailAccountActivityTest.bindAccount();
        MailRecvMsgListActivity.startOnNewMail();
        idle();
        // nextStarted() picks up the intent that startOnNewMail started, so the list is opened the
        // way the app opens it.
        list = Robolectric.buildActivity(MailRecvMsgListActivity.class, nextStarted()).setup().get();
    }

    /** The mails that reached the mailbox are synced into the list, and the one of the subject is opened. */
    private Activity read(String subject) {
        // Mails are received by each test before read() runs, so the sync must come first or the
        // subject would not be in the list.
        MailRecvMsgListActivity.syncMails();
        idle();
        ListView mails = (ListView) list.findViewById(R.id.mail_list);
        MeTab.tap(mails, mails.getPositionForView(withText(mails, subject)));
        Activity read = Robolectric.buildActivity(ReadMailActivity.class, nextStarted()).setup().get();
        idle();
        return read;
    }

    @Test
    public void aSenderBlockedFromAReadMailIsMarkedInTheListAndUnblockedInTheSettings() {
        ShadowMailService.receive("Han Meimei", "hanmeimei@acme.com", "Budget 2027", "Please review the budget.");
        Activity read = read("Budget 2027");

        // Blocking runs through the More menu's blacklist entry and then a confirming dialog's
        // positive button.
        MeTab.press(read.findViewById(R.id.more));
        ListView menu = (ListView) find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        MeTab.press(menuRow(menu, read.getString(R.string.mail_add_to_blacklist)));
        idle();
        MeTab.press(ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_postive_btn));
        idle();
        ListView mails = (ListView) list.findViewById(R.id.mail_list);
        idle();
        // Back in the list, the blocked sender's row shows the mail_block mark.
        assertEquals(View.VISIBLE, find(mails, R.id.mail_block).getVisibility());

        // openRow opens the screen behind the black_list row. Its list of blocked addresses is the
        // first child of list_view.
        Activity account = openRow(R.id.black_list);
        ListView blocked = (ListView) ((ViewGroup) account.findViewById(R.id.list_view)).getChildAt(0);
        idle();
        // Tapping the address selects it, and the delete button with its confirmation removes it.
        // The check then goes to MailBlackListUtil directly and to the empty view.
        MeTab.tap(blocked, blocked.getPositionForView(withText(blocked, "hanmeimei@acme.com")));
        MeTab.press(account.findViewById(R.id.mail_del));
        MeTab.press(ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_postive_btn));
        idle();
        assertFalse(MailBlackListUtil.isBlackListed("hanmeimei@acme.com"));
        assertEquals(View.VISIBLE, account.findViewById(R.id.list_empty_view).getVisibility());
    }

    private static WwMail.Calendar.Attendee attendee(String name, String email) {
        WwMail.Calendar.Attendee attendee = new WwMail.Calendar.Attendee();
        // getBytes uses the platform charset. The names and addresses here are plain ASCII, so
        // they encode the same either way.
        attendee.name = name.getBytes();
        attendee.email = email.getBytes();
        return attendee;
    }

    @Test
    public void anInvitationShowsItsTimeAndItsAttendeesOnceEach() {
        WwMail.Calendar invitation = new WwMail.Calendar();
        invitation.subject = "Budget review".getBytes();
        invitation.location = "Room 5".getBytes();
        java.util.Calendar tomorrow = java.util.Calendar.getInstance();
        tomorrow.add(java.util.Calendar.DAY_OF_MONTH, 1);
        tomorrow.set(java.util.Calendar.HOUR_OF_DAY, 10); // the hour ends on the day it starts
        // Calendar times are whole seconds since the epoch stored as int, so milliseconds are
        // divided by 1000. endTime adds 3600 seconds, one hour.
        invitation.startTime = (int) (tomorrow.getTimeInMillis() / 1000L);
        invitation.endTime = invitation.startTime + 3600;
        // A reminder of 15 must be shown as the fifteen-minute reminder string checked below.
        invitation.reminder = 15;
        invitation.organizer = new WwMail.Calendar.Organizer();
        invitation.organizer.name = "Han Meimei".getBytes();
        invitation.organizer.email = "hanmeimei@acme.com".getBytes();
        invitation.attendees = new WwMail.Calendar.Attendee[] {
                attendee("Han Meimei", "hanmeimei@acme.com"), attendee("Li Lei", "lilei@acme.com") };
        ShadowMailService.receive("Han Meimei", "hanmeimei@acme.com", "Invitation: Budget review", "See you there.", invitation);
        Activity read = read("Invitation: Budget review");

        View info = read.findViewById(R.id.calender_info_view);
        assertEquals(View.VISIBLE, info.getVisibility());
        assertNotNull(withText(info, "Room 5"));
        String shown = ((TextView) info.findViewById(R.id.tv_main)).getText().toString();
        // The main line must end with both times formatted by DateUtils2.formatTime and joined by
        // " - ". The seconds are multiplied back by 1000 to give milliseconds.
        assertTrue(shown.endsWith(DateUtils2.formatTime(invitation.startTime * 1000L) + " - " + DateUtils2.formatTime(invitation.endTime * 1000L)));
        MeTab.press(info);
        idle();
        assertNotNull(withText(read.findViewById(R.id.loc), "Room 5"));
        // The attendees row shows the count, 2, since the organizer is listed among the attendees
        // and is not counted twice.
        assertNotNull(withText(read.findViewById(R.id.attendees), "2"));
        assertNotNull(withText(read.findViewById(R.id.alarm), read.getString(R.string.calendar_schedule_remind_style_fifteenminute)));

        MeTab.press(read.findViewById(R.id.attendees));
        idle();
        ListView attendees = (ListView) read.findViewById(R.id.attendees_list);
        // The attendee list must hold exactly two rows, one for each distinct attendee.
        assertEquals(2, attendees.getAdapter().getCount());
        assertNotNull(withText(attendees, "Li Lei"));
    }

    /** The reply sheet's entry of the text opens the compose screen, where the mail is sent to the typed recipients. */
    private static WwMail.Mail answer(Activity read, String entry, String recipients) {
        ActivityController<ComposeMailActivity> compose = compose(read, entry);
        ((AddressTokenInputView) compose.get().findViewById(R.id.item_to)).getEditText().setText(recipients);
        idle();
        MeTab.press(((TopBarView) compose.get().findViewById(R.id.top_bar_view)).getButton(32));
        idle();
        compose.pause().stop().destroy();
        // Returns the last mail sent, so one test can answer the same mail several times and
        // inspect each answer.
        return ShadowMailService.sent().get(ShadowMailService.sent().size() - 1);
    }

    @Test
    public void aReplyGoesToTheSenderAndAForwardToTheTypedRecipientWithTheOriginal() {
        ShadowMailService.receive("Han Meimei", "hanmeimei@acme.com", "Budget 2027", "Please review the budget.");
        Activity read = read("Budget 2027");
        // No recipient is typed for the reply, so the sender in toList must have been filled in by
        // the reply itself.
        WwMail.Mail reply = answer(read, read.getString(R.string.mail_reply), "");
        assertEquals("hanmeimei@acme.com", new String(reply.toList[0].address));
        assertTrue(new String(reply.subject).endsWith("Budget 2027"));

        WwMail.Mail forward = answer(read, read.getString(R.string.mail_forward), "polly@acme.com,");
        // The forward's toList holds only the typed recipient; the original sender is not added.
        assertEquals(1, forward.toList.length);
        assertEquals("polly@acme.com", new String(forward.toList[0].address));
        assertTrue(new String(forward.subject).endsWith("Budget 2027"));
        assertTrue(new String(forward.content).contains("Please review the budget."));
    }

    /** A newsletter's refresh tag, written in capitals, is taken out of the mail, which keeps its words. */
    @Test
    public void aMailsRefreshTagIsRemovedWhateverItsCase() {
        ShadowMailService.receive("Han Meimei", "hanmeimei@acme.com", "News", "<html><head><META HTTP-EQUIV=\"Refresh\" CONTENT=\"0; URL=https://acme.com/news\"></head><body>Please review the budget.</body></html>");
        Activity read = read("News");
        String quoted = new String(answer(read, read.getString(R.string.mail_forward), "polly@acme.com,").content);
        assertTrue(quoted.contains("Please review the budget."));
        // The check lowercases the quoted content, so the refresh tag must be gone whatever its
        // case. The body text must survive.
        assertFalse(quoted.toLowerCase().contains("http-equiv"));
    }

    /** A mail's script does not run in the page that shows it, nor reaches the phone's files; its words still show. */
    @Test
    public void aMailsScriptDoesNotRunWhereItIsRead() {
        ShadowMailService.receive("Han Meimei", "hanmeimei@acme.com", "Offer", "<html><body><script>location.href='file:///sdcard/'</script>Please review the budget.</body></html>");
        Activity read = read("Offer");
        WebView page = (WebView) read.findViewById(R.id.item_content);
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("Please review the budget."));
        WebSettings settings = page.getSettings();
        // The page may still carry the script text, but JavaScript must be off and file access
        // refused in the WebView's settings.
        assertFalse(settings.getJavaScriptEnabled());
        assertFalse(settings.getAllowFileAccess());
    }

    /** A reply saved as a draft opens again with its words; sent from the draft, the next reply opens without them. */
    @Test
    public void aSentDraftIsGoneFromTheNextReply() {
        ShadowMailService.receive("Han Meimei", "hanmeimei@acme.com", "Budget 2027", "Please review the budget.");
        Activity read = read("Budget 2027");
        ActivityController<ComposeMailActivity> reply = compose(read, read.getString(R.string.mail_reply));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the words typed once the screen listens
        ((EditText) reply.get().findViewById(R.id.item_content_edit)).setText("Numbers look fine.");
        // Back on a compose screen with typed words asks whether to keep them. Its positive button
        // saves the reply as a draft.
        reply.get().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        MeTab.press(ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_postive_btn));
        idle();
        reply.pause().stop().destroy();

        reply = compose(read, read.getString(R.string.mail_reply));
        // A second reply to the same mail reopens the draft, so the typed words must be back in
        // the content field.
        assertTrue(((EditText) reply.get().findViewById(R.id.item_content_edit)).getText().toString().contains("Numbers look fine."));
        MeTab.press(((TopBarView) reply.get().findViewById(R.id.top_bar_view)).getButton(32));
        idle();
        reply.pause().stop().destroy();
        // Sending from the draft must carry its words, and it is the first mail sent in this test.
        assertTrue(new String(ShadowMailService.sent().get(0).content).contains("Numbers look fine."));

        reply = compose(read, read.getString(R.string.mail_reply));
        // After that send the draft is gone, so a third reply opens without the words.
        assertFalse(((EditText) reply.get().findViewById(R.id.item_content_edit)).getText().toString().contains("Numbers look fine."));
        reply.pause().stop().destroy();
    }

    /** The reply sheet's entry of the text opens the compose screen. */
    private static ActivityController<ComposeMailActivity> compose(Activity read, String entry) {
        // The reply button opens a sheet. The entry is picked by its text in the dialog's first
        // ListView, then the compose screen is built from the intent it started.
        MeTab.press(read.findViewById(R.id.reply));
        ListView menu = (ListView) find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        MeTab.press(menuRow(menu, entry));
        idle();
        ActivityController<ComposeMailActivity> compose = Robolectric.buildActivity(ComposeMailActivity.class, nextStarted()).setup();
        idle();
        return compose;
    }

    @Test
    public void aReplyToAllGoesToTheSenderAndCopiesTheOthers() {
        // The two trailing arguments add another person to the received mail. A reply to all must
        // keep the sender in To and put that person in Cc.
        ShadowMailService.receive("Han Meimei", "hanmeimei@acme.com", "Team plan", "For all of us.", "Polly", "polly@acme.com");
        Activity read = read("Team plan");
        WwMail.Mail reply = answer(read, read.getString(R.string.mail_reply_all), "");
        assertEquals("hanmeimei@acme.com", new String(reply.toList[0].address));
        assertEquals("polly@acme.com", new String(reply.ccList[0].address));
    }

    private static int unread() {
        // A one-element array holds the result because the anonymous callback can only write to an
        // effectively final local. It stays -1 if the callback never ran by the time idle()
        // returns.
        final int[] count = { -1 };
        MailService.getService().GetUnreadMailCount(new IGetUnreadMailCountCallback() {
            @Override
            public void onResult(int unread) {
                count[0] = unread;
            }
        });
        idle();
        return count[0];
    }

    @Test
    public void aReadMailIsMarkedUnreadAgain() {
        ShadowMailService.receive("Han Meimei", "hanmeimei@acme.com", "Budget 2027", "Please review the budget.");
        Activity read = read("Budget 2027");
        // Opening the mail marks it read, so no mail is unread.
        assertEquals(0, unread());

        MeTab.press(read.findViewById(R.id.more));
        ListView menu = (ListView) find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        MeTab.press(menuRow(menu, read.getString(R.string.mail_mark_unread)));
        idle();
        // Mark unread from the More menu must bring the count back to 1.
        assertEquals(1, unread());
    }

    @Test
    public void aDeletedMailLeavesTheMailboxAndTheList() {
        ShadowMailService.receive("Han Meimei", "hanmeimei@acme.com", "Budget 2027", "Please review the budget.");
        Activity read = read("Budget 2027");
        MeTab.press(read.findViewById(R.id.delete));
        idle();

        // Delete finishes the read screen and takes the mail out of the mailbox. After an idle,
        // the list no longer holds a row with its subject.
        assertTrue(read.isFinishing());
        assertFalse(ShadowMailService.holds("Budget 2027"));
        ListView mails = (ListView) list.findViewById(R.id.mail_list);
        idle();
        assertNull(withText(mails, "Budget 2027"));
    }

    /** A received photo, tapped in the read mail, is downloaded from its preview page and shown. */
    @Test
    public void aReceivedAttachmentIsDownloadedAndShown() throws Exception {
        java.io.File photo = new java.io.File(list.getCacheDir(), "site.png");
        // Three known bytes are written to a file in the list's cache directory. After download
        // they are compared byte for byte.
        java.nio.file.Files.write(photo.toPath(), new byte[] { 1, 2, 3 });
        ShadowMailService.receive("Han Meimei", "hanmeimei@acme.com", "Site photo", "See the photo.", photo);
        Activity read = read("Site photo");
        View name = withText(read.findViewById(R.id.item_attachments), "site.png");
        // The tap goes to the grandparent of the attachment's name text, the row that reacts to
        // presses.
        MeTab.press((View) name.getParent().getParent());
        Activity preview = Robolectric.buildActivity(com.tencent.wework.msg.controller.FileDownloadPreviewActivity.class, nextStarted()).setup().get();
        MeTab.press(preview.findViewById(R.id.file_preview_download_btn));
        idle();

        android.content.Intent shown = nextStarted();
        assertEquals(com.tencent.wework.msg.controller.ShowImageController.class.getName(), shown.getComponent().getClassName());
        // The image screen receives the downloaded file's path in the "mail_attachment_path"
        // extra. Its bytes must equal those received.
        byte[] downloaded = java.nio.file.Files.readAllBytes(java.nio.file.Paths.get(shown.getStringExtra("mail_attachment_path")));
        assertTrue(java.util.Arrays.equals(new byte[] { 1, 2, 3 }, downloaded));
    }

    /** The bottom bar's Forward hands the mail, written out as a message file, to the picker of the chat to send it to. */
    @Test
    public void forwardOffersTheMailAsAFileToAChat() throws Exception {
        ShadowMailService.receive("Han Meimei", "hanmeimei@acme.com", "Budget 2027", "Please review the budget.");
        Activity read = read("Budget 2027");
        MeTab.press(read.findViewById(R.id.forward));
        idle();
        android.content.Intent share = nextStarted();
        // The share intent is run through AppSchemeLaunchActivity, which must lead on to the chat
        // picker.
        Robolectric.buildActivity(com.tencent.wework.launch.AppSchemeLaunchActivity.class, share).setup();
        idle();
        assertEquals(com.tencent.wework.contact.controller.CommonSelectActivity.class.getName(), nextStarted().getComponent().getClassName());
        android.net.Uri eml = share.getParcelableExtra(android.content.Intent.EXTRA_STREAM);
        String file = new String(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get(eml.getPath())), java.nio.charset.StandardCharsets.UTF_8);
        // The shared stream is a file holding the mail as text with a Subject header and the body.
        assertTrue(file.contains("Subject: Budget 2027") && file.contains("Please review the budget."));
    }

    /** A received attachment, sent from its More menu to a picked chat, arrives there as a file naming it. */
    @Test
    public void anAttachmentIsSentToAChatFromItsMenu() throws Exception {
        long bob = NativeCore.get().addUser("Bob", "13900000002", NativeCore.get().rootDepartment());
        Conversation chat = MyFavoriteItemDetailActivityTest.chatWith(new long[] { bob });
        // The chat with Bob is created and given one message before the mail is read, so it exists
        // when the picker is opened.
        NativeCore.get().receiveMessage(chat, bob, 0, MessageNano.toByteArray(MessageManager.parseRichMessage("Hello")));
        java.io.File photo = new java.io.File(list.getCacheDir(), "site.png");
        java.nio.file.Files.write(photo.toPath(), new byte[] { 1, 2, 3 });
        ShadowMailService.receive("Han Meimei", "hanmeimei@acme.com", "Site photo", "See the photo.", photo);
        Activity read = read("Site photo");

        MeTab.press(withText(read.findViewById(R.id.item_attachments), "More"));
        ListView menu = ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_list);
        // The More dialog's entries are read as strings, and the share-to-chat entry is tapped at
        // its index.
        MeTab.tap(menu, MessageListActivityTest.entries(menu).indexOf(read.getString(R.string.mail_shareto_msg)));
        idle();
        Intent pick = nextStarted();
        assertEquals(CommonSelectActivity.class.getName(), pick.getComponent().getClassName());
        Activity share = Robolectric.buildActivity(CommonSelectActivity.class, pick).setup().get();
        idle();
        CommonSelectActivityTest.tap(share, chat.getInfo().id);
        // Picking the chat opens the forward dialog, whose OK button confirms sending to it.
        MeTab.press(Robolectric.buildActivity(ForwardDialogUtil.class, nextStarted()).setup().get().findViewById(R.id.new_custom_dialog_ok));
        idle();
        // The picker's result is handed back to the read screen by hand. The result is not routed
        // between activities by itself in this setup, and only then does the read screen send the
        // file.
        shadowOf(read).receiveResult(pick, shadowOf(share).getResultCode(), shadowOf(share).getResultIntent());
        idle();
        assertEquals(8, chat.getLastMessage().contentType);
        // The chat's last message must have content type 8 and parse as a FileMessage named after
        // the attachment.
        assertEquals("site.png", new String(WwRichmessage.FileMessage.parseFrom(chat.getLastMessage().content).fileName));
    }
}
