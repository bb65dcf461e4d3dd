/*
 * Declares every call a message row must accept, with no defaults, so each implementation supplies
 * them all. Two overloads each of setTitle and setTime let a caller pass ready text or the parts,
 * either a title with a right-side title or the raw send and receive times.
 */
package unnamed;

import com.tencent.wework.foundation.model.Message;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwMessage;
import com.tencent.wework.msg.model.ConversationItem;

import java.util.Collection;

/**
 * A row of the message list: the list hands it the message's ids, sender, time, state and
 * content through these setters, then binds the message itself.
 */
public interface MessageItemView {

    void setItemSelected(boolean selected);

    void setSenderId(long senderId);

    void setPhotoImage(String url, int defaultImageId);

    void setTitle(CharSequence title);

    void setTitle(CharSequence title, CharSequence rightTitle);

    void setTitleSuffixIcon(int drawableResId);

    void setStatus(int status);

    /**
     * Takes six ids by position. Swapping two ids of the same type still compiles, so the order
     * must match in callers and implementations.
     */
    void setIds(long conversationLocalId, long conversationRemoteId, long localId, int subId, long remoteId, long extraRemoteId);

    void setTime(String time);

    void setTime(long sendTime, long receiveTime);

    void setUser(User user);

    void setNewMessagePivot(boolean isPivot);

    void setContentType(int contentType);

    void setMessagetType(int type);

    /**
     * Seventeen positional arguments with many booleans side by side. A caller must keep this
     * order, since swapped flags still compile.
     */
    void setExtraState(int extraContentType, CharSequence extraAbstract, boolean mute,
                       boolean centerContent, CharSequence desc, int favoriteId, Message msg, boolean top, boolean task,
                       int conversationType, long learnId, boolean at, int questionCount, boolean hasUnreadAnswer, int messageFlags, boolean releaseContent, boolean releaseAbstract);

    void setEnableLongClick(boolean enable);

    void setEditMode(boolean editMode);

    void setConvType(int convType);

    void setExtraContentType(int extraContentType);

    /**
     * Takes a collection of long ids and no single message.
     */
    void setDisplayedMessage(Collection<Long> ids);

    void setSourceApp(WwMessage.ExtraSourceApp sourceApp, long extraMsgType);

    /**
     * Receives the conversation and the row's MessageItem2 together.
     */
    void onBindItem(ConversationItem c, MessageItem2 item);

    /**
     * Three flags that the list passes together for each row.
     */
    void setLocationState(boolean isLast, boolean isFirst, boolean isOnly);
}
