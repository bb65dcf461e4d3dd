/*
 * Drives the chat screen under Robolectric through three card flows: sending colleagues' personal
 * cards from the add button's picker, opening a card that another member sent, and showing a
 * picture-and-text card that has no items. Each test builds its chat through NativeCore and the
 * service callbacks, opens it from the conversation list, and then drives pickers, dialogs and
 * rows by hand. Activity results are handed back with shadowOf(...).receiveResult. The two
 * received-card tests build their group through GroupSettingActivityTest and reset it in finally,
 * so its state does not carry into the next test.
 */
package com.tencent.wework.msg.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.wework.contact.controller.CommonSelectActivityTest;
import com.tencent.wework.contact.controller.ContactDetailActivity;
import com.tencent.wework.contact.controller.PersonalCardSelectActivity;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.ConversationService;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.standin.NativeCore;
import com.tencent.wework.msg.views.MessageListOutgoingPersonalCardItemView;
import com.tencent.wework.msg.views.MessageListPicTxtCardBaseItemView;
import com.tencent.wework.setting.InCorp;
import com.tencent.wework.setting.MeTab;
import com.zhengwu.wuhan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The chat's add button: the card entry sends colleagues' cards into the chat. */
@RunWith(RobolectricTestRunner.class)
public class ChatAttachmentCardTest {
    @Test
    public void cardsOfTwoColleaguesAreSentIntoTheChat() {
        // logged in to an enterprise, in a group chat with two colleagues there, Bob and Carol
        InCorp.logIn();
        NativeCore core = NativeCore.get();
        long office = core.rootDepartment();
        // Lambdas cannot assign a local variable, so the callback writes into a one-slot array.
        // The array is read only after the idle call below, so the callback has to have run by
        // then, or users[0] is still null.
        final User[][] users = { null };
        Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetDepartmentService()
                .GetUserByIdWithScene(new long[] { core.addUser("Bob", "13900000002", office), core.addUser("Carol", "13900000003", office) },
                        0, 0L, "", (errorCode, found) -> users[0] = found);
        MessageListActivityTest.idle();
        final Conversation[] created = { null };
        // Same holder pattern as above: created[0] stays null until the callback fires, and
        // team.getInfo() below would then throw a NullPointerException.
        ConversationService.getService().CreateConversation("Team", users[0], null, (errorCode, conversation, errorMsg) -> created[0] = conversation);
        MessageListActivityTest.idle();
        Conversation team = created[0];
        MessageListActivity activity = ConversationListFragmentTest.openChat(ConversationListFragmentTest.launch(), team.getInfo().id);
        String[] names = { "Bob", "Carol" };
        // One pass per name: pass 0 sends Bob's card and pass 1 sends Carol's, so the card rows
        // end up in that order.
        for (int i = 0; i < 2; i++) {
            // pickMore is asked for entry 10. The next assertion checks that the intent it returns
            // targets the card picker, and the picker is built from that same intent.
            Intent pick = MessageListActivityTest.pickMore(activity, 10);
            assertEquals(PersonalCardSelectActivity.class.getName(), pick.getComponent().getClassName());
            Activity picker = Robolectric.buildActivity(PersonalCardSelectActivity.class, pick).setup().get();
            MessageListActivityTest.idle();
            // the picker is titled by the entry that opened it
            assertTrue(MeTab.texts(picker.findViewById(R.id.top_bar_view)).contains(picker.getString(R.string.message_att_personal_card_item)));
            // Two taps, first by the value -200002 and then by the colleague's name. The dialog
            // read below is looked for only after both taps.
            CommonSelectActivityTest.tap(picker, -200002L);
            CommonSelectActivityTest.tap(picker, names[i]);
            // the card scene's dialog confirms the card before it goes to the chat
            View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            // The dialog's texts are also passed as the assertion message, so a failure prints
            // what the dialog did show.
            assertTrue(MeTab.texts(dialog), MeTab.texts(dialog).contains(picker.getString(R.string.friends_card_prefix) + names[i]));
            // Every touchable Button whose label equals the send-confirm string is pressed. After
            // that the picker must be finishing.
            for (View button : dialog.getTouchables()) {
                if (button instanceof Button && picker.getString(R.string.collection_send_confirm).equals(((Button) button).getText().toString())) {
                    MeTab.press(button);
                }
            }
            assertTrue(picker.isFinishing());
            // The picker's result code and data go back to the chat by hand, under the same
            // request intent, because the two built activities are not linked. Without this no
            // card reaches the chat.
            shadowOf(activity).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
            MessageListActivityTest.idle();
        }
        ListView list = activity.findViewById(R.id.message_list_view);
        // Three rows in all. The loop reads rows 1 and 2 as the cards, so row i+1 holds names[i]:
        // Bob at 1 and Carol at 2.
        assertEquals(3, list.getAdapter().getCount());
        for (int i = 0; i < 2; i++) {
            View row = MessageListActivityTest.row(list, i + 1);
            assertTrue(row instanceof MessageListOutgoingPersonalCardItemView);
            assertEquals(names[i], ((TextView) row.findViewById(R.id.person_sub_title1)).getText().toString());
            // Each card's title is the friends_card_title_mame string formatted with InCorp.CORP,
            // the corp the test logged in to.
            assertEquals(activity.getString(R.string.friends_card_title_mame, InCorp.CORP), ((TextView) row.findViewById(R.id.person_title)).getText().toString());
        }
        // opening a card shows that colleague
        MessageListActivityTest.touch(MessageListActivityTest.row(list, 2).findViewById(R.id.person_sub_title1), SystemClock.uptimeMillis());
        MessageListActivityTest.idle();
        Intent detail = ConversationListFragmentTest.nextScreen();
        assertEquals(ContactDetailActivity.class.getName(), detail.getComponent().getClassName());
        Activity shown = Robolectric.buildActivity(ContactDetailActivity.class, detail).setup().get();
        MessageListActivityTest.idle();
        assertTrue(MeTab.texts(shown.getWindow().getDecorView()).contains(names[1] + "\n"));
    }

    /** A card that a colleague sent into the chat shows its person, and opens the person's detail. */
    @Test
    public void aCardReceivedInTheChatOpensItsPerson() {
        Conversation team = GroupSettingActivityTest.createGroup("Team");
        try {
            // The card carries Carol's name as bytes, member 2's remote id as vid, and "Sales" as
            // corpName. Member 1 then sends it as a type-41 message holding the card's protobuf
            // bytes.
            com.tencent.wework.foundation.model.pb.WwRichmessage.PersonalCard card = new com.tencent.wework.foundation.model.pb.WwRichmessage.PersonalCard();
            card.name = "Carol".getBytes();
            card.vid = team.getmMembers()[2].getUser().getRemoteId();
            card.corpName = "Sales".getBytes();
            NativeCore.get().receiveMessage(team, team.getmMembers()[1].getUser().getRemoteId(), 41,
                    com.google.protobuf.nano.MessageNano.toByteArray(card));
            MessageListActivity chat = ConversationListFragmentTest.openChat(ConversationListFragmentTest.launch(), team.getInfo().id);
            View row = MessageListActivityTest.lastRow((ListView) chat.findViewById(R.id.message_list_view));
            assertEquals("Carol", ((TextView) row.findViewById(R.id.person_sub_title1)).getText().toString());
            MessageListActivityTest.touch(row.findViewById(R.id.person_sub_title1), SystemClock.uptimeMillis());
            MessageListActivityTest.idle();
            Intent detail = ConversationListFragmentTest.nextScreen();
            // The user in the detail intent is matched on remote id against card.vid, so the tap
            // must resolve to the person the card names, not to its sender.
            assertEquals(card.vid, ((User) detail.getParcelableExtra(ContactDetailActivity.EXTRA_KEY_USER)).getRemoteId());
        } finally {
            // reset runs even when an assertion fails, so the group does not leak into later
            // tests.
            GroupSettingActivityTest.reset();
        }
    }

    /** A picture and text card that came with no items shows as a card row, and the chat stays open. */
    @Test
    public void aPictureCardWithNoItemsShowsInTheChat() {
        Conversation team = GroupSettingActivityTest.createGroup("Team");
        try {
            NativeCore.get().receiveMessage(team, team.getmMembers()[1].getUser().getRemoteId(), 31,
                    com.google.protobuf.nano.MessageNano.toByteArray(new com.tencent.wework.foundation.model.pb.WwRichmessage.Card()));
            MessageListActivity chat = ConversationListFragmentTest.openChat(ConversationListFragmentTest.launch(), team.getInfo().id);
            assertTrue(MessageListActivityTest.lastRow((ListView) chat.findViewById(R.id.message_list_view)) instanceof MessageListPicTxtCardBaseItemView);
        } finally {
            GroupSettingActivityTest.reset();
        }
    }
}
