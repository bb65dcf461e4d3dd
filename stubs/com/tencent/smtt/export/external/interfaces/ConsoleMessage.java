package com.tencent.smtt.export.external.interfaces;

/**
 * Stand-in for the X5 web view's console message (android.webkit.ConsoleMessage underneath).
 */
public interface ConsoleMessage {
    enum MessageLevel {
        TIP, LOG, WARNING, ERROR, DEBUG
    }

    MessageLevel messageLevel();

    String message();

    String sourceId();

    int lineNumber();
}
