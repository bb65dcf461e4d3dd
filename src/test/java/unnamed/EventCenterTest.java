/*
 * Checks two ways events reach one listener. The bus from AppUtils.getInstance() delivers
 * postEvent, publish and sendEvent calls only to listeners registered for that topic.
 * EventCenter.getInstance() throttles dispatchEvent and passes only the last values of a burst on
 * to the bus once the main looper runs.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EventCenterTest {
    private final List<String> received = new ArrayList<String>();
    private final TpfEventListener listener = new TpfEventListener() {
        @Override
        public void onTPFEvent(String topic, int what, int arg1, int arg2, Object data) {
            received.add(topic + "/" + what + "/" + arg1 + "/" + arg2 + "/" + data);
        }
    };

    @Before
    public void setUp() {
        // Sets the application context the event code reads, before each test.
        AppUtils.appContext = RuntimeEnvironment.getApplication();
    }

    @Test
    public void busDeliversOnlyTheRegisteredTopicsUntilUnregistered() {
        EventCenter bus = AppUtils.getInstance();
        bus.registerEvents(listener, new String[]{"topic_a"});
        bus.postEvent("topic_a", 1, 2, 3, "x");
        // Nothing is registered for topic_b, so this event never reaches the listener.
        bus.publish("topic_b", 1, 2, 3, "y");
        bus.unregisterEvents(new String[]{"topic_a"}, listener);
        // This is sent after unregistering, so it must not be recorded; only the first post
        // remains.
        bus.sendEvent("topic_a", 9, 9, 9, null);

        assertEquals(1, received.size());
        assertEquals("topic_a/1/2/3/x", received.get(0));
    }

    @Test
    public void throttledCenterHandsTheLastValuesOnToTheBus() {
        AppUtils.getInstance().addEventListener(listener, new String[]{"slow"});
        EventCenter.getInstance().dispatchEvent("slow", 7, 1, 0, "first");
        EventCenter.getInstance().dispatchEvent("slow", 7, 2, 0, "second");
        // The two dispatches collapse into one delivery once the looper runs. The second call's
        // arg1 of 2 and its "second" data win.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));

        assertEquals("[slow/7/2/0/second]", received.toString());
        // Unregistering at the end keeps this listener off the shared bus.
        AppUtils.getInstance().removeEventListener(new String[]{"slow"}, listener);
    }
}
