/*
 * Getting the data in is one step: setData swaps in the caller's list itself, not a copy, and
 * redraws. Drawing is the other: getView turns each Item into a CheckedTextView styled by the
 * item's type.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import com.tencent.wework.foundation.model.pb.Contactgroup;
import com.zhengwu.wuhan.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择联系人分组的列表：新建分组入口（类型 2）、“我的分组”标题（类型 3）和可勾选的分组行（类型 1）。
 */
public class GroupSelectAdapter extends BaseListAdapter {

    /**
     * Only type 1 rows read groupInfo and isSelected; other types ignore both.
     */
    public static class Item {
        public final int type;

        public Contactgroup.ContactGroupInfo groupInfo = null;

        public boolean isSelected = false;

        public Item(int type) {
            this.type = type;
        }

        public Item(Contactgroup.ContactGroupInfo groupInfo, boolean isSelected, int type) {
            this(type);
            this.groupInfo = groupInfo;
            this.isSelected = isSelected;
        }
    }

    private List<Item> items = new ArrayList<>();

    public GroupSelectAdapter(Context context) {
        super(context);
    }

    /**
     * A null list becomes an empty one, so getCount and getView never meet null.
     */
    public void setData(List<Item> items) {
        this.items = items == null ? new ArrayList<Item>() : items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused only when it is already a CheckedTextView.
        CheckedTextView view = convertView instanceof CheckedTextView ? (CheckedTextView) convertView : new CheckedTextView(mContext);
        Item item = items.get(position);
        int padding = AppUtils.dip2px(16.0f);
        view.setPadding(padding, padding, padding, padding);
        // Type 1 shows the group name (empty when groupInfo is null) with a check box. Every other
        // type, not just 2 and 3, gets fixed text: type 2 the create text, all the rest the header
        // text. Those rows lose the check mark and are unchecked, so a recycled group row keeps no
        // box.
        if (item.type == 1) {
            view.setText(item.groupInfo == null ? "" : StringUtils2.bytesToStringSafe(item.groupInfo.contactGroupName));
            view.setCheckMarkDrawable(R.drawable.common_contact_check_box_background);
            view.setChecked(item.isSelected);
        } else {
            view.setText(item.type == 2 ? R.string.contact_group_select_create : R.string.contact_group_select_header);
            view.setCheckMarkDrawable(null);
            view.setChecked(false);
        }
        return view;
    }
}
