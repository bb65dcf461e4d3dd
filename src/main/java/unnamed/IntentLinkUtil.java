/*
 * Turns text with link markup into an IntentLinkText whose text has each link's source range
 * replaced by the link's name, and later lays clickable spans over those names in a Spannable. The
 * span offsets only match the rebuilt text, so applyLinks refuses any other string.
 */
package unnamed;

import android.text.Spannable;
import android.text.TextUtils;

import java.util.List;

public class IntentLinkUtil {

    private static IntentParser parser = new IntentParser();

    public static IntentLinkText buildLinks(CharSequence s) {
        IntentLinkText linkText = parser.parse(s);
        // A null parse is retried once on the same input; if it is still null, rebuildText returns
        // null.
        if (linkText == null) {
            linkText = parser.parse(s);
        }
        return rebuildText(linkText, s);
    }

    // Replaces each link's source range with its name and updates the link offsets to the new text.
    private static IntentLinkText rebuildText(IntentLinkText linkText, CharSequence s) {
        if (linkText == null) {
            return null;
        }
        List<IntentLinkText.IntentLinkSpan> links = linkText.getLinks();
        // Text without links yields null rather than an object with an empty list.
        if (links.isEmpty()) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        int lastEnd = 0;
        // Links must come in ascending, non-overlapping order: a link from 2 to 7 named "go" in a
        // 9-character source keeps characters 0–2, moves to 2–4, then appends characters 7–9,
        // giving 6 characters.
        for (IntentLinkText.IntentLinkSpan link : links) {
            sb.append(s.subSequence(lastEnd, link.start));
            link.start = sb.length();
            sb.append(link.name);
            lastEnd = link.end;
            link.end = sb.length();
        }
        sb.append(s.subSequence(lastEnd, s.length()));
        linkText.setText(sb.toString());
        return linkText;
    }

    public static boolean applyLinks(IntentLinkText linkText, Spannable s, Integer textColor, Integer bgColor, IntentChecker intentChecker) {
        // Returns false for null links, empty text, or text that differs from the rebuilt string.
        if (linkText == null || TextUtils.isEmpty(s) || !s.toString().equals(linkText.getText())) {
            return false;
        }
        List<IntentLinkText.IntentLinkSpan> attrs = linkText.getLinks();
        if (attrs.isEmpty()) {
            Logger.d("jdoe:IntentMsgUtil", "applyLink empty intent attrs");
            return false;
        }
        for (IntentLinkText.IntentLinkSpan link : attrs) {
            // EXCLUSIVE_EXCLUSIVE keeps text later inserted at either edge outside the span.
            s.setSpan(new IntentClickableSpan(link.intent, link.name,textColor, bgColor,intentChecker), link.start, link.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return true;
    }
}
