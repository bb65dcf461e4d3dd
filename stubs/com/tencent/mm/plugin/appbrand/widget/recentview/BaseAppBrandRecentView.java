package com.tencent.mm.plugin.appbrand.widget.recentview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.mm.plugin.appbrand.R;
import com.tencent.mm.plugin.appbrand.app.AppBrandUsageStorage;
import com.tencent.mm.plugin.appbrand.app.SubCoreAppBrand;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the mini-program runtime host: a row of the recently used mini programs from the
 * usage store, newest first: up to getShowCount of them, then the way back to the main screen.
 * A subclass gives the item layout (with recent_item_title, recent_item_icon_bg and
 * recent_item_icon) and may change how an item is bound.
 */
public abstract class BaseAppBrandRecentView extends RecyclerView implements AppBrandRecentView {

    public static class RecentViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleTv;
        public final ImageView iconBgIV;
        public final ImageView iconIV;

        public RecentViewHolder(View itemView) {
            super(itemView);
            titleTv = (TextView) itemView.findViewById(R.id.recent_item_title);
            iconBgIV = (ImageView) itemView.findViewById(R.id.recent_item_icon_bg);
            iconIV = (ImageView) itemView.findViewById(R.id.recent_item_icon);
        }
    }

    private final List<AppBrandRecentItem> items = new ArrayList<>();
    private IAppBrandRecentViewListener listener;

    public BaseAppBrandRecentView(Context context) {
        super(context);
        init(context);
    }

    public BaseAppBrandRecentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public abstract int getLayoutId();

    protected abstract String getType();

    protected int getLoadCount() {
        return 10;
    }

    protected int getShowCount() {
        return getLoadCount();
    }

    protected void init(Context context) {
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        setAdapter(new Adapter<RecentViewHolder>() {
            @Override
            public RecentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecentViewHolder(LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), parent, false));
            }

            @Override
            public void onBindViewHolder(final RecentViewHolder holder, int position) {
                final AppBrandRecentItem item = items.get(position);
                onBindCustomViewHolder(holder, item, position);
                holder.itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onItemClick(v, item, v.getX(), v.getY());
                        }
                    }
                });
                holder.itemView.setOnLongClickListener(new OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        return listener != null && listener.onItemLongClick(v, item, v.getX(), v.getY());
                    }
                });
            }

            @Override
            public int getItemCount() {
                return items.size();
            }
        });
        refresh();
    }

    @Override
    public void setOnItemClickListener(IAppBrandRecentViewListener listener) {
        this.listener = listener;
    }

    @Override
    public void refresh() {
        items.clear();
        List<AppBrandUsageStorage.Usage> usages = SubCoreAppBrand.getUsageStorage().getUsages();
        int loaded = Math.min(usages.size(), getLoadCount());
        for (int i = 0; i < loaded && i < getShowCount(); i++) {
            items.add(new AppBrandRecentItem(AppBrandRecentItem.TYPE_APP, usages.get(i)));
        }
        items.add(new AppBrandRecentItem(AppBrandRecentItem.TYPE_BACK, null));
        if (getAdapter() != null) {
            getAdapter().notifyDataSetChanged();
        }
    }

    /** Shows the item: a mini program's name, with the empty-slot icon until its own is there. */
    public void onBindCustomViewHolder(RecentViewHolder holder, AppBrandRecentItem data, int position) {
        holder.titleTv.setVisibility(View.VISIBLE);
        holder.iconBgIV.setVisibility(View.VISIBLE);
        if (data != null && data.info != null) {
            holder.titleTv.setText(data.info.username == null ? data.info.appId : data.info.username);
        }
    }
}
