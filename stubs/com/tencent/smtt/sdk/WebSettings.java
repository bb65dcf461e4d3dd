/*
 * Every read and write goes straight to the system web view's settings, so the values and defaults
 * in force are android.webkit's rather than those of an X5 core.
 */
package com.tencent.smtt.sdk;

/**
 * Stand-in for the X5 web view's settings: hands each one on to the android.webkit.WebSettings
 * of the system web view underneath.
 */
public class WebSettings {
    public enum LayoutAlgorithm {
        NORMAL, SINGLE_COLUMN, NARROW_COLUMNS
    }

    public enum TextSize {
        SMALLEST, SMALLER, NORMAL, LARGER, LARGEST
    }

    private final android.webkit.WebSettings mSettings;

    WebSettings(android.webkit.WebSettings settings) {
        mSettings = settings;
    }

    public String getUserAgentString() {
        return mSettings.getUserAgentString();
    }

    public boolean getLoadsImagesAutomatically() {
        return mSettings.getLoadsImagesAutomatically();
    }

    public TextSize getTextSize() {
        // Enum constants cross between the two libraries by name, so each constant here needs a
        // same-named one in android.webkit's enum, or valueOf throws IllegalArgumentException.
        return TextSize.valueOf(mSettings.getTextSize().name());
    }

    public void setTextSize(TextSize size) {
        mSettings.setTextSize(android.webkit.WebSettings.TextSize.valueOf(size.name()));
    }

    public void setLayoutAlgorithm(LayoutAlgorithm algorithm) {
        mSettings.setLayoutAlgorithm(android.webkit.WebSettings.LayoutAlgorithm.valueOf(algorithm.name()));
    }

    public void setAllowFileAccess(boolean flag) {
        mSettings.setAllowFileAccess(flag);
    }

    public void setAllowFileAccessFromFileURLs(boolean flag) {
        mSettings.setAllowFileAccessFromFileURLs(flag);
    }

    public void setAllowUniversalAccessFromFileURLs(boolean flag) {
        mSettings.setAllowUniversalAccessFromFileURLs(flag);
    }

    public void setAppCacheEnabled(boolean flag) {
        mSettings.setAppCacheEnabled(flag);
    }

    public void setBuiltInZoomControls(boolean flag) {
        mSettings.setBuiltInZoomControls(flag);
    }

    public void setDatabaseEnabled(boolean flag) {
        mSettings.setDatabaseEnabled(flag);
    }

    public void setDisplayZoomControls(boolean flag) {
        mSettings.setDisplayZoomControls(flag);
    }

    public void setDomStorageEnabled(boolean flag) {
        mSettings.setDomStorageEnabled(flag);
    }

    public void setGeolocationEnabled(boolean flag) {
        mSettings.setGeolocationEnabled(flag);
    }

    public void setJavaScriptCanOpenWindowsAutomatically(boolean flag) {
        mSettings.setJavaScriptCanOpenWindowsAutomatically(flag);
    }

    public void setJavaScriptEnabled(boolean flag) {
        mSettings.setJavaScriptEnabled(flag);
    }

    public void setLoadWithOverviewMode(boolean flag) {
        mSettings.setLoadWithOverviewMode(flag);
    }

    public void setLoadsImagesAutomatically(boolean flag) {
        mSettings.setLoadsImagesAutomatically(flag);
    }

    public void setMediaPlaybackRequiresUserGesture(boolean flag) {
        mSettings.setMediaPlaybackRequiresUserGesture(flag);
    }

    public void setSaveFormData(boolean flag) {
        mSettings.setSaveFormData(flag);
    }

    public void setSavePassword(boolean flag) {
        mSettings.setSavePassword(flag);
    }

    public void setSupportMultipleWindows(boolean flag) {
        mSettings.setSupportMultipleWindows(flag);
    }

    public void setUseWideViewPort(boolean flag) {
        mSettings.setUseWideViewPort(flag);
    }

    public void setSupportZoom(boolean support) {
        mSettings.setSupportZoom(support);
    }

    public void setAppCachePath(String value) {
        mSettings.setAppCachePath(value);
    }

    public void setDatabasePath(String value) {
        mSettings.setDatabasePath(value);
    }

    public void setDefaultTextEncodingName(String value) {
        mSettings.setDefaultTextEncodingName(value);
    }

    public void setUserAgentString(String value) {
        mSettings.setUserAgentString(value);
    }

    public void setAppCacheMaxSize(long value) {
        mSettings.setAppCacheMaxSize(value);
    }
}
