package com.tencent.wework.enterprise.redenvelopes.model;

import android.os.SystemClock;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.wework.common.utils.StatisticsUtil;
import com.tencent.wework.enterprise.redenvelopes.model.IRedEnvelopesPayResultCallback.RedEnvelopePayResultCode;
import com.tencent.wework.foundation.callback.IRedEnvelopesCheckPayCallback;
import com.tencent.wework.foundation.callback.IRedEnvelopesGenCallback;
import com.tencent.wework.foundation.logic.RedEnvelopesService;
import com.tencent.wework.foundation.model.RedEnvelopesGenResult;
import com.tencent.wework.msg.model.ConversationItem;
import com.zhengwu.wuhan.R;
import com.zhengwu.wuhan.wxapi.WXSDKEngine;

import unnamed.AppConstants;
import unnamed.AppUtils;
import unnamed.LogUtil;
import unnamed.SelectionListener;
import unnamed.StringUtils2;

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

    /** WeChat's answer when the user backs out of the payment. */
    private static final int WX_RESULT_CANCEL = -2;

    private final IRedEnvelopesPayResultCallback mCallback;
    private RedEnvelopePayStatus mPayStatus = RedEnvelopePayStatus.ENVELOPE_PAY_STATUS_NONE;
    private String mHongbaoId = null;
    private long mPayStartTime = 0;
    private boolean mSpecialCancel = false;

    public RedEnvelopesWxPayHelper(IRedEnvelopesPayResultCallback callback) {
        mCallback = callback;
    }

    /**
     * A chat envelope of the given type (1 common, 2 random, 3 incentive) in a group chat.
     */
    public void pay(int hongbaoType, int count, int totalAmount, String wish, ConversationItem item,
                    long[] receiverIds, String senderName, int supportsOfflineMsg, boolean hasExternalMember,
                    String shareVcode) {
        pay(hongbaoType, 4, count, totalAmount, wish, item, receiverIds, senderName, supportsOfflineMsg,
                hasExternalMember, shareVcode);
    }

    /**
     * Asks the server for the envelope's order, then hands the order to WeChat. chatType is 3 for
     * a single chat and 4 for a group. Every outcome reaches the callback.
     */
    public void pay(int hongbaoType, int chatType, int count, int totalAmount, String wish, ConversationItem item,
                    long[] receiverIds, String senderName, int supportsOfflineMsg, boolean hasExternalMember,
                    String shareVcode) {
        mPayStatus = RedEnvelopePayStatus.ENVELOPE_PAY_STATUS_NONE;
        mSpecialCancel = false;
        mHongbaoId = null;
        mPayStartTime = 0;
        LogUtil.debug(TAG, "pay", hongbaoType, chatType, count, totalAmount);
        RedEnvelopesService.getService().genHongBaoAndShareWx(hongbaoType, chatType, count, item.getRemoteId(), wish,
                totalAmount, (int) (System.currentTimeMillis() / 1000), receiverIds, senderName, supportsOfflineMsg,
                hasExternalMember, shareVcode, new IRedEnvelopesGenCallback() {
                    @Override
                    public void onResult(boolean success, int errCode, RedEnvelopesGenResult genResult) {
                        LogUtil.debug(TAG, "genHongBao", success, errCode);
                        if (success && genResult != null && genResult.getInfo() != null) {
                            sendWxPay(genResult);
                            return;
                        }
                        String errMsg = genResult != null && genResult.getInfo() != null
                                && genResult.getInfo().errmsg != null && genResult.getInfo().errmsg.length > 0
                                ? StringUtils2.bytesToStringSafe(genResult.getInfo().errmsg)
                                : AppUtils.getString(R.string.red_envelop_pay_error_common_tips);
                        reportPayResult(mHongbaoId, String.valueOf(4), String.valueOf(errCode), mPayStartTime);
                        if (-1900005 == errCode) {
                            notifyResult(RedEnvelopePayResultCode.RED_ENVELOPE_PAY_RESULT_CODE_ERROR_WX_AUTH_INVALID, errMsg);
                        } else if (-1900018 == errCode) {
                            notifyResult(RedEnvelopePayResultCode.RED_ENVELOPE_PAY_RESULT_CODE_ERROR_WX_ACCOUNT_BANNED, errMsg);
                        } else {
                            notifyResult(RedEnvelopePayResultCode.RED_ENVELOPE_PAY_RESULT_CODE_ERROR_SERVER_PAY_FAIL, errMsg);
                        }
                    }
                });
    }

    private void sendWxPay(RedEnvelopesGenResult genResult) {
        PayReq req = new PayReq();
        req.partnerId = genResult.getInfo().parterid;
        req.prepayId = genResult.getInfo().reqkey;
        req.nonceStr = genResult.getInfo().noncestr;
        req.timeStamp = String.valueOf(genResult.getInfo().timestamp);
        req.packageValue = genResult.getInfo().extend;
        req.sign = genResult.getInfo().sign;
        req.openId = genResult.getInfo().openid;
        req.transaction = genResult.getInfo().hongbaoid;
        req.appId = AppConstants.APP_ID;
        mHongbaoId = genResult.getInfo().hongbaoid;
        mPayStartTime = SystemClock.elapsedRealtime();
        if (WXSDKEngine.getInstance().sendPayReq(req, new WXSDKEngine.PayCallback() {
            @Override
            public void onPayResult(String channel, int result) {
                mPayStatus = RedEnvelopePayStatus.ENVELOPE_PAY_STATUS_RECV_WX_RESP;
                if (result == 0) {
                    reportPayResult(mHongbaoId, String.valueOf(0), "", mPayStartTime);
                    if (mCallback != null) {
                        mCallback.onEnvelopeMsgWaiting();
                    }
                    notifyResult(RedEnvelopePayResultCode.RED_ENVELOPE_PAY_RESULT_CODE_SUCCESS, "");
                    return;
                }
                mSpecialCancel = result == WX_RESULT_CANCEL;
                reportPayResult(mHongbaoId, String.valueOf(2), String.valueOf(result), mPayStartTime);
                RedEnvelopesService.getService().doHongBaoLogicErrReport(mHongbaoId, "pay", result);
                notifyResult(RedEnvelopePayResultCode.RED_ENVELOPE_PAY_RESULT_CODE_ERROR_SERVER_PAY_FAIL,
                        AppUtils.getString(R.string.red_envelop_pay_error_common_tips));
            }
        })) {
            mPayStatus = RedEnvelopePayStatus.ENVELOPE_PAY_STATUS_WAIT_WX_RESP;
            return;
        }
        reportPayResult(mHongbaoId, String.valueOf(1), null, mPayStartTime);
        RedEnvelopesService.getService().doHongBaoLogicErrReport(mHongbaoId, "pay", 2);
        notifyResult(RedEnvelopePayResultCode.RED_ENVELOPE_PAY_RESULT_CODE_ERROR_SERVER_PAY_FAIL,
                AppUtils.getString(R.string.red_envelop_pay_error_send_pay_req_fail_tips));
    }

    private void notifyResult(RedEnvelopePayResultCode code, String tip) {
        if (mCallback != null) {
            mCallback.onPayResult(code, tip);
        }
    }

    /**
     * The request has been handed off; while WeChat has not answered, the callback hears that the
     * payment is still going on.
     */
    public void finishPay() {
        if (mPayStatus == RedEnvelopePayStatus.ENVELOPE_PAY_STATUS_WAIT_WX_RESP && mCallback != null) {
            mCallback.onPayResult(RedEnvelopePayResultCode.RED_ENVELOPE_PAY_RESULT_CODE_PAYING, "");
        }
    }

    /** Whether the last payment ended because the user cancelled it in WeChat. */
    public boolean isSpecialCancel() {
        return mSpecialCancel;
    }

    /**
     * Asks the server whether the envelope handed to WeChat was paid; the listener hears the
     * answer. Without such an envelope nothing is asked.
     */
    public void queryPayResult(final SelectionListener listener) {
        if (mHongbaoId == null || mPayStatus == RedEnvelopePayStatus.ENVELOPE_PAY_STATUS_NONE) {
            return;
        }
        RedEnvelopesService.getService().checkHongBaoPay(mHongbaoId, "", new IRedEnvelopesCheckPayCallback() {
            @Override
            public void onResult(boolean success, int errCode) {
                LogUtil.debug(TAG, "checkHongBaoPay", mHongbaoId, success, errCode);
                if (listener != null) {
                    listener.onSelectionChanged(success);
                }
            }
        });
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
