/*
 * Robolectric tests for the favourites list screen and its search screen. Each test signs in first
 * and puts favourites in place. Some are added directly through FavoriteManager, and others are
 * kept from a chat message's long-press menu. The test then builds the activity, drains the main
 * looper so queued work has run, and reads what the ListView shows. The texts and extras helpers
 * flatten a view tree and an intent's extras into newline-joined strings, so assertions can look
 * for substrings and print the whole text when they fail.
 */
package com.tencent.pb.collectionfile.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.pb.collectionfile.myfile.controller.CommonFileListActivityTest;
import com.tencent.wework.common.web.JsWebActivity;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.standin.FileServer;
import com.tencent.wework.foundation.standin.NativeCore;
import com.tencent.wework.foundation.standin.SignedIn;
import com.tencent.wework.msg.controller.ConversationListFragmentTest;
import com.tencent.wework.msg.controller.MessageListActivityTest;
import com.tencent.wework.setting.InCorp;
import com.tencent.wework.setting.MeTab;
import com.zhengwu.wuhan.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;

import unnamed.FavoriteManager;

/** The favourites screen over the collection service's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MyFavoriteActivityTest {

    @Before
    public void logIn() {
        // Runs before every test, so each test starts signed in with the application context
        // already set.
        Application.setApplicationContext(RuntimeEnvironment.getApplication());
        SignedIn.logIn();
    }

    private static void idle() {
        // Runs every task on the main looper that is due now; tasks posted with a delay wait until
        // the clock moves, as idleFor does in the search test.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts a view shows, its children's included. */
    static String texts(View view) {
        StringBuilder text = new StringBuilder();
        // Only VISIBLE TextViews add their text, each followed by a newline, and a view's own text
        // comes before its children's.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            text.append(((TextView) view).getText()).append('\n');
        }
        // Children of a ViewGroup are walked whatever the group's own visibility, so a visible
        // label inside a hidden group still counts.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                text.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return text.toString();
    }

    static String extras(Intent intent) {
        // Joins each extra's value one per line in key-set order, leaving the keys out, so callers
        // match on values; the intent must carry extras, since getExtras() is used without a
        // check.
        StringBuilder text = new StringBuilder();
        for (String key : intent.getExtras().keySet()) {
            text.append(intent.getExtras().get(key)).append('\n');
        }
        return text.toString();
    }

    @Test
    public void savedLinkIsListedAndOpensInTheWebView() {
        // The null first argument, the 0 and the empty last argument are passed as given; idle
        // lets anything the add posted run before the screen reads the favourites.
        FavoriteManager.getInstance().addLinkFavorite(null, 0, "Quarterly report", "Sales figures", "https://example.com/q", "");
        idle();
        MyFavoriteActivity activity = Robolectric.buildActivity(MyFavoriteActivity.class,
                MyFavoriteActivity.createIntent(RuntimeEnvironment.getApplication(), false, 0)).setup().get();
        idle();
        ListView list = activity.findViewById(R.id.myfile_list);
        // Only the one link was added, so the adapter holds exactly one row.
        assertEquals(1, list.getAdapter().getCount());
        // The flattened list text is the failure message, so a mismatch shows what the rows did
        // contain.
        assertTrue(texts(list), texts(list).contains("Quarterly report"));

        MeTab.tap(list, 0);
        // Pops the intent the row tap started; it must name the web-view activity and carry the
        // saved URL among its extras' values.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(JsWebActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(String.valueOf(next.getExtras().keySet()), extras(next).contains("https://example.com/q"));
    }

    /** A colleague's video kept from its menu in the chat shows its size in the favourites list. */
    @Test
    public void aKeptVideoShowsItsSizeInTheList() throws Exception {
        // The InCorp sign-in runs on top of the one from @Before, and Bob is added in a new
        // department before the one-to-one chat is made with him.
        InCorp.logIn();
        long[] bob = { NativeCore.get().addUser("Bob", "13900000002", NativeCore.get().addDepartment("Sales", 0)) };
        Conversation chat = MyFavoriteItemDetailActivityTest.chatWith(bob);
        File video = new File(RuntimeEnvironment.getApplication().getCacheDir(), "harbour.mp4");
        // 6144 zero bytes is 6 × 1024, which is why the list row is expected to read 6K.
        Files.write(video.toPath(), new byte[6144]);
        File thumbnail = new File(RuntimeEnvironment.getApplication().getCacheDir(), "harbour.png");
        try (FileOutputStream out = new FileOutputStream(thumbnail)) {
            // A 40 by 30 PNG is saved as the video's thumbnail; try-with-resources closes the
            // stream before the file server reads the file.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        FileServer.get().receiveFile(chat, bob[0], 5, video, 7, thumbnail);
        // The chat is opened through the conversation list, and its last row, the received video,
        // is kept from the menu on its picture view.
        ListView messages = ConversationListFragmentTest.openChat(ConversationListFragmentTest.launch(), chat.getInfo().id).findViewById(R.id.message_list_view);
        MessageListActivityTest.pickFromMenu(MessageListActivityTest.lastRow(messages), R.id.picture_view,
                RuntimeEnvironment.getApplication().getString(R.string.make_favorite));

        MyFavoriteActivity activity = Robolectric.buildActivity(MyFavoriteActivity.class,
                MyFavoriteActivity.createIntent(RuntimeEnvironment.getApplication(), false, 0)).setup().get();
        idle();
        ListView list = activity.findViewById(R.id.myfile_list);
        assertEquals(1, list.getAdapter().getCount());
        assertTrue(texts(list), texts(list).contains("6K"));
    }

    @Test
    public void searchFindsTheFavouriteByItsTitle() {
        FavoriteManager.getInstance().addLinkFavorite(null, 0, "Quarterly report", "Sales figures", "https://example.com/q", "");
        // Two titles, only one of which contains the query, so the search has a row to leave out.
        FavoriteManager.getInstance().addLinkFavorite(null, 0, "Team lunch", "Friday", "https://example.com/l", "");
        idle();
        FavoriteSearchActivity activity = Robolectric.buildActivity(FavoriteSearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FavoriteSearchActivity.class)).setup().get();
        idle();
        // A lower-case query against the title "Quarterly report", so a match also shows that the
        // search ignores case.
        CommonFileListActivityTest.firstEditText(activity.getWindow().getDecorView()).setText("quarterly");
        // Moves the looper clock 200 ms ahead so tasks posted with delays up to that run, then
        // idles again for anything those tasks queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        idle();
        ListView list = activity.findViewById(R.id.myfile_list);
        assertEquals(1, CommonFileListActivityTest.rows(list).getCount());
        assertTrue(texts(list).contains("Quarterly report"));
    }

    /** Of three kept items (two messages kept from a chat, a text), the one removed from its long-press menu is gone, and stays gone. */
    @Test
    public void aKeptItemRemovedFromItsMenuIsGoneForGood() {
        Conversation team = com.tencent.wework.msg.controller.GroupSettingActivityTest.createGroup("Team");
        long bob = team.getmMembers()[1].getUser().getRemoteId();
        NativeCore.get().receiveMessage(team, bob, 0, ConversationListFragmentTest.richText("Slides are ready"));
        NativeCore.get().receiveMessage(team, bob, 0, ConversationListFragmentTest.richText("Lunch at noon"));
        ListView messages = ConversationListFragmentTest.openChat(ConversationListFragmentTest.launch(), team.getInfo().id).findViewById(R.id.message_list_view);
        // The two messages are the last two rows whatever comes before them; with 5 rows, for
        // example, rows 3 and 4 are kept.
        int count = messages.getAdapter().getCount();
        String keep = RuntimeEnvironment.getApplication().getString(R.string.make_favorite);
        MessageListActivityTest.pickFromMenu(MessageListActivityTest.row(messages, count - 2), R.id.message_content, keep);
        MessageListActivityTest.pickFromMenu(MessageListActivityTest.row(messages, count - 1), R.id.message_content, keep);
        FavoriteManager.getInstance().addTextFavorite(null, 0, "Call the printer");
        idle();

        ListView list = favourites().findViewById(R.id.myfile_list);
        assertEquals(3, list.getAdapter().getCount());
        // The row order is not assumed: the loop keeps the last index whose text holds the lunch
        // message, and lunch stays -1 if no row does.
        int lunch = -1;
        for (int i = 0; i < 3; i++) {
            lunch = texts(MessageListActivityTest.row(list, i)).contains("Lunch at noon") ? i : lunch;
        }
        MeTab.longPress(MessageListActivityTest.row(list, lunch));
        // The long-press opens a dialog, and its entry is looked up by its label rather than by a
        // fixed position.
        ListView menu = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_list);
        String remove = RuntimeEnvironment.getApplication().getString(R.string.favorite_more_operation_cancel);
        MeTab.tap(menu, MessageListActivityTest.entries(menu).indexOf(remove));
        idle();
        // Checks both the list already on screen and a freshly opened one, so the removal shows at
        // once and still holds when the screen opens again.
        for (ListView shown : new ListView[] { list, favourites().findViewById(R.id.myfile_list) }) {
            assertEquals(2, shown.getAdapter().getCount());
            assertTrue(texts(shown), !texts(shown).contains("Lunch at noon") && texts(shown).contains("Slides are ready") && texts(shown).contains("Call the printer"));
        }
    }

    /** My favourites, opened from the me tab's row. */
    private static MyFavoriteActivity favourites() {
        // The intent comes from clicking the favourites row on the me tab, as a user would, rather
        // than from createIntent.
        MyFavoriteActivity activity = Robolectric.buildActivity(MyFavoriteActivity.class,
                MeTab.click(MeTab.open().get().findViewById(R.id.setting_collect))).setup().get();
        idle();
        return activity;
    }
}
