/*
 * A RecyclerView that routes everything through one wrapper adapter created in init, so adapters
 * set by callers become the wrapper's target rather than replacing it. Header and footer calls are
 * forwarded to that wrapper. An observer on the wrapper shows or hides an optional empty view when
 * the adapter reports a full change, and setEmptyView applies the same check at once. Click and
 * long-click callbacks from the wrapper are adapted so that listeners also receive this view.
 */
package com.tencent.mm.plugin.appbrand.widget.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

public class MRecyclerView extends RecyclerView {
    /**
     * The wrapper adapter is installed once in init, and getAdapter returns it rather than the
     * adapter passed to setAdapter.
     */
    protected FixedRecyclerViewAdapter mAdapter;
    private View mEmptyView;
    private OnItemClickListener mOnItemClickListener;
    private OnItemLongClickListener mOnItemLongClickListener;

    public interface OnItemClickListener {
        void onItemClick(RecyclerView recyclerView, View view, int position, long id);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(RecyclerView recyclerView, View view, int position, long id);
    }

    public MRecyclerView(Context context) {
        super(context);
        init();
    }

    public MRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        this.mAdapter = new FixedRecyclerViewAdapter();
        // Stable ids are set before the wrapper is attached, because RecyclerView rejects this
        // change once the adapter has registered observers.
        this.mAdapter.setHasStableIds(true);
        super.setAdapter(this.mAdapter);
        // Only onChanged is overridden, so item-range notifications such as notifyItemInserted
        // leave the empty view's visibility unchanged.
        this.mAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {

            public void onChanged() {
                if (MRecyclerView.this.mEmptyView != null) {
                    // 0 is View.VISIBLE and 8 is View.GONE, so the view is shown only while
                    // shouldShowEmptyView returns true.
                    MRecyclerView.this.mEmptyView.setVisibility(MRecyclerView.this.shouldShowEmptyView() ? 0 : 8);
                }
            }
        });
    }

    public int getViewHolderAdapterPosition(RecyclerView.ViewHolder holder) {
        if (this.mAdapter == null) {
            return -1;
        }
        return this.mAdapter.getViewHolderAdapterPosition(holder);
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        // This swaps the wrapper's target instead of calling super, so headers, footers, click
        // handling and the empty-view observer stay attached.
        this.mAdapter.setTargetAdapter(adapter);
    }

    public RecyclerView.Adapter getAdapter() {
        return this.mAdapter;
    }

    public void scrollToPosition(int position) {
        super.scrollToPosition(position);
    }

    public void addHeaderView(View headerView) {
        this.mAdapter.addHeaderView(headerView);
    }

    public void addHeaderView(int index, View headerView) {
        this.mAdapter.addHeaderView(index, headerView);
    }

    public void removeHeaderView(View headerView) {
        this.mAdapter.removeHeaderView(headerView);
    }

    public void addFooterView(View footerView) {
        this.mAdapter.addFooterView(footerView);
    }

    public void addFooterView(int index, View footerView) {
        this.mAdapter.addFooterView(index, footerView);
    }

    public void removeFooterView(View footerView) {
        this.mAdapter.removeFooterView(footerView);
    }

    public void setEmptyView(View emptyView) {
        // Setting the same view again does nothing; a new view takes its visibility from the
        // current item count straight away.
        if (this.mEmptyView != emptyView) {
            this.mEmptyView = emptyView;
            if (this.mEmptyView != null) {
                this.mEmptyView.setVisibility(shouldShowEmptyView() ? 0 : 8);
            }
        }
    }

    public View getEmptyView() {
        return this.mEmptyView;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
        // Each call installs a fresh callback on the wrapper, which reads the field when a click
        // happens, so passing null stops delivery.
        this.mAdapter.setOnItemClickListener(new com.tencent.mm.plugin.appbrand.widget.recyclerview.OnItemClickListener() {

            @Override
            public void onItemClick(View v, int rawPosition, long id) {
                if (MRecyclerView.this.mOnItemClickListener != null) {
                    MRecyclerView.this.mOnItemClickListener.onItemClick(MRecyclerView.this, v, rawPosition, id);
                }
            }
        });
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        this.mOnItemLongClickListener = listener;
        this.mAdapter.setOnItemLongClickListener(new com.tencent.mm.plugin.appbrand.widget.recyclerview.OnItemLongClickListener() {

            @Override
            public boolean onItemLongClick(View v, int rawPosition, long id) {
                if (MRecyclerView.this.mOnItemLongClickListener != null) {
                    return MRecyclerView.this.mOnItemLongClickListener.onItemLongClick(MRecyclerView.this, v, rawPosition, id);
                }
                return false;
            }
        });
    }

    protected boolean shouldShowEmptyView() {
        // This reads the wrapper's count, not the target adapter's, and subclasses can override it
        // to change when the empty view appears.
        return this.mAdapter.getItemCount() == 0;
    }
}
