/*
 * Static logging facade that sends warn, info and stack-trace calls to one shared Logger.
 */
package unnamed;

/**
 * 日志转发类，支持w、i及异常堆栈输出，由设置的Logger实现
 */

public class Log2
{
	/**
	 * While this is null, w, i and printErrStackTrace all drop their call without output.
	 */
	private static Logger logger = null;


	public static void w(String tag, String msg, Object... args) {
		if (logger != null) {
			logger.w(tag, msg, args);
		}
	}
	public static void i(String tag, String msg, Object... args) {
		if (logger != null) {
			logger.i(tag, msg, args);
		}
	}
	public static void printErrStackTrace(String tag, Throwable tr, String format,
										  final Object... args) {
		if (logger != null) {
			logger.printErrStackTrace(tag, tr, format, args);
		}
	}
    public interface Logger {
		void w(String tag, String msg, Object... args);
		void i(String tag, String msg, Object... args);
        void printErrStackTrace(String tag, Throwable tr, String format,
								final Object... args);
	}


}
