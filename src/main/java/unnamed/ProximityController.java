/*
 * Lazily created singleton that registers one listener with ProximitySensorManager under the
 * "ProximityEngine" tag and turns its readings into "topic_proximity" events. A near reading sends
 * flag 0 and a far reading sends 1. start and stop register and unregister by that tag, and
 * enableSensor passes straight through.
 */
package unnamed;

public class ProximityController {
    private static volatile ProximityController instance = null;
    private EventCenter eventSender = null;

    public static ProximityController getInstance() {
        // Double-checked locking on a volatile field, so the object is built once even under
        // concurrent first calls.
        if (instance == null) {
            synchronized (ProximityController.class) {
                if (instance == null) {
                    instance = new ProximityController();
                }
            }
        }
        return instance;
    }

    private ProximityController() {
        eventSender = AppUtils.getInstance();
    }

    public void start() {
        ProximitySensorManager.getInstance().start("ProximityEngine", proximityListener);
    }

    public void stop() {
        ProximitySensorManager.getInstance().stop("ProximityEngine");
    }

    public boolean enableSensor(boolean enable) {
        return ProximitySensorManager.getInstance().enableSensor(enable);
    }

    private void setSpeakerOn(boolean on) {
        // The event's first int carries the state: 1 turns the speaker on, 0 turns it off.
        int flag = on ? 1 : 0;
        eventSender.sendEvent("topic_proximity", flag, 0, 0, null);
    }

    private ProximitySensorManager.Listener proximityListener = new ProximitySensorManager.Listener() {

        @Override
        public void onNear(float distance) {
            Logger.d("ProximityEngine", "playengine onNear setSpeakerOn false");
            setSpeakerOn(false);
        }

        @Override
        public void onFar(float distance) {
            Logger.d("ProximityEngine", "playengine onFar setSpeakerOn true");
            setSpeakerOn(true);
        }
    };
}
