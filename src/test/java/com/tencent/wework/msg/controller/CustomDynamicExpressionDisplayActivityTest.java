/*
 * Tests the user's own expressions under Robolectric, which only records the activities the code
 * starts. Each test builds the next activity from the recorded intent and hands results back with
 * receiveResult, innermost first. In the added-picture case that order is preview to album, album
 * to manager, then manager to chat. idle runs after each step so that work queued on the main
 * looper finishes before the next assertion. inPanel searches a view tree for a panel item by md5,
 * and the tests use it to check what the chat's panel lists. Users, groups and received messages
 * come from helpers in other test classes and from NativeCore.
 */
package com.tencent.wework.msg.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;

import com.google.protobuf.nano.MessageNano;
import com.tencent.pb.collectionfile.controller.MyFavoriteItemDetailActivityTest;
import com.tencent.pb.emoji.storage.EmojiInfo;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.contact.controller.CommonSelectActivity;
import com.tencent.wework.contact.controller.CommonSelectActivityTest;
import com.tencent.wework.foundation.logic.ConversationService;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.foundation.standin.NativeCore;
import com.tencent.wework.msg.utils.ForwardDialogUtil;
import com.tencent.wework.msg.views.HScrollExpressionPanel;
import com.tencent.wework.setting.InCorp;
import com.tencent.wework.setting.MeTab;
import com.zhengwu.wuhan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import unnamed.EmojiItem2;
import unnamed.ExpressionManager;

/**
 * The user's own expressions: a picture added from the chat's panel, through the album and the
 * preview, listed and sent; a colleague's expression added from its preview; one deleted in the
 * manager.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomDynamicExpressionDisplayActivityTest {

    static void idle() {
        // Runs every task queued on the main looper at this point; without it, adapter counts and
        // toasts read afterwards could still be stale.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The user's own expression of that md5 among the panel's pages, else null. */
    static EmojiInfo inPanel(View view, String md5) {
        // A GridView's own adapter items are checked before its children are walked. Only
        // DynamicExpression items whose EmojiInfo md5 equals md5 match, and md5 must be non-null
        // because equals is called on it.
        if (view instanceof GridView) {
            GridView grid = (GridView) view;
            for (int i = 0; i < grid.getAdapter().getCount(); i++) {
                Object item = grid.getAdapter().getItem(i);
                if (item instanceof ExpressionManager.DynamicExpression
                        && md5.equals(((ExpressionManager.DynamicExpression) item).getEmojiInfo().getMd5())) {
                    return ((ExpressionManager.DynamicExpression) item).getEmojiInfo();
                }
            }
        }
        // Walks children depth-first, including a GridView's cells after its items missed, and
        // returns the first match found.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EmojiInfo found = inPanel(((ViewGroup) view).getChildAt(i), md5);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void addAPictureAsAnExpressionFromTheChatAndSendIt() throws Exception {
        Conversation team = GroupSettingActivityTest.createGroup("Team");
        // The chat is opened straight from createIntent, without the conversation list.
        MessageListActivity chat = Robolectric.buildActivity(MessageListActivity.class,
                MessageListActivity.createIntent(team.getInfo().id, 0, false, false)).setup().get();
        idle();
        MeTab.press(chat.findViewById(R.id.message_edit_bar_emoji_button));
        HScrollExpressionPanel panel = chat.findViewById(R.id.message_list_expression_panel);
        // the add icon leads the group of the user's own
        MessageListActivityTest.touch(MessageListActivityTest.shownPage(panel, 1).getChildAt(0), android.os.SystemClock.uptimeMillis());
        // The add icon opens the manager for a result, and that request is kept so the manager's
        // result can be returned to the chat later.
        ShadowActivity.IntentForResult manager = shadowOf(chat).getNextStartedActivityForResult();
        assertEquals(CustomDynamicExpressionDisplayActivity.class.getName(), manager.intent.getComponent().getClassName());
        CustomDynamicExpressionDisplayActivity display = Robolectric.buildActivity(CustomDynamicExpressionDisplayActivity.class, manager.intent).setup().get();
        idle();
        GridView grid = display.findViewById(R.id.custom_dynamic_expression_display_grid_view);
        // only the add tile
        assertEquals(1, grid.getAdapter().getCount());
        // Tapping the add tile opens the album for a result, and the album request's intent is
        // reused when the result comes back.
        MeTab.tap(grid, 0);
        ShadowActivity.IntentForResult albumRequest = shadowOf(display).getNextStartedActivityForResult();
        assertEquals(CustomAlbumActivity.class.getName(), albumRequest.intent.getComponent().getClassName());

        // Writes a real 60x60 PNG into the cache directory so that the preview has a decodable
        // file at a known path.
        File picture = new File(display.getCacheDir(), "smile.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // the album opens a picture in the expression preview; OK there takes it
        CustomAlbumActivity album = Robolectric.buildActivity(CustomAlbumActivity.class, albumRequest.intent).setup().get();
        // The album starts the preview for the file's path, and the started intent is read back
        // from the album's shadow.
        ExpressionPreviewAcitivty.startPathPreview(album, 261, picture.getPath());
        Intent previewIntent = shadowOf(album).getNextStartedActivity();
        ExpressionPreviewAcitivty preview = Robolectric.buildActivity(ExpressionPreviewAcitivty.class, previewIntent).setup().get();
        idle();
        MeTab.press(((TopBarView) preview.findViewById(R.id.top_bar_view)).getButton(32));
        assertTrue(preview.isFinishing());
        // The preview's result code and intent go to the album, which then finishes; the album's
        // result in turn goes to the manager.
        shadowOf(album).receiveResult(previewIntent, shadowOf(preview).getResultCode(), shadowOf(preview).getResultIntent());
        idle();
        assertTrue(album.isFinishing());
        shadowOf(display).receiveResult(albumRequest.intent, shadowOf(album).getResultCode(), shadowOf(album).getResultIntent());
        idle();

        // listed before the add tile, its picture kept
        assertEquals(2, grid.getAdapter().getCount());
        // Item 0 is an EmojiItem2. The assertion message is the path, so a failure shows which
        // file is missing.
        EmojiInfo added = ((EmojiItem2) grid.getAdapter().getItem(0)).getEmojiInfo();
        assertTrue(added.getFullFormatedPath(), new File(added.getFullFormatedPath()).exists());
        // Back finishes the manager with a result, which is returned to the chat under the manager
        // request's intent.
        display.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        idle();
        assertTrue(display.isFinishing());
        shadowOf(chat).receiveResult(manager.intent, shadowOf(display).getResultCode(), shadowOf(display).getResultIntent());
        idle();

        // back in the chat the panel lists it (from the favourites it is kept in) in the group of
        // the user's own, and picked it is sent
        GridView page = MessageListActivityTest.shownPage(panel, 1);
        assertNotNull(inPanel(page, added.getMd5()));
        // Child i is taken as the cell for adapter position i, which holds while the grid shows
        // from its first position.
        for (int i = 0; i < page.getAdapter().getCount(); i++) {
            if (page.getAdapter().getItem(i) instanceof ExpressionManager.DynamicExpression
                    && added.getMd5().equals(((ExpressionManager.DynamicExpression) page.getAdapter().getItem(i)).getMd5())) {
                assertNotNull("its cell shows no picture", ((android.widget.ImageView) page.getChildAt(i)).getDrawable());
                MessageListActivityTest.touch(page.getChildAt(i), android.os.SystemClock.uptimeMillis());
            }
        }
        idle();
        ListView list = chat.findViewById(R.id.message_list_view);
        // The sticker's message adds a second row to the list, and row 1 is checked for its kind.
        assertEquals(2, list.getAdapter().getCount());
        // a picture that is no small GIF goes as a picture
        assertTrue(MessageListActivityTest.row(list, 1) instanceof com.tencent.wework.msg.views.MessageListOutgoingImageItemView);
    }

    /** The same picture taken a second time in the manager is refused as a repeat and listed once. */
    @Test
    public void theSamePictureAddedTwiceIsListedOnce() throws Exception {
        // Built without an intent, with the grid holding only the add tile at the start.
        CustomDynamicExpressionDisplayActivity display = Robolectric.buildActivity(CustomDynamicExpressionDisplayActivity.class).setup().get();
        idle();
        GridView grid = display.findViewById(R.id.custom_dynamic_expression_display_grid_view);
        File picture = new File(display.getCacheDir(), "smile.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Both passes pick the same file through album and preview, so the second add has the same
        // content as the first.
        for (int i = 0; i < 2; i++) {
            // the add tile comes last
            MeTab.tap(grid, grid.getAdapter().getCount() - 1);
            // Each pass takes its own album request, since the result must be returned under that
            // pass's intent.
            ShadowActivity.IntentForResult albumRequest = shadowOf(display).getNextStartedActivityForResult();
            CustomAlbumActivity album = Robolectric.buildActivity(CustomAlbumActivity.class, albumRequest.intent).setup().get();
            ExpressionPreviewAcitivty.startPathPreview(album, 261, picture.getPath());
            Intent previewIntent = shadowOf(album).getNextStartedActivity();
            ExpressionPreviewAcitivty preview = Robolectric.buildActivity(ExpressionPreviewAcitivty.class, previewIntent).setup().get();
            idle();
            MeTab.press(((TopBarView) preview.findViewById(R.id.top_bar_view)).getButton(32));
            shadowOf(album).receiveResult(previewIntent, shadowOf(preview).getResultCode(), shadowOf(preview).getResultIntent());
            idle();
            shadowOf(display).receiveResult(albumRequest.intent, shadowOf(album).getResultCode(), shadowOf(album).getResultIntent());
            idle();
        }
        // The repeat toast is read from the texts in the toast's view. A count of 2 is the one
        // expression plus the add tile.
        assertTrue(MeTab.texts(ShadowToast.getLatestToast().getView()).contains(display.getString(R.string.collect_dynamic_emoji_repeated)));
        assertEquals(2, grid.getAdapter().getCount());
    }

    @Test
    public void addAColleaguesExpressionFromItsPreview() {
        Conversation team = GroupSettingActivityTest.createGroup("Team");
        // A nano protobuf sticker message with a type, md5 and url given as bytes, plus a size and
        // dimensions; it is serialised into the received message.
        WwRichmessage.EmotionMessage emotion = new WwRichmessage.EmotionMessage();
        emotion.type = 2;
        emotion.md5 = "5d41402abc4b2a76b9719d911017c592".getBytes();
        emotion.url = "stickers/wave".getBytes();
        emotion.size = 2048;
        emotion.width = 120;
        emotion.height = 120;
        // Delivered as if from the group's second member, with content type 29, the same type the
        // forward test later expects on the forwarded message.
        NativeCore.get().receiveMessage(team, team.getmMembers()[1].getUser().getRemoteId(), 29, MessageNano.toByteArray(emotion));
        MessageListActivity chat = Robolectric.buildActivity(MessageListActivity.class,
                MessageListActivity.createIntent(team.getInfo().id, 0, false, false)).setup().get();
        idle();
        ListView list = chat.findViewById(R.id.message_list_view);
        // Pressing the sticker's content view starts the preview, which is checked by class name
        // before it is built.
        MeTab.press(MessageListActivityTest.lastRow(list).findViewById(R.id.message_list_content_view));
        Intent previewIntent = shadowOf(chat).getNextStartedActivity();
        assertEquals(ExpressionPreviewAcitivty.class.getName(), previewIntent.getComponent().getClassName());
        ExpressionPreviewAcitivty preview = Robolectric.buildActivity(ExpressionPreviewAcitivty.class, previewIntent).setup().get();
        idle();
        // more, then add
        MeTab.press(((TopBarView) preview.findViewById(R.id.top_bar_view)).getButton(8));
        ListView menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.dropdown_list_view);
        // Position 1 of the dropdown is the add entry, and success is shown as a toast.
        MeTab.tap(menu, 1);
        assertEquals(chat.getString(R.string.collect_custom_result_suc), ShadowToast.getTextOfLatestToast());

        // saved with the user's own expressions in the favourites
        com.tencent.wework.foundation.model.pb.WwCollection.WWCollectionItem[] saved = unnamed.CustomEmojiCollector.parseCollectionItems(
                com.tencent.wework.foundation.logic.Application.getInstance().GetProfileManager().GetCurrentProfile()
                        .getServiceManager().GetCollectionProtocol().getEmotionCollection());
        assertEquals(1, saved.length);
        assertEquals("5d41402abc4b2a76b9719d911017c592", unnamed.CollectionEntity.getEmojiInfo(saved[0]).getMd5());
    }

    /**
     * A colleague's picture opened full screen from the chat is added to the user's own stickers
     * from its long-press menu; the chat's panel and the manager then list it.
     */
    @Test
    public void addAColleaguesPictureFromItsViewer() throws Exception {
        Conversation team = GroupSettingActivityTest.createGroup("Team");
        // The picture comes from the group's second member, so it arrives as a colleague's message
        // rather than one sent by the user.
        PictureMenuForwardTest.receivePicture(team, team.getmMembers()[1].getUser());
        MessageListActivity chat = ConversationListFragmentTest.openChat(ConversationListFragmentTest.launch(), team.getInfo().id);
        PictureMenuForwardTest.longPressInTheViewer(chat);
        ListView menu = ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_list);
        // The entry is found by its text rather than a fixed position, so the menu's order does
        // not matter.
        MeTab.tap(menu, MessageListActivityTest.entries(menu).indexOf(chat.getString(R.string.dynamic_expression_add)));
        idle();
        assertEquals(chat.getString(R.string.collect_custom_result_suc), ShadowToast.getTextOfLatestToast());

        // kept under the picture's own md5
        String md5 = new String(WwRichmessage.FileMessage.parseFrom(team.getLastMessage().content).md5);
        MeTab.press(chat.findViewById(R.id.message_edit_bar_emoji_button));
        HScrollExpressionPanel panel = chat.findViewById(R.id.message_list_expression_panel);
        assertNotNull(inPanel(MessageListActivityTest.shownPage(panel, 1), md5));
        // after the add tile, showing its picture
        assertNotNull(((android.widget.ImageView) MessageListActivityTest.shownPage(panel, 1).getChildAt(1)).getDrawable());
        // Child 0 of page 1 is the add tile, and touching it opens the manager for a result.
        MessageListActivityTest.touch(MessageListActivityTest.shownPage(panel, 1).getChildAt(0), android.os.SystemClock.uptimeMillis());
        CustomDynamicExpressionDisplayActivity display = Robolectric.buildActivity(CustomDynamicExpressionDisplayActivity.class,
                shadowOf(chat).getNextStartedActivityForResult().intent).setup().get();
        idle();
        GridView grid = display.findViewById(R.id.custom_dynamic_expression_display_grid_view);
        // In the manager the added sticker is item 0, ahead of the add tile.
        assertEquals(md5, ((EmojiItem2) grid.getAdapter().getItem(0)).getEmojiInfo().getMd5());
    }

    /** A colleague's picture is added to the user's own stickers from its row's long-press menu in the chat. */
    @Test
    public void addAColleaguesPictureFromTheChat() throws Exception {
        Conversation team = GroupSettingActivityTest.createGroup("Team");
        PictureMenuForwardTest.receivePicture(team, team.getmMembers()[1].getUser());
        MessageListActivity chat = ConversationListFragmentTest.openChat(ConversationListFragmentTest.launch(), team.getInfo().id);
        // Long-presses the row's picture_view and picks the add entry by its text.
        MessageListActivityTest.pickFromMenu(MessageListActivityTest.lastRow((ListView) chat.findViewById(R.id.message_list_view)),
                R.id.picture_view, chat.getString(R.string.dynamic_expression_add));
        idle();
        assertEquals(chat.getString(R.string.collect_custom_result_suc), ShadowToast.getTextOfLatestToast());
        MeTab.press(chat.findViewById(R.id.message_edit_bar_emoji_button));
        String md5 = new String(WwRichmessage.FileMessage.parseFrom(team.getLastMessage().content).md5);
        assertNotNull(inPanel(MessageListActivityTest.shownPage((HScrollExpressionPanel) chat.findViewById(R.id.message_list_expression_panel), 1), md5));
    }

    /** A colleague's sticker forwarded from its preview's menu reaches the picked chat. */
    @Test
    public void forwardAColleaguesExpressionFromItsPreview() {
        Conversation team = GroupSettingActivityTest.createGroup("Team");
        // A one-element array lets the lambda store the conversation; the test relies on the
        // callback having run before single[0] is read.
        final Conversation[] single = { null };
        // A single chat with the group's second member, which is the chat the sticker is forwarded
        // to.
        ConversationService.getService().CreateConversation(new User[] { team.getmMembers()[1].getUser() }, (code, conversation, message) -> single[0] = conversation);
        WwRichmessage.EmotionMessage emotion = new WwRichmessage.EmotionMessage();
        emotion.type = 2;
        emotion.md5 = "5d41402abc4b2a76b9719d911017c592".getBytes();
        emotion.url = "stickers/wave".getBytes();
        emotion.size = 2048;
        NativeCore.get().receiveMessage(team, team.getmMembers()[1].getUser().getRemoteId(), 29, MessageNano.toByteArray(emotion));
        MessageListActivity chat = ConversationListFragmentTest.openChat(ConversationListFragmentTest.launch(), team.getInfo().id);
        MeTab.press(MessageListActivityTest.lastRow((ListView) chat.findViewById(R.id.message_list_view)).findViewById(R.id.message_list_content_view));
        // nextScreen supplies the intent the chat recorded when the preview was started.
        ExpressionPreviewAcitivty preview = Robolectric.buildActivity(ExpressionPreviewAcitivty.class, ConversationListFragmentTest.nextScreen()).setup().get();
        idle();
        // more, then forward; the chat is picked and the dialog confirmed
        MeTab.press(((TopBarView) preview.findViewById(R.id.top_bar_view)).getButton(8));
        // Position 0 of the dropdown is the forward entry; the picker's intent is kept so its
        // result can go back to the preview.
        MeTab.tap((ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.dropdown_list_view), 0);
        Intent pick = ConversationListFragmentTest.nextScreen();
        CommonSelectActivity picker = Robolectric.buildActivity(CommonSelectActivity.class, pick).setup().get();
        idle();
        // Picks the single chat by its conversation id.
        CommonSelectActivityTest.tap(picker, single[0].getInfo().id);
        // The confirm dialog runs as its own activity, built from MeTab.next and confirmed with
        // its OK button.
        MeTab.press(Robolectric.buildActivity(ForwardDialogUtil.class, MeTab.next()).setup().get().findViewById(R.id.new_custom_dialog_ok));
        // Sending happens once the picker's result reaches the preview.
        shadowOf(preview).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idle();
        assertEquals(29, single[0].getLastMessage().contentType);
        // The forwarded message keeps content type 29 and exactly the bytes the group received.
        assertTrue(Arrays.equals(team.getLastMessage().content, single[0].getLastMessage().content));
        assertEquals(chat.getString(R.string.has_sent), ShadowToast.getTextOfLatestToast());
    }

    /**
     * A colleague's sticker added from its menu in the chat is checked in the manager that the
     * panel's add tile opens (its mask shows) and deleted: the manager and the panel list it no more.
     */
    @Test
    public void aStickerAddedFromTheChatIsDeletedInTheManager() {
        // Logs in, then adds Bob under a new department and opens a chat with him; the arrays
        // match what chatWith and the chat helpers take.
        InCorp.logIn();
        long[] bob = { NativeCore.get().addUser("Bob", "13900000002", NativeCore.get().addDepartment("Sales", 0)) };
        Conversation[] chat = { MyFavoriteItemDetailActivityTest.chatWith(bob) };
        WwRichmessage.EmotionMessage emotion = new WwRichmessage.EmotionMessage();
        emotion.type = 2;
        emotion.md5 = "5d41402abc4b2a76b9719d911017c592".getBytes();
        emotion.url = "stickers/wave".getBytes();
        emotion.size = 2048;
        NativeCore.get().receiveMessage(chat[0], bob[0], 29, MessageNano.toByteArray(emotion));
        MessageListActivity screen = ConversationListFragmentTest.openChat(ConversationListFragmentTest.launch(), chat[0].getInfo().id);
        // The sticker is added from its row's content view menu, not from the preview.
        MessageListActivityTest.pickFromMenu(MessageListActivityTest.lastRow((ListView) screen.findViewById(R.id.message_list_view)),
                R.id.message_list_content_view, screen.getString(R.string.dynamic_expression_add));
        idle();
        MeTab.press(screen.findViewById(R.id.message_edit_bar_emoji_button));
        HScrollExpressionPanel panel = screen.findViewById(R.id.message_list_expression_panel);
        assertNotNull(inPanel(MessageListActivityTest.shownPage(panel, 1), "5d41402abc4b2a76b9719d911017c592"));
        MessageListActivityTest.touch(MessageListActivityTest.shownPage(panel, 1).getChildAt(0), android.os.SystemClock.uptimeMillis());
        ShadowActivity.IntentForResult manager = shadowOf(screen).getNextStartedActivityForResult();
        CustomDynamicExpressionDisplayActivity display = Robolectric.buildActivity(CustomDynamicExpressionDisplayActivity.class, manager.intent).setup().get();
        idle();
        GridView grid = display.findViewById(R.id.custom_dynamic_expression_display_grid_view);
        // Two tiles: the added sticker and the add tile.
        assertEquals(2, grid.getAdapter().getCount());

        // Arrange, check the sticker, delete and confirm
        MeTab.press(((TopBarView) display.findViewById(R.id.top_bar)).getButton(32));
        // In arrange mode a tap checks tile 0 instead of opening it, and its selected mask becomes
        // visible.
        MeTab.tap(grid, 0);
        assertTrue(MeTab.seen(grid.getChildAt(0).findViewById(R.id.custom_dynamic_expression_display_view_selected_mask)));
        // The operation button asks for confirmation, and the dialog's positive button deletes the
        // checked sticker.
        MeTab.press(display.findViewById(R.id.custom_dynamic_expression_indicator_operation_button));
        MeTab.press(ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_postive_btn));
        idle();
        // only the add tile
        assertEquals(1, grid.getAdapter().getCount());
        display.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        // The manager's result is returned to the chat so that the panel shown afterwards no
        // longer lists the deleted md5.
        shadowOf(screen).receiveResult(manager.intent, shadowOf(display).getResultCode(), shadowOf(display).getResultIntent());
        idle();
        assertNull(inPanel(MessageListActivityTest.shownPage(panel, 1), "5d41402abc4b2a76b9719d911017c592"));
    }
}
