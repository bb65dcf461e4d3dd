package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import com.zhengwu.wuhan.R;

/**
 * Tells the user that the location permission state of an app is not known yet, with one button
 * that closes the dialog.
 */
public class DialogHelper {

    public static CustomDialog show(Context context, DialogInterface.OnClickListener listener) {
        return DialogUtil.showSimpleDialog(context, null, AppUtils.getString(R.string.open_api_detail_location_state_unknown),
                null, AppUtils.getString(R.string.common_ok), listener);
    }
}
