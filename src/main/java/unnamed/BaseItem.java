package unnamed;

/**
 * One row of a recycler list: the id of what it shows, the kind of view that shows it and, in a
 * grid, how many spans it takes.
 */
public class BaseItem {
    public int spanSize = 1;
    private long id;
    private int viewType;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
}
