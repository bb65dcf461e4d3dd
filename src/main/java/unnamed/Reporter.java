package unnamed;

import com.tencent.wework.common.utils.StatisticsUtil;

/**
 * The call engines' action reports: an action id, the kind of report and its detail line, handed
 * on to StatisticsUtil under the action id.
 */
public class Reporter {

    public static void report(int actionId, int type, String detail) {
        StatisticsUtil.report(actionId, String.valueOf(type), detail);
    }
}
