/*
 * Covers a colleague's picture received in a group chat. From the row's menu it is forwarded to a
 * picked one-to-one chat and saved into a cloud disk folder, and from the full-screen viewer's
 * long-press menu it is forwarded again. receivePicture writes a small PNG to the cache directory
 * and delivers it through FileServer. forwardTo drives the chat picker, confirms the forward
 * dialog and hands the picker's result back to the launching activity, because Robolectric does
 * not deliver activity results on its own. A forward is judged by the content type and bytes of
 * the picked chat's last message.
 */
package com.tencent.wework.msg.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.tencent.wework.clouddisk.controller.CloudDiskFragmentActivity;
import com.tencent.wework.contact.controller.CommonSelectActivity;
import com.tencent.wework.contact.controller.CommonSelectActivityTest;
import com.tencent.wework.foundation.logic.CloudDiskService;
import com.tencent.wework.foundation.logic.ConversationService;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.standin.FileServer;
import com.tencent.wework.foundation.standin.ShadowCloudDiskService;
import com.tencent.wework.msg.utils.ForwardDialogUtil;
import com.tencent.wework.setting.MeTab;
import com.zhengwu.wuhan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import unnamed.AccountManager;
import unnamed.CloudDiskUtils;
import unnamed.DriveProtos.DirEntry;
import unnamed.DriveProtos.FileNode;
import unnamed.DriveProtos.ListResult;

/** A colleague's picture in a group chat: its menu forwards it to a picked chat and saves it to a space of the cloud disk. */
@RunWith(RobolectricTestRunner.class)
public class PictureMenuForwardTest {

    /**
     * Runs only the tasks already due on the main looper, without moving its clock forward.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The chat's last picture, opened full screen from its row and long-pressed once it has loaded. */
    static ShowImageController longPressInTheViewer(MessageListActivity chat) throws Exception {
        // Pressing the picture in the last row starts the viewer, which is then built from the
        // started intent that nextScreen returns.
        MeTab.press(MessageListActivityTest.lastRow((ListView) chat.findViewById(R.id.message_list_view)).findViewById(R.id.picture_view));
        ShowImageController viewer = Robolectric.buildActivity(ShowImageController.class, ConversationListFragmentTest.nextScreen()).setup().get();
        View picture = ((ViewGroup) viewer.findViewById(R.id.view_pager)).getChildAt(0).findViewById(R.id.big_pager_item_image_view);
        // the picture loads off the main thread; once it shows, it takes the long press
        for (int i = 0; i < 300 && !picture.isLongClickable(); i++) {
            idle();
            Thread.sleep(10);
        }
        MeTab.longPress(picture);
        return viewer;
    }

    /** Bob's picture arrives in the chat. */
    static File receivePicture(Conversation team, User bob) throws Exception {
        // The file name is checked later as the name of the node saved to the disk.
        File picture = new File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), "harbour.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A blank 40 by 30 bitmap is enough: the tests compare bytes and sizes, never pixels.
            android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        // Delivered with content type 14, the same type the forwarded message must carry.
        FileServer.get().receiveFile(team, bob.getRemoteId(), 14, picture);
        return picture;
    }

    /** The chat picker that Forward opened: the chat is picked, the dialog confirmed, the result handed back. */
    private static void forwardTo(android.app.Activity from, Conversation to) {
        // The intent that Forward started is kept so that the picker's result can be handed back
        // against it.
        Intent pick = ConversationListFragmentTest.nextScreen();
        CommonSelectActivity picker = Robolectric.buildActivity(CommonSelectActivity.class, pick).setup().get();
        idle();
        CommonSelectActivityTest.tap(picker, to.getInfo().id);
        // The confirm dialog is an activity built from the next started intent; pressing its OK
        // button sends the forward.
        MeTab.press(Robolectric.buildActivity(ForwardDialogUtil.class, MeTab.next()).setup().get().findViewById(R.id.new_custom_dialog_ok));
        // The picker's result code and intent are delivered to the launching activity by hand,
        // then the looper runs what follows from them.
        shadowOf(from).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idle();
    }

    @Test
    public void aPictureIsForwardedAndSavedToTheCloudDiskFromItsMenu() throws Exception {
        Conversation team = GroupSettingActivityTest.createGroup("Team");
        User bob = team.getmMembers()[1].getUser();
        final Conversation[] single = { null };
        ConversationService.getService().CreateConversation(new User[] { bob }, (code, conversation, message) -> single[0] = conversation);
        // Builds a folder named Plans under the corporate root whose single member entry is the
        // current user's vid, giving the disk picker a space to list.
        ListResult members = new ListResult();
        members.entries = new DirEntry[] { CloudDiskUtils.createDirEntry(AccountManager.getVid(), 1) };
        members.entries[0].flags = 3;
        CloudDiskService.getService().createCloudDiskFolder(CloudDiskUtils.corpDirRoot(), "Plans", members, null);
        File picture = receivePicture(team, bob);
        MessageListActivity chat = ConversationListFragmentTest.openChat(ConversationListFragmentTest.launch(), team.getInfo().id);
        ListView list = chat.findViewById(R.id.message_list_view);
        // The received content is recorded so the forwarded copy can be compared byte for byte.
        byte[] sent = team.getLastMessage().content;

        // Forward opens the chat picker; the picked chat gets the picture once the dialog is confirmed
        MessageListActivityTest.pickFromMenu(MessageListActivityTest.lastRow(list), R.id.picture_view, chat.getString(R.string.common_forward));
        forwardTo(chat, single[0]);
        assertEquals(14, single[0].getLastMessage().contentType);
        assertTrue(Arrays.equals(sent, single[0].getLastMessage().content));

        // its own entry opens the disk to pick a space; Done saves the picture there and tells the user
        MessageListActivityTest.pickFromMenu(MessageListActivityTest.lastRow(list), R.id.picture_view, chat.getString(R.string.cloud_disk_forward));
        // The disk is built from the intent that the menu entry started; idle lets its folder list
        // fill before row 0 is read.
        CloudDiskFragmentActivity disk = Robolectric.buildActivity(CloudDiskFragmentActivity.class, MeTab.next()).setup().get();
        idle();
        View space = MessageListActivityTest.row((ListView) disk.findViewById(R.id.folder_list), 0);
        assertTrue(MeTab.texts(space).contains("Plans"));
        MeTab.press(space.findViewById(R.id.left_radio_button));
        // With the Plans space chosen, the right button saves; success is shown as a toast and the
        // disk screen finishes.
        MeTab.press(disk.findViewById(R.id.right_btn));
        idle();
        assertTrue(MeTab.texts(ShadowToast.getLatestToast().getView()).contains(chat.getString(R.string.cloud_disk_forward_save_succ)));
        assertTrue(disk.isFinishing());
        // createdFolders records the Plans folder at index 0 and the saved picture at index 1, so
        // the picture must sit inside Plans with the received file's length.
        FileNode saved = ShadowCloudDiskService.createdFolders().get(1);
        assertEquals("harbour.png", new String(saved.name));
        assertEquals(ShadowCloudDiskService.createdFolders().get(0).objectid, saved.parentobjectid);
        assertEquals(picture.length(), saved.size);
    }

    /** The picture opened full screen from the chat: its long-press menu forwards it to a picked chat. */
    @Test
    public void aPictureIsForwardedFromTheViewer() throws Exception {
        Conversation team = GroupSettingActivityTest.createGroup("Team");
        User bob = team.getmMembers()[1].getUser();
        final Conversation[] single = { null };
        ConversationService.getService().CreateConversation(new User[] { bob }, (code, conversation, message) -> single[0] = conversation);
        receivePicture(team, bob);
        MessageListActivity chat = ConversationListFragmentTest.openChat(ConversationListFragmentTest.launch(), team.getInfo().id);
        // The viewer's long press opens the menu dialog, whose Forward entry is tapped at the
        // index found by its text.
        ShowImageController viewer = longPressInTheViewer(chat);
        ListView menu = ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_list);
        MeTab.tap(menu, MessageListActivityTest.entries(menu).indexOf(chat.getString(R.string.common_forward)));
        // The picker's result goes back to the viewer, the activity that started the picker here.
        forwardTo(viewer, single[0]);
        assertEquals(14, single[0].getLastMessage().contentType);
        assertTrue(Arrays.equals(team.getLastMessage().content, single[0].getLastMessage().content));
    }
}
