package com.tencent.tencentmap.mapsdk.overlay;

/**
 * Stand-in for the map engine's layer: the base of everything drawn on the map. The stand-in map
 * draws nothing, so a layer holds no state of its own.
 */
public abstract class BaseLayer {
}
