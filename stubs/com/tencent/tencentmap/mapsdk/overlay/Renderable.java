package com.tencent.tencentmap.mapsdk.overlay;

/**
 * Stand-in for the map engine's renderable: told to update when its state changes.
 */
public interface Renderable {
    void onUpdate();
}
