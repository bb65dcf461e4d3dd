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

import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.ConversationService;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.standin.NativeCore;
import com.tencent.wework.foundation.standin.SignedIn;
import com.zhengwu.wuhan.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import unnamed.ConversationEngine;

/** The chat: the conversation list, one conversation, and what is sent in it. */
@RunWith(RobolectricTestRunner.class)
public class MessageListActivityTest {
    private Conversation mChat;

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Before
    public void setUp() {
        SignedIn.logIn();
        ConversationEngine.getInstance().clearCache();
        ConversationEngine.getInstance().init();
        NativeCore core = NativeCore.get();
        long sales = core.addDepartment("Sales", 0);
        long[] ids = { core.addUser("Bob", "13900000002", sales) };
        final User[][] users = { null };
        Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetDepartmentService()
                .GetUserByIdWithScene(ids, 0, 0L, "", (errorCode, found) -> users[0] = found);
        idle();
        ConversationService.getService().CreateConversation("Bob", users[0], null,
                (errorCode, conversation, errorMsg) -> mChat = conversation);
        idle();
    }

    static List<String> texts(View view) {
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

    MessageListActivity open() {
        Intent intent = MessageListActivity.createIntent(mChat.getInfo().id, 0, false, false);
        MessageListActivity activity = Robolectric.buildActivity(MessageListActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    @Test
    public void openAConversationFromTheList() {
        ConversationListActivity list = Robolectric.buildActivity(ConversationListActivity.class).setup().get();
        idle();
        ListView conversations = list.findViewById(R.id.conversation_list);
        assertTrue(texts(conversations).toString(), texts(conversations).contains("Bob"));
        int position = -1;
        for (int i = 0; i < conversations.getAdapter().getCount(); i++) {
            Object item = conversations.getAdapter().getItem(i);
            if (item instanceof com.tencent.wework.msg.model.ConversationItem
                    && ((com.tencent.wework.msg.model.ConversationItem) item).getId() == mChat.getInfo().id) {
                position = i;
            }
        }
        conversations.performItemClick(null, position, 0);
        Intent started = shadowOf(list).getNextStartedActivity();
        if (started == null) {
            started = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertEquals(MessageListActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(mChat.getInfo().id, started.getLongExtra("extra_key_conversation_id", 0));
    }

    @Test
    public void sendATextAndSeeItInTheList() {
        MessageListActivity activity = open();
        EditText input = activity.findViewById(R.id.message_edit_text);
        input.setText("Lunch at noon?");
        View send = activity.findViewById(R.id.message_edit_bar_send_button);
        assertEquals(View.VISIBLE, send.getVisibility());
        send.performClick();
        idle();
        assertEquals("", input.getText().toString());
        ListView list = activity.findViewById(R.id.message_list_view);
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertTrue(row instanceof com.tencent.wework.msg.views.MessageListOutgoingTextItemView);
        assertTrue(texts(row).toString(), texts(row).contains("Lunch at noon?"));
    }

    @Test
    public void doubleTapATextOpensItBig() {
        MessageListActivity activity = open();
        EditText input = activity.findViewById(R.id.message_edit_text);
        input.setText("A long text to read at ease");
        activity.findViewById(R.id.message_edit_bar_send_button).performClick();
        idle();
        ListView list = activity.findViewById(R.id.message_list_view);
        com.tencent.wework.msg.views.MessageListTextBaseItemView row =
                (com.tencent.wework.msg.views.MessageListTextBaseItemView) list.getAdapter().getView(0, null, list);
        row.onDoubleTap(null);
        Intent big = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShowBigTextActivity.class.getName(), big.getComponent().getClassName());
        ShowBigTextActivity shown = Robolectric.buildActivity(ShowBigTextActivity.class, big).setup().get();
        assertEquals("A long text to read at ease", ((TextView) shown.findViewById(R.id.big_text_view)).getText().toString());
    }

    /** Opens the add panel of the edit bar and picks its entry at the given index. */
    static Intent pickMore(MessageListActivity activity, int index) {
        activity.findViewById(R.id.message_edit_bar_add_button).performClick();
        android.app.Dialog panel = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ListView entries = panel.findViewById(R.id.custom_dialog_list);
        entries.performItemClick(null, index, 0);
        idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void sendAPictureFromTheAlbum() throws Exception {
        MessageListActivity activity = open();
        Intent album = pickMore(activity, 0);
        assertEquals(CustomAlbumActivity.class.getName(), album.getComponent().getClassName());
        java.io.File picture = new java.io.File(activity.getCacheDir(), "beach.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(picture)) {
            android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<com.tencent.wework.msg.model.MediaSendData> picked = new ArrayList<>();
        picked.add(new com.tencent.wework.msg.model.MediaSendData(3, picture.getPath(), picture.getPath()));
        shadowOf(activity).receiveResult(album, android.app.Activity.RESULT_OK,
                new Intent().putExtra("album_extra_key_extra_data", picked));
        idle();
        ListView list = activity.findViewById(R.id.message_list_view);
        assertEquals(1, list.getAdapter().getCount());
        assertTrue(list.getAdapter().getView(0, null, list) instanceof com.tencent.wework.msg.views.MessageListOutgoingImageItemView);
    }

    @Test
    public void shareALocation() {
        // The map rows read the map SDK key from the application's meta-data.
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        android.os.Bundle meta = new android.os.Bundle();
        meta.putString("TencentMapSDK", "standin");
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = meta;
        MessageListActivity activity = open();
        Intent share = pickMore(activity, 2);
        assertEquals(ShareLocationActivity.class.getName(), share.getComponent().getClassName());
        Intent place = new Intent();
        place.putExtra("attendance_latitude", 30.59);
        place.putExtra("attendance_longitude", 114.30);
        place.putExtra("attendance_name", "Yellow Crane Tower");
        place.putExtra("attendance_address", "Snake Hill");
        shadowOf(activity).receiveResult(share, android.app.Activity.RESULT_OK, place);
        idle();
        ListView list = activity.findViewById(R.id.message_list_view);
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertTrue(row instanceof com.tencent.wework.msg.views.MessageListOutgoingLocationItemView);
        assertTrue(texts(row).toString(), texts(row).contains("Yellow Crane Tower"));
    }

    @Test
    public void sendABurnAfterReadingTextAndOpenIt() {
        MessageListActivity activity = open();
        Intent edit = pickMore(activity, 3);
        assertEquals(ReadBurnEditActivity.class.getName(), edit.getComponent().getClassName());
        ReadBurnEditActivity editor = Robolectric.buildActivity(ReadBurnEditActivity.class, edit).setup().get();
        ((EditText) editor.findViewById(R.id.content_edit)).setText("Meet at the gate");
        editor.findViewById(R.id.tools_bar_post_button).performClick();
        idle();
        assertTrue(editor.isFinishing());

        ListView list = activity.findViewById(R.id.message_list_view);
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertTrue(row instanceof com.tencent.wework.msg.views.MessageListReadBurnOutgoingItemView);
        row.findViewById(R.id.message_list_read_burn_view).performClick();
        Intent read = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ReadBurnOpenTextActivity.class.getName(), read.getComponent().getClassName());
        ReadBurnOpenTextActivity reader = Robolectric.buildActivity(ReadBurnOpenTextActivity.class, read).setup().get();
        assertTrue(texts(reader.getWindow().getDecorView()).toString(),
                texts(reader.getWindow().getDecorView()).contains("Meet at the gate"));
    }
}
