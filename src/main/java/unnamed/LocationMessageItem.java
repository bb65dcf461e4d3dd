/*
 * Chat message item for a shared location. parseMessage decodes the location message, and
 * buildSummary turns it into a LocationData and sets the title and summary. The forward key and
 * summary text then read that LocationData. Calls made before buildSummary see a null LocationData
 * and fall back to empty text.
 */
package unnamed;

import android.text.TextUtils;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.common.model.ResourceKey;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.msg.model.IMessageItemDefine;
import com.zhengwu.wuhan.R;

public class LocationMessageItem extends MessageItem2<WwRichmessage.LocationMessage> {
    /**
     * Built from the decoded message by buildSummary; null before that or when decoding failed.
     */
    private LocationListManager.LocationData locationData;

    @Override
    protected MessageNano parseMessage(byte[] pbContent) {
        WwRichmessage.LocationMessage res = null;
        try {
            res = WwRichmessage.LocationMessage.parseFrom(pbContent);
        } catch (Exception e) {
            LogUtil.warn("LocationMessageItem", "parseMessage", e);
        }

        return res;
    }

    @Override
    protected int getItemType(boolean isMine) {
        return isMine ? 15 : 14;
    }

    @Override
    protected IMessageItemDefine.SummaryHolder buildSummary() {
        IMessageItemDefine.SummaryHolder holder = new IMessageItemDefine.SummaryHolder();
        if (getNanoMessage() != null) {
            locationData = LocationListManager.LocationData.fromLocationMessage(getNanoMessage());
            // Only a blank title is replaced, so a title set elsewhere is kept.
            if (getTitle().toString().trim().equals("")) {
                setTitle(AppUtils.getString(R.string.conversation_summary_location));
            }
            holder.setSummary(AppUtils.getString(R.string.conversation_summary_location));
        }
        return holder;
    }

    @Override
    public LocationListManager.LocationData getMediaInfo() {
        return locationData;
    }

    @Override
    public ResourceKey getForwardResourceKey() {
        return new ResourceKey(getContentType(), TextUtils.concat(getSummary(),
                (getMediaInfo() == null ? "" : getMediaInfo().getName())));
    }

    @Override
    public CharSequence getSummaryText() {
        // The name falls back to the address when empty. For example, name "" with address "1 Park
        // Rd" gives the location label followed by "1 Park Rd".
        String name = locationData == null ? "" :
                (TextUtils.isEmpty(locationData.getName()) ? locationData.getAddress() : locationData.getName());
        return TextUtils.concat(AppUtils.getString(R.string.conversation_summary_location), name);
    }

}
