package com.tencent.wework.msg.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.protobuf.nano.MessageNano;
import com.tencent.pb.collectionfile.controller.MyFavoriteItemDetailActivity;
import com.tencent.wework.common.views.SwitchTab;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.contact.controller.CommonSelectActivity;
import com.tencent.wework.contact.controller.CommonSelectActivityTest;
import com.tencent.wework.contact.controller.GlobalSearchActivity;
import com.tencent.wework.contact.controller.GlobalSearchFragment;
import com.tencent.wework.enterprise.mail.controller.MailAccountActivity;
import com.tencent.wework.enterprise.mail.controller.MailAccountActivityTest;
import com.tencent.wework.enterprise.mail.controller.MailNotSupportActivity;
import com.tencent.wework.enterprisemgr.controller.LocalNormalEnterpriseInfoActivity;
import com.tencent.wework.foundation.logic.ConversationService;
import com.tencent.wework.foundation.logic.MailService;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.Message;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.foundation.observer.IConversationListObserver;
import com.tencent.wework.foundation.standin.CorpAppStore;
import com.tencent.wework.foundation.standin.NativeCore;
import com.tencent.wework.foundation.standin.ShadowContactService;
import com.tencent.wework.foundation.standin.ShadowMailService;
import com.tencent.wework.launch.WwMainActivity;
import com.tencent.wework.login.controller.LoginSmsTest;
import com.tencent.wework.msg.model.ConversationItem;
import com.tencent.wework.setting.InCorp;
import com.tencent.wework.setting.MeTab;
import com.tencent.wework.setting.controller.EnterpriseAppFragmentTest;
import com.zhengwu.wuhan.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import unnamed.AppForegroundUtils;
import unnamed.ConversationEngine;
import unnamed.FavoriteManager;
import unnamed.MessageManager;

/** The main screen's conversation list: its rows, their unread counts, and what opens from them. */
@RunWith(RobolectricTestRunner.class)
public class ConversationListFragmentTest {

    @After
    public void tearDown() {
        GroupSettingActivityTest.reset();
    }

    /** The main screen as the launcher opens it for the logged-in user, on its conversation tab. */
    public static WwMainActivity launch() {
        WwMainActivity activity = Robolectric.buildActivity(WwMainActivity.class).setup().get();
        activity.onWindowFocusChanged(true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        return activity;
    }

    /** The next screen started, past the intents that start no screen of the app (runtime permission requests). */
    public static Intent nextScreen() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (intent != null && intent.getComponent() == null) {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        return intent;
    }

    /** The list's row of the conversation (by its local id), as shown. */
    static View row(WwMainActivity activity, long conversationId) {
        ListView list = activity.findViewById(R.id.conversation_list);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof ConversationItem && ((ConversationItem) item).getId() == conversationId) {
                return MessageListActivityTest.row(list, i);
            }
        }
        return null;
    }

    /** Taps the conversation's row and opens the chat it starts. */
    public static MessageListActivity openChat(WwMainActivity activity, long conversationId) {
        ListView list = activity.findViewById(R.id.conversation_list);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof ConversationItem && ((ConversationItem) item).getId() == conversationId) {
                MeTab.tap(list, i);
            }
        }
        Intent chat = nextScreen();
        assertEquals(MessageListActivity.class.getName(), chat.getComponent().getClassName());
        MessageListActivity screen = Robolectric.buildActivity(MessageListActivity.class, chat).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return screen;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The time of day of a time in seconds, as a row shows one of today. */
    private static String timeOfDay(long seconds) {
        return java.text.DateFormat.getTimeInstance(java.text.DateFormat.SHORT).format(new java.util.Date(seconds * 1000));
    }

    public static byte[] richText(String text) {
        return MessageNano.toByteArray(MessageManager.parseRichMessage(text));
    }

    @Test
    public void theSyncTipIsShownOnceAfterTheSyncChanges() throws Exception {
        // logged in, with a group already in the list
        GroupSettingActivityTest.createGroup("Team");
        WwMainActivity activity = launch();
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("0") instanceof ConversationListFragment);
        // back in front: the list may show its sync tip
        assertTrue(AppForegroundUtils.isSyncTipPending());

        // the server's sync moves on, as the native service tells its observer
        Field observer = ConversationEngine.getConversationService().getClass().getDeclaredField("m_internalObserver");
        observer.setAccessible(true);
        ((IConversationListObserver) observer.get(ConversationEngine.getConversationService())).OnSyncStateChanged(2, 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(AppForegroundUtils.isSyncTipPending());
    }

    /** The main screen that a new user, logged in by SMS from the launcher, enters from the enterprise's card. */
    private static WwMainActivity afterSmsLogin() {
        LoginSmsTest.logInBySms(LoginSmsTest.entryFromTheLauncher(), "13800000002");
        MeTab.press(Robolectric.buildActivity(LocalNormalEnterpriseInfoActivity.class, nextScreen()).setup().get().findViewById(R.id.enter_button));
        WwMainActivity activity = Robolectric.buildActivity(WwMainActivity.class, nextScreen()).setup().get();
        activity.onWindowFocusChanged(true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        return activity;
    }

    /** A new user, logged in by SMS, finds the empty list's guide, whose link opens the new group's contact picker. */
    @Test
    public void aNewUsersEmptyListGuidesToANewGroup() {
        WwMainActivity activity = afterSmsLogin();

        TextView tip = activity.findViewById(R.id.empty_view_desc);
        assertTrue(MeTab.seen(tip));
        assertEquals(activity.getString(R.string.conversation_list_empty_guide_main_tips), tip.getText().toString());
        MeTab.press(activity.findViewById(R.id.empty_view_sub_link));
        assertEquals(CommonSelectActivity.class.getName(), nextScreen().getComponent().getClassName());
    }

    /** A chat that the server opens (a colleague's call record) while the list is shown after an SMS login shows there with its last message. */
    @Test
    public void aChatTheServerOpensAfterLoginShowsInTheOpenList() {
        WwMainActivity activity = afterSmsLogin();

        long dan = NativeCore.get().addUser("Dan", "13900000009", NativeCore.get().addDepartment("Design", 0));
        Message record = NativeCore.get().recordCall(dan, dan, 0, "Call duration 01:05");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View chatRow = row(activity, record.getInfo().conversationId);
        assertEquals("Dan", text(chatRow, R.id.main_content));
        assertEquals(activity.getString(R.string.conversation_summary_pvmerge_single_audio_conv_msg), text(chatRow, R.id.sub_content));
    }

    /**
     * A single chat is named by the other member and a group without a name by its members; each
     * row sums up its last message by its kind, in a group after its sender's name, and shows
     * when it came.
     */
    @Test
    public void eachChatIsNamedAndSummedUpByItsLastMessage() {
        Conversation group = GroupSettingActivityTest.createGroup("");
        User bob = group.getmMembers()[1].getUser();
        final Conversation[] single = { null };
        ConversationService.getService().CreateConversation(new User[] { bob }, (errorCode, conversation, errorMsg) -> single[0] = conversation);
        GroupSettingActivityTest.idle();
        NativeCore.get().receiveMessage(group, bob.getRemoteId(), 0, richText("Budget review at 3"));
        WwRichmessage.FileMessage file = new WwRichmessage.FileMessage();
        file.fileName = "plan.pdf".getBytes(StandardCharsets.UTF_8);
        NativeCore.get().receiveMessage(single[0], bob.getRemoteId(), 8, MessageNano.toByteArray(file));
        WwMainActivity activity = launch();

        View chatRow = row(activity, single[0].getInfo().id);
        assertEquals("Bob", text(chatRow, R.id.main_content));
        assertEquals(activity.getString(R.string.conversation_summary_file, "plan.pdf"), text(chatRow, R.id.sub_content));
        assertEquals(timeOfDay(single[0].getInfo().lastMessage.sendTime), text(chatRow, R.id.info_content));
        View groupRow = row(activity, group.getInfo().id);
        assertTrue(text(groupRow, R.id.main_content), text(groupRow, R.id.main_content).endsWith("Bob, Carol"));
        assertEquals(activity.getString(R.string.conversation_summary_info_format, "Bob") + "Budget review at 3",
                text(groupRow, R.id.sub_content));

        MessageListActivity chat = openChat(activity, group.getInfo().id);
        assertEquals(text(groupRow, R.id.main_content), ((TextView) chat.findViewById(R.id.message_list_title)).getText().toString());
    }

    /** A message to a chat that is not open counts as unread, on its row and its tab, until the chat is read. */
    @Test
    public void aMessageCountsAsUnreadUntilItsChatIsRead() {
        Conversation group = GroupSettingActivityTest.createGroup("Team");
        long bob = group.getmMembers()[1].getUser().getRemoteId();
        WwMainActivity activity = launch();
        NativeCore.get().receiveMessage(group, bob, 0, richText("Lunch?"));
        NativeCore.get().receiveMessage(group, bob, 0, richText("At noon"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        SwitchTab tabs = activity.findViewById(R.id.switch_tab);
        assertEquals(2, tabs.getUnreadNumber(0));
        assertEquals("2", text(row(activity, group.getInfo().id), R.id.red_point));

        openChat(activity, group.getInfo().id);
        // what comes while the chat is open is read there
        NativeCore.get().receiveMessage(group, bob, 0, richText("Coming?"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, tabs.getUnreadNumber(0));
        assertEquals(View.GONE, row(activity, group.getInfo().id).findViewById(R.id.red_point).getVisibility());
    }

    /** Words left typed in a chat stay as its draft: on its row, and in its input when it opens again. */
    @Test
    public void aDraftLeftInAChatIsKept() throws InterruptedException {
        Conversation group = GroupSettingActivityTest.createGroup("Team");
        WwMainActivity activity = launch();
        MessageListActivity chat = openChat(activity, group.getInfo().id);
        ((EditText) chat.findViewById(R.id.message_edit_text)).setText("See you at");
        chat.finish();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(activity.getString(R.string.conversation_summary_draft) + "See you at",
                text(row(activity, group.getInfo().id), R.id.sub_content));

        Thread.sleep(1000); // the list takes no second tap within a second of the wall clock
        chat = openChat(activity, group.getInfo().id);
        assertEquals("See you at", ((EditText) chat.findViewById(R.id.message_edit_text)).getText().toString());
    }

    /**
     * The server's new department group and the first synced mails show in the open list, the
     * mails under the server's name with the time they came; the mail row opens the mails.
     */
    @Test
    public void aDepartmentGroupAndTheMailConversationShowInTheOpenList() {
        GroupSettingActivityTest.createGroup("Team");
        MailAccountActivityTest.bindAccount();
        WwMainActivity activity = launch();
        ListView list = activity.findViewById(R.id.conversation_list);
        int shown = list.getAdapter().getCount();

        NativeCore core = NativeCore.get();
        long design = core.addDepartment("Design", 0);
        core.addUser("Dan", "13900000009", design);
        Conversation departmentGroup = core.addDepartmentGroup(design);
        ShadowMailService.receive("Ann", "ann@acme.com", "Quarterly plan", "See attached");
        MailService.getService().SyncMails(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals(shown + 2, list.getAdapter().getCount());
        assertEquals("Design", text(row(activity, departmentGroup.getInfo().id), R.id.main_content));
        View mailRow = row(activity, 10004L);
        assertEquals("Email", text(mailRow, R.id.main_content));
        Conversation mail = unnamed.ConversationEngine.getInstance().findItemByRemoteId(10004L).getConversation();
        assertEquals(timeOfDay(mail.getInfo().lastMessage.sendTime), text(mailRow, R.id.info_content));
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof ConversationItem && ((ConversationItem) item).isMailConversation()) {
                MeTab.tap(list, i);
            }
        }
        assertEquals(MailMessageListActivity.class.getName(), nextScreen().getComponent().getClassName());
    }

    /** The mail conversation's row, tapped: the mails' list opens. */
    private static MailMessageListActivity openMails(WwMainActivity activity) {
        ListView list = activity.findViewById(R.id.conversation_list);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof ConversationItem && ((ConversationItem) item).isMailConversation()) {
                MeTab.tap(list, i);
            }
        }
        return Robolectric.buildActivity(MailMessageListActivity.class, nextScreen()).setup().get();
    }

    /** Unbinding the mailbox from the mails' settings takes the mail conversation off the list. */
    @Test
    public void unbindingTheMailboxTakesTheMailConversationOffTheList() {
        GroupSettingActivityTest.createGroup("Team");
        MailAccountActivityTest.bindAccount();
        WwMainActivity activity = launch();
        ShadowMailService.receive("Ann", "ann@acme.com", "Quarterly plan", "See attached");
        MailService.getService().SyncMails(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(row(activity, 10004L) != null);

        MailMessageListActivity mails = openMails(activity);
        MeTab.press(((TopBarView) mails.findViewById(R.id.top_bar_view)).getButton(8));
        Intent settings = nextScreen();
        assertEquals(MailAccountActivity.class.getName(), settings.getComponent().getClassName());
        MailAccountActivity account = Robolectric.buildActivity(MailAccountActivity.class, settings).setup().get();
        MeTab.press(account.findViewById(R.id.ml_change));
        ListView menu = (ListView) MailAccountActivityTest.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        MeTab.tap(menu, 1);
        MeTab.press(ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_postive_btn));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertFalse(MailService.getService().GetProtocolInfo().bindSuccess);
        assertEquals(MailNotSupportActivity.class.getName(), shadowOf(account).getNextStartedActivity().getComponent().getClassName());
        assertEquals(null, row(activity, 10004L));
    }

    /** The tab's top bar opens the search, which lists what the keyword finds. */
    private static ListView searchFromTab(WwMainActivity activity, String keyword) {
        MeTab.press(((TopBarView) activity.getSupportFragmentManager().findFragmentByTag("0").getView().findViewById(R.id.top_bar_view)).getButton(16));
        Intent search = nextScreen();
        assertEquals(GlobalSearchActivity.class.getName(), search.getComponent().getClassName());
        GlobalSearchActivity screen = Robolectric.buildActivity(GlobalSearchActivity.class, search).setup().get();
        ((EditText) screen.findViewById(R.id.search_input)).setText(keyword);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return screen.findViewById(R.id.search_result_list);
    }

    /** The texts of the search's rows, one line each. */
    private static java.util.List<String> rows(ListView list) {
        java.util.List<String> rows = new java.util.ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            rows.add(String.join(" ", MessageListActivityTest.texts(MessageListActivityTest.row(list, i))).trim());
        }
        return rows;
    }

    /** The conversation tab's search finds a synced mail by its words and lists it. */
    @Test
    public void theConversationTabsSearchListsAMailByItsWords() {
        GroupSettingActivityTest.createGroup("Team");
        MailAccountActivityTest.bindAccount();
        ShadowMailService.receive("Ann", "ann@acme.com", "Quarterly plan", "See attached");
        MailService.getService().SyncMails(0);
        WwMainActivity activity = launch();

        // the mail shows once, though both the mailbox and the mail conversation hold it
        ListView list = searchFromTab(activity, "quarterly");
        int shown = 0;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            shown += MailAccountActivityTest.withText(MessageListActivityTest.row(list, i), "Quarterly plan") == null ? 0 : 1;
        }
        assertEquals(1, shown);
    }

    /** The conversation tab's search finds an external contact of the user's, who opens a chat with them. */
    @Test
    public void theConversationTabsSearchFindsAnExternalContact() {
        InCorp.logIn();
        ShadowContactService.addContact("Zhang Wei", "13900000005", "Hubei Trading");
        ListView list = searchFromTab(launch(), "zhang");
        MeTab.tap(list, list.getAdapter().getCount() - 1);
        MessageListActivity chat = Robolectric.buildActivity(MessageListActivity.class, nextScreen()).setup().get();
        assertEquals("Zhang Wei", ((TextView) chat.findViewById(R.id.message_list_title)).getText().toString());
    }

    /** The new chat's selector offers the user's external contacts under their entry; the one picked is in the chat it opens. */
    @Test
    public void aChatIsStartedWithAnExternalContactPickedInTheSelector() {
        InCorp.logIn();
        ShadowContactService.addContact("Zhang Wei", "13900000005", "Hubei Trading");
        WwMainActivity activity = launch();
        Intent select = MeTab.click(activity.findViewById(R.id.empty_view_sub_link));
        CommonSelectActivity selector = Robolectric.buildActivity(CommonSelectActivity.class, select).setup().get();
        CommonSelectActivityTest.tap(selector, -200007L);
        CommonSelectActivityTest.tap(selector, "Zhang Wei");
        MeTab.press(selector.findViewById(R.id.select_btn_ok));
        shadowOf(activity).receiveResult(select, shadowOf(selector).getResultCode(), shadowOf(selector).getResultIntent());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        MessageListActivity chat = Robolectric.buildActivity(MessageListActivity.class, nextScreen()).setup().get();
        assertTrue(((TextView) chat.findViewById(R.id.message_list_title)).getText().toString().contains("Zhang Wei"));
    }

    /** A chat removed from the list by its long-press menu leaves it, and comes back with the next message. */
    @Test
    public void aChatRemovedFromTheListComesBackWithItsNextMessage() {
        Conversation group = GroupSettingActivityTest.createGroup("Team");
        long bob = group.getmMembers()[1].getUser().getRemoteId();
        NativeCore.get().receiveMessage(group, bob, 0, richText("Lunch?"));
        WwMainActivity activity = launch();
        MeTab.longPress(row(activity, group.getInfo().id));
        ListView menu = ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_list);
        MeTab.tap(menu, MessageListActivityTest.entries(menu).indexOf(activity.getString(R.string.conversation_list_item_removed)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(null, row(activity, group.getInfo().id));

        NativeCore.get().receiveMessage(group, bob, 0, richText("At noon"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(text(row(activity, group.getInfo().id), R.id.sub_content).endsWith("At noon"));
    }

    /** The conversation tab's search finds a chat's message by its words, and the result opens that chat. */
    @Test
    public void theConversationTabsSearchOpensTheChatOfAFoundMessage() {
        Conversation group = GroupSettingActivityTest.createGroup("Team");
        NativeCore.get().receiveMessage(group, group.getmMembers()[1].getUser().getRemoteId(), 0, richText("Budget draft attached"));
        WwMainActivity activity = launch();
        ListView list = searchFromTab(activity, "budget");
        MeTab.tap(list, list.getAdapter().getCount() - 1);
        Intent chat = nextScreen();
        assertEquals(group.getInfo().id, chat.getLongExtra("extra_key_conversation_id", 0));
        MessageListActivity opened = Robolectric.buildActivity(MessageListActivity.class, chat).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(MessageListActivityTest.texts(opened.getWindow().getDecorView()).contains("Budget draft attached"));
    }

    /** Several messages found in one chat make one row; it opens them on a page of their own, over the results, and each opens the chat. */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void theConversationTabsSearchOpensAChatsFoundMessagesOnAPageOfTheirOwn() {
        Conversation group = GroupSettingActivityTest.createGroup("Team");
        for (String text : new String[] { "Budget one", "Budget two" }) {
            NativeCore.get().receiveMessage(group, group.getmMembers()[1].getUser().getRemoteId(), 0, richText(text));
        }
        ListView list = searchFromTab(launch(), "budget");
        MeTab.tap(list, list.getAdapter().getCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        android.support.v4.app.FragmentActivity screen = (android.support.v4.app.FragmentActivity) list.getContext();
        View page = null;
        for (android.support.v4.app.Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            page = fragment instanceof GlobalSearchFragment ? fragment.getView() : page;
        }
        // the screen shows the page alone where it lies: the results under it are covered
        android.graphics.Bitmap shown = drawn(screen.getWindow().getDecorView());
        android.graphics.Bitmap alone = drawn(page);
        int[] at = new int[2];
        page.getLocationInWindow(at);
        int[] pagePixels = new int[alone.getWidth() * alone.getHeight()];
        int[] screenPixels = new int[pagePixels.length];
        alone.getPixels(pagePixels, 0, alone.getWidth(), 0, 0, alone.getWidth(), alone.getHeight());
        shown.getPixels(screenPixels, 0, alone.getWidth(), at[0], at[1], alone.getWidth(), alone.getHeight());
        assertTrue(java.util.Arrays.equals(pagePixels, screenPixels));

        ListView found = page.findViewById(R.id.search_result_list);
        assertEquals("[Chat history (2), Team  Budget one, Team  Budget two]", rows(found).toString());
        MeTab.tap(found, 2);
        assertEquals(group.getInfo().id, nextScreen().getLongExtra("extra_key_conversation_id", 0));
    }

    private static android.graphics.Bitmap drawn(View view) {
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(view.getWidth(), view.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        view.draw(new android.graphics.Canvas(bitmap));
        return bitmap;
    }

    /** The tab's search lists a colleague under the contacts, and under the group chats only the groups that hold him, not his single chat. */
    @Test
    public void theConversationTabsSearchListsGroupsUnderGroupChats() {
        Conversation group = GroupSettingActivityTest.createGroup("Team");
        ConversationService.getService().CreateConversation(new User[] { group.getmMembers()[1].getUser() }, (errorCode, conversation, errorMsg) -> { });
        WwMainActivity activity = launch();
        ListView list = searchFromTab(activity, "bob");
        assertEquals("[Contacts, Bob  Sales, Group chats, Team]", rows(list).toString());
    }

    /** Colleagues whose chats were opened from the tab's search are listed, the latest first, when it opens again with nothing typed; a row opens the chat. */
    @Test
    public void theConversationTabsSearchListsTheColleaguesOpenedFromItTheLatestFirst() {
        GroupSettingActivityTest.createGroup("Team");
        NativeCore.get().addUser("Ada", "13900000004", NativeCore.get().rootDepartment());
        WwMainActivity activity = launch();
        long bobsChat = 0;
        for (String name : new String[] { "bob", "ada" }) {
            MeTab.tap(searchFromTab(activity, name), 1);
            Intent chat = nextScreen();
            assertTrue(chat.getBooleanExtra("extra_key_is_from_search", false));
            bobsChat = bobsChat == 0 ? chat.getLongExtra("extra_key_conversation_id", 0) : bobsChat;
            Robolectric.buildActivity(MessageListActivity.class, chat).setup().pause().stop().destroy();
        }
        ListView recent = searchFromTab(activity, "").getRootView().findViewById(R.id.search_recent_list);
        assertEquals("[Ada, Bob]", rows(recent).toString());
        MeTab.tap(recent, 1);
        assertEquals(bobsChat, nextScreen().getLongExtra("extra_key_conversation_id", 0));
    }

    /** An app opened once from the workbench is found by the tab's search under the apps, not among the colleagues, and opens its conversation. */
    @Test
    public void theConversationTabsSearchListsAnAppUnderApps() {
        GroupSettingActivityTest.createGroup("Team");
        CorpAppStore.get().addConversationApp("Weekly report", "Collects the team's weekly reports");
        WwMainActivity activity = EnterpriseAppFragmentTest.workbench();
        long app = EnterpriseAppFragmentTest.open(activity, "Weekly report").getLongExtra("extra_key_conversation_id", 0);
        MeTab.press(((SwitchTab) activity.findViewById(R.id.switch_tab)).getChildAt(0));
        ListView list = searchFromTab(activity, "weekly");
        assertEquals("[Apps, Weekly report]", rows(list).toString());
        MeTab.tap(list, 1);
        assertEquals(app, nextScreen().getLongExtra("extra_key_conversation_id", 0));
    }

    /** The tab's search lists a saved favourite under the favourites by its words, and the row opens its detail. */
    @Test
    public void theConversationTabsSearchListsAFavouriteByItsWords() {
        GroupSettingActivityTest.createGroup("Team");
        FavoriteManager.getInstance().addTextFavorite(null, 0, "Quarterly plan for the team");
        WwMainActivity activity = launch();
        ListView list = searchFromTab(activity, "quarterly");
        assertEquals("Quarterly plan for the team", String.join(" ", MessageListActivityTest.texts(MessageListActivityTest.row(list, 1))).trim());
        MeTab.tap(list, 1);
        assertEquals(MyFavoriteItemDetailActivity.class.getName(), nextScreen().getComponent().getClassName());
    }
}
