/*
 * Pager adapter over views built in advance. setViewList copies the given list and refreshes the
 * pager. instantiateItem attaches the view at a position and returns that view as the page key,
 * which isViewFromObject matches by identity; destroyItem detaches it again.
 */
package unnamed;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages of a pager, each a view made in advance.
 */
public class ImagePagerAdapter extends PagerAdapter {

    private final List<View> views = new ArrayList<View>();

    public ImagePagerAdapter(Context context) {
    }

    public void setViewList(List<View> list) {
        // The list is copied, so later changes to the caller's list do not reach the pager until
        // setViewList is called again.
        views.clear();
        if (list != null) {
            views.addAll(list);
        }
        notifyDataSetChanged();
    }

    public View getViewAt(int index) {
        return index >= 0 && index < views.size() ? views.get(index) : null;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = views.get(position);
        // The view may still be attached from an earlier call; adding a view that already has a
        // parent throws IllegalStateException.
        if (view.getParent() == null) {
            container.addView(view);
        }
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
