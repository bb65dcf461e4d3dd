/*
 * Shows a vertical list of related search words and reports which one is tapped.
 * configRelevantDatas drops items with empty words, stores the query and search id, builds a
 * RecyclerView with a linear layout manager on first use, and hands the filtered list to the inner
 * adapter. Each bound row is tagged with an AttachResultItem holding its item and 1-based
 * position. A row tap goes through the outer onClick, which reads that tag and calls the
 * registered listener with the stored search id. getWordList, getQuery and getSearchId expose the
 * last accepted data and return empty strings before any data is set.
 */
package com.tencent.mm.plugin.fts.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.mm.plugin.fts.ui.R;
import com.tencent.mm.protocal.protobuf.RelevantSearchResult;
import com.tencent.mm.protocal.protobuf.ResultItem;
import com.tencent.mm.resource.ResourceHelper;
import com.tencent.mm.sdk.platformtools.Log;
import com.tencent.mm.sdk.platformtools.Util;

import java.util.LinkedList;
import java.util.List;

import unnamed.ColorCompat;


public class FTSLocalPageRelevantView extends LinearLayout implements View.OnClickListener {
    private static final String TAG = "MicroMsg.FTS.FTSLocalPageRelevantView";
    private static final int NUM_OF_ITEMS_PER_ROW = 2;

    private RecyclerView recyclerView;

    private OnRelevantClickListener callback;
    private MyAdapter adapter;
    private String query;
    private String searchId;
    private List<ResultItem> resultItems;

    /**
     * Only this constructor schedules initView. The attribute-based constructors keep whatever the
     * inflating layout sets.
     */
    public FTSLocalPageRelevantView(Context context)
    {
        super(context);
        callback = null;
        query = null;
        searchId = null;
        resultItems = null;
        // Posting defers initView until the view has been added to a parent, because
        // getLayoutParams returns the params assigned by that parent.
        post(new Runnable() {
            @Override
            public void run() {
                initView();
            }
        });
    }

    public FTSLocalPageRelevantView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FTSLocalPageRelevantView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public FTSLocalPageRelevantView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    private void initView() {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // The view starts hidden. configRelevantDatas never changes visibility, so the caller
        // decides when to show it.
        setVisibility(GONE);
        int minHeight = 0;
        // If the dimension lookup throws, the minimum height falls back to 48dp converted to
        // pixels.
        try {
            minHeight = getResources().getDimensionPixelSize(R.dimen.FTSSmallListHeight);
        } catch (Exception e) {
            minHeight = ResourceHelper.fromDPToPix(getContext(), 48);
        }
        setMinimumHeight(minHeight);
        // The cast requires the parent to have given this view LinearLayout.LayoutParams.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) getLayoutParams();
        lp.width = LinearLayout.LayoutParams.MATCH_PARENT;
        lp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        setLayoutParams(lp);
    }

    public void setOnRelevantClickListener(OnRelevantClickListener listener) {
        callback = listener;
    }

    @Override
    public void onClick(View view) {
        if(callback != null) {
            // The instanceof test also rejects a null tag. Taps are dropped when no listener is
            // set or the row carries no AttachResultItem.
            if(view.getTag() != null && view.getTag() instanceof AttachResultItem) {
                AttachResultItem item = (AttachResultItem) view.getTag();
                callback.onClick(item.attachItem, searchId, item.position);
            }
        }
    }

    /**
     * Returns false and keeps the previous query, search id and rows when data or its item list is
     * null, or when every word is empty. For example, words "a", "", "b" give two rows and true.
     */
    public boolean configRelevantDatas(RelevantSearchResult data, final String searchId, final String query) {
        if(data == null || data.Items == null) {
            Log.w(TAG, "configRelevantDatas param nil!");
            return false;
        }
        // drop items with an empty word
        List<ResultItem> checkedItems = checkValidItems(data.Items);
        if(checkedItems.size() <= 0) {
            Log.w(TAG, "configRelevantDatas size 0 items!");
            return false;
        }

        // data exists, init status
        this.query = query;
        this.searchId = searchId;
        // Keeps the filtered list, so getWordList matches the rows the adapter shows.
        resultItems = checkedItems;

        // recyclerview construct
        if(recyclerView == null) {
            recyclerView = new RecyclerView(getContext());
            LinearLayoutManager lManager = new LinearLayoutManager(getContext());
            recyclerView.setLayoutManager(lManager);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.width = LinearLayout.LayoutParams.MATCH_PARENT;
            lp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            addView(recyclerView, lp);
            adapter = new MyAdapter();
            recyclerView.setAdapter(adapter);
        }

        // notifyDataSetChanged inside updateData rebinds every row. requestLayout lets the
        // wrap_content height follow the new row count.
        adapter.updateData(checkedItems);
        requestLayout();
        return true;
    }

    /**
     * Keeps the input order and skips items whose Word is rejected by Util.isNullOrNil.
     */
    private List<ResultItem> checkValidItems(List<ResultItem> items) {
        List<ResultItem> validItems = new LinkedList<>();
        for(ResultItem item : items) {
            if(!Util.isNullOrNil(item.Word)) {
                validItems.add(item);
            }
        }

        return validItems;
    }


    /**
     * Stored as a row's tag so the click path can recover the item and its displayed position
     * without a lookup.
     */
    class AttachResultItem {
        public AttachResultItem(ResultItem item, int pos) {
            attachItem = item;
            position = pos;
        }

        public ResultItem attachItem;
        public int position;
    }

    /**
     * Returns null when the list is null or pos is past its end. The position is shifted to
     * 1-based, so index 0 is reported as 1.
     */
    AttachResultItem getItem(List<ResultItem> items, int pos) {
        AttachResultItem item = null;
        if(items != null && pos < items.size()) {
            item = new AttachResultItem(items.get(pos), pos + 1);
        }

        return item;
    }

    public String getSearchId() {
        return searchId != null ? searchId : "";
    }

    /**
     * Joins the words of the last accepted list with "|", putting no separator before the first.
     * For example, words "a" and "b" give "a|b". With no data it returns "".
     */
    public String getWordList() {
        StringBuilder sb = new StringBuilder("");
        if(resultItems != null) {
            for(ResultItem item : resultItems) {
                if(sb.length() > 0) {
                    sb.append("|");
                }
                sb.append(item.Word);
            }
        }
        return sb.toString();
    }

    public String getQuery() {
        return query != null ? query : "";
    }

    /**
     * Paints the drawable under every visible child, spanning the parent's width inside its left
     * and right padding.
     */
    public class DividerItemDecoration extends RecyclerView.ItemDecoration {
        private final int[] ATTRS = new int[]{android.R.attr.listDivider};

        private Drawable divider;

        public DividerItemDecoration(Context context) {
            // This constructor takes the theme's listDivider drawable. The TypedArray is recycled
            // once the drawable is read.
            final TypedArray styledAttributes = context.obtainStyledAttributes(ATTRS);
            divider = styledAttributes.getDrawable(0);
            styledAttributes.recycle();
        }

        public DividerItemDecoration(Context context, int resId) {
            divider = ColorCompat.getDrawable(context, resId);
        }

        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            int left = parent.getPaddingLeft();
            int right = parent.getWidth() - parent.getPaddingRight();

            final int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                final View child = parent.getChildAt(i);
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                // Each divider starts just below the child's bottom margin and is as tall as the
                // drawable's intrinsic height.
                final int top = child.getBottom() + params.bottomMargin;
                final int bottom = top + divider.getIntrinsicHeight();
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
        }

    }



    /**
     * Adapts the filtered word list into rows. configRelevantDatas calls setAdapter and updateData
     * in the same pass, before layout asks for counts.
     */
    class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> {
        private List<ResultItem> mDataset;

        public MyAdapter() {
        }

        public void updateData(List<ResultItem> data) {
            // Holds the same list instance that the outer view keeps in resultItems, not a copy.
            mDataset = data;
            notifyDataSetChanged();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            public View item;
            public TextView mTextView;
            public ViewHolder(TextView v, View item) {
                super(item);
                mTextView = v;
                this.item = item;
            }
        }

        // Create new views (invoked by the layout manager)
        @Override
        public MyAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                       int viewType) {
            // create a new view
            View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.fts_websearch_relevant_item, parent, false);
            TextView tv = (TextView) item.findViewById(R.id.content);

            MyAdapter.ViewHolder vh = new MyAdapter.ViewHolder(tv, item);
            // The row forwards its click to the outer onClick, which relies on the tag set in
            // onBindViewHolder.
            vh.item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    FTSLocalPageRelevantView.this.onClick(v);
                }
            });
            return vh;
        }

        // Replace the contents of a view (invoked by the layout manager)
        @Override
        public void onBindViewHolder(MyAdapter.ViewHolder holder, int position) {
            holder.mTextView.setText(mDataset.get(position).Word);
            // The tag is rebuilt on every bind, so a recycled row reports its current item and
            // position, not the ones from its earlier use.
            holder.item.setTag(getItem(mDataset, position));
        }

        // Return the size of your dataset (invoked by the layout manager)
        @Override
        public int getItemCount() {
            return mDataset.size();
        }


    }


    public interface OnRelevantClickListener {
        /**
         * position is the 1-based row number computed by getItem. searchId is the value stored by
         * the last successful configRelevantDatas call.
         */
        void onClick(ResultItem item, final String searchId, int position);
    }
}
