/*
 * Builds the header row of a collected message, with sender name, conversation name, a gap view
 * and send time. bindData decides which names to show from a CollectionEntity and its message.
 * Names come from ConversationEngine, looking the conversation up first by local id and then by
 * remote id. They fall back to the entity's stored search data and to string resources. Content
 * type 6 puts one label in the conversation-name view and blanks the sender; other types show the
 * sender and, when one is found, a conversation name with its gap.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.wework.contact.model.UserSceneType;
import com.tencent.wework.msg.model.ConversationItem;
import com.zhengwu.wuhan.R;

public class CollectionConversationItemHolder extends CollectionViewHolderBase {

    public TextView senderNameView = null;
    public TextView conversationNameView = null;
    public View conversationNameGap = null;
    public TextView sendTimeView = null;

    public CollectionConversationItemHolder(Context context) {
        super(context);
        // initViews runs inside the constructor because bindData uses the views it finds without
        // checking them for null.
        initViews();
    }

    @Override
    public void initViews() {
        LayoutInflater lif = LayoutInflater.from(mContext);

        // The layout is inflated with no parent, so the attach flag has no effect and mRootView is
        // the bare layout root, which the caller must place itself.
        mRootView = lif.inflate(R.layout.sdk_collection_favorite_list_item_base_layout, null, true);
        senderNameView = (TextView) mRootView.findViewById(R.id.sender_name);
        conversationNameView = (TextView) mRootView.findViewById(R.id.conversation_name);
        conversationNameGap = mRootView.findViewById(R.id.conversation_name_gap);
        sendTimeView = (TextView) mRootView.findViewById(R.id.send_time);
        childrenView = (RelativeLayout) mRootView.findViewById(R.id.children_view);
    }

    @Override
    public void bindData(Object extra, int index, UserSceneType scenType, int from) {
        // An extra that is not a CollectionEntity throws ClassCastException. A null entity or a
        // null message leaves every view as it was.
        CollectionEntity entity = (CollectionEntity) extra;

        if (entity != null) {

            // The child area is made unclickable, disabled and unfocusable, so it takes no taps or
            // focus of its own.
            childrenView.setClickable(false);
            childrenView.setEnabled(false);

            childrenView.setFocusable(false);
            childrenView.setFocusableInTouchMode(false);

            MessageItem2 message = entity.message;
            if (message != null) {

                // mTime is in seconds; multiplying by 1000L in long arithmetic gives milliseconds,
                // e.g. 1700000000 becomes 1700000000000.
                String sendTime = TimeFormatUtil.formatTimeDefault(entity.mTime * 1000L);
                // The sender name is resolved with the fixed scene 9 and id 0, not with the
                // holder's scene type. An encrypted message replaces it with its title.
                CharSequence sender = ConversationEngine.getInstance().getDisplayNameByScene(message.getSenderId(), 9, 0L, true);
                if (message.isEncryptedState()) {
                    sender = message.getTitle();
                }

                // The conversation id is tried as a local id and then as a remote id. conversation
                // may still be null, and each later use checks for that.
                ConversationItem conversation = ConversationEngine.getInstance().findItemById(message.getConversationLocalId2());
                if (conversation == null) {
                    conversation = ConversationEngine.getInstance().findItemByRemoteId(message.getConversationLocalId2());
                }

                // Both optional views are hidden at the start of every bind, so a reused holder
                // does not keep them from an earlier item.
                conversationNameView.setVisibility(View.GONE);
                conversationNameGap.setVisibility(View.GONE);

                String conversationName = "";

                // Content type 6 shows one merged label. For message type 1, or a conversation of
                // type 1 or 6, the label is a conversation name; otherwise it is derived from the
                // peer and sender.
                if (entity.contentType == 6) {

                    CharSequence spanConversationName = null;

                    //如果是span消息类型
                    if (message.getMessageType() == 1 || (conversation != null && (1 == conversation.getConversationType() || 6 == conversation.getConversationType()))) {

                        if (conversation != null) {

                            String convName = "";
                            // Name chain: a blank info name uses the title stored on the entity
                            // for that conversation id. Otherwise the info name is used, then the
                            // item's name, then the empty-conversation string.
                            if (StringUtils2.isBlankOrNull(conversation.getConversation().getInfo().name)) {
                                convName = CollectionEntity.getConvTitle(entity.conversationId);
                            } else {
                                //群名称
                                convName = conversation.getConversation().getInfo().name;
                                if (TextUtils.isEmpty(convName)) {
                                    convName = conversation.getName();
                                    if (TextUtils.isEmpty(convName)) {
                                        convName = mContext.getString(R.string.favorite_empty_conv);
                                    }
                                }
                            }
                            spanConversationName = convName;
                        } else {
                            // With no conversation found, the name is read from the entity's extra
                            // search data. An empty result falls back to the empty-conversation
                            // string.
                            spanConversationName = CollectionEntity.getConvName(entity.extraSearchData);
                            if (TextUtils.isEmpty(spanConversationName)) {
                                spanConversationName = mContext.getString(R.string.favorite_empty_conv);
                            }
                        }
                    } else {

                        // The conversation's name is used only when it differs from the sender's
                        // name. Failing that, the at-style sender text fills in when the sender is
                        // not the current user, and then the sender name itself.
                        if (conversation != null && !TextUtils.equals(conversation.getName(), sender)) {
                            spanConversationName = conversation.getName();
                        }

                        if (TextUtils.isEmpty(spanConversationName)) {
                            if (!ContactModels.ContactItem2.isSelfUser(message.getUser())) {
                                CharSequence at = message.appendSenderAt("", -1, -1);
                                if (at != null && at.length() > 0) {
                                    spanConversationName = at;
                                }
                            }
                        }

                        if (TextUtils.isEmpty(spanConversationName)) {
                            spanConversationName = StringUtils2.toStringSafe(sender);
                        }

                    }

                    // This last fallback, the message's own sender name, covers both branches
                    // above.
                    if (TextUtils.isEmpty(spanConversationName)) {
                        spanConversationName = message.getSenderName();
                    }

                    // The sender text is cleared and the gap stays hidden, because in this case
                    // the conversation-name view carries the whole label.
                    senderNameView.setText("");
                    conversationNameView.setVisibility(View.VISIBLE);
                    conversationNameView.setText(spanConversationName);
                    conversationNameGap.setVisibility(View.GONE);

                } else {

                    // For other content types, a conversation of type 1 supplies its info name,
                    // and a blank name becomes empty. Message type 1 reads the name from search
                    // data. A conversation whose remote id equals the sender id supplies its name
                    // only as a sender fallback and leaves the conversation name empty.
                    if (conversation != null && 1 == conversation.getConversationType()) {
                        conversationName = conversation.getConversation().getInfo().name;
                        if (StringUtils2.isBlankOrNull(conversationName)) {
                            conversationName = "";
                        }
                    } else if (entity.message.getMessageType() == 1) {
                        conversationName = CollectionEntity.getConvName(entity.extraSearchData);
                    } else {
                        if (conversation != null && conversation.getRemoteId() == message.getSenderId()) {

                            CharSequence spanConversationName = conversation.getName();
                            if (TextUtils.isEmpty(sender)) {
                                sender = spanConversationName;
                            }
                            conversationName = "";
                        }
                    }

                    // An empty sender falls back to the message's sender name. A non-empty
                    // at-style text for anyone but the current user then overrides it, even when a
                    // name was already found.
                    if (TextUtils.isEmpty(sender)) {
                        sender = message.getSenderName();
                    }

                    if (!ContactModels.ContactItem2.isSelfUser(message.getUser())) {
                        CharSequence at = message.appendSenderAt("", -1, -1);
                        if (at != null && at.length() > 0) {
                            sender = at;
                        }
                    }

                    senderNameView.setText(sender);

                    // The name and its gap are shown or hidden together, so the gap appears only
                    // beside a visible conversation name.
                    if (!TextUtils.isEmpty(conversationName)) {
                        conversationNameView.setText(conversationName);
                        conversationNameView.setVisibility(View.VISIBLE);
                        conversationNameGap.setVisibility(View.VISIBLE);
                    } else {
                        conversationNameView.setVisibility(View.GONE);
                        conversationNameGap.setVisibility(View.GONE);
                    }

                }

                if (sendTimeView != null) {
                    sendTimeView.setText(sendTime);
                }

                // Logs the final text read back from both views after every branch has set them.
                Logger.u("kross", "collection entity: convName: " + conversationNameView.getText());
                Logger.u("kross", "collection entity: sender: " + senderNameView.getText());
            }

        }
    }
}
