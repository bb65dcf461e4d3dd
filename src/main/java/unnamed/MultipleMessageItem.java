/*
 * Message entry for a bundle of forwarded messages, stored as a ForwardMessages proto.
 * buildSummary walks the forwarded entries and chooses a proto extension by content type. It wraps
 * each match in a synthetic Message that carries this item's ids, conversation and sender, then
 * turns that into sub-items through buildItems. The summary is built by concatenating each
 * sub-item's content or summary.
 */
package unnamed;

import android.text.SpannableStringBuilder;

import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.common.model.ResourceKey;
import com.tencent.wework.foundation.model.Message;
import com.tencent.wework.foundation.model.pb.WwMessage;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.msg.model.IMessageItemDefine;
import com.zhengwu.wuhan.R;

import java.util.ArrayList;
import java.util.List;

public class MultipleMessageItem extends MessageItem2<WwRichmessage.ForwardMessages> {

    private List<MessageItem2> subItems = new ArrayList<>();

    @Override
    protected int getItemType(boolean full) {
        // 101 when the full layout is requested, 100 otherwise.
        return full ? 101 : 100;
    }

    @Override
    protected MessageNano parseMessage(byte[] content) {
        // A parse failure is logged and returns null instead of throwing.
        WwRichmessage.ForwardMessages nanoMessage = null;
        try {
            nanoMessage = WwRichmessage.ForwardMessages.parseFrom(content);
        } catch (Exception e) {
            LogUtil.warn("MultipleMessageItem", "parseMessage", e);
        }
        return nanoMessage;
    }

    @Override
    protected IMessageItemDefine.SummaryHolder buildSummary() {
        // Cleared first, so rebuilding the summary does not add the same sub-items twice.
        subItems.clear();
        IMessageItemDefine.SummaryHolder holder = new IMessageItemDefine.SummaryHolder();
        //获取title
        String messageTile = StringUtils.bytesToUtf8String(getNanoMessage().messageTitle);

        // This title summary is replaced later by the concatenated sub-item text, which is the
        // value the holder ends with.
        holder.setSummary(messageTile);

        //获取子消息
        WwRichmessage.ForwardMessage[] list = getNanoMessage().messages;
        if (!AppUtils.isEmpty3(list)) {
            for (WwRichmessage.ForwardMessage item : list) {
                if (item != null) {
                    ExtendableMessageNano contentMessage = null;
                    // Voice and file entries both read the file-message extension. Entries
                    // matching none of these types leave contentMessage null and are skipped.
                    if (MessageItem2.isTextType(item.contenttype)) {
                        contentMessage = item.getExtension(WwRichmessage.rICHMESSAGE);
                    } else if (MessageItem2.isVoiceType(item.contenttype)) {
                        contentMessage = item.getExtension(WwRichmessage.fILEMESSAGE);
                    } else if (MessageItem2.isFileType(item.contenttype)) {
                        contentMessage = item.getExtension(WwRichmessage.fILEMESSAGE);
                    } else if (MessageItem2.isForwardType(item.contenttype)) {
                        contentMessage = item.getExtension(WwRichmessage.fORWARDMESSAGES);
                    } else if (MessageItem2.isLinkType(item.contenttype)) {
                        contentMessage = item.getExtension(WwRichmessage.lINKMESSAGE);
                    } else if (MessageItem2.isLocationType(item.contenttype)) {
                        contentMessage = item.getExtension(WwRichmessage.lOCATIONMESSAGE);
                    } else if (MessageItem2.isCardType(item.contenttype)) {
                        contentMessage = item.getExtension(WwRichmessage.eMOTIONMESSAGE);
                    } else if (MessageItem2.isVideoType(item.contenttype)) {
                        contentMessage = item.getExtension(WwRichmessage.vIDEOMESSAGE);
                    }
                    if (contentMessage != null) {
                        Message m = Message.NewMessage();
                        WwMessage.Message mp = new WwMessage.Message();
                        // Every sub-message reuses this bundle's local id, remote id, conversation
                        // and sender, so sub-items cannot be told apart by these ids.
                        mp.id = getLocalId();
                        mp.remoteId = getRemoteId();
                        mp.convType = getConversationType();
                        mp.conversationId = getConversationRemoteId2();
                        mp.contentType = item.contenttype;
                        mp.content = MessageNano.toByteArray(contentMessage);
                        mp.sender = getSenderId();
                        m.setInfo(mp);
                        // Uses getConversation(), so the conversation must have been set before
                        // the summary is built.
                        List<MessageItem2> subItem = buildItems(null, getConversation().id, getConversation().type, m);
                        subItems.addAll(subItem);
                    }
                }
            }
        }


        //group summary
        setContent(AppUtils.getString(R.string.conversation_summary_multiple_message));
        SpannableStringBuilder groupSummary = new SpannableStringBuilder();
        //拼接子消息的summary
        for (MessageItem2 item : subItems) {
            // Rich-text sub-items contribute their content; all others contribute their summary.
            if (item instanceof RichTextMessageItem) {
                groupSummary.append(item.getContent());
            } else {
                groupSummary.append(item.getSummary());
            }
        }
        holder.setSummary(groupSummary);
        return holder;
    }

    @Override
    public ResourceKey getForwardResourceKey() {
        return super.getForwardResourceKey();
    }

    @Override
    public WwRichmessage.ForwardMessages getForwardMessages() {
        return getNanoMessage();
    }

}
