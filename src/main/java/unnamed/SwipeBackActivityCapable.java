package unnamed;

/**
 * Marks an activity whose content sits in a SwipeBackLayout, so a swipe from the edge closes it.
 */
public interface SwipeBackActivityCapable {
}
