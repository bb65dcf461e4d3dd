package unnamed;

/**
 * A fragment that wants to know when the fragment above it starts being swiped away.
 */
public interface DragAware {
    void onTopFragmentDrag();
}
