/*
 * Parses red-envelope content, picks the item's view type from its type and sender, and builds its
 * summary. buildSummary runs generateRedEnvelopeMsgContent first, so hongBaoContent, mViewType and
 * content are set before redEnvelopeSummary reads the message proto. getSummaryText exposes the
 * content as a plain string.
 */
package unnamed;

import com.tencent.wework.foundation.model.pb.WwRedenvelopes;
import com.tencent.wework.msg.model.IMessageItemDefine;
import com.zhengwu.wuhan.R;

public class RedPacketMessageItem extends MessageItem2
{
    @Override
    protected IMessageItemDefine.SummaryHolder buildSummary()
    {
        IMessageItemDefine.SummaryHolder summaryHolder = new IMessageItemDefine.SummaryHolder();

        generateRedEnvelopeMsgContent();

        CharSequence message = redEnvelopeSummary(getMessageProto());

        // An empty or blank summary leaves the existing summary untouched.
        if (!(StringUtils2.isEmptyOrBlank(message)))
        {
            setSummary(message);
        }
        return summaryHolder;
    }


    @Override
    public CharSequence getSummaryText()
    {
        // This returns the content set in generateRedEnvelopeMsgContent, converted to a string
        // without failing on null.
        return StringUtils2.toStringSafe(getContent());
    }

    /**
     * Parses the red envelope content and picks the view type from its type and sender.
     */
    private void generateRedEnvelopeMsgContent()
    {
        try {
            hongBaoContent = WwRedenvelopes.HongBaoMsgContent.parseFrom(mMessage.getInfo().content);
            // Envelope type 2 maps to views 34 or 35; every other type maps to 32 or 33. The lower
            // number of each pair is the sent variant.
            if (hongBaoContent.hongbaotype == 2)
            {
                mViewType = this.isSentBySelf() ? 34 : 35;
            } else  {
                mViewType = this.isSentBySelf() ? 32 : 33;
            }

            // Only the sender's own envelopes turn the pay-result flag on.
            if (isSentBySelf()) {RedEnvelopeDataHelper.setPayResultEnabled(true);}
        } catch (Exception e) {
            // On failure, hongBaoContent and mViewType keep their previous values.
            LogUtil.error("GeneralRedPacketMessageItem", "generateRedEnvelopeMsgContent error", e.getMessage());
        }

       // This runs after the try block, so content is set even when parsing failed.
       content = AppUtils.getString(R.string.conversation_summary_hong_bao);
    }
}
