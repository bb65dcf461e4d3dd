/*
 * Represents a shared link in a chat and decides how it is shown. The raw bytes are decoded to a
 * link message, and onMessageSet picks the view type from what the link carries: a card, check-in
 * share, journal share, mini-program link or plain link. buildSummary then chooses the title and
 * summary text through a similar chain of checks. Each chain tests the link in a fixed priority
 * order, so a message matching several kinds takes the first match.
 */
package unnamed;

import android.text.TextUtils;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.msg.model.IMessageItemDefine;
import com.zhengwu.wuhan.R;

public class LinkMessageItem extends MessageItem2<WwRichmessage.LinkMessage> {
    @Override
    protected MessageNano parseMessage(byte[] pbContent)
            throws InvalidProtocolBufferNanoException {
        return parseLinkMessage(pbContent);
    }

    /**
     * Only a non-null message updates the title and description; otherwise both keep whatever they
     * held.
     */
    private void applyLinkMessage(WwRichmessage.LinkMessage message) {
        if (message != null) {
            setTitle(StringUtils2.bytesToStringSafe(message.title));
            description = StringUtils2.bytesToStringSafe(message.description);
        }
    }

    public LinkMessageItem() {
        super();
        // Content type 13 marks the item as a link for the base class.
        setContentType(13);
    }

    /**
     * Parse errors are logged and swallowed, so callers get null instead of an exception.
     */
    protected WwRichmessage.LinkMessage parseLinkMessage(byte[] pb_content) {
        try {
            return WwRichmessage.LinkMessage.parseFrom(pb_content);
        } catch (Exception e) {
            DebugLog.logError("LinkMessageItem", "parseMessage", e);
        }
        return null;
    }

    @Override
    protected int getItemType(boolean isMine) {
        // Each branch picks one type for sent and one for received messages; the direction comes
        // from isSentBySelf() rather than the isMine argument.
        int type = isSentBySelf() ? 17 : 18;

        if (isLinkValid(getLinkMessage())) {
            type = isSentBySelf() ? 55 : 54;
        } else if (CardUtils.hasCardExtension(getLinkMessage())
                || CardUtils.isCardShareV2(getLinkMessage())) {
            type = isSentBySelf() ? 57 : 56;
        } else if (CheckinUtils.hasShareExtension(getLinkMessage())) {
            type = isSentBySelf() ? 59 : 58;
        } else if (JournalUtils.isJournalShare(getLinkMessage())) {
            type = isSentBySelf() ? 64 : 63;
        } else if (WeAppUtil.isWeAppLink(getLinkMessage())) {
            // Here the sent type is the lower number (83), the reverse of the branches above.
            type = isSentBySelf() ? 83 : 84;
        }

        return type;
    }

    @Override
    protected void onMessageSet() {
        // The view type is fixed as soon as the message is set, using the priority chain in
        // getItemType.
        setViewType(getItemType(isSentBySelf()));
    }

    @Override
    protected IMessageItemDefine.SummaryHolder buildSummary() {
        CharSequence summaryText;
        IMessageItemDefine.SummaryHolder holder = new IMessageItemDefine.SummaryHolder();
        // A valid link supplies its own title and description; anything else gets the generic link
        // label as its title.
        if (isLinkValid(getLinkMessage())) {
            applyLinkMessage(getLinkMessage());
        } else {
            setTitle(AppUtils.getString(R.string.conversation_summary_link));
        }
        WwRichmessage.LinkMessage linkMessage = getNanoMessage();
        if (CardUtils.hasCardExtension(linkMessage)) {
            summaryText = AppUtils.getString(R.string.nc_share_to_wework_template, linkSummary(linkMessage));
        } else if (CardUtils.isCardShareV2(linkMessage)) {
            summaryText = AppUtils.getString(R.string.nc_share_to_wework_template_stack, linkSummary(linkMessage));
        } else if (CheckinUtils.hasShareExtension(linkMessage)) {
            summaryText = linkSummary(linkMessage);
        } else if (JournalUtils.isJournalShare(linkMessage)) {
            summaryText = linkSummary(linkMessage);
        } else if (WeAppUtil.isWeAppLink(linkMessage) || MessageItem2.isWeAppLink(linkMessage)) {
            WwRichmessage.WeAppMessage weAppMessage = WeAppUtil.getWeAppMessage(linkMessage);
            if (weAppMessage == null) {
                summaryText = linkSummary(linkMessage);
            } else {
                // The mini-program title is preferred. A missing extension or a null title falls
                // back to the generic link summary.
                CharSequence appName = weAppMessage.title;
                if (appName == null) {
                    summaryText = linkSummary(linkMessage);
                } else {
                    summaryText = appName;
                }
            }

            // The prefix label is formatted from the mini-program entrance string, and the chosen
            // text follows it.
            summaryText = TextUtils.concat(AppUtils.getString(R.string.common_summary_label,
                    AppUtils.getString(R.string.app_brand_entrance)), summaryText);

        } else {
            // Plain links get the generic link label followed by the link summary.
            summaryText = TextUtils.concat(AppUtils.getString(R.string.conversation_summary_link),
                    linkSummary(linkMessage));
        }
        holder.setSummary(summaryText);
        return holder;
    }
}
