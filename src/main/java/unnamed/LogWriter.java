/*
 * Appends formatted lines to a per-day file java_<yyyyMMdd>.log in the given directory, keeping
 * one open writer and switching files when the date changes. write and flush share that writer
 * under the object's lock, and lines can sit in the writer's buffer until flush is called or a day
 * change closes it.
 */
package unnamed;

import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 把日志行追加到日志目录下的文件，每天一个文件。
 */
public class LogWriter {
    private static final String LEVELS = "??VDIWEA";
    private final File dir;
    private final SimpleDateFormat dayFormat = new SimpleDateFormat("yyyyMMdd", Locale.US);
    private final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss.SSS", Locale.US);
    private String day;
    private Writer out;

    public LogWriter(String path) {
        this.dir = new File(path);
    }

    public synchronized void write(int level, String tag, String msg) {
        Date now = new Date();
        try {
            Writer writer = open(dayFormat.format(now));
            if (writer == null) {
                return;
            }
            // Indexes by android.util.Log level: 5 (WARN) gives 'W', 7 (ASSERT) gives 'A'; 0, 1
            // and anything outside 0..7 give '?'.
            char lv = level >= 0 && level < LEVELS.length() ? LEVELS.charAt(level) : '?';
            writer.write(timeFormat.format(now) + " " + lv + "/" + tag + ": " + msg + "\n");
        } catch (IOException e) {
            Log.w("LogWriter", "write failed", e);
            // Dropping the writer after a failure makes the next write reopen the file.
            close();
        }
    }

    public synchronized void flush() {
        if (out != null) {
            try {
                out.flush();
            } catch (IOException e) {
                Log.w("LogWriter", "flush failed", e);
            }
        }
    }

    private Writer open(String today) throws IOException {
        // Reuses the writer only while it is open and the day matches; the first write on a new
        // day closes the old file and opens a new one.
        if (out != null && today.equals(day)) {
            return out;
        }
        close();
        if (!dir.isDirectory() && !dir.mkdirs()) {
            // When the directory cannot be made this returns null and write drops the line.
            return null;
        }
        day = today;
        out = new FileWriter(new File(dir, "java_" + today + ".log"), true);
        return out;
    }

    private void close() {
        if (out != null) {
            try {
                out.close();
            } catch (IOException ignore) {
            }
            out = null;
        }
    }
}
