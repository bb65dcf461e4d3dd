/*
 * Backs a RecyclerView of app entries held in a list that callers fill directly through
 * getDataList. The framework's onCreateViewHolder and onBindViewHolder pass straight to
 * createItemHolder and bindItem, which pick a layout from each item's viewType and fill only
 * type-0 rows. Every item view carries its holder as its tag and sends clicks and long clicks back
 * to this adapter. The adapter then resolves the holder's current position and hands the matching
 * item to the registered listener.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.foundation.model.pb.WwOpenapi;
import com.zhengwu.wuhan.R;

import java.util.ArrayList;
import java.util.List;

public class AppListAdapter extends RecyclerView.Adapter
        implements View.OnClickListener, View.OnLongClickListener {
    protected Context mContext = null;
    protected final LayoutInflater mLayoutInflater;
    /**
     * Starts empty and is exposed as the same instance by getDataList, so callers who change it
     * must also call a notify method themselves; no setter here does that.
     */
    protected List<AppItem> mDataList = new ArrayList(1);

    protected OnAppItemClickListener listener = null;

    public AppListAdapter(Context context) {
        this.mContext = context;
        this.mLayoutInflater = LayoutInflater.from(mContext);
    }

    public void setItemClickListener(OnAppItemClickListener listener){
        this.listener = listener;
    }

    public List<AppItem> getDataList() {
        return mDataList;
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the item's own viewType, so any value other than 1 falls through to the
        // list-item layout in createItemHolder.
        return mDataList == null ? 0 : mDataList.get(position).viewType;
    }

    public AppViewHolder createItemHolder(ViewGroup parent, int viewType) {
        View itemView = null;
        // Type 1 gets the to-page layout; every other type, including 0, gets the regular
        // list-item layout.
        if (viewType == 1) {
            itemView = mLayoutInflater.inflate(R.layout.enterprise_app_brand_list_to_page_view, parent, false);
        } else {
            itemView = mLayoutInflater.inflate(R.layout.enterprise_app_brand_list_item_view, parent, false);
        }

        final AppViewHolder vh = new AppViewHolder(itemView);
        // The tag lets onClick and onLongClick recover the holder, and from it the current
        // position, from the clicked view alone.
        itemView.setTag(vh);
        itemView.setOnClickListener(this);
        itemView.setOnLongClickListener(this);

        return vh;
    }

    public void bindItem(AppViewHolder holder, int position) {
        if (mDataList == null) {
            return;
        }
        AppItem item = mDataList.get(position);
        // Only type-0 items are filled here; rows of other types show whatever their layout
        // defines.
        if (item.viewType == 0) {
            PhotoImageView icon = (PhotoImageView) holder.findView(R.id.item_icon);
            icon.setImage(item.iconUrl, 0);
            icon.setRoundedCornerMode(true, AppUtils.dip2px(2.0F));

            TextView txt = (TextView) holder.findView(R.id.item_text);
            txt.setText(item.name);

            TextView subText = (TextView) holder.findView(R.id.item_sub_text);
            // Both branches set visibility and text, so a recycled view never keeps the previous
            // item's subtitle.
            if (StringUtils.isEmpty(item.subtitle) == false) {
                subText.setVisibility(View.VISIBLE);
                subText.setText(item.subtitle);
            } else {
                subText.setVisibility(View.GONE);
                subText.setText("");
            }
            View sampleView = holder.findView(R.id.item_sample);
            // Visibility is set on both branches for the same reason: recycled rows must not
            // inherit the sample marker.
            if (item.isSample) {
                sampleView.setVisibility(View.VISIBLE);
            } else {
                sampleView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return (mDataList == null) ? 0 : mDataList.size();
    }

    @Override
    public void onClick(View view) {
        Object viewHolder = view.getTag();
        if (viewHolder instanceof AppViewHolder) {
            // The position is read at click time, so it stays correct after inserts or removals.
            // It is negative while the holder has no current position, which the check below
            // filters out.
            int position = ((AppViewHolder)viewHolder).getAdapterPosition();
            if (listener != null && position >= 0) {
                // The type argument is always 0, and the clicked view is passed for both view
                // parameters.
                listener.onItemClick(0, position, view, view, mDataList.get(position));
            }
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
        // Returns true even when no listener is set, so the long press is always consumed.
        return true;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createItemHolder(viewGroup, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((AppViewHolder)holder, position);
    }

    /**
     * Plain record for one row. Only iconUrl, name, subtitle, viewType and isSample are read by
     * this adapter.
     */
    public static class AppItem {
        public String iconUrl;
        public String name;
        public String subtitle;
        public int viewType = 0;
        public boolean isSample = false;
        public WwOpenapi.CorpAppWxaInfo wxaInfo;
        public int createTime;
        public String enterPath;
    }

    public static interface OnAppItemClickListener {
        public void onItemClick(int type, int position, View view, View orgView, AppItem info);

        public boolean onItemLongClick(int type, int position, View view, View orgView, AppItem info);
    }
}
