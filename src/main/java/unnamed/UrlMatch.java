package unnamed;

/**
 * A link found in a text: the url it opens and where it stands in the text.
 */
public class UrlMatch {
    public String url;
    public int start;
    public int end;
}
