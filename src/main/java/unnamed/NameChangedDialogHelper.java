/*
 * Shows a persistent dialog telling the user that the corp's name has changed, with one confirm
 * button wired to the given listener. It does nothing when the activity is null.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import com.zhengwu.wuhan.R;

public class NameChangedDialogHelper {
    public interface OperationCallback {
        void onStart();

        void onComplete();

        void onError(int errCode, int operationType);
    }

    private static Boolean cachedFlag = null;
    private static long lastCheckTime = 0;


    public static void showNameChangedDialog(Activity activity, DialogInterface.OnClickListener positiveListener) {
        if (activity == null) {
            return;
        }

        String corpName = AccountManager.getCorpName();
        // Uses a generic tip when the account has no corp name, and otherwise formats the corp
        // name into the message.
        String tip = StringUtil3.isEmpty(corpName) ? AppUtils.getString(R.string.colleague_bbs_name_changed_tip_unkown) : AppUtils.getString(R.string
                .colleague_bbs_name_changed_tip_format, corpName);

        DialogUtil.showPersistentDialog(activity, null, tip, AppUtils.getString(R.string.common_sure), null, positiveListener);
    }
}
