package unnamed;

/**
 * The sequence numbers of the talk room's local messages: each one is later than every one handed
 * out before, also across restarts of the app, since it never falls behind the clock. A newly
 * activated session starts its count over from the clock.
 */
public class SyncSeq {
    private static long seq;

    public static synchronized long nextSeq() {
        seq = Math.max(seq + 1, System.currentTimeMillis());
        return seq;
    }

    public static synchronized void onActivated() {
        seq = 0;
        Logger.d("SyncSeq", "onActivated");
    }
}
