/*
 * Finds web addresses, email addresses, phone numbers and map addresses in a Spannable and
 * attaches clickable URL spans to them. addLinks strips existing URLSpans and may rewrite the text
 * through IntentLinkUtil. Each enabled Linkify category then adds UrlMatch records (url plus start
 * and end) to one shared list. removeOverlappingMatches sorts and thins that list, and
 * applyUrlSpan turns each survivor into a StyleableURLSpan. The filters and the transformer decide
 * which raw regex hits count and how the link target is built, while styleClickableRange gives the
 * same pressed-background styling to any range with a click listener.
 */
package com.tencent.wework.common.utils;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;
import android.text.util.Linkify;
import android.view.View;

import com.tencent.smtt.sdk.WebView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.HtmlPatterns;
import unnamed.IntentChecker;
import unnamed.IntentLinkText;
import unnamed.IntentLinkUtil;
import unnamed.PressableSpanHandler;
import unnamed.TextRange;
import unnamed.UrlMatch;

public class WwLinkify
{

  //文字或者网址中间的分隔符为空格
  public final static MatchFilter webUrlFilter = new MatchFilter(){
    @Override
    public final boolean acceptMatch(CharSequence s, int start, int end)
    {
      try{
        // Don't have built-in chinese character pattern
        for (int i = start; i < end; i++){
          if (s.charAt(i) > 256){
            return false;
          }
        }
        try
        {
          // charAt(end) throws when the match ends the text; the empty catch then lets the match
          // through. A following letter or digit below 256 rejects it; punctuation, whitespace
          // or a following Chinese character does not.
          char ch = s.charAt(end);
          if (ch < 256 && Character.isLetterOrDigit(ch)){
            return false;
          }
        }catch (Exception ex){
        }
        // A hit at index 0 has no preceding character to test.
        if (start == 0){
          return true;
        }

        return s.charAt(start - 1) != '@';
      }catch (Exception e){
      }
      // Reached only when an exception escapes the checks above, and the hit is then accepted.
      return true;
    }
  };

  /**
   * Counts only digits, so separators do not count toward the threshold of 7. For example,
   * "123-4567" reaches 7 at its last character and is accepted, while "12-345" is rejected.
   */
  public final static MatchFilter phoneMatchFilter = new MatchFilter(){
    @Override
    public final boolean acceptMatch(CharSequence s, int start, int end)
    {
      int nCount = 0;
      for (int i = start; i < end; i++){
        if (Character.isDigit(s.charAt(i))){
          ++nCount;
          if (nCount >= 7){
            return true;
          }
        }
      }
      return false;
    }
  };

  /**
   * The tel: target is built from HtmlPatterns.digitsAndPlusOnly(match) rather than from the raw
   * matched text, and the url argument is ignored.
   */
  public final static UrlTransformer digitsUrlTransformer = new UrlTransformer(){
    @Override
    public final String transformUrl(Matcher match, String url)
    {
      return HtmlPatterns.digitsAndPlusOnly(match);
    }
  };

  /**
   * 增加链接识别
   */
  public static final boolean addLinks(Spannable text, int mask, int nLinkColor, int nLinkTouchBgColor, IntentChecker intentChecker)
  {
    boolean hasLinks = false;

    // A zero mask enables no category, so the method returns before touching the text, and
    // existing spans are left in place.
    if (mask == 0){
      return false;
    }

    //去除原有的URLSpan，避免和新识别内容重合
    URLSpan oldSpans[] = text.getSpans(0, text.length(), URLSpan.class);
    for (int i = oldSpans.length - 1; i >= 0; --i){
      text.removeSpan(oldSpans[i]);
    }

    //用TextSource进行内容的替换，要放放在识别的最开始，以保证识别结果的有效性
    IntentLinkText textSource = replaceWithTextSource(text, mask);

    // Hits from every category share this list so that overlaps across categories can be resolved
    // together.
    ArrayList<UrlMatch> links = new ArrayList();
    //识别网址
    if ((mask & Linkify.WEB_URLS) != 0){
      collectMatches(links, text, HtmlPatterns.WEB_URL, new String[]{ "http://", "https://", "rtsp://" }, webUrlFilter, null);
    }
    //识别@邮箱
    if ((mask & Linkify.EMAIL_ADDRESSES) != 0){
      collectMatches(links, text, HtmlPatterns.EMAIL_ADDRESS, new String[]{ "mailto:" }, null, null);
    }
    //识别@电话
    if ((mask & Linkify.PHONE_NUMBERS) != 0){
      collectPhoneMatches(links, text, HtmlPatterns.PHONE, new Pattern[] { HtmlPatterns.PHONE_EXCLUDE }, new String[]{ "tel:" }, phoneMatchFilter, digitsUrlTransformer);
    }
    //识别@地点
    if ((mask & Linkify.MAP_ADDRESSES) != 0){
      addAddressMatches(links, text);
    }

    // Runs before any span is set, so no two URLSpans from this pass cover the same characters.
    removeOverlappingMatches(links);

    // Runs even when no regex hit was found, and its result does not affect the return value,
    // which reflects only the regex-based links.
    applyTextSource(textSource, text, nLinkColor, nLinkTouchBgColor, intentChecker);

    if (links.size() == 0){
      return false;
    }


    for (UrlMatch link : links){
      applyUrlSpan(link.url, link.start, link.end, text, nLinkColor, nLinkTouchBgColor, intentChecker);
    }

    hasLinks = true;

    return hasLinks;
  }

  /**
   * The boxed Integer colours let null mean "keep the paint's value". linkColor is set before
   * super.updateDrawState because ClickableSpan copies it into the text colour there, and
   * underline is turned off afterwards because super turns it on.
   */
  private final static void applyUrlSpan(String strUrl, int nStart, int nEnd, Spannable text, final Integer nLinkColor, final Integer nLinkTouchBgColor, IntentChecker intentChecker){
    StyleableURLSpan span = new StyleableURLSpan(strUrl, intentChecker)
    {
      @Override
      public void updateDrawState(TextPaint ds)
      {
        ds.linkColor = nLinkColor == null ? ds.linkColor : nLinkColor.intValue();
        if (mPressed)
        {
          ds.bgColor = nLinkTouchBgColor == null ? ds.bgColor : nLinkTouchBgColor.intValue();
        }
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
      }
    };

    text.setSpan(span, nStart, nEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
  }

  private final static String buildUrl(String url, String[] schemes, Matcher matcher, UrlTransformer transformer)
  {
    if (transformer != null){
      url = transformer.transformUrl(matcher, url);
    }

    boolean hadPrefix = false;

    for (int i = 0; i < schemes.length; i++){
      if (url.regionMatches(true, 0, schemes[i], 0, schemes[i].length())){
        hadPrefix = true;
        if (!url.regionMatches(false, 0, schemes[i], 0, schemes[i].length())){
          url = schemes[i] + url.substring(schemes[i].length());
        }
        break;
      }
    }

    if (!hadPrefix){
      url = schemes[0] + url;
    }

    return url;
  }

  /**
   * Stores every find that the optional filter accepts, keeping the raw matcher bounds as the span
   * range and passing the matched text through buildUrl.
   */
  private final static void collectMatches(ArrayList<UrlMatch> links, Spannable text, Pattern pattern, String[] schemes, MatchFilter matchFilter, UrlTransformer transformer)
  {
    Matcher matcher = pattern.matcher(text);

    while (matcher.find()){
      int nStart = matcher.start();
      int nEnd = matcher.end();

      if ((matchFilter != null) && !matchFilter.acceptMatch(text, nStart, nEnd)){
        continue;
      }

      UrlMatch link = new UrlMatch();
      link.url = buildUrl(matcher.group(0), schemes, matcher, transformer);
      link.start = nStart;
      link.end = nEnd;

      links.add(link);
    }
  }

  /**
   * 识别电话号码，跳过落在过长数字串内的匹配
   */
  private final static void collectPhoneMatches(ArrayList<UrlMatch> links, Spannable text, Pattern patternRule1, Pattern[] patternRules, String[] schemes, MatchFilter matchFilter, UrlTransformer transformer)
  {
    // First pass: records digit-group ranges longer than 13 characters. Group indices run from 0,
    // the whole match, up to groupCount() - 1.
    ArrayList<TextRange> matches = new ArrayList();
    Matcher matcher = HtmlPatterns.DIGIT_GROUPS.matcher(text);
    while (matcher.find()){
      for (int i = 0, nCount = matcher.groupCount(); i < nCount; i++){
        TextRange match = new TextRange(matcher.start(i), matcher.end(i));
        if (match.getEnd() - match.getStart() > 13L)
        {
          matches.add(match);
        }
      }
    }

    // Second pass: a phone hit is dropped if an exclude pattern finds anything in it, if it holds
    // over 13 digits, if it lies inside a recorded long range, or if the filter rejects it.
    matcher = patternRule1.matcher(text);
    while (matcher.find()){
      if (matches(matcher.group(), patternRules)){
        continue;
      }

      int nStart = matcher.start();
      int nEnd = matcher.end();
      boolean skip = false;

      Iterator i$ = matches.iterator();
      while (i$.hasNext()){
        TextRange match = (TextRange)i$.next();
        if (match.contains(new TextRange(nStart, nEnd))){
          skip = true;
          break;
        }
      }

      if ((!skip) && ((matchFilter == null) || (matchFilter.acceptMatch(text, nStart, nEnd)))){
        UrlMatch link = new UrlMatch();
        link.url = buildUrl(matcher.group(0), schemes, matcher, transformer);
        link.start = nStart;
        link.end = nEnd;

        links.add(link);
      }
    }
  }

  /**
   * Uses find rather than a full match, so an exclude pattern hitting any part of the sequence is
   * enough to return true.
   */
  private static final boolean matches(CharSequence sequence, Pattern[] patterns)
  {
    for (int i = 0; i < patterns.length; i++){
      Matcher m = patterns[i].matcher(sequence);
      if (m.find()){
        return true;
      }
    }

    if (hasManyDigits(sequence)){
      return true;
    }

    return false;
  }

  private static final boolean hasManyDigits(CharSequence s)
  {
    // A text of 13 characters or fewer cannot hold 14 digits. For example, 14 digits with two
    // spaces (16 characters) returns true at the 14th digit.
    if (s.length() <= 13){
      return false;
    }

    int nDigits = 0;

    for (int i = 0, nTotal = s.length(); i < nTotal; i++){
      if (Character.isDigit(s.charAt(i))){
        if (++nDigits > 13){
          return true;
        }
      }
    }

    return false;
  }


  /**
   * Only acts when bit 0x100 of mask is set and the text is a SpannableStringBuilder, because the
   * contents are replaced in place. The builder is cleared and refilled with IntentLinkUtil's text
   * before any regex matching, so all match positions refer to the new text. An empty rewritten
   * text returns null and leaves the original text alone.
   */
  private final static IntentLinkText replaceWithTextSource(Spannable text, int mask){
    IntentLinkText lt = null;

    if (((mask & 0x100) == 0) || !(text instanceof SpannableStringBuilder)){
      return lt;
    }

    lt = IntentLinkUtil.buildLinks(text);

    if (lt == null){
      return lt;
    }

    String strText = lt.getText();

    if (TextUtils.isEmpty(strText)){
      return null;
    }

    ((SpannableStringBuilder)text).clear();
    ((SpannableStringBuilder)text).append(strText);

    return lt;
  }

  /**
   * lt is null whenever replaceWithTextSource skipped the rewrite.
   */
  private final static boolean applyTextSource(IntentLinkText lt, Spannable text, int nLinkColor, int nLinkBgColor, IntentChecker intentChecker){
    return IntentLinkUtil.applyLinks(lt, text, nLinkColor, nLinkBgColor, intentChecker);
  }

  /**
   * Repeatedly asks WebView.findAddress for an address in the remaining text, locates it with
   * indexOf, then cuts the string after it. indexOffset maps positions in the shortened string
   * back to the full text. For example, a 4-character address at index 3 gives [3,7) and an offset
   * of 7. A later hit at index 2 of the remainder then gives [9,13).
   */
  private final static void addAddressMatches(ArrayList<UrlMatch> links, Spannable text)
  {
    String string = text.toString();

    try
    {
      int indexOffset = 0;
      while(true){
        int nStart = 0;
        String address = WebView.findAddress(string);
        if (address == null){
          return;
        }

        int nIndex = string.indexOf(address);
        if (nIndex < 0){
          return;
        }

        UrlMatch link = new UrlMatch();

        nStart = nIndex + address.length();
        link.start = nIndex + indexOffset;
        link.end = nStart + indexOffset;
        string = string.substring(nStart);
        indexOffset = indexOffset + nStart;

        String uri = null;
        try{
          uri = URLEncoder.encode(address, "UTF-8");
        }catch (UnsupportedEncodingException e){
          // Only this address is skipped, because the string and offset have already moved past
          // it.
          continue;
        }

        // The encoded address becomes the q parameter of a geo: URI with coordinates 0,0.
        link.url = ("geo:0,0?q=" + uri);

        links.add(link);
      }

    }catch (UnsupportedOperationException uoe)
    {
    }
  }

  /**
   * Sorts by start ascending and, for equal starts, by end descending, so the longer hit comes
   * first. It then compares neighbours: if b starts before a ends, b is dropped when it lies
   * inside a or is shorter, and a is dropped when it is shorter. Equal-length partial overlaps
   * keep both. For example, with a=[0,10) and b=[5,20), a has length 10 and b has 15, so a is
   * removed.
   */
  private final static void removeOverlappingMatches(ArrayList<UrlMatch> links)
  {
    Collections.sort(links, new Comparator(){
      @Override
      public int compare(Object a, Object b)
      {
        return compareMatches((UrlMatch)a, (UrlMatch)b);
      }

      public final int compareMatches(UrlMatch a, UrlMatch b){
        if (a.start < b.start){
          return -1;
        }

        if (a.start > b.start){
          return 1;
        }

        if (a.end < b.end){
          return 1;
        }

        return a.end > b.end ? -1 : 0;
      }

      // Only matters when comparing comparators to each other, and Collections.sort does not call
      // it.
      @Override
      public final boolean equals(Object object){
        return false;
      }
    });

    int len = links.size();
    int i = 0;

    while (i < len - 1){
      UrlMatch a = links.get(i);
      UrlMatch b = links.get(i + 1);
      int remove = -1;

      if ((a.start <= b.start) && (a.end > b.start)){
        if (b.end <= a.end){
          remove = i + 1;
        }else if (a.end - a.start > b.end - b.start){
          remove = i + 1;
        }else if (a.end - a.start < b.end - b.start){
          remove = i;
        }
        if (remove != -1){
          links.remove(remove);
          len--;
          // The index stays put so the element that slid into position i or i+1 is compared next.
          continue;
        }
      }

      i++;
    }
  }

  /**
   * 在start到end的范围内设置下划线、文字颜色和可点击的ClickableSpan
   * @param ss
   * @param start
   * @param end
   * @param nTextColor
   * @param nLinkBgColor
   * @param clickListener
   */
  public static SpannableString styleClickableRange(final SpannableString ss, final int start, final int end, final int nTextColor, final int nLinkBgColor, final View.OnClickListener clickListener)
  {
    // Reversed or out-of-range bounds return ss with no spans added, while start == end passes the
    // check.
    int length = ss.length();
    if ((start < 0) || (start > end) || (end > length)){
      return ss;
    }

    ss.setSpan(new UnderlineSpan(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    ss.setSpan(new PressableClickableSpan(){
      @Override
      public void updateDrawState(TextPaint ds){
        if (mPressed){
          // A colour of 0 keeps the paint's existing background while pressed.
          ds.bgColor = nLinkBgColor == 0 ? ds.bgColor : nLinkBgColor;
        }
        super.updateDrawState(ds);
      }

      @Override
      public void onClick(View widget){
        clickListener.onClick(widget);
      }
    }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    ss.setSpan(new ForegroundColorSpan(nTextColor), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

    return ss;
  }

  /**
   * 可以点击的文本
   */
  public static abstract class PressableClickableSpan extends ClickableSpan implements PressableSpanHandler.PressableSpan
  {
    /**
     * Toggled through setPressed and read by subclasses in updateDrawState to pick the pressed
     * background.
     */
    protected boolean mPressed = false;

    @Override
    public void setPressed(boolean pressed){
      mPressed = pressed;
    }
  }

  /**
   * A URLSpan that tracks pressed state for drawing and lets an IntentChecker claim a click before
   * the default URL handling.
   */
  public static abstract class StyleableURLSpan extends URLSpan implements PressableSpanHandler.PressableSpan
  {
    protected boolean mPressed = false;
    protected String mUrl;
    protected IntentChecker interceptor;

    public StyleableURLSpan(String url, IntentChecker checker){
      super(url);
      mUrl = url;
      interceptor = checker;
    }

    @Override
    public void setPressed(boolean pressed){
      mPressed = pressed;
    }

    @Override
    public void onClick(View widget){
      // When shouldHandle returns true, URLSpan's own onClick is skipped.
      if (!interceptor.shouldHandle(mUrl)){
        super.onClick(widget);
      }
    }
  }

  /**
   * Decides whether the characters from start (inclusive) to end (exclusive) of a regex hit count
   * as a link.
   */
  public static abstract interface MatchFilter
  {
    abstract public boolean acceptMatch(CharSequence charSequence, int paramInt1, int paramInt2);
  }

  /**
   * Produces the link string for a hit, which buildUrl then passes through scheme normalisation.
   */
  public static abstract interface UrlTransformer
  {
    abstract public String transformUrl(Matcher paramMatcher, String paramString);
  }
}
