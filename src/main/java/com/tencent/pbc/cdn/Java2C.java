/*
 * Declares the static native entry points: starting uploads, downloads and file-id checks, tuning
 * settings, cancelling by file key, and the onCreate/onDestroy lifecycle pair.
 */
package com.tencent.pbc.cdn;

class Java2C {
    public static native int startC2CUpload(MMNativeCdnComm.C2CUploadRequest c2cUploadRequest);
    public static native int startC2CDownload(MMNativeCdnComm.C2CDownloadRequest c2cDownloadRequest);
    public static native int startCheckFileId(MMNativeCdnComm.CheckFileIdRequest checkFileIDRequest);

    public static native void setDebugIP(java.lang.String requiredStr);

    public static native void setCdnInfo(byte[] constructCdnInfoPack);

    public static native void setFlowLimitPerHour(int nflowLimit);

    public static native void cancelTask(java.lang.String filekey);

    /**
     * MMNativeCdnAdapter's cancel methods call these two rather than cancelTask.
     */
    @Deprecated
    public static native void cancelUpload(java.lang.String filekey);
    @Deprecated
    public static native void cancelDownload(java.lang.String filekey);

    public static native void onCreate(String nativepath);
    public static native void onDestroy();
}
