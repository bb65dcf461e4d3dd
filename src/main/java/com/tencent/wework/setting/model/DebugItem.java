package com.tencent.wework.setting.model;

/**
 * One row of a debug menu. mType tells DebugFlagActivity how to show it: 0 folder, 1 click,
 * 2 switch and 3 table.
 */
public abstract class DebugItem {

    public static final int TYPE_FOLDER = 0;
    public static final int TYPE_CLICK = 1;
    public static final int TYPE_SWITCH = 2;
    public static final int TYPE_TABLE = 3;

    public final String mName;
    public final int mType;

    protected DebugItem(String name, int type) {
        mName = name;
        mType = type;
    }
}
