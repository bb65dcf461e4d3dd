/*
 * getView runs two chains of hooks. To decide whether a view is needed, needsNewView calls
 * shouldCreateView, which negates canReuseView. To create one, newView calls createView, then
 * createItemView, the three-argument getView and finally onCreateView. Binding goes from bindView
 * to bindItemView. A subclass that overrides one link replaces every link after it. With the
 * defaults, a recycled view is always reused, and a new view is null.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * 列表适配器的基类：保存页面的 Context，子类实现数据和视图。
 * getView 复用或新建条目视图，再绑定数据；子类用的几种钩子名（newView/createView/createItemView/getView/onCreateView，
 * bindView/bindItemView，needsNewView/shouldCreateView/canReuseView）在这里接成一条链。
 */
public abstract class BaseListAdapter extends BaseAdapter {
    protected Context mContext;

    public BaseListAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so it does not stay with an item when the data changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int viewType = getItemViewType(position);
        View view = convertView;
        // A new view is built when the list has none to recycle or when the hooks refuse this one.
        if (view == null || needsNewView(position, view, viewType)) {
            view = newView(position, parent, viewType);
        }
        // Binding runs on both new and recycled views, so a bind must set every field the row
        // shows.
        bindView(view, position, viewType);
        return view;
    }

    protected boolean needsNewView(int position, View view, int viewType) {
        return shouldCreateView(position, view, viewType);
    }

    protected boolean shouldCreateView(int position, View view, int viewType) {
        return !canReuseView(position, view, viewType);
    }

    protected boolean canReuseView(int position, View view, int viewType) {
        return true;
    }

    protected View newView(int position, ViewGroup parent, int viewType) {
        return createView(position, parent, viewType);
    }

    protected View createView(int position, ViewGroup parent, int viewType) {
        return createItemView(position, parent, viewType);
    }

    protected View createItemView(int position, ViewGroup parent, int viewType) {
        return getView(position, parent, viewType);
    }

    /**
     * This overload, with parameters (int, ViewGroup, int), is separate from the adapter's
     * getView(int, View, ViewGroup).
     */
    protected View getView(int position, ViewGroup parent, int viewType) {
        return onCreateView(position, parent, viewType);
    }

    protected View onCreateView(int position, ViewGroup parent, int viewType) {
        // Some link of the creation chain must be overridden; otherwise getView binds and returns
        // null.
        return null;
    }

    protected void bindView(View view, int position, int viewType) {
        bindItemView(view, position, viewType);
    }

    protected void bindItemView(View view, int position, int viewType) {
    }
}
