/*
 * Checks the picture search grid against items inserted with CommonFileListActivityTest.receive:
 * images with content type 7 and filter bit 2, a document with 8 and 1. Each test logs in, types a
 * keyword into the window's first EditText and advances the main looper 200 ms so the search runs
 * before the grid is read. The forward test then follows the long-press menu through the chat
 * picker and the confirmation dialog and hands the picker's result back to the grid activity.
 */
package com.tencent.pb.collectionfile.myfile.controller;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;

import com.tencent.pb.collectionfile.controller.MyFavoriteItemDetailActivityTest;
import com.tencent.wework.contact.controller.CommonSelectActivity;
import com.tencent.wework.contact.controller.CommonSelectActivityTest;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.standin.NativeCore;
import com.tencent.wework.foundation.standin.SignedIn;
import com.tencent.wework.msg.utils.ForwardDialogUtil;
import com.tencent.wework.setting.InCorp;
import com.tencent.wework.setting.MeTab;
import com.zhengwu.wuhan.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The picture search grid over "my files": a keyword finds the received images that match it. */
@RunWith(RobolectricTestRunner.class)
public class PictureSearchGridActivityTest {

    @Before
    public void logIn() {
        Application.setApplicationContext(RuntimeEnvironment.getApplication());
        SignedIn.logIn();
    }

    @Test
    public void keywordShowsTheMatchingImagesOnly() {
        CommonFileListActivityTest.receive("whiteboard.png", 4096, 7, 2);
        // whitepaper.pdf also contains "white" but is a document, and team.png is an image without
        // it, so a count of 1 shows both the keyword and the image-only rule apply.
        CommonFileListActivityTest.receive("whitepaper.pdf", 2048, 8, 1);
        CommonFileListActivityTest.receive("team.png", 4096, 7, 2);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PictureSearchGridActivity.class);
        intent.putExtra("search_data_type", 103);
        PictureSearchGridActivity activity = Robolectric.buildActivity(PictureSearchGridActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        CommonFileListActivityTest.firstEditText(activity.getWindow().getDecorView()).setText("white");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        GridView grid = activity.findViewById(R.id.picture_grid_wall);
        // With a match the grid is visible; once no name matches it turns GONE instead of showing
        // empty.
        assertEquals(View.VISIBLE, grid.getVisibility());
        assertEquals(1, grid.getAdapter().getCount());

        CommonFileListActivityTest.firstEditText(activity.getWindow().getDecorView()).setText("nothing");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(View.GONE, grid.getVisibility());
    }

    /** The first entry of a found image's long-press menu forwards the image to the chat picked. */
    @Test
    public void forwardSendsTheFoundImageToThePickedChat() {
        InCorp.logIn();
        // Bob is added in a new Sales department; the chat with him is the target later tapped in
        // the picker.
        long[] bob = { NativeCore.get().addUser("Bob", "13900000002", NativeCore.get().addDepartment("Sales", 0)) };
        Conversation chat = MyFavoriteItemDetailActivityTest.chatWith(bob);
        // Unlike in the keyword test, this image is given a url.
        CommonFileListActivityTest.receive("whiteboard.png", 4096, 7, 2, "https://example.com/whiteboard.png");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PictureSearchGridActivity.class);
        intent.putExtra("search_data_type", 103);
        PictureSearchGridActivity activity = Robolectric.buildActivity(PictureSearchGridActivity.class, intent).setup().get();
        CommonFileListActivityTest.firstEditText(activity.getWindow().getDecorView()).setText("white");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));

        // Grid child 0 is the single match for "white", whiteboard.png.
        MeTab.longPress(((GridView) activity.findViewById(R.id.picture_grid_wall)).getChildAt(0));
        MeTab.tap((android.widget.ListView) ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_list), 0);
        Intent pick = MeTab.next();
        CommonSelectActivity select = Robolectric.buildActivity(CommonSelectActivity.class, pick).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        CommonSelectActivityTest.tap(select, chat.getInfo().id);
        MeTab.press(Robolectric.buildActivity(ForwardDialogUtil.class, MeTab.next()).setup().get().findViewById(R.id.new_custom_dialog_ok));
        // Activities built one by one get no results routed between them, so the picker's result
        // code and intent are delivered to the grid activity by hand before the chat is checked.
        shadowOf(activity).receiveResult(pick, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        // 7 is the content type the image was received with, so the chat's last message is the
        // forwarded image.
        assertEquals(7, chat.getLastMessage().contentType);
    }
}
