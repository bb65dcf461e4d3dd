package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.wework.common.controller.CommonWebViewActivity;
import com.tencent.wework.foundation.callback.IGetCorpInviteContentCallback;
import com.zhengwu.wuhan.R;

/**
 * Opens an enterprise's invite page from the contact list, the friends menu, the enterprise
 * manager and system messages: the server gives the invite content for the invite method, and
 * its page opens in the web view. The entry points differ only in who calls them.
 */
public class AppJumpHelper {
    private static final String TAG = "AppJumpHelper";

    /**
     * @param inviteMethod the server's invite method for the content
     * @param from         the page the jump comes from, for the log
     */
    public static void jump(EnterpriseEntity enterprise, final Context context, final int inviteMethod, final int from) {
        if (enterprise == null || context == null) {
            return;
        }
        LogUtil.debug(TAG, "jump", enterprise, inviteMethod, from);
        DialogUtil.showProgress(context, AppUtils.getString(R.string.progressing));
        EnterpriseService.getInstance().getInviteContent(inviteMethod, 0, new IGetCorpInviteContentCallback() {
            @Override
            public void onResult(int errCode, String title, String content, String url, String pic) {
                DialogUtil.dismissProgress3(context);
                if (errCode != 0 || TextUtils.isEmpty(url)) {
                    LogUtil.warn(TAG, "getInviteContent err: ", errCode, from);
                    ToastUtil.showToast(R.string.retry_later_for_network_err);
                    return;
                }
                CommonWebViewActivity.launchBasic(title, url);
            }
        });
    }

    public static void openAddContactPage(EnterpriseEntity enterprise, Context context, int inviteMethod, int from) {
        jump(enterprise, context, inviteMethod, from);
    }

    public static void inviteToEnterprise(EnterpriseEntity enterprise, Context context, int inviteMethod, int from) {
        jump(enterprise, context, inviteMethod, from);
    }

    public static void openEnterprise(EnterpriseEntity enterprise, Context context, int inviteMethod, int from) {
        jump(enterprise, context, inviteMethod, from);
    }

    public static void openApp(EnterpriseEntity enterprise, Context context, int inviteMethod, int from) {
        jump(enterprise, context, inviteMethod, from);
    }

    public static void startInvite(EnterpriseEntity enterprise, Context context, int inviteMethod, int from) {
        jump(enterprise, context, inviteMethod, from);
    }
}
