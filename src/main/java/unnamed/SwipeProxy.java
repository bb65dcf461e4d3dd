package unnamed;

/**
 * Lifecycle callbacks that do no swipe-back work: the dispatcher's stand-in for an activity whose
 * creation it never saw ("dummy"), and for the activities that run their own swipe back.
 */
public class SwipeProxy extends ActivityLifecycleCallbacks {

    private final String name;
    private final boolean dummy;

    public SwipeProxy(String name, boolean dummy) {
        this.name = name;
        this.dummy = dummy;
    }

    @Override
    public String toString() {
        return "SwipeProxy(" + name + ", dummy: " + dummy + ")";
    }
}
