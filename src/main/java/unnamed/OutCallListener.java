package unnamed;

/**
 * Told how a started outgoing call went: placed, cancelled, or interrupted by another call.
 */
public interface OutCallListener {
    void onComplete();

    void onCancel();

    void onInterrupt();
}
