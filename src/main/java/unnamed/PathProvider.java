package unnamed;

import com.tencent.wework.common.utils.FileUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Where the app keeps its logs and reports. Everything the feedback zip must hold lies under
 * src_log (the java logs, crash tombstones and the info files); zips and the statistics log lie
 * beside it.
 */
public class PathProvider {

    /** A log file of the app, newest first in the lists. */
    public static class LogFile {
        public final String path;
        public final long lastModified;

        LogFile(File file) {
            this.path = file.getAbsolutePath();
            this.lastModified = file.lastModified();
        }
    }

    public static String getCrashLogDir() {
        return FileUtil.getSubDirPath("src_log/crash");
    }

    public static String getDebugInfoFilePath() {
        return FileUtil.getSubDirPath("src_log") + "debug_info.txt";
    }

    public static String getProfileInfoFilePath() {
        return FileUtil.getSubDirPath("src_log") + "profile_info.txt";
    }

    public static String getTimeLineFilePath() {
        return FileUtil.getSubDirPath("src_log") + "timeline.txt";
    }

    public static String getLogZipDir() {
        return FileUtil.getSubDirPath("log_zip");
    }

    public static String getZipDirPath() {
        return getLogZipDir();
    }

    /** The statistics log that OssLogReporter keeps until it is uploaded. */
    public static String getFilePath() {
        return FileUtil.getSubDirPath("oss") + "osslog";
    }

    /**
     * The java log files (java_yyyyMMdd.log, as LogWriter names them) of the given day whose
     * names contain nameFilter (any name when null), the newest first.
     */
    public static List<LogFile> getLogFiles(Calendar day, String nameFilter) {
        String dayName = "java_" + new SimpleDateFormat("yyyyMMdd", Locale.US).format(day.getTime());
        List<LogFile> result = new ArrayList<LogFile>();
        File[] files = new File(FileUtil.getSubDirPath("src_log/java")).listFiles();
        if (files == null) {
            return result;
        }
        for (File file : files) {
            String name = file.getName();
            if (file.isFile() && name.startsWith(dayName) && (nameFilter == null || name.contains(nameFilter))) {
                result.add(new LogFile(file));
            }
        }
        Collections.sort(result, new Comparator<LogFile>() {
            @Override
            public int compare(LogFile a, LogFile b) {
                return Long.compare(b.lastModified, a.lastModified);
            }
        });
        return result;
    }
}
