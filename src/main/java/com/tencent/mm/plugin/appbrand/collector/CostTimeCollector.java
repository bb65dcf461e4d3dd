package com.tencent.mm.plugin.appbrand.collector;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Collects timings of the mini program runtime by group ("jsapi_draw_canvas", "widget_launch"):
 * each group keeps its samples by key. Samples are taken only while collection is open and the
 * group is switched on.
 */
public final class CostTimeCollector {
    private static boolean collectOpen;
    private static final Set<String> groups = new HashSet<>();
    private static final Map<String, Map<String, long[]>> samples = new LinkedHashMap<>();

    private CostTimeCollector() {
    }

    public static synchronized void openCollect(boolean open) {
        collectOpen = open;
    }

    public static synchronized boolean isCollectOpen() {
        return collectOpen;
    }

    public static synchronized void addCollectGroupId(String groupId) {
        groups.add(groupId);
    }

    public static synchronized void removeCollectGroupId(String groupId) {
        groups.remove(groupId);
    }

    public static synchronized boolean isCollectGroupId(String groupId) {
        return groups.contains(groupId);
    }

    /** The average of the samples under groupId and key, 0 when there are none. */
    public static synchronized int averageInt(String groupId, String key) {
        Map<String, long[]> group = samples.get(groupId);
        long[] sum = group == null ? null : group.get(key);
        return sum == null || sum[1] == 0 ? 0 : (int) (sum[0] / sum[1]);
    }

    /** One line "key: average (count)" per key of groupId; empty when the group has no samples. */
    public static synchronized StringBuilder groupToString(String groupId) {
        StringBuilder text = new StringBuilder();
        Map<String, long[]> group = samples.get(groupId);
        if (group != null) {
            for (Map.Entry<String, long[]> entry : group.entrySet()) {
                if (text.length() > 0) {
                    text.append('\n');
                }
                text.append(entry.getKey()).append(": ").append(entry.getValue()[0] / entry.getValue()[1])
                        .append(" (").append(entry.getValue()[1]).append(')');
            }
        }
        return text;
    }

    public static synchronized void clear() {
        samples.clear();
    }
}
