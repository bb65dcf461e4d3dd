/*
 * Keeps the swipe-back callbacks in push order, the last one pushed being the top. notifySwipe and
 * notifySettle pass each event to that top callback only, and do nothing when the stack is empty.
 */
package unnamed;

import com.tencent.mm.ui.widget.SwipeBackHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The swipe callbacks of a screen's stacked fragments, newest on top; swipe events go to the top.
 */
public class CallbackStack {

    private final List<SwipeBackHelper.ISwipeBackCallback> callbacks = new ArrayList<>();

    public void pushCallback(SwipeBackHelper.ISwipeBackCallback callback) {
        callbacks.add(callback);
    }

    /**
     * Removes the first equal entry wherever it sits, not only the top; returns false when the
     * callback was never pushed.
     */
    public boolean popCallback(SwipeBackHelper.ISwipeBackCallback callback) {
        return callbacks.remove(callback);
    }

    public SwipeBackHelper.ISwipeBackCallback peekCallback() {
        return callbacks.isEmpty() ? null : callbacks.get(callbacks.size() - 1);
    }

    public int size() {
        return callbacks.size();
    }

    public void notifySwipe(float feta) {
        SwipeBackHelper.ISwipeBackCallback top = peekCallback();
        if (top != null) {
            top.onSwipe(feta);
        }
    }

    public void notifySettle(boolean settle, int direction) {
        SwipeBackHelper.ISwipeBackCallback top = peekCallback();
        if (top != null) {
            top.onSettle(settle, direction);
        }
    }
}
