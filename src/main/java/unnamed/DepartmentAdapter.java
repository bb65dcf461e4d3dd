/*
 * bindUserInfo turns a UserInfo into a flat list of Item rows, which getCount, getItem and getView
 * read. setExpanded only sets the flag, so bindUserInfo must be called after it for the change to
 * show. Every row is drawn as the same padded TextView whatever its type, with the title and, when
 * present, the content.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.wework.foundation.model.Department;
import com.tencent.wework.foundation.model.pb.Common;
import com.zhengwu.wuhan.R;

import java.util.ArrayList;
import java.util.List;

/**
 * “我的资料”页的部门与自定义信息列表。行的类型：0 部门，1 收起（展开时多个部门之后），
 * 3 自定义信息，4 对外信息入口。收起时只显示第一个部门。
 */
public class DepartmentAdapter extends BaseListAdapter {

    public static class Item {
        /**
         * 0 for DepartmentItem and 3 for AttrItem; bindUserInfo builds plain Items with 1 and 4.
         */
        public final int mViewType;

        public final String title;

        public final String content;

        public Item(int viewType, String title, String content) {
            this.mViewType = viewType;
            this.title = title;
            this.content = content;
        }
    }

    public static class DepartmentItem extends Item {
        public final Department mDepartment;

        public DepartmentItem(Department department, String name) {
            super(0, AppUtils.getString(R.string.setting_mine_department), name);
            this.mDepartment = department;
        }
    }

    public static class AttrItem extends Item {
        public final Common.AttrInfo attrInfo;

        public AttrItem(Common.AttrInfo attrInfo) {
            super(3, StringUtils2.bytesToStringSafe(attrInfo.fieldName), StringUtils2.bytesToStringSafe(attrInfo.fieldValue));
            this.attrInfo = attrInfo;
        }
    }

    private final List<Item> items = new ArrayList<>();

    private boolean expanded = false;

    public DepartmentAdapter(Context context) {
        super(context);
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    /** Rebuilds the rows from the user's departments and custom fields. */
    public void bindUserInfo(UserInfo userInfo) {
        items.clear();
        if (userInfo != null) {
            List<UserInfo.DeptNode> depts = userInfo.deptInfos;
            if (depts != null) {
                // When collapsed, at most one department is shown, and none when the list is
                // empty.
                int shown = expanded ? depts.size() : Math.min(1, depts.size());
                for (int i = 0; i < shown; i++) {
                    items.add(new DepartmentItem(depts.get(i).getDepartment(), depts.get(i).getName()));
                }
                // Rows come in this order: departments, the toggle row, custom fields, then the
                // external info row. Example: 3 departments and 2 fields give 4 rows collapsed
                // (1+2+1) and 7 expanded (3+1+2+1).
                if (expanded && depts.size() > 1) {
                    items.add(new Item(1, AppUtils.getString(R.string.setting_mine_department_more), ""));
                }
            }
            if (userInfo.customInfo != null && userInfo.customInfo.attrs != null) {
                for (Common.AttrInfo attr : userInfo.customInfo.attrs) {
                    items.add(new AttrItem(attr));
                }
            }
            // This row is added whenever userInfo is non-null, so only a null userInfo leaves the
            // list empty.
            items.add(new Item(4, AppUtils.getString(R.string.setting_mine_external_info), ""));
        }
        notifyDataSetChanged();
    }

    public Item getListItem(int index) {
        return items.get(index);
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
        // Any recycled TextView is reused; its padding and text are reset below.
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(mContext);
        Item item = items.get(position);
        int padding = AppUtils.dip2px(16.0f);
        view.setPadding(padding, padding, padding, padding);
        // Title and content are joined by two spaces; when StringUtils2.isBlankOrNull holds for
        // the content, only the title shows.
        view.setText(StringUtils2.isBlankOrNull(item.content) ? item.title : item.title + "  " + item.content);
        return view;
    }
}
