/*
 * Renders a collection row for a record of forwarded messages. bindData takes the ForwardMessages
 * extension and serializes it into a synthetic message of content type 4, from which MessageItem2
 * gives the title and description. When the from type is 8 and messages exist, addReferenceViews
 * stacks one nested row per forwarded message under the title, and childViews lets each rebind
 * remove the previous rows. A click opens the chat record detail screen with the re-serialized
 * messages, and addToFavorites builds its entry from the same data.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.protobuf.nano.MessageNano;
import com.tencent.pb.collectionfile.controller.ChatRecordDetailActivity;
import com.tencent.wework.contact.model.UserSceneType;
import com.tencent.wework.foundation.model.pb.WwMessage;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.zhengwu.wuhan.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ForwardItemHolder extends CollectionItemHolder implements View.OnClickListener {
    /**
     * Shared by all instances and counted down as nested rows take ids; addReferenceViews moves it
     * back near Integer.MAX_VALUE once it has dropped more than 1000 below.
     */
    static int id = Integer.MAX_VALUE - 1;
    private WwRichmessage.ForwardMessages forwardMessages;
    private TextView descView;
    private TextView mTitleTextView;
    private RelativeLayout contentContainer;
    private View rootView;
    /**
     * Nested rows this holder added to contentContainer, kept so the next bind can remove exactly
     * those views.
     */
    private List<View> childViews = new ArrayList();
    /**
     * Nesting level; a nested ForwardItemHolder gets its parent's depth plus one.
     */
    int depth = 0;

    public ForwardItemHolder(Context context, int type, RelativeLayout parent) {
        super(context, type, parent);
        this.inflateView(type);
    }

    protected View inflateView(int type) {
        this.rootView = super.inflateView(type);
        if (this.childrenView != null) {
            this.mTitleTextView = (TextView) this.childrenView.findViewById(R.id.message_list_referece_content_title_view);
            this.descView = (TextView) this.childrenView.findViewById(R.id.message_list_referece_content_desc_view);
            // Nested rows are added to the title's parent so their RelativeLayout BELOW rules can
            // refer to the title view.
            this.contentContainer = (RelativeLayout) this.mTitleTextView.getParent();
            this.rootView.setBackgroundResource(R.drawable.s_favorite_list_item_bg_border);
            this.childrenView.setOnClickListener(this);
            this.childrenView.setOnLongClickListener(this);
            this.childrenView.setTag(this);
        }

        return this.rootView;
    }

    public void bindData(Object data) {
        super.bindData(data);
        // Holders are reused, so both texts and the description's visibility are reset before any
        // branch runs.
        this.descView.setText("");
        this.mTitleTextView.setText("");
        this.descView.setVisibility(View.VISIBLE);
        if (!(data instanceof WwRichmessage.ForwardMessage)) {
            LogUtil.warn("CollectionForwardViewHolder", "refreshData data is invalid");
        } else {
            WwRichmessage.ForwardMessage message = (WwRichmessage.ForwardMessage) data;
            WwRichmessage.ForwardMessages extension = message.getExtension(WwRichmessage.fORWARDMESSAGES);
            if (extension == null) {
                LogUtil.warn("CollectionForwardViewHolder", "refreshData extension is null");
                this.forwardMessages = null;
                for (View oldChild : this.childViews) {
                    this.contentContainer.removeView(oldChild);
                }
                this.childViews.clear();
                // With no extension, from type 8 shows a not-supported title and hides the
                // description; other from types leave both texts empty.
                if (this.getFromType() == 8) {
                    this.mTitleTextView.setText(R.string.message_not_support);
                    this.descView.setVisibility(View.GONE);
                }

            } else {
                this.forwardMessages = extension;
                // Wrapping the serialized messages as content type 4 lets MessageItem2 derive the
                // title and description text.
                WwMessage.Message m = new WwMessage.Message();
                m.contentType = 4;
                m.content = MessageNano.toByteArray(this.forwardMessages);
                MessageItem2 itemEntity = MessageItem2.createFromInfo(m);
                this.mTitleTextView.setText(itemEntity.getContentText2());


                Iterator child = this.childViews.iterator();

                while (child.hasNext()) {
                    View child1 = (View) child.next();
                    this.contentContainer.removeView(child1);
                }

                this.childViews.clear();
                // Nested rows are built only for from type 8 with at least one message; otherwise
                // the description carries the summary text.
                if (this.getFromType() == 8 && this.forwardMessages.messages != null && this.forwardMessages.messages.length > 0) {
                    this.descView.setText("");
                    this.addReferenceViews();
                } else {
                    this.descView.setText(itemEntity.getContent());
                    this.childrenView.setOnLongClickListener(this);
                }

            }
        }
    }

    public void onClick(View view) {
        // Fires only for this holder's own content view and after a bind that found the extension.
        if (view == this.childrenView && this.forwardMessages != null) {
            byte[] fwData = MessageNano.toByteArray(this.forwardMessages);
            MessageItem2 dataItem = MessageItem2.fromContent(4, fwData);
            ChatRecordDetailActivity.launch(mContext, dataItem);
        }

    }

    public int getType() {
        return 4;
    }

    private void addReferenceViews() {


        // Example: after 1001 ids are handed out, id is MAX-1002, the gap 1002 exceeds 1000, and
        // it restarts at MAX-1.
        if (Integer.MAX_VALUE - id > 1000) {
            id = Integer.MAX_VALUE - 1;
        }

        int preID = 0;
        WwRichmessage.ForwardMessage[] index = this.forwardMessages.messages;
        int data = index.length;
        int i = 0;
        int j = 0;
        for (; i < data; i++) {
            j++;
            WwRichmessage.ForwardMessage fwdItem = index[i];
            CollectionMultiPhotoItemHolder photoItemHolder = new CollectionMultiPhotoItemHolder(this.mContext);
            int contentType = fwdItem.contenttype;
            // Every row but the last gets a divider: with 3 messages j is 1 and 2 for true, and 3
            // for false; a single message gets none.
            boolean divider = this.forwardMessages.messages.length > 1 && j < this.forwardMessages.messages.length;
            photoItemHolder.setDividerVisible(false, divider);
            photoItemHolder.setEditMode(false);

            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) photoItemHolder.photoView.getLayoutParams();
            // Zero width and no left margins collapse the row's photo area so the sender name
            // starts at the edge.
            params.width = 0;
            params.leftMargin = 0;
            photoItemHolder.photoView.setLayoutParams(params);
            RelativeLayout.LayoutParams nameParams = (RelativeLayout.LayoutParams) photoItemHolder.senderNameView.getLayoutParams();
            nameParams.leftMargin = 0;
            photoItemHolder.senderNameView.setLayoutParams(nameParams);

            WwRichmessage.RichMessage richBody = fwdItem.getExtension(WwRichmessage.rICHMESSAGE);
            WwRichmessage.Message innerItem = null != richBody? richBody.messages[0]: null;
            // The inner holder for this message's content type is created inside the row's own
            // content view.
            CollectionItemHolder holder = FavoriteItemViewHolderFactory.createViewHolder(this.mContext, contentType, photoItemHolder.childrenView,
                    ownerId, sourceType, localMsgId, conversationId);
            // A missing holder or view stops the loop, so this message and any after it get no
            // row.
            if (holder == null || holder.childrenView == null) {
                break;
            }
            holder.setUserSceneType(new UserSceneType(9, 0L));
            holder.setMessageIds(conversationId, ownerId, localMsgId, sourceType, sourceId);

            photoItemHolder.bindData(fwdItem, contentType, holder.getSceneType(), getFromType());

            if (holder instanceof ForwardItemHolder) {
                ((ForwardItemHolder) holder).depth = this.depth + 1;
            }

            RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // The first row sits under the title with a 6dp gap; each later row sits under the row
            // before it.
            if (j == 1) {
                p.addRule(RelativeLayout.BELOW, R.id.message_list_referece_content_title_view);
                p.topMargin = AppUtils.dip2px(6.0f);
            } else {
                p.addRule(RelativeLayout.BELOW, preID);
            }

            // The id is set before the next iteration so that row's BELOW rule can point at this
            // one.
            photoItemHolder.mRootView.setId(id--);
            preID = photoItemHolder.mRootView.getId();

            this.contentContainer.addView(photoItemHolder.mRootView, p);
            this.childViews.add(photoItemHolder.mRootView);
            holder.reset();
            holder.setListener(this.listener);
            holder.setFromType(this.getFromType());
            // Binding last, after listener and from type are copied, means a nested forward holder
            // repeats this whole process one level deeper.
            holder.bindData(fwdItem);
        }
    }

    protected MessageItem2 createDataItem() {
        // The content type comes from the inherited forwardMessage, while the payload is the
        // extension captured in bindData.
        MessageItem2 richItem = MessageItem2.fromForwardMessages(this.forwardMessage.contenttype, this.forwardMessages);
        richItem.setConversationId(this.conversationId);
        richItem.setSenderId(this.getSenderId());

        return richItem;
    }

    protected void addToFavorites() {
        MessageItem2 message = this.createDataItem();
        // Content types 4 and 36 store the conversation id and remote id with the entity; any
        // other type uses the plain constructor with 0.
        CollectionEntity entity = 4 != message.getContentType() && 36 != message.getContentType() ? new CollectionEntity(message, 0) : new CollectionEntity(message, this.conversationId, message.getRemoteId());
        FavoriteManager.getInstance().addFavorite(entity, 0, getActivity());
    }
}
