/*
 * Callback giving an error code, rule bytes and a ruleReset boolean flag.
 */
package com.tencent.wework.foundation.callback;

public interface IGetCDNRuleCallback {
    void onResult(int errorCode, byte[] cdnRule, boolean ruleReset);
}
