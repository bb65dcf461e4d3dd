package unnamed;

/**
 * A pending image load that its holder can call off, e.g. when the drawable it fills is recycled.
 */
public interface RequestHandle {
    void cancel();
}
