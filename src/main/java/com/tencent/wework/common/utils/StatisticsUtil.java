/*
 * Every report form ends in the private add, which writes one debug log entry with the report's
 * name, its count or value, and its detail fields joined by commas; only addNetFlow logs by
 * itself. The public aliases forward unchanged to report or add, so they differ only in how the
 * name is built: the enum constant's name, or mostly the report id and key joined by a bar. No
 * state is kept between calls.
 */
package com.tencent.wework.common.utils;

import android.text.TextUtils;

import unnamed.LogUtil;

/**
 * The app's usage reports: a report id (vid) and key, or an EmCountReportItem, with a count or
 * value and sometimes detail fields. The upload to the statistics server belongs to the native
 * core, which the app has not got; here each report goes to the log.
 */
public class StatisticsUtil {

    private static final String TAG = "StatisticsUtil";

    /**
     * The count items that screens report by name.
     */
    public enum EmCountReportItem {
        ADD_CONTACT_SEARCH_CLICK,
        ADD_CONTACT_WECHAT_CLICK,
        AskApprovalMsgClickCnt,
        AskApprovalMsgDetailClickCnt,
        AskExpenseEntryCnt,
        AskLeaveEntryCnt,
        BBS_BAR_POST_FOLLOW,
        BBS_BAR_POST_UNFOLLOW,
        BBS_SHARE_BUBBLE_CLICK,
        BBS_SHARE_MOMENTS_BTN_CLICK_ALL_VIRTUAL,
        BBS_SHARE_WECHAT_BTN_CLICK_ALL_VIRTUAL,
        BBS_WORKBENCH_ENTRY_CLICK,
        CAMERA_CHANGE_CLICK,
        CAMERA_ON_CLICK,
        DisbandChat,
        DisbandChatCancel,
        DisbandChatIndeed,
        EncryptAuthFail,
        EncryptAuthInput,
        EncryptAuthMail,
        EncryptAuthMobile,
        EncryptAuthNoData,
        EncryptAuthStart,
        EncryptAuthSuccess,
        GROUP_ADD_CONTACT_CLICK,
        GROUP_ADD_CONTACT_DEFINE_CLICK,
        GROUP_BANNER_CLICK,
        GROUP_BANNER_ENTER_FAIL,
        GROUP_BANNER_SHOW,
        LISHI_ENV_QY_REDBAG_CLICK,
        LISHI_ENV_QY_REDBAG_COLLECT,
        LISHI_ENV_QY_REDBAG_COPY,
        LISHI_ENV_QY_REDBAG_QYWXFORWARD,
        MINISIZI_CLICK,
        PHONE_ACCESS_CLICK,
        PHONE_ACCESS_DEFINE_CLICK,
        PHONE_NUM_SYSTEM_CALL_CLICK,
        PSTN_BOTH_ENTRANCE_MAINMENU,
        PSTN_BOTH_ENTRANCE_RIGHTCLICK,
        PSTN_CALL_ENTRANCE_RIGHT_CLICK,
        PSTN_DIALPAD_CLICK,
        PSTN_IDCARD_VERIFICATION_FAIL,
        PSTN_IDCARD_VERIFICATION_SUCCESS,
        PSTN_MULTI_ADDNUM_CONTACTLIST,
        PSTN_MULTI_ADDNUM_DEFINE,
        PSTN_MULTI_ADD_MEMBER_LIMIT,
        PSTN_MULTI_ENTRANCE_RIGHTCLICK,
        PSTN_MULTI_LIMIT,
        PSTN_MULTI_OTHER_OVERLIMIT,
        PSTN_MULTI_OTHER_SENDMSG,
        PSTN_MULTI_OUT_CALLLOG,
        PSTN_NUM_CALL_CLICK,
        PSTN_SESSIONNUM_DEFINE,
        PSTN_SIGLE_LIMIT,
        PSTN_SINGLE_ENTRANCE_RIGHTCLICK,
        PSTN_SINGLE_OUT_CALLLOG,
        PSTN_SINGLE_OUT_CONTACTLIST,
        PSTN_SINGLE_OUT_PROFILE,
        REEDIT_REVOKE_TXT_MSG,
        REST_END,
        REST_FOR_ADDS,
        REST_FOR_BAR_ADD_CONTACT,
        REST_FOR_BAR_END_REST,
        REST_FOR_BAR_REST,
        REST_FOR_PUSH_OFFWORK,
        REST_FOR_PUSH_XIAOXIU,
        REST_FOR_SHORT_TIME,
        REST_OFF_DUTY,
        SHARE_CLICK,
        SHARE_FAV_CLICK,
        SHARE_FILE_CLICK,
        SHARE_MARK_CLICK,
        SHARE_USING_FAV_CLICK,
        SHARE_USING_FILE_CLICK,
        SIGLE_ADD_CONTACT_CLICK,
        SIGLE_ADD_CONTACT_DEFINE_CLICK,
        SIGLE_CALLLOG_VIDEO_CLICK,
        SIGLE_CALLLOG_VOIP_CLICK,
        SIGLE_PHONE_ACCESS_CLICK,
        SIGLE_PHONE_ACCESS_CONNECT_CLICK,
        SIGLE_PHONE_ACCESS_EMPTYNUMBER_CLICK,
        SIGLE_PHONE_ACCESS_END_CLICK,
        SIGLE_PHONE_ACCESS_HIDENUMBER_CLICK,
        SIGLE_PROFILE_FIRST_VOIP_CLICK,
        SPGuideBannerClick,
        SPGuideBannerShow,
        SPOtherAdd,
        SPOtherEnter,
        SPSearchInApprovalClickCnt,
        VIDEO_LD_CHANGE_VOIP,
        VOIP_NET_BAD_POP_PHONE_ACCESS,
        VOIP_NET_BAD_SELF_NOTICE,
        VOIP_RECALL_CLICK,
        VOIP_RECALL_POP
    }

    /**
     * Details are joined by TextUtils.join, which uses each element's toString, and with no
     * details an empty string is logged in their place. Example: add("5|open", 1, "a", 3) logs the
     * name 5|open, the value 1 and the details a,3.
     */
    private static void add(String name, long value, Object... details) {
        LogUtil.debug(TAG, "report", name, value, details.length == 0 ? "" : TextUtils.join(",", details));
    }

    // ---- by item ----

    public static void report(EmCountReportItem item, int count) {
        // The constant's name is what gets logged, so renaming a constant changes the report. For
        // example, SHARE_CLICK with count 2 logs SHARE_CLICK and 2.
        add(item.name(), count);
    }

    public static void reportCount(EmCountReportItem item, int count) {
        report(item, count);
    }

    public static void countReport(EmCountReportItem item, int count) {
        report(item, count);
    }

    public static void reportItemCount(EmCountReportItem item, int count) {
        report(item, count);
    }

    // ---- by report id and key ----

    public static void report(int vid, String key) {
        // The literal 1 is an int, and Java prefers widening it to long over varargs. So this
        // reaches the long form with value 1, not the details form.
        report(vid, key, 1);
    }

    public static void report(int vid, String key, long value) {
        // Example: report(12, "open", 3L) logs the name 12|open with value 3 and no details.
        add(vid + "|" + key, value);
    }

    public static void report(int vid, String key, Object... details) {
        // With details the count is always 1; reportDetail or the log id form takes a count beside
        // details.
        add(vid + "|" + key, 1, details);
    }

    /**
     * The login forms: a log id beside the report id, a count and the detail fields.
     */
    public static void report(int logId, int vid, String key, int count, Object... details) {
        // prepend puts the log id before the details, so report(9, 5, "login", 2, "x") logs
        // 5|login, 2 and the details 9,x.
        add(vid + "|" + key, count, prepend(logId, details));
    }

    public static void reportEventWithId(int logId, int vid, String key, int count, Object... details) {
        report(logId, vid, key, count, details);
    }

    public static void reportCount(int vid, String key, long value) {
        report(vid, key, value);
    }

    public static void reportEvent(String event) {
        add(event, 1);
    }

    public static void reportShow(String event) {
        reportEvent(event);
    }

    public static void reportEvent(int vid, String key) {
        // As in report(vid, key), the int literal widens and picks the long form rather than the
        // details form.
        report(vid, key, 1);
    }

    public static void reportEvent(int vid, String key, long value) {
        report(vid, key, value);
    }

    public static void reportEvent(int vid, String key, Object... details) {
        report(vid, key, details);
    }

    public static void reportDetail(int vid, String key, int count, Object... details) {
        // Same as the details form of report, except that the count is the caller's and not 1.
        add(vid + "|" + key, count, details);
    }

    public static void reportValue(int vid, String key, long value) {
        report(vid, key, value);
    }

    public static void addCount(int vid, String key, long value) {
        report(vid, key, value);
    }

    public static void reportKv(int vid, String key, long value) {
        report(vid, key, value);
    }

    public static void kvReport(int vid, String key, long value) {
        report(vid, key, value);
    }

    public static void reportAction(int vid, String key, long value) {
        report(vid, key, value);
    }

    public static void recordEvent(int vid, String key, long value) {
        report(vid, key, value);
    }

    public static void reportCountByCorp(int vid, String key, long value) {
        report(vid, key, value);
    }

    public static void reportByVid(int vid, String key, long value) {
        report(vid, key, value);
    }

    public static void reportCountByVid(int vid, String key, long value) {
        report(vid, key, value);
    }

    public static void reportKeyCount(int vid, String key, long value) {
        report(vid, key, value);
    }

    public static void reportWithValue(int vid, String key, Object value, int count) {
        // The value joins the name rather than the details, so each distinct value logs under its
        // own name: reportWithValue(5, "k", "x", 2) logs 5|k|x with count 2.
        add(vid + "|" + key + "|" + value, count);
    }

    /**
     * A record with a text detail, such as a step of the red envelope flow.
     */
    public static void addCommonRecordByVid(int vid, String key, String record) {
        add(vid + "|" + key, 1, record);
    }

    // ---- transfers ----

    public static void reportCdnTransfer(String message, long startTime, long endTime, int errorCode, boolean upload, int fileType, long fileSize) {
        // The name is cdn_upload or cdn_download followed by succ when errorCode is 0 and fail
        // otherwise. The second detail is endTime minus startTime: a start of 1000 and an end of
        // 1250 give 250, in whatever unit the two times share.
        add((upload ? "cdn_upload|" : "cdn_download|") + (errorCode == 0 ? "succ" : "fail"), 1,
                message, endTime - startTime, errorCode, fileType, fileSize);
        // The file size is also logged as net flow, whether the transfer succeeded or failed.
        addNetFlow(fileSize);
    }

    public static void addNetFlow(long bytes) {
        LogUtil.debug(TAG, "addNetFlow", bytes);
    }

    /**
     * Copies rest after first into a new array one longer; an empty rest gives just {first}, and
     * the input array is left as it was.
     */
    private static Object[] prepend(Object first, Object[] rest) {
        Object[] all = new Object[rest.length + 1];
        all[0] = first;
        System.arraycopy(rest, 0, all, 1, rest.length);
        return all;
    }
}
