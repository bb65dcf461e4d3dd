package unnamed;

import java.util.Locale;

/** A row of an indexed list: a name, filed under its first letter ('#' for anything else). */
public class IndexItem extends ListItem {
    public static final int TYPE_INDEX_ITEM = 3;

    private String name = "";

    public IndexItem() {
        super(TYPE_INDEX_ITEM);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name == null ? "" : name;
    }

    public String getIndex() {
        if (name.isEmpty()) {
            return "#";
        }
        char first = Character.toUpperCase(name.charAt(0));
        return (first >= 'A' && first <= 'Z') ? String.valueOf(first).toUpperCase(Locale.ROOT) : "#";
    }
}
