package com.tencent.wework.common.controller.swipeback;

/**
 * The server's switches for swiping screens back: swiping at all, moving the status bar with the
 * page, and the window callback that swiping needs.
 */
public class SwipeBackServerConfig {
    public boolean enabled = true;
    public boolean stat_bar_enabled = true;
    public boolean win_cb_injected = true;
}
