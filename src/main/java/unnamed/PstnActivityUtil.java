/*
 * Starts the multi-party call screen under two sets of guards. One path brings it back only when a
 * multi-party call is active, the user is logged in, the screen-showing flag is clear and the
 * caller is not that screen already. The other path opens it from a view, with clear-top and a
 * custom pop animation.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.tencent.pb.pstn.controller.MultiPstnOutCallActivity;
import com.zhengwu.wuhan.R;

/**
 * 多人电话相关activity工具类
 */
public class PstnActivityUtil {

    // 多人电话拨打界面是否正在显示，防止重复拉起
    public static boolean multiPstnOutCallShowing = false;

    /**
     * 多人电话 activity激活条件：已登录，且无多人电话的拨打中的activity正在显示,且当前确实有多人电话正在进行中
     * multiPstnOutCallShowing防止重复拉起
     */
    public static void bringMultiPstnActivityToFront(Context rcvContext) {
        // Logs the flag and the active-call state before the checks, so a skipped launch can be
        // traced.
        LogUtil.d("pstn", "bringMultiPstnActivityToFront", multiPstnOutCallShowing, PstnCallManager.getInstance().isMultiPstnActive());
        // The instanceof test stops the call screen from relaunching itself when it is the caller.
        if(rcvContext != null
                && !(rcvContext instanceof MultiPstnOutCallActivity)
                && AccountManager.isLoggedIn()
                && !multiPstnOutCallShowing
                && PstnCallManager.getInstance().isMultiPstnActive()){
            Intent intent = new Intent(rcvContext, MultiPstnOutCallActivity.class);
            // The intent is started through AppUtils.startActivitySafely and not on rcvContext.
            intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
            AppUtils.startActivitySafely(intent);
            LogUtil.d("pstn", "bringMultiPstnActivityToFront done");
        }
    }

    /**
     * 激活多人电话语音界面 activity
     */
    public static void bringActivityToFront(Context rcvContext, View view) {
        LogUtil.d("pstn", "bringActivityToFront v");
        // Unlike the method above, this one does not check the showing flag or whether a call is
        // active.
        if(view != null
                && AccountManager.isLoggedIn()
                && rcvContext != null) {
            Intent intent = new Intent(rcvContext, MultiPstnOutCallActivity.class);
            // CLEAR_TOP removes activities above an existing instance of the call screen, so that
            // instance comes to the front.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
            AppUtils.startActivitySafely(intent);
            // Only an Activity can override its transition; other contexts get the default
            // animation.
            if(rcvContext instanceof Activity) {
                ((Activity)rcvContext).overridePendingTransition(R.anim.pstn_activity_pop_up, R.anim.pstn_activity_pop_down);
            }
            LogUtil.d("pstn", "bringActivityToFront v done");
        }
    }

}
