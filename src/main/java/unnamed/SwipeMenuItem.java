/*
 * A mutable holder of one menu action's display settings, filled by setters and read back by
 * getters. Only setTitle(int) does any work: it resolves a string resource through the stored
 * Context.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

/** One action of a row's menu: its title and how it looks. */
public class SwipeMenuItem {
    private final Context context;
    /**
     * Starts as "" so getTitle is non-null until a setter runs, although setTitle(String) can
     * still store null.
     */
    private String title = "";
    private Drawable background;
    /**
     * width, titleSize and titleColor stay 0, and background stays null, until they are set.
     */
    private int width;
    private int titleSize;
    private int titleColor;

    public SwipeMenuItem(Context context) {
        this.context = context;
    }

    public void setTitle(int resId) {
        // Reads the resource at once, so the title does not follow a later locale change. An
        // unknown id throws Resources.NotFoundException.
        this.title = context.getString(resId);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setBackground(Drawable background) {
        this.background = background;
    }

    public Drawable getBackground() {
        return background;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getWidth() {
        return width;
    }

    public void setTitleSize(int titleSize) {
        this.titleSize = titleSize;
    }

    public int getTitleSize() {
        return titleSize;
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }

    public int getTitleColor() {
        return titleColor;
    }
}
