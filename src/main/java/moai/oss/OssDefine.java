package moai.oss;

import android.text.TextUtils;

import unnamed.OssLogReporter;
import unnamed.OssReport;

/**
 * The operation logs (OSS logs) the app reports, each under its task id: a crash, a wake-up, a
 * login, and the login guide's entrances. report writes one line: the log id, the report time in
 * seconds, the task id and the given fields, joined by the item's separator.
 */
public enum OssDefine {
    @OssReport(logId = OssDefine.LOG_ID, taskId = "crash", reportType = ReportType.IMMEDIATELY_UPLOAD)
    CRASH,
    @OssReport(logId = OssDefine.LOG_ID, taskId = "wakeup")
    WAKEUP,
    @OssReport(logId = OssDefine.LOG_ID, taskId = "login")
    LOGIN,
    @OssReport(logId = OssDefine.LOG_ID, taskId = "download_public_version")
    DOWNLOAD_PUBLIC_VERSION,
    @OssReport(logId = OssDefine.LOG_ID, taskId = "no_organization_entrance")
    NO_ORGANIZATION_ENTRANCE,
    @OssReport(logId = OssDefine.LOG_ID, taskId = "official_website_registration")
    OFFICIAL_WEBSITE_REGISTRATION;

    /** The one log that the app's operation records go to. */
    static final int LOG_ID = 7852;

    public void report(Object... fields) {
        OssReport item;
        try {
            item = OssDefine.class.getField(name()).getAnnotation(OssReport.class);
        } catch (NoSuchFieldException e) {
            throw new IllegalStateException(e);
        }
        String[] values = new String[fields.length];
        for (int i = 0; i < fields.length; i++) {
            values[i] = String.valueOf(fields[i]);
        }
        String content = item.logId() + "," + System.currentTimeMillis() / 1000 + "," + item.taskId();
        if (values.length > 0) {
            content += "," + TextUtils.join(item.separator(), values);
        }
        OssLogReporter.getInstance().report(content, item.reportType());
    }
}
