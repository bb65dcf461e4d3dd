/*
 * Formats tagged log calls into pipe-separated text, prints it to the Android console when console
 * output is on, and appends it to a per-process daily log file. Each level method formats the
 * arguments once, prints them, and passes them to writeLog. writeLog either calls appendToFile
 * directly or queues the text on a background HandlerThread that it starts on first use.
 * appendToFile adds a timestamp and version prefix to each line, collects the lines in a shared
 * static buffer, and writes that buffer to a file once it passes 10240 characters or a flush is
 * requested.
 */
package unnamed;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.format.DateFormat;
import android.util.Log;

import com.tencent.wework.common.utils.FileUtil;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;

public final class AppLog
{
  public static boolean logEnabled = true;
  public static int minLogLevel = Log.VERBOSE;
  /**
   * Its value Log.DEBUG (3) makes every fileLogLevel <= 10 check below pass, so whether a file
   * write happens depends only on the other conditions.
   */
  private static int fileLogLevel = Log.DEBUG;
  private static long lastFlushTime = 0L;
  private static volatile AsyncWriter logThread;
  public static String mProcessName = "";
  /**
   * Holds file lines not yet written; appendToFile writes it out above 10240 characters and
   * discards it above 20480.
   */
  private static StringBuilder logCache = new StringBuilder(10240);
  private static Object cacheLock = new Object();
  private static Boolean cachedConsoleFlag = null;
  private static boolean flushing = false;
  /**
   * Cached timestamp text and the time it was computed, so formatTime runs at most about once a
   * second.
   */
  private static String lastTimeText = null;
  private static long lastTimeMillis = 0L;
  /**
   * Filled lazily from the PackageManager by getVersionCode and getVersionName.
   */
  private static int mVersionCode;
  private static String mVersionName;

  static
  {
    // Routes DebugLog output through this logger
    DebugLog.setPrinter(new DebugLog.Printer()
    {
      @Override
      public int println(int priority, String tag, String msg)
      {
        // Unknown priorities fall back to debug; each branch wraps msg in a one-element array, so
        // it is formatted as "|msg|tag".
        switch (priority)
        {
        default:
          AppLog.debug(tag, new Object[] { msg });
          break;
        case Log.VERBOSE:
          AppLog.verbose(tag, new Object[] { msg });
          break;
        case Log.DEBUG:
          AppLog.debug(tag, new Object[] { msg });
          break;
        case Log.INFO:
          AppLog.info(tag, new Object[] { msg });
          break;
        case Log.WARN:
          AppLog.warn(tag, new Object[] { msg });
          break;
        case Log.ERROR:
          AppLog.error(tag, new Object[] { msg });
          break;
        }
        return 1;
      }
    });
  }

  /**
   * The message is formatted here only when console output is on; otherwise null is passed on and
   * the writer side formats it later.
   */
  public static void error(String tag, Object... args)
  {
    String message = null;
    if ((tag == null) || (args == null))
      return;
    if (LogFlags.consoleEnabled)
    {
      message = formatArgs(tag, args, null);
      println(Log.ERROR, tag, " " + message);
    }
    if ((fileLogLevel <= 10) && (args != null))
      writeLog(tag, args, 4, message);
  }

  /**
   * On any formatting exception the fixed initial text is returned instead.
   */
  public static String formatTime(long millis, String format)
  {
    String result = "140212";
    try
    {
      String formatted = DateFormat.format(format, millis).toString();
      result = formatted;
      return result;
    }
    catch (Exception e)
    {
    }
    return result;
  }

  public static int println(int priority, String tag, String msg)
  {
    // Raises low priorities to the floor instead of dropping them: with minLogLevel WARN (5), a
    // DEBUG (3) call is printed at WARN.
    if (priority < minLogLevel)
      priority = minLogLevel;
    return Log.println(priority, tag, msg);
  }

  public static int printlnWithStack(int priority, String tag, String msg, Throwable throwable)
  {
    if (priority < minLogLevel)
      priority = minLogLevel;
    return Log.println(priority, tag, msg + "\n" + Log.getStackTraceString(throwable));
  }

  /**
   * Appends "|" before each argument and then "|" and the tag, e.g. tag "net" with args {"a",
   * null} gives "|a|(null)|net". A reused builder is appended to, not cleared, so the caller must
   * reset it first.
   */
  private static String formatArgs(String tag, Object[] args, StringBuilder reuseBuilder)
  {
    if ((args == null) || (args.length == 0))
      return "";
    int count = args.length;
    StringBuilder builder = reuseBuilder;
    if (builder == null)
      builder = new StringBuilder(250);
    for (int index = 0; index < count; index++)
    {
      Object arg = args[index];
      builder.append("|");
      if (arg != null)
      {
        // A Throwable argument is expanded to its full stack trace rather than its toString.
        if ((arg instanceof Throwable))
          builder.append(stackTraceToString((Throwable)arg));
        else
          builder.append(arg.toString());
      }
      else
        builder.append("(null)");
    }
    try
    {
      builder.append("|").append(tag);
    }
    catch (Exception e)
    {
    }
    return builder.toString();
  }

  /**
   * Prefers Log.getStackTraceString; if that throws, prints the trace by hand, and returns an
   * empty string only when no writer could be created.
   */
  private static String stackTraceToString(Throwable throwable)
  {
    String trace;
    try
    {
      trace = Log.getStackTraceString(throwable);
    }
    catch (Throwable logFailure)
    {
      // Fall back to printing the trace and every cause by hand
      Writer writer = null;
      PrintWriter printWriter = null;
      try
      {
        writer = new StringWriter();
        printWriter = new PrintWriter(writer);
        throwable.printStackTrace(printWriter);
        // Each cause is printed in turn after the top-level trace.
        for (Throwable cause = throwable.getCause(); cause != null; cause = cause.getCause())
          cause.printStackTrace(printWriter);
      }
      catch (Throwable printFailure)
      {
        logThrowable("gyz", printFailure);
      }
      finally
      {
        if (printWriter != null)
          printWriter.close();
        if (writer != null)
        {
          try
          {
            writer.close();
          }
          catch (IOException closeFailure)
          {
            logThrowable("gyz", closeFailure);
          }
        }
      }
      trace = writer != null ? writer.toString() : "";
    }
    return trace;
  }

  /**
   * Returns the cached name once one has been read; on failure it logs a warning and returns
   * whatever is cached, which may be null.
   */
  public static String getVersionName()
  {
    if ((mVersionName == null) || (mVersionName.length() <= 0))
    {
      String packageName = AppUtils.appContext.getPackageName();
      try
      {
        PackageManager packageManager = AppUtils.appContext.getPackageManager();
        PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
        mVersionName = packageInfo.versionName;
        return mVersionName;
      }
      catch (Throwable throwable)
      {
        warn("log", new Object[] { throwable });
      }
    }
    return mVersionName;
  }

  /**
   * While the code is below 1 it is looked up again on every call; lookup failures are ignored and
   * the current value is returned.
   */
  private static int getVersionCode()
  {
    if (mVersionCode < 1)
    {
      try
      {
        String packageName = AppUtils.appContext.getPackageName();
        PackageManager packageManager = AppUtils.appContext.getPackageManager();
        PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
        mVersionCode = packageInfo.versionCode;
      }
      catch (Throwable throwable)
      {
      }
    }
    return mVersionCode;
  }

  public static void info(String tag, Object... args)
  {
    String message = null;
    if ((tag == null) || (args == null))
      return;
    if (LogFlags.consoleEnabled)
    {
      message = formatArgs(tag, args, null);
      println(Log.INFO, tag, " " + message);
    }
    if (fileLogLevel <= 10)
      writeLog(tag, args, 2, message);
  }

  /**
   * Does nothing at all when console output is off, and reaches the file only in synchronous mode.
   */
  public static void verbose(String tag, Object... args)
  {
    if ((!LogFlags.consoleEnabled) || (tag == null) || (args == null))
      return;
    String message = formatArgs(tag, args, null);
    println(Log.VERBOSE, tag, " " + message);
    if ((LogFlags.syncWrite) && (fileLogLevel <= 10))
      writeLog(tag, args, 1, message);
  }

  /**
   * Formats into a fresh builder if needed and appends with flush set to true, so every line is
   * written to the file at once; write errors are ignored.
   */
  private static void writeDirect(String tag, Object[] args, int level, String message)
  {
    StringBuilder builder = new StringBuilder(1024);
    if (message == null)
      message = formatArgs(tag, args, builder);
    if (message != null)
    {
      try
      {
        appendToFile(message, level, true);
      }
      catch (Exception e)
      {
      }
    }
  }

  /**
   * Double-checked start of the background writer: logThread is volatile and creation is locked on
   * logCache, so only one thread is started even under concurrent first calls.
   */
  private static void writeLog(String tag, Object[] args, int level, String message)
  {
    if (LogFlags.syncWrite)
    {
      writeDirect(tag, args, level, message);
      return;
    }
    if (logThread == null)
    {
      synchronized (logCache)
      {
        if (logThread == null)
        {
          logThread = new AsyncWriter("log");
          logThread.start();
        }
      }
    }
    if (logThread != null)
      logThread.enqueue(tag, args, level, message);
  }

  /**
   * Being static synchronized, it serialises direct callers and the background thread on the
   * shared buffer and timestamp cache.
   */
  private static synchronized void appendToFile(String message, int level, boolean flush)
    throws Exception
  {
    // When the buffer has grown too large it is replaced by a marker line and the current message
    // is dropped.
    if (logCache.length() > 20480)
    {
      logCache.setLength(0);
      logCache.append("Log mLogCache suspend");
      return;
    }
    // The timestamp text is refreshed at most once a second
    if ((lastTimeText == null) || (System.currentTimeMillis() - lastTimeMillis > 1000L))
    {
      lastTimeText = formatTime(System.currentTimeMillis(), "dd kk:mm:ss");
      lastTimeMillis = System.currentTimeMillis();
    }
    logCache.append(lastTimeText);
    logCache.append("|").append(getVersionName()).append(".").append(getVersionCode());
    logCache.append("|").append(message);
    logCache.append("\r\n");
    if ((logCache.length() > 10240) || (flush))
    {
      resolveProcessName();
      // The name combines the optional encrypt prefix, process name and month-day, giving one
      // appended file per process per day.
      File logFile = new File(new StringBuffer(100).append(FileUtil.getSubDirPath("src_log/java")).append(LogFlags.encryptFile ? "encrypt_wwlog_" : "wwlog_").append(mProcessName).append("_").append(formatTime(System.currentTimeMillis(), "MMdd")).append(".log").toString());
      boolean written;
      if (LogFlags.encryptFile)
        written = FileUtil.writeEncryptedFile(logFile, logCache.toString().getBytes("UTF-8"), true);
      else
        written = FileUtil.writeBytesToFile(logFile, logCache.toString().getBytes("UTF-8"), true);
      // The buffer is cleared whether or not the write succeeded; after a failure a marker is left
      // to go out with the next flush.
      logCache.setLength(0);
      if (!written)
        logCache.append("Log writeSDFileEncrpte fail");
    }
  }

  public static void logThrowable(String tag, Throwable throwable)
  {
    if (LogFlags.consoleEnabled)
      printlnWithStack(Log.ERROR, tag, "", throwable);
  }

  /**
   * Computed once and cached; because the checks use indexOf > 0, a match at position 0 does not
   * count.
   */
  public static void resolveProcessName()
  {
    if ((mProcessName == null) || (mProcessName.length() <= 0))
    {
      String processName = AppUtils.getCurrentProcessName();
      if ((processName != null) && (processName.length() > 0))
      {
        if (processName.indexOf("push") > 0)
          mProcessName = "push";
        else if (processName.indexOf("xg_service_v2") > 0)
          mProcessName = "xg_service_v2";
        else if (processName.indexOf("daemon") > 0)
          mProcessName = "daemon";
        else
        {
          try
          {
            // Use the part after the last ':' of the process name
            int separatorIndex = processName.lastIndexOf(":");
            String suffix;
            if (separatorIndex < 0)
              suffix = null;
            else
              suffix = processName.substring(separatorIndex + 1);
            if ((suffix != null) && (suffix.length() > 0))
              mProcessName = suffix;
            else
              mProcessName = "forground";
          }
          catch (Exception e)
          {
            mProcessName = "forground";
          }
        }
      }
    }
    // Covers a null or empty current process name, so the file name never has an empty process
    // part.
    if ((mProcessName == null) || (mProcessName.length() <= 0))
      mProcessName = "forground";
  }

  public static void debug(String tag, Object... args)
  {
    String message = null;
    if ((tag == null) || (args == null))
      return;
    if (LogFlags.consoleEnabled)
    {
      message = formatArgs(tag, args, null);
      println(Log.DEBUG, tag, " " + message);
    }
    if (fileLogLevel <= 10)
      writeLog(tag, args, 1, message);
  }

  public static void warn(String tag, Object... args)
  {
    String message = null;
    if ((tag == null) || (args == null))
      return;
    if (LogFlags.consoleEnabled)
    {
      message = formatArgs(tag, args, null);
      println(Log.WARN, tag, " " + message);
    }
    if ((fileLogLevel <= 10) && (args != null))
      writeLog(tag, args, 3, message);
  }

  /**
   * Defaults: console output off, asynchronous writes, encrypted log files.
   */
  static class LogFlags
  {
    static boolean consoleEnabled = false;
    static boolean syncWrite = false;
    static boolean encryptFile = true;
    static boolean verboseEnabled = false;
    static boolean traceEnabled = false;
  }

  /**
   * enqueue runs on the caller's thread and formats text there; handleMessage runs on this
   * thread's looper and appends to the file.
   */
  static class AsyncWriter extends HandlerThread
    implements Handler.Callback
  {
    // Messages are no longer queued once more than 3 writes have failed
    public static int errorCount = 0;
    private Handler handler;
    private StringBuilder buffer;
    private final int workType = 1;

    public AsyncWriter(String name)
    {
      super(name);
      this.buffer = new StringBuilder(1024);
    }

    @Override
    public boolean handleMessage(Message message)
    {
      switch (message.what)
      {
      case 1:
        try
        {
          // Flush is false here, so lines collect in the buffer until it passes 10240 characters.
          AppLog.appendToFile((String)message.obj, message.arg1, false);
        }
        catch (Throwable throwable)
        {
          errorCount++;
        }
        break;
      default:
        break;
      }
      return true;
    }

    /**
     * Formatting goes through the shared buffer under its lock because callers on several threads
     * share it; toString copies the text before the buffer is reused.
     */
    public void enqueue(String tag, Object[] args, int level, String text)
    {
      try
      {
        if (errorCount <= 3)
        {
          if (text == null)
          {
            synchronized (this.buffer)
            {
              this.buffer.setLength(0);
              text = AppLog.formatArgs(tag, args, this.buffer);
            }
          }
          if (text != null)
          {
            if (this.handler == null)
              this.handler = new Handler(getLooper(), this);
            Message message = Message.obtain();
            message.what = 1;
            message.obj = text;
            message.arg1 = level;
            this.handler.sendMessage(message);
          }
        }
      }
      catch (Exception e)
      {
        // Failures while queuing are only printed to the console and never reach the file.
        AppLog.logThrowable("gyz", e);
      }
    }
  }
}
