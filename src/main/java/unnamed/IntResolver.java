package unnamed;

/**
 * Maps a resource id that the mini program runtime asks for to the app's own id.
 */
public interface IntResolver {
    int resolve(int strID);
}
