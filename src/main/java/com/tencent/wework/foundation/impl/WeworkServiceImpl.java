/*
 * Answers the native core's questions from Android system services and app helpers, and turns each
 * of its reports into a log line. The methods that need a Context read it through context(), so
 * AppUtils.appContext must be set before initServiceEngine or any query runs. initServiceEngine
 * hands that Context to Application and then registers this singleton, after which the core calls
 * into it. Conversation lookups walk the current profile's conversation list on every call. The
 * path helpers create their folders as a side effect and name files by an MD5 key of the source
 * path or id.
 */
package com.tencent.wework.foundation.impl;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.provider.Settings;

import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.IWeworkServiceApi;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.pb.WwConversation;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import unnamed.AppUtils;
import unnamed.FileDownloadEngine;
import unnamed.LogUtil;
import unnamed.MessageItem2;

/**
 * What the native core asks of the app: the device and app facts, the app's files (thumbnails,
 * downloads, the log archive for feedback), the conversations it knows by id, and the reports it
 * hands over. initServiceEngine registers it with the core's Application.
 */
public class WeworkServiceImpl implements IWeworkServiceApi {
    private static final String TAG = "WeworkServiceImpl";
    /**
     * Created eagerly at class load, so getInstance never returns null.
     */
    private static final WeworkServiceImpl sInstance = new WeworkServiceImpl();

    public static WeworkServiceImpl getInstance() {
        return sInstance;
    }

    private static Context context() {
        return AppUtils.appContext;
    }

    @Override
    public void initServiceEngine() {
        Application.setApplicationContext(context());
        Application.initWeworkServiceEngine(this);
    }

    @Override
    public boolean isAppForeground() {
        ActivityManager manager = (ActivityManager) context().getSystemService(Context.ACTIVITY_SERVICE);
        // A null manager or a null process list falls through to false rather than throwing.
        List<ActivityManager.RunningAppProcessInfo> processes = manager == null ? null : manager.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                // Only a process named exactly like the package counts, so a separate process of
                // the app with a suffixed name does not match; the first match decides the result.
                if (process.processName.equals(context().getPackageName())) {
                    // Foreground means exactly IMPORTANCE_FOREGROUND; a process that is only
                    // visible reports false.
                    return process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
                }
            }
        }
        return false;
    }

    @Override
    public String getMailServerConfigPath() {
        return FileUtil.getSubDirPath("mail_config");
    }

    @Override
    public String getLanguage() {
        // Locale.toString joins language and country with an underscore, for example en_US, or
        // gives just the language when there is no country.
        return Locale.getDefault().toString();
    }

    /** 1 on Wi-Fi, 2 on a mobile network, 0 without a connection. */
    @Override
    public int getNetType() {
        // The connection check comes first, so an offline device reports 0 without isWifi being
        // asked.
        if (!NetworkUtil.isNetworkConnected()) {
            return 0;
        }
        return NetworkUtil.isWifi(context()) ? 1 : 2;
    }

    @Override
    public String getWifiBssid() {
        return NetworkUtil.getBSSID();
    }

    @Override
    public String getModel() {
        return Build.MODEL;
    }

    @Override
    public String getDeviceId() {
        // Settings.Secure returns null when the key is absent, and that null reaches the core
        // unchanged.
        return Settings.Secure.getString(context().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    @Override
    public String getPackageName() {
        return context().getPackageName();
    }

    @Override
    public String getAppVersion() {
        try {
            // Flags 0 asks only for the basic PackageInfo of this app.
            PackageInfo info = context().getPackageManager().getPackageInfo(context().getPackageName(), 0);
            // A missing versionName becomes "" so the core gets no null here; a failed lookup also
            // yields "".
            return info.versionName == null ? "" : info.versionName;
        } catch (Exception e) {
            return "";
        }
    }

    @Override
    public String getOs() {
        // The result is "Android " followed by the release string of the running system.
        return "Android " + Build.VERSION.RELEASE;
    }

    @Override
    public String getDevice() {
        return Build.DEVICE;
    }

    @Override
    public String getDeviceType() {
        // Built on isPad, so getDeviceType and isPad always agree.
        return isPad() ? "pad" : "phone";
    }

    @Override
    public String getManufaturer() {
        return Build.MANUFACTURER;
    }

    @Override
    public void addMiniteErrorReport(int retCode, String cgiInfo, int httpCode, String cgiPath, int wxErrcode,
            String errcodeErrmsg, int msSinceSent, int netType, int failedCnt, String customRawData) {
        // All the error details go only to the warning log; nothing else is recorded.
        LogUtil.warn(TAG, "cgi error", retCode, cgiInfo, httpCode, cgiPath, wxErrcode, errcodeErrmsg, msSinceSent,
                netType, failedCnt, customRawData);
    }

    /**
     * Packs the app's logs, with the native core's own, into one zip for a feedback report and
     * returns its path ("" when nothing could be written).
     */
    @Override
    public String getZipFileContent() {
        // CollectLogs gets the src_log path before zipping, so the archive is built only after
        // that call returns.
        File logDir = new File(FileUtil.getSubDirPath("src_log"));
        Application.getInstance().CollectLogs(logDir.getAbsolutePath());
        // The archive keeps one fixed name and FileOutputStream truncates it, so each call
        // replaces the previous logs.zip.
        File zip = new File(FileUtil.getSubDirPath("feedback"), "logs.zip");
        // The feedback folder is created first; without it FileOutputStream would throw and the
        // method would return "".
        FileUtil.mkdirsSafe(zip.getParentFile());
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            // An empty prefix makes entry names relative to src_log, so src_log/a/b.log becomes
            // the entry a/b.log.
            addToZip(out, logDir, "");
        } catch (IOException e) {
            LogUtil.warn(TAG, "zip logs", e);
            // Any write failure returns "" instead of a path; try-with-resources still closes the
            // stream.
            return "";
        }
        return zip.getAbsolutePath();
    }

    private static void addToZip(ZipOutputStream out, File file, String prefix) throws IOException {
        // listFiles returns null when the path is not a directory or cannot be read; such a folder
        // adds nothing.
        File[] children = file.listFiles();
        if (children == null) {
            return;
        }
        // One buffer per directory level, reused for every file in it.
        byte[] buffer = new byte[8192];
        for (File child : children) {
            if (child.isDirectory()) {
                // Recursion extends the prefix with the folder name and a slash, so nesting is
                // kept in entry names; empty folders add no entry.
                addToZip(out, child, prefix + child.getName() + "/");
                continue;
            }
            out.putNextEntry(new ZipEntry(prefix + child.getName()));
            try (InputStream in = new FileInputStream(child)) {
                int n;
                // read returns -1 at end of file; a 20000-byte file is copied as 8192, 8192 and
                // 3616 bytes.
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            }
            out.closeEntry();
        }
    }

    @Override
    public void addOssLogInfo(String name) {
        LogUtil.info(TAG, "oss", name);
    }

    private static WwConversation.Conversation find(long remoteId, byte[] sessionId) {
        // Without a current profile there is no conversation list to search, so the lookup gives
        // null.
        if (!Application.getInstance().GetProfileManager().checkCurrentProfileExist()) {
            return null;
        }
        Conversation[] conversations = Application.getInstance().GetProfileManager().GetCurrentProfile()
                .getServiceManager().GetConversationService().GetConversationList();
        if (conversations == null) {
            return null;
        }
        for (Conversation conversation : conversations) {
            WwConversation.Conversation info = conversation.getInfo();
            // Conversations without info are skipped, never treated as a match.
            if (info == null) {
                continue;
            }
            // A null sessionId selects the remote-id match; otherwise remoteId is ignored, and the
            // session bytes must equal extras.sessionId element by element, which fails when
            // extras is null.
            if (sessionId == null ? info.remoteId == remoteId
                    : info.extras != null && Arrays.equals(info.extras.sessionId, sessionId)) {
                // The first match in list order wins if several conversations share an id.
                return info;
            }
        }
        return null;
    }

    @Override
    public WwConversation.Conversation getConversationByRemoteId(long conversationId) {
        return find(conversationId, null);
    }

    @Override
    public String getConversationNameByRemoteId(long conversationId) {
        WwConversation.Conversation info = find(conversationId, null);
        // No match gives "" rather than null.
        return info == null ? "" : info.name;
    }

    @Override
    public String getConversationPhotoByRemoteId(long conversationId) {
        WwConversation.Conversation info = find(conversationId, null);
        // Both a missing conversation and missing extras give "".
        return info == null || info.extras == null ? "" : info.extras.avatarUrl;
    }

    @Override
    public WwConversation.Conversation getConversationBySessionId(String sessionId) {
        // The string is encoded as UTF-8 to compare with the stored bytes; the 0 remote id goes
        // unused because the session id is non-null.
        return sessionId == null ? null : find(0, sessionId.getBytes(StandardCharsets.UTF_8));
    }

    private static String thumbnailPath(String dir, String oldPath) {
        File folder = new File(FileUtil.getSubDirPath(dir));
        // The folder is created on every call, so the returned path can be written to at once.
        FileUtil.mkdirsSafe(folder);
        // The name is an MD5 key of the source path, so /a.jpg always maps to one thumbnail file
        // and /b.jpg to another.
        return new File(folder, FileUtil.getMd5Key(oldPath)).getAbsolutePath();
    }

    @Override
    public String createImageThumbnailPath(String oldPath) {
        return thumbnailPath("image_thumb", oldPath);
    }

    @Override
    public String createImageMidthumbnailPath(String oldPath) {
        return thumbnailPath("image_mid_thumb", oldPath);
    }

    @Override
    public String createVideothumbnailPath(String oldPath) {
        return thumbnailPath("video_thumb", oldPath);
    }

    @Override
    public void echoNetworkInfo(String ncs) {
        LogUtil.info(TAG, "network", ncs);
    }

    /** No push channel is registered by the app itself. */
    @Override
    public int getPushType() {
        return 0;
    }

    @Override
    public void addCommonRecordByVid(int type, String vid, String objid) {
        LogUtil.info(TAG, "record by vid", type, vid, objid);
    }

    @Override
    public void addCommonRecordByCorpid(int type, String corpid, String objid) {
        LogUtil.info(TAG, "record by corp", type, corpid, objid);
    }

    @Override
    public void addCommonRecordByVid2(int type, String vid, long time, String objid) {
        LogUtil.info(TAG, "record by vid", type, vid, time, objid);
    }

    @Override
    public void addCommonRecordByGid(int type, String gid, String objid) {
        LogUtil.info(TAG, "record by group", type, gid, objid);
    }

    @Override
    public void chatTaskDoRenewCdnBin(long id, String fileId, String[] cdnTokens, int[] cdnTokenSizes) {
        LogUtil.warn(TAG, "no CDN transfer in this build", id, fileId);
    }

    @Override
    public void chatTaskDoUploadCdnBin(long uploadKey, boolean isUploadingHeadicon, String srcFilePath, String id,
            String name, String url, String aesKey, int cdnForWhat, long sessionId, String fileid) {
        LogUtil.warn(TAG, "no CDN transfer in this build", uploadKey, srcFilePath);
    }

    private static String localPath(String dir, byte[] id, int type) {
        File folder = new File(FileUtil.getSubDirPath(dir));
        FileUtil.mkdirsSafe(folder);
        // A null id gives an empty name, so the file is just "_" plus the type, e.g. "_2";
        // otherwise the id bytes are read as UTF-8 and hashed, so id "abc" with type 2 gives the
        // MD5 key of "abc" followed by "_2".
        String name = id == null ? "" : FileUtil.getMd5Key(new String(id, StandardCharsets.UTF_8));
        return new File(folder, name + "_" + type).getAbsolutePath();
    }

    /** Where the app keeps the video of the id: its download path, which the viewer plays. */
    @Override
    public String getVideoLocalPath(byte[] videoid, int type) {
        // A null id becomes "" before the download engine builds the path.
        String id = videoid == null ? "" : new String(videoid, StandardCharsets.UTF_8);
        return FileDownloadEngine.getDownloadFilePath(id, MessageItem2.getVideoFileName(id), true);
    }

    @Override
    public String getFileLocalPath(byte[] fileid, int type) {
        // The type is appended to the name, so the same id with different types gets different
        // files under one folder.
        return localPath("file", fileid, type);
    }

    @Override
    public boolean isUseDeparmentNewMode() {
        return false;
    }

    @Override
    public boolean isPad() {
        // getDeviceType builds its answer on this result.
        return AppUtils.isPad();
    }
}
