/*
 * Writes a report key to the warning log under a fixed tag.
 */
package unnamed;

public class AppBrandReportManager {

    public static void report(String msg) {
        LogUtil.warn("WxAppReportManager", "report key:" + msg);
    }

}
