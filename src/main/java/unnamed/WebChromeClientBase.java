package unnamed;

/**
 * Base of the web-engine-neutral chrome client types.
 */
public class WebChromeClientBase {

    /** The file chooser parameters of a page, whichever web engine gives them. */
    public static class FileChooserParamsBase {
    }
}
