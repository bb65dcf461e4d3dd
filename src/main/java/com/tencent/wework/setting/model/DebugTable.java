package com.tencent.wework.setting.model;

/**
 * A captioned group of debug rows shown on the same page.
 */
public abstract class DebugTable extends DebugItem {

    public DebugTable(String name) {
        super(name, TYPE_TABLE);
    }

    public abstract DebugItem[] getItems();
}
