package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

/**
 * 列表适配器的基类：保存页面的 Context，子类实现数据和视图。
 */
public abstract class BaseListAdapter extends BaseAdapter {
    protected Context mContext;
    protected LayoutInflater mInflater;

    public BaseListAdapter(Context context) {
        this.mContext = context;
        this.mInflater = context == null ? null : LayoutInflater.from(context);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
