package unnamed;

/**
 * The answer to a step count request: result 0 with the steps counted, 1 when the device counts
 * no steps, 2 when the app may not read them.
 */
public interface StepsCallback {
    void onResult(int result, int steps);
}
