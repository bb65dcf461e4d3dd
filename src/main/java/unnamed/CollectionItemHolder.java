/*
 * Base holder for collection rows that show a forwarded rich message. bindData keeps the message
 * when it is a ForwardMessage. A long click builds a menu from createDataItem, which subclasses
 * supply, and shows it in a list dialog whose choices go to forward, favorite or a subclass
 * primary action. Forwarding stores the data item in the SelectedMessages singleton before it
 * starts the forward picker.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.zhengwu.wuhan.R;

import java.util.ArrayList;
import java.util.List;

public class CollectionItemHolder extends CollectionBaseHolder implements View.OnLongClickListener {

    public long ownerId = 0;
    public int sourceType = 0;
    public long localMsgId = 0;
    public long conversationId = 0;
    public long sourceId = 0;
    WwRichmessage.ForwardMessage forwardMessage = null;

    public CollectionItemHolder() {

        // pass
    }

    public CollectionItemHolder(Context context, int view, RelativeLayout item) {

        this.mContext = context;

        this.childrenView = item;
    }

    /**
     * The failed cast is caught, so this returns null when the context is not an Activity; the
     * dialog, forward picker and favorite call then receive null.
     */
    public Activity getActivity() {
        Activity activity = null;
        try {
            activity = (Activity) mContext;
        } catch (Throwable th) {
            // pass
        }
        return activity;
    }

    protected View inflateView(int view) {
        return LayoutInflater.from(mContext).inflate(view, childrenView);
    }

    @Override
    public void bindData(Object data) {

        // Other data types are ignored, so a message from an earlier bind stays in place and
        // getSenderId keeps reporting its sender.
        if (data instanceof WwRichmessage.ForwardMessage) {
            this.forwardMessage = (WwRichmessage.ForwardMessage) data;
        }
    }

    @Override
    public int getType() {

        return -1;
    }

    public void setMessageIds(long sessionId, long ownerId, long conversationId, int sourceType, long msgId) {
        this.ownerId = ownerId;
        this.conversationId = sessionId;
        this.localMsgId = conversationId;
        this.sourceType = sourceType;
        this.sourceId = msgId;
    }

    @Override
    public boolean onLongClick(View v) {

        List<MenuItem2> menuItems = buildMenuItems();
        // With an empty menu no dialog opens and the long click is left unconsumed.
        if (menuItems.size() > 0) {
            CustomListDialog.ItemSelectionListener selectionListener = new CustomListDialog.ItemSelectionListener() {

                @Override
                public void onItemSelected(MenuItem2 item) {
                    // These ids match the ones set in buildMenuItems. The base menu never adds
                    // 100, so onPrimaryAction is reached only if a subclass adds that item.
                    switch (item.id) {
                        case 100:
                            onPrimaryAction();
                            break;
                        case 101:
                            forwardMessage();
                            break;
                        case 102:
                            addToFavorites();
                            break;
                    }
                }
            };

            DialogUtil.showItemList(getActivity(), null, menuItems, selectionListener);
            return true;
        }

        return false;
    }

    /**
     * Forward (101) and favorite (102) are offered only when createDataItem returns non-null. With
     * the base createDataItem the list stays empty, and onLongClick returns false.
     */
    protected List<MenuItem2> buildMenuItems() {
        List<MenuItem2> menuItems = new ArrayList<MenuItem2>();

        MessageItem2 dataItem = createDataItem();
        if (dataItem != null) {
            MenuItem2 item1 = new MenuItem2(AppUtils.getString(R.string.forward), 101);
            menuItems.add(item1);
            MenuItem2 item2 = new MenuItem2(AppUtils.getString(R.string.make_favorite), 102);
            menuItems.add(item2);
        }

        return menuItems;
    }

    protected void onPrimaryAction() {

        // pass, by sub class
    }

    protected void forwardMessage() {
        final MessageItem2 dataItem = createDataItem();

        CharSequence summary = null;
        // A non-empty forward resource key is used as the summary as is. Otherwise the summary is
        // built from conversationId and the item, which may be null on this path.
        if (dataItem != null && !TextUtils.isEmpty(dataItem.getForwardResourceKey().mValue)) {
            summary = dataItem.getForwardResourceKey().mValue;
        } else {
            summary = MessageItem2.forwardSummary(conversationId, dataItem);
        }

        // The selection has to be set before the picker starts.
        SelectedMessages selectedMessages = SelectedMessages.getInstance();
        selectedMessages.setSelected(dataItem);

        SelectFactory.startMsgForwardSelectWithOp(getActivity(), 261,
                1, 0L, 0L, null, "", summary, null, 0);
    }

    protected void addToFavorites() {
        final MessageItem2 dataItem = createDataItem();
        FavoriteManager.getInstance().addFavorite(dataItem, getActivity());
    }

    /**
     * 0 means no ForwardMessage has been bound.
     */
    protected long getSenderId() {

        return forwardMessage == null ? 0 : forwardMessage.uin;
    }

    /**
     * Returning null leaves the long-click menu empty and passes null to forward and favorite.
     */
    protected MessageItem2 createDataItem() {

        // pass, by sub class

        return null;
    }
}
