/*
 * Supplies extra data to a crash-reporting listener. On OOM crashes it attaches the tail of a
 * collected native log file, which it then deletes. For every crash it builds a one-line state
 * summary, and for non-OOM crashes it appends recent log lines. It also stores a config flag that
 * forces the system WebView when the stack trace names a particular third-party WebView class. The
 * start, end and saving callbacks only return.
 */
package unnamed;

import com.tencent.feedback.eup.CrashHandleListener;
import com.tencent.smtt.sdk.WebView;
import com.tencent.wework.common.utils.FileUtil;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.List;

public class CrashExtraHandler implements CrashHandleListener {
    // reads at most the last "length" bytes of the file
    private byte[] readFileTail(String path, int length) {
        InputStream ins = null;
        byte[] data = null;
        try {
            if (FileUtil.isFileExist(path)) {
                ins = new FileInputStream(path);
                // available() is taken as the file size. For a 25,000-byte file and length 10000,
                // r = 15000 bytes are skipped and l = 10000 bytes are read.
                int size = ins.available();
                // A missing or zero-size file leaves data null.
                if (size > 0) {
                    int l = size;
                    int r = 0;
                    if (size > length) {
                        r = size - length;
                        l = length;
                    }
                    data = new byte[l];
                    ins.skip((long) r);
                    ins.read(data);
                }
            }
            return data;
        } catch (Throwable th) {
            return null;
        } finally {
            if (ins != null) {
                try {
                    ins.close();
                } catch (Throwable th2) {
                }
            }
        }
    }

    @Override
    public byte[] getCrashExtraData(boolean isOOM, String crashType, String crashMsg, String crashStackTrace, int sourceType, long systime) {
        String nativeCrashLog = null;
        byte[] data = null;
        // Only OOM crashes collect and attach a log; every other crash returns null here.
        if (isOOM) {
            try {
                nativeCrashLog = LogUploadUtil.collectClogFile();
            } catch (Throwable th) {
            }
            // Keeps at most the last 10,000 bytes, then deletes the collected file whenever a path
            // was returned.
            data = readFileTail(nativeCrashLog, 10000);
            if (!StringUtils2.isEmpty(nativeCrashLog)) {
                LogUploadUtil.deleteFile(nativeCrashLog);
            }
        }
        return data;
    }

    @Override
    public String getCrashExtraMessage(boolean isOOM, String crashType, String crashMsg, String crashStackTrace, int sourceType, long systime) {
        // Flushes buffered log output before the recent log lines are read further down.
        LogUtil.flush();
        StringBuilder extraMsg = new StringBuilder();
        try {
            extraMsg.append("foreground: ").append(AppForegroundUtils.isForeground()).append(", topfragment: ").
                    append(ActivityTracker.getInstance().getAllFragments()).append(", topactivity: ").append(ActivityTracker.getInstance().getTopActivity()).
                    append(", vid: ").append(AccountManager.currentVid).append(", corpid: ").append(AccountManager.mCorpid).
                    append(", apptype: ").append(AppUtils.appType).append(", appname: ").append(AppUtils.userName).
                    append(", gitsha: ").append("07c4be4").append(", jobname: ").append("78178").
                    append(", serialnum: ").append("4");
            try {
                // Has its own try so that a failure in the web library's message still leaves the
                // fields above in place.
                extraMsg.append(", x5sdk: ").append(WebView.getCrashExtraMessage(AppUtils.appContext));
            } catch (Throwable th) {
            }
            extraMsg.append("\n");
            if (!isOOM) {
                // For non-OOM crashes, requests 20 recent log lines and appends each one followed
                // by CRLF.
                List<String> buffer = FeedbackHelper.readRecentLogLines(false, 20);
                if (buffer != null) {
                    for (int i = 0; i < buffer.size(); i++) {
                        extraMsg.append(buffer.get(i)).append("\r\n");
                    }
                }
            }
        } catch (Throwable th2) {
        }
        // A crash inside that WebView class stores webview_force_use_system = true in the common
        // config.
        if (crashStackTrace.contains("com.tencent.smtt.webkit.WebView")) {
            ConfigFactory.getInstance().getCommonConfig().setBoolean("webview_force_use_system", true);
        }
        return extraMsg.toString();
    }

    @Override
    public void onCrashHandleStart(boolean isOOM) {
    }

    @Override
    public boolean onCrashHandleEnd(boolean isOOM) {
        return true;
    }

    @Override
    public boolean onCrashSaving(boolean isOOM, String crashType, String crashMsg, String crashStackTrace, int sourceType, long systime, String url, String logPath, String collectInfo, String errorType) {
        return true;
    }
}
