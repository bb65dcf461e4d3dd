package com.tencent.wework.common.utils;

/**
 * The flavours this client is built as; AppUtils.appType holds the running one.
 */
public enum WwAppType {
    ENTERPRISE,
    GOV,
    ANXIN
}
