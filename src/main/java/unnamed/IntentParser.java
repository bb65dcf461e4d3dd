package unnamed;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Finds the intent links that message texts carry, &lt;a intent={args}&gt;name&lt;/a&gt;, where the
 * args are those of "am start": -n package/class, -a action, -d data, -c category, -f flags, and
 * extras by --es, --ei, --el, --ez, --ef key value. Each becomes a link named by its inner text that
 * starts the intent. Offsets are those of the whole anchor in the given text.
 */
public class IntentParser {

    private static final String TAG = "IntentParser";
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
            Intent intent = parseIntent(m.group(1));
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

    static Intent parseIntent(String args) {
        String[] words = args.trim().split("\\s+");
        Intent intent = new Intent();
        try {
            for (int i = 0; i < words.length; ++i) {
                String option = words[i];
                switch (option) {
                    case "-n":
                        intent.setComponent(ComponentName.unflattenFromString(words[++i]));
                        break;
                    case "-a":
                        intent.setAction(words[++i]);
                        break;
                    case "-d":
                        intent.setData(Uri.parse(words[++i]));
                        break;
                    case "-c":
                        intent.addCategory(words[++i]);
                        break;
                    case "-f":
                        intent.setFlags(Integer.decode(words[++i]));
                        break;
                    case "--es":
                        intent.putExtra(words[++i], words[++i]);
                        break;
                    case "--ei":
                        intent.putExtra(words[++i], Integer.parseInt(words[++i]));
                        break;
                    case "--el":
                        intent.putExtra(words[++i], Long.parseLong(words[++i]));
                        break;
                    case "--ez":
                        intent.putExtra(words[++i], Boolean.parseBoolean(words[++i]));
                        break;
                    case "--ef":
                        intent.putExtra(words[++i], Float.parseFloat(words[++i]));
                        break;
                    default:
                        LogUtil.warn(TAG, "parseIntent unknown option", option);
                        return null;
                }
            }
        } catch (RuntimeException e) {
            LogUtil.warn(TAG, "parseIntent", args, e);
            return null;
        }
        return intent;
    }
}
