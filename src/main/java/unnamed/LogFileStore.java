package unnamed;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The report lines waiting for upload, kept in files beside basePath: lines are gathered in
 * memory and appended to the file at basePath on flush; rotate moves that file aside as
 * basePath_<seconds>_<tag>, and listFiles finds the files aside by their tags (a store whose
 * base starts with this one's, such as basePath_instant, has its files found too).
 */
public class LogFileStore {

    private static final int MAX_BUFFER = 4096;

    private final File baseFile;
    private final StringBuilder buffer = new StringBuilder();

    public LogFileStore(String basePath) {
        this.baseFile = new File(basePath);
    }

    /**
     * Adds one line. A line to merge with the batch is written at once with needFlush; others
     * wait in memory until the batch grows past its limit or flush is called.
     */
    public synchronized void write(String content, boolean needMerge, boolean needFlush) {
        buffer.append(content).append('\n');
        if ((needMerge && needFlush) || buffer.length() > MAX_BUFFER) {
            flush();
        }
    }

    public synchronized void flush() {
        if (buffer.length() == 0) {
            return;
        }
        File dir = baseFile.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        OutputStream out = null;
        try {
            out = new FileOutputStream(baseFile, true);
            out.write(buffer.toString().getBytes("UTF-8"));
            buffer.setLength(0);
        } catch (IOException e) {
            LogUtil.logWithThrowable(Log.WARN, "LogFileStore", "flush " + baseFile, e);
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                }
            }
        }
    }

    /** Whether any line waits: in memory, in the base file or in a file set aside. */
    public synchronized boolean hasFiles() {
        return buffer.length() > 0 || baseFile.length() > 0 || !listFiles().isEmpty();
    }

    /** Sets the base file aside under tag, after writing what waits in memory. */
    public synchronized void rotate(String tag) {
        flush();
        if (baseFile.length() > 0) {
            long seconds = System.currentTimeMillis() / 1000;
            File dest = new File(baseFile.getPath() + "_" + seconds + "_" + tag);
            while (dest.exists()) {
                dest = new File(baseFile.getPath() + "_" + ++seconds + "_" + tag);
            }
            if (!baseFile.renameTo(dest)) {
                LogUtil.log(Log.WARN, "LogFileStore", "rotate failed: " + dest);
            }
        }
    }

    /** The files set aside with one of tags; with none given, all of them. */
    public List<File> listFiles(String... tags) {
        List<File> result = new ArrayList<>();
        File dir = baseFile.getAbsoluteFile().getParentFile();
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return result;
        }
        String prefix = baseFile.getName() + "_";
        for (File file : files) {
            String name = file.getName();
            if (!file.isFile() || !name.startsWith(prefix)) {
                continue;
            }
            String tag = name.substring(name.lastIndexOf('_') + 1);
            if (tags.length == 0 || Arrays.asList(tags).contains(tag)) {
                result.add(file);
            }
        }
        return result;
    }

    /** Ends an upload run: the "tmp" files it set aside and did not merge are dropped. */
    public void clearUploaded() {
        deleteFiles(listFiles("tmp"));
    }

    /** The files of the format before the current one: the base file and all files set aside. */
    public synchronized void clearOldFiles() {
        buffer.setLength(0);
        baseFile.delete();
        deleteFiles(listFiles());
    }

    public static void deleteFiles(List<File> files) {
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file != null && file.exists() && !file.delete()) {
                LogUtil.log(Log.WARN, "LogFileStore", "delete failed: " + file);
            }
        }
    }
}
