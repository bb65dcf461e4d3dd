/*
 * Wraps a file rich message: raw bytes are parsed into a FileMessage, and buildSummary turns that
 * message into a conversation summary built from its file name, which getForwardResourceKey then
 * reuses alongside the content type. A parse failure is logged and leaves the message null, in
 * which case buildSummary returns a holder with no summary set.
 */
package unnamed;

import android.text.TextUtils;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.common.model.ResourceKey;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.msg.model.IMessageItemDefine;
import com.zhengwu.wuhan.R;

public class FileMessageItem extends MessageItem2<WwRichmessage.FileMessage>
{

    @Override
    protected MessageNano parseMessage(byte[] bytes) {
        WwRichmessage.FileMessage fileMessage = null;
        try {
            fileMessage = WwRichmessage.FileMessage.parseFrom(bytes);
        } catch (Exception e) {
            DebugLog.log("FileMessageItem", "parseMessage", e);
        }
        return fileMessage;
    }

    @Override
    protected int getItemType(boolean isSent) {
        // Sent file items report type 2 and received ones type 7.
        return isSent ? 2 : 7;
    }

    @Override
    protected IMessageItemDefine.SummaryHolder buildSummary()
    {
       IMessageItemDefine.SummaryHolder summaryHolder = new IMessageItemDefine.SummaryHolder();
        if (getNanoMessage() != null) {

            buildFileContent(getNanoMessage());
            String fileName = StringUtils.bytesToUtf8String(getNanoMessage().fileName);
            // A missing or empty name falls back to the generic file summary instead of formatting
            // an empty name into the template.
            if (TextUtils.isEmpty(fileName)) {
                summaryHolder.setSummary(AppUtils.getString(R.string.conversation_summary_default_file));
            } else {
                summaryHolder.setSummary(AppUtils.getString(R.string.conversation_summary_file, fileName));
            }
        }
        return summaryHolder;
    }

    @Override
    public ResourceKey getForwardResourceKey()
    {
        return new ResourceKey(getContentType(), getSummary());
    }

    @Override
    public CharSequence getSummaryText()
    {
        return TextUtils.concat(new CharSequence[]{AppUtils.getString(com.tencent.R.string.app_file), getContent()});
    }

}
