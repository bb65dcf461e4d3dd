/*
 * Binds a list of EnterpriseEntity rows into one inflated layout. setDataList copies the rows, and
 * the setters for the selected corp id, the card mode and count hiding each redraw the list.
 * getView reads those fields on every call, so each row shows the current settings. selfHelpId and
 * pageType are stored without a redraw.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zhengwu.wuhan.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the enterprise list pages: the corp name, the admin, and the staff count unless hidden.
 * The row of the selected corp shows the select icon; in card mode 2 every row shows its divider.
 */
public class EnterpriseListAdapter extends BaseAdapter {
    protected final Context mContext;
    private final List<EnterpriseEntity> dataList = new ArrayList<EnterpriseEntity>();
    /**
     * 0 means no corp is selected.
     */
    private long selectedId = 0L;
    private long selfHelpId = 0L;
    /**
     * Only the value 2 changes a row: it shows the bottom divider, and any other value hides it.
     */
    private int cardMode = 1;
    private int pageType = 0;
    private boolean hideCount = false;

    public EnterpriseListAdapter(Context context) {
        this.mContext = context;
    }

    public void setDataList(List<EnterpriseEntity> list) {
        dataList.clear();
        if (list != null) {
            dataList.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void setSelectedId(long corpId) {
        this.selectedId = corpId;
        notifyDataSetChanged();
    }

    public void setSelfHelpId(long gid) {
        this.selfHelpId = gid;
    }

    public void setCardMode(int cardMode) {
        this.cardMode = cardMode;
        notifyDataSetChanged();
    }

    public void setPageType(int pageType) {
        this.pageType = pageType;
    }

    public void setHideCount(boolean hideCount) {
        this.hideCount = hideCount;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        // Null for positions out of range; getView then shows an empty row.
        return position >= 0 && position < dataList.size() ? dataList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            // Only inflated when nothing is recycled; every field below is set on each call, so a
            // recycled row carries nothing over.
            view = LayoutInflater.from(mContext).inflate(R.layout.sdk_login_enterprise_recommend_list_item_layout, parent, false);
        }
        EnterpriseEntity item = (EnterpriseEntity) getItem(position);
        TextView name = (TextView) view.findViewById(R.id.list_item_main_info);
        TextView admin = (TextView) view.findViewById(R.id.list_item_description_1);
        TextView count = (TextView) view.findViewById(R.id.list_item_description_2);
        name.setText(item == null ? "" : item.getDisplayName());
        String adminName = item == null ? "" : item.getAdminName();
        admin.setText(adminName);
        // The admin line collapses when there is no name, e.g. an empty string or a null item.
        admin.setVisibility(TextUtils.isEmpty(adminName) ? View.GONE : View.VISIBLE);
        count.setText(item == null ? "" : String.valueOf(item.getStaffNum()));
        count.setVisibility(hideCount || item == null ? View.GONE : View.VISIBLE);
        view.findViewById(R.id.item_select_icon).setVisibility(
                item != null && selectedId != 0L && item.getCorpId() == selectedId ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.divider_line_bottom).setVisibility(cardMode == 2 ? View.VISIBLE : View.GONE);
        // The progress bar is always hidden in these rows.
        view.findViewById(R.id.progress_bar_view).setVisibility(View.GONE);
        return view;
    }
}
