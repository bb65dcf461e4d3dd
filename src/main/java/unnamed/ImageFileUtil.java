package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Pictures that the app writes (edited, downloaded, captured) and the checks of pictures it opens
 * for editing. Saved pictures go to the app's picture folder as JPEG; the gallery is told of them.
 */
public class ImageFileUtil {

    private static final String TAG = "ImageFileUtil";

    /** The saved file's path, or null when the bitmap could not be written. */
    public static String saveBitmap(Context context, Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(context.getFilesDir(), Environment.DIRECTORY_PICTURES);
        }
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out)) {
                return null;
            }
            return file.getAbsolutePath();
        } catch (IOException e) {
            LogUtil.warn(TAG, "saveBitmap", e);
            return null;
        } finally {
            close(out);
        }
    }

    public static String saveImage(Context context, Bitmap bitmap) {
        return saveBitmap(context, bitmap);
    }

    public static String saveBitmapToFile(Context context, Bitmap bitmap) {
        return saveBitmap(context, bitmap);
    }

    public static String saveToAlbum(Context context, Bitmap bitmap) {
        String path = saveBitmap(context, bitmap);
        addToGallery(context, path);
        return path;
    }

    /** Lets the gallery list the picture at path. */
    public static void addToGallery(Context context, String path) {
        if (path == null || path.length() == 0) {
            return;
        }
        MediaScannerConnection.scanFile(context, new String[] {path}, new String[] {"image/jpeg"}, null);
    }

    public static void addToAlbum(Context context, String path) {
        addToGallery(context, path);
    }

    public static void addImageToAlbum(Context context, String path) {
        addToGallery(context, path);
    }

    public static void notifyGallery(Context context, String path) {
        addToGallery(context, path);
    }

    public static void notifyImageSaved(Context context, String path) {
        addToGallery(context, path);
    }

    /**
     * A local path for uri: the file itself, the media store's file, or else a copy of the
     * content in a folder of its own in the cache, under the document's name. null when the
     * content can't be read.
     */
    public static String getPath(Context context, Uri uri) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        Cursor cursor = null;
        String name = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[] {MediaStore.Images.Media.DATA, OpenableColumns.DISPLAY_NAME}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int data = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                String path = data < 0 ? null : cursor.getString(data);
                if (path != null && new File(path).exists()) {
                    return path;
                }
                int display = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                name = display < 0 ? null : cursor.getString(display);
            }
        } catch (Exception e) {
            LogUtil.warn(TAG, "getPath query", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        InputStream in = null;
        OutputStream out = null;
        try {
            in = context.getContentResolver().openInputStream(uri);
            if (in == null) {
                return null;
            }
            // a folder of its own for each pick: two documents of one name keep apart until sent
            File folder = File.createTempFile("picked_", "", context.getCacheDir());
            folder.delete();
            folder.mkdir();
            String base = name == null ? null : new File(name).getName();
            File copy = new File(folder, base == null || base.length() == 0 || ".".equals(base) || "..".equals(base) ? folder.getName() : base);
            out = new FileOutputStream(copy);
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) > 0) {
                out.write(buffer, 0, count);
            }
            return copy.getAbsolutePath();
        } catch (IOException e) {
            LogUtil.warn(TAG, "getPath copy", e);
            return null;
        } finally {
            close(in);
            close(out);
        }
    }

    /** The paint pad edits still pictures: a file that is missing or a GIF is refused. */
    public static boolean isSupportedImage(File file) {
        if (file == null || !file.isFile()) {
            return false;
        }
        byte[] head = new byte[4];
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            if (in.read(head) < head.length) {
                return false;
            }
        } catch (IOException e) {
            return false;
        } finally {
            close(in);
        }
        return !(head[0] == 'G' && head[1] == 'I' && head[2] == 'F' && head[3] == '8');
    }

    public static boolean isSupportedByPaintPad(String path) {
        return path != null && isSupportedImage(new File(path));
    }

    public static boolean isPaintableImage(String path) {
        return isSupportedByPaintPad(path);
    }

    private static void close(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignore) {
            }
        }
    }
}
