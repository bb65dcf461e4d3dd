package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import java.util.ArrayList;

/**
 * Runs the talk room's sync rounds, one at a time for each kind of sync: a round sends what the
 * sync builds from the key the server last confirmed and hands the answer and the outcome back to
 * the sync. The local messages sync (type 7) is the one the app has.
 */
public class SyncManager {
    private static SyncManager instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final SparseArray<SyncBase> syncs = new SparseArray<>();
    private final SparseArray<Boolean> running = new SparseArray<>();

    public static synchronized SyncManager getInstance() {
        if (instance == null) {
            instance = new SyncManager();
            instance.register(SyncController.getInstance());
        }
        return instance;
    }

    public synchronized void register(SyncBase sync) {
        syncs.put(sync.getSyncType(), sync);
    }

    /** Whether a sync of this type is registered. */
    public synchronized boolean hasSync(int syncType) {
        return syncs.get(syncType) != null;
    }

    /** Starts a round of this sync now; false when there is no such sync or the round could not be sent. */
    public boolean triggerSync(final int syncType) {
        final SyncBase sync;
        synchronized (this) {
            sync = syncs.get(syncType);
            if (sync == null || Boolean.TRUE.equals(running.get(syncType))) {
                return sync != null;
            }
            running.put(syncType, true);
        }
        ArrayList<byte[]> outList = new ArrayList<>();
        sync.buildSyncRequest(sync.getSyncSeq(), 0, outList);
        NetSceneSync scene = new NetSceneSync(syncType, sync.getSyncSeq(), outList.isEmpty() ? new byte[0] : outList.get(0));
        int taskId = scene.doScene(new AuthResponseListener() {
            @Override
            public void onNetSceneEnd(int errType, int errCode, String errMsg, NetScene netScene) {
                finishRound(sync, errType == 0 && errCode == 0 ? 0 : (errCode != 0 ? errCode : -1), (byte[]) netScene.getResponse());
            }
        });
        if (taskId < 0) {
            synchronized (this) {
                running.put(syncType, false);
            }
            return false;
        }
        return true;
    }

    /** Asks for a round after the current work on the main thread is done. */
    public void requestSync(final int syncType) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                triggerSync(syncType);
            }
        });
    }

    private void finishRound(SyncBase sync, int errCode, byte[] data) {
        synchronized (this) {
            running.put(sync.getSyncType(), false);
        }
        if (errCode == 0) {
            if (data != null) {
                sync.handleCmdList(data);
            }
            sync.confirmLocalSeq();
        }
        sync.onSyncFinish(errCode);
    }
}
