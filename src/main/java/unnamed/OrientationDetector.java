/*
 * Turns raw sensor degrees into one of four right-angle orientations through a single shared
 * detector. start() lazily creates one system OrientationEventListener and enables it when the
 * device can report orientation, and stop() disables it but keeps it for the next start. Each
 * reading goes through onDegrees, which snaps it and tells the registered listeners only when the
 * snapped value differs from the last one stored.
 */
package unnamed;

import android.content.Context;
import android.view.OrientationEventListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The device's orientation from its sensor, snapped to 0, 90, 180 or 270 degrees; listeners hear
 * of each change of the snapped value while the detector runs.
 */
public class OrientationDetector {

    public interface OrientationListener {
        void onOrientationChange(int orientation);
    }

    private static OrientationDetector instance = null;

    private final Context context;
    /**
     * Copy-on-write, so a listener may add or remove listeners while onDegrees is looping over
     * them, and the loop still walks the list as it was when the loop began.
     */
    private final List<OrientationListener> listeners = new CopyOnWriteArrayList<OrientationListener>();
    private OrientationEventListener eventListener = null;
    /**
     * Starts at 0, so a first reading that snaps to 0 notifies no one.
     */
    private int orientation = 0;

    private OrientationDetector(Context context) {
        // Keeps the application context when there is one, so the shared detector does not hold on
        // to a short-lived activity.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * Only the first caller's context is used; later calls return the same detector whatever
     * context they pass.
     */
    public static synchronized OrientationDetector getInstance(Context context) {
        if (instance == null) {
            instance = new OrientationDetector(context);
        }
        return instance;
    }

    public void addListener(OrientationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(OrientationListener listener) {
        listeners.remove(listener);
    }

    public void start(Context context) {
        if (eventListener == null) {
            eventListener = new OrientationEventListener(this.context) {
                @Override
                public void onOrientationChanged(int degrees) {
                    onDegrees(degrees);
                }
            };
        }
        // When the device cannot report orientation, the listener is created but never enabled,
        // and no changes are ever reported.
        if (eventListener.canDetectOrientation()) {
            eventListener.enable();
        }
    }

    public void stop() {
        if (eventListener != null) {
            eventListener.disable();
        }
    }

    /**
     * -1 (lying flat) keeps the last value; 44 is 0, 46 is 90, 350 is 0.
     */
    void onDegrees(int degrees) {
        if (degrees == OrientationEventListener.ORIENTATION_UNKNOWN) {
            return;
        }
        // Adding 45 before dividing rounds to the nearest quarter turn: 225 gives 270/90 = 3, so
        // 270, while 315 gives 360/90 = 4, and 4 % 4 is 0.
        final int snapped = ((degrees + 45) / 90 % 4) * 90;
        if (snapped != orientation) {
            orientation = snapped;
            for (OrientationListener listener : listeners) {
                listener.onOrientationChange(snapped);
            }
        }
    }
}
