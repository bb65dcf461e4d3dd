/*
 * Holds static checks that decide whether an enterprise-admin action must be blocked, plus a
 * statistics reporter run after login. Each shouldInterrupt method walks the same ordered chain:
 * null activity, then the two AccountManager sync flags, then the two EnterpriseManager binding
 * checks. The first condition that holds shows one OK-only dialog with a matching message and
 * makes the method return true; only when none holds does it return false. reportLoginCorpFind
 * sorts the user's enterprises into verification buckets and sends StatisticsUtil keys chosen by
 * login type and by those counts.
 */
package unnamed;

import android.app.Activity;

import com.tencent.wework.common.utils.StatisticsUtil;
import com.tencent.wework.foundation.logic.Application;
import com.zhengwu.wuhan.R;

public class EnterpriseUtils {
    /**
     * Only the first matching branch fires, so at most one dialog appears. The order decides which
     * explanation the user sees when several conditions hold at once.
     */
    public static boolean shouldInterruptDepartmentModify(Activity activity) {
        // A null activity still returns true, which blocks the action, but shows no dialog because
        // there is nothing to show it on.
        if (activity == null) {
            LogUtil.warn("EnterpriseUtils", "shouldInterruptEnterpriseModify true: null activity");
        } else if (AccountManager.isApiSyncEnabled()) {
            // This method alone passes a title string. The other three pass null as the title and
            // supply only message text.
            DialogUtil.showSimpleDialog(activity, AppUtils.getString(R.string.department_modify_forbiden_by_api_sync_title), AppUtils.getString(R.string.department_modify_forbiden_by_api_sync_content), AppUtils.getString(R.string.common_ok), null, null);
        } else if (AccountManager.isRtxSyncEnabled()) {
            DialogUtil.showSimpleDialog(activity, AppUtils.getString(R.string.department_modify_forbiden_by_rtx_sync_title), AppUtils.getString(R.string.department_modify_forbiden_by_rtx_sync_content), AppUtils.getString(R.string.common_ok), null, null);
        } else if (EnterpriseManager.isBoundToWework()) {
            DialogUtil.showSimpleDialog(activity, AppUtils.getString(R.string.department_modify_forbiden_title), AppUtils.getString(R.string.department_modify_forbiden_by_bind_qyh_content), AppUtils.getString(R.string.common_ok), null, null);
        } else if (EnterpriseManager.isBoundToThirdParty()) {
            DialogUtil.showSimpleDialog(activity, AppUtils.getString(R.string.department_modify_forbiden_title), AppUtils.getString(R.string.department_modify_forbiden_by_bind_corp_mail_content), AppUtils.getString(R.string.common_ok), null, null);
        } else {
            return false;
        }
        return true;
    }

    /**
     * Adds a fifth check after the binding checks, so it blocks in more states than the department
     * check does.
     */
    public static boolean shouldInterruptCorpMailModify(Activity activity) {
        if (activity == null) {
            LogUtil.warn("EnterpriseUtils", "shouldInterruptEnterpriseModify true: null activity");
        } else if (AccountManager.isApiSyncEnabled()) {
            DialogUtil.showSimpleDialog(activity, null, AppUtils.getString(R.string.corpmail_modify_forbiden_by_api_sync_content), AppUtils.getString(R.string.common_ok), null, null);
        } else if (AccountManager.isRtxSyncEnabled()) {
            DialogUtil.showSimpleDialog(activity, null, AppUtils.getString(R.string.corpmail_modify_forbiden_by_rtx_sync_content), AppUtils.getString(R.string.common_ok), null, null);
        } else if (EnterpriseManager.isBoundToWework()) {
            DialogUtil.showSimpleDialog(activity, null, AppUtils.getString(R.string.corpmail_modify_forbiden_by_bind_qyh_content), AppUtils.getString(R.string.common_ok), null, null);
        } else if (EnterpriseManager.isBoundToThirdParty()) {
            DialogUtil.showSimpleDialog(activity, null, AppUtils.getString(R.string.corpmail_modify_forbiden_by_bind_corp_mail_content), AppUtils.getString(R.string.common_ok), null, null);
        } else if (AppUtils.contains(Application.getInstance().GetProfileManager().GetCurrentProfile().getCorpInfo().nonEditableId, 4)) {
            DialogUtil.showSimpleDialog(activity, null, AppUtils.getString(R.string.cant_modify_mail_tips), AppUtils.getString(R.string.common_ok), null, null);
        } else {
            return false;
        }
        return true;
    }

    public static boolean shouldInterruptApplyPass(Activity activity) {
        if (activity == null) {
            LogUtil.warn("EnterpriseUtils", "shouldInterruptEnterpriseModify true: null activity");
        } else if (AccountManager.isApiSyncEnabled()) {
            DialogUtil.showSimpleDialog(activity, null, AppUtils.getString(R.string.apply_pass_forbiden_by_api_sync_content), AppUtils.getString(R.string.common_ok), null, null);
        } else if (AccountManager.isRtxSyncEnabled()) {
            DialogUtil.showSimpleDialog(activity, null, AppUtils.getString(R.string.apply_pass_forbiden_by_rtx_sync_content), AppUtils.getString(R.string.common_ok), null, null);
        } else if (EnterpriseManager.isBoundToWework()) {
            DialogUtil.showSimpleDialog(activity, null, AppUtils.getString(R.string.apply_pass_forbiden_by_bind_qyh_content), AppUtils.getString(R.string.common_ok), null, null);
        } else if (EnterpriseManager.isBoundToThirdParty()) {
            DialogUtil.showSimpleDialog(activity, null, AppUtils.getString(R.string.apply_pass_forbiden_by_bind_corp_mail_content), AppUtils.getString(R.string.common_ok), null, null);
        } else {
            return false;
        }
        return true;
    }

    public static boolean shouldInterruptNewMemberAdd(Activity activity) {
        if (activity == null) {
            LogUtil.warn("EnterpriseUtils", "shouldInterruptEnterpriseModify true: null activity");
        } else if (AccountManager.isApiSyncEnabled()) {
            DialogUtil.showSimpleDialog(activity, null, AppUtils.getString(R.string.allow_new_member_forbiden_by_api_sync_content), AppUtils.getString(R.string.common_ok), null, null);
        } else if (AccountManager.isRtxSyncEnabled()) {
            DialogUtil.showSimpleDialog(activity, null, AppUtils.getString(R.string.allow_new_member_forbiden_by_rtx_sync_content), AppUtils.getString(R.string.common_ok), null, null);
        } else if (EnterpriseManager.isBoundToWework()) {
            DialogUtil.showSimpleDialog(activity, null, AppUtils.getString(R.string.allow_new_member_forbiden_by_bind_qyh_content), AppUtils.getString(R.string.common_ok), null, null);
        } else if (EnterpriseManager.isBoundToThirdParty()) {
            DialogUtil.showSimpleDialog(activity, null, AppUtils.getString(R.string.allow_new_member_forbiden_by_bind_corpmail_content), AppUtils.getString(R.string.common_ok), null, null);
        } else {
            return false;
        }
        return true;
    }

    /**
     * Returns true for every input, null included, and performs no checks.
     */
    public static boolean canModifyEnterprise(Activity activity) {
        return true;
    }

    /**
     * Reads getEnterpriseList(2) and puts each enterprise into one bucket.
     */
    public static void reportLoginCorpFind(int loginType) {
        int nTotalCount = 0;
        int nAllReachableNoneVerify = 0;
        int nAllReachableWaitingVerify = 0;
        int nAllReachableSuccessVerify = 0;
        int nAllUnReachable = 0;
        for (EnterpriseEntity enterprise : EnterpriseService.getInstance().getEnterpriseList(2)) {
            // Status 2 is tested first, so an enterprise matching more than one branch is counted
            // only in the earliest one. nTotalCount is the sum of the three reachable buckets.
            if (2 == enterprise.getStatus()) {
                nAllReachableSuccessVerify++;
            } else if (EnterpriseEntity.isStatusOneOrThreeOf(enterprise)) {
                nAllReachableWaitingVerify++;
            } else if (9 == enterprise.getStatus() || 100 == enterprise.getStatus()) {
                nAllReachableNoneVerify++;
            } else {
                // unreachable enterprises are not counted in the total
                nAllUnReachable++;
                continue;
            }
            nTotalCount++;
        }
        // The unreachable count and a trailing constant 0 appear only in this debug log and are
        // never sent to StatisticsUtil.
        LogUtil.debug("EnterpriseUtils", "handleLoginCorpFindReport():", Integer.valueOf(loginType), Integer.valueOf(nTotalCount), Integer.valueOf(nAllReachableSuccessVerify), Integer.valueOf(nAllReachableWaitingVerify), Integer.valueOf(nAllReachableNoneVerify), Integer.valueOf(nAllUnReachable), Integer.valueOf(0));
        // With no reachable enterprises, an empty list included, only loginType 4 reports
        // anything. All other types report nothing.
        if (nTotalCount <= 0) {
            if (loginType == 4) {
                StatisticsUtil.report(78502731, "login_phone_none", 1);
                return;
            }
            return;
        }
        // Login types other than 1, 2 and 3 report nothing past this point, and type 4 included.
        // The keys add up rather than replace one another. Example: loginType 2 with statuses [2,
        // 9] gives a total of 2 and sends login_wx_phone_crop, login_wx_phone_crops and
        // login_wx_phone_wait.
        if (loginType == 1) {
            StatisticsUtil.report(78502731, "login_wx_crop", 1);
        } else if (loginType == 2) {
            StatisticsUtil.report(78502731, "login_wx_phone_crop", 1);
        } else if (loginType == 3) {
            StatisticsUtil.report(78502731, "login_wx_mail_crop", 1);
        }
        if (nTotalCount > 1) {
            if (loginType == 1) {
                StatisticsUtil.report(78502731, "login_wx_crops", 1);
            } else if (loginType == 2) {
                StatisticsUtil.report(78502731, "login_wx_phone_crops", 1);
            } else if (loginType == 3) {
                StatisticsUtil.report(78502731, "login_wx_mail_crops", 1);
            }
        }
        // Sent when any enterprise is in the waiting or none-verified bucket.
        if (nAllReachableNoneVerify > 0 || nAllReachableWaitingVerify > 0) {
            if (loginType == 1) {
                StatisticsUtil.report(78502731, "login_wx_wait", 1);
            } else if (loginType == 2) {
                StatisticsUtil.report(78502731, "login_wx_phone_wait", 1);
            } else if (loginType == 3) {
                StatisticsUtil.report(78502731, "login_wx_mail_wait", 1);
            }
        }
        // Sent only for the waiting bucket, on top of the "wait" key above, so one waiting
        // enterprise produces both keys.
        if (nAllReachableWaitingVerify > 0) {
            if (loginType == 1) {
                StatisticsUtil.report(78502731, "login_wx_wait_review", 1);
            } else if (loginType == 2) {
                StatisticsUtil.report(78502731, "login_wx_phone_wait_review", 1);
            } else if (loginType == 3) {
                StatisticsUtil.report(78502731, "login_wx_mail_wait_review", 1);
            }
        }
    }
}
