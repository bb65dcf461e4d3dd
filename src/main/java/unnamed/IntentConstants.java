package unnamed;

/**
 * Keys of the app's intent extras.
 */
public interface IntentConstants {

    /** The extra that carries a clipboard item's data. */
    String EXTRA_DATA_KEY = "extra_data";
}
