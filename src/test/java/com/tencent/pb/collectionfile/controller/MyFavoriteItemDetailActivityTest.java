/*
 * Robolectric tests for what opens when a favourite in the list is tapped. A text favourite opens
 * in the single-item detail, a chat record opens in the multi-message detail, and a kept file
 * opens in its preview. One test also checks that a chat-record detail restored without a selected
 * favourite closes. openFirstFavourite builds the list and returns the intent its first row
 * starts, and each test feeds that intent to Robolectric.buildActivity. chatWith is also called by
 * the favourites list tests; it looks users up and creates a conversation through callbacks,
 * draining the main looper after each step so the results are set before they are used.
 */
package com.tencent.pb.collectionfile.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.pb.collectionfile.myfile.controller.CommonFileListActivityTest;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.ConversationService;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.foundation.standin.FileServer;
import com.tencent.wework.foundation.standin.NativeCore;
import com.tencent.wework.foundation.standin.SignedIn;
import com.tencent.wework.msg.controller.ConversationListFragmentTest;
import com.tencent.wework.msg.controller.FileDownloadPreviewActivity;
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
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import unnamed.DropdownPopup;
import unnamed.FavoriteManager;
import unnamed.MessageItem2;

/** A favourite opened from the favourites list shows its detail. */
@RunWith(RobolectricTestRunner.class)
public class MyFavoriteItemDetailActivityTest {

    @Before
    public void logIn() {
        // Runs before every test, so each test starts signed in with the application context
        // already set.
        Application.setApplicationContext(RuntimeEnvironment.getApplication());
        SignedIn.logIn();
    }

    private static void idle() {
        // Runs every task on the main looper that is due now; delayed tasks wait for the clock to
        // advance.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the first row of the favourites list and returns the screen it starts. */
    private static Intent openFirstFavourite() {
        // Draining the looper after setup lets the rows fill before row 0 is tapped, so the caller
        // must have added at least one favourite first.
        MyFavoriteActivity list = Robolectric.buildActivity(MyFavoriteActivity.class,
                MyFavoriteActivity.createIntent(RuntimeEnvironment.getApplication(), false, 0)).setup().get();
        idle();
        ListView rows = list.findViewById(R.id.myfile_list);
        MeTab.tap(rows, 0);
        // Read from the application's shadow, which records starts from any activity; reading it
        // removes the intent, so the next call returns a newer one.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void savedTextOpensInTheDetail() {
        FavoriteManager.getInstance().addTextFavorite(null, 0, "Meeting moved to room 4");
        idle();
        Intent next = openFirstFavourite();
        assertEquals(MyFavoriteItemDetailActivity.class.getName(), next.getComponent().getClassName());

        MyFavoriteItemDetailActivity detail = Robolectric.buildActivity(MyFavoriteItemDetailActivity.class, next).setup().get();
        idle();
        String shown = MyFavoriteActivityTest.texts(detail.getWindow().getDecorView());
        assertTrue(shown, shown.contains("Meeting moved to room 4"));
        // the send time reads as a date and a time of day
        String sent = ((TextView) detail.findViewById(R.id.send_time)).getText().toString();
        // Accepts an optional year/month/day followed by a space, an optional AM or PM, then hours
        // and minutes, so both "PM 4:07" and "16:07" pass, with or without a leading date.
        assertTrue(sent, sent.matches("(\\d{4}/\\d{1,2}/\\d{1,2} )?([AP]M )?\\d{1,2}:\\d{2}"));
    }

    @Test
    public void savedChatRecordOpensAsTheListOfItsMessages() {
        WwRichmessage.ForwardMessages record = new WwRichmessage.ForwardMessages();
        record.messages = new WwRichmessage.ForwardMessage[] {
                ChatRecordDetailActivityTest.forwarded("Alice", "See you at nine", 1700000000),
                ChatRecordDetailActivityTest.forwarded("Bob", "Agreed", 1700000060) };
        MessageItem2 item = new MessageItem2();
        // With content type 4 and a record of forwarded messages, the favourite opens in
        // MyFavoriteItemMultiDetailActivity, as asserted below.
        item.setContentType(4);
        item.setForwardMessages(record);
        FavoriteManager.getInstance().addFavorite(item, null);
        idle();
        Intent next = openFirstFavourite();
        assertEquals(MyFavoriteItemMultiDetailActivity.class.getName(), next.getComponent().getClassName());

        MyFavoriteItemMultiDetailActivity detail = Robolectric.buildActivity(MyFavoriteItemMultiDetailActivity.class, next).setup().get();
        idle();
        ListView list = detail.findViewById(R.id.myfile_list);
        // Two forwarded messages, two rows, counted through the rows helper.
        assertEquals(2, CommonFileListActivityTest.rows(list).getCount());
        String shown = MyFavoriteActivityTest.texts(list);
        assertTrue(shown, shown.contains("Agreed"));
        // both messages were sent on one day, which heads the list
        Calendar sent = Calendar.getInstance();
        // Seconds are turned into milliseconds as a long; 1700000000 × 1000 in int arithmetic
        // would overflow, since it is far above about 2.1 billion.
        sent.setTimeInMillis(1700000000 * 1000L);
        // The expected header is short month name, day, a comma and year in the default locale, so
        // the screen's header must use that same form.
        String day = sent.getDisplayName(Calendar.MONTH, Calendar.SHORT, Locale.getDefault())
                + " " + sent.get(Calendar.DAY_OF_MONTH) + ", " + sent.get(Calendar.YEAR);
        assertTrue(shown, shown.contains(day));
    }

    /** A chat record's detail brought back after the app's process was gone, its favourite no longer selected, closes. */
    @Test
    public void aChatRecordDetailRestoredWithoutItsFavouriteCloses() {
        WwRichmessage.ForwardMessages record = new WwRichmessage.ForwardMessages();
        record.messages = new WwRichmessage.ForwardMessage[] { ChatRecordDetailActivityTest.forwarded("Alice", "See you at nine", 1700000000) };
        MessageItem2 item = new MessageItem2();
        item.setContentType(4);
        item.setForwardMessages(record);
        FavoriteManager.getInstance().addFavorite(item, null);
        idle();
        Intent next = openFirstFavourite();
        Bundle saved = new Bundle();
        // setup() and then saveInstanceState fill saved with what the activity keeps, as the
        // system does before a process is killed.
        Robolectric.buildActivity(MyFavoriteItemMultiDetailActivity.class, next).setup().saveInstanceState(saved);
        idle();

        // Clearing the selected item copies a process that is gone: the in-memory state is lost
        // while the saved bundle survives.
        FavoriteManager.getInstance().setSelectedItem(null);
        // The same intent is rebuilt with the saved bundle, and the activity has to notice the
        // missing favourite and finish.
        MyFavoriteItemMultiDetailActivity again = Robolectric.buildActivity(MyFavoriteItemMultiDetailActivity.class, next).setup(saved).get();
        idle();
        assertTrue(again.isFinishing());
    }

    /** The one-to-one chat with the colleagues of the ids, as the app makes it. */
    public static Conversation chatWith(long[] colleagues) {
        // One-element arrays let the lambdas store their results, because locals captured by a
        // lambda must be effectively final.
        final User[][] users = { null };
        final Conversation[] chat = { null };
        Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetDepartmentService()
                .GetUserByIdWithScene(colleagues, 0, 0L, "", (errorCode, found) -> users[0] = found);
        // Drains the main looper so that a callback posted there has run before users[0] is read;
        // otherwise it would still be null.
        idle();
        ConversationService.getService().CreateConversation(users[0], (errorCode, conversation, errorMsg) -> chat[0] = conversation);
        idle();
        // Stays null if the conversation callback never ran during the idle.
        return chat[0];
    }

    /** A colleague's file kept as a favourite from its menu opens from the me tab's favourites in its preview, whose More menu takes it off them. */
    @Test
    public void aKeptFileIsTakenOffTheFavouritesFromItsPreview() throws Exception {
        InCorp.logIn();
        long[] bob = { NativeCore.get().addUser("Bob", "13900000002", NativeCore.get().addDepartment("Sales", 0)) };
        Conversation[] chat = { chatWith(bob) };
        File plan = new File(RuntimeEnvironment.getApplication().getCacheDir(), "plan.txt");
        Files.write(plan.toPath(), "Stand-up at nine".getBytes(StandardCharsets.UTF_8));
        // The file reaches the chat from Bob, and its row is then kept from the menu on the
        // message content view.
        FileServer.get().receiveFile(chat[0], bob[0], 8, plan);
        ListView messages = ConversationListFragmentTest.openChat(ConversationListFragmentTest.launch(), chat[0].getInfo().id).findViewById(R.id.message_list_view);
        MessageListActivityTest.pickFromMenu(MessageListActivityTest.lastRow(messages), R.id.message_list_content_view,
                RuntimeEnvironment.getApplication().getString(R.string.make_favorite));

        MyFavoriteActivity favourites = Robolectric.buildActivity(MyFavoriteActivity.class,
                MeTab.click(MeTab.open().get().findViewById(R.id.setting_collect))).setup().get();
        idle();
        ListView list = favourites.findViewById(R.id.myfile_list);
        MeTab.tap(list, 0);
        Intent preview = null;
        // Polls up to 50 times, sleeping 10 ms and draining the looper on each pass, so real time
        // can pass, which idle alone does not allow; preview stays null if no screen starts within
        // about 500 ms.
        for (int i = 0; i < 50 && preview == null; i++) {
            Thread.sleep(10);
            idle();
            preview = ConversationListFragmentTest.nextScreen();
        }
        FileDownloadPreviewActivity page = Robolectric.buildActivity(FileDownloadPreviewActivity.class, preview).setup().get();
        idle();
        // Button 8 of the top bar is passed as given; pressing it shows the dropdown read below as
        // the latest popup window.
        MeTab.press(((TopBarView) page.findViewById(R.id.top_bar_view)).getButton(8));
        ListView menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.dropdown_list_view);
        List<String> entries = new ArrayList<>();
        // Collects every dropdown label so that the cancel entry is found by its text and the
        // whole menu shows in the failure message.
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            entries.add(((DropdownPopup.DropdownItem) menu.getAdapter().getItem(i)).label.toString());
        }
        assertTrue(entries.toString(), entries.contains(page.getString(R.string.cancel_favorite)));
        MeTab.tap(menu, entries.indexOf(page.getString(R.string.cancel_favorite)));
        idle();
        // Cancelling closes the preview, and the favourites list that was already open loses its
        // only row.
        assertTrue(page.isFinishing());
        assertEquals(0, list.getAdapter().getCount());
    }
}
