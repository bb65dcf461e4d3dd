/*
 * Robolectric tests of an event's detail screen, and of the calendar flows that lead to it or
 * start from it. Events are put straight into ShadowCalendarService's store by seed(), which then
 * syncs CalendarInfoCache. Each test opens the detail either directly or through the workbench, a
 * chat row or a share card. It presses buttons, idles the main looper, and asserts on the store,
 * the cache, the screen's fields or the messages delivered to a chat. The @Before and @After
 * methods bracket every test with CalendarSignedIn's login and logout. Some tests then also call
 * InCorp.logIn(). Sharing passes through CommonSelectActivity pickers and the ForwardDialogUtil
 * confirm screen, and each result is handed back with receiveResult so the opener sees the pick.
 */
package com.tencent.wework.calendar.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.wework.contact.controller.CommonSelectActivity;
import com.tencent.wework.contact.controller.CommonSelectActivityTest;
import com.tencent.wework.foundation.logic.ConversationService;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.pb.WwMessage;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.foundation.model.pb.CalendarProtocol;
import com.tencent.wework.foundation.standin.NativeCore;
import com.tencent.wework.foundation.standin.ShadowCalendarService;
import com.tencent.wework.msg.controller.GroupCreateTest;
import com.tencent.wework.msg.utils.ForwardDialogUtil;
import com.tencent.wework.setting.InCorp;
import com.tencent.wework.setting.Workbench;
import com.tencent.wework.calendar.model.WWCalendarInfo;
import com.tencent.wework.setting.MeTab;
import com.zhengwu.wuhan.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;


import unnamed.AccountManager;
import unnamed.CalendarInfoCache;
import unnamed.CalendarUtil;

/** An event's detail: what it says, and deleting or declining it. */
@RunWith(RobolectricTestRunner.class)
public class CalendarDetailActivityTest {

    @Before
    public void logIn() {
        CalendarSignedIn.logIn();
    }

    @After
    public void logOut() {
        CalendarSignedIn.logOut();
    }

    /**
     * Stores an event and returns its id. With no invitees, the user's own vid is its only
     * participant. Otherwise the given vids are the participants as passed, so seed(t, c, han, li)
     * gives {han, li} and not the creator.
     */
    private static long seed(String topic, long creator, long... invitees) {
        // today at noon, for half an hour
        java.util.Calendar noon = java.util.Calendar.getInstance();
        // Only the hour and minute are set, so the seconds and milliseconds of now remain. At
        // 09:41:07 the start is today 12:00:07, and the end 1800 seconds later is 12:30:07.
        noon.set(java.util.Calendar.HOUR_OF_DAY, 12);
        noon.set(java.util.Calendar.MINUTE, 0);
        // Epoch milliseconds are divided to seconds and narrowed to int, which is the unit that
        // startTime and endTime hold.
        int now = (int) (noon.getTimeInMillis() / 1000);
        CalendarProtocol.CalendarInfo info = new CalendarProtocol.CalendarInfo();
        info.topic = topic;
        info.remark = "Bring the figures";
        info.creator = creator;
        info.participant = invitees.length > 0 ? invitees : new long[] {AccountManager.getVid()};
        info.startTime = now;
        info.endTime = now + 1800;
        long id = ShadowCalendarService.store().addCalendar(info);
        // The sync's callback ignores its result. The idle that follows lets the sync finish, so
        // getCalendarById can find the new id.
        CalendarInfoCache.getInstance().syncAllCalendars((errCode, arg1, arg2, data) -> { });
        shadowOf(Looper.getMainLooper()).idle();
        return id;
    }

    /**
     * Builds the detail for an event already seeded. fromType is an ordinal of
     * CalendarDetailActivity.FromType.
     */
    private static CalendarDetailActivity open(long id, int fromType) {
        // a shared event comes with its share message's card
        WWCalendarInfo info = fromType == CalendarDetailActivity.FromType.FROM_SHARE_MESSAGE.ordinal()
                ? CalendarUtil.fromProtocol(ShadowCalendarService.store().calendar(id)) : CalendarInfoCache.getInstance().getCalendarById(id);
        // The lifecycle is driven through create, start, postCreate and visible, with no resume
        // call, and then the looper is idled.
        Intent intent = CalendarDetailActivity.createIntent(RuntimeEnvironment.getApplication(), id, info, fromType);
        CalendarDetailActivity activity = Robolectric.buildActivity(CalendarDetailActivity.class, intent)
                .create().start().postCreate(null).visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void theCreatorSeesAndDeletesTheEvent() {
        long id = seed("Budget review", AccountManager.getVid());
        CalendarDetailActivity activity = open(id, CalendarDetailActivity.FromType.FROM_MAIN.ordinal());
        assertEquals("Budget review", activity.mSubjectTv.getText().toString());
        assertEquals("Bring the figures", activity.mRemarkContentTv.getText().toString());
        // the start and end times of the day read apart: 12:00, a dash, 12:30
        assertTrue(MeTab.seen(activity.findViewById(R.id.interval_start_second_separator)));

        // The user is the creator here, and one press deletes at once. The event leaves the store
        // and the cache, and the screen finishes.
        MeTab.press(activity.mDeleteButton);
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(ShadowCalendarService.store().calendar(id));
        assertNull(CalendarInfoCache.getInstance().getCalendarById(id));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aColleagueDeclinesAnEventSharedWithThem() {
        // the event of another colleague, who shared it with the user: it may be joined or declined
        long id = seed("Offsite", AccountManager.getVid() + 1000, AccountManager.getVid() + 1000);
        CalendarDetailActivity activity = open(id, CalendarDetailActivity.FromType.FROM_SHARE_MESSAGE.ordinal());
        assertEquals("Offsite", activity.mSubjectTv.getText().toString());

        MeTab.press(activity.mRejectButton);
        shadowOf(Looper.getMainLooper()).idle();

        // Declining records the user's vid first in the stored event's rejecter array, and the
        // decline button is then disabled.
        assertEquals(AccountManager.getVid(), ShadowCalendarService.store().calendar(id).rejecter[0]);
        assertTrue(!activity.mRejectButton.isEnabled());
    }

    @Test
    public void theEventsMembersAreListedByName() {
        // Han and Li are the only participants, and the creator is not among them, so the member
        // list must hold exactly two rows.
        long sales = NativeCore.get().addDepartment("Sales", 0);
        long han = NativeCore.get().addUser("Han Meimei", "13800000001", sales);
        long li = NativeCore.get().addUser("Li Lei", "13800000002", sales);
        long id = seed("Budget review", AccountManager.getVid(), han, li);
        CalendarDetailActivity activity = open(id, CalendarDetailActivity.FromType.FROM_MAIN.ordinal());

        MeTab.press(activity.mMemberBox);
        // Pressing the member box starts the member screen. Its intent is read from the detail's
        // shadow and built into that screen.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        CalendarDetailMemberActivity members = Robolectric.buildActivity(CalendarDetailMemberActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        String shown = texts(members.mRecyclerView);
        assertTrue(shown, shown.contains("Han Meimei") && shown.contains("Li Lei"));
        assertEquals(2, members.mRecyclerView.getAdapter().getItemCount());
    }

    /** The calendar, one of the enterprise's built-in apps, opened from its row on the workbench tab. */
    private static CalendarIndexActivity calendarFromTheWorkbench() {
        // Opens the calendar's entry on the workbench by its label string. The intent returned is
        // built into the index screen.
        Intent calendar = Workbench.open(R.string.calendar_schedule_assistant);
        CalendarIndexActivity index = Robolectric.buildActivity(CalendarIndexActivity.class, calendar).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return index;
    }

    /** Taps the day's cell in the month shown. */
    private static boolean pickDay(View view, java.util.Calendar day) {
        // Searches the view tree depth first for a CalendarPage that has a cell for the day. It
        // taps that cell's position and stops with true at the first hit.
        if (view instanceof com.tencent.wework.calendar.view.calendar.pager.CalendarPage) {
            com.tencent.wework.calendar.view.calendar.pager.CalendarPage page = (com.tencent.wework.calendar.view.calendar.pager.CalendarPage) view;
            View cell = page.findCellByDate(day);
            if (cell != null) {
                MeTab.tap(page, page.getPositionForView(cell));
                return true;
            }
        }
        // The loop only runs for ViewGroups. A leaf that is not a page with the day returns false,
        // so the search moves on to the next sibling.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (pickDay(((ViewGroup) view).getChildAt(i), day)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void anEventMadeWithTwoColleaguesAsksItsCreatorBeforeItIsDeleted() {
        InCorp.logIn();
        long office = NativeCore.get().rootDepartment();
        NativeCore.get().addUser("Han Meimei", "13800000011", office);
        NativeCore.get().addUser("Wang Fang", "13800000012", office);
        CalendarIndexActivity index = calendarFromTheWorkbench();
        // The add button starts the edit screen. Its subject is typed, and the member picker is
        // opened from the text labelled as adding members.
        MeTab.press(index.mAddCalendarTv);
        shadowOf(Looper.getMainLooper()).idle();
        CalendarEditActivity edit = Robolectric.buildActivity(CalendarEditActivity.class,
                shadowOf(index).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        edit.mSubjectInput.setText("Budget review");
        Workbench.click(edit.mJoinMemberPickView, edit.getString(R.string.calendar_member_add));
        Intent picker = shadowOf(edit).getNextStartedActivity();
        // the organisation, then the two colleagues in it
        CommonSelectActivity picked = GroupCreateTest.pick(picker, -200002L, "Han Meimei", "Wang Fang");
        // The picker's result code and intent are handed back to the edit screen, as the system
        // would deliver them. Button 8 then saves the event.
        shadowOf(edit).receiveResult(picker, shadowOf(picked).getResultCode(), shadowOf(picked).getResultIntent());
        MeTab.press(edit.mTopBarView.getButton(8));
        shadowOf(Looper.getMainLooper()).idle();
        // The store holds only this event, because this test seeded none, so the first calendar is
        // the one just saved.
        long id = ShadowCalendarService.store().calendars().get(0).calendarId;
        assertEquals(AccountManager.getVid(), ShadowCalendarService.store().calendar(id).creator);

        // startTime is in seconds. Multiplying by 1000L widens the product to long, so
        // milliseconds past the int range do not overflow.
        long start = ShadowCalendarService.store().calendar(id).startTime * 1000L;
        if (!android.text.format.DateUtils.isToday(start)) {
            // made in the last half hour of the day, the event starts tomorrow: its day is picked
            java.util.Calendar day = java.util.Calendar.getInstance();
            day.setTimeInMillis(start);
            assertTrue(pickDay(index.getWindow().getDecorView(), day));
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Clicks the row whose text is the subject on the index screen. The detail is then built
        // from the intent that the index started.
        assertTrue(Workbench.click(index.getWindow().getDecorView(), "Budget review"));
        CalendarDetailActivity detail = Robolectric.buildActivity(CalendarDetailActivity.class,
                shadowOf(index).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // the reminder a new event has, at its start, as its edit screen offered it
        assertEquals(detail.getString(R.string.calendar_remind_happen_time), detail.mReminderContentTv.getText().toString());
        MeTab.press(detail.mDeleteButton);
        shadowOf(Looper.getMainLooper()).idle();
        // the creator is asked first; the event stays until the answer
        assertNotNull(ShadowCalendarService.store().calendar(id));
        // The latest dialog's window is read for the confirm text. Its OK is clicked by label, and
        // only then does the event leave the store.
        View asked = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(texts(asked).contains(detail.getString(R.string.calendar_delete_certain_tips)));
        assertTrue(Workbench.click(asked, detail.getString(R.string.common_ok)));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowCalendarService.store().calendar(id));
        assertTrue(detail.isFinishing());
    }

    /** The event shared to a new chat with a colleague arrives there once; shared again from the recent chats, again. */
    @Test
    public void anEventSharedToAColleaguesChatArrivesThere() throws Exception {
        // Han is the only other user added, so every chat that this test makes or picks is the one
        // chat with her.
        InCorp.logIn();
        NativeCore.get().addUser("Han Meimei", "13800000021", NativeCore.get().rootDepartment());
        seed("Budget review", AccountManager.getVid());
        CalendarIndexActivity index = calendarFromTheWorkbench();
        assertTrue(Workbench.click(index.getWindow().getDecorView(), "Budget review"));
        CalendarDetailActivity detail = Robolectric.buildActivity(CalendarDetailActivity.class, MeTab.next()).setup().get();

        // The first share, to a new chat, must make exactly one conversation. Its last message
        // must have content type 62 with a calendar card whose topic is the event's.
        shareThroughNewChat(detail, "");
        Conversation[] chats = ConversationService.getService().GetConversationList();
        assertEquals(1, chats.length);
        WwMessage.Message card = chats[0].getLastMessage();
        assertEquals(62, card.contentType);
        assertEquals("Budget review", WwRichmessage.CalendarCardMsg.parseFrom(card.content).calendar.topic);

        // The second share picks the existing chat by its id from the picker. The count stays at
        // one, and the last message is a new card with a different id.
        CommonSelectActivityTest.tap(sharePicker(detail), chats[0].getInfo().id);
        send("");
        assertEquals(1, ConversationService.getService().GetConversationList().length);
        assertEquals(62, chats[0].getLastMessage().contentType);
        assertTrue(chats[0].getLastMessage().id != card.id);
        // a new chat with her again: the one chat with her takes the card
        long second = chats[0].getLastMessage().id;
        // A third share, again through a new chat with Han, still leaves one conversation, and the
        // card lands in it as a message newer than the second.
        shareThroughNewChat(detail, "");
        assertEquals(1, ConversationService.getService().GetConversationList().length);
        assertTrue(chats[0].getLastMessage().id != second);
    }

    /** A note typed in the confirm dialog follows the shared event into the chat, once: shared to the chat, and to a new chat with her. */
    @Test
    public void aNoteTypedWithASharedEventArrivesOnceAfterIt() {
        InCorp.logIn();
        Conversation chat = chatWith(NativeCore.get().addUser("Han Meimei", "13800000021", NativeCore.get().rootDepartment()));
        seed("Budget review", AccountManager.getVid());
        assertTrue(Workbench.click(calendarFromTheWorkbench().getWindow().getDecorView(), "Budget review"));
        CalendarDetailActivity detail = Robolectric.buildActivity(CalendarDetailActivity.class, MeTab.next()).setup().get();

        // Two shares go to the same chat. The first goes directly with the note "Please come", and
        // the second through a new chat with the note "Bring the figures".
        CommonSelectActivityTest.tap(sharePicker(detail), chat.getInfo().id);
        send("Please come");
        shareThroughNewChat(detail, "Bring the figures");
        // each card (no words) comes first, then its note
        assertEquals(java.util.Arrays.asList("", "Please come", "", "Bring the figures"), NativeCore.get().delivered(chat));
    }

    /** A colleague's invitation arrives in the chat with her as a row that opens the event, which the user may share or leave. */
    @Test
    public void anInvitationArrivingInAChatOpensTheEvent() throws Exception {
        InCorp.logIn();
        long han = NativeCore.get().addUser("Han Meimei", "13800000021", NativeCore.get().rootDepartment());
        long id = seed("Offsite", han, han, AccountManager.getVid());
        Conversation chat = chatWith(han);
        // Builds a colleague's invitation and delivers it into the chat with her as a message of
        // type 61. The title and subject are the platform charset's bytes of these strings.
        WwRichmessage.CalendarNotifyMsg invitation = new WwRichmessage.CalendarNotifyMsg();
        invitation.calendar = ShadowCalendarService.store().calendar(id);
        invitation.type = 1;
        invitation.opvid = han;
        invitation.title = "Han Meimei invited you".getBytes();
        invitation.subject = "Offsite".getBytes();
        NativeCore.get().receiveMessage(chat, han, 61, com.google.protobuf.nano.MessageNano.toByteArray(invitation));

        // The chat is opened from the messages tab, and its last row must show the invitation's
        // title. Clicking that row's content starts the detail.
        View row = lastRowOf(chat);
        assertTrue(texts(row).contains("Han Meimei invited you"));
        CalendarDetailActivity detail = Robolectric.buildActivity(CalendarDetailActivity.class,
                MeTab.click(row.findViewById(R.id.message_list_content_view))).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Offsite", detail.mSubjectTv.getText().toString());
        assertTrue(MeTab.seen(detail.mShareButton));
    }

    /** An invitee deletes a colleague's event from their calendar: it leaves theirs, and she keeps it. */
    @Test
    public void anInviteeDeletingAColleaguesEventLeavesIt() {
        InCorp.logIn();
        long han = NativeCore.get().addUser("Han Meimei", "13800000021", NativeCore.get().rootDepartment());
        // The participants are Han and the user, with Han as the creator. After the user deletes,
        // the stored event keeps only Han, and the user's cache no longer holds it.
        long id = seed("Offsite", han, han, AccountManager.getVid());
        CalendarIndexActivity index = calendarFromTheWorkbench();
        assertTrue(Workbench.click(index.getWindow().getDecorView(), "Offsite"));
        CalendarDetailActivity detail = Robolectric.buildActivity(CalendarDetailActivity.class, MeTab.next()).setup().get();
        MeTab.press(detail.mDeleteButton);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(detail.isFinishing());
        assertEquals(han, ShadowCalendarService.store().calendar(id).participant[0]);
        assertEquals(1, ShadowCalendarService.store().calendar(id).participant.length);
        assertNull(CalendarInfoCache.getInstance().getCalendarById(id));
    }

    /** The creator edits the event from its detail's Edit: a colleague tapped off its members is no longer invited. */
    @Test
    public void anInviteeTakenOffInTheEditFromTheDetailIsNoLongerInvited() {
        InCorp.logIn();
        long han = NativeCore.get().addUser("Han Meimei", "13800000021", NativeCore.get().rootDepartment());
        long id = seed("Budget review", AccountManager.getVid(), AccountManager.getVid(), han);
        CalendarIndexActivity index = calendarFromTheWorkbench();
        assertTrue(Workbench.click(index.getWindow().getDecorView(), "Budget review"));
        CalendarDetailActivity detail = Robolectric.buildActivity(CalendarDetailActivity.class, MeTab.next()).setup().get();
        // Button 8 of the detail's top bar starts the edit screen. Clicking Han's name in the
        // member view takes her off, and saving returns a result that is fed back to the detail.
        MeTab.press(detail.mTopBarView.getButton(8));
        Intent editing = shadowOf(detail).getNextStartedActivity();
        CalendarEditActivity edit = Robolectric.buildActivity(CalendarEditActivity.class, editing).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Workbench.click(edit.mJoinMemberPickView, "Han Meimei"));
        MeTab.press(edit.mTopBarView.getButton(8));
        shadowOf(detail).receiveResult(editing, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        // The seed set the participants to {user, Han}. With Han taken off, one remains, the user,
        // and the member box no longer names her.
        assertEquals(1, ShadowCalendarService.store().calendar(id).participant.length);
        assertEquals(AccountManager.getVid(), ShadowCalendarService.store().calendar(id).participant[0]);
        assertTrue(!texts(detail.mMemberBox).contains("Han Meimei"));
    }

    /** A colleague's event that invites the user is told in the schedule assistant's row on the messages tab; its notice opens the event, and the assistant's settings its app's menu. */
    @Test
    public void anInvitationInTheScheduleAssistantOpensTheEvent() {
        // No invitation message is made here. Seeding an event where Han invites the user is
        // enough for the assistant's chat to show one.
        InCorp.logIn();
        long han = NativeCore.get().addUser("Han Meimei", "13800000021", NativeCore.get().rootDepartment());
        seed("Offsite", han, han, AccountManager.getVid());
        com.tencent.wework.msg.controller.MessageListActivity chat = com.tencent.wework.msg.controller.ConversationListFragmentTest.openChat(
                com.tencent.wework.msg.controller.ConversationListFragmentTest.launch(), ShadowCalendarService.SCHEDULE_ASSISTANT);
        View row = com.tencent.wework.msg.controller.MessageListActivityTest.lastRow(chat.findViewById(R.id.message_list_view));
        assertTrue(texts(row).contains("Han Meimei invited you"));
        // its card says it once: a heading, the event's subject, who invited
        assertEquals(texts(row).indexOf("Han Meimei invited you"), texts(row).lastIndexOf("Han Meimei invited you"));
        CalendarDetailActivity detail = Robolectric.buildActivity(CalendarDetailActivity.class,
                MeTab.click(row.findViewById(R.id.message_list_content_view))).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Offsite", detail.mSubjectTv.getText().toString());
        // the assistant's chat settings are its app's menu, whose Open app opens the calendar
        com.tencent.wework.common.controller.CommonAppConvMenuActivity menu = Robolectric.buildActivity(
                com.tencent.wework.common.controller.CommonAppConvMenuActivity.class,
                MeTab.click(chat.findViewById(R.id.message_list_setting_button))).setup().get();
        assertTrue(texts(menu.getWindow().getDecorView()).contains(menu.getString(R.string.calendar_schedule_assistant)));
        assertEquals(CalendarIndexActivity.class.getName(),
                MeTab.click(menu.findViewById(R.id.common_enter_app)).getComponent().getClassName());
    }

    /** An event a colleague shared to the chat with her opens from its card; joined, the user is one of its members. */
    @Test
    public void anEventSharedToTheUsersChatIsJoinedFromItsCard() throws Exception {
        InCorp.logIn();
        long han = NativeCore.get().addUser("Han Meimei", "13800000021", NativeCore.get().rootDepartment());
        long id = seed("Offsite", han, han);
        Conversation chat = chatWith(han);
        // A card with this event and Han as sender is delivered into the chat with her as type 62,
        // the type that the share test reads back from a sent card.
        WwRichmessage.CalendarCardMsg card = new WwRichmessage.CalendarCardMsg();
        card.calendar = ShadowCalendarService.store().calendar(id);
        card.fromvid = han;
        NativeCore.get().receiveMessage(chat, han, 62, com.google.protobuf.nano.MessageNano.toByteArray(card));

        View row = lastRowOf(chat);
        CalendarDetailActivity detail = Robolectric.buildActivity(CalendarDetailActivity.class,
                MeTab.click(row.findViewById(R.id.message_list_content_view))).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        MeTab.press(detail.mJoinButton);

        // Joining adds the user's vid to the stored participants, and the detail then shows the
        // delete button.
        assertTrue(java.util.Arrays.stream(ShadowCalendarService.store().calendar(id).participant).anyMatch(vid -> vid == AccountManager.getVid()));
        assertTrue(MeTab.seen(detail.mDeleteButton));
    }

    /** The user's chat with the colleague, made as the app makes one. */
    private static Conversation chatWith(long vid) {
        // A one-element array lets the nested callback set the chat, since a lambda cannot assign
        // a local. The idle runs both callbacks, and if they never run, null is returned.
        final Conversation[] chat = new Conversation[1];
        unnamed.UserManager.getUsersByIdWithScene(new long[] {vid}, 4, 0L, (code, users) ->
                ConversationService.getService().CreateConversation(users, (error, conversation, message) -> chat[0] = conversation));
        shadowOf(Looper.getMainLooper()).idle();
        return chat[0];
    }

    /** The chat opened from the messages tab: its last row. */
    private static View lastRowOf(Conversation chat) {
        // Each call launches a new main screen and opens the chat by its id, so the row comes from
        // a fresh list.
        com.tencent.wework.msg.controller.MessageListActivity opened = com.tencent.wework.msg.controller.ConversationListFragmentTest.openChat(
                com.tencent.wework.msg.controller.ConversationListFragmentTest.launch(), chat.getInfo().id);
        return com.tencent.wework.msg.controller.MessageListActivityTest.lastRow(opened.findViewById(R.id.message_list_view));
    }

    /**
     * Opens the share picker and taps its new-chat entry. In the picker that starts, it picks the
     * organisation and Han, presses OK and confirms with the note. Only then is the picker's
     * result handed back to the share screen.
     */
    private static void shareThroughNewChat(CalendarDetailActivity detail, String note) {
        CommonSelectActivity share = sharePicker(detail);
        CommonSelectActivityTest.tap(share, -200000L);
        Intent newChat = MeTab.next();
        // the organisation, then the colleague; the OK asks before sending
        CommonSelectActivity picker = Robolectric.buildActivity(CommonSelectActivity.class, newChat).setup().get();
        CommonSelectActivityTest.tap(picker, -200002L);
        CommonSelectActivityTest.tap(picker, "Han Meimei");
        MeTab.press(picker.findViewById(R.id.select_btn_ok));
        send(note);
        shadowOf(share).receiveResult(newChat, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The detail's share button starts the picker. It is built and idled so its list is filled
     * before anything is tapped.
     */
    private static CommonSelectActivity sharePicker(CalendarDetailActivity detail) {
        CommonSelectActivity share = Robolectric.buildActivity(CommonSelectActivity.class, MeTab.click(detail.mShareButton)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return share;
    }

    /** Types the note in the dialog that asks before a forward is sent, and confirms it. */
    private static void send(String note) {
        // The confirm is built as an activity from the next started intent. An empty note leaves
        // its input empty before OK is pressed.
        ForwardDialogUtil confirm = Robolectric.buildActivity(ForwardDialogUtil.class, MeTab.next()).setup().get();
        ((android.widget.EditText) confirm.findViewById(R.id.forward_dialog_input_edit_text_view)).setText(note);
        MeTab.press(confirm.findViewById(R.id.new_custom_dialog_ok));
    }

    /**
     * Unlike the first file's helper, this one collects every TextView, hidden or not. A TextView
     * returns its own text at once, and any other non-group view adds nothing.
     */
    private static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "\n";
        }
        StringBuilder text = new StringBuilder();
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            text.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return text.toString();
    }
}
