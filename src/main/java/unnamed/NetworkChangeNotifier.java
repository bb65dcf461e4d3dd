/*
 * Process-wide notifier that turns a network change into a delayed fan-out. onNetworkChanged
 * clears the network cache, logs the new state, and schedules a task 2000 ms later. That task
 * tells each listener whether the network is connected and then dispatches scheduled jobs tagged
 * as a network change.
 */
package unnamed;

import android.os.Bundle;
import android.util.Log;

import com.tencent.wework.common.utils.WwNetworkUtils;
import com.tencent.wework.timer.WwScheduledJobs;

import java.util.HashSet;
import java.util.Set;

public class NetworkChangeNotifier {

    private static NetworkChangeNotifier instance = new NetworkChangeNotifier();

    /**
     * Created on the first add; it is a HashSet, so adding the same listener twice keeps one
     * entry.
     */
    private Set<NetworkListener> listeners;

    public static NetworkChangeNotifier getInstance() {
        return instance;
    }

    public void onNetworkChanged() {
        WwNetworkUtils.clearNetworkCache();

        Logger.log(Log.INFO, "WwNetworkHandler", "Network Changed" + ", network: "
                + WwNetworkUtils.getNetworkTypeName() + ", operator: "
                + WwNetworkUtils.getOperatorType());

        ThreadUtil.postDelayed(notifyTask, 2000L);
    }


    private final Runnable notifyTask = new Runnable() {
        @Override
        public void run() {
            // Removing the still-pending copies means a burst of changes inside the 2000 ms window
            // produces one run, 2000 ms after the first change.
            ThreadUtil.removeCallbacks(this);

            if (listeners != null) {
                for (NetworkListener listener : listeners) {
                    listener.onConnectivityChanged(WwNetworkUtils.isNetworkConnected());
                }
            }


            Bundle bundle = new Bundle();
            bundle.putSerializable("from", WwScheduledJobs.FromType.NETWORK_CHANGE);
            WwScheduledJobs.dispatch(bundle);
        }
    };

    public void addListener(NetworkListener listener) {
        if (listeners == null) {
            listeners = new HashSet<NetworkListener>();
        }
        listeners.add(listener);
    }

    public void removeListener(NetworkListener listener) {
        if (listeners != null) {
            listeners.remove(listener);
        }
    }


    public interface NetworkListener {
        void onConnectivityChanged(boolean connected);
    }
}
