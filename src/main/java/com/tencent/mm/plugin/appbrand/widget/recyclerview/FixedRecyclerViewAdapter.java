/*
 * Lists header views, then the target adapter's items, then footer views, so wrapper position p is
 * target position p minus the header count. A type-to-view map lets onCreateViewHolder wrap a
 * fixed view directly, while every other type, bind and id goes to the target. An observer relays
 * the target's changes, and each header or footer change redraws the whole list.
 */
package com.tencent.mm.plugin.appbrand.widget.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps the target adapter between header and footer views. Each header or footer view has a view
 * type of its own, below the types that the target uses; item notifications of the target are
 * passed on shifted by the header count.
 */
public class FixedRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Integer.MIN_VALUE / 2 is -1073741824. Fixed types count up from it, one per added view, and
     * a type is never handed out again after its view is removed.
     */
    private static final int FIXED_VIEW_TYPE_BASE = Integer.MIN_VALUE / 2;
    private final List<View> mHeaderViews = new ArrayList<>();
    private final List<View> mFooterViews = new ArrayList<>();
    private final SparseArray<View> mFixedViewTypes = new SparseArray<>();
    private int mNextFixedViewType = FIXED_VIEW_TYPE_BASE;
    private RecyclerView.Adapter mTargetAdapter;
    private OnItemClickListener mOnItemClickListener;
    private OnItemLongClickListener mOnItemLongClickListener;

    /**
     * Shifts the target's changes past the headers: with 2 headers, an insert at target position 3
     * is announced at 5. A move is announced as a full change instead.
     */
    private final RecyclerView.AdapterDataObserver mTargetObserver = new RecyclerView.AdapterDataObserver() {
        public void onChanged() {
            notifyDataSetChanged();
        }

        public void onItemRangeChanged(int positionStart, int itemCount) {
            notifyItemRangeChanged(mHeaderViews.size() + positionStart, itemCount);
        }

        public void onItemRangeInserted(int positionStart, int itemCount) {
            notifyItemRangeInserted(mHeaderViews.size() + positionStart, itemCount);
        }

        public void onItemRangeRemoved(int positionStart, int itemCount) {
            notifyItemRangeRemoved(mHeaderViews.size() + positionStart, itemCount);
        }

        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            notifyDataSetChanged();
        }
    };

    /**
     * The observer moves from the old adapter to the new one, so only the current target is
     * relayed. A null adapter counts as zero items.
     */
    public void setTargetAdapter(RecyclerView.Adapter adapter) {
        if (mTargetAdapter != null) {
            mTargetAdapter.unregisterAdapterDataObserver(mTargetObserver);
        }
        mTargetAdapter = adapter;
        if (mTargetAdapter != null) {
            mTargetAdapter.registerAdapterDataObserver(mTargetObserver);
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        mOnItemLongClickListener = listener;
    }

    public void addHeaderView(View view) {
        addHeaderView(mHeaderViews.size(), view);
    }

    public void addHeaderView(int index, View view) {
        addFixedView(mHeaderViews, index, view);
        notifyDataSetChanged();
    }

    public void removeHeaderView(View view) {
        if (removeFixedView(mHeaderViews, view)) {
            notifyDataSetChanged();
        }
    }

    public void addFooterView(View view) {
        addFooterView(mFooterViews.size(), view);
    }

    public void addFooterView(int index, View view) {
        addFixedView(mFooterViews, index, view);
        notifyDataSetChanged();
    }

    public void removeFooterView(View view) {
        if (removeFixedView(mFooterViews, view)) {
            notifyDataSetChanged();
        }
    }

    private void addFixedView(List<View> views, int index, View view) {
        if (view == null || views.contains(view)) {
            return;
        }
        // The index is clamped into 0..size, so 7 in a list of 3 appends and -1 prepends. A null
        // or already present view is ignored and takes no type.
        views.add(Math.max(0, Math.min(index, views.size())), view);
        mFixedViewTypes.put(mNextFixedViewType++, view);
    }

    private boolean removeFixedView(List<View> views, View view) {
        // Dropping the type entry keeps getItemViewType from finding a removed view. The caller
        // redraws only when the list actually held the view.
        int typeIndex = mFixedViewTypes.indexOfValue(view);
        if (typeIndex >= 0) {
            mFixedViewTypes.removeAt(typeIndex);
        }
        return views.remove(view);
    }

    private int getTargetCount() {
        return mTargetAdapter == null ? 0 : mTargetAdapter.getItemCount();
    }

    /**
     * The position of the holder in the target adapter, or -1 for a header, footer or detached
     * holder.
     */
    public int getViewHolderAdapterPosition(RecyclerView.ViewHolder holder) {
        // With 2 headers and 5 target items, adapter position 4 gives 2. Position 1 (a header), 7
        // (a footer) or a detached holder's -1 all give -1.
        int position = holder.getAdapterPosition() - mHeaderViews.size();
        return position >= 0 && position < getTargetCount() ? position : -1;
    }

    /**
     * The fixed view at this wrapper position, or null for an item of the target.
     */
    private View getFixedView(int position) {
        if (position < mHeaderViews.size()) {
            return mHeaderViews.get(position);
        }
        // With 2 headers and 5 items, position 8 is footer 1, while position 4 gives -1 here and
        // so is a target item.
        int footer = position - mHeaderViews.size() - getTargetCount();
        return footer >= 0 ? mFooterViews.get(footer) : null;
    }

    public int getItemCount() {
        return mHeaderViews.size() + getTargetCount() + mFooterViews.size();
    }

    public int getItemViewType(int position) {
        View fixedView = getFixedView(position);
        if (fixedView != null) {
            return mFixedViewTypes.keyAt(mFixedViewTypes.indexOfValue(fixedView));
        }
        // A non-fixed position exists only while a target is set, since with none every position
        // is a header or footer.
        return mTargetAdapter.getItemViewType(position - mHeaderViews.size());
    }

    public long getItemId(int position) {
        View fixedView = getFixedView(position);
        if (fixedView != null) {
            // A fixed view's id is its negative view type, which never equals the positional
            // fallback ids of 0 and up.
            return getItemViewType(position);
        }
        int targetPosition = position - mHeaderViews.size();
        return mTargetAdapter.hasStableIds() ? mTargetAdapter.getItemId(targetPosition) : targetPosition;
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A type found in the map means a fixed view, whose holder wraps that very view. Any other
        // type is created by the target.
        View fixedView = mFixedViewTypes.get(viewType);
        if (fixedView != null) {
            return new RecyclerView.ViewHolder(fixedView) {
            };
        }
        return mTargetAdapter.onCreateViewHolder(parent, viewType);
    }

    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // Fixed views are not bound and get no click listeners.
        if (getFixedView(position) != null) {
            return;
        }
        mTargetAdapter.onBindViewHolder(holder, position - mHeaderViews.size());
        // Listeners are set again on each bind and read the holder's position and id at click
        // time. The reported position is the wrapper position, headers included.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, holder.getAdapterPosition(), holder.getItemId());
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            public boolean onLongClick(View v) {
                return mOnItemLongClickListener != null
                        && mOnItemLongClickListener.onItemLongClick(v, holder.getAdapterPosition(), holder.getItemId());
            }
        });
    }
}
