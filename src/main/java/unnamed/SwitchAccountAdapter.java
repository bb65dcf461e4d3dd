/*
 * Shows a list of accounts as switch-account rows. Each row gets its info, its dividers, its
 * delete-button state and an unread count. setAccountList swaps in a new list by reference and
 * refreshes the rows, and getCount and getItem treat a missing list as empty.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.wework.setting.views.SwitchAccountListItemView;

import java.util.List;

public class SwitchAccountAdapter extends BaseListAdapter {
    private List<SwitchAccountListItemView.SwitchAccountInfo> accountList = null;
    /**
     * A private context of this class, set in the constructor and used by createItemView to build
     * rows.
     */
    private Context mContext;
    /**
     * Read in bindItemView: false hides each row's delete button, and true refreshes the row's
     * delete mode.
     */
    protected boolean editMode = false;
    /**
     * Handed to each row when it is created, so a row keeps whatever value this field held at that
     * moment.
     */
    private SwitchAccountListItemView.OnDelClickListener mDelClickListener = null;

    public SwitchAccountAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    public void setAccountList(List<SwitchAccountListItemView.SwitchAccountInfo> userList) {
        // Keeps the caller's list itself, not a copy, so later changes the caller makes to that
        // list show up after the next refresh.
        this.accountList = userList;
        notifyDataSetChanged();
    }

    @Override
    protected View createItemView(int position, ViewGroup parent, int itemViewType) {
        SwitchAccountListItemView itemView = new SwitchAccountListItemView(this.mContext);
        itemView.setDelClickListener(this.mDelClickListener);
        return itemView;
    }

    @Override
    protected void bindItemView(View convertView, int position, int itemViewType) {
        SwitchAccountListItemView.SwitchAccountInfo info = (SwitchAccountListItemView.SwitchAccountInfo) getItem(position);
        SwitchAccountListItemView itemView = (SwitchAccountListItemView) convertView;
        itemView.bindAccountInfo(info);
        setDividers(itemView, position);
        if (!this.editMode) {
            itemView.hideDeleteButton();
        } else {
            itemView.refreshDeleteMode();
        }
        // Called after bindAccountInfo for every row.
        itemView.setUnreadNum2(info.unreadNum());
    }

    @Override
    public int getCount() {
        return this.accountList == null ? 0 : this.accountList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null when there is no list or the position is past the end. A negative position
        // still reaches get and throws.
        if (this.accountList == null || position >= this.accountList.size()) {
            return null;
        }
        return this.accountList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    private void setDividers(SwitchAccountListItemView itemView, int position) {
        // Every row shows a bottom divider, and only the first row also shows a top divider, so
        // adjacent rows never draw two lines between them.
        itemView.setBottomDividerVisible();
        if (position == 0) {
            itemView.setTopDividerVisible();
        } else {
            itemView.setTopDividerGone();
        }
    }
}
