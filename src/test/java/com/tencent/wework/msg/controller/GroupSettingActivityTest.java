/*
 * Robolectric tests for the group settings screen, checking each setting both on the screen and on
 * the conversation and chat it changes. Before each test, createGroup resets the core, grants
 * permissions, logs in, adds a department with two users, looks them up and creates a group from
 * them. It runs the main looper after each asynchronous call so the callbacks have filled their
 * one-element arrays. Tests open the settings directly through open() or through a chat's settings
 * button, press rows, switches and dialog buttons, and build each child screen from the intent it
 * started. They then hand the child's result back to its caller with receiveResult before
 * asserting on the model and the views. tearDown clears the two conversation engines and the core,
 * which all tests share as singletons.
 */
package com.tencent.wework.msg.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcelable;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.EditText;
import android.widget.TextView;

import com.tencent.wework.contact.controller.CommonSelectActivity;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.ConversationService;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.standin.NativeCore;
import com.tencent.wework.foundation.standin.ShadowWeworkApplication;
import com.tencent.wework.foundation.standin.SignedIn;
import com.tencent.wework.multitalk.controller.VoipCallActivity;
import com.tencent.wework.setting.views.CommonItemView;
import com.tencent.wework.setting.MeTab;
import com.zhengwu.wuhan.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.RuntimeEnvironment;

import unnamed.ConversationEngine;
import unnamed.ConversationEngine2;
import unnamed.PermissionHelper;

/** The group's settings: the screen a group chat's settings button opens, and what it changes. */
@RunWith(RobolectricTestRunner.class)
public class GroupSettingActivityTest {
    /**
     * The group that setUp creates for each test; tests read its info and members after acting
     * through the screens, so it must reflect changes made through the conversation service.
     */
    private Conversation mGroup;

    /**
     * Runs the tasks posted to the main looper so far; service callbacks and screen updates land
     * there, so every check on their effects must come after a call to this.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Before
    public void setUp() {
        // A new group for every test, so no test sees renames, members or settings left by
        // another.
        mGroup = createGroup("Team");
    }

    /** Robolectric does not run the stand-in's resetter: later tests start logged out, with no chats. */
    @After
    public void tearDown() {
        reset();
    }

    /**
     * Clears the first engine's cache, releases the second engine, then resets the core; it is
     * static like idle and createGroup, so it needs no test instance.
     */
    static void reset() {
        ConversationEngine.getInstance().clearCache();
        ConversationEngine2.getInstance().release();
        ShadowWeworkApplication.reset();
    }

    /**
     * Logs in, starts the conversation engine as the app does after login, and creates a group of
     * the current user and two colleagues under the given name.
     */
    public static Conversation createGroup(String name) {
        // a fresh core: what an earlier test created is gone
        ShadowWeworkApplication.reset();
        // the storage and phone permissions that every screen asks for at its start
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionHelper.sdcardPermissions);
        // Both permission sets are granted on the application before login, so screens started
        // later find them already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionHelper.phoneStatePermissions);
        // Login comes before any use of the core, because the department, the users and the
        // conversation all belong to the signed-in profile.
        SignedIn.logIn();
        NativeCore core = NativeCore.get();
        // The department id returned here becomes the parent of both users added on the next line.
        long sales = core.addDepartment("Sales", 0);
        // Only the two colleagues are listed; the current user is not, yet the member list later
        // counts three, so the group's creation adds the current user.
        long[] ids = { core.addUser("Bob", "13900000002", sales), core.addUser("Carol", "13900000003", sales) };
        // A one-element array lets the lambda hand back its result; it stays null until idle runs
        // the lookup's callback.
        final User[][] users = { null };
        // The users are fetched by id through the department service; CreateConversation takes
        // User objects, not ids.
        Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetDepartmentService()
                .GetUserByIdWithScene(ids, 0, 0L, "", (errorCode, found) -> users[0] = found);
        idle();
        // Same pattern as users: the created conversation arrives through the callback and is read
        // only after the next idle.
        final Conversation[] created = { null };
        ConversationService.getService().CreateConversation(name, users[0], null,
                (errorCode, conversation, errorMsg) -> created[0] = conversation);
        idle();
        // Returns null if the creation callback never ran, and each test then fails on its first
        // use of mGroup.
        return created[0];
    }

    /**
     * Opens the settings for mGroup without going through its chat: the intent carries only the
     * group's id, and setup drives the activity up to resumed before idle lets its loads finish.
     */
    private GroupSettingActivity open() {
        Intent intent = GroupSettingActivity.createIntent(RuntimeEnvironment.getApplication(), mGroup.getInfo().id);
        GroupSettingActivity activity = Robolectric.buildActivity(GroupSettingActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    /** A rename in the settings that the chat's settings button opens; the chat's title follows once the chat is back. */
    @Test
    public void renameTheGroup() {
        // Launches the main screen and opens the group's chat from its list, so the settings are
        // reached the way a user reaches them.
        MessageListActivity chat = ConversationListFragmentTest.openChat(ConversationListFragmentTest.launch(), mGroup.getInfo().id);
        MeTab.press(chat.findViewById(R.id.message_list_setting_button));
        android.app.Instrumentation instrumentation = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
        // Pauses the chat as the system would while the settings cover it; the resume at the end
        // lets the chat refresh its title.
        instrumentation.callActivityOnPause(chat);
        // The settings are built from the intent the settings button started, not from
        // createIntent, so the test covers what the chat puts in that intent.
        GroupSettingActivity activity = Robolectric.buildActivity(GroupSettingActivity.class, ConversationListFragmentTest.nextScreen()).setup().get();
        MeTab.press(activity.findViewById(R.id.group_name));
        // The intent the name row started; its target must be the name editor.
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(GroupNameEditActivity.class.getName(), edit.getComponent().getClassName());

        GroupNameEditActivity editor = Robolectric.buildActivity(GroupNameEditActivity.class, edit).setup().get();
        EditText field = editor.findViewById(R.id.group_name_edit_view);
        field.setText("Launch team");
        // The editor's top bar button 8 saves the name; the editor's result code is then expected
        // to be 2.
        MeTab.press(((com.tencent.wework.common.views.TopBarView) editor.findViewById(R.id.top_bar_view)).getButton(8));
        assertEquals(2, shadowOf(editor).getResultCode());
        // The settings get the editor's result only through receiveResult, since the two screens
        // are built separately; the rename reaches the conversation after the next idle.
        shadowOf(activity).receiveResult(edit, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        idle();

        // The conversation's own name has changed, not only the text on the row.
        assertEquals("Launch team", mGroup.getInfo().name);
        assertEquals("Launch team", ((CommonItemView) activity.findViewById(R.id.group_name)).getRightTextView().getText().toString());
        instrumentation.callActivityOnResume(chat);
        idle();
        // The chat's title reads the new name once the chat has resumed.
        assertEquals("Launch team", ((TextView) chat.findViewById(R.id.message_list_title)).getText().toString());
        // the chat tells of the rename
        assertTrue(MessageListActivityTest.texts(MessageListActivityTest.lastRow((ListView) chat.findViewById(R.id.message_list_view)))
                .contains(chat.getString(R.string.message_change_room_name, chat.getString(R.string.you), "Launch team")));
    }

    /** The switches pin the group, mute it and save it to the contacts' saved groups. */
    @Test
    public void pinMuteAndSaveTheGroup() {
        GroupSettingActivity activity = open();
        // The three switches are pressed one after another, with a single idle after all of them.
        for (int row : new int[] { R.id.set_top, R.id.no_disturbing, R.id.group_conv_save }) {
            MeTab.press(activity.findViewById(row).findViewById(R.id.common_item_switch));
        }
        idle();

        assertTrue(mGroup.getInfo().isStickied);
        // Muting shows on the conversation as getIsInactive.
        assertTrue(mGroup.getIsInactive());
        assertTrue(mGroup.getInfo().extras.isCollected);
        assertTrue(((CommonItemView) activity.findViewById(R.id.no_disturbing)).isChecked());
        assertTrue(((CommonItemView) activity.findViewById(R.id.group_conv_save)).isChecked());

        // A second press of the mute switch, checked with no idle in between: the test expects the
        // unmute to show on the conversation at once.
        MeTab.press(activity.findViewById(R.id.no_disturbing).findViewById(R.id.common_item_switch));
        assertFalse(mGroup.getIsInactive());
    }

    /** A timed do-not-disturb counts down on its row, second by second once two minutes or less are left. */
    @Test
    public void aTimedDoNotDisturbCountsDownInSecondsNearItsEnd() throws InterruptedException {
        // Starts a timed do-not-disturb with 180 seconds left, more than two minutes, so the row
        // first counts down by the minute.
        ConversationService.getService().SetShieldWithRemainTime(mGroup, 180, null);
        idle();
        org.robolectric.android.controller.ActivityController<GroupSettingActivity> screen = Robolectric.buildActivity(GroupSettingActivity.class,
                GroupSettingActivity.createIntent(RuntimeEnvironment.getApplication(), mGroup.getInfo().id)).setup();
        idle();
        // 50 seconds left when the screen is back: the per-minute countdown gives way to the per-second one
        ConversationService.getService().SetShieldWithRemainTime(mGroup, 50, null);
        idle();
        // Pausing and resuming the screen makes it read the new remaining time, which the earlier
        // setup had not seen.
        screen.pause().resume();
        TextView left = ((CommonItemView) screen.get().findViewById(R.id.no_disturbing)).getRightTextView();
        // The row's text at resume, kept as the baseline the later text must differ from.
        String atResume = left.getText().toString();
        // Waits on real time and then runs the main looper, so the per-second countdown has a
        // chance to change the text.
        Thread.sleep(2500);
        idle();
        // The text at resume is the failure message, so a failed check shows the value that did
        // not change.
        assertFalse(atResume, atResume.equals(left.getText().toString()));
        // Ends the screen's lifecycle before the test finishes.
        screen.pause().stop().destroy();
    }

    /** The contact tab's saved groups entry (-200015); null when the tab has none. */
    private static Object groupChatsEntry(com.tencent.wework.launch.WwMainActivity main) {
        // The list of the contact tab that the main screen is showing; it is searched item by
        // item.
        ListView tab = (ListView) com.tencent.wework.contact.controller.Colleagues.shown(main).getView().findViewById(R.id.contact_list);
        // A linear scan of every adapter item, returning the first ContactItem with the id; other
        // item types are skipped.
        for (int i = 0; i < tab.getAdapter().getCount(); i++) {
            Object item = tab.getAdapter().getItem(i);
            if (item instanceof com.tencent.wework.contact.model.ContactItem
                    && ((com.tencent.wework.contact.model.ContactItem) item).getItemId() == -200015L) {
                return item;
            }
        }
        return null;
    }

    /** Saving the group from its chat's settings adds the group chats entry to the running contact tab. */
    @Test
    public void savingTheGroupAddsTheGroupChatsEntryToTheContactTab() {
        // The same main screen stays running for the whole test, so the contact tab is checked on
        // a live instance rather than one created after the save.
        com.tencent.wework.launch.WwMainActivity main = ConversationListFragmentTest.launch();
        android.view.ViewGroup tabs = main.findViewById(R.id.switch_tab);
        // Child 1 of the switch tab shows the contact tab; before the save it must have no saved
        // groups entry.
        MeTab.press(tabs.getChildAt(1));
        assertEquals(null, groupChatsEntry(main));

        // Back to child 0 to reach the chat list and open the group's chat from it.
        MeTab.press(tabs.getChildAt(0));
        MessageListActivity chat = ConversationListFragmentTest.openChat(main, mGroup.getInfo().id);
        MeTab.press(chat.findViewById(R.id.message_list_setting_button));
        GroupSettingActivity settings = Robolectric.buildActivity(GroupSettingActivity.class,
                ConversationListFragmentTest.nextScreen()).setup().get();
        idle();
        // No idle follows the save; the entry must be there as soon as the contact tab is shown
        // again.
        MeTab.press(settings.findViewById(R.id.group_conv_save).findViewById(R.id.common_item_switch));

        MeTab.press(tabs.getChildAt(1));
        assertFalse(groupChatsEntry(main) == null);
    }

    /** The chat's history, cleared from its settings once confirmed, is gone from the chat and from its row on the list. */
    @Test
    public void clearTheChatHistory() {
        // An incoming text from the member at index 1 is received before launch, so the chat has
        // history to clear.
        NativeCore.get().receiveMessage(mGroup, mGroup.getmMembers()[1].getUser().getRemoteId(), 0, ConversationListFragmentTest.richText("Meet at 9"));
        com.tencent.wework.launch.WwMainActivity main = ConversationListFragmentTest.launch();
        MessageListActivity chat = ConversationListFragmentTest.openChat(main, mGroup.getInfo().id);
        ((EditText) chat.findViewById(R.id.message_edit_text)).setText("Meet at 10");
        // A second message, sent from the chat itself, so the history holds both a received and a
        // sent message.
        MeTab.press(chat.findViewById(R.id.message_edit_bar_send_button));
        GroupSettingActivity settings = Robolectric.buildActivity(GroupSettingActivity.class,
                MeTab.click(chat.findViewById(R.id.message_list_setting_button))).setup().get();
        idle();
        MeTab.press(settings.findViewById(R.id.conversation_clear_all_message));
        // The clear row asks first; pressing the dialog's positive button confirms it.
        MeTab.press(ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_postive_btn));
        idle();
        // The open chat's list is empty after the clear, without being reopened.
        assertEquals(0, ((ListView) chat.findViewById(R.id.message_list_view)).getAdapter().getCount());
        // The group's row on the list shows an empty subtitle instead of the last message.
        assertEquals("", ConversationListFragmentTest.text(ConversationListFragmentTest.row(main, mGroup.getInfo().id), R.id.sub_content));
    }

    /** Leaving the group from its settings closes its chat and takes it off the list. */
    @Test
    public void quitTheGroup() {
        com.tencent.wework.launch.WwMainActivity main = ConversationListFragmentTest.launch();
        MessageListActivity chat = ConversationListFragmentTest.openChat(main, mGroup.getInfo().id);
        // The intent is kept, because the settings' result must be handed back to the chat against
        // it.
        Intent opened = MeTab.click(chat.findViewById(R.id.message_list_setting_button));
        GroupSettingActivity settings = Robolectric.buildActivity(GroupSettingActivity.class, opened).setup().get();
        idle();
        MeTab.press(settings.findViewById(R.id.setting_exit));
        // Leaving also asks first; the positive button confirms it.
        MeTab.press(ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_postive_btn));
        idle();
        // The settings close themselves once the group is left.
        assertTrue(settings.isFinishing());
        // The chat closes only after it receives the settings' result.
        shadowOf(chat).receiveResult(opened, shadowOf(settings).getResultCode(), shadowOf(settings).getResultIntent());
        idle();
        assertTrue(chat.isFinishing());
        // A null row means the group is gone from the conversation list.
        assertEquals(null, ConversationListFragmentTest.row(main, mGroup.getInfo().id));
    }

    /** The owner writes the group notice; the settings show it, and it reopens to be read. */
    @Test
    public void publishTheGroupNotice() {
        GroupSettingActivity activity = open();
        // The notice row starts the notice editor; the next started intent is taken from the
        // settings' shadow.
        MeTab.press(activity.findViewById(R.id.group_notification_layout));
        Intent edit = shadowOf(activity).getNextStartedActivity();
        GroupNotificationEditActivity editor = Robolectric.buildActivity(GroupNotificationEditActivity.class, edit).setup().get();
        EditText field = editor.findViewById(R.id.group_notification_edit_view);
        field.setText("Standup moves to 10:00");
        // The editor's top bar button 32 publishes, and a dialog asks before the notice is sent.
        MeTab.press(((com.tencent.wework.common.views.TopBarView) editor.findViewById(R.id.top_bar_view)).getButton(32));
        MeTab.press(ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_postive_btn));

        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        // The second engine holds the published notice text.
        assertEquals("Standup moves to 10:00", ConversationEngine2.getInstance().getNoticeContent().toString());
        // Handing the editor's result back makes the settings show the notice text in their notice
        // row.
        shadowOf(activity).receiveResult(edit, Activity.RESULT_OK, shadowOf(editor).getResultIntent());
        assertEquals("Standup moves to 10:00",
                ((TextView) activity.findViewById(R.id.tv_notification_content)).getText().toString());

        // The editor is built again from the same intent; once a notice exists it shows the text
        // to be read.
        GroupNotificationEditActivity reader = Robolectric.buildActivity(GroupNotificationEditActivity.class, edit).setup().get();
        assertEquals("Standup moves to 10:00",
                ((TextView) reader.findViewById(R.id.tv_notification_content)).getText().toString());
        // it is posted in the chat
        assertEquals(reader.getString(R.string.group_notice_message_title) + "Standup moves to 10:00", lastChatRow());
    }

    /** The texts of the last row of the group's chat, opened from the launcher's list. */
    private String lastChatRow() {
        // Each call launches the main screen and opens the chat again, so the rows are read from a
        // chat loaded after the action under test.
        MessageListActivity chat = ConversationListFragmentTest.openChat(ConversationListFragmentTest.launch(), mGroup.getInfo().id);
        // The texts of the row are joined with no separator, which is why the checks compare
        // against strings run together.
        return String.join("", MessageListActivityTest.texts(MessageListActivityTest.lastRow((ListView) chat.findViewById(R.id.message_list_view))));
    }

    /** The members row lists the group's members; the owner takes one out with the remove picker. */
    @Test
    public void listTheMembersAndRemoveOne() {
        GroupSettingActivity activity = open();
        // The members row starts the member list, built from the next started intent.
        MeTab.press(activity.findViewById(R.id.member_info_view));
        Intent list = shadowOf(activity).getNextStartedActivity();
        GroupMemberActivity members = Robolectric.buildActivity(GroupMemberActivity.class, list).setup().get();
        idle();
        RecyclerView view = members.findViewById(R.id.member_list_view);
        // Three rows: the current user and the two colleagues of the group.
        assertEquals(3, view.getAdapter().getItemCount());

        // The member list's top bar button 8 opens a drop-down menu, read from the application's
        // latest popup window.
        MeTab.press(((com.tencent.wework.common.views.TopBarView) members.findViewById(R.id.top_bar_view)).getButton(8));
        ListView menu = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.dropdown_list_view);
        // The last item of that menu starts the remove picker.
        MeTab.tap(menu, menu.getCount() - 1);
        Intent picker = ConversationListFragmentTest.nextScreen();
        // The colleague at member index 1 is picked for removal.
        CommonSelectActivity picked = GroupCreateTest.pick(picker, "Bob");
        // The picker's result goes back to the member list, which removes the member after idle.
        shadowOf(members).receiveResult(picker, shadowOf(picked).getResultCode(), shadowOf(picked).getResultIntent());
        idle();

        // Both the conversation and the open list have one member fewer.
        assertEquals(2, mGroup.getmMembers().length);
        assertEquals(2, view.getAdapter().getItemCount());
        // The chat records the removal with the remove-member string, naming the current user as
        // the one who removed.
        assertEquals(members.getString(R.string.message_delete_room_memeber, members.getString(R.string.you), "Bob"), lastChatRow());
    }

    /** Adding a colleague in a single chat's settings makes a new group of the three and opens its chat; the single chat stays on the list. */
    @Test
    public void createAGroupFromASingleChat() {
        // The colleague at member index 1 of the group, reused for a one-to-one chat.
        final User bob = mGroup.getmMembers()[1].getUser();
        final Conversation[] single = { null };
        // This overload takes only users and no name, and creates the single chat.
        ConversationService.getService().CreateConversation(new User[] { bob }, (errorCode, conversation, errorMsg) -> single[0] = conversation);
        idle();
        com.tencent.wework.launch.WwMainActivity main = ConversationListFragmentTest.launch();
        MessageListActivity chat = ConversationListFragmentTest.openChat(main, single[0].getInfo().id);
        Intent opened = MeTab.click(chat.findViewById(R.id.message_list_setting_button));
        GroupSettingActivity settings = Robolectric.buildActivity(GroupSettingActivity.class, opened).setup().get();
        idle();
        MeTab.press(settings.findViewById(R.id.group_add_member));
        Intent picker = ConversationListFragmentTest.nextScreen();
        // A second colleague is picked in the add picker, after the entry with id -200002 is
        // chosen.
        CommonSelectActivity picked = GroupCreateTest.pick(picker, -200002L, "Carol");
        shadowOf(settings).receiveResult(picker, shadowOf(picked).getResultCode(), shadowOf(picked).getResultIntent());
        idle();

        // Adding to a single chat starts a new chat screen instead of changing the single chat.
        Intent next = ConversationListFragmentTest.nextScreen();
        assertEquals(MessageListActivity.class.getName(), next.getComponent().getClassName());
        MessageListActivity group = Robolectric.buildActivity(MessageListActivity.class, next).setup().get();
        idle();
        // The new conversation is found by the id in the new chat's intent; 0 is the default if
        // the extra is missing.
        Conversation created = ConversationEngine.getInstance().findItemById(next.getLongExtra("extra_key_conversation_id", 0)).getConversation();
        // Type 1 and three members: the current user, the single chat's colleague and the one
        // picked.
        assertEquals(1, created.getInfo().type);
        assertEquals(3, created.getmMembers().length);
        assertTrue(((TextView) group.findViewById(R.id.message_list_title)).getText().toString().contains("Carol"));
        // The settings close after starting the new group's chat.
        assertTrue(settings.isFinishing());
        shadowOf(chat).receiveResult(opened, shadowOf(settings).getResultCode(), shadowOf(settings).getResultIntent());
        idle();
        // The single chat still has its row on the list after the settings' result reaches it.
        assertFalse(ConversationListFragmentTest.row(main, single[0].getInfo().id) == null);
    }

    /**
     * A group's settings, opened from its chat, offer the group call and adding members: a
     * colleague picked in the add picker joins the group.
     */
    @Test
    public void addAColleagueFromTheGroupsSettings() {
        // a colleague of Bob's department, who is not in the group
        NativeCore.get().addUser("Dave", "13900000004", mGroup.getmMembers()[1].getUser().getInfo().parentIds[0]);
        // A colleague from the department of the member at index 1 was added just before the chat
        // is opened.
        com.tencent.wework.launch.WwMainActivity main = ConversationListFragmentTest.launch();
        MessageListActivity chat = ConversationListFragmentTest.openChat(main, mGroup.getInfo().id);
        MeTab.press(chat.findViewById(R.id.message_list_setting_button));
        Intent intent = ConversationListFragmentTest.nextScreen();
        GroupSettingActivity settings = Robolectric.buildActivity(GroupSettingActivity.class, intent).setup().get();
        idle();
        // The group's settings show the group call row as visible.
        assertEquals(android.view.View.VISIBLE, settings.findViewById(R.id.voip_call).getVisibility());

        // The add row starts the add picker, whose intent is taken right after.
        MeTab.press(settings.findViewById(R.id.group_add_member));
        idle();
        Intent picker = ConversationListFragmentTest.nextScreen();
        CommonSelectActivity picked = GroupCreateTest.pick(picker, -200002L, "Dave");
        shadowOf(settings).receiveResult(picker, shadowOf(picked).getResultCode(), shadowOf(picked).getResultIntent());
        // the count is checked a second after the add
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // Four members: the three of the group and the colleague just added.
        assertEquals(4, mGroup.getmMembers().length);
        // A toast reports the add.
        assertEquals("Added", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // the chat tells of the colleague invited
        assertTrue(lastChatRow().startsWith(settings.getString(R.string.message_add_room_member, settings.getString(R.string.you), "Dave")));
    }

    /** A single chat's settings, opened from its chat, are titled for the chat. */
    @Test
    public void aSingleChatsSettingsAreTitledForTheChat() {
        // A one-to-one chat with the member at index 1, created the same way as in
        // createAGroupFromASingleChat.
        final Conversation[] single = { null };
        ConversationService.getService().CreateConversation(new User[] { mGroup.getmMembers()[1].getUser() },
                (errorCode, conversation, errorMsg) -> single[0] = conversation);
        idle();
        MessageListActivity chat = ConversationListFragmentTest.openChat(ConversationListFragmentTest.launch(), single[0].getInfo().id);
        GroupSettingActivity settings = Robolectric.buildActivity(GroupSettingActivity.class,
                MeTab.click(chat.findViewById(R.id.message_list_setting_button))).setup().get();
        idle();
        // Top bar button 2 holds the title text, which for a single chat reads Chat details.
        assertEquals("Chat details", ((com.tencent.wework.common.views.TopBarView) settings.findViewById(R.id.top_bar_view)).getButton(2).getText().toString());
    }

    /**
     * The add picker of a group's settings offers the user's external contacts beside the
     * departments: one picked and confirmed joins the group, and the settings count them.
     */
    @Test
    public void addAnExternalContactFromTheGroupsSettings() {
        // An external contact is added to the contact service before the chat is opened, so the
        // picker can offer it.
        com.tencent.wework.foundation.standin.ShadowContactService.addContact("Zhang Wei", "13700000001", "Yunnan Tea");
        MessageListActivity chat = ConversationListFragmentTest.openChat(ConversationListFragmentTest.launch(), mGroup.getInfo().id);
        GroupSettingActivity settings = Robolectric.buildActivity(GroupSettingActivity.class,
                MeTab.click(chat.findViewById(R.id.message_list_setting_button))).setup().get();
        idle();
        Intent picker = MeTab.click(settings.findViewById(R.id.group_add_member));
        // The picker is built as AddMemberSelectActivity from the add row's intent.
        CommonSelectActivity picked = Robolectric.buildActivity(com.tencent.wework.contact.controller.AddMemberSelectActivity.class, picker).setup().get();
        idle();
        // The entry with id -200007 is tapped first, and then the external contact by name.
        com.tencent.wework.contact.controller.CommonSelectActivityTest.tap(picked, -200007L);
        com.tencent.wework.contact.controller.CommonSelectActivityTest.tap(picked, "Zhang Wei");
        // The OK button confirms the picking; a confirmation dialog follows.
        MeTab.press(picked.findViewById(R.id.select_btn_ok));
        // the picker asks before a group takes in people of other enterprises
        MeTab.press(ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_postive_btn));
        shadowOf(settings).receiveResult(picker, shadowOf(picked).getResultCode(), shadowOf(picked).getResultIntent());
        // One second of main-looper time lets the add finish before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));

        // Index 3: the external contact comes after the group's three members.
        assertEquals("Zhang Wei", mGroup.getmMembers()[3].getUser().getInfo().name);
        // The settings' count text follows the new membership.
        assertEquals("4 members", ((TextView) settings.findViewById(R.id.member_info_count)).getText().toString());
    }

    /** The member list's menu adds a colleague too: the colleague picked joins the group and the list. */
    @Test
    public void addAColleagueFromTheMemberList() {
        // A colleague outside the group, in the department of the member at index 1, to be picked
        // from the member list.
        NativeCore.get().addUser("Dave", "13900000004", mGroup.getmMembers()[1].getUser().getInfo().parentIds[0]);
        GroupSettingActivity activity = open();
        GroupMemberActivity members = Robolectric.buildActivity(GroupMemberActivity.class,
                MeTab.click(activity.findViewById(R.id.member_info_view))).setup().get();
        idle();
        MeTab.press(((com.tencent.wework.common.views.TopBarView) members.findViewById(R.id.top_bar_view)).getButton(8));
        ListView menu = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.dropdown_list_view);
        // Menu item 1 starts the add picker, while the last item starts the remove picker.
        MeTab.tap(menu, 1);
        Intent picker = ConversationListFragmentTest.nextScreen();
        CommonSelectActivity picked = GroupCreateTest.pick(picker, -200002L, "Dave");
        shadowOf(members).receiveResult(picker, shadowOf(picked).getResultCode(), shadowOf(picked).getResultIntent());
        // One second of main-looper time lets the add finish.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));

        assertEquals(4, mGroup.getmMembers().length);
        // The open member list gains a row for the added colleague.
        assertEquals(4, ((RecyclerView) members.findViewById(R.id.member_list_view)).getAdapter().getItemCount());
    }

    /** The group of three calls from its settings, opened from its chat: the members picked, the call shows its video controls. */
    @Test
    public void callTheGroupFromItsSettings() {
        // the server address, as the login screens set it: its domain info offers calls
        unnamed.LocalLoginEngine.setDomainWithCallback("gov.wuhan.local", 443, "", 0, (server, local, error, info) -> { });
        // Runs the domain callback's work before the chat is opened, so the settings see the
        // domain info.
        idle();
        MessageListActivity chat = ConversationListFragmentTest.openChat(ConversationListFragmentTest.launch(), mGroup.getInfo().id);
        MeTab.press(chat.findViewById(R.id.message_list_setting_button));
        GroupSettingActivity settings = Robolectric.buildActivity(GroupSettingActivity.class,
                ConversationListFragmentTest.nextScreen()).setup().get();
        idle();
        // The call row starts a picker of the members to call.
        MeTab.press(settings.findViewById(R.id.voip_call));
        Intent picker = ConversationListFragmentTest.nextScreen();
        // Both colleagues are picked; the current user is expected in the grid too.
        CommonSelectActivity picked = GroupCreateTest.pick(picker, "Bob", "Carol");
        shadowOf(settings).receiveResult(picker, shadowOf(picked).getResultCode(), shadowOf(picked).getResultIntent());
        // One second of main-looper time, after which the call screen's intent has been started.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        Intent call = ConversationListFragmentTest.nextScreen();
        assertEquals(com.tencent.wework.multitalk.controller.VoipCallActivity.class.getName(), call.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(com.tencent.wework.multitalk.controller.VoipCallActivity.class, call).setup().get();
        idle();

        // The talk room engine is working once the call screen is up.
        assertTrue(com.tencent.wecall.talkroom.engine.TalkRoomEngine.getInstance().isWorking());
        // The camera control is shown, which the test counts as the call showing its video
        // controls.
        assertTrue(screen.findViewById(R.id.voip_camera).isShown());
        // the members called show in the grid, each in a cell of its own
        for (String name : new String[] {"Me", "Bob", "Carol"}) {
            assertTrue(name, shows(screen.findViewById(R.id.voip_member_grid), name));
        }
        // Ending the call and running three seconds of main-looper time stops the talk room
        // engine.
        MeTab.press(screen.findViewById(R.id.voip_end));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        assertFalse(com.tencent.wecall.talkroom.engine.TalkRoomEngine.getInstance().isWorking());
    }

    /** Whether the user sees a text of the view, or of a view below it, that reads the name. */
    private static boolean shows(android.view.View view, String name) {
        // A matching text view decides on its own through MeTab.seen: if it is not seen, false is
        // returned without looking elsewhere in this branch.
        if (view instanceof android.widget.TextView && name.equals(((android.widget.TextView) view).getText().toString())) {
            return MeTab.seen(view);
        }
        // The instanceof check sits in the loop condition, so a view that is not a group has no
        // children to search; the search is depth-first and stops at the first match.
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            if (shows(((android.view.ViewGroup) view).getChildAt(i), name)) {
                return true;
            }
        }
        return false;
    }

    /** A file that a member sent in the group is among the group's files, which its settings open. */
    @Test
    public void aFileSentInTheGroupIsAmongItsFiles() {
        // One FileMessage is filled and serialized twice: first as a document, then with a new
        // name and a different message type.
        com.tencent.wework.foundation.model.pb.WwRichmessage.FileMessage file = new com.tencent.wework.foundation.model.pb.WwRichmessage.FileMessage();
        // The file name is set as UTF-8 bytes, not as a String.
        file.fileName = "plan.pdf".getBytes(java.nio.charset.StandardCharsets.UTF_8);
        file.size = 2048;
        // The document goes out as type 8 from the member at index 1; the picture below reuses the
        // same size with type 14.
        NativeCore.get().receiveMessage(mGroup, mGroup.getmMembers()[1].getUser().getRemoteId(), 8,
                com.google.protobuf.nano.MessageNano.toByteArray(file));
        file.fileName = "photo.jpg".getBytes(java.nio.charset.StandardCharsets.UTF_8);
        NativeCore.get().receiveMessage(mGroup, mGroup.getmMembers()[1].getUser().getRemoteId(), 14,
                com.google.protobuf.nano.MessageNano.toByteArray(file));
        MessageListActivity chat = ConversationListFragmentTest.openChat(ConversationListFragmentTest.launch(), mGroup.getInfo().id);
        MeTab.press(chat.findViewById(R.id.message_list_setting_button));
        GroupSettingActivity settings = Robolectric.buildActivity(GroupSettingActivity.class,
                ConversationListFragmentTest.nextScreen()).setup().get();
        idle();
        // The files row starts the file list, built from the next started intent.
        MeTab.press(settings.findViewById(R.id.group_file));
        android.app.Activity files = Robolectric.buildActivity(com.tencent.pb.collectionfile.myfile.controller.CommonFileListActivity.class,
                ConversationListFragmentTest.nextScreen()).setup().get();
        idle();
        ListView list = files.findViewById(R.id.myfile_list);
        android.widget.ListAdapter rows = com.tencent.pb.collectionfile.myfile.controller.CommonFileListActivityTest.rows(list);
        // One row in the files tab: the document only, while the picture is kept for the images
        // tab.
        assertEquals(1, rows.getCount());
        assertTrue(MessageListActivityTest.texts(MessageListActivityTest.row(list, 0)).contains("plan.pdf"));
        // the picture is in the images tab, a cell of a row of four; the files tab shows its list again
        com.tencent.wework.common.views.SwitchTab tabs = files.findViewById(R.id.switch_tab);
        MeTab.press(tabs.getChildAt(1));
        // The first cell of the grid in the images tab's first row.
        android.view.View cell = ((android.view.ViewGroup) MessageListActivityTest.row((ListView) files.findViewById(R.id.myfile_list), 0)
                .findViewById(R.id.gridview)).getChildAt(0);
        // The cell must be seen, and four cells of its width must fit across the window, which is
        // what a row of four needs.
        assertTrue(MeTab.seen(cell) && cell.getWidth() * 4 <= files.getWindow().getDecorView().getWidth());
        // a tap opens it in the picture viewer
        MeTab.press(cell);
        assertEquals(ShowImageController.class.getName(), ConversationListFragmentTest.nextScreen().getComponent().getClassName());
        MeTab.press(tabs.getChildAt(0));
        // Going back to tab 0 shows the document in the file list again.
        assertTrue(MessageListActivityTest.texts(MessageListActivityTest.row((ListView) files.findViewById(R.id.myfile_list), 0)).contains("plan.pdf"));
    }
}
