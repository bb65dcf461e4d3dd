package com.tencent.wework.msg.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.foundation.standin.NativeCore;
import com.tencent.wework.setting.MeTab;
import com.zhengwu.wuhan.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A member asks to add colleagues to a group that needs the owner's confirmation; the owner lets them in. */
@RunWith(RobolectricTestRunner.class)
public class AddMemberConfirmActivityTest {

    @After
    public void tearDown() {
        GroupSettingActivityTest.reset();
    }

    /** The first text in the view that holds a link, clicked as the user taps it (the span's own call: the text's movement method makes it on the lift). */
    private static boolean clickLink(View view) {
        if (view instanceof TextView && ((TextView) view).getText() instanceof Spanned && MeTab.seen(view)) {
            Spanned text = (Spanned) ((TextView) view).getText();
            ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
            if (links.length > 0) {
                links[0].onClick(view);
                return true;
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (clickLink(((ViewGroup) view).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void theOwnerConfirmsTheMembersAMemberAsksToAdd() {
        Conversation team = GroupSettingActivityTest.createGroup("Team");
        // the app's message cache of an earlier test's chat of the same id is gone, as in a new process
        unnamed.MessageManager.getInstance().clearMessages(team.getInfo().id);
        NativeCore core = NativeCore.get();
        long bob = team.getmMembers()[1].getUser().getRemoteId();
        long dave = core.addUser("Dave", "13900000004", core.addDepartment("Support", 0));
        WwRichmessage.RoomCreaterConfirmMsg request = new WwRichmessage.RoomCreaterConfirmMsg();
        request.fromvid = bob;
        request.newmembers = new long[] { dave };
        core.receiveMessage(team, bob, 1029, MessageNano.toByteArray(request));

        MessageListActivity chat = Robolectric.buildActivity(MessageListActivity.class,
                MessageListActivity.createIntent(team.getInfo().id, 0, false, false)).setup().get();
        GroupSettingActivityTest.idle();
        ListView list = chat.findViewById(R.id.message_list_view);
        assertTrue(clickLink(MessageListActivityTest.lastRow(list)));
        // the text view tells a single tap from a double one before it follows the link
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AddMemberConfirmActivity.class.getName(), detail.getComponent().getClassName());

        AddMemberConfirmActivity activity = Robolectric.buildActivity(AddMemberConfirmActivity.class, detail).setup().get();
        GroupSettingActivityTest.idle();
        RecyclerView grid = activity.findViewById(R.id.common_recycle_view);
        // the header, a spacer that centres the one cell, Dave's cell and the footer
        assertEquals(4, grid.getAdapter().getItemCount());
        TextView confirm = activity.findViewById(R.id.add_member_confirm_button);
        MeTab.press(confirm);

        assertEquals(4, team.getmMembers().length);
        assertEquals(dave, team.getmMembers()[3].getUser().getRemoteId());
        assertFalse(confirm.isEnabled());
    }
}
