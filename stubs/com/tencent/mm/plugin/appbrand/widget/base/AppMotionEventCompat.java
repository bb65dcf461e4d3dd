package com.tencent.mm.plugin.appbrand.widget.base;

import android.util.Log;
import android.view.MotionEvent;

/**
 * Stand-in for the mini-program runtime host: logs a touch event's action with a message.
 */
public class AppMotionEventCompat {

    public static void simpleLog(String tag, String msg, MotionEvent ev) {
        Log.v(tag, msg + " | " + (ev == null ? "null" : MotionEvent.actionToString(ev.getActionMasked())));
    }
}
