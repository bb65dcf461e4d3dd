/*
 * Stores and reads emoji records in the EmojiInfo SQLite table through the injected helper, and
 * builds EmojiInfo objects for preset group icons, the add icon, collection items and new entries.
 * Writers replace rows keyed by md5 inside one transaction, while readers turn each cursor row
 * into an EmojiInfo rooted at the emoji directory. loadBitmap joins both sides: it checks the
 * shared view cache by icon path, decodes the file on a miss and caches the result, and when the
 * file is absent it clears frame info, updates the row and falls back to a static bitmap.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;

import com.tencent.moai.database.sqlite.SQLiteDatabase;
import com.tencent.pb.emoji.storage.EmojiInfo;
import com.tencent.pb.emoji.tool.BackwardSupportUtil;
import com.tencent.wework.foundation.model.pb.WwCollection;
import com.zhengwu.wuhan.R;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class EmojiInfoStorage {
  private final String TAG = "EmojiInfoStorage";
  /**
   * Set once by the constructor; every read and write below goes through this helper.
   */
  EmojiDbHelper dbHelper = null;

  public EmojiInfoStorage(EmojiDbHelper helper) {
    dbHelper = helper;
  }

  /**
   * Holds whatever buildCreateTableSql returns for the EmojiInfo schema and table name; the
   * queries below write the table name literally and do not read this field.
   */
  public static final String TABLE_NAME = EmojiDbHelper.buildCreateTableSql(EmojiInfo.getSql(),
      "EmojiInfo");

  /**
   * 按尺寸读取表情图标，优先取缓存；图标文件不存在时更新表情信息并返回静态图
   */
  public Bitmap loadBitmap(final Context context, final int size, final EmojiInfo info,
      final boolean isPartialLoad, final boolean isMarkDown) {
    Bitmap bitmap = null;
    FileInputStream inputStream = null;
    // The same value is passed as both target arguments of the decoder, which scales from the
    // record's own scale density.
    int targetDensity = EmojiInfo.getDefaultDynamicEmojiSize();
    try {
      // The cache key and the file path are the same string: the md5-based icon path with the size
      // appended, so path P at size 64 becomes P_64 and each size is cached separately.
      String filePath = EmojiIconPathUtil.getIconPathByMD5(EmojiManager.getEmojiDir(),
          info.getGroupId(),
          info.getMd5())
          + "_" + size;
      // A cache hit returns at once; the finally block still runs but finds no open stream.
      bitmap = getCachedBitmap(filePath);
      if (null != bitmap) {
        return bitmap;
      }
      inputStream = new FileInputStream(filePath);
      bitmap = BackwardSupportUtil.BitmapDecoder.decodeStream(inputStream,
          info.getScaleDensity(),
          targetDensity, targetDensity);
      // Later calls with the same path and size are served from the cache without touching the
      // disk.
      putCachedBitmap(filePath, bitmap);
    } catch (FileNotFoundException e) {
      LogUtil.e(TAG, e.getMessage());
      info.setFramesInfo("");
      insertEmojiInfo(info);
      // The fallback bitmap is built with the application context, not the context argument.
      bitmap = info.getStaticBitmap(AppUtils.appContext, true, null, false, isMarkDown);
    } finally {
      // Closing in finally releases the stream whether decoding succeeded or threw.
      if (inputStream != null) {
        try {
          inputStream.close();
        } catch (IOException ee) {
          LogUtil.e(TAG, "exception:%s", ee.toString());
        }
      }
    }

    return bitmap;
  }

  private Bitmap getCachedBitmap(final String keyDst) {
    return EmojiViewCache.getInstance().getBitmap(keyDst);
  }

  private void putCachedBitmap(final String keyDst, final Bitmap value) {
    EmojiViewCache.getInstance().putBitmap(keyDst, value);
  }

  /**
   * Only updates an existing row whose md5 matches and returns true when at least one row changed,
   * so a record not yet stored gives false and adds nothing.
   */
  public boolean insertEmojiInfo(EmojiInfo emojiInfo) {
    // A null record or one whose md5 fails validation is rejected before the database is touched.
    if (emojiInfo == null || !emojiInfo.isMd5Valid()) {
      LogUtil.d(TAG, "insert assertion!, invalid emojiInfo");
      return false;
    }
    int rows = dbHelper.update("EmojiInfo",
        emojiInfo.convertTo(),
        "md5=?",
        new String[] { emojiInfo.getMd5() });
    return !(rows <= 0);
  }

  /**
   * 按分组创建分组图标用的EmojiInfo
   *
   * @return EmojiInfo
   */
  public EmojiInfo createGroupEmojiInfo(int group) {
    EmojiInfo emojiInfo = new EmojiInfo();

    // Groups 1 and 2 get fixed md5 keys; any other group leaves md5 unset and only type and group
    // are filled.
    if (group == 1) {
      emojiInfo.setMd5("234567890");
    } else if (group == 2) {
      emojiInfo.setMd5("345678901");
    }

    emojiInfo.setType(EmojiInfo.TYPE_GAME);
    emojiInfo.setGroup(group);
    return emojiInfo;
  }

  /**
   * 获取添加默认表情的EmojiInfo
   *
   * @return EmojiInfo
   */
  public EmojiInfo createAddIconEmojiInfo() {
    EmojiInfo emojiInfo = new EmojiInfo();

    emojiInfo.setMd5("123456789");
    emojiInfo.setType(EmojiInfo.TYPE_ADD_ICON);

    // Uses the same number 3 that getAddedEmojiList filters catalog by.
    emojiInfo.setGroup(3);
    return emojiInfo;
  }

  /**
   * Each byte field is normalized to a string; the description fills both name and desc, size is
   * narrowed with an int cast, and group 5 with GIF type matches what getGifEmojiMap reads.
   */
  public EmojiInfo convertEmotionInfo(WwCollection.EmotionInfo info, String groupId) {
    EmojiInfo emojiInfo = new EmojiInfo();
    emojiInfo.setGroup(5);
    emojiInfo.setGroupId(groupId);

    emojiInfo.setMd5(StringUtils2.bytesToNormalizedString(info.md5));
    emojiInfo.setName(StringUtils2.bytesToNormalizedString(info.description));
    emojiInfo.setCoverUrl(StringUtils2.bytesToNormalizedString(info.coverUrl));
    emojiInfo.setEmoUrl(StringUtils2.bytesToNormalizedString(info.emoUrl));
    emojiInfo.setDesc(StringUtils2.bytesToNormalizedString(info.description));
    emojiInfo.setSize((int) info.size);
    emojiInfo.setState(0);
    emojiInfo.setType(EmojiInfo.TYPE_GIF);
    return emojiInfo;

  }

  /**
   * 创建EmojiInfo
   *
   * @return EmojiInfo
   */
  public EmojiInfo createEmojiInfo(int group, String md5, String markdown, String name,
      String coverUrl, String emoUrl,
      String groupId, int width, int height) {
    EmojiInfo emojiInfo = new EmojiInfo();

    emojiInfo.setGroup(group);
    emojiInfo.setMd5(md5);
    emojiInfo.setName(name);
    emojiInfo.setGroupId(groupId);
    // PNG is the default type; group 5 switches to GIF with HTML rendered from the markdown, and
    // every other group gets a localized summary label instead.
    emojiInfo.setType(EmojiInfo.TYPE_PNG);
    if (5 == group) {
      emojiInfo.setType(EmojiInfo.TYPE_GIF);
      String htmlContent = (StringUtils2.fromMarkdown(markdown)).toString();
      emojiInfo.setDesc(htmlContent);
    } else {
      emojiInfo.setDesc(AppUtils.getString(R.string.common_summary_label,
          AppUtils.getString(R.string.dynamic_expression)));
    }

    emojiInfo.setCoverUrl(coverUrl);
    emojiInfo.setEmoUrl(emoUrl);
    emojiInfo.mWidth = width;
    emojiInfo.mHeight = height;

    return emojiInfo;
  }

  /**
   * 插入一个Emoji
   *
   * @param emojiInfo EmojiInfo
   */
  public boolean insertOneEmojiInfo(EmojiInfo emojiInfo) {
    // Wrapping the record in a one-entry map keyed by md5 lets it share the batch transaction and
    // its result rule.
    HashMap<String, EmojiInfo> emojiInfoMap = new HashMap<String, EmojiInfo>();
    emojiInfoMap.put(emojiInfo.getMd5(), emojiInfo);
    return batchInsertEmojiInfos(emojiInfoMap);
  }

  /**
   * Replaces every value in one transaction and returns true only when the last replace gave a
   * positive result; a null or empty map, an unavailable database or an exception gives false.
   */
  public boolean replaceEmojiInfos(HashMap<String, EmojiInfo> emojiInfoMap) {
    boolean result = false;
    if ((emojiInfoMap != null) && (emojiInfoMap.size() > 0)) {
      SQLiteDatabase db = null;
      long rows = -1;
      try {
        // Opening the database and beginning the transaction sit in their own try so a failure
        // returns before the finally that ends a transaction.
        db = dbHelper.getWritableDatabase();
        if (db == null) {

          return result;
        }
        db.beginTransaction();
      } catch (Exception e) {
        return result;
      }
      try {
        for (EmojiInfo info : emojiInfoMap.values()) {
          rows = db.replace("EmojiInfo", null, info.convertTo());
          // Stopping at the first negative result leaves the transaction unmarked, so ending it
          // discards the rows already replaced.
          if (rows < 0) {
            break;
          }
        }

        if (rows >= 0)
        {
          db.setTransactionSuccessful();
        }

        // Unlike batchInsertEmojiInfos, a final result of 0 still commits but reports false.
        if (rows > 0) {
          result = true;
        }
      } catch (Throwable e) {
        LogUtil.w(TAG, "EmojiInfo", e);
      } finally {
        try {
          // Runs once a transaction has begun; it commits only if marked successful above.
          db.endTransaction();
        } catch (Exception e) {

        }
      }

      LogUtil.d(TAG, "insertEmojiGrpPreset", result);
    } else {
      LogUtil.d(TAG, "insert emoji list faild. list is null or size is 0.");
    }
    return result;
  }

  /**
   * Same transaction flow as replaceEmojiInfos, but returns true for any non-negative final
   * result.
   */
  public boolean batchInsertEmojiInfos(HashMap<String, EmojiInfo> emojiInfoMap) {
    boolean result = false;
    if ((emojiInfoMap != null) && (emojiInfoMap.size() > 0)) {
      SQLiteDatabase db = null;
      long rows = -1;
      try {
        db = dbHelper.getWritableDatabase();
        if (db == null) {
          return result;
        }
        db.beginTransaction();
      } catch (Exception e) {
        return result;
      }
      try {
        for (EmojiInfo info : emojiInfoMap.values()) {
          rows = db.replace("EmojiInfo", null, info.convertTo());
          if (rows < 0) {
            break;
          }
        }

        if (rows >= 0)
        {
          db.setTransactionSuccessful();
        }

        if (rows >= 0) {
          result = true;
        }
      } catch (Throwable e) {
        LogUtil.w(TAG, "EmojiInfo", e);
      } finally {
        try {
          db.endTransaction();
        } catch (Exception e) {
          LogUtil.w(TAG, "EmojiInfo", e);
        }
      }
      LogUtil.d(TAG, "insertEmojiGrpPreset", result);
    } else {
      LogUtil.d(TAG, "insert emoji list faild. list is null or size is 0.");
    }
    return result;
  }

  /**
   * Returns null for a null or empty set; otherwise a map keyed by md5, empty if nothing matched,
   * holding whatever was read before any error.
   */
  public HashMap<String, EmojiInfo> batchGetEmojiInfos(
      Set<String> md5List) {
    final String KEY = "batchGetEmojiDecoded";
    HashMap<String, EmojiInfo> emojiInfoMap = null;
    if (md5List != null && md5List.size() > 0) {
      emojiInfoMap = new HashMap<String, EmojiInfo>();
      StringBuilder sb = new StringBuilder();
      sb.append("select * from ");
      sb.append(" EmojiInfo ");
      sb.append(" where ");
      sb.append("md5").append(" IN (");
      // Indexed access lets the loop put a comma between items but not after the last; for {a,
      // b'c} the clause ends IN ('a','b''c').
      String[] idStringList = md5List.toArray(new String[md5List.size()]);
      for (int i = 0; i < idStringList.length; i++) {
        // 单引号转义，防止拼接SQL被注入
        sb.append("'" + String.valueOf(idStringList[i]).replace("'", "''") + "'");
        if (i < idStringList.length - 1) {
          sb.append(",");
        }
      }
      sb.append(")");

      Cursor cursor = null;
      try {
        cursor = dbHelper.rawQuery(sb.toString(), null);
        if ((cursor != null) && (cursor.moveToFirst())) {
          do {
            EmojiInfo dl = new EmojiInfo(EmojiManager.getEmojiDir());
            dl.convertFrom(cursor);
            // Rows are keyed by the md5 read back from the row, so a repeated md5 keeps the last
            // row read.
            emojiInfoMap.put(dl.getMd5(), dl);
          } while (cursor.moveToNext());
        }
      } catch (Exception e) {
        LogUtil.e(TAG, KEY, e.getMessage());
      } finally {
        if (cursor != null) {
          cursor.close();
        }
      }
    }
    return emojiInfoMap;
  }

  /**
   * Builds the same quoted IN list as batchGetEmojiInfos and returns true once the statement has
   * run; a null or empty list or an unavailable database gives false.
   */
  public boolean batchDeleteEmojiByMd5(List<String> md5List) {
    final String KEY = "batchDeleteEmojiByMd5";
    boolean result = false;
    if ((md5List != null) && (md5List.size() > 0)) {
      StringBuilder sb = new StringBuilder();
      sb.append("DELETE FROM ");
      sb.append(" EmojiInfo ");
      sb.append(" where ");
      sb.append("md5").append(" IN (");
      for (int i = 0; i < md5List.size(); i++) {
        // 单引号转义，防止拼接SQL被注入
        sb.append("'" + String.valueOf(md5List.get(i)).replace("'", "''") + "'");
        if (i < md5List.size() - 1) {
          sb.append(",");
        }
      }
      sb.append(")");
      LogUtil.d(TAG, sb.toString());
      SQLiteDatabase db = null;
      try {
        db = dbHelper.getWritableDatabase();
        if (db == null) {
          return result;
        }
      } catch (Exception e) {
        LogUtil.w(TAG, KEY, e);
        return result;
      }
      // An exception from execSQL is not caught here and reaches the caller.
      db.execSQL(sb.toString());
      result = true;
    }
    return result;
  }

  /**
   * 获取自己添加的Emoji列表
   *
   * @return ArrayList<EmojiInfo>
   */
  public ArrayList<EmojiInfo> getAddedEmojiList() {
    // Collects rows whose catalog is 3; on no rows or any exception the caller gets an empty list
    // or the rows read so far.
    ArrayList<EmojiInfo> list = new ArrayList<EmojiInfo>();

    String sql = "select * from EmojiInfo where catalog=?";
    Cursor c = null;
    try {
      c = dbHelper.rawQuery(sql, new String[] { String.valueOf(3) });
      if (c.moveToFirst()) {
        do {
          EmojiInfo data = new EmojiInfo(EmojiManager.getEmojiDir());
          data.convertFrom(c);
          list.add(data);
        } while ((c.moveToNext()) || (c.moveToNext()));
      }
    } catch (Exception e) {
      LogUtil.e(TAG, "[getEmojiListByGroupId] get EmojiInfo fail. err: %s", e.getMessage());
    } finally {
      if (c != null) {
        c.close();
      }
    }

    return list;
  }

  /**
   * 返回动画EmojiInfo
   *
   * @return HashMap<String, EmojiInfo>
   */
  public HashMap<String, EmojiInfo> getGifEmojiMap() {
    // Collects rows whose catalog is 5, keyed by md5, so a repeated md5 keeps the last row read.
    HashMap<String, EmojiInfo> map = new HashMap<String, EmojiInfo>();
    String sql = "select * from EmojiInfo where catalog=?";
    Cursor c = null;
    try {
      c = dbHelper.rawQuery(sql, new String[] { String.valueOf(5) });
      if (c.moveToFirst()) {
        do {
          EmojiInfo data = new EmojiInfo(EmojiManager.getEmojiDir());
          data.convertFrom(c);
          map.put(data.getMd5(), data);
        } while ((c.moveToNext()) || (c.moveToNext()));
      }
    } catch (Exception e) {
      LogUtil.e(TAG, "[getEmojiListByGroupId] get EmojiInfo fail. err: %s", e.getMessage());
    } finally {
      if (c != null) {
        c.close();
      }
    }

    return map;
  }

  /**
   * 根据MD5ID从数据库读取表情
   *
   * @param md5Id String
   * @return EmojiInfo
   */
  public EmojiInfo getEmojiInfo(String md5Id) {
    // Reads only the first matching row; returns null when none matches or the query fails.
    EmojiInfo emojionInfo = null;
    String sql = "select * from EmojiInfo where md5=?";
    Cursor c = null;
    try {
      c = dbHelper.rawQuery(sql, new String[] { md5Id });
      if ((c != null) && (c.moveToFirst())) {
        emojionInfo = new EmojiInfo(EmojiManager.getEmojiDir());
        emojionInfo.convertFrom(c);
      }
    } catch (Exception e) {
      LogUtil.e(TAG, "[getEmojiInfo] get EmojiInfo fail. md5 id is %s, err: %s", md5Id,
          e.getMessage());
    } finally {
      if (c != null) {
        c.close();
      }
    }

    return emojionInfo;
  }
}
