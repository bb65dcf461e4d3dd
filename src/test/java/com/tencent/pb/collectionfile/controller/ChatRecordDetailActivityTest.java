/*
 * Builds a forwarded chat record of two messages and asks ChatRecordDetailActivity.launch to start
 * its screen from a plain activity. The screen is then built from the intent that launch produced,
 * and its list must hold one row per forwarded message. The forwarded helper is shared with the
 * favourite detail test.
 */
package com.tencent.pb.collectionfile.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.tencent.pb.collectionfile.myfile.controller.CommonFileListActivityTest;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.foundation.standin.SignedIn;
import com.zhengwu.wuhan.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.MessageItem2;

/** A forwarded chat record opens as the list of the messages it holds. */
@RunWith(RobolectricTestRunner.class)
public class ChatRecordDetailActivityTest {

    /**
     * An application context and a signed-in session are needed before any screen is built.
     */
    @Before
    public void logIn() {
        Application.setApplicationContext(RuntimeEnvironment.getApplication());
        SignedIn.logIn();
    }

    /**
     * Builds one forwarded message with a sender, its text and a send time in seconds; content
     * type is 0 for every message made here.
     */
    static WwRichmessage.ForwardMessage forwarded(String sender, String name, int time) {
        WwRichmessage.ForwardMessage message = new WwRichmessage.ForwardMessage();
        message.senderName = sender;
        message.name = name;
        message.time = time;
        message.contenttype = 0;
        return message;
    }

    @Test
    public void recordListsEachForwardedMessage() {
        WwRichmessage.ForwardMessages record = new WwRichmessage.ForwardMessages();
        record.messages = new WwRichmessage.ForwardMessage[] {
                forwarded("Alice", "See you at nine", 1700000000),
                forwarded("Bob", "Agreed", 1700000060) };
        MessageItem2 item = new MessageItem2();
        item.setContentType(4);
        item.setForwardMessages(record);
        Activity conversation = Robolectric.buildActivity(Activity.class).setup().get();
        ChatRecordDetailActivity.launch(conversation, item);
        // The intent launch started is captured and replayed, so the test covers what launch puts
        // into it.
        Intent intent = shadowOf(conversation).getNextStartedActivity();

        ChatRecordDetailActivity activity = Robolectric.buildActivity(ChatRecordDetailActivity.class, intent).setup().get();
        // Lets posted loading work fill the list before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = activity.findViewById(R.id.myfile_list);
        // Two forwarded messages give two rows.
        assertEquals(2, CommonFileListActivityTest.rows(list).getCount());
        String shown = MyFavoriteActivityTest.texts(list);
        assertTrue(shown, shown.contains("Agreed"));
    }
}
