package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Paint pad events by topic, the sender's class name: a listener registered under a topic gets
 * every post to it, on the posting thread, in the order the listeners were registered.
 */
public class EventBus {

    public interface EventListener {
        Object onEvent(String instanceClssName, int codeId, Object data);
    }

    private static final Map<String, List<EventListener>> listeners = new HashMap<>();

    public static synchronized void register(EventListener listener, String topic) {
        List<EventListener> list = listeners.get(topic);
        if (list == null) {
            list = new ArrayList<>();
            listeners.put(topic, list);
        }
        if (!list.contains(listener)) {
            list.add(listener);
        }
    }

    public static void post(String topic, int codeId, Object data) {
        List<EventListener> list;
        synchronized (EventBus.class) {
            List<EventListener> registered = listeners.get(topic);
            if (registered == null) {
                return;
            }
            list = new ArrayList<>(registered);
        }
        for (EventListener listener : list) {
            listener.onEvent(topic, codeId, data);
        }
    }

    /** Drops every listener, as the paint pad does when it closes. */
    public static synchronized void release() {
        listeners.clear();
    }
}
