/*
 * Shows a list of attribute entries, each as a SimpleItemView row with the field name on the left
 * and a value on the right, and reports row taps to an optional listener. bindData swaps in the
 * list and redraws. onCreateViewHolder builds a row, stores its holder as the view's tag and makes
 * this adapter the row's click listener. onBindViewHolder fills the row's text, choosing the value
 * by fieldType. onClick reads the holder back from the tag to find the tapped position and item.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.wework.foundation.model.pb.Common;
import com.tencent.wework.setting.views.SimpleItemView;
import com.zhengwu.wuhan.R;

import java.util.List;

public class AttrInfoListAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    /**
     * Stays null until bindData is called. getItemCount then reports zero rows and getItemAt
     * returns null.
     */
    protected List<AttrInfoItem> mDataList = null;

    protected Context mContext;
    protected final LayoutInflater mLayoutInflater;

    protected OnItemClickListener itemClickListener = null;

    public static class AttrInfoItem {
        public Common.AttrInfo attrInfo;

        public AttrInfoItem(Common.AttrInfo attrInfo) {
            this.attrInfo = attrInfo;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because every holder here comes from createItemHolder, which builds an
        // AppViewHolder.
        bindItemHolder((AppViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    public AttrInfoListAdapter(final Context context) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    public void setItemClickListener(final OnItemClickListener listener) {
        itemClickListener = listener;
    }

    /**
     * Keeps the caller's list reference as it is and redraws every row. Passing null empties the
     * list.
     */
    public void bindData(final List<AttrInfoItem> data) {
        mDataList = data;

        notifyDataSetChanged();
    }

    /**
     * Every row is a full-width SimpleItemView, 45dp tall, with a "next" icon on the right.
     */
    public AppViewHolder createItemHolder(final ViewGroup parent, final int viewType) {
        final SimpleItemView view = new SimpleItemView(mContext);
        view.setRightIconResource(R.drawable.setting_next_normal);
        ViewUtil.applyLayoutSize(parent, view, RecyclerView.LayoutParams.MATCH_PARENT, AppUtils.getDimensionPixelSize2(R.dimen.dp45));

        final AppViewHolder holder = new AppViewHolder(view);

        // onClick finds the tapped row only through this tag. A view without it is ignored.
        view.setTag(holder);
        view.setOnClickListener(this);

        return holder;
    }

    public void bindItemHolder(final AppViewHolder appHolder, final int position) {
        // getItemAt returns null past the end of the list, and then the recycled view keeps
        // whatever it showed before.
        final AttrInfoItem info = getItemAt(position);
        if (info != null) {
            if (appHolder.itemView instanceof SimpleItemView) {
                final SimpleItemView itemView = (SimpleItemView) appHolder.itemView;

                itemView.setContentInfo(StringUtils2.toSafeString(info.attrInfo.fieldName));

                // The right-hand text depends on fieldType. Type 1 uses urlInfo's name and type 2
                // uses appInfo's name; if that object is missing, rightText stays null. Every
                // other type uses fieldValue.
                String rightText = null;
                if(info.attrInfo.fieldType == 1) {
                    if(info.attrInfo.urlInfo != null) {
                        rightText = StringUtils2.toSafeString(info.attrInfo.urlInfo.name);
                    }
                } else if(info.attrInfo.fieldType == 2) {
                    if(info.attrInfo.appInfo != null) {
                        rightText = StringUtils2.toSafeString(info.attrInfo.appInfo.name);
                    }
                } else {
                    rightText = StringUtils2.toSafeString(info.attrInfo.fieldValue);
                }

                itemView.setRightIconType(1);
                // A blank or null value shows the common_none string instead of an empty cell.
                itemView.setRightText(StringUtils2.isBlankOrNull(rightText) ? AppUtils.getString(R.string.common_none) : rightText);

                // Both branches set -1, so the first row gets the same top divider as every other
                // row.
                if (position == 0) {
                    itemView.setTopDividerType(-1);
                } else {
                    itemView.setTopDividerType(-1);
                }

                // Only the last row drops its bottom divider. With 3 items, positions 0 and 1 get
                // type 1 and position 2 gets -1.
                if (position == (getItemCount() - 1)) {
                    itemView.setBottomDividerType(-1);
                } else {
                    itemView.setBottomDividerType(1);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    //>>>>>>>>>>>>>>>>> OnClickListener overrided >>>>>>>>>>>>>>>>>>
    // 处理item点击事件
    @Override
    public void onClick(View view) {
        final Object tag = view.getTag();

        if (tag instanceof AppViewHolder) {
            // getAdapterPosition is negative when the holder has no current adapter position, so
            // such taps are dropped before getItemAt is reached.
            final int pos = ((RecyclerView.ViewHolder) tag).getAdapterPosition();
            if (null != itemClickListener && pos >= 0) {
                // This class does not override getItemViewType, so RecyclerView's default of 0 is
                // passed. The tapped view is given as both appCover and appIcon.
                itemClickListener.onItemClick(getItemViewType(pos), pos, view, view, getItemAt(pos));
            }
        }
    }
    //<<<<<<<<<<<<<<<<< OnClickListener overrided <<<<<<<<<<<<<<<<<<

    public interface OnItemClickListener {
        void onItemClick(int viewType, int position, View appCover, View appIcon, AttrInfoItem info);
    }

    public AttrInfoItem getItemAt(final int position) {
        // Returns null when the list is null or empty, or when position is at or past its end.
        return (null != mDataList && mDataList.size() > 0 && mDataList.size() > position) ? mDataList.get(position) : null;
    }
}
