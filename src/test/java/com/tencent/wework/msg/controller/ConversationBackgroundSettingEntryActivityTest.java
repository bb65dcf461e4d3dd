/*
 * Sets a group chat's background through its settings and checks that the chat shows it, once from
 * the built-in pictures and once from the album. Each test opens the chat, pauses it while the
 * settings and background screens are built on top of it, feeds each child screen's result back to
 * its parent by hand, then resumes the chat so it redraws its list background. ConvWallpaperHelper
 * holds the chosen wallpaper per chat id, and that is what both tests read. tearDown resets the
 * shared group state.
 */
package com.tencent.wework.msg.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;

import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.setting.MeTab;
import com.zhengwu.wuhan.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.ConvWallpaperHelper;

/** A chat's background: a built-in picture picked from the group's settings becomes that chat's background and shows in it. */
@RunWith(RobolectricTestRunner.class)
public class ConversationBackgroundSettingEntryActivityTest {

    @After
    public void tearDown() {
        // Resets the group test state shared with other tests, such as the created chat and its
        // settings.
        GroupSettingActivityTest.reset();
    }

    @Test
    public void pickABuiltInBackgroundForTheChat() {
        Conversation team = GroupSettingActivityTest.createGroup("Team");
        long id = team.getInfo().id;
        MessageListActivity chat = ConversationListFragmentTest.openChat(ConversationListFragmentTest.launch(), id);
        MeTab.press(chat.findViewById(R.id.message_list_setting_button));
        android.app.Instrumentation instrumentation = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
        // The chat is paused as it would be under the settings screen, so the later resume makes
        // it reload its background.
        instrumentation.callActivityOnPause(chat);
        GroupSettingActivity settings = Robolectric.buildActivity(GroupSettingActivity.class,
                ConversationListFragmentTest.nextScreen()).setup().get();
        GroupSettingActivityTest.idle();
        MeTab.press(settings.findViewById(R.id.conversation_bg_setting));
        Intent entryIntent = ConversationListFragmentTest.nextScreen();
        ConversationBackgroundSettingEntryActivity entry = Robolectric.buildActivity(
                ConversationBackgroundSettingEntryActivity.class, entryIntent).setup().get();
        // The built-in option starts the picker through a plain start, so the intent is taken from
        // the entry screen's started-activity queue.
        MeTab.press(entry.findViewById(R.id.select_from_build_in));
        Intent selectIntent = shadowOf(entry).getNextStartedActivity();
        ConversationBuildInBgSelectActivity select = Robolectric.buildActivity(
                ConversationBuildInBgSelectActivity.class, selectIntent).setup().get();
        GroupSettingActivityTest.idle();

        // the default colour, snow and the starry night; the server's config adds no pictures
        GridView grid = select.findViewById(R.id.build_in_preview_list);
        // The server's config adds no pictures, so the grid holds only the three built-ins.
        assertEquals(3, grid.getAdapter().getCount());
        // The cell at position 1 is snow, and tapping it finishes the picker at once with its
        // choice.
        MeTab.tap(grid, 1);
        assertTrue(select.isFinishing());
        // The picker's result is handed to the entry screen, which stores the choice for this
        // chat.
        shadowOf(entry).receiveResult(selectIntent, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        GroupSettingActivityTest.idle();

        assertEquals("snow", ConvWallpaperHelper.getConvWallpaper(id));
        assertEquals("", ConvWallpaperHelper.getGlobalWallpaper());
        assertTrue(entry.isFinishing());
        // Storing the choice closes both the entry screen and the group settings, returning to the
        // chat.
        assertTrue(settings.isFinishing());

        // back in the chat, its messages stand on the snow picture
        instrumentation.callActivityOnResume(chat);
        GroupSettingActivityTest.idle();
        android.view.View list = chat.findViewById(R.id.message_list_view);
        // The list's background must come from the snow drawable resource.
        assertEquals(R.drawable.message_list_view_background_snow, shadowOf(list.getBackground()).getCreatedFromResId());
    }

    /** A picture picked in the album from the chat's background entry is moved into the profile's wallpaper folder and shows behind that chat. */
    @Test
    public void pickABackgroundFromTheAlbum() throws Exception {
        MessageListActivityTest.MediaStoreStandIn media = new MessageListActivityTest.MediaStoreStandIn();
        java.io.File picture = new java.io.File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), "dawn.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(picture)) {
            android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        media.mPictures.add(picture);
        // Registering the provider under the media authority lets the album's media queries see
        // the written picture.
        org.robolectric.shadows.ShadowContentResolver.registerProviderInternal("media", media);
        Conversation team = GroupSettingActivityTest.createGroup("Team");
        long id = team.getInfo().id;
        MessageListActivity chat = ConversationListFragmentTest.openChat(ConversationListFragmentTest.launch(), id);
        MeTab.press(chat.findViewById(R.id.message_list_setting_button));
        android.app.Instrumentation instrumentation = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
        instrumentation.callActivityOnPause(chat);
        GroupSettingActivity settings = Robolectric.buildActivity(GroupSettingActivity.class, ConversationListFragmentTest.nextScreen()).setup().get();
        GroupSettingActivityTest.idle();
        MeTab.press(settings.findViewById(R.id.conversation_bg_setting));
        ConversationBackgroundSettingEntryActivity entry = Robolectric.buildActivity(
                ConversationBackgroundSettingEntryActivity.class, ConversationListFragmentTest.nextScreen()).setup().get();
        MeTab.press(entry.findViewById(R.id.select_from_system_photo));
        Intent albumIntent = ConversationListFragmentTest.nextScreen();
        CustomAlbumActivity album = Robolectric.buildActivity(CustomAlbumActivity.class, albumIntent).setup().get();
        GroupSettingActivityTest.idle();
        GridView grid = album.findViewById(R.id.album_grid_view);
        // The last album cell is the picture the provider offers, and pressing it opens the
        // preview.
        MeTab.press(MessageListActivityTest.row(grid, grid.getAdapter().getCount() - 1).findViewById(R.id.album_image_view));
        Intent previewIntent = shadowOf(album).getNextStartedActivity();
        AlbumPreviewActivity preview = Robolectric.buildActivity(AlbumPreviewActivity.class, previewIntent).setup().get();
        // This top bar button confirms the picture, after which the preview finishes off the main
        // thread. The loop waits up to 300 rounds of idle plus 10 ms for that.
        MeTab.press(((com.tencent.wework.common.views.TopBarView) preview.findViewById(R.id.top_bar_view)).getButton(32));
        for (int i = 0; i < 300 && !preview.isFinishing(); i++) {
            GroupSettingActivityTest.idle();
            Thread.sleep(10);
        }
        // Results travel back one screen at a time, from the preview to the album and from the
        // album to the entry screen.
        shadowOf(album).receiveResult(previewIntent, shadowOf(preview).getResultCode(), shadowOf(preview).getResultIntent());
        shadowOf(entry).receiveResult(albumIntent, shadowOf(album).getResultCode(), shadowOf(album).getResultIntent());
        GroupSettingActivityTest.idle();
        // The stored wallpaper is a file name, joined to the wallpaper folder to get the copy's
        // full path.
        java.io.File wallpaper = new java.io.File(ConvWallpaperHelper.getWallpaperDir() + ConvWallpaperHelper.getConvWallpaper(id));
        // in the profile's folder among the app's files
        assertTrue(wallpaper.isFile() && wallpaper.getPath().startsWith(chat.getFilesDir().getPath()) && entry.isFinishing());
        instrumentation.callActivityOnResume(chat);
        GroupSettingActivityTest.idle();
        // A bitmap background shows that the chat loaded the picked file rather than a drawable
        // resource.
        assertTrue(chat.findViewById(R.id.message_list_view).getBackground() instanceof android.graphics.drawable.BitmapDrawable);
    }
}
