/*
 * Base adapter for lists of collected entries. It keeps its own copy of the entries and answers
 * count, item and id lookups by position from that copy. It also gives subclasses a helper that
 * turns a conversation id into a display label. Subclasses inflate and fill the row views.
 */
package unnamed;

import android.content.Context;

import com.tencent.wework.msg.model.ConversationItem;
import com.zhengwu.wuhan.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏夹列表适配器
 */
public abstract class CollectionListAdapter extends BaseListAdapter {

    protected List<CollectionEntity> mDataList = new ArrayList<CollectionEntity>(1);

    public CollectionListAdapter(Context context) {
        super(context);
    }

    /**
     * Copies the entries into the adapter's own list, so later changes to the caller's list do not
     * reach the adapter. A null argument just empties it.
     */
    public void setDataList(List<CollectionEntity> collectionEntities) {

        if (mDataList == null) {
            mDataList = new ArrayList<>();
        }

        mDataList.clear();

        if (null != collectionEntities) {
            mDataList.addAll(collectionEntities);
        }

        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public Object getItem(int i) {
        return this.getItemAt(i);
    }

    /**
     * A position past the end gives null instead of throwing.
     */
    public CollectionEntity getItemAt(int position) {
        return mDataList.size() > position ? mDataList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        CollectionEntity item = this.getItemAt(position);
        return null == item ? 0 : item.localId;
    }

    /**
     * Returns null when the id is zero or negative or when no conversation is found. A non-group
     * conversation gives an empty string. A group gives its name, or the shared group-chat label
     * when the name is empty.
     */
    protected String getConversationName(long conversationId) {
        String name = null;
        if (conversationId > 0) {
            ConversationItem item = ConversationEngine.getInstance().findItemById(conversationId);
            if (null != item) {
                StringBuffer sb = new StringBuffer();
                if (item.isGroup()) {
                    if (item.isNameEmpty()) {
                        sb.append(AppUtils.getString(R.string.common_group_chat));
                    } else {
                        sb.append(item.getName());
                    }
                }

                name = sb.toString();
            }
        }

        return name;
    }
}
