package unnamed;

import java.util.ArrayList;

/**
 * One kind of data the talk room syncs with its server: it builds what goes up from the key the
 * server last confirmed, handles what comes down, and hears how each round ended. SyncManager runs
 * the rounds.
 */
public abstract class SyncBase {
    private int syncType;
    /** The key the server confirmed last; the next round sends what is newer. */
    private long syncSeq;
    /** The key of what the round in flight sends. */
    private long localSeq;

    public abstract void buildSyncRequest(long aSyncKey, int length, ArrayList<byte[]> outList);

    /** Handles the server's answer; false when it cannot be read. */
    public abstract boolean handleCmdList(byte[] data);

    public abstract void onSyncFinish(int aErrCode);

    /** Whether a new round may start; the sync's own rules decide. */
    public abstract void setSyncReady(boolean syncReady);

    public int getSyncType() {
        return syncType;
    }

    public void setSyncType(int syncType) {
        this.syncType = syncType;
    }

    public long getSyncSeq() {
        return syncSeq;
    }

    public void setLocalSeq(long localSeq) {
        this.localSeq = localSeq;
    }

    /** The round went through: what it sent is confirmed. */
    void confirmLocalSeq() {
        this.syncSeq = this.localSeq;
    }
}
