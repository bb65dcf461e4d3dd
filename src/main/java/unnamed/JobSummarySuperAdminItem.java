/*
 * Turns a super-admin job summary protobuf message into a chat list item, in the same shape as the
 * leader variant. parseMessage decodes the bytes, buildSummary converts the title, info texts,
 * button text and use infos into fields, and getSummary exposes the title as the summary. Field
 * values are only filled after buildSummary has run on a decoded message.
 */
package unnamed;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.msg.model.IMessageItemDefine;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class JobSummarySuperAdminItem extends MessageItem2<WwRichmessage.JobSummarySuperAdminMsg> {
    String mTitle = "";
    String info1 = "";
    String info2 = "";
    String info3 = "";
    String btnText = "";
    long partyId = -1;
    ArrayList<WwRichmessage.JobSummaryPartyInfo> partyInfos = null;
    List<WwRichmessage.JobSummarySuperAdminUseInfo> useInfos = null;

    @Override
    public String getTitle() {
        return mTitle;
    }

    public String getInfo1() {
        return info1;
    }
    public String getInfo2() {
        return info2;
    }
    public String getInfo3() {
        return info3;
    }
    public String getBtnText() {
        return btnText;
    }
    public List<WwRichmessage.JobSummarySuperAdminUseInfo> getUseInfos() {
        return useInfos;
    }

    @Override
    protected MessageNano parseMessage(byte[] bytes) throws InvalidProtocolBufferNanoException {
        return WwRichmessage.JobSummarySuperAdminMsg.parseFrom(bytes);
    }

    @Override
    protected IMessageItemDefine.SummaryHolder buildSummary() {
        WwRichmessage.JobSummarySuperAdminMsg entity = getNanoMessage();
        if (entity != null) {
            mTitle = StringUtils.toUtf8String(entity.title);
            info1 = StringUtils.toUtf8String(entity.info1);
            info2 = StringUtils.toUtf8String(entity.info2);
            info3 = StringUtils.toUtf8String(entity.info3);
            btnText = StringUtils.toUtf8String(entity.btnText);
            partyId = entity.partyid;
            // Use infos are replaced by a fresh list on every call with a decoded message. The
            // leader variant differs here: it keeps the old list when the input is empty.
            useInfos = new ArrayList<WwRichmessage.JobSummarySuperAdminUseInfo>();
            Collections.addAll(useInfos, entity.useinfos);
        }
        // The holder is filled even without a decoded message; getSummary then yields an empty
        // string and logs a warning.
        IMessageItemDefine.SummaryHolder holder = new IMessageItemDefine.SummaryHolder();
        holder.setSummary(getSummary());
        return holder;
    }

    public String getSummaryTitle() {
        return mTitle;
    }
    @Override
    protected int getItemType(boolean isMine) {
        // Fixed view type for both directions, since isMine is ignored.
        return 139;
    }

    @Override
    public CharSequence getSummary() {
        if (getNanoMessage() != null) {
            return getSummaryTitle();
        } else {
            LogUtil.warn("JobSummarySuperAdminMessageItem", "getSummary null entity");
            return "";
        }
    }
}
