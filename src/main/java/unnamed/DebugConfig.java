package unnamed;

/**
 * 调试用的计时：perfEnabled 时记录一次搜索从开始到出结果的时间。
 */
public class DebugConfig {
    public static boolean perfEnabled = AppConfig.DEBUG;

    /** When the running search started, 0 when none is timed. */
    public static long perfStartTime = 0L;
}
