package unnamed;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/**
 * The send-confirmation dialog for a plain text or a card (a title over a coloured subtitle),
 * as the contact picker shows it.
 */
public class CollectionDialog extends CollectionDetailDialog {

    public static class TextInfo extends BaseInfo {
        public CharSequence text;
    }

    public static class RichTextInfo extends BaseInfo {
        public CharSequence title;
        public CharSequence text;
        /** A colour resource for the text. */
        public int textColor;
    }

    public CollectionDialog(Context context) {
        super(context);
    }

    public void setContent(TextInfo info) {
        showContent(info, info.text);
    }

    public void setContent(RichTextInfo info) {
        SpannableStringBuilder text = new SpannableStringBuilder();
        if (info.title != null) {
            text.append(info.title);
        }
        if (info.text != null && info.text.length() > 0) {
            text.append('\n');
            int start = text.length();
            text.append(info.text);
            if (info.textColor != 0) {
                text.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(info.textColor)),
                        start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        showContent(info, text);
    }
}
