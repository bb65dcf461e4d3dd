/*
 * Exercises the cloud disk under Robolectric. A space is made through CloudDiskService and opened
 * from the workbench, and a PNG written to the cache dir is uploaded through the album's callback.
 * Its row actions (comment, delete, rename, forward), search and download preview are then driven.
 * openASpace and uploadIntoASpace set up each test, while rowAction and answer drive the
 * long-press menu and the dialog that follows. Results are read as rendered text gathered by
 * texts, and as the folders and comments ShadowCloudDiskService has recorded. The main looper is
 * idled after each step so that posted callbacks run first.
 */
package com.tencent.wework.clouddisk.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.wework.common.intent.PendingMethod;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.CloudDiskService;
import com.tencent.wework.foundation.standin.ShadowCloudDiskService;
import com.tencent.wework.msg.controller.CustomAlbumActivity;
import com.tencent.wework.setting.InCorp;
import com.tencent.wework.setting.Workbench;
import com.tencent.wework.setting.MeTab;
import com.zhengwu.wuhan.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import android.content.Intent;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.contact.controller.CommonSelectActivity;
import com.tencent.wework.contact.controller.CommonSelectActivityTest;
import com.tencent.wework.foundation.logic.ConversationService;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwMessage;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.foundation.standin.NativeCore;
import com.tencent.wework.msg.controller.FileDownloadPreviewActivity;
import com.tencent.wework.msg.controller.ShowImageController;
import com.tencent.wework.msg.utils.ForwardDialogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import unnamed.AccountManager;
import unnamed.CloudDiskUtils;
import unnamed.DriveProtos.DirEntry;
import unnamed.DriveProtos.FileNode;
import unnamed.DriveProtos.ListResult;
import unnamed.MessageManager;
import unnamed.UserManager;

/** A file uploaded into a space, and the comments on it, sent through the cloud disk service's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CloudDiskCommentActivityTest {

    @Before
    public void logIn() {
        // The Robolectric application is installed as the app context before InCorp.logIn signs
        // into an enterprise.
        Application.setApplicationContext(RuntimeEnvironment.getApplication());
        InCorp.logIn();
    }

    /**
     * Gathers text depth-first, one line per visible TextView. Only a TextView's own visibility is
     * checked, so text inside a hidden container is still collected.
     */
    static String texts(View view) {
        StringBuilder text = new StringBuilder();
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            text.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                text.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return text.toString();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The last fragment the manager lists is taken as the page on screen; an empty list makes
     * get(-1) throw.
     */
    private static View shownFragment(CloudDiskFragmentActivity disk) {
        List<Fragment> shown = disk.getSupportFragmentManager().getFragments();
        return shown.get(shown.size() - 1).getView();
    }

    /** Opens the space "Plans" from the workbench. */
    private static CloudDiskFragmentActivity openASpace() {
        // The space's only member is the signed-in account, and its flags are set to 3 after
        // createDirEntry.
        ListResult members = new ListResult();
        members.entries = new DirEntry[] { CloudDiskUtils.createDirEntry(AccountManager.getVid(), 1) };
        members.entries[0].flags = 3;
        // The callback is null, so the creation result is not observed; the idle lets the service
        // finish before the disk opens.
        CloudDiskService.getService().createCloudDiskFolder(CloudDiskUtils.corpDirRoot(), "Plans", members, null);
        idle();
        // the disk, one of the enterprise's built-in apps, opened from the workbench tab
        CloudDiskFragmentActivity disk = Robolectric.buildActivity(CloudDiskFragmentActivity.class,
                Workbench.open(R.string.cloud_disk_title)).setup().get();
        idle();
        // The new space is the root list's first row, and pressing it opens the space as the shown
        // fragment.
        MeTab.press(((ListView) disk.findViewById(R.id.folder_list)).getChildAt(0));
        idle();
        return disk;
    }

    /** Opens the space "Plans" and uploads the picture site.png from the album into it. */
    private static CloudDiskFragmentActivity uploadIntoASpace(File picture) throws Exception {
        CloudDiskFragmentActivity disk = openASpace();
        // the space's menu: upload, then a picture picked in the album
        MeTab.press(((TopBarView) shownFragment(disk).findViewById(R.id.top_nav_bar)).getButton(8));
        // The menu is a popup window, so its list is read from the latest popup the application
        // shadow saw.
        ListView menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.dropdown_list_view);
        // Row 1 of the menu starts CustomAlbumActivity, which is checked by class name below.
        MeTab.tap(menu, 1);
        android.content.Intent album = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CustomAlbumActivity.class.getName(), album.getComponent().getClassName());
        // A 40x30 bitmap filled with one opaque colour is written as PNG, so the file exists with
        // a non-zero size before its path is handed over.
        try (FileOutputStream out = new FileOutputStream(picture)) {
            android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(0xffcc2222);
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        // The album's answer goes through a PathsCallback carried in the intent under
        // extra_key_pending_callback, and calling it plays the user picking that one path.
        CustomAlbumActivity.PathsCallback picked = PendingMethod.get(album, "extra_key_pending_callback");
        picked.onPathsReady(new String[] { picture.getPath() });
        idle();
        return disk;
    }

    @Test
    public void aFileUploadedToASpaceIsListedAndCommentedFromItsRow() throws Exception {
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "site.png");
        CloudDiskFragmentActivity disk = uploadIntoASpace(picture);
        // Index 0 of the recorded folders is the space, so the upload is index 1.
        FileNode uploaded = ShadowCloudDiskService.createdFolders().get(1);
        assertEquals("site.png", new String(uploaded.name));
        // The recorded size equals the bytes on disk, so the whole file was sent.
        assertEquals(picture.length(), uploaded.size);
        ListView files = shownFragment(disk).findViewById(R.id.folder_list);
        assertTrue(texts(files).contains("site.png"));

        // the file's row: comment, then one sent
        MeTab.longPress(files.getChildAt(0));
        // The loop taps the action whose text equals the comment label and keeps scanning after a
        // match, unlike rowAction below.
        ListView actions = ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_list);
        for (int i = 0; i < actions.getAdapter().getCount(); i++) {
            if (disk.getString(R.string.cloud_disk_file_list_comment).equals(String.valueOf(actions.getAdapter().getItem(i)))) {
                MeTab.tap(actions, i);
            }
        }
        // The comment screen is only requested, so it is built by hand from the recorded intent.
        android.content.Intent comments = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity activity = Robolectric.buildActivity(CloudDiskCommentActivity.class, comments).setup().get();
        ((EditText) activity.findViewById(R.id.edit_text_bar)).setText("Looks good");
        // After idling, the service holds exactly one comment id for the file's objectid, and the
        // list shows both the text and its writer.
        MeTab.press(activity.findViewById(R.id.message_edit_bar_send_button));
        idle();

        assertEquals(1, ShadowCloudDiskService.commentIds(uploaded.objectid).size());
        assertTrue(texts(activity.findViewById(R.id.comment_list)).contains("Looks good"));
        // by its writer's name
        assertTrue(texts(activity.findViewById(R.id.comment_list)).contains(InCorp.NAME));
        // A sent comment empties the input box.
        assertEquals("", ((EditText) activity.findViewById(R.id.edit_text_bar)).getText().toString());
    }

    /** A comment sent by the keyboard's send action, which brings no key event, is listed; deleted, the list is empty. */
    @Test
    public void aCommentSentFromTheKeyboardIsDeleted() throws Exception {
        CloudDiskFragmentActivity disk = uploadIntoASpace(new File(RuntimeEnvironment.getApplication().getCacheDir(), "site.png"));
        rowAction(disk, ((ListView) shownFragment(disk).findViewById(R.id.folder_list)).getChildAt(0), R.string.cloud_disk_file_list_comment);
        Activity activity = Robolectric.buildActivity(CloudDiskCommentActivity.class, MeTab.next()).setup().get();
        EditText editor = activity.findViewById(R.id.edit_text_bar);
        editor.setText("Looks good");
        // onEditorAction with IME_ACTION_SEND calls the editor's action listener directly, the
        // path a soft keyboard's send key takes.
        editor.onEditorAction(EditorInfo.IME_ACTION_SEND);
        idle();
        ListView list = activity.findViewById(R.id.comment_list);
        assertTrue(texts(list).contains("Looks good"));

        // the list leaves the long press untaken, while it shows the menu
        list.getChildAt(0).performLongClick();
        idle();
        MeTab.tap((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_list), 0);
        idle();
        assertFalse(texts(list).contains("Looks good"));
    }

    /** Back on the disk's root, a search by a part of a file's name, in another case, lists the file in its space. */
    @Test
    public void aFileOnTheDiskIsFoundByItsName() throws Exception {
        CloudDiskFragmentActivity disk = uploadIntoASpace(new File(RuntimeEnvironment.getApplication().getCacheDir(), "site.png"));
        // Going back with button value 1, then pressing 16, lands on the root's search bar, which
        // the next line fills.
        MeTab.press(((TopBarView) shownFragment(disk).findViewById(R.id.top_nav_bar)).getButton(1));
        MeTab.press(((TopBarView) shownFragment(disk).findViewById(R.id.top_nav_bar)).getButton(16));
        ((EditText) shownFragment(disk).findViewById(R.id.search_bar_text)).setText("SITE");
        // "SITE" differs in case from "site.png", so the match shows the search ignores case. The
        // space "Plans" is absent from the results.
        idle();
        String found = texts(shownFragment(disk).findViewById(R.id.folder_list));
        assertTrue(found.contains("site.png"));
        assertFalse(found.contains("Plans"));
    }

    /** Long-presses the row and picks the action of that name in its menu. */
    private static void rowAction(Activity disk, View row, int name) {
        // Stops at the first action whose text matches the label and fails the test when none
        // does.
        MeTab.longPress(row);
        ListView actions = ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_list);
        for (int i = 0; i < actions.getAdapter().getCount(); i++) {
            if (disk.getString(name).equals(String.valueOf(actions.getAdapter().getItem(i)))) {
                MeTab.tap(actions, i);
                return;
            }
        }
        throw new AssertionError("no action " + disk.getString(name));
    }

    /** A file tapped on the disk is downloaded from the server where its upload put it, then opened. */
    @Test
    public void aFileOnTheDiskIsDownloadedAndOpened() throws Exception {
        CloudDiskFragmentActivity disk = uploadIntoASpace(new File(RuntimeEnvironment.getApplication().getCacheDir(), "site.png"));
        // MeTab.click gives the intent the row starts, and the preview activity is built from it.
        Activity preview = Robolectric.buildActivity(FileDownloadPreviewActivity.class,
                MeTab.click(((ListView) shownFragment(disk).findViewById(R.id.folder_list)).getChildAt(0))).setup().get();
        idle();
        // The download label is clicked in the preview's decor view, and the helper's boolean
        // result must be true.
        assertTrue(Workbench.click(preview.getWindow().getDecorView(), preview.getString(R.string.file_preview_start_download)));
        idle();
        // The downloaded PNG opens in ShowImageController, the next activity started.
        assertEquals(ShowImageController.class.getName(), MeTab.next().getComponent().getClassName());
    }

    /** Types the text into the dialog shown, if it asks for one, and presses its OK. */
    private static void answer(Activity disk, String text) {
        // The latest dialog is used. A null text skips the input for dialogs that only confirm,
        // such as delete.
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        if (text != null) {
            ((EditText) dialog.findViewById(R.id.custom_dialog_edit)).setText(text);
        }
        assertTrue(Workbench.click(dialog.getWindow().getDecorView(), disk.getString(R.string.common_ok)));
        idle();
    }

    /** A folder made from a space's menu opens; back in the space, it is renamed and then deleted from its row. */
    @Test
    public void aFolderMadeInASpaceIsRenamedAndDeletedFromItsRow() {
        CloudDiskFragmentActivity disk = openASpace();
        // Row 0 of the space's menu asks for a name; answering "Drafts" makes and opens the
        // folder, whose name then shows in the top bar.
        MeTab.press(((TopBarView) shownFragment(disk).findViewById(R.id.top_nav_bar)).getButton(8));
        MeTab.tap((ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.dropdown_list_view), 0);
        answer(disk, "Drafts");
        assertTrue(texts(shownFragment(disk).findViewById(R.id.top_nav_bar)).contains("Drafts"));
        // Back in the space, the new folder is the list's first row.
        MeTab.press(((TopBarView) shownFragment(disk).findViewById(R.id.top_nav_bar)).getButton(1));
        ListView files = shownFragment(disk).findViewById(R.id.folder_list);

        rowAction(disk, files.getChildAt(0), R.string.cloud_disk_file_list_rename);
        answer(disk, "Final");
        // The rename updates the recorded entry at index 1, the folder made above.
        assertEquals("Final", new String(ShadowCloudDiskService.createdFolders().get(1).name));
        assertTrue(texts(files).contains("Final"));
        rowAction(disk, files.getChildAt(0), R.string.cloud_disk_file_list_delete);
        answer(disk, null);
        // Deleting the only row leaves the adapter empty.
        assertEquals(0, files.getAdapter().getCount());
    }

    /** A file forwarded from the disk to a chat arrives there as a file message naming it. */
    @Test
    public void aFileOnTheDiskIsForwardedToAChat() throws Exception {
        // Han is placed under the root department and opened in a one-to-one chat. The message Han
        // sends gives the chat a last message before the forward.
        long hanId = NativeCore.get().addUser("Han Meimei", "13800000021", NativeCore.get().addDepartment("Sales", NativeCore.get().rootDepartment()));
        final User[] han = new User[1];
        UserManager.getUsersByIdWithScene(new long[] {hanId}, 4, 0L, (code, users) -> han[0] = users[0]);
        final Conversation[] chat = new Conversation[1];
        // Each callback fills a one-element holder, which is read only after idling.
        ConversationService.getService().CreateConversation(han, (code, conversation, message) -> chat[0] = conversation);
        idle();
        NativeCore.get().receiveMessage(chat[0], han[0].getRemoteId(), 0, MessageNano.toByteArray(MessageManager.parseRichMessage("Hello")));
        CloudDiskFragmentActivity disk = uploadIntoASpace(new File(RuntimeEnvironment.getApplication().getCacheDir(), "site.png"));

        rowAction(disk, ((ListView) shownFragment(disk).findViewById(R.id.folder_list)).getChildAt(0), R.string.common_forward);
        Intent pick = MeTab.next();
        CommonSelectActivity share = Robolectric.buildActivity(CommonSelectActivity.class, pick).setup().get();
        idle();
        // The chat is picked by its id. The forward confirmation is the next activity started, and
        // its OK is pressed.
        CommonSelectActivityTest.tap(share, chat[0].getInfo().id);
        MeTab.press(Robolectric.buildActivity(ForwardDialogUtil.class, MeTab.next()).setup().get().findViewById(R.id.new_custom_dialog_ok));
        idle();
        // The selector's result code and intent are handed back to the disk against the pick
        // intent, which lets the disk finish the forward.
        shadowOf(disk).receiveResult(pick, shadowOf(share).getResultCode(), shadowOf(share).getResultIntent());
        idle();

        WwMessage.Message sent = chat[0].getLastMessage();
        // The chat's last message has contentType 8, and its content parses as a FileMessage
        // naming the uploaded file.
        assertEquals(8, sent.contentType);
        assertEquals("site.png", new String(WwRichmessage.FileMessage.parseFrom(sent.content).fileName));
    }
}
