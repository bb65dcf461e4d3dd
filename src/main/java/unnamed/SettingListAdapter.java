/*
 * Backs a RecyclerView of settings rows, each described by an ItemInfo whose mViewType picks the
 * row view: 0 builds a ConfigurableTextView, and 1 and 2 build a CommonItemView. setData copies
 * the caller's items into the adapter's own list, getItemViewType reads each item's type,
 * createItemHolder builds the view and bindItem fills it. Every created row stores its
 * AppViewHolder as its tag and sends clicks and long clicks back through this adapter. The adapter
 * looks up the item at the holder's current position and hands it to the registered
 * OnSettingItemClickListener.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.foundation.model.pb.WwOpenapi;
import com.tencent.wework.setting.views.CommonItemView;
import com.zhengwu.wuhan.R;

import java.util.ArrayList;
import java.util.List;

public class SettingListAdapter extends RecyclerView.Adapter
        implements View.OnClickListener, View.OnLongClickListener {

    /**
     * The adapter always passes 0 as type and the tapped row view as both view arguments.
     */
    public static interface OnSettingItemClickListener {
        void onItemClick(int type, int position, View view, View orgView, ItemInfo info);

        /**
         * The returned boolean is ignored, because the adapter's own long-click handler decides
         * whether the event is consumed.
         */
        boolean onItemLongClick(int type, int position, View view, View orgView, ItemInfo info);
    }

    /**
     * Gets a CommonItemView row, but bindItem sets nothing on it.
     */
    public static class PlaceholderItem extends ItemInfo {
        public PlaceholderItem() {
            this.mViewType = 2;
        }
    }

    /**
     * bindItem reads only title and showDivider from these fields.
     */
    public static class TextItem extends ItemInfo {

        public String imageUrl = "";
        public int flags = 0;
        public String title = "";
        public String path = "";
        public WwOpenapi.CorpAppWxaInfo wxaInfo;

        public TextItem() {
            this.mViewType = 1;
        }
    }

    public static class ItemInfo {
        /**
         * Selects the row view in createItemHolder and the branch in bindItem; the base class
         * keeps 0.
         */
        public int mViewType = 0;
        public boolean isChecked = false;
        public boolean showDivider = false;
    }

    protected Context mContext = null;
    protected final LayoutInflater mLayoutInflater;
    protected List<ItemInfo> mDataList = new ArrayList(1);
    protected OnSettingItemClickListener listener = null;
    private boolean isSelectable = false;

    public SettingListAdapter(Context context) {
        this.mContext = context;
        this.mLayoutInflater = LayoutInflater.from(mContext);
    }

    public void setItemClickListener(OnSettingItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * A null list empties the adapter. When bNotifyDataChanged is false the RecyclerView is not
     * told, so the caller must notify it before the next layout to keep the shown rows in step
     * with getItemCount.
     */
    public void setData(List<ItemInfo> list, boolean bNotifyDataChanged) {
        if (mDataList == null) {
            mDataList = new ArrayList<ItemInfo>();
        }

        mDataList.clear();

        if (list != null) {
            mDataList.addAll(list);
        }

        if (bNotifyDataChanged) {
            notifyDataSetChanged();
        }
    }

    /**
     * Any viewType other than 0, 1 or 2 yields null.
     */
    public AppViewHolder createItemHolder(ViewGroup parent, int viewType) {
        View itemView = null;

        switch (viewType) {
            case 0:
            {
                ConfigurableTextView dataView = new ConfigurableTextView(mContext);
                dataView.setMinHeight(AppUtils.getDimensionPixelSize2(R.dimen.setting_main_item_margine));
                dataView.setBackgroundColor(AppUtils.getColor(R.color.common_background_color));
                itemView = dataView;
                break;
            }
            case 1:
            case 2:
            {
                CommonItemView commonItemView = new CommonItemView(mContext);
                commonItemView.setMinimumHeight(AppUtils.getDimensionPixelSize2(R.dimen.common_item_view_setting_height));
                commonItemView.setBackgroundColor(AppUtils.getColor(R.color.color_ffffffff));
                itemView = commonItemView;
                break;
            }
        }

        if (itemView != null) {
            final AppViewHolder vh = new AppViewHolder(itemView);
            // The tag is how onClick and onLongClick find the holder, and through it the adapter
            // position.
            itemView.setTag(vh);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);

            return vh;
        }

        return null;
    }

    public void bindItem(AppViewHolder holder, int position) {
        ItemInfo itemInfo = mDataList.get(position);
        switch (itemInfo.mViewType) {
            case 1:
            {
                if (holder.itemView instanceof CommonItemView) {
                    CommonItemView commonItemView = (CommonItemView) holder.itemView;
                    // Assumes every item with mViewType 1 is a TextItem; any other class here
                    // throws ClassCastException.
                    TextItem textItem = (TextItem) itemInfo;

                    commonItemView.setTitle(textItem.title);
                    commonItemView.setTitleColor(AppUtils.getColor(com.tencent.R.color.common_black_text_color));
                    commonItemView.setTitleSingleLine();

                    // isChecked controls the top divider. The bottom divider is always shown, with
                    // type 0 when showDivider is true and type 1 otherwise.
                    commonItemView.setTopDividerVisible(itemInfo.isChecked);
                    commonItemView.setBottomDividerShown(true);
                    commonItemView.setBottomDividerType(textItem.showDivider ? 0 : 1);
                }
                break;
            }
            case 2:
            {
                if (holder.itemView instanceof CommonItemView) {

                }
                break;
            }
        }
    }

    @Override
    public int getItemCount() {
        return (mDataList == null) ? 0 : mDataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return (mDataList == null) ? 0 : mDataList.get(position).mViewType;
    }

    @Override
    public void onClick(View v) {
        Object tag = v.getTag();
        if (!(tag instanceof AppViewHolder)) {
            return;
        }
        // getAdapterPosition returns -1 (NO_POSITION) while the holder has no current position,
        // such as right after a data change, so such clicks are dropped.
        int position = ((AppViewHolder)tag).getAdapterPosition();
        if (listener != null && position >= 0) {
            listener.onItemClick(0, position, v, v, mDataList.get(position));
        }
    }

    @Override
    public boolean onLongClick(View view) {
        Object viewHolder = view.getTag();
        if (viewHolder instanceof AppViewHolder) {
            int position = ((AppViewHolder)viewHolder).getAdapterPosition();
            if (listener != null && position >= 0) {
                listener.onItemLongClick(0, position, view, view, mDataList.get(position));
            }
        }
        // Returning true consumes every long press, even when no listener is set.
        return true;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createItemHolder(viewGroup, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createItemHolder creates only AppViewHolder instances.
        bindItem((AppViewHolder)holder, position);
    }
}
