package com.tencent.wework.enterprise.redenvelopes.model;

import android.os.SystemClock;

import com.tencent.wework.common.utils.StatisticsUtil;

import unnamed.LogUtil;

/**
 * State and reporting of a red envelope's WeChat payment: where the flow stands, how long the
 * waiting dialog may stay, and the report of each outcome with the time it took.
 */
public class RedEnvelopesWxPayHelper {
    private static final String TAG = "RedEnvelopesWxPayHelper";

    /**
     * How long the app waits for the envelope message after WeChat reported the payment.
     */
    private static final int PAY_RESULT_TIMEOUT_SECONDS = 10;

    public enum RedEnvelopePayStatus {
        ENVELOPE_PAY_STATUS_NONE,
        ENVELOPE_PAY_STATUS_WAIT_WX_RESP,
        ENVELOPE_PAY_STATUS_RECV_WX_RESP
    }

    public static int getPayResultTimeoutSeconds() {
        return PAY_RESULT_TIMEOUT_SECONDS;
    }

    /**
     * Reports one outcome (0 success, 1 sent to WeChat, 2 WeChat answered, 4 server pay failure).
     * startTime is the elapsedRealtime when the payment was handed to WeChat, 0 when it never was.
     */
    public static void reportPayResult(String hongbaoId, String resultCode, String message, long startTime) {
        long cost = startTime > 0 ? SystemClock.elapsedRealtime() - startTime : 0;
        LogUtil.debug(TAG, "reportPayResult", hongbaoId, resultCode, message, cost);
        StatisticsUtil.addCommonRecordByVid(78502492, "hongbao_pay_result",
                String.format("ClientPayResult,%s,%s,%d", hongbaoId, resultCode, cost));
    }
}
