package unnamed;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import java.util.LinkedList;

/**
 * A pager adapter that builds its pages like a list adapter: a page taken out of the pager is kept
 * and handed back to getView for the next page, and the view showing a page can be looked up.
 */
public abstract class BasePageAdapter extends BasePagerAdapter {
    private final SparseArray<View> pageViews = new SparseArray<>();
    private final LinkedList<View> recycledViews = new LinkedList<>();

    /** Builds or rebinds (when convertView is not null) the view of a page. */
    protected abstract View getView(View convertView, int position, ViewGroup parent);

    /** The view showing the page, or null when the pager holds none for it. */
    public View getPageView(int position) {
        return pageViews.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = getView(recycledViews.poll(), position, container);
        container.addView(view);
        pageViews.put(position, view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
        pageViews.remove(position);
        if (object instanceof View) {
            recycledViews.add((View) object);
        }
    }
}
