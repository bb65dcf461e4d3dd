package com.tencent.mm.plugin.appbrand.config.report;

import com.tencent.wework.common.utils.StatisticsUtil;

/**
 * Counts the mini program launches (report id 78503230) by the place they start from.
 */
public final class IdKey_78503230 {
    public static final int ID = 78503230;

    public enum FromScene {
        CONVERSATION("launch_from_conversation"),
        WORKSPACE("launch_from_workspace"),
        DEBUG("launch_from_debug");

        public final String key;

        FromScene(String key) {
            this.key = key;
        }
    }

    private IdKey_78503230() {
    }

    /** Counts one launch; a launch without a scene counts as unknown. */
    public static void report(String username, String appId, FromScene fromScene) {
        StatisticsUtil.reportCount(ID, fromScene == null ? "launch_from_unknown" : fromScene.key, 1);
    }
}
