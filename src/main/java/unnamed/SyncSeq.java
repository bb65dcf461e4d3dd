package unnamed;

/**
 * The sequence the talk room's sync has reached. A newly activated session starts over, so the
 * next sync asks for everything from the beginning.
 */
public class SyncSeq {
    private static long seq;

    public static synchronized void onActivated() {
        seq = 0;
        Logger.d("SyncSeq", "onActivated seq reset");
    }

    public static synchronized long get() {
        return seq;
    }
}
