package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.wework.contact.model.ContactItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 联系人类列表的适配器基类：保存 ContactItem 列表，按类型创建并绑定每一行。
 * 子类重写 createView 和 bindView2；默认的行只显示名称。
 */
public class BaseCellAdapter extends BaseListAdapter {
    protected List<ContactItem> mDataList = new ArrayList<>();

    private int fromType = 0;

    private long entryItemId = 0L;

    public BaseCellAdapter(Context context) {
        super(context);
    }

    public List<ContactItem> getDataList() {
        return mDataList;
    }

    /**
     * A null list is kept as an empty one. With notify false the caller refreshes the view.
     */
    public void setDataList(List<ContactItem> list, boolean notify) {
        mDataList = list == null ? new ArrayList<ContactItem>() : list;
        if (notify) {
            notifyDataSetChanged();
        }
    }

    public void setData(List<ContactItem> list) {
        setDataList(list, true);
    }

    public void setItems(List<ContactItem> list) {
        setDataList(list, false);
    }

    /**
     * The list shown was opened from an entry row (an item with a negative id such as -200019);
     * its id tells where the rows come from.
     */
    public long getEntryItemId() {
        return entryItemId;
    }

    public void setFromType(int type) {
        fromType = type;
    }

    public int getFromType() {
        return fromType;
    }

    private boolean waterMaskEnabled = false;

    /** Whether the list is shown over the user's water mark (set by pages that show one). */
    public void setWaterMaskEnabled(boolean enabled) {
        waterMaskEnabled = enabled;
    }

    public boolean isWaterMarkEnabled() {
        return waterMaskEnabled;
    }

    /** Whether the row is checked; rows of the base list are never checked. */
    public boolean isItemChecked(int position) {
        return false;
    }

    /** Whether the rows leave room left of the text (for a check box); not in the base list. */
    protected boolean getItemLeftSize() {
        return false;
    }

    @Override
    public int getCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    public Object getItem(int position) {
        if (mDataList == null || position < 0 || position >= mDataList.size()) {
            return null;
        }
        return mDataList.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        View view = convertView;
        if (view == null) {
            view = createView(position, parent, type);
        }
        bindView2(view, position, type);
        return view;
    }

    protected View createView(int position, ViewGroup parent, int type) {
        return new TextView(mContext);
    }

    protected void bindView2(View convertView, int position, int type) {
        ContactItem item = (ContactItem) getItem(position);
        if (item != null && convertView instanceof TextView) {
            ((TextView) convertView).setText(item.getDefaultDisplayName());
        }
    }
}
