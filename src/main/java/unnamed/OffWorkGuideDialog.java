/*
 * Shows a one-time guide dialog whose confirm button turns on the setting that keeps notifications
 * quiet after work, while its cancel button only closes the dialog and leaves the setting as it
 * was.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import com.zhengwu.wuhan.R;

/**
 * Shown the first time the user goes off work: offers to keep notifications quiet after work
 * every day.
 */
public class OffWorkGuideDialog extends CustomDialog {

    public OffWorkGuideDialog(Context context) {
        super(context);
        setMessage(AppUtils.getString(R.string.off_work_guide_message));
        setPositiveButton(AppUtils.getString(R.string.off_work_guide_open), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Sets the setting before dismissing, so the setting is written even though the
                // dialog then goes away.
                SettingEngine.setWorkOffNoDisturbMode(true);
                dialog.dismiss();
            }
        });
        setNegativeButton(AppUtils.getString(R.string.common_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
    }
}
