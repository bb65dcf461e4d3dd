/*
 * Wraps a record of forwarded chat messages. buildSummary reads the parsed ForwardMessages,
 * derives the card subject and read flag from its title and history flag, and fills both the
 * joined content text and the per-message list served by getSplitParts. It also records a
 * conversation type that getForwardResourceKey later consults, so that key depends on buildSummary
 * having run first.
 */
package unnamed;

import android.text.TextUtils;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.common.model.ResourceKey;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.msg.model.ConversationItem;
import com.tencent.wework.msg.model.IMessageItemDefine;
import com.zhengwu.wuhan.R;

import java.util.ArrayList;
import java.util.List;

public class ForwardMessageItem extends MessageItem2<WwRichmessage.ForwardMessages>
{
    /**
     * This stays null until buildSummary has processed at least one forwarded message.
     * getForwardResourceKey treats null as a non-group conversation.
     */
    private Integer convType;

    /**
     * Rebuilt by buildSummary and handed out as the same list object by getSplitParts, so callers
     * holding it see later rebuilds.
     */
    private List<CharSequence> forwardTexts = new ArrayList<CharSequence>();

    @Override
    protected MessageNano parseMessage(byte[] bytes) {
        WwRichmessage.ForwardMessages foward = null;
        try {
            foward = WwRichmessage.ForwardMessages.parseFrom(bytes);
        } catch (Exception e) {
            LogUtil.warn("ForwardMessageItem", "parseMessage", e);
        }

        return foward;
    }

    @Override
    protected int getItemType(boolean isSent) {
        return  isSent ? 12 : 13 ;
    }

    @Override
    protected IMessageItemDefine.SummaryHolder buildSummary()
    {

      IMessageItemDefine.SummaryHolder summaryHolder = new IMessageItemDefine.SummaryHolder();
        WwRichmessage.ForwardMessages message = getNanoMessage();
        if (message == null) {
            LogUtil.warn("ForwardMessageItem", "message is null");
        } else {
            // Clearing first keeps repeated summary builds from appending duplicate entries.
            this.forwardTexts.clear();
           String title = StringUtils.toDisplayText(StringUtils.bytesToUtf8String(message.messageTitle)).toString();

            setReadFlag(message.isHistoryForward);

           cardSubject = buildHistoryTitle(title,message.isHistoryForward);

            WwRichmessage.ForwardMessage[] infos =message.messages;
            StringBuilder sb = new StringBuilder();
            try {
                // only the first four forwarded messages are shown
                int count = Math.min(infos.length, 4);
                // With six forwarded messages count is 4, so entries 0 to 3 are summarised; with
                // none the loop is skipped and content becomes an empty builder.
                for (int i = 0; i < count; ++i )
                {
                    // The separator goes only between entries, never before the first.
                    if (sb.length() > 0) {
                        sb.append(StringUtils.lineSeparator());
                    }
                    WwRichmessage.ForwardMessage forwardMessage = infos[i];
                    // Overwritten on every pass, so it ends up holding the type of the last
                    // summarised message.
                    convType = forwardMessage.convType;
                    CharSequence summary = getForwardSummary(getConversationLocalId2(), forwardMessage, false);
                    forwardTexts.add(summary);
                   sb.append(summary);
                }
            } catch (Exception e) {
                // On failure the summaries already appended are kept, and content below still
                // receives the partial text.
                LogUtil.warn("ForwardMessageItem", "generateForwardContent", e);
            }
            content=sb;

          // The history flag selects which of the two reference summary strings is used.
          if(isHistoryForward(getNanoMessage())){ summaryHolder.setSummary(AppUtils.getString(R.string.conversation_summary_reference_history)); }
          else  summaryHolder.setSummary(AppUtils.getString(R.string.conversation_summary_reference));
      }

        return  summaryHolder;
    }

    @Override
    public String getHint() {
        // Without a parsed message there is no title to offer, so the hint is null.
        return getNanoMessage() == null ? null : StringUtils.bytesToUtf8String(getNanoMessage().messageTitle);
    }

    @Override
    public WwRichmessage.ForwardMessages getForwardMessages() {
        return getNanoMessage();
    }

    @Override
    public List<CharSequence> getSplitParts() {
        return this.forwardTexts;
    }

    @Override
    public ResourceKey getForwardResourceKey()
    {
      CharSequence historyTitle = getContentText2();

        // When the last summarised message came from a group conversation, the shown title is
        // replaced by a history title built from the group chat label.
        if ((this.convType != null) && (ConversationItem.isGroupType(this.convType.intValue())) && (getNanoMessage() != null)) {
            historyTitle = MessageItem2.buildHistoryTitle(AppUtils.getString(R.string.common_group_chat), getNanoMessage().isHistoryForward);
       }
        return new ResourceKey(getContentType(), TextUtils.concat(new CharSequence[] { AppUtils.getString(R.string.conversation_summary_reference), historyTitle}));
    }

    @Override
    public CharSequence getSummaryText()
    {
        return TextUtils.concat(new CharSequence[]{AppUtils.getString(com.tencent.R.string.app_record), StringUtils.toStringSafe(cardSubject)});
    }

}
