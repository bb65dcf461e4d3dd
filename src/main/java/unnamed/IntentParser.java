package unnamed;

import android.content.Intent;
import android.text.TextUtils;

import com.tencent.wework.common.utils.CmdParser;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Finds the intent links that message texts carry, &lt;a intent={args}&gt;name&lt;/a&gt;, where the
 * args are those of "am start" (read by CmdParser). Each becomes a link named by its inner text
 * that starts the intent. Offsets are those of the whole anchor in the given text.
 */
public class IntentParser {

    private static final Pattern INTENT_LINK = Pattern.compile("<a\\s+intent=\\{([^}]*)\\}\\s*>(.*?)</a>", Pattern.DOTALL);

    /**
     * Null when the text holds no intent link; a link whose args cannot be read is left out.
     */
    public IntentLinkText parse(CharSequence s) {
        if (TextUtils.isEmpty(s)) {
            return null;
        }
        IntentLinkText linkText = new IntentLinkText();
        Matcher m = INTENT_LINK.matcher(s);
        while (m.find()) {
            Intent intent = CmdParser.parseIntent(m.group(1));
            if (intent == null) {
                continue;
            }
            IntentLinkText.IntentLinkSpan span = new IntentLinkText.IntentLinkSpan();
            span.start = m.start();
            span.end = m.end();
            span.name = m.group(2);
            span.intent = intent;
            intent.putExtra("internal_extra_key_intent_span_name", span.name);
            linkText.addLink(span);
        }
        return linkText.getLinks().isEmpty() ? null : linkText;
    }
}
