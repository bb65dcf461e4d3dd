package unnamed;

import android.content.Context;
import android.content.Intent;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Manages the host activities,and provides ability to start activity for
 * result.
 */
public abstract class RouterBase<T extends Route> {

    /**
     * Hosts are held strongly until detachHost(), so every attachHost() needs a matching detach.
     */
    private final Map<Context, ActivityHost> activityHosts = new LinkedHashMap<Context, ActivityHost>();

    /* Attaches an activity host. */
    public final void attachHost(Context activityHost, ActivityHost impl) {
        activityHosts.put(activityHost, impl);
    }

    /* Detaches an activity host. */
    public final void detachHost(Context activityHost) {
        activityHosts.remove(activityHost);
    }

    /* Called by route classes under the hood. */
    public final void startForResult(Context activityHost, Intent intent, int requestCode) {
        ActivityHost impl = activityHosts.get(activityHost);
        if (impl != null) {
            // If the context was never attached, nothing starts and no error is raised.
            impl.superStartActivityForResult(intent, requestCode, null);
        }
    }

    /**
     * Parses the given intent as a route instance.
     */
    public abstract T parseRoute(Intent result);
}
