package com.tencent.pb.emoji.storage;

import android.content.ContentValues;
import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;

/**
 * A stored emoji (sticker): its md5 names the file under {@link #getFullFormatedPath()}; group
 * (the "catalog" column) says where it comes from: 1 and 2 the games, 3 the user's own collection,
 * 4 one received in a message, 5 a store group. A GIF is decoded into frames, whose count and
 * durations framesInfo records ("count_d1,d2,..."). It travels in intents and bundles as a whole.
 */
public class EmojiInfo implements Serializable {

    public static final int TYPE_PNG = 1;
    public static final int TYPE_GIF = 2;
    public static final int TYPE_JPG = 3;
    public static final int TYPE_GAME = 4;
    public static final int TYPE_ADD_ICON = 5;

    /** Size of a dynamic emoji, in dp. */
    private static final int DYNAMIC_EMOJI_SIZE_DP = 120;

    /** Told when a static bitmap is ready. */
    public interface BitmapCallback {
        void onResult(String md5, Bitmap bitmap);
    }

    /** Told when an emoji's bitmap has been loaded. */
    public interface LoadListener extends BitmapCallback {
    }

    private String dir = "";
    private String md5 = "";
    private int group;
    private String groupId = "";
    private int type = TYPE_PNG;
    private int size;
    private String name = "";
    private String coverUrl = "";
    private String emoUrl = "";
    private String fileId = "";
    private byte[] aeskey;
    private String framesInfo = "";
    private int state;
    public String mDesc = "";
    public int mWidth;
    public int mHeight;
    public int mCollectionId;
    public int file_state;

    public EmojiInfo() {
    }

    /** An emoji whose files are in dir (which ends with a separator). */
    public EmojiInfo(String dir) {
        this.dir = dir == null ? "" : dir;
    }

    /** The table's columns, for its create statement. */
    public static String getSql() {
        return "md5 TEXT PRIMARY KEY, catalog INTEGER, groupId TEXT, type INTEGER, size INTEGER, name TEXT, "
                + "content TEXT, coverUrl TEXT, emoUrl TEXT, fileId TEXT, aeskey BLOB, framesInfo TEXT, "
                + "state INTEGER, width INTEGER, height INTEGER, collectionId INTEGER";
    }

    public ContentValues convertTo() {
        ContentValues values = new ContentValues();
        values.put("md5", md5);
        values.put("catalog", group);
        values.put("groupId", groupId);
        values.put("type", type);
        values.put("size", size);
        values.put("name", name);
        values.put("content", mDesc);
        values.put("coverUrl", coverUrl);
        values.put("emoUrl", emoUrl);
        values.put("fileId", fileId);
        values.put("aeskey", aeskey);
        values.put("framesInfo", framesInfo);
        values.put("state", state);
        values.put("width", mWidth);
        values.put("height", mHeight);
        values.put("collectionId", mCollectionId);
        return values;
    }

    /** Reads the cursor's current row; columns it lacks keep their values. */
    public void convertFrom(Cursor cursor) {
        md5 = getString(cursor, "md5", md5);
        group = getInt(cursor, "catalog", group);
        groupId = getString(cursor, "groupId", groupId);
        type = getInt(cursor, "type", type);
        size = getInt(cursor, "size", size);
        name = getString(cursor, "name", name);
        mDesc = getString(cursor, "content", mDesc);
        coverUrl = getString(cursor, "coverUrl", coverUrl);
        emoUrl = getString(cursor, "emoUrl", emoUrl);
        fileId = getString(cursor, "fileId", fileId);
        int index = cursor.getColumnIndex("aeskey");
        if (index >= 0 && !cursor.isNull(index)) {
            aeskey = cursor.getBlob(index);
        }
        framesInfo = getString(cursor, "framesInfo", framesInfo);
        state = getInt(cursor, "state", state);
        mWidth = getInt(cursor, "width", mWidth);
        mHeight = getInt(cursor, "height", mHeight);
        mCollectionId = getInt(cursor, "collectionId", mCollectionId);
    }

    private static String getString(Cursor cursor, String column, String fallback) {
        int index = cursor.getColumnIndex(column);
        return index < 0 || cursor.isNull(index) ? fallback : cursor.getString(index);
    }

    private static int getInt(Cursor cursor, String column, int fallback) {
        int index = cursor.getColumnIndex(column);
        return index < 0 || cursor.isNull(index) ? fallback : cursor.getInt(index);
    }

    /** Takes from the stored entry what this one lacks: its decoded frames, file and keys. */
    public void mergeFormDatabaseItem(EmojiInfo item) {
        if (item == null) {
            return;
        }
        if (TextUtils.isEmpty(framesInfo)) {
            framesInfo = item.framesInfo;
        }
        if (TextUtils.isEmpty(fileId)) {
            fileId = item.fileId;
        }
        if (aeskey == null) {
            aeskey = item.aeskey;
        }
        if (TextUtils.isEmpty(coverUrl)) {
            coverUrl = item.coverUrl;
        }
        if (TextUtils.isEmpty(emoUrl)) {
            emoUrl = item.emoUrl;
        }
        if (TextUtils.isEmpty(groupId)) {
            groupId = item.groupId;
        }
        if (mWidth == 0 && mHeight == 0) {
            mWidth = item.mWidth;
            mHeight = item.mHeight;
        }
        if (mCollectionId == 0) {
            mCollectionId = item.mCollectionId;
        }
    }

    /** The md5 of a possibly absent emoji: "" for none. */
    public static String getMd5(EmojiInfo info) {
        return info == null ? "" : info.getMd5();
    }

    /** The same emoji is the same md5, the table's key (the store's repeat check and lists use it). */
    @Override
    public boolean equals(Object o) {
        return o instanceof EmojiInfo && md5.equals(((EmojiInfo) o).md5);
    }

    @Override
    public int hashCode() {
        return md5.hashCode();
    }

    public boolean isMd5Valid() {
        return !TextUtils.isEmpty(md5);
    }

    public boolean isGif() {
        return type == TYPE_GIF;
    }

    /** Whether the GIF's frames have been decoded and saved. */
    public boolean isDecoded() {
        return !TextUtils.isEmpty(framesInfo);
    }

    /** The emoji's file. */
    public String getFullFormatedPath() {
        // Kept under its group's folder of the emoji directory, as its icons are; dir may name
        // that folder already.
        boolean inGroupFolder = TextUtils.isEmpty(groupId) || dir.endsWith(groupId + File.separator);
        return (inGroupFolder ? dir : dir + groupId + File.separator) + md5;
    }

    /** The file of its static picture. */
    public String getThumbPathName() {
        return getFullFormatedPath() + "_thumb";
    }

    /** The cover's url, else the emoji's own. */
    public String tryGetGifCoverUrl() {
        return TextUtils.isEmpty(coverUrl) ? emoUrl : coverUrl;
    }

    /** The density the emoji's pictures are drawn for. */
    public float getScaleDensity() {
        return Resources.getSystem().getDisplayMetrics().density;
    }

    /** The size, in pixels, that a dynamic emoji is shown at. */
    public static int getDefaultDynamicEmojiSize() {
        return (int) (DYNAMIC_EMOJI_SIZE_DP * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * The emoji's static picture: its saved picture, else its file decoded (and, with save, kept as
     * its picture). The callback, when given, is told the result.
     */
    public Bitmap getStaticBitmap(Context context, boolean useSaved, BitmapCallback callback, boolean scale, boolean fitDefaultSize) {
        return getStaticBitmap(context, useSaved, callback, scale, fitDefaultSize, false);
    }

    public Bitmap getStaticBitmap(Context context, boolean useSaved, BitmapCallback callback, boolean scale, boolean fitDefaultSize, boolean save) {
        Bitmap bitmap = null;
        if (useSaved && new File(getThumbPathName()).isFile()) {
            bitmap = BitmapFactory.decodeFile(getThumbPathName());
        }
        if (bitmap == null) {
            bitmap = BitmapFactory.decodeFile(getFullFormatedPath());
            if (bitmap != null && fitDefaultSize) {
                int max = getDefaultDynamicEmojiSize();
                int longest = Math.max(bitmap.getWidth(), bitmap.getHeight());
                if (longest > max) {
                    bitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() * max / longest,
                            bitmap.getHeight() * max / longest, true);
                }
            }
            if (bitmap != null && save) {
                try (FileOutputStream out = new FileOutputStream(getThumbPathName())) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                } catch (IOException e) {
                    // The picture is still returned; only its copy is missing.
                }
            }
        }
        if (callback != null) {
            callback.onResult(md5, bitmap);
        }
        return bitmap;
    }

    /** The cover of a game emoji (group 1 or 2): a plain square in the game's colour. */
    public Bitmap getGameBitmapCover() {
        int size = getDefaultDynamicEmojiSize() / 2;
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(group == 1 ? Color.rgb(0xE5, 0x73, 0x73) : Color.rgb(0x64, 0xB5, 0xF6));
        return bitmap;
    }

    /** The "add an emoji" tile of the user's collection: a plus on grey. */
    public Bitmap getCustomAddIcon() {
        int size = getDefaultDynamicEmojiSize() / 2;
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(0xEE, 0xEE, 0xEE));
        Paint paint = new Paint();
        paint.setColor(Color.GRAY);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawRect(size * 0.2f, size * 0.45f, size * 0.8f, size * 0.55f, paint);
        canvas.drawRect(size * 0.45f, size * 0.2f, size * 0.55f, size * 0.8f, paint);
        return bitmap;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5 == null ? "" : md5;
    }

    public int getGroup() {
        return group;
    }

    public void setGroup(int group) {
        this.group = group;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDesc(String desc) {
        this.mDesc = desc;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getEmoUrl() {
        return emoUrl;
    }

    public void setEmoUrl(String emoUrl) {
        this.emoUrl = emoUrl;
    }

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public byte[] getAeskey() {
        return aeskey;
    }

    public void setAeskey(byte[] aeskey) {
        this.aeskey = aeskey;
    }

    public String getFramesInfo() {
        return framesInfo;
    }

    public void setFramesInfo(String framesInfo) {
        this.framesInfo = framesInfo == null ? "" : framesInfo;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getFileState() {
        return file_state;
    }

    @Override
    public String toString() {
        return "EmojiInfo{md5=" + md5 + ", group=" + group + ", type=" + type + ", size=" + size + "}";
    }
}
