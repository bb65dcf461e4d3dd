package unnamed;

/**
 * What a page of the image viewer reports about its loading.
 */
public class PageItemLoadEvents {

    /**
     * Told when the image of the page at position could not be loaded, with the error code.
     */
    public interface PageLoadFailedListener {
        void onPageLoadFailed(int position, int errorCode);
    }
}
