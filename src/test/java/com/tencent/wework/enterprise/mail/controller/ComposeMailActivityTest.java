/*
 * These tests drive the compose-mail screen under Robolectric for a signed-in user whose mail
 * account is authorised in setUp, then read what ShadowMailService recorded as sent. Each test
 * fills the To, Cc or subject field, presses the top bar's button 32 and checks the recorded
 * mail's recipients, subject or attachments. Attachment tests open the attachment panel by faking
 * the soft keyboard rising and falling, then feed a picker's result back to the screen. Mails sent
 * to the own address are checked through the received-mail list and the read-mail screen. Each
 * change to the screen is followed by idle() so that queued work runs before the asserts.
 */
package com.tencent.wework.enterprise.mail.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.enterprise.mail.view.AddressTokenInputView;
import com.tencent.wework.foundation.logic.DepartmentService;
import com.tencent.wework.foundation.logic.MailService;
import com.tencent.wework.foundation.model.pb.MailConfig;
import com.tencent.wework.foundation.model.pb.WwMail;
import com.tencent.wework.foundation.model.pb.WwUser;
import com.tencent.wework.foundation.standin.NativeCore;
import com.tencent.wework.foundation.standin.ShadowMailService;
import com.tencent.wework.foundation.standin.SignedIn;
import com.tencent.pb.collectionfile.controller.MyFavoriteActivity;
import com.tencent.wework.msg.controller.ConversationListFragmentTest;
import com.tencent.wework.msg.controller.CustomAlbumActivity;
import com.tencent.wework.msg.controller.MessageListActivityTest;
import com.tencent.wework.msg.model.MediaSendData;
import com.tencent.wework.setting.MeTab;
import com.zhengwu.wuhan.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDisplay;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** Writing a mail from the set-up account: it needs a recipient, is sent to the one typed, and takes an image from the album or a favourite file, which reach the recipient. */
@RunWith(RobolectricTestRunner.class)
public class ComposeMailActivityTest {

    /**
     * Kept beside the activity so that tearDown can drive the same instance through the rest of
     * its lifecycle.
     */
    private ActivityController<ComposeMailActivity> controller;
    private ComposeMailActivity activity;

    @Before
    public void setUp() {
        // The user must be signed in before the mail account is authorised below.
        SignedIn.logIn();
        // Starts from the service's default protocol info for the address, then overwrites the
        // password and the receive and send hosts and ports.
        MailConfig.MailConfigInfo account = MailService.getService().GetDefaultProtocolInfo("lilei@acme.com");
        account.pwd = "secret";
        account.recvHost = "imap.acme.com";
        account.recvPort = 993;
        account.sendHost = "smtp.acme.com";
        account.sendPort = 465;
        // Auth takes the config serialised to protobuf bytes rather than the object itself.
        MailService.getService().Auth(MessageNano.toByteArray(account), false, null);
        // Lets the authorisation finish before the screen is built, so the screen starts with a
        // bound account.
        idle();
        // setup() takes the new activity through create, start, resume and visible.
        controller = Robolectric.buildActivity(ComposeMailActivity.class).setup();
        activity = controller.get();
        // Drains work the screen queued while starting, so each test begins from a settled screen.
        idle();
    }

    /** The screen's draft timer stops with it, so it saves no draft into the next test. */
    @After
    public void tearDown() {
        // Lifecycle steps run in the order Android calls them: pause, then stop, then destroy.
        controller.pause().stop().destroy();
    }

    private static void idle() {
        // Shares the account tests' drain: main looper, then background work, then the main looper
        // again.
        MailAccountActivityTest.idle();
    }

    private TopBarView topBar() {
        return (TopBarView) activity.findViewById(R.id.top_bar_view);
    }

    @Test
    public void aMailIsSentToTheTypedRecipient() {
        AddressTokenInputView to = (AddressTokenInputView) activity.findViewById(R.id.item_to);
        // The address ends with a comma, as in every test here, which completes the entry in the
        // token field.
        to.getEditText().setText("hanmeimei@acme.com,");
        ((EditText) activity.findViewById(R.id.item_subject)).setText("Weekly report");
        idle();
        // Nothing here names button 32; the asserts below show that pressing it sends the mail.
        MeTab.press(topBar().getButton(32));
        idle();

        // Exactly one mail must have been recorded, so a double send would fail this test.
        List<WwMail.Mail> sent = ShadowMailService.sent();
        assertEquals(1, sent.size());
        // Addresses and subjects are held as byte arrays and are decoded as UTF-8 for comparison.
        assertEquals("hanmeimei@acme.com", new String(sent.get(0).toList[0].address, StandardCharsets.UTF_8));
        assertEquals("Weekly report", new String(sent.get(0).subject, StandardCharsets.UTF_8));
        // A successful send also closes the compose screen.
        assertTrue(activity.isFinishing());
    }

    /** An address whose top-level domain has five or more letters is a recipient as well. */
    @Test
    public void aMailIsSentToAnAddressWithALongTopLevelDomain() {
        ((AddressTokenInputView) activity.findViewById(R.id.item_to)).getEditText().setText("hanmeimei@acme.example,");
        ((EditText) activity.findViewById(R.id.item_subject)).setText("Weekly report");
        // Without this drain the send button may not yet reflect the typed recipient.
        idle();
        MeTab.press(topBar().getButton(32));
        idle();
        // The whole address, with its long top-level domain, must reach the recipient list
        // unchanged.
        assertEquals("hanmeimei@acme.example", new String(ShadowMailService.sent().get(0).toList[0].address, StandardCharsets.UTF_8));
    }

    /** Typing a colleague's name in To suggests the colleague's mail address, which becomes the recipient. */
    @Test
    public void aColleagueSuggestedForTheTypedNameReceivesTheMail() throws Exception {
        // The colleague is created under the root department with a phone number and gets back a
        // remote id.
        NativeCore core = NativeCore.get();
        WwUser.User colleague = new WwUser.User();
        colleague.remoteId = core.addUser("Han Meimei", "13900000003", core.rootDepartment());
        // The alias carries the mail address that the suggestion shows after the name.
        colleague.alias = "hanmeimei@acme.com";
        // Registers the colleague with the department service so that typing in To can match the
        // name.
        DepartmentService.getDepartmentService().managerMember(3, colleague, false, null);
        AddressTokenInputView to = (AddressTokenInputView) activity.findViewById(R.id.item_to);
        to.getEditText().setText("han");
        // Stays null until the suggestion row appears.
        TextView suggestion = null;
        // the phone's address book is searched in the background too
        for (int i = 0; i < 200 && suggestion == null; i++) {
            // Polls at most 200 times at 10 ms each, about two seconds, draining the looper each
            // time, because the search finishes on another thread.
            Thread.sleep(10);
            idle();
            // Matches the whole row text, name plus address in angle brackets, so a partial match
            // does not count.
            suggestion = MailAccountActivityTest.withText(to, "Han Meimei <hanmeimei@acme.com>");
        }
        // Picking the suggestion turns it into the To recipient.
        MeTab.press(suggestion);
        ((EditText) activity.findViewById(R.id.item_subject)).setText("Weekly report");
        idle();
        MeTab.press(topBar().getButton(32));
        idle();
        assertEquals("hanmeimei@acme.com", new String(ShadowMailService.sent().get(0).toList[0].address, StandardCharsets.UTF_8));
    }

    /** The sender line opens the Cc field, and the mail is copied to the address typed there. */
    @Test
    public void aCopyGoesToTheAddressTypedInTheOpenedCc() {
        ((AddressTokenInputView) activity.findViewById(R.id.item_to)).getEditText().setText("hanmeimei@acme.com,");
        // Pressing the sender line must reveal the Cc field, which the next assert checks before
        // anything is typed into it.
        MeTab.press(activity.findViewById(R.id.item_all_in_one));
        AddressTokenInputView cc = (AddressTokenInputView) activity.findViewById(R.id.item_cc);
        assertTrue(MeTab.seen(cc));
        cc.getEditText().setText("polly@acme.com,");
        ((EditText) activity.findViewById(R.id.item_subject)).setText("Weekly report");
        idle();
        MeTab.press(topBar().getButton(32));
        idle();
        // The Cc address goes into ccList, not toList.
        assertEquals("polly@acme.com", new String(ShadowMailService.sent().get(0).ccList[0].address, StandardCharsets.UTF_8));
    }

    /** The soft keyboard rises over the bottom of the screen, or goes, as on a phone. */
    private void keyboard(int height) {
        // Robolectric has no real keyboard, so shrinking the display imitates one over the bottom
        // of the screen.
        View decor = activity.getWindow().getDecorView();
        // Display height becomes decor height minus keyboard height; with a decor of 800,
        // keyboard(200) gives 600, and keyboard(0) gives the full 800 back.
        shadowOf(ShadowDisplay.getDefaultDisplay()).setHeight(decor.getHeight() - height);
        // The screen only notices the new display height once a global layout is dispatched to its
        // listeners.
        decor.getViewTreeObserver().dispatchOnGlobalLayout();
        // Drains work that the layout change posted.
        idle();
    }

    @Test
    public void anImageFromTheAlbumIsSentAsAnAttachment() throws Exception {
        ((AddressTokenInputView) activity.findViewById(R.id.item_to)).getEditText().setText("hanmeimei@acme.com,");
        ((EditText) activity.findViewById(R.id.item_subject)).setText("Site photo");
        // Returns the picture file so that its size can be compared with the sent attachment.
        File picture = attachPicture();
        // The panel must be visible and name the picked file before sending.
        View panel = activity.findViewById(R.id.item_attachment_panel);
        assertTrue(MeTab.seen(panel) && MeTab.texts(panel).contains("site.png"));

        // With an image attached, send raises a size dialog that the helper answers.
        sendAtOriginalSize();
        // Only the first attachment is checked; a single picture was attached.
        WwMail.MailAttachment attachment = ShadowMailService.sent().get(0).attachList[0];
        assertEquals("site.png", new String(attachment.name, StandardCharsets.UTF_8));
        // Equal byte lengths show the file was sent as picked, not recompressed.
        assertEquals(picture.length(), new File(new String(attachment.url, StandardCharsets.UTF_8)).length());
    }

    /** Send, and the image sent at its original size. */
    private void sendAtOriginalSize() {
        // With an image attached, this press raises a dialog rather than sending at once.
        MeTab.press(topBar().getButton(32));
        // The size choices are the first ListView found in the latest dialog's window.
        ListView sizes = (ListView) MailAccountActivityTest.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        // Taps row 3 of that list, the original-size choice this helper's own comment names.
        MeTab.tap(sizes, 3);
    }

    /** A mail with a photo sent to the account's own address arrives with it: the read mail lists the photo. */
    @Test
    public void aPhotoMailedToTheOwnAddressArrivesWithIt() throws Exception {
        ((AddressTokenInputView) activity.findViewById(R.id.item_to)).getEditText().setText("lilei@acme.com,");
        ((EditText) activity.findViewById(R.id.item_subject)).setText("Site photo");
        // The picture returned is not needed; only its name is checked on arrival.
        attachPicture();
        sendAtOriginalSize();
        // The read mail's attachment area must show the file name for the mail to count as arrived
        // with the photo.
        assertTrue(MeTab.seen(MailAccountActivityTest.withText(received("Site photo").findViewById(R.id.item_attachments), "site.png")));
    }

    /** The mail of the subject, synced into the received-mail list that a new mail opens, opened from it. */
    private static ReadMailActivity received(String subject) {
        // Opening the list through startOnNewMail starts an activity whose intent is picked up
        // next.
        MailRecvMsgListActivity.startOnNewMail();
        idle();
        // The list is built from the intent the application started, so it gets the same extras a
        // real new-mail start passes.
        MailRecvMsgListActivity list = Robolectric.buildActivity(MailRecvMsgListActivity.class, MailAccountActivityTest.nextStarted()).setup().get();
        // Syncing fills the list from the mailbox, which now holds the mail sent to the own
        // address.
        MailRecvMsgListActivity.syncMails();
        idle();
        ListView mails = (ListView) list.findViewById(R.id.mail_list);
        // The row is found by its subject text, and its position is taken from that view.
        MeTab.tap(mails, mails.getPositionForView(MailAccountActivityTest.withText(mails, subject)));
        // Tapping the row starts the read screen, which is built from the next started intent.
        ReadMailActivity read = Robolectric.buildActivity(ReadMailActivity.class, MeTab.next()).setup().get();
        idle();
        return read;
    }

    /** A colleague's file kept as a favourite is attached from the panel's Favorite: a mail to the own address brings it. */
    @Test
    public void aFavouriteFileIsAttachedAndArrives() throws Exception {
        // Bob is created in the root department; the id is held in an array because
        // GetUserByIdWithScene takes an array of ids.
        long[] bob = { NativeCore.get().addUser("Bob", "13900000002", NativeCore.get().rootDepartment()) };
        // One-element arrays let the callbacks store their result, since a lambda may only capture
        // effectively final locals.
        final com.tencent.wework.foundation.model.User[][] users = { null };
        DepartmentService.getDepartmentService().GetUserByIdWithScene(bob, 0, 0L, "", (errorCode, found) -> users[0] = found);
        // The user lookup answers through its callback only once the looper is drained.
        idle();
        final com.tencent.wework.foundation.model.Conversation[] chat = { null };
        // Creates a conversation with Bob, captured by its callback, so that a file can arrive in
        // it.
        com.tencent.wework.foundation.logic.ConversationService.getService().CreateConversation(users[0], (errorCode, conversation, errorMsg) -> chat[0] = conversation);
        idle();
        // The file is written to the cache directory so it exists before it is received.
        File plan = new File(activity.getCacheDir(), "plan.txt");
        java.nio.file.Files.write(plan.toPath(), "Stand-up at nine".getBytes(StandardCharsets.UTF_8));
        // Bob sends the file into the chat, making it the chat's last message.
        com.tencent.wework.foundation.standin.FileServer.get().receiveFile(chat[0], bob[0], 8, plan);
        // Opens the chat from the conversation list by the conversation's id.
        ListView messages = ConversationListFragmentTest.openChat(ConversationListFragmentTest.launch(), chat[0].getInfo().id).findViewById(R.id.message_list_view);
        // Making the last message a favourite is what puts the file in the favourites list used
        // below.
        MessageListActivityTest.pickFromMenu(MessageListActivityTest.lastRow(messages), R.id.message_list_content_view, activity.getString(R.string.make_favorite));

        ((AddressTokenInputView) activity.findViewById(R.id.item_to)).getEditText().setText("lilei@acme.com,");
        ((EditText) activity.findViewById(R.id.item_subject)).setText("Plan");
        // The panel opens after a keyboard has been shown, so it takes the keyboard's height.
        openAttachmentPanel();
        MeTab.press(MailAccountActivityTest.withText(activity.findViewById(R.id.item_attachment_panel), activity.getString(R.string.compose_attach_select_favorite)));
        // The favourites picker is started for a result, and its intent is needed to build it and
        // to return its result.
        Intent favourites = shadowOf(activity).getNextStartedActivityForResult().intent;
        MyFavoriteActivity picker = Robolectric.buildActivity(MyFavoriteActivity.class, favourites).setup().get();
        idle();
        // The favourite just made is the first row of the list.
        MeTab.tap((ListView) picker.findViewById(R.id.myfile_list), 0);
        // Choosing the item raises a dialog whose add button returns the file to the compose
        // screen.
        MeTab.press(MailAccountActivityTest.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), activity.getString(R.string.mail_add_image)));
        // The picker finishes after the add so that its result is ready to hand back.
        assertTrue(picker.isFinishing());
        // Robolectric does not pass results between activities itself, so the picker's code and
        // intent are handed to the compose screen by hand.
        shadowOf(activity).receiveResult(favourites, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idle();
        MeTab.press(topBar().getButton(32));
        idle();
        // The received mail must list plan.txt among its attachments.
        assertTrue(MeTab.seen(MailAccountActivityTest.withText(received("Plan").findViewById(R.id.item_attachments), "plan.txt")));
    }

    /** Tapped before the keyboard has ever shown, the attachment bar opens its panel at the default keyboard height, and its Image opens the album. */
    @Test
    public void theAttachmentBarTappedFirstOpensAPanelWhoseImageCanBePressed() {
        // No keyboard() call comes before this, so the screen has never measured a keyboard.
        MeTab.press(activity.findViewById(R.id.item_attachment_toolbar));
        View panel = activity.findViewById(R.id.item_attachment_panel);
        // A height above zero shows the panel took a default height instead of the unknown
        // keyboard's.
        assertTrue(panel.getHeight() > 0);
        MeTab.press(MailAccountActivityTest.withText(panel, activity.getString(R.string.compose_attach_select_image)));
        // Image must start the album for a result.
        assertEquals(CustomAlbumActivity.class.getName(), shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    /** The attachment bar opens its panel: the keyboard that the recipient's field raised gives way to it. */
    private void openAttachmentPanel() {
        // Recipients' field focus would raise a keyboard; 200 is the height faked for it.
        keyboard(200);
        MeTab.press(activity.findViewById(R.id.item_attachment_toolbar));
        // Dropping the keyboard after the press lets the panel take its place.
        keyboard(0);
    }

    /** The attachment panel's Image picks a photo from the album. */
    private File attachPicture() throws Exception {
        openAttachmentPanel();
        MeTab.press(MailAccountActivityTest.withText(activity.findViewById(R.id.item_attachment_panel), activity.getString(R.string.compose_attach_select_image)));
        // The album is started for a result; its intent is reused to deliver the pick.
        Intent album = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(CustomAlbumActivity.class.getName(), album.getComponent().getClassName());
        // The picture is written to the cache directory so that a real file backs the pick.
        File picture = new File(activity.getCacheDir(), "site.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A 40 by 30 bitmap compressed as PNG; the quality value of 100 does not affect PNG
            // output.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<MediaSendData> picked = new ArrayList<>();
        // The same path is passed for both path arguments of the picked item.
        picked.add(new MediaSendData(3, picture.getPath(), picture.getPath()));
        // Delivers the album result under the extra key the compose screen reads, as if the user
        // had picked the picture.
        shadowOf(activity).receiveResult(album, Activity.RESULT_OK, new Intent().putExtra("album_extra_key_extra_data", picked));
        // Lets the screen add the attachment before the caller checks the panel.
        idle();
        return picture;
    }

    /**
     * Two states are checked in order: the subject alone leaves sending off, and adding a
     * recipient turns it on.
     */
    @Test
    public void withoutARecipientTheMailCannotBeSent() {
        ((EditText) activity.findViewById(R.id.item_subject)).setText("Weekly report");
        idle();
        // A subject is not enough; without a recipient the send button stays disabled.
        assertFalse(topBar().getButton(32).isEnabled());

        AddressTokenInputView to = (AddressTokenInputView) activity.findViewById(R.id.item_to);
        to.getEditText().setText("hanmeimei@acme.com,");
        idle();
        // The same field typed with a completed address enables sending.
        assertTrue(topBar().getButton(32).isEnabled());
    }
}
