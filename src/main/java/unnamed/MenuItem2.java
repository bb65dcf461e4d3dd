/*
 * Holds one popup menu entry as public fields. toString returns the title, so code that shows an
 * object as text shows the entry's title.
 */
package unnamed;

/**
 * 弹出菜单的一项：标题和区分各项的 id。id 在各处以不同的名字读取（itemId、menuId、actionId、
 * key、type、titleResId、resId），构造时都取同一个值。color 为 0 时用默认文字颜色，tag 带上该项对应的数据。
 */
public class MenuItem2 {
    public String title;
    public int id;
    public int itemId;
    public int menuId;
    public int actionId;
    public int key;
    public int type;
    public int titleResId;
    public int resId;
    public int color = 0;
    public Object tag;

    /**
     * The copies of id are set only here; a later write to id leaves the other fields unchanged.
     */
    public MenuItem2(String title, int id) {
        this.title = title;
        this.id = id;
        this.itemId = id;
        this.menuId = id;
        this.actionId = id;
        this.key = id;
        this.type = id;
        this.titleResId = id;
        this.resId = id;
    }

    @Override
    public String toString() {
        // A null title gives a null string.
        return title;
    }
}
