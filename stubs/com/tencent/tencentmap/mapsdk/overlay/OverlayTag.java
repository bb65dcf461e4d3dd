package com.tencent.tencentmap.mapsdk.overlay;

/**
 * Stand-in for the map engine's overlay tag: a name, matched by its text.
 */
public class OverlayTag {
    private final String name;

    public OverlayTag(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
