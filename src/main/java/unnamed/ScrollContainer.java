package unnamed;

/**
 * Provide a common interface for objects that need scroll behavior
 */
public interface ScrollContainer {

    /**
     * @return Current horizontal scroll offset.
     */
    public int getScrollX();

    /**
     * @return Current vertical scroll offset.
     */
    public int getScrollY();

    /**
     * Request a redraw of the container.
     */
    public void invalidate();

    /**
     * Update the current scroll value for the scroll container.
     *
     * @param x Amount to scroll by on the X Axis
     * @param y Amount to scroll by on the Y Axis
     */
    public void scrollBy(int x, int y);

    /**
     * Called when a content scrolling operation starts.
     */
    public void onScrollStart();

    /**
     * Called when a content scrolling operation settles down and finishes.
     */
    public void onScrollSettled(int targetScreen);

    /**
     * Called when changing scroll positions.
     */
    public void onScrollChanged(int newScroll, int oldScroll);

    /**
     * Called when the user touches the display while an animation is running.
     */
    public void onTouchDown();

    /**
     * Called when a system begins an automatic animation.
     */
    public void onAnimationStart();
}
