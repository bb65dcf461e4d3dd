/*
 * Copies the attachment items given to updateData and shows one cell per item. A recycled view is
 * reused only when it already is a MsgAttachmentItemView. Every cell gets the same click listener,
 * so the listener has to tell the items apart from the clicked view.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.tencent.wework.msg.views.MsgAttachmentItemView;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds the attachment entries to MsgAttachmentItemViews in the panel's grid.
 */
public class AttachmentAdapter extends BaseAdapter {
    private final Context mContext;
    private final List<MsgAttachmentPanel.AttachmentItem> mItems = new ArrayList<>();
    private View.OnClickListener mItemClickListener;

    public AttachmentAdapter(Context context) {
        mContext = context;
    }

    /**
     * The redraw rebinds the visible cells, so they pick up the new listener too.
     */
    public void setItemClickListener(View.OnClickListener listener) {
        mItemClickListener = listener;
        notifyDataSetChanged();
    }

    public void updateData(List<MsgAttachmentPanel.AttachmentItem> items) {
        mItems.clear();
        if (items != null) {
            mItems.addAll(items);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public MsgAttachmentPanel.AttachmentItem getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids are not stable across updateData calls.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Any other kind of convertView, or null, gets a new item view.
        MsgAttachmentItemView itemView = convertView instanceof MsgAttachmentItemView
                ? (MsgAttachmentItemView) convertView : new MsgAttachmentItemView(mContext);
        itemView.setAttachmentType(getItem(position));
        itemView.setItemClickListener(mItemClickListener);
        return itemView;
    }
}
