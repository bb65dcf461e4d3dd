package unnamed;

import java.util.List;

/**
 * A list view's adapter that shows the items it is given.
 */
public interface ListBindable<T> {
    void bind(List<T> items);
}
