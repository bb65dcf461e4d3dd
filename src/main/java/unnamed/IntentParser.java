package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import java.util.regex.Matcher;

/**
 * Finds the links that a message text carries as anchors, &lt;a href="url"&gt;name&lt;/a&gt;, as
 * rich messages write them: each becomes a link named by its inner text that opens its url.
 * Offsets are those of the whole anchor in the given text.
 */
public class IntentParser {

    /**
     * Null when the text holds no anchor.
     */
    public IntentLinkText parse(CharSequence s) {
        if (TextUtils.isEmpty(s)) {
            return null;
        }
        IntentLinkText linkText = new IntentLinkText();
        Matcher m = HtmlPatterns.linkPattern.matcher(s);
        while (m.find()) {
            IntentLinkText.IntentLinkSpan span = new IntentLinkText.IntentLinkSpan();
            span.start = m.start();
            span.end = m.end();
            span.name = m.group(2);
            span.intent = new Intent(Intent.ACTION_VIEW, Uri.parse(m.group(1)));
            span.intent.putExtra("internal_extra_key_intent_span_name", span.name);
            linkText.addLink(span);
        }
        return linkText.getLinks().isEmpty() ? null : linkText;
    }
}
