package com.tencent.wework.api.model;

import android.content.Intent;

/**
 * The answer to another app's request: its result code (0 is success), this app's package and
 * the package it goes to.
 */
public class WWBaseRespMessage extends BaseMessage {
    public static final String ACTION_RESP = "com.tencent.wework.api.RESP";

    public int errCode;
    public String appPkg;
    public String descPkg;

    /** The broadcast that carries this answer to descPkg. */
    public Intent toIntent() {
        Intent intent = new Intent(ACTION_RESP);
        intent.setPackage(descPkg);
        intent.putExtras(pack(this));
        return intent;
    }
}
