/*
 * Holds one highlighted span as a start and end pair; the constructor takes start first and then
 * end, and toString prints both.
 */
package com.tencent.wework.foundation.logic.search;

public class HighlightInfo {
    public int end;
    public int start;

    public HighlightInfo(int s, int e) {
        this.start = s;
        this.end = e;
    }

    @Override
    public String toString() {
        return "HighlightInfo[start=" + this.start + ", end =" + this.end + "]";
    }
}
