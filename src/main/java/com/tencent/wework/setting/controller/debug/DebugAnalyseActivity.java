/*
 * Concrete debug-flag page whose root level is four click items. Three of them run a LoginService
 * diagnostic (ping, connect, log-file analysis) and open DebugInfoActivity with the returned text.
 * The fourth shows a toast and starts the log feedback stream. DebugFlagActivity draws these items
 * and handles navigation.
 */
package com.tencent.wework.setting.controller.debug;

import android.app.Activity;

import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.LoginService;
import com.tencent.wework.setting.model.ClickDebugItem;
import com.tencent.wework.setting.model.DebugItem;
import com.zhengwu.wuhan.R;

import unnamed.AppUtils;
import unnamed.FeedbackHelper;
import unnamed.ToastUtil;

public class DebugAnalyseActivity extends DebugFlagActivity {

    /**
     * Resolved when the activity object is constructed, through the current profile's service
     * manager, so a current profile must already exist at that point.
     */
    public LoginService loginService = Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetLoginService();

    @Override
    protected void initDebugItems() {
        // Assigns the base class's static array. DebugFlagActivity.onCreate calls this before
        // walking its index path, so the tree always comes from this subclass.
        debugItems = new DebugItem[] {
                new ClickDebugItem(getString(R.string.debug_ping_test)) {
                    @Override
                    public void onClick(Activity activity) {
                        // The string returned by the diagnostic call becomes the text shown on the
                        // info page.
                        AppUtils.startActivitySafely(DebugInfoActivity.createIntent(loginService.testPing()));
                    }
                },

                new ClickDebugItem(getString(R.string.debug_ping_connect)) {
                    @Override
                    public void onClick(Activity activity) {
                        AppUtils.startActivitySafely(DebugInfoActivity.createIntent(loginService.testConnect()));
                    }
                },

                new ClickDebugItem(getString(R.string.debug_log_file_analyse)) {
                    @Override
                    public void onClick(Activity activity) {
                        AppUtils.startActivitySafely(DebugInfoActivity.createIntent(loginService.logFileAnalyse()));
                    }
                },

                new ClickDebugItem(getString(R.string.debug_send_feedback)) {
                    @Override
                    public void onClick(Activity activity) {
                        ToastUtil.showToastWithType(AppUtils.getString(R.string.start_feed_back), 1);
                        // The toast is shown first. The subscription has no result or error
                        // handlers, so its outcome is not reported here.
                        FeedbackHelper.getLogEmailObservable().subscribe();
                    }
                }
        };
    }

    @Override
    public boolean isLoginActivity() {
        return true;
    }
}
