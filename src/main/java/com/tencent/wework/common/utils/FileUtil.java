/*
 * Static helpers over plain path strings and File objects, all reached through the application
 * context held by AppUtils. Folder getters build on getFileBasePath and create the folder before
 * returning it, so callers can append a file name at once. Readers and writers move whole files
 * through readAll or one write, make missing parent folders first, log IOExceptions through
 * LogUtil and report failure as null or false, except the methods declared with throws. Name
 * helpers work on the text after the last separator, and the type and size helpers turn names and
 * byte counts into FileType values and short texts.
 */
package com.tencent.wework.common.utils;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import unnamed.AppUtils;
import unnamed.LogUtil;

/**
 * File and directory helpers of the app: the app's storage folders, reading and writing whole
 * files, copies and deletes, names and extensions, and size texts. Paths are plain strings; a
 * folder path returned here ends with a separator.
 */
public class FileUtil {

    private static final String TAG = "FileUtil";
    /**
     * Chunk size for readAll and copyFileToStream; it bounds each read, not the total.
     */
    private static final int BUFFER_SIZE = 8 * 1024;

    /**
     * The kinds of file that get their own icon, from the file name's extension.
     */
    public enum FileType {
        audio, compress, email, excel, flash, html, image, keynote, numbers, pages, pdf, ppt, psd,
        txt, video, word, other
    }

    /**
     * Lowercase only; hasExtension lowercases the name's extension before the lookup, so
     * "PHOTO.JPG" matches.
     */
    private static final String[] IMAGE_EXTENSIONS = {"jpg", "jpeg", "png", "gif", "bmp", "webp", "heic"};
    private static final String[] VIDEO_EXTENSIONS = {"mp4", "3gp", "mov", "avi", "mkv", "rmvb", "wmv", "flv", "m4v"};
    private static final String[] AUDIO_EXTENSIONS = {"mp3", "wav", "amr", "aac", "m4a", "ogg", "wma", "flac", "silk"};
    private static final String[] COMPRESS_EXTENSIONS = {"zip", "rar", "7z", "tar", "gz", "bz2"};

    /**
     * Every Context-based helper reads AppUtils.appContext at call time, so it must be set before
     * their first use.
     */
    private static Context getContext() {
        return AppUtils.appContext;
    }

    // ---- folders ----

    /**
     * The app's own folder on external storage, or its internal files folder when there is none.
     */
    public static String getFileBasePath() {
        // getExternalFilesDir returns null when shared storage is not available, so the internal
        // folder is the fallback.
        File dir = getContext().getExternalFilesDir(null);
        if (dir == null) {
            dir = getContext().getFilesDir();
        }
        return ensureSeparator(dir.getAbsolutePath());
    }

    public static String getAppDataRootPath() {
        return getFileBasePath();
    }

    public static String getSubDirPath(String subDir) {
        // The base already ends with a separator, so "data" becomes base plus "data/"; a nested
        // name like "a/b" creates each level through mkdirs, and a failed mkdirs is ignored with
        // the path still returned.
        String path = ensureSeparator(getFileBasePath() + subDir);
        mkdirsSafe(new File(path));
        return path;
    }

    public static String getDirPath(String dirName) {
        return getSubDirPath(dirName);
    }

    public static String getDataPath(String name) {
        // The name is appended after the folder is made, so only the data folder, not the file,
        // exists on return.
        return getSubDirPath("data") + name;
    }

    public static String getLocationDir() {
        return getSubDirPath("location");
    }

    public static File getWebviewLocalDir() {
        return new File(getSubDirPath("webview_local"));
    }

    public static File getTempImageCacheDir() {
        return new File(getSubDirPath("temp_image"));
    }

    public static File getExternalStorageDir() {
        return Environment.getExternalStorageDirectory();
    }

    public static String getFilesDirPath() {
        return ensureSeparator(getContext().getFilesDir().getAbsolutePath());
    }

    public static String getCacheDirPath(String subDir) {
        // The cache root gets its separator first so subDir joins cleanly, and the outer call
        // closes the result.
        String path = ensureSeparator(ensureSeparator(getContext().getCacheDir().getAbsolutePath()) + subDir);
        mkdirsSafe(new File(path));
        return path;
    }

    public static String getDatabasesDirPath() {
        // getDatabasePath needs a name, so "x" is passed only to reach its parent, the databases
        // folder; no file is created by it.
        File dir = getContext().getDatabasePath("x").getParentFile();
        mkdirsSafe(dir);
        return ensureSeparator(dir.getAbsolutePath());
    }

    public static boolean isStorageAvailable() {
        // True when external storage is mounted, or else when the internal files folder reports
        // any usable space.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                || getContext().getFilesDir().getUsableSpace() > 0;
    }

    public static boolean mkdirsSafe(File dir) {
        if (dir == null) {
            return false;
        }
        // An existing folder succeeds without a mkdirs call; an existing plain file of that name
        // gives false, since isDirectory fails and mkdirs cannot create over it.
        return dir.isDirectory() || dir.mkdirs();
    }

    public static boolean ensureDir(String path) {
        return !TextUtils.isEmpty(path) && mkdirsSafe(new File(path));
    }

    private static String ensureSeparator(String path) {
        // Adds the separator only when missing, so a second call changes nothing: "/a/" stays
        // "/a/".
        return path.endsWith(File.separator) ? path : path + File.separator;
    }

    // ---- names ----

    public static boolean isFileExist(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    public static boolean isAbsolutePath(String path) {
        // Only a leading separator counts; a relative path like "a/b" or an empty one gives false.
        return !TextUtils.isEmpty(path) && path.startsWith(File.separator);
    }

    public static long getFileSize(String path) {
        if (TextUtils.isEmpty(path)) {
            return 0;
        }
        File file = new File(path);
        // Folders and missing paths both give 0, so 0 does not tell an empty file from no file.
        return file.isFile() ? file.length() : 0;
    }

    public static long getFileLastModified(String path) {
        return isFileExist(path) ? new File(path).lastModified() : 0;
    }

    public static String getFileName(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        int index = path.lastIndexOf(File.separatorChar);
        // A path ending in a separator gives "", one without any gives itself.
        return index < 0 ? path : path.substring(index + 1);
    }

    /**
     * The extension after the last dot of the name, without the dot; "" when there is none.
     */
    public static String getFileExtension(String path) {
        String name = getFileName(path);
        int index = name.lastIndexOf('.');
        // A name starting with a dot, such as ".bashrc", gives "bashrc" here, while
        // getFileNameWithoutExtension keeps it whole.
        return index < 0 ? "" : name.substring(index + 1);
    }

    public static String getExtension(String path) {
        return getFileExtension(path);
    }

    public static String getFileNameWithoutExtension(String path) {
        String name = getFileName(path);
        int index = name.lastIndexOf('.');
        // index <= 0 keeps dot-names whole: ".bashrc" stays ".bashrc", while "a.tar.gz" becomes
        // "a.tar".
        return index <= 0 ? name : name.substring(0, index);
    }

    public static String getPathWithoutExtension(String path) {
        if (TextUtils.isEmpty(path)) {
            return path;
        }
        int dot = path.lastIndexOf('.');
        // Cuts at the last dot only when it lies past the first character of the last name part:
        // "/x/a.b" gives "/x/a", but "/x/a.b/c" (dot in a folder name) and "/x/.cfg" come back
        // unchanged.
        return dot <= path.lastIndexOf(File.separatorChar) + 1 ? path : path.substring(0, dot);
    }

    /**
     * Replaces the characters that a file system refuses with an underscore.
     */
    public static String getSafeFileName(String name) {
        if (TextUtils.isEmpty(name)) {
            return name;
        }
        // Each backslash, slash, colon, star, question mark, quote, angle bracket, bar, CR, LF and
        // tab becomes one underscore, so "a/b:c" gives "a_b_c" and the length is kept.
        return name.replaceAll("[\\\\/:*?\"<>|\\r\\n\\t]", "_");
    }

    public static String getMd5Key(String key) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // Each digest byte becomes two lowercase hex digits, 32 characters in all.
            byte[] bytes = digest.digest(key.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            // When MD5 or UTF-8 is unavailable the key's decimal hashCode is used, so the result
            // is not always 32 hex characters.
            return String.valueOf(key.hashCode());
        }
    }

    public static boolean isImageFile(String path) {
        return hasExtension(path, IMAGE_EXTENSIONS);
    }

    public static boolean isVideoFile(String path) {
        return hasExtension(path, VIDEO_EXTENSIONS);
    }

    private static boolean hasExtension(String path, String[] extensions) {
        // Locale.US keeps lowercasing independent of the device language; a name without a dot
        // matches no list.
        return Arrays.asList(extensions).contains(getFileExtension(path).toLowerCase(Locale.US));
    }

    public static FileType getFileType(String fileName) {
        String ext = getFileExtension(fileName).toLowerCase(Locale.US);
        // No extension sits in two of these lists or in a list and the switch, so each name maps
        // to one kind whichever check comes first.
        if (hasExtension(fileName, IMAGE_EXTENSIONS)) {
            return FileType.image;
        } else if (hasExtension(fileName, VIDEO_EXTENSIONS)) {
            return FileType.video;
        } else if (hasExtension(fileName, AUDIO_EXTENSIONS)) {
            return FileType.audio;
        } else if (hasExtension(fileName, COMPRESS_EXTENSIONS)) {
            return FileType.compress;
        }
        // Uses the lowercased ext, so "Report.PDF" gives pdf; unmatched or missing extensions give
        // other.
        switch (ext) {
            case "eml": return FileType.email;
            case "xls": case "xlsx": case "csv": return FileType.excel;
            case "swf": return FileType.flash;
            case "htm": case "html": return FileType.html;
            case "key": return FileType.keynote;
            case "numbers": return FileType.numbers;
            case "pages": return FileType.pages;
            case "pdf": return FileType.pdf;
            case "ppt": case "pptx": return FileType.ppt;
            case "psd": return FileType.psd;
            case "txt": case "log": return FileType.txt;
            case "doc": case "docx": return FileType.word;
            default: return FileType.other;
        }
    }

    /**
     * Cuts the middle of a long file name, keeping its extension, so that it fits lines of the
     * given width (in pixels) in the paint's text size.
     */
    public static String ellipsizeFileName(String fileName, Paint paint, float textSize, int width, int lines) {
        if (TextUtils.isEmpty(fileName)) {
            return fileName;
        }
        TextPaint textPaint = new TextPaint(paint);
        textPaint.setTextSize(textSize);
        // The width times the line count, at least 1, treats the lines as one strip: 200 pixels
        // over 2 lines allows 400 pixels of text.
        float avail = width * Math.max(1, lines);
        if (textPaint.measureText(fileName) <= avail) {
            return fileName;
        }
        // MIDDLE cuts from the centre, so both the start of the name and the extension at its end
        // stay visible.
        return TextUtils.ellipsize(fileName, textPaint, avail, TextUtils.TruncateAt.MIDDLE).toString();
    }

    // ---- sizes ----

    public static String formatSize(double size) {
        // Units step by 1024; under 1024 the fraction is dropped, so 512.7 gives "512B" and 1536
        // gives "1.50K".
        if (size < 1024) {
            return String.format(Locale.US, "%dB", (long) size);
        } else if (size < 1024 * 1024) {
            return String.format(Locale.US, "%.2fK", size / 1024);
        } else if (size < 1024L * 1024 * 1024) {
            return String.format(Locale.US, "%.2fM", size / 1024 / 1024);
        }
        // Everything from 1024 cubed up is shown in G, with no larger unit.
        return String.format(Locale.US, "%.2fG", size / 1024 / 1024 / 1024);
    }

    /**
     * Like formatSize, with no decimals under a megabyte.
     */
    public static String formatSizeAuto(double size) {
        if (size < 1024) {
            return (long) size + "B";
        } else if (size < 1024 * 1024) {
            // Rounds to whole kilobytes, so 1536 bytes gives "2K"; from one megabyte on it gives
            // formatSize's two decimals.
            return Math.round(size / 1024.0) + "K";
        }
        return formatSize(size);
    }

    public static String formatFileSize(long size) {
        return formatSize(size);
    }

    /**
     * Same steps with one decimal: 1536 bytes gives "1.5K" and 1048576 gives "1.0M".
     */
    public static String formatFileSizeOneDecimal(long size) {
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return String.format(Locale.US, "%.1fK", size / 1024.0);
        } else if (size < 1024L * 1024 * 1024) {
            return String.format(Locale.US, "%.1fM", size / 1024.0 / 1024);
        }
        return String.format(Locale.US, "%.1fG", size / 1024.0 / 1024 / 1024);
    }

    public static String getSizeText(double size) {
        return formatSize(size);
    }

    // ---- reading ----

    public static byte[] readFile(String path) {
        return TextUtils.isEmpty(path) ? null : readFileBytes(new File(path));
    }

    public static byte[] readFileBytes(File file) {
        if (file == null || !file.isFile()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            return readAll(in);
        } catch (IOException e) {
            LogUtil.warn(TAG, "readFileBytes", file, e);
            return null;
        }
    }

    public static String readFileString(String path) {
        byte[] data = readFile(path);
        // Decoded with the platform default charset, which is UTF-8 on Android.
        return data == null ? null : new String(data);
    }

    public static String readAssetFile(Context context, String assetName, String charsetName) throws IOException {
        try (InputStream in = context.getAssets().open(assetName)) {
            return new String(readAll(in), charsetName);
        }
    }

    public static int readFileInt(String path) {
        String text = readFileString(path);
        try {
            // Missing, empty and non-numeric files all read as 0, the same as a stored 0; trim
            // allows a trailing newline.
            return text == null ? 0 : Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * The first bytes of the file, enough for the image type checks below.
     */
    public static byte[] readFileHeader(File file) throws IOException {
        try (InputStream in = new FileInputStream(file)) {
            // One read of up to 16 bytes, cut to the count read, so an empty file gives an empty
            // array rather than null.
            byte[] header = new byte[16];
            int n = in.read(header);
            return n <= 0 ? new byte[0] : Arrays.copyOf(header, n);
        }
    }

    public static byte[] readRandomAccess(String path, long offset, int length) {
        try (RandomAccessFile file = new RandomAccessFile(path, "r")) {
            // An offset at or past the end gives null, the same as an IOException.
            if (offset >= file.length()) {
                return null;
            }
            // The length is clipped to the bytes left: offset 90 and length 20 on a 100-byte file
            // reads 10, and readFully then fills the array or throws.
            byte[] data = new byte[(int) Math.min(length, file.length() - offset)];
            file.seek(offset);
            file.readFully(data);
            return data;
        } catch (IOException e) {
            LogUtil.warn(TAG, "readRandomAccess", path, e);
            return null;
        }
    }

    public static boolean isJpeg(byte[] header) {
        // Needs three bytes, so a short header gives false instead of an index error; masking with
        // 0xff lets the signed bytes compare with the unsigned constants.
        return header != null && header.length >= 3 && (header[0] & 0xff) == 0xff
                && (header[1] & 0xff) == 0xd8 && (header[2] & 0xff) == 0xff;
    }

    public static boolean isPng(byte[] header) {
        return header != null && header.length >= 4 && (header[0] & 0xff) == 0x89
                && header[1] == 'P' && header[2] == 'N' && header[3] == 'G';
    }

    public static boolean isRiffHeader(byte[] header) {
        // Only these four bytes are checked; the bytes after them are not looked at.
        return header != null && header.length >= 4 && header[0] == 'R' && header[1] == 'I'
                && header[2] == 'F' && header[3] == 'F';
    }

    public static boolean isBmp(byte[] header) {
        return header != null && header.length >= 2 && header[0] == 'B' && header[1] == 'M';
    }

    public static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[BUFFER_SIZE];
        int n;
        // Stops on the first read that returns no bytes; the stream is left open for the caller,
        // which closes it.
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    // ---- writing ----

    public static boolean createFileIfAbsent(File file) {
        if (file == null) {
            return false;
        }
        try {
            // Parents are made first, since createNewFile fails when the folder is missing; an
            // existing file, or even a folder, counts as success.
            mkdirsSafe(file.getParentFile());
            return file.exists() || file.createNewFile();
        } catch (IOException e) {
            LogUtil.warn(TAG, "createFileIfAbsent", file, e);
            return false;
        }
    }

    public static boolean writeBytesToFile(File file, byte[] data, boolean append) {
        if (file == null || data == null) {
            return false;
        }
        // The mkdirs result is not checked; if the folder is still missing, opening the stream
        // throws and the method returns false.
        mkdirsSafe(file.getParentFile());
        // append true adds to the end, false truncates the file first.
        try (OutputStream out = new FileOutputStream(file, append)) {
            out.write(data);
            return true;
        } catch (IOException e) {
            LogUtil.warn(TAG, "writeBytesToFile", file, e);
            return false;
        }
    }

    /**
     * Appends the data as one Base64 line, so that a log written this way is not read as plain
     * text by a casual look at the file.
     */
    public static boolean writeEncryptedFile(File file, byte[] data, boolean append) {
        if (data == null) {
            return false;
        }
        // Base64 text is ASCII, so the default-charset getBytes writes one byte per character; a
        // null file gives false through writeBytesToFile.
        return writeBytesToFile(file, (Base64.encodeToString(data, Base64.NO_WRAP) + "\n").getBytes(), append);
    }

    public static boolean writeFileBytes(String path, byte[] data) {
        return !TextUtils.isEmpty(path) && writeBytesToFile(new File(path), data, false);
    }

    public static boolean writeFile(String path, byte[] data) {
        return writeFileBytes(path, data);
    }

    public static boolean writeStringToFile(String content, String path) {
        // A null content gives false; an empty string writes an empty file.
        return content != null && writeFileBytes(path, content.getBytes());
    }

    public static boolean writeFileInt(String path, int value) {
        return writeStringToFile(String.valueOf(value), path);
    }

    public static boolean saveBitmap(Bitmap bitmap, String path) {
        if (bitmap == null || TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        mkdirsSafe(file.getParentFile());
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality 100 has no effect on it; the result is compress's
            // own once the stream opens.
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            LogUtil.warn(TAG, "saveBitmap", path, e);
            return false;
        }
    }

    /**
     * Files of the phone rather than of an account: in the app's internal files folder.
     */
    public static boolean writePhoneFile(String name, byte[] data) {
        // name may hold a subfolder, whose parent writeBytesToFile creates.
        return writeBytesToFile(new File(getContext().getFilesDir(), name), data, false);
    }

    public static byte[] readPhoneFile(String name) {
        return readFileBytes(new File(getContext().getFilesDir(), name));
    }

    public static boolean writePhoneFileInt(String name, int value) {
        return writePhoneFile(name, String.valueOf(value).getBytes());
    }

    public static boolean deleteInternalFile(String name) {
        // Context.deleteFile works only on names in the internal files folder and does not accept
        // names with separators.
        return getContext().deleteFile(name);
    }

    // ---- copies, moves, deletes ----

    public static boolean copyFile(String from, String to) {
        if (!isFileExist(from) || TextUtils.isEmpty(to)) {
            return false;
        }
        File target = new File(to);
        mkdirsSafe(target.getParentFile());
        // Opening the target first empties an existing target before reading starts;
        // copyFileToStream's IOExceptions reach the catch.
        try (OutputStream out = new FileOutputStream(target)) {
            copyFileToStream(from, out);
            return true;
        } catch (IOException e) {
            LogUtil.warn(TAG, "copyFile", from, to, e);
            return false;
        }
    }

    /**
     * The output stream is not closed here; the caller owns it.
     */
    public static void copyFileToStream(String from, OutputStream out) throws IOException {
        try (InputStream in = new FileInputStream(from)) {
            byte[] buffer = new byte[BUFFER_SIZE];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        }
    }

    public static boolean copyDir(String from, String to) {
        File source = new File(from);
        // listFiles gives null for a missing path or a plain file, which fails the whole copy at
        // once.
        File[] files = source.listFiles();
        if (files == null) {
            return false;
        }
        boolean result = mkdirsSafe(new File(to));
        for (File file : files) {
            String target = ensureSeparator(to) + file.getName();
            // &= runs every copy even after a failure, so the result is false when any entry
            // failed, yet all others are still tried.
            result &= file.isDirectory() ? copyDir(file.getPath(), target) : copyFile(file.getPath(), target);
        }
        return result;
    }

    public static String copyAssetFileSameName(Context context, String assetName, boolean overwrite) {
        File target = new File(context.getFilesDir(), assetName);
        // An existing target is returned unread unless overwrite is set, so a changed asset is not
        // picked up without it.
        if (target.exists() && !overwrite) {
            return target.getAbsolutePath();
        }
        try (InputStream in = context.getAssets().open(assetName)) {
            return writeBytesToFile(target, readAll(in), false) ? target.getAbsolutePath() : null;
        } catch (IOException e) {
            LogUtil.warn(TAG, "copyAssetFileSameName", assetName, e);
            return null;
        }
    }

    public static boolean moveFile(String from, String to) {
        if (!isFileExist(from) || TextUtils.isEmpty(to)) {
            return false;
        }
        File target = new File(to);
        mkdirsSafe(target.getParentFile());
        // renameTo is tried first; when it fails, as it does across storage volumes, the file is
        // copied and the source deleted, and the result is false if either step fails.
        if (new File(from).renameTo(target)) {
            return true;
        }
        return copyFile(from, to) && deleteFile(from);
    }

    public static boolean deleteFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        // A path that does not exist counts as deleted, so deleting twice gives true both times.
        return !file.exists() || file.delete();
    }

    public static boolean deleteRecursively(File file) {
        // Unlike deleteFile, a missing file gives false here.
        if (file == null || !file.exists()) {
            return false;
        }
        File[] children = file.listFiles();
        if (children != null) {
            // Children first, since File.delete removes only an empty folder; their results are
            // ignored and show only through the final delete of this file.
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        return file.delete();
    }

    public static boolean deleteFolder(String path) {
        return !TextUtils.isEmpty(path) && deleteRecursively(new File(path));
    }

    /**
     * Deletes what the folder holds, keeps the folder, and adds each deleted path to the list when
     * one is given.
     */
    public static void clearDirRecording(File dir, List<String> deleted) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                // A subfolder is emptied first so its own delete below can work, and its inner
                // paths are listed before it.
                clearDirRecording(child, deleted);
            }
            if (child.delete() && deleted != null) {
                deleted.add(child.getAbsolutePath());
            }
        }
    }

    /**
     * Keeps the newest maxCount files of the folder and deletes the older ones.
     */
    public static void limitFileCount(String dirPath, int maxCount) {
        File[] files = TextUtils.isEmpty(dirPath) ? null : new File(dirPath).listFiles();
        if (files == null || files.length <= maxCount) {
            return;
        }
        // Newest first, so the entries from index maxCount on are the oldest; subfolders count too
        // and are deleted whole.
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        // For example 12 files with maxCount 10 deletes the two oldest, and maxCount 0 deletes
        // every entry.
        for (int i = maxCount; i < files.length; ++i) {
            deleteRecursively(files[i]);
        }
    }

    // ---- sharing and opening ----

    /**
     * A path that other apps can read: a file inside the app's internal folder is copied to the
     * shared folder first.
     */
    public static String toExternalPath(String path) {
        // Compares against the parent of the files folder, so anything in the app's private data
        // folder, cache and databases included, is copied; other paths come back unchanged.
        if (TextUtils.isEmpty(path) || !path.startsWith(getContext().getFilesDir().getParent())) {
            return path;
        }
        // Files are placed by name only, so two private files with the same name overwrite each
        // other in the share folder.
        String target = getSubDirPath("share") + getFileName(path);
        // On a failed copy the original private path is returned.
        return copyFile(path, target) ? target : path;
    }

    public static String getShareFilePath(String path) {
        return toExternalPath(path);
    }

    public static Uri getFileUri(String path) {
        return Uri.fromFile(new File(path));
    }

    public static Intent getOpenFileIntent(String path, String mimeType) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK lets a caller without an activity, such as the application context, start it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(getFileUri(path), mimeType);
        return intent;
    }

    /**
     * The file path behind a content or file uri; null when the provider gives none.
     */
    public static String getFilePath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        // File uris carry the path themselves; other schemes go through the content resolver.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        // Asks only for the DATA column and reads the first row; try-with-resources closes the
        // cursor on the early return too, and any exception is logged and gives null.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (Exception e) {
            LogUtil.warn(TAG, "getFilePath", uri, e);
        }
        return null;
    }
}
