/*
 * Checks how CommonCallbacks fans events out. dispatch reaches every registered callback through
 * whichever of its alike-signed methods that callback overrides, in registration order.
 * setCurrentFragment keeps only the latest target for dispatchCallback. Both tests record calls as
 * strings in a shared list, so the order can be read back.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class CommonCallbacksTest {
    /**
     * JUnit creates a new instance for each test method, so this list starts empty in each test.
     */
    private final List<String> calls = new ArrayList<String>();

    @Test
    public void eachNameOfTheCallbackGetsTheEvent() {
        CommonCallbacks callbacks = new CommonCallbacks();
        // Each of the three callbacks overrides a different method. An event that reached only one
        // method name would leave the other two entries out of the list.
        callbacks.addCallback(new CommonCallbacks.CommonCallback() {
            @Override
            public void onCallback(int type, int arg1, int arg2, String text, Object data) {
                calls.add("onCallback " + type);
            }
        });
        callbacks.addCallback(new CommonCallbacks.CommonCallback() {
            @Override
            public void onResult(int type, int arg1, int arg2, String text, Object data) {
                calls.add("onResult " + type);
            }
        });
        callbacks.addCallback(new CommonCallbacks.CommonCallback() {
            @Override
            public void onPresenterEvent(int type, int arg1, int arg2, String text, Object data) {
                calls.add("onPresenterEvent " + type);
            }
        });
        callbacks.dispatch(100, 0, 0, null, null);

        // The entries follow the addCallback order, and each carries the type passed to dispatch.
        assertEquals("[onCallback 100, onResult 100, onPresenterEvent 100]", calls.toString());
    }

    @Test
    public void onlyTheLastCurrentFragmentStaysAttached() {
        CommonCallbacks callbacks = new CommonCallbacks();
        CommonCallbacks.CommonCallback first = new CommonCallbacks.CommonCallback() {
            @Override
            public void commonCallback(int type, int arg1, int arg2, String text, Object data) {
                calls.add("first");
            }
        };
        CommonCallbacks.CommonCallback second = new CommonCallbacks.CommonCallback() {
            @Override
            public void commonCallback(int type, int arg1, int arg2, String text, Object data) {
                calls.add("second");
            }
        };
        callbacks.setCurrentFragment(first);
        // The second call replaces the first target rather than adding to it, so only "second" is
        // recorded.
        callbacks.setCurrentFragment(second);
        callbacks.dispatchCallback(101, 0, 0, null, null);

        assertEquals("[second]", calls.toString());
    }
}
