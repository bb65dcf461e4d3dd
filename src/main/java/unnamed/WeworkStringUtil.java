/*
 * String helpers for display text. They cap counts with a "more" mark, build image spans and a
 * scaled icon span, and shorten names by their GBK byte length. They also mask phone numbers, swap
 * bracketed codes like "[xxx]" for emoji spans and map weekday numbers to names. Each helper works
 * on its own arguments plus app resources, with no shared state between them.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.wework.common.views.ConfigurableTextView;
import com.zhengwu.wuhan.R;

import java.io.UnsupportedEncodingException;

/**
 * 封装一些应用领域相关的通用字符串方法
 *
 */
public class WeworkStringUtil
{
  /**
   * 格式化未读消息的文案显示（如：99+）<br>
   */
  public static String formatUnreadCount(int unreadCount, int maxDisplayCount) {
    // No left mark is used; the right mark comes from the max_unread_more resource.
    return formatCountText(unreadCount, maxDisplayCount, null, AppUtils.getString(R.string.max_unread_more));
  }

  /**
   * 格式化超出上限的条数文案（如：99+），数量为0时返回空串<br>
   */
  public static String formatCountText(int countEx, int maxCountEx, String leftMask, String rightMask) {
    // Zero gives "". A negative count gives only leftMask, or "" when leftMask is null.
    if (countEx == 0) {
      return "";
    }

    final StringBuilder msgsCountStr = new StringBuilder();

    if (leftMask != null) {
      msgsCountStr.append(leftMask);
    }

    // For example, with a maximum of 99, 120 gives "99" plus rightMask, and 5 gives "5".
    if (countEx > maxCountEx) {
      msgsCountStr.append(maxCountEx);

      if (rightMask != null) {
        msgsCountStr.append(rightMask);
      }
    } else if (countEx > 0) {
      msgsCountStr.append(countEx);
    }

    return msgsCountStr.toString();
  }

  /**
   * 生成一段以图片资源显示的文本，resId 小于1时返回空串
   */
  public static CharSequence createImageSpanText(int resId, float textSizeFromRes) {
    CharSequence result = "";

    // A resId of 0 or below gives "" and creates no span.
    if (resId > 0) {
      TextImageSpan imageSpan = new TextImageSpan(AppUtils.appContext, resId,
          Math.round(textSizeFromRes));
      SpannableString span = new SpannableString("TEST");
      // The span covers the whole four-character placeholder, so the image is shown in place of
      // that text.
      span.setSpan(imageSpan, 0, span.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

      result = span;
    }

    return result;
  }

  /**
   * 依据传入的drawable及大小，生成一段文本+图标的组合
   */
  public static CharSequence getTextImageString(Drawable drawable, float sizeInDip) {
    Log.d("WeworkStringUtil", "getTextImageString " + drawable + ", " + sizeInDip);
    // The size is cast to int, dropping the fraction, so 18.7 scales the icon to 18 by 18 pixels.
    return TextImageSpan.ofDrawable(scaleDrawable(drawable, (int)sizeInDip), sizeInDip);
  }

  private static Drawable scaleDrawable(Drawable drawable, int radius) {
    if (drawable != null) {
      // A non-null drawable must be a BitmapDrawable or this cast throws. The bitmap is scaled to
      // a square radius by radius without filtering, and null is returned unchanged.
      final Bitmap img = Bitmap.createScaledBitmap(((BitmapDrawable)drawable).getBitmap(), radius, radius, false);
      drawable = new BitmapDrawable(AppUtils.getResources(), img);
    }

    return drawable;
  }

  public static String truncateByGbkLength(String name, int allowMaxLength) throws UnsupportedEncodingException
  {
    // Length is counted in GBK bytes, where a Chinese character takes 2. A null name throws here,
    // and an unsupported charset raises UnsupportedEncodingException.
    final int gbkLength = name.getBytes("GBK").length;
    String finalName = name;

    // Only names over the limit are cut to allowMaxLength bytes and given the ellipsis mark; for
    // example, three Chinese characters take 6 bytes, so a limit of 4 truncates them.
    if (gbkLength > allowMaxLength) {
      finalName = new StringBuffer()
          .append(StringUtils2.truncateBytesGbk(name, allowMaxLength))
          .append(AppUtils.getString(R.string.common_ellipsis_mark))
          .toString();
    }

    return finalName;
  }

  /**
   * 只保留手机号的后4位，其余以*代替；有区号时按国际号码格式显示
   */
  public static String maskMobileNumber(String areaCode, String mobile) {
    String result = "";

    if (StringUtils2.isBlankOrNull(mobile)) {
      result = "";
    } else {
      final StringBuilder maskedMobileOriginal = new StringBuilder();
      int maskCount = 0;
      final int start_idx = 0;
      // The first length minus 4 characters are masked. For example, "12345678901" becomes
      // "*******8901"; with 4 or fewer characters end_idx is 0 or less, and nothing is masked.
      final int end_idx = mobile.length() - 4;

      for (int i = start_idx; i < mobile.length(); i++) {
        if (maskCount < end_idx) {
          maskedMobileOriginal.append("*");
          maskCount++;
        } else {
          maskedMobileOriginal.append(mobile.charAt(i));
        }
      }

      // A non-blank area code wraps the masked number in the international format resource;
      // otherwise the masked digits are returned alone.
      result = !StringUtils2.isBlankOrNull(areaCode) ?
          AppUtils.getString(R.string.common_format_internationnal_mobile, areaCode, maskedMobileOriginal.toString()) :
              maskedMobileOriginal.toString();
    }

    return result;
  }

  /**
   * 将文本中的"[xxx]"进行表情字符的还原
   *
   * @param editable
   * @param textView
   */
  public static void applyEmojiToView(Spannable editable, ConfigurableTextView textView) {
    // The text view gives the base text size and also serves as the scaler for the emoji size.
    applyEmojiSpans(editable, textView.getTextSize(), textView);
  }

  public static void applyEmojiSpans(Spannable editable, float sizePx,
      DrawableSpanScaler splDrawableSpanScaler) {
    if (!TextUtils.isEmpty(editable)) {
      // Existing emoji spans are removed first, so running this again does not stack spans.
      StringUtils2.removeSpans(editable, EmojiSpan.class);

      int currentStartIdx = 0;
      int leftIdx = 0;

      while (true)
      {
        // When indexOf below finds no bracket it returns -1. The continue statements send control
        // back to these two range checks, which decide whether the loop stops.
        if (!AppUtils.isInRange(0L, editable.length(), leftIdx)) {
          break;
        }

        if (!AppUtils.isInRange(0L, editable.length(), currentStartIdx)) {
          break;
        }

        leftIdx = TextUtils.indexOf(editable, '[', currentStartIdx, editable.length());

        if (!AppUtils.isInRange(0L, editable.length(), leftIdx)) {
          continue;
        }

        // The ']' search starts at the '[' itself. currentStartIdx takes rightIdx even when it is
        // -1, which the range check at the top then sees.
        int rightIdx = TextUtils.indexOf(editable, ']', leftIdx, editable.length());
        // 下一轮从"]"处继续查找
        currentStartIdx = rightIdx;

        // No ']' after this '[' skips the rest of this pass.
        if (rightIdx <= leftIdx) {
          continue;
        }

        // The code includes both brackets, for example "[xxx]".
        CharSequence expressCode = TextUtils.substring(editable, leftIdx, rightIdx + 1);

        if (TextUtils.isEmpty(expressCode)) {
          continue;
        }

        // The emoji size is the text size times the scale rate, rounded; 40 px at a rate of 1.2
        // gives 48.
        EmojiSpan emojiSpan = ExpressionManager.getInstance().getExpressionSpan(expressCode,
            Math.round(sizePx * splDrawableSpanScaler.getDrawableSpanScalRate()));

        if (emojiSpan != null) {
          // Codes without a matching expression keep their plain bracketed text.
          editable.setSpan(emojiSpan, leftIdx, leftIdx + expressCode.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
      }
    }
  }

  // 将整段文本限制在指定宽度内
  public static CharSequence limitTextWidth(final CharSequence holeText, final int maxWidthPx)
  {
    // The whole text, from 0 to its length2 length, is passed on to be limited to maxWidthPx.
    return StringUtil3.limitTextViewWidth(holeText, 0, StringUtils2.length2(holeText), maxWidthPx);
  }

  /**
   * 0 is Sunday and 1 to 6 are Monday to Saturday; any other value gives "".
   */
  public static String getWeekdayName(int weekdayID) {
    String weekdayName = "";

    switch (weekdayID)
    {
      case 1:
      {
        weekdayName = AppUtils.getString(R.string.attendance_monday_zhou_yi);
        break;
      }
      case 2:
      {
        weekdayName = AppUtils.getString(R.string.attendance_tuesday_zhou_er);
        break;
      }
      case 3:
      {
        weekdayName = AppUtils.getString(R.string.attendance_wednesday_zhou_san);
        break;
      }
      case 4:
      {
        weekdayName = AppUtils.getString(R.string.attendance_thursday_zhou_si);
        break;
      }
      case 5:
      {
        weekdayName = AppUtils.getString(R.string.attendance_friday_zhou_wu);
        break;
      }
      case 6:
      {
        weekdayName = AppUtils.getString(R.string.attendance_saturday_zhou_liu);
        break;
      }
      case 0:
      {
        weekdayName = AppUtils.getString(R.string.attendance_sunday_zhou_ri);
        break;
      }
    }

    return weekdayName;
  }
}
