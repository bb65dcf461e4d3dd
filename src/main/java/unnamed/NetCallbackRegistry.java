package unnamed;

import android.os.SystemClock;
import android.util.SparseArray;

import com.tencent.pb.pblib.network.Java2C;

import java.io.ByteArrayOutputStream;

/**
 * The talk room network layer: the session the server handed out, the requests in flight by task
 * id, and the callbacks the native transport (C2Java) reports through. A request that is sent
 * goes to the transport (Java2C), whose end comes back through onNetEnd.
 */
public class NetCallbackRegistry {
    public static final int ERR_TYPE_NETWORK = 3;

    private static final NetCallbackRegistry instance = new NetCallbackRegistry();
    private static long startTime;

    private final SparseArray<NetScene> tasks = new SparseArray<>();
    private int nextTaskId = 1;
    private boolean enableNetworkLib;
    private boolean started;
    private boolean foreground;
    private boolean activated;
    private boolean refreshing;
    private String sessionKey = "";
    private String rKey = "";
    private String certKey = "";
    private int certVersion;

    public static NetCallbackRegistry getInstance() {
        return instance;
    }

    /** The callbacks of the transport; none until the layer is started. */
    public static NetCallbackRegistry getCallback() {
        return instance.started ? instance : null;
    }

    /** When the network layer started, in seconds since boot; 0 before. */
    public static long getStartTime() {
        return startTime;
    }

    public static void notifyLongLinkConnected() {
        Logger.d("NetCallbackRegistry", "notifyLongLinkConnected");
    }

    public static void onLongLinkDisconnected(int errCode) {
        Logger.w("NetCallbackRegistry", "onLongLinkDisconnected errCode: ", errCode);
    }

    public synchronized void setEnableNetworkLib(boolean enable) {
        this.enableNetworkLib = enable;
        if (!enable) {
            this.started = false;
        }
    }

    public void onForeground(boolean foreground) {
        this.foreground = foreground;
    }

    public synchronized void start() {
        if (enableNetworkLib && !started) {
            started = true;
            startTime = SystemClock.elapsedRealtime() / 1000;
        }
    }

    public synchronized void setSession(int uuid, String sessionKey, String rKey) {
        AccountEngine.setUuid(uuid);
        this.sessionKey = sessionKey == null ? "" : sessionKey;
        this.rKey = rKey == null ? "" : rKey;
    }

    public void onActivated() {
        this.activated = true;
    }

    public void onKeyRefreshed() {
        Logger.d("NetCallbackRegistry", "onKeyRefreshed activated: ", activated, " session: ", !sessionKey.isEmpty(), " rKey: ", !rKey.isEmpty());
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }

    public void onConfigUpdated() {
        Logger.d("NetCallbackRegistry", "onConfigUpdated foreground: ", foreground, " refreshing: ", refreshing);
    }

    public synchronized void updateCert(String publicKey, int version) {
        this.certKey = publicKey == null ? "" : publicKey;
        this.certVersion = version;
        Logger.d("NetCallbackRegistry", "updateCert version: ", certVersion, " key: ", !certKey.isEmpty());
    }

    /** Hands a request to the transport; its task id, or -1 when the layer is not started. */
    synchronized int send(NetScene scene) {
        if (!started || scene == null) {
            return -1;
        }
        final int taskId = nextTaskId++;
        tasks.put(taskId, scene);
        Java2C.startTask(taskId, scene.getCmdId(), scene.getReqData());
        return taskId;
    }

    public void onNetEnd(int taskId, int errType, String errMsg, int errCode, byte[] respBuf) {
        NetScene scene;
        synchronized (this) {
            scene = tasks.get(taskId);
            tasks.remove(taskId);
        }
        if (scene != null) {
            scene.onSceneEnd(errType, errCode, errMsg, respBuf);
        }
    }

    public void onNotify(int notifyType, int cmdId, byte[] data) {
        Logger.d("NetCallbackRegistry", "onNotify type: ", notifyType, " cmdId: ", cmdId, " length: ", data == null ? 0 : data.length);
        PushReceiver.onPushData(notifyType, data);
    }

    /** Writes the request body of the task for the transport. */
    public synchronized boolean req2Buf(int taskId, ByteArrayOutputStream reqBuffer) {
        NetScene scene = tasks.get(taskId);
        if (scene == null || scene.getReqData() == null) {
            return false;
        }
        reqBuffer.write(scene.getReqData(), 0, scene.getReqData().length);
        return true;
    }

    /** Takes the answer of the task as it came; 0 when the task is known. */
    public synchronized int buf2Resp(int taskId, byte[] respBuf, ByteArrayOutputStream outBuffer) {
        if (outBuffer != null && respBuf != null) {
            outBuffer.write(respBuf, 0, respBuf.length);
        }
        return tasks.get(taskId) != null ? 0 : -1;
    }

    /** The long link is identified by the session key; none before activation. */
    public synchronized byte[] getIdentifyReqBuffer() {
        return activated && !sessionKey.isEmpty() ? sessionKey.getBytes() : null;
    }

    public void onLongLinkConnected() {
        Logger.d("NetCallbackRegistry", "onLongLinkConnected");
    }
}
