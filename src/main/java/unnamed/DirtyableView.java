package unnamed;

/**
 * A page of a pager that knows whether its content must be rebuilt before it is shown again.
 */
public interface DirtyableView {

    void setDirty();

    boolean isDirty();
}
