package unnamed;

/**
 * How strictly the mini program login session expires: in a release build at its expiry, in
 * other builds an hour later.
 */
public class SessionStateChecker {
    public boolean isStrictExpiry() {
        return AppConfig.isReleaseBuild;
    }
}
