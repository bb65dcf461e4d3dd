package com.tencent.mm.ui.widget;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * The screens under the one being swiped away: each paused screen pushes its callback, and the
 * swipe of the top screen moves the newest one along (onSwipe with the progress, 0 to 1) and
 * lets it settle when the finger lifts.
 */
public class SwipeBackHelper {

    public interface ISwipeBackCallback {
        void onSwipe(float feta);

        void onSettle(boolean settle, int direction);

        boolean forceRemoveNoMatchOnPath();
    }

    private static final List<WeakReference<ISwipeBackCallback>> callbacks = new ArrayList<>();

    public static synchronized void pushCallback(ISwipeBackCallback callback) {
        callbacks.add(new WeakReference<>(callback));
    }

    /** Removes the newest entry of callback; false when it holds none. */
    public static synchronized boolean popCallback(ISwipeBackCallback callback) {
        for (int i = callbacks.size() - 1; i >= 0; i--) {
            ISwipeBackCallback item = callbacks.get(i).get();
            if (item == null) {
                callbacks.remove(i);
            } else if (item == callback) {
                callbacks.remove(i);
                return true;
            }
        }
        return false;
    }

    private static synchronized ISwipeBackCallback top() {
        for (int i = callbacks.size() - 1; i >= 0; i--) {
            ISwipeBackCallback item = callbacks.get(i).get();
            if (item != null) {
                return item;
            }
            callbacks.remove(i);
        }
        return null;
    }

    public static void notifySwipe(float feta) {
        ISwipeBackCallback callback = top();
        if (callback != null) {
            callback.onSwipe(feta);
        }
    }

    public static void notifySettle(boolean settle, int direction) {
        ISwipeBackCallback callback = top();
        if (callback != null) {
            callback.onSettle(settle, direction);
        }
    }
}
