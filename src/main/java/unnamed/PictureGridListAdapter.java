/*
 * Lays collection entities out as rows of mColumns pictures in a list, with each row being a
 * nested GridView. The outer adapter counts rows. bindView slices each row's entities from
 * mDataList and hands them to the row's own PictureGridItemAdapter, together with the listeners
 * given to the constructor. The inner adapter then binds the single cells.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.zhengwu.wuhan.R;

import java.util.ArrayList;
import java.util.List;

public class PictureGridListAdapter extends BaseListAdapter {

    private int mColumns = 4;

    private View.OnClickListener clickListener = null;

    private View.OnLongClickListener longClickListener = null;

    /**
     * This list is owned by the adapter, and setDataList replaces its contents instead of the
     * reference.
     */
    protected List<CollectionEntity> mDataList = new ArrayList<CollectionEntity>(1);

    public PictureGridListAdapter(Activity context,
                                  View.OnClickListener clickListener, View.OnLongClickListener longClickListener){
        super(context);
        this.clickListener = clickListener;
        this.longClickListener = longClickListener;
    }

    public void setDataList(List<CollectionEntity> collectionEntities) {

        if (mDataList == null) {
            mDataList = new ArrayList<>();
        }

        // Cleared and then refilled, so null input yields an empty grid.
        mDataList.clear();

        if (null != collectionEntities) {
            mDataList.addAll(collectionEntities);
        }

        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // The row count is the entity count divided by mColumns, rounded up: 10 entities give 10 /
        // 4 = 2, plus 1 for the remainder 2, so 3 rows.
        int c =  mDataList.size() / mColumns;
        c += ( (mDataList.size() % mColumns) > 0 ? 1 : 0);

        return c;
    }

    @Override
    public Object getItem(int i) {
        // Returns the row's slice as a list. For row 2 of 10 entities that is positions 8 and 9
        // only, so the last row can hold fewer than mColumns entries.
        List<CollectionEntity> items = new ArrayList<>();
        for (int c = 0; c < mColumns; c++) {
            int p = i * mColumns + c;
            if (p < mDataList.size()) {
                items.add(getItemAt(p));
            }
        }
        return items;
    }

    public CollectionEntity getItemAt(int position) {
        CollectionEntity item = null;
        if(mDataList.size() > position){
            item = mDataList.get(position);
            // Entities without a message come back as null. The row still keeps their slot, and
            // the cell adapter leaves that slot blank.
            if(item.message == null){
                item = null;
            }
        }

        return item;
    }

    @Override
    public long getItemId(int position) {
        // The row index serves as the id.
        return position;
    }

    @Override
    protected View onCreateView(int position, ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.sdk_collection_grid_list_item_layout, null);
        view.setTag(new GridRowHolder(view));
        return view;
    }

    @Override
    protected void bindView(View view, int position, int viewType) {
        if (!(view.getTag() instanceof GridRowHolder)) {
            LogUtil.warn("PictureGridListAdapter", "bindView", "invalid view Tag");

        } else {
            GridRowHolder holder = (GridRowHolder) view.getTag();
            holder.reset();

            // Uses the same slicing as getItem. A fresh list is built on each bind, and the row's
            // adapter keeps it as given.
            List<CollectionEntity> items = new ArrayList<>();
            for (int i=0; i<mColumns; i++){
                int p = position * mColumns + i;
                if(p < mDataList.size()){
                    items.add(getItemAt(p));
                }
            }
            holder.setItems(items);
            // Passed on every bind; the cell adapter applies them only to cells it inflates
            // afterwards.
            holder.setClickListener(clickListener);
            holder.setLongClickListener(longClickListener);
        }
    }

    class GridRowHolder{
        /**
         * Each row owns one cell adapter, created with the row view and reused whenever the row is
         * rebound.
         */
        PictureGridItemAdapter rowAdapter ;
        GridView gridView;
        public GridRowHolder(View view){
            gridView = view.findViewById(R.id.gridview);
            rowAdapter = new PictureGridItemAdapter(mContext);
            gridView.setAdapter(rowAdapter);
            view.setTag(this);
        }

        public void reset(){

        }

        public void setItems(List<CollectionEntity> items){
            if(rowAdapter != null){
                rowAdapter.setDataList(items);
                // setDataList has already notified, so this is a second notification.
                rowAdapter.notifyDataSetChanged();
            }
        }

        public void setClickListener(View.OnClickListener clickListener){
            if(rowAdapter != null){
                rowAdapter.setClickListener(clickListener);
            }
        }

        public void setLongClickListener(View.OnLongClickListener longClickListener){
            if(rowAdapter != null){
               rowAdapter.setLongClickListener(longClickListener);
            }
        }
    }

}
