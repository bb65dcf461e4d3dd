/*
 * Shows a forwarded location's name and address in a collection item and opens a location screen
 * on tap. bindData converts the location extension into a LocationListManager.LocationData and
 * fills both text views from it. It also keeps the converted data and the raw LocationMessage in
 * fields. The click listener and createDataItem read those fields, so both rely on an earlier
 * bindData.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.foundation.model.pb.WwRichmessage.ForwardMessage;
import com.tencent.wework.foundation.model.pb.WwRichmessage.LocationMessage;
import com.tencent.wework.msg.controller.ShowLocationActivity;
import com.zhengwu.wuhan.R;

public class CollectionLocationViewHolder extends CollectionItemHolder {

    TextView nameText = null;
    TextView addressText = null;

    /**
     * Holds the converted location from the last bind for the click listener.
     */
    LocationListManager.LocationData locationInfo = null;

    private LocationMessage locationMessage = null;

    public CollectionLocationViewHolder(Context context, int resourceId, RelativeLayout itemRoot) {
        super(context, resourceId, itemRoot);

        inflateView(resourceId);
    }

    @Override
    protected View inflateView(int resourceId) {
        final View baseView = super.inflateView(resourceId);
        nameText = (TextView) childrenView.findViewById(R.id.txt_detail);
        addressText = (TextView) childrenView.findViewById(R.id.txt_detail2);

        childrenView.setTag(this);
        childrenView.setOnClickListener(locationClickListener);
        // Passing this as the long-click listener means the base class must implement
        // View.OnLongClickListener.
        childrenView.setOnLongClickListener(this);

        return baseView;
    }

    @Override
    public void bindData(Object extraData) {
        super.bindData(extraData);

        final ForwardMessage forwardMessage = (ForwardMessage) extraData;
        // The local variable shadows the field of the same name; the field is assigned only after
        // both views are filled.
        final LocationMessage locationMessage = forwardMessage.getExtension(WwRichmessage.lOCATIONMESSAGE);
        LocationListManager.LocationData locationInfo = LocationListManager.LocationData.fromLocationMessage(locationMessage);
        this.locationInfo = locationInfo;
        nameText.setText(locationInfo.getName());
        addressText.setText(locationInfo.getAddress());

        this.locationMessage = locationMessage;
        childrenView.setOnClickListener(locationClickListener);
        childrenView.setOnLongClickListener(this);
    }

    @Override
    public int getType() {
        return 6;
    }

    @Override
    protected MessageItem2 createDataItem() {
        // forwardMessage is an inherited field; this method has no local variable of that name.
        MessageItem2 dataItem = MessageItem2.createFromNano(forwardMessage.contenttype, locationMessage);
        dataItem.setConversationId(conversationId);
        dataItem.setSenderId(getSenderId());

        return dataItem;
    }

    View.OnClickListener locationClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Logger.d("CollectionDetailLocationViewHolder", "onClick", getFromType());
            // Three fixed 0L values are passed along with getFromType(), the converted location
            // and the raw message.
            ShowLocationActivity.launchMessageWithLocation(mContext, 0L, 0L, 0L, getFromType(), locationInfo, locationMessage);
        }
    };
}
