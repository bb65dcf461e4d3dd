/*
 * Serves a list of ready-made views as pager pages: setViewList copies them into an internal list
 * and notifies the pager, instantiateItem attaches the view at a position to the container and
 * returns that same view as the page key, isViewFromObject matches by identity, and destroyItem
 * detaches it again.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class HorizontalScrollImageViewAdapter extends BasePagerAdapter {
    private static final String TAG = "HorizontalScrollImageViewAdapter";

    private List<View> viewList = null;
    private Context mContext = null;

    public HorizontalScrollImageViewAdapter(Context context) {
        this.mContext = context;

        viewList = new ArrayList<View>();
    }

    public void setViewList(List<View> viewList) {
        // The list is cleared and then refilled with the given views, so later changes to the
        // caller's list do not reach the pager until setViewList is called again.
        this.viewList.clear();
        this.viewList.addAll(viewList);
        notifyDataSetChanged();
    }

    public View getViewAt(int pos) {
        return viewList.get(pos);
    }

    @Override
    public int getCount() {
        return AppUtils.getSize(viewList);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        Logger.d(TAG, "instantiateItem", "position", position);
        View view = viewList.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        Logger.d(TAG, "destroyItem", "position", position);

        // Removes the object passed, which is the view that was added for this page.
        container.removeView((View) object);
    }
}
