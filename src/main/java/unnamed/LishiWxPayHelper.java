/*
 * Runs the paid flow for one envelope id. The server is first asked to buy it, then the returned
 * payment fields go to the WeChat SDK as a PayReq, and results come back three ways: the server
 * callback, the SDK pay callback, and service observer messages. Every step logs a statistics
 * record under the same vid. All state is static and shared, so only one flow is tracked at a
 * time. sendLishiBuyAndPay is the entry point; it resets the state and re-registers the observer
 * before anything else.
 */
package unnamed;

import android.content.DialogInterface;
import android.os.SystemClock;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.wework.common.utils.StatisticsUtil;
import com.tencent.wework.enterprise.redenvelopes.model.IRedEnvelopesPayResultCallback;
import com.tencent.wework.enterprise.redenvelopes.model.RedEnvelopesWxPayHelper;
import com.tencent.wework.foundation.callback.IRedEnvelopesCheckPayCallback;
import com.tencent.wework.foundation.callback.IRedEnvelopesGenCallback;
import com.tencent.wework.foundation.logic.RedEnvelopesService;
import com.tencent.wework.foundation.model.RedEnvelopesGenResult;
import com.tencent.wework.foundation.model.pb.WwRedenvelopes;
import com.tencent.wework.foundation.observer.IRedEnvelopesServiceObserver;
import com.zhengwu.wuhan.R;
import com.zhengwu.wuhan.wxapi.WXSDKEngine;

public class LishiWxPayHelper {
    /**
     * The single observer registered with RedEnvelopesService; null means none is registered, so
     * registerObserver will create one.
     */
    private static IRedEnvelopesServiceObserver observer = null;
    /**
     * Pay stage of the current flow: reset to NONE on start, WAIT_WX_RESP once the SDK accepts the
     * request, RECV_WX_RESP on a zero SDK result.
     */
    private static RedEnvelopesWxPayHelper.RedEnvelopePayStatus payStatus = RedEnvelopesWxPayHelper.RedEnvelopePayStatus.ENVELOPE_PAY_STATUS_NONE;
    /**
     * SystemClock.elapsedRealtime() taken just before the SDK request, 0 before that; every
     * reportPayResult call receives it.
     */
    private static long payStartTime = 0;

    /**
     * Does nothing if an observer already exists, so the hongbaoId captured by the listeners stays
     * the one from the first registration until unregisterObserver runs.
     */
    public static void registerObserver(final String hongbaoId) {
        if (observer == null) {
            observer = new IRedEnvelopesServiceObserver() {
                @Override
                public void onRecvHongBaoMsg(String payData) {
                    // A plain envelope message is reported as result "0", keyed by the received
                    // payData rather than by hongbaoId.
                    RedEnvelopesWxPayHelper.reportPayResult(payData, String.valueOf(0),
                            "", payStartTime);
                    StatisticsUtil.addCommonRecordByVid(78502492, "lishimsgflow_lishi_pay_resp",
                            String.format("ClientLishiPayResp,%s,%d", hongbaoId, 0));
                }

                @Override
                public void onRecvHongBaoControlMsg(final byte[] msgContent) {
                    if (msgContent != null) {
                        WwRedenvelopes.HongBaoSysMsgContent hongbaoContent = null;
                        try {
                            // If the bytes cannot be parsed, the error is logged, hongbaoContent
                            // stays null and the message is ignored.
                            hongbaoContent = WwRedenvelopes.HongBaoSysMsgContent.parseFrom(msgContent);
                        } catch (InvalidProtocolBufferNanoException e) {
                            LogUtil.error("LishiWxPayHelper", e);
                        }
                        if (hongbaoContent != null) {
                            // sub type 1: the server reports that the payment failed
                            if (1 == hongbaoContent.subtype) {
                                // A control message for another envelope id is ignored; the
                                // comparison also matches when both ids are null.
                                if (StringUtils2.equalsNullSafe(hongbaoId, hongbaoContent.hongbaoid)) {
                                    StatisticsUtil.addCommonRecordByVid(78502492, "lishimsgflow_lishi_pay_resp",
                                            String.format("ClientLishiPayResp,%s,%d", hongbaoId, IRedEnvelopesPayResultCallback.RedEnvelopePayResultCode.RED_ENVELOPE_PAY_RESULT_CODE_ERROR_SERVER_PAY_FAIL.ordinal()));
                                    RedEnvelopesWxPayHelper.reportPayResult(hongbaoId, String.valueOf(4),
                                            "", payStartTime);
                                    // The server failure is reported as result "4" and as logic
                                    // error 4; the caller's callbacks are not invoked here.
                                    RedEnvelopesService.getService().doHongBaoLogicErrReport(hongbaoId, "pay", 4);
                                    // The dialog appears only when the server sent non-blank
                                    // display text, and it shows that text as given.
                                    if (!StringUtils2.isBlankOrNull(hongbaoContent.displaytext)) {
                                        final String content = hongbaoContent.displaytext;
                                        DialogUtil.showSimpleDialog(AppUtils.appContext, content, null, AppUtils.getString(R.string.common_ok), null, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                switch (which) {
                                                }
                                            }
                                        });
                                    }
                                }
                            }
                        }
                    }
                }
            };
            // Added once per created observer; unregisterObserver removes it again.
            RedEnvelopesService.getService().AddObserver(observer);
        }
    }

    /**
     * Clears the field even when no observer was set, so the next registerObserver always builds a
     * fresh one.
     */
    public static void unregisterObserver() {
        if (observer != null) {
            RedEnvelopesService.getService().RemoveObserver(observer);
        }
        observer = null;
    }

    /**
     * Entry point: resets state, buys through the service, then either starts the SDK payment or
     * maps the failure to a tip. resultCallback may be null, and it is reached only through the
     * ErrorCallback below.
     */
    public static void sendLishiBuyAndPay(final String hongbaoId, final ResultCallback resultCallback) {
        StatisticsUtil.addCommonRecordByVid(78502492, "lishimsgflow_scansuc", String.format("ClientLishiQRScan,%s", hongbaoId));
        LogUtil.warn("LishiWxPayHelper", "sendLishiBuyAndPay ", hongbaoId);
        payStatus = RedEnvelopesWxPayHelper.RedEnvelopePayStatus.ENVELOPE_PAY_STATUS_NONE;
        payStartTime = 0;
        // Unregistering first is required: registerObserver skips creation while an observer
        // exists, so the listeners would otherwise keep the previous envelope id.
        unregisterObserver();
        registerObserver(hongbaoId);
        StatisticsUtil.addCommonRecordByVid(78502492, "lishimsgflow_lishi_buy_req", String.format("ClientLishiBuyReq,%s", hongbaoId));
        RedEnvelopesService.getService().buyLishi(4, hongbaoId, new IRedEnvelopesGenCallback() {
            @Override
            public void onResult(boolean success, int errCode, RedEnvelopesGenResult genResult) {
                // Every outcome, including SDK success with code 0, reaches the caller through
                // this callback, which then drops the observer.
                ErrorCallback errorCallback = new ErrorCallback() {
                    @Override
                    public void onError(int code, String errMsg) {
                        if (resultCallback != null) {
                            resultCallback.onResult(code, errMsg);
                        }
                        unregisterObserver();
                    }
                };
                LogUtil.warn("LishiWxPayHelper", "genHongBao", hongbaoId, success, errCode);
                StatisticsUtil.addCommonRecordByVid(78502492, "lishimsgflow_lishi_buy_resp", String.format("ClientLishiBuyResp,%s,%d", hongbaoId, Integer.valueOf(errCode)));
                // The SDK payment starts only when the result carries payment info; any other case
                // goes to showPayError.
                if (success && genResult != null && genResult.getInfo() != null) {
                    sendWxPay(genResult, errorCallback, hongbaoId);
                } else {
                    if (AppConfig.isDebug) {
                        ToastUtil.show("errcode :" + errCode, 3);
                    }
                    // Server error text is used only when the info holds a non-empty byte array;
                    // otherwise "" is passed, so showPayError picks a tip from errCode.
                    showPayError(errCode, genResult != null && genResult.getInfo() != null && genResult.getInfo().errmsg != null
                            && genResult.getInfo().errmsg.length > 0 ? StringUtils2.bytesToStringSafe(genResult.getInfo().errmsg) : "", errorCallback);
                }
            }
        });
    }

    /**
     * Server text takes precedence; a blank or null errMsg is replaced by a tip chosen from
     * errCode. The chosen text goes to errorCallback together with the original code.
     */
    private static void showPayError(int errCode, String errMsg, ErrorCallback errorCallback) {
        String tipMsg;
        String defaultTip = AppUtils.getString(R.string.red_envelop_pay_error_common_tips);
        if (StringUtils2.isBlankOrNull(errMsg)) {
            // Example: errCode -1900005 with an empty errMsg yields the auth-not-valid tip; an
            // unlisted code such as -1 yields the common tip.
            if (-1900001 == errCode) {
                tipMsg = AppUtils.getString(R.string.red_envelop_pay_error_wx_not_bind_tips);
            } else if (-1900005 == errCode) {
                tipMsg = AppUtils.getString(R.string.red_envelop_pay_error_wx_auth_not_valid_tips);
            } else if (-1900018 == errCode) {
                tipMsg = AppUtils.getString(R.string.red_envelop_pay_error_wx_account_banned_tips);
            } else if (-1900023 == errCode) {
                tipMsg = AppUtils.getString(R.string.red_envelop_lishi_net_err_default);
            } else {
                tipMsg = AppUtils.getString(R.string.red_envelop_pay_error_common_tips);
            }
        } else {
            tipMsg = errMsg;
        }
        if (errorCallback != null) {
            errorCallback.onError(errCode, tipMsg);
        }
    }

    /**
     * Copies the buy result's payment fields into a PayReq, using AppConstants.APP_ID as the app
     * id, and hands it to the SDK. A false return from sendPayReq is handled at once; otherwise
     * the outcome arrives later in onPayResult.
     */
    private static void sendWxPay(final RedEnvelopesGenResult genResult, final ErrorCallback errorCallback, final String hongbaoId) {
        PayReq qwPayParam = new PayReq();
        qwPayParam.partnerId = genResult.getInfo().parterid;
        qwPayParam.prepayId = genResult.getInfo().reqkey;
        qwPayParam.nonceStr = genResult.getInfo().noncestr;
        // PayReq takes the timestamp as a String, so the numeric value is converted.
        qwPayParam.timeStamp = String.valueOf(genResult.getInfo().timestamp);
        qwPayParam.packageValue = genResult.getInfo().extend;
        qwPayParam.sign = genResult.getInfo().sign;
        qwPayParam.openId = genResult.getInfo().openid;
        qwPayParam.transaction = genResult.getInfo().hongbaoid;
        qwPayParam.appId = AppConstants.APP_ID;
        // Recorded before the send, so every later report measures elapsed time from this point.
        payStartTime = SystemClock.elapsedRealtime();
        StatisticsUtil.addCommonRecordByVid(78502492, "lishimsgflow_lishi_pay_req", String.format("ClientLishiPayReq,%s", hongbaoId));
        if (WXSDKEngine.getInstance().sendPayReq(qwPayParam, new WXSDKEngine.PayCallback() {
            @Override
            public void onPayResult(String channel, int result) {
                StatisticsUtil.addCommonRecordByVid(78502492, "lishimsgflow_lishi_pay_resp", String.format("ClientLishiPayResp,%s,%d", hongbaoId, Integer.valueOf(result)));
                LogUtil.warn("LishiWxPayHelper", "sendWxPayReq fail callback", hongbaoId, Integer.valueOf(result));
                // Result 0: the caller is told right away with code 0 and an empty message, then
                // the server is asked to check the payment. The check's own outcome is only
                // logged.
                if (result == 0) {
                    payStatus = RedEnvelopesWxPayHelper.RedEnvelopePayStatus.ENVELOPE_PAY_STATUS_RECV_WX_RESP;
                    if (errorCallback != null) {
                        errorCallback.onError(0, "");
                    }
                    RedEnvelopesService.getService().checkHongBaoPay(genResult.getInfo().hongbaoid, "", new IRedEnvelopesCheckPayCallback() {
                        @Override
                        public void onResult(boolean success, int errCode) {
                            LogUtil.debug("LishiWxPayHelper", "checkHongBaoPay", genResult.getInfo().hongbaoid, Boolean.valueOf(success), Integer.valueOf(errCode));
                        }
                    });
                    return;
                }
                // Any other SDK result is reported as "2" with the raw result attached, and it is
                // shown as a toast. The caller receives -1 rather than the SDK code.
                RedEnvelopesWxPayHelper.reportPayResult(hongbaoId, String.valueOf(2),
                        String.valueOf(result), payStartTime);
                RedEnvelopesService.getService().doHongBaoLogicErrReport(hongbaoId, "pay", result);
                String errMsg = AppUtils.getString(R.string.paylishi_wx_err);
                ToastUtil.show(errMsg, 3);
                if (errorCallback != null) {
                    errorCallback.onError(-1, errMsg);
                }
            }
        })) {
            // The SDK accepted the request; the final result comes only through onPayResult.
            payStatus = RedEnvelopesWxPayHelper.RedEnvelopePayStatus.ENVELOPE_PAY_STATUS_WAIT_WX_RESP;
            return;
        }
        // sendPayReq returned false: reported as result "1" and logic error 2, status goes back to
        // NONE, and the caller gets -1 with the send-failure tip.
        StatisticsUtil.addCommonRecordByVid(78502492, "lishimsgflow_lishi_pay_req_fail", String.format("ClientLishiPayReqFail,%s", hongbaoId));
        RedEnvelopesWxPayHelper.reportPayResult(hongbaoId, String.valueOf(1),
                null, payStartTime);
        RedEnvelopesService.getService().doHongBaoLogicErrReport(hongbaoId, "pay", 2);
        payStatus = RedEnvelopesWxPayHelper.RedEnvelopePayStatus.ENVELOPE_PAY_STATUS_NONE;
        LogUtil.warn("LishiWxPayHelper", "sendWxPayReq fail", hongbaoId);
        String tip = AppUtils.getString(R.string.red_envelop_pay_error_send_pay_req_fail_tips);
        if (errorCallback != null) {
            errorCallback.onError(-1, tip);
        }
    }

    /**
     * Internal callback used by the steps inside this class; the code passed on is the server
     * code, 0 or -1.
     */
    interface ErrorCallback {
        void onError(int errCode, String errMsg);
    }

    /**
     * Caller-facing result; with ErrorCallback's codes, 0 means the SDK reported success.
     */
    public interface ResultCallback {
        void onResult(int errCode, String errMsg);
    }
}
