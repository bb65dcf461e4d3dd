package com.tencent.wework.api.model;

import android.text.TextUtils;

/**
 * A request from another app: who sends it (the corporation's app id and agent id, the package
 * and its display name) and the open API version it speaks.
 */
public class WWBaseMessage extends BaseMessage {
    public String appId;
    public String agentId;
    public String appPkg;
    public String appName;
    public String sdkVer;

    /** Whether the request names its sender. */
    public boolean checkArgs() {
        return !TextUtils.isEmpty(appId);
    }
}
