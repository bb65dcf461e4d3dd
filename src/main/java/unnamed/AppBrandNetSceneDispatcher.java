/*
 * Routes intercepted mini-program network commands: dispatch may remap the command id, lets a
 * registered handler wrap the observer or answer at once with a mock success, and otherwise passes
 * to NetSceneDispatcherBase. Outgoing requests are sent by createTaskCallback's doTask through
 * AppBrandNativeService.cgiInvoke on a background thread, with the result delivered through a
 * jdeferred Deferred. The static block fills the handler table, a reflection-built name table used
 * only in logs, and the command sets before any instance is used.
 */
package unnamed;

import android.util.SparseArray;

import com.tencent.mm.modelbase.CommReqResp;
import com.tencent.mm.network.IOnGYNetEnd;
import com.tencent.mm.protobuf.BaseProtoBuf;
import com.tencent.mm.protocal.ConstantsServerProtocal;
import com.tencent.mm.protocal.protobuf.WxaAppGetAuthInfoReq;
import com.tencent.mm.sdk.platformtools.Log;
import com.tencent.wework.foundation.callback.ICommonCallback;
import com.tencent.wework.foundation.logic.AppBrandNativeService;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;
import org.jdeferred.Deferred;
import org.jdeferred.impl.DeferredObject;

/**
 * 拦截 api 调用，然后转发到 service 层处理，并且选择模拟返回.
 */

public class AppBrandNetSceneDispatcher extends NetSceneDispatcherBase {

    /**
     * Keyed by each handler's getType; resetHandlers rebuilds it.
     */
    private static SparseArray<NetSceneBase> handlers = new SparseArray<>();
    /**
     * Maps each int constant of ConstantsServerProtocal to its field name for log output; ids with
     * no such constant log as null.
     */
    private static SparseArray<String> cmdNames = new SparseArray<>();

    /**
     * 需要处理的 cmd.
     */
    private static Set<Integer> knownCmds = new LinkedHashSet<>();
    private static Set<Integer> specialCmds = new LinkedHashSet<>();

    static {
        registerHandlers();
        init();
    }

    /**
     * Clears the table and refills it with new handler instances; two handlers with the same type
     * would leave only the later one.
     */
    public static void resetHandlers() {
        final ArrayList<NetSceneBase> handlers = new ArrayList<>();
        handlers.add(new NetSceneAuthInfo());

        handlers.add(new NetSceneInjectWxaAttrSync());

        AppBrandNetSceneDispatcher.handlers.clear();

        for (NetSceneBase handler : handlers) {
            AppBrandNetSceneDispatcher.handlers.put(handler.getType(), handler);
        }
    }

    private static void registerHandlers() {
        resetHandlers();

        // getInt throws for a non-int or non-static field, and the catch then ends the loop, so
        // names exist only for fields read before that point.
        try {
            Field[] fields = ConstantsServerProtocal.class.getDeclaredFields();
            for (Field field : fields) {
                int value = field.getInt(null);
                cmdNames.put(value, field.getName());
            }
        } catch (Throwable t) {
        }
    }

    /**
     * Commands listed in known pass isAvailable even with no handler; 1029 and 1117 are in both
     * sets.
     */
    private static void init() {
        final Integer[] known = {
                1151,
                1122,
                1139,
                1029,
                1117,

                1157,
                1158,
                1133,
                1196,
                1116,
                1027,
                1115,
                1188
        };
        final Integer[] special = {
                1029,
                1117,
        };
        knownCmds.addAll(Arrays.asList(known));
        specialCmds.addAll(Arrays.asList(special));
    }

    /**
     * Remaps only the local id: a 1196 command carrying a WxaAppGetAuthInfoReq is looked up as
     * 1115 to reach that handler, while cmd itself is passed on unchanged.
     */
    @Override
    public int dispatch(CommReqResp cmd, IOnGYNetEnd observer) {

        int cmdId = cmd.getType();
        if (cmdId == 1196) {
            BaseProtoBuf reqProtoBuf = cmd.getRequestProtoBuf();
            if (reqProtoBuf instanceof WxaAppGetAuthInfoReq) {
                cmdId = 1115;
            }
        }

        final NetSceneBase handler = handlers.get(cmdId);
        if (handler != null) {
            observer = handler.wrapCallback(cmd, observer);
            // Such a handler reports success at once through the wrapped observer, so the command
            // never reaches the network.
            if (handler.skipsBaseResponseFill()) {
                return MockNetSceneHelper.mockSuccess(cmd, observer);
            }
        }

        return super.dispatch(cmd, observer);
    }

    @Override
    protected NetSceneDispatcherBase.TaskCallback createTaskCallback() {
        return new NetSceneDispatcherBase.TaskCallback() {

            // Returns the deferred at once; it later resolves with the response bytes on error
            // code 0, rejects with the code on any other, and rejects with -1 when no account is
            // logged in.
            @Override
            protected Deferred<byte[], Integer, Void> doTask(final int cmdId, final byte[] data) {

                Log.w("WxAppNetSceneDispatcher", "doTask %s [%d]", cmdNames.get(cmdId), cmdId);

                final Deferred<byte[], Integer, Void> deferred =
                        new DeferredObject<byte[], Integer, Void>();

                TaskExecutor.runAsync(new Runnable() {
                    @Override
                    public void run() {
                        // Login is checked on the background thread when the task runs, not when
                        // doTask is called.
                        if (AccountManager.isLoggedIn()) {
                            AppBrandNativeService.getService().cgiInvoke(cmdId, data, new ICommonCallback() {
                                @Override
                                public void call(int errorCode, long a, long b, byte[] response) {
                                    Log.w("WxAppNetSceneDispatcher", "doTask %s [%d], callback errorcode: %d", cmdNames.get(cmdId), cmdId, errorCode);

                                    if (errorCode == 0) {
                                        deferred.resolve(response);
                                    } else {
                                        deferred.reject(errorCode);
                                    }
                                }
                            });
                        } else {
                            deferred.reject(-1);
                        }
                    }
                });

                return deferred;
            }
        };
    }

    /**
     * A command is available if it is listed in knownCmds or has a handler; every check is logged
     * with its constant name.
     */
    @Override
    protected boolean isAvailable(int cmdId) {

        boolean available = knownCmds.contains(cmdId);
        if (!available) {
            available = handlers.get(cmdId) != null;
        }

        Log.w("WxAppNetSceneDispatcher", "isAvailable %b: %s [%d]", available, cmdNames.get(cmdId), cmdId);
        return available;
    }

    /**
     * Rejects with -1 on a background thread when no account is logged in; otherwise the returned
     * deferred stays pending.
     */
    @Override
    protected Deferred<byte[], Integer, Void> newLoginTask() {

        final Deferred<byte[], Integer, Void> deferred = new DeferredObject<byte[], Integer, Void>();

        TaskExecutor.runAsync(new Runnable() {
            @Override
            public void run() {
                if (!AccountManager.isLoggedIn()) {
                    deferred.reject(-1);
                }
            }
        });

        return deferred;
    }

}
