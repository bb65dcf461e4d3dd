package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.zhengwu.wuhan.R;

/**
 * Detail view of a saved location: its name and address.
 */
public class LocationContentView extends BaseDetailView {

    private TextView contentText = null;

    public LocationContentView(Context ctx) {
        super(ctx);
    }

    @Override
    public void bindViews(View rootView) {
        if (rootView != null) {
            contentText = (TextView) rootView.findViewById(R.id.text_content);
        }
    }

    @Override
    public void bindData(CollectionEntity entity) {
        // A null entity or message leaves the views as they are. Views that were not found are
        // skipped.
        if (entity == null || entity.message == null) {
            return;
        }
        WwRichmessage.LocationMessage location = entity.message.getLocationMessage();
        if (contentText != null && location != null) {
            String title = StringUtils2.bytesToStringSafe(location.title);
            String address = StringUtils2.bytesToStringSafe(location.address);
            contentText.setText(StringUtils2.isBlankOrNull(address) ? title : title + "\n" + address);
        }
    }
}
