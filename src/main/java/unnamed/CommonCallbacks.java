package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A list of CommonCallback listeners that hands each event (type, two ints, a string and an
 * object) to all of them. A page can also attach its current fragment, which then gets the
 * events too.
 */
public class CommonCallbacks {
    private final List<CommonCallback> callbacks = new CopyOnWriteArrayList<CommonCallback>();
    private CommonCallback current;

    /**
     * The one callback of this family. Implementers write it under one of six names
     * (commonCallback, onCallback, onResult, onCommonCallback, onPresenterEvent, onEvent); each default
     * hands on to the next name round the ring, so a call under any name reaches the one that the
     * implementer wrote.
     */
    public interface CommonCallback {
        default void commonCallback(int type, int arg1, int arg2, String text, Object data) {
            onCallback(type, arg1, arg2, text, data);
        }

        default void onCallback(int type, int arg1, int arg2, String text, Object data) {
            onResult(type, arg1, arg2, text, data);
        }

        default void onResult(int type, int arg1, int arg2, String text, Object data) {
            onCommonCallback(type, arg1, arg2, text, data);
        }

        default void onCommonCallback(int type, int arg1, int arg2, String text, Object data) {
            onPresenterEvent(type, arg1, arg2, text, data);
        }

        default void onPresenterEvent(int type, int arg1, int arg2, String text, Object data) {
            onEvent(type, arg1, arg2, text, data);
        }

        default void onEvent(int type, int arg1, int arg2, String text, Object data) {
            commonCallback(type, arg1, arg2, text, data);
        }
    }

    /** The same callback, under the name some callers use. */
    public interface Callback extends CommonCallback {
    }

    public void addCallback(CommonCallback callback) {
        if (callback != null && !callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void removeCallback(CommonCallback callback) {
        callbacks.remove(callback);
    }

    public void attach(CommonCallback callback) {
        addCallback(callback);
    }

    public void bindFragment(CommonCallback callback) {
        addCallback(callback);
    }

    /** Only the fragment set last gets events as the current one; the one before is dropped. */
    public void setCurrentFragment(CommonCallback callback) {
        if (current != null && current != callback) {
            callbacks.remove(current);
        }
        current = callback;
        addCallback(callback);
    }

    public void notifyCallbacks(int type, int arg1, int arg2, String text, Object data) {
        for (CommonCallback callback : callbacks) {
            callback.commonCallback(type, arg1, arg2, text, data);
        }
    }

    public void dispatch(int type, int arg1, int arg2, String text, Object data) {
        notifyCallbacks(type, arg1, arg2, text, data);
    }

    public void dispatchMessage(int type, int arg1, int arg2, String text, Object data) {
        notifyCallbacks(type, arg1, arg2, text, data);
    }

    public void dispatchCallback(int type, int arg1, int arg2, String text, Object data) {
        notifyCallbacks(type, arg1, arg2, text, data);
    }
}
