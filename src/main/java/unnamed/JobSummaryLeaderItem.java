/*
 * Turns a leader-oriented job summary protobuf message into a chat list item. parseMessage decodes
 * the raw bytes, buildSummary copies the decoded fields into plain strings and lists, and
 * getSummary reports the decoded title as the conversation summary. The fields stay at their empty
 * defaults until buildSummary runs, so the getters only return decoded data after it.
 */
package unnamed;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.msg.model.IMessageItemDefine;

import java.util.ArrayList;
import java.util.List;

public class JobSummaryLeaderItem extends MessageItem2<WwRichmessage.JobSummaryLeaderMsg> {
    /**
     * Log tag used for both warnings this class writes.
     */
    final String TAG = "MessageListSummaryTeamInternalCardView";
    String mTitle = "";
    String info1 = "";
    String info2 = "";
    String info3 = "";
    String info4 = "";
    String btnText = "";
    int rank = 0;
    long partyId = -1;
    /**
     * Stays null unless a decoded message carries at least one party info; an absent or empty
     * array leaves any earlier value untouched.
     */
    ArrayList<WwRichmessage.JobSummaryPartyInfo> partyInfos = null;
    ArrayList<WwRichmessage.JobSummarySuperAdminUseInfo> useInfos = null;

    public JobSummaryLeaderItem() {
    }

    public String getmTitle() {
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

    public String getInfo4() {
        return info4;
    }

    public String getBtnText() {
        return btnText;
    }

    public List<WwRichmessage.JobSummarySuperAdminUseInfo> getUseInfos() {
        return useInfos;
    }

    @Override
    protected MessageNano parseMessage(byte[] bytes) throws InvalidProtocolBufferNanoException {
        return WwRichmessage.JobSummaryLeaderMsg.parseFrom(bytes);
    }

    @Override
    protected IMessageItemDefine.SummaryHolder buildSummary() {
        IMessageItemDefine.SummaryHolder summaryHolder = new IMessageItemDefine.SummaryHolder();
        // Without a decoded message the holder is returned with no summary set, and every field
        // keeps its prior value.
        WwRichmessage.JobSummaryLeaderMsg entity = getNanoMessage();
        if (entity == null) return summaryHolder;
        try {
            // The title goes through the normalizing converter, while the other texts use the
            // plain safe one.
            mTitle = StringUtils2.bytesToNormalizedString(entity.title);
            info1 = StringUtils2.bytesToStringSafe(entity.info1);
            info2 = StringUtils2.bytesToStringSafe(entity.info2);
            info3 = StringUtils2.bytesToStringSafe(entity.info3);
            info4 = StringUtils2.bytesToStringSafe(entity.info4);
            btnText = StringUtils2.bytesToStringSafe(entity.btnText);
            rank = entity.rank;
            partyId = entity.partyid;
            // Lists are rebuilt only for non-empty arrays, so a later call with an empty array
            // keeps the lists from the previous call.
            if (entity.partyinfos != null && entity.partyinfos.length > 0) {
                partyInfos = new ArrayList<WwRichmessage.JobSummaryPartyInfo>();
                for (WwRichmessage.JobSummaryPartyInfo partyinfo : entity.partyinfos) {
                    partyInfos.add(partyinfo);
                }
            }
            if (entity.useinfos != null && entity.useinfos.length > 0) {
                useInfos = new ArrayList<WwRichmessage.JobSummarySuperAdminUseInfo>();
                for (WwRichmessage.JobSummarySuperAdminUseInfo useinfo : entity.useinfos) {
                    useInfos.add(useinfo);
                }
            }
            // getSummary returns mTitle, so it must run after the title is assigned above.
            CharSequence summary = getSummary();
            summaryHolder.setSummary(summary);
        } catch (Throwable e) {
            LogUtil.warn(TAG, "updateDataItem parse err", e.getMessage());
        }
        return summaryHolder;
    }

    public String getSummaryTitle() {
        return mTitle;
    }

    @Override
    protected int getItemType(boolean isMine) {
        // Fixed view type; isMine is not consulted, so sent and received messages share one
        // layout.
        return 140;
    }

    @Override
    public CharSequence getSummary() {
        // Falls back to an empty string, with a warning, when no message has been decoded.
        if (getNanoMessage() != null) {
            return getSummaryTitle();
        } else {
            LogUtil.warn(TAG, "getSummary null entity");
            return "";
        }
    }
}
