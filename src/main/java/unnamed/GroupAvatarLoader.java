package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.util.List;

/**
 * A group chat's avatar: up to nine member photos tiled in a square grid (two columns for up to
 * four photos, three above). A photo that is not a readable local file is drawn as a grey tile.
 */
public class GroupAvatarLoader {

    private static final int SIZE = 144;
    private static final int GAP = 4;
    private static final int MAX_PHOTOS = 9;

    private static GroupAvatarLoader instance = null;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public interface GroupAvatarCallback {
        void onAvatarReady(long groupRemoteId, Bitmap groupBitmap);
    }

    public static synchronized GroupAvatarLoader getInstance() {
        if (instance == null) {
            instance = new GroupAvatarLoader();
        }
        return instance;
    }

    private GroupAvatarLoader() {
    }

    /** Builds the avatar off the main thread and hands it to the callback on the main thread. */
    public void loadGroupAvatar(final List<String> photoUrls, final GroupAvatarCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = buildGroupAvatar(photoUrls);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onAvatarReady(0L, bitmap);
                        }
                    }
                });
            }
        }, "GroupAvatarLoader").start();
    }

    /** The tiled avatar, or null without photos. */
    public Bitmap buildGroupAvatar(List<String> photoUrls) {
        if (photoUrls == null || photoUrls.isEmpty()) {
            return null;
        }
        int count = Math.min(photoUrls.size(), MAX_PHOTOS);
        int columns = count <= 1 ? 1 : (count <= 4 ? 2 : 3);
        int rows = (count + columns - 1) / columns;
        int cell = (SIZE - GAP * (columns + 1)) / columns;
        Bitmap result = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawColor(Color.rgb(0xDD, 0xDE, 0xE2));
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        int top = (SIZE - rows * cell - (rows - 1) * GAP) / 2;
        int first = count - (rows - 1) * columns;
        for (int i = 0; i < count; ++i) {
            // The first row holds the remainder and is centred when it is not full.
            int row = i < first ? 0 : 1 + (i - first) / columns;
            int col = i < first ? i : (i - first) % columns;
            int inRow = i < first ? first : columns;
            int left = (SIZE - inRow * cell - (inRow - 1) * GAP) / 2 + col * (cell + GAP);
            int y = top + row * (cell + GAP);
            Rect dest = new Rect(left, y, left + cell, y + cell);
            Bitmap photo = decode(photoUrls.get(i), cell);
            if (photo != null) {
                canvas.drawBitmap(photo, null, dest, paint);
            } else {
                paint.setColor(Color.GRAY);
                canvas.drawRect(dest, paint);
            }
        }
        return result;
    }

    private static Bitmap decode(String path, int size) {
        if (path == null || !new File(path).isFile()) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = Math.max(1, Math.min(options.outWidth, options.outHeight) / Math.max(size, 1));
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }
}
