package unnamed;

/**
 * Shows and hides the custom (full-screen) view of a web page. The default handler shows none, so
 * it has none to hide; a screen that shows one gives its own handler.
 */
public class CustomViewHandler {

    public void hideCustomView() {
    }
}
