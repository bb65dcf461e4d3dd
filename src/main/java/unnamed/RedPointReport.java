/*
 * Collects an action, a red point id and an item key, and report sends them as one event name
 * joined by underscores, e.g. action "click", id 12 and key "a" give "redpoint_click_12_a".
 */
package unnamed;

import com.tencent.wework.common.utils.StatisticsUtil;

/**
 * 红点的曝光与点击上报：动作（expo 或 click）、红点活动 id 和设置项。
 */
public class RedPointReport {
    private String action = "";

    private long redPointId = 0L;

    private String itemKey = "";

    public void setAction(String action) {
        this.action = action;
    }

    public void setRedPointId(long redPointId) {
        this.redPointId = redPointId;
    }

    public void setItemKey(String itemKey) {
        this.itemKey = itemKey;
    }

    public void report() {
        StatisticsUtil.reportEvent("redpoint_" + action + "_" + redPointId + "_" + itemKey);
    }
}
