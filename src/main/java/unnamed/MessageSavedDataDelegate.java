package unnamed;

/**
 * Keeps what a message row saves about its message (by the message's local id) while the row's
 * view is reused for others.
 */
public interface MessageSavedDataDelegate {

    void saveData(long localId, Object data);

    Object getData(long localId);
}
