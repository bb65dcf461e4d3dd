package unnamed;

/**
 * Provide a common interface for objects that scroll between screens
 */
public interface ScreenContainer extends ScrollContainer {

    /**
     * Get the ScreenScroller for this Container
     *
     * @return The ScreenScroller
     */
    public ScreenScroller getScreenScroller();

    /**
     * Width of a screen.
     *
     * @param screenIndex Index of the screen.
     * @return Width of the screen for the given screen index.
     */
    public int getScreenWidth(int screenIndex);

    /**
     * Scroll offset of a screen.
     *
     * @param screenIndex Index of the screen to get the offset for.
     * @return The scroll offset of the specified screen
     */
    public int getScreenOffset(int screenIndex);

    /**
     * Determine what screen exists at the given offset.
     *
     * @param xPos Scroll position of the screen to get.
     * @return Screen at the given pixel value.
     */
    public int getScreenForOffset(int xPos);

    /**
     * Called when the current screen changes
     */
    public void onScreenChanged(int currentScreen, int previousScreen);
}
