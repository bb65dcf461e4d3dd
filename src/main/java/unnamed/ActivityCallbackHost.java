package unnamed;

/**
 * An activity that hands its activity results to the callbacks added to it.
 */
public interface ActivityCallbackHost {

    void addActivityCallbacks(ActivityCallbacks callback);

    void removeActivityCallbacks(ActivityCallbacks callback);
}
