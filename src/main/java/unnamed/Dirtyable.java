package unnamed;

/**
 * A calendar page whose days must be rebuilt after the schedules changed.
 */
public interface Dirtyable extends DirtyableView {
}
