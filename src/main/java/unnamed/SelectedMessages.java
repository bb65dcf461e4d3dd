/*
 * Process-wide holder of the selected message items, created once through a nested holder class,
 * plus the step that turns them into per-conversation forward work. Setters replace the whole
 * selection, and readers return copies or the raw Messages. loadForwardTargets maps each chosen
 * conversation, and one temporary conversation when users are given, to its own list of the
 * selected raw messages, then passes that map to MessageManager.checkConversationsBeforeForward.
 * The loading flag is set there and cleared when the main-thread handler gets message 100.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.Message;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwConversation;
import com.tencent.wework.msg.model.ConversationItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 缓存选中的消息
 */
public class SelectedMessages implements Handler.Callback {
    private List<MessageItem2> selectedList = new ArrayList<>();
    private Handler mHandler;
    private boolean loading;


    /**
     * Holder idiom: the instance is built when getInstance first touches this class.
     */
    static class SelectedMessagesHolder {
        private static SelectedMessages instance = new SelectedMessages();
    }

    private SelectedMessages() {
        mHandler = new Handler(Looper.getMainLooper(), this);
    }

    public static SelectedMessages getInstance() {
        return SelectedMessagesHolder.instance;
    }

    public void setSelected(MessageItem2 item) {
        // A null item is ignored and leaves the previous selection unchanged.
        if (item != null) {
            selectedList.clear();
            selectedList.add(item);
        }
    }

    /** Replaces any selection with these items, in their order. */
    public void setSelected(List<MessageItem2> items) {
        // items must be non-null, and null elements are kept; getSelectedMessages skips them
        // later.
        selectedList.clear();
        selectedList.addAll(items);
    }

    public List<MessageItem2> getSelectedList() {
        // A copy, so callers cannot change the selection through it.
        return new ArrayList<>(selectedList);
    }

    public MessageItem2 getFirstSelected() {
        // An empty selection yields a new blank MessageItem2, never null.
        return selectedList.size() > 0 ? selectedList.get(0) : new MessageItem2<>();
    }

    /**
     * 选中消息
     *
     * @return Message list
     */
    public List<Message> getSelectedMessages() {
        List<Message> list = new ArrayList<>();
        for (MessageItem2 item : selectedList) {
            if (item != null) {
                list.add(item.getRawMessage());
            }
        }
        return list;
    }

    /**
     * 发送消息
     *
     * @param context        context
     * @param users          联系人
     * @param conversations  群聊
     * @param callback       callback
     */
    public void loadForwardTargets(Context context,
                          Collection<User> users,
                          Collection<Conversation> conversations,
                          boolean includeCurrent,
                          ForwardLoader.LoadCallback callback) {
        // The early exit needs both a null conversation collection and no users; an empty but
        // non-null conversation collection with no users still reaches the forward check.
        if (conversations == null && AppUtils.isEmpty(users)) {
            if (callback != null) {
                callback.onLoaded(0, new ForwardLoader.LoadResult());
            }
            return;
        }
        Map<ConversationItem.ConversationID, MutablePair<Conversation, Collection<Message>>> conv = new HashMap<>();
        if (conversations != null) {
            for (Conversation c : conversations) {
                // Every conversation gets its own fresh message list; conversations with equal
                // ConversationIDs collapse into one entry, and the last one wins.
                conv.put(new ConversationItem.ConversationID(c), new MutablePair<>(c, getSelectedMessages()));
            }
        }
        //选择的联系人
        if (!AppUtils.isEmpty(users)) {
            // All selected users share this one temporary conversation, whose info carries only a
            // creation time in seconds.
            Conversation c = Conversation.getTemp();
            WwConversation.Conversation con = new WwConversation.Conversation();
            con.createTime = System.currentTimeMillis() / 1000;
            c.setInfo(con);
            if (c.getInfo() != null) {
                conv.put(new ConversationItem.ConversationID(c), new MutablePair<Conversation, Collection<Message>>(c, getSelectedMessages()));
            }
        }

        //发送
        loading = true;
        MessageManager.checkConversationsBeforeForward(context, users, conv, new MessageManager.SendOptions(), callback);
    }


    /** The same load under the name the select screen also calls it by. */
    public void startLoad(Context context, Collection<User> users, Collection<Conversation> conversations,
                          boolean includeCurrent, ForwardLoader.LoadCallback callback) {
        loadForwardTargets(context, users, conversations, includeCurrent, callback);
    }


    @Override
    public boolean handleMessage(android.os.Message message) {
        switch (message.what) {
            case 100:
                loading = false;
                return true;
        }
        return false;
    }
}
