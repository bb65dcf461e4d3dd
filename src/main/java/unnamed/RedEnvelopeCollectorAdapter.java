/*
 * Backs a grid of circular contact avatars. setData keeps at most a cap of the given id strings,
 * records the count that getCount reports, and refreshes the grid. newView builds an avatar view
 * whose size depends on mType. bindView fills each cell from the kept list, and swaps the last
 * cell for a fixed "more" image when the list was cut.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.tencent.wework.common.views.PhotoImageView;
import com.zhengwu.wuhan.R;

import java.util.ArrayList;
import java.util.List;

public class RedEnvelopeCollectorAdapter extends BaseListAdapter {

    private List<String> items;
    private int mCount;
    /**
     * A value of 1 selects 40dp avatars and any other value selects 24dp; it is read only in
     * newView, so set it before views are created.
     */
    private int mType = 1;
    /**
     * Per instance, so a setData call changes only the cap that this instance's bindView
     * compares against.
     */
    private int MAX_SIZE = 4;
    private boolean truncated = false;

    public RedEnvelopeCollectorAdapter(Context context) {
        super(context);
    }

    /**
     * Applies the default cap of 4.
     */
    public void updateData(ArrayList<String> data) {
        setData(data, 4);
    }

    public void setData(ArrayList<String> data, int maxSize) {
        MAX_SIZE = maxSize;
        // With 6 ids and a cap of 4, items becomes a subList view over the caller's first 4 ids
        // and truncated is set; with 3 ids, all three are kept and truncated is cleared.
        if (data.size() > MAX_SIZE) {
            items = data.subList(0, MAX_SIZE);
            truncated = true;
        } else {
            items = data;
            truncated = false;
        }
        mCount = items != null ? items.size() : 0;
        notifyDataSetChanged();
    }

    public void setType(int type) {
        mType = type;
    }

    @Override
    public int getCount() {
        return mCount;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    protected View newView(int position, ViewGroup parent, int type) {
        PhotoImageView avatarView = new PhotoImageView(mContext);
        avatarView.setCircularMode(true);
        avatarView.setLayoutParams(new AbsListView.LayoutParams(mType == 1 ? AppUtils.dip2px(40) : AppUtils.dip2px(24),
                mType == 1 ? AppUtils.dip2px(40) : AppUtils.dip2px(24)));
        return avatarView;
    }

    @Override
    protected void bindView(View view, int position, int type) {
        if (view instanceof PhotoImageView) {
            PhotoImageView avatarView = (PhotoImageView) view;
            // the last visible cell of a truncated list shows the "more" avatar
            if (truncated && position == MAX_SIZE - 1) {
                avatarView.setContact(null, R.drawable.red_envelope_more_avatar_msg_list);
            } else {
                // In a truncated list the cell at MAX_SIZE - 1 never reaches here, so with a cap
                // of 4 only items 0 to 2 are shown as contacts.
                avatarView.setContact(items.get(position));
            }
            Logger.d("RedEnvelopeCollectorGridAdapter", "bindView", position);
        }
    }
}
