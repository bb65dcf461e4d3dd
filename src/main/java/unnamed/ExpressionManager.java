/*
 * Maps built-in smiley and emoji names to drawable resources, turns matching text into image
 * spans, and forwards custom sticker work to EmojiManager's store and DAO. On first use the
 * singleton constructor fills two static collections that hold the same ExpressionItem objects: a
 * picker list, paged with blank slots that render as delete icons, and a map from display text to
 * item. getExpressionSpan, getExpressionString and parseExpressionText read that map, while the
 * add, count and group methods pass straight to the store. createEmojiFromFile and
 * createGifEmojiFromFile hash a local image, copy it into the custom collect directory and
 * describe it as an EmojiInfo. clearCache drops the singleton and the map, so the next getInstance
 * rebuilds them.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.Log;
import android.util.SparseArray;

import com.tencent.pb.emoji.storage.EmojiInfo;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.zhengwu.wuhan.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class ExpressionManager {

  /**
   * Read by getEnabledGroupCount: when false the store's groups are not counted, so
   * getExpressionGroupCount returns 1.
   */
  public static boolean expressionEnabled = true;
  public static final int defaultSize = AppUtils.getDimensionPixelSize2(R.dimen.custom_dynamic_expression_default_size);
  /**
   * Converts the pixel default size back to dp, doubles it and rounds to the nearest int; e.g. 96
   * px at density 3.0 gives 96 / 3 * 2 = 64.
   */
  public static final int defaultSizeDp = Math.round(defaultSize / AppUtils.getDensity() * 2);

  /**
   * Volatile so that the double-checked locking in getInstance publishes a fully built instance to
   * other threads.
   */
  private static volatile ExpressionManager instance = null;
  /**
   * Keyed by an item's display text (its text field), not by its numeric id; filled once by
   * initExpressionMap and set back to null by clearCache.
   */
  private static HashMap<String, ExpressionItem> expressionMap = null;
  /**
   * Picker grid order, blank slots included; holds the same objects as expressionMap, so the mId
   * and text set on an item are seen through both.
   */
  private static List<ExpressionItem> expressionList = null;

  /**
   * Paired by index with smileyValuesCh: convertSmileyText replaces an occurrence of
   * smileyValues[i] with smileyValuesCh[i].
   */
  private static String[] smileyValues = AppUtils.appContext.getResources().getStringArray(com.tencent.R.array.smiley_values);
  private static String[] smileyValuesCh = AppUtils.appContext.getResources().getStringArray(com.tencent.R.array.smiley_values_ch);
  /**
   * Only positions where this prefix occurs are tried against smileyValues.
   */
  private static String smileyPrefix = "/:";

  /**
   * Creating the instance runs init, which builds the list and, while expressionMap is null, the
   * map; static helpers such as buildExpressionText and parseExpressionText call this so that has
   * happened before they read the map.
   */
  public static ExpressionManager getInstance() {
    if (instance == null) {
      synchronized (ExpressionManager.class) {
        if (instance == null) {
          instance = new ExpressionManager();
        }
      }
    }
    return instance;
  }
  /**
   * Uses the whole source text as the key, so a partial or padded string finds nothing; returns
   * null for empty text, unknown text or an item with no drawable. defaultSize is passed as both
   * size arguments of the span.
   */
  public EmojiSpan getExpressionSpan(CharSequence source, int defaultSize) {
    EmojiSpan span = null;
    if (!TextUtils.isEmpty(source)) {
      ExpressionItem item = expressionMap.get(source.toString());
      if (item != null && item.mResId > 0) {
        span = new EmojiSpan(AppUtils.appContext, item.mResId, defaultSize, ImageSpan.ALIGN_BASELINE, defaultSize);
      } else {
        span = null;
      }
    }
    return span;
  }

  /**
   * Returns the input unchanged when it is empty or not a known key; otherwise the result is the
   * item's text with one EmojiSpan over all of it.
   */
  public CharSequence getExpressionString(CharSequence sourceText, int defaultSize) {
    if (TextUtils.isEmpty(sourceText)) {
      LogUtil.debug(TAG, "getExpressionString", sourceText);
    } else {
      ExpressionItem item = expressionMap.get(sourceText.toString());
      if (item != null) {
        sourceText = buildExpressionText(item.mResId, item.text, defaultSize);
      }
    }
    return sourceText;
  }

  /**
   * Returns an empty string when resId is below 1 or the text is empty. The span is looked up
   * again by sourceText, so sourceText must be an expressionMap key; getExpressionString meets
   * this by passing item.text.
   */
  private static CharSequence buildExpressionText(int resId, CharSequence sourceText, int defaultSize) {
    CharSequence text = "";
    if (resId >= 1 && !TextUtils.isEmpty(sourceText)) {
      final EmojiSpan span = getInstance().getExpressionSpan(sourceText, defaultSize);
      final SpannableString spannable = new SpannableString(StringUtils2.toStringSafe(sourceText));
      // INCLUSIVE_EXCLUSIVE makes text inserted at the start of the span part of it, but not text
      // inserted at its end.
      spannable.setSpan(span, 0, spannable.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
      text = spannable;
    } else {
      text = "";
    }

    return text;
  }

  private static final String TAG = "ExpressionManager";

  private ExpressionManager() {
    init();
  }

  /**
   * Replaces expressionList with an empty list on every call; the list is refilled only inside
   * initExpressionMap, which does its work only while expressionMap is null.
   */
  public static void init() {
    expressionList = new ArrayList<ExpressionItem>();
    initExpressionMap();
    LogUtil.verbose(TAG, "ExpressionManager", expressionMap.size());
  }

  /**
   * Holds the class lock, the same lock getInstance takes, so a reset cannot interleave with
   * creating the instance. The next getInstance builds a new instance and map, and its init
   * assigns a fresh list.
   */
  public synchronized static void clearCache() {
    instance = null;
    expressionMap = null;
  }

  /**
   * mId stays at its default 0, so isBlank is true and getDisplayText shows the delete icon for
   * this slot.
   */
  public static ExpressionItem createBlankItem() {
    return new ExpressionItem(0, 0, "");
  }

  /**
   * The ImageSpan draws the icon in place of the whole expression_delete label, so the label is
   * the text behind it rather than what is shown.
   */
  public static CharSequence createDeleteIcon() {
    final ImageSpan imageSpan = new ImageSpan(AppUtils.appContext, R.drawable.expression_del);
    final SpannableString sp = new SpannableString(AppUtils.getString(R.string.expression_delete));
    sp.setSpan(imageSpan, 0, sp.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
    return sp;
  }

  /**
   * Same as loadBitmap with a null listener; buildImageText uses it, so the result is not kept in
   * the item's mBitmap.
   */
  public static Bitmap getBitmap2(ExpressionItem item) {
    return loadBitmap(item, null);
  }

  /**
   * Picks the source by mId: 1001 and above is a custom emoji whose cover comes from the store and
   * is scaled to dynamic_expression_item_size; anything lower is a built-in drawable scaled to
   * expression_item_size, and the 201-and-up and below-201 branches scale the same way. Any
   * exception, such as a null cover passed to createScaledBitmap or a drawable that is not a
   * BitmapDrawable, is logged and gives null.
   */
  public static Bitmap loadBitmap(ExpressionItem item, EmojiInfo.LoadListener listener) {
    Bitmap bitmap = null;
    final int id = item.mId;
    try {
      if (id >= 1001) {
        final Bitmap bm = EmojiManager.getCustomEmojiStore().getCoverBitmap(item.getEmojiInfo(), listener);
        final Bitmap result = Bitmap
            .createScaledBitmap(bm, AppUtils.getDimensionPixelSize2(R.dimen.dynamic_expression_item_size),
                AppUtils.getDimensionPixelSize2(R.dimen.dynamic_expression_item_size), true);
        bitmap = result;
      } else {
        if (id >= 201) {
          final Bitmap result = Bitmap
              .createScaledBitmap(((BitmapDrawable) AppUtils.getDrawable(item.mResId)).getBitmap(),
                  AppUtils.getDimensionPixelSize2(R.dimen.expression_item_size),
                  AppUtils.getDimensionPixelSize2(R.dimen.expression_item_size), true);
          bitmap = result;
        } else {
          final Bitmap result = Bitmap
              .createScaledBitmap(((BitmapDrawable) AppUtils.getDrawable(item.mResId)).getBitmap(),
                  AppUtils.getDimensionPixelSize2(R.dimen.expression_item_size),
                  AppUtils.getDimensionPixelSize2(R.dimen.expression_item_size), true);
          bitmap = result;
        }
      }
    } catch (Exception e) {
      LogUtil.warn(TAG, "getImageBitmap", EmojiInfo.getMd5(item.getEmojiInfo()), e);
      bitmap = null;
    }
    return bitmap;
  }

  /**
   * Builds the image through getBitmap2 on every call; getDisplayText caches the result, so each
   * non-blank item normally builds it once.
   */
  public static CharSequence buildImageText(ExpressionItem item) {
    final ImageSpan imageSpan = new ImageSpan(AppUtils.appContext, getBitmap2(item));
    final SpannableString sp = new SpannableString(item.text);
    sp.setSpan(imageSpan, 0, sp.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
    return sp;
  }

  /**
   * Wraps the list object current at the call; a later init assigns a new list, which this view
   * does not see.
   */
  public List<ExpressionItem> getExpressionList() {
    return Collections.unmodifiableList(expressionList);
  }

  /**
   * One more than the enabled custom groups; when expressionEnabled is false this is 1.
   */
  public int getExpressionGroupCount() {
    return getEnabledGroupCount() + 1;
  }

  private int getEnabledGroupCount() {
    return expressionEnabled ? EmojiManager.getCustomEmojiStore().getGroupCount() : 0;
  }

  /**
   * getEmojiInfoList reads only the first group of this list.
   */
  public List<EmojiGroup> getEmojiGroups() {
    return EmojiManager.getCustomEmojiStore().getGroupsToShow();
  }

  public List<EmojiInfo> getDefaultEmojiInfos() {
    return getEmojiInfoList(false);
  }

  /**
   * Only the first shown group is read. Null entries are dropped, and TYPE_GAME entries are kept
   * only when hasGameExpression is true, with each dropped game entry logged. A missing or empty
   * group list gives an empty, never null, result.
   */
  public List<EmojiInfo> getEmojiInfoList(boolean hasGameExpression) {
    List<EmojiInfo> filteredEmojiInfos = new ArrayList<>();
    List<EmojiGroup> emojiGroups = getEmojiGroups();
    if (AppUtils.getSize(emojiGroups) > 0) {
      EmojiGroup emojiGroup = emojiGroups.get(0);
      List<EmojiInfo> emojiInfoList = emojiGroup.emojiList;
      LogUtil.logFormatted(Log.INFO, TAG, "emojiInfoList size: " + AppUtils.getSize(
          emojiInfoList) + ", hasGameExpression: " + hasGameExpression);
      if (!AppUtils.isEmpty(emojiInfoList)) {
        for (EmojiInfo emojiInfo : emojiInfoList) {
          if (emojiInfo != null) {
            if (hasGameExpression) {
              filteredEmojiInfos.add(emojiInfo);
            } else if (EmojiInfo.TYPE_GAME != emojiInfo.getType()) {
              filteredEmojiInfos.add(emojiInfo);
            } else {
              LogUtil.logFormatted(Log.INFO, TAG,
                  "emoji filter, " + emojiInfo.getFileId() + ", " + emojiInfo.getType());
            }
          }
        }
      }
    }
    return filteredEmojiInfos;
  }

  /**
   * Counts after the same filtering, so with false the game emojis do not count.
   */
  public int getEmojiCount(boolean hasGameExpression) {
    return AppUtils.getSize(getEmojiInfoList(hasGameExpression));
  }

  /**
   * A null emojiInfo reports failure code -1000 to the callback, if there is one, and returns
   * false; otherwise the store gets the callback and its result is returned.
   */
  public boolean addCustomExpression(EmojiInfo emojiInfo, FavoriteManager.ResultCallback resultCallback) {
    boolean ret = false;
    if (emojiInfo == null) {
      LogUtil.warn(TAG, "addCustomExpression", "emojiInfo is null");
      if (resultCallback != null) {
        resultCallback.onResult(false, -1000, null);
      }
    } else {
      ret = EmojiManager.getCustomEmojiStore().addCustomEmojiInfo(emojiInfo, resultCallback);
    }
    return ret;
  }

  /**
   * Reports -1002 when no message is found for the local id or it has no file content, and the
   * callback may be null. The early return after addFileExpression keeps that failure report from
   * also firing.
   */
  public void addExpressionFromMessage(long ctrlId, long localId, FavoriteManager.ResultCallback resultCallback) {
    MessageItem2 messageItem = MessageManager.getInstance().getMessageItemByLocalId(ctrlId, localId);
    if (messageItem != null) {
      WwRichmessage.FileMessage fileContent = messageItem.getFileContent();
      if (fileContent != null) {
        addFileExpression(fileContent, resultCallback);
        return;
      }
    }
    if (resultCallback != null) {
      resultCallback.onResult(false, -1002, null);
    }
  }

  public void addFileExpression(WwRichmessage.FileMessage fileMessage, FavoriteManager.ResultCallback resultCallback) {
    // The store gets the callback; this method returns nothing, so the outcome is reported only
    // through the callback.
    EmojiManager.getCustomEmojiStore().addCustomFileMessage(fileMessage, resultCallback);
  }

  public static boolean isCustomExpressionAllowed() {
    return EmojiManager.getCustomEmojiStore().isCustomEmojiAllowed();
  }

  /**
   * A null info or an empty md5 shows a toast and never calls the callback; only a valid info
   * reaches the store's upload path.
   */
  public void addDynamicExpression(EmojiInfo emojiInfo, FavoriteManager.ResultCallback resultCallback) {
    LogUtil.debug(TAG, "addDynamicExpressionFromMessage", emojiInfo);
    if (emojiInfo == null || TextUtils.isEmpty(emojiInfo.getMd5())) {
      ToastUtil.showToast("Invalid emoji");
    } else {
      EmojiManager.getCustomEmojiStore().addCustomEmojiInfoUpload(emojiInfo, resultCallback);
    }
  }

  /**
   * Covers only items in expressionList, so the map-only items added after initListItems are
   * untouched. Clearing cachedText makes the next getDisplayText rebuild the span, and mBitmap is
   * nulled even when it was already recycled, so the next loadBitmap loads it again.
   */
  public void releaseBitmaps() {
    for (ExpressionItem item : expressionList) {
      item.cachedText = null;
      if (item.mBitmap != null && !item.mBitmap.isRecycled()) {
        item.mBitmap.recycle();
      }
      item.mBitmap = null;
    }
  }

  /**
   * 500 or more non-game emojis in the first shown group counts as full.
   */
  public static boolean isExpressionLimitReached() {
    return getInstance().getEmojiCount(false) >= 500;
  }

  /**
   * Shows a dialog and returns false when the limit is reached; true means adding may go ahead.
   */
  public static boolean checkExpressionCount(Activity fragActivity) {
    boolean ret = true;
    if (isExpressionLimitReached()) {
      DialogUtil.showSimpleDialog(fragActivity, null, AppUtils.getString(R.string.custom_dynamic_expression_too_much),
          AppUtils.getString(R.string.common_ok), null);
      ret = false;
    }
    return ret;
  }

  public static boolean checkExpressionSize(Activity fragActivity, long fileSize) {
    boolean ret = false;
    // 1048576 bytes is 1 MiB; a file of exactly that size passes, while one byte more shows the
    // dialog and returns false.
    if (fileSize > 1048576L) {
      LogUtil.debug(TAG, "checkCustomExpressionSize", fileSize);
      DialogUtil.showSimpleDialog(fragActivity, null, AppUtils.getString(R.string.custom_dynamic_expression_too_large),
          AppUtils.getString(R.string.common_ok), null);
    } else {
      ret = true;
    }
    return ret;
  }

  /**
   * Groups 3, 4 and 5, where 3 is the group createEmojiFromFile assigns, count as available only
   * if the info is in the non-game default list, compared with EmojiInfo.equals; any other group
   * is available and null never is.
   */
  public boolean isAvailable(final EmojiInfo emojiInfo) {
    boolean ret = false;
    if (emojiInfo != null) {
      if (3 != emojiInfo.getGroup() && 4 != emojiInfo.getGroup() && emojiInfo.getGroup() != 5) {
        ret = true;
      } else {
        List<EmojiInfo> emojis = getDefaultEmojiInfos();
        if (!AppUtils.isEmpty(emojis)) {
          ret = emojis.contains(emojiInfo);
        }
      }
    }
    return ret;
  }

  public static EmojiInfo findEmojiInfo(final String md5) {
    return EmojiManager.getEmojiDao().getEmojiInfo(md5);
  }

  /**
   * Returns null for an empty path or a path that is not an existing regular file. Both branches
   * copy the file into the custom collect directory under its MD5 and mark it group 3; a GIF gets
   * its size from GifDecoder, while other images are measured from a static bitmap.
   */
  public static EmojiInfo createEmojiFromFile(final String path, boolean isInsert) {
    EmojiInfo emojiInfo = null;
    if (!TextUtils.isEmpty(path)) {
      File file = new File(path);
      if (file.exists() && file.isFile()) {
        String md5 = Md5Util.getMD5(file);
        final int imageType = GifDecoder.getImageType(path);
        if (EmojiInfo.TYPE_GIF == imageType) {
          // AtomicInteger serves as an out parameter that getGifSize fills; both stay 0 if it sets
          // nothing.
          AtomicInteger width = new AtomicInteger(0);
          AtomicInteger height = new AtomicInteger(0);
          GifDecoder.getGifSize(path, width, height);
          emojiInfo = new EmojiInfo(EmojiManager.getEmojiDir() + "EMOJIGROUP_CUSTOM_COLLECT" + File.separator);
          emojiInfo.mWidth = width.intValue();
          emojiInfo.mHeight = height.intValue();
          emojiInfo.setName(file.getName());
          emojiInfo.setMd5(md5);
          emojiInfo.setSize((int) file.length());
          emojiInfo.setType(imageType);
          emojiInfo.setGroupId("EMOJIGROUP_CUSTOM_COLLECT");
          emojiInfo.setGroup(3);
          FileUtil.copyFile(file.getPath(),
              EmojiManager.getEmojiDir() + "EMOJIGROUP_CUSTOM_COLLECT" + File.separator + md5);
        } else {
          emojiInfo = new EmojiInfo(EmojiManager.getEmojiDir() + "EMOJIGROUP_CUSTOM_COLLECT" + File.separator);
          emojiInfo.setName(file.getName());
          emojiInfo.setMd5(md5);
          emojiInfo.setSize((int) file.length());
          emojiInfo.setType(imageType);

          emojiInfo.setGroupId("EMOJIGROUP_CUSTOM_COLLECT");
          emojiInfo.setGroup(3);

          FileUtil.copyFile(file.getPath(),
              EmojiManager.getEmojiDir() + "EMOJIGROUP_CUSTOM_COLLECT" + File.separator + md5);

          // Runs after the copy, so the file already sits under its MD5 in the collect directory;
          // isInsert is passed through unchanged.
          final Bitmap bmp = emojiInfo.getStaticBitmap(AppUtils.appContext, true, null, false, true, isInsert);
          Point point = ImageUtils.getBitmapSize(bmp);
          emojiInfo.mWidth = point.x;
          emojiInfo.mHeight = point.y;
          // From here the info describes the thumbnail: the MD5 and length of the md5_thumb file
          // replace the original's, and that file is renamed to md5Thumb_thumb so its name follows
          // the new MD5.
          File fileThumb = new File(
              EmojiManager.getEmojiDir() + "EMOJIGROUP_CUSTOM_COLLECT" + File.separator + md5 + "_thumb");
          String md5Thumb = Md5Util.getMD5(fileThumb);
          emojiInfo.setMd5(md5Thumb);
          emojiInfo.setSize((int) fileThumb.length());
          fileThumb.renameTo(new File(
              EmojiManager.getEmojiDir() + "EMOJIGROUP_CUSTOM_COLLECT" + File.separator + md5Thumb + "_thumb"));
          LogUtil.debug(TAG, "getEmojiInfo", point, bmp, emojiInfo);
        }
      }
    }
    return emojiInfo;
  }

  /**
   * Unlike createEmojiFromFile there is no existence or type check: the caller must pass an
   * existing GIF, since the type is always set to TYPE_GIF and the size comes from getGifSize.
   */
  public static EmojiInfo createGifEmojiFromFile(final String path) {
    final File file = new File(path);

    final AtomicInteger width = new AtomicInteger(0);
    final AtomicInteger height = new AtomicInteger(0);
    GifDecoder.getGifSize(path, width, height);

    String md5 = Md5Util.getMD5(file);

    final EmojiInfo emojiInfo = new EmojiInfo(
        EmojiManager.getEmojiDir() + "EMOJIGROUP_CUSTOM_COLLECT" + File.separator);
    emojiInfo.setName(file.getName());
    emojiInfo.setMd5(md5);
    emojiInfo.setSize((int) file.length());
    emojiInfo.setType(EmojiInfo.TYPE_GIF);
    emojiInfo.setGroupId("EMOJIGROUP_CUSTOM_COLLECT");
    emojiInfo.setGroup(3);

    FileUtil.copyFile(file.getPath(),
        EmojiManager.getEmojiDir() + "EMOJIGROUP_CUSTOM_COLLECT" + File.separator + md5);

    return emojiInfo;
  }

  /**
   * Adds items in ascending key order, the order SparseArray keeps, inserting a blank after every
   * 20 real items so each 21-slot page ends in one, then one more blank if the last page is short.
   * The 118 items from initExpressionMap give 5 full pages (105 slots) plus 18 items and a closing
   * blank, 124 slots in all. Keys of 201 and up use the name as text, while lower keys format it
   * with common_summary_label. Does nothing if the list already has items.
   */
  private static void initListItems(SparseArray<ExpressionItem> items) {
    if (items != null && AppUtils.isEmpty(expressionList)) {
      for (int i = 0; i < items.size(); i++) {
        final ExpressionItem item = items.valueAt(i);

        String text;
        if (items.keyAt(i) >= 201) {
          text = item.name;
        } else {
          text = AppUtils.getString(R.string.common_summary_label, item.name);
        }
        item.mId = items.keyAt(i);
        item.text = text;

        expressionList.add(item);

        // size + 1 divisible by 21 means the next slot is the 21st of a page; e.g. after 20 items
        // the size is 20 and 21 % 21 == 0, so the blank lands at index 20.
        if ((expressionList.size() + 1) % 21 == 0) {
          expressionList.add(createBlankItem());
        }
      }

      // Adds only one blank, so a short last page is not padded out to 21 slots.
      if (expressionList.size() % 21 != 0) {
        expressionList.add(createBlankItem());
      }
    }
  }

  /**
   * Runs only on an empty map and puts every item under its text, so of two items with the same
   * text only the later one stays. For items initListItems has already handled it sets the same
   * mId and text again.
   */
  private static void initMapItems(SparseArray<ExpressionItem> items) {
    if (expressionMap.size() <= 0) {
      for (int i = 0; i < items.size(); i++) {
        final ExpressionItem item = items.valueAt(i);

        String text;
        if (items.keyAt(i) >= 201) {
          text = item.name;
        } else {
          text = AppUtils.getString(R.string.common_summary_label, item.name);
        }
        item.mId = items.keyAt(i);
        item.text = text;

        expressionMap.put(text, item);
      }
    }
  }

  /**
   * Items are added in two batches: keys up to 225 go to both the picker list and the map, while
   * keys from 317 up are put after initListItems has run, so they are reachable only by text
   * lookup. The first constructor argument is the mIndex used for sorting, and the SparseArray key
   * becomes mId.
   */
  private static void initExpressionMap() {
    if (expressionMap == null) {
      expressionMap = new HashMap<String, ExpressionItem>();

      // keys start at 1; id 0 marks the blank item
      final SparseArray<ExpressionItem> expressionItems = new SparseArray<ExpressionItem>();
      expressionItems.put(1, new ExpressionItem(0, R.drawable.expression14, "微笑"));
      expressionItems.put(2, new ExpressionItem(1, R.drawable.expression1, "撇嘴"));
      expressionItems.put(3, new ExpressionItem(2, R.drawable.expression2, "色"));
      expressionItems.put(4, new ExpressionItem(3, R.drawable.expression3, "发呆"));
      expressionItems.put(5, new ExpressionItem(4, R.drawable.expression4, "得意"));
      expressionItems.put(6, new ExpressionItem(5, R.drawable.expression5, "流泪"));
      expressionItems.put(7, new ExpressionItem(6, R.drawable.expression6, "害羞"));
      expressionItems.put(8, new ExpressionItem(7, R.drawable.expression7, "闭嘴"));
      expressionItems.put(9, new ExpressionItem(8, R.drawable.expression8, "睡"));
      expressionItems.put(10, new ExpressionItem(9, R.drawable.expression9, "大哭"));
      expressionItems.put(11, new ExpressionItem(10, R.drawable.expression10, "尴尬"));
      expressionItems.put(12, new ExpressionItem(11, R.drawable.expression11, "发怒"));
      expressionItems.put(13, new ExpressionItem(12, R.drawable.expression12, "调皮"));
      expressionItems.put(14, new ExpressionItem(13, R.drawable.expression13, "呲牙"));
      expressionItems.put(15, new ExpressionItem(14, R.drawable.expression0, "惊讶"));
      expressionItems.put(16, new ExpressionItem(15, R.drawable.expression15, "难过"));
      expressionItems.put(18, new ExpressionItem(16, R.drawable.expression96, "囧"));
      expressionItems.put(19, new ExpressionItem(17, R.drawable.expression18, "抓狂"));
      expressionItems.put(20, new ExpressionItem(18, R.drawable.expression19, "吐"));
      expressionItems.put(21, new ExpressionItem(19, R.drawable.expression20, "偷笑"));
      expressionItems.put(22, new ExpressionItem(20, R.drawable.expression21, "愉快"));
      expressionItems.put(23, new ExpressionItem(21, R.drawable.expression22, "白眼"));
      expressionItems.put(24, new ExpressionItem(22, R.drawable.expression23, "傲慢"));
      expressionItems.put(26, new ExpressionItem(23, R.drawable.expression25, "困"));
      expressionItems.put(27, new ExpressionItem(24, R.drawable.expression26, "惊恐"));
      expressionItems.put(28, new ExpressionItem(25, R.drawable.expression27, "流汗"));
      expressionItems.put(29, new ExpressionItem(26, R.drawable.expression28, "憨笑"));
      expressionItems.put(30, new ExpressionItem(27, R.drawable.expression29, "悠闲"));
      expressionItems.put(31, new ExpressionItem(28, R.drawable.expression30, "奋斗"));
      expressionItems.put(32, new ExpressionItem(29, R.drawable.expression31, "咒骂"));
      expressionItems.put(33, new ExpressionItem(30, R.drawable.expression32, "疑问"));
      expressionItems.put(34, new ExpressionItem(31, R.drawable.expression33, "嘘"));
      expressionItems.put(35, new ExpressionItem(32, R.drawable.expression34, "晕"));
      expressionItems.put(37, new ExpressionItem(33, R.drawable.expression36, "衰"));
      expressionItems.put(38, new ExpressionItem(34, R.drawable.expression37, "骷髅"));
      expressionItems.put(39, new ExpressionItem(35, R.drawable.expression38, "敲打"));
      expressionItems.put(40, new ExpressionItem(36, R.drawable.expression39, "再见"));
      expressionItems.put(41, new ExpressionItem(37, R.drawable.expression97, "擦汗"));
      expressionItems.put(42, new ExpressionItem(38, R.drawable.expression98, "抠鼻"));
      expressionItems.put(43, new ExpressionItem(39, R.drawable.expression99, "鼓掌"));
      expressionItems.put(45, new ExpressionItem(40, R.drawable.expression101, "坏笑"));
      expressionItems.put(46, new ExpressionItem(41, R.drawable.expression102, "左哼哼"));
      expressionItems.put(47, new ExpressionItem(42, R.drawable.expression103, "右哼哼"));
      expressionItems.put(48, new ExpressionItem(43, R.drawable.expression104, "哈欠"));
      expressionItems.put(49, new ExpressionItem(44, R.drawable.expression105, "鄙视"));
      expressionItems.put(50, new ExpressionItem(45, R.drawable.expression106, "委屈"));
      expressionItems.put(51, new ExpressionItem(46, R.drawable.expression107, "快哭了"));
      expressionItems.put(52, new ExpressionItem(47, R.drawable.expression108, "阴险"));
      expressionItems.put(53, new ExpressionItem(48, R.drawable.expression109, "亲亲"));
      expressionItems.put(55, new ExpressionItem(49, R.drawable.expression111, "可怜"));
      expressionItems.put(56, new ExpressionItem(50, R.drawable.expression112, "菜刀"));
      expressionItems.put(57, new ExpressionItem(51, R.drawable.expression89, "西瓜"));
      expressionItems.put(58, new ExpressionItem(52, R.drawable.expression113, "啤酒"));
      expressionItems.put(61, new ExpressionItem(53, R.drawable.expression60, "咖啡"));
      expressionItems.put(63, new ExpressionItem(54, R.drawable.expression46, "猪头"));
      expressionItems.put(64, new ExpressionItem(55, R.drawable.expression63, "玫瑰"));
      expressionItems.put(65, new ExpressionItem(56, R.drawable.expression64, "凋谢"));
      expressionItems.put(66, new ExpressionItem(57, R.drawable.expression116, "嘴唇"));
      expressionItems.put(67, new ExpressionItem(58, R.drawable.expression66, "爱心"));
      expressionItems.put(68, new ExpressionItem(59, R.drawable.expression67, "心碎"));
      expressionItems.put(69, new ExpressionItem(60, R.drawable.expression53, "蛋糕"));
      expressionItems.put(71, new ExpressionItem(61, R.drawable.expression55, "炸弹"));
      expressionItems.put(75, new ExpressionItem(62, R.drawable.expression59, "便便"));
      expressionItems.put(76, new ExpressionItem(63, R.drawable.expression75, "月亮"));
      expressionItems.put(77, new ExpressionItem(64, R.drawable.expression74, "太阳"));
      expressionItems.put(79, new ExpressionItem(65, R.drawable.expression49, "拥抱"));
      expressionItems.put(80, new ExpressionItem(66, R.drawable.expression76, "强"));
      expressionItems.put(81, new ExpressionItem(67, R.drawable.expression77, "弱"));
      expressionItems.put(82, new ExpressionItem(68, R.drawable.expression78, "握手"));
      expressionItems.put(83, new ExpressionItem(69, R.drawable.expression79, "胜利"));
      expressionItems.put(84, new ExpressionItem(70, R.drawable.expression118, "抱拳"));
      expressionItems.put(85, new ExpressionItem(71, R.drawable.expression119, "勾引"));
      expressionItems.put(86, new ExpressionItem(72, R.drawable.expression120, "拳头"));
      expressionItems.put(90, new ExpressionItem(73, R.drawable.expression124, "OK"));
      expressionItems.put(93, new ExpressionItem(74, R.drawable.expression43, "跳跳"));
      expressionItems.put(94, new ExpressionItem(75, R.drawable.expression41, "发抖"));
      expressionItems.put(95, new ExpressionItem(76, R.drawable.expression86, "怄火"));
      expressionItems.put(96, new ExpressionItem(77, R.drawable.expression125, "转圈"));
      expressionItems.put(97, new ExpressionItem(78, R.drawable.expression24, "饥饿"));
      expressionItems.put(98, new ExpressionItem(79, R.drawable.expression16, "酷"));
      expressionItems.put(99, new ExpressionItem(80, R.drawable.expression100, "糗大了"));
      expressionItems.put(100, new ExpressionItem(81, R.drawable.expression18, "折磨"));
      expressionItems.put(101, new ExpressionItem(82, R.drawable.expression110, "吓"));
      expressionItems.put(102, new ExpressionItem(83, R.drawable.expression114, "篮球"));
      expressionItems.put(103, new ExpressionItem(84, R.drawable.expression115, "乒乓"));
      expressionItems.put(104, new ExpressionItem(85, R.drawable.expression54, "闪电"));
      expressionItems.put(105, new ExpressionItem(86, R.drawable.expression56, "刀"));
      expressionItems.put(106, new ExpressionItem(87, R.drawable.expression57, "足球"));
      expressionItems.put(107, new ExpressionItem(88, R.drawable.expression117, "瓢虫"));
      expressionItems.put(108, new ExpressionItem(89, R.drawable.expression69, "礼物"));
      expressionItems.put(109, new ExpressionItem(90, R.drawable.expression121, "差劲"));
      expressionItems.put(110, new ExpressionItem(91, R.drawable.expression122, "爱你"));
      expressionItems.put(111, new ExpressionItem(92, R.drawable.expression123, "NO"));
      expressionItems.put(112, new ExpressionItem(93, R.drawable.expression42, "爱情"));
      expressionItems.put(113, new ExpressionItem(94, R.drawable.expression85, "飞吻"));
      expressionItems.put(114, new ExpressionItem(95, R.drawable.expression61, "饭"));

      expressionItems.put(201, new ExpressionItem(96, R.drawable.emoji_1f604, "\uD83D\uDE04"));
      expressionItems.put(202, new ExpressionItem(97, R.drawable.emoji_1f637, "\uD83D\uDE37"));
      expressionItems.put(203, new ExpressionItem(98, R.drawable.emoji_1f602, "\uD83D\uDE02"));
      expressionItems.put(204, new ExpressionItem(99, R.drawable.emoji_1f61d, "\uD83D\uDE1D"));
      expressionItems.put(206, new ExpressionItem(100, R.drawable.emoji_1f633, "\uD83D\uDE33"));
      expressionItems.put(207, new ExpressionItem(101, R.drawable.emoji_1f631, "\uD83D\uDE31"));
      expressionItems.put(208, new ExpressionItem(102, R.drawable.emoji_1f614, "\uD83D\uDE14"));
      expressionItems.put(211, new ExpressionItem(103, R.drawable.emoji_1f612, "\uD83D\uDE12"));
      expressionItems.put(212, new ExpressionItem(104, R.drawable.expression135, "[嘿哈]"));
      expressionItems.put(213, new ExpressionItem(105, R.drawable.expression136, "[捂脸]"));
      expressionItems.put(214, new ExpressionItem(106, R.drawable.expression137, "[奸笑]"));
      expressionItems.put(215, new ExpressionItem(107, R.drawable.expression138, "[机智]"));
      expressionItems.put(216, new ExpressionItem(108, R.drawable.expression139, "[皱眉]"));
      expressionItems.put(217, new ExpressionItem(109, R.drawable.expression140, "[耶]"));
      expressionItems.put(218, new ExpressionItem(110, R.drawable.emoji_1f47b, "\uD83D\uDC7B"));
      expressionItems.put(219, new ExpressionItem(111, R.drawable.emoji_1f64f, "\uD83D\uDE4F"));
      expressionItems.put(220, new ExpressionItem(112, R.drawable.emoji_1f4aa, "\uD83D\uDCAA"));
      expressionItems.put(221, new ExpressionItem(113, R.drawable.emoji_1f389, "\uD83C\uDF89"));
      expressionItems.put(222, new ExpressionItem(114, R.drawable.emoji_1f381, "\uD83C\uDF81"));
      expressionItems.put(223, new ExpressionItem(115, R.drawable.expression141, "[茶]"));
      expressionItems.put(224, new ExpressionItem(116, R.drawable.expression142, "[红包]"));
      expressionItems.put(225, new ExpressionItem(117, R.drawable.expression143, "[蜡烛]"));

      // Runs before the second batch is put, so only these 118 items get grid slots.
      initListItems(expressionItems);

      expressionItems.put(317, new ExpressionItem(118, R.drawable.expression17, "非典"));
      expressionItems.put(340, new ExpressionItem(119, R.drawable.expression40, "闪"));
      expressionItems.put(344, new ExpressionItem(120, R.drawable.expression44, "找"));
      expressionItems.put(345, new ExpressionItem(121, R.drawable.expression45, "美眉"));
      expressionItems.put(347, new ExpressionItem(122, R.drawable.expression47, "猫咪"));
      expressionItems.put(348, new ExpressionItem(123, R.drawable.expression48, "小狗"));
      expressionItems.put(350, new ExpressionItem(124, R.drawable.expression50, "钱币"));
      expressionItems.put(351, new ExpressionItem(125, R.drawable.expression51, "灯泡"));
      expressionItems.put(352, new ExpressionItem(126, R.drawable.expression52, "杯"));
      expressionItems.put(358, new ExpressionItem(127, R.drawable.expression58, "音乐"));
      expressionItems.put(362, new ExpressionItem(128, R.drawable.expression62, "药丸"));
      expressionItems.put(365, new ExpressionItem(129, R.drawable.expression65, "吻"));
      expressionItems.put(368, new ExpressionItem(130, R.drawable.expression68, "会议"));
      expressionItems.put(370, new ExpressionItem(131, R.drawable.expression70, "电话"));
      expressionItems.put(371, new ExpressionItem(132, R.drawable.expression71, "时间"));
      expressionItems.put(372, new ExpressionItem(133, R.drawable.expression72, "邮件"));
      expressionItems.put(373, new ExpressionItem(134, R.drawable.expression73, "电视"));
      expressionItems.put(380, new ExpressionItem(135, R.drawable.expression80, "多多"));
      expressionItems.put(381, new ExpressionItem(136, R.drawable.expression81, "美女"));
      expressionItems.put(382, new ExpressionItem(137, R.drawable.expression82, "汉良"));
      expressionItems.put(383, new ExpressionItem(138, R.drawable.expression83, "毛毛"));
      expressionItems.put(384, new ExpressionItem(139, R.drawable.expression84, "Q仔"));
      expressionItems.put(387, new ExpressionItem(140, R.drawable.expression87, "白酒"));
      expressionItems.put(388, new ExpressionItem(141, R.drawable.expression88, "汽水"));
      expressionItems.put(390, new ExpressionItem(142, R.drawable.expression90, "下雨"));
      expressionItems.put(391, new ExpressionItem(143, R.drawable.expression91, "多云"));
      expressionItems.put(392, new ExpressionItem(144, R.drawable.expression92, "雪人"));
      expressionItems.put(393, new ExpressionItem(145, R.drawable.expression93, "星星"));
      expressionItems.put(394, new ExpressionItem(146, R.drawable.expression94, "女"));
      expressionItems.put(395, new ExpressionItem(147, R.drawable.expression95, "男"));

      // Sees both batches, all 148 items.
      initMapItems(expressionItems);
    }
  }

  /**
   * At each occurrence of smileyPrefix, tries every smileyValues entry that fits in the remaining
   * text and replaces the first one that matches at that index with its smileyValuesCh partner,
   * then resumes after the inserted text so a replacement is never scanned again. Text without the
   * prefix is returned unchanged.
   */
  public static String convertSmileyText(String text) {
    if (!TextUtils.isEmpty(text)) {
      if (text.indexOf(smileyPrefix) >= 0) {
        StringBuilder engBuilder = new StringBuilder(text);
        int nextIndex, nCurIndex, _idx = 0;
        nCurIndex = engBuilder.indexOf(smileyPrefix);
        while (nCurIndex >= 0 && nCurIndex < engBuilder.length()) {
          nextIndex = nCurIndex;
          for (int i = 0; i < smileyValues.length && i < smileyValuesCh.length; ++i) {
            // Skips values longer than what remains after the current index, so the substring
            // below cannot run past the end.
            if (engBuilder.length() < nCurIndex + smileyValues[i].length()) {
              continue;
            }
            _idx = nCurIndex + smileyValues[i].length();
            if (engBuilder.substring(nCurIndex, _idx).equals(smileyValues[i])) {
              engBuilder.replace(
                  nCurIndex,
                  nCurIndex + smileyValues[i].length(),
                  smileyValuesCh[i]);
              // Resumes right after the inserted text; e.g. replacing a 4-char value at index 10
              // with a 2-char one sets nextIndex to 12.
              nextIndex = nCurIndex + smileyValuesCh[i].length();
              break;
            }
          }

          // No match at this index: step over the prefix. For "ab/:x" with nothing matching at 2,
          // the search resumes at 4, finds no further prefix, and the loop ends.
          if (nextIndex == nCurIndex) {
            nextIndex += smileyPrefix.length();
          }

          // A replacement or skip that reaches the end leaves nothing more to scan.
          if (nextIndex >= engBuilder.length()) {
            break;
          }
          nCurIndex = engBuilder.indexOf(smileyPrefix, nextIndex);// 考虑替换了后newText导致index发生变化，当替换时两个smiley大小不同，才会有这个问题

        }

        return engBuilder.toString();
      }
    }

    return text;
  }

  /**
   * Marks each run from '[' to the next ']', brackets included, that is a whole expressionMap key
   * with an EmojiSpan sized 16 sp. Bracketed text that is not a key stays plain, and keys without
   * brackets are never matched here.
   */
  public static CharSequence parseExpressionText(String textStr) {
    CharSequence content = textStr;
    if (!TextUtils.isEmpty(content)) {
      SpannableString contentSpan = new SpannableString(textStr);
      StringUtils2.removeSpans(contentSpan, EmojiSpan.class);
      int startIndex = 0;
      int endIndex = 0;
      while (AppUtils.isInRange(0L, contentSpan.length(), startIndex) && AppUtils
          .isInRange(0L, contentSpan.length(), endIndex)) {
        // Each search resumes at the last ']' found; a -1 from TextUtils.indexOf for a missing
        // bracket is the value the isInRange checks in the loop condition receive.
        startIndex = TextUtils.indexOf(contentSpan, '[', endIndex, contentSpan.length());
        if (AppUtils.isInRange(0L, contentSpan.length(), startIndex)) {
          endIndex = TextUtils.indexOf(contentSpan, ']', startIndex, contentSpan.length());
          if (endIndex > startIndex) {
            // endIndex + 1 takes in the closing bracket; e.g. in "a[x]b", start 1 and end 3 give
            // "[x]".
            CharSequence emotionStr = TextUtils.substring(contentSpan, startIndex, endIndex + 1);
            if (!TextUtils.isEmpty(emotionStr)) {
              EmojiSpan emojiSpan = ExpressionManager.getInstance()
                  .getExpressionSpan(emotionStr, AppUtils.spToPx(16.0f));
              if (emojiSpan != null) {
                contentSpan.setSpan(emojiSpan, startIndex, startIndex + emotionStr.length(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
              }
            }
          }
        }
      }
      content = contentSpan;
    }
    return content;
  }

  /**
   * A custom emoji entry wrapping an EmojiInfo: mId 1001 makes isEmoji true and sends loadBitmap
   * to the store's cover branch, and the md5 is used as name, text and identity.
   */
  public static class DynamicExpression extends ExpressionItem {

    private static DynamicExpression instance = null;

    public DynamicExpression(EmojiInfo emojiInfo) {
      // emojiInfo must not be null, since it is dereferenced here. Its hashCode becomes mIndex, so
      // compareIndex orders these entries by hash, and resource id 0 means no drawable.
      super(emojiInfo.hashCode(), 0, emojiInfo.getMd5());
      this.emojiInfo = emojiInfo;
      mId = 1001;
      text = emojiInfo.getMd5();
    }

    public static String getMd5(EmojiInfo emojiInfo) {
      return emojiInfo == null ? "" : emojiInfo.getMd5();
    }

    /**
     * isAddIcon is true for this entry only if the DAO's info has type TYPE_ADD_ICON.
     */
    public static DynamicExpression createAddIcon() {
      return new DynamicExpression(EmojiManager.getEmojiDao().createAddIconEmojiInfo());
    }

    @Override
    public String getMd5() {
      return getMd5(emojiInfo);
    }

    @Override
    public boolean isAddIcon() {
      return emojiInfo != null && EmojiInfo.TYPE_ADD_ICON == emojiInfo.getType();
    }

    public EmojiInfo emojiInfo = null;

    @Override
    public EmojiInfo getEmojiInfo() {
      return emojiInfo;
    }

    /**
     * Two dynamic entries are equal when their md5 strings match, both empty included; against any
     * other object the ExpressionItem rule, equal mId, applies.
     */
    @Override
    public boolean equals(Object o) {
      if (o instanceof DynamicExpression) {
        final DynamicExpression dyExp = (DynamicExpression) o;
        return TextUtils.equals(getMd5(), dyExp.getMd5());
      } else {
        return super.equals(o);
      }
    }
  }

  /**
   * One picker slot or map entry: mId selects the kind (0 blank, 1 to 1000 built-in, 1001 and up
   * custom), mIndex sets the sort order and mResId the drawable. Base items have no EmojiInfo, so
   * the info-based getters return empty defaults.
   */
  public static class ExpressionItem implements Comparable {

    public int mId = 0;
    public int mIndex = 0;
    public int mResId = 0;
    public String name = null;
    public String text = null;
    /**
     * Built lazily by getDisplayText and cleared by releaseBitmaps.
     */
    private CharSequence cachedText = null;
    /**
     * Filled by loadBitmap(listener) and released by recycleBitmap or releaseBitmaps.
     */
    private Bitmap mBitmap = null;

    @Override
    public int compareTo(Object o) {
      // Raw Comparable: an argument that is not an ExpressionItem throws ClassCastException.
      ExpressionItem v = (ExpressionItem) o;
      return compareIndex(v);
    }

    public ExpressionItem(int iindex, int imgResId, String iname) {
      mIndex = iindex;
      mResId = imgResId;
      // A null name is stored as an empty string.
      name = StringUtils2.nullToEmptySequence(iname).toString();
    }

    public boolean isBlank() {
      return mId == 0;
    }

    public boolean isSmiley() {
      return mId >= 1 && mId < 1001;
    }

    public boolean isAddIcon() {
      return false;
    }

    public boolean isEmoji() {
      return mId >= 1001;
    }

    /**
     * Built once and reused until releaseBitmaps clears it.
     */
    public CharSequence getDisplayText() {
      if (cachedText == null) {
        if (isBlank()) {
          cachedText = createDeleteIcon();
        } else {
          cachedText = buildImageText(this);
        }
      }
      return cachedText;
    }

    /**
     * Unlike releaseBitmaps, this leaves mBitmap set when it is already recycled and does not
     * clear cachedText.
     */
    public void recycleBitmap() {
      if (mBitmap != null && !mBitmap.isRecycled()) {
        mBitmap.recycle();
        mBitmap = null;
      }
    }

    public String getMd5() {
      return getEmojiInfo() != null ? getEmojiInfo().getMd5() : "";
    }

    /**
     * Loads only while nothing is cached; a failed load leaves mBitmap null, so the next call
     * tries again. While a bitmap is cached, the listener of later calls is not used.
     */
    public Bitmap loadBitmap(EmojiInfo.LoadListener listener) {
      if (mBitmap == null) {
        mBitmap = ExpressionManager.loadBitmap(this, listener);
      }
      return mBitmap;
    }

    /**
     * Starts from the cover URL. Group 5 keeps the cover URL even when it is blank, while other
     * groups fall back to the emo URL when the cover is blank; null info gives an empty string.
     */
    public static String resolveUrl(EmojiInfo emojiInfo) {
      String result = "";
      if (emojiInfo != null) {
        result = emojiInfo.getCoverUrl();
        String emoUrl = emojiInfo.getEmoUrl();
        if (emojiInfo.getGroup() == 5) {
          result = emojiInfo.getCoverUrl();
        } else if (StringUtils2.isBlankOrNull(result)) {
          LogUtil.warn(TAG, "getUrl use emourl", emoUrl);
          result = emoUrl;
        }
      }
      return result;
    }

    public String getUrl() {
      return resolveUrl(getEmojiInfo());
    }

    public String getDesc() {
      return getEmojiInfo() != null ? StringUtils2.toStringSafe(getEmojiInfo().mDesc) : "";
    }

    public boolean isPreset() {
      return getEmojiInfo() != null
          && 5 == getEmojiInfo().getGroup();
    }

    /**
     * A null argument sorts this item after it; otherwise items sort by ascending mIndex.
     */
    public int compareIndex(ExpressionItem o) {
      if (o == null) {
        return 1;
      }

      return Integer.compare(this.mIndex, o.mIndex);
    }

    /**
     * Items match by mId alone, so two separate objects built for the same key are equal.
     */
    @Override
    public boolean equals(Object o) {
      if (o instanceof ExpressionItem) {
        ExpressionItem ex = (ExpressionItem) o;
        return mId == ex.mId;
      } else {
        return super.equals(o);
      }
    }

    /**
     * Base items carry no EmojiInfo; DynamicExpression overrides this, which gives getMd5, getUrl,
     * getType, getGroup, isPreset and toString real values.
     */
    public EmojiInfo getEmojiInfo() {
      return null;
    }

    public int getType() {
      return getEmojiInfo() != null ? getEmojiInfo().getType() : 0;
    }

    public int getGroup() {
      return getEmojiInfo() != null ? getEmojiInfo().getGroup() : 0;
    }

    @Override
    public String toString() {
      return getEmojiInfo() == null ? "(null)" : getEmojiInfo().toString();
    }
  }
}
