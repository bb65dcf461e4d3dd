package com.tencent.wework.enterprise.redenvelopes.model;

/**
 * Receives the outcome of paying for a red envelope through WeChat.
 */
public interface IRedEnvelopesPayResultCallback {

    /**
     * The ordinal is what the pay flow reports to the statistics.
     */
    enum RedEnvelopePayResultCode {
        RED_ENVELOPE_PAY_RESULT_CODE_SUCCESS,
        RED_ENVELOPE_PAY_RESULT_CODE_PAYING,
        RED_ENVELOPE_PAY_RESULT_CODE_ERROR_WX_AUTH_INVALID,
        RED_ENVELOPE_PAY_RESULT_CODE_ERROR_WX_ACCOUNT_BANNED,
        RED_ENVELOPE_PAY_RESULT_CODE_ERROR_SERVER_PAY_FAIL
    }

    void onPayResult(RedEnvelopePayResultCode code, String tip);

    void onEnvelopeMsgWaiting();
}
