package unnamed;

/**
 * Gives the state of a mini program's launch, by appId.
 */
public interface LaunchMonitorProvider {
    int getState(String appId);
}
