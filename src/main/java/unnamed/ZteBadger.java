/*
 * Registers a manufacturer name for ZTE as a lazily created singleton. Its setBadge does nothing,
 * so this handler leaves the badge unchanged.
 */
package unnamed;

import android.app.Notification;
import android.content.Context;

public class ZteBadger extends BadgeHandler {
    private static ZteBadger sInstance;

    private ZteBadger() {
    }

    public synchronized static ZteBadger getInstance() {
        if (sInstance == null) {
            sInstance = new ZteBadger();
        }

        return sInstance;
    }

    @Override
    public String getManufacturerName() {
        return "zte";
    }

    @Override
    public void setBadge(Context context, int value, int convId, Notification notification) {

    }
}
