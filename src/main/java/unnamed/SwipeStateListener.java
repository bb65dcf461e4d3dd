package unnamed;

/**
 * Tells whether a swipe-back drag is under way.
 */
public interface SwipeStateListener {
    boolean isDragging();
}
