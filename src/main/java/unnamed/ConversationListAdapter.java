package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.tencent.wework.msg.model.ConversationItem;
import com.tencent.wework.msg.views.ConversationListItemView;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of the conversation list: the engine's sorted conversations that are shown, each with
 * its photo, name, summary (marked while its last message sends or after it failed), time, unread
 * count and pin. A list opened on a folder shows the
 * conversations of that folder.
 */
public class ConversationListAdapter extends BaseAdapter {
    private static final String TAG = "ConversationListAdapter";

    private final Context context;
    private final ConversationItem.ConversationID folderId;
    private final List<ConversationItem> items = new ArrayList<ConversationItem>();

    public ConversationListAdapter(Context context, ConversationItem.ConversationID folderId) {
        this.context = context;
        this.folderId = folderId;
        refreshData();
    }

    /**
     * Takes the engine's current list again; the list view redraws.
     */
    public void refreshData() {
        items.clear();
        for (ConversationItem item : ConversationEngine.getInstance().getConversationList()) {
            if (item != null && item.isVisible() && isInFolder(item)) {
                items.add(item);
            }
        }
        LogUtil.debug(TAG, "refreshData", folderId, items.size());
        notifyDataSetChanged();
    }

    private boolean isInFolder(ConversationItem item) {
        if (folderId == null) {
            return true;
        }
        // The folder row itself is not listed inside its folder.
        return !item.isFolder() && folderId.equals(item.getFolderId());
    }

    /**
     * The first row at or after from with unread messages; from again when there is none.
     */
    public int getFirstUnreadPosition(int from) {
        for (int i = Math.max(0, from); i < items.size(); i++) {
            if (items.get(i).getUnreadCount() > 0) {
                return i;
            }
        }
        return from;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public ConversationItem getItem(int position) {
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        final ConversationItem item = getItem(position);
        return item == null ? 0 : item.getLocalId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ConversationListItemView view = convertView instanceof ConversationListItemView
                ? (ConversationListItemView) convertView : new ConversationListItemView(context);
        bindItem(view, getItem(position));
        return view;
    }

    private static void bindItem(IConversationListItemView view, ConversationItem item) {
        view.setConversationId(item.getLocalId());
        view.setRemoteId(item.getRemoteId());
        view.setConversationType(item.getConversationType());
        view.setPhotoImage(item.getPhotoUrls(), item.getDefaultAvatarRes());
        view.setMainText(item.getName(), 0, item.getCorpSuffix(false), 0);
        view.setSubText(item.getSummary());
        view.setLastMessageState(item.getLastMessageState());
        view.setInfoText(item.getSendTimeText());
        view.setUnreadNumber(item.getUnreadCount());
        view.setStickied(item.isSticky());
    }
}
