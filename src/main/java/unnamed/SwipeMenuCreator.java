package unnamed;

/** Fills the menu that a list row offers. */
public interface SwipeMenuCreator {
    void create(SwipeMenu menu);
}
