package unnamed;

/**
 * A screen or fragment that handles the back button of its top bar.
 */
public interface BackClickListener {
    void onBackClick();
}
