/*
 * A callback that the target screen invokes with itself and its results.
 */
package unnamed;

import android.app.Activity;

/**
 * 跨页面回调：放进 Intent（见 CallbackWrapper、PendingMethod），由目标页带着自身和结果调用。
 */
public interface ActivityCallback {

    void onCallback(Activity activity, Object... args);
}
