package unnamed;

/**
 * The preferences that the audio layer reads and writes through its host.
 */
public interface PrefsStore {
    int getInt(String key);

    boolean getBoolean(String key, boolean defValue);

    void setInt(String key, int value);

    void setBoolean(String key, boolean value);
}
