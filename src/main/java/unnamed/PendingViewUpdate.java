package unnamed;

/**
 * A drawable or text waiting for a view that is not inflated yet: the view's id, the ViewType of
 * the value, and either a resource id (value null) or the value itself.
 */
public class PendingViewUpdate {
    public final int viewid;
    public final int type;
    public final int resId;
    public final Object value;

    public PendingViewUpdate(int viewid, int type, int resId) {
        this.viewid = viewid;
        this.type = type;
        this.resId = resId;
        this.value = null;
    }

    public PendingViewUpdate(int viewid, int type, Object value) {
        this.viewid = viewid;
        this.type = type;
        this.resId = 0;
        this.value = value;
    }

    public Object value() {
        return value;
    }
}
