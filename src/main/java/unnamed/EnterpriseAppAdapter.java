/*
 * Shows a list of AppInfo rows whose layout is chosen by each item's itemType. getView asks
 * getItemViewType for the layout and builds a row with createView only when the list has none to
 * recycle. It then fills the row with bindView; both are protected hooks that subclasses may
 * extend. mCount, set in updateData, is the row count the list sees.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tencent.wework.setting.views.CommonItemTextView;
import com.tencent.wework.setting.views.CommonItemView;
import com.zhengwu.wuhan.R;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter over the enterprise apps: one row per AppInfo, whose itemType picks the row: 0 an
 * app with its icon and name, 3 a blank spacer, 5 a section title. Subclasses rebuild items in
 * updateData and add to a row in bindView.
 */
public class EnterpriseAppAdapter extends BaseAdapter {
    /**
     * Declares room for type values 0 to 8; getItemViewType must stay below this for the list's
     * recycling to work.
     */
    private static final int VIEW_TYPE_COUNT = 9;

    protected Context mContext;
    protected List<AppInfo> items = new ArrayList<AppInfo>();
    /**
     * Row count reported by getCount, kept apart from items; updateData refreshes it after each
     * rebuild.
     */
    protected int mCount = 0;

    public EnterpriseAppAdapter(Context context) {
        mContext = context;
    }

    public void updateData(List<AppInfo> appInfoList) {
        items.clear();
        if (appInfoList != null) {
            items.addAll(appInfoList);
        }
        mCount = AppUtils.getSize(items);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mCount;
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return VIEW_TYPE_COUNT;
    }

    @Override
    public int getItemViewType(int position) {
        int type = items.get(position).itemType;
        // Out-of-range types, such as -1 or 9, are shown as the blank spacer type 3.
        return type >= 0 && type < VIEW_TYPE_COUNT ? type : 3;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int itemType = getItemViewType(position);
        // A recycled view is reused as it is; the list only hands back views of the same view
        // type, so it fits itemType.
        View view = convertView != null ? convertView : createView(parent, itemType);
        bindView(view, position, itemType);
        return view;
    }

    protected View createView(ViewGroup parent, int itemType) {
        switch (itemType) {
            case 0: {
                CommonItemView v = new CommonItemView(mContext);
                v.setTitleSingleLine();
                ViewUtil.applyLayoutSize(parent, v, ViewGroup.LayoutParams.MATCH_PARENT,
                        AppUtils.getDimensionPixelSize2(R.dimen.common_item_view_app_height));
                return v;
            }
            case 5: {
                CommonItemTextView v = new CommonItemTextView(mContext);
                v.setHeaderStyle();
                return v;
            }
            // Type 3 and any other type without its own case gets a blank TextView one item margin
            // high.
            default: {
                TextView v = new TextView(mContext);
                ViewUtil.applyLayoutSize(parent, v, ViewGroup.LayoutParams.MATCH_PARENT,
                        AppUtils.getDimensionPixelSize2(R.dimen.setting_main_item_margine));
                return v;
            }
        }
    }

    protected void bindView(View view, int position, int itemType) {
        AppInfo item = items.get(position);
        if (itemType == 0 && view instanceof CommonItemView) {
            CommonItemView commonItemView = (CommonItemView) view;
            // An iconResId of 0 means there is no local icon, so the icon comes from iconUrl
            // instead.
            if (item.iconResId == 0) {
                commonItemView.setBlackTitleWithIcon(item.appName, item.iconUrl, true);
            } else {
                commonItemView.setBlackTitleWithItemIcon(item.appName, item.iconResId);
            }
            // The top divider follows item.isStart(); the bottom divider is always turned on, with
            // hasBottomDivider passed as its second flag.
            commonItemView.setTopDividerVisible(item.isStart());
            commonItemView.setBottomDividerVisible(true, item.hasBottomDivider());
        } else if (itemType == 5 && view instanceof CommonItemTextView) {
            ((CommonItemTextView) view).setText(item.appName);
        } else if (view instanceof TextView) {
            ((TextView) view).setText("");
        }
    }
}
