package unnamed;

/**
 * Base for journal list rows. Each subclass fixes its type in the constructor.
 */
public abstract class ListItem {
    // 0: journal entry, 1: date, 2: loading
    public int type = 0;

    public ListItem(int type) {
        this.type = type;
    }
}
