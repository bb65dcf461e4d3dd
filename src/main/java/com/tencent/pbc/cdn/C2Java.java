/*
 * Static methods that pass progress and completion events for a file key straight on to
 * MMNativeCdnAdapter, which finds the matching callback; the remaining methods ignore their
 * arguments and return a constant.
 */
package com.tencent.pbc.cdn;

import java.io.PrintWriter;
import java.io.StringWriter;

class C2Java {
    private static final String TAG="pbc.cdn.C2Java";

    /**
     * Captures the full stack trace, including any causes, as text by printing it into an
     * in-memory writer.
     */
    private static String exception2String(Exception ex) {
        StringWriter strs = new StringWriter();
        ex.printStackTrace(new PrintWriter(strs));
        return strs.toString();
    }

    static public void onProgressChanged(java.lang.String filekey, int curtransfer, int totaltransfer)
    {
        MMNativeCdnAdapter.onProgressChanged(filekey, curtransfer, totaltransfer);
    }

    static public void onC2CUploadCompleted(String filekey, MMNativeCdnComm.C2CUploadResult c2cUploadResult)
    {
        MMNativeCdnAdapter.onC2CUploadCompleted(filekey, c2cUploadResult);
    }

    static public void onC2CDownloadCompleted(String filekey, MMNativeCdnComm.C2CDownloadResult c2cDownloadResult)
    {
        MMNativeCdnAdapter.onC2CDownloadCompleted(filekey, c2cDownloadResult);
    }

    static public void onCheckFileIDCompleted(String filekey, MMNativeCdnComm.CheckFileIDResult checkFileidResult)
    {
        MMNativeCdnAdapter.onCheckFileidCompleted(filekey, checkFileidResult);
    }

    static public int getClientVersion()
    {
        return 0;
    }

    static public int getSKeyRequest(String sessionKey, byte[] req, byte[] skeyBufIn) {
        return 0;
    }

    static public int parseSkeyResponse(String sessionKey, byte[] resp, byte[] skeyBufOut) {
        return 0;
    }

    static public String getDeviceType() {
        return "";
    }
}
