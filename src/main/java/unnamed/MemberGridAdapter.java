/*
 * Feeds a grid of member cells followed by an add cell and, when members exist, a delete cell.
 * updateData rebuilds the backing list and its cached count together. getView creates a fresh cell
 * and attaches listeners by item type, and bindItemView fills in the name, avatar, id and type.
 * Cell clicks read the type back from the cell view and dispatch to the matching listener method,
 * so the listener sees the type bindItemView stored on the cell.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.tencent.wework.msg.views.CommonMemberGridItemView;

import java.util.ArrayList;
import java.util.List;

public class MemberGridAdapter extends BaseListAdapter {

    private OnMemberClickListener listener = null;
    /**
     * Cached size of items, refreshed only in updateData; getCount returns it, so it must always
     * change together with items.
     */
    private int mCount = 0;
    private boolean isDirty = false;
    private List<MemberItem> items = new ArrayList<MemberItem>(4);

    public static interface OnMemberClickListener {
        void onItemClick(View view, int type, long memberId);

        void onAddClick(View view, int type, long memberId);

        void onDelClick(View view, int type, long memberId);

        void onDeleteClick(View view, long memberId);
    }

    public static class MemberItem {
        public Long memberId = null;
        public String avatarUrl = null;
        public String memberName = null;
        /**
         * Shared by all items and reported by getViewTypeCount, so every view type the grid uses
         * must be below it.
         */
        public static int VIEW_TYPE_COUNT = 3;
        public int mType = 0;

        public MemberItem(Long id, String url, String name) {
            this.memberId = id;
            this.avatarUrl = url;
            this.memberName = name;
            this.mType = 0;
        }

        public MemberItem(int type) {
            this.mType = type;
        }
    }

    public MemberGridAdapter(Context c) {
        super(c);
    }
    
    public void setItemClickListener(OnMemberClickListener listener) {
        this.listener = listener;
    }

    public void updateData(List<MemberItem> data) {
        // Copies into a new list, so later changes to the caller's list do not affect the grid.
        List<MemberItem> lte = new ArrayList<MemberItem>();
        if (data != null) {
            for (MemberItem ite : data) {
                lte.add(ite);
            }
        }
        // Add button always; delete button only when there are members
        lte.add(new MemberItem(1));
        // After the add cell, a size of 1 means no members were given, so the delete cell is
        // skipped. Example: two members give four cells, and zero members give one.
        if (lte.size() != 1) {
            lte.add(new MemberItem(2));
        }
        this.items.clear();
        this.items = lte;
        this.mCount = lte.size();
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.mCount;
    }

    @Override
    public Object getItem(int pos) {
        return this.items.get(pos);
    }

    @Override
    public long getItemId(int position) {
        // Every position reports id 0.
        return 0L;
    }

    @Override
    public int getItemViewType(int position) {
        MemberItem data = this.items.get(position);
        // Types at or above VIEW_TYPE_COUNT are reported as 0, so the framework only ever sees
        // types 0, 1 and 2.
        return data.mType >= MemberItem.VIEW_TYPE_COUNT ? 0 : data.mType;
    }

    @Override
    public int getViewTypeCount() {
        return MemberItem.VIEW_TYPE_COUNT;
    }

    @Override
    protected View getView(int position, ViewGroup parent, int columnIndex) {
        MemberItem data = this.items.get(position);
        // A new cell is built on every call, so type-specific listeners and add/delete styling are
        // attached here, while the cell's content is set in bindItemView.
        CommonMemberGridItemView itemView = new CommonMemberGridItemView(this.mContext);
        switch (data.mType) {
            case 0:
                itemView.setDeleteButtonListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (MemberGridAdapter.this.listener == null) return;
                        if (v instanceof ImageView) {
                            // Reads the member id from the clicked ImageView's tag, which must
                            // hold a Long.
                            long uin = ((Long) ((ImageView) v).getTag()).longValue();
                            MemberGridAdapter.this.listener.onDeleteClick(v, uin);
                        }
                    }
                });
                break;
            case 1:
                itemView.setAddMemberItem();
                break;
            case 2:
                itemView.setDelMemberItem();
        }
        itemView.setItemViewListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (v instanceof CommonMemberGridItemView) {
                    CommonMemberGridItemView itemView = (CommonMemberGridItemView) v;
                    // Dispatch uses the type stored on the cell by bindItemView, not the list
                    // entry.
                    int type = itemView.getType();
                    switch (type) {
                        case 0:
                            ToastUtil.show("member" + itemView.getMemberID(), 1);
                            if (MemberGridAdapter.this.listener != null) {
                                MemberGridAdapter.this.listener.onItemClick(v, type, itemView.getMemberID());
                            }
                            break;
                        case 1:
                            ToastUtil.show("ADD", 1);
                            if (MemberGridAdapter.this.listener != null)
                                MemberGridAdapter.this.listener.onAddClick(v, type, itemView.getMemberID());
                            break;
                        case 2:
                            ToastUtil.show("DEL", 1);
                            if (MemberGridAdapter.this.listener != null)
                                MemberGridAdapter.this.listener.onDelClick(v, type, itemView.getMemberID());
                    }
                }
            }
        });
        return itemView;
    }

    @Override
    protected void bindItemView(View view, int position, int columnIndex) {
        if (view instanceof CommonMemberGridItemView) {
            MemberItem data = this.items.get(position);
            CommonMemberGridItemView itemView = (CommonMemberGridItemView) view;
            switch (data.mType) {
                case 0:
                    itemView.setMemberName(data.memberName);
                    itemView.setMemberAvatar(data.avatarUrl);
                    // Unboxes memberId, so every member item (type 0) must carry a non-null id.
                    itemView.setMemberID(Long.valueOf(data.memberId.longValue()));
                    itemView.setTag(data.memberId);
                    itemView.setType(0);
                    break;
                case 1:
                    itemView.setType(1);
                    break;
                case 2:
                    itemView.setType(2);
            }
        }
    }
}
