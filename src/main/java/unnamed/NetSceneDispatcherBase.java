package unnamed;

import com.tencent.mm.modelbase.CommReqResp;
import com.tencent.mm.network.IOnGYNetEnd;
import com.tencent.mm.protobuf.BaseProtoBuf;

import java.util.concurrent.atomic.AtomicInteger;
import org.jdeferred.Deferred;
import org.jdeferred.FailCallback;
import org.jdeferred.DoneCallback;
import org.jdeferred.impl.DeferredObject;

/**
 * Sends the mini program runtime's server requests that a subclass takes: the request protobuf
 * goes as bytes through the subclass's task, and the bytes that come back fill the response
 * protobuf. A task that fails with ERR_NEED_LOGIN is tried once more after the login task.
 */
public abstract class NetSceneDispatcherBase {
    public static final int ERR_TYPE_OK = 0;
    public static final int ERR_TYPE_SERVER = 4;
    public static final int ERR_NEED_LOGIN = -3;
    private static final AtomicInteger nextNetId = new AtomicInteger(1);

    /** Carries a request's bytes to where it is answered. */
    protected abstract static class TaskCallback {
        protected abstract Deferred<byte[], Integer, Void> doTask(int cmdId, byte[] data);
    }

    protected abstract boolean isAvailable(int cmdId);

    protected abstract TaskCallback createTaskCallback();

    /** Logs in again; rejected when that can't be done. */
    protected Deferred<byte[], Integer, Void> newLoginTask() {
        Deferred<byte[], Integer, Void> deferred = new DeferredObject<>();
        deferred.reject(-1);
        return deferred;
    }

    static int newNetId() {
        return nextNetId.getAndIncrement();
    }

    /** Returns the request's net id, or -1 when this dispatcher doesn't take it. */
    public int dispatch(final CommReqResp cmd, final IOnGYNetEnd observer) {
        if (!isAvailable(cmd.getType())) {
            return -1;
        }
        final int netId = newNetId();
        final byte[] data;
        try {
            BaseProtoBuf request = cmd.getRequestProtoBuf();
            data = request == null ? new byte[0] : request.toByteArray();
        } catch (Exception e) {
            return -1;
        }
        send(netId, cmd, data, observer, true);
        return netId;
    }

    private void send(final int netId, final CommReqResp cmd, final byte[] data, final IOnGYNetEnd observer, final boolean mayLogin) {
        createTaskCallback().doTask(cmd.getType(), data)
                .done(new DoneCallback<byte[]>() {
                    @Override
                    public void onDone(byte[] response) {
                        try {
                            if (cmd.getResponseProtoBuf() != null && response != null) {
                                cmd.getResponseProtoBuf().parseFrom(response);
                            }
                            observer.onGYNetEnd(netId, ERR_TYPE_OK, 0, "", cmd);
                        } catch (Exception e) {
                            observer.onGYNetEnd(netId, ERR_TYPE_SERVER, -1, e.getMessage(), cmd);
                        }
                    }
                })
                .fail(new FailCallback<Integer>() {
                    @Override
                    public void onFail(Integer errCode) {
                        if (mayLogin && errCode != null && errCode == ERR_NEED_LOGIN) {
                            newLoginTask().done(new DoneCallback<byte[]>() {
                                @Override
                                public void onDone(byte[] result) {
                                    send(netId, cmd, data, observer, false);
                                }
                            }).fail(new FailCallback<Integer>() {
                                @Override
                                public void onFail(Integer loginErr) {
                                    observer.onGYNetEnd(netId, ERR_TYPE_SERVER, ERR_NEED_LOGIN, "login fail", cmd);
                                }
                            });
                            return;
                        }
                        observer.onGYNetEnd(netId, ERR_TYPE_SERVER, errCode == null ? -1 : errCode, "", cmd);
                    }
                });
    }
}
