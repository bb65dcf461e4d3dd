/*
 * Exercises the chat screen end to end under Robolectric: sending and receiving each kind of
 * message, the edit bar's panels, message menus, forwarding, favourites, reminders, and the camera
 * and album flows. setUp signs in and creates a one-to-one chat with Bob through the app's own
 * services, running the main looper after each call so their callbacks fill one-element holders;
 * tests then open that chat or a new group's chat and drive views through MeTab's press, tap and
 * long-press helpers. Screens opened through start are tracked and destroyed in tearDown. Child
 * screens are built by hand from started intents and their results handed back with receiveResult,
 * in the order a user's flow would return. Many steps poll the looper with short real sleeps,
 * because images, files and the camera work on other threads.
 */
package com.tencent.wework.msg.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.luggage.login.WxaRuntimeServer;
import com.tencent.mm.plugin.appbrand.launching.AppBrandLaunchProxyUI;
import com.tencent.mm.plugin.appbrand.ui.AppBrandUI;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.ConversationService;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.foundation.standin.NativeCore;
import com.tencent.wework.foundation.standin.SignedIn;
import com.tencent.wework.setting.MeTab;
import com.tencent.wework.msg.views.MsgAttachmentItemView;
import com.zhengwu.wuhan.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import unnamed.MessageItem2;
import unnamed.MessageManager;

/** The chat: the conversation list, one conversation, and what is sent in it. */
@RunWith(RobolectricTestRunner.class)
public class MessageListActivityTest {
    /**
     * The one-to-one chat with Bob that setUp creates; most tests open it or send into it.
     */
    private Conversation mChat;
    /**
     * Bob's user id as the core returned it; tests that deliver messages or files as Bob pass it
     * as the sender.
     */
    private long mBob;
    /** The screens a test opened: destroyed after it, so no later test finds them tracked. */
    private final List<org.robolectric.android.controller.ActivityController<?>> mScreens = new ArrayList<>();

    <T extends android.app.Activity> T start(Class<T> type, Intent intent) {
        // setup() creates, starts and resumes the screen; its controller is kept so tearDown can
        // take it down.
        org.robolectric.android.controller.ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        mScreens.add(controller);
        return controller.get();
    }

    @org.junit.After
    public void tearDown() {
        // What the screens posted (a permission request among them) runs in this test, not the next.
        idle();
        // Controllers are taken down in the order they were started; a screen the test already
        // finished still gets pause, stop and destroy.
        for (org.robolectric.android.controller.ActivityController<?> screen : mScreens) {
            screen.pause().stop().destroy();
        }
        // Runs what the screens posted while they were going down, so it does not leak into the
        // next test.
        idle();
        // The app's foreground flag outlives the test: the next test starts in the background.
        unnamed.AppForegroundUtils.setForeground(false);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Before
    public void setUp() {
        // Signs in before the core is given a department and a user and before the profile's
        // services are used.
        SignedIn.logIn();
        NativeCore core = NativeCore.get();
        // Sales is added with parent 0; Bob is added to it with a phone number, and his id is kept
        // in mBob.
        long sales = core.addDepartment("Sales", 0);
        mBob = core.addUser("Bob", "13900000002", sales);
        long[] ids = { mBob };
        // One-element holder so the lambda can store the found users; users[0] is read only after
        // idle, so the callback has run by then.
        final User[][] users = { null };
        Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetDepartmentService()
                .GetUserByIdWithScene(ids, 0, 0L, "", (errorCode, found) -> users[0] = found);
        idle();
        // The chat is created from the fetched users; the callback stores it in mChat, which is
        // read only after the next idle.
        ConversationService.getService().CreateConversation("Bob", users[0], null,
                (errorCode, conversation, errorMsg) -> mChat = conversation);
        idle();
        // the app's message cache of an earlier test's chat of the same id is gone, as in a new process
        MessageManager.getInstance().clearMessages(mChat.getInfo().id);
    }

    static List<String> texts(View view) {
        // Collects the text of every visible TextView under the view, depth first with a parent
        // before its children; visibility is checked on each TextView alone, so a visible one
        // inside a hidden group is still listed, and EditTexts count as TextViews.
        List<String> out = new ArrayList<>();
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    /** The list's row at the position as the list shows it, scrolled to as a user scrolls, on the screen. */
    public static View row(android.widget.AbsListView list, int position) {
        // setSelection scrolls the list to the position and idle lets the layout run, since a list
        // has child views only for the rows on the screen.
        list.setSelection(position);
        idle();
        // The child index is the position minus the first visible position: position 12 with rows
        // from 9 onward shown is child 3. A position off the list gives null and fails the
        // assertion.
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        assertTrue("row " + position + " is not on the screen", row != null && MeTab.seen(row));
        return row;
    }

    /**
     * A tap on the text's first link: the press, then the link (which the text's movement method
     * calls on the lift), then the double-tap wait, after which the link is followed.
     */
    public static void tapLink(TextView text) {
        // The cast needs a Spanned text; a plain String fails here with a class cast.
        android.text.Spanned spanned = (android.text.Spanned) text.getText();
        text.onTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 0, 0, 0));
        // The first ClickableSpan's onClick is called directly in place of the lift; a text with
        // no link fails here with an index error.
        spanned.getSpans(0, spanned.length(), android.text.style.ClickableSpan.class)[0].onClick(text);
        // One second of looper time passes the double-tap wait, after which the link's action
        // runs.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
    }

    /** The list's last row, as shown. */
    public static View lastRow(ListView list) {
        // On an empty list the position is -1 and row fails its assertion.
        return row(list, list.getAdapter().getCount() - 1);
    }

    /** A finger's tap on the middle of the view, which the user sees, at the time, through its window as a screen gets it. */
    static void touch(View view, long at) {
        assertTrue("not on the screen: " + view, MeTab.seen(view));
        // Starts at the view's centre in its own coordinates; the loop then adds each ancestor's
        // offset up to the root.
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        for (View inner = view; inner.getParent() instanceof View; inner = (View) inner.getParent()) {
            // Each step adds the view's x in its parent and takes off the parent's scroll: a view
            // 80 wide at x 16 in a parent scrolled by 10 gives 40 + 16 - 10 = 46 after one step.
            // The root's own offset is never added, since its parent is not a View.
            x += inner.getX() - ((View) inner.getParent()).getScrollX();
            y += inner.getY() - ((View) inner.getParent()).getScrollY();
        }
        // Down and up at the same point 50 ms apart, dispatched to the root so the window's hit
        // testing finds the view as it would for a finger.
        view.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(at, at, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(at, at + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
    }

    /** A finger's event on the middle of the view at the time, through its window. */
    static void touchAt(View view, long at, int action) {
        int[] where = new int[2];
        // getLocationInWindow gives the view's top-left corner in the window; half the width and
        // height are added to reach the middle.
        view.getLocationInWindow(where);
        view.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(at, at, action,
                where[0] + view.getWidth() / 2f, where[1] + view.getHeight() / 2f, 0));
    }

    /** The page of the expression panel that shows, once the group at that index is picked below it. */
    static android.widget.GridView shownPage(View panel, int group) {
        // The group's tab below the pages is pressed first; then the first page that MeTab.seen
        // reports as shown is returned.
        MeTab.press(((ViewGroup) panel.findViewById(R.id.common_horizontal_scroll_container_view)).getChildAt(group));
        ViewGroup pages = panel.findViewById(R.id.expression_panel_scroll_container);
        for (int i = 0; i < pages.getChildCount(); i++) {
            if (MeTab.seen(pages.getChildAt(i))) {
                return (android.widget.GridView) pages.getChildAt(i);
            }
        }
        // Reached when, after the switch, no page of the container is seen.
        throw new AssertionError("the panel shows no page");
    }

    MessageListActivity open() {
        Intent intent = MessageListActivity.createIntent(mChat.getInfo().id, 0, false, false);
        MessageListActivity activity = start(MessageListActivity.class, intent);
        // Lets the work the chat posted while starting run before the test touches it.
        idle();
        return activity;
    }

    @Test
    public void openAConversationFromTheList() {
        com.tencent.wework.launch.WwMainActivity list = ConversationListFragmentTest.launch();
        ListView conversations = list.findViewById(R.id.conversation_list);
        assertTrue(texts(conversations).toString(), texts(conversations).contains("Bob"));
        // Stays -1 if no row holds the chat; if several rows match, the last one wins.
        int position = -1;
        for (int i = 0; i < conversations.getAdapter().getCount(); i++) {
            Object item = conversations.getAdapter().getItem(i);
            if (item instanceof com.tencent.wework.msg.model.ConversationItem
                    && ((com.tencent.wework.msg.model.ConversationItem) item).getId() == mChat.getInfo().id) {
                position = i;
            }
        }
        MeTab.tap(conversations, position);
        // MeTab.next gives the intent the tap started; the chat's id must travel in the
        // conversation-id extra.
        Intent started = MeTab.next();
        assertEquals(MessageListActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(mChat.getInfo().id, started.getLongExtra("extra_key_conversation_id", 0));
    }

    @Test
    public void sendATextAndSeeItInTheList() {
        MessageListActivity activity = open();
        EditText input = activity.findViewById(R.id.message_edit_text);
        input.setText("Lunch at noon?");
        MeTab.press(activity.findViewById(R.id.message_edit_bar_send_button));
        // 100 ms of looper time lets work the send posted with a short delay run; the input is
        // then checked to be empty.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        assertEquals("", input.getText().toString());
        ListView list = activity.findViewById(R.id.message_list_view);
        assertEquals(1, list.getAdapter().getCount());
        // the list shows the sent row on the screen, with its text
        View row = list.getChildAt(0);
        assertTrue(row instanceof com.tencent.wework.msg.views.MessageListOutgoingTextItemView);
        assertTrue(MeTab.seen(row.findViewById(R.id.message_content)));
        assertTrue(texts(row).toString(), texts(row).contains("Lunch at noon?"));
    }

    @Test
    public void doubleTapATextOpensItBig() {
        MessageListActivity activity = open();
        EditText input = activity.findViewById(R.id.message_edit_text);
        input.setText("A long text to read at ease");
        MeTab.press(activity.findViewById(R.id.message_edit_bar_send_button));
        View text = row(activity.findViewById(R.id.message_list_view), 0).findViewById(R.id.message_content);
        // The two taps are 100 ms apart, and their event times are based on uptimeMillis, the
        // clock the looper runs on.
        long now = android.os.SystemClock.uptimeMillis();
        touch(text, now);
        touch(text, now + 100);
        Intent big = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShowBigTextActivity.class.getName(), big.getComponent().getClassName());
        ShowBigTextActivity shown = start(ShowBigTextActivity.class, big);
        assertEquals("A long text to read at ease", ((TextView) shown.findViewById(R.id.big_text_view)).getText().toString());
    }

    /** Opens the attachment grid of the edit bar and picks its entry of the given type. */
    public static Intent pickMore(MessageListActivity activity, int type) {
        MeTab.press(activity.findViewById(R.id.message_edit_bar_add_button));
        android.widget.GridView grid = activity.findViewById(R.id.attachment_panel);
        // Only the grid's laid-out cells are scanned; every cell of the type is pressed, and none
        // is pressed if no cell matches.
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (((MsgAttachmentItemView) grid.getChildAt(i)).getAttachmentType() == type) {
                MeTab.press(grid.getChildAt(i));
            }
        }
        // past a runtime permission request that the chat's start may have made meanwhile
        return com.tencent.wework.setting.MeTab.next();
    }

    @Test
    public void sendAPictureFromTheAlbum() throws Exception {
        MessageListActivity activity = open();
        Intent album = pickMore(activity, 1);
        assertEquals(CustomAlbumActivity.class.getName(), album.getComponent().getClassName());
        // A 40 by 30 PNG in the cache folder serves as the album's pick.
        java.io.File picture = new java.io.File(activity.getCacheDir(), "beach.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(picture)) {
            android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<com.tencent.wework.msg.model.MediaSendData> picked = new ArrayList<>();
        // The pick goes back as a Serializable ArrayList under the album's extra key; item type 3
        // is the one used for every picked picture in this class.
        picked.add(new com.tencent.wework.msg.model.MediaSendData(3, picture.getPath(), picture.getPath()));
        // The album's result is handed to the chat directly; no album screen is built in this
        // test.
        shadowOf(activity).receiveResult(album, android.app.Activity.RESULT_OK,
                new Intent().putExtra("album_extra_key_extra_data", picked));
        idle();
        ListView list = activity.findViewById(R.id.message_list_view);
        assertEquals(1, list.getAdapter().getCount());
        View row = row(list, 0);
        assertTrue(row instanceof com.tencent.wework.msg.views.MessageListOutgoingImageItemView);
        // The picture row starts the viewer; ConversationListFragmentTest.nextScreen returns its
        // intent.
        MeTab.press(row.findViewById(R.id.picture_view));
        Intent show = ConversationListFragmentTest.nextScreen();
        assertEquals(ShowImageController.class.getName(), show.getComponent().getClassName());
        ShowImageController viewer = start(ShowImageController.class, show);
        // the page loads the picture off the main thread
        settle();
        android.support.v4.view.ViewPager pager = viewer.findViewById(R.id.view_pager);
        assertEquals(1, pager.getAdapter().getCount());
        // the page shows the picture
        assertTrue(((android.widget.ImageView) viewer.findViewById(R.id.big_pager_item_image_view)).getDrawable() != null);
    }

    /** The device's media store: the pictures given, in one folder. */
    static class MediaStoreStandIn extends android.content.ContentProvider {
        final List<java.io.File> mPictures = new ArrayList<>();

        @Override
        public android.database.Cursor query(android.net.Uri uri, String[] projection, String selection, String[] args, String order) {
            // Columns follow the caller's projection, and values are placed by position, not by
            // column name.
            android.database.MatrixCursor rows = new android.database.MatrixCursor(projection);
            for (int i = 0; i < mPictures.size(); i++) {
                java.io.File picture = mPictures.get(i);
                // Only URIs containing "images" get rows; a null selection returns every picture,
                // "_id=N" the picture at index N - 1, and any other selection none.
                if (uri.toString().contains("images") && (selection == null || selection.equals("_id=" + (i + 1)))) {
                    // Ids run from 1; the fourth value, 1000 + i, grows with the index, so of
                    // dawn.png (1000) and dusk.png (1001) dusk carries the larger.
                    Object[] row = { i + 1, picture.getPath(), picture.length(), 1000 + i, "Camera", 0 };
                    // copyOf cuts the row to the projection's length or pads it with nulls: a
                    // two-column projection gets the id and the path.
                    rows.addRow(java.util.Arrays.copyOf(row, projection.length));
                }
            }
            return rows;
        }

        /**
         * Writes are not kept: insert returns null, and delete and update report no rows.
         */
        @Override public boolean onCreate() { return true; }
        @Override public String getType(android.net.Uri uri) { return null; }
        @Override public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) { return null; }
        @Override public int delete(android.net.Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(android.net.Uri uri, android.content.ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void previewThePickedPictureAndSendIt() throws Exception {
        MediaStoreStandIn media = new MediaStoreStandIn();
        // Two pictures, dawn 40 wide and dusk 60 wide, so the width of the sent file tells which
        // one was picked.
        for (String name : new String[] { "dawn.png", "dusk.png" }) {
            java.io.File picture = new java.io.File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), name);
            try (java.io.FileOutputStream out = new java.io.FileOutputStream(picture)) {
                android.graphics.Bitmap.createBitmap(name.equals("dusk.png") ? 60 : 40, 30, android.graphics.Bitmap.Config.ARGB_8888)
                        .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
            }
            media.mPictures.add(picture);
        }
        // Registered under the "media" authority, so the album's queries on media URIs reach this
        // provider.
        org.robolectric.shadows.ShadowContentResolver.registerProviderInternal("media", media);
        MessageListActivity activity = open();
        CustomAlbumActivity album = start(CustomAlbumActivity.class, pickMore(activity, 1));
        idle();
        // The grid's row at count - 2 is picked below; the 60-pixel width asserted at the end
        // shows that row held dusk.png.
        android.widget.GridView grid = album.findViewById(R.id.album_grid_view);
        // pick the newest picture, then preview the pick
        MeTab.press(row(grid, grid.getAdapter().getCount() - 2).findViewById(R.id.select_image_view));
        MeTab.press(album.findViewById(R.id.preview_text));
        Intent preview = shadowOf(album).getNextStartedActivity();
        assertEquals(AlbumPreviewActivity.class.getName(), preview.getComponent().getClassName());
        AlbumPreviewActivity previewer = start(AlbumPreviewActivity.class, preview);
        idle();
        // the one picked picture, on its own page, then sent
        assertEquals(1, ((android.support.v4.view.ViewPager) previewer.findViewById(R.id.view_pager)).getAdapter().getCount());
        MeTab.press(((com.tencent.wework.common.views.TopBarView) previewer.findViewById(R.id.top_bar_view)).getButton(32));
        // Up to 300 rounds of 10 ms of real sleep, about 3 seconds, for the preview to finish
        // after the top bar's button 32.
        for (int i = 0; i < 300 && !previewer.isFinishing(); i++) {
            idle();
            Thread.sleep(10);
        }
        assertTrue(previewer.isFinishing());
        // The preview's result goes to the album under the preview's intent; the album's own
        // result is then read as what the chat would get.
        shadowOf(album).receiveResult(preview, shadowOf(previewer).getResultCode(), shadowOf(previewer).getResultIntent());
        assertTrue(album.isFinishing());
        List<?> sent = (List<?>) shadowOf(album).getResultIntent().getSerializableExtra("album_extra_key_extra_data");
        assertEquals(1, sent.size());
        // the newest picture, dusk, 60 by 30
        android.graphics.BitmapFactory.Options size = new android.graphics.BitmapFactory.Options();
        size.inJustDecodeBounds = true;
        // inJustDecodeBounds reads only the header, so outWidth is filled without decoding the
        // pixels.
        android.graphics.BitmapFactory.decodeFile(((com.tencent.wework.msg.model.MediaSendData) sent.get(0)).getContentPath(), size);
        assertEquals(60, size.outWidth);
    }

    /**
     * From the launcher's chat: a picture picked in the album and opened in the paint pad from its
     * preview gets typed text; Done saves the drawn picture, which the chat sends.
     */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void typeTextOnAPickedPictureAndSendIt() throws Exception {
        MediaStoreStandIn media = new MediaStoreStandIn();
        java.io.File picture = new java.io.File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), "board.png");
        // A 200 by 150 white picture, so any pixel that is not white after painting is a mark of
        // the typed text.
        android.graphics.Bitmap white = android.graphics.Bitmap.createBitmap(200, 150, android.graphics.Bitmap.Config.ARGB_8888);
        white.eraseColor(android.graphics.Color.WHITE);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(picture)) {
            white.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        media.mPictures.add(picture);
        org.robolectric.shadows.ShadowContentResolver.registerProviderInternal("media", media);
        Conversation team = GroupSettingActivityTest.createGroup("Team");
        MessageListActivity chat = ConversationListFragmentTest.openChat(ConversationListFragmentTest.launch(), team.getInfo().id);
        // The album's intent is kept, because the album's result has to be delivered to the chat
        // under it at the end.
        Intent albumIntent = pickMore(chat, 1);
        CustomAlbumActivity album = start(CustomAlbumActivity.class, albumIntent);
        idle();
        android.widget.GridView grid = album.findViewById(R.id.album_grid_view);
        // The grid's last row is pressed; the provider holds only board.png.
        MeTab.press(row(grid, grid.getAdapter().getCount() - 1).findViewById(R.id.select_image_view));
        MeTab.press(album.findViewById(R.id.preview_text));
        Intent preview = shadowOf(album).getNextStartedActivity();
        AlbumPreviewActivity previewer = start(AlbumPreviewActivity.class, preview);
        idle();
        // the preview's edit entry opens the paint pad on the picture
        MeTab.press(previewer.findViewById(R.id.check_select_text));
        Intent paint = shadowOf(previewer).getNextStartedActivity();
        assertEquals(com.tencent.pb.paintpad.PaintPadActivity.class.getName(), paint.getComponent().getClassName());
        com.tencent.pb.paintpad.PaintPadActivity pad = start(com.tencent.pb.paintpad.PaintPadActivity.class, paint);
        // PaintPadActivityTest.typeText puts the words on the pad before Done saves the drawing.
        com.tencent.pb.paintpad.PaintPadActivityTest.typeText(pad, "WWWW");
        MeTab.press(pad.findViewById(R.id.sdk_paintpad_iv_done));
        // what the pad left to run after it closed runs too
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertTrue(pad.isFinishing());

        // Results go back in the reverse order of opening, pad to preview, preview to album, album
        // to chat, each under the intent that started it; each screen is checked to have finished
        // before its result is passed on.
        shadowOf(previewer).receiveResult(paint, shadowOf(pad).getResultCode(), shadowOf(pad).getResultIntent());
        idle();
        assertTrue(previewer.isFinishing());
        shadowOf(album).receiveResult(preview, shadowOf(previewer).getResultCode(), shadowOf(previewer).getResultIntent());
        assertTrue(album.isFinishing());
        shadowOf(chat).receiveResult(albumIntent, shadowOf(album).getResultCode(), shadowOf(album).getResultIntent());
        idle();
        ListView list = chat.findViewById(R.id.message_list_view);
        // Two rows in the group chat, the picture being the second, index 1.
        assertEquals(2, list.getAdapter().getCount());
        assertTrue(row(list, 1) instanceof com.tencent.wework.msg.views.MessageListOutgoingImageItemView);
        // its row draws the white picture
        settle();
        assertEquals(android.graphics.Color.WHITE, drawnAt(row(list, 1).findViewById(R.id.picture_view)));
        // the sent picture is the drawn one: the text marks the white picture
        List<?> sent = (List<?>) shadowOf(album).getResultIntent().getSerializableExtra("album_extra_key_extra_data");
        android.graphics.Bitmap drawn = android.graphics.BitmapFactory.decodeFile(((com.tencent.wework.msg.model.MediaSendData) sent.get(0)).getContentPath());
        // Counts the pixels of the sent file that are not white; more than 50 of its 30,000 must
        // be, so an unchanged white picture fails.
        int marked = 0;
        for (int x = 0; x < drawn.getWidth(); x++) {
            for (int y = 0; y < drawn.getHeight(); y++) {
                marked += drawn.getPixel(x, y) != android.graphics.Color.WHITE ? 1 : 0;
            }
        }
        assertTrue("marked " + marked, marked > 50);
    }

    @Test
    public void shareALocation() {
        // The map rows read the map SDK key from the application's meta-data.
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        android.os.Bundle meta = new android.os.Bundle();
        meta.putString("TencentMapSDK", "standin");
        // The bundle replaces the package's meta-data on its mutable info, so the rows find the
        // key there.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = meta;
        MessageListActivity activity = open();
        Intent share = pickMore(activity, 7);
        assertEquals(ShareLocationActivity.class.getName(), share.getComponent().getClassName());
        // The place goes back under the attendance_* extra names; no map screen is built in this
        // test.
        Intent place = new Intent();
        place.putExtra("attendance_latitude", 30.59);
        place.putExtra("attendance_longitude", 114.30);
        place.putExtra("attendance_name", "Yellow Crane Tower");
        place.putExtra("attendance_address", "Snake Hill");
        shadowOf(activity).receiveResult(share, android.app.Activity.RESULT_OK, place);
        idle();
        ListView list = activity.findViewById(R.id.message_list_view);
        assertEquals(1, list.getAdapter().getCount());
        View row = row(list, 0);
        assertTrue(row instanceof com.tencent.wework.msg.views.MessageListOutgoingLocationItemView);
        assertTrue(texts(row).toString(), texts(row).contains("Yellow Crane Tower"));
    }

    @Test
    public void sendABurnAfterReadingTextAndOpenIt() {
        MessageListActivity activity = open();
        Intent edit = pickMore(activity, 12);
        assertEquals(ReadBurnEditActivity.class.getName(), edit.getComponent().getClassName());
        ReadBurnEditActivity editor = start(ReadBurnEditActivity.class, edit);
        ((EditText) editor.findViewById(R.id.content_edit)).setText("Meet at the gate");
        // The post button sends and finishes the editor; the row is checked with no idle in
        // between.
        MeTab.press(editor.findViewById(R.id.tools_bar_post_button));
        assertTrue(editor.isFinishing());

        ListView list = activity.findViewById(R.id.message_list_view);
        assertEquals(1, list.getAdapter().getCount());
        View row = row(list, 0);
        assertTrue(row instanceof com.tencent.wework.msg.views.MessageListReadBurnOutgoingItemView);
        MeTab.press(row.findViewById(R.id.message_list_read_burn_view));
        // The reader's start is read from the application's shadow, where the row's start is
        // recorded.
        Intent read = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ReadBurnOpenTextActivity.class.getName(), read.getComponent().getClassName());
        ReadBurnOpenTextActivity reader = start(ReadBurnOpenTextActivity.class, read);
        assertTrue(texts(reader.getWindow().getDecorView()).toString(),
                texts(reader.getWindow().getDecorView()).contains("Meet at the gate"));
    }

    /**
     * Two burn-after-reading texts arrive in the open chat; the first, read and closed, reads burnt
     * at once, and stays so in the history fetched anew, with nothing left to read; the other stays unread.
     */
    @Test
    public void aReceivedBurnAfterReadingTextReadAndClosedStaysBurned() {
        MessageListActivity chat = ConversationListFragmentTest.openChat(ConversationListFragmentTest.launch(), mChat.getInfo().id);
        for (String text : new String[] { "Meet at the gate", "Room 4 at three" }) {
            // Each text is wrapped three deep, TextMessage bytes inside a Message part inside a
            // BurnMessage, and delivered with content type 202 as member 1 of mChat.
            WwRichmessage.TextMessage words = new WwRichmessage.TextMessage();
            words.content = text.getBytes(java.nio.charset.StandardCharsets.UTF_8);
            WwRichmessage.Message part = new WwRichmessage.Message();
            part.data = com.google.protobuf.nano.MessageNano.toByteArray(words);
            WwRichmessage.BurnMessage burn = new WwRichmessage.BurnMessage();
            burn.messages = new WwRichmessage.Message[] { part };
            NativeCore.get().receiveMessage(mChat, mChat.getmMembers()[1].getUser().getRemoteId(), 202,
                    com.google.protobuf.nano.MessageNano.toByteArray(burn));
        }
        ListView list = chat.findViewById(R.id.message_list_view);
        // Row 0 holds the first text; both rows start unread.
        assertEquals(chat.getString(R.string.unread), burnState(row(list, 0)));
        MeTab.press(row(list, 0).findViewById(R.id.message_list_read_burn_view));
        ReadBurnOpenTextActivity reader = start(ReadBurnOpenTextActivity.class, ConversationListFragmentTest.nextScreen());
        assertTrue(texts(reader.getWindow().getDecorView()).contains("Meet at the gate"));
        MeTab.press(reader.findViewById(R.id.close_button));
        assertEquals(chat.getString(R.string.read_burn_has_read), burnState(row(list, 0)));
        assertEquals(chat.getString(R.string.unread), burnState(row(list, 1)));

        // Clearing the cache makes the reopened chat fetch its history anew, with 5 seconds of
        // looper time for it, so the states checked below come from the fetched history.
        MessageManager.getInstance().clearMessages(mChat.getInfo().id);
        chat = ConversationListFragmentTest.openChat(ConversationListFragmentTest.launch(), mChat.getInfo().id);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5));
        list = chat.findViewById(R.id.message_list_view);
        assertEquals(chat.getString(R.string.read_burn_has_read), burnState(row(list, 0)));
        assertEquals(chat.getString(R.string.unread), burnState(row(list, 1)));
        MeTab.press(row(list, 0).findViewById(R.id.message_list_read_burn_view));
        reader = start(ReadBurnOpenTextActivity.class, ConversationListFragmentTest.nextScreen());
        // The reader opened again on the burnt message must not show its text.
        assertTrue(!texts(reader.getWindow().getDecorView()).contains("Meet at the gate"));
    }

    /** What the burn-after-reading row's cover says of its message, which the user sees. */
    private static String burnState(View row) {
        // The state is the sub_title inside the row's cover; it has to be seen for its text to
        // count.
        View state = row.findViewById(R.id.message_list_read_burn_view).findViewById(R.id.sub_title);
        assertTrue(MeTab.seen(state));
        return ((TextView) state).getText().toString();
    }

    /** The chat's input, focused with the keyboard up, as a user typing; the keyboard. */
    private static android.view.inputmethod.InputMethodManager keyboardUp(MessageListActivity activity) {
        EditText input = activity.findViewById(R.id.message_edit_text);
        android.view.inputmethod.InputMethodManager keyboard = (android.view.inputmethod.InputMethodManager)
                activity.getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
        // Focus first, then showSoftInput, so the shadow records the keyboard as shown for the
        // input.
        input.requestFocus();
        keyboard.showSoftInput(input, 0);
        return keyboard;
    }

    /** The add button's grid takes the place of the keyboard and of the expression panel, which takes the grid's in turn. */
    @Test
    public void theGridAndTheExpressionPanelShowOneAtATime() {
        MessageListActivity activity = open();
        android.view.inputmethod.InputMethodManager keyboard = keyboardUp(activity);
        View grid = activity.findViewById(R.id.message_list_attachment_panel);
        View expressions = activity.findViewById(R.id.message_list_expression_panel);
        MeTab.press(activity.findViewById(R.id.message_edit_bar_add_button));
        assertTrue(MeTab.seen(grid));
        // The shadow reports the keyboard hidden once the grid shows.
        assertTrue(!shadowOf(keyboard).isSoftInputVisible());
        MeTab.press(activity.findViewById(R.id.message_edit_bar_emoji_button));
        assertTrue(MeTab.seen(expressions) && !grid.isShown());
        MeTab.press(activity.findViewById(R.id.message_edit_bar_add_button));
        assertTrue(MeTab.seen(grid) && !expressions.isShown());
    }

    /** The emoji button swaps the keyboard for the expression panel and, as the keyboard button, back; Back hides the panel and keeps the chat. */
    @Test
    public void theExpressionPanelTakesTheKeyboardsPlaceUntilBack() {
        MessageListActivity activity = open();
        android.view.inputmethod.InputMethodManager keyboard = keyboardUp(activity);
        View expressions = activity.findViewById(R.id.message_list_expression_panel);
        View emoji = activity.findViewById(R.id.message_edit_bar_emoji_button);
        MeTab.press(emoji);
        assertTrue(MeTab.seen(expressions) && !shadowOf(keyboard).isSoftInputVisible());
        MeTab.press(emoji);
        // One second of looper time runs delayed work before the keyboard is checked to be up
        // again.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertTrue(!expressions.isShown() && shadowOf(keyboard).isSoftInputVisible());
        MeTab.press(emoji);
        // onKeyDown is called on the screen with a Back down event; the panel has to close while
        // the screen stays open.
        activity.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        idle();
        assertTrue(!activity.isFinishing() && !expressions.isShown() && MeTab.seen(emoji));
    }

    @Test
    public void pickASmileyAndSendIt() {
        MessageListActivity activity = open();
        MeTab.press(activity.findViewById(R.id.message_edit_bar_emoji_button));
        android.widget.GridView page = shownPage(activity.findViewById(R.id.message_list_expression_panel), 0);
        // each cell shows its smiley, the last the delete key
        for (int i = 0; i < page.getChildCount(); i++) {
            assertTrue("cell " + i + " shows nothing", ((android.widget.ImageView) page.getChildAt(i)).getDrawable() != null);
        }
        touch(page.getChildAt(0), android.os.SystemClock.uptimeMillis());
        // The first code of the smiley array is what a tap on cell 0 puts in the input.
        String smiley = activity.getResources().getStringArray(com.tencent.R.array.smiley_values_ch)[0];
        EditText input = activity.findViewById(R.id.message_edit_text);
        assertEquals(smiley, input.getText().toString());
        MeTab.press(activity.findViewById(R.id.message_edit_bar_send_button));
        // the sent row shows the smiley's picture over its code
        TextView sent = row(activity.findViewById(R.id.message_list_view), 0).findViewById(R.id.message_content);
        android.text.Spanned shown = (android.text.Spanned) sent.getText();
        assertEquals(smiley, shown.toString());
        // One ImageSpan over the sent text shows that the code is drawn as its picture.
        assertEquals(1, shown.getSpans(0, shown.length(), android.text.style.ImageSpan.class).length);
    }

    /**
     * The panel kept on its second page of smileys opens again after another chat's panel went to
     * the group of the user's own, which has one page.
     */
    @Test
    public void theExpressionPanelOpensAgainAfterAnotherChatsPanelChangedGroup() {
        MessageListActivity first = open();
        View emoji = first.findViewById(R.id.message_edit_bar_emoji_button);
        MeTab.press(emoji);
        com.tencent.wework.msg.views.HScrollExpressionPanel panel = first.findViewById(R.id.message_list_expression_panel);
        // a swipe to the left turns to the next page
        View pages = panel.findViewById(R.id.expression_panel_scroll_container);
        int[] where = new int[2];
        pages.getLocationInWindow(where);
        float y = where[1] + pages.getHeight() / 2f;
        long at = android.os.SystemClock.uptimeMillis();
        // A left swipe of five events 20 ms apart at the container's mid height: x runs from 0.9
        // to 0.1 of its width in steps of 0.2, so on 1000 pixels 900, 700, 500, 300 and 100.
        for (int step = 0; step <= 4; step++) {
            int action = step == 0 ? android.view.MotionEvent.ACTION_DOWN : step == 4 ? android.view.MotionEvent.ACTION_UP : android.view.MotionEvent.ACTION_MOVE;
            pages.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(at, at + 20 * step, action,
                    where[0] + pages.getWidth() * (0.9f - 0.2f * step), y, 0));
        }
        idle();
        // Screen index 1 is the second page.
        assertEquals(1, panel.getCurrentScreen());
        MessageListActivity second = open();
        MeTab.press(second.findViewById(R.id.message_edit_bar_emoji_button));
        // The second chat's panel is switched to group 1 while the first chat's panel is still on
        // its second page.
        shownPage(second.findViewById(R.id.message_list_expression_panel), 1);
        // Two presses of the first chat's emoji button close its panel and open it again; it has
        // to show.
        MeTab.press(emoji);
        MeTab.press(emoji);
        assertTrue(MeTab.seen(panel));
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void recordAVoiceNoteSendItAndPlayIt() throws Exception {
        MessageListActivity activity = open();
        // These two switches bring up the hold-to-talk bar in place of the text input.
        MeTab.press(activity.findViewById(R.id.state_switch_button));
        MeTab.press(activity.findViewById(R.id.input_switch_button));
        TextView bar = activity.findViewById(R.id.message_edit_bar_voice_text);
        assertTrue(MeTab.seen(bar));
        // the bar says what to do, on a shape of its own
        assertEquals(activity.getString(R.string.message_edit_bar_voice_text), bar.getText().toString());
        // The colour at the bar's middle has to differ from the colour 2 pixels left of the bar.
        assertTrue(drawnAt(bar) != drawnAt(bar, -2));
        // The press lasts 3 seconds on the shadow clock between down and up, the length the row
        // has to show.
        bar.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 10, 10, 0));
        org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofSeconds(3));
        bar.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 3000, android.view.MotionEvent.ACTION_UP, 10, 10, 0));
        idle();
        ListView list = activity.findViewById(R.id.message_list_view);
        assertEquals(1, list.getAdapter().getCount());
        View row = row(list, 0);
        assertTrue(row instanceof com.tencent.wework.msg.views.MessageListVoiceOutgoingItemView);
        assertTrue(texts(row).toString(), texts(row).toString().contains("3"));
        // its bubble, which a tap plays, shows on the list
        View bubble = row.findViewById(R.id.voice_message_content);
        assertTrue(drawnAt(bubble) != activity.getColor(R.color.message_list_view_background_color));
        // a tap plays the recording, the bubble's bars moving, until its end
        String[] played = { null };
        // The player's data source is read from the shadow by reflection, and every source is
        // given a length of 3000 ms.
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played[0] = org.robolectric.util.ReflectionHelpers.getField(source, "dataSource");
            return new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(3000, 0);
        });
        MeTab.press(bubble);
        idle();
        // The recording is the first file in the cache's voice_record folder; the played bytes
        // must equal it.
        java.io.File recorded = new java.io.File(activity.getCacheDir(), "voice_record").listFiles()[0];
        assertTrue(java.util.Arrays.equals(java.nio.file.Files.readAllBytes(recorded.toPath()),
                java.nio.file.Files.readAllBytes(new java.io.File(played[0]).toPath())));
        View still = row.findViewById(R.id.origin);
        // origin is hidden while the recording plays; after 4 seconds, past the 3000 ms length, it
        // shows again.
        assertEquals(View.GONE, still.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(4));
        assertEquals(View.VISIBLE, still.getVisibility());
        // a colleague's voice note comes with its length
        java.io.File note = new java.io.File(activity.getCacheDir(), "note.amr");
        java.nio.file.Files.write(note.toPath(), new byte[] { 1, 2, 3 });
        // Bob's note is delivered with 8, which the last row shows as 8".
        com.tencent.wework.foundation.standin.FileServer.get().receiveFile(mChat, mBob, 16, note, 8);
        idle();
        assertTrue(texts(lastRow(list)).toString(), texts(lastRow(list)).contains("8\""));
    }

    @Test
    public void blankOrOverlongTextIsNotSent() {
        MessageListActivity activity = open();
        EditText input = activity.findViewById(R.id.message_edit_text);
        View send = activity.findViewById(R.id.message_edit_bar_send_button);
        input.setText("   ");
        // Blank text leaves the send button invisible, so that case is not pressed.
        assertEquals(View.INVISIBLE, send.getVisibility());
        // 4001 characters of 'a' are refused with the max-length toast, and no row is added.
        char[] longText = new char[4001];
        java.util.Arrays.fill(longText, 'a');
        input.setText(new String(longText));
        MeTab.press(send);
        assertEquals(activity.getString(R.string.message_send_max_wording), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((ListView) activity.findViewById(R.id.message_list_view)).getAdapter().getCount());
    }

    @Test
    public void aVoiceNoteDraggedAwayOrUnderASecondIsNotSent() {
        MessageListActivity activity = open();
        MeTab.press(activity.findViewById(R.id.state_switch_button));
        MeTab.press(activity.findViewById(R.id.input_switch_button));
        View bar = activity.findViewById(R.id.message_edit_bar_voice_text);
        assertTrue(MeTab.seen(bar));
        // First press: down at y 500, 3 seconds, then a move to y 100, 400 pixels up, and the lift
        // there.
        bar.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 10, 500, 0));
        org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofSeconds(3));
        bar.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 3000, android.view.MotionEvent.ACTION_MOVE, 10, 100, 0));
        bar.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 3000, android.view.MotionEvent.ACTION_UP, 10, 100, 0));
        // Second press: down and up both at event time 4000 with no clock between them.
        bar.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 4000, android.view.MotionEvent.ACTION_DOWN, 10, 500, 0));
        bar.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 4000, android.view.MotionEvent.ACTION_UP, 10, 500, 0));
        idle();
        assertEquals(0, ((ListView) activity.findViewById(R.id.message_list_view)).getAdapter().getCount());
    }

    /** The entries of a list dialog, as shown. */
    public static List<String> entries(ListView menu) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            // String.valueOf gives each item's toString, the form compared with entry names.
            out.add(String.valueOf(menu.getAdapter().getItem(i)));
        }
        return out;
    }

    /** Long-presses the row's content and picks the menu entry of that name. */
    static void pickFromMenu(View row, String entry) {
        pickFromMenu(row, R.id.message_content, entry);
    }

    /** Long-presses the row's view of that id and picks the menu entry of that name. */
    public static void pickFromMenu(View row, int pressed, String entry) {
        // The long press shows the message menu as the latest dialog; the entry has to be present
        // before its index is tapped.
        MeTab.longPress(row.findViewById(pressed));
        ListView menu = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_list);
        List<String> names = entries(menu);
        assertTrue(names.toString(), names.contains(entry));
        MeTab.tap(menu, names.indexOf(entry));
    }

    @Test
    public void deleteAMessageFromItsMenu() {
        MessageListActivity activity = open();
        EditText input = activity.findViewById(R.id.message_edit_text);
        input.setText("Wrong chat, sorry");
        MeTab.press(activity.findViewById(R.id.message_edit_bar_send_button));
        input.setText("See you");
        MeTab.press(activity.findViewById(R.id.message_edit_bar_send_button));
        ListView list = activity.findViewById(R.id.message_list_view);
        assertEquals(2, list.getAdapter().getCount());
        // Delete on row 0 removes it with no confirm, leaving one row.
        pickFromMenu(row(list, 0), activity.getString(R.string.delete));
        assertEquals(1, list.getAdapter().getCount());
        assertTrue(texts(row(list, 0)).contains("See you"));
    }

    /** Copy in a received text's menu puts its words, a mention by its name, on the clipboard. */
    @Test
    public void copyAReceivedTextFromItsMenu() {
        Conversation team = GroupSettingActivityTest.createGroup("Team");
        // A mention marker for member 0's id; the copied text must equal what the content view
        // shows, not the marker.
        String me = MessageManager.buildMentionMarker(String.valueOf(team.getmMembers()[0].getUser().getRemoteId()));
        MessageListActivity chat = chatWith(team, 0, ConversationListFragmentTest.richText("Hi " + me + " see the plan"));
        pickFromMenu(lastRow(chat), chat.getString(R.string.copy));
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) chat.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        assertEquals(texts(lastRow(chat).findViewById(R.id.message_content)).get(0), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void takeAPhotoAndSendIt() throws Exception {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        // Camera, audio and storage permissions are granted so no prompt stops the camera screen.
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        android.hardware.Camera.CameraInfo back = new android.hardware.Camera.CameraInfo();
        back.facing = android.hardware.Camera.CameraInfo.CAMERA_FACING_BACK;
        // One back-facing camera at index 0.
        org.robolectric.shadows.ShadowCamera.addCameraInfo(0, back);
        MessageListActivity activity = open();
        Intent camera = pickMore(activity, 2);
        assertEquals(CustomCameraActivity.class.getName(), camera.getComponent().getClassName());
        CustomCameraActivity shooter = start(CustomCameraActivity.class, camera);
        idle();
        // The preview's surface comes up (Robolectric's holder has none), and the preview starts.
        com.tencent.wework.filescan.view.BasicCameraPreview preview = (com.tencent.wework.filescan.view.BasicCameraPreview)
                ((ViewGroup) shooter.findViewById(R.id.frame_layout)).getChildAt(0);
        preview.surfaceCreated(preview.getHolder());
        preview.startPreview();
        MeTab.press(shooter.findViewById(R.id.camera_middle_button));
        // Up to 50 rounds of 100 ms of real sleep, about 5 seconds, for the shot to reach the
        // preview.
        for (int i = 0; i < 50 && shooter.findViewById(R.id.photo_preview).getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(100);
            idle();
        }
        // The shot is shown; the shutter now sends it.
        assertEquals(View.VISIBLE, shooter.findViewById(R.id.photo_preview).getVisibility());
        MeTab.press(shooter.findViewById(R.id.camera_middle_button));
        for (int i = 0; i < 50 && !shooter.isFinishing(); i++) {
            Thread.sleep(100);
            idle();
        }
        assertTrue(shooter.isFinishing());
        shadowOf(activity).receiveResult(camera, shadowOf(shooter).getResultCode(), shadowOf(shooter).getResultIntent());
        idle();
        ListView list = activity.findViewById(R.id.message_list_view);
        assertEquals(1, list.getAdapter().getCount());
        assertTrue(row(list, 0) instanceof com.tencent.wework.msg.views.MessageListOutgoingImageItemView);
    }

    /** The chat's camera, opened from the More panel on a phone with these cameras, its preview up. */
    private CustomCameraActivity shooter(android.hardware.Camera.CameraInfo... cameras) {
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        // Each camera is registered at its index in the array, so the first argument is camera 0.
        for (int i = 0; i < cameras.length; i++) {
            org.robolectric.shadows.ShadowCamera.addCameraInfo(i, cameras[i]);
        }
        // The camera is reached from a fresh chat opened by open(), through attachment type 2.
        CustomCameraActivity shooter = start(CustomCameraActivity.class, pickMore(open(), 2));
        idle();
        com.tencent.wework.filescan.view.BasicCameraPreview preview = (com.tencent.wework.filescan.view.BasicCameraPreview)
                ((ViewGroup) shooter.findViewById(R.id.frame_layout)).getChildAt(0);
        preview.surfaceCreated(preview.getHolder());
        preview.startPreview();
        return shooter;
    }

    /** The shutter pressed, and the shot shown once the camera's worker has turned it. */
    private static android.graphics.Bitmap shoot(CustomCameraActivity shooter) throws Exception {
        MeTab.press(shooter.findViewById(R.id.camera_middle_button));
        for (int i = 0; i < 50 && shooter.findViewById(R.id.photo_preview).getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(100);
            idle();
        }
        android.widget.ImageView shot = shooter.findViewById(R.id.photo_preview);
        // Null when the shot did not show within the wait, so callers can assert on it.
        return shot.getVisibility() == View.VISIBLE ? ((android.graphics.drawable.BitmapDrawable) shot.getDrawable()).getBitmap() : null;
    }

    /** A capture that the camera fails leaves the shutter working: the next press takes the photo. */
    @Test
    public void aFailedCaptureLetsTheNextPressTakeThePhoto() throws Exception {
        CustomCameraActivity shooter = shooter(new android.hardware.Camera.CameraInfo());
        // The static flag makes the next capture fail; finally clears it so no later capture
        // fails.
        com.tencent.wework.foundation.standin.ShadowCameraDevice.jammed = true;
        try {
            MeTab.press(shooter.findViewById(R.id.camera_middle_button));
        } finally {
            com.tencent.wework.foundation.standin.ShadowCameraDevice.jammed = false;
        }
        // Work posted by the failed capture runs before the next press.
        idle();
        assertTrue(shoot(shooter) != null);
    }

    /** Two photos in a row with the front camera come out turned the same way. */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void twoFrontCameraPhotosAreTurnedAlike() throws Exception {
        android.hardware.Camera.CameraInfo front = new android.hardware.Camera.CameraInfo();
        front.facing = android.hardware.Camera.CameraInfo.CAMERA_FACING_FRONT;
        // The front camera goes in as index 1, with orientation 270.
        front.orientation = 270;
        CustomCameraActivity shooter = shooter(new android.hardware.Camera.CameraInfo(), front);
        MeTab.press(shooter.findViewById(R.id.camera_right_button));
        // the camera sees black on its left and white on its right, so a turned shot shows which way it turned
        android.graphics.Bitmap scene = android.graphics.Bitmap.createBitmap(2, 1, android.graphics.Bitmap.Config.ARGB_8888);
        scene.setPixel(0, 0, android.graphics.Color.BLACK);
        scene.setPixel(1, 0, android.graphics.Color.WHITE);
        com.tencent.wework.foundation.standin.ShadowCameraDevice.scene = scene;
        try {
            // The middle pixel of the first shot's top row is kept and has to match the second
            // shot's, taken after camera_left_button.
            android.graphics.Bitmap first = shoot(shooter);
            int top = first.getPixel(first.getWidth() / 2, 0);
            MeTab.press(shooter.findViewById(R.id.camera_left_button));
            android.graphics.Bitmap second = shoot(shooter);
            assertEquals(top, second.getPixel(second.getWidth() / 2, 0));
        } finally {
            // The scene is cleared so later captures do not use it.
            com.tencent.wework.foundation.standin.ShadowCameraDevice.scene = null;
        }
    }

    /** A video that the chat's camera shot comes back with its thumbnail and is sent as a video. */
    @Test
    public void aVideoShotWithTheCameraIsSent() throws Exception {
        MessageListActivity activity = open();
        Intent camera = pickMore(activity, 2);
        assertEquals(CustomCameraActivity.class.getName(), camera.getComponent().getClassName());
        java.io.File video = new java.io.File(activity.getCacheDir(), "clip.mp4");
        // 2048 zero bytes serve as the video file; the thumbnail is a one-colour picture.
        java.nio.file.Files.write(video.toPath(), new byte[2048]);
        java.io.File thumb = picture("clip.png", 0xff336699);
        ArrayList<com.tencent.wework.msg.model.MediaSendData> shot = new ArrayList<>();
        // Item type 2 with the video's and the thumbnail's paths; the row has to be a video row.
        shot.add(new com.tencent.wework.msg.model.MediaSendData(2, video.getPath(), thumb.getPath()));
        // what the camera hands back once the user sends the recording
        shadowOf(activity).receiveResult(camera, android.app.Activity.RESULT_OK, new Intent().putExtra("album_extra_key_extra_data", shot));
        idle();
        ListView list = activity.findViewById(R.id.message_list_view);
        assertEquals(1, list.getAdapter().getCount());
        assertTrue(row(list, 0) instanceof com.tencent.wework.msg.views.MessageListOutgoingVideoItemView);
    }

    @Test
    public void pickAPlaceOnTheMapAndSendIt() throws Exception {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        android.os.Bundle meta = new android.os.Bundle();
        meta.putString("TencentMapSDK", "standin");
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = meta;
        // The screen asks for every permission the app declares before it locates.
        shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(),
                android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions);
        MessageListActivity activity = open();
        Intent share = pickMore(activity, 7);
        ShareLocationActivity map = start(ShareLocationActivity.class, share);
        idle();
        // The device reports where it is; the screen takes a fix once its accuracy holds.
        for (int i = 0; i < 6; i++) {
            // These locations come from the GPS provider at 30.55, 114.31, one second apart on the
            // shadow clock.
            android.location.Location here = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
            here.setLatitude(30.55);
            here.setLongitude(114.31);
            here.setAccuracy(10);
            org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofSeconds(1));
            here.setTime(System.currentTimeMillis());
            here.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos());
            shadowOf((android.location.LocationManager) app.getSystemService(android.content.Context.LOCATION_SERVICE)).simulateLocation(here);
            idle();
        }
        ListView places = map.findViewById(R.id.lv_location_list);
        assertTrue(places.getAdapter().getCount() > 0);
        // The top bar's button 32 ends the map with its current place as the result, which the
        // chat then receives.
        MeTab.press(((com.tencent.wework.common.views.TopBarView) map.findViewById(R.id.top_bar_view)).getButton(32));
        assertTrue(map.isFinishing());
        shadowOf(activity).receiveResult(share, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
        idle();
        ListView list = activity.findViewById(R.id.message_list_view);
        assertEquals(1, list.getAdapter().getCount());
        View row = row(list, 0);
        assertTrue(row instanceof com.tencent.wework.msg.views.MessageListOutgoingLocationItemView);
        // The sent place opens on its own map.
        MeTab.press(row.findViewById(R.id.message_list_location_content_view));
        Intent show = shadowOf(app).getNextStartedActivity();
        assertEquals(ShowLocationActivity.class.getName(), show.getComponent().getClassName());
        ShowLocationActivity shown = start(ShowLocationActivity.class, show);
        idle();
        // The shown map must be centred on the sent latitude, 30.55, within 0.001°.
        com.tencent.mapsdk.raster.model.LatLng center = ((com.tencent.wework.msg.views.MapView2) shown.findViewById(R.id.mapview)).getMap().getMapCenter();
        assertEquals(30.55, center.getLatitude(), 0.001);
    }

    @Test
    public void sendABurnAfterReadingPictureAndOpenIt() throws Exception {
        MessageListActivity activity = open();
        ReadBurnEditActivity editor = start(ReadBurnEditActivity.class, pickMore(activity, 12));
        // The editor's second tab is pressed before a picture is added.
        MeTab.press(((ViewGroup) editor.findViewById(R.id.switch_tab)).getChildAt(1));
        MeTab.press(editor.findViewById(R.id.add_pic_text));
        Intent album = shadowOf(editor).getNextStartedActivity();
        assertEquals(CustomAlbumActivity.class.getName(), album.getComponent().getClassName());
        java.io.File picture = new java.io.File(activity.getCacheDir(), "note.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(picture)) {
            android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<com.tencent.wework.msg.model.MediaSendData> picked = new ArrayList<>();
        picked.add(new com.tencent.wework.msg.model.MediaSendData(3, picture.getPath(), picture.getPath()));
        // The album's answer goes to the editor, not the chat, since the editor started the album.
        shadowOf(editor).receiveResult(album, android.app.Activity.RESULT_OK, new Intent().putExtra("album_extra_key_extra_data", picked));
        // operate_btn sends and finishes the editor.
        MeTab.press(editor.findViewById(R.id.operate_btn));
        assertTrue(editor.isFinishing());

        ListView list = activity.findViewById(R.id.message_list_view);
        View row = row(list, 0);
        assertTrue(row instanceof com.tencent.wework.msg.views.MessageListReadBurnOutgoingItemView);
        MeTab.press(row.findViewById(R.id.message_list_read_burn_view));
        Intent read = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ReadBurnOpenImageActivity.class.getName(), read.getComponent().getClassName());
        ReadBurnOpenImageActivity reader = start(ReadBurnOpenImageActivity.class, read);
        idle();
        // The one picture of the message, on its own page.
        assertEquals(1, ((android.support.v4.view.ViewPager) reader.findViewById(R.id.view_pager)).getAdapter().getCount());
    }

    @Test
    public void sendAFileAndOpenItsPreview() throws Exception {
        MessageListActivity activity = open();
        Intent picker = pickMore(activity, 11);
        // Type 11 starts a GET_CONTENT picker, answered here with a file URI.
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        java.io.File file = new java.io.File(activity.getCacheDir(), "minutes.txt");
        try (java.io.FileWriter out = new java.io.FileWriter(file)) {
            out.write("Minutes of the Monday meeting");
        }
        shadowOf(activity).receiveResult(picker, android.app.Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(file)));
        idle();
        ListView list = activity.findViewById(R.id.message_list_view);
        assertEquals(1, list.getAdapter().getCount());
        View row = row(list, 0);
        assertTrue(row instanceof com.tencent.wework.msg.views.MessageListOutgoingFileItemView);
        assertTrue(texts(row).toString(), texts(row).contains("minutes.txt"));
        MeTab.press(row.findViewById(R.id.message_list_content_view));
        // The file is looked for on disk off the main thread first.
        Intent preview = null;
        // Up to 50 rounds of 100 ms, taking started activities until the preview's start appears.
        for (int i = 0; i < 50 && preview == null; i++) {
            Thread.sleep(100);
            idle();
            preview = shadowOf(activity).getNextStartedActivity();
        }
        assertEquals(FileDownloadPreviewActivity.class.getName(), preview.getComponent().getClassName());
        FileDownloadPreviewActivity shown = start(FileDownloadPreviewActivity.class, preview);
        idle();
        assertTrue(texts(shown.getWindow().getDecorView()).toString(), texts(shown.getWindow().getDecorView()).contains("minutes.txt"));
    }

    /** A document provider as the system's picker hands on: its documents' names and sizes, and their content, but no file path. */
    public static class Documents extends android.content.ContentProvider {
        /**
         * Document id to content; static, so the provider instance that Robolectric creates reads
         * what a test put here, and entries stay until replaced.
         */
        static final java.util.Map<String, String> sContents = new java.util.HashMap<>();

        @Override public boolean onCreate() { return true; }
        @Override public String getType(android.net.Uri uri) { return null; }
        @Override public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) { return null; }
        @Override public int delete(android.net.Uri uri, String where, String[] args) { return 0; }
        @Override public int update(android.net.Uri uri, android.content.ContentValues values, String where, String[] args) { return 0; }

        @Override
        public android.database.Cursor query(android.net.Uri uri, String[] projection, String where, String[] args, String order) {
            // getLastPathSegment decodes the document id: for a URI built from
            // primary:Download/crew-rota.csv it is that id, and the display name is what follows
            // its last '/', crew-rota.csv.
            String id = uri.getLastPathSegment();
            android.database.MatrixCursor cursor = new android.database.MatrixCursor(
                    new String[] {android.provider.OpenableColumns.DISPLAY_NAME, android.provider.OpenableColumns.SIZE});
            // The size is the content's character count, equal to its byte count for ASCII text;
            // an id with no content fails here with a null pointer.
            cursor.addRow(new Object[] {id.substring(id.lastIndexOf('/') + 1), sContents.get(id).length()});
            return cursor;
        }

        @Override
        public android.os.ParcelFileDescriptor openFile(android.net.Uri uri, String mode) throws java.io.FileNotFoundException {
            try {
                // Each open writes the content to a new temp file in the cache folder and returns
                // it read-only.
                java.io.File file = java.io.File.createTempFile("document", null, getContext().getCacheDir());
                java.nio.file.Files.write(file.toPath(), sContents.get(uri.getLastPathSegment()).getBytes());
                return android.os.ParcelFileDescriptor.open(file, android.os.ParcelFileDescriptor.MODE_READ_ONLY);
            } catch (java.io.IOException e) {
                // openFile may only throw FileNotFoundException, so a write failure is rethrown as
                // one.
                throw new java.io.FileNotFoundException(e.getMessage());
            }
        }
    }

    /** From the launcher: two documents of one name, picked one after the other from the system's picker, are sent under that name, each with its own content. */
    @Test
    public void sendTwoPickedDocumentsUnderTheirName() throws Exception {
        // Registered under the external-storage documents authority, so the URIs built below are
        // answered by this provider.
        Robolectric.setupContentProvider(Documents.class, "com.android.externalstorage.documents");
        Documents.sContents.put("primary:Download/crew-rota.csv", "Mon,Ann\nTue,Bob");
        Documents.sContents.put("primary:Documents/crew-rota.csv", "Wed,Carol");
        MessageListActivity chat = ConversationListFragmentTest.openChat(ConversationListFragmentTest.launch(), mChat.getInfo().id);
        // The two ids share the name crew-rota.csv but hold different content, so the check below
        // tells the two sends apart by content alone.
        for (String id : new String[] {"primary:Download/crew-rota.csv", "primary:Documents/crew-rota.csv"}) {
            Intent picker = pickMore(chat, 11);
            shadowOf(chat).receiveResult(picker, android.app.Activity.RESULT_OK, new Intent().setData(
                    android.provider.DocumentsContract.buildDocumentUri("com.android.externalstorage.documents", id)));
            idle();
        }
        ListView list = chat.findViewById(R.id.message_list_view);
        assertEquals(2, list.getAdapter().getCount());
        for (int i = 0; i < 2; i++) {
            assertTrue(texts(row(list, i)).toString(), texts(row(list, i)).contains("crew-rota.csv"));
            // The sent file's path is read from the message's url bytes, and its content compared
            // with the provider's in send order.
            String sent = new String(((MessageItem2) list.getAdapter().getItem(i)).getFileMessage().url);
            assertEquals(i == 0 ? "Mon,Ann\nTue,Bob" : "Wed,Carol", new String(java.nio.file.Files.readAllBytes(new java.io.File(sent).toPath())));
        }
    }

    @Test
    public void revokeASentMessageAndReEditItFromItsNotice() {
        MessageListActivity activity = open();
        EditText input = activity.findViewById(R.id.message_edit_text);
        input.setText("Meet at 10");
        MeTab.press(activity.findViewById(R.id.message_edit_bar_send_button));
        ListView list = activity.findViewById(R.id.message_list_view);
        pickFromMenu(row(list, 0), activity.getString(R.string.revoke));
        // the first revoke asks to be sure
        MeTab.press(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_postive_btn));
        assertEquals(1, list.getAdapter().getCount());
        // The notice takes the message's row; the count stays 1.
        String shown = texts(row(list, 0)).toString();
        assertTrue(shown, shown.contains(activity.getString(R.string.message_list_revoke_message, activity.getString(R.string.you))));
        assertTrue(shown, !shown.contains("Meet at 10"));
        TextView notice = row(list, 0).findViewById(R.id.message_system_info_content).findViewById(R.id.message_info_content);
        assertTrue(MeTab.seen(notice));
        android.text.Spanned text = (android.text.Spanned) notice.getText();
        android.text.style.ClickableSpan[] links = text.getSpans(0, text.length(), android.text.style.ClickableSpan.class);
        // The first link's text has to be the re-edit wording.
        assertEquals(text.toString(), activity.getString(R.string.common_reedit),
                text.subSequence(text.getSpanStart(links[0]), text.getSpanEnd(links[0])).toString());
        // a tap: the press, then the link (which the text's movement method calls on the lift); the link opens once no second tap follows
        notice.onTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 0, 0, 0));
        links[0].onClick(notice);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // Re-edit puts the revoked words back into the input.
        assertEquals("Meet at 10", input.getText().toString());
    }

    /** A message taken back, by the user or by Bob, is summed up on the chat's row of the list as its recall notice. */
    @Test
    public void aRecalledMessageIsSummedUpAsItsNoticeOnBothSides() {
        MessageListActivity chat = ConversationListFragmentTest.openChat(ConversationListFragmentTest.launch(), mChat.getInfo().id);
        ((EditText) chat.findViewById(R.id.message_edit_text)).setText("Meet at 10");
        MeTab.press(chat.findViewById(R.id.message_edit_bar_send_button));
        pickFromMenu(lastRow(chat), chat.getString(R.string.revoke));
        MeTab.press(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_postive_btn));
        // The summary is read from a freshly launched conversation list.
        assertEquals(chat.getString(R.string.message_list_revoke_message, chat.getString(R.string.you)),
                ConversationListFragmentTest.text(ConversationListFragmentTest.row(ConversationListFragmentTest.launch(), mChat.getInfo().id), R.id.sub_content));
        chat = ConversationListFragmentTest.openChat(ConversationListFragmentTest.launch(), mChat.getInfo().id);
        // Bob's message is delivered into mChat and then revoked through the conversation
        // service's shadow.
        com.tencent.wework.foundation.model.Message bobs = NativeCore.get().receiveMessage(mChat, mBob, 0, ConversationListFragmentTest.richText("Wrong chat"));
        idle();
        com.tencent.wework.foundation.standin.ShadowConversationService.revoke(bobs);
        idle();
        String notice = chat.getString(R.string.message_list_revoke_message, "Bob");
        assertTrue(texts(lastRow(chat)).toString(), texts(lastRow(chat)).toString().contains(notice));
        assertEquals(notice, ConversationListFragmentTest.text(ConversationListFragmentTest.row(ConversationListFragmentTest.launch(), mChat.getInfo().id), R.id.sub_content));
    }

    /** A message recalled in a group shows as the sender's notice, and its words no longer reach the other members. */
    @Test
    public void aMessageRecalledInAGroupReachesTheOthersWithoutItsWords() {
        Conversation team = GroupSettingActivityTest.createGroup("Team");
        MessageListActivity chat = ConversationListFragmentTest.openChat(ConversationListFragmentTest.launch(), team.getInfo().id);
        ((EditText) chat.findViewById(R.id.message_edit_text)).setText("Meet at 10");
        MeTab.press(chat.findViewById(R.id.message_edit_bar_send_button));
        // delivered(team) lists what reached the group's other members.
        assertTrue(NativeCore.get().delivered(team).contains("Meet at 10"));
        pickFromMenu(lastRow(chat), chat.getString(R.string.revoke));
        MeTab.press(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_postive_btn));
        assertTrue(texts(lastRow(chat)).toString().contains(chat.getString(R.string.message_list_revoke_message, chat.getString(R.string.you))));
        assertTrue(NativeCore.get().delivered(team).toString(), !NativeCore.get().delivered(team).contains("Meet at 10"));
    }

    /** After the first revoke in a chat of the enterprise, the first in a chat with an outsider still asks to be sure, with its own warning. */
    @Test
    public void theFirstRevokeWithAnOutsiderAsksToBeSureAfterOneInTheEnterprise() {
        MessageListActivity activity = open();
        ((EditText) activity.findViewById(R.id.message_edit_text)).setText("Meet at 10");
        MeTab.press(activity.findViewById(R.id.message_edit_bar_send_button));
        pickFromMenu(lastRow(activity.findViewById(R.id.message_list_view)), activity.getString(R.string.revoke));
        MeTab.press(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_postive_btn));
        final User[][] users = { null };
        // An outsider, Olivia, is added and her one-to-one chat created, with the same
        // callback-and-idle steps as setUp.
        Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetDepartmentService()
                .GetUserByIdWithScene(new long[] { NativeCore.get().addOutsider("Olivia", "13900000009") }, 0, 0L, "", (errorCode, found) -> users[0] = found);
        idle();
        final Conversation[] olivia = { null };
        ConversationService.getService().CreateConversation("Olivia", users[0], null, (errorCode, conversation, errorMsg) -> olivia[0] = conversation);
        idle();
        MessageListActivity chat = start(MessageListActivity.class, MessageListActivity.createIntent(olivia[0].getInfo().id, 0, false, false));
        idle();
        ((EditText) chat.findViewById(R.id.message_edit_text)).setText("See you at 10");
        MeTab.press(chat.findViewById(R.id.message_edit_bar_send_button));
        ListView list = chat.findViewById(R.id.message_list_view);
        pickFromMenu(lastRow(list), chat.getString(R.string.revoke));
        // The revoke is not confirmed: the dialog must be showing with the external warning, and
        // the message must still be in the list.
        android.app.Dialog sure = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(sure.isShowing() && texts(sure.getWindow().getDecorView()).contains(chat.getString(R.string.message_list_revoke_tip_external)));
        assertTrue(texts(lastRow(list)).contains("See you at 10"));
    }

    @Test
    public void mentionASenderByPressingTheirPicture() {
        Conversation team = GroupSettingActivityTest.createGroup("Team");
        long bob = team.getmMembers()[1].getUser().getRemoteId();
        NativeCore.get().receiveMessage(team, bob, 0, com.google.protobuf.nano.MessageNano.toByteArray(
                unnamed.MessageManager.parseRichMessage("Who joins?")));
        MessageListActivity activity = start(MessageListActivity.class, MessageListActivity.createIntent(team.getInfo().id, 0, false, false));
        // the sender's card is fetched while the row shows, and the rows are refreshed with it
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        ListView list = activity.findViewById(R.id.message_list_view);
        // Long-pressing the sender's picture puts a mention of the sender in the input.
        MeTab.longPress(lastRow(list).findViewById(R.id.message_list_photo_image));
        EditText input = activity.findViewById(R.id.message_edit_text);
        // the mention stands in the input, drawn as the sender's name
        input.append(" me");
        MeTab.press(activity.findViewById(R.id.message_edit_bar_send_button));
        List<String> shown = texts(lastRow(list));
        assertTrue(shown.toString(), shown.contains("@Bob me"));
    }

    /** An "@" typed in a group's chat opens its members; the one picked stands in its place and is mentioned. */
    @Test
    public void mentionAMemberPickedAfterTypingAt() {
        Conversation team = GroupSettingActivityTest.createGroup("Team");
        MessageListActivity chat = ConversationListFragmentTest.openChat(ConversationListFragmentTest.launch(), team.getInfo().id);
        EditText input = chat.findViewById(R.id.message_edit_text);
        // Appending "@" starts the member picker.
        input.append("@");
        Intent pick = ConversationListFragmentTest.nextScreen();
        com.tencent.wework.contact.controller.CommonSelectActivity picker = start(com.tencent.wework.contact.controller.CommonSelectActivity.class, pick);
        idle();
        ListView members = picker.findViewById(R.id.contact_list);
        // everyone, Bob, Carol
        MeTab.tap(members, 2);
        // The picker's result goes to the chat under the picker's intent.
        shadowOf(chat).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        input.append(" hello");
        MeTab.press(chat.findViewById(R.id.message_edit_bar_send_button));
        assertEquals("[@Carol hello]", texts(lastRow((ListView) chat.findViewById(R.id.message_list_view)).findViewById(R.id.message_content)).toString());
        // The stored message must equal, as input text, a marker for member 2 followed by "
        // hello", so Carol is mentioned by her id.
        assertEquals(MessageManager.toInputText(ConversationListFragmentTest.richText(
                MessageManager.buildMentionMarker(String.valueOf(team.getmMembers()[2].getUser().getRemoteId())) + " hello")),
                MessageManager.toInputText(team.getLastMessage().content));
    }

    /** The "@" picker lists the members by name under their first letters, whatever their order in the group. */
    @Test
    public void theAtPickerListsTheMembersByName() {
        Conversation team = GroupSettingActivityTest.createGroup("Team");
        final Conversation[] crew = { null };
        // Carol then Bob, the reverse of the listed order, so the list shows that names are
        // sorted.
        ConversationService.getService().CreateConversation("Crew", new User[] { team.getmMembers()[2].getUser(), team.getmMembers()[1].getUser() },
                null, (errorCode, conversation, errorMsg) -> crew[0] = conversation);
        idle();
        MessageListActivity chat = ConversationListFragmentTest.openChat(ConversationListFragmentTest.launch(), crew[0].getInfo().id);
        ((EditText) chat.findViewById(R.id.message_edit_text)).append("@");
        com.tencent.wework.contact.controller.CommonSelectActivity picker = start(com.tencent.wework.contact.controller.CommonSelectActivity.class,
                ConversationListFragmentTest.nextScreen());
        idle();
        // Runs of line breaks become one space and the ends are trimmed, so the list's texts read
        // as one line.
        assertEquals("# Select all(2) B Bob C Carol", MeTab.texts(picker.findViewById(R.id.contact_list)).replaceAll("\n+", " ").trim());
    }

    /** "Everyone" picked after an "@" typed behind some words stands after them, and the message mentions all. */
    @Test
    public void mentionEveryoneAfterText() throws Exception {
        Conversation team = GroupSettingActivityTest.createGroup("Team");
        MessageListActivity chat = ConversationListFragmentTest.openChat(ConversationListFragmentTest.launch(), team.getInfo().id);
        EditText input = chat.findViewById(R.id.message_edit_text);
        input.append("Hi ");
        input.append("@");
        Intent pick = ConversationListFragmentTest.nextScreen();
        com.tencent.wework.contact.controller.CommonSelectActivity picker = start(com.tencent.wework.contact.controller.CommonSelectActivity.class, pick);
        idle();
        // Row 0 is the mention of everyone.
        MeTab.tap((ListView) picker.findViewById(R.id.contact_list), 0);
        shadowOf(chat).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        input.append(" lunch");
        MeTab.press(chat.findViewById(R.id.message_edit_bar_send_button));
        assertEquals("[Hi @everyone lunch]", texts(lastRow((ListView) chat.findViewById(R.id.message_list_view)).findViewById(R.id.message_content)).toString());
        // the second of its parts is the mention of all (member 0)
        WwRichmessage.Message at = WwRichmessage.RichMessage.parseFrom(team.getLastMessage().content).messages[1];
        assertEquals(5, at.contentType);
        assertEquals(0, WwRichmessage.AtMessage.parseFrom(at.data).uin);
    }

    /** A chat record that Bob forwarded into the group opens, from its row, the messages it holds. */
    @Test
    public void aReceivedChatRecordOpensItsMessages() {
        Conversation team = GroupSettingActivityTest.createGroup("Team");
        WwRichmessage.ForwardMessage one = new WwRichmessage.ForwardMessage();
        // One forwarded message with its sender's id, name, time in seconds and the rich text as
        // an extension.
        one.uin = team.getmMembers()[1].getUser().getRemoteId();
        one.senderName = "Bob";
        one.time = 1700000000;
        one.setExtension(WwRichmessage.rICHMESSAGE, MessageManager.parseRichMessage("Slides are ready"));
        WwRichmessage.ForwardMessages record = new WwRichmessage.ForwardMessages();
        record.messages = new WwRichmessage.ForwardMessage[] { one };
        // The record is delivered as content type 4.
        MessageListActivity chat = chatWith(team, 4, com.google.protobuf.nano.MessageNano.toByteArray(record));
        MeTab.press(lastRow(chat).findViewById(R.id.message_list_content_view));
        android.app.Activity detail = start(com.tencent.pb.collectionfile.controller.MyFavoriteItemMultiDetailActivity.class, ConversationListFragmentTest.nextScreen());
        idle();
        // The detail screen has to stay open and show the forwarded text.
        assertTrue(!detail.isFinishing());
        assertTrue(MeTab.texts(detail.getWindow().getDecorView()).contains("Slides are ready"));
    }

    /**
     * Set by receivedIn to the message the file server delivered; the download and forward tests
     * read its content.
     */
    private com.tencent.wework.foundation.model.Message mReceived;

    /** The chat of a new group in which Bob sent the file, opened. */
    private MessageListActivity receivedIn(int contentType, java.io.File file) {
        Conversation team = GroupSettingActivityTest.createGroup("Team");
        // The file is delivered as member 1's message of the given content type.
        mReceived = com.tencent.wework.foundation.standin.FileServer.get().receiveFile(team, team.getmMembers()[1].getUser().getRemoteId(), contentType, file);
        // only the file server holds it now
        file.delete();
        // the user opens the chat from the launcher's conversation list
        return ConversationListFragmentTest.openChat(ConversationListFragmentTest.launch(), team.getInfo().id);
    }

    /** Lets the downloads (on the image loader's threads) and their callbacks run. */
    private static void settle() throws InterruptedException {
        // 20 rounds of 100 ms of looper time, each followed by 20 ms of real sleep: 2 seconds of
        // looper time and at least 0.4 s of wall time, so loader threads can finish and their
        // posts run.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    @Test
    public void aColleaguesPictureShowsAndIsSavedToTheAlbum() throws Exception {
        java.io.File picture = new java.io.File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), "harbour.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(picture)) {
            android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        // The PNG's bytes are kept to compare with the file saved to the album.
        byte[] sent = java.nio.file.Files.readAllBytes(picture.toPath());
        MessageListActivity activity = receivedIn(14, picture);
        idle();
        ListView list = activity.findViewById(R.id.message_list_view);
        MeTab.press(lastRow(list).findViewById(R.id.picture_view));
        Intent show = ConversationListFragmentTest.nextScreen();
        ShowImageController viewer = start(ShowImageController.class, show);
        settle();

        // the page shows the picture that the file server kept
        ViewGroup pager = viewer.findViewById(R.id.view_pager);
        com.tencent.wework.common.views.bigimage.bigimagenew.subscaleview.SubsamplingScaleImageView shown =
                pager.getChildAt(0).findViewById(R.id.big_pager_item_image_view);
        // 40 by 30 shows that the viewer shows the picture the file server kept.
        assertEquals(40, shown.getImageWidth());
        assertEquals(30, shown.getImageHeight());

        // a long press offers to save it, and it is saved to the album
        MeTab.longPress(shown);
        ListView menu = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_list);
        int save = -1;
        // Finds the save entry by its label; the last match wins, and -1 stays if none matches.
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            if (menu.getAdapter().getItem(i).toString().equals(activity.getString(R.string.message_image_show_dialog_save))) {
                save = i;
            }
        }
        MeTab.tap(menu, save);
        settle();
        assertEquals(activity.getString(R.string.image_save_to_album), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // The album folder is the parent of the png export path; exactly one file must be there,
        // byte for byte the received PNG.
        java.io.File[] album = new java.io.File(unnamed.TakePhotoUtil.getExportImagePath("png")).getParentFile().listFiles();
        assertEquals(1, album.length);
        assertTrue(java.util.Arrays.equals(sent, java.nio.file.Files.readAllBytes(album[0].toPath())));
    }

    /** A picture of one colour, 40 by 30, in the cache folder. */
    private static java.io.File picture(String name, int colour) throws Exception {
        // Always 40 by 30, filled with the colour and written as PNG; a file of that name is
        // overwritten.
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        java.io.File file = new java.io.File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** The colour that the screen draws at the middle of the view. */
    private static int drawnAt(View view) {
        return drawnAt(view, view.getWidth() / 2);
    }

    /** The colour that the screen draws at the view's height's middle, x pixels from its left. */
    private static int drawnAt(View view, int x) {
        View screen = view.getRootView();
        // Draws the whole root view into a bitmap of the root's size and reads one pixel from it.
        android.graphics.Bitmap drawn = android.graphics.Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        screen.draw(new android.graphics.Canvas(drawn));
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // A view at 100, 400 in the window, 60 high, read with x 40 gives pixel 140, 430. x may be
        // negative to read left of the view, but a point off the bitmap makes getPixel throw.
        return drawn.getPixel(at[0] + x, at[1] + view.getHeight() / 2);
    }

    /** A colleague's picture and one sent from the album are drawn in their rows, each with its own pixels. */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void sentAndReceivedPicturesAreDrawnInTheirRows() throws Exception {
        Conversation team = GroupSettingActivityTest.createGroup("Team");
        com.tencent.wework.foundation.standin.FileServer.get().receiveFile(team, team.getmMembers()[1].getUser().getRemoteId(), 14,
                picture("harbour.png", android.graphics.Color.BLUE));
        MessageListActivity chat = ConversationListFragmentTest.openChat(ConversationListFragmentTest.launch(), team.getInfo().id);
        Intent album = pickMore(chat, 1);
        ArrayList<com.tencent.wework.msg.model.MediaSendData> picked = new ArrayList<>();
        String beach = picture("beach.png", android.graphics.Color.RED).getPath();
        picked.add(new com.tencent.wework.msg.model.MediaSendData(3, beach, beach));
        shadowOf(chat).receiveResult(album, android.app.Activity.RESULT_OK, new Intent().putExtra("album_extra_key_extra_data", picked));
        settle();
        ListView list = chat.findViewById(R.id.message_list_view);
        // Row 1 is Bob's blue picture and row 2 the red one sent from the album.
        assertEquals(android.graphics.Color.BLUE, drawnAt(row(list, 1).findViewById(R.id.picture_view)));
        assertEquals(android.graphics.Color.RED, drawnAt(row(list, 2).findViewById(R.id.picture_view)));
    }

    /** The viewer opened from a chat's picture pages through the chat's pictures alone, from the one tapped. */
    @Test
    public void theViewerPagesThroughTheChatsPictures() throws Exception {
        java.io.File picture = new java.io.File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), "harbour.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(picture)) {
            android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        Conversation team = GroupSettingActivityTest.createGroup("Team");
        long bob = team.getmMembers()[1].getUser().getRemoteId();
        com.tencent.wework.foundation.standin.FileServer files = com.tencent.wework.foundation.standin.FileServer.get();
        // The chat holds, in order, a picture, a text, a file of type 8 and a picture; tapping the
        // last opens a viewer of 2 pages on index 1, so only the pictures are paged.
        files.receiveFile(team, bob, 14, picture);
        NativeCore.get().receiveMessage(team, bob, 0, ConversationListFragmentTest.richText("Two views of the harbour"));
        files.receiveFile(team, bob, 8, picture);
        files.receiveFile(team, bob, 14, picture);
        MessageListActivity chat = ConversationListFragmentTest.openChat(ConversationListFragmentTest.launch(), team.getInfo().id);
        MeTab.press(lastRow(chat).findViewById(R.id.picture_view));
        ShowImageController viewer = start(ShowImageController.class, ConversationListFragmentTest.nextScreen());
        idle();

        android.support.v4.view.ViewPager pager = viewer.findViewById(R.id.view_pager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void aColleaguesFileIsDownloaded() throws Exception {
        java.io.File plan = new java.io.File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), "plan.txt");
        java.nio.file.Files.write(plan.toPath(), "Stand-up at nine".getBytes(java.nio.charset.StandardCharsets.UTF_8));
        MessageListActivity activity = receivedIn(8, plan);
        idle();
        ListView list = activity.findViewById(R.id.message_list_view);
        View row = lastRow(list);
        assertTrue(texts(row).toString(), texts(row).contains("plan.txt"));
        MeTab.press(row.findViewById(R.id.message_list_content_view));
        Intent preview = null;
        // Up to 50 rounds of 10 ms of real sleep, about half a second.
        for (int i = 0; i < 50 && preview == null; i++) {
            idle();
            Thread.sleep(10);
            preview = ConversationListFragmentTest.nextScreen();
        }
        FileDownloadPreviewActivity page = start(FileDownloadPreviewActivity.class, preview);
        settle();
        // a small file on this network is fetched at once, to the file's place on the phone
        String fileId = new String(com.tencent.wework.foundation.model.pb.WwRichmessage.FileMessage.parseFrom(
                mReceived.getInfo().content).fileId, java.nio.charset.StandardCharsets.UTF_8);
        // The file id is parsed from the received message's FileMessage as UTF-8, and with the
        // name gives the download engine's default path.
        java.io.File fetched = new java.io.File(unnamed.FileDownloadEngine.getDefaultDownloadFilePath(fileId, "plan.txt"));
        assertEquals("Stand-up at nine", new String(java.nio.file.Files.readAllBytes(fetched.toPath()), java.nio.charset.StandardCharsets.UTF_8));
        assertEquals(android.view.View.VISIBLE, page.findViewById(R.id.file_preview_download_btn).getVisibility());
    }

    /** A colleague's mail sent as a message file (.eml), downloaded from its detail, opens as a mail. */
    @Test
    public void aColleaguesMailFileOpensAsAMail() throws Exception {
        java.io.File eml = new java.io.File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), "budget.eml");
        // A minimal mail: a From and a Subject header, a blank line and the body, with CRLF line
        // ends.
        java.nio.file.Files.write(eml.toPath(), "From: Han Meimei <hanmeimei@acme.com>\r\nSubject: Budget 2027\r\n\r\nPlease review the budget.\r\n"
                .getBytes(java.nio.charset.StandardCharsets.UTF_8));
        FileDownloadPreviewActivity page = openFileDetail(receivedIn(8, eml));
        // The download button fetches the mail, after which the mail screen's intent is taken from
        // nextScreen.
        MeTab.press(page.findViewById(R.id.file_preview_download_btn));
        settle();
        android.app.Activity mail = start(com.tencent.wework.enterprise.mail.controller.ReadMailActivity.class, ConversationListFragmentTest.nextScreen());
        settle();
        assertTrue(texts(mail.getWindow().getDecorView()).contains("Budget 2027"));
    }

    /** Opens the detail of the chat's last file from its row. */
    private FileDownloadPreviewActivity openFileDetail(MessageListActivity chat) throws Exception {
        MeTab.press(lastRow(chat).findViewById(R.id.message_list_content_view));
        Intent preview = null;
        // Up to 50 rounds of 10 ms, taking started activities until the detail's start appears.
        for (int i = 0; i < 50 && preview == null; i++) {
            Thread.sleep(10);
            idle();
            preview = ConversationListFragmentTest.nextScreen();
        }
        return start(FileDownloadPreviewActivity.class, preview);
    }

    /** Opens the detail of the chat's last file from its row and picks the entry of that name in the detail's More menu. */
    private FileDownloadPreviewActivity pickFromFileDetail(MessageListActivity chat, String entry) throws Exception {
        FileDownloadPreviewActivity page = openFileDetail(chat);
        // The top bar's button 8 opens the More popup; the latest popup window holds the menu
        // list.
        MeTab.press(((com.tencent.wework.common.views.TopBarView) page.findViewById(R.id.top_bar_view)).getButton(8));
        ListView menu = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.dropdown_list_view);
        // Every entry whose label equals the name is tapped; none is tapped if no label matches.
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            if (entry.equals(((unnamed.DropdownPopup.DropdownItem) menu.getAdapter().getItem(i)).label)) {
                MeTab.tap(menu, i);
            }
        }
        return page;
    }

    /** A colleague's file, forwarded from its detail's More menu to a picked chat, arrives there. */
    @Test
    public void forwardAColleaguesFileFromItsDetail() throws Exception {
        java.io.File plan = new java.io.File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), "plan.txt");
        java.nio.file.Files.write(plan.toPath(), "Stand-up at nine".getBytes(java.nio.charset.StandardCharsets.UTF_8));
        MessageListActivity chat = receivedIn(8, plan);
        forwardTo(pickFromFileDetail(chat, chat.getString(R.string.file_preview_forward)), mChat);
        // The forwarded message keeps type 8 and the exact content bytes of the received one.
        assertEquals(8, mChat.getLastMessage().contentType);
        assertTrue(java.util.Arrays.equals(mReceived.getInfo().content, mChat.getLastMessage().content));
    }

    /** A sent file is kept as a favourite from its detail's More menu. */
    @Test
    public void keepASentFileAsAFavouriteFromItsDetail() throws Exception {
        MessageListActivity chat = open();
        Intent picker = pickMore(chat, 11);
        java.io.File file = new java.io.File(chat.getCacheDir(), "minutes.txt");
        java.nio.file.Files.write(file.toPath(), "Minutes".getBytes(java.nio.charset.StandardCharsets.UTF_8));
        shadowOf(chat).receiveResult(picker, android.app.Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(file)));
        idle();
        pickFromFileDetail(chat, chat.getString(R.string.make_favorite));
        assertEquals(chat.getString(R.string.favorite_suc), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    /**
     * From the launcher: a colleague's mini-program card in a group chat (Bob and Carol, of Sales),
     * tapped, and the mini program's screen that the launch opens, once its sign-in server (started
     * for the launch, where the setting points) has given the member a session. Returns the chat.
     */
    public static Conversation openMiniProgramCard(String appId, String userName, String path) throws Exception {
        Conversation team = GroupSettingActivityTest.createGroup("Team");
        WwRichmessage.WeAppMessage weApp = new WwRichmessage.WeAppMessage();
        weApp.appid = appId;
        weApp.username = userName;
        weApp.appName = userName;
        weApp.pagepath = path;
        WwRichmessage.LinkMessage card = new WwRichmessage.LinkMessage();
        // The mini-program fields go into a LinkMessage's extension, delivered below as content
        // type 78.
        card.setExtension(WwRichmessage.wEAPPMESSAGE, weApp);
        WxaRuntimeServer server = WxaRuntimeServer.start();
        String setting = System.getProperty(WxaRuntimeServer.SETTING);
        // The sign-in server's URL replaces the setting for the launch.
        System.setProperty(WxaRuntimeServer.SETTING, server.url());
        try {
            MessageListActivity chat = chatWith(team, 78, com.google.protobuf.nano.MessageNano.toByteArray(card));
            MeTab.press(lastRow(chat).findViewById(R.id.message_list_content_view));
            // the launch signs in to the mini program first, off the main thread
            Intent launch = null;
            // Up to 500 rounds of 20 ms, about 10 seconds; each round takes the next started
            // intent, so the starts of other screens are passed over until the proxy's appears.
            for (int i = 0; i < 500 && (launch == null || launch.getComponent() == null
                    || !AppBrandLaunchProxyUI.class.getName().equals(launch.getComponent().getClassName())); i++) {
                idle();
                Thread.sleep(20);
                launch = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            assertEquals(AppBrandLaunchProxyUI.class.getName(), launch.getComponent().getClassName());
            // The proxy screen is built from the launch, then the mini program's screen from the
            // intent the proxy started.
            AppBrandLaunchProxyUI proxy = Robolectric.buildActivity(AppBrandLaunchProxyUI.class, launch).setup().get();
            Robolectric.buildActivity(AppBrandUI.class, shadowOf(proxy).getNextStartedActivity()).setup();
            return team;
        } finally {
            // The setting and the server are put back even when the launch fails.
            System.setProperty(WxaRuntimeServer.SETTING, setting);
            server.close();
        }
    }

    /** An app's text card arrives in the chat as a card of its title and description; a tap opens its page. */
    @Test
    public void aTextCardArrivingInAChatShowsAndOpensItsPage() {
        WwRichmessage.API_TextCard card = new WwRichmessage.API_TextCard();
        card.title = "Expense approved".getBytes();
        card.description = "Your claim is paid".getBytes();
        card.url = "https://example.com/claim/7".getBytes();
        // Content type 38, with the card's title, description and address as bytes.
        NativeCore.get().receiveMessage(mChat, mBob, 38, com.google.protobuf.nano.MessageNano.toByteArray(card));
        View row = lastRow(ConversationListFragmentTest.openChat(ConversationListFragmentTest.launch(), mChat.getInfo().id));
        assertTrue(texts(row).toString(), texts(row).contains("Expense approved") && texts(row).toString().contains("Your claim is paid"));
        MeTab.press(row.findViewById(R.id.message_list_content_view));
        Intent page = ConversationListFragmentTest.nextScreen();
        assertEquals(com.tencent.wework.common.web.JsWebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://example.com/claim/7", page.getStringExtra("extra_web_url"));
    }

    /** An app's task card arrives in the chat as a card of its title; its link button opens the button's page. */
    @Test
    public void aTaskCardArrivingInAChatShowsAndItsLinkButtonOpensItsPage() {
        WwRichmessage.API_TaskCard card = new WwRichmessage.API_TaskCard();
        card.title = "Approve the leave".getBytes();
        WwRichmessage.API_TaskCard_Button link = new WwRichmessage.API_TaskCard_Button();
        link.type = 2;
        link.url = "https://example.com/leave/3";
        card.buttons = new WwRichmessage.API_TaskCard_Button[] { link };
        // Content type 46; the button of type 2 opens its URL.
        NativeCore.get().receiveMessage(mChat, mBob, 46, com.google.protobuf.nano.MessageNano.toByteArray(card));
        View row = lastRow(ConversationListFragmentTest.openChat(ConversationListFragmentTest.launch(), mChat.getInfo().id));
        assertTrue(texts(row).toString(), texts(row).contains("Approve the leave"));
        View button = ((ViewGroup) row.findViewById(R.id.task_item_button_warp)).getChildAt(0);
        // A positive width and height show the button was laid out.
        assertTrue(button.getWidth() > 0 && button.getHeight() > 0);
        MeTab.press(button);
        Intent page = ConversationListFragmentTest.nextScreen();
        assertEquals(com.tencent.wework.common.web.JsWebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://example.com/leave/3", page.getStringExtra("extra_web_url"));
    }

    /** A colleague's turning on the receipt mode (1019, in seconds) shows as its notice, not as a read receipt. */
    @Test
    public void aColleaguesReceiptModeShowsItsNoticeInTheChat() {
        // Content type 1019 with "3600" as UTF-8 text: 3600 seconds / 60 = 60 minutes, the figure
        // in the notice.
        NativeCore.get().receiveMessage(mChat, mBob, 1019, "3600".getBytes(java.nio.charset.StandardCharsets.UTF_8));
        View row = lastRow(ConversationListFragmentTest.openChat(ConversationListFragmentTest.launch(), mChat.getInfo().id));
        assertEquals("[Bob turned on receipt mode: messages are deleted 60 minutes after they are read]", texts(row).toString());
    }

    @Test
    public void aMiniProgramCardOpensTheMiniProgram() throws Exception {
        openMiniProgramCard("wxweather", "gh_weather", "pages/today");
        // The runtime for the app id gives its page context, the screen that shows the page.
        android.app.Activity miniProgram = com.tencent.mm.plugin.appbrand.AppBrandBridge.getRuntime("wxweather").getService().getPageContext();
        assertEquals(AppBrandUI.class, miniProgram.getClass());
        assertTrue(texts(miniProgram.getWindow().getDecorView()).toString(),
                texts(miniProgram.getWindow().getDecorView()).contains("gh_weather@app\npages/today.html"));
    }

    @Test
    public void theBackKeyClosesTheChat() {
        MessageListActivity activity = open();
        // Back through onKeyDown, with no panel open, finishes the screen.
        activity.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        idle();
        assertTrue(activity.isFinishing());
    }

    /** The group's chat, opened from the launcher's list, with Bob's message of the content type in it. */
    private static MessageListActivity chatWith(Conversation team, int contentType, byte[] content) {
        // Member 1 of the group sends; the chat is then opened from a freshly launched list.
        NativeCore.get().receiveMessage(team, team.getmMembers()[1].getUser().getRemoteId(), contentType, content);
        return ConversationListFragmentTest.openChat(ConversationListFragmentTest.launch(), team.getInfo().id);
    }

    private static View lastRow(MessageListActivity chat) {
        // Overload for tests that hold the chat screen rather than its list.
        return lastRow((ListView) chat.findViewById(R.id.message_list_view));
    }

    /** Bob's request to chat, sent without a note, shows as a card with his name and the accept button. */
    @Test
    public void aChatRequestWithoutANoteShowsItsCard() {
        Conversation team = GroupSettingActivityTest.createGroup("Team");
        WwRichmessage.ChatApplicationMsg request = new WwRichmessage.ChatApplicationMsg();
        // Only vid is set, so the request has no note.
        request.vid = team.getmMembers()[1].getUser().getRemoteId();
        MessageListActivity chat = chatWith(team, 63, com.google.protobuf.nano.MessageNano.toByteArray(request));
        idle();
        assertTrue(texts(lastRow(chat)).toString(), texts(lastRow(chat)).contains(chat.getString(R.string.apply_chat_with_you_approve)));
    }

    /** A message forwarded from its menu to a chat picked in the forward picker, once the dialog is confirmed. */
    @Test
    public void forwardAMessageToAnotherChat() {
        Conversation team = GroupSettingActivityTest.createGroup("Team");
        User bob = team.getmMembers()[1].getUser();
        final Conversation[] single = { null };
        // Bob's one-to-one chat is the forward's target; its last message must be the group's
        // bytes.
        ConversationService.getService().CreateConversation(new User[] { bob }, (errorCode, conversation, errorMsg) -> single[0] = conversation);
        byte[] text = ConversationListFragmentTest.richText("Slides are ready");
        MessageListActivity chat = chatWith(team, 0, text);
        pickFromMenu(lastRow(chat), chat.getString(R.string.forward));
        forwardTo(chat, single[0]);
        assertTrue(java.util.Arrays.equals(text, single[0].getLastMessage().content));
    }

    /** A message forwarded to a colleague picked under New chat in the forward picker arrives in a chat with them. */
    @Test
    public void forwardAMessageToANewChatWithAColleague() {
        Conversation team = GroupSettingActivityTest.createGroup("Team");
        User carol = team.getmMembers()[2].getUser();
        byte[] text = ConversationListFragmentTest.richText("For Carol");
        MessageListActivity chat = chatWith(team, 0, text);
        pickFromMenu(lastRow(chat), chat.getString(R.string.forward));
        com.tencent.wework.contact.controller.CommonSelectActivity picker = start(
                com.tencent.wework.contact.controller.CommonSelectActivity.class, ConversationListFragmentTest.nextScreen());
        idle();
        // Tapping -200000 in the forward picker starts a second picker, taken by nextScreen below.
        com.tencent.wework.contact.controller.CommonSelectActivityTest.tap(picker, -200000L);
        Intent newChat = ConversationListFragmentTest.nextScreen();
        com.tencent.wework.contact.controller.CommonSelectActivity colleagues = start(
                com.tencent.wework.contact.controller.CommonSelectActivity.class, newChat);
        idle();
        com.tencent.wework.contact.controller.CommonSelectActivityTest.tap(colleagues, -200002L);
        com.tencent.wework.contact.controller.CommonSelectActivityTest.tap(colleagues, "Carol");
        MeTab.press(colleagues.findViewById(R.id.select_btn_ok));
        // The forward dialog is confirmed before the results are handed back.
        MeTab.press(start(com.tencent.wework.msg.utils.ForwardDialogUtil.class, ConversationListFragmentTest.nextScreen()).findViewById(R.id.new_custom_dialog_ok));
        shadowOf(picker).receiveResult(newChat, shadowOf(colleagues).getResultCode(), shadowOf(colleagues).getResultIntent());
        idle();
        // both pickers start the same screen: the chat's result is handed back under its own request
        shadowOf(chat).callOnActivityResult(MessageListFragment.REQUEST_FORWARD, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idle();
        final Conversation[] single = { null };
        // CreateConversation with Carol alone gives her one-to-one chat, whose last message must
        // be the forwarded bytes.
        ConversationService.getService().CreateConversation(new User[] { carol }, (errorCode, conversation, errorMsg) -> single[0] = conversation);
        idle();
        assertTrue(java.util.Arrays.equals(text, single[0].getLastMessage().content));
    }

    /** Picks the chat in the forward picker that the screen opened, confirms the dialog, and hands the result back. */
    private void forwardTo(android.app.Activity chat, Conversation target) {
        Intent intent = ConversationListFragmentTest.nextScreen();
        com.tencent.wework.contact.controller.CommonSelectActivity picker = start(
                com.tencent.wework.contact.controller.CommonSelectActivity.class, intent);
        idle();
        ListView targets = picker.findViewById(R.id.contact_list);
        // Finds the row whose ContactItem id equals the target conversation's id and taps it.
        for (int i = 0; i < targets.getAdapter().getCount(); i++) {
            Object item = targets.getAdapter().getItem(i);
            if (item instanceof com.tencent.wework.contact.model.ContactItem
                    && ((com.tencent.wework.contact.model.ContactItem) item).getItemId() == target.getInfo().id) {
                MeTab.tap(targets, i + targets.getHeaderViewsCount());
            }
        }
        // nothing is sent before the dialog is confirmed
        assertEquals(null, target.getInfo().lastMessage);
        // The forward dialog is a screen of its own, built from the next started intent and
        // confirmed.
        android.app.Activity dialog = start(com.tencent.wework.msg.utils.ForwardDialogUtil.class, ConversationListFragmentTest.nextScreen());
        MeTab.press(dialog.findViewById(R.id.new_custom_dialog_ok));
        // The picker's result goes to the chat under the picker's intent, which sends the forward.
        shadowOf(chat).receiveResult(intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idle();
    }

    /** More in a message's menu checks it in select mode; a tap checks a second, and the select bar forwards both. */
    @Test
    public void forwardTwoCheckedMessagesToAnotherChat() {
        Conversation team = GroupSettingActivityTest.createGroup("Team");
        User bob = team.getmMembers()[1].getUser();
        final Conversation[] single = { null };
        ConversationService.getService().CreateConversation(new User[] { bob }, (errorCode, conversation, errorMsg) -> single[0] = conversation);
        NativeCore.get().receiveMessage(team, bob.getRemoteId(), 0, ConversationListFragmentTest.richText("Slides are ready"));
        MessageListActivity chat = chatWith(team, 0, ConversationListFragmentTest.richText("Room 4 at three"));
        ListView list = chat.findViewById(R.id.message_list_view);
        int last = list.getAdapter().getCount() - 1;
        // More on the second-to-last row enters select mode with it checked; pressing the last row
        // checks it too.
        pickFromMenu(row(list, last - 1), chat.getString(R.string.more));
        MeTab.press(row(list, last));
        ViewGroup bar = chat.findViewById(R.id.message_list_select_bar);
        assertTrue(!MeTab.seen(chat.findViewById(R.id.message_list_edit_bar)));
        // The select bar shows forward and delete, and the edit bar is hidden.
        assertEquals("[" + chat.getString(R.string.forward) + ", " + chat.getString(R.string.delete) + "]", texts(bar).toString());
        MeTab.press(bar.getChildAt(0));
        forwardTo(chat, single[0]);
        // the chat is back to its edit bar, and the picked chat shows both messages in order
        assertTrue(MeTab.seen(chat.findViewById(R.id.message_list_edit_bar)));
        ListView forwarded = ConversationListFragmentTest.openChat(ConversationListFragmentTest.launch(), single[0].getInfo().id).findViewById(R.id.message_list_view);
        assertEquals(2, forwarded.getAdapter().getCount());
        assertTrue(texts(row(forwarded, 0)).contains("Slides are ready"));
        assertTrue(texts(row(forwarded, 1)).contains("Room 4 at three"));
    }

    /**
     * Back leaves select mode and keeps the chat; the select bar deletes the checked messages once
     * confirmed, and the chat's row on the list sums up the newest message left.
     */
    @Test
    public void deleteTwoCheckedMessages() {
        Conversation team = GroupSettingActivityTest.createGroup("Team");
        for (String text : new String[] { "Agenda sent", "Slides are ready", "Room 4 at three" }) {
            NativeCore.get().receiveMessage(team, team.getmMembers()[1].getUser().getRemoteId(), 0, ConversationListFragmentTest.richText(text));
        }
        com.tencent.wework.launch.WwMainActivity main = ConversationListFragmentTest.launch();
        MessageListActivity chat = ConversationListFragmentTest.openChat(main, team.getInfo().id);
        ListView list = chat.findViewById(R.id.message_list_view);
        int count = list.getAdapter().getCount();
        pickFromMenu(row(list, count - 1), chat.getString(R.string.more));
        // Back in select mode leaves it without finishing the screen.
        chat.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        assertTrue(!chat.isFinishing() && MeTab.seen(chat.findViewById(R.id.message_list_edit_bar)));
        pickFromMenu(row(list, count - 1), chat.getString(R.string.more));
        // The last and second-to-last rows are checked; select bar child 1 deletes them after the
        // confirm.
        MeTab.press(row(list, count - 2));
        MeTab.press(((ViewGroup) chat.findViewById(R.id.message_list_select_bar)).getChildAt(1));
        MeTab.press(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_postive_btn));
        idle();
        assertEquals(count - 2, list.getAdapter().getCount());
        assertTrue(MeTab.seen(chat.findViewById(R.id.message_list_edit_bar)));
        // The summary ends with the one message left, the first of the three.
        assertTrue(ConversationListFragmentTest.text(ConversationListFragmentTest.row(main, team.getInfo().id), R.id.sub_content).endsWith("Agenda sent"));
    }

    /** A received file is kept as a favourite from its menu, and the favourites of the me tab list it. */
    @Test
    public void keepAReceivedFileAsAFavourite() {
        com.tencent.wework.foundation.model.pb.WwRichmessage.FileMessage file = new com.tencent.wework.foundation.model.pb.WwRichmessage.FileMessage();
        file.fileName = "plan.pdf".getBytes(java.nio.charset.StandardCharsets.UTF_8);
        // Only the name and a 2048-byte size are set; the message goes in as type 8.
        file.size = 2048;
        MessageListActivity chat = chatWith(GroupSettingActivityTest.createGroup("Team"), 8, com.google.protobuf.nano.MessageNano.toByteArray(file));
        pickFromMenu(lastRow(chat), R.id.message_list_content_view, chat.getString(R.string.make_favorite));

        com.tencent.wework.launch.WwMainActivity main = ConversationListFragmentTest.launch();
        com.tencent.wework.common.views.SwitchTab tabs = main.findViewById(R.id.switch_tab);
        // The launcher's last tab is pressed, then setting_collect opens the favourites.
        MeTab.press(tabs.getChildAt(tabs.getChildCount() - 1));
        MeTab.press(main.findViewById(R.id.setting_collect));
        android.app.Activity favourites = start(com.tencent.pb.collectionfile.controller.MyFavoriteActivity.class, ConversationListFragmentTest.nextScreen());
        idle();
        ListView list = favourites.findViewById(R.id.myfile_list);
        assertEquals(1, list.getAdapter().getCount());
        assertTrue(texts(row(list, 0)).toString(), texts(row(list, 0)).contains("plan.pdf"));
        // the row names its sender as the chat does
        assertTrue(texts(row(list, 0)).toString(), texts(row(list, 0)).contains("Bob"));
    }

    /** A received news message shows its first article's title and the later articles' titles below it. */
    @Test
    public void aReceivedNewsMessageShowsItsArticles() {
        WwRichmessage.NewsMsg news = new WwRichmessage.NewsMsg();
        news.articles = new WwRichmessage.NewsMsg.Article[] { new WwRichmessage.NewsMsg.Article(), new WwRichmessage.NewsMsg.Article() };
        news.articles[0].title = "Quarterly results".getBytes(java.nio.charset.StandardCharsets.UTF_8);
        news.articles[1].title = "New office opens".getBytes(java.nio.charset.StandardCharsets.UTF_8);
        MessageListActivity chat = chatWith(GroupSettingActivityTest.createGroup("Team"), 35, com.google.protobuf.nano.MessageNano.toByteArray(news));
        List<String> shown = texts(lastRow(chat));
        assertTrue(shown.toString(), shown.contains("Quarterly results") && shown.contains("New office opens"));
    }

    /** A received link shows its title in the chat, is kept as a favourite from its menu, and opens from the favourites of the me tab. */
    @Test
    public void keepAReceivedLinkAsAFavouriteAndOpenIt() {
        WwRichmessage.LinkMessage link = new WwRichmessage.LinkMessage();
        link.title = "Roadmap".getBytes(java.nio.charset.StandardCharsets.UTF_8);
        link.linkUrl = "https://example.com/roadmap".getBytes(java.nio.charset.StandardCharsets.UTF_8);
        MessageListActivity chat = chatWith(GroupSettingActivityTest.createGroup("Team"), 13, com.google.protobuf.nano.MessageNano.toByteArray(link));
        assertTrue(texts(lastRow(chat)).contains("Roadmap"));
        pickFromMenu(lastRow(chat), R.id.message_list_content_view, chat.getString(R.string.make_favorite));

        com.tencent.wework.launch.WwMainActivity main = ConversationListFragmentTest.launch();
        com.tencent.wework.common.views.SwitchTab tabs = main.findViewById(R.id.switch_tab);
        MeTab.press(tabs.getChildAt(tabs.getChildCount() - 1));
        MeTab.press(main.findViewById(R.id.setting_collect));
        android.app.Activity favourites = start(com.tencent.pb.collectionfile.controller.MyFavoriteActivity.class, ConversationListFragmentTest.nextScreen());
        MeTab.tap((ListView) favourites.findViewById(R.id.myfile_list), 0);
        Intent web = ConversationListFragmentTest.nextScreen();
        assertEquals(com.tencent.wework.common.web.JsWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://example.com/roadmap", web.getStringExtra("extra_web_url"));
    }

    /** A received picture kept as a favourite shows in its detail, opened from the favourites of the me tab. */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void aPictureKeptAsAFavouriteShowsInItsDetail() throws Exception {
        Conversation team = GroupSettingActivityTest.createGroup("Team");
        com.tencent.wework.foundation.standin.FileServer.get().receiveFile(team, team.getmMembers()[1].getUser().getRemoteId(), 14,
                picture("photo.png", android.graphics.Color.GREEN));
        MessageListActivity chat = ConversationListFragmentTest.openChat(ConversationListFragmentTest.launch(), team.getInfo().id);
        pickFromMenu(lastRow(chat), R.id.picture_view, chat.getString(R.string.make_favorite));

        com.tencent.wework.launch.WwMainActivity main = ConversationListFragmentTest.launch();
        com.tencent.wework.common.views.SwitchTab tabs = main.findViewById(R.id.switch_tab);
        MeTab.press(tabs.getChildAt(tabs.getChildCount() - 1));
        MeTab.press(main.findViewById(R.id.setting_collect));
        android.app.Activity favourites = start(com.tencent.pb.collectionfile.controller.MyFavoriteActivity.class, ConversationListFragmentTest.nextScreen());
        MeTab.tap((ListView) favourites.findViewById(R.id.myfile_list), 0);
        android.app.Activity detail = start(com.tencent.pb.collectionfile.controller.MyFavoriteItemDetailActivity.class, ConversationListFragmentTest.nextScreen());
        android.widget.ImageView shown = detail.findViewById(R.id.image_content);
        settle();
        // The detail's image must be seen and drawn green, under native graphics.
        assertTrue(MeTab.seen(shown) && drawnAt(shown) == android.graphics.Color.GREEN);
    }

    /**
     * Reminders set on messages from their menus ("later", "tomorrow morning") each fire at their
     * time with the message's text; one deleted from the me tab's announcements does not.
     */
    @Test
    public void eachReminderOnAMessageFiresAtItsTimeUnlessDeleted() {
        // one clock, as on a device: the framework's (which the reminder's time is reckoned on) is the app's
        android.os.SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        Conversation team = GroupSettingActivityTest.createGroup("Team");
        NativeCore.get().receiveMessage(team, team.getmMembers()[1].getUser().getRemoteId(), 0, ConversationListFragmentTest.richText("Call the client"));
        NativeCore.get().receiveMessage(team, team.getmMembers()[1].getUser().getRemoteId(), 0, ConversationListFragmentTest.richText("Send the report"));
        MessageListActivity chat = chatWith(team, 0, ConversationListFragmentTest.richText("Book the room"));
        ListView list = chat.findViewById(R.id.message_list_view);
        // later, tomorrow morning, later
        int[] options = { 0, 1, 0 };
        // Options 0, 1, 0 go to the last three rows in order: Call the client, Send the report,
        // Book the room.
        for (int i = 0; i < 3; i++) {
            pickFromMenu(row(list, list.getAdapter().getCount() - 3 + i), chat.getString(R.string.reminder));
            MeTab.tap((ListView) org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_list), options[i]);
        }

        // The alert list is opened from the me tab's notice entry.
        android.app.Activity alerts = start(com.tencent.wework.setting.controller.AlertListActivity.class,
                MeTab.click(MeTab.open().get().findViewById(R.id.setting_notice)));
        idle();
        ListView alertList = alerts.findViewById(R.id.data_list);
        int booked = 0;
        // Scans the rows until Book the room; if it is not there, row fails on a position off the
        // list.
        while (!texts(row(alertList, booked)).contains("Book the room")) {
            booked++;
        }
        // a finger held on the row
        View held = row(alertList, booked);
        touchAt(held, android.os.SystemClock.uptimeMillis(), android.view.MotionEvent.ACTION_DOWN);
        // Looper time of twice the long-press timeout between down and up makes the touch a long
        // press.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(android.view.ViewConfiguration.getLongPressTimeout() * 2));
        touchAt(held, android.os.SystemClock.uptimeMillis(), android.view.MotionEvent.ACTION_UP);
        ListView menu = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_list);
        // Delete removes that reminder, whose notification must then be missing below.
        MeTab.tap(menu, entries(menu).indexOf(chat.getString(R.string.delete)));

        // the clock passes each alarm's time, and the alarm goes off
        org.robolectric.shadows.ShadowAlarmManager alarms = shadowOf((android.app.AlarmManager) chat.getSystemService(android.content.Context.ALARM_SERVICE));
        // Fires alarms in trigger order: for each, the clock is set to its trigger time, the alarm
        // fired and the looper run, until none is left.
        for (org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm due; (due = alarms.peekNextScheduledAlarm()) != null; ) {
            android.os.SystemClock.setCurrentTimeMillis(due.getTriggerAtMs());
            alarms.fireAlarm(due);
            idle();
        }
        List<String> shown = new ArrayList<>();
        android.app.NotificationManager notifications = (android.app.NotificationManager) chat.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        for (android.app.Notification notification : shadowOf(notifications).getAllNotifications()) {
            shown.add(shadowOf(notification).getContentText().toString());
        }
        // Sorted, since the order of the notifications is not asserted.
        java.util.Collections.sort(shown);
        assertEquals(java.util.Arrays.asList("Call the client", "Send the report"), shown);
    }

    /** A reminder on a message, once due, is opened from its notification and edited there; the me tab's reminders show the new words. */
    @Test
    public void aDueRemindersNotificationOpensItAndItIsEditedThere() {
        android.os.SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        MessageListActivity chat = chatWith(GroupSettingActivityTest.createGroup("Team"), 0, ConversationListFragmentTest.richText("Call the client"));
        pickFromMenu(lastRow(chat), chat.getString(R.string.reminder));
        // Option 0 sets one reminder; its alarm is the next scheduled.
        MeTab.tap((ListView) org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_list), 0);
        org.robolectric.shadows.ShadowAlarmManager alarms = shadowOf((android.app.AlarmManager) chat.getSystemService(android.content.Context.ALARM_SERVICE));
        org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm due = alarms.peekNextScheduledAlarm();
        android.os.SystemClock.setCurrentTimeMillis(due.getTriggerAtMs());
        alarms.fireAlarm(due);
        idle();

        android.app.NotificationManager notifications = (android.app.NotificationManager) chat.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        // The notification's content intent is a PendingIntent; its saved intent starts the
        // detail.
        android.app.Activity detail = start(com.tencent.wework.setting.controller.RemindDetailActivity.class,
                shadowOf(shadowOf(notifications).getAllNotifications().get(0).contentIntent).getSavedIntent());
        assertTrue(texts(detail.getWindow().getDecorView()).contains("Call the client"));
        // The detail's top bar button 8 starts the editor; in the editor the same button saves and
        // finishes.
        android.app.Activity edit = start(com.tencent.wework.setting.controller.RemindEditActivity.class,
                MeTab.click(((com.tencent.wework.common.views.TopBarView) detail.findViewById(R.id.top_bar_view)).getButton(8)));
        ((android.widget.EditText) edit.findViewById(R.id.subject)).setText("Call the client at 3");
        MeTab.press(((com.tencent.wework.common.views.TopBarView) edit.findViewById(R.id.top_bar_view)).getButton(8));
        assertTrue(edit.isFinishing());

        android.app.Activity alerts = start(com.tencent.wework.setting.controller.AlertListActivity.class,
                MeTab.click(MeTab.open().get().findViewById(R.id.setting_notice)));
        idle();
        assertTrue(texts(row((ListView) alerts.findViewById(R.id.data_list), 0)).contains("Call the client at 3"));
    }

    /** The me tab's reminders list a reminder set on a message with the message's words. */
    @Test
    public void aReminderOnAMessageIsListedWithItsWords() {
        MessageListActivity chat = chatWith(GroupSettingActivityTest.createGroup("Team"), 0, ConversationListFragmentTest.richText("Call the client"));
        pickFromMenu(lastRow(chat), chat.getString(R.string.reminder));
        ListView options = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_list);
        MeTab.tap(options, 0);

        android.app.Activity alerts = start(com.tencent.wework.setting.controller.AlertListActivity.class,
                com.tencent.wework.setting.MeTab.click(com.tencent.wework.setting.MeTab.open().get().findViewById(R.id.setting_notice)));
        idle();
        ListView list = alerts.findViewById(R.id.data_list);
        assertTrue(texts(row(list, 0)).contains("Call the client"));
    }

    /**
     * A message with a reminder shows its time under it; its menu, or a tap on that time, edits the
     * reminder, and the picker's cancel takes the reminder off the message, whose menu then sets one.
     */
    @Test
    public void aMessagesReminderIsShownUnderItAndCancelledFromItsMenuOrItsTime() {
        android.os.SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        MessageListActivity chat = chatWith(GroupSettingActivityTest.createGroup("Team"), 0, ConversationListFragmentTest.richText("Call the client"));
        // Run twice: the reminder is cancelled once through the menu and once through the footer.
        for (boolean fromMenu : new boolean[] { true, false }) {
            pickFromMenu(lastRow(chat), chat.getString(R.string.reminder));
            // tomorrow morning, at nine
            MeTab.tap((ListView) org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_list), 1);
            // The footer is read from the last row after the reminder is set and has to be seen
            // with 9:00.
            View footer = lastRow(chat).findViewById(R.id.message_list_item_footer_view);
            assertTrue(MeTab.seen(footer) && texts(footer).toString().contains("9:00"));
            if (fromMenu) {
                pickFromMenu(lastRow(chat), chat.getString(R.string.reminder_edit));
            } else {
                MeTab.press(footer);
            }
            // The cancel entry is found by its text in the chat's window.
            MeTab.press(com.tencent.wework.contact.controller.Colleagues.withText(chat.getWindow().getDecorView(),
                    chat.getString(R.string.time_picker_cancel_remind)));
            assertTrue(!MeTab.seen(lastRow(chat).findViewById(R.id.message_list_item_footer_view)));
        }
    }

    /**
     * The chats of an app's notices (approvals, work log, check-in) open from the messages tab;
     * their settings are the app's menu, whose pin and mute hold for the chat and whose Open app opens the app.
     */
    @Test
    public void anAppsChatSettingsAreItsMenu() {
        // Each row pairs an app id with the screen class that app's Open app entry must start.
        Object[][] apps = {
                { 10017L, com.tencent.wework.enterprise.apply.controller.ApprovalGroupActivity.class },
                { 10041L, com.tencent.wework.enterprise.worklog.controller.LogListActivity.class },
                { 10011L, com.tencent.wework.enterprise.attendance.controller.AttendanceActivity2.class } };
        long[] ids = new long[apps.length];
        for (int i = 0; i < apps.length; i++) {
            final int at = i;
            // The callback stores each created chat's id; at is a final copy of i for the lambda.
            unnamed.ConversationEngine.createSpecialConversation(3, (Long) apps[i][0], (code, id) -> ids[at] = id);
            idle();
        }
        for (int i = 0; i < apps.length; i++) {
            MessageListActivity chat = ConversationListFragmentTest.openChat(ConversationListFragmentTest.launch(), ids[i]);
            com.tencent.wework.common.controller.CommonAppConvMenuActivity menu = start(
                    com.tencent.wework.common.controller.CommonAppConvMenuActivity.class,
                    MeTab.click(chat.findViewById(R.id.message_list_setting_button)));
            // Pin and mute switches are each pressed once, turning both on.
            MeTab.press(menu.findViewById(R.id.top_conversation).findViewById(R.id.common_item_switch));
            MeTab.press(menu.findViewById(R.id.common_msg_mute).findViewById(R.id.common_item_switch));
            com.tencent.wework.msg.model.ConversationItem item = unnamed.ConversationEngine.getInstance().findItemById(ids[i]);
            assertTrue(item.getConversation().getInfo().isStickied);
            assertTrue(item.getConversation().getIsInactive());
            // The Open app entry's click gives the intent whose class is checked.
            assertEquals(((Class<?>) apps[i][1]).getName(),
                    MeTab.click(menu.findViewById(R.id.common_enter_app)).getComponent().getClassName());
        }
    }
}
