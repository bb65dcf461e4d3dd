/*
 * Tests of the storage-clean screens. Each test logs in, creates a chat with a colleague and
 * receives a message that carries a file, an image or a forwarded record, then builds the main
 * list activity, waits for its rows, and opens the chat's detail list to check what it shows.
 * Service answers arrive on the paused main looper, so the helpers poll with short sleeps and idle
 * the looper until rows appear or a file is gone. The file test also writes the downloaded bytes
 * itself, so that cleaning can be seen as the file vanishing from disk.
 */
package com.tencent.wework.setting.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.ConversationService;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.Message;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwMessage;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.foundation.standin.NativeCore;
import com.tencent.wework.msg.controller.ShowImageController;
import com.tencent.wework.setting.InCorp;
import com.tencent.wework.setting.MeTab;
import com.zhengwu.wuhan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

import unnamed.FileDownloadEngine;
import unnamed.ImageCacheEngine;

/** Storage clean: a file received in a chat is listed under its chat with its size, and cleaned. */
@RunWith(RobolectricTestRunner.class)
public class StorageCleanTest {

    /**
     * Runs every task queued on the paused main looper; service callbacks and posted results run
     * only when this is called.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the background work and the main thread's answers until the list holds rows. */
    private static void waitForRows(ListView list) throws InterruptedException {
        // Polls at most 300 times with a 10 ms sleep each, so a list that never fills returns
        // after roughly 3 s and the caller's count assertion fails instead of hanging.
        for (int i = 0; i < 300 && list.getAdapter().getCount() == 0; i++) {
            Thread.sleep(10);
            idle();
        }
    }

    /**
     * Joins the text of every TextView in the subtree, depth first, each followed by "|"; a row
     * showing "Bob" and then "2K" gives "Bob|2K|".
     */
    private static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "|";
        }
        StringBuilder sb = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                sb.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return sb.toString();
    }

    /** A message of the given content type, received in a chat with a colleague. */
    private static void receive(int contentType, MessageNano file) {
        InCorp.logIn();
        // Bob is added to a new Sales department under the root, and his id is then looked up so
        // that a User object exists to open the conversation with.
        long bob = NativeCore.get().addUser("Bob", "13900000002", NativeCore.get().addDepartment("Sales", NativeCore.get().rootDepartment()));
        // One-element arrays let the lambdas hand their results back; the callbacks fire only on
        // idle(), so each idle() must come before users[0] or chat[0] is read.
        final User[][] users = { null };
        Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetDepartmentService()
                .GetUserByIdWithScene(new long[] { bob }, 0, 0L, "", (errorCode, found) -> users[0] = found);
        idle();
        final Conversation[] chat = { null };
        ConversationService.getService().CreateConversation("Bob", users[0], null,
                (errorCode, conversation, errorMsg) -> chat[0] = conversation);
        idle();

        WwMessage.Message info = new WwMessage.Message();
        info.contentType = contentType;
        // The content type and the serialized protobuf travel together in the message info, and
        // the storage lists read the file's details from these bytes.
        info.content = MessageNano.toByteArray(file);
        Message message = Message.NewMessage();
        message.setInfo(info);
        ConversationService.getService().SendMessage(chat[0], message, null);
        idle();
    }

    /** A file of 2,048 bytes, received and downloaded. */
    private static File receiveFile() throws Exception {
        WwRichmessage.FileMessage file = new WwRichmessage.FileMessage();
        file.fileId = "file-minutes".getBytes(StandardCharsets.UTF_8);
        file.fileName = "minutes.txt".getBytes(StandardCharsets.UTF_8);
        file.size = 2048;
        receive(8, file);

        // Writes 2048 zero bytes where the download engine keeps the file with this id and name,
        // so the list finds a downloaded file; mkdirs creates the folder on first use.
        File saved = new File(FileDownloadEngine.getDefaultDownloadFilePath("file-minutes", "minutes.txt"));
        saved.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(saved)) {
            out.write(new byte[2048]);
        }
        return saved;
    }

    @Test
    public void aReceivedFileIsListedWithItsSizeAndCleaned() throws Exception {
        File saved = receiveFile();

        SettingStorageCleanMainListActivity main = Robolectric.buildActivity(SettingStorageCleanMainListActivity.class,
                MeTab.general(R.string.setting_clear_storage_title)).setup().get();
        ListView chats = main.findViewById(R.id.setting_storage_clean_list_view);
        waitForRows(chats);
        assertEquals(1, chats.getAdapter().getCount());
        View row = chats.getChildAt(0);
        // 2048 bytes are expected to show as "2K" beside the colleague's name; the row's joined
        // text is the failure message.
        assertTrue(texts(row), texts(row).contains("Bob") && texts(row).contains("2K"));

        // Clicking the row's detail view yields the intent for the chat's file list, which the
        // test then builds itself, since Robolectric does not launch started activities.
        Intent open = MeTab.click(row.findViewById(R.id.setting_storage_clean_main_list_item_detal));
        SettingStorageCleanListActivity files = Robolectric.buildActivity(SettingStorageCleanListActivity.class, open).setup().get();
        idle();
        ListView list = files.findViewById(R.id.setting_storage_clean_list_view);
        assertEquals(1, list.getAdapter().getCount());
        assertTrue(texts(list.getChildAt(0)).contains("minutes.txt"));

        // select it, clean, confirm
        MeTab.tap(list, 0);
        // Cleaning needs the confirm dialog's positive button, and the file is removed off the
        // main thread, so the loop below polls for up to about 3 s until the file is gone.
        MeTab.press(files.findViewById(R.id.storage_clean_bottom_bar).findViewById(R.id.clear_storage_right_button));
        MeTab.press(ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_postive_btn));
        for (int i = 0; i < 300 && saved.exists(); i++) {
            Thread.sleep(10);
            idle();
        }
        assertFalse(saved.exists());
    }

    @Test
    public void leavingWhileTheFilesAreSearchedAndComingBackListsThem() throws Exception {
        receiveFile();
        Intent intent = MeTab.general(R.string.setting_clear_storage_title);
        // The first screen is torn down right after setup, while its search may still be running;
        // the second screen must still fill its list, so a late answer meant for the destroyed
        // screen must not stop it.
        Robolectric.buildActivity(SettingStorageCleanMainListActivity.class, intent).setup().pause().stop().destroy();

        SettingStorageCleanMainListActivity main = Robolectric.buildActivity(SettingStorageCleanMainListActivity.class, intent).setup().get();
        ListView chats = main.findViewById(R.id.setting_storage_clean_list_view);
        waitForRows(chats);
        assertEquals(1, chats.getAdapter().getCount());
    }

    /** A picture of 1,024 bytes in the image cache, and the file message that names it. */
    private static WwRichmessage.FileMessage cachedImage() throws Exception {
        File picture = File.createTempFile("team", ".jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[1024]);
        }
        // the app opens the image cache's disk in the background long before a picture arrives
        ImageCacheEngine.getInstance().getImageCache().initDiskCache();
        // Stores the picture in the cache under "image-team", the same id the message carries, so
        // the image tab can match the message to the cached file.
        ImageCacheEngine.getInstance().cacheImageFile(picture.getPath(), "image-team", true);
        WwRichmessage.FileMessage image = new WwRichmessage.FileMessage();
        image.fileId = "image-team".getBytes(StandardCharsets.UTF_8);
        return image;
    }

    /** Opens the chat's first tab from storage clean, where its images show in a grid. */
    private static GridView openImageTab() throws Exception {
        // The chat's first detail tab lists images, and its list view id is the same as the file
        // tab's; here that view is a GridView.
        SettingStorageCleanMainListActivity main = Robolectric.buildActivity(SettingStorageCleanMainListActivity.class,
                MeTab.general(R.string.setting_clear_storage_title)).setup().get();
        ListView chats = main.findViewById(R.id.setting_storage_clean_list_view);
        waitForRows(chats);
        assertEquals(1, chats.getAdapter().getCount());
        Intent open = MeTab.click(chats.getChildAt(0).findViewById(R.id.setting_storage_clean_main_list_item_detal));
        SettingStorageCleanListActivity images = Robolectric.buildActivity(SettingStorageCleanListActivity.class, open).setup().get();
        idle();
        return images.findViewById(R.id.setting_storage_clean_list_view);
    }

    @Test
    public void aReceivedImageIsListedInTheImageTabAndOpens() throws Exception {
        receive(14, cachedImage());
        GridView grid = openImageTab();
        assertEquals(1, grid.getAdapter().getCount());

        MeTab.tap(grid, 0);
        // Tapping the image must start the image viewer; MeTab.next gives the intent that was
        // started.
        assertEquals(ShowImageController.class.getName(), MeTab.next().getComponent().getClassName());
    }

    @Test
    public void anImageInAForwardedChatRecordIsListedInTheImageTab() throws Exception {
        WwRichmessage.ForwardMessage entry = new WwRichmessage.ForwardMessage();
        entry.contenttype = 14;
        // The image message is attached to the forwarded entry as a protobuf extension and the
        // whole record arrives as one message, so the tab counts 1 only if it looks inside the
        // record.
        entry.setExtension(WwRichmessage.fILEMESSAGE, cachedImage());
        WwRichmessage.ForwardMessages record = new WwRichmessage.ForwardMessages();
        record.messages = new WwRichmessage.ForwardMessage[] { entry };
        receive(4, record);

        assertEquals(1, openImageTab().getAdapter().getCount());
    }
}
