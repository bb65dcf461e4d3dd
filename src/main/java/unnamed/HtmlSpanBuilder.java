package unnamed;

import android.text.Html;
import android.text.Spanned;

/** Turns a mail's HTML into styled text for the compose editor. */
public class HtmlSpanBuilder {

    private final String html;

    public HtmlSpanBuilder(String html) {
        this.html = html == null ? "" : html;
    }

    public Spanned toSpanned() {
        return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
    }
}
