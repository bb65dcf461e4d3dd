/*
 * Routes application log text to one shared logger channel, which the static initializer connects
 * to a file writer in a log subdirectory and registers with the log configuration before any
 * method runs. Plain-text entry points pass through truncateLogMessage and then println. The
 * object-list entry points (v, d, u, w, e and the deprecated verbose to error) go through
 * logObjects, which joins their arguments with formatArgs into a "|"-separated line that ends with
 * the tag. Throwables become stack-trace text, either directly or through getThrowableInfo, and
 * logStackTrace captures the current call stack as text.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import com.tencent.wework.common.utils.FileUtil;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;

public class LogUtil
{
  /**
   * The single channel that every log call in this class ends up printing through; the static
   * block below gives it the file writer.
   */
  private static Logger2 logChannel = LoggerFactory.getLogger("weworklocal");
  /**
   * Assigned once by the static initializer; flush dereferences it, so the class must be
   * initialized before flush can work.
   */
  private static LogWriter logWriter;
  private static long logSequence = 0L;

  static {
    // The directory is created before the writer is built on that path, so the writer starts with
    // an existing folder.
    final String logPath = FileUtil.getSubDirPath("src_log/java");
    FileUtil.mkdirsSafe(new File(logPath));

    logWriter = LogConfig.createWriter(logPath);
    logChannel.addWriter(logWriter);

    LogConfig config = LogConfig.getInstance();
    config.bindLogger(logChannel);
    config.registerLogger(logChannel);
  }

  public static void log(int level, String tag, String msg) {
    // Every other logging path in this class ends here, and the message is cut to at most 4096
    // characters outside debug mode before it is printed.
    logChannel.println(level, tag, LogUtil.truncateLogMessage(level, msg));
  }

  public static void logFormatted(int level, String tag, String formatMsg, Object... arguments) {
    // The formatted text is truncated here and again inside log; the second pass changes nothing,
    // because the text is already at most 4096 characters.
    log(level, tag, LogUtil.truncateLogMessage(level, String.format(formatMsg, arguments)));
  }

  /**
   * 打印带有Throwable信息的日志消息，如果throwableEx为null，则直接按提供的msg打印
   *
   * @param level
   * @param tag
   * @param msg
   * @param throwableEx
   */
  public static void logWithThrowable(int level, String tag, String msg, Throwable throwableEx) {
    if (throwableEx != null) {
      // Log.getStackTraceString gives the throwable's class, message and frames, placed after a
      // newline so the caller's message stays on the first line.
      String msgEx = msg + "\n" + android.util.Log.getStackTraceString(throwableEx);
      log(level, tag, LogUtil.truncateLogMessage(level, msgEx));
    } else {
      log(level, tag, LogUtil.truncateLogMessage(level, msg));
    }
  }

  public static void log(int level, String tag, String msg, Object... args) {
    // A call with a message and no extra arguments binds to the three-argument String overload
    // instead, because Java prefers the fixed-arity method; here the message becomes the first
    // pipe-separated field.
    logObjects(level, tag, prepend(msg, args));
  }

  public static void log(int level, String tag, Object[] args) {
    logObjects(level, tag, args);
  }

  public static void logArgs(int level, String tag, String msg, Object... args) {
    logObjects(level, tag, prepend(msg, args));
  }

  public static void logException(int level, String tag, String msg, Exception e) {
    logWithThrowable(level, tag, msg, e);
  }

  /**
   * 记录一次不该发生的状态，带上调用栈
   */
  public static void assertFailed(String tag, String msg) {
    // Integer.MAX_VALUE as the depth means every frame after the capturing one is printed, because
    // logStackTrace clamps the depth to the stack length.
    logStackTrace(android.util.Log.ERROR, tag, msg, Integer.MAX_VALUE);
  }

  public static void v(String tag, Object... args) {
    logObjects(android.util.Log.VERBOSE, tag, args);
  }

  public static void d(String tag, Object... args) {
    logObjects(android.util.Log.DEBUG, tag, args);
  }

  /** 用户操作轨迹，按 INFO 记录 */
  public static void u(String tag, Object... args) {
    logObjects(android.util.Log.INFO, tag, args);
  }

  public static void w(String tag, Object... args) {
    logObjects(android.util.Log.WARN, tag, args);
  }

  public static void e(String tag, Object... args) {
    logObjects(android.util.Log.ERROR, tag, args);
  }

  private static Object[] prepend(String msg, Object[] args) {
    // One slot more than the argument count, so a null args array still yields a one-element array
    // holding only msg; for msg "a" and args {1, 2} the result is {"a", 1, 2}.
    Object[] all = new Object[(args == null ? 0 : args.length) + 1];
    all[0] = msg;
    if (args != null) {
      System.arraycopy(args, 0, all, 1, args.length);
    }
    return all;
  }

  public static String truncateLogMessage(int level, String msg)
  {
    String result = msg;

    if ((msg != null) &&
        (msg.length() >= 4096)) {
      // Text is cut only when AppUtils.debugMode is false; a 5000-character message becomes its
      // first 4096 characters, a 4096-character one keeps the same content, and null passes
      // through.
      if (!AppUtils.debugMode) {
        result = msg.substring(0, 4096);
      }
    }

    return result;
  }

  public static void flush() {
    logWriter.flush();
  }

  // 以下为已废弃的旧接口

  @Deprecated
  public static void verbose(String tag, Object... args)
  {
    logObjects(android.util.Log.VERBOSE, tag, args);
  }

  @Deprecated
  public static void debug(String tag, Object... args)
  {
    logObjects(android.util.Log.DEBUG, tag, args);
  }

  @Deprecated
  public static void info(String tag, Object... args)
  {
    logObjects(android.util.Log.INFO, tag, args);
  }

  @Deprecated
  public static void warn(String tag, Object... args)
  {
    logObjects(android.util.Log.WARN, tag, args);
  }

  @Deprecated
  public static void error(String tag, Object... args)
  {
    logObjects(android.util.Log.ERROR, tag, args);
  }

  @Deprecated
  private static void logObjects(int level, String tag, Object[] args)
  {
    // A null tag or a null argument array drops the call without printing anything.
    if ((tag == null) || (args == null))
    {
      return;
    }

    String msg = formatArgs(tag, args, null);

    // An empty argument array makes formatArgs return an empty string, so nothing is printed for
    // it.
    if (!TextUtils.isEmpty(msg))
    {
      log(level, tag, msg);
    }
  }

  public static void logStackTrace(int level, String tag, String msg, int maxLevel) {
    // The Throwable only captures the current stack; it is never thrown.
    Throwable stackTrace = new Throwable(msg);

    try {
      StackTraceElement[] lines = stackTrace.getStackTrace();
      // Index 0 is this method's own frame, so at most length − 1 frames remain; with 6 frames and
      // maxLevel 3, frames 1 to 3 are printed, and with Integer.MAX_VALUE frames 1 to 5.
      int levelToPrint = Math.min(lines.length - 1, maxLevel);
      StringBuilder str = new StringBuilder();
      str.append(msg).append('\n');

      for (int i = 0; i != levelToPrint; i++) {
        str.append(lines[i + 1]).append('\n');
      }

      log(level, tag, str.toString());
    } catch (Exception ignore) {
      // If building the text fails, this falls back to the platform log with the captured
      // Throwable, which bypasses the file channel.
      android.util.Log.w(tag, "printStackTrace failsafe: ", stackTrace);
    }
  }

  public static void warnStackTrace(String tag, String msg) {
    logStackTrace(android.util.Log.WARN, tag, msg, Integer.MAX_VALUE);
  }

  /**
   * 将传入的参数 args 进行字符串拼接并返回给调用方，
   * 本方法主要将args中的元素转换成字符串，被{@link #logObjects(int, String, Object[])} 等方法调用，
   * 注意，如果参数args中包含的元素在原XXXX.toString()情况下内容不可读，请自行将相关值序列化为字符串<br>
   * 结果的样例格式（|号为分隔符）：|argsmsg1|argsmsg2|...|argsmsg3|tag
   *
   * @param tag
   * @param args
   * @param sb    如果不为空，则直接在其原结果中进行追加；否则，返回本方法结果是一个新的字符串
   *
   * @return
   */
  private static String formatArgs(String tag, Object[] args, StringBuilder sb) {
    String result = "";

    if ((args != null) && (args.length != 0))
    {
      final int len = args.length;
      final String defaultDivider = "|";
      sb = (sb != null) ? sb : new StringBuilder(250);

      for (int i = 0; i < len; i += 1)
      {
        Object arg = args[i];
        // The divider comes before every argument, including the first, so d("Net", "open", null,
        // 3) produces "|open|(null)|3|Net".
        sb.append(defaultDivider);

        if (arg == null) {
          sb.append("(null)");
        } else {
          if (arg instanceof Throwable) {
            sb.append(getThrowableInfo((Throwable) arg));
          } else {
            sb.append(arg.toString());
          }
        }
      }

      try {
        // The tag is appended last, after a final divider, so every formatted line ends with it.
        sb.append(defaultDivider);
        sb.append(tag);
      } catch (Exception exception) {
      }

      result = sb.toString();
    }

    return result;
  }

  private static String getThrowableInfo(Throwable tx) {
    String msg = "";

    try {
      // Log.getStackTraceString is tried first; the manual rendering below runs only when it
      // throws.
      msg = Log.getStackTraceString(tx);
    } catch (Throwable e) {
      StringWriter sw = null;
      PrintWriter pw = null;

      try {
        sw = new StringWriter();
        pw = new PrintWriter(sw);
        // Prints tx and then each cause in turn into the in-memory writer.
        tx.printStackTrace(pw);

        Throwable cause = tx.getCause();

        while (cause != null) {
          cause.printStackTrace(pw);
          cause = cause.getCause();
        }
      } catch (Throwable e2) {
        // Failures here are logged through logWithThrowable, which renders the exception with
        // Log.getStackTraceString and does not call this method again.
        logWithThrowable(android.util.Log.WARN, "WwLog", "getThrowableInfo", e2);
      } finally {
        if (pw != null) {
          pw.close();
        }

        if (sw != null) {
          try {
            sw.close();
          } catch (IOException e3) {
            logWithThrowable(android.util.Log.WARN, "WwLog", "getThrowableInfo close",
                e3);
          }
        }
      }

      // If creating the StringWriter failed, sw stays null and the result is an empty string.
      msg = (sw != null) ? sw.toString() : "";
    }

    return msg;
  }

  public static String getCallerMethodName() {
    StackTraceElement[] e = new Throwable().getStackTrace();

    if ((e != null) && (e.length != 0)) {
      for (int i = 0; i < e.length; i++) {
        // Looks for a frame of a method literally named ClassMethodName and reports the frame
        // after it, its caller; class "a.b.Foo" with method "bar" gives "Foo.bar".
        if (e[i].getMethodName().equals("ClassMethodName")) {
          if (i + 1 < e.length) {
            StackTraceElement target = e[++i];

            return target.getClassName()
                .substring(target.getClassName().lastIndexOf('.') + 1) +
                "." + target.getMethodName();
          }

          // A match on the last frame has no caller, so the search stops and "(Unknown)" is
          // returned.
          break;
        }
      }

      return "(Unknown)";
    } else {
      return "(Unknown)";
    }
  }

  public static void suspend() {
    // Stores 1 under the key log_suspend through FileUtil, and resume stores 0; nothing in this
    // class reads that value.
    FileUtil.writePhoneFileInt("log_suspend", 1);
  }

  public static void resume() {
    FileUtil.writePhoneFileInt("log_suspend", 0);
  }
}
