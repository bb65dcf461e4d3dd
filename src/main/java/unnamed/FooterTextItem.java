package unnamed;

/**
 * A plain text row at the end of a receipt list. Empty text shows nothing but the margin.
 */
public class FooterTextItem extends ListItem {
    public CharSequence text = "";
    public int topMargin = 0;

    public FooterTextItem(int type) {
        super(type);
    }

    public void setText(CharSequence text) {
        this.text = text;
    }
}
