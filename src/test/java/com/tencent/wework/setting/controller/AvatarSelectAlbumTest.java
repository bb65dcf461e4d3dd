/*
 * Tests picking a picture from the device album through AvatarSelectAlbumActivity. Each test sets
 * Album.picture and registers Album under MediaStore.AUTHORITY before building the picker, because
 * Album builds its rows from that field. The test then presses the picture's grid cell, writes the
 * crop output itself as a 48-pixel PNG and feeds the activity results back by hand. One test
 * follows the picture to the current user's avatar URL and the shown bitmap; the other follows the
 * enterprise logo dialog and checks that the album file is left alone.
 */
package com.tencent.wework.setting.controller;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;

import com.tencent.wework.common.controller.CommonShowHeadActivity;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.enterprisemgr.controller.ManageEnterpriseActivity;
import com.tencent.wework.foundation.logic.Application;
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

import java.io.File;
import java.io.FileOutputStream;

/** My avatar from the album: the picture picked (and cropped) becomes the profile's avatar. */
@RunWith(RobolectricTestRunner.class)
public class AvatarSelectAlbumTest {

    @Before
    public void setUp() {
        // Runs before every test, ahead of any screen being built.
        InCorp.logIn();
    }

    /**
     * Writes a blank square ARGB PNG of the given width and closes the stream before returning.
     * The tests tell the album picture (60) from the crop (48) by width alone.
     */
    private static File picture(File file, int width) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(width, width, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * Runs every task already queued on the main looper without moving the clock.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pickedPictureBecomesMyAvatar() throws Exception {
        // the phone's album holds one picture
        File beach = picture(new File(RuntimeEnvironment.getApplication().getCacheDir(), "beach.png"), 60);
        // Album.query reads this static field on each call, so it must be set before the picker
        // asks for the album.
        Album.picture = beach;
        // Registers the fake provider for the media authority, so the picker's queries on the
        // external images URI reach Album.query.
        Robolectric.buildContentProvider(Album.class).create(MediaStore.AUTHORITY);

        // my profile's avatar row shows it large; its menu picks a new one from the album
        SettingMineInfoActivity mine = MeTab.mine();
        CommonShowHeadActivity head = Robolectric.buildActivity(CommonShowHeadActivity.class,
                MeTab.click(mine.findViewById(R.id.mine_info_head))).setup().get();
        // Pressing this top bar button leaves a popup window; first digs its ListView out, and
        // entry 0 starts the picker for a result.
        MeTab.press(((TopBarView) head.findViewById(R.id.top_bar_view)).getButton(8));
        ListView menu = first(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView());
        MeTab.tap(menu, 0);
        Intent albumIntent = shadowOf(head).getNextStartedActivityForResult().intent;

        // the album lists the camera first, then the picture; the picture goes to the crop
        AvatarSelectAlbumActivity picker = Robolectric.buildActivity(AvatarSelectAlbumActivity.class, albumIntent).setup().get();
        GridView grid = picker.findViewById(R.id.album_grid_view);
        // Adapter position 1 is the picture, since the camera cell comes first. Subtracting the
        // first visible position turns it into a child index: unscrolled, 1 - 0 gives child 1.
        MeTab.press(grid.getChildAt(1 - grid.getFirstVisiblePosition()).findViewById(R.id.album_item_root));
        Intent crop = shadowOf(picker).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // the crop app writes the square picture where it was asked to
        Uri output = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // No crop app runs, so the test writes the 48-wide result at the requested output path
        // before reporting RESULT_OK.
        picture(new File(output.getPath()), 48);
        shadowOf(picker).receiveResult(crop, Activity.RESULT_OK, new Intent());
        // Once the crop result arrives the picker finishes, and its result intent is what the
        // profile photo screen receives next.
        assertEquals(true, picker.isFinishing());

        // Delivers the picker's result under the same request intent that started it; idle then
        // runs the queued avatar update.
        shadowOf(head).receiveResult(albumIntent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        idle();
        // The avatar URL must be the file URI of the crop output, not of beach.png.
        assertEquals(new File(output.getPath()).toURI().toString(),
                unnamed.AccountManager.getCurrentUser().getInfo().avatorUrl);
        // the profile photo screen shows the new picture, its loading placeholder gone
        assertEquals(false, MeTab.seen(head.findViewById(R.id.show_image_small_view)));
        android.widget.ImageView shown = head.findViewById(R.id.show_image_view);
        // Polls up to 200 times at 10 ms apiece, about 2 seconds, until the shown bitmap is 48
        // wide. Each check assumes the drawable is a BitmapDrawable.
        for (int i = 0; i < 200 && ((android.graphics.drawable.BitmapDrawable) shown.getDrawable()).getBitmap().getWidth() != 48; i++) {
            Thread.sleep(10); // the picture loads off the main thread
            idle();
        }
        assertEquals(48, ((android.graphics.drawable.BitmapDrawable) shown.getDrawable()).getBitmap().getWidth());
    }

    /** The enterprise's logo from the album: the crop writes a copy, handed back; the album's picture stays as it was. */
    @Test
    public void theLogoCropLeavesTheAlbumPictureUntouched() throws Exception {
        File beach = picture(new File(RuntimeEnvironment.getApplication().getCacheDir(), "beach.png"), 60);
        Album.picture = beach;
        Robolectric.buildContentProvider(Album.class).create(MediaStore.AUTHORITY);

        ManageEnterpriseActivity manage = Robolectric.buildActivity(ManageEnterpriseActivity.class).setup().get();
        MeTab.press(manage.findViewById(R.id.enterprise_logo_view));
        // first finds the dialog's list; its item 1 starts the album picker for a result.
        MeTab.tap(first(ShadowDialog.getLatestDialog().getWindow().getDecorView()), 1);
        AvatarSelectAlbumActivity picker = Robolectric.buildActivity(AvatarSelectAlbumActivity.class,
                shadowOf(manage).getNextStartedActivityForResult().intent).setup().get();
        GridView grid = picker.findViewById(R.id.album_grid_view);
        MeTab.press(grid.getChildAt(1 - grid.getFirstVisiblePosition()).findViewById(R.id.album_item_root));
        Intent crop = shadowOf(picker).getNextStartedActivityForResult().intent;
        picture(new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()), 48);
        shadowOf(picker).receiveResult(crop, Activity.RESULT_OK, new Intent());

        // The picker hands back the crop's URI under this extra. A width of 48 there and 60 for
        // beach.png shows the crop went to a separate file.
        Uri logo = shadowOf(picker).getResultIntent().getParcelableExtra("extra_key_album_select_uri");
        assertEquals(48, BitmapFactory.decodeFile(logo.getPath()).getWidth());
        assertEquals(60, BitmapFactory.decodeFile(beach.getPath()).getWidth());
    }

    /** A provider of the phone's that the app only reads: it takes no changes. */
    public abstract static class ReadOnlyProvider extends ContentProvider {
        @Override
        public boolean onCreate() {
            // Returning true marks the provider as started, so queries can be served.
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Inserts return null and deletes and updates report 0 rows, so no write changes what
            // query returns.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    /** The phone's media store (the device's album): the one picture. */
    public static class Album extends ReadOnlyProvider {
        static File picture;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // The cursor is rebuilt on each query, so it reflects Album.picture at that moment.
            // Its columns are the MediaStore names plus the bucket_display_name column.
            MatrixCursor album = new MatrixCursor(new String[] {MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA,
                    MediaStore.MediaColumns.SIZE, MediaStore.MediaColumns.DATE_MODIFIED, "bucket_display_name"});
            // Only the external images URI gets the row; any other URI gets an empty cursor with
            // the same columns.
            if (uri.equals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI)) {
                album.addRow(new Object[] {1, picture.getPath(), picture.length(), 1700000000L, "Camera"});
            }
            return album;
        }
    }

    /**
     * Searches depth-first, children in order, checking the view itself first, and returns null
     * when there is no ListView.
     */
    private static ListView first(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = first(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
