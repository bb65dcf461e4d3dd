package com.tencent.tencentmap.mapsdk.overlay;

/**
 * Stand-in for the map engine's tap on a tagged overlay: the tapped tag's name.
 */
public class TagEvent {
    private final String tag;

    public TagEvent(String tag) {
        this.tag = tag;
    }

    @Override
    public String toString() {
        return tag;
    }
}
