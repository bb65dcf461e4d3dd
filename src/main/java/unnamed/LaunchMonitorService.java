package unnamed;

/**
 * Takes the state of a mini program's launch, by appId.
 */
public interface LaunchMonitorService {
    void putState(String appId, int state);
}
