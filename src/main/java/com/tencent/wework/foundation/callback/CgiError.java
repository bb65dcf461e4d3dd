package com.tencent.wework.foundation.callback;

import android.os.Bundle;

/**
 * The failure that a deferred CGI request is rejected with: the error code and message that the
 * server returned, that a local exception raised, or a bare server error code.
 */
public class CgiError {
    public static final int TYPE_RETURN = 1;
    public static final int TYPE_EXCEPT = 2;
    public static final int TYPE_SERVER = 3;

    public final int errtype;
    public final int errcode;
    public final String errmsg;

    private CgiError(int errtype, int errcode, String errmsg) {
        this.errtype = errtype;
        this.errcode = errcode;
        this.errmsg = errmsg;
    }

    public static CgiError makeReturn(int errcode, String errmsg) {
        return new CgiError(TYPE_RETURN, errcode, errmsg);
    }

    public static CgiError makeExcept(int errcode, String errmsg) {
        return new CgiError(TYPE_EXCEPT, errcode, errmsg);
    }

    public static CgiError serverError(int errcode) {
        return serverError(errcode, "");
    }

    public static CgiError serverError(int errcode, String errmsg) {
        return new CgiError(TYPE_SERVER, errcode, errmsg);
    }

    /** The failure as the extras of a result: "errtype", "errcode" and "errmsg". */
    public Bundle convertToBundle() {
        Bundle bundle = new Bundle();
        bundle.putInt("errtype", errtype);
        bundle.putInt("errcode", errcode);
        bundle.putString("errmsg", errmsg);
        return bundle;
    }

    @Override
    public String toString() {
        return "CgiError[type=" + errtype + ", code=" + errcode + ", msg=" + errmsg + "]";
    }
}
