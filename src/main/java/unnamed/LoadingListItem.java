/*
 * List item with type 2 that carries no data beyond its type.
 */
package unnamed;

public class LoadingListItem extends ListItem {

    public LoadingListItem() {
        super(2);
    }
}
