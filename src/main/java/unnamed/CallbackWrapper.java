package unnamed;

import com.tencent.wework.common.intent.PendingMethod;

/**
 * 把回调包成可放进 Intent 的 PendingMethod，目标页用 PendingMethod.fromIntent 取回。
 */
public class CallbackWrapper {

    public static PendingMethod wrap(Object callback) {
        return callback == null ? null : new PendingMethod(callback);
    }
}
