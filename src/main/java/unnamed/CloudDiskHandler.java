package unnamed;

import android.content.Context;

import com.tencent.wework.clouddisk.controller.CloudDiskFragmentActivity;
import com.tencent.wework.foundation.model.pb.WwRichmessage;

/**
 * What a tap on a cloud disk helper message does: the message tells of a change in the cloud disk
 * (its topic and wording), and the tap opens the cloud disk.
 */
public class CloudDiskHandler {
    private final Context context;
    private final WwRichmessage.CloudDiskHelperAppMsg message;

    public CloudDiskHandler(Context context, WwRichmessage.CloudDiskHelperAppMsg message) {
        this.context = context;
        this.message = message;
    }

    public void handleClick() {
        Logger.d("CloudDiskHandler", "handleClick", StringUtils2.bytesToStringSafe(message.topicname));
        AppUtils.startActivitySafely(context, CloudDiskFragmentActivity.createIntent());
    }
}
