package com.tencent.tencentmap.mapsdk.map;

/**
 * Stand-in for the Tencent map SDK's UI switches.
 */
public class UiSettings {
    private boolean scaleControlsEnabled = true;

    public void setScaleControlsEnabled(boolean enabled) {
        scaleControlsEnabled = enabled;
    }
}
