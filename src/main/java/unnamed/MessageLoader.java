package unnamed;

import com.tencent.wework.foundation.callback.IGetHistoryMessageCallback;
import com.tencent.wework.foundation.model.Message;
import com.tencent.wework.msg.model.ConversationItem;

import java.util.List;

/**
 * Loads the messages of one conversation for a list: those already held, and older pages asked
 * from the conversation service.
 */
public class MessageLoader {
    private static final String TAG = "MessageLoader";

    public interface OnLoadedListener {
        void onLoaded();
    }

    private final long conversationId;
    private boolean hasMore = true;

    public MessageLoader(long conversationId) {
        this.conversationId = conversationId;
    }

    /**
     * The messages held for the conversation, the oldest first.
     */
    public List<MessageItem2> getMessages() {
        return MessageManager.getInstance().getMessageList(conversationId);
    }

    public boolean hasMore() {
        return hasMore;
    }

    /**
     * Asks for a page of messages older than the oldest held, and holds them. An error or an
     * empty page means there are no more; the listener hears of it on the main thread.
     */
    public void loadMore(final OnLoadedListener listener) {
        final ConversationItem item = ConversationEngine.getInstance().findItemById(conversationId);
        if (item == null) {
            hasMore = false;
            ThreadUtil.postToMainThread(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onLoaded();
                    }
                }
            });
            return;
        }
        List<MessageItem2> held = MessageManager.getInstance().getMessageList(conversationId);
        Message oldest = held.isEmpty() ? null : held.get(0).getRawMessage();
        ConversationEngine.getConversationService().GetHistoryMessage(item.getConversation(), oldest, 20, false, new IGetHistoryMessageCallback() {
            @Override
            public void onResult(int errorCode, Message[] messages) {
                hasMore = errorCode == 0 && messages != null && messages.length > 0;
                Logger.d(TAG, "loadMore ", conversationId, " errorCode: ", errorCode, " hasMore: ", hasMore);
                if (hasMore) {
                    MessageManager.getInstance().updateCacheBatch(conversationId, item.getType(), messages);
                }
                ThreadUtil.postToMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onLoaded();
                        }
                    }
                });
            }
        });
    }
}
