package unnamed;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.msg.model.IMessageItemDefine;

public class PlainMessageItem extends MessageItem2<MessageNano> {
    /**
     * The summary is built at construction, so the content holds the not-supported text for
     * whatever contentType is at that point.
     */
    public PlainMessageItem() {
        super();
        buildSummary();
    }

    @Override
    protected IMessageItemDefine.SummaryHolder buildSummary() {
        IMessageItemDefine.SummaryHolder holder = new IMessageItemDefine.SummaryHolder();
        setContent(getNotSupportedText(contentType));
        holder.setSummary(getContent());
        return holder;
    }

    @Override
    protected int getItemType(boolean sentBySelf) {
        // 0 for sent and 5 for received, the same pair that RichTextMessageItem uses for text.
        return sentBySelf ? 0 : 5;
    }
}
