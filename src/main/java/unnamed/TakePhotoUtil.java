package unnamed;

import android.app.Activity;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.tencent.wework.common.utils.FileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TakePhotoUtil {
    /**
     * Computed once, when the class loads.
     */
    public static final String CAMERA_DIR = FileUtil.getSubDirPath("camera");

    public static TakePhotoUtil newInstance() {
        return new TakePhotoUtil();
    }

    /**
     * Returns null when external storage is not mounted. If no URI can be made, it returns an
     * intent without EXTRA_OUTPUT.
     */
    public Intent createCameraIntent() {
        Intent imageCaptureIntent = null;
        if (isExternalStorageMounted()) {
            imageCaptureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            File file = getTempPhotoFile();
            if (file != null) {
                if (file.exists() && file.canWrite()) {
                    // getTempPhotoFile has just created the file if it was missing, so it is
                    // usually deleted here before the camera writes to the same path.
                    file.delete();
                }

                Uri uri = getContentUri(file);
                if (uri != null) {
                    LogUtil.debug("TakePhotoUtil", "photo", uri.toString());
                    imageCaptureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                }
            }
        }
        return imageCaptureIntent;
    }

    public Intent createCameraIntentToFile(String filePath) {
        Intent imageCaptureIntent = null;
        if (isExternalStorageMounted()) {
            imageCaptureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            File file = ensureFile(filePath);
            if (file != null) {

                // Deletes files whose path ends in "temp.jpg", such as "a_temp.jpg". The
                // ".temp2.jpg" used by getTempPhotoFile ends in "temp2.jpg" and is kept.
                clearTempPhotos();

                Uri uri = getContentUri(file);
                if (uri != null) {
                    imageCaptureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                }
            }
        }

        return imageCaptureIntent;
    }

    private void clearTempPhotos() {
        File dir = new File(CAMERA_DIR);
        if (dir.exists() && dir.isDirectory()) {
            File[] list = dir.listFiles();
            for (File f : list) {
                if (f.exists() && f.canWrite() && f.getPath().endsWith("temp.jpg")) {
                    f.delete();
                }
            }
        }
    }

    public static Uri getIntentUri(Context context, Intent data) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return data.getData();
        } else {
            return data.getData();
        }
    }

    /**
     * The name is fixed, so every call returns the same path. Creation errors are swallowed and
     * the File is returned anyway.
     */
    public static File getTempPhotoFile() {
        File f = new File(CAMERA_DIR, ".temp2.jpg");
        // The short circuit runs createNewFile only when the parent exists or mkdirs succeeds, and
        // the file is absent.
        if ((f.getParentFile().exists() || f.getParentFile().mkdirs()) && !f.exists()) {
            try {
                f.createNewFile();
            } catch (Exception e) {
            }
        }
        return f;
    }

    public static File ensureFile(String filePath) {
        File f = new File(filePath);
        if ((f.getParentFile().exists() || f.getParentFile().mkdirs()) && !f.exists()) {
            try {
                f.createNewFile();
            } catch (Exception e) {
            }
        }
        return f;
    }

    /**
     * Returns the absolute path of the fixed temp file and creates the file as a side effect.
     */
    public static String getTempPhotoPath() {
        File f = getTempPhotoFile();
        return f != null ? f.getAbsolutePath() : "";
    }

    public static String getTempPhotoFilePath() {
        File f = getTempPhotoFile();
        return f != null ? f.getAbsolutePath() : "";
    }

    private static boolean isExternalStorageMounted() {
        String state = Environment.getExternalStorageState();
        // "mounted" is the value of Environment.MEDIA_MOUNTED, so read-only storage ("mounted_ro")
        // counts as unavailable.
        return state.equals("mounted");
    }

    /**
     * The camera directory path ends with a separator, so the result is like
     * ".../DCIM/Camera/mmexport<millis>.jpg". It returns "" when no directory is available.
     */
    public static String getExportImagePath(String extName) {
        String result = getSysCameraDirPath();
        if (result == null || result.length() <= 0) {
            result = "";
        } else {
            result += String.format("%s%d.%s", "mmexport",
                    Long.valueOf(System.currentTimeMillis()), extName);
        }
        return result;
    }

    /**
     * Asks the media scanner to index the file. Failures are only logged.
     */
    public static void refreshMediaScanner(String path, Context context) {
        try {
            Uri uri = Uri.fromFile(new File(path));
            Intent mediaScannerIntent = new Intent(
                Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);

            mediaScannerIntent.setData(uri);
            context.sendBroadcast(mediaScannerIntent);
        } catch (Exception e) {
            LogUtil.error("TakePhotoUtil", e);
        }
    }

    /**
     * Returns the path with a trailing separator and creates the directory if needed. It returns
     * "" if the directory cannot be created.
     */
    public static String getSysCameraDirPath() {
        String dirPath = Environment.getExternalStorageDirectory().getPath()
            + File.separator;
        if (BrandUtil.isVivo() || BrandUtil.isOppo()) {
            dirPath += "相机" + File.separator;
        } else if (BrandUtil.isMeizu()) {
            dirPath += "DCIM" + File.separator + "Video" + File.separator;
        } else {
            dirPath += "DCIM" + File.separator + "Camera" + File.separator;
        }
        File file = new File(dirPath);
        if (file.exists() || file.mkdirs()) {
            return dirPath;
        } else {
            return "";
        }
    }

    public static String saveBitmapToCamera(Bitmap bitmap) {
        // A null path picks a generated export path, at quality 100.
        return saveBitmapToFile(bitmap, null, 100);
    }

    public static String saveBitmapToFile(Bitmap bitmap, String filePath,
                                          int qulity) {
        String retFilePath = null;

        if (bitmap != null) {
            if (TextUtils.isEmpty(filePath)) {
                retFilePath = getExportImagePath("jpg");
            } else {
                retFilePath = filePath;
            }

            FileOutputStream fos = null;
            try {
                File imageFile = new File(retFilePath);
                // Returns null when the file cannot be created. The data is always written as
                // JPEG, whatever extension filePath has.
                if (imageFile != null && FileUtil.createFileIfAbsent(imageFile)) {
                    fos = new FileOutputStream(imageFile);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, qulity, fos);
                    fos.flush();

                    // The scan is broadcast only after a successful write.
                    refreshMediaScanner(retFilePath, AppUtils.appContext);
                    LogUtil.debug("TakePhotoUtil",
                        "saveImageToCamera Export filePath: ", retFilePath);
                } else {
                    retFilePath = null;
                }
            } catch (Throwable t) {
                LogUtil.warn("TakePhotoUtil", "saveImageToCamera ", t);
                retFilePath = null;
            } finally {
                // Closes the stream on both success and failure.
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        return retFilePath;
    }

    /**
     * Returns null when the cursor is null or empty, or when the DATA column is missing, because
     * getColumnIndexOrThrow throws IllegalArgumentException.
     */
    public static String getAbsoluteImagePath(Uri uri) {
        String imagePath = null;
        String[] proj = {MediaStore.Images.Media.DATA};
        ContentQueryHelper helper = new ContentQueryHelper(
            AppUtils.appContext);

        QueryCursor cursor = helper.query(uri, proj, null, null, null);
        try {
            if (cursor != null) {
                int column_index = cursor
                    .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                if (cursor.moveToFirst()) {
                    imagePath = cursor.getString(column_index);
                }
            }
        } catch (IllegalArgumentException e) {
            LogUtil.warn("TakePhotoUtil", "getAbsoluteImagePath ", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return imagePath;
    }


    /**
     * Names the photo with a 14-digit timestamp plus ".jpg" in DCIM. The caller must keep the
     * returned URI to find the photo later. It returns null if DCIM cannot be created or anything
     * throws.
     */
    public static Uri takePhoto(Activity activity, int requestCode) {
        try {
            Uri imageUri = null;
            SimpleDateFormat timeStampFormat = new SimpleDateFormat("yyyyMMddHHmmss");
            String filename = timeStampFormat.format(new Date(System.currentTimeMillis())) + ".jpg";
            File path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
            File imageFile = new File(path, filename);
            if (imageFile.getParentFile().exists() || imageFile.getParentFile().mkdirs()) {
                imageUri = getContentUri(imageFile);

                Intent imageCaptureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                imageCaptureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);

                activity.startActivityForResult(imageCaptureIntent, requestCode);
            }
            return imageUri;
        } catch (Throwable e) {
            LogUtil.warn("TakePhotoUtil", "goTakePhoto: ", e);
        }
        return null;
    }

    /**
     * 统一处理拍摄照片和录制视频文件方案
     *
     * @param file 文件
     */
    public static Uri getContentUri(File file) {

        // A null file gives a null URI.
        if (null == file) {
            return null;
        }
        Uri uri = Uri.fromFile(file);

        Uri mediaUri;
        // The file name decides whether the Video or the Images collection is used.
        if (FileUtil.isVideoFile(file.getName())) {
            mediaUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        } else {
            mediaUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        }

        if (AppUtils.getSdkVersion() < Build.VERSION_CODES.N || AppUtils.getTargetSdkVersion(AppUtils.appContext.getPackageName()) < Build.VERSION_CODES.N) {
            return uri;
        }

        // 兼容 7.0
        Cursor cursor = null;
        try {
            String selection = MediaStore.MediaColumns.DATA + "=?";

            cursor = AppUtils.appContext.getContentResolver().query(mediaUri, new String[]{MediaStore.MediaColumns._ID}, selection, new String[]{file.getAbsolutePath()}, null);
            if (cursor != null && cursor.moveToFirst()) {
                int id = cursor.getInt(0);
                uri = ContentUris.withAppendedId(mediaUri, id);
                return uri;
            }
        } catch (Throwable e) {
            LogUtil.debug("TakePhotoUtil", "getExposedUrl", e);
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }

        ContentValues contentValues = new ContentValues(1);
        try {
            contentValues.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());

            uri = AppUtils.appContext.getContentResolver().insert(mediaUri, contentValues);
        } catch (Throwable e) {
            LogUtil.debug("TakePhotoUtil", "getExposedUrl insert", e);
        }

        return uri;
    }


}
