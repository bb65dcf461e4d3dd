package unnamed;

/**
 * Represents a target for app navigation.
 */
public interface Route<T extends Route> {

}
