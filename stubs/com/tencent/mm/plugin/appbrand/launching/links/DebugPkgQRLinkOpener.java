package com.tencent.mm.plugin.appbrand.launching.links;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

/**
 * Stand-in for the mini-program runtime host: opens the link of a debug package's QR code. It
 * checks the link's form (a "debug=1" link with appid or username and a codeurl) and hands the
 * verdict to handleQRResult.
 */
public abstract class DebugPkgQRLinkOpener {

    public enum DebugPkgHandleResult {
        OK, INVALID_LINK, NO_PACKAGE
    }

    protected abstract void handleQRResult(String link, Uri uri, int scene, Bundle extData, DebugPkgHandleResult ret);

    public void handleQRLink(Context context, String link, int scene, Bundle extData) {
        Uri uri = link == null ? null : Uri.parse(link);
        DebugPkgHandleResult ret;
        if (uri == null || !"1".equals(uri.getQueryParameter("debug"))) {
            ret = DebugPkgHandleResult.INVALID_LINK;
        } else if (isBlank(uri.getQueryParameter("codeurl"))
                || (isBlank(uri.getQueryParameter("appid")) && isBlank(uri.getQueryParameter("username")))) {
            ret = DebugPkgHandleResult.NO_PACKAGE;
        } else {
            ret = DebugPkgHandleResult.OK;
        }
        handleQRResult(link, uri, scene, extData, ret);
    }

    private static boolean isBlank(String value) {
        return value == null || value.isEmpty() || "null".equals(value);
    }
}
