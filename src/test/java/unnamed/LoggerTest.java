/*
 * Checks that Logger lines reach the on-disk log and that the configured level filters them. After
 * logging, the test flushes LogUtil, joins the text of every file in the writer's folder and looks
 * for the formatted lines. The level is raised to ERROR for one pass and put back to VERBOSE in a
 * finally block, so later logging is not filtered.
 */
package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class LoggerTest {

    @Before
    public void setUp() {
        AppUtils.appContext = RuntimeEnvironment.getApplication();
    }

    /**
     * Finds the folder through two private fields, LogUtil.logWriter and LogWriter.dir. Renaming
     * either field makes this throw NoSuchFieldException.
     */
    private static String logText() throws Exception {
        // Flushing first makes buffered lines visible in the files before they are read.
        LogUtil.flush();
        StringBuilder text = new StringBuilder();
        // The writer keeps the folder it was given when logging started.
        java.lang.reflect.Field writerField = LogUtil.class.getDeclaredField("logWriter");
        writerField.setAccessible(true);
        java.lang.reflect.Field dirField = LogWriter.class.getDeclaredField("dir");
        dirField.setAccessible(true);
        File[] files = ((File) dirField.get(writerField.get(null))).listFiles();
        // listFiles returns null when the folder does not exist, and the text then stays empty.
        if (files != null) {
            for (File file : files) {
                text.append(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            }
        }
        return text.toString();
    }

    @Test
    public void linesReachTheLogFileAtOrAboveTheConfiguredLevel() throws Exception {
        Logger.w("LoggerTest", "disk", 7);
        // The arguments after the tag are joined with bars, and the tag appears again at the end
        // of the line.
        assertTrue(logText().contains("W/LoggerTest: |disk|7|LoggerTest"));

        LogConfig.getInstance().setLevel(Log.ERROR);
        try {
            Logger.d("LoggerTest", "filtered");
            Logger.e("LoggerTest", "kept");
        } finally {
            LogConfig.getInstance().setLevel(Log.VERBOSE);
        }
        String text = logText();
        assertFalse(text.contains("|filtered|"));
        // logText reads every file, so earlier lines such as "disk" are still present; these
        // checks look only for this pass's markers.
        assertTrue(text.contains("|kept|LoggerTest"));
    }
}
