/*
 * List item with type 1 that carries no data beyond its type.
 */
package unnamed;

public class DateListItem extends ListItem {

    public DateListItem() {
        super(1);
    }
}
