package unnamed;

/**
 * Hears about the JS API registry's work; every hook is optional.
 */
public interface ApiListener {
}
