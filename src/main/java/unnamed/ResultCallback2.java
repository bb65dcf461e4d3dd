package unnamed;

/**
 * 跨页面的结果回调（可经 PendingMethod 放进 Intent）：有结果时 onResult，放弃时 onCancel。
 */
public abstract class ResultCallback2<T> implements ActivityCallback {

    /** A page that calls back with its result hands it on to onResult. */
    @Override
    @SuppressWarnings("unchecked")
    public void onCallback(android.app.Activity activity, Object... args) {
        onResult(args == null || args.length == 0 ? null : (T) args[0]);
    }

    public abstract void onResult(T result);

    /** Nothing by default: a page closed without a result needs no answer. */
    public void onCancel() {
    }

    /** Nothing by default: told when the work behind the page failed. */
    public void onFail() {
    }

    /** Nothing by default: told once after the last of several results. */
    public void onComplete() {
    }
}
