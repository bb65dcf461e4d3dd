/*
 * Plain holder pairing a font level with its display label; its constructor is package-private,
 * and a new item starts at level 0 with empty text.
 */
package unnamed;

public class FontSizeItem {
    private int fontLevel = 0;
    private String text = "";

    FontSizeItem() {
    }

    public int getFontLevel() {
        return this.fontLevel;
    }

    public void setFontLevel(int fontLevel) {
        this.fontLevel = fontLevel;
    }

    public String getText() {
        return this.text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
