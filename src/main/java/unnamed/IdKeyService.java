package unnamed;

/**
 * The mini program runtime's counting service: counts value under an id and key.
 */
public interface IdKeyService {
    void LocalIDKeyReport(long id, long key, long value, boolean useReal);
}
