package unnamed;

import android.app.Dialog;
import android.content.Context;

import com.tencent.wework.common.controller.SuperActivity;

/**
 * The app's dialogs. A dialog opened on a SuperActivity is registered with it, so that the
 * activity dismisses it when it goes away.
 */
public class BaseDialog extends Dialog {

    public BaseDialog(Context context) {
        super(context);
        register(context);
    }

    public BaseDialog(Context context, int theme) {
        super(context, theme);
        register(context);
    }

    private void register(Context context) {
        if (context instanceof SuperActivity) {
            ((SuperActivity) context).addDialogRef(this);
        }
    }
}
