package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over a copy of the caller's data: subclasses build a row in createView and fill
 * it in bindView; recycled rows are only bound again.
 */
public abstract class BaseDataListAdapter extends BaseAdapter {
    protected Context mContext;
    private final List<Object> mDataList = new ArrayList<Object>();

    public BaseDataListAdapter(Context context) {
        this.mContext = context;
    }

    public void setDataList(List<?> list) {
        mDataList.clear();
        if (list != null) {
            mDataList.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Null for a position outside the list.
     */
    @SuppressWarnings("unchecked")
    public <T> T getItemAt(int position) {
        return position >= 0 && position < mDataList.size() ? (T) mDataList.get(position) : null;
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int viewType = getItemViewType(position);
        View view = convertView != null ? convertView : createView(position, parent, viewType);
        bindView(view, position, viewType);
        return view;
    }

    protected abstract View createView(int position, ViewGroup parent, int viewType);

    protected abstract void bindView(View rootView, int position, int viewType);
}
