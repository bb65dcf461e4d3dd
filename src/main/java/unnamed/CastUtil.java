package unnamed;

/**
 * Unchecked casts in one place, for callers that tested the type themselves.
 */
public class CastUtil {
    @SuppressWarnings("unchecked")
    public static <T> T cast(Object o) {
        return (T) o;
    }
}
