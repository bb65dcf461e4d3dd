/*
 * Detail list adapter that shows the messages of a forwarded bundle. setForwardMessages wraps each
 * message in a ForwardItem and sets its divider and share flags. setSceneInfo stores the chat and
 * session ids that createViewHolder passes to every new content holder. Each row is a multi-photo
 * holder whose content holder comes from FavoriteItemViewHolderFactory.createViewHolder, keyed by
 * the message's content type.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.tencent.wework.contact.model.UserSceneType;
import com.tencent.wework.foundation.model.pb.WwRichmessage;

import java.util.ArrayList;
import java.util.List;

public class FavoriteDetailAdapter extends FavoriteBaseAdapter {
    private String TAG = "FavoriteDetailListAdapter";
    protected List<ForwardItem> mDataList = new ArrayList<>();
    /**
     * These five ids start at zero and are filled by setSceneInfo.
     */
    private long chatId = 0L;
    private int sceneType = 0;
    private long sessionId = 0L;
    private long userSceneValue = 0L;
    private long extraId =0L;
    /** Set while the list is drawn into a shared image. */
    private ShareHelper shareHelper = null;

    public FavoriteDetailAdapter(Context context){ super(context); }

    public void setShareHelper(ShareHelper shareHelper) {
        this.shareHelper = shareHelper;
    }

    @Override
    public CollectionBaseHolder createViewHolder(Context context, int type, RelativeLayout layout, boolean encrypted)
    {
        CollectionItemHolder holder;
        // A content holder is kept as the layout's tag. If its type matches, it is reused as is,
        // without setting its ids or scene type again.
        if ((layout != null) && (layout.getTag() != null)) {
            holder = (CollectionItemHolder) layout.getTag();
            if (holder.getType() == type) {
                LogUtil.d(TAG, "getViewHolder use old");
                return holder;
            }
            // The old holder's views are dropped so the new holder's views are not stacked on top
            // of them.
            layout.removeAllViews();
        }
        LogUtil.d(TAG, "getViewHolder use new");
        holder = FavoriteItemViewHolderFactory.createViewHolder(context, type, layout, this.chatId, this.sceneType, this.sessionId, this.userSceneValue);
        holder.setFromType(getFromType());
        int ft = getFromType();
        // From-type 7 builds the scene type from the stored userSceneValue; every other from-type
        // uses a fixed scene type of 9 with value 0.
        switch (ft) {
            case 7:
                holder.setUserSceneType(new UserSceneType(this.userSceneValue));
                break;
            default:
                holder.setUserSceneType(new UserSceneType(9, 0L));
        }

        holder.setMessageIds(this.userSceneValue, this.chatId, this.sessionId, this.sceneType, this.extraId);
        return holder;
    }

    @Override
    protected int getItemType(int position)
    {
        // The forward message's content type is the key that createViewHolder hands to the
        // factory.
        return ((ForwardItem)getItem(position)).getForwardMessage().contenttype;
    }

    /**
     * A null or empty list returns early, so the old rows stay and no refresh is sent; the
     * from-type is still updated.
     */
    public void setForwardMessages(List<WwRichmessage.ForwardMessage> messages, int fromType)  {
        setFromType(fromType);
        ForwardItem forwardItem=null;
        if (!AppUtils.isEmpty(messages)) {
            mDataList.clear();
            for (WwRichmessage.ForwardMessage message : messages) {
                ForwardItem current = new ForwardItem();
                current.setUserId(message.uin);
                current.setForwardMessage(message);
                // consecutive equal items are joined: only the last one keeps its divider
                if (current.equals(forwardItem)) {
                    // For messages A, A', B where A' equals A: A gets canForward=false and
                    // canSave=true, A' gets canShare=false, and B is then handled as the last item
                    // below.
                    forwardItem.setCanForward(false);
                    forwardItem.setCanSave(true);
                    current.setCanShare(false);
                }
                mDataList.add(current);
                forwardItem = current;
            }
            if (forwardItem!= null)
            {
                // The last item always ends with both flags false, overriding any values set
                // inside the loop.
                forwardItem.setCanForward(false);
                forwardItem.setCanSave(false);
            }
            notifyDataSetChanged();
        }
    }

    @Override
    protected View newView(int position, ViewGroup parent, int viewType)
    {
        // Each row gets a new multi-photo holder tagged on its root, which is the tag bindView
        // reads back.
        CollectionMultiPhotoItemHolder multiPhotoItemHolder = new CollectionMultiPhotoItemHolder(mContext);
        multiPhotoItemHolder.mRootView.setTag(multiPhotoItemHolder);
        return multiPhotoItemHolder.mRootView ;
    }

    @Override
    public long getItemId(int position) {
        return 0L;
    }

    @Override
    public int getCount()
    {
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    public Object getItem(int position)
    {
        Object item = null;
        // A position at or past the end yields null instead of throwing.
        if (mDataList.size() > position)
            item = mDataList.get(position);
        return item;
    }

    /**
     * Call this before rows are bound. Only newly created content holders read these ids; reused
     * ones keep the ids they were built with.
     */
    public void setSceneInfo(long userSceneValue, long chatId, long sessionId, int sceneType, long extraId){
        this.chatId = chatId;
        this.sceneType = sceneType;
        this.sessionId = sessionId;
        this.userSceneValue=userSceneValue;
        this.extraId = extraId;
    }
}
